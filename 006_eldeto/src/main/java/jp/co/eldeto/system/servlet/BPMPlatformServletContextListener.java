package jp.co.eldeto.system.servlet;

import java.util.logging.Handler;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.service.ServiceStartManager;

/**
 * Servlet context observe class for ServiceAgent<br>
 *
 */
public class BPMPlatformServletContextListener implements ServletContextListener {
	/**
	 * servlet starting process<br>
	 * Remove the root logger handlers other than Resin's SubHandler, then start the ServiceAgent<br>
	 * @param sce ServletContextEvent
	 */
	public void contextInitialized(ServletContextEvent sce){
		Logger imLogger = Logger.getLogger();

		// Context-Parameter
		//   <this class name>.disableDeleteResinLogSubHandler=true
		// disables the removal of the root logger handlers.
		ServletContext sc = sce.getServletContext();
		// The parameter name is this class's canonical name plus
		// ".disableDeleteResinLogSubHandler". Any value other than "true" (case-insensitive), or
		// no value, leaves handler removal on.
		String disableDelete = sc.getInitParameter(this.getClass().getCanonicalName() + ".disableDeleteResinLogSubHandler");
		/* パラメータが存在しない場合、または true でない場合は、実行 */
		if ((disableDelete == null) || (!Boolean.parseBoolean(disableDelete))) {
			// If com.caucho.log.SubHandler cannot be loaded by this class loader, no handler is
			// removed and the exception is only traced.
			try {
				// クラスローダの取得
				ClassLoader cl = this.getClass().getClassLoader();
				// com.caucho.log.SubHandler クラスの取得
				Class<?> cauchoClass4SubHandler = cl.loadClass("com.caucho.log.SubHandler");

				// ルートロガーの取得
				java.util.logging.Logger rootLogger = java.util.logging.Logger.getLogger("");
				// ルートロガーに関連づけられたハンドラを取得
				Handler[] handlers = rootLogger.getHandlers();
				// ハンドラ数分実行
				for (Handler handler : handlers) {
					// ハンドラーが特定のクラスのインスタンスでない場合は削除
					if (!cauchoClass4SubHandler.isInstance(handler)) {
						// ルートロガーに関連づいたハンドラを削除
						rootLogger.removeHandler(handler);
						imLogger.debug("Remove: java.util.logging.Handler -> {}", new Object[] { handler });
					}
				}
			} catch (ClassNotFoundException e) {
				imLogger.trace(e.getMessage(), e);
			}
		}

		/* Service-agents startup */
		ServiceStartManager  serviceAgent = new ServiceStartManager();
		// Runs after the root logger has been trimmed, so the services start with only the
		// SubHandler instances still attached.
		serviceAgent.run();
	}
	/**
	 * servlet stopping process<br>
	 * shut down the system<br>
	 *
	 */
	public void contextDestroyed(ServletContextEvent sce){
		ShutdownController.destroy();
	}
}
