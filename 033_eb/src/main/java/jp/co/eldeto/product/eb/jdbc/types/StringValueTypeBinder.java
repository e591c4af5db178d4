/*
 * Binds a String with setString, using SQL NULL typed VARCHAR for null; an empty string is not
 * null and is bound as it is.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class StringValueTypeBinder extends AbstractValueTypeBinder {

    public StringValueTypeBinder(String value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.VARCHAR;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setString(parameterIndex, (String) value);
        }
    }
}
