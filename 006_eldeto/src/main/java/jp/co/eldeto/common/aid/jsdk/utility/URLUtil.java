package jp.co.eldeto.common.aid.jsdk.utility;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

/**
 * URLs of the web application from a request.
 */
public final class URLUtil {

	private URLUtil() {
	}

	/** the absolute URL of the application's context: scheme://host:port/context-path/ */
	public static URL getContextURL(HttpServletRequest request) throws MalformedURLException {
		return new URL(request.getScheme(), request.getServerName(), request.getServerPort(),
				request.getContextPath() + "/");
	}
}
