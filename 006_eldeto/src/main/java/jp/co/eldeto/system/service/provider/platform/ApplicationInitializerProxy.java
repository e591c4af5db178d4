/*
 * Sends a request to run an ApplicationInitializer class and, on the receiving side, runs it on
 * each active platform that offers the application runtime service. invoke packs the class, a new
 * identifier and the arguments into a CarrierPigeon tagged CMD_INVOKE and sends it through the
 * inherited execute, returning the id it gets back. action dispatches that command to
 * invoke_for_action. invoke_for_action starts a DistributedApplicationInitializer on a daemon
 * thread and returns the id at once. That object marks every target platform as pending, starts
 * one InvokerThread per platform, and polls until every status is final, then logs the counts.
 * Each InvokerThread sends the request through its platform's ActionComponent and writes SUCCESS,
 * FAILURE or ERROR into the parent's shared status map.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.ApplicationInitializer;
import jp.co.eldeto.system.service.provider.administration.ActionComponent;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServicePlatformStatusManager;

/**
 *  ApplicationInitializerの実行を代理する
 */

public class ApplicationInitializerProxy extends AdministrationConnector {

    /**
     * logger
     */
    private static final Logger logger = Logger.getLogger();

    /**
     * アプリケーションランタイムのサービス種別ID
     */
    private static final String SERVICE_KIND_ID_4_APP_RUNTIME = "server.service.application";

    /**
     * (Invoke) Command.
     */
    private static final int CMD_INVOKE = 0x0101;

    /**
     * consumer側でEOFExceptionが発生した場合のWarnメッセージ
     */
    private static final String WARN_MSSAGE_4_EOFException = "'{}' might not exist at '{}'. You will confirm whether ClassNotFoundException has been thrown at '{}'.";

    /**
     * ApplicationInitializer実行を呼び出す。
     * @param clazz 対象とするClass
     * @throws IOException 送信に失敗した場合
     */
    public String invoke(Class<? extends ApplicationInitializer> clazz) throws IOException {
        // An empty array, so the varargs overload sends zero-length arguments rather than null.
        Object[] args = new Object[] {};
        return this.invoke(clazz, args);
    }

    /**
     * ApplicationInitializer実行を呼び出す。
     * @param clazz 対象とするClass
     * @param args 引数
     * @throws IOException 送信に失敗した場合
     */
    public String invoke(Class<? extends ApplicationInitializer> clazz, Object... args) throws IOException {

        String executionId;
        try {
            // The order (class, identifier, arguments) must match the indices 0, 1 and 2 that
            // invoke_for_action reads.
            Object[] parameters = new Object[] {clazz, new Identifier().get(), args};
            CarrierPigeon arg = new CarrierPigeon(CMD_INVOKE, parameters);
            
            // The inherited execute sends the command and returns the reply, which is cast to the
            // execution id.
            executionId = (String) this.execute(arg);
        } catch (EOFException e) {
            logger.warn(WARN_MSSAGE_4_EOFException, clazz.getName(), "ServerManager", "ServerManager");
            throw e;
        }
        // Logged only after execute returns without throwing.
        logger.info("The execution request was transmitted. ([{}]: {})", executionId, clazz.getName());
        return executionId;
    }

    /**
     * invoke command procedure.
     */
	@Override
	public Object action(Object arg) throws RuntimeException, Error{
	    // The argument must be a CarrierPigeon; any other type fails with ClassCastException.
	    CarrierPigeon param = (CarrierPigeon)arg;
	    final int command = param.getCommand();
	    final Object value = param.getValue();
	    
	    // CMD_INVOKE is the only known command; any other value throws IllegalArgumentException
	    // showing the number in decimal, so 0x0102 is reported as 258.
	    switch (command){
		case CMD_INVOKE:
		    return invoke_for_action(value);
		default:
		    throw new IllegalArgumentException("Command '" + command + "' is not defined.");
		}
	}

    /**
     * 受信した要求から分散実行を開始する。
     * @param parameterObject 対象Class、実行ID、引数を格納した配列
     * @return 実行ID
     */
	@SuppressWarnings("unchecked")
    public String invoke_for_action(Object parameterObject) {
	    // The indices match the packing order used in invoke.
	    Object[] parameters = (Object[])parameterObject;
	    Class<ApplicationInitializer> clazz = (Class<ApplicationInitializer>)parameters[0];
	    String executionId = (String)parameters[1];
	    Object[] args = (Object[])parameters[2];


        logger.trace("invoke_for_action. ([{}]: {})", executionId, clazz.getName());

        DistributedApplicationInitializer initializer = new DistributedApplicationInitializer(executionId, clazz, args);
        // The id is returned before the distributed run ends; the run goes on in the background
        // and reports only through the log.
        initializer.start();
        return initializer.getExecutionId();
    }

    /**
     * BEFORE_EXECUTION marks a platform still pending; the other three are final outcomes written
     * by InvokerThread.
     */
    public enum ResultStatus {
        BEFORE_EXECUTION,
        SUCCESS,
        ERROR,
        FAILURE;
    }

    private static class DistributedApplicationInitializer implements Serializable, Runnable{
        /**
         * Written by setReusltStatus under the map lock and polled by run to decide when to stop
         * waiting.
         */
        private boolean     allCompletedFlg = false;
        private Map<String, ResultStatus> resultStatusMap = new HashMap<String, ResultStatus>();
        private String executionId;
        private Class<ApplicationInitializer> clazz;
        private Object[] args;

        public DistributedApplicationInitializer(String executionId, Class<ApplicationInitializer> clazz, Object[] args){
            this.executionId = executionId;
            this.clazz = clazz;
            this.args = args;
        }
        
        public String getExecutionId(){
            return this.executionId;
        }

        public Class<ApplicationInitializer> getTargetClass(){
            return this.clazz;
        }

        public Object[] getArgs(){
            return this.args;
        }

        /**
         * InvokerThreadから格納結果処理を実行します。
         * ここでは、格納済みのステータスを更新します。<br>
         * 全ステータスが格納マップ内の全ての値が
         * BEFORE_EXECUTION以外になったときに、allCompletedFlgをtrueにします。
         * @param platformId
         * @param resultStatus
         */
        public void setReusltStatus(String platformId, ResultStatus resultStatus){
            // Each call stores the status and rescans every entry; the flag becomes true only when
            // none is pending. Example: with three platforms, after two reports the third is still
            // BEFORE_EXECUTION, so the flag stays false; the third report sets it true. A second
            // report for the same platform overwrites the first.
            synchronized(this.resultStatusMap){
                this.resultStatusMap.put(platformId, resultStatus);
                
                for (ResultStatus status : this.resultStatusMap.values()) {
                    if (ResultStatus.BEFORE_EXECUTION == status) {
                        this.allCompletedFlg = false;
                        return;
                    }
                }
                this.allCompletedFlg = true;
            }
        }

        /** 
         * メインの実行処理の呼び出しです。
         */
        public void start(){
            // A daemon thread, so a distribution still running does not keep the JVM alive.
            Thread thread = new ExtendedThread(this);
            thread.setDaemon(true);
            thread.start();
        }

        /** 
         * メインの実行処理です。
         */
        public synchronized void run(){
            // run is synchronized on the instance, so the same instance cannot run two
            // distributions at once.
            long startTimeMillis = System.currentTimeMillis();

            logger.info("The execution request was accepted. ([{}]: {})", this.executionId, this.clazz.getName());

            // The platform list is taken once; platforms that become active later are not included
            // in this run.
            List<String> platformIds4AppRuntime = getPlatformIds(SERVICE_KIND_ID_4_APP_RUNTIME);

            Iterator<String> it4platformId = platformIds4AppRuntime.iterator();
            while(it4platformId.hasNext()){
                String platformId = it4platformId.next();
                synchronized(this.resultStatusMap){
                    // Every platform is marked BEFORE_EXECUTION before any thread starts, so a fast
                    // thread cannot make the flag true while others are still unregistered.
                    this.resultStatusMap.put(platformId, ResultStatus.BEFORE_EXECUTION);
                }
            }
            // One InvokerThread per platform, each started at once, so platforms are called in
            // parallel.
            it4platformId = platformIds4AppRuntime.iterator();
            while(it4platformId.hasNext()){
                InvokerThread invoker = new InvokerThread(it4platformId.next(), this);
                invoker.start();
            }

            // With no platforms, no thread would ever set the flag, so without this the wait loop
            // below would never end.
            if (platformIds4AppRuntime.isEmpty()) {
                // 対象プラットフォームが無い場合は待機しない
                this.allCompletedFlg = true;
            }

            // Polls every 100 ms and ignores interrupts; only the completion flag ends this loop.
            while(!this.allCompletedFlg){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // 何もしない
                }
            }

            int successCount = 0;
            int failCount    = 0;
            int errorCount   = 0;

            // Every entry is final by now; a BEFORE_EXECUTION reaching the default branch would
            // throw.
            Iterator<Entry<String, ResultStatus>> resultIt = this.resultStatusMap.entrySet().iterator();
            while(resultIt.hasNext()){
                Entry<String, ResultStatus> entry = resultIt.next();
                ResultStatus status = entry.getValue();
                switch (status) {
                case SUCCESS:
                    successCount++;
                    break;
                case FAILURE:
                    failCount++;
                    break;
                case ERROR:
                    errorCount++;
                    break;
                default:
                    throw new IllegalStateException("Illegal ResultStatus: " + status);
                }
            }

            Logger.Level level;
            // One failure or error is enough to log the summary at ERROR. Example: 3 runs with 2
            // successes and 1 failure log at ERROR.
            if(failCount > 0 || errorCount > 0){
                level = Logger.Level.ERROR;
            } else {
                level = Logger.Level.INFO;
            }

            // Elapsed time is given in seconds as a double; for example, 2500 ms gives 2.5.
            logger.log(level, "The execution was completed. ([{}]: {}) -> Runs: {}, Successes: {}, Failures: {}, Errors: {}, Time elapsed: {} [sec]",
                             this.executionId,
                             this.clazz.getName(),
                             Integer.valueOf(platformIds4AppRuntime.size()),
                             Integer.valueOf(successCount),
                             Integer.valueOf(failCount),
                             Integer.valueOf(errorCount),
                             ((double)System.currentTimeMillis() - (double)startTimeMillis)/1000);
        }

        /**
         * PlatformManagerMapから、条件に合致するplatformIdを<br>
         * 取得します。<br>
         * なお、プラットフォームの状態がActiveでないものについては除外され、<br>
         * 抽出対象にはなりません。
         * 
         * @param serviceKindId
         * @return 条件に合致したplatformIdのリスト
         */
        private static List<String> getPlatformIds(String serviceKindId){

            // Only platforms whose profile set is present, active and offers the given service
            // kind are included.
            List<String> platformIdList = new ArrayList<String>();

            PlatformManagerMap managerMap = PlatformManagerMap.instance();

            Iterator<Entry<String, PlatformManager>> cursor = managerMap.entrySet().iterator();
            while(cursor.hasNext()){

                Entry<String, PlatformManager> entry = cursor.next();

                String platformId = entry.getKey();
                PlatformManager manager = entry.getValue();
                ServiceProfileSet serviceProfileSet = manager.getServiceProfileSet();
                
                // A manager without a profile set is skipped rather than treated as inactive.
                if (serviceProfileSet == null) {
                    continue;
                }
                
                if(serviceProfileSet.isActive() && serviceProfileSet.hasService(serviceKindId)){
                    platformIdList.add(platformId);
                }
            }
            return platformIdList;
        }

    }

    /**
     * 各プラットフォームに対しリクエストを発行するスレッドです。
     *
     */
    private static class InvokerThread extends ExtendedThread{

        private String platformId;
        private DistributedApplicationInitializer parent;

        public InvokerThread(String platformId, DistributedApplicationInitializer parent){
            this.platformId = platformId;
            this.parent = parent;
        }

        /**
         * スレッドのmain相当となれる処理。
         * <p>
         * 同時に親スレッドに対しての結果登録処理を行います。
         * </p>
         * <br/>
         * 親側の<code>DistributedApplicationInitializer</code>インスタンスの
         * <code>setReusltStatus</code>メソッドを実行して自身の受け持つ
         * Platformの実行結果を格納します。
         */
        public void fire(){
            // Placeholders are phase, platform id, execution id, class name and a suffix.
            String msgFormat = "{} @ {}. ([{}]: {}){}";
            String executionId = this.parent.getExecutionId();
            Class<?> targetClass = this.parent.getTargetClass();
            Object[] args = this.parent.getArgs();
            // Stays ERROR if the connector is null or any exception is thrown, since only a
            // completed call changes it.
            ResultStatus resultStatus = ResultStatus.ERROR;

            try {
                ActionComponent connector = ServicePlatformStatusManager.getServerConnector(this.platformId);
                if(connector != null){
                    logger.info(msgFormat, "Start", this.platformId, executionId, targetClass.getName(), "");

                    ActionListener actionListener = new Request4InvokeApplicationInitializer();
                    Object arg = new Object[]{executionId, targetClass, args};

                    // A true result gives SUCCESS and false gives FAILURE; a null result throws
                    // NullPointerException, which the Throwable branch catches and records as
                    // ERROR.
                    Boolean result = (Boolean)connector.execute(actionListener, arg);

                    resultStatus = result.booleanValue() ? ResultStatus.SUCCESS : ResultStatus.FAILURE;
                } else {
                    logger.warn(msgFormat, "Start", this.platformId, executionId, targetClass.getName(), " -> " + ActionComponent.class.getName() + " is null...");
                }
            } catch (SocketTimeoutException e) {
                writerError(executionId, targetClass, e);
                return;
            } catch (java.io.EOFException e) {
                // Logs a hint that the class may be missing on that platform, then wraps the EOF
                // in IllegalStateException for the error log.
                logger.warn(WARN_MSSAGE_4_EOFException ,"[" + executionId + "]: " + targetClass.getName(), this.platformId, this.platformId);

                IllegalStateException ise = new IllegalStateException(e);
                writerError(executionId, targetClass, ise);
                return;
            } catch (Throwable e) {
                writerError(executionId, targetClass, e);
                return;
            } finally {
                // スレッドステータスの結果登録処理
                this.parent.setReusltStatus(this.platformId, resultStatus);

                // INFO only for SUCCESS; FAILURE and ERROR both log at ERROR.
                Logger.Level level = ResultStatus.SUCCESS == resultStatus ? Logger.Level.INFO : Logger.Level.ERROR;
                logger.log(level, msgFormat,"Ended" ,this.platformId,
                                 executionId,
                                 targetClass.getName(), " -> Result = " + resultStatus);
            }
        }

        /**
         * エラーパターンを処理するためのエラーログ出力の共通処理
         * @param executionId 対象の実行ID
         * @param targetClass 対象のクラス
         * @param e 捕捉したエラー
         */
        private void writerError(
            String executionId, Class<?> targetClass, Throwable e) {
            // Shared error line naming the platform, execution id and class, followed by the
            // exception message and stack trace.
            String errorMsg = "Error @ " + this.platformId + ". ([" + executionId + "]: " + targetClass.getName() + ")";
            logger.error(errorMsg + " -> ErrorMessage = " + e.getMessage(), e);
        }

    }
}
