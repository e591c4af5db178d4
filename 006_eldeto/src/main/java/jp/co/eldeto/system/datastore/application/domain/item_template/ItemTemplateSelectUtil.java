package jp.co.eldeto.system.datastore.application.domain.item_template;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * ItemTemplateSelect時に利用するテーブル/カラム名を保持するクラスです。
 */
public class ItemTemplateSelectUtil {
	// カラムの定義
	/** テンプレートコード */
	public static final String COLUMN_TEMPLATE_CD = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "ItemTemplate", "templateCode" );
	/** テンプレート名 */
	public static final String COLUMN_TEMPLATE_NAME = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "ItemTemplate", "templateName" );
	/** メモ */
	public static final String COLUMN_NOTES = TableConfigUtil.getColumnName(
		"jp.co.melmelor.foundation.datastore.common", "ItemTemplate", "notes" );
	
	//　テーブルの定義
	/** テーブル：B */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName( 
		"jp.co.melmelor.foundation.datastore.common", "ItemTemplate" );
}
