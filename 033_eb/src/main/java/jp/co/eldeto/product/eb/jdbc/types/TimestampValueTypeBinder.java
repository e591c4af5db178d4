/*
 * Binds a java.util.Date as a java.sql.Timestamp built from its epoch milliseconds, with SQL NULL
 * typed TIMESTAMP for null.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

public class TimestampValueTypeBinder extends AbstractValueTypeBinder {

    public TimestampValueTypeBinder(Date value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.TIMESTAMP;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            // If the value is already a Timestamp, converting through getTime drops any precision
            // finer than a millisecond.
            ps.setTimestamp(parameterIndex, new Timestamp(((Date) value).getTime()));
        }
    }

}
