/*
 * Binds a Double parameter: null becomes SQL NULL typed DOUBLE, otherwise the value is unboxed
 * into setDouble.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class DoubleValueTypeBinder extends AbstractValueTypeBinder {

    public DoubleValueTypeBinder(Double value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.DOUBLE;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setDouble(parameterIndex, (Double) value);
        }
    }
}
