/*
 * Pushes the current service-status map to every connected platform once changes have settled.
 * notification interrupts a distribution in progress and starts a waiting distributor if none
 * exists; that distributor waits for the previous one to finish, then waits until the map's last
 * modification plus a configured delay before starting one agent thread per connection. Each agent
 * sends the serialized map through its connector; on the receiving end the agent's action restores
 * the map and hands it to a ServiceSetThread, and only the most recently created of those applies
 * its map. Registered listeners are notified after each round.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * サービスステータス情報をアフィリエイトサービスプラットフォームに配信する実装ツールクラス
 */
public class ServiceStatusMapDistributor extends Thread {
	/**
	 * The distributor still waiting to send, if any; at most one exists, because notification
	 * creates a new one only when this is null.
	 */
	private static volatile Thread watingThread = null;
	/**
	 * The distributor that has passed the join and is waiting out the delay or distributing;
	 * notification interrupts it.
	 */
	private static volatile Thread connectThread = null;
	private static Collection modifiedEventListeners = new HashSet();
	
	public synchronized static void notification() {
		try {
			Thread currentThread = connectThread;
			if(currentThread != null) {
				// Interrupting the sleeping distributor makes it recompute its target time from
				// the latest modification time.
				currentThread.interrupt();
			}
		} finally {
			if (watingThread == null) {
				watingThread = new ServiceStatusMapDistributor();
				watingThread.start();
			}
		}
	}

	/**
	 * リスナーを追加します。
	 * @param listener ServiceStatusMap がモディファイされた時の通知リスナー
	 */
	public static void addModifiedEventListener(EventListener listener) {
		synchronized(modifiedEventListeners) {
			modifiedEventListeners.add(listener);
		}
	}

	/**
	 * リスナーを削除します。
	 * @param listener ServiceStatusMap がモディファイされた時の通知リスナー
	 */
	public static void removeModifiedEventListener(EventListener listener) {
		synchronized(modifiedEventListeners) {
			modifiedEventListeners.remove(listener);
		}
	}

	/**
	 * サービスステータス情報をアフィリエイトサービスプラットフォームに配信する実装ツールを生成します。
	 */
	private ServiceStatusMapDistributor() {}

	/**
	 * アフィリエイトサービスプラットフォームに対して、サービスステータス情報を配信します。
	 */
	public void run() {
		try {
			Thread activeThread = connectThread;
			if(activeThread != null) {
				// Waits until the previous distributor has finished completely, so rounds never
				// overlap.
				while(activeThread.isAlive()) {
					try {
						activeThread.join();
					} catch(InterruptedException ie) {}
				}
			}
			connectThread = this;

			PlatformManagerMap.instance();
			// Delay in milliseconds, 500 by default; zero or less skips waiting altogether.
			long millis = Registry.instance().longValue("intra-mart/administration/notify/delay", 500L);

			if (millis > 0) {
				long targetTime = PlatformManagerMap.instance().lastModified() + millis;
				// For example, a last modification at 10000 with a 500 ms delay keeps the thread
				// sleeping in 500 ms steps until 10500, and each interrupt pushes the target out
				// to the newest modification plus 500.
				while(targetTime > System.currentTimeMillis()) {
					try {
						Thread.sleep(millis);
					} catch(InterruptedException ie) {
						targetTime = PlatformManagerMap.instance().lastModified() + millis;
					}
				}
			}
		} finally {
			// Cleared in finally so the next notification can create a new waiter even if waiting
			// throws.
			watingThread = null;
		}

		try {
			Map connections = ServicePlatformStatusManager.getServerConnections();
			Iterator cursor4cons = connections.entrySet().iterator();
			while(cursor4cons.hasNext()) {
				Map.Entry connectionEntry = (Map.Entry)cursor4cons.next();
				String platformId = (String)connectionEntry.getKey();
				// One agent per connector in the snapshot, each on its own daemon thread; this
				// loop does not wait for them.
				ServiceStatusMapDistributorAgent agent = new ServiceStatusMapDistributorAgent(platformId);
				agent.start();
			}
		} catch(Throwable t) {
			Report.error.write("Service-Status Distribution error: "+t.getMessage(), t);
		} finally {
			try {
				synchronized(modifiedEventListeners) {
					Iterator cursor = modifiedEventListeners.iterator();
					while(cursor.hasNext()) {
						EventListener listener = (EventListener)cursor.next();
						try {
							// Listeners are skipped once the shutdown controller no longer reports
							// alive.
							if(ShutdownController.isAlive()) {
								listener.handleEvent();
							}
						} catch(Exception e) {
							Report.error.write("Service-Status Distribution error["+listener.getClass().getName()+"]: "+e.getMessage(), e);
						}
					}
				}
			} catch(Throwable t) {
				Report.error.write("Service-Status Distribution error: "+t.getMessage(), t);
			} finally {
				// Clearing this lets the next distributor's join check see that no round is
				// active.
				connectThread = null;
			}
		}
	}

	/**
	 * サービスステータス情報をアフィリエイトサービスプラットフォームに配信するためのエージェント生成クラス
	 */
	private static class ServiceStatusMapDistributorAgent extends AbstractServerRequest implements Serializable, Runnable {
		private String platformId;
	
		/**
		 * サービスステータス情報をアフィリエイトサービスプラットフォームに配信するためのエージェントを生成します。
		 * @param platformId
		 */
		public ServiceStatusMapDistributorAgent(String platformId) {
			this.platformId = platformId;
		}
		
		/**
		 * スレッドを開始します。
		 */
		public void start() {
			// The agent runs as the Runnable of a daemon ExtendedThread.
			Thread thread = new ExtendedThread(this);
			thread.setDaemon(true);
			thread.start();
		}

		/**
		 * アフィリエイトサービスプラットフォームにサービスステータス情報を送信します。
		 */
		public synchronized void run() {
			PlatformManagerMap managerMap = PlatformManagerMap.instance();
			Report.system.writeDetail(new ReportRecord("Service-status is notified："+platformId));
			ActionComponent connector = ServicePlatformStatusManager.getServerConnector(platformId);
			if(connector != null) {
				try {
					// The agent itself travels through the connector with the serialized map as
					// the argument; a FALSE result from action is logged as a notify error.
					if(ShutdownController.isAlive() && (!((Boolean)connector.synchronizedExecute(this, managerMap.getServiceStatusAsByteArray())).booleanValue())) {
						Report.error.write("Service status notify error: "+this.platformId);
					}
				} catch(IOException ioe) {
					try {
						Report.error.write("Network error["+this.platformId+"]: "+ioe.getMessage(), ioe);
					} finally {
						// A network failure removes the connector, as the status poller does.
						ServicePlatformStatusManager.removeServerRequestSender(platformId);
					}
				}
			}
		}

		/**
		 * @see jp.co.eldeto.foundation.service.client.ActionListener#action(java.lang.Object)
		 */
		public Object action(Object platformClass) {
			try {
				// Any failure while restoring or starting the thread is logged and reported back
				// as FALSE.
				ServiceStatusMap statusMap = PlatformManagerMap.restoreServiceStatus((byte[])platformClass);
				Thread thread = new ServiceSetThread(statusMap);
				thread.start();
				return Boolean.TRUE;
			} catch(Exception e) {
				Report.error.write("Service status map receive error: "+e.getMessage(), e);
				return Boolean.FALSE;
			}
		}
	}

	/**
	 * サービスセットを構築する構築ツールクラス
	 */
	private static class ServiceSetThread extends ExtendedThread {
		/**
		 * Static, so each new ServiceSetThread overwrites it with its own creation time.
		 */
		private static volatile long lastModified = 0L;
		private ServiceStatusMap serviceStatusMap;
		private long createTime = System.currentTimeMillis();
		public ServiceSetThread(ServiceStatusMap serviceStatusMap) {
			this.setDaemon(true);
			this.serviceStatusMap = serviceStatusMap;
			this.lastModified = this.createTime;
		}

		public void fire() {
			synchronized(this.getClass()) {
				// A thread applies its map only if no newer ServiceSetThread has been created by
				// the time it runs; for example, with one created at 100 and another at 105, the
				// first skips and only the second applies. The class lock serializes
				// defineServiceSet.
				if(lastModified == this.createTime) {
					ServerNetworkDistributor.instance().defineServiceSet(this.serviceStatusMap);
				}
			}
		}
	}
}
