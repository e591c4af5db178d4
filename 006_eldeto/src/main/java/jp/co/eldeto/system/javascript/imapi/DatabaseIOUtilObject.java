/*
 * Support code for the export script object: it resolves database connections, supplies the export
 * work path, and turns a progress Monitor into a plain script object. DatabaseExportObject calls
 * getConnection and getWorkPath when it builds and runs exports, and calls createMonitorObject
 * when a script asks for progress.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import jp.co.eldeto.common.platform.database.io.Monitor;
import jp.co.eldeto.common.platform.database.io.MonitorDetail;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.exception.NotFoundDataSourceException;
import jp.co.eldeto.system.javascript.NativeArray;

public class DatabaseIOUtilObject {

    /**
     * Builds the overall status plus a "tables" object keyed by table name. Each entry has counts,
     * completion, and two arrays in which element i of errorMessages belongs to element i of
     * errorLineNumbers.
     */
    static ValueObject createMonitorObject(Monitor monitor){

        ValueObject result = new ValueObject();
        result.put("tableName", result, monitor.getTableName());
        result.put("lineNumber", result, new Integer(monitor.getLineNumber()));
        result.put("complete", result, new Boolean(monitor.isComplete()));

        ValueObject detailsobject = new ValueObject();
        Map<String,MonitorDetail> details = monitor.getDetails();
        Iterator<String> tableNames = details.keySet().iterator();
        while(tableNames.hasNext()) {
            String tableName = tableNames.next();
            MonitorDetail detail = details.get(tableName);
            ValueObject detailobject = new ValueObject();
            detailobject.put("totalCount", detailobject, detail.getTotalCount());
            detailobject.put("successCount", detailobject, detail.getSuccessCount());
            detailobject.put("complete", detailobject, detail.isComplete());

            NativeArray errorLineArray = RuntimeObject.newArrayInstance(0);
            NativeArray errorMsgArray = RuntimeObject.newArrayInstance(0);
            List<Integer> errorLines = detail.getErrorLineNumbers();
            List<String> errorMsgs = detail.getErrorMessages();
            int errorCount = errorLines.size();

            // The loop runs over the number of error lines, so messages are read by the same
            // index.
            for (int i = 0; i < errorCount; i++) {
                errorLineArray.put(i, errorLineArray, errorLines.get(i) );
                errorMsgArray.put( i, errorMsgArray, errorMsgs.get(i) );
            }

            detailobject.put("errorLineNumbers", detailobject, errorLineArray);
            detailobject.put("errorMessages", detailobject, errorMsgArray);
            detailsobject.put(tableName, detailsobject, detailobject);
        }

        result.put("tables", result, detailsobject);
        return result;
    }

    /**
     * A null id means the session's login group. An id equal to that group gets a login group
     * connection, and any other id gets a system connection. Auto-commit is turned off only on
     * these connections.
     */
    static Connection getConnection(String connectId) throws Exception {

        Connection con = null;
        try {

            String groupId = AccessSecurityManager.getInstance().getSessionInfo().getLoginGroup();
            if (connectId == null) connectId = groupId;
            if ( groupId.equals(connectId) ) {
                con = DatabaseManager.getInstance().getLoginGroupConnection(connectId);
            }else{
                con = DatabaseManager.getInstance().getSystemConnection(connectId);
            }
            con.setAutoCommit(false);
            return con;
        }catch(NotFoundDataSourceException e) {
            DataSource source = (DataSource)( new InitialContext() ).lookup(connectId);
            return source.getConnection();
        }

    }

    /**
     * Work directory handed to each new DatabaseExport by the script constructor.
     */
    static String getWorkPath() {

        FileAccessObject file = new FileAccessObject("");
        return file.jsFunction_path();
    }
}
