package jp.co.eldeto.system.servlet;

/**
 * What the platform knows of the servlet container it runs in: its server information
 * (ServletContext.getServerInfo()), set when the platform's context starts.
 */
public final class ServletContextInfo {

	private static final ServletContextInfo INSTANCE = new ServletContextInfo();

	/**
	 * Volatile, so a value set when the context starts is visible to request threads without
	 * locking.
	 */
	private volatile String serverInfo = "";

	private ServletContextInfo() {
	}

	public static ServletContextInfo getInstance() {
		return INSTANCE;
	}

	public String getServerInfo() {
		return serverInfo;
	}

	public void setServerInfo(String serverInfo) {
		// A null is stored as "", so the getter never returns null.
		this.serverInfo = serverInfo == null ? "" : serverInfo;
	}
}
