package jp.co.eldeto.app.producer.vc.templatehtml.codegen.model;

/**
 * ヘルパービーンクラスを生成する際に使用する
 * ヘルパービーンのプロパティ構造を保持するクラス
 *
 */
public class ParamHelperBeanProperty {

	/**
	 * プロパティ名
	 */
	private String propertyNaem;

	/**
	 * プロパティタイプ
	 */
	private String propertyType;

	/**
	 * コンストラクタ
	 */
	public ParamHelperBeanProperty(){}

	/**
	 * コンストラクタ
	 * @param propertyName プロパティ名
	 * @param propertyType プロパティタイプ
	 */
	public ParamHelperBeanProperty(String propertyName, String propertyType){
		// The field and accessor names use the spelling "Naem"; any reflective or template access
		// must use that spelling, not "Name".
		this.propertyNaem = propertyName;
		this.propertyType = propertyType;
	}
	/**
	 * @return propertyNaem
	 */
	public String getPropertyNaem() {
		return propertyNaem;
	}

	/**
	 * @param propertyNaem セットする propertyNaem
	 */
	public void setPropertyNaem(String propertyNaem) {
		// Renaming this setter or its getter breaks lookups that rely on the "propertyNaem" bean
		// property name.
		this.propertyNaem = propertyNaem;
	}

	/**
	 * @return propertyType
	 */
	public String getPropertyType() {
		// Kept as a plain type name string; nothing here checks that it names a real type.
		return propertyType;
	}

	/**
	 * @param propertyType セットする propertyType
	 */
	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

}
