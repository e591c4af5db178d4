package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * XSDデータ型のカテゴリを表すオブジェクトのインタフェースです。
 * 
 */
public interface XSDDatatypeCategory extends EObject, Serializable {

	/**
	 * 名称を取得する。
	 * @return 名称
	 */
	public String getName();

	/**
	 * 名称を設定する。
	 * 
	 * @param value 名称
	 */
	public void setName(String value);
	
	/**
	 * デフォルト表示名を取得する。
	 * @return デフォルト表示名
	 */
	public String getDefaultLabel();
	
	/**
	 * デフォルト表示名を設定する。
	 * 
	 * @param value デフォルト表示名
	 */
	public void setDefaultLabel(String value);
	
	/**
	 * デフォルトのXSDデータ型を取得する。
	 * @return デフォルトのXSDデータ型
	 */
	public String getDefaultXSDDatatype();
	
	/**
	 * デフォルトのXSDデータ型を設定する。
	 * 
	 * @param value デフォルトのXSDデータ型
	 */
	public void setDefaultXSDDatatype(String value);
	
	/**
	 * カテゴリに属すXSDデータ型のリストを取得する。
	 * @return XSDデータ型のリスト
	 */
	public EList<String> getXsdDatatypes();

}
