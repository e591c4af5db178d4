package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * モデルを表すオブジェクトのインタフェースです。
 * 
 */
public interface Model extends EObject, Serializable {

	/**
	 * プロデューサーID.の取得
	 * @return プロデューサーID.
	 */
	public String getProducerId();

	/**
	 * プロデューサーID.の設定
	 * @param producerId プロデューサーID.
	 */
	public void setProducerId(String producerId);


	/**
	 * 拡張子の取得
	 * @return 拡張子
	 */
	public String getFileExtension();

	/**
	 * 拡張子の設定
	 * @param fileExtension 拡張子
	 */
	public void setFileExtension(String fileExtension);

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
	 * {@link RefModel}を生成して取得します。
	 * @return {@link RefModel}
	 */
	public RefModel toRefModel();

}
