// Replacement of the Tinode SDK's AuthScheme, written from this app's calls: an authentication scheme and its secret; tokenInstance is the "token" scheme.
package co.tinode.tinodesdk.model;

public class AuthScheme {
    public static final String LOGIN_TOKEN = "token";

    public final String scheme;
    public final String secret;

    public AuthScheme(String scheme, String secret) {
        this.scheme = scheme;
        this.secret = secret;
    }

    public static AuthScheme tokenInstance(String token) {
        return new AuthScheme(LOGIN_TOKEN, token);
    }

    @Override
    public String toString() {
        return scheme + ":" + secret;
    }
}
