package tls.conscrypt;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * One shared instance is used, and the class holds no state.
 */
public final class ConscryptDefaultVerifier implements ConscryptHostnameVerifier {    public static final ConscryptDefaultVerifier INSTANCE = new ConscryptDefaultVerifier();
}
