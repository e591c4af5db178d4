package jp.co.eldeto.foundation.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotFoundDataSourceException;

/**
 * Runs queries on the database of a login group (or, when loginGroup is false, on the system data
 * source of that connect id), through {@link DatabaseManager}: the parameters are bound in order, a
 * date as a timestamp.
 */
public class SQLManager {

    private final String id;

    private final boolean loginGroup;

    public SQLManager(String id, boolean loginGroup) throws AccessSecurityException {
        DatabaseManager manager = DatabaseManager.getInstance();
        // This is checked once here, so a missing data source fails at construction; each select
        // looks the connection up again.
        String dataSource = loginGroup ? manager.getDataSourceNameByLoginGroup(id) : manager.getDataSourceNameBySystem(id);
        if (dataSource == null) {
            throw new NotFoundDataSourceException(id, loginGroup ? "Group" : "System");
        }
        this.id = id;
        this.loginGroup = loginGroup;
    }

    /** The models the mapper makes of the query's rows. */
    public <T> Collection<T> select(String sql, List<Object> parameters, ModelMapper<T> mapper)
            throws AccessSecurityException, NamingException, SQLException {
        DatabaseManager manager = DatabaseManager.getInstance();
        // Try-with-resources closes the result set, the statement and the connection, in that
        // order, even when mapping throws.
        try (Connection connection = loginGroup ? manager.getLoginGroupConnection(id) : manager.getSystemConnection(id);
                PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameter indexes start at 1; a null list throws NullPointerException.
            int index = 1;
            for (Object parameter : parameters) {
                // java.sql.Date and Timestamp are Dates too, so every Date is bound as a Timestamp
                // that keeps the time of day.
                if (parameter instanceof Date) {
                    statement.setTimestamp(index++, new Timestamp(((Date) parameter).getTime()));
                } else {
                    statement.setObject(index++, parameter);
                }
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                // The mapper must read every row here, because the result set is closed on return.
                return mapper.createModel(resultSet);
            }
        }
    }
}
