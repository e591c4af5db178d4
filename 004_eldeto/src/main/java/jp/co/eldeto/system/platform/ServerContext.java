package jp.co.eldeto.system.platform;

import javax.servlet.http.HttpServletRequest;

/**
 * The server as its clients reach it.
 */
public final class ServerContext {

    /**
     * Created eagerly and holds no state, so one shared instance serves every caller.
     */
    private static final ServerContext INSTANCE = new ServerContext();

    private ServerContext() {
    }

    public static ServerContext getInstance() {
        return INSTANCE;
    }

    /**
     * The URL of the web application the request came to (scheme, host, port and context path),
     * null without a request.
     */
    public String getBaseURL(HttpServletRequest request) {
        if (request == null) {
            return null;
        }
        StringBuilder url = new StringBuilder();
        url.append(request.getScheme()).append("://").append(request.getServerName());
        int port = request.getServerPort();
        if (!("http".equals(request.getScheme()) && port == 80) && !("https".equals(request.getScheme()) && port == 443)) {
            url.append(':').append(port);
        }
        return url.append(request.getContextPath()).toString();
    }
}
