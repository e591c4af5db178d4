package jp.co.eldeto.system.datastore.application.domain.private_group;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * <pre>
 * PrivateGroupAttachSelectUtilです。
 * PrivateGroupAttachから検索するための情報を提供します。
 * </pre>
 */
public class PrivateGroupAttachSelectUtil {

	/*************************************************************************
	 * private_group_attachの情報
	 *
	 *************************************************************************/

	/** オーナコード */
	public static final String COLUMN_OWNER_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "PrivateGroupAttach", "ownerCode");

	/** プライベートグループコード */
	public static final String COLUMN_PRIVATE_GROUP_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "PrivateGroupAttach", "privateGroupCode");

	/** ユーザコード */
	public static final String COLUMN_USER_CD = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "PrivateGroupAttach", "userCode");

	/** ソートキー */
	public static final String COLUMN_SORT_KEY = TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common", "PrivateGroupAttach", "sortKey");

	/** private_group_attachのテーブル名 */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "PrivateGroupAttach");

}
