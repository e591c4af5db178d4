package jp.co.eldeto.foundation.datastore.application.model.deal.detail;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * データプロバイダから取得した情報を期間別の履歴形式でモデル化する為のインタフェースです。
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
 * 本モデルは { @link DealDetailBaseModel } から日付を指定して取得します。
 */
public interface DealDetailTerminableModel extends TerminableModel {

	/** 単位コードを取得します。
	 * params null
	 * @return java.lang.String 単位コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getUnitCode() throws AccessorException;

	/** 単位コードを設定します。
	 * @param unitCode 単位コード
	 * @throws AccessorException アクセッサ例外
	 */
	public void setUnitCode(String unitCode) throws AccessorException;

	/** 数量を取得します。
	 * params null
	 * @return int 数量
	 * @throws AccessorException アクセッサ例外
	 */
	public int getAmount() throws AccessorException;

	/** 数量を設定します。
	 * @param amount 数量
	 * @throws AccessorException アクセッサ例外
	 */
	public void setAmount(int amount) throws AccessorException;

	/** 単価を取得します。
	 * params null
	 * @return double 単価
	 * @throws AccessorException アクセッサ例外
	 */
	public double getUnitPrice() throws AccessorException;

	/** 単価を設定します。
	 * @param unitPrice 単価
	 * @throws AccessorException アクセッサ例外
	 */
	public void setUnitPrice(double unitPrice) throws AccessorException;

}
