/*
 * Reads stored workflow XML data and lists of active matters from the database. Each method gets
 * its SQL text from getSQLString by key and binds its parameters in placeholder order. Rows are
 * mapped into XmlResultModel by createResultObject, or read column by column. Every method closes
 * its result set and statement in finally, but closes the connection only when the unit runs in
 * server mode.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.database.model.XmlResultModel;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * XMLデータを取得するDaoクラス。
 *
 */
public class SelectDao4XmlData extends WorkflowDAOBase {
	/**
	 * XMLデータを取得します。<br>
	 * @param systemMatterId システム案件ID
	 * @param filePath ファイルパス（末尾がプロセスID）
	 * @param fileName ファイル名
	 * @return XmlResultModel XMLデータ
	 * @throws WorkflowDAOException
	 */
	public XmlResultModel getXmlData(String systemMatterId, String filePath, String fileName) throws WorkflowDAOException{

		// プロセスIDありで検索するか？
		String sql = "";
		// A file name that getTableName does not know yields null. The later replace call then
		// throws NullPointerException before any query runs.
		String tableName = this.getTableName(fileName);
		boolean searchWithProcessId = false;
		// These four tables are searched by process ID. The others are searched by file name,
		// because several file names share one master or operation table.
		if("imw_t_actv_xml_flow".equals(tableName) || "imw_t_actv_xml_progress".equals(tableName) ||
		   "imw_t_actv_xml_history".equals(tableName) || "imw_t_actv_xml_exe_user".equals(tableName)) {
			searchWithProcessId = true;
		} else {
			searchWithProcessId = false;
		}

		if (searchWithProcessId) {
			sql = super.getSQLString("select.xmldata.getxmldata.withprocessid");
		} else {
			sql = super.getSQLString("select.xmldata.getxmldata.withfilename");
		}

		// テーブル名
		sql = sql.replace("%%%TABLE_NAME%%%", tableName);

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			// The first placeholder is always the system matter ID. The second is either the
			// process ID or the file name, matching whichever SQL key was chosen above.
			stmt.setString(		 index++,		systemMatterId);

			if (searchWithProcessId) {
				// The process ID is the text after the last slash, e.g. "/x/y/p01" gives "p01". A
				// path with no slash gives the whole string, because lastIndexOf returns -1.
				String processId = filePath.substring(filePath.lastIndexOf("/") + 1);
				stmt.setString(index++, processId);
			} else {
				stmt.setString(index++, fileName);
			}

			resultSet = stmt.executeQuery();
        	// Only the first mapped row is returned; no rows gives null.
        	XmlResultModel[] models = super.createResultObject(resultSet, XmlResultModel.class);
        	if(models.length==0){
        		return null;
        	}else{
        		return models[0];
        	}
		} catch (SQLException e){
			// Every SQLException from connecting, binding or querying is wrapped with this
			// method's own error code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0346", e);
		}finally{
			// Outside server mode the connection is left open, while the result set and statement
			// are still closed.
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバーモードのときはClose
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * Matching is exact and case-sensitive. "masterflow.xml" and "route.xml" share the master
	 * table, and five file names share the operation table.
	 */
	private String getTableName(String fileName) {
		if("flow.xml".equals(fileName)) {
			return "imw_t_actv_xml_flow";
		} else if("progress.xml".equals(fileName)) {
			return "imw_t_actv_xml_progress";
		} else if("history.xml".equals(fileName)) {
			return "imw_t_actv_xml_history";
		} else if("executableUser.xml".equals(fileName)) {
			return "imw_t_actv_xml_exe_user";
		} else if("masterflow.xml".equals(fileName)) {
			return "imw_t_actv_xml_master";
		} else if("route.xml".equals(fileName)) {
			return "imw_t_actv_xml_master";
		} else if("matter.xml".equals(fileName)) {
			return "imw_t_actv_xml_operation";
		} else if("matterHandleUser.xml".equals(fileName)) {
			return "imw_t_actv_xml_operation";
		} else if("confirm.xml".equals(fileName)) {
			return "imw_t_actv_xml_operation";
		} else if("confirmEnableUser.xml".equals(fileName)) {
			return "imw_t_actv_xml_operation";
		} else if("userTransfer.xml".equals(fileName)) {
			return "imw_t_actv_xml_operation";
		} else {
			return null;
		}
	}

	/**
	 * 指定したシステム案件IDで取得できるXMLデータのリストを取得します。
	 * @param systemMatterId システム案件ID
	 * @return XmlResultModel[] XMLデータのリスト
	 * @throws WorkflowDAOException
	 */
    public XmlResultModel[] getAllXmlData(String systemMatterId) throws WorkflowDAOException{

        StringBuilder  sql = new StringBuilder();
        sql.append(super.getSQLString("select.xmldata.getallxmldata"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// The SQL for this key has six placeholders, all bound to the same matter ID; the
			// count here must equal the count in the SQL text.
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		systemMatterId);

			resultSet = stmt.executeQuery();
            return super.createResultObject(resultSet, XmlResultModel.class);

		} catch (SQLException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.0347", e);
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバーモードのときはClose
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
    }

    /**
     * 指定したシステム案件ID,プロセスIDで取得できるXMLデータのリストを取得します。
     * @param systemMatterId システム案件ID
     * @param processId プロセス案件ID
     * @return XmlResultModel[] XMLデータのリスト
     * @throws WorkflowDAOException
     */
    public XmlResultModel[] getAllXmlDataWithProcessId(String systemMatterId, String processId) throws WorkflowDAOException{

        StringBuilder  sql = new StringBuilder();
        sql.append(super.getSQLString("select.xmldata.getallxmldata.withprocessid"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Binds four pairs of matter ID then process ID, followed by two matter IDs alone.
			// This order must match the placeholders in the SQL text.
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		processId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		processId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		processId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		processId);
			stmt.setString(		 index++,		systemMatterId);
			stmt.setString(		 index++,		systemMatterId);

			resultSet = stmt.executeQuery();
            return super.createResultObject(resultSet, XmlResultModel.class);

		} catch (SQLException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.0347", e);
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバーモードのときはClose
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
    }

	/**
	 * アクティブtな業務案件のシステム案件IDを全件取得します。
	 * @return システム案件IDのリスト
	 * @throws WorkflowDAOException
	 */
    public List<String> getAllActvMatterSystemMatterIds() throws WorkflowDAOException{

        StringBuilder  sql = new StringBuilder();
        sql.append(super.getSQLString("select.xmldata.getallsystemmatterids"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			resultSet = stmt.executeQuery();
			List<String> rtn = new ArrayList<String>();
			// Gives an empty list, not null, when no rows match.
			while(resultSet.next()){
				rtn.add(resultSet.getString("system_matter_id"));
			}
			return rtn;
		} catch (SQLException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.0348", e);
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバーモードのときはClose
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
    }

	/**
	 * アクティブtな業務案件のシステム案件IDを全件、MapのKey:システム案件IDで取得します。
	 * @return システム案件IDのリスト（KEY:システム案件ID,VALUE:XMLファイル出力先）
	 * @throws WorkflowDAOException
	 */
	public Map<String,String> getAllActvMatterFilePath() throws WorkflowDAOException{

		StringBuilder  sql = new StringBuilder();
        // Uses a different SQL key from getAllActvMatterSystemMatterIds and also reads the
        // file_dir_path column.
        sql.append(super.getSQLString("select.xmldata.getallactvmattersystemmatterids"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			resultSet = stmt.executeQuery();
			// If two rows carry the same system_matter_id, the later row's path overwrites the
			// earlier one.
			Map<String,String> rtn = new HashMap<String,String>();
			while(resultSet.next()){
				rtn.put(resultSet.getString("system_matter_id"),resultSet.getString("file_dir_path"));
			}
			return rtn;
		} catch (SQLException e){
			throw new WorkflowDAOException("IMW.SRV.ERR.0349", e);
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバーモードのときはClose
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}

}
