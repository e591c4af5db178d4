/*
 * Provides a named lock shared across servers, where callers that use the same id exclude each
 * other. Threads in this JVM that wait on the same id first line up in a shared Vector from
 * queueMap. Only the thread at the head of that Vector sends the acquire request through execute,
 * and action turns each request into a call on the LockMonitor for the id. Every id that is begun
 * is also recorded in a per-thread set, and optionally in a per-request set. This lets
 * releaseCurrentThread and releaseRequestScope force end() on whatever the caller still holds.
 */
package jp.co.eldeto.foundation.service.client.information;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.service.client.information.core.LockStatusMap;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * <p>
 * "Lock"クラスは、サーバースコープのロックを提供します。<br>
 * コンストラクタで指定するnameを比較し、同名の場合は排他的にロック／ロック解放の制御を行います。<br>
 * </p>
 */
public class Lock extends NetworkAgent implements Serializable {

	private static final String SERVICE_ID = "server.service.singleton.management";

	private static final Integer LOCK_START = Integer.valueOf(1);
	private static final Integer LOCK_END = Integer.valueOf(2);
	private static final Integer LOCK_LOCKED = Integer.valueOf(4);

	/**
	 * ロック待ちを順番に制御し易くするためのキュー
	 */
	private static final Map queueMap = new HashMap();

	/**
	 * ロックの有効時間[ミリ秒]
	 */
	private static final long lockTimeout = Math.max(Registry.instance().longValue("intra-mart/platform/network/timeout", 20) >> 1, 1) * 1000;

	/**
	 * 待ち列のポーリング間隔[ミリ秒]（動的に変化）
	 */
	private static volatile long queueTime = 1000;

	/**
	 * このオブジェクトのID
	 */
	private String id;

	/**
	 * ロック待ちを順番に制御し易くするためのCategory用キュー
	 */
	private transient List categoryQueue;

	/**
	 * 指定のIDを識別名としてロックを生成します。
	 */
	public Lock(String id) throws NullPointerException {
		if (id != null) {
			this.id = id;

			synchronized (queueMap) {
				// Looks up and, when absent, creates the Vector in one synchronized step, so two
				// constructors for the same id can never end up with different queues.
				if (null == (categoryQueue = (List)queueMap.get(id))) {
					queueMap.put(id, categoryQueue = new Vector());
				}
			}
		} else {
			throw new NullPointerException("id is null.");
		}
	}

	/**
	 * サービスへのTCP接続を取得します。<br>
	 * このメソッドを実装することにより、プロトコルを意識することなく通信を行うことが出来ます。
	 * @return TCP接続
     * @throws IOException TCP接続に失敗した場合
	 */
	protected SocketConnection connection() throws IOException {
		ServerNetworkDistributor par = ServerNetworkDistributor.instance();
		if (par.isActive(SERVICE_ID)){
			return par.getServiceConnector(SERVICE_ID).connection();
		}
		throw new IllegalStateException(new ServiceProfile(SERVICE_ID).getName() + " not found.");
	}

	public String getName() {
		return this.id;
	}

	/**
	 * ロックの開始（ロック解除が可能になるまで待ちます）
	 */
	public void begin() throws IOException {
		// The id is recorded before waiting, so releaseCurrentThread can still end it. It is
		// removed again only if an IOException escapes.
		addLockIdToCurrentThread(id);

		long startTime = System.currentTimeMillis();
		final Thread thread = Thread.currentThread();
		categoryQueue.add(thread);
		try {
			try {
				// Waiters poll at queueTime intervals. An interrupt from the thread leaving the
				// head wakes the next one early, and the interrupt is absorbed instead of
				// propagated.
				while (categoryQueue.get(0) != thread) {
					try {
						Thread.sleep(queueTime);
					} catch (InterruptedException ie) {
						Thread.yield();
					}
				}

				// action answers a Long argument by calling LockMonitor.begin with that timeout,
				// so this keeps retrying in lockTimeout slices until the monitor reports success.
				while (!((Boolean)execute(new Long(lockTimeout))).booleanValue()) {
					Thread.yield();
				}
			} catch (IOException ioe) {
				removeLockIdFromCurrentThread(id);

				throw ioe;
			}
		} finally {
			// Runs on success and on failure: the thread leaves the queue once it holds the lock
			// or gives up. It then interrupts the first live waiter, dropping dead threads ahead
			// of it. An empty queue makes get(0) throw, which the catch ignores.
			categoryQueue.remove(thread);
			try {
				Thread next = (Thread)categoryQueue.get(0);
				while (!next.isAlive()) {
					categoryQueue.remove(next);
					next = (Thread)categoryQueue.get(0);
				}

				next.interrupt();
			} catch (Exception ex) {
				Thread.yield();
			} finally {
				queueTime = Math.max((queueTime + (System.currentTimeMillis() - startTime)) >> 1, 1000);
			}
		}
	}

	/**
	 * ロックの開始（ticket時間経過してもロック解除されない場合は中止します）
	 * @return ロックに成功した場合はtrue
	 */
	public boolean begin(long ticket) throws IOException {
		// ticket is in seconds. Zero or a negative value falls back to the unbounded begin() and
		// always reports true.
		if (ticket > 0) {
			addLockIdToCurrentThread(id);
		} else {
			begin();

			return true;
		}

		ticket *= 1000;
		long startTime = System.currentTimeMillis();
		long limitTime = startTime + ticket;

		final Thread thread = Thread.currentThread();
		categoryQueue.add(thread);
		try {
			try {
				while (categoryQueue.get(0) != thread) {
					// Sleeps no longer than the remaining budget. Once the deadline passes while
					// still not at the head of the queue, the method gives up with false.
					final long sleepTime = Math.min(queueTime, limitTime - System.currentTimeMillis());

					if (sleepTime > 0) {
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException ie) {
							Thread.yield();
						}
					} else {
						return false;
					}
				}

				long margin = limitTime - System.currentTimeMillis();
				// The remaining budget is split into requests of at most lockTimeout each. With
				// ticket 30 and lockTimeout 10000, three failed 10000 ms attempts exhaust the
				// margin and return false. The margin shrinks by the requested slice, not by
				// measured time.
				while (margin > 0) {
					final long directedTimeout = Math.min(margin, lockTimeout);

					if (((Boolean)execute(new Long(directedTimeout))).booleanValue()) {
						return true;
					} else {
						margin -= directedTimeout;
					}
				}

				return false;
			} catch (IOException ioe) {
				removeLockIdFromCurrentThread(id);

				throw ioe;
			}
		} finally {
			categoryQueue.remove(thread);
			try {
				Thread next = (Thread)categoryQueue.get(0);
				while (!next.isAlive()) {
					categoryQueue.remove(next);
					next = (Thread)categoryQueue.get(0);
				}
				next.interrupt();
			} catch (Exception ex) {
				Thread.yield();
			} finally {
				queueTime = Math.max((queueTime + (System.currentTimeMillis() - startTime)) >> 1, 1000);
			}
		}
	}

	/**
	 * ロックの開始（ロック解除が可能になるまで待ちます）
	 * ロックの開始後、begin()メソッドを直接呼び出したリクエスト終了時に自動ロック解除を行います。
	 */
	public void beginRequestScope() throws IOException {
		// The id is put in the request set before begin(), and taken out again only if begin()
		// fails with an IOException.
		addLockIdToCurrentRequest(id);
		try {
			begin();
		} catch (IOException ioe) {
			removeLockIdFromCurrentRequest(id);

			throw ioe;
		}
	}

	/**
	 * ロックの開始（ticket時間経過してもロック解除されない場合は中止します）
	 * ロックの開始後、begin()メソッドを直接呼び出したリクエスト終了時に自動ロック解除を行います。
	 * @return ロックに成功した場合はtrue
	 */
	public boolean beginRequestScope(long ticket) throws IOException {
		boolean result = begin(ticket);
		if (result) {
			addLockIdToCurrentRequest(id);
		}

		return result;
	}

	/**
	 * ロックの停止
	 * @return ロックを解除したのが自身の場合はtrue
	 */
	public boolean end() throws IOException {
		try {
			// The finally clears the id from both scope sets even when the request throws, so a
			// failed end() is not retried by the release methods.
			return ((Boolean)execute(LOCK_END)).booleanValue();
		} finally {
			removeLockIdFromCurrentThread(id);
			removeLockIdFromCurrentRequest(id);
		}
	}

	/**
	 * ロック中かどうかを判定します。
	 * @return ロック中はtrue
	 */
	public boolean isLocked() throws IOException {
		return ((Boolean)execute(LOCK_LOCKED)).booleanValue();
	}

	/**
	 * Handles requests on the lock service side. Integer arguments select start, end or
	 * locked-query on the monitor for this id; any other argument is cast to Long and used as the
	 * begin timeout. An unknown id reports an error for Integer commands and yields FALSE.
	 */
	public Object action(final Object args) {
		final LockStatusMap.LockMonitor item = LockStatusMap.instance().entry(id);
		if (args instanceof Integer) {
			if (item != null) {
				if (LOCK_START.equals(args)) {
					item.begin();

					return Boolean.TRUE;
				} else if (LOCK_END.equals(args)) {
					return new Boolean(item.end());
				} else if (LOCK_LOCKED.equals(args)) {
					return new Boolean(item.isValid());
				}
			} else {
				Report.error.write("Lock error: " + id + " is unsupported.");
			}
		} else {
			if (item != null) {
				return new Boolean(item.begin(((Long)args).longValue()));
			}
		}

		return Boolean.FALSE;
	}

	/**
	 * スレッドスコープに保持されたLock ID
	 */
	private static ThreadLocal CURRENT_THREAD_LOCK_ID = new ThreadLocal();

	/**
	 * 現在スレッドに対して保持されているスレッドスコープとも対されたlockを全て解除する <br>
	 * 注意：begin直後にスレッドIDは保持されるので必ずend()すること
	 */
	public synchronized static List releaseCurrentThread() {
		// Ends every lock id this thread recorded. It returns null when nothing is recorded,
		// otherwise the ids whose end() failed.
		return releaseLocksExistInLockIdSet(CURRENT_THREAD_LOCK_ID);
	}

	/**
	 * スレッドに保持されたLock IDのスコープを保存
	 */
	private static void addLockIdToCurrentThread(String lockId) {
		addLockIdToLockIdSet(CURRENT_THREAD_LOCK_ID, lockId);
	}

	/**
	 * スレッドに保持されたLock IDのスコープを解除
	 */
	private static void removeLockIdFromCurrentThread(String lockId) {
		removeLockIdFromLockIdSet(CURRENT_THREAD_LOCK_ID, lockId);
	}

	/**
	 * リクエストスコープに保持されたLock ID
	 */
	private static ThreadLocal CURRENT_REQUEST_LOCK_ID = new ThreadLocal();

	/**
	 * 開始されたlockをリクエストスコープで開放する <br>
	 * Interceptor内でのみこのメソッドを呼び出すこと
	 */
	public synchronized static List releaseRequestScope() {
		// Same as releaseCurrentThread but for ids recorded by beginRequestScope.
		return releaseLocksExistInLockIdSet(CURRENT_REQUEST_LOCK_ID);
	}

	/**
	 * リクエストスコープに保持されたLock IDのスコープを保存
	 */
	private static void addLockIdToCurrentRequest(String lockId) {
		addLockIdToLockIdSet(CURRENT_REQUEST_LOCK_ID, lockId);
	}

	/**
	 * リクエストに保持されたLock IDのスコープを解除
	 */
	private static void removeLockIdFromCurrentRequest(String lockId) {
		removeLockIdFromLockIdSet(CURRENT_REQUEST_LOCK_ID, lockId);
	}

	/**
	 * lockIdSetに存在するlockを強制的に開放する
	 * @param threadLoacl4lockIdSet
	 * @return 開放に失敗したlockIdのリスト
	 */
	private static List releaseLocksExistInLockIdSet(ThreadLocal threadLoacl4lockIdSet) {
		//未登録なら何もせず戻る
		if (threadLoacl4lockIdSet.get() == null) {
			// A missing or empty set yields null, not an empty list; callers must handle both.
			return null;
		}
		if(((Set)threadLoacl4lockIdSet.get()).isEmpty()){
			return null;
		}
		List releaseErrorLockIds = new ArrayList();
		// The ids are copied to an array first, because end() removes each id from this same set
		// while the loop runs.
		Object[] copyOfLockIds = ((Set)threadLoacl4lockIdSet.get()).toArray();
		for (int idx = 0; idx < copyOfLockIds.length; idx++) {
			String lockId = (String)copyOfLockIds[idx];
			boolean result = false;
			try {
				// A new Lock with the same id joins the same shared queue. An IOException is
				// treated like a false result, so the id is reported as not released.
				result = new Lock(lockId).end();
			} catch (IOException e) {
			}
			if (!result) {
				releaseErrorLockIds.add(lockId);
			}
		}
		return releaseErrorLockIds;
	}

	/**
	 * ThreadLocalで保持されているLockIdスコープ用Setに登録する
	 * @param threadLoacl4lockIdSet
	 * @param lockId
	 */
	private static void addLockIdToLockIdSet(ThreadLocal threadLoacl4lockIdSet, String lockId) {
		Set lockIdSet = getLockIdSet(threadLoacl4lockIdSet);
		lockIdSet.add(lockId);
		// Storing the set back matters when getLockIdSet had just created it, because the new set
		// is not yet in the ThreadLocal.
		threadLoacl4lockIdSet.set(lockIdSet);
	}

	/**
	 * ThreadLocalで保持されているLockId用Setから削除する
	 * @param threadLoacl4lockIdSet
	 * @param lockId
	 */
	private static void removeLockIdFromLockIdSet(ThreadLocal threadLoacl4lockIdSet, String lockId) {
		Set lockIdSet = getLockIdSet(threadLoacl4lockIdSet);
		lockIdSet.remove(lockId);
		threadLoacl4lockIdSet.set(lockIdSet);
	}

	/**
	 * ThreadLocalで保持されているLockId用Setを取得する
	 * @param threadLoacl4lockIdSet
	 * @return ThreadLocalで保持されているLockId用Set
	 */
	private static Set getLockIdSet(ThreadLocal threadLoacl4lockIdSet) {
		Set lockIdSet = null;
		if (threadLoacl4lockIdSet.get() == null) {
			// On first use a synchronized HashSet is created but not stored. The add and remove
			// helpers store it.
			lockIdSet = Collections.synchronizedSet(new HashSet());
		} else {
			lockIdSet = (Set)threadLoacl4lockIdSet.get();
		}
		return lockIdSet;
	}
}
