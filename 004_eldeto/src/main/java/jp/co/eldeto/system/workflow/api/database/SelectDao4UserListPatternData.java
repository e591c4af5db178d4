/*
 * Reads per-user list settings from the database. It can fetch the column-list record for a user
 * code and list page type, count such records, or fetch the list pattern master record for a page
 * type. Each method joins keyed SQL fragments from getSQLString with single spaces, binds string
 * parameters in fragment order, runs the query and frees the result set and statement in finally.
 * The connection is closed only when UnitModeUtil reports server mode. An SQLException is rethrown
 * as WorkflowDAOException with a message code that differs per method.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternDataModel;
import jp.co.eldeto.system.workflow.api.database.model.UserSelectColumnListDataModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * workflowパッケージ内限定 ユーザリスト情報取得DAOクラス<br>
 *
 */
public class SelectDao4UserListPatternData extends WorkflowDAOBase {


	/* コンストラクタ */
	public SelectDao4UserListPatternData(String loginGroupId) {
		// Only hands the login group ID to WorkflowDAOBase; this class keeps no fields of its own.
		super(loginGroupId);
	}

	/**
	 * ユーザ選択カラムリスト情報を取得する。
	 *
	 * @param userCode ユーザコード
	 * @param listPageType 一覧ページ種別
	 * @return ユーザ選択カラムリスト情報
	 */
	public UserSelectColumnListDataModel getUserSelectColumnListData(String userCode, String listPageType) throws WorkflowDAOException {

		// The WHERE fragment comes before the AND fragment, and that order fixes the placeholder
		// order used in the binds below.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.user.select.column.list"));
		sql.append(" ");
		sql.append(super.getSQLString("from.user.select.column.list"));
		sql.append(" ");
		sql.append(super.getSQLString("where.usercode"));
		sql.append(" ");
		sql.append(super.getSQLString("and.listpagetype"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		// JDBC parameter positions start at 1, and index++ binds userCode at 1 and listPageType at
		// 2.
		int index = 1;

		try {
			// コネクション生成
			conn = super.getConnection();

			// PreparedStatement生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値設定
			// 文章の条件順に設定していく
			stmt.setString(index++, userCode);
			stmt.setString(index++, listPageType);

			resultSet = stmt.executeQuery();

			UserSelectColumnListDataModel[] models = super.createResultObject(resultSet, UserSelectColumnListDataModel.class);
			// No matching row gives null, so callers must check for it; if several rows match,
			// only the first mapped model is returned.
			if(models.length==0){ return null; }

			return models[0];

			// 例外処理
		}catch(SQLException e){
			// IMW.SRV.ERR.2700 marks a failure in this lookup; the SQLException is kept as the
			// cause.
			throw new WorkflowDAOException("IMW.SRV.ERR.2700", e);
			// 後処理
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// Result set and statement are always released, but the connection is closed here only
			// in server mode; in any other mode it is left open after the call.
			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * ユーザ選択カラムリストの件数検索を行う。<br>
	 *
	 * @param userCode
	 * @param listPageType
	 * @return 結果件数
	 * @throws WorkflowDAOException 独自例外
	 */
	public int getUserSelectColumnListCount(String userCode, String listPageType) throws WorkflowDAOException{
		StringBuilder sql = new StringBuilder();
		// Uses the same FROM, WHERE and AND fragments as getUserSelectColumnListData, so the count
		// and the lookup see the same rows.
		sql.append(super.getSQLString("select.count"));
		sql.append(" ");
		sql.append(super.getSQLString("from.user.select.column.list"));
		sql.append(" ");
		sql.append(super.getSQLString("where.usercode"));
		sql.append(" ");
		sql.append(super.getSQLString("and.listpagetype"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try{
			// コネクション生成
			conn = super.getConnection();

			// PreparedStatement生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値設定
			// 文章の条件順に設定していく
			stmt.setString(index++, userCode);
			stmt.setString(index++, listPageType);

			resultSet = stmt.executeQuery();
			int cnt = 0;
			// The count is read by the column label count, so select.count must produce a column
			// with that name; with no row the method returns 0.
			if(resultSet.next()){
				cnt = resultSet.getInt("count");
			}
			return cnt;

		// 例外処理
		}catch(SQLException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.2701", e);
		// 後処理
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * リスト表示項目パターンマスタ情報を取得する。
	 *
	 * @param listPageType 一覧ページ種別
	 * @return リスト表示項目パターンマスタ情報
	 */
	public ListPatternDataModel getListPatternData(String listPageType) throws WorkflowDAOException {

		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.list.pattern"));
		sql.append(" ");
		sql.append(super.getSQLString("from.list.pattern"));
		sql.append(" ");
		// where.list.pattern holds a single placeholder, which is bound to listPageType at
		// position 1 below.
		sql.append(super.getSQLString("where.list.pattern"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			// コネクション生成
			conn = super.getConnection();

			// PreparedStatement生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値設定
			// 文章の条件順に設定していく
			stmt.setString(1, listPageType);

			resultSet = stmt.executeQuery();

			ListPatternDataModel[] models = super.createResultObject(resultSet, ListPatternDataModel.class);
			// Returns null when no pattern row exists for the page type; otherwise only the first
			// row is used.
			if(models.length==0){ return null; }

			return models[0];

			// 例外処理
		}catch(SQLException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.2702", e);
			// 後処理
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

}
