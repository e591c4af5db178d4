/*
 * Initializes the shared lock-status map when the service starts and subscribes to network events,
 * so every later event initializes the map again. A failure at start is logged and rethrown,
 * stopping the service start, while a failure during an event is only logged so event handling
 * keeps running.
 */
package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.information.core.LockStatusMap;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

public class SingleManagementSynchronizer extends AbstractServiceProvider implements EventListener {
	public void fire(ServiceProfile profile) {
		try {
			//Serialization Service初期化
			LockStatusMap.instance().initialize();
			
			//ネットワークイベントに接続
			ServerNetworkDistributor.instance().addListener(this);
			
		} catch (Throwable t) {
			//メッセージ出力: Serialization Service初期化エラー
			Report.error.write( "Serialization Service initialize error: " + t.getMessage(), t);
			throw new RuntimeException("Serialization Service initialize error: " + t.getMessage());
		}
		
	}
	
	public void handleEvent() {
		try {
			//Serialization Service初期化
			LockStatusMap.instance().initialize();
			
		} catch (Throwable t) {
			//メッセージ出力: Serialization Service初期化エラー
			Report.error.write("Serialization Service initialize error: " + t.getMessage(), t);
		}
	}
	
}
