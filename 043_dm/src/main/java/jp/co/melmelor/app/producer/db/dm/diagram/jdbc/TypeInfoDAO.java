/*
 * Reads the connected database's type catalogue through JDBC metadata and turns each entry into a
 * TypeInfo. It can also render a TypeInfo as a line of Java source that rebuilds it. Callers must
 * run connect first, because reverseEngineerDataTypes reads the connection that connect stores,
 * and should then call disconnect to close it. main shows that order and prints one constructor
 * call per type found. asJavaSource uses two private helpers that turn JDBC type codes and
 * searchable codes into constant names.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * This utility class reverse engineers type info from the current database connection.
 */
class TypeInfoDAO {
	
	/**
	 * Set by connect and cleared by disconnect, so it is null whenever no connection is open.
	 */
	private Connection mConnection;
	private String mUrl;
	
    /**
     * Sample run that connects with fixed settings and prints one source line per type. disconnect
     * sits outside the try, so it runs even after an exception has aborted the loop.
     */
    public static void main(String[] args) {
        TypeInfoDAO dao = new TypeInfoDAO();
        try {
            String driver = "org.gjt.mm.mysql.Driver";
            String url = "jdbc:mysql://localhost/test";
            String user = "root";
            String password = "";
            
            dao.connect(driver, url, user, password);
            TypeInfo[] all = dao.reverseEngineerDataTypes();
            for (int i = 0; i < all.length; i++) {
                System.out.println(dao.asJavaSource(all[i]));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        dao.disconnect();
    }
	
    
    public TypeInfoDAO() {
    	mConnection = null;
    	mUrl = null;
    }
    
    
    /**
     * Builds the text of a TypeInfo constructor call with arguments in this order: type name, JDBC
     * type, precision, prefix, suffix, create params, nullable, case sensitive, searchable,
     * unsigned, fixed precision scale, auto increment, minimum scale and maximum scale. A
     * searchable value outside the four known constants makes searchable() throw
     * IllegalArgumentException, so no text is returned for that type.
     */
    public String asJavaSource(TypeInfo dataType) {
        StringBuffer result = new StringBuffer();
        
        result.append("new TypeInfo(");
        result.append("\"").append(dataType.getTypeName()).append("\", ");
        
        // Listed java.sql.Types codes are written by constant name, for example Types.VARCHAR. Any
        // other code falls back to its plain number, so an unlisted code such as -9 prints as -9.
        String type = asJavaSQLTypeSource(dataType);
        if (type != null) {
            result.append(type).append(", ");
        } else {
            result.append(dataType.getJdbcType()).append(", ");
        }
        
        // Precision is a long, and a value above Integer.MAX_VALUE gets an L suffix so the emitted
        // literal compiles: 2147483648 becomes 2147483648L, while 255 stays 255.
        result.append(dataType.getPrecision()).append(dataType.getPrecision() <= Integer.MAX_VALUE ? "" : "L").append(", ");
        
        // A null string is emitted as the bare literal null rather than in quotes, so the
        // generated call passes a null reference.
        if (dataType.getLiteralPrefix() == null) {
            result.append("null, ");
        } else {
            result.append("\"").append(dataType.getLiteralPrefix()).append("\", ");
        }

        if (dataType.getLiteralSuffix() == null) {
            result.append("null, ");
        } else {
            result.append("\"").append(dataType.getLiteralSuffix()).append("\", ");
        }

        if (dataType.getCreateParams() == null) {
            result.append("null, ");
        } else {
            result.append("\"").append(dataType.getCreateParams()).append("\", ");
        }
        
        // Nullability is tri-state: a known value becomes Boolean.TRUE or Boolean.FALSE, and null
        // stays null when the driver reported the state as unknown.
        String nullable = dataType.getNullable() != null ? (dataType.getNullable().booleanValue() ? "Boolean.TRUE" : "Boolean.FALSE") : "null";
        result.append(nullable).append(", ");

        result.append(dataType.isCaseSensitive()).append(", ");
        result.append(searchable(dataType.getSearchable())).append(", ");
        result.append(dataType.isUnsigned()).append(", ");
        result.append(dataType.isFixedPrecisionScale()).append(", ");
        result.append(dataType.isAutoIncrement()).append(", ");
        result.append(dataType.getMinimumScale()).append(", ");
        result.append(dataType.getMaximumScale());

        result.append(");");
        return result.toString();
    }
    
    
    /**
     * Maps a JDBC type code to the name of its java.sql.Types constant. It returns null for any
     * code not listed, which lets asJavaSource print the number instead.
     */
    private String asJavaSQLTypeSource(TypeInfo dataType) {
        switch (dataType.getJdbcType()) {
            case Types.ARRAY:
                return "Types.ARRAY";
            case Types.BIGINT:
                return "Types.BIGINT";
            case Types.BINARY:
                return "Types.BINARY";
            case Types.BIT:
                return "Types.BIT";
            case Types.BLOB:
                return "Types.BLOB";
            case Types.BOOLEAN:
                return "Types.BOOLEAN";
            case Types.CHAR:
                return "Types.CHAR";
            case Types.CLOB:
                return "Types.CLOB";
            case Types.DATALINK:
                return "Types.DATALINK";
            case Types.DATE:
                return "Types.DATE";
            case Types.DECIMAL:
                return "Types.DECIMAL";
            case Types.DISTINCT:
                return "Types.DISTINCT";
            case Types.DOUBLE:
                return "Types.DOUBLE";
            case Types.FLOAT:
                return "Types.FLOAT";
            case Types.INTEGER:
                return "Types.INTEGER";
            case Types.JAVA_OBJECT:
                return "Types.JAVA_OBJECT";
            case Types.LONGVARBINARY:
                return "Types.LONGVARBINARY";
            case Types.LONGVARCHAR:
                return "Types.LONGVARCHAR";
            case Types.NULL:
                return "Types.NULL";
            case Types.NUMERIC:
                return "Types.NUMERIC";
            case Types.OTHER:
                return "Types.OTHER";
            case Types.REAL:
                return "Types.REAL";
            case Types.REF:
                return "Types.REF";
            case Types.SMALLINT:
                return "Types.SMALLINT";
            case Types.STRUCT:
                return "Types.STRUCT";
            case Types.TIME:
                return "Types.TIME";
            case Types.TIMESTAMP:
                return "Types.TIMESTAMP";
            case Types.TINYINT:
                return "Types.TINYINT";
            case Types.VARBINARY:
                return "Types.VARBINARY";
            case Types.VARCHAR:
                return "Types.VARCHAR";
        }
        return null;
    }
    
    /**
     * Loads and instantiates the driver class by name so it can register with DriverManager, then
     * opens the connection. A null argument throws NullPointerException before any class is
     * loaded, while an empty password passes the check. If the driver lookup or the login fails,
     * mConnection and mUrl are not assigned.
     */
    public void connect(String driver, String url, String userName, String password) throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
    	if (driver == null) {
    		throw new NullPointerException("driver is null.");
    	}
    	if (url == null) {
    		throw new NullPointerException("url is null.");
    	}
    	if (userName == null) {
    		throw new NullPointerException("userName is null.");
    	}
    	if (password == null) {
    		throw new NullPointerException("password is null.");
    	}
    	
    	Class.forName(driver).newInstance();
    	mConnection = DriverManager.getConnection(url, userName, password);
    	
    	mUrl = url;
    }
    
    /**
     * Closes the connection and ignores any failure from close. The field is then nulled, so a
     * second call does nothing.
     */
    public void disconnect() {
    	if (mConnection != null) {
    		try {
    			mConnection.close();
    		} catch (Exception e) {}
    		
    		mConnection = null;
    	}
    }
    
    /**
     * Returns null until connect succeeds and again after disconnect.
     */
    protected Connection getConnection() {
    	return mConnection;
    }
    
    /**
     * Returns all types the underlying database knows about.
     */
    public TypeInfo[] reverseEngineerDataTypes() throws SQLException {
        ResultSet rs = null;
        
        // Requires a prior connect: with no connection, getConnection() returns null and this call
        // throws NullPointerException. Each row of the metadata result set describes one type.
        DatabaseMetaData dbmeta = getConnection().getMetaData();
        rs = dbmeta.getTypeInfo();
        
        List result = new ArrayList();
        // Rows are read by column position following the getTypeInfo layout. An SQLException while
        // reading a row prints the type name read so far and skips only that row, so the array can
        // hold fewer entries than the result set had rows.
        while (rs.next()) {
            String typeName = null;
            try {
                typeName = rs.getString(1);
                short jdbcType = rs.getShort(2);
                long precision = rs.getLong(3);
                String prefix = rs.getString(4);
                String suffix = rs.getString(5);
                String params = rs.getString(6);
                // Maps the three JDBC nullability codes to FALSE, TRUE or null. Any other code is
                // reported on standard output and also treated as unknown.
                Boolean isNullable = null;
                short nullable = rs.getShort(7);
                if (nullable == DatabaseMetaData.typeNoNulls) {
                    isNullable = Boolean.FALSE;
                } else if (nullable == DatabaseMetaData.typeNullable) {
                    isNullable = Boolean.TRUE;
                } else if (nullable == DatabaseMetaData.typeNullableUnknown) {
                    isNullable = null;
                } else {
                    System.out.println("Warning: unknown nullable attribute " + nullable);
                    isNullable = null;
                }
                boolean caseSensitive = rs.getBoolean(8);
                short searchable = rs.getShort(9);
                boolean unsigned = rs.getBoolean(10);
                boolean fixedPrecisionScale = rs.getBoolean(11);
                boolean autoIncrement = rs.getBoolean(12);
                // Column 13 is not read; the minimum and maximum scale come from columns 14 and
                // 15.
                short minimumScale = rs.getShort(14);
                short maximumScale = rs.getShort(15);
                
                // The type name is passed as both of the first two constructor arguments.
                TypeInfo info = new TypeInfo(typeName, typeName, jdbcType, precision, prefix, suffix, params, isNullable, caseSensitive, searchable, unsigned, fixedPrecisionScale, autoIncrement, minimumScale, maximumScale);
                result.add(info);
            } catch (SQLException ex) {
                System.out.println("Error retrieving type info for " + typeName);
                ex.printStackTrace();
            }
        }
        
        // The array is built before the result set is closed, and any failure from close is
        // ignored.
        TypeInfo[] typeInfos = (TypeInfo[])result.toArray(new TypeInfo[result.size()]);
        
        try { rs.close(); } catch (Exception e) {}
        
        return typeInfos;
    }
    
    /**
     * Names the DatabaseMetaData searchable constant for a code, for example
     * "DatabaseMetaData.typeSearchable". Any other value throws IllegalArgumentException, which
     * propagates out of asJavaSource.
     */
    private String searchable(int searchable) {
        switch (searchable) {
            case DatabaseMetaData.typePredBasic:
                return "DatabaseMetaData.typePredBasic";
            case DatabaseMetaData.typePredChar:
                return "DatabaseMetaData.typePredChar";
            case DatabaseMetaData.typePredNone:
                return "DatabaseMetaData.typePredNone";
            case DatabaseMetaData.typeSearchable:
                return "DatabaseMetaData.typeSearchable";
            default:
                throw new IllegalArgumentException("Unknown searchable constant value " + searchable);
        }
    }
    
    
}
