/*
 * Client for the batch scheduling service. Each public method wraps a command code, plus any
 * arguments, in a CarrierPigeon and passes it to NetworkAgent.execute, then casts the reply.
 * connection() locates the service through ServerNetworkDistributor. action() interprets a command
 * against the scheduler thread from BatchScheduleController. For RES_EXEC_BATCH_PROGRAM it starts
 * a BatchProgramExecuter thread, which finds the matching batch configuration and fires it.
 */
package jp.co.eldeto.foundation.service.client.batch;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.batch.BatchEventConfig;
import jp.co.eldeto.system.batch.BatchEventConfigHandler;
import jp.co.eldeto.system.batch.BatchEventController;
import jp.co.eldeto.system.batch.BatchEventException;
import jp.co.eldeto.system.batch.BatchScheduleServiceProviderThread;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.BatchScheduleController;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * バッチプログラムをスケジューリングするサービスへのクライアントです。<br>
 */

public class Scheduler extends NetworkAgent implements Serializable {
	/**
	 * The key by which ServerNetworkDistributor finds the service and its connector.
	 */
	private static final String SERVICE_ID = "server.service.batch.schedule";
	/**
	 * Command codes that action() switches on. The sending method and action() must use the same
	 * value.
	 */
	private static final int RES_GET_TIME = 0x0101;
	private static final int RES_SET_TIME = 0x0102;
	private static final int RES_GET_STAT = 0x0103;
	private static final int RES_IS_CONNECT = 0x0104;
	private static final int RES_STOP = 0x0107;
	private static final int RES_RESTART = 0x0108;
	private static final int RES_START = 0x0109;
	private static final int RES_EXEC_BATCH_PROGRAM = 0x010a;
	/**
	 * Map keys under which executeBatchProgram stores its arguments in the CarrierPigeon and
	 * action() reads them back.
	 */
	private static final String KEY_GROUP_ID = "loginGroupId";
	private static final String KEY_BATCH_ID = "batchId";
/**
 * インスタンスを生成してフィールドを初期化します。
 */
public Scheduler(){
	super();
}
	/**
	 * When the service is not active this throws IllegalStateException. execute does not catch
	 * that exception, so it reaches the caller instead of leading to a local action call.
	 */
	protected SocketConnection connection() throws IOException {
	final ServerNetworkDistributor distributor = ServerNetworkDistributor.instance();

	if(distributor.isActive(SERVICE_ID)){
		return distributor.getServiceConnector(SERVICE_ID).connection();
	}
	else {
		throw new IllegalStateException(new ServiceProfile(SERVICE_ID).getName()+" not found.");
	}
	}
/**
 * スケジューリングをスタートします。
 */
public boolean start() throws IOException {
// The reply is expected to be a Boolean, which action() returns for RES_START.
CarrierPigeon arg=new CarrierPigeon(RES_START);
  return ((Boolean) execute(arg)).booleanValue();

}
/**
 * スケジューリングをリスタートします。
 */
public boolean restart() throws IOException {
	CarrierPigeon arg=new CarrierPigeon(RES_RESTART);
  return ((Boolean) execute(arg)).booleanValue();
}
/**
 * スケジューリングをストップします。
 */
public boolean stop() throws IOException {
	CarrierPigeon arg=new CarrierPigeon(RES_STOP);
  return ((Boolean) execute(arg)).booleanValue();
}
/**
 * スケジューリングが開始されているかをチェックします。
 */
public boolean isAlive() throws IOException {
	CarrierPigeon arg=new CarrierPigeon(RES_GET_STAT);
  return ((Boolean) execute(arg)).booleanValue();
}

	/**
	 * バッチ処理の初期化開始時間を設定します。
	 */
	public boolean defineInitializeTime(int hour, int minute, int second) throws IOException {
	// Only negative values are rejected. The "00" pattern pads to at least two digits, so (9, 5,
	// 0) gives "09:05:00" and an hour of 100 gives "100:05:00".
	if (hour < 0 || minute < 0 || second < 0)
		throw new IllegalArgumentException("An argument is minus.");
	StringBuffer buf=new StringBuffer(8);
	DecimalFormat df=new DecimalFormat("00");
	buf.append(df.format(hour)).append(':').append(df.format(minute)).append(':').append(df.format(second));
	CarrierPigeon arg=new CarrierPigeon(RES_SET_TIME,new String(buf));
	return ((Boolean) execute(arg)).booleanValue();
}
/**
 * バッチ処理の初期化開始時間を返します。
 */
public String initializeTime() throws IOException {
	// Returns the scheduler's init time string, as set by defineInitializeTime.
	CarrierPigeon arg=new CarrierPigeon(RES_GET_TIME);
	return (String) execute(arg);
}
	/**
	 * バッチ処理の実行。
	 */
	public void executeBatchProgram(String loginGroupId, String batchId) throws IOException {
		// The reply is ignored. action() returns null right after starting the executer thread, so
		// returning from this method does not mean the batch has finished.
		CarrierPigeon arg=new CarrierPigeon(RES_EXEC_BATCH_PROGRAM);
		arg.put(KEY_GROUP_ID, loginGroupId);
		arg.put(KEY_BATCH_ID, batchId);
		execute(arg);
	}
/**
 * 通信プロトコルを実行します。
 */
public final Object action(Object obj){
	// The status commands are handled first, inside the try. An IllegalStateException from
	// getScheduler() there becomes FALSE; RES_IS_CONNECT yields TRUE only when a scheduler exists.
	CarrierPigeon param=(CarrierPigeon)obj;
	int order=param.getCommand();
	try{
		if(order==RES_IS_CONNECT){
			if(BatchScheduleController.getScheduler()!=null) return Boolean.TRUE;
			else return Boolean.FALSE;
		}else if(order==RES_GET_STAT){
			BatchScheduleServiceProviderThread stat=BatchScheduleController.getScheduler();
			if(stat==null) return Boolean.FALSE;
			return new Boolean(stat.getBatchStatus());
		}
	}catch(IllegalStateException ise){
		return Boolean.FALSE;
	}

	// The remaining commands call getScheduler() outside the try, so an IllegalStateException
	// raised here propagates to the caller.
	BatchScheduleServiceProviderThread srv=BatchScheduleController.getScheduler();
	switch(order){
		case RES_GET_TIME:
			return srv.getInitTime();
		case RES_SET_TIME:
			srv.setInitTime((String)param.getValue());
			return new Boolean(true);
		case RES_STOP:
			srv.stopBatchServer();
			return new Boolean(true);
		case RES_RESTART:
			srv.restartBatchServer();
			return new Boolean(true);
		case RES_START:
			srv.startBatchServer();
			return new Boolean(true);
		case RES_EXEC_BATCH_PROGRAM:
			{
				String loginGroupId	= (String) param.get(KEY_GROUP_ID);
				String batchId		= (String) param.get(KEY_BATCH_ID);
				BatchProgramExecuter executer = new BatchProgramExecuter(loginGroupId, batchId);
				executer.start();
			}
			return null;
		// Any code not listed above is rejected with IllegalArgumentException.
		default:
			throw new IllegalArgumentException();
	}
}
	//---------------------------------------------------------------------------
	/**
	 * バッチプログラム実行クラス
	 */
	private static class BatchProgramExecuter extends ExtendedThread {
		/**
		 * One logger is shared by all executer threads.
		 */
		private static Logger logger = Logger.getLogger();
		private String loginGroupId;
		private String batchId;

		/**
		 * コンストラクタ
		 */
		protected BatchProgramExecuter(String loginGroupId, String batchId) {
			this.loginGroupId = loginGroupId;
			this.batchId = batchId;
		}

		/**
		 * バッチプログラムを実行します。
		 *
		 * @see	jp.co.eldeto.common.aid.jdk.java.lang	ExtendedThread
		 */
		public void fire() {
			// バッチイベントコントローラを取得
			BatchEventController batchEventController = BatchEventController.getInstance();

			// The first configuration whose group and id both match is used. If none matches, or
			// the load throws BatchEventException, the error is logged and the thread ends without
			// firing.
			BatchEventConfig batchConfig = null;
			try {
				BatchEventConfigHandler handler = batchEventController.getBatchEventConfigHandler();

				// バッチ設定情報を取得
				BatchEventConfig[] configList = handler.getBatchEventConfig(loginGroupId);
				for (int idx = 0; idx < configList.length; idx++) {
					if (configList[idx].getGroupId().equals(loginGroupId)
							&& configList[idx].getId().equals(batchId)) {
						batchConfig = configList[idx];
						break;
					}
				}

				if (batchConfig == null) {
					logger.error("Batch-configuration is not defined: group=" + loginGroupId + "/id=" + batchId);
					return;
				}

			} catch (BatchEventException bee) {
				logger.error("Batch-configuration load error: " + bee.getMessage(), bee);
				return;
			}

			// Taken after the lookup, so the logged milliseconds cover only fireEvent.
			long startTime = System.currentTimeMillis();

			// ロギング用のバッチ設定情報を抽出
			String group	= batchConfig.getGroupId();
			String name		= batchConfig.getName();
			String language	= batchConfig.getProgramLanguage();
			String program	= batchConfig.getProgramPath();

			try {
				// バッチイベントコントローラのイベント呼び出しメソッド
				BatchEventController controller = BatchEventController.getInstance();
				// Every Exception from fireEvent is caught and logged with the elapsed time, so a
				// failure ends this thread and never reaches the caller of executeBatchProgram.
				controller.fireEvent(batchConfig);
				logger.info(
					"Batch-Program success: <" +
					group + ">" + name + "(" + language + "://" + program + "): " +
					(System.currentTimeMillis() - startTime) + "[millisec]"
					);
			} catch (Exception e) {
				logger.error(
					"Batch-Program failure: <" +
					group + ">" + name + "(" + language + "://" + program + "): " +
					(System.currentTimeMillis() - startTime) + "[millisec]: "+e.toString(),
					e
					);
			}
		}
	}
}
