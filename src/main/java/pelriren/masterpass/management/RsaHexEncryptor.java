/*
 * Encrypts a string with RSA using a public key that is built on every call from a modulus and an
 * exponent embedded in the code, and returns the ciphertext as upper-case hexadecimal.
 */
package pelriren.masterpass.management;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaHexEncryptor {

    public char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public String encrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Characters outside US-ASCII cannot be encoded and are replaced with '?' by getBytes.
        byte[] dataBytes = data.getBytes(Charset.forName("US-ASCII"));

        // Signum 1 makes the modulus positive even when its first decoded byte has the top bit
        // set.
        BigInteger modulus = new BigInteger(1, Base64.decode("9hnFOje6sFnFg9qaxOKSD/ydV+AIhegveghj3qxDzgY3TkWhQX2skHxsrArx3fHXFSGS/teh2SVcl7wn5CDgdCuV7TxTximV9Cy27tt7H73T5PSkqpNWUNqB52PKcHRpADL2pq9ygCzFA5TCr6XJRQqZDm+WmjhXHIvJ44ESXSvuw0ivkZ1zdP8Q3D4LQ2dWbOkprW6jI6R1pnfrQcILQtROguilPdUjNNknOU/K3wk=",  0));
        // The single-argument constructor reads the bytes as two's complement, so this value
        // depends on the sign of the first byte.
        BigInteger exponent = new BigInteger(Base64.decode("Aw==", 0));

        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(rsaPublicKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding accepts at most the modulus length in bytes minus 11; longer input throws
        // IllegalBlockSizeException.
        byte[] encryptedBytes = cipher.doFinal(dataBytes);

        // Upper-case hex encoding of the ciphertext
        char[] encryptedHexChars = new char[encryptedBytes.length * 2];
        for (int i = 0; i < encryptedBytes.length; i++) {
            // Masking undoes sign extension, so for example byte -89 becomes 167, which is written
            // as 'A' (167 >>> 4 = 10) followed by '7' (167 & 0xf = 7).
            int b = encryptedBytes[i] & 0xff;
            encryptedHexChars[2 * i] = hexDigits[b >>> 4];
            encryptedHexChars[2 * i + 1] = hexDigits[b & 0xf];
        }

        return new String(encryptedHexChars);
    }
}
