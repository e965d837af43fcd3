/*
 * Opens and configures HTTP connections for the card requests; callers set the public fields url,
 * method, hostName and certificate first. getUrl turns url into a URL, which openSecureConnection
 * or openConnection opens through Firebase Performance instrumentation. Both connections are
 * finished by configureConnection, which sets the method, headers and timeouts. When certificate
 * bytes are set, openSecureConnection restricts TLS trust to that CA through CaPinnedTrustManager,
 * and its host name verifier checks the server's CN against hostName. readAll, readErrorBody and
 * getRetryAfterSeconds read response bodies and the Retry-After header.
 */
package app.cards;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.masterpass.A;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class HttpRequester {
    /**
     * Compared case-insensitively in configureConnection; only POST enables output and the JSON
     * content type.
     */
    public String method = "POST";
    public String url;
    public String payload;
    public String hostName;
    /**
     * Encoded CA certificate. When it is null or empty, openSecureConnection leaves the trust and
     * key managers null, so SSLContext.init falls back to the platform defaults.
     */
    public byte[] certificate;

    /**
     * Builds a TLS SSLContext, opens an instrumented HTTPS connection that uses it, installs a
     * host name verifier and then applies the common settings. Any failure while preparing the
     * context is printed and rethrown as A, with a separate message for certificate parsing
     * errors.
     */
    public final HttpsURLConnection openSecureConnection(URL url) throws A, IOException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        try {
            TrustManager[] trustManagers = null;
            KeyManager[] keyManagers = null;
            if (this.certificate != null && this.certificate.length > 0) {
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                InputStream caInput = new ByteArrayInputStream(this.certificate);
                Certificate ca = certificateFactory.generateCertificate(caInput);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null input initializes an empty key store; without it,
                // setCertificateEntry throws KeyStoreException.
                keyStore.load(null, null);
                // The alias "ca" is the entry CaPinnedTrustManager reads for its public key
                // comparison.
                keyStore.setCertificateEntry("ca", ca);
                trustManagers = new TrustManager[]{new CaPinnedTrustManager(keyStore)};
                keyManagerFactory.init(keyStore, null);
                keyManagers = keyManagerFactory.getKeyManagers();
            }
            context.init(keyManagers, trustManagers, new SecureRandom());
        } catch (CertificateException e) {
            e.printStackTrace();
            throw new A("Error in Certificate");
        } catch (Exception ex) {
            if (ex.getCause() != null) {
                ex.getCause().printStackTrace();
            } else {
                ex.printStackTrace();
            }
            throw new A("Error in ssl context preparation");
        }
        // The cast to HttpsURLConnection assumes the URL uses https.
        HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setSSLSocketFactory(new TlsSocketFactory(context.getSocketFactory()));
        // hostName must be set, because the verifier installed next compares the server's CN
        // against it.
        if (this.hostName == null) {
            throw new A("No host name found");
        }
        connection.setHostnameVerifier(new HostnameVerifier() {
            // Accepts the session only if the leaf certificate is valid and its CN equals the configured host name.
            @Override
            public boolean verify(String hostname, SSLSession session) {
                boolean verified = false;
                X509Certificate[] certificates;
                try {
                    certificates = (X509Certificate[]) session.getPeerCertificates();
                    if (certificates == null) {
                        return verified;
                    }
                } catch (SSLPeerUnverifiedException e) {
                    e.printStackTrace();
                    return verified;
                }
                // The leaf certificates[0] is checked for validity on every pass. Only after k
                // exceeds the array length without an exception does the CN comparison run, so an
                // expired or not-yet-valid leaf returns false.
                int k = 0;
                while (true) {
                    if (k > certificates.length) {
                        // CN extraction example: subject "CN=host1, O=Org" gives i = 0 and end =
                        // 8, so the substring is "CN=host1", and dropping the first three
                        // characters leaves "host1". When CN is the last attribute, the substring
                        // runs to the end.
                        String subjectName = certificates[0].getSubjectDN().getName();
                        int i = subjectName.indexOf("CN");
                        int end = subjectName.indexOf(',', i);
                        if (end == -1) {
                            subjectName = subjectName.substring(i);
                        } else {
                            subjectName = subjectName.substring(i, end);
                        }
                        subjectName = subjectName.substring(3);
                        // The match is exact and case-sensitive against the configured hostName;
                        // the hostname argument passed to verify is not consulted.
                        if (subjectName.equals(HttpRequester.this.hostName)) {
                            verified = true;
                        }
                        break;
                    }
                    try {
                        certificates[0].checkValidity();
                        k++;
                    } catch (CertificateExpiredException ce) {
                        ce.printStackTrace();
                        break;
                    } catch (CertificateNotYetValidException ce) {
                        ce.printStackTrace();
                        break;
                    }
                }
                return verified;
            }
        });
        configureConnection(connection);
        return connection;
    }

    public final HttpURLConnection configureConnection(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod(this.method);
        connection.setDoInput(true);
        String accPropVal = "text/plain, application/octet-stream, application/json";
        // POST requests send a JSON body and accept only JSON; other methods accept plain text,
        // octet streams or JSON.
        if (this.method.equalsIgnoreCase("POST")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            accPropVal = "application/json";
        }
        connection.setRequestProperty("Accept", accPropVal);
        // Connect and read timeouts are each 60000 ms, which is 60 seconds.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        return connection;
    }

    /**
     * Plain path without custom TLS setup: the instrumented connection gets only the common
     * settings from configureConnection.
     */
    public final HttpURLConnection openConnection(URL url) throws IOException {
        return configureConnection((HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()));
    }

    public final URL getUrl() throws MalformedURLException {
        return new URL(this.url);
    }

    /**
     * Reads until read returns -1 and returns every byte read; the caller owns and closes the
     * stream.
     */
    public byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        while (true) {
            int rd = is.read(buf);
            if (rd == -1) {
                return os.toByteArray();
            }
            // A full buffer is written whole, while a partial read is copied into an array of
            // exactly rd bytes so no leftover bytes from an earlier read are appended. Example:
            // 2548 bytes arrive as one full 2048-byte write followed by a 500-byte write.
            if (rd == buf.length) {
                os.write(buf);
            } else {
                byte[] tmp = new byte[rd];
                System.arraycopy(buf, 0, tmp, 0, rd);
                os.write(tmp);
            }
        }
    }

    /**
     * Returns null when the connection has no error stream. Otherwise the body is decoded with the
     * platform default charset, and the stream is closed even if reading fails.
     */
    public final String readErrorBody(HttpURLConnection connection) throws IOException {
        InputStream stream = connection.getErrorStream();
        if (stream != null) {
            try {
                return new String(readAll(stream));
            } finally {
                stream.close();
            }
        }
        return null;
    }

    /**
     * Returns 0 when the header is absent, and reads only the first value. An integer is taken as
     * whole seconds; otherwise the value is parsed as an HTTP date in the US locale and converted
     * to seconds from now. A date 90 seconds ahead gives 90000 ms / 1000 = 90, and a past date
     * gives a negative count. A value that is neither form throws A with the response code.
     */
    public final int getRetryAfterSeconds(HttpURLConnection connection) throws A, IOException {
        int seconds = 0;
        if (connection.getHeaderFields() != null) {
            if (connection.getHeaderFields().containsKey("Retry-After")) {
                List<String> values = connection.getHeaderFields().get("Retry-After");
                try {
                    seconds = Integer.parseInt(values.get(0));
                } catch (NumberFormatException e) {
                    Date retryAfterDate = null;
                    try {
                        retryAfterDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(values.get(0));
                        seconds = Long.valueOf((retryAfterDate.getTime() - System.currentTimeMillis()) / 1000).intValue();
                    } catch (ParseException parseException) {
                        throw new A(connection.getResponseCode(), "Error in parsing retry after value");
                    } catch (Exception ex) {
                        throw new A(connection.getResponseCode(), "Error in parsing retry after value");
                    }
                }
            }
        }
        return seconds;
    }
}
