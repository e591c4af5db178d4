/*
 * Binds a Byte parameter with setByte; a null value is bound as SQL NULL with the SMALLINT type
 * code, the same code the Short binder uses.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class ByteValueTypeBinder extends AbstractValueTypeBinder {

    public ByteValueTypeBinder(Byte value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.SMALLINT;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setByte(parameterIndex, (Byte) value);
        }
    }
}
