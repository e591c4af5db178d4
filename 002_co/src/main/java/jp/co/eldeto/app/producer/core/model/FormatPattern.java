package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * 書式パターンを表すオブジェクトのインタフェースです。
 * 
 */
public interface FormatPattern extends EObject, Serializable {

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
	 * 書式種別を取得します。
	 * @return 書式種別
	 */
	public FormatType getFormatType();

	/**
	 * 書式種別を設定します。
	 * 
	 * @param value 書式種別
	 */
	public void setFormatType(FormatType value);

	/**
	 * パターンを取得します。
	 * @return パターン
	 */
	public String getPattern();

	/**
	 * パターンを設定します。
	 * 
	 * @param value パターン
	 */
	public void setPattern(String value);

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
