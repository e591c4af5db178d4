/*
 * Keeps NumberRecord entries in the order they were added and drops each one once its recorded
 * time is older than the timeout. A single daemon thread does the dropping, and it is started
 * lazily. add appends under the list's lock and then makes sure that thread is running. The thread
 * sleeps until the head entry would expire, then removes expired entries from the head, stopping
 * at the first one still live. It ends when the list is empty, and the next add starts a new one.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.NumberRecord;

/**
 * 接続番号保持リスト
 *
 */
public class LimitedNumberList implements Runnable {

    /** タイムアウト間隔 */
    private long timeout;

    /** リスト */
    private LinkedList linkedList = new LinkedList();

    /** リストチェック用スレッド */
    private Thread inspectThread = null;

    /**
     * コンストラクタ
     *
     * @param timeout タイムアウト間隔
     */
    public LimitedNumberList(long timeout) {
        this.timeout = timeout;
    }

    /**
     * 追加します
     *
     * @param n 接続番号
     */
    public void add(NumberRecord n) {
        // The list itself is the lock shared with getFirst, currentCollection and the removal
        // sweep, so none of them sees a half-done change.
        synchronized (linkedList) {
            try {
                linkedList.add(n);
            } finally {
                // start runs in finally, so the inspector is started even if the append throws.
                start();
            }
        }
    }

    /**
     * リストの先頭を返します
     *
     * @return 先頭の接続番号
     */
    public NumberRecord getFirst() {
        synchronized (linkedList) {
            // LinkedList.getFirst throws NoSuchElementException when the list is empty.
            return (NumberRecord)linkedList.getFirst();
        }
    }

    /**
     * 現在のコレクションを返します
     *
     * @return 現在のコレクション
     */
    public Collection currentCollection() {
        synchronized (linkedList) {
            // Returns a snapshot copy, so callers can iterate without holding the lock; later adds
            // or removals do not show in it.
            return new ArrayList(linkedList);
        }
    }

    /**
     * リストチェックスレッドを開始します
     */
    private synchronized void start() {
        // This synchronizes on this object, not on the list, so concurrent adds start at most one
        // inspector.
        if (inspectThread == null) {
            inspectThread = new Thread(this);
            // Daemon, so a pending inspector never keeps the JVM running.
            inspectThread.setDaemon(true);
            inspectThread.start();
        }
    }

    /**
     * スレッドです
     * 定期的にリストを監視し、タイムアウトを過ぎているリクエストの接続番号を削除します
     */
    public void run() {
        try {
            while ((!linkedList.isEmpty())) {
                // Time until the head entry expires, e.g. record time 1000, timeout 500, now 1200
                // gives 300 ms.
                long sleepTime = ((NumberRecord)linkedList.getFirst()).getTime() + timeout - System.currentTimeMillis();
                try {
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    } else {
                        // The head is already expired, so pause briefly before sweeping.
                        Thread.sleep(100);
                    }
                } catch (InterruptedException ie) {
                    // An interrupt only cuts the wait short; the sweep still runs.
                    Thread.yield();
                }
                // Entries with a time strictly below this cutoff are removed; e.g. now 2200,
                // timeout 500 gives cutoff 1700, and a record stamped 1700 is kept.
                long millis = System.currentTimeMillis() - timeout;
                synchronized (linkedList) {
                    while (!linkedList.isEmpty()) {
                        NumberRecord record = (NumberRecord)linkedList.getFirst();
                        if (record.getTime() >= millis) {
                            // Stops at the first live entry, so expired entries behind it wait
                            // until everything before them expires.
                            break;
                        }
                        linkedList.remove(record);
                    }
                }
            }
        } catch (Throwable t) {
            Report.error.write("Runtime error: " + t.getMessage(), t);
        } finally {
            // Clearing the reference lets the next start() create a fresh inspector.
            inspectThread = null;
        }
    }
}
