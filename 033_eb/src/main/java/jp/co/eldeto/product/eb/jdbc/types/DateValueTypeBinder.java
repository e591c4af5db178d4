/*
 * Binds a java.util.Date as a java.sql.Date, with SQL NULL typed DATE for null.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

public class DateValueTypeBinder extends AbstractValueTypeBinder {

    public DateValueTypeBinder(Date value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.DATE;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            // Only the epoch milliseconds are carried over, so any Date subclass is accepted and a
            // new java.sql.Date is built on each call.
            ps.setDate(parameterIndex, new java.sql.Date(((Date) value).getTime()));
        }
    }

}
