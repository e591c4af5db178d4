/*
 * Binds a String as a character stream, with SQL NULL typed CLOB for a null value.
 */
package jp.co.eldeto.product.eb.jdbc.types;

import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class ClobValueTypeBinder extends AbstractValueTypeBinder {

    public ClobValueTypeBinder(String value) {
        super(value);
    }

    protected int getSQLType() {
        return Types.CLOB;
    }

    public void bindValue(PreparedStatement ps, int parameterIndex) throws SQLException {
        if (isNullValue()) {
            setNull(ps, parameterIndex);
        } else {
            String strValue = (String) value;
            // The length passed is String.length(), the count of UTF-16 char units the
            // StringReader will yield.
            ps.setCharacterStream(parameterIndex, new StringReader(strValue), strValue.length());
        }
    }
}
