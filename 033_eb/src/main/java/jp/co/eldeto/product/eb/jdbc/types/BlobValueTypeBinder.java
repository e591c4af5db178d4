/*
 * Binds a byte array as a binary stream, declaring SQL NULL as BLOB when the value is null.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class BlobValueTypeBinder extends AbstractValueTypeBinder {

    public BlobValueTypeBinder(byte[] value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.BLOB;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            byte[] byteArrayValue = (byte[]) value;
            // The stream length is the array length, so an empty array binds a zero-length stream
            // rather than NULL.
            ps.setBinaryStream(parameterIndex, new ByteArrayInputStream(byteArrayValue),
                    byteArrayValue.length);
        }
    }
}
