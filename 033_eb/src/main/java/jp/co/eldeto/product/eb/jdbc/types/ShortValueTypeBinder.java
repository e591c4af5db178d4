/*
 * Binds a Short parameter: null becomes SQL NULL typed SMALLINT, otherwise setShort receives the
 * unboxed value.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class ShortValueTypeBinder extends AbstractValueTypeBinder {

    public ShortValueTypeBinder(Short value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.SMALLINT;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setShort(parameterIndex, (Short) value);
        }
    }
}
