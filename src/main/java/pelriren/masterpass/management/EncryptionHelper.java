/*
 * Wraps a single RsaHexEncryptor so callers can encrypt either a form field's raw text or a plain
 * string through the same instance. Both overloads delegate to encrypt and let its checked crypto
 * exceptions propagate to the caller.
 */
package pelriren.masterpass.management;

import pelriren.masterpass.attributes.MasterPassEditText;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptionHelper
{
    /**
     * Public and non-final, so the encryptor used by both overloads can be swapped after
     * construction.
     */
    public RsaHexEncryptor masterpassCrypto;

    public EncryptionHelper()
    {
        this.masterpassCrypto = new RsaHexEncryptor();
    }

    public String getEncData(final MasterPassEditText data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Encrypts getRawText of the field; a null field throws NullPointerException here before
        // any encryption.
        return this.masterpassCrypto.encrypt(data.getRawText());
    }

    public String getEncData(final String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException
    {
        return this.masterpassCrypto.encrypt(data);
    }
}
