package jp.co.eldeto.system.net;

/**
 *
 * AgentReceiverの読み込みがタイムアウトした時に呼ばれるリスナー<br>
 *
 */
public interface EventListener4AgentReceiver {

	public void handleEvent(AgentReceiver receiver);
}
