package jp.co.melmelor.app.producer.db.dm.diagram.ui;

/**
 * 
 * 
 * 外部キーカラムを表すラベル。名前の後ろに " (FK)" を付けます。
 * 
 * 
 */
public class FKColumnLabel extends NormalColumnLabel {

	/**
	 * 
	 * 空のラベルを生成します。
	 * 
	 */
	public FKColumnLabel() {
		super();
	}

	/**
	 * 
	 * ドメインを参照しないラベルを生成します。
	 * 
	 * @param s カラム名
	 */
	public FKColumnLabel(String s) {
		this(s, false, null);
	}

	/**
	 * 
	 * ラベルを生成します。
	 * 
	 * @param s カラム名
	 * @param useDomain ドメインを参照しているか
	 * @param domainId ドメイン項目ID
	 */
	public FKColumnLabel(String s, boolean useDomain, String domainId) {
		
		// The " (FK)" suffix is added before the parent appends its trailing spaces and icon.
		super(s+ " (FK)", useDomain, domainId);
		
	}

}
