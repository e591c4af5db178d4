/*
 * Runs one scheduled batch event and reports its state to observers through the string constants.
 * start sets WAIT and starts a thread that polls every second. update, which an observed timer
 * feeds with the current Date, switches to START once scheDate is reached and notifies "START".
 * The thread then runs execute and finish; finish takes the next match from the DateString and
 * notifies END or ERR, or END_STOP or ERR_STOP when no next time falls before endDate. stop
 * cancels only a run that is still waiting.
 */
package jp.co.eldeto.system.batch;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import jp.co.eldeto.system.log.SystemLogReporter;

/**
* イベントの情報を保持し、実行管理を行うクラス<br>
* 時間になるとBatchTimerからイベントを受け取り実行する<br>
* 実行した結果をBatchTimerに返す
 */
public class TimerThread extends Observable implements Observer,Runnable{
	// 変数定義
	private String isRun = END;
	private Date scheDate;
	private Date endDate;
	private DateString DateType;
	private BatchEventConfig batchConfig;
	private int Daemon;

	// コンストラクタ
	public TimerThread(BatchEventConfig config, DateString dateString, Date startdate, Date enddate, int daemon){
		this.DateType = dateString;
		// The dates are copied, so later changes to the caller's objects cannot move the schedule.
		this.scheDate = new Date(startdate.getTime());
		this.endDate = new Date(enddate.getTime());
		this.batchConfig = config;
		this.Daemon = daemon;
	}

	// プロパティメソッド
	public BatchEventConfig getBatchEventCnfig(){
		return(this.batchConfig);
	}

	public Date nextEventDate(){
		return new Date(this.scheDate.getTime());
	}

	// 処理定数
	public static final String WAIT = "WAIT";
	public static final String START = "START";
	public static final String END = "END";
	public static final String END_STOP = "END_STOP";
	public static final String ERR = "ERR";
	public static final String ERR_STOP = "ERR_STOP";

	// メソッド
	/**<br>
	* 処理を開始する<br>
	 */
	public void start(){
		Thread th = new Thread(this);
		this.isRun = WAIT;
		th.setPriority(Thread.MIN_PRIORITY);
		if(this.Daemon == 1){
			th.setDaemon(true);
		}
		th.start();
	}

	/**<br>
	* イベント実行を行う<br>
	 */
	public void run(){
		while(this.isRun.equals(WAIT)){
			try{
				Thread.sleep(1000);
				Thread.yield();
			}catch(InterruptedException ex){}
		}
		// Any state other than START here means stop ended the wait, so the event is skipped.
		// After finish the state stays START, so update and stop ignore this object until start is
		// called again.
		if(this.isRun.equals(START)){finish(execute());}
	}

	/**<br>
	* イベント実行の停止を行う<br>
	 */
	public boolean stop(){
		// Returns true only when a waiting run was cancelled; once the state has left WAIT, this
		// does nothing.
		synchronized(this.isRun){
			if(this.isRun.equals(WAIT)){
				this.isRun = END_STOP;
				return(true);
			}else{
				return(false);
			}
		}
	}

	/**<br>
	* BatchTimerからイベントを受け取る
	* 現在時刻が実行時刻に達している場合にイベントを開始する
	* @param obs Observable
	* @param obj Object 現在時刻
	 */
	public synchronized void update(Observable obs, Object obj){
		synchronized(this.isRun){
			if(this.isRun.equals(WAIT)){
				if(this.scheDate.compareTo((Date)obj)<=0){	// 時間になっていればStartになる
					this.clearChanged();
					this.setChanged();
					this.isRun = START;
					this.notifyObservers(isRun);
				}
			}
		}
	}

	/**<br>
	* イベントの後処理を行い、イベント実行結果をBatchTimerに返し、<br>
	* 次のイベント実行を待つ。<br>
	* その次がない場合、そのタイマーは無効とし終了をBatchTimerに<br>
	* 返す<br>
	* @param end boolean 実行結果
	 */
	private synchronized void finish(boolean end){
		// The next time is computed from the scheduled time, not from the time the event finished,
		// and it is stored only when the schedule continues.
		Date dt = this.DateType.nextDate(this.scheDate);
		this.clearChanged();
		this.setChanged();
		if(dt == null){
			if(end){
				this.notifyObservers(END_STOP);
			}else{
				this.notifyObservers(ERR_STOP);
			}
		}else if(dt.compareTo(this.endDate) >= 0){
			if(end){
				this.notifyObservers(END_STOP);
			}else{
				this.notifyObservers(ERR_STOP);
			}
		}else{
			this.scheDate = dt;
			if(end){
				this.notifyObservers(END);
			}else{
				this.notifyObservers(ERR);
			}
		}
	}

	/**[execute]定義されたイベントの実行<br>
	*
	 */
	private boolean execute(){
		//開始時刻を記録し、後に終了時刻を記録して、開始から終了までの時間をログに報告する
		long startTime = System.currentTimeMillis();
		//バッチ用のログレポータを取得
		SystemLogReporter batchReporter = BatchScheduleServiceProviderThread.getLogReporter();
		//イベント設定からグループID等を取得
		String group = this.batchConfig.getGroupId();
		String name = this.batchConfig.getName();
		String language = this.batchConfig.getProgramLanguage();
		String program = this.batchConfig.getProgramPath();
		
		//イベントを実行
		try{
			//コントローラにイベントを飛ばす
			BatchEventController controller = BatchEventController.getInstance();
			// Any Exception here is logged with the elapsed milliseconds and becomes a false
			// result, which finish reports as ERR or ERR_STOP.
			controller.fireEvent(this.batchConfig);
			
			//成功レポート
			batchReporter.write(
				"Batch-Program success: "
				+ "<" + group + ">"
				+ name + "("
				+ language + "://"
				+ program + "): "
				+ (System.currentTimeMillis() - startTime) + "[millisec]"
			);
			
			return true;
		}catch(Exception e){
			//失敗レポート
			batchReporter.writeError(
				"Batch-Program failure: "
				+ "<" + group + ">"
				+ name + "("
				+ language + "://"
				+ program + "): "
				+ (System.currentTimeMillis() - startTime) + "[millisec]: "
				+ e.toString()
				, e
			);
			
			return false;
		}
	}
}
