package jp.co.eldeto.foundation.secure_token;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A token issued to a session, with the parameters it vouches for.
 */
public class SecureToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String string;

    private final boolean oneTime;

    private final Map<String, List<String>> parameters;

    /**
     * Package-private, so tokens are made by SecureTokenManager. It passes a shallow copy of the
     * parameter map, and the lists inside are shared.
     */
    SecureToken(String string, boolean oneTime, Map<String, List<String>> parameters) {
        this.string = string;
        this.oneTime = oneTime;
        this.parameters = parameters;
    }

    /** The token as it is written into pages. */
    public String getString() {
        return string;
    }
}
