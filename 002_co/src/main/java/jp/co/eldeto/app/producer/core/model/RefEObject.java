package jp.co.eldeto.app.producer.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * オブジェクト参照を表すオブジェクトのインタフェースです。
 * 
 */
public interface RefEObject extends RefEObjectFile {

	/*
	 * プロパティ
	 */
	/**
	 * ID指定のURI断片を取得する。
	 * @return ID指定のURI断片
	 */
	public String getUriFragment();

	/**
	 * ID指定のURI断片を設定する。
	 * 
	 * @param value ID指定のURI断片
	 */
	public void setUriFragment(String value);

	/**
	 * 参照されているオブジェクトを取得する。
	 * @return オブジェクト
	 */
	public EObject getEObject();

	/**
	 * 参照されているオブジェクトが存在するかの確認。
	 * @return オブジェクトが存在する場合はtrue
	 */
	public boolean exist();

	/**
	 * URI断片を設定します。
	 * 
	 * @param eObject URI断片として設定可能なオブジェクト
	 */
	public void setUriFragment(EObject eObject);

}
