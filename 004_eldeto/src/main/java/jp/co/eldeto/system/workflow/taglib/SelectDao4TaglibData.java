/*
 * Reads the approval process history of one matter for the taglib, in three variants: active,
 * completed and archived matters. Each variant loads its SQL from the base class by key, binds the
 * system matter ID and then the locale ID, and maps every row into a
 * TaglibMatterProcessHistoryModel array through createResultObject. Each variant also closes its
 * result set and statement, but closes the connection only in server mode.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * <p>
 * タグライブラリ用の処理履歴を取得するWorkflowDAOクラスです。
 * </p>
 *
 */
public class SelectDao4TaglibData  extends WorkflowDAOBase{

	/**
	 * groupId goes straight to WorkflowDAOBase, which supplies the SQL text and connections used
	 * below.
	 */
	public SelectDao4TaglibData(String groupId) {
		super(groupId);
	}


	/**
	 * 案件の稼働案件 承認処理履歴リストの全データを取得します。
	 * @param systemMatterId システムID
	 * @param localeId ロケールID
	 * @return 取得結果。該当件数分の処理履歴リスト
	 */
	public TaglibMatterProcessHistoryModel[] getActvProcessHistoryList(String systemMatterId, String localeId) throws WorkflowDAOException {
		//SQLの取得
		String sql = super.getSQLString("search.actvmatter.gettaglibprocesshistorylist");

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		// Placeholders are positional: the SQL for this key must take the matter ID first and the
		// locale ID second.
		int index = 1; //セットするプレースホルダーのインデックス。
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			//パラメータセット
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, localeId);

			//SQL実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, TaglibMatterProcessHistoryModel.class);
		} catch (SQLException e) {
			// Any SQLException from preparing, binding, running or mapping is rethrown as
			// WorkflowDAOException, with the cause kept.
			throw new WorkflowDAOException("検索クエリ実行処理で失敗。", e);
		} finally {
			// Result set and statement are closed on both success and failure, after the returned
			// array has already been built.
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// Outside server mode the connection is left open for the base class's other handling
			// to deal with.
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 案件の完了案件 承認処理履歴リストの全データを取得します。
	 * @param systemMatterId システムID
	 * @param localeId ロケールID
	 * @return 取得結果。該当件数分の処理履歴リスト
	 */
	public TaglibMatterProcessHistoryModel[] getCplProcessHistoryList(String systemMatterId, String localeId) throws WorkflowDAOException {
		//SQLの取得
		String sql = super.getSQLString("search.cplmatter.gettaglibprocesshistorylist");

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1; //セットするプレースホルダーのインデックス。
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);

			//パラメータセット
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, localeId);

			//SQL実行
			resultSet = stmt.executeQuery();

			return createResultObject(resultSet, TaglibMatterProcessHistoryModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("検索クエリ実行処理で失敗。", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 案件のアーカイブ承認処理履歴リストの全データを取得します。
	 * @param archiveMonth SQL中のテーブル名に置き換える文字列
	 * @param systemMatterId システムID
	 * @param localeId ロケールID
	 * @return 取得結果。該当件数分の処理履歴リスト
	 */
	public TaglibMatterProcessHistoryModel[] getArcProcessHistoryList(String archiveMonth, String systemMatterId, String localeId) throws WorkflowDAOException {
		//SQLの取得
		String sql = super.getSQLString("search.arcmatter.gettaglibprocesshistorylist");

		// The archive table name cannot be a bind parameter, so archiveMonth is spliced into the
		// SQL text before it is prepared. Every occurrence of %%%TABLE_NAME%%% is replaced.
		sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1; //セットするプレースホルダーのインデックス。
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);

			//パラメータセット
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, localeId);

			//SQL実行
			resultSet = stmt.executeQuery();

			// Same binding order and closing rules as the active and completed variants; only the
			// SQL key and the table substitution differ.
			return createResultObject(resultSet, TaglibMatterProcessHistoryModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("検索クエリ実行処理で失敗。", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}


}
