/*
 * Base class for network agents that reach the server resource service. connection() asks the
 * distributor singleton whether that service is active and, if so, opens a socket connection
 * through its connector; otherwise it fails with an exception naming the service. getInstance
 * returns a concrete subclass whose action always yields null.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * 基本機能サービス情報取得クライアントクラス
 * 
 */
public abstract class AbstractComponent extends NetworkAgent
		implements Serializable {
	/** サーバ側サービスＩＤ */
	private static final String SERVICE_ID = "server.service.resource" ;
	
	protected AbstractComponent(){
		super() ;
	}
	
	/**
	 * サーバ側にあるサービス系へのConnectionを取得します。
	 * @return サーバ側に接続している状態のConnection
	 */
	protected SocketConnection connection() throws IOException {
		ServerNetworkDistributor distributor = ServerNetworkDistributor.instance() ;
		if(distributor.isActive(SERVICE_ID)){
			return distributor.getServiceConnector(SERVICE_ID).connection() ;
		}else{
			// An inactive service raises an unchecked IllegalStateException rather than the
			// declared IOException.
			throw new IllegalStateException(new ServiceProfile(SERVICE_ID).getName() + " not found.") ;
		}
	}
	
	/**
	 * インスタンスの取得
	 * 
	 * @return  インスタンス
	 */
	public static AbstractComponent getInstance(){
		return new AbstractComponent(){
			public Object action(Object in){
				return null ;
			}
		} ;
	}
}
