package tls.conscrypt;

import org.conscrypt.ConscryptHostnameVerifier;

import java.security.cert.X509Certificate;
import javax.net.ssl.SSLSession;

/**
 * One shared instance is used, and the class holds no state.
 */
public final class ConscryptDefaultVerifier implements ConscryptHostnameVerifier {    public static final ConscryptDefaultVerifier INSTANCE = new ConscryptDefaultVerifier();

    /**
     * Accepts every host: the check is left to the caller's own HostnameVerifier.
     */
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return true;
    }
}
