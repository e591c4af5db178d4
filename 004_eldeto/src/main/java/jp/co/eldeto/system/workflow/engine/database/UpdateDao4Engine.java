/*
 * Copies rows between workflow tables for one case or user-data id, using SQL templates looked up
 * by key through the base class. Each method fills any table-name placeholders, prepares the
 * statement and binds the id as parameter 1. It then runs the statement, closes it in finally, and
 * closes the connection only in server mode. An SQLException is wrapped in a WorkflowDAOException
 * with a message code unique to that method.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * ワークフローエンジン（WORKFLOW_ENGINE）向けのDaoクラス<br>
 *
 */
public class UpdateDao4Engine extends WorkflowDAOBase{
	/**
	 * UpdateDao4Engineクラスコンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	public UpdateDao4Engine(final String loginGroupId) {
		super(loginGroupId);
	}

	/**
	 * 引数３で設定されたsystem_matter_idを基に<br>
	 * 引数２のテーブルから引数１のテーブルへコピーします<br>
	 * @param targetTable	コピー先のテーブルの名前
	 * @param orgTable		コピーをとるテーブルの名前
	 * @param systemMatterId	コピーするテーブルの基準となるsystem_matter_id
	 * @return	true
	 * @throws WorkflowDAOException  SQL実行時エラー発生時
	 */
	public boolean copyTable(final String targetTable, final String orgTable, final String systemMatterId)throws WorkflowDAOException{
		String sql = super.getSQLString("copy.all.table");
		// Table names are spliced into the SQL text because JDBC parameters bind values, not
		// identifiers; replace substitutes every occurrence of each placeholder.
		sql = sql.replace("%%%TARGET_TABLE%%%", targetTable);
		sql = sql.replace("%%%ORG_TABLE%%%", orgTable);

		Connection conn = null;
		PreparedStatement stmt = null;

		try{
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			// Only index 1 is bound, so the template must need exactly this one id value; any
			// unset placeholder would make executeUpdate throw.
			stmt.setString(1, systemMatterId);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0254", e);
		} finally{
			super.closeStatement(stmt);
			// Outside server mode the connection is left open after the call; the statement is
			// closed in both modes.
			if(UnitModeUtil.getInstance().isServerMode())
				super.closeConnection(conn);
		}

		// The affected-row count is discarded, so true only means no SQLException occurred; a copy
		// matching zero rows still returns true.
		return true;
	}


	/**
	 * 引数で設定された案件IDを基に、案件情報をコピーします<br>
	 *
	 * @param systemMatterId 案件ID
	 * @return	true
	 * @throws WorkflowDAOException SQL実行時エラー発生時
	 */
	public boolean copyActiveMatterTable(String systemMatterId)throws WorkflowDAOException{
		// This template gets no placeholder substitution, so every table it touches is fixed in
		// the SQL text itself.
		String sql = super.getSQLString("copy.all.matter");

		Connection conn = null;
		PreparedStatement stmt = null;

		try{
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, systemMatterId);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0255", e);
		} finally{
			super.closeStatement(stmt);
			if(UnitModeUtil.getInstance().isServerMode())
				super.closeConnection(conn);
		}

		return true;
	}

	/**
	 * 引数３で設定されたユーザデータIDを基に<br>
	 * 引数２のテーブルから引数１のテーブルへコピーします<br>
	 *
	 * @param targetTable	コピー先のテーブルの名前
	 * @param orgTable		コピーをとるテーブルの名前
	 * @param userDataId	コピーするテーブルの基準となるユーザデータID
	 * @return	true
	 * @throws WorkflowDAOException SQL実行時エラー発生時
	 */
	public boolean copyMatterUserDataTable(final String targetTable, final String orgTable, final String userDataId)throws WorkflowDAOException{

		String sql = super.getSQLString("copy.matter.user.data.table");
		sql = sql.replace("%%%TARGET_TABLE%%%", targetTable);
		// Same placeholder scheme as copyTable, but the bound value is a user data id rather than
		// a system_matter_id.
		sql = sql.replace("%%%ORG_TABLE%%%", orgTable);


		Connection conn = null;
		PreparedStatement stmt = null;
		try{
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, userDataId);

			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0287", e);
		} finally{
			super.closeStatement(stmt);
			if(UnitModeUtil.getInstance().isServerMode())
				super.closeConnection(conn);
		}

		return true;
	}

	/**
	 * 引数２で設定されたsystem_matter_idを基に<br>
	 * 引数１のテーブルにコピーします<br>
	 * @param targetTable	コピー先のテーブルの名前
	 * @param systemMatterId	コピーするテーブルの基準となるsystem_matter_id
	 * @return	true
	 * @throws WorkflowDAOException SQL実行時エラー発生時
	 */
	public boolean copyCplMatterTable(String targetTable, final String systemMatterId)throws WorkflowDAOException{
		String sql = super.getSQLString("copy.all.cplmatter");
		// Only the target table is substituted here; the source table is fixed in the template.
		sql = sql.replace("%%%TARGET_TABLE%%%", targetTable);

		Connection conn = null;
		PreparedStatement stmt = null;

		try{
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, systemMatterId);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0329", e);
		} finally{
			super.closeStatement(stmt);
			if(UnitModeUtil.getInstance().isServerMode())
				super.closeConnection(conn);
		}

		return true;
	}

}
