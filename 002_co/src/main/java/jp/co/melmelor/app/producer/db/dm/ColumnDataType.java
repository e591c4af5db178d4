package jp.co.melmelor.app.producer.db.dm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ColumnDataType implements Enumerator {
	/**
	 * Bfile
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BFILE_VALUE
	 * @generated
	 * @ordered
	 */
	BFILE(0, "BFILE", "BFILE"),

	/**
	 * Bigint
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BIGINT_VALUE
	 * @generated
	 * @ordered
	 */
	BIGINT(1, "BIGINT", "BIGINT"),

	/**
	 * Binary
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BINARY_VALUE
	 * @generated
	 * @ordered
	 */
	BINARY(2, "BINARY", "BINARY"),

	/**
	 * Bit
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BIT_VALUE
	 * @generated
	 * @ordered
	 */
	BIT(3, "BIT", "BIT"),

	/**
	 * Blob
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BLOB_VALUE
	 * @generated
	 * @ordered
	 */
	BLOB(4, "BLOB", "BLOB"),

	/**
	 * Char
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CHAR_VALUE
	 * @generated
	 * @ordered
	 */
	CHAR(5, "CHAR", "CHAR"),

	/**
	 * Clob
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CLOB_VALUE
	 * @generated
	 * @ordered
	 */
	CLOB(6, "CLOB", "CLOB"),

	/**
	 * Date
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DATE_VALUE
	 * @generated
	 * @ordered
	 */
	DATE(7, "DATE", "DATE"),

	/**
	 * Datetime
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DATETIME_VALUE
	 * @generated
	 * @ordered
	 */
	DATETIME(8, "DATETIME", "DATETIME"),

	/**
	 * Decimal
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DECIMAL_VALUE
	 * @generated
	 * @ordered
	 */
	DECIMAL(9, "DECIMAL", "DECIMAL"),

	/**
	 * Float
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FLOAT_VALUE
	 * @generated
	 * @ordered
	 */
	FLOAT(10, "FLOAT", "FLOAT"),

	/**
	 * Image
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #IMAGE_VALUE
	 * @generated
	 * @ordered
	 */
	IMAGE(11, "IMAGE", "IMAGE"),

	/**
	 * Int
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #INT_VALUE
	 * @generated
	 * @ordered
	 */
	INT(12, "INT", "INT"),

	/**
	 * Long
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LONG_VALUE
	 * @generated
	 * @ordered
	 */
	LONG(13, "LONG", "LONG"),

	/**
	 * Long_raw
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LONG_RAW_VALUE
	 * @generated
	 * @ordered
	 */
	LONG_RAW(14, "LONG_RAW", "LONG_RAW"),

	/**
	 * Mlslabel
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MLSLABEL_VALUE
	 * @generated
	 * @ordered
	 */
	MLSLABEL(15, "MLSLABEL", "MLSLABEL"),

	/**
	 * Money
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MONEY_VALUE
	 * @generated
	 * @ordered
	 */
	MONEY(16, "MONEY", "MONEY"),

	/**
	 * Nchar
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NCHAR_VALUE
	 * @generated
	 * @ordered
	 */
	NCHAR(17, "NCHAR", "NCHAR"),

	/**
	 * Nclob
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NCLOB_VALUE
	 * @generated
	 * @ordered
	 */
	NCLOB(18, "NCLOB", "NCLOB"),

	/**
	 * Ntext
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NTEXT_VALUE
	 * @generated
	 * @ordered
	 */
	NTEXT(19, "NTEXT", "NTEXT"),

	/**
	 * Number
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NUMBER_VALUE
	 * @generated
	 * @ordered
	 */
	NUMBER(20, "NUMBER", "NUMBER"),

	/**
	 * Numeric
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NUMERIC_VALUE
	 * @generated
	 * @ordered
	 */
	NUMERIC(21, "NUMERIC", "NUMERIC"),

	/**
	 * Nvarchar
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NVARCHAR_VALUE
	 * @generated
	 * @ordered
	 */
	NVARCHAR(22, "NVARCHAR", "NVARCHAR"),

	/**
	 * Nvarchar2
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NVARCHAR2_VALUE
	 * @generated
	 * @ordered
	 */
	NVARCHAR2(23, "NVARCHAR2", "NVARCHAR2"),

	/**
	 * Raw
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RAW_VALUE
	 * @generated
	 * @ordered
	 */
	RAW(24, "RAW", "RAW"),

	/**
	 * Real
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #REAL_VALUE
	 * @generated
	 * @ordered
	 */
	REAL(25, "REAL", "REAL"),

	/**
	 * Rowid
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ROWID_VALUE
	 * @generated
	 * @ordered
	 */
	ROWID(26, "ROWID", "ROWID"),

	/**
	 * Smalldatetime
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SMALLDATETIME_VALUE
	 * @generated
	 * @ordered
	 */
	SMALLDATETIME(27, "SMALLDATETIME", "SMALLDATETIME"),

	/**
	 * Smallint
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SMALLINT_VALUE
	 * @generated
	 * @ordered
	 */
	SMALLINT(28, "SMALLINT", "SMALLINT"),

	/**
	 * Smallmoney
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SMALLMONEY_VALUE
	 * @generated
	 * @ordered
	 */
	SMALLMONEY(29, "SMALLMONEY", "SMALLMONEY"),

	/**
	 * Sql_variant
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQL_VARIANT_VALUE
	 * @generated
	 * @ordered
	 */
	SQL_VARIANT(30, "SQL_VARIANT", "SQL_VARIANT"),

	/**
	 * Text
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TEXT_VALUE
	 * @generated
	 * @ordered
	 */
	TEXT(31, "TEXT", "TEXT"),

	/**
	 * Tinyint
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TINYINT_VALUE
	 * @generated
	 * @ordered
	 */
	TINYINT(32, "TINYINT", "TINYINT"),

	/**
	 * Uniqueidentifier
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UNIQUEIDENTIFIER_VALUE
	 * @generated
	 * @ordered
	 */
	UNIQUEIDENTIFIER(33, "UNIQUEIDENTIFIER", "UNIQUEIDENTIFIER"),

	/**
	 * Varbinary
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #VARBINARY_VALUE
	 * @generated
	 * @ordered
	 */
	VARBINARY(34, "VARBINARY", "VARBINARY"),

	/**
	 * Varchar
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #VARCHAR_VALUE
	 * @generated
	 * @ordered
	 */
	VARCHAR(35, "VARCHAR", "VARCHAR"),

	/**
	 * Varchar2
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #VARCHAR2_VALUE
	 * @generated
	 * @ordered
	 */
	VARCHAR2(36, "VARCHAR2", "VARCHAR2"),

	/**
	 * Timestamp
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TIMESTAMP_VALUE
	 * @generated
	 * @ordered
	 */
	TIMESTAMP(37, "TIMESTAMP", "TIMESTAMP");

	/**
	 * Bfile
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BFILE
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BFILE_VALUE = 0;

	/**
	 * Bigint
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BIGINT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BIGINT_VALUE = 1;

	/**
	 * Binary
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BINARY
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BINARY_VALUE = 2;

	/**
	 * Bit
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BIT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BIT_VALUE = 3;

	/**
	 * Blob
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BLOB
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int BLOB_VALUE = 4;

	/**
	 * Char
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CHAR
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int CHAR_VALUE = 5;

	/**
	 * Clob
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CLOB
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int CLOB_VALUE = 6;

	/**
	 * Date
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DATE
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int DATE_VALUE = 7;

	/**
	 * Datetime
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DATETIME
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int DATETIME_VALUE = 8;

	/**
	 * Decimal
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DECIMAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int DECIMAL_VALUE = 9;

	/**
	 * Float
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FLOAT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int FLOAT_VALUE = 10;

	/**
	 * Image
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #IMAGE
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int IMAGE_VALUE = 11;

	/**
	 * Int
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #INT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int INT_VALUE = 12;

	/**
	 * Long
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LONG
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int LONG_VALUE = 13;

	/**
	 * Long_raw
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LONG_RAW
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int LONG_RAW_VALUE = 14;

	/**
	 * Mlslabel
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MLSLABEL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int MLSLABEL_VALUE = 15;

	/**
	 * Money
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MONEY
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int MONEY_VALUE = 16;

	/**
	 * Nchar
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NCHAR
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NCHAR_VALUE = 17;

	/**
	 * Nclob
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NCLOB
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NCLOB_VALUE = 18;

	/**
	 * Ntext
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NTEXT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NTEXT_VALUE = 19;

	/**
	 * Number
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NUMBER
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NUMBER_VALUE = 20;

	/**
	 * Numeric
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NUMERIC
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NUMERIC_VALUE = 21;

	/**
	 * Nvarchar
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NVARCHAR
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NVARCHAR_VALUE = 22;

	/**
	 * Nvarchar2
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NVARCHAR2
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int NVARCHAR2_VALUE = 23;

	/**
	 * Raw
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RAW
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int RAW_VALUE = 24;

	/**
	 * Real
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #REAL
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int REAL_VALUE = 25;

	/**
	 * Rowid
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ROWID
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int ROWID_VALUE = 26;

	/**
	 * Smalldatetime
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SMALLDATETIME
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int SMALLDATETIME_VALUE = 27;

	/**
	 * Smallint
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SMALLINT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int SMALLINT_VALUE = 28;

	/**
	 * Smallmoney
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SMALLMONEY
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int SMALLMONEY_VALUE = 29;

	/**
	 * Sql_variant
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQL_VARIANT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int SQL_VARIANT_VALUE = 30;

	/**
	 * Text
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TEXT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int TEXT_VALUE = 31;

	/**
	 * Tinyint
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TINYINT
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int TINYINT_VALUE = 32;

	/**
	 * Uniqueidentifier
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UNIQUEIDENTIFIER
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int UNIQUEIDENTIFIER_VALUE = 33;

	/**
	 * Varbinary
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #VARBINARY
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int VARBINARY_VALUE = 34;

	/**
	 * Varchar
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #VARCHAR
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int VARCHAR_VALUE = 35;

	/**
	 * Varchar2
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #VARCHAR2
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int VARCHAR2_VALUE = 36;

	/**
	 * Timestamp
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TIMESTAMP
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int TIMESTAMP_VALUE = 37;

	/**
	 * An array of all the '<em><b>Column Data Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final ColumnDataType[] VALUES_ARRAY = new ColumnDataType[] {
		BFILE,
		BIGINT,
		BINARY,
		BIT,
		BLOB,
		CHAR,
		CLOB,
		DATE,
		DATETIME,
		DECIMAL,
		FLOAT,
		IMAGE,
		INT,
		LONG,
		LONG_RAW,
		MLSLABEL,
		MONEY,
		NCHAR,
		NCLOB,
		NTEXT,
		NUMBER,
		NUMERIC,
		NVARCHAR,
		NVARCHAR2,
		RAW,
		REAL,
		ROWID,
		SMALLDATETIME,
		SMALLINT,
		SMALLMONEY,
		SQL_VARIANT,
		TEXT,
		TINYINT,
		UNIQUEIDENTIFIER,
		VARBINARY,
		VARCHAR,
		VARCHAR2,
		TIMESTAMP,
	};

	/**
	 * A public read-only list of all the '<em><b>Column Data Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<ColumnDataType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Column Data Type</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ColumnDataType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ColumnDataType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Column Data Type</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ColumnDataType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ColumnDataType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Column Data Type</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ColumnDataType get(int value) {
		switch (value) {
			case BFILE_VALUE: return BFILE;
			case BIGINT_VALUE: return BIGINT;
			case BINARY_VALUE: return BINARY;
			case BIT_VALUE: return BIT;
			case BLOB_VALUE: return BLOB;
			case CHAR_VALUE: return CHAR;
			case CLOB_VALUE: return CLOB;
			case DATE_VALUE: return DATE;
			case DATETIME_VALUE: return DATETIME;
			case DECIMAL_VALUE: return DECIMAL;
			case FLOAT_VALUE: return FLOAT;
			case IMAGE_VALUE: return IMAGE;
			case INT_VALUE: return INT;
			case LONG_VALUE: return LONG;
			case LONG_RAW_VALUE: return LONG_RAW;
			case MLSLABEL_VALUE: return MLSLABEL;
			case MONEY_VALUE: return MONEY;
			case NCHAR_VALUE: return NCHAR;
			case NCLOB_VALUE: return NCLOB;
			case NTEXT_VALUE: return NTEXT;
			case NUMBER_VALUE: return NUMBER;
			case NUMERIC_VALUE: return NUMERIC;
			case NVARCHAR_VALUE: return NVARCHAR;
			case NVARCHAR2_VALUE: return NVARCHAR2;
			case RAW_VALUE: return RAW;
			case REAL_VALUE: return REAL;
			case ROWID_VALUE: return ROWID;
			case SMALLDATETIME_VALUE: return SMALLDATETIME;
			case SMALLINT_VALUE: return SMALLINT;
			case SMALLMONEY_VALUE: return SMALLMONEY;
			case SQL_VARIANT_VALUE: return SQL_VARIANT;
			case TEXT_VALUE: return TEXT;
			case TINYINT_VALUE: return TINYINT;
			case UNIQUEIDENTIFIER_VALUE: return UNIQUEIDENTIFIER;
			case VARBINARY_VALUE: return VARBINARY;
			case VARCHAR_VALUE: return VARCHAR;
			case VARCHAR2_VALUE: return VARCHAR2;
			case TIMESTAMP_VALUE: return TIMESTAMP;
		}
		return null;
	}

	/**
	 * The integer value of the '<em><b>Column Data Type</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final int value;

	/**
	 * The name of the '<em><b>Column Data Type</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String name;

	/**
	 * The literal value of the '<em><b>Column Data Type</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private ColumnDataType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the integer value of the '<em><b>Column Data Type</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the '<em><b>Column Data Type</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
	  return name;
	}

	/**
	 * Returns the literal value of the '<em><b>Column Data Type</b></em>' literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
}
