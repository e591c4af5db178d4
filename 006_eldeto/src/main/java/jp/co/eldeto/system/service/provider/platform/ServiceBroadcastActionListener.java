/*
 * Marks an ActionListener that can be queued for broadcast; getServiceId names the service whose
 * pool the broadcast uses.
 */
package jp.co.eldeto.system.service.provider.platform;

import jp.co.eldeto.foundation.service.client.ActionListener;

/**
 * サービス実行の完了情報をブロードキャスト可能なActitonListenerＩＦです。<br>
 * このインターフェースを実装したListenerを<br>
 * ServerNetworkDistributor.broadcast()
 * 又はServiceBroadcaster.entry()に投入することで、<br>
 * 他SPがサービスを実行します。
 * 
 */
public interface ServiceBroadcastActionListener extends ActionListener
{
	public String getServiceId();
}
