package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * アプリケーションモデルのオブジェクト／ファイルへの参照を表すオブジェクトのインタフェースです。
 * 
 */
public interface RefEObjectFile extends EObject, Serializable {

	/*
	 * プロパティ
	 */
	/**
	 * プロデューサーIDを取得する。
	 * @return プロデューサーID
	 */
	public String getProducerId();

	/**
	 * プロデューサーIDを設定する。
	 * 
	 * @param value プロデューサーID
	 */
	public void setProducerId(String value);

	/**
	 * 拡張子を取得する。
	 * @return 拡張子
	 */
	public String getFileExtension();

	/**
	 * 拡張子を設定する
	 * 
	 * @param value 拡張子
	 */
	public void setFileExtension(String value);

	/**
	 * IDを取得する。
	 * @return ID
	 */
	public String getId();

	/**
	 * IDを設定する
	 * 
	 * @param value ID
	 */
	public void setId(String value);

	/**
	 * ファイル／オブジェクト参照の種類を内部参照種別で取得。
	 * 
	 * @return 内部参照種別
	 */
	public String toInternalHashKey();

}
