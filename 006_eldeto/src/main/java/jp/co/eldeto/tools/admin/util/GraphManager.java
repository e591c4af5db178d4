package jp.co.eldeto.tools.admin.util;

import java.util.Observable;

/**
 * 各サービスのグラフ再表示間隔用(時間)<br/>
 */
public class GraphManager extends Observable implements Runnable {
	// デフォルトのスリープ時間(ms)
	private static int DEFAULT_SLEEP_TIME = 1000;
	// スリープ時間(ms)
	private int sleepTime  = 0;
	// 処理起動フラグ
	private boolean isRun  = true;
	// スレッド管理を行う。
	private Thread thread = null;


	/**
	 * コンストラクタ : GraphManager()
	 * <br/> - 1000 ( = 1sec=1000ms) を更新間隔にする。
	 */

	public GraphManager() {
		this.sleepTime = this.DEFAULT_SLEEP_TIME;
		this.thread    = new Thread(this);
		thread.setDaemon(true);
	}

	/**
	 * コンストラクタ : GraphManager()
	 * <br/>
	 * <br/> 
	 * @param time int型
	 */
	public GraphManager(int time) {
		this.sleepTime =  time;
		this.thread  =  new Thread(this);
		thread.setDaemon(true);
	}

	/**
	 * スレッドの起動処理<br/>
	 */
	public void start() {
		this.isRun = true;
		if (thread.getState() == Thread.State.TERMINATED) {
			thread = new Thread(this);
			thread.setDaemon(true);
		}
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		}
	}

	/**
	 * スリープタイムの設定処理<br/>
	 * @param time time
	 */
	public void setSleepTime(int time) {
		this.sleepTime = time;
	}
	
	/**
	 * スリープタイムの取得処理<br/>
	 * @return int スリープタイム
	 */
	public int getSleepTime() {
		return this.sleepTime;
	}

	/**
	 * スレッドの停止処理<br/>
	 */
	public void stop() {
		this.isRun = false;
	}

	/**
	 * スレッドの停止判断処理<br/>
	 * @return boolean true=スレッド継続 false=スレッド停止
	 */
	public boolean isRunning() {
		return this.isRun;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run() {
		while (this.isRun) {
			try {
				this.clearChanged();
				this.setChanged();
				this.notifyObservers();
				thread.sleep(sleepTime);
			}
			catch (InterruptedException e) {}
		}
	}
}
