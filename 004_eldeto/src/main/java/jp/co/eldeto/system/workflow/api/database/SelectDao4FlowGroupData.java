/*
 * Reads flow group data through one DAO for the workflow administration side. Each public method
 * builds a SQL statement from named fragments returned by getSQLString, joined by single spaces,
 * and binds its arguments by position before running the query. Results come back in one of two
 * forms: rows mapped by createResultObject into an array of a model class, or a single "cnt"
 * column read as an int. Every method takes its connection from the base class and closes the
 * result set and statement in a finally block, but closes the connection only when UnitModeUtil
 * reports server mode. Any SQLException is rethrown as a WorkflowDAOException carrying a message
 * key.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupDepthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupUnionModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * フローグループに関するSQLを実行するDAOクラス。<br>
 * 
 */
public class SelectDao4FlowGroupData extends WorkflowDAOBase {

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param pLoginGroupId
	 *        {@link String} ログイン者のグループ番号<br>
	 */
	public SelectDao4FlowGroupData(final String pLoginGroupId) {
		// Hands the login group number to WorkflowDAOBase; this class declares no fields of its
		// own, so all shared state lives in the base class.
		super(pLoginGroupId);
	}

	/**
	 * フローグループ体系を取得する。<br>
	 * 
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報<br>
	 * 
	 * @return FlowGroupDepthModel[]
	 * 		{@link FlowGroupDepthModel} フローグループの配列<br>
	 * 
	 * @throws WorkflowDAOException
	 * 		内部エラー<br>
	 * 
	 */
	public FlowGroupDepthModel[] getFlowGroupTreeData(final String pLayoutLocaleId)
		throws WorkflowDAOException {

		// Four fragments are joined in select, from, where, order-by order; the single space
		// between them keeps two fragments from running together when one ends without whitespace.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.flow.group.info.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.flow.group.info.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.flow.group.info.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("orderby.m.flow.group.info.con"));

		// The three resources start as null so the finally block can close whatever was opened
		// before a failure; if getConnection or prepareStatement throws, the close helpers receive
		// null for the later resources.
		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		int tCntStatement = 1;
		try {
			// Data flows from the caller's argument into the prepared statement, then through
			// createResultObject into the returned array; nothing is cached between calls.
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// ロケールIDを設定
			tStatement.setString(1, pLayoutLocaleId);

			// The where fragment must hold exactly the one placeholder bound above to the locale;
			// a count mismatch makes the JDBC driver throw SQLException, which ends up as the
			// WorkflowDAOException below.
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return this.createResultObject(tResultSet,
				FlowGroupDepthModel.class);

		} catch (SQLException tSqle) {
			// Only SQLException is wrapped; a runtime exception thrown while mapping rows passes
			// through unchanged, and the finally block still runs.
			throw new WorkflowDAOException("IMW.SRV.ERR.1225", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			// Outside server mode the connection is left open after the call, while the result set
			// and statement are closed in every mode, result set first because it belongs to the
			// statement.
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * 指定したフローグループの直下のグループを取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループ<br>
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報<br>
	 * 
	 * @return FlowGroupDepthModel[]
	 * 		{@link FlowGroupDepthModel} フローグループの配列<br>
	 * 
	 * @throws WorkflowDAOException
	 * 		内部エラー<br>
	 * 
	 */
	public FlowGroupDepthModel[] getChildFlowGroupDataListWithFlowGroupId(final String pFlowGroupId,
		final String pLayoutLocaleId) throws WorkflowDAOException {

		// Builds the same select and from as the tree query, but the where part is split into a
		// fixed fragment .1 plus either .2 or .3 depending on the group id.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.flow.group.info.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.flow.group.info.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.flow.group.info.con.1"));
		// A non-empty group id appends fragment .2 and adds a second placeholder; null or empty
		// appends .3 and binds nothing for the group. Example: id "G1" binds (locale, "G1"), while
		// id "" binds only (locale).
		if((pFlowGroupId != null) && (!pFlowGroupId.isEmpty())){
			tSqlSb.append(" ");
			tSqlSb.append(this.getSQLString("where.m.flow.group.info.con.2"));
		}else{
			tSqlSb.append(" ");
			tSqlSb.append(this.getSQLString("where.m.flow.group.info.con.3"));
		}
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("orderby.m.flow.group.info.con.1"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		// tCntStatement counts bind positions from 1 and is post-incremented, so each setString
		// takes the next placeholder in order.
		int tCntStatement = 1;
		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// ロケールIDを設定
			tStatement.setString(tCntStatement++, pLayoutLocaleId);
			// フローグループID
			if((pFlowGroupId != null) && (!pFlowGroupId.isEmpty())){
				// Uses the same null-or-empty test as the SQL build, so the number of bound values
				// matches the fragment chosen; changing one condition without the other breaks the
				// binding.
				tStatement.setString(tCntStatement++, pFlowGroupId);
			}
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return this.createResultObject(tResultSet, FlowGroupDepthModel.class);
		} catch (SQLException tSqle) {
			// The list methods that return FlowGroupDepthModel or FlowDataModel all report
			// failures under the same message key.
			throw new WorkflowDAOException("IMW.SRV.ERR.1225", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}
	/**
	 * 指定したフローグループ内のフローリストを取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループ<br>
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報<br>
	 * 
	 * @return FlowDataModel[]
	 * 		{@link FlowDataModel} フローの配列<br>
	 * 
	 * @throws WorkflowDAOException
	 * 		内部エラー<br>
	 * 
	 */
	public FlowDataModel[] getFlowDataListWithFlowGroupId(
		final String pFlowGroupId,
		final String pLayoutLocaleId) 
		throws WorkflowDAOException { 
			
		// This query adds a group-by fragment between the where and the order-by and takes three
		// parameters.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.flow.group.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.flow.group.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.flow.group.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("groupby.m.flow.group.con"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("orderby.m.flow.group.con"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		int tCntStatement = 1;
		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// ロケールID
			tStatement.setString(tCntStatement++, pLayoutLocaleId);
			// The locale is bound twice, at positions 1 and 2, then the group id at 3, so the
			// configured fragments must place both locale placeholders before the group id
			// placeholder.
			tStatement.setString(tCntStatement++, pLayoutLocaleId);
			// フローグループID
			tStatement.setString(tCntStatement++, pFlowGroupId);
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return this.createResultObject(tResultSet, FlowDataModel.class);
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1225", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}
	/**
	 * フローグループ情報を取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループ<br>
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報<br>
	 * 
	 * @return FlowGroupModel
	 * 		{@link FlowGroupModel} フローグループ<br>
	 * @throws WorkflowDAOException
	 * 		内部エラー<br>
	 * 
	 */
	public FlowGroupModel getFlowGroupDataWithLocale(final String pFlowGroupId,
		final String pLayoutLocaleId) throws WorkflowDAOException {

		// Shares the select and from fragments with getFlowGroupDataListWithLocale but has no
		// order-by, so if several rows match, which one comes first is left to the database.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.group.info"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		int tCntStatement = 1;
		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(tCntStatement++, pFlowGroupId);
			// ロケールID
			tStatement.setString(tCntStatement++, pLayoutLocaleId);
			// Parameters here are group id then locale, the reverse of the order used by the flow
			// group list queries above.
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			FlowGroupModel[] tFlowGroupArray = super.createResultObject(tResultSet,
				FlowGroupModel.class);
			// An empty result gives null rather than an exception, so callers must check for null;
			// with two or more rows only the first is returned and the rest are dropped.
			return tFlowGroupArray.length == 0 ? null : tFlowGroupArray[0];
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1225", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}
	
	/**
	 * 指定したフローグループが所属するフローグループテーブル情報を取得する。<br>
	 * 
	 * @param pFlowGroupId フローグループ<br>
	 * @return FlowGroupIncModel[] {@link FlowGroupIncModel} 該当するレコード配列<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public FlowGroupIncModel[] getFlowGroupInc(final String pFlowGroupId)
			throws WorkflowDAOException {
		// getFlowGroupInc, getParentFlowGroup and getChildFlowGroup share the same select and from
		// fragments and differ only in the where fragment (.2, unsuffixed, .1), each with one
		// group id placeholder.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.inc.info.1"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.inc.info.1"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.group.inc.info.2"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		int tCntStatement = 1;
		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());
			// フローグループID
			tStatement.setString(1, pFlowGroupId);
			tResultSet = tStatement.executeQuery();
			// SQL実行結果をオブジェクトにセットし、返す
			return super
					.createResultObject(tResultSet, FlowGroupIncModel.class);
		} catch (SQLException tSqle) {
			// The three membership lookups report failures under their own message key, distinct
			// from the flow group list queries.
			throw new WorkflowDAOException("IMW.SRV.ERR.1226", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * 指定したフローグループが所属するフローグループテーブル情報を取得する。<br>
	 * 
	 * @param pFlowGroupId フローグループ<br>
	 * @return FlowGroupIncModel {@link FlowGroupIncModel} 該当するレコード（該当なしの場合はnull）<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public FlowGroupIncModel getParentFlowGroup(final String pFlowGroupId)
			throws WorkflowDAOException {
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.inc.info.1"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.inc.info.1"));
		tSqlSb.append(" ");
		// The unsuffixed where fragment is the only difference from getFlowGroupInc, yet the
		// result is cut down to one record.
		tSqlSb.append(this.getSQLString("where.m.group.inc.info"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		int tCntStatement = 1;
		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());
			// フローグループID
			tStatement.setString(1, pFlowGroupId);
			tResultSet = tStatement.executeQuery();
			// SQL実行結果をオブジェクトにセットし、返す
			FlowGroupIncModel[] tFlowGroupIncArray = super
					.createResultObject(tResultSet, FlowGroupIncModel.class);
			// No match gives null; when several records match, only the first in database order is
			// returned, since this query has no order-by fragment.
			return tFlowGroupIncArray.length == 0 ? null : tFlowGroupIncArray[0];
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1226", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * 指定したフローグループに所属するフローグループテーブル情報を取得する。<br>
	 * (直下にあるフローグループのみ取得)<br>
	 * 
	 * @param pFlowGroupId フローグループ<br>
	 * @return FlowGroupIncModel[] {@link FlowGroupIncModel} 該当するレコード配列<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public FlowGroupIncModel[] getChildFlowGroup(final String pFlowGroupId)
			throws WorkflowDAOException {
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.inc.info.1"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.inc.info.1"));
		tSqlSb.append(" ");
		// Fragment .1 is the only part that sets this query apart from the other two membership
		// lookups; the array is returned as mapped, with no length check.
		tSqlSb.append(this.getSQLString("where.m.group.inc.info.1"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		int tCntStatement = 1;
		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(1, pFlowGroupId);
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return super
					.createResultObject(tResultSet, FlowGroupIncModel.class);
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1226", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * 指定したフローグループIDに所属するフロー管理者情報を取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループID<br>
	 * 
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報<br>
	 * 
	 * @return FlowGroupUnionModel[]
	 * 		{@link FlowGroupUnionModel} フローグループ管理者の配列<br>
	 * @throws WorkflowDAOException
	 * 		内部エラー<br>
	 * 
	 */
	public FlowGroupUnionModel[] getFlowGroupInfoList(final String pFlowGroupId,
		final String pLayoutLocaleId) throws WorkflowDAOException {

		// Reads FlowGroupUnionModel rows, binding group id then locale; failures carry the same
		// key as getFlowGroupDataListWithLocale and getFlowGroupInfoData.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.flow.group.union"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.flow.group.union"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.flow.group.union"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;
		int tCntStatement = 1;
		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(tCntStatement++, pFlowGroupId);
			// ロケールID
			tStatement.setString(tCntStatement++, pLayoutLocaleId);
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return this.createResultObject(tResultSet,
				FlowGroupUnionModel.class);

		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1227", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * フローグループ情報一覧を取得する。<br>
	 * 
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報<br>
	 *        
	 * @return FlowGroupModel[]
	 * 		{@link FlowGroupModel} フローグループの配列<br>
	 * 
	 * @throws WorkflowDAOException
	 * 		内部エラー<br>
	 * 
	 */
	public FlowGroupModel[] getFlowGroupDataListWithLocale(final String pLayoutLocaleId)
		throws WorkflowDAOException {
			
		// Lists groups for one locale; it shares where fragment .1 with
		// getFlowGroupDataCountWithLocale, so both filter the same table in the same way.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.group.info.1"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("orderby.m.group.info.1"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;

		// Only one value is bound, so tCntStatement stays at 1 and is never incremented in this
		// method.
		int tCntStatement = 1;

		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// ロケール
			tStatement.setString(tCntStatement, pLayoutLocaleId);

			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return this.createResultObject(tResultSet, FlowGroupModel.class);
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1227", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * 指定したフローグループが所属する、データ数を取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループ<br>
	 * @return int 
	 * 		該当するレコードのデータ数<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public int getFlowGroupDataCount(final String pFlowGroupId)
		throws WorkflowDAOException {

		// The count methods take their select from the "select.m.group.inc.info.count" fragment
		// but the table and condition from other fragments; the value is read by the label "cnt",
		// so that select must alias its count under that name.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.inc.info.count"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.group.info.2"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;

		int tCntStatement = 1;

		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(tCntStatement, pFlowGroupId);

			tResultSet = tStatement.executeQuery();

			// SQL実行結果からデータ数を取得し、返す
			int cnt = 0;
			// Only the first row is read and the result stays 0 when no row comes back; a SQL NULL
			// in cnt also gives 0, since getInt returns 0 for NULL. Example: one row with cnt 3
			// yields 3.
			if (tResultSet.next()) {
				cnt = tResultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException tSqle) {
			// All count lookups on the group-info table share this message key, and
			// getFlowGroupInfoDataCount uses a separate one.
			throw new WorkflowDAOException("IMW.SRV.ERR.1228", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}
	
	/**
	 * 指定したロケールに該当する、データ数を取得する。<br>
	 * 
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報<br>
	 *        
	 * @return int 
	 * 		該当するレコードのデータ数<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public int getFlowGroupDataCountWithLocale(final String pLayoutLocaleId)
		throws WorkflowDAOException {

		// Same from and where fragments as getFlowGroupDataListWithLocale, so this count is taken
		// over the rows that list query filters.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.inc.info.count"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.group.info.1"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;

		int tCntStatement = 1;

		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// ロケール
			tStatement.setString(tCntStatement, pLayoutLocaleId);

			tResultSet = tStatement.executeQuery();

			// SQL実行結果からデータ数を取得し、返す
			int cnt = 0;
			if (tResultSet.next()) {
				// Same reading as in getFlowGroupDataCount: at most one row is consumed and the
				// default of 0 covers an empty result.
				cnt = tResultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1228", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}
	
	
	/**
	 * 指定したフローグループ（およびロケール）に該当する、データ数を取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループ<br>
	 * @param pLayoutLocaleId
	 * 		画面表示時のロケール情報（null または空の場合は条件に含めない）<br>
	 *        
	 * @return int 
	 * 		該当するレコードのデータ数<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public int getFlowGroupCountWithFlowGroupAndLocale(final String pFlowGroupId, final String pLayoutLocaleId)
		throws WorkflowDAOException {

		// Starts from the same SQL as getFlowGroupDataCount and appends a locale condition only
		// when a locale is given.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.inc.info.count"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.group.info.2"));
		// With locale "ja" fragment .3 is appended and parameters become (group id, "ja"); with
		// null or "" the statement matches getFlowGroupDataCount exactly and counts by group id
		// alone.
		if(pLayoutLocaleId != null && !pLayoutLocaleId.isEmpty()){
			tSqlSb.append(" ");
			tSqlSb.append(this.getSQLString("where.m.group.info.3"));
		}

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;

		int tCntStatement = 1;

		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(tCntStatement++, pFlowGroupId);
			// ロケール
			if(pLayoutLocaleId != null && !pLayoutLocaleId.isEmpty()){
				// Bound under the same test as the SQL build, so placeholders and values stay in
				// step.
				tStatement.setString(tCntStatement++, pLayoutLocaleId);
			}
			tResultSet = tStatement.executeQuery();

			// SQL実行結果からデータ数を取得し、返す
			int cnt = 0;
			if (tResultSet.next()) {
				cnt = tResultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1228", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	
	/**
	 * 指定したフローグループID内に含まれる、データ数を取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループID<br>
	 *
	 * @return int
	 * 		該当するレコードのデータ数<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public int getFlowGroupInfoDataCount(final String pFlowGroupId)
		throws WorkflowDAOException {

		// Counts rows through the "from.m.flow.group.info" fragment and the
		// "where.m.flow.group.info" fragment that getFlowGroupData and getFlowGroupInfoData also
		// use, reporting errors under its own key.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.inc.info.count"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.flow.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.flow.group.info"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;

		int tCntStatement = 1;

		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(tCntStatement, pFlowGroupId);

			tResultSet = tStatement.executeQuery();

			// SQL実行結果からデータ数を取得し、返す
			int cnt = 0;
			if (tResultSet.next()) {
				// As in the other counts, a missing row leaves 0 and only the first row's cnt is
				// used.
				cnt = tResultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1229", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * 指定したフローグループ情報を取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループID<br>
	 * 
	 * @return FlowGroupModel[]
	 * 		{@link FlowGroupModel} フローグループの配列<br>
	 * 
	 * @throws WorkflowDAOException
	 * 		内部エラー<br>
	 * 
	 */
	public FlowGroupModel[] getFlowGroupData(final String pFlowGroupId)
		throws WorkflowDAOException {
			
		// The "where.m.flow.group.info" fragment is appended here after the group-info from
		// fragment and in getFlowGroupInfoData after the flow-group-info one, so a change to it
		// affects both queries.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.flow.group.info"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;

		int tCntStatement = 1;

		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(tCntStatement, pFlowGroupId);

			// Returns every matching row as mapped, with no order-by, so row order is left to the
			// database.
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return this.createResultObject(tResultSet, FlowGroupModel.class);
		} catch (SQLException tSqle) {
			// Reports failures with the same key as the list queries at the top of the class,
			// while getFlowGroupInfoData below uses another.
			throw new WorkflowDAOException("IMW.SRV.ERR.1225", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}

	/**
	 * 指定したフローグループIDの情報を取得する。<br>
	 * 
	 * @param pFlowGroupId
	 * 		フローグループID<br>
	 * 
	 * @return FlowGroupConfigModel[]
	 * 		{@link FlowGroupConfigModel} フローグループ設定情報の配列<br>
	 * @throws WorkflowDAOException 内部エラー <br>
	 * 
	 */
	public FlowGroupConfigModel[] getFlowGroupInfoData(final String pFlowGroupId)
		throws WorkflowDAOException {

		// Select, from and where all come from the flow-group-info fragments, and the rows are
		// mapped into FlowGroupConfigModel rather than FlowGroupModel.
		StringBuilder tSqlSb = new StringBuilder();
		tSqlSb.append(this.getSQLString("select.m.flow.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("from.m.flow.group.info"));
		tSqlSb.append(" ");
		tSqlSb.append(this.getSQLString("where.m.flow.group.info"));

		Connection tConnect = null;
		PreparedStatement tStatement = null;
		ResultSet tResultSet = null;

		int tCntStatement = 1;

		try {
			tConnect = super.getConnection();
			tStatement = tConnect.prepareStatement(tSqlSb.toString());

			// フローグループID
			tStatement.setString(tCntStatement, pFlowGroupId);

			// The single group id placeholder is bound at position 1, and the array from
			// createResultObject is returned without a length check.
			tResultSet = tStatement.executeQuery();

			// SQL実行結果をオブジェクトにセットし、返す
			return  this.createResultObject(tResultSet,
				FlowGroupConfigModel.class);

		} catch (SQLException tSqle) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1227", tSqle);
		} finally {
			super.closeResultSet(tResultSet);
			super.closeStatement(tStatement);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(tConnect);
			}
		}
	}
}
