package jp.co.eldeto.foundation.datastore.application.model.item.attribute;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * データプロバイダから取得した情報をモデル化する為のインタフェースです。
 *
 * 本インターフェースを実装したモデルに対し、Mapper 経由でデータへの参照、更新を行う事が許されます。
 * 本モデルについて詳細は、ガイドを参照してください。
 *
 * 本インターフェースでは、データプロバイダから取得した情報にアクセスする 為の getXXX,setXXX と呼ばれる
 * get/set メソッドが定義されます。アクセスできるデータは、以下のデータ ソースに格納されている情報に限られます。
 * ・アプリケーションデータストアのデータ
 * ・フレームワークデータストアのデータ
 * また、モデルにアクセスする際にエラーが発生した場合は、 { @link AccessorException }
 * が response されます。
 *
 * { @link Mapper } と一体であり、この関連は一対一である。
 * つまり一つのモデルに対し、一つのマッパが存在します。
 */
public interface ItemAttributeBaseModel extends BaseModel {
	
	/** 商品属性情報_商品管理コード 動的カラム定数 */
	String ITEM_CODE = "itemCode";
	/** 商品属性情報_テンプレートコード 動的カラム定数 */
	String TEMPLATE_CODE = "templateCode";
	/** 商品属性情報_テンプレート明細コード 動的カラム定数 */
	String TEMPLATE_DETAIL_CODE = "templateDetailCode";
	/** 商品属性情報_数値型 動的カラム定数 */
	String NUMBER_VALUE = "numberValue";
	/** 商品属性情報_データ登録者ユーザコード 動的カラム定数 */
	String RECORD_USER_CODE = "recordUserCode";
	/** 商品属性情報_データ登録日 動的カラム定数 */
	String RECORD_DATE = "recordDate";
	/** 商品属性情報_文字型 動的カラム定数 */
	String STRING_VALUE = "stringValue";

	/** 商品管理コードを取得します。
	 * params null
	 * @return java.lang.String 商品管理コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getItemCode() throws AccessorException;

	/** テンプレートコードを取得します。
	 * params null
	 * @return java.lang.String テンプレートコード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getTemplateCode() throws AccessorException;

	/** テンプレート明細コードを取得します。
	 * params null
	 * @return java.lang.String テンプレート明細コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getTemplateDetailCode() throws AccessorException;

	/** 数値型を取得します。
	 * params null
	 * @return double 数値型
	 * @throws AccessorException アクセッサ例外
	 */
	public double getNumberValue() throws AccessorException;

	/** 数値型を設定します。
	 * @param numberValue 数値型
	 * @throws AccessorException アクセッサ例外
	 */
	public void setNumberValue(double numberValue) throws AccessorException;

	/** データ登録者ユーザコードを取得します。
	 * params null
	 * @return java.lang.String データ登録者ユーザコード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getRecordUserCode() throws AccessorException;

	/** データ登録日を取得します。
	 * params null
	 * @return java.util.Date データ登録日
	 * @throws AccessorException アクセッサ例外
	 */
	public Date getRecordDate() throws AccessorException;

	/** 文字型を取得します。
	 * params null
	 * @return java.lang.String 文字型
	 * @throws AccessorException アクセッサ例外
	 */
	public String getStringValue() throws AccessorException;

	/** Locale 指定で文字型を取得します。
	 * @param locale ロケール情報
	 * @return java.lang.String 文字型
	 * @throws AccessorException アクセッサ例外
	 */
	public String getStringValue(Locale locale) throws AccessorException;

	/** 文字型を設定します。
	 * @param stringValue 文字型
	 * @throws AccessorException アクセッサ例外
	 */
	public void setStringValue(String stringValue) throws AccessorException;

	/** Locale 指定で文字型を設定します。
	 * @param stringValue 文字型
	 * @param locale ロケール情報
	 * @throws AccessorException アクセッサ例外
	 */
	public void setStringValue(String stringValue, Locale locale) throws AccessorException;

	
	//----------------------------------------
	// 国際化モデル参照メソッド
	//----------------------------------------

	/** 関連モデル ItemAttributeInternationalModel を取得します。
	 * @param locale ロケール
	 * @return ItemAttributeInternationalModel モデル
	 * @throws IllegalLocaleException ロケール名が不正な場合の例外
	 */
	public ItemAttributeInternationalModel selectItemAttributeInternationalModel(Locale locale) throws IllegalLocaleException;

}
