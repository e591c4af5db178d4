package jp.co.eldeto.webapp;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Points the platform's home (system property eldeto.home, read by HomeDirectory) at the folder that the
 * context parameter eldeto.home names inside the web application, unless the start has set it already.
 * Registered before the platform's listeners, which read their conf/*.xml from there.
 */
public class HomeDirectoryListener implements ServletContextListener {

	public void contextInitialized(ServletContextEvent sce) {
		ServletContext sc = sce.getServletContext();
		String home = sc.getInitParameter("eldeto.home");
		// An eldeto.home set at start wins. getRealPath gives null when the application is not
		// unpacked, and then the property stays unset.
		if (System.getProperty("eldeto.home") == null && home != null && sc.getRealPath(home) != null) {
			System.setProperty("eldeto.home", sc.getRealPath(home));
		}
	}

	public void contextDestroyed(ServletContextEvent sce) {
	}
}
