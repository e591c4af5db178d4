/*
 * Binds a byte array directly with setBytes, unlike the stream-based Blob binder; a null array
 * becomes SQL NULL typed BLOB.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class BytesValueTypeBinder extends AbstractValueTypeBinder {

    public BytesValueTypeBinder(byte[] value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.BLOB;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            ps.setBytes(parameterIndex, (byte[]) value);
        }
    }
}
