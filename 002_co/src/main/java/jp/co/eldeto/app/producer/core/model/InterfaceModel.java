package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * インタフェースモデルを表すオブジェクトのインタフェースです。
 * 
 */
public interface InterfaceModel extends EObject, Serializable {
	
	/*
	 * プロパティ
	 */
	/**
	 * 種別を取得します。
	 * @return 種別
	 */
	public InterfaceType getType();
	
	/**
	 * 種別を設定します。
	 * 
	 * @param value 種別
	 */
	public void setType(InterfaceType value);
	
	/**
	 * 変数名を取得します。
	 * @return 変数名
	 */
	public String getVariableName();
	
	/**
	 * 変数名を設定します。
	 * 
	 * @param value 変数名
	 */
	public void setVariableName(String value);
	
	/**
	 * リストであるかどうかを取得します。
	 * @return リストの場合はtrue
	 */
	public boolean isIsList();
	
	/**
	 * リストであるかどうかを設定します。
	 * 
	 * @param value リストの場合はtrue
	 */
	public void setIsList(boolean value);
	
	/**
	 * 参照されているモデルを取得します。
	 * @return モデル
	 */
	public Model getModel();
	
	/**
	 * 参照されているモデルを設定します。
	 * 
	 * @param value モデル
	 */
	public void setModel(Model value);
	
	/**
	 * null可であるかを取得します。
	 * @return null可の場合はtrue
	 */
	public boolean isNillable();
	
	/**
	 * null可であるかを設定します。
	 * 
	 * @param value null可の場合はtrue
	 */
	public void setNillable(boolean value);
	
	/**
	 * デフォルト値種別を取得します。
	 * @return デフォルト値種別
	 */
	public DefaultValueType getDefaultValueType();
	
	/**
	 * デフォルト値種別を設定します。
	 * 
	 * @param value デフォルト値種別
	 */
	public void setDefaultValueType(DefaultValueType value);
	
	/**
	 * デフォルト値を取得します。
	 * @return デフォルト値
	 */
	public String getDefaultValue();
	
	/**
	 * デフォルト値を設定します。
	 * 
	 * @param value デフォルト値
	 */
	public void setDefaultValue(String value);
	/**
	 * コンポーネント経由の同じ論理型のインタフェースを取得します。
	 * @return コンポーネント経由の同じ論理型のインタフェース
	 */
	public Interface toInterface();
	
}
