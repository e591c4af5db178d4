package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

/**
 * 結果セットのカラム定義（名前と java.sql.Types の型コード）です。
 */
public class Column {

	private final String name;

	private final int type;

	public Column(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	/**
	 * A java.sql.Types constant such as Types.VARCHAR.
	 */
	public int getType() {
		return type;
	}
}
