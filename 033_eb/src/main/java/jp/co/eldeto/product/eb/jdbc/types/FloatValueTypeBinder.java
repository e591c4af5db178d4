/*
 * Binds a Float parameter: null becomes SQL NULL with the FLOAT type code, otherwise the value is
 * unboxed into setFloat.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class FloatValueTypeBinder extends AbstractValueTypeBinder {

    public FloatValueTypeBinder(Float value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.FLOAT;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setFloat(parameterIndex, (Float) value);
        }
    }
}
