package jp.co.eldeto.app.producer.core.model;

/**
 * プラットフォームモデルを表すオブジェクトのインタフェースです。
 * 
 */
public interface PlatformModel extends Model {

	/*
	 * プロパティ
	 */
	/**
	 * 名前を取得します。
	 * @return 名前
	 */
	public String getName();

	/**
	 * 名前を設定します。
	 * 
	 * @param value 名前
	 */
	public void setName(String value);

	/**
	 * Javaクラス名を取得します。
	 * @return Javaクラス名
	 */
	public String getJavaClassName();

	/**
	 * Javaクラス名を設定します。
	 * 
	 * @param value Javaクラス名
	 */
	public void setJavaClassName(String value);

	/**
	 * Script層のオブジェクト名を取得します。
	 * @return Script層のオブジェクト名
	 */
	public String getScriptObjectName();

	/**
	 * Script層のオブジェクト名を設定します。
	 * 
	 * @param value Script層のオブジェクト名
	 */
	public void setScriptObjectName(String value);

	/**
	 * プリミティブ型かどうかを取得します。
	 * @return プリミティブ型の場合はtrue
	 */
	public boolean isPrimitive();

	/**
	 * プリミティブ型かどうかを設定します。
	 * 
	 * @param value プリミティブ型の場合はtrue
	 */
	public void setPrimitive(boolean value);

	/**
	 * 更新フラグを取得します。
	 * @return 更新フラグ
	 */
	public boolean isUpdateFlag();

	/**
	 * 更新フラグを設定します。
	 * 
	 * @param value 更新フラグ
	 */
	public void setUpdateFlag(boolean value);

	/**
	 * クラスが定義されているかどうかを取得します。
	 * @return クラスが定義されている場合はtrue
	 */
	public boolean isDefinedJava();

	/**
	 * Script層のオブジェクトが定義されているかどうかを取得します。
	 * @return Script層のオブジェクトが定義されている場合はtrue
	 */
	public boolean isDefinedScript();

}
