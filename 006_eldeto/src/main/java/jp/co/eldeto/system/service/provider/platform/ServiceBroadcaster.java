/*
 * Queues service actions for other platforms and sends them later. entry wraps each listener and
 * argument in a QueueEventListener and hands it to the singleton EventQueueController, and each
 * dequeued event calls ServerNetworkDistributor.broadcast for that listener's service. On shutdown
 * the queue is flushed so queued broadcasts are still handed over.
 */
package jp.co.eldeto.system.service.provider.platform;

import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.foundation.utility.EventQueueController;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;

/**
 * IM-MiddlewareServer間向けのサービス実行イベント配布クラスです。配布後も実行結果を返す必要はありません。
 * 配布命令は一度内部キューに蓄積され、一定間隔で取り出して送信を行います。
 * 
 */
public class ServiceBroadcaster extends EventQueueController implements jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener
{
	
	/**
	 * コンストラクタ。
	 */
	private ServiceBroadcaster()
	{
		super(250L);

		ShutdownController.addListener(this);
	}

	/**
	 * シャットダウンが始まったときに、イベントキューを強制実行します。
	 */
	public void handleShutdown()
	{
		flush();
	}
	
	/**
	 * サービス実行イベントをクライアント宛に送信します。
	 * エージェントは直接クライアントへ送信するわけではなく、イベントキューに一度登録されます。
	 * @param listener サービス実行イベント
	 * @param arg サービス実行イベントに渡される引数
	 */
	public static synchronized void entry(ServiceBroadcastActionListener listener, Object arg) throws NullPointerException, IndexOutOfBoundsException, IllegalStateException
	{
		_instance.entry(new QueueEventListener(listener, arg));
	}
	
	private static EventQueueController _instance = new ServiceBroadcaster();
	
	private static class QueueEventListener implements EventListener
	{
		private String serviceId;
		private Object argument;
		private ServiceBroadcastActionListener actionListener;
		
		protected QueueEventListener(ServiceBroadcastActionListener listener, Object arg){
			this.actionListener = listener;
			this.argument = arg;
			
			// The service id is read when the event is queued, not when it is sent; a null
			// listener throws NullPointerException here in the caller's thread.
			this.serviceId = actionListener.getServiceId();
		}
		
		public void handleEvent()
		{
			try
			{
				// The boolean result of broadcast is ignored; only thrown errors are reported.
				ServerNetworkDistributor.instance().broadcast(serviceId, actionListener, argument);
				
			}
			catch(Throwable t)
			{
				Report.error.write("Service action broadcast error[" + serviceId + "]: " + t.getMessage(), t);
			}
		}
	}
	
}
