package jp.co.eldeto.foundation.service.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.system.Report;

/**
 * <p>Class that performs garbage collection.<br>
 * Registered event listeners are notified before the Java garbage collection is requested, so that they can free various resources.</p>
 *
 * <ul>
 * <li>Listeners are registered with the addListener method and are called in turn by the clean method.
 * <li>An automatic controller thread can be started with startAutomaticExecution; it polls the instances registered with addConditioner
 * and calls clean when one of them returns true.
 * </ul>
 *
 * @see GCConditioner
 * @see jp.co.eldeto.foundation.utility.EventListener
 * @see jp.co.eldeto.system.Report
 */
public class GarbageController {

	private GarbageController() {}

	private static AutoGarbageController independenceController = new AutoGarbageController();
	private static Set listeners = new HashSet();

	/**
	 * It sets the listener that executes the handling of garbage collection
	 * @param listener
	 */
	public static void addListener(EventListener listener) throws NullPointerException {
		// The null check sits inside the lock, so a null listener throws before the set is
		// touched; duplicates are ignored because listeners is a set.
		synchronized(listeners) {
			if(listener == null) {
				throw new NullPointerException("listener is null");
			}
			listeners.add(listener);
		}
	}

	/**
	 * 設定済みListenerを除去する
	 * @param listener 除去するListener
	 * @return 除去に成功した場合は true を返す
	 */
	public static boolean removeListener(EventListener listener) {
		synchronized(listeners) {
			return listeners.remove(listener);
		}
	}

	/* clean実行中に呼ばれた場合は何もしないことを保証する */
	private static volatile boolean monitor = true;
		/**
		 * Reads and clears the flag in one synchronized step, so only the first concurrent caller
		 * of clean gets true; later callers skip cleanup until releaseMonitor runs.
		 */
		private synchronized static boolean getMonitor() {
		try {
			return monitor;
		} finally {
			monitor = false;
		}
	}
	private synchronized static void releaseMonitor() {
		monitor = true;
	}

	/**
	 * 自動GA(GarbageController)を開始します。<br>
	 * 自動GA開始時、既に自動GAが稼動している場合は、一旦自動GAの処理を停止し、新しい時間間隔に従って監視処理を再び新しい情報で起動します。<br>
	 * @param interval 間隔
	 */
	public synchronized static void startAutomaticExecution(long interval) {
		independenceController.start(interval);
	}

	/**
	 * 自動GA(GarbageController)を停止します。<br>
	 */
	public synchronized static void stopAutomaticExecution() {
		independenceController.stop();
	}

	/**
	 * GCを行うタイミングを条件判定するインスタンスを設定します。<br>
	 * @param conditioner 条件判定器
	 */
	public static void addConditioner(GCConditioner conditioner) {
		if(conditioner == null) {
			throw new NullPointerException("conditioner is null");
		}
		independenceController.addConditioner(conditioner);
	}

	/**
	 * 現在設定されているGCを行うタイミングを条件判定するインスタンスを削除します。<br>
	 * @param conditioner 対象の条件判定器
	 */
	public static void removeConditioner(GCConditioner conditioner) {
		independenceController.removeConditioner(conditioner);
	}

	/**
	 * クリーンアップをリクエストします<br>
	 */
	public static void clean() {
		// A clean request made while another clean is running does nothing rather than waiting.
		if(getMonitor()) {
			/*
			 * 登録済みリスナーにクリーンアップを通知する
			 */
			Collection list = new ArrayList();
			// Listeners are copied under the lock and called outside it, so a listener may add or
			// remove listeners without a concurrent modification error.
			synchronized(listeners) {
				list.addAll(listeners);
			}
			for(Iterator cursor = list.iterator(); cursor.hasNext();) {
				// Each listener is isolated: one failure is logged and the rest still run.
				try {
					((EventListener)cursor.next()).handleEvent();
				} catch(Throwable t) {
					Report.error.write("Runtime error: " + t.getMessage(), t);
				}
			}

			/*
			 * Garbage Collection処理
			 */
			Runtime runtime = Runtime.getRuntime();
			long beforeFreeSize = runtime.freeMemory();
			// Finalization is requested before gc so that the memory freed by finalizers counts in
			// the after value that is logged.
			System.runFinalization();
			System.gc();

			Report.system.write("The processing end of Garbage-Controller[Free-Memory]: " + beforeFreeSize + " -> " + runtime.freeMemory() + " / " + runtime.totalMemory());

			// Not reached if runFinalization, gc or logging throws, in which case every later
			// clean call is skipped.
			releaseMonitor();
		}
	}

	/**
	 * The instance itself is the conditioner set; set access and the start and stop methods all
	 * lock on it.
	 */
	private static class AutoGarbageController extends HashSet implements Runnable {

		protected AutoGarbageController() {}

		protected void addConditioner(GCConditioner conditioner) {
			synchronized(this) {
				if(conditioner != null) {
					add(conditioner);
				}
			}
		}

		protected boolean removeConditioner(GCConditioner conditioner) {
			synchronized(this) {
				return remove(conditioner);
			}
		}

		/* Runnable用 */
		private volatile Thread runner = null;
		private boolean active = false;
		private long sleepTime = 0;

		/**
		 * Any running thread is stopped first; it leaves its loop at the next check because it is
		 * no longer the runner, so at most one poller keeps polling.
		 */
		protected synchronized void start(long interval) {
			if(runner != null) {
				stop();
			}
			active = true;
			// A zero or negative interval falls back to 5000 ms.
			sleepTime = interval > 0 ? interval : 5000;
			runner = new Thread(this);
			runner.setDaemon(true);
			try {
				// A security manager may refuse the priority change; the thread still starts at
				// the default priority.
				runner.setPriority(Thread.MIN_PRIORITY);
			} catch(IllegalArgumentException iae) {}
			runner.start();
		}

		protected synchronized void stop() {
			active = false;
			if(runner != null) {
				runner.interrupt();
			}
		}

		/**
		 * 条件判定器を定期的に確認し、必要であればクリーンアップを行う
		 */
		public void run() {
			try {
				while(active && runner == Thread.currentThread()) {
					try {
						// stop interrupts this sleep; the loop then checks active again and exits.
						Thread.sleep(sleepTime);
						/* 条件判定 */
						boolean status = false;
						synchronized(this) {
							for(Iterator cursor = iterator(); cursor.hasNext();) {
								// Every conditioner is asked, using |= instead of ||, so each
								// cleanUp call runs even after one returns true.
								status |= ((GCConditioner)cursor.next()).cleanUp();
							}
						}
						// clean runs outside the set lock, so conditioners can be added or removed
						// while cleanup is in progress.
						if(status) GarbageController.clean();
					} catch(InterruptedException ie) {
						Thread.yield();
					} catch(Exception e) {			/* 例外は無視 */
					} catch(Error err) {
					}
				}
			} catch(Throwable t) {
			}
		}
	}
}
