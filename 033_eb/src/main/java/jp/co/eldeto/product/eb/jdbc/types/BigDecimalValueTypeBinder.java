/*
 * Binds a BigDecimal to one statement parameter, sending SQL NULL typed DECIMAL when the held
 * value is null and otherwise passing the number to setBigDecimal unchanged.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class BigDecimalValueTypeBinder extends AbstractValueTypeBinder {

    public BigDecimalValueTypeBinder(BigDecimal value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.DECIMAL;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setBigDecimal(parameterIndex, (BigDecimal) value);
        }
    }

}
