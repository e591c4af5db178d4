/*
 * Binds a Boolean parameter: a null reference becomes SQL NULL typed BOOLEAN, and any other value
 * is unboxed and passed to setBoolean.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class BooleanValueTypeBinder extends AbstractValueTypeBinder {

    public BooleanValueTypeBinder(Boolean value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.BOOLEAN;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setBoolean(parameterIndex, (Boolean) value);
        }
    }

}
