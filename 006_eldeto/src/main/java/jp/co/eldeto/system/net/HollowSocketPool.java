package jp.co.eldeto.system.net;

import java.io.IOException;

import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;

/**
 * 何もしないSocketPool
 */
public class HollowSocketPool implements SocketConnectionDistributor {

    /** ソケット提供の要求には常に UnsupportedNetworkConnectException を投げる */
    public SocketConnection connection() throws IOException {

        throw new UnsupportedNetworkConnectException();
    }

    /** 何もなにも処理しない */
    public void destroy() {
        return;
    }

    /** 何もなにもしない */
    public void clean() {
        return;
    }
}
