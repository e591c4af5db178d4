/*
 * Runs the batch scheduler from a background daemon thread. The thread waits until
 * ServerNetworkDistributor reports the scheduling service active and the primary connection's
 * platform profile equals this machine's, then loads job definitions and watches time. An
 * IntervalTimer notifies this object with the current Date, and whenever the clock passes the
 * daily boundary initDate, jobs due in the following day are wrapped in TimerThreads kept in
 * ScheduleList. Each TimerThread reports START, END, ERR, END_STOP or ERR_STOP back through
 * update, which re-arms or drops it. handleShutdown clears isProvide, after which startup is
 * abandoned and the start, restart and stop methods only report an error.
 */
package jp.co.eldeto.system.batch;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SystemLogReporter;
import jp.co.eldeto.system.log.SystemLogReporterSubstance;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.platform.PrimaryServiceConnection;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/*********************************************************
 * Batch スケジューラーを動作させるクラス
 * 
 *********************************************************/
public class BatchScheduleServiceProviderThread implements Runnable, Observer, ShutdownListener
{
    /**
     * Used both to wait for the service to become active and to open the primary connection in
     * run.
     */
    private static final String SERVICE_ID = "server.service.batch.schedule";

    /// スケジューラーのログレポーター
    public static SystemLogReporter batchReporter = new SystemLogReporterSubstance();

    /**
     * レポーター取得メソッド
     */
    public static SystemLogReporter getLogReporter() {
        return batchReporter;
    }
    
    private final static String KEY_SRV     = "intra-mart/platform/service/scheduler/";
    /**
     * load-time holds the daily boundary as a time string, default 00:00:00; check-time holds the
     * value passed to IntervalTimer, default 10.
     */
    private final static String KEY_INIT_TIME =  KEY_SRV + "load-time";
    private final static String KEY_TIMER     =  KEY_SRV + "check-time";
    /**
     * Time of day only; MakeInitDate combines it with a date to get the next boundary.
     */
    private Date initTime;        // スケジューリング 初期化時刻
    /**
     * End of the current loading window. Jobs are loaded for the span that ends here, and the
     * value moves one day forward each time update sees the clock pass it.
     */
    private Date initDate;        // スケジューリング 初期化日
    private int  timerCnt;        // 「TimerThread」スレッドを動作させる間隔
    
    /**
     * Passed unchanged to IntervalTimer and to every TimerThread.
     */
    private int  daemon = 0;
    /**
     * True after startBatchServer or restartBatchServer register with the timer, and false after a
     * stop; returned by getBatchStatus.
     */
    private boolean isStatus = false;
    private IntervalTimer timer = null;
    /**
     * TimerThreads of the currently scheduled jobs; deleteAll and reciveSchedule lock it while
     * removing entries.
     */
    private Vector ScheduleList = new Vector(10, 5); 
    private Formatter fm = new Formatter();
    /**
     * Cleared only by handleShutdown. Once it is false, run leaves its waiting loops without
     * starting anything, and the start, restart and stop methods just report an error.
     */
    private boolean isProvide = true;
    /**
     * Set when run completes startup and cleared by endBatchServer; isAlive returns it.
     */
    private boolean isService = false;
    
    /********************************************************
     * １）インターバルタイマの設定
     * ２）初期化時刻の設定
     ********************************************************/
    public BatchScheduleServiceProviderThread()
    {
        Registry registry = Registry.instance();
                            
        // 初期化時刻
        String time = registry.getProperty(KEY_INIT_TIME, "00:00:00");       
        initTime =  fm.parseTime(time);
        
        // インターバルタイマ
        timerCnt = registry.intValue(KEY_TIMER, 10);
        // Created once per instance; it is the time source for this object and for every
        // TimerThread.
        timer = new IntervalTimer(timerCnt, daemon);
        isStatus = false;
    }

    /*
     * サービスが正常起動している場合true、すなわち開始はしたけれど障害で落ちたとき等にfalseとなる
     */
    public boolean isAlive() {
        return isService;
    }
    
    /*
     * 既に動いている可能性もあるので、一回止める
     */
    public void start(){
        // Clears the timer registration and TimerThreads of an earlier run before a new thread
        // repeats the startup sequence.
        if(isAlive()){
            endBatchServer();    // ここでisServiceもfalseとなる
        }
        Thread thread = new ExtendedThread(this);
        // Marked daemon so this waiting thread never keeps the JVM running on its own.
        thread.setDaemon(true);
        thread.start();
    }
    
    /*******************************************************
     * １）Batchサービス待機
     *******************************************************/
    public void run()
    {
        try{
            // Polls once a second, and returns without starting anything if shutdown clears
            // isProvide while it waits.
            while (!ServerNetworkDistributor.instance().isActive(SERVICE_ID))
            {
                if (!isProvide) return;
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ie) 
                {}
            }
            
            
            PrimaryServiceConnection connection = PrimaryServiceConnection.getConnection(SERVICE_ID);
            
            /////////////////////////////////////////////////////////////////////////////////////
            // プラットフォームプロファイルの照合
            // 自分のマシンと同じ接続先に対して接続する
            /////////////////////////////////////////////////////////////////////////////////////
            while (isProvide)
            {
                try
                {
                    // The loop ends only when the connection's profile equals this machine's, or
                    // when shutdown clears isProvide. Otherwise it retries every 4 seconds.
                    // IOExceptions go to the network log and other exceptions to the error report,
                    // and the loop retries at once after yielding.
                    if (PlatformProfile.instance().equals(connection.getPlatformProfile()))
                    {
                        break;
                    }
                    else
                    {
                        Thread.sleep(4000);
                    }
                }
                catch (InterruptedException ie) {
                }
                catch (IOException ioe){
                    Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
                    boolean enabledFlg = networkLogger.isErrorEnabled();
                    if (enabledFlg){
                        networkLogger.error("Network connect error: " + ioe.getMessage(), ioe);
                    }
                    Thread.yield();
                }
                catch (Exception e) {
                    Report.error.writeDetail(new ReportRecord("Schedule-Service search process error: " + e.getMessage()), e);
                    Thread.yield();
                }
            }
    
            // Startup completes only if shutdown did not happen while waiting. restartBatchServer
            // loads jobs for the rest of the current day, and the shutdown listener is registered
            // afterwards so handleShutdown can stop the scheduler.
            if (isProvide){
            	isService = true;
                restartBatchServer();
                ShutdownController.addListener(this);
            }
        }catch (Exception e){
            // A failure before isService is set leaves it false, so isAlive reports the service as
            // not running.
            Report.error.write("Scheduler thread runtime error -> can not started: " + e.getMessage(), e);
        }
        
    }
    
    /*******************************************************
     * 初期化時刻を考慮した日付を作成
     *******************************************************/
    private Date MakeInitDate(Date date)
    {
        // If date is already past the combined value, it is moved on one day. For example, with
        // initTime 00:00:00 and a call at 10:00, today's midnight has passed, so the following
        // midnight is returned.
        Date id = fm.margeDate(date, initTime);
        if (date.after(id)) id = fm.afterDate(id, 1);    // 日付加算
        return id;
    }
    
    
    //##############################################################
    // 公開メソッド
    //##############################################################
    
    /**********************************************
     * （１）Batchサーバ起動
     **********************************************/
    public void startBatchServer()
    {
        if (isProvide){
            // Unlike restartBatchServer, this loads no jobs now; the first load happens when
            // update sees the clock pass the next boundary.
            initDate = MakeInitDate(new Date());        // 初期化日
            timer.addObserver(this);        // IntervalTimerに登録
            isStatus = true;
            batchReporter.write("Batch-Scheduler started the surveillance of time.");
        }
        else
        {
            Report.error.write("Preservation of a Batch-Scheduler's state went wrong: after shutdown phase.");
        }
    }
    
    /*********************************************************
     * （２）Batchサーバ 再起動
     *********************************************************/
    public void restartBatchServer()
    {
        if (isProvide){
            // Unregistering first keeps update from rolling initDate or loading jobs while
            // loadTimerThread rebuilds the list.
            timer.deleteObserver(this);                    // 一旦リスナーを外す
            Date date = new Date();
            initDate =  MakeInitDate(date);         // 初期化日
            // The window runs from now to the next boundary, so only runs still due before it are
            // scheduled.
            loadTimerThread(date, initDate);        // コンフィグの読み込みを行う
            timer.addObserver(this);        // IntervalTimerに登録
            isStatus = true;
            batchReporter.write("Batch-Scheduler re-started the surveillance of time.");
        }
        else
        {
            Report.error.write("Preservation of a Batch-Scheduler's state went wrong: after shutdown phase.");
        }
    }

    /**********************************************
     * （３）Batchサーバ停止
     **********************************************/
    public void stopBatchServer()
    {
        if (isProvide)
        {
            // Drops the TimerThreads that agree to stop, while the IntervalTimer keeps running so
            // a later start can register again.
            timer.deleteObserver(this);    // リスナーを外す
            deleteAll();
            isStatus = false;
            batchReporter.write("Batch-Scheduler resumed the surveillance of time.");
        }
        else
        {
            Report.error.write("Preservation of a Batch-Scheduler's state went wrong: after shutdown phase.");
        }
    }

    
    /*********************************
     * スケジューラサービス取得
     *********************************/
    public String getInitTime()
    {
        return fm.getTime(initTime);
    }
    
    public void setInitTime(String value)
    {
        // An unparsable value, which parseTime returns as null, is only reported. A valid value is
        // saved to the Registry and the schedule is rebuilt around the new boundary.
        Date time = fm.parseTime(value);
        if (time != null)
        {
            initTime = time;
            Registry.instance().setProperty(KEY_INIT_TIME, value);
            batchReporter.write("Batch-Scheduler initilize time registerd: " + initTime.toString());
            restartBatchServer();
        }
        else
        {
            batchReporter.writeError("Batch-Scheduler initilize time regist error: " + value);
        }
    }
    
    /*********************************
     * スケジューラ稼働状態
     *********************************/
    public boolean getBatchStatus()
    {
        return isStatus;
    }
    
    /*****************************************************************
     * シャットダウン時にコールされる
     *****************************************************************/
    public void endBatchServer()
    {
        // observerを停止
        timer.deleteObserver(this);        // IntervalTimerから登録解除
        // Unlike stopBatchServer, this also stops the IntervalTimer and clears isService. It does
        // not check isProvide, because handleShutdown calls it after clearing that flag.
        deleteAll();
        // タイマーを止める
        timer.stop();
        
        isStatus = false;
        
        isService = false;
        batchReporter.write("Batch-Scheduler ended the surveillance of time.");
        
    }
    

    /******************************************************
     * イベント呼び出し用メソッド
     ******************************************************/
    public synchronized void update(Observable obs, Object obj)
    {
        // Synchronized so timer ticks and job reports are handled one at a time. TimerThread
        // notifications carry a mode string, and IntervalTimer notifications carry the current
        // Date.
        if (obs instanceof TimerThread)            // TimerThreadより実行の指示がなされた場合
        {
            reciveSchedule((String)obj, (TimerThread)obs);
        }
        else if (obs instanceof IntervalTimer)        // IntervalTimerよりイベント呼び出しがなされた場合
        {
            //　初期化日を過ぎた場合
            if (initDate.before((Date)obj))
            {
                // Example: if initDate is tomorrow 00:00, the first tick after it loads jobs for
                // tomorrow 00:00 up to the day after, then moves initDate there. If ticks stop for
                // several days, each later tick advances one day until initDate is ahead again.
                Date afterDate = fm.afterDate(initDate, 1);
                loadTimerThread(initDate, afterDate);            // コンフィグの読み込みを行う
                initDate = afterDate;
            }
        }
    }
    
    /**********************************************************
     * イベントタイマの時刻経過ごとに設定ファイルを取り込み
     **********************************************************/
    private void loadTimerThread(Date fromDate, Date toDate)
    {
        // deleteAll runs before the try block, so a failure reported below leaves only the jobs
        // created before it.
        batchReporter.write("Load Timer configuration for Batch-Scheduler: "
            + fm.getDateTime(fromDate) + " - " + fm.getDateTime(toDate));

        // まず既存の「TimerThread」を削除
        deleteAll();
        
        BatchEventController batchEventController = BatchEventController.getInstance();
        try
        {
            // Each load creates a new handler instance and reads the full job list.
            BatchEventConfigHandler handler = batchEventController.getBatchEventConfigHandler();
            BatchEventConfig[] configList = handler.getBatchEventConfig();
            // A null list leaves nothing scheduled, because the old TimerThreads were already
            // removed.
            if (configList == null) return;
            
            for(int idx = 0; idx < configList.length; idx++)
            {
                TimerThread tt;

                BatchEventConfig config = configList[idx];
                //バッチが有効でなければ登録（起動）しない
                if (config.isValidate() == false)
                {
                    continue;
                }
                
                // Batch毎のタイマー登録
                StringBuffer buf = new StringBuffer();
                
                DecimalFormat yser_format = new DecimalFormat("0000");
                DecimalFormat other_format = new DecimalFormat("00");
                
                // 年
                if (config.getYear()==-1)
                {
                    buf.append("****/");
                }
                else
                {
                    buf.append(yser_format.format(config.getYear())).append('/');
                }
                // 月
                if (config.getMonth()==-1)
                {
                    buf.append("**/");
                }
                else
                {
                    buf.append(other_format.format(config.getMonth())).append('/');
                }

                    
                // 日 曜日
                //　日
                if (config.getDate()==-1)
                {
                    // The day of week is used only when date is -1; a given date always wins, and
                    // a day of week outside 0 to 6 becomes the wildcard **.
                    int dayWeek = config.getDayWeek();
                    if ((dayWeek < 0) || (6 < dayWeek))
                    {
                        buf.append("**|");
                    }
                    else
                    {
                        buf.append('*').append(dayWeek).append('|');
                    }
                }
                else
                {
                    buf.append(other_format.format(config.getDate())).append('|');
                }
                // 時分秒
                if (config.getHour()==-1)
                {
                    buf.append("**:");
                }
                else
                {
                    buf.append(other_format.format(config.getHour())).append(':');
                }
                if (config.getMinute()==-1)
                {
                    buf.append("**:");
                }
                else
                {
                    buf.append(other_format.format(config.getMinute())).append(':');
                }
                if (config.getSecond()==-1)
                {
                    buf.append("**");
                }
                else
                {
                    buf.append(other_format.format(config.getSecond()));
                }
                
                DateString dateString = new DateString(buf.toString());
                
                // startDate computes this job's run time for the window from fromDate. A null
                // result is logged as invalid and the job is skipped for this load.
                Date execTime = dateString.startDate(fromDate);
                // 実行タイミングを求める
                if (execTime == null)
                {
                    ReportRecord rr = new ReportRecord(
                        "Batch-Config invalid: <" + config.getGroupId() + ">" + config.getName() + " (" + buf.toString() + " -> " + execTime + ")"
                    );
                    batchReporter.writeError(rr);
                }
                else 
                {
                    // 実行タイミングが期間内か？
                    if (execTime.compareTo(toDate) < 0) 
                    {
                        // TimerThreadを作成
                        tt = new TimerThread(config, dateString, execTime, toDate, daemon);
                        // Only run times before toDate are registered; later ones wait for a
                        // future load, which computes them again. The TimerThread is observed by
                        // this object before it starts, and only then subscribed to timer ticks.
                        batchReporter.write("Batch-Config accept: <" + config.getGroupId() + ">" + config.getName() + " ("+buf.toString()+" -> "+ execTime + ")");
                        ScheduleList.addElement(tt);    // 保持
                        tt.addObserver(this);           // 経過通知をContollerが受け取るように
                        tt.start();
                        timer.addObserver(tt);          // 時間経過通知をTimerThreadが受け取るように
                    }
                }
            }
        } 
        catch (Exception e)
        {
            // An exception ends the loop, and TimerThreads already created for earlier entries
            // stay scheduled.
            batchReporter.writeError("Batch-configuration load error: " + e.getMessage(), e);
        }
    }
    
    
    
    //#######################################
    // ScheduleList オペレーション
    //#######################################
    
    /*****************************
     * 「TimerThread」を削除
     *****************************/
    private void deleteTimerThread(TimerThread tt){
		// Cuts both observer links as well as the list entry, so a removed thread neither gets
		// ticks nor reports back here.
		tt.deleteObserver(this);             // 更新通知を受け取らない
		timer.deleteObserver(tt);
    	ScheduleList.removeElement(tt);      // 保持を外す  
    }
    
    /*****************************
     * 全ての「TimerThread」を削除
     *****************************/
    private void deleteAll()
    {
        synchronized (ScheduleList){
            int count = ScheduleList.size();
            // Walks backwards because deleteTimerThread removes elements. Threads whose stop()
            // returns false stay in the list and keep their observers.
            for (int i = count-1; i >= 0; i--){
                Object obj = ScheduleList.elementAt(i);
                TimerThread tt = (TimerThread)obj;
                if (tt.stop()){
                    deleteTimerThread(tt);
                }
            }
        }
    }
    
    /*****************************************
     * 依頼処理
     *****************************************/
    private void reciveSchedule(String mode, TimerThread tt)
    {
        // START means the job is running. END and END_STOP report a normal end, while ERR and
        // ERR_STOP report failure. END and ERR re-arm the same TimerThread for its next run, and
        // the _STOP modes drop it. Any other string is logged as an error, and the thread is
        // neither re-armed nor removed.
        BatchEventConfig config = tt.getBatchEventCnfig();
        fm.getDateTime(new Date());
        if (mode.equals("START"))    // 開始
        {
            // It is subscribed again only when END or ERR arrives below.
            timer.deleteObserver(tt); // 一旦外さないと次の実行時間になり次第、起動が見込まれる
            batchReporter.write("Batch-Program execution: <" + config.getGroupId() + ">" + config.getName());
        }
        else                         // 終了
        {
            if (mode.equals("END") || mode.equals("END_STOP"))
            {
                ReportRecord rr = new ReportRecord(
                    "Batch-Program terminate: <" + config.getGroupId() + ">" + config.getName());
                batchReporter.writeDetail(rr);
            }
            else
            {
                ReportRecord rr = new ReportRecord(
                    "Batch-Program error: <" + config.getGroupId() + ">" + config.getName());
                batchReporter.writeErrorDetail(rr);
            }
            
            // 継続実行する場合は次回に向けて再登録
            if (mode.equals("END") || mode.equals("ERR"))
            {
                // nextEventDate is used here only for the log line; the TimerThread itself resumes
                // toward that run.
                batchReporter.write("Batch-Config accept: <" + config.getGroupId() + ">" + config.getName() + " (Next time -> " + tt.nextEventDate() + ")");
                tt.start();                    // sleep 再開
                timer.addObserver(tt);         // 時間通知を発する(イベントを持っている)オブジェクトのリストに再度登録
            }
            // 停止指定の場合は削除
            synchronized (ScheduleList)
            {
                // Removal runs under the list lock so it does not interleave with deleteAll.
                if (mode.equals("ERR_STOP") || mode.equals("END_STOP"))
                {
					deleteTimerThread(tt);
                }
            }
        }
    }

    /*********************************************************
     * システム停止要求あり
     *********************************************************/ 
    public void handleShutdown()
    {
    	// Clearing the flag first makes a run still waiting leave its loops. It also makes later
    	// startBatchServer, restartBatchServer and stopBatchServer calls only report an error.
    	isProvide = false;
        endBatchServer();
    }

}
