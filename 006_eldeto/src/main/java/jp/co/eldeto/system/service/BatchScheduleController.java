/*
 * Runs the batch scheduler thread and may restart it when network events arrive. fire creates and
 * starts a BatchScheduleServiceProviderThread and keeps it in a static field shared by
 * getScheduler and handleEvent. It also subscribes this controller to ServerNetworkDistributor,
 * which is what delivers events to handleEvent. The static getters expose the batch treasure
 * directory and its schedule subdirectory.
 */
package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.batch.BatchScheduleServiceProviderThread;
import jp.co.eldeto.system.common.TreasureNameDef;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.platform.PrimaryServiceConnection;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

public class BatchScheduleController extends AbstractServiceProvider implements EventListener {

    /** サービスID */
    private static final String SERVICE_ID = "server.service.batch.schedule";

    /** トレジャーディレクトリ情報 */
    private static final String TreasureDir = TreasureNameDef.BATCH;
    /**
     * Built by appending "/schedule" to the batch treasure directory name.
     */
    private static final String ScheduleDataDir = TreasureDir.concat("/schedule");


    /** スケジューラセンサーインスタンス */
    private static BatchScheduleServiceProviderThread schduleServerInstance = null;


    /**
     * トレジャーフォルダ名称取得
     * @return  トレジャーフォルダ名称
     */
    public static String getTreasureRootDirectory(){
        return TreasureDir;
    }


    /**
     * スケジューラトレジャーフォルダ取得
     * @return  スケジューラトレジャーフォルダ名称
     */
    public static String getTreasureDateDirectory(){
        return ScheduleDataDir;
    }

    /**
     * スケジューラセンサーを取得
     * @return スケジューラセンサー
     */
    public static BatchScheduleServiceProviderThread getScheduler() {
        // Returns null until fire has run; afterwards it returns whichever thread handleEvent most
        // recently started.
        return schduleServerInstance;
    }



    /**
     * Each call overwrites the static field with a fresh thread and registers this instance as a
     * listener again.
     */
    @Override
    public void fire(ServiceProfile profile) {
        // スケジューラモニタスレッドインスタンス作成
        schduleServerInstance = new BatchScheduleServiceProviderThread();

        // スケジューラモニタスレッド開始
        schduleServerInstance.start();

        // イベント登録
        ServerNetworkDistributor.instance().addListener(this);
    }




    // Override
    /*
     * (non-Javadoc)
     * @see jp.co.eldeto.foundation.utility.EventListener#handleEvent()
     */
    public void handleEvent() {
        // Throwable is caught so that no failure, including a null scheduler before fire has run,
        // escapes into the event distributor; failures are only logged.
        try {
            // すでに起動済み
            if ( schduleServerInstance.isAlive() ) {
                // Stays null only if the lookup below throws, in which case the method returns
                // before it is compared.
                PlatformProfile primary = null;

                // SERVICE_ID selects the batch schedule service when asking for the primary
                // platform.
                try {
                    // プライマリプラットフォーム取得
                    PrimaryServiceConnection connection = PrimaryServiceConnection.getConnection(SERVICE_ID);
                    // If the primary platform cannot be determined, the method returns and leaves
                    // the running scheduler untouched.
                    primary = connection.getPlatformProfile();
                } catch (IllegalStateException ise) {
                    // PrimaryPlatformを取得できない場合は何もしない。
                    return;
                }

                // 自身はPrimaryPlatformではない
                if ( !PlatformProfile.instance().equals(primary) ) {
                    // スケジューラを停止して再起動
                    schduleServerInstance.endBatchServer();

                    // a new instance is created and started after endBatchServer; any failure
                    // is caught and logged below.
                    schduleServerInstance = new BatchScheduleServiceProviderThread();
                    schduleServerInstance.start();
                }
            }
        }
        catch ( Throwable t ) {
            // Logged with the full throwable; the scheduler field may already point to a new,
            // possibly unstarted thread if the failure came after the replacement.
            Report.error.write( "Schedule Service reset error: " + t.getMessage(), t );
        }
    }

}
