package jp.co.eldeto.foundation.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Makes the models of a query's result.
 */
public interface ModelMapper<T> {

    /** The models of all rows of the result set. */
    Collection<T> createModel(ResultSet resultSet) throws SQLException;
}
