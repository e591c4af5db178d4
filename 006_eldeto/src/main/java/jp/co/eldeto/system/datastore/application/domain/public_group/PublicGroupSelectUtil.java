package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 任意のグループのselect処理における、テーブル・カラムの情報をフィールドに持つユーティリティクラス
 */
public class PublicGroupSelectUtil {
	/** 任意のグループセットコード Column */
	public static final String COLUMN_PUBLIC_GROUP_SET_CD =
		TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
									  "PublicGroup",
									  "publicGroupSetCode");

	/** 任意のグループコード Column */
    public static final String COLUMN_PUBLIC_GROUP_CD =
        TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
                                      "PublicGroup",
                                      "publicGroupCode");

	/** 注釈 Column */
	public static final String COLUMN_NOTES =
		TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
									  "PublicGroup",
									  "notes");

	/** ソートキー Column */
	public static final String COLUMN_SORT_KEY =
		TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
									  "PublicGroup",
									  "sortKey");


	/** 任意のグループ名 Column */
	public static final String COLUMN_PUBLIC_GROUP_NAME =
		TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
									  "PublicGroup",
									  "name");

	/** 任意のグループ名（よみ） Column */
	public static final String COLUMN_PUBLIC_GROUP_NAME_SYLLABARY =
		TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
									  "PublicGroup",
									  "nameSyllabary");

	/** 任意のグループ名（英語） Column */
	public static final String COLUMN_PUBLIC_GROUP_NAME_ENG =
		TableConfigUtil.getColumnName("jp.co.melmelor.foundation.datastore.common",
									  "PublicGroup",
									  "nameEnglish");

	// フィルタに利用したいテーブル情報

	/** 任意のグループ Table  任意のグループ Entity に対するベーステーブル */
	public static final String TABLE_B =
		TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common",
										 "PublicGroup");

	/** 任意のグループ 任意のグループ Entity に対する終了可能テーブル */
	public static final String TABLE_T =
		TableConfigUtil.getTerminableTableName("jp.co.melmelor.foundation.datastore.common",
											   "PublicGroup");

	/** 任意のグループ 任意のグループ Entity に対する終了可能テーブルにおける 期間コードに対するカラム */
	public static final String COLUMN_TERM_CD_T =
		TableConfigUtil.getTerminableTableTermCd("jp.co.melmelor.foundation.datastore.common",
												 "PublicGroup");

	/** 任意のグループ 任意のグループ Entity に対する終了可能テーブルにおける 開始日に対するカラム */
	public static final String COLUMN_START_DATE =
		TableConfigUtil.getTerminableTableStartDate("jp.co.melmelor.foundation.datastore.common",
													"PublicGroup");

	/** 任意のグループ 任意のグループ Entity に対する終了可能テーブルにおける 終了日に対するカラム */
	public static final String COLUMN_END_DATE =
		TableConfigUtil.getTerminableTableEndDate("jp.co.melmelor.foundation.datastore.common",
												  "PublicGroup");

	/** 任意のグループ 任意のグループ Entity に対する終了可能国際化テーブル */
	public static final String TABLE_T_I =
		TableConfigUtil.getTerminableInternationalTableName("jp.co.melmelor.foundation.datastore.common",
															"PublicGroup");

	/** 任意のグループ 任意のグループ Entity に対する終了可能国際化テーブルにおける 期間コードに対するカラム */
	public static final String COLUMN_TERM_CD_T_I =
		TableConfigUtil.getTerminableInternationalTableTermCd("jp.co.melmelor.foundation.datastore.common",
															  "PublicGroup");

	/** 任意のグループ 任意のグループ Entity に対する終了可能国際化テーブルにおける ロケールIDに対するカラム */
	public static final String COLUMN_LOCALE_ID_T_I =
		TableConfigUtil.getTerminableInternationalTableLocaleId("jp.co.melmelor.foundation.datastore.common",
																"PublicGroup");
}
