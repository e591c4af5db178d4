package jp.co.eldeto.system.datastore.common.database.jdbc;

/**
 * <p>
 * 
 * パラメータにnullを指定する場合、このクラスによってラッピングすること<br>
 * （int 型へのnull 値指定と区別するため）<br>
 *
 *
 */
public class NullType {

	/**
	 * Wrapping the SQL type lets a typed null be bound distinctly from a plain null value.
	 */
	private final int sqlType;

	/**
	 * コンストラクタ
	 * @param type 	SQL型
	 */
	public NullType(int type){
		this.sqlType = type;
	}

	/**
	 * SQL型を取得<br>
	 * @return sqlType
	 */
	public int getSqlType(){
		return sqlType;
	}

}
