/*
 * Provides one shared socket pool, reached through instance(), that inherits its behavior from
 * HollowSocketPool. It reports the process-wide PlatformProfile as its profile, so it can serve as
 * both a ServicePlatformConnectionDistributor and a SocketConnectionDistributor.
 */
package jp.co.eldeto.system.service.provider.platform;

import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.system.net.HollowSocketPool;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * ローカル向けソケットコネクションプールです
 *
 */
public class LocalPlatformSocketPool
extends HollowSocketPool implements ServicePlatformConnectionDistributor, SocketConnectionDistributor {


    /** シングルトンインスタンス */
    private static LocalPlatformSocketPool _instance = new LocalPlatformSocketPool();

    /**
     * インスタンスを取得します
     *
     * @return インスタンス
     */
    public static LocalPlatformSocketPool instance() {
        // The instance is created during class initialization, so this never returns null.
        return _instance;
    }

    /**
     * コンストラクタ
     */
    private LocalPlatformSocketPool() {}

    /**
     * プロファイルを返す
     *
     * @return プロファイル
     */
    public PlatformProfile getProfile() {
        // Looks up PlatformProfile.instance() on every call instead of storing it.
        return PlatformProfile.instance();
    }
}
