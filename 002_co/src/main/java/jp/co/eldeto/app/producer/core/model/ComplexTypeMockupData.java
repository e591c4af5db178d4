package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 複合データ型モックデータを表すオブジェクトのインタフェースです。
 * 
 */
public interface ComplexTypeMockupData extends EObject, Serializable{
	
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
	 * 複合データ型モックデータのリストを取得する。
	 * @return 複合データ型モックデータのリスト
	 */
	public EList<ComplexTypeMockupData> getComplexTypeMockupData();

	/**
	 * 単純データ型モックデータのリストを取得する。
	 * @return 単純データ型モックデータのリスト
	 */
	public EList<SimpleTypeMockupData> getSimpleTypeMockupData();

}
