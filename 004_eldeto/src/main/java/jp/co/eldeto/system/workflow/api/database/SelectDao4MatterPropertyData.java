/*
 * Reads the matter property master using SQL built from named fragments fetched with getSQLString,
 * then maps the rows into MatterPropertyDataModel arrays or reads a single count from the first
 * column. Every public method follows the same sequence: assemble the SQL text, obtain a
 * connection, prepare, bind values in exactly the order their placeholders were appended, execute,
 * convert, and in finally close the result set and statement. The connection is closed only in
 * server mode. getMatterPropertyDataList and getMatterPropertyDataListCount build identical filter
 * clauses and bind identical values, so a change to one must be copied to the other for counts to
 * match list results. The class holds no fields, so calls do not affect one another.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.code.ColumnType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.MatterPropertySearchCondition;
import jp.co.eldeto.foundation.workflow.code.MatterPropertyType;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * ワークフローDB接続オブジェクト<br>
 * 申請共通設定(プロパティ) 取得時用 DAO.<br>
 * <br>
 *
 * @see WorkflowDAOBase ワークフローDAO 抽象オブジェクト
 */
public class SelectDao4MatterPropertyData extends WorkflowDAOBase {

	/**
	 * コンストラクタ.<br>
	 *
	 * @param loginGroupId ログイングループID
	 */
	public SelectDao4MatterPropertyData(String loginGroupId) {
		// The login group ID is only passed to the base class; every query below relies on that
		// base for its connection, SQL fragments, database type and result mapping.
		super(loginGroupId);
	}



	/**
	 *
	 *     申請共通設定キー名に対応付く申請共通設定データを全て取得.<br>
	 *     全言語の行をリスト化<br>
	 * <br>
	 * @param matterPropertyKey 申請共通設定キー名
	 *
	 * @return 申請共通設定データ結果配列（0件の場合、サイズが0の配列が返ります）
	 * @throws WorkflowDAOException 検索に失敗時
	 */
	public MatterPropertyDataModel[] getMatterPropertyData(String matterPropertyKey)
			throws WorkflowDAOException {

		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Fragments are concatenated as written, so the single spaces between them keep the
		// clauses apart. where.m.property.key.1 carries the one placeholder bound to the key
		// below, and no locale fragment is added, so rows for every locale of the key are
		// returned.
		sql.append(super.getSQLString("select.m.property.key"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.property.key"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.property.key.1"));



		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection		 conn = null;
		// Declared before the try and kept null so the finally block can release whatever was
		// opened before a failure. If getConnection or prepareStatement throws, the later objects
		// are still null when handed to the close helpers.
		PreparedStatement stmt = null;
		ResultSet   resultSet  = null;

		// 処理
		int index = 1;
		// Everything that can throw SQLException sits inside this try, so the finally block runs
		// for every outcome, including the normal return.
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(sql.toString());

			// 値を設定
			stmt.setString(1, matterPropertyKey);
			// sql実行
			resultSet = stmt.executeQuery();

			// ---------------------------------------------------------------------------------------
			// 検索結果を業務オブジェクト化
			// ---------------------------------------------------------------------------------------
			return super.createResultObject(resultSet, MatterPropertyDataModel.class);

		// エラー処理
		} catch (SQLException e) {
			// Any SQLException raised inside the try is rethrown as WorkflowDAOException with the
			// original as its cause, so callers never see a raw SQLException.
			throw new WorkflowDAOException("IMW.SRV.ERR.1200", e);

		// 開放処理
		} finally {
			// The result set is closed before the statement that produced it, on success and on
			// failure alike.
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				// Outside server mode the connection obtained above stays open after this method
				// returns.
				super.closeConnection(conn);
			}
		}
	}



	/**
	 *
	 *     申請共通設定名と言語キーに対応付く申請共通設定データを取得.<br>
	 *     検索結果が0件の場合、nullを返す.<br>
	 * <br>
	 * @param matterPropertyKey 申請共通設定キー名
	 * @param localeId 言語ID
	 * @return 申請共通設定データ結果
	 *         検索結果0件：戻り値：null
	 * @throws WorkflowDAOException 検索に失敗時
	 */
	public MatterPropertyDataModel getMatterPropertyDataWithLocale(
			String matterPropertyKey,String localeId)
			throws WorkflowDAOException {

		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// This is the same base query as getMatterPropertyData plus where.m.property.key.2, which
		// narrows the result to one locale. The key placeholder comes from key.1 and the locale
		// placeholder from key.2, in that order.
		sql.append(super.getSQLString("select.m.property.key"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.property.key"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.property.key.1"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.property.key.2"));



		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection		 conn = null;
		PreparedStatement stmt = null;
		ResultSet   resultSet  = null;

		// 処理
		int index = 1;
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(sql.toString());

			// 値を設定
			stmt.setString(index++, matterPropertyKey);
			// The locale is bound second to match the fragment order; swapping the two setString
			// calls would put each value into the other's placeholder. Only the first mapped row
			// is returned and any further rows are dropped, while zero rows yields null rather
			// than an empty array.
			stmt.setString(index++, localeId);

			// sql実行
			resultSet = stmt.executeQuery();

			// ---------------------------------------------------------------------------------------
			// 検索結果を業務オブジェクト化
			// ---------------------------------------------------------------------------------------
			MatterPropertyDataModel[] models =
					super.createResultObject(resultSet, MatterPropertyDataModel.class);

			// 検索結果0件の場合はnullを返す
			return models.length == 0 ? null : models[0];


		// エラー処理
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1200", e);

		// 開放処理
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}




	/**
	 *
	 *     申請共通設定名に対応付く申請共通設定データ件数を取得.<br>
	 *     全言語の件数を取得<br>
	 * <br>
	 * @param matterPropertyKey 申請共通設定キー名
	 *
	 * @return 申請共通設定データ件数
	 * @throws WorkflowDAOException 検索に失敗時
	 */
	public int getMatterPropertyDataCount(String matterPropertyKey)
			throws WorkflowDAOException {
		// Passing null drops the locale filter, so this counts rows across all locales for the
		// key; an empty locale string gives the same result.
		return this.getMatterPropertyDataCountWithLocale(matterPropertyKey, null);
	}



	/**
	 *
	 *     申請共通設定名と言語IDに対応付く申請共通設定データ件数を取得.<br>
	 *     localeIdがnullの場合は、全言語の件数を取得<br>
	 * <br>
	 * @param matterPropertyKey 申請共通設定キー名
	 * @param localeId 言語ID
	 *
	 * @return 申請共通設定データ件数
	 * @throws WorkflowDAOException 検索に失敗時
	 */
	public int getMatterPropertyDataCountWithLocale(
			String matterPropertyKey,String localeId)
			throws WorkflowDAOException {

		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// count.1 is put in front of the ordinary row query and count.2 after its where clause, so
		// the count is taken over the same select, from and where fragments that
		// getMatterPropertyData and getMatterPropertyDataWithLocale use.
		sql.append(super.getSQLString("select.m.property.key.count.1"));
		sql.append(super.getSQLString("select.m.property.key"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.property.key"));
		sql.append(" ");
		sql.append(super.getSQLString("where.m.property.key.1"));

		// 言語IDを設定されている場合は、絞り込み
		if (localeId != null && localeId.isEmpty() == false) {
			// A null or empty locale adds no locale fragment. This check must match the one before
			// binding, because placeholders and bound values have to agree in number. For example,
			// localeId "ja" gives two parameters, key then locale, while null or "" gives only the
			// key.
			sql.append(" ");
			sql.append(super.getSQLString("where.m.property.key.2"));
		}

		// count.2 goes after every optional filter, so the locale filter, when present, sits
		// between the two count fragments.
		sql.append(super.getSQLString("select.m.property.key.count.2"));


		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection		 conn = null;
		PreparedStatement stmt = null;
		ResultSet   resultSet  = null;

		// 処理
		int index = 1;
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(sql.toString());

			// 値を設定
			stmt.setString(index++, matterPropertyKey);

			// localeIdが設定されている場合(null以外の場合)は、値を設定
			if (localeId != null && localeId.isEmpty() == false) {
				// Mirrors the condition used when building the SQL, so a second parameter exists
				// exactly when where.m.property.key.2 was appended.
				stmt.setString(index++, localeId);
			}

			// sql実行
			resultSet = stmt.executeQuery();

			// ---------------------------------------------------------------------------------------
			// 検索件数の取得
			// ---------------------------------------------------------------------------------------
			int cnt = 0;
			// Only the first column of the first row is read; if the query returns no row the
			// method returns 0.
			if (resultSet.next()) {
				cnt = resultSet.getInt(1);
			}

			return cnt;

		// エラー処理
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1200", e);

		// 開放処理
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}




	/**
	 *
	 *     申請共通設定情報ﾘｽﾄ取得.<br>
	 * <br>
	 * @param matterPropertyDataSearchConditionInfo
	 *                申請共通設定マスタデータ検索条件
	 * @param matterPropertyDataSearchConditionInfo.getMatterPropertyType()
	 *                申請共通設定の種別
	 * @param matterPropertyDataSearchConditionInfo.getLikeSearchCondition()
	 *                like検索の対象項目
	 * @param matterPropertyDataSearchConditionInfo.getLikeSearchValue()
	 *                like検索で使用する文字列nullの場合は、指定しない
	 * @param matterPropertyDataSearchConditionInfo.getOffset()
	 *                表示初期位置
	 * @param matterPropertyDataSearchConditionInfo.getCount()
	 *                取得最大件数
	 * @param matterPropertyDataSearchConditionInfo.getOrderByString()
	 *                ソート指定
	 *
	 * @return 申請共通設定データ結果配列（0件の場合、サイズが0の配列が返ります）
	 * @throws WorkflowDAOException 検索に失敗時
	 */
	public MatterPropertyDataModel[]
			getMatterPropertyDataList(
			MatterPropertyDataSearchConditionInfo matterPropertyDataSearchConditionInfo)
		throws WorkflowDAOException {

		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();
		// Holds the final text after convertLimitSql applies paging with the offset and count;
		// this, not sql, is what gets prepared.
		String query = "";


		// ---------------------------------------------------------------------------------------
		// where句使用値格納
		// ---------------------------------------------------------------------------------------
		// like検索で使用する文字列nullの場合は、指定しない
		String wLikeSearchCondition =
				matterPropertyDataSearchConditionInfo.getLikeSearchCondition();
		// The three filter values are read once and reused both when choosing fragments and when
		// binding, so both passes test the same inputs.
		String wLikeSearchValue =
				matterPropertyDataSearchConditionInfo.getLikeSearchValue();
		String wMatterPropertyType =
				matterPropertyDataSearchConditionInfo.getMatterPropertyType();


		// ---------------------------------------------------------------------------------------
		// select句作成
		// ---------------------------------------------------------------------------------------
		sql.append(super.getSQLString("select.m.property.key"));


		// ---------------------------------------------------------------------------------------
		// from句使用
		// ---------------------------------------------------------------------------------------
		sql.append(" ");
		sql.append(super.getSQLString("from.m.property.key"));


		// ---------------------------------------------------------------------------------------
		// where句使用
		// ---------------------------------------------------------------------------------------
		sql.append(" ");
		// With a locale ID, where.m.property.key.list.1 is used and its placeholder takes the
		// first bound value. Without one, the locale-is-not-null fragment is used instead and
		// takes no value.
		String wLocaleId = matterPropertyDataSearchConditionInfo.getLocaleId();

		//表示ロケールIDが未指定の場合、ロケールが設定されているもののみ取得
		if (wLocaleId != null && wLocaleId.isEmpty() == false) {
			sql.append(super.getSQLString("where.m.property.key.list.1"));
		} else {
			sql.append(super.getSQLString("where.m.property.key.list.locale.is.not.null"));
		}

		//検索条件が指定されている場合、検索対象項目で絞り込み
		if (wLikeSearchCondition != null && wLikeSearchCondition.isEmpty() == false
			&& wLikeSearchValue != null && wLikeSearchValue.isEmpty() == false) {

			// The like filter applies only when both the target item and the search value are
			// non-empty. The target is matched against the toString of the
			// MatterPropertySearchCondition constants: Key selects list.2, Nm list.3 and Nt
			// list.4. Each branch takes one bound value, the escaped search text.
			if (MatterPropertySearchCondition.propertySrcCond_Key
				.toString().equals(wLikeSearchCondition)) {
				// 申請共通設定キーで取得
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.2"));
				sql.append(" ");
				// The trailing like-search text comes from the dialect for the database type
				// reported by getDbType, so it varies with the database in use.
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else if (MatterPropertySearchCondition.propertySrcCond_Nm
					.toString().equals(wLikeSearchCondition)) {
				// 申請共通設定名で取得
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.3"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else if (MatterPropertySearchCondition.propertySrcCond_Nt
					.toString().equals(wLikeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.4"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else {
				// An unrecognised search target fails here, before any connection is opened, so
				// nothing needs closing; no cause is attached to this exception.
				throw new WorkflowDAOException("IMW.SRV.ERR.1200");
			}
		}

		// 申請共通設定種別による絞り込み
		if (wMatterPropertyType != null && wMatterPropertyType.isEmpty() == false) {
			// The type only picks which fragment to append: List gives list.5, Mail list.6, Rule
			// list.7 and ImBox list.8. Whichever is chosen takes one bound value, and that value
			// is always the enabled flag bound later, never the type string itself.
			if (MatterPropertyType.propertyTyp_List
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.5"));

			} else if (MatterPropertyType.propertyTyp_Mail
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.6"));

			} else if (MatterPropertyType.propertyTyp_Rule
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.7"));

			} else if (MatterPropertyType.propertyTyp_ImBox
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.8"));

			} else {
				// Any other non-empty type is rejected before SQL runs, using the same message
				// code as an SQL failure.
				throw new WorkflowDAOException("IMW.SRV.ERR.1200");
			}
		}


		// ---------------------------------------------------------------------------------------
		// order by句使用
		// ---------------------------------------------------------------------------------------
		sql.append(matterPropertyDataSearchConditionInfo.getOrderByString());

		// ---------------------------------------------------------------------------------------
		// 取得範囲の指定
		// ---------------------------------------------------------------------------------------
		query = super.convertLimitSql(
				sql.toString(),
				matterPropertyDataSearchConditionInfo.getOffset(),
				matterPropertyDataSearchConditionInfo.getCount());


		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection		 conn = null;
		// Resources are acquired only after the whole query text and paging are settled, so the
		// validation exceptions above never leave a connection open.
		PreparedStatement stmt = null;
		ResultSet   resultSet  = null;

		// index advances over the placeholders in the order their fragments were appended: locale,
		// then like value, then enabled flag. For example, locale "ja", target Key, value "abc"
		// and type Mail bind 1 = "ja", 2 = escaped "abc", 3 = Enable. With no locale, the same
		// search binds 1 = escaped "abc", 2 = Enable.
		int index = 1;
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(query);

			// ---------------------------------------------------------------------------------------
			// 使用値格納
			// ---------------------------------------------------------------------------------------
			// 表示ロケールIDが指定されている場合
			if (wLocaleId != null && wLocaleId.isEmpty() == false) {
				stmt.setString(index++, wLocaleId);
			}

			// 検索条件指定部分
			if (wLikeSearchCondition != null && wLikeSearchCondition.isEmpty() == false
				&& wLikeSearchValue != null && wLikeSearchValue.isEmpty() == false) {

				// like検索用のエスケープ処理
				wLikeSearchValue = super.getEscapedValue(wLikeSearchValue);
				// The value is escaped only here, just before binding, and this code adds no
				// wildcard characters around it.
				stmt.setString(index++, wLikeSearchValue);
			}

			// 種別指定部分
			if (wMatterPropertyType != null && wMatterPropertyType.isEmpty() == false) {
				// FlagStatus.Enable is bound for every accepted type, because the type was already
				// expressed by the fragment choice.
				stmt.setString(index++, FlagStatus.Enable.toString());
			}


			// sql実行
			resultSet = stmt.executeQuery();

			// ---------------------------------------------------------------------------------------
			// 検索結果を業務オブジェクト化
			// ---------------------------------------------------------------------------------------
			return super.createResultObject(resultSet, MatterPropertyDataModel.class);

		// エラー処理
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1200", e);

		// 開放処理
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}



	/**
	 *
	 *     申請共通設定情報ﾘｽﾄ件数取得.<br>
	 * <br>
	 * @param matterPropertyDataSearchConditionInfo
	 *                申請共通設定マスタデータ検索条件
	 * @param matterPropertyDataSearchConditionInfo.getMatterPropertyType()
	 *                申請共通設定の種別
	 * @param matterPropertyDataSearchConditionInfo.getLikeSearchCondition()
	 *                like検索の対象項目
	 * @param matterPropertyDataSearchConditionInfo.getLikeSearchValue()
	 *                like検索で使用する文字列nullの場合は、指定しない
	 *
	 * @return 申請共通設定データ件数
	 * @throws WorkflowDAOException 検索に失敗時
	 */
	public int getMatterPropertyDataListCount(
			MatterPropertyDataSearchConditionInfo matterPropertyDataSearchConditionInfo)
		throws WorkflowDAOException {

		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();


		// ---------------------------------------------------------------------------------------
		// where句使用値格納
		// ---------------------------------------------------------------------------------------
		// like検索で使用する文字列nullの場合は、指定しない
		String wLikeSearchCondition =
				matterPropertyDataSearchConditionInfo.getLikeSearchCondition();
		// These are the same filter inputs as getMatterPropertyDataList. This method builds the
		// same select, from and where fragments but wraps them in count.1 and count.2 and applies
		// no ordering or paging, so the count covers all matching rows rather than one page.
		String wLikeSearchValue =
				matterPropertyDataSearchConditionInfo.getLikeSearchValue();
		String wMatterPropertyType =
				matterPropertyDataSearchConditionInfo.getMatterPropertyType();


		// ---------------------------------------------------------------------------------------
		// select句作成
		// ---------------------------------------------------------------------------------------
		sql.append(super.getSQLString("select.m.property.key.count.1"));
		sql.append(super.getSQLString("select.m.property.key"));


		// ---------------------------------------------------------------------------------------
		// from句使用
		// ---------------------------------------------------------------------------------------
		sql.append(" ");
		sql.append(super.getSQLString("from.m.property.key"));


		// ---------------------------------------------------------------------------------------
		// where句使用
		// ---------------------------------------------------------------------------------------
		sql.append(" ");
		String wLocaleId = matterPropertyDataSearchConditionInfo.getLocaleId();

		//表示ロケールIDが未指定の場合、ロケールが設定されているもののみ取得
		if (wLocaleId != null && wLocaleId.isEmpty() == false) {
			// Locale handling must stay identical to getMatterPropertyDataList, both in the
			// fragment chosen and in whether a value is bound first.
			sql.append(super.getSQLString("where.m.property.key.list.1"));
		} else {
			sql.append(super.getSQLString("where.m.property.key.list.locale.is.not.null"));
		}

		//検索条件が指定されている場合、検索対象項目で絞り込み
		if (wLikeSearchCondition != null && wLikeSearchCondition.isEmpty() == false
			&& wLikeSearchValue != null && wLikeSearchValue.isEmpty() == false) {

			// The search target mapping is the same as in the list query (Key list.2, Nm list.3,
			// Nt list.4); keeping the branches equal is what makes this count agree with the paged
			// list.
			if (MatterPropertySearchCondition.propertySrcCond_Key
				.toString().equals(wLikeSearchCondition)) {
				// 申請共通設定キーで取得
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.2"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else if (MatterPropertySearchCondition.propertySrcCond_Nm
					.toString().equals(wLikeSearchCondition)) {
				// 申請共通設定名で取得
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.3"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			} else if (MatterPropertySearchCondition.propertySrcCond_Nt
					.toString().equals(wLikeSearchCondition)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.4"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

			}  else {
				// A rejected target raises code 1200 here, while SQL failures in this method raise
				// 1201.
				throw new WorkflowDAOException("IMW.SRV.ERR.1200");
			}
		}

		// 申請共通設定種別による絞り込み
		if (wMatterPropertyType != null && wMatterPropertyType.isEmpty() == false) {
			// The type filter mirrors the list query; each chosen fragment takes the enabled flag
			// as its one value.
			if (MatterPropertyType.propertyTyp_List
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.5"));

			} else if (MatterPropertyType.propertyTyp_Mail
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.6"));

			} else if (MatterPropertyType.propertyTyp_Rule
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.7"));

			} else if (MatterPropertyType.propertyTyp_ImBox
					.toString().equals(wMatterPropertyType)) {
				sql.append(" ");
				sql.append(super.getSQLString("where.m.property.key.list.8"));

			} else {
				throw new WorkflowDAOException("IMW.SRV.ERR.1200");
			}
		}

		// The count.2 fragment is appended last, after every filter, so all filters fall between
		// the two count fragments.
		sql.append(" ");
		sql.append(super.getSQLString("select.m.property.key.count.2"));


		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection		 conn = null;
		PreparedStatement stmt = null;
		ResultSet   resultSet  = null;

		// 処理
		int index = 1;
		// Stays 0 when the query returns no row.
		int count = 0;
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(sql.toString());

			// 値を設定
			// ---------------------------------------------------------------------------------------
			// 使用値格納
			// ---------------------------------------------------------------------------------------
			// 表示ロケールIDが指定されている場合
			if (wLocaleId != null && wLocaleId.isEmpty() == false) {
				// The binding order mirrors the list query: locale if given, then the escaped like
				// value, then the enabled flag.
				stmt.setString(index++, wLocaleId);
			}

			// 検索条件指定部分
			if (wLikeSearchCondition != null && wLikeSearchCondition.isEmpty() == false
				&& wLikeSearchValue != null && wLikeSearchValue.isEmpty() == false) {

				// like検索用のエスケープ処理
				wLikeSearchValue = super.getEscapedValue(wLikeSearchValue);
				stmt.setString(index++, wLikeSearchValue);
			}

			// 種別指定部分
			if (wMatterPropertyType != null && wMatterPropertyType.isEmpty() == false) {
				stmt.setString(index++, FlagStatus.Enable.toString());
			}

			// sql実行
			resultSet = stmt.executeQuery();

			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}

			return count;

		// エラー処理
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1201", e);

		// 開放処理
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}




	/**
	 *
	 *     申請共通設定の使用件数取得.<br>
	 *<br>
	 *     申請共通設定の種別により、以下の内容で件数を算出する<br>
	 *（1）アウトボックスカラムの場合：該当キーに関連付くカラムの件数を取得<br>
	 *(2)自動処理の場合：ルールでの使用件数を取得<br>
	 * <br>
	 * @param matterPropertyKey 申請共通設定のキー名
	 * @param matterPropertyType 申請共通設定の種別
	 *
	 * @return 使用件数
	 * @throws WorkflowDAOException 検索に失敗時
	 */
	public int getMatterPropertyUseCount(
			String matterPropertyKey,
			String matterPropertyType)
		throws WorkflowDAOException {

		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();


		// Builds a usage count for a key. The base select and property from fragment are always
		// used, and the type adds a second from fragment: used.list for List or used.rule for
		// Rule. Any other type, including Mail, ImBox or null, adds neither, so only the property
		// fragments and the key filter apply.
		sql.append(super.getSQLString("select.m.property.key.used.count.key"));
		sql.append(" ");
		sql.append(super.getSQLString("from.m.property.key.used.property"));

		// 種別に応じて結合対象を追加
		if (MatterPropertyType.propertyTyp_List
				.toString().equals(matterPropertyType)) {
			sql.append(" ")
			   .append(super.getSQLString("from.m.property.key.used.list"));
		} else if (MatterPropertyType.propertyTyp_Rule
				.toString().equals(matterPropertyType)) {
			sql.append(" ")
			   .append(super.getSQLString("from.m.property.key.used.rule"));
		}

		// where句の使用
		sql.append(" ");
		sql.append(super.getSQLString("where.m.property.key.used.property"));

		// 種別に応じた絞り込み
		if (MatterPropertyType.propertyTyp_List
				.toString().equals(matterPropertyType)) {
			// The List type adds two where fragments and one extra bound value, the
			// matter-property column type; Rule adds one where fragment and no extra value.
			sql.append(" ");
			sql.append(super.getSQLString("where.m.property.key.used.list.1"));
			sql.append(" ");
			sql.append(super.getSQLString("where.m.property.key.used.list.2"));

		} else if (MatterPropertyType.propertyTyp_Rule
				.toString().equals(matterPropertyType)) {
			sql.append(" ");
			sql.append(super.getSQLString("where.m.property.key.used.rule"));
		}


		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection		 conn = null;
		PreparedStatement stmt = null;
		ResultSet   resultSet  = null;

		// 処理
		int index = 1;
		int count = 0;
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(sql.toString());

			// 値を設定
			// ---------------------------------------------------------------------------------------
			// 使用値格納
			// ---------------------------------------------------------------------------------------
			// 申請共通設定キーをセット
			stmt.setString(index++, matterPropertyKey);

			// カラムの場合、カラム種別をセット
			if (MatterPropertyType.propertyTyp_List
					.toString().equals(matterPropertyType)) {
				// Only List binds a second parameter. For example, type List binds 1 = key and 2 =
				// colTyp_MatProperty, while type Rule binds only 1 = key.
				stmt.setString(index++, ColumnType.colTyp_MatProperty.toString());
			}

			// sql実行
			resultSet = stmt.executeQuery();


			// The first column of the first row is the usage count; no row gives 0.
			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}

			return count;

		// エラー処理
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1201", e);

		// 開放処理
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
}
