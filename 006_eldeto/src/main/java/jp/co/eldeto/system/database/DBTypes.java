/*
 * Sorts java.sql.Types codes into category tables. Each table is a HashMap whose key and value are
 * the same Integer, so containsKey tells whether a code belongs to that category. The static
 * initialiser fills every table once, when the class is first used. A Registry flag read at that
 * moment decides whether TIMESTAMP counts as a date or a string. Codes put in no table at all,
 * such as BOOLEAN or DATALINK, belong to no category.
 */
package jp.co.eldeto.system.database;

import java.util.HashMap;

import jp.co.eldeto.system.Registry;

/**
 * データベースタイプ.
 */
public final class DBTypes {

    /** varchar. */
    public static final HashMap strings = new HashMap();

    /** numeric. */
    public static final HashMap numbers = new HashMap();

    /** date. */
    public static final HashMap dates = new HashMap();

    /** time. */
    public static final HashMap times = new HashMap();

    /** null. */
    public static final HashMap nulls = new HashMap();

    /** blob. */
    public static final HashMap blobs = new HashMap();

    /** binary. */
    public static final HashMap binarys = new HashMap();

    /** other. */
    public static final HashMap others = new HashMap();

    /** sql-3. */
    public static final HashMap sql3 = new HashMap();

    static {
        // CLOB and LONGVARCHAR count as strings here, alongside CHAR and VARCHAR.
        strings.put(new Integer(java.sql.Types.CHAR), new Integer(java.sql.Types.CHAR));
        strings.put(new Integer(java.sql.Types.CLOB), new Integer(java.sql.Types.CLOB));
        strings.put(new Integer(java.sql.Types.LONGVARCHAR), new Integer(java.sql.Types.LONGVARCHAR));
        strings.put(new Integer(java.sql.Types.VARCHAR), new Integer(java.sql.Types.VARCHAR));

        // Exactly one branch runs, so TIMESTAMP ends up in dates when the flag is true and in
        // strings otherwise, never in both. The flag is read only during class initialisation, so
        // later changes to the setting do not move it.
        if (Registry.instance().isTrue("intra-mart/platform/service/application/database/data/timestamp-is-date")) {
	        dates.put(new Integer(java.sql.Types.TIMESTAMP), new Integer(java.sql.Types.TIMESTAMP));
		} else {
			strings.put(new Integer(java.sql.Types.TIMESTAMP), new Integer(java.sql.Types.TIMESTAMP));
		}

        // BIT is classed as a number, not a boolean.
        numbers.put(new Integer(java.sql.Types.BIT), new Integer(java.sql.Types.BIT));
        numbers.put(new Integer(java.sql.Types.BIGINT), new Integer(java.sql.Types.BIGINT));
        numbers.put(new Integer(java.sql.Types.DECIMAL), new Integer(java.sql.Types.DECIMAL));
        numbers.put(new Integer(java.sql.Types.DOUBLE), new Integer(java.sql.Types.DOUBLE));
        numbers.put(new Integer(java.sql.Types.FLOAT), new Integer(java.sql.Types.FLOAT));
        numbers.put(new Integer(java.sql.Types.INTEGER), new Integer(java.sql.Types.INTEGER));
        numbers.put(new Integer(java.sql.Types.NUMERIC), new Integer(java.sql.Types.NUMERIC));
        numbers.put(new Integer(java.sql.Types.REAL), new Integer(java.sql.Types.REAL));
        numbers.put(new Integer(java.sql.Types.SMALLINT), new Integer(java.sql.Types.SMALLINT));
        numbers.put(new Integer(java.sql.Types.TINYINT), new Integer(java.sql.Types.TINYINT));

        // Apart from a TIMESTAMP moved by the flag above, DATE is the only date code.
        dates.put(new Integer(java.sql.Types.DATE), new Integer(java.sql.Types.DATE));

        // TIME has a table of its own, separate from dates.
        times.put(new Integer(java.sql.Types.TIME), new Integer(java.sql.Types.TIME));

        // BLOB gets its own table, apart from the binary codes below.
        blobs.put(new Integer(java.sql.Types.BLOB), new Integer(java.sql.Types.BLOB));

        // BINARY, LONGVARBINARY and VARBINARY make up the binary table, while BLOB is counted
        // separately.
        binarys.put(new Integer(java.sql.Types.BINARY), new Integer(java.sql.Types.BINARY));
        binarys.put(new Integer(java.sql.Types.LONGVARBINARY), new Integer(java.sql.Types.LONGVARBINARY));
        binarys.put(new Integer(java.sql.Types.VARBINARY), new Integer(java.sql.Types.VARBINARY));

        // NULL is kept in a separate table so it matches no data category.
        nulls.put(new Integer(java.sql.Types.NULL), new Integer(java.sql.Types.NULL));

        others.put(new Integer(java.sql.Types.OTHER), new Integer(java.sql.Types.OTHER));

        /* SQL-3 */
        sql3.put(new Integer(java.sql.Types.REF), new Integer(java.sql.Types.REF));
        // The SQL-3 table groups the structured and user-defined codes REF, JAVA_OBJECT, STRUCT,
        // ARRAY and DISTINCT.
        sql3.put(new Integer(java.sql.Types.JAVA_OBJECT), new Integer(java.sql.Types.JAVA_OBJECT));
        sql3.put(new Integer(java.sql.Types.STRUCT), new Integer(java.sql.Types.STRUCT));
        sql3.put(new Integer(java.sql.Types.ARRAY), new Integer(java.sql.Types.ARRAY));
        sql3.put(new Integer(java.sql.Types.DISTINCT), new Integer(java.sql.Types.DISTINCT));
    };
}
