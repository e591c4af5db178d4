package jp.co.eldeto.app.producer.core.model;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * コンポーネントを表すオブジェクトのインタフェースです。
 * 
 */
public interface Component extends EObject, Serializable {

	/**
	 * プロデューサーIDを取得する。
	 * @return プロデューサーID
	 */
	public String getProducerId();

	/**
	 * プロデューサーIDを設定する。
	 * @param value プロデューサーID
	 */
	public void setProducerId(String value);

	/**
	 * 拡張子を取得する。
	 * @return 拡張子
	 */
	public String getFileExtension();

	/**
	 * 拡張子を設定する。
	 * @param value 拡張子
	 */
	public void setFileExtension(String value);

	/**
	 * IDを取得します。
	 * @return ID
	 */
	public String getId();

	/**
	 * IDを設定します。
	 * @param value ID
	 */
	public void setId(String value);

	/**
	 * バージョンを取得します。
	 * @return バージョン
	 */
	public String getVersion();

	/**
	 * バージョンを設定します。
	 * @param value バージョン
	 */
	public void setVersion(String value);

	/**
	 * 名前を取得します。
	 * @return 名前
	 */
	public String getName();

	/**
	 * 名前を設定します。
	 * @param value 名前
	 */
	public void setName(String value);

	/**
	 * プロバイダを取得します。
	 * @return プロバイダ
	 */
	public String getProvider();

	/**
	 * プロバイダを設定します。
	 * @param value プロバイダ
	 */
	public void setProvider(String value);

	/**
	 * 説明リストを取得します。
	 * @return 説明リスト
	 */
	public EList<Description> getDescriptions();

	/**
	 * インタフェース群を取得します。
	 * @return インタフェース群
	 */
	public Interfaces getInterfaces();

	/**
	 * インタフェース群を設定します。
	 * @param value インタフェース群
	 */
	public void setInterfaces(Interfaces value);

	/**
	 * 最終更新日を取得します。
	 * @return 最終更新日
	 */
	public String getLastUpdate();

	/**
	 * 最終更新日を設定します。
	 * @param value 最終更新日
	 */
	public void setLastUpdate(String value);

	/**
	 * モデル／インタフェース上で参照しているコンポーネント参照を取得します。
	 * @return コンポーネント参照
	 */
	public EList<RefComponent> getRefComponents();

	/**
	 * コンポーネントを参照しているモデルのモデル参照を取得します。
	 * @return コンポーネントを参照しているモデルのモデル参照リスト
	 */
	public EList<RefComponent> getRefedComponents();
	
	/**
	 * 自コンポーネントインスタンスのコンポーネント参照を取得します。
	 * @return 自コンポーネントインスタンスのコンポーネント参照
	 */
	public RefComponent toRefComponent();

	/**
	 * 入力インタフェースリストを取得します。
	 * @return 入力インタフェース
	 */
	public EList<Interface> getInputs();

	/**
	 * 出力インタフェースリストを取得します。
	 * @return 出力インタフェース
	 */
	public EList<Interface> getOutputs();

	/**
	 * 入力インタフェースを名前で取得します。
	 * @param name インタフェース名
	 * @return 入力インタフェース
	 */
	public Interface getInput(String name);

	/**
	 * 出力インタフェースを名前で取得します。
	 * @param name インタフェース名
	 * @return 出力インタフェース
	 */
	public Interface getOutput(String name);

}
