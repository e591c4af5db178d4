/*
 * Keeps one backend host's address, port, session number and backup flag, plus a stack of idle
 * SrunSocket connections for reuse. A caller first tries popSrunSoket to reuse a pooled socket,
 * falls back to createSrunSoket to open a new one, and hands the socket back with pushSrunSoket;
 * removeAll empties the pool. Live time, dead time and pool size are read from the owning Sruns on
 * each call, while last_time and is_dead, guarded by this object's monitor, record when the host
 * was last used or a connect was tried.
 */
package jp.co.eldeto.system.servlet;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Stack;

public class SrunData {
    /**
     * Owning registry, asked for live time, dead time and pool cap each time they are needed.
     */
    private Sruns sruns = null;           // 登録されている Srun 管理
    private String host_name;             // ホスト名
    private String host_addr;             // ホストIP
    private int host_port;                // ホストポート番号
    private boolean is_backup;            // バックアップフラグ
    private int session_id;               // セッションID
    /**
     * Set while a connect is in progress and by removeAll; while it is set and request_time is
     * within dead time of last_time, createSrunSoket refuses.
     */
    private boolean is_dead;              // デッド
    /**
     * Time of the last reuse or connect attempt, in whatever unit callers pass as request_time; 0
     * until first use.
     */
    private long last_time;               // 最終通信時間
    private Stack sockets = new Stack();  // ソケットプール

    /** コンストラクタ */
    public SrunData(Sruns parent, String addr, int port, int session, boolean backup) {
        sruns = parent;
        // 主要パラメータの設定
        host_addr = addr.trim();
        host_port = port;
        // Name is built as "addr:port", for example "host" and 6802 give "host:6802".
        host_name = getName(host_addr, host_port);
        session_id = session;
        is_backup = backup;
        is_dead = false;
        last_time = 0;
    }

    /** コンストラクタ */
    public SrunData(Sruns parent, String host, int session, boolean backup) {
        sruns = parent;
        // 主要パラメータの設定
        int idx = host.indexOf(":");
        host_name = host;
        host_addr = host.substring(0, idx);
        try {
            // A non-numeric port is swallowed, leaving host_port at 0.
            host_port = Integer.parseInt(host.substring(idx + 1));
        } catch (Exception e) {
        }
        session_id = session;
        is_backup = backup;
        is_dead = false;
        last_time = 0;
    }

    public static String getName(String addr, int port) {
        return addr + ":" + String.valueOf(port);
    }

    public String getName() {
        return host_name;
    }

    public String getAddress() {
        return host_addr;
    }

    public int getPort() {
        return host_port;
    }

    public int getSession() {
        return session_id;
    }

    public boolean isBackup() {
        return is_backup;
    }

    /**
     * An empty pool returns null and changes nothing. Otherwise, with last_time 100 and live time
     * 5, a request at 105 reuses the top socket, while one at 106 closes the whole pool and
     * returns null.
     */
    public SrunSocket popSrunSoket(long request_time) {
        SrunSocket res = null;
        synchronized (this) {
            if (!sockets.empty()) {
                if ((last_time + sruns.getLiveTime()) >= request_time) {
                    res = (SrunSocket) sockets.pop();
                    last_time = request_time;
                } else {
                    removeSrunSoket();
                }
                // Any nonempty pool clears the dead flag, even when the pool was just discarded.
                is_dead = false;
            }
        }

        return res;
    }

    public SrunSocket createSrunSoket(long request_time) throws UnknownHostException, IOException {
        SrunSocket sock = null;

        synchronized (this) {
            if (is_dead && ((last_time + sruns.getDeadTime()) >= request_time)) {
                return null;
            }
        }

        sock = new SrunSocket(this);

        synchronized (this) {
            // The flag goes up before connecting, outside the lock, so requests arriving while
            // connect blocks, or after it throws, skip this host until dead time passes; only a
            // successful connect clears it.
            is_dead = true;
            last_time = request_time;
        }

        sock.connect();

        synchronized (this) {
            is_dead = false;
        }
        return sock;
    }

    public void pushSrunSoket(SrunSocket sock) {
        if (sock != null) {
            synchronized (this) {
                // Sockets beyond the cap are closed instead of pooled; setNew(false) marks pooled
                // ones as reused for getResult.
                if (sockets.size() < sruns.getSocketMax()) {
                    sock.setNew(false);
                    sockets.push(sock);
                } else {
                    sock.close();
                }
            }
        }
    }

    /**
     * Caller must hold this object's lock; each socket gets a close frame before its connection is
     * closed.
     */
    private void removeSrunSoket() {
        while (!sockets.empty()) {
            SrunSocket sock = (SrunSocket) sockets.pop();
            sock.close();
        }
    }

    public void removeAll() {
        synchronized (this) {
            removeSrunSoket();
            // last_time is not updated here, so createSrunSoket refuses only until last_time plus
            // dead time.
            is_dead = true;
        }
    }

}
