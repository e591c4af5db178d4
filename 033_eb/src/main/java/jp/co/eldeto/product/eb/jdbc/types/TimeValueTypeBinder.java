/*
 * Binds a java.util.Date as a java.sql.Time, with SQL NULL typed TIME when the value is null.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.Date;

public class TimeValueTypeBinder extends AbstractValueTypeBinder {

    public TimeValueTypeBinder(Date value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.TIME;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            // The Time is built from the epoch milliseconds, so the full instant is handed to the
            // driver.
            ps.setTime(parameterIndex, new Time(((Date) value).getTime()));
        }
    }

}
