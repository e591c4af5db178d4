/*
 * Acts as a NetworkAgent per service ID: getConnection hands back one shared instance per
 * serviceId from a static map, creating it on first request. connection() opens a socket through
 * the ServerNetworkDistributor's connector for that service. getPlatformProfile sends the profile
 * command through execute and casts the result to PlatformProfile. On the answering side, action
 * responds to that same command with the local PlatformProfile.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * 最初の接続を呼び出し元サービスプラットフォームとアプリケーションサーバへの初の接続を扱います
 *
 */
public class PrimaryServiceConnection extends NetworkAgent implements Serializable {

    /** プロファイル取得コマンド */
    private static Number GET_PLATFORMPROFILE = new Integer(0);

    /** インスタンスプール */
    private static Map instancePool = new HashMap();

    /**
     * インスタンスをアサインします
     *
     * @param  serviceId サービスID
     * @return インスタンス
     */
    public synchronized static PrimaryServiceConnection getConnection(String serviceId) {
        // Synchronized on the class, so two concurrent first requests for one ID still yield a
        // single instance; entries are never removed from the map.
        PrimaryServiceConnection _instance = (PrimaryServiceConnection)instancePool.get(serviceId);
        if (_instance == null) {
            _instance = new PrimaryServiceConnection(serviceId);
            instancePool.put(serviceId, _instance);
        }
        return _instance;
    }

    /** サービスID */
    private String serviceId;


    /**
     * コンストラクタ
     *
     * @param  serviceId サービスID
     */
    private PrimaryServiceConnection(String serviceId) {
        this.serviceId = serviceId;
    }


    /**
     * 新規接続をもうけます
     *
     * @return ソケットコネクション
     * @exception IOException ネットワーク入出力例外
     * @see    ServerNetworkDistributor#isActive(String)
     * @see    ServerNetworkDistributor#getServiceConnector(String)
     */
    protected SocketConnection connection() throws IOException {
        //サービスプラットフォームの取得
        ServerNetworkDistributor distributor = ServerNetworkDistributor.instance();
        // An inactive service gives an IllegalStateException naming it, not an IOException.
        if (distributor.isActive(serviceId)) {
            return distributor.getServiceConnector(serviceId).connection();
        }
        throw new IllegalStateException(new ServiceProfile(serviceId).getName() + " not found.");
    }

    /**
     * プロファイルを取得します
     *
     * @return プロファイル
     * @exception IOException ネットワーク入出力例外
     * @see       #execute(Object)
     */
    public PlatformProfile getPlatformProfile() throws IOException {
        return (PlatformProfile)execute(GET_PLATFORMPROFILE);
    }

// NetworkAgent //

    /**
     * 指示に応じた処理を行います
     * プロファイル取得コマンドの場合はプロファイルを返します
     */
    public Object action(Object args) {
        // Only a value equal to Integer 0 is accepted; anything else, including null, gives an
        // IllegalStateException.
        if (GET_PLATFORMPROFILE.equals(args)) {
            return PlatformProfile.instance();
        }
        throw new IllegalStateException("The contents of directions are unsuitable.");
    }
}
