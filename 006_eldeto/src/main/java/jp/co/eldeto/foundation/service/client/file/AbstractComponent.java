/*
 * Supplies the storage-service connection that network agents in this package use. connection
 * looks up a fixed service id through the distributor singleton and returns that service's
 * connection, or throws IllegalStateException naming the service when it is not active.
 * getInstance gives an anonymous subclass whose action ignores its argument and returns null.
 */
package jp.co.eldeto.foundation.service.client.file;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

public abstract class AbstractComponent extends NetworkAgent implements Serializable
{
	/**
	 * Key under which the distributor registers the storage service; it is also used to build the
	 * service name in the error message.
	 */
	private static final String SERVICE_ID = "server.service.storage";

	/**
	 * コンストラクタ
	 */
	protected AbstractComponent()
	{
		return ;
	}

	/**
	  * Storage Service への接続を取得します。
	  * サービスが有効でない場合は IllegalStateException を投げます。
	  */
	@Override
	protected SocketConnection connection() throws IOException
	{
		ServerNetworkDistributor distributor = ServerNetworkDistributor.instance();
		// The check comes first because an inactive service is reported as IllegalStateException
		// rather than IOException.
		if (distributor.isActive(SERVICE_ID))
			{ return distributor.getServiceConnector(SERVICE_ID).connection(); }
		else throw new IllegalStateException(new ServiceProfile(SERVICE_ID).getName() + " not found.");
	}

	/**
	 * 何も処理しない (action が null を返す) インスタンスを返します。
	 * @return AbstractComponent
	 */
	public static AbstractComponent getInstance()
	{
		return new AbstractComponent() {
			@Override
			public Object action(Object args) { return null; }
		};
	}
}
