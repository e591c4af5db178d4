/*
 * Binds a Long parameter: null becomes SQL NULL with the BIGINT type code, otherwise setLong
 * receives the unboxed value.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class LongValueTypeBinder extends AbstractValueTypeBinder {

    public LongValueTypeBinder(Long value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.BIGINT;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setLong(parameterIndex, (Long) value);
        }
    }
}
