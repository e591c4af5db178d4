package jp.co.eldeto.foundation.datastore.application.model.item.attribute;

import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * データプロバイダから取得した情報を国際化情報としてモデル化する為のインタフェースです。
 *
 * 本インターフェースを実装したモデルに対し、Mapper 経由でデータへの参照、更新を行う事が許されます。
 * 本モデルについて詳細は、ガイドを参照してください。
 *
 * 本インターフェースでは、データプロバイダから取得した情報にアクセスする 為の getXXX,setXXX と呼ばれる
 * get/set メソッドが定義されます。アクセスできるデータは、以下のデータ ソースに格納されている情報に限られます。
 * ・アプリケーションデータストアのデータ
 * ・フレームワークデータストアのデータ
 *
 * また、モデルにアクセスする際にエラーが発生した場合は、 { @link AccessorException }
 * が response されます。
 *
 * 本モデルは { @link ItemAttributeBaseModel } からロケールを指定して取得します。
 */
public interface ItemAttributeInternationalModel extends InternationalModel {
	
	/** 文字型を取得します。
	 * params null
	 * @return java.lang.String 文字型
	 * @throws AccessorException アクセッサ例外
	 */
	public String getStringValue() throws AccessorException;

	/** 文字型を設定します。
	 * @param stringValue 文字型
	 * @throws AccessorException アクセッサ例外
	 */
	public void setStringValue(String stringValue) throws AccessorException;

}
