package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * 単純データ型モックデータを表すオブジェクトのインタフェースです。
 * 
 */
public interface SimpleTypeMockupData extends EObject, Serializable {
	
	/**
	 * 要素名を取得する。
	 * @return 要素名
	 */
	public String getElementName();

	/**
	 * 要素名を設定する。
	 * @param elementName 要素名
	 */
	public void setElementName(String elementName);

	/**
	 * 値を取得する。
	 * @return 値
	 */
	public String getValue();

	/**
	 * 値を設定する。
	 * @param value 値
	 */
	public void setValue(String value);
}
