/*
 * Builds archive tables by turning named DDL templates into CREATE statements and running them.
 * Each public create method, either inline or through createArcTable, fetches a template by key
 * from the inherited SQL lookup. It puts the caller's table name into every %%%TABLE_NAME%%%
 * marker, then passes the text to setFieldSize, which fills the column-size markers from workflow
 * engine parameters or fixed defaults. The finished statement runs once on a connection from the
 * base class, and any SQLException is wrapped in a WorkflowDAOException carrying a message code
 * and the table name. The statement is always closed, but the connection is closed only in server
 * mode.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import jp.co.eldeto.foundation.database.DbTypes;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * 案件アーカイブテーブルの作成を実現します。
 */
public class CreateDao4Engine extends WorkflowDAOBase {
	
	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループ
	 */
	public CreateDao4Engine(final String loginGroupId) {
		// The login group id is passed unchanged to WorkflowDAOBase; this class adds no fields of
		// its own.
		super(loginGroupId);
	}
	
	/**
	 * データベース種別を取得する
	 * @return データベース種別
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	@Override
	public DbTypes getDbType() throws WorkflowDAOException {
		return super.getDbType();
	}
	
	/**
	 * 案件アーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatter(final String tableName) throws WorkflowDAOException {
		String sql = super.getSQLString("create.arc.matter");
		
		// String.replace swaps every occurrence of the marker, so a template may name the table
		// more than once.
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		// Size markers are filled before any connection is taken, so a failure to load parameters
		// throws without touching the database.
		sql = this.setFieldSize(sql);
		
		// Both are declared outside the try so finally can release whatever was obtained; either
		// may still be null if getConnection or prepareStatement fails.
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			// The DDL runs through executeUpdate and its returned count is ignored.
			stmt.executeUpdate();

		} catch (SQLException e) {
			// The SQLException becomes the cause, and the table name is the message argument; each
			// create method has its own code, such as 0203 here and 0204 for user data.
			throw new WorkflowDAOException("IMW.SRV.ERR.0203", e, tableName);
			
		} finally {
			// The statement is closed on every path, including after the rethrow above.
			super.closeStatement(stmt);

			// The connection is closed only in server mode; in any other mode this method returns
			// with conn still open.
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 案件ユーザーデータアーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterUserData(final String tableName) throws WorkflowDAOException {
		String sql = super.getSQLString("create.arc.matter.user.data");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0204", e, tableName);
			
		} finally {
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 案件認証ユーザーアーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterAuthUser(final String tableName) throws WorkflowDAOException {
		String sql = super.getSQLString("create.arc.matter.auth.user");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0205", e, tableName);
			
		} finally {
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 案件ロケールアーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterLocale(final String tableName) throws WorkflowDAOException {
		String sql = super.getSQLString("create.arc.matter.locale");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0206", e, tableName);
			
		} finally {
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 案件添付ファイルアーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterAttachFile(final String tableName) throws WorkflowDAOException {
		String sql = super.getSQLString("create.arc.matter.attach.file");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0207", e, tableName);
			
		} finally {
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 案件タスクアーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterTask(final String tableName) throws WorkflowDAOException {
		String sql = super.getSQLString("create.arc.matter.task");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0208", e, tableName);
			
		} finally {
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 案件完了ユーザーアーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterCompletedUser(final String tableName) throws WorkflowDAOException {
		// The DDL for the completed-user table comes from the template key create.arc.matter.user,
		// and its failures report code 0303.
		String sql = super.getSQLString("create.arc.matter.user");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0303", e, tableName);
			
		} finally {
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	
	/**
	 * 案件代理承認者アーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterConfirm(final String tableName) throws WorkflowDAOException {
		String sql = super.getSQLString("create.arc.matter.confirm");
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0210", e, tableName);
			
		} finally {
			super.closeStatement(stmt);

			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
	
	/**
	 * 可変長項目のサイズをプロパティファイルに設定されたサイズに変更します。
	 * 
	 * @param sql 変更前のSQL
	 * @return 変更後のSQL
	 * @throws WorkflowDAOException
	 */
	private String setFieldSize(String sql) throws WorkflowDAOException {
	    //----------------------------------------
		// ワークフロー エンジン設定の取得
		//----------------------------------------
		// プロパティマネージャの取得
		WorkflowParameterManager manager;
		try {
		    // A new parameter manager is built on every call, so each create reads the engine
		    // settings afresh; a WorkflowException while loading them becomes WorkflowDAOException
		    // 0255 with no table name.
		    manager = new WorkflowParameterManager();
		} catch (WorkflowException e) {
		    throw new WorkflowDAOException("IMW.SRV.ERR.0255", e);
		}

		// 案件名最大値の取得
		String param = manager.getParameter("matter-name-size");
		// A missing or empty setting falls back to a default. For example, with matter-name-size
		// unset, %%%MATTER_NAME_SIZE%%% becomes 400, while a set value such as 600 is inserted as
		// the text 600 with no numeric check.
		String paramValue = (param == null || param.isEmpty())? "400" : param;

		// SQLの置換
		sql = sql.replace("%%%MATTER_NAME_SIZE%%%", paramValue);

		// 処理コメント最大値の取得
		param = manager.getParameter("proc-comment-size");
		// The processing-comment size defaults to 2000 when the setting is absent or empty.
		paramValue = (param == null || param.isEmpty())? "2000" : param;

		// SQLの置換
		sql = sql.replace("%%%PROC_COMMENT_SIZE%%%", paramValue);

		// 承認コメント最大値の取得
		param = manager.getParameter("confirm-comment-size");
		// The confirm-comment size also defaults to 2000.
		paramValue = (param == null || param.isEmpty())? "2000" : param;

		// SQLの置換
		sql = sql.replace("%%%CONFIRM_COMMENT_SIZE%%%", paramValue);

		// 添付ファイル名最大値の取得
		param = manager.getParameter("attach-file-name-size");
		// The attach-file name size defaults to 200, and so do the two node name sizes below.
		paramValue = (param == null || param.isEmpty())? "200" : param;

		// SQLの置換
		sql = sql.replace("%%%ATTACH_FILE_NAME_SIZE%%%", paramValue);

		// ノード定義名最大値の取得
		param = manager.getParameter("node-config-name-size");
		paramValue = (param == null || param.isEmpty())? "200" : param;

		// SQLの置換
		sql = sql.replace("%%%NODE_CONFIG_NAME_SIZE%%%", paramValue);

		// ノード後展開名最大値の取得
		param = manager.getParameter("expand-node-name-size");
		paramValue = (param == null || param.isEmpty())? "200" : param;

		// SQLの置換
		sql = sql.replace("%%%EXPAND_NODE_NAME_SIZE%%%", paramValue);

		// Markers missing from a template are left untouched by replace, so every template can
		// pass through all six substitutions unchanged where they do not apply.
		return sql;
	}

	/**
	 * 件名履歴アーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterHis(final String tableName) throws WorkflowDAOException {
		// Delegates to createArcTable, which follows the same steps as the inline create methods
		// above.
		createArcTable("create.arc.matter.his", tableName);
	}

	/**
	 * 件名履歴詳細アーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterHisDetail(final String tableName) throws WorkflowDAOException {
		createArcTable("create.arc.matter.his.detail", tableName);
	}

	/**
	 * 件名多言語履歴アーカイブテーブルを作成します。
	 * @param tableName テーブル名
	 * @throws WorkflowDAOException SQL実行時に例外が発生した場合
	 */
	public void createArcMatterHisLocale(final String tableName) throws WorkflowDAOException {
		createArcTable("create.arc.matter.his.locale", tableName);
	}

	/**
	 * SQLキーのDDLでアーカイブテーブルを作成します(createArcMatter と同じ手順)。
	 */
	private void createArcTable(final String sqlKey, final String tableName) throws WorkflowDAOException {
		// This shared path serves the three history tables: template lookup, table-name
		// substitution and size substitution, in the same order as createArcMatter.
		String sql = super.getSQLString(sqlKey);
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);
		sql = this.setFieldSize(sql);

		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();

		} catch (SQLException e) {
			// Every table created through this helper reports code 0203, the same code
			// createArcMatter uses, so only the table name argument tells the tables apart.
			throw new WorkflowDAOException("IMW.SRV.ERR.0203", e, tableName);

		} finally {
			super.closeStatement(stmt);

			// The same server-mode rule applies as in the other create methods: outside server
			// mode the connection stays open after return.
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
}
