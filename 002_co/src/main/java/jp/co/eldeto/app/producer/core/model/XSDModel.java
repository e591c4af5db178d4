package jp.co.eldeto.app.producer.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * XSDモデルを表すオブジェクトのインタフェースです。
 * 
 */
public interface XSDModel extends Model {

	/*
	 * プロパティ
	 */
	/**
	 * プロパティを取得します。
	 * @return プロパティ
	 */
	public EList<Interface> getProperties();

	/**
	 * 親XSDモデルへの参照を取得します。
	 * @return 親XSDモデルへの参照
	 */
	public RefModel getParent();

	/**
	 * 親XSDモデルへの参照を設定します。
	 * 
	 * @param value 親XSDモデルへの参照
	 */
	public void setParent(RefModel value);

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
	 * 説明を取得します。
	 * @return 説明
	 */
	public String getDescription();

	/**
	 * 説明を設定します。
	 * 
	 * @param value 説明
	 */
	public void setDescription(String value);

	/**
	 * 継承元のクラス名を取得します。
	 * @return 継承元のクラス名
	 */
	public String getExtendsClassName();

	/**
	 * 継承元のクラス名を設定します。
	 * 
	 * @param value 継承元のクラス名
	 */
	public void setExtendsClassName(String value);

	/**
	 * XSDモデル情報を取得します。
	 * @return XSDモデル情報
	 */
	public XSDResourceImpl getXSDResourceImpl();

	/**
	 * 定義のインポート先のXSDモデルのIDリストを取得します。
	 * @return IDリスト
	 */
	public EList<String> getImportedXSDIds();

	/**
	 * XSDモデルが参照しているXSDモデルのモデル参照リストを取得します。
	 * @return XSDモデルが参照しているXSDモデルのモデル参照リスト
	 */
	public EList<RefModel> getRefXSDModels();

	/**
	 * このXSDモデルが参照されているモデル参照を取得します。
	 * @return このXSDモデルが参照されているモデル参照
	 */
	public EList<RefModel> getRefedXSDModels();

}
