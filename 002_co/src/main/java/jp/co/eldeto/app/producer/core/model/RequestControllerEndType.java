package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * リクエストコントローラ終了種別を表すオブジェクトのインタフェースです。
 * 
 */
public interface RequestControllerEndType extends EObject, Serializable {

	/*
	 * プロパティ
	 */
	/**
	 * IDを取得します。
	 * @return ID
	 */
	public String getId();

	/**
	 * IDを設定します。
	 * 
	 * @param value ID
	 */
	public void setId(String value);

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
	 * ロールバックを実行するかを取得します。
	 * @return ロールバックを実行する場合はtrue
	 */
	public boolean isInvokeRollback();

	/**
	 * ロールバックを実行するかを設定します。
	 * 
	 * @param value ロールバックを実行する場合はtrue
	 */
	public void setInvokeRollback( boolean value);

	/**
	 * 備考を取得します。
	 * @return 備考
	 */
	public String getRemark();

	/**
	 * 備考を設定します。
	 * 
	 * @param value 備考
	 */
	public void setRemark(String value);
	
}
