/*
 * The constructor starts a low-priority thread that sleeps count seconds and then notifies
 * observers with the current Date, repeating until stop is called; a daemon value of 1 makes it a
 * daemon thread.
 */
package jp.co.eldeto.system.batch;

import java.util.Date;
import java.util.Observable;

/**
 * 設定した間隔ごとにイベントを発生させるタイマー。
 */
public class IntervalTimer extends Observable implements Runnable{
	private boolean isRun = true;
	private long sleepCount;

	public IntervalTimer(long count, int daemon){
		this.sleepCount = count;
		Thread th = new Thread(this);
		th.setPriority(Thread.MIN_PRIORITY);
		if(daemon == 1){
			th.setDaemon(true);
		}
		th.start();
	}

	public void run(){
		while(isRun){
			try{
				Thread.sleep(sleepCount * 1000L);
			}catch(InterruptedException ex){}
			this.clearChanged();
			this.setChanged();
			this.notifyObservers(new Date());
		}
	}

	public void stop(){
		isRun = false;
	}
}
