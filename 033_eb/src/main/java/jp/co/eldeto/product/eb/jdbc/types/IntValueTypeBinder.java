/*
 * Binds an Integer parameter: null becomes SQL NULL typed INTEGER, otherwise setInt receives the
 * unboxed value.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class IntValueTypeBinder extends AbstractValueTypeBinder {

    public IntValueTypeBinder(Integer value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.INTEGER;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setInt(parameterIndex, (Integer) value);
        }
    }
}
