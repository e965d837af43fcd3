/*
 * Accepts a server certificate chain only if it validates against the key store and the first
 * certificate's public key equals the key of the store's "ca" entry. checkServerTrusted first asks
 * the platform X509 trust manager built from the same store. If that throws, buildChain reorders
 * the chain and a PKIX validation with revocation checks off gets a second chance. If the second
 * check also fails, the delegate's exception is rethrown. The public key comparison runs after
 * whichever validation succeeded, and both validations trust the same anchors because they share
 * one key store.
 */
package app.cards;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CaPinnedTrustManager implements X509TrustManager {
    /**
     * Platform trust manager created from a TrustManagerFactory initialized with the same key
     * store; it is the first validation checkServerTrusted tries.
     */
    public final X509TrustManager delegate;
    /**
     * Trust anchors for the PKIX fallback and the source of the "ca" certificate whose public key
     * every accepted chain must carry.
     */
    public final KeyStore keyStore;

    // Orders the chain from the certificate whose issuer is not in the list (or is itself) down to the leaf.
    public final X509Certificate[] buildChain(X509Certificate[] originalCertificates) {
        X509Certificate[] orderedBySubject = new X509Certificate[originalCertificates.length];
        List<X509Certificate> certificateList = Arrays.asList(originalCertificates);
        int prevCertIndex = originalCertificates.length - 1;
        Iterator it = certificateList.iterator();
        X509Certificate elem;
        outer:
        while (true) {
            if (!it.hasNext()) {
                elem = null;
                break;
            }
            elem = (X509Certificate) it.next();
            Iterator candidates = certificateList.iterator();
            while (true) {
                X509Certificate caElem;
                if (candidates.hasNext()) {
                    caElem = (X509Certificate) candidates.next();
                    if (!caElem.getSubjectDN().equals(elem.getIssuerDN())) {
                        continue;
                    }
                } else {
                    caElem = null;
                }
                // An issuer that is a different certificate in the list means elem is not the top,
                // so the outer scan moves to the next entry. A match with itself, or no match at
                // all, ends the search with elem as the top.
                if (caElem != null && !caElem.equals(elem)) {
                    continue outer;
                }
                break;
            }
            break;
        }
        // The top certificate fills the last slot; each later match fills the next lower slot.
        orderedBySubject[prevCertIndex] = elem;
        while (true) {
            Iterator children = certificateList.iterator();
            while (true) {
                if (!children.hasNext()) {
                    elem = null;
                    break;
                }
                X509Certificate child = (X509Certificate) children.next();
                Principal issuer = elem.getSubjectDN();
                // Comparing against the current subject finds the certificate it issued; excluding
                // elem itself keeps a self-signed top from matching as its own child.
                if (child.getIssuerDN().equals(issuer) && !child.equals(elem)) {
                    elem = child;
                    break;
                }
            }
            // Filling stops when no certificate is issued by the current one or when slot 0 has
            // been filled, so at most length entries are written.
            if (elem == null || prevCertIndex <= 0) {
                return orderedBySubject;
            }
            prevCertIndex--;
            orderedBySubject[prevCertIndex] = elem;
        }
    }

    public CaPinnedTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        this.keyStore = keyStore;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
        trustManagerFactory.init(keyStore);
        // The first trust manager the factory returns is cast and kept as the delegate.
        this.delegate = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificate, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificate, String authType) throws CertificateException {
        try {
            this.delegate.checkServerTrusted(certificate, authType);
        } catch (CertificateException e) {
            try {
                // Fallback path: the reordered chain becomes a CertPath and is validated with PKIX
                // against the anchors in the key store.
                X509Certificate[] certChain = buildChain(certificate);
                CertPathValidator certPathValidator = CertPathValidator.getInstance("PKIX");
                CertPath certPath = CertificateFactory.getInstance("X509").generateCertPath(Arrays.asList(certChain));
                PKIXParameters pkixParameters = new PKIXParameters(this.keyStore);
                // Revocation checking is turned off, so this validation consults no CRL or OCSP
                // source.
                pkixParameters.setRevocationEnabled(false);
                certPathValidator.validate(certPath, pkixParameters);
            } catch (Exception validationException) {
                // Any failure of the fallback rethrows the delegate's CertificateException, not
                // the validator's.
                throw e;
            }
        }
        try {
            // Both encoded public keys become positive BigIntegers and are compared as hex
            // strings. certificate[0] comes from the array as passed in, not from the reordered
            // chain, so the chain passes only if that certificate carries the "ca" entry's key.
            if (!new BigInteger(1, this.keyStore.getCertificate("ca").getPublicKey().getEncoded()).toString(16).equalsIgnoreCase(new BigInteger(1, certificate[0].getPublicKey().getEncoded()).toString(16))) {
                throw new CertificateException("checkServerTrusted: Invalid Public key received.");
            }
        } catch (KeyStoreException keyStoreException) {
            keyStoreException.printStackTrace();
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
