package jp.co.eldeto.system.workflow.engine.database;

/**
 * <p>
 * データの更新系処理を定義。各テーブルに対して共通の処理内容はここに記載します。
 * </p>
 *
 */
public interface UpdateDAO {

	/**
	 * データを挿入します。
	 * @param dList 登録対象のモデル（値が設定されていること）
	 * @return 挿入した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int insert(final Object dList) throws WorkflowDAOException;

	/**
	 * データを更新します。
	 * @param dList 更新対象のモデル（値が設定されていること）
	 * @return 更新した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int update(final Object dList) throws WorkflowDAOException;

	/**
	 * データを削除します
	 * @param dList 削除対象のモデル（値が設定されていること）
	 * @return 削除した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int delete(final Object dList) throws WorkflowDAOException;

	/**
	 * データを削除します。
	 * @param dList 削除対象のモデル（値が設定されていること）
	 * @param isMainTable 本体テーブルの削除かどうか（true: 削除対象テーブルが本体テーブル, false:退避テーブル or ヒストリテーブル などの削除）
	 * @return 削除した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int delete(final Object dList, boolean isMainTable) throws WorkflowDAOException;

	/**
	 * データを挿入します。
	 * @param dList 登録対象のモデルリスト（値が設定されていること）
	 * @return 挿入した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int insert(final Object[] dList) throws WorkflowDAOException;

	/**
	 * データを更新します。
	 * @param dList 更新対象のモデルリスト（値が設定されていること）
	 * @return 更新した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int update(final Object[] dList) throws WorkflowDAOException;

	/**
	 * データを削除します
	 * @param dList 削除対象のモデルリスト（値が設定されていること）
	 * @return 削除した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int delete(final Object[] dList) throws WorkflowDAOException;

	/**
	 * データを削除します。
	 * @param dList 削除対象のモデルリスト（値が設定されていること）
	 * @param isMainTable 本体テーブルの削除かどうか（true: 削除対象テーブルが本体テーブル, false:退避テーブル or ヒストリテーブル などの削除）
	 * @return 削除した件数
	 * @throws WorkflowDAOException DBアクセスエラー。SQLExceptionをラップします。
	 */
	public int delete(final Object[] dList, boolean isMainTable) throws WorkflowDAOException;
}
