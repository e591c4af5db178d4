package jp.co.eldeto.foundation.secure_token;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Issues secure tokens to the session of a request; each token is kept in the session under
 * its string.
 */
public class SecureTokenManager {

    /**
     * The class-name prefix keeps token attributes apart from other session attributes.
     */
    private static final String ATTRIBUTE_PREFIX = SecureToken.class.getName() + ".";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServletRequest request;

    public SecureTokenManager(HttpServletRequest request) {
        this.request = request;
    }

    /** A new token for the parameters; a one-time token is good for a single use. */
    public SecureToken createToken(boolean oneTime, Map<String, List<String>> parameters) throws SecureTokenException {
        // The argument false means no session is created here, so the caller must have started
        // one.
        HttpSession session = request.getSession(false);
        if (session == null) {
            throw new SecureTokenException("no session to issue a token to");
        }
        // Sixteen random bytes give a 32-character lowercase hex string.
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder string = new StringBuilder();
        for (byte b : bytes) {
            // The mask & 0xff gives the unsigned value 0 to 255, so every byte is exactly two
            // digits: -1 gives "ff" and 10 gives "0a".
            string.append(String.format("%02x", b & 0xff));
        }
        SecureToken token = new SecureToken(string.toString(), oneTime, new HashMap<String, List<String>>(parameters));
        session.setAttribute(ATTRIBUTE_PREFIX + token.getString(), token);
        return token;
    }
}
