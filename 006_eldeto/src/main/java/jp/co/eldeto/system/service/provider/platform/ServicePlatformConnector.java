/*
 * A network agent that fetches the PlatformProfile of the platform behind a connection
 * distributor. getConnection keeps one connector per distributor in a weak-keyed map and reuses
 * it. connection() opens sockets through that distributor, getPlatformProfile sends a request code
 * through the inherited execute, and action on the receiving side answers with that side's own
 * profile.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.WeakHashMap;

import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * サービス⇔プラットフォーム間のプラットフォーム情報を取得するためのクラスです。
 * 
 */
public class ServicePlatformConnector extends NetworkAgent implements Serializable
{
	/**
	 * action compares with equals, so a received Integer equal to 0 still matches.
	 */
	private static Number GET_PLATFORMPROFILE = new Integer(0);

	// アクセス先毎でプールを保持
	private static Map instancePool = new WeakHashMap();
	
	private transient SocketConnectionDistributor socketConnectionDistributor;

	/**
	 * 指定したSocketDistributorを元にしたサービスのコネクションを取得します。
	 * 同じSocketDistributorに対しては生成済みのインスタンスが再利用されます。
	 * @param socketConnectionDistributor SocketDistributor
	 * @return ServicePlatformConnector
	 */
	public static synchronized ServicePlatformConnector getConnection(SocketConnectionDistributor socketConnectionDistributor)
	{
		// The method is synchronized on the class, so two callers never create separate connectors
		// for the same distributor.
		ServicePlatformConnector _instance = (ServicePlatformConnector)instancePool.get(socketConnectionDistributor);
		
		if(_instance == null)
		{
			_instance = new ServicePlatformConnector(socketConnectionDistributor);

			instancePool.put(socketConnectionDistributor, _instance);
		}

		return _instance;
	}
	
	/**
	 * コンストラクタ。
	 * @param socketConnectionDistributor SocketDistributor
	 */
	private ServicePlatformConnector(SocketConnectionDistributor socketConnectionDistributor)
	{
		this.socketConnectionDistributor = socketConnectionDistributor;
	}

	protected SocketConnection connection() throws IOException
	{
		return socketConnectionDistributor.connection();
	}

	/**
	 * ネットワークコネクションを通じて接続先のプラットフォーム情報を取得します。
	 * @return プラットフォーム情報
	 */
	public PlatformProfile getPlatformProfile() throws IOException
	{
		return (PlatformProfile)execute(GET_PLATFORMPROFILE);
	}
	
	/**
	 * 通信内容に基づいたサーバサイドの処理を実行します。
	 * @param args コンテンツ
	 * @return プラットフォーム情報
	 */
	public Object action(Object args)
	{
		if(GET_PLATFORMPROFILE.equals(args))
		{
			return PlatformProfile.instance();
		}

		// Any argument other than the profile request code is rejected.
		throw new IllegalStateException("The contents of directions are unsuitable.");
	}

}
