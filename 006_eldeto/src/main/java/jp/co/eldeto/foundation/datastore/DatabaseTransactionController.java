package jp.co.eldeto.foundation.datastore;

import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

import jp.co.eldeto.foundation.database.DatabaseManager;

/**
 * jp.co.eldeto.foundation.database.DatabaseManagerを利用して、<br>
 * トランザクション制御を行う際にトランザクションの多重起動を防ぐためのクラス。<p>
 * 
 * DatabaseManagerはトランザクションの多重起動に対応していない。<br>
 * （既にトランザクション開始済みの状態で、SystemExceptionが送出される。）<br>
 * このクラスはトランザクションが多重起動しないようにDatabaseManagerの制御を行う。<p>
 * 
 * コンストラクタの時点で下記のいずれかを満たしていれば、beginTransaction()を行わず、<br>
 * commit()やrollback()も行われない。<br>
 * コンストラクタの時点で下記のいずれも満たしていなければ、beginTransaction(),commit(),rollback()全て<br>
 * 通常通り動作する。<p>
 * 
 * 【コンストラクタ時のトランザクション多重起動とみなす状態】<br>
 * ・既に、EJBコンテナレベルでトランザクション開始済み<br>
 * ・既に、DatabaseTransactionControllerでbeginTransactionされた状態<p>
 * 
 * また、以下の場合などが考えられます。<br>
 * ［case1 : 多重起動の時点でトランザクションをコントロールしないパターン］<br>
 * 通常通り利用→isAlreadyTransaction()を利用して、多重起動かどうかを判別して、多重起動でなければbeginTransaction()…<br>
 * ［case2 : 多重起動の時点でトランザクションの開始自体が不要なパターン］<br>
 * すぐisAlreadyTransaction()を利用して、多重起動かどうかを判別して、多重起動でなければbeginTransaction()…<p>
 * <h3>【使い方】</h3><pre><code>
 * // インスタンス生成時点でTrasnactionの多重起動を回避
 * DatabaseTransactionController dtc = new DatabaseTransactionController();
 * 
 * // 【パターン1】多重起動の場合に例外を吐かないようにするパターン
 * try {
 *     dtc.beginTransaction();
 *     // 処理
 *     dtc.commit();
 * } catch(Exception e) {
 *     dtc.rollback();
 * }
 * <p>
 * // 【パターン2】多重起動の場合に自前で処理を制御したいパターン
 * try {
 *     if(!dtc.isAlreadyTransaction()) dtc.beginTransaction();
 *     // 処理
 *     if(!dtc.isAlreadyTransaction()) dtc.commit();
 * } catch(Exception e) {
 *     if(!dtc.isAlreadyTransaction()) dtc.rollback();
 * }
 * </code></pre>
 * <font color="#FF0000">□注意</font><br>
 * インスタンス生成時にJNDIアクセスしていることに注意。<br>
 * 
 */
public class DatabaseTransactionController {
	
	/** 多重起動かどうか=すでにトランザクションが開始済みかどうかを保持しておく。 */
	private boolean isTransaction = false;
	
	/**
	 * コンストラクタ。<br>
	 * EJBコンテナまたはDatabaseTransactionControllerの系列処理の中で、既にトランザクション開始済みの場合、
	 * このcommitはトランザクション終了を行わない。<br>
	 * 
	 * @throws NamingException jndiの取得に失敗した場合
	 * @throws NotSupportedException Transaction多重起動されている場合
	 * @throws SystemException システムエラーなど
	 */
	public DatabaseTransactionController() throws NamingException, NotSupportedException, SystemException {
		// 最初の時点で多重起動を判定する。
		isTransaction = DatabaseManager.getInstance().isTransaction();
	}

	/**
	 * Transactionを開始する。<br>
	 * 多重起動の場合には、トランザクションを開始しない。<br>
	 * 
	 * @throws NamingException ディレクトリネーミングのエラー
	 * @throws NotSupportedException nested transaction が不許可な場合
	 * @throws SystemException システムエラーなど
	 */
	public void beginTransaction() throws NamingException, NotSupportedException, SystemException {
		// すでにトランザクションが開始済みなら何もしない。
		if (!isTransaction) DatabaseManager.getInstance().beginTransaction();
	}

	/**
	 * Transactionを終了する。
	 * 多重起動の場合は何もせず、Transactionの終了は最初にbeginTransaction()をする時点で<br>
	 * トランザクションを開始していたDatabaseTransactionControllerが行う。<br>
	 * 
	 * @throws NamingException ディレクトリネーミングのエラー
	 * @throws RollbackException トランザクションがロールバックされた場合
	 * @throws SystemException システムエラーなど
	 */
	public void commit() throws NamingException, IllegalStateException, SecurityException, RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException {
		// すでにトランザクションが開始済みなら何もしない。
		if (!isTransaction) DatabaseManager.getInstance().commit();
	}
	
	/**
	 * すでにトランザクション処理中かどうかを返す。<br>
	 * @return トランザクション処理の中でこのクラスがインスタンス生成されたかどうか。処理中ならtrue、未処理ならfalse。
	 */
	public boolean isAlreadyTransaction() {
		// This value is fixed when the instance is created. A transaction begun later through this
		// or another instance does not change it.
		return isTransaction;
	}

	/**
	 * Transactionをロールバックする。<br>
	 * 多重起動の場合は何もしない(最初にbeginTransaction()をする時点でトランザクションを開始していたDatabaseTransactionControllerが行う)
	 *
	 * @throws NamingException ディレクトリネーミングのエラー
	 * @throws SystemException システムエラーなど
	 */
	public void rollback() throws NamingException, IllegalStateException, SecurityException, SystemException {
		// すでにトランザクション処理中の場合は最初にbeginTransaction()をする時点でトランザクションを開始していたDatabaseTransactionControllerに
		// ロールバック処理を任せる。
		if (!isTransaction) DatabaseManager.getInstance().rollback();
	}
	
}
