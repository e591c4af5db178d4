package jp.co.eldeto.system.workflow.engine.database.dialect;

import java.util.List;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;

/**
 * SQL方言に関する設定
 * <ul>
 * <li>select文の結果の絞り込み方法をDBに合わせて変更したり
 * 文字列のバインドの方法をDBに合わせて変更したりする</li>
 * </ul>
 * 
 */
public interface IDialect {
	
	/**
	 * select文でレコード絞り込
	 * @param sql SQL
	 * @param start 開始位置
	 * @param length レコード数
	 * @return SQL
	 * @throws WorkflowDAOException
	 */
	String convertLimitSql(String sql, int start, int length) throws WorkflowDAOException;
	
	/**
	 * DBに合わせたLIKE句の抽出方法をSQLに変換して返す
	 * @return LIKE句の記述方法
	 * @throws WorkflowDAOException
	 */
	String getLikeSearchStr() throws WorkflowDAOException;
	
	/**
	 * DBに合わせたPrefixLikeの抽出方法をSQLに変換して返す
	 * @return PrefixLIKE句の記述方法
	 * @throws WorkflowDAOException
	 */
	String getPrefixLikeSearchStr() throws WorkflowDAOException;
	
	/**
	 * エスケープが必要な文字を格納 java List
	 * @return SQL文字列に指定する文字は、エスケープする文字のList
	 */
	List<String> getStrEscapeList();
	
	/**
	 * Timestamp型を返す
	 * ＊Timestamp型を特殊な型Timestampを持つDBに対応
	 * @return Timestamp型
	 * @throws WorkflowDAOException
	 */
	String getTimeStampDataType() throws WorkflowDAOException;

}
