package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * システムデータソースを表すオブジェクトのインタフェースです。
 */
public interface SystemDataSource extends EObject, Serializable {
	
	/*
	 * プロパティ
	 */
	/**
	 * データソースIDを取得します。
	 * @return データソースID
	 */
	public String getDataSourceId();
	
	/**
	 * データソースIDを設定します。
	 * 
	 * @param value データソースID
	 */
	public void setDataSourceId(String value);
	
	/**
	 * 名前を取得します。
	 * @return 名前
	 */
	public String getLabel();
	
	/**
	 * 名前を設定します。
	 *
	 * @param value 名前
	 */
	public void setLabel(String value);
	
	/**
	 * コネクションIDを取得します。
	 * @return コネクションID
	 */
	public String getConnectId();
	
	/**
	 * コネクションIDを設定します。
	 *
	 * @param value コネクションID
	 */
	public void setConnectId(String value);
	
}
