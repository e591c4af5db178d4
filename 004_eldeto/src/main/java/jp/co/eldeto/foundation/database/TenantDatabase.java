package jp.co.eldeto.foundation.database;

import java.sql.Connection;
import java.sql.SQLException;

import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;

/**
 * The database of the login group of the current account.
 */
public class TenantDatabase {

    public Connection getConnection() throws SQLException {
        // Throws NullPointerException on a thread serving no request, since Contexts.get gives
        // null there.
        String loginGroupId = Contexts.get(AccountContext.class).getLoginGroupId();
        try {
            return DatabaseManager.getInstance().getLoginGroupConnection(loginGroupId);
        } catch (SQLException e) {
            // SQLExceptions pass unchanged; any other failure is wrapped with the login group in
            // its message.
            throw e;
        } catch (Exception e) {
            throw new SQLException("no database for login group " + loginGroupId, e);
        }
    }

    /** The product of the database; a failure to reach it is thrown as IllegalStateException. */
    public DbTypes getDatabaseType() {
        try {
            Connection connection = getConnection();
            try {
                // The product name is lowercased before matching.
                return DbTypes.matchDbType(connection.getMetaData().getDatabaseProductName().toLowerCase());
            } finally {
                // Closed in finally, so the connection is closed even when reading the metadata
                // fails.
                connection.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
