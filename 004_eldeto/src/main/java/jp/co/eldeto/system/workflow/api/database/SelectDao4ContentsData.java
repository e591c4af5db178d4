/*
 * Reads content definitions and their parts (contents, details, page paths, plugins, mail
 * templates, business rules and IMBox templates) from the database and returns them as models or
 * row counts. Each query method joins named fragments from getSQLString and adds optional
 * fragments only for non-null, non-empty filters. It then binds parameters with a running index,
 * runs the query, and either maps the rows with createResultObject or reads a single count. The
 * fragment tests and the binding tests are written apart, so they must stay in the same order for
 * each placeholder to get its value. Count variants wrap the list SQL in a count prefix and
 * suffix, and paged lists go through convertLimitSql.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.code.ContentsSearchCondition;
import jp.co.eldeto.foundation.workflow.code.ImBoxSearchCondition;
import jp.co.eldeto.foundation.workflow.code.MailSearchCondition;
import jp.co.eldeto.foundation.workflow.code.PageSearchCondition;
import jp.co.eldeto.foundation.workflow.code.PluginSearchCondition;
import jp.co.eldeto.foundation.workflow.code.RuleSearchCondition;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * コンテンツ情報取得を行うクラスです。
 */
public class SelectDao4ContentsData extends WorkflowDAOBase {

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループコード
	 */
	public SelectDao4ContentsData(String loginGroupId) {
		// The login group code goes to WorkflowDAOBase; this class adds no fields of its own, so
		// every method works only from its arguments and the inherited helpers.
		super(loginGroupId);
	}

	/**
	 * コンテンツの一覧を取得します。
	 *
	 * @param condition
	 *            コンテンツ一覧取得用SearchCondition
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツの配列
	 */
	public ContentsDataModel[] getContentsDataList(
			ContentsDataSearchConditionInfo condition,TargetModel[] models)
			throws WorkflowDAOException{

		// Base dates must be strings in yyyy/MM/dd form. A string the formatter cannot parse
		// raises DateTimeFormatterException, which this method rethrows as a WorkflowDAOException
		// with the same key it uses for SQL errors.
		DateTimeFormatter df =  DateTimeFormatter.withPattern("yyyy/MM/dd");

		StringBuilder sql = new StringBuilder();
		// The builder returns the SELECT with all its placeholders but no ordering. The ORDER BY
		// text from the condition goes after it, so any filter fragment must be added inside the
		// builder and never here.
		sql.append(this.getContentsDataListSql(condition,models));
		sql.append(condition.getOrderByString());
		// Offset and count from the condition are applied only to this list query. The matching
		// count method uses the same builder without convertLimitSql, so it reports every matching
		// row, not just one page.
		String query = this.convertLimitSql(sql.toString(),condition.getOffset(),condition.getCount());
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);

			// With access models present, the admin type for contents is bound at position 1. The
			// builder must therefore place its placeholder before every other one, including any
			// from the base-date join. Worked case with two models, a locale, a base date, a
			// search value and three statuses: 1 admin type, 2 locale, 3 and 4 base date, 5 search
			// value, 6 to 8 statuses, 9 to 12 the type and code pairs.
			if(models != null && models.length > 0){
				stmt.setString(index++, AdministrationType.adminTyp_Contents.toString());
			}

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			// This uses the same null-and-empty test as the builder. An empty string therefore
			// adds neither the locale fragment nor a binding, and the positions after it shift
			// down by one.
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			//  基準日の指定
			String baseDate = condition.getBaseDate();
			if(baseDate != null && !baseDate.isEmpty()){
				// Conversion path: the parsed result's getDate() gives a java.util.Date, and its
				// epoch milliseconds build the java.sql.Date. The same value fills two consecutive
				// placeholders, so the base-date fragments must hold exactly two.
				java.sql.Date sqlDate =  new java.sql.Date(df.parse(baseDate).getDate().getTime());
				stmt.setDate(index++, sqlDate);
				stmt.setDate(index++, sqlDate);
			}

			// 名称・ID・説明による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// Only the escaped value is bound here. The choice of column and the dialect's
				// LIKE text were made in the builder, which already threw for an unknown condition
				// before the statement was prepared. Both the condition and the value must be
				// non-empty, or the search is skipped in both places.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			// 稼動状況の指定
			String[] versionStatuses = condition.getVersionStatuses();
			// Each status fills one placeholder of the IN list in array order. The builder wrote
			// exactly one "?" per element, so the counts match for any non-empty array.
			if(versionStatuses != null && versionStatuses.length > 0){
				for(int i=0;i<versionStatuses.length;++i){
					stmt.setString(index++, versionStatuses[i]);
				}
			}

			// アクセス権限
			if(models != null && models.length > 0){
				// Each model fills two placeholders, its target type and then its target code,
				// matching one access fragment per model in the builder. Two models therefore take
				// four positions after the statuses.
				for(int i=0;i<models.length;++i){
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			// Rows are mapped into ContentsDataModel objects by the inherited createResultObject.
			// The statement and result set are still open at this point and are closed in the
			// finally block.
			return createResultObject(resultSet, ContentsDataModel.class);
		} catch (SQLException e) {
			// SQL errors and date parse errors share one message key, so a caller cannot tell them
			// apart by key alone. The original exception is kept as the cause.
			throw new WorkflowDAOException("IMW.SRV.ERR.1234", e);
		} catch(DateTimeFormatterException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.1234", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			// Result set and statement are closed on every path. The connection is closed only in
			// server mode; in any other mode it is left open when this method returns.
			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @return コンテンツデータの配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsDataModel[] getContentsData(String contentsId) throws WorkflowDAOException{
		// Passing null for the locale makes the other method skip the locale fragment and its
		// binding. All locale rows for the contents ID are therefore returned.
		return this.getContentsDataWithLocale(contentsId, null);
	}

	/**
	 *  コンテンツを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param localeId
	 *            ロケールID
	 * @return コンテンツデータの配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsDataModel[] getContentsDataWithLocale(String contentsId, String localeId) throws WorkflowDAOException{
		StringBuilder sql = new StringBuilder();
		// The fragments are joined with single spaces because getSQLString text is appended as-is.
		// Dropping a separator would fuse two clauses into one token.
		sql.append(getSQLString("select.m.contents"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.1"));

		// This test must match the one before the locale binding below. If only one of them
		// changed, the statement would have an unbound placeholder or one bind too many.
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.2"));
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The contents ID always takes position 1, since where.m.contents.1 is the only fixed
			// filter fragment.
			stmt.setString(index++,contentsId);

			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			resultSet = stmt.executeQuery();
			// Several rows can come back for one ID, for example one per locale when no locale is
			// given.
			return createResultObject(resultSet, ContentsDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1234", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 *  コンテンツの一覧の件数を取得する。
	 * @param condition
	 *            コンテンツ一覧取得用SearchCondition
	 * @return 件数値
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsDataListCount(
			ContentsDataSearchConditionInfo condition,TargetModel[] models) throws WorkflowDAOException{

		// Count version of getContentsDataList. It uses the same builder and the same binding
		// order, but adds no ORDER BY and no paging, so the total covers all matching rows.
		DateTimeFormatter df =  DateTimeFormatter.withPattern("yyyy/MM/dd");

		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.list.count"));
		sql.append(this.getContentsDataListSql(condition,models));
		// The count prefix and this closing fragment wrap the list SQL. The prefix must produce a
		// column named cnt, which the code below reads by name.
		sql.append(getSQLString("where.m.contents.list.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			if(models != null && models.length > 0){
				// Bound first for the same reason as in the list method: the access fragments of
				// the shared builder carry the first placeholder.
				stmt.setString(index++, AdministrationType.adminTyp_Contents.toString());
			}

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 基準日の指定
			String baseDate = condition.getBaseDate();
			if (baseDate != null && !baseDate.isEmpty()) {
				// The same base date fills both date placeholders, exactly as in the list query.
				// The two methods must stay in step with the shared builder.
				java.sql.Date sqlDate = new java.sql.Date(df.parse(baseDate).getDate().getTime());
				stmt.setDate(index++, sqlDate);
				stmt.setDate(index++, sqlDate);
			}

			// 名称・ID・説明による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			// 稼動状況の指定
			String[] versionStatuses = condition.getVersionStatuses();
			if(versionStatuses != null && versionStatuses.length > 0){
				for(int i=0;i<versionStatuses.length;++i){
					stmt.setString(index++, versionStatuses[i]);
				}
			}

			// アクセス権限
			if(models != null && models.length > 0){
				for(int i=0;i<models.length;++i){
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}


			resultSet = stmt.executeQuery();
			int cnt = 0;
			// The count query yields at most one row. If it yields none, the method returns 0
			// instead of failing.
			if (resultSet.next()) {
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1235", e);
		} catch (DateTimeFormatterException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1235", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツの件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @return コンテンツの数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsDataCount(String contentsId) throws WorkflowDAOException{
		// Delegates with a null locale, so the locale filter is left out and every locale row of
		// the contents ID is counted.
		return this.getContentsDataCountWithLocale(contentsId, null);
	}

	/**
	 * コンテンツの件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param localeId
	 *            ロケールID
	 * @return コンテンツデータの数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsDataCountWithLocale(String contentsId,
			String localeId) throws WorkflowDAOException {
		StringBuilder sql = new StringBuilder();
		// The count prefix is put directly before the plain select, with no space between them.
		// The prefix text must therefore end in a way that joins cleanly.
		sql.append(getSQLString("select.m.contents.count"));
		sql.append(getSQLString("select.m.contents"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.1"));

		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.2"));
		}

		// The closing count fragment is appended with no leading space, whether or not the locale
		// fragment came before it.
		sql.append(getSQLString("where.m.contents.count.end"));
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The contents ID is the first bind; the locale, when present, comes second, in the
			// same order as the fragments.
			stmt.setString(index++,contentsId);

			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The value is read by the column name cnt, so the count fragments must alias the
				// count that way.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1235", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツの詳細の一覧を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param condition
	 *            コンテンツ詳細一覧取得用SearchCondition
	 * @param models
	 * 				  アクセス権限情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツの詳細の配列
	 */
	public ContentsDetailDataModel[] getContentsDetailDataList(
			String contentsId, ContentsDataSearchConditionInfo condition,TargetModel[] models)
			throws WorkflowDAOException{

		// Same pattern as getContentsDataList but for detail rows. Here the contents ID is an
		// explicit argument, not part of the condition, and it is bound right after the optional
		// admin type.
		DateTimeFormatter df =  DateTimeFormatter.withPattern("yyyy/MM/dd");

		StringBuilder sql = new StringBuilder();
		// The detail builder decides which access fragments to use from whether models is empty.
		// The binding below must use the same null-or-length test.
		sql.append(this.getContentsDetailDataListSql(condition,models));
		sql.append(condition.getOrderByString());
		String query = this.convertLimitSql(sql.toString(),condition.getOffset(),condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);

			if(models != null && models.length > 0){
				// When models are present, the admin type placeholder comes before the contents ID
				// placeholder in the assembled detail SQL. So the admin type takes position 1 and
				// the contents ID position 2.
				stmt.setString(index++, AdministrationType.adminTyp_Contents.toString());
			}

			// コンテンツIDの指定
			stmt.setString(index++, contentsId);

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 基準日の指定
			String baseDate = condition.getBaseDate();
			if(baseDate != null && !baseDate.isEmpty()){
				// Both date placeholders get the same converted date. The detail builder adds just
				// one fragment for the base date, so that fragment must hold both placeholders.
				java.sql.Date sqlDate =  new java.sql.Date(df.parse(baseDate).getDate().getTime());
				stmt.setDate(index++, sqlDate);
				stmt.setDate(index++, sqlDate);
			}

			// 曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// The detail builder accepts only the ID and Nt search conditions. Any other
				// non-empty condition with a value throws while the SQL is still being built,
				// before this binding runs.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			// 稼動状況の指定
			String[] versionStatuses = condition.getVersionStatuses();
			if(versionStatuses != null && versionStatuses.length > 0){
				for(int i=0;i<versionStatuses.length;++i){
					stmt.setString(index++, versionStatuses[i]);
				}
			}

			// アクセス権限
			if(models != null && models.length > 0){
				for(int i=0;i<models.length;++i){
					stmt.setString(index++, models[i].getTargetType());
					// Type then code for each model, in the order the builder wrote the OR-joined
					// access fragments.
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			// Result type is ContentsDetailDataModel. Paging comes from convertLimitSql above, so
			// one call returns at most one page.
			return createResultObject(resultSet, ContentsDetailDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1236", e);
		} catch(DateTimeFormatterException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.1236", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツの詳細を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @return コンテンツの詳細データの配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsDetailDataModel[] getContentsDetailDataWithLocale(
			String contentsId) throws WorkflowDAOException {
		// Single-argument form: no version, locale or status filter, so every detail row for the
		// contents ID is returned.
		return this.getContentsDetailDataWithLocale(contentsId, null, null, null);
	}

	/**
	 * Filters by contents ID and version ID only; locale and statuses are passed as null, so their
	 * fragments are left out.
	 */
	public ContentsDetailDataModel[] getContentsDetailDataWithLocale(
			String contentsId, String contentsVersionId) throws WorkflowDAOException {
		// A null or empty version ID here behaves the same as the single-argument overload.
		return this.getContentsDetailDataWithLocale(contentsId, contentsVersionId, null, null);
	}

	/**
	 * Despite its name, this filters by locale through the same unpaged detail query, with no
	 * version or status filter.
	 */
	public ContentsDetailDataModel[] getContentsDetailDataListWithLocale(
			String contentsId, String localeId) throws WorkflowDAOException {
		// The contents version argument is passed as null, so only the contents ID and the locale
		// bind.
		return this.getContentsDetailDataWithLocale(contentsId, null, localeId, null);
	}

	/**
	 * Adds an optional status filter. A null or empty array leaves out the IN clause, so all
	 * statuses match.
	 */
	public ContentsDetailDataModel[] getContentsDetailDataListWithLocale(
			String contentsId,String localeId,String[] versionStatuses) throws WorkflowDAOException {
		// The version ID is null here, so the binding order is contents ID, locale if given, then
		// each status.
		return this.getContentsDetailDataWithLocale(contentsId, null, localeId, versionStatuses);
	}

	/**
	 * Contents, version and locale filters with no status filter. Each null or empty argument just
	 * drops its fragment.
	 */
	public ContentsDetailDataModel[] getContentsDetailDataWithLocale(
			String contentsId, String contentsVersionId, String localeId) throws WorkflowDAOException {
		// Delegates with null statuses, so no IN clause is built.
		return this.getContentsDetailDataWithLocale(contentsId, contentsVersionId, localeId, null);
	}

	/**
	 * コンテンツの詳細を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param localeId
	 *            ロケールID
	 * @param versionStatuses
	 *             稼働状況の配列
	 * @return コンテンツの詳細データの配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsDetailDataModel[] getContentsDetailDataWithLocale(
			String contentsId, String contentsVersionId,
			String localeId, String[] versionStatuses) throws WorkflowDAOException {

		// Full form of the unpaged detail query. Every optional filter adds both a fragment and a
		// binding, always in the order version, locale, statuses, and the result ends with a fixed
		// ORDER BY fragment.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.detail"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.detail"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.detail.1"));

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.2"));
		}

		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.3"));
		}

		// Builds an IN list with one placeholder per status. For three statuses the text between
		// in.1 and in.end is "?,?,?". An empty array skips the clause entirely, so an empty list
		// is never produced.
		if(versionStatuses != null && versionStatuses.length > 0){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.in.1"));
			sql.append("?");
			// The loop starts at 1 because the first "?" was already appended with no leading
			// comma.
			for(int i=1;i<versionStatuses.length;++i){
				sql.append(",");
				sql.append("?");
			}
			sql.append(getSQLString("where.m.contents.detail.in.end"));
		}

		sql.append(" ");
		// Ordering comes last, after every filter, so no filter fragment may be appended after
		// this line.
		sql.append(getSQLString("order.m.contents.detail"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Worked binding for version "v", no locale and two statuses: 1 contents ID, 2 "v", 3
			// and 4 the statuses.
			stmt.setString(index++,contentsId);

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			if(versionStatuses != null && versionStatuses.length > 0){
				for(int i=0;i<versionStatuses.length;++i){
					stmt.setString(index++, versionStatuses[i]);
				}
			}

			resultSet = stmt.executeQuery();
			// Rows come back in the order set by order.m.contents.detail, not in the order of the
			// status array.
			return createResultObject(resultSet, ContentsDetailDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1236", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツの詳細の一覧の件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param condition
	 *            コンテンツ詳細一覧取得用SearchCondition
	 * @param models
	 * 				  アクセス権限情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツの詳細の数
	 */
	public int getContentsDetailDataListCount(String contentsId,
			ContentsDataSearchConditionInfo condition,TargetModel[] models
			) throws WorkflowDAOException{

		// Count for the paged detail list. It shares getContentsDetailDataListSql and the same
		// binding sequence, without ORDER BY or paging, so it counts every matching detail row.
		DateTimeFormatter df =  DateTimeFormatter.withPattern("yyyy/MM/dd");

		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.detail.list.count"));
		sql.append(this.getContentsDetailDataListSql(condition,models));
		// Closing fragment for the count wrapper opened by select.m.contents.detail.list.count.
		// The prefix and this suffix must pair up around the builder output.
		sql.append(getSQLString("where.m.contents.detail.list.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			if(models != null && models.length > 0){
				// As in the list method, the admin type placeholder precedes the contents ID, so
				// the contents ID moves to position 2 whenever models are given.
				stmt.setString(index++, AdministrationType.adminTyp_Contents.toString());
			}

			// コンテンツIDの指定
			stmt.setString(index++, contentsId);

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 基準日の指定
			String baseDate = condition.getBaseDate();
			if(baseDate != null && !baseDate.isEmpty()){
				java.sql.Date sqlDate =  new java.sql.Date(df.parse(baseDate).getDate().getTime());
				stmt.setDate(index++, sqlDate);
				stmt.setDate(index++, sqlDate);
			}

			// 曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// Escaped before binding, just as in the list method, so the count and the list
				// match the same rows for the same value.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			// 稼動状況の指定
			String[] versionStatuses = condition.getVersionStatuses();
			if(versionStatuses != null && versionStatuses.length > 0){
				for(int i=0;i<versionStatuses.length;++i){
					stmt.setString(index++, versionStatuses[i]);
				}
			}

			// アクセス権限
			if(models != null && models.length > 0){
				for(int i=0;i<models.length;++i){
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when the query yields no row.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1237", e);
		} catch(DateTimeFormatterException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.1237", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツの詳細の件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @return コンテンツの詳細の数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsDetailDataCount(String contentsId)
			throws WorkflowDAOException {
		// Counts every detail row of the contents ID, with no version, locale or status filter.
		return this.getContentsDetailDataCountWithLocale(contentsId, null, null, null);
	}

	public int getContentsDetailDataCount(String contentsId,String contentsVersionId)
			throws WorkflowDAOException {
		// Counts the rows of one contents version. A null or empty version ID counts all versions.
		return this.getContentsDetailDataCountWithLocale(contentsId, contentsVersionId, null, null);
	}
	/**
	 * コンテンツの詳細の件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param localeId
	 *            ロケールID
	 * @return コンテンツの詳細の数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsDetailDataCountWithLocale(String contentsId,
			String localeId) throws WorkflowDAOException {
		// Counts by locale only; the version and status arguments are null.
		return this.getContentsDetailDataCountWithLocale(contentsId, null, localeId, null);
	}

	public int getContentsDetailDataCountWithLocale(String contentsId, String contentsVersionId,
			String localeId) throws WorkflowDAOException {
		// Version and locale filters with no status filter.
		return this.getContentsDetailDataCountWithLocale(contentsId, contentsVersionId, localeId, null);
	}

	/**
	 * コンテンツの詳細の件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param localeId
	 *            ロケールID
	 * @param versionStatuses
	 *             稼働状況の配列
	 * @return コンテンツの詳細の数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsDetailDataCountWithLocale(String contentsId,String contentsVersionId,
			String localeId, String[] versionStatuses) throws WorkflowDAOException {
		// Counting form of the unpaged detail query. It builds the same fragments and IN list, but
		// drops the ORDER BY and wraps everything in the count prefix and suffix.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.detail.count"));
		sql.append(getSQLString("select.m.contents.detail"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.detail"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.detail.1"));

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.2"));
		}

		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.3"));
		}

		if(versionStatuses != null && versionStatuses.length > 0){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.in.1"));
			sql.append("?");
			// Same placeholder loop as in the unpaged detail query; n statuses give n
			// comma-separated placeholders.
			for(int i=1;i<versionStatuses.length;++i){
				sql.append(",");
				sql.append("?");
			}
			sql.append(getSQLString("where.m.contents.detail.in.end"));
		}

		// The suffix is appended right after the last filter or the closing IN fragment, with no
		// space added.
		sql.append(getSQLString("where.m.contents.detail.count.end"));
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Binding order matches the fragment order above: contents ID, then version, locale
			// and statuses as each is present.
			stmt.setString(index++,contentsId);

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			if(versionStatuses != null && versionStatuses.length > 0){
				for(int i=0;i<versionStatuses.length;++i){
					stmt.setString(index++, versionStatuses[i]);
				}
			}

			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row comes back.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1237", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのページパス情報を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param pagePathId
	 *             ページパスID
	 * @param localeId
	 *            ロケールID
	 * @return コンテンツのページパス情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsPagePathDataModel[] getContentsPagePathData(String contentsId,
			String contentsVersionId, String pagePathId, String localeId) throws WorkflowDAOException {

		// where.m.contents.page.path.1 is appended with no binding of its own, so it must hold no
		// placeholder. Each optional ID then adds a fragment and a binding, in the order contents,
		// version, page path, locale.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.1"));

		// A null or empty contents ID drops this filter, so the query can span all contents.
		// Calling with every argument null returns every row the base fragment allows.
		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.2"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.3"));
		}

		if(pagePathId != null && !pagePathId.isEmpty()){
			sql.append(" ");
			// Fragment 8 carries the page path filter; it is appended third so that it lines up
			// with the third optional binding below.
			sql.append(getSQLString("where.m.contents.page.path.8"));
		}

		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.5"));
		}


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Worked case with a null contents ID, version "v", page path "p" and no locale:
			// position 1 is "v" and position 2 is "p".
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(pagePathId != null && !pagePathId.isEmpty()){
				stmt.setString(index++,pagePathId);
			}

			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}


			resultSet = stmt.executeQuery();
			// Rows map to ContentsPagePathDataModel; an empty result gives an empty array from
			// createResultObject.
			return createResultObject(resultSet, ContentsPagePathDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1238", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのページパス情報の一覧を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            コンテンツページパス情報一覧取得用SearchCondition
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツのページパスの配列
	 */
	public ContentsPagePathDataModel[] getContentsPagePathDataList(
			String contentsId, String contentsVersionId,
			ContentsPagePathDataSearchConditionInfo condition) throws WorkflowDAOException{

		// Unpaged, unfiltered list of page paths for one contents version. The two fixed where
		// fragments always take the contents and version IDs, and only the locale is optional.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path.list"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path.list"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.list.2"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.list.3"));
		}

		// The condition's ordering is appended directly, but convertLimitSql is not called, so
		// every row is returned despite any offset or count in the condition.
		sql.append(condition.getOrderByString());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Both IDs are bound whether or not they are null, because their fragments are always
			// part of the SQL.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsPagePathDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1238", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのページパス情報の件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param pagePathId
	 *            ページパスID
	 * @return コンテンツのページパスの数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsPagePathDataCount(String contentsId,
			String contentsVersionId, String pagePathId) throws WorkflowDAOException{
		// Counts page path rows for the same optional filters as getContentsPagePathData, but
		// without the locale filter.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path.count"));
		sql.append(" ");
		sql.append(getSQLString("select.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.1"));

		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.2"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.3"));
		}

		if(pagePathId != null && !pagePathId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.8"));
		}

		sql.append(" ");
		// The count suffix closes the wrapper opened by select.m.contents.page.path.count.
		sql.append(getSQLString("where.m.contents.page.path.count.end"));
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Binding order contents, version, page path matches the fragments 2, 3 and 8 appended
			// above.
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(pagePathId != null && !pagePathId.isEmpty()){
				stmt.setString(index++,pagePathId);
			}

			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The count is read by position 1 rather than by the name cnt, so this method
				// works whatever alias the count column has.
				cnt = resultSet.getInt(1);
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1239", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * Exact lookup of page paths for one contents ID, version and locale. All three are always
	 * bound, so a null argument is passed to the driver and not treated as "no filter".
	 */
	public ContentsPagePathDataModel[] getContentsPagePathDataWithLocale(
			String contentsId, String contentsVersionId,String localeId) throws WorkflowDAOException{
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path"));
		sql.append(" ");
		// Fragment 4 replaces the base fragment 1 used elsewhere and is bound with the contents ID
		// first, so it must hold exactly one placeholder.
		sql.append(getSQLString("where.m.contents.page.path.4"));

		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.3"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.5"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Positions: 1 contents ID, 2 version ID, 3 locale, in the order of fragments 4, 3 and
			// 5.
			stmt.setString(index++,contentsId);

			stmt.setString(index++,contentsVersionId);

			stmt.setString(index++,localeId);

			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsPagePathDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1238", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * Count form of getContentsPagePathDataWithLocale, with the same three bindings always set.
	 */
	public int getContentsPagePathDataCountWithLocale(
			String contentsId, String contentsVersionId,String localeId) throws WorkflowDAOException{

		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path.count"));
		sql.append(getSQLString("select.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.4"));

		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.3"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.5"));
		// The suffix is appended with no space after fragment 5, and the count prefix at the start
		// also has no space before the select.
		sql.append(getSQLString("where.m.contents.page.path.count.end"));
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++,contentsId);

			stmt.setString(index++,contentsVersionId);

			stmt.setString(index++,localeId);
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1239", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 *
	 * コンテンツのページパス情報を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param pageType
	 *             ページタイプ
	 * @param condition
	 *            コンテンツページパス情報一覧取得用SearchCondition
	 * @return コンテンツのページパス情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsPagePathDataModel[] getContentsPagePathDataListWithCondition(
			String contentsId,
			String contentsVersionId,
			String pageType,
			ContentsPagePathDataSearchConditionInfo condition) throws WorkflowDAOException{

		// Paged, filtered page path list. The builder adds locale, page type and search fragments,
		// the condition adds ordering, and convertLimitSql applies the offset and count.
		StringBuilder sql = new StringBuilder();
		sql.append(getContentsPagePathDataListSql(condition, pageType));
		sql.append(condition.getOrderByString());
		String query = this.convertLimitSql(sql.toString(),condition.getOffset(),condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);

			// Contents and version fill the two fixed fragments of the builder. The optional
			// bindings follow in the builder's order: locale, page type, then search value.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			// 指定ページタイプの指定
			if(pageType != null && !pageType.isEmpty()) {
				// The page type is passed in as its own argument, not read from the condition, and
				// the same value decides the fragment in the builder.
				stmt.setString(index++, pageType);
			}

			// 名前・ページタイプ・備考による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// The builder appends no dialect LIKE text for the path-type condition, yet the
				// escaped value is still bound whenever both the condition and the value are set.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			resultSet = stmt.executeQuery();
			// One page of ContentsPagePathDataModel rows, ordered by the condition's ORDER BY
			// text.
			return createResultObject(resultSet, ContentsPagePathDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1238", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 条件付きコンテンツページパス一覧の件数を取得する。
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param pageType
	 *             ページタイプ
	 * @param condition
	 *            コンテンツページパス情報一覧取得用SearchCondition
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsPagePathDataListCountWithCondition(
			String contentsId,
			String contentsVersionId,
			String pageType,
			ContentsPagePathDataSearchConditionInfo condition) throws WorkflowDAOException{

		// Count for the paged page path list. It uses the same builder and bindings but no
		// ordering or paging.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path.count"));
		sql.append(getContentsPagePathDataListSql(condition, pageType));
		// Closing fragment for the count wrapper; it is also used by the other page path counts.
		sql.append(getSQLString("where.m.contents.page.path.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			// 指定ページタイプの指定
			if(pageType != null && !pageType.isEmpty()) {
				// The page type is bound only when it is non-empty, matching the builder's test
				// exactly.
				stmt.setString(index++, pageType);
			}

			//  名前・ページタイプ・備考による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when the count query yields no row.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1239", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのプラグイン情報を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param contentsPluginId
	 *             プラグインID
	 * @param localeId
	 *            ロケールID
	 * @return コンテンツのプラグイン情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsPluginDataModel[] getContentsPluginData(String contentsId,
			String contentsVersionId, String contentsPluginId, String localeId) throws WorkflowDAOException {

		// Same shape as getContentsPagePathData for plugins. The base fragment 1 holds no
		// placeholder, and the optional contents, version, plugin ID and locale filters add
		// fragments 2, 3, 6 and 5 in that order.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.1"));

		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.2"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.3"));
		}

		if(contentsPluginId != null && !contentsPluginId.isEmpty()){
			sql.append(" ");
			// Fragment 6 is the plugin ID filter and sits third, in line with the third optional
			// binding.
			sql.append(getSQLString("where.m.contents.plugin.6"));
		}

		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.5"));
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Any subset of the four IDs may be given. For contents "c" and locale "l" only, the
			// positions are 1 "c" and 2 "l".
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(contentsPluginId != null && !contentsPluginId.isEmpty()){
				stmt.setString(index++,contentsPluginId);
			}

			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			resultSet = stmt.executeQuery();
			// An empty result gives an empty ContentsPluginDataModel array.
			return createResultObject(resultSet, ContentsPluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1240", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのプラグイン情報の一覧を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            コンテンツプラグイン情報一覧取得用SearchCondition
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツのプラグイン情報の配列
	 */
	public ContentsPluginDataModel[] getContentsPluginDataList(
			String contentsId,
			String contentsVersionId,
			ContentsPluginDataSearchConditionInfo condition) throws WorkflowDAOException{

		// Unpaged plugin list for one contents version, with an optional locale. Ordering comes
		// from the condition, but no offset or count is applied.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin.list"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.plugin.list"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.list.2"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.list.3"));
		}

		// Appended after the locale fragment, so the condition's ORDER BY text must begin with its
		// own separator.
		sql.append(condition.getOrderByString());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Contents and version IDs are always bound to the two fixed where fragments, and the
			// locale comes third when given.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsPluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1240", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのプラグイン情報の件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param contentsPluginId
	 *             プラグインID
	 * @return コンテンツのプラグイン情報件数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsPluginDataCount(String contentsId,
			String contentsVersionId, String contentsPluginId) throws WorkflowDAOException{
		// Counts plugin rows using the same optional filters as getContentsPluginData, except the
		// locale.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin.count"));
		sql.append(" ");
		sql.append(getSQLString("select.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.1"));

		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.2"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.3"));
		}

		if(contentsPluginId != null && !contentsPluginId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.6"));
		}

		sql.append(" ");
		// The suffix follows a space so that it does not fuse with the last filter fragment.
		sql.append(getSQLString("where.m.contents.plugin.count.end"));
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The binding order contents, version, plugin ID matches fragments 2, 3 and 6 above.
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(contentsPluginId != null && !contentsPluginId.isEmpty()){
				stmt.setString(index++,contentsPluginId);
			}
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// Read by the column name cnt, unlike the page path count, which reads by
				// position.
				cnt = resultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1241", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * Exact plugin lookup by contents, version and locale. All three are always bound, with no
	 * null-means-any behaviour.
	 */
	public ContentsPluginDataModel[] getContentsPluginDataWithLocale(
			String contentsId, String contentsVersionId,String localeId) throws WorkflowDAOException{
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.4"));

		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.3"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.5"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Positions 1 to 3 follow fragments 4, 3 and 5: contents ID, version ID, locale.
			stmt.setString(index++,contentsId);

			stmt.setString(index++,contentsVersionId);

			stmt.setString(index++,localeId);

			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsPluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1240", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * Count form of getContentsPluginDataWithLocale, wrapped in the plugin count prefix and
	 * suffix.
	 */
	public int getContentsPluginDataCountWithLocale(
			String contentsId, String contentsVersionId,String localeId) throws WorkflowDAOException{
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin.count"));
		sql.append(getSQLString("select.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.4"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.3"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.5"));
		// The suffix is appended with no space, directly after fragment 5.
		sql.append(getSQLString("where.m.contents.plugin.count.end"));
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++,contentsId);

			stmt.setString(index++,contentsVersionId);

			stmt.setString(index++,localeId);
			resultSet = stmt.executeQuery();
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1241", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 条件付きコンテンツプラグイン情報の一覧を取得する。
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param condition
	 *            コンテンツプラグイン情報一覧取得用SearchCondition
	 * @return コンテンツプラグイン情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsPluginDataModel[] getContentsPluginDataListWithCondition(
			String contentsId,
			String contentsVersionId,
			ContentsPluginDataSearchConditionInfo condition) throws WorkflowDAOException{

		// The extension point and node type are read once from the condition and passed to the
		// builder. The binding code below then tests these same local values, so both sides see
		// identical inputs.
		String exPointId = condition.getExtensionPointId();
		String nodeType = condition.getNodeType();

		StringBuilder sql = new StringBuilder();
		sql.append(getContentsPluginDataListSql(condition, exPointId, nodeType));
		sql.append(condition.getOrderByString());
		// One page of plugins: builder output, then the condition's ordering, then convertLimitSql
		// with the condition's offset and count.
		String query = this.convertLimitSql(sql.toString(),condition.getOffset(),condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);


			// Fixed bindings for the builder's two fixed fragments come first; the optional
			// bindings follow in the builder's order: locale, extension point, node type, search
			// value.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			// 指定拡張ポイントの指定
			if(exPointId != null && !exPointId.isEmpty()) {
				// Extension point before node type, matching fragments 8 and then 6 in the
				// builder.
				stmt.setString(index++, exPointId);
			}

			// 指定ノード種別の指定
			if(nodeType != null && !nodeType.isEmpty()) {
				stmt.setString(index++, nodeType);
			}

			// 名前・備考による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// The builder accepts only the plugin-name and note conditions; any other
				// condition throws while the SQL is being built, before this binding.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsPluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1240", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 条件付きコンテンツプラグイン情報の一覧件数を取得する。
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param condition
	 *            プラグイン情報一覧取得用SearchCondition
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsPluginDataListCountWithCondition(
			String contentsId,
			String contentsVersionId,
			ContentsPluginDataSearchConditionInfo condition) throws WorkflowDAOException{

		// Count for the filtered plugin list, sharing the builder and the exact binding sequence
		// of getContentsPluginDataListWithCondition.
		String exPointId = condition.getExtensionPointId();
		String nodeType = condition.getNodeType();

		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin.count"));
		sql.append(getContentsPluginDataListSql(condition, exPointId, nodeType));
		// Closes the count wrapper opened by the plugin count prefix; no ordering or paging is
		// applied.
		sql.append(getSQLString("where.m.contents.plugin.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			// 指定拡張ポイントの指定
			if(exPointId != null && !exPointId.isEmpty()) {
				stmt.setString(index++, exPointId);
			}

			// 指定ノード種別の指定
			if(nodeType != null && !nodeType.isEmpty()) {
				// Node type is bound after the extension point, matching the order of the
				// builder's fragments.
				stmt.setString(index++, nodeType);
			}

			// 名前・備考による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1240", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのメールテンプレートデータを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param mailId
	 *            メールテンプレートID
	 * @param mailType
	 *            メールテンプレート種別
	 * @return コンテンツメールテンプレートデータ
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsMailTemplateDataModel getContentsMailTemplateData(String contentsId,
			String contentsVersionId, String mailId, String mailType) throws WorkflowDAOException{

		// Looks up one mail template by template ID, type, contents ID and version. Fragments 6, 2
		// and 3 are appended in that order and are bound in the same order below.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.6"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.3"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The mail ID and type take positions 1 and 2, so fragment 6 must hold two
			// placeholders. Fragments 2 and 3 then take the contents and version IDs.
			stmt.setString(index++, mailId);
			stmt.setString(index++, mailType);
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			resultSet = stmt.executeQuery();
			ContentsMailTemplateDataModel[] models = createResultObject(resultSet, ContentsMailTemplateDataModel.class);
			// If several rows match, only the first one in result order is returned. If none
			// match, the method returns null rather than an empty array.
			return models.length == 0 ? null : models[0];
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1242", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのメールテンプレートデータを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param mailId
	 *             メールテンプレートID
	 * @return コンテンツのメールテンプレートデータの配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsMailTemplateDataModel[] getContentsMailTemplateData(String contentsId,
			String contentsVersionId, String mailId) throws WorkflowDAOException{

		// Array form with optional filters: the base fragment 1 holds no placeholder. Contents,
		// version and mail ID add fragments 7, 8 and 5, each only when non-empty.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.1"));

		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			// Fragments 7 and 8 are used here instead of 2 and 3 from the single-template lookup;
			// they must each hold one placeholder to match the bindings.
			sql.append(getSQLString("where.m.contents.mail.template.7"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.mail.template.8"));
		}

		if(mailId != null && !mailId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.mail.template.5"));
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Binding order contents, version, mail ID matches fragments 7, 8 and 5. With
			// everything null, no parameter is bound.
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(mailId != null && !mailId.isEmpty()){
				stmt.setString(index++,mailId);
			}
			resultSet = stmt.executeQuery();
			// Unlike the four-argument overload, this returns every matching row and never returns
			// null.
			return createResultObject(resultSet, ContentsMailTemplateDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1242", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * メールテンプレートデータ件数を取得する。
	 *
	 * @param mailId
	 *             メールテンプレートID
	 * @return メールテンプレートデータの数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsMailTemplateDataCount(String mailId) throws WorkflowDAOException{

		// Counts mail template rows by mail ID alone, across every contents ID and version, using
		// fragment 6.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template.count"));
		sql.append(" ");
		sql.append(getSQLString("select.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.6"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.count.end"));


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			// The single placeholder is bound at the fixed position 1, not through the running
			// index.
			stmt.setString(1,mailId);
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1243", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * メールテンプレートデータ件数を取得する。
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param mailId
	 *             メールテンプレートID
	 * @param mailType
	 *             メールテンプレート種別
	 * @return メールテンプレートデータの数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsMailTemplateDataCountWithVersionId(String contentsId, String contentsVersionId,
			String mailId, String mailType) throws WorkflowDAOException{

		// Counts rows matching the same four values as the single-template lookup. A result above
		// 0 means getContentsMailTemplateData with these arguments returns a model.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template.count"));
		sql.append(" ");
		sql.append(getSQLString("select.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.6"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.3"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Same order as in the lookup: mail ID, mail type, contents ID, version ID.
			stmt.setString(index++,mailId);
			stmt.setString(index++,mailType);
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1243", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのメールテンプレートデータ一覧を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            メールテンプレート一覧取得用SearchCondition
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツメールテンプレートの配列
	 */
	public ContentsMailTemplateDataListModel[] getContentsMailTemplateDataList(
			String contentsId,
			String contentsVersionId,
			ContentsMailTemplateDataSearchConditionInfo condition) throws WorkflowDAOException{
		// Delegates with null models, so the query uses the plain from fragment and no access
		// filter.
		return this.getContentsMailTemplateDataList(contentsId, contentsVersionId, condition,null);
	}

	/**
	 * コンテンツのメールテンプレートデータ一覧を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            メールテンプレート一覧取得用SearchCondition
	 * @param models
	 * 				  アクセス権限情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツメールテンプレートの配列
	 */
	public ContentsMailTemplateDataListModel[] getContentsMailTemplateDataList(
			String contentsId,
			String contentsVersionId,
			ContentsMailTemplateDataSearchConditionInfo condition,
			TargetModel[] models) throws WorkflowDAOException{

		// Unpaged mail template list with an optional access filter. The presence of models
		// selects both a different from fragment and the extra access fragments, and the bindings
		// follow the same choice.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template.list"));
		sql.append(" ");
		// Null and an empty array are handled the same way: both use from fragment list.1 and skip
		// the access clause.
		if (models == null || models.length == 0) {
			sql.append(getSQLString("from.m.contents.mail.template.list.1"));
		} else {
			sql.append(getSQLString("from.m.contents.mail.template.list.2"));
		}
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.list.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.list.3"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.mail.template.list.4"));
		}

		// The binder sets one admin type value before the type and code pairs, so fragments 9 and
		// 10 together must hold exactly one placeholder.
		if (models != null && models.length > 0) {
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.mail.template.list.9"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.mail.template.list.10"));
			sql.append(" ");
			// Opens a parenthesised OR group with one access fragment per model. For two models
			// the result is "AND(" + frag + " OR " + frag, closed by the in.end fragment.
			sql.append("AND");
			sql.append("(");
			boolean isFirst = true;
			for (int i = 0; i < models.length; i++) {
				if(!isFirst){
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}
				sql.append(getSQLString("where.m.contents.mail.template.list.in"));
			}
			// The closing fragment must supply the right parenthesis that matches the "(" appended
			// above.
			sql.append(getSQLString("where.m.contents.mail.template.list.in.end"));
		}

		// Ordering comes after the access group. No paging is applied, so every permitted row is
		// returned.
		sql.append(condition.getOrderByString());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Contents and version always take positions 1 and 2; the locale comes third when
			// given, and the access values follow.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}
			if (models != null && models.length > 0) {
				// The admin type here is the mail template one, not the contents one, so access is
				// checked against mail template permissions.
				stmt.setString(index++, AdministrationType.adminTyp_MailTemplate.toString());
				for (int i = 0; i < models.length; i++) {
					stmt.setString(index++, models[i].getTargetType());
					// Worked positions with a locale and two models: 4 admin type, 5 and 6 the
					// first type and code, 7 and 8 the second.
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsMailTemplateDataListModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1242", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのメールテンプレートデータを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *             バージョンID
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return 取得したメールテンプレートの配列
	 */
	public ContentsMailTemplateDataModel[] getContentsMailTemplateData(
			String contentsId, String contentsVersionId)
			throws WorkflowDAOException {
		// Returns every mail template for one contents ID and version using fragment 4, which is
		// bound with both IDs.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.4"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Position 1 contents ID, position 2 version ID; fragment 4 must hold exactly these
			// two placeholders.
			stmt.setString(index++,contentsId);

			stmt.setString(index++,contentsVersionId);

			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsMailTemplateDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1242", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツのメールテンプレートデータの件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *             バージョンID
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツのメールテンプレートデータ件数
	 */
	public int getContentsMailTemplateDataCount(String contentsId, String contentsVersionId) throws WorkflowDAOException{
		// Count of the rows getContentsMailTemplateData(contentsId, contentsVersionId) would
		// return, through the same fragment 4.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template.count"));
		sql.append(getSQLString("select.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.4"));
		// The suffix directly follows fragment 4 with no space added.
		sql.append(getSQLString("where.m.contents.mail.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1243", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 条件指定付きのコンテンツのメールテンプレートデータ一覧を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            バージョンID
	 * @param mailType
	 *            メールテンプレート種別タイプ
	 * @param condition
	 *            条件指定
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return 取得したメールテンプレートの配列
	 */
	public ContentsMailTemplateDataModel[] getContentsMailTemplateDataListWithCondition(
			String contentsId,
			String contentsVersionId,
			String mailType,
			ContentsMailTemplateDataSearchConditionInfo condition) throws WorkflowDAOException{
		// Delegates with null models, so neither the access fragments nor the admin type binding
		// are used.
		return this.getContentsMailTemplateDataListWithCondition(contentsId, contentsVersionId, mailType, condition, null);
	}

	/**
	 * 条件指定付きのコンテンツのメールテンプレートデータ一覧を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            バージョンID
	 * @param mailType
	 *            メールテンプレート種別タイプ
	 * @param condition
	 *            条件指定
	 * @param models
	 * 	　　　　　　アクセス権限情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return 取得したメールテンプレートの配列
	 */
	public ContentsMailTemplateDataModel[] getContentsMailTemplateDataListWithCondition(
			String contentsId,
			String contentsVersionId,
			String mailType,
			ContentsMailTemplateDataSearchConditionInfo condition,
			TargetModel[] models) throws WorkflowDAOException{

		// Paged mail template list: the builder handles the type, locale, search and access
		// filters, the condition supplies ordering, and convertLimitSql applies the offset and
		// count.
		StringBuilder sql = new StringBuilder();
		sql.append(this.getContentsMailTemplateDataListSql(condition,mailType,models));
		sql.append(condition.getOrderByString());
		String query = this.convertLimitSql(sql.toString(),condition.getOffset(),condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);

			// Unlike the unpaged list, the mail type comes before the locale here, because the
			// builder appends the type fragment first.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			// 指定メールテンプレート種別の指定
			if(mailType != null && !mailType.isEmpty()) {
				stmt.setString(index++, mailType);
			}

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 名前・ID・説明による、曖昧検索条件
			String likeSearchcondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchcondition != null && !likeSearchcondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// The builder throws for any search condition other than ID, name or note, so
				// reaching this line means the condition was one of those three.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}
			if (models != null && models.length > 0) {
				// The access values come last because the builder appends the access fragments
				// after the search fragment.
				stmt.setString(index++, AdministrationType.adminTyp_MailTemplate.toString());
				for (int i = 0; i < models.length; i++) {
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			// One page of ContentsMailTemplateDataModel rows; this result type differs from the
			// list model returned by getContentsMailTemplateDataList.
			return createResultObject(resultSet, ContentsMailTemplateDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1242", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 条件指定付きのコンテンツのメールテンプレートデータの件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            バージョンID
	 * @param mailType
	 *            メールテンプレート種別タイプ
	 * @param condition
	 *            条件指定
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return 件数
	 */
	public int getContentsMailTemplateDataListCountWithCondition(
			String contentsId,
			String contentsVersionId,
			String mailType,
			ContentsMailTemplateDataSearchConditionInfo condition) throws WorkflowDAOException{
		// Delegates with null models, so the count ignores access rights.
		return this.getContentsMailTemplateDataListCountWithCondition(contentsId, contentsVersionId, mailType, condition, null);
	}

	/**
	 * 条件指定付きのコンテンツのメールテンプレートデータの件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            バージョンID
	 * @param mailType
	 *            メールテンプレート種別タイプ
	 * @param condition
	 *            条件指定
	 * @param models
	 * 				  アクセス権限情報の配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return 件数
	 */
	public int getContentsMailTemplateDataListCountWithCondition(
			String contentsId,
			String contentsVersionId,
			String mailType,
			ContentsMailTemplateDataSearchConditionInfo condition,
			TargetModel[] models) throws WorkflowDAOException{

		// Counts the rows of the filtered mail template list, with the same builder and binding
		// order but no ordering or paging.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template.count"));
		sql.append(this.getContentsMailTemplateDataListSql(condition,mailType,models));
		// Closes the count wrapper. The count prefix uses the same key as the simpler mail
		// template counts.
		sql.append(getSQLString("where.m.contents.mail.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			// 指定メールテンプレート種別の指定
			if(mailType != null && !mailType.isEmpty()) {
				// Type before locale, matching the builder's fragment order.
				stmt.setString(index++, mailType);
			}

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 名前・ID・説明による曖昧検索の指定
			String likeSearchcondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchcondition != null && !likeSearchcondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}
			if (models != null && models.length > 0) {
				// A mail template admin type followed by one type and code pair per model, exactly
				// as in the list method.
				stmt.setString(index++, AdministrationType.adminTyp_MailTemplate.toString());
				for (int i = 0; i < models.length; i++) {
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1243", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツの業務ルールデータ情報を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param ruleId
	 *             業務ルールID
	 * @return コンテンツの業務ルールデータ
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsRuleDataModel[] getContentsRuleData(String contentsId, String contentsVersionId,
			 String ruleId) throws WorkflowDAOException{

		// Rule template lookup with optional filters: the base fragment 1 holds no placeholder.
		// Contents, version and rule ID add fragments 2, 3 and 5 and matching bindings in that
		// order.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.1"));

		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.rule.template.2"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.rule.template.3"));
		}

		// Fragment 5 carries the rule ID filter and is appended last, so the rule ID is the last
		// bound value.
		if(ruleId != null && !ruleId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.rule.template.5"));
		}


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// For version "v" and rule "r" with no contents ID, the positions are 1 "v" and 2 "r".
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(ruleId != null && !ruleId.isEmpty()){
				stmt.setString(index++,ruleId);
			}

			resultSet = stmt.executeQuery();
			// Every matching row is returned as ContentsRuleDataModel; none gives an empty array.
			return createResultObject(resultSet, ContentsRuleDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1244", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);

			}
		}
	}

	/**
	 * コンテンツの業務ルールデータ一覧を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            業務ルール一覧取得用SearchCondition
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツの業務ルールデータの配列
	 */
	public ContentsRuleDataListModel[] getContentsRuleDataList(
			String contentsId,
			String contentsVersionId,
			ContentsRuleDataSearchConditionInfo condition) throws WorkflowDAOException{

		// Paged rule list: the builder handles the locale and search filters, the condition
		// supplies ordering and paging, and rows map to the list model type.
		StringBuilder sql = new StringBuilder();
		sql.append(getContentsRuleDataListSql(condition));
		sql.append(condition.getOrderByString());
		String query = this.convertLimitSql(sql.toString(),
				condition.getOffset(),condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);

			// The builder's fixed fragments list.1 to list.3 together take only these two IDs, so
			// one of the three must hold no placeholder.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}

			// 名前・ID・説明による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// Only the ID, name and note search conditions are accepted by the builder; any
				// other throws before this point.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			resultSet = stmt.executeQuery();
			// Same SQL as getContentsRuleDataListWithCondition; only the model class used for
			// mapping differs.
			return createResultObject(resultSet, ContentsRuleDataListModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1244", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツの業務ルールデータ情報を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            業務ルール一覧取得用SearchCondition
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return コンテンツの業務ルールデータの配列
	 */
	public ContentsRuleDataModel[] getContentsRuleDataListWithCondition(
			String contentsId,
			String contentsVersionId,
			ContentsRuleDataSearchConditionInfo condition) throws WorkflowDAOException{

		// Same query and bindings as getContentsRuleDataList, but each row maps to
		// ContentsRuleDataModel instead of the list model.
		StringBuilder sql = new StringBuilder();
		sql.append(getContentsRuleDataListSql(condition));
		sql.append(condition.getOrderByString());
		String query = this.convertLimitSql(sql.toString(),
				condition.getOffset(),condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);

			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 名前・ID・説明による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}
			// One page of rows, ordered by the condition.
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsRuleDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1244", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 業務ルール一覧の件数を取得する。
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            業務ルールフィルター用SearchCondition
	 * @return 業務ルール一覧の件数
	 */
	public int getContentsRuleDataListCountWithCondition(String contentsId, String contentsVersionId,
			ContentsRuleDataSearchConditionInfo condition) throws WorkflowDAOException{
		// Counts the rows of the filtered rule list by wrapping the shared builder output in the
		// rule count prefix and suffix.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.rule.template.count"));
		sql.append(getContentsRuleDataListSql(condition));
		sql.append(getSQLString("where.m.contents.rule.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The binding order contents, version, locale, search value matches the shared
			// builder.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 名前・ID・説明による、曖昧検索条件
			String likeSearchCondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1245", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * ページパスデータを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @return ページパスデータ
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsPagePathDataModel[] getContentsPagePathWithVersionId(
			String contentsId, String contentsVersionId) throws WorkflowDAOException{
		// Every page path of one contents version, with no locale filter. Fragments 4 and 3 take
		// the contents ID and the version ID.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.4"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.3"));


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Both IDs are always bound; a null is passed on as a value rather than dropping the
			// filter.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsPagePathDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1238", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 *　プラグインデータを取得する。
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @return プラグインデータ
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsPluginDataModel[] getContentsPluginWithVersionId(
			String contentsId, String contentsVersionId) throws WorkflowDAOException{
		// Every plugin of one contents version, with no locale filter, through fragments 4 and 3.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.plugin"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.4"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.3"));


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Positions 1 and 2 are the contents and version IDs.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsPluginDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1240", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * メールテンプレートデータを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @return メールテンプレートデータ
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsMailTemplateDataModel[] getContentsMailTempWithVersionId(
			String contentsId, String contentsVersionId) throws WorkflowDAOException{
		// Every mail template of one contents version; the same query as
		// getContentsMailTemplateData(contentsId, contentsVersionId).
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.mail.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.4"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Fragment 4 takes both IDs, contents first and then version.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsMailTemplateDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1242", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 業務ルールデータを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @return 業務ルールデータ
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsRuleDataModel[] getContentsRuleWithVersionId(
			String contentsId, String contentsVersionId) throws WorkflowDAOException{
		// Every rule template of one contents version through fragments 4 and 3; the same SQL as
		// getContentsRuleData(contentsId, contentsVersionId).
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.4"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.3"));


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Contents ID at 1, version ID at 2.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsRuleDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1244", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 業務ルールデータ件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param ruleId
	 *            業務ルールID
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return 件数
	 */
	public int getContentsRuleDataCount(String contentsId, String contentsVersionId, String ruleId) throws WorkflowDAOException{
		// Counts rule rows with the same optional filters as the three-argument
		// getContentsRuleData. A null or empty argument drops its filter and its binding.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.rule.template.count"));
		sql.append(" ");
		sql.append(getSQLString("select.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.1"));

		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.rule.template.2"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.rule.template.3"));
		}

		if(ruleId != null && !ruleId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.rule.template.5"));
		}
		sql.append(" ");
		// The count suffix follows a space, after the last optional fragment.
		sql.append(getSQLString("where.m.contents.rule.template.count.end"));
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The binding order contents, version, rule ID matches fragments 2, 3 and 5.
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(ruleId != null && !ruleId.isEmpty()){
				stmt.setString(index++,ruleId);
			}
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// Read by position 1, like the page path count, so the alias of the count column
				// does not matter.
				cnt = resultSet.getInt(1);
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1245", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * コンテンツ一覧を取得するSQL文字列を生成します。
	 *
	 * @param condition
	 *            コンテンツ一覧取得用SearchCondition
	 * @param models
	 *            アクセス権限情報配列
	 * @throws WorkflowDAOException 検索条件が不正な場合
	 * @return コンテンツ一覧取得用SQL文字列
	 */
	private String getContentsDataListSql(
			ContentsDataSearchConditionInfo condition,
			TargetModel...models
			) throws WorkflowDAOException {

		// Builds the contents list SQL shared by getContentsDataList and its count. The fragment
		// order fixes the binding order the callers follow: access admin type, locale, two base
		// dates, search value, statuses, then the access pairs.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.list"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.list.1"));

		String baseDate = condition.getBaseDate();
		String[] versionStatuses = condition.getVersionStatuses();

		// 基準日または稼動状況の指定がある場合はバージョン情報を結合する
		if ((baseDate != null && !baseDate.isEmpty())
				|| (versionStatuses != null && versionStatuses.length > 0)) {
			sql.append(" ");
			sql.append(getSQLString("from.m.contents.list.3"));
		}

		// With access models, extra from and where fragments are used in place of
		// where.m.contents.list.1. The callers bind the admin type first, so its placeholder must
		// be in this group and no earlier fragment may hold a placeholder.
		if (models != null && models.length != 0) {
			sql.append(" ");
			sql.append(getSQLString("from.m.contents.list.2"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.list.2"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.list.3"));
		} else {
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.list.1"));
		}

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			// The locale fragment comes right after the access or base where fragments, so the
			// locale is the first bind after the optional admin type.
			sql.append(getSQLString("where.m.contents.list.5"));
		}

		if ((baseDate != null && !baseDate.isEmpty())
				|| (versionStatuses != null && versionStatuses.length > 0)) {
			// This fragment is appended under the same condition as the version join above and is
			// bound with nothing. It must therefore hold no placeholder.
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.list.9"));
		}

		// 基準日の指定
		if(baseDate != null && !baseDate.isEmpty()){
			sql.append(" ");
			// The callers bind the base date twice, so this fragment must hold two placeholders.
			sql.append(getSQLString("where.m.contents.list.10"));
		}

		// 名称・ID・説明による、曖昧検索条件
		String likeSearchCondition = condition.getLikeSearchCondition();
		String likeSearchValue = condition.getLikeSearchValue();
		if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// The search condition picks the column fragment: ID uses 6, name uses 7 and note uses
			// 8. Each is followed by the dialect's LIKE text for the current database type, which
			// must hold the single placeholder the callers fill with the escaped value.
			if (ContentsSearchCondition.contSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.list.6"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (ContentsSearchCondition.contSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.list.7"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (ContentsSearchCondition.contSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.list.8"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else {
				// An unknown search condition aborts the build before any connection is opened.
				// The message key is the same one the list method uses for SQL errors.
				throw new WorkflowDAOException("IMW.SRV.ERR.1234");
			}
		}

		// 稼動状況の指定
		if(versionStatuses != null && versionStatuses.length > 0){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.list.in.1"));
			sql.append("?");
			for(int i=1;i<versionStatuses.length;++i){
				sql.append(",");
				sql.append("?");
			}
			sql.append(getSQLString("where.m.contents.list.in.end"));
		}

		// アクセス権限
		if (models != null && models.length > 0) {
			sql.append(" ");
			sql.append("AND");
			sql.append("(");
			boolean isFirst = true;
			for (int i = 0; i < models.length; i++) {
				if(!isFirst){
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}
				sql.append(getSQLString("where.m.contents.list.in.2"));
			}
			// The same closing fragment as the status IN list is used to close the access group,
			// so it must end the parenthesis opened above.
			sql.append(getSQLString("where.m.contents.list.in.end"));
		}

		return sql.toString();
	}

	/**
	 * コンテンツ詳細一覧を取得するSQL文字列を生成します。
	 *
	 * @param condition
	 *            コンテンツ詳細一覧取得用SearchCondition
	 * @param models
	 *            アクセス権限情報配列
	 * @throws WorkflowDAOException 検索条件が不正な場合
	 * @return コンテンツ詳細一覧取得用SQL文字列
	 */
	private String getContentsDetailDataListSql(
			ContentsDataSearchConditionInfo condition,
			TargetModel...models
			) throws WorkflowDAOException {

		// Builds the contents detail list SQL shared by getContentsDetailDataList and its count.
		// The callers bind in this order: optional admin type, contents ID, locale, two base
		// dates, search value, statuses, then the access pairs.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.detail.list"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.detail.list.1"));

		// where.m.contents.detail.list.1 is used on both branches. With models, fragments 2 and 3
		// and the extra from fragment must place the admin type placeholder before the contents ID
		// placeholder.
		if (models != null && models.length != 0) {
			sql.append(" ");
			sql.append(getSQLString("from.m.contents.detail.list.2"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.list.1"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.list.2"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.list.3"));
		} else {
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.list.1"));
		}

		sql.append(" ");
		// Always appended; together with the fragments above, it must supply exactly one
		// placeholder, for the contents ID.
		sql.append(getSQLString("where.m.contents.detail.list.5"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.list.6"));
		}

		// 基準日の指定
		String baseDate = condition.getBaseDate();
		if(baseDate != null && !baseDate.isEmpty()){
			sql.append(" ");
			// One fragment for the base date, which the callers bind twice, so it must hold two
			// placeholders.
			sql.append(getSQLString("where.m.contents.detail.list.10"));
		}

		// 曖昧検索条件
		String likeSearchCondition = condition.getLikeSearchCondition();
		String likeSearchValue = condition.getLikeSearchValue();
		if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// Only the ID (fragment 7) and note (fragment 9) conditions are handled here. The name
			// condition accepted by the contents list falls through to the exception.
			if (ContentsSearchCondition.contSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.detail.list.7"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (ContentsSearchCondition.contSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.detail.list.9"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else {
				// Thrown while the SQL is still being built, so no connection has been opened for
				// the call.
				throw new WorkflowDAOException("IMW.SRV.ERR.1236");
			}
		}

		// 稼動状況の指定
		String[] versionStatuses = condition.getVersionStatuses();
		// Same IN list construction as in the contents list builder, using the detail in.1 and
		// in.end fragments.
		if(versionStatuses != null && versionStatuses.length > 0){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.detail.list.in.1"));
			sql.append("?");
			for(int i=1;i<versionStatuses.length;++i){
				sql.append(",");
				sql.append("?");
			}
			sql.append(getSQLString("where.m.contents.detail.list.in.end"));
		}

		// アクセス権限
		if (models != null && models.length > 0) {
			sql.append(" ");
			sql.append("AND");
			sql.append("(");
			boolean isFirst = true;
			for (int i = 0; i < models.length; i++) {
				if(!isFirst){
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}
				sql.append(getSQLString("where.m.contents.detail.list.in.2"));
			}
			sql.append(getSQLString("where.m.contents.detail.list.in.end"));
		}

		return sql.toString();
	}

	/**
	 * コンテンツページパス情報一覧を取得するSQL文字列を生成します。
	 *
	 * @param condition
	 *            コンテンツページパス情報一覧取得用SearchCondition
	 * @param pageType
	 *            ページタイプ
	 * @throws WorkflowDAOException 検索条件が不正な場合
	 * @return コンテンツページパス情報一覧取得用SQL文字列
	 */
	private String getContentsPagePathDataListSql(
			ContentsPagePathDataSearchConditionInfo condition,
			String pageType) throws WorkflowDAOException {

		// Builds the page path list SQL for the conditioned list and its count. The two fixed
		// where fragments take the contents and version IDs; locale, page type and search follow
		// in that order.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path.list"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path.list"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.list.2"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.list.3"));
		}

		// 指定ページタイプの指定
		if(pageType != null && !pageType.isEmpty()) {
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.page.path.list.6"));
		}

		// 名前・ページタイプ・備考による、曖昧検索条件
		String likeSearchCondition = condition.getLikeSearchCondition();
		String likeSearchValue = condition.getLikeSearchValue();
		if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// Page name uses fragment 4 plus the dialect's LIKE text, and note uses fragment 7
			// plus that text.
			if (PageSearchCondition.pageSrcCond_PageName.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.page.path.list.4"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (PageSearchCondition.pageSrcCond_PathTyp.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				// For the path-type condition only fragment 5 is appended, with no dialect LIKE
				// text, so fragment 5 alone must hold the placeholder for the value the callers
				// bind.
				sql.append(getSQLString("where.m.contents.page.path.list.5"));
			} else if (PageSearchCondition.pageSrcCond_Note.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.page.path.list.7"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else {
				// Any other search condition throws; the key matches the one the page path list
				// methods use for SQL errors.
				throw new WorkflowDAOException("IMW.SRV.ERR.1238");
			}
		}

		return sql.toString();
	}

	/**
	 * コンテンツプラグイン情報一覧を取得するSQL文字列を生成します。
	 *
	 * @param condition
	 *            コンテンツプラグイン情報一覧取得用SearchCondition
	 * @param exPointId
	 *            拡張ポイントID
	 * @param nodeType
	 *            ノード種別
	 * @throws WorkflowDAOException 検索条件が不正な場合
	 * @return コンテンツプラグイン情報一覧取得用SQL文字列
	 */
	private String getContentsPluginDataListSql(
			ContentsPluginDataSearchConditionInfo condition,
			String exPointId,
			String nodeType) throws WorkflowDAOException {

		// Builds the plugin list SQL for the conditioned plugin list and its count. The order of
		// fixed fragments, locale, extension point, node type and search fixes the order of the
		// callers' bindings.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.plugin.list"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.plugin.list"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.plugin.list.2"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.list.3"));
		}

		// 指定拡張ポイントの指定
		if(exPointId != null && !exPointId.isEmpty()) {
			sql.append(" ");
			// Fragment 8 for the extension point is appended before fragment 6 for the node type,
			// and the callers bind in that same order.
			sql.append(getSQLString("where.m.contents.plugin.list.8"));
		}

		// 指定ノード種別の指定
		if(nodeType != null && !nodeType.isEmpty()) {
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.plugin.list.6"));
		}

		// 名前・備考による、曖昧検索条件
		String likeSearchCondition = condition.getLikeSearchCondition();
		String likeSearchValue = condition.getLikeSearchValue();
		if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// Plugin name uses fragment 5 and note uses fragment 7, each followed by the dialect's
			// LIKE text.
			if (PluginSearchCondition.plugSrcCond_PluginName.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.plugin.list.5"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (PluginSearchCondition.plugSrcCond_Note.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.plugin.list.7"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else {
				// Any other search condition throws before a connection is opened.
				throw new WorkflowDAOException("IMW.SRV.ERR.1240");
			}
		}

		return sql.toString();
	}

	/**
	 * コンテンツメールテンプレート一覧を取得するSQL文字列を生成します。
	 *
	 * @param condition
	 *            メールテンプレート一覧取得用SearchCondition
	 * @param mailType
	 *            メールテンプレート種別タイプ
	 * @param models
	 *            アクセス権限情報配列
	 * @throws WorkflowDAOException 検索条件が不正な場合
	 * @return コンテンツメールテンプレート一覧取得用SQL文字列
	 */
	private String getContentsMailTemplateDataListSql(
			ContentsMailTemplateDataSearchConditionInfo condition,
			String mailType,
			TargetModel...models
			) throws WorkflowDAOException {

		// Builds the mail template list SQL for the conditioned mail list and its count. The
		// callers bind in this order: contents, version, mail type, locale, search value, then
		// admin type and access pairs.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.mail.template.list"));
		sql.append(" ");
		// Null and empty models both choose from fragment list.1; any model switches to list.2,
		// which the access filter below relies on.
		if (models == null || models.length == 0) {
			sql.append(getSQLString("from.m.contents.mail.template.list.1"));
		} else {
			sql.append(getSQLString("from.m.contents.mail.template.list.2"));
		}
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.list.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.mail.template.list.3"));

		// 指定メールテンプレート種別の指定
		if(mailType != null && !mailType.isEmpty()) {
			sql.append(" ");
			// The mail type fragment is appended before the locale fragment. This order differs
			// from the unpaged mail list, which has no type filter.
			sql.append(getSQLString("where.m.contents.mail.template.list.8"));
		}

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.mail.template.list.4"));
		}

		// 名前・ID・説明による、曖昧検索
		String likeSearchCondition = condition.getLikeSearchCondition();
		String likeSearchValue = condition.getLikeSearchValue();
		if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// ID, name and note map to fragments 5, 6 and 7, each followed by the dialect's LIKE
			// text holding the search placeholder.
			if (MailSearchCondition.mailSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.mail.template.list.5"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (MailSearchCondition.mailSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.mail.template.list.6"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (MailSearchCondition.mailSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.mail.template.list.7"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else {
				// Any other condition throws before a connection is opened.
				throw new WorkflowDAOException("IMW.SRV.ERR.1242");
			}
		}

		if (models != null && models.length > 0) {
			sql.append(" ");
			// The callers bind one mail template admin type before the pairs, so fragments 9 and
			// 10 together must carry exactly one placeholder.
			sql.append(getSQLString("where.m.contents.mail.template.list.9"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.mail.template.list.10"));
			sql.append(" ");
			sql.append("AND");
			sql.append("(");
			boolean isFirst = true;
			for (int i = 0; i < models.length; i++) {
				if(!isFirst){
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}
				// One access fragment per model, joined by OR and closed by in.end; each takes a
				// type and a code.
				sql.append(getSQLString("where.m.contents.mail.template.list.in"));
			}
			sql.append(getSQLString("where.m.contents.mail.template.list.in.end"));
		}

		return sql.toString();
	}

	/**
	 * コンテンツ業務ルール一覧を取得するSQL文字列を生成します。
	 *
	 * @param condition
	 *            業務ルール一覧取得用SearchCondition
	 * @throws WorkflowDAOException 検索条件が不正な場合
	 * @return コンテンツ業務ルール一覧取得用SQL文字列
	 */
	private String getContentsRuleDataListSql(
			ContentsRuleDataSearchConditionInfo condition) throws WorkflowDAOException {

		// Builds the rule template list SQL for the paged rule lists and their count. Three fixed
		// fragments take the contents and version IDs, then the optional locale and search
		// fragments follow.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.rule.template.list"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.rule.template.list"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.list.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.list.3"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.rule.template.list.4"));
		}

		// 名前・ID・説明による、曖昧検索条件
		String likeSearchCondition = condition.getLikeSearchCondition();
		String likeSearchValue = condition.getLikeSearchValue();
		if (likeSearchCondition != null && !likeSearchCondition.isEmpty()
				&& likeSearchValue != null && !likeSearchValue.isEmpty()) {

			// ID, name and note map to fragments 5, 6 and 7, each followed by the dialect's LIKE
			// text.
			if (RuleSearchCondition.ruleSrcCond_ID.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.rule.template.list.5"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (RuleSearchCondition.ruleSrcCond_Nm.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.rule.template.list.6"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (RuleSearchCondition.ruleSrcCond_Nt.toString().equals(likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.rule.template.list.7"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else {
				// Any other condition throws before a connection is opened.
				throw new WorkflowDAOException("IMW.SRV.ERR.1244");
			}
		}

		return sql.toString();
	}

	/**
	 * 業務ルールデータを取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @return 業務ルールデータの配列
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public ContentsRuleDataModel[] getContentsRuleData(
			String contentsId, String contentsVersionId) throws WorkflowDAOException{
		// Every rule template of one contents version. The SQL and bindings are the same as in
		// getContentsRuleWithVersionId.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.4"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.3"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Fragment 4 takes the contents ID and fragment 3 the version ID.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsRuleDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1244", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 業務ルールデータ件数を取得する。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @return 件数
	 * @throws WorkflowDAOException
	 *             DAO例外
	 */
	public int getContentsRuleDataCount(String contentsId, String contentsVersionId) throws WorkflowDAOException{
		// Counts the rows returned by getContentsRuleData(contentsId, contentsVersionId), using
		// the same fragments inside the count wrapper.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.rule.template.count"));
		sql.append(getSQLString("select.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.rule.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.4"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.rule.template.3"));
		// The suffix is appended with no space, directly after fragment 3.
		sql.append(getSQLString("where.m.contents.rule.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1245", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * ページタイプ・初期起動かどうかを指定した標準ページパス情報を取得する。
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param pageType
	 *             ページタイプ
	 * @param localeId
	 *             ロケールID
	 * @param defaultFlag
	 *             初期起動フラグ
	 * @throws WorkflowDAOException
	 *             DAO例外
	 * @return ページパスデータ
	 */
	public ContentsPagePathDataModel[] getContentsPagePathDataWithPageTypeAndDefaultFlag(
			String contentsId, String contentsVersionId,String pageType , String localeId,String defaultFlag) throws WorkflowDAOException{
		// Looks up page paths by contents, version, page type, locale and default flag. Fragments
		// 4, 3, 6, 5 and 7 are each bound once, in that order, and every argument is always bound.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.page.path"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.4"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.3"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.6"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.5"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.page.path.7"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Positions: 1 contents ID, 2 version ID, 3 page type, 4 locale, 5 default flag.
			// Reordering the fragments above would require the same reordering here.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			stmt.setString(index++,pageType);
			stmt.setString(index++,localeId);
			stmt.setString(index++,defaultFlag);
			resultSet = stmt.executeQuery();
			// May return several rows if more than one page path matches all five values; the
			// caller gets them all.
			return createResultObject(resultSet, ContentsPagePathDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1238", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}


	/* ↓　IMBOX用の定義　↓　*/
	/**
	 * IMBoxテンプレートの総件数を取得します。
	 *
	 * @param inBoxId ID
	 * @return 総件数
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public int getContentsImBoxTemplateDataCount(String inBoxId)
			throws WorkflowDAOException {
		// Counts IMBox template rows by template ID alone, across every contents version, through
		// fragment 6.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template.count"));
		sql.append(" ");
		sql.append(getSQLString("select.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.6"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The single placeholder is set at the fixed position 1 rather than through the
			// running index.
			stmt.setString(1,inBoxId);
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1270", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}

	}

	/**
	 * IMBoxテンプレートの総件数を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            バージョンID
	 * @param imBoxId
	 *            IMBoxテンプレートID
	 * @param imBoxType
	 *            IMBOXテンプレート種別
	 *
	 * @return 総件数
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public int getContentsImBoxTemplateDataCountWithVersionId(String contentsId, String contentsVersionId,
			String imBoxId, String imBoxType) throws WorkflowDAOException{

		// Counts IMBox templates matching template ID, type, contents ID and version. A result
		// above 0 means the four-argument getContentsImBoxTemplateData returns a model.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template.count"));
		sql.append(" ");
		sql.append(getSQLString("select.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.6"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.3"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Fragment 6 takes the IMBox ID and type, so it must hold two placeholders; fragments
			// 2 and 3 then take the contents and version IDs.
			stmt.setString(index++,imBoxId);
			stmt.setString(index++,imBoxType);
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);

			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1270", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}

	}

	/**
	 * 該当するIMBoxテンプレート一覧を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            バージョンID
	 * @param condition
	 *            IMBoxテンプレート一覧取得用Condition
	 * @return IMBoxテンプレートデータの配列
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public ContentsImBoxTemplateDataListModel[] getContentsImBoxTemplateDataList(String contentsId,
			String contentsVersionId, ContentsImBoxTemplateDataSearchConditionInfo condition)
			throws WorkflowDAOException {
		// Delegates with null models, so no access filter or admin type binding is used.
		return this.getContentsImBoxTemplateDataList(contentsId,contentsVersionId, condition,null);
	}


	/**
	 * 該当するIMBoxテンプレート一覧を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            バージョンID
	 * @param condition
	 *            IMBoxテンプレート一覧取得用Condition
	 * @param models
	 * 				  アクセス権限の配列
	 * @return IMBoxテンプレートデータの配列
	 *
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public ContentsImBoxTemplateDataListModel[] getContentsImBoxTemplateDataList(String contentsId,
			String contentsVersionId, ContentsImBoxTemplateDataSearchConditionInfo condition,TargetModel[] models)
			throws WorkflowDAOException {

		// Unpaged IMBox template list with an optional access filter. It mirrors the unpaged mail
		// template list, using IMBox fragments and the IMBox admin type.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template.list"));
		sql.append(" ");
		// Null and empty models both pick from fragment list.1; otherwise list.2 is used to
		// support the access clause.
		if (models == null || models.length == 0) {
			sql.append(getSQLString("from.m.contents.imbox.template.list.1"));
		} else {
			sql.append(getSQLString("from.m.contents.imbox.template.list.2"));
		}
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.list.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.list.3"));

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.imbox.template.list.4"));
		}

		if (models != null && models.length > 0) {
			sql.append(" ");
			// Fragments 9 and 10 together must hold the single admin type placeholder that the
			// binding code sets before the pairs.
			sql.append(getSQLString("where.m.contents.imbox.template.list.9"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.imbox.template.list.10"));
			sql.append(" ");
			sql.append("AND");
			sql.append("(");
			boolean isFirst = true;
			// For n models, n access fragments joined by OR inside "AND(" and closed by in.end.
			for (int i = 0; i < models.length; i++) {
				if(!isFirst){
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}
				sql.append(getSQLString("where.m.contents.imbox.template.list.in"));
			}
			sql.append(getSQLString("where.m.contents.imbox.template.list.in.end"));
		}

		// Ordering comes after the access group; no paging is applied.
		sql.append(condition.getOrderByString());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++, localeId);
			}
			if (models != null && models.length > 0) {
				// The IMBox template admin type is bound here, followed by one type and code pair
				// per model.
				stmt.setString(index++, AdministrationType.adminTyp_ImBoxTemplate.toString());
				for (int i = 0; i < models.length; i++) {
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			// Every permitted row for the contents version, mapped to the IMBox list model.
			return createResultObject(resultSet, ContentsImBoxTemplateDataListModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1276", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}


	/**
	 * IMBoxテンプレートの総件数を取得します。<BR><BR>
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @throws WorkflowDAOException SQL実行例外
	 * @return IMBoxテンプレートの総件数
	 */
	public int getContentsImBoxTemplateDataCount(String contentsId, String contentsVersionId)
			throws WorkflowDAOException{
		// Counts every IMBox template of one contents version through fragment 4.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template.count"));
		sql.append(getSQLString("select.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.4"));
		// The suffix is appended directly after fragment 4, with no separator.
		sql.append(getSQLString("where.m.contents.imbox.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1277", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}


	/**
	 * 該当するIMBoxテンプレート総件数を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            IMBoxテンプレート一覧取得用SearchCondition
	 * @throws WorkflowDAOException SQL実行例外
	 * @return 総件数
	 */
	public int getContentsImBoxTemplateDataListCountWithCondition(
			String contentsId, String contentsVersionId,String imBoxType,
			ContentsImBoxTemplateDataSearchConditionInfo condition) throws WorkflowDAOException {
		// Delegates with null models, so access rights are not applied to the count.
		return this.getContentsImBoxTemplateDataListCountWithCondition(contentsId, contentsVersionId,imBoxType, condition,null);
	}

	/**
	 * 該当するIMBoxテンプレート総件数を取得します。
	 *
	 * @param contentsId
	 *            コンテンツID
	 * @param contentsVersionId
	 *            コンテンツバージョンID
	 * @param condition
	 *            IMBoxテンプレート一覧取得用SearchCondition
	 * @param models
	 *            アクセス権限情報配列
	 * @throws WorkflowDAOException SQL実行例外
	 * @return 総件数
	 */
	public int getContentsImBoxTemplateDataListCountWithCondition(
			String contentsId, String contentsVersionId,String imBoxType,
			ContentsImBoxTemplateDataSearchConditionInfo condition,TargetModel[] models) throws WorkflowDAOException {

		// Counts the filtered IMBox list, using the same builder and binding order as the paged
		// list but with no ordering or paging.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template.count"));
		sql.append(this.getContentsImBoxTemplateDataListSql(condition,imBoxType,models));
		// Closes the count wrapper opened by select.m.contents.imbox.template.count.
		sql.append(getSQLString("where.m.contents.imbox.template.count.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			// 指定種別の指定
			if(imBoxType != null && !imBoxType.isEmpty()) {
				// The type is bound before the locale, because the builder appends fragment 8
				// before fragment 4.
				stmt.setString(index++,imBoxType);
			}

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 名前・ID・説明による、曖昧検索条件
			String likeSearchcondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchcondition != null && !likeSearchcondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				stmt.setString(index++, this.getEscapedValue(condition.getLikeSearchValue()));
			}
			if (models != null && models.length > 0) {
				// The access values come last, matching the builder, which appends the access
				// fragments after the search fragment.
				stmt.setString(index++, AdministrationType.adminTyp_ImBoxTemplate.toString());
				for (int i = 0; i < models.length; i++) {
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			int cnt = 0;
			if (resultSet.next()) {
				// The method returns 0 when no row is produced.
				cnt = resultSet.getInt("cnt"); // cnt列のデータをIntegerで取り出す
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1277", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}

	/**
	 * 該当するIMBoxテンプレート一覧を取得するSQL文字列を生成します。
	 *
	 * @param condition
	 *            IMBoxテンプレート一覧取得用Condition
	 * @param models
	 *            アクセス権限情報配列
	 * @throws WorkflowDAOException 検索条件が不正な場合
	 * @return IMBoxテンプレート取得用SQL文字列
	 */
	private String getContentsImBoxTemplateDataListSql(
			ContentsImBoxTemplateDataSearchConditionInfo condition,
			String imBoxType,
			TargetModel...models
			) throws WorkflowDAOException {

		// Builds the IMBox template list SQL for the conditioned IMBox list and its count. The
		// callers bind in this order: contents, version, IMBox type, locale, search value, then
		// admin type and access pairs.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template.list"));
		sql.append(" ");
		if (models == null || models.length == 0) {
			sql.append(getSQLString("from.m.contents.imbox.template.list.1"));
		} else {
			sql.append(getSQLString("from.m.contents.imbox.template.list.2"));
		}
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.list.1"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.list.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.list.3"));

		// 指定IMBOX種別の指定
		if(imBoxType != null && !imBoxType.isEmpty()) {
			sql.append(" ");
			// Fragment 8 holds the IMBox type filter and is skipped when the type is null or
			// empty.
			sql.append(getSQLString("where.m.contents.imbox.template.list.8"));
		}

		// ロケールIDの指定
		String localeId = condition.getLocaleId();
		if(localeId != null && !localeId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.imbox.template.list.4"));
		}

		// 名前・ID・説明による、曖昧検索
		String likeSearchCondition = condition.getLikeSearchCondition();
		String likeSearchValue = condition.getLikeSearchValue();
		if (likeSearchCondition != null &&
				!likeSearchCondition.isEmpty()
				&&	likeSearchValue != null &&
				!likeSearchValue.isEmpty()) {

			// ID, name and note map to fragments 5, 6 and 7, each followed by the dialect's LIKE
			// text for the current database type.
			if (ImBoxSearchCondition.imboxSrcCond_ID.toString().equals(
					likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.imbox.template.list.5"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (ImBoxSearchCondition.imboxSrcCond_Nm.toString().equals(
					likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.imbox.template.list.6"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else if (ImBoxSearchCondition.imboxSrcCond_Nt.toString().equals( likeSearchCondition)) {
				sql.append(" ");
				sql.append(getSQLString("where.m.contents.imbox.template.list.7"));
				sql.append(" ");
				sql.append(DialectFactory.getDialect(this.getDbType()).getLikeSearchStr());
			} else {
				// Any other search condition throws before a connection is opened, with the same
				// key the IMBox list methods use for SQL errors.
				throw new WorkflowDAOException("IMW.SRV.ERR.1276");
			}
		}

		if (models != null && models.length > 0) {
			sql.append(" ");
			// Same access structure as in the mail template builder: fragments 9 and 10 carry the
			// admin type placeholder, followed by one OR-joined fragment per model.
			sql.append(getSQLString("where.m.contents.imbox.template.list.9"));
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.imbox.template.list.10"));
			sql.append(" ");
			sql.append("AND");
			sql.append("(");
			boolean isFirst = true;
			for (int i = 0; i < models.length; i++) {
				if(!isFirst){
					sql.append(" ");
					sql.append("OR");
					sql.append(" ");
				} else {
					isFirst = false;
				}
				sql.append(getSQLString("where.m.contents.imbox.template.list.in"));
			}
			sql.append(getSQLString("where.m.contents.imbox.template.list.in.end"));
		}

		return sql.toString();
	}

	/**
	 * 該当するIMBoxテンプレート一覧を取得します。
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             バージョンID
	 *
	 * @return IMBoxテンプレートデータの配列
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public ContentsImBoxTemplateDataModel[] getContentsImBoxTemplateData(String contentsId,
			String contentsVersionId)
				throws WorkflowDAOException{

		// Every IMBox template of one contents version; fragment 4 takes both IDs.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.4"));


		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Contents ID at position 1, version ID at position 2.
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, ContentsImBoxTemplateDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1276", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}


	/**
	 * 該当するIMBoxテンプレート一覧を取得します。
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             バージョンID
	 * @param condition
	 *            条件
	 *
	 * @return IMBoxテンプレートデータの配列
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public ContentsImBoxTemplateDataModel[] getContentsImBoxTemplateDataListWithCondition(
			String contentsId,String contentsVersionId,String imBoxType,
			ContentsImBoxTemplateDataSearchConditionInfo condition)
				throws WorkflowDAOException{
		// Delegates with null models, so only the type, locale and search filters apply.
		return this.getContentsImBoxTemplateDataListWithCondition(contentsId, contentsVersionId,imBoxType, condition,null);
	}

	/**
	 * 該当するIMBoxテンプレート一覧を取得します。
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             バージョンID
	 * @param condition
	 *            条件
	 * @param models
	 *            アクセス権限情報配列
	 *
	 * @return IMBoxテンプレートデータの配列
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public ContentsImBoxTemplateDataModel[] getContentsImBoxTemplateDataListWithCondition(
			String contentsId,String contentsVersionId,String imBoxType,
			ContentsImBoxTemplateDataSearchConditionInfo condition,
			TargetModel[] models)
				throws WorkflowDAOException{

		// One page of IMBox templates: builder output, the condition's ordering, then
		// convertLimitSql with the condition's offset and count.
		StringBuilder sql = new StringBuilder();
		sql.append(this.getContentsImBoxTemplateDataListSql(condition,imBoxType,models));
		sql.append(condition.getOrderByString());
		String query = this.convertLimitSql(sql.toString(),condition.getOffset(),condition.getCount());

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(query);

			// The contents and version IDs always take positions 1 and 2; the optional values
			// follow in the builder's order.
			stmt.setString(index++, contentsId);
			stmt.setString(index++, contentsVersionId);

			// 指定種別の指定
			if(imBoxType != null && !imBoxType.isEmpty()) {
				stmt.setString(index++,imBoxType);
			}

			// ロケールIDの指定
			String localeId = condition.getLocaleId();
			if(localeId != null && !localeId.isEmpty()){
				stmt.setString(index++,localeId);
			}

			// 名前・ID・説明による、曖昧検索
			String likeSearchcondition = condition.getLikeSearchCondition();
			String likeSearchValue = condition.getLikeSearchValue();
			if (likeSearchcondition != null && !likeSearchcondition.isEmpty()
					&& likeSearchValue != null && !likeSearchValue.isEmpty()) {
				// The builder has already rejected any search condition other than ID, name or
				// note by this point.
				stmt.setString(index++, getEscapedValue(condition.getLikeSearchValue()));
			}

			if (models != null && models.length > 0) {
				// The IMBox admin type, then one type and code pair per model.
				stmt.setString(index++, AdministrationType.adminTyp_ImBoxTemplate.toString());
				for (int i = 0; i < models.length; i++) {
					stmt.setString(index++, models[i].getTargetType());
					stmt.setString(index++, models[i].getTargetCode());
				}
			}

			resultSet = stmt.executeQuery();
			// Rows map to ContentsImBoxTemplateDataModel, a different class from the list model
			// returned by getContentsImBoxTemplateDataList.
			return createResultObject(resultSet, ContentsImBoxTemplateDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1276", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}


	/**
	 * コンテンツに関連するIMBoxテンプレートを取得します。<BR><BR>
	 * IMBoxテンプレートIDが一致した最初の1件のみ取得します。<BR><BR>
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param imBoxId
	 *            IMBoxテンプレートID
	 * @param imBoxType
	 *            IMBoxテンプレート種別タイプ
	 *
	 * @return ContentsImBoxTemplateDataModel
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public ContentsImBoxTemplateDataModel getContentsImBoxTemplateData(String contentsId, String contentsVersionId, String imBoxId,String imBoxType)
			throws WorkflowDAOException{

		// Single IMBox template lookup by template ID, type, contents ID and version. Fragments 6,
		// 2 and 3 are bound in that order.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.6"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.2"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.3"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The IMBox ID and type fill fragment 6 first, and the contents and version IDs
			// follow, the same order as in the matching count method.
			stmt.setString(index++,imBoxId);
			stmt.setString(index++,imBoxType);
			stmt.setString(index++,contentsId);
			stmt.setString(index++,contentsVersionId);

			resultSet = stmt.executeQuery();
			ContentsImBoxTemplateDataModel[] models = createResultObject(resultSet, ContentsImBoxTemplateDataModel.class);

			// Returns only the first mapped row, or null when nothing matches, so callers must
			// check for null.
			return models.length == 0 ? null : models[0];
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1276", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}


	/**
	 * コンテンツに関連するIMBoxテンプレートを取得します。<BR><BR>
	 * IMBoxテンプレートIDが一致したデータを<b>全て（IMBox種別を問わず）</b>取得します。<BR><BR>
	 *
	 * @param contentsId
	 *             コンテンツID
	 * @param contentsVersionId
	 *             コンテンツバージョンID
	 * @param imBoxId     IMBOX ID
	 *
	 * @return 取得したIMBoxテンプレートの配列
	 * @throws WorkflowDAOException SQL実行例外
	 */
	public ContentsImBoxTemplateDataModel[] getContentsImBoxTemplateData(String contentsId, String contentsVersionId, String imBoxId)
			throws WorkflowDAOException{

		// Array lookup with optional filters: the base fragment 1 holds no placeholder. Contents,
		// version and IMBox ID add fragments 7, 8 and 5 only when non-empty, and the type is not
		// filtered.
		StringBuilder sql = new StringBuilder();
		sql.append(getSQLString("select.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("from.m.contents.imbox.template"));
		sql.append(" ");
		sql.append(getSQLString("where.m.contents.imbox.template.1"));

		if(contentsId != null && !contentsId.isEmpty()){
			sql.append(" ");
			// Fragments 7 and 8 are used here instead of 2 and 3 and each must hold one
			// placeholder, matching the conditional bindings below.
			sql.append(getSQLString("where.m.contents.imbox.template.7"));
		}

		if(contentsVersionId != null && !contentsVersionId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.imbox.template.8"));
		}

		if(imBoxId != null && !imBoxId.isEmpty()){
			sql.append(" ");
			sql.append(getSQLString("where.m.contents.imbox.template.5"));
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = this.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// For IMBox ID "b" with null contents and version IDs, only position 1 is bound, to
			// "b".
			if(contentsId != null && !contentsId.isEmpty()){
				stmt.setString(index++,contentsId);
			}

			if(contentsVersionId != null && !contentsVersionId.isEmpty()){
				stmt.setString(index++,contentsVersionId);
			}

			if(imBoxId != null && !imBoxId.isEmpty()){
				stmt.setString(index++,imBoxId);
			}

			resultSet = stmt.executeQuery();

			// Returns every matching row of any IMBox type; an empty array when none match, never
			// null.
			return createResultObject(resultSet, ContentsImBoxTemplateDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1276", e);
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				// サーバモードの場合のみコネクションをクローズする
				closeConnection(conn);
			}
		}
	}


}
