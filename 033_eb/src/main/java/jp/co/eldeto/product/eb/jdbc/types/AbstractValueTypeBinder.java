/*
 * Base for the typed binders: each subclass's bindValue checks isNullValue and, on null, calls
 * setNull, which binds SQL NULL under that subclass's getSQLType code.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class AbstractValueTypeBinder implements IValueTypeBinder {

    /**
     * Set once by the constructor; subclasses cast it back to the type their constructor accepts.
     */
    protected Object value;

    protected AbstractValueTypeBinder(Object value) {
        this.value = value;
    }

    protected boolean isNullValue() {
        if (value == null) {
            return true;
        }
        return false;
    }

    protected void setNull(PreparedStatement ps, int parameterIndex) throws SQLException {
        ps.setNull(parameterIndex, getSQLType());
    }

    protected abstract int getSQLType();
}
