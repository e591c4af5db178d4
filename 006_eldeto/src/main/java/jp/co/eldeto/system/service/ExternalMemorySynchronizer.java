/*
 * Initializes the external shared-memory controller at startup, then repeats the initialization
 * whenever ServerNetworkDistributor notifies this listener. A startup failure stops startup, while
 * a failure on a later event is only logged.
 */
package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.information.core.ExternalController;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * ExternalMemory同期センサー。
 */
public class ExternalMemorySynchronizer extends AbstractServiceProvider implements EventListener {

    @Override
    public void fire(ServiceProfile profile) {
        try {
            // The listener is added only after initialize succeeds, so a failed start leaves no
            // subscription behind.
            ExternalController.initialize();

            // イベント登録
            ServerNetworkDistributor.instance().addListener(this);
        }
        catch ( Throwable t ) {
            Report.error.write( "Shared-memory Service initialize error: " + t.getMessage(), t );
            // The rethrown exception carries only the message, not the original as cause; the full
            // stack trace is in the log entry written just above.
            throw new RuntimeException( "Shared-memory Service initialize error: " + t.getMessage() );
        }
    }




    // Override

    /*
     * (non-Javadoc)
     * @see jp.co.eldeto.foundation.utility.EventListener#handleEvent()
     */
    public void handleEvent() {
        // Runs on each event delivered through the subscription made in fire.
        try {
            // 初期化処理を行う
            ExternalController.initialize();
        }
        catch ( Throwable t ) {
            // Errors are logged and swallowed, so a failed re-initialization never throws back
            // into the distributor.
            Report.error.write( "Shared-memory Service initialize error: " + t.getMessage(), t );
        }
    }

}
