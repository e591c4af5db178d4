package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the literals of the enumeration '<em><b>DatabaseType</b></em>'.
 * @generated
 */
public enum DatabaseType implements Enumerator {
	ORACLE(0, "ORACLE", "ORACLE"),

	DB2(1, "DB2", "DB2"),

	SQL_SERVER(2, "SQL_SERVER", "SQL_SERVER"),

	POSTGRES(3, "POSTGRES", "POSTGRES");

	public static final int ORACLE_VALUE = 0;

	public static final int DB2_VALUE = 1;

	public static final int SQL_SERVER_VALUE = 2;

	public static final int POSTGRES_VALUE = 3;

	private static final DatabaseType[] VALUES_ARRAY = new DatabaseType[] { ORACLE, DB2, SQL_SERVER, POSTGRES, };

	public static final List<DatabaseType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static DatabaseType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DatabaseType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DatabaseType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DatabaseType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DatabaseType get(int value) {
		switch (value) {
			case ORACLE_VALUE: return ORACLE;
			case DB2_VALUE: return DB2;
			case SQL_SERVER_VALUE: return SQL_SERVER;
			case POSTGRES_VALUE: return POSTGRES;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DatabaseType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
	  return value;
	}

	public String getName() {
	  return name;
	}

	public String getLiteral() {
	  return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
