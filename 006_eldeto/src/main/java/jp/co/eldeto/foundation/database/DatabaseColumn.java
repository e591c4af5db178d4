package jp.co.eldeto.foundation.database;

import java.sql.Types;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * データベースのカラム情報を保持します。
 * </p>
 */
public class DatabaseColumn {
	/**
	 * <p>
	 * Index が設定されていないことを表現します。
	 * </p>
	 */
  public static final int INDEX_UNDEFINED = -2;

	/** 
	 * <p>
	 * データタイプが設定されていないことを表現します。
	 * </p>
	 */
  public static final int TYPE_UNDEFINED = -1;
  
  
	/**
	 * <p>
	 * 文字列型のデータを表現します。
	 * </p>
	 */
	public static final int TYPE_STRING = 1;
	
	
	/** 
	 * <p>
	 * 数値型のデータを表現します。
	 * </p>
	 */
	public static final int TYPE_NUMBER = 2;
	
	
	/** 
	 * <p>
	 * 日付時刻を表現します。
	 * </p>
	 */
	public static final int TYPE_DATE = 3;
	
	
	/**
	 * JDBC type codes counted as numeric; the five-argument constructor uses this set to set
	 * isNumber.
	 */
	static Set typesNumbers = new HashSet();
	static {
	  // Values are boxed as Integer, so lookups must use Integer too to match by equals.
	  typesNumbers.add(new Integer(Types.DECIMAL));
	  typesNumbers.add(new Integer(Types.NUMERIC));
	  typesNumbers.add(new Integer(Types.TINYINT));
	  typesNumbers.add(new Integer(Types.SMALLINT));
	  typesNumbers.add(new Integer(Types.INTEGER));
	  typesNumbers.add(new Integer(Types.BIGINT));
	  typesNumbers.add(new Integer(Types.REAL));
	  typesNumbers.add(new Integer(Types.FLOAT));
	  typesNumbers.add(new Integer(Types.DOUBLE));
	}
	/**
	 * JDBC date and time type codes; nothing in this class reads this set.
	 */
	static Set typesDates = new HashSet();
	static {
	  typesDates.add(new Integer(Types.DATE));
	  typesDates.add(new Integer(Types.TIME));
	  typesDates.add(new Integer(Types.TIMESTAMP));
	}
	
	
	/**
	 * <p>
	 * カラムタイプを保持します。
	 * </p>
	 */
	private int columnType = DatabaseColumn.TYPE_UNDEFINED;
	
	
	/**
	 * <p>
	 * カラムのフォーマット(yyyy-MM-ddなど）を
	 * 保持します。
	 * </p>
	 */	
	private String format = null;
	
	
	/**
	 * <p>
	 * このインデックスを保持します。
	 * </p>
	 */
  private int index = DatabaseColumn.INDEX_UNDEFINED;
	
	
	/**
	 * <p> 
	 * コンストラクタは <code>this(DatabaseColumn.TYPE_UNDEFINED)</code>
	 * と等価です。
	 * </p>
	 */
	public DatabaseColumn() {
		// The column type is undefined, the index is INDEX_UNDEFINED and the format is null.
		this(DatabaseColumn.TYPE_UNDEFINED);		
	}
	
	
	/**
	 * <p> 
	 * <code>this(columnType, DatabaseColumn.INDEX_UNDEFINED)</code>
	 * と等価です。
	 * </p>
	 * @param columnType データタイプの値
	 */
	public DatabaseColumn(int columnType) {
	  this(columnType, DatabaseColumn.INDEX_UNDEFINED);    
	}

  
  /** 
   * <p>
   * データタイプと、カラムインデックスを指定して生成します。
   * </p>
   * @param columnType データタイプ
   * @param index カラムインデックス
   */
  public DatabaseColumn(int columnType, int index) {
    // Goes through the setters, so all three fields are always set, with format reset to null.
    this.setColumnType(columnType);
    this.setIndex(index);
    this.setFormat(null);
  }
	
	
  /**
   * <p> 
   * カラムタイプを指定します。<br>
   * <br>
   * 指定できる値<br>
   * <ul>
   * <li>{@link DatabaseColumn#TYPE_STRING}</li>
   * <li>{@link DatabaseColumn#TYPE_DATE}</li>
   * <li>{@link DatabaseColumn#TYPE_NUMBER}</li>
   * <li>{@link DatabaseColumn#TYPE_UNDEFINED}</li>
   * </ul>
   * </p>
   * @param columnType カラムタイプ
   */
	public void setColumnType(int columnType) {
		// The value is not checked against the listed constants; any int is stored.
		this.columnType = columnType;
	}


  /**
   * <p> 
   * カラムタイプに対する Date Format を設定します。
   * </p>
   * @param format Date Format の値
   */
  public void setFormat(String format) {
    this.format = format;
  }
	

  /**
   * <p> 
   * データタイプの値を取得します。
   * </p>
   * @return columnType データタイプ
   */
	public int getColumnType() {
		return columnType;
	}
  
  
  /**
   * <p>
   * {@link DatabaseColumn#setFormat(String)}で設定した
   * フォーマット文字列を取得します。
   * </p>
   * @return setFormatの文字列
   * @see DatabaseColumn#setFormat(String)
   */
  public String getFormat() {
    return this.format;
  }
	
	
	/**
	 * <p>
	 * インデックスの値を設定します。<br>
	 * </p>
	 * @param index インデックス
	 */
  public void setIndex(int index) {
    this.index = index;
  }
	
	
  /**
   * <p> 
   * インデックスの値を取得します。<br>
   * </p>
   * @return インデックス
   */
	public int getIndex() {
		return index;
	}
	
  
  /**
   * <p>
   * テーブル名、カラム名、データ型名を指定して生成します。
   * データ型名は java.sql.Types の値に変換されます。
   * </p>
   */
  public DatabaseColumn(String tableName, String columnName, String dataType, int index, boolean iskey) {
    // This constructor does not set format, which stays null.
    this.tableName = tableName;
    this.columnName = columnName;
    this.setIndex(index);
    this.primaryKey = iskey;
    
    // Throws NullPointerException when dataType is null. Lowercasing makes the match ignore case,
    // for example "INTEGER" maps to Types.INTEGER.
    String lowerTypeName = dataType.toLowerCase();
    // Any name not listed below stays VARCHAR, for example "varchar", "date" or "timestamp".
    int columnType = Types.VARCHAR;
    
    if(lowerTypeName.equals("numeric")) {
      columnType = java.sql.Types.NUMERIC;
    } 
    else if(lowerTypeName.equals("smallint")) {
      columnType = Types.SMALLINT;
    }
    else if(lowerTypeName.equals("integer")) {
      columnType = Types.INTEGER;
    }
    else if(lowerTypeName.equals("bigint")) {
      columnType = Types.BIGINT;
    }
    else if(lowerTypeName.equals("decimal")) {
      columnType = Types.DECIMAL;
    }
    else if(lowerTypeName.equals("float")) {
      columnType = Types.FLOAT;
    }
    else if(lowerTypeName.equals("real")) {
      columnType = Types.REAL;
    }
    else if(lowerTypeName.equals("double")) {
      columnType = Types.DOUBLE;
    }
    else if(lowerTypeName.equals("tinyint")) {
      columnType = Types.TINYINT;
    }
    
    // Stores a java.sql.Types code, not one of the TYPE_* constants, so getColumnType returns a
    // JDBC code for columns made here.
    this.setColumnType(columnType);
    // isNumber is true only for the types in typesNumbers; for example "float" gives true and an
    // unknown name gives false.
    this.setIsNumber(DatabaseColumn.typesNumbers.contains(new Integer(columnType)));
  }
  private boolean primaryKey = false;
  private String tableName = null;
  private String columnName = null;
  /**
   * Only the five-argument constructor sets this; the other constructors leave it false.
   */
  private boolean isnumber = false;
  private void setIsNumber(boolean isnumber) {
    this.isnumber = isnumber;
  }
  public boolean isNumber() {
    return this.isnumber;
  }
  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }
  public String getColumnName() {
    return this.columnName;
  }
  public boolean isPrimaryKey() {
    return this.primaryKey;
  }
}
