package jp.co.eldeto.system.net;

import java.io.IOException;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SpecificLoggerFactory.LogKind;

/**
 *
 * 接続が切れている場合、またはその確認に失敗した場合にリスナーを停止するスレッド。
 */
public class AgentReceiverShutdownUmpire extends Thread {

	private AgentReceiver     receiver;
	private NetworkAuditor    auditor;

	/**
	 * coustracter.
	 * 
     * @param receiver クライアント接続のリスナー
     * @param auditor 監視
	 */
	public AgentReceiverShutdownUmpire (AgentReceiver receiver, NetworkAuditor auditor) {

        super();
		this.setDaemon(true);
		this.receiver = receiver;
		this.auditor  = auditor;
		return;
	}


    /**
     * 接続を確認し、切れていればリスナーを停止する
     */
	public void run() {

        try {

            if (!auditor.isConnected()){

                listenerShutdown();
            }

        } catch(Throwable t) {

            try {
                Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
                boolean enabledFlg = networkLogger.isErrorEnabled();
                if (enabledFlg) {
                    networkLogger.error("Network connection check error: " + t.getMessage(), t);
                }

            } finally {

                listenerShutdown();
            }
        }
        return;
	}

    /**
     * 接続断時の閉じる処理
     */
    private void listenerShutdown(){

        try{
            receiver.meltdown();

        } catch(IOException ioe){
            Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
            boolean enabledFlg = networkLogger.isErrorEnabled();
            if (enabledFlg) {
                networkLogger.error("Network listener close error: " + ioe.getMessage(), ioe);
            }
        }
        return;
    }
}
