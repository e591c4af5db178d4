/*
 * Extends the 1.7.0 dialect. It widens the foreign key actions, offers BOOLEAN in the type list,
 * maps JDBC BIT to BOOLEAN, turns on case sensitivity in the inherited restrictions, and reads
 * view source from SYSTEM_VIEWS.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.IRestrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.Restrictions;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.UnsupportedJdbcTypeException;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.ForeignKey;

/**
 * HSQLDB dialect for version 1.7.2.
 * Supports the foreign key actions SET_DEFAULT and SET_NULL.
 * Supports the SQL datatype BOOLEAN.
 * Case sensitivity is on for this dialect.
 */
public class HSQLDB_1_7_2_Dialect extends HSQLDB_1_7_0_Dialect {

    @Override
    public ForeignKey.OnDelete[] getOnDeleteActions() {
        // A new array is built on each call, with UNSPECIFIED first.
        return new ForeignKey.OnDelete[] {
            ForeignKey.OnDelete.UNSPECIFIED, ForeignKey.OnDelete.CASCADE,
            ForeignKey.OnDelete.SET_DEFAULT, ForeignKey.OnDelete.SET_NULL
        };
    }

    @Override
    public ForeignKey.OnUpdate[] getOnUpdateActions() {
        return new ForeignKey.OnUpdate[] {
            ForeignKey.OnUpdate.UNSPECIFIED, ForeignKey.OnUpdate.CASCADE,
            ForeignKey.OnUpdate.SET_DEFAULT, ForeignKey.OnUpdate.SET_NULL
        };
    }

    @Override
    public DataType[] getAvailableDataTypes() {
        // The copy is needed because Arrays.asList is fixed size. BOOLEAN goes right after the
        // first BIT, and the break stops the loop, which would otherwise walk the list it just
        // grew. Without a BIT entry the list comes back unchanged.
        List types = new ArrayList(Arrays.asList(DATATYPES));
        for (int i = 0; i < types.size(); ++i) {
            DataType next = (DataType)types.get(i);
            if (next.getTypeName().equals("BIT")) {
                types.add(i+1, new DataType("BOOLEAN", "BOOLEAN", Types.BOOLEAN, null, null));
                break;
            }
        }
        return (DataType[])types.toArray(new DataType[types.size()]);
    }

    @Override
    public IRestrictions getRestrictions() {
        // This adjusts the parent's restrictions object rather than building one, so it must be a
        // Restrictions for the cast to hold.
        Restrictions result = (Restrictions)super.getRestrictions();
        result.setCaseSensitive(true);
        return result;
    }

    @Override
    public String getViewDefinitionSource(Connection connection, String schemaName, String viewName) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Both names are upper-cased on each side, so matching ignores case; only the first
        // column, VIEW_DEFINITION, is read.
        String query = " SELECT VIEW_DEFINITION "
            + "      , CHECK_OPTION "
            + "      , IS_UPDATABLE "
            + "      , VALID "
            + "      , TABLE_CATALOG "
            + "      , TABLE_SCHEMA "
            + "      , TABLE_NAME "
            + "   FROM SYSTEM_VIEWS "
            + "  WHERE upper(TABLE_NAME) = upper(?)"
            + "    AND upper(TABLE_SCHEMA) = upper(?)";
        stmt = connection.prepareStatement(query);
        stmt.setString(1, viewName);
        stmt.setString(2, schemaName);
        rs = stmt.executeQuery();

        // There should be one row for the view.
        if (!rs.next()) {
            // Maybe no such view?!
            close(rs);
            close(stmt);
            return null;
        }

        // Only the first row is used, even if more match.
        String result = rs.getString(1);
        String s = result;
        close(rs);
        close(stmt);

        return s;

    }

    @Override
    public DataType getPreferredDataTypeForJdbcType(int jdbcType) throws UnsupportedJdbcTypeException {
        // JDBC BIT always yields a new BOOLEAN type; every other type goes to the parent.
        if (jdbcType == Types.BIT) {
            return new DataType("BOOLEAN", "BOOLEAN", Types.BOOLEAN, null, null);
        }
        return super.getPreferredDataTypeForJdbcType(jdbcType);
    }

}
