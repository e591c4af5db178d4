package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * 説明を表すオブジェクトのインタフェースです。
 * 
 */
public interface Description extends EObject, Serializable {

	/*
	 * プロパティ
	 */
	/**
	 * 節名を取得します。
	 * @return 節名
	 */
	public String getSection();

	/**
	 * 節名を設定します。
	 * 
	 * @param value 節名
	 */
	public void setSection(String value);

	/**
	 * 内容を取得します。
	 * @return 内容
	 */
	public String getContents();

	/**
	 * 内容を設定します。
	 * 
	 * @param value 内容
	 */
	public void setContents(String value);

}
