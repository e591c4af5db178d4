package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * 要素を表すオブジェクトのインタフェースです。
 * 
 */
public interface Element extends EObject, Serializable {

	/*
	 * プロパティ
	 */
	/**
	 * 要素IDを取得します。
	 * @return 要素ID
	 */
	public String getId();

	/**
	 * 要素IDを設定します。
	 * 
	 * @param value 要素ID
	 */
	public void setId(String value);

	/**
	 * 要素名を取得します。
	 * @return 要素名
	 */
	public String getName();

	/**
	 * 要素名を設定します。
	 * 
	 * @param value 要素名
	 */
	public void setName(String value);

	/**
	 * コンポーネント参照を取得します。
	 * @return コンポーネント参照
	 */
	public RefComponent getComponent();

	/**
	 * コンポーネント参照を設定します。
	 * 
	 * @param value コンポーネント参照
	 */
	public void setComponent(RefComponent value);

	/**
	 * 参照されているコンポーネントの拡張子を取得します。
	 * @return 参照されているコンポーネントの拡張子
	 */
	public String getRefComponentFileExtension();

}
