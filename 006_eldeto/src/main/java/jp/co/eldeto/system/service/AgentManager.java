/*
 * Opens the administration connection. When the server.manager product property is true, it
 * connects only if ProductionInspector.agreementFor() returns true.
 */
package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController;
import jp.co.eldeto.system.service.client.administration.ProductionInspector;
import jp.co.eldeto.system.service.provider.agent.AggressiveAdministrationConnector;

/**
 * <p>Server-Manager サービス.</p>
 */
public class AgentManager extends AbstractServiceProvider {

	public AgentManager()
	{
		super();
	}

	public void fire(ServiceProfile profile) {
		ProductProperties prop = ProductProperties.instance();
		if (prop.isTrue("server.manager"))
		{
			ProductionInspector inspector = new ProductionInspector();
			// When this returns false, no connection is made. A missing command-line argument
			// raises IllegalStateException; otherwise the process shuts down with status -1.
			if (inspector.agreementFor())
			{
				// サーバ接続
				AggressiveAdministrationConnector.connectFor();
			}
			else
			{
				// コマンドライン引数がない場合はエラー
				if (PlatformController.getCommandLineArgument() == null)
					throw new IllegalStateException("A version or an edition with a server is not suitable.");
				ShutdownEventController.shutdown(-1);
			}
		}
		else
		{
			// サーバ接続
			AggressiveAdministrationConnector.connectFor();
		}
	}
}
