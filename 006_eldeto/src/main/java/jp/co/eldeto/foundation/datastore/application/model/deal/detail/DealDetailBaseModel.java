package jp.co.eldeto.foundation.datastore.application.model.deal.detail;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * データプロバイダから取得した情報をモデル化する為のインタフェースです。
 *
 * 本インターフェースを実装したモデルに対し、Mapper 経由でデータへの参照、更新を行う事が許されます。
 * 本モデルについて詳細は、ガイドを参照してください。
 *
 * 本インターフェースでは、データプロバイダから取得した情報にアクセスする 為の getXXX,setXXX と呼ばれる
 * get/set メソッドが定義されます。アクセスできるデータは、以下のデータ ソースに格納されている情報に限られます。
 * ・アプリケーションデータストアのデータ
 * ・フレームワークデータストアのデータ
 * また、モデルにアクセスする際にエラーが発生した場合は、 { @link AccessorException }
 * が response されます。
 *
 * { @link Mapper } と一体であり、この関連は一対一である。
 * つまり一つのモデルに対し、一つのマッパが存在します。
 */
public interface DealDetailBaseModel extends BaseModel {
	
	//----------------------------------------
	// 動的定数
	//----------------------------------------
	
	/** 商談明細情報_顧客会社コード 動的カラム定数 */
	String CUSTOMER_COMPANY_CODE = "customerCompanyCode";
	/** 商談明細情報_顧客部門コード 動的カラム定数 */
	String CUSTOMER_DEPARTMENT_CODE = "customerDepartmentCode";
	/** 商談明細情報_取引管理No 動的カラム定数 */
	String DEAL_CODE = "dealCode";
	/** 商談明細情報_商品管理コード 動的カラム定数 */
	String ITEM_CODE = "itemCode";
	/** 商談明細情報_データ登録者ユーザコード 動的カラム定数 */
	String RECORD_USER_CODE = "recordUserCode";
	/** 商談明細情報_データ登録日 動的カラム定数 */
	String RECORD_DATE = "recordDate";
	/** 商談明細情報_単位コード 動的カラム定数 */
	String UNIT_CODE = "unitCode";
	/** 商談明細情報_数量 動的カラム定数 */
	String AMOUNT = "amount";
	/** 商談明細情報_単価 動的カラム定数 */
	String UNIT_PRICE = "unitPrice";
	
	//----------------------------------------
	// 定数アクセサ
	//----------------------------------------

	/** 顧客会社コードを取得します。
	 * params null
	 * @return java.lang.String 顧客会社コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getCustomerCompanyCode() throws AccessorException;

	/** 顧客部門コードを取得します。
	 * params null
	 * @return java.lang.String 顧客部門コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getCustomerDepartmentCode() throws AccessorException;

	/** 取引管理Noを取得します。
	 * params null
	 * @return java.lang.String 取引管理No
	 * @throws AccessorException アクセッサ例外
	 */
	public String getDealCode() throws AccessorException;

	/** 商品管理コードを取得します。
	 * params null
	 * @return java.lang.String 商品管理コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getItemCode() throws AccessorException;

	/** データ登録者ユーザコードを取得します。
	 * params null
	 * @return java.lang.String データ登録者ユーザコード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getRecordUserCode() throws AccessorException;

	/** データ登録日を取得します。
	 * params null
	 * @return java.util.Date データ登録日
	 * @throws AccessorException アクセッサ例外
	 */
	public Date getRecordDate() throws AccessorException;

	//----------------------------------------
	// 動的アクセサ
	//----------------------------------------

	/** 単位コードを取得します。
	 * params null
	 * @return java.lang.String 単位コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getUnitCode() throws AccessorException;

	/** 単位コードを日付指定で取得します。
	 * @param date 日付
	 * @return java.lang.String 単位コード
	 * @throws AccessorException アクセッサ例外
	 */
	public String getUnitCode(Date date) throws AccessorException;

	/** 単位コードを設定します。
	 * @param unitCode 単位コード
	 * @throws AccessorException アクセッサ例外
	 */
	public void setUnitCode(String unitCode) throws AccessorException;

	/** 単位コードを日付指定で設定します。
	 * @param unitCode 単位コード
	 * @param date 日付
	 * @throws AccessorException アクセッサ例外
	 */
	public void setUnitCode(String unitCode,Date date) throws AccessorException;

	/** 数量を取得します。
	 * params null
	 * @return int 数量
	 * @throws AccessorException アクセッサ例外
	 */
	public int getAmount() throws AccessorException;

	/** 数量を日付指定で取得します。
	 * @param date 日付
	 * @return int 数量
	 * @throws AccessorException アクセッサ例外
	 */
	public int getAmount(Date date) throws AccessorException;

	/** 数量を設定します。
	 * @param amount 数量
	 * @throws AccessorException アクセッサ例外
	 */
	public void setAmount(int amount) throws AccessorException;

	/** 数量を日付指定で設定します。
	 * @param amount 数量
	 * @param date 日付
	 * @throws AccessorException アクセッサ例外
	 */
	public void setAmount(int amount,Date date) throws AccessorException;

	/** 単価を取得します。
	 * params null
	 * @return double 単価
	 * @throws AccessorException アクセッサ例外
	 */
	public double getUnitPrice() throws AccessorException;

	/** 単価を日付指定で取得します。
	 * @param date 日付
	 * @return double 単価
	 * @throws AccessorException アクセッサ例外
	 */
	public double getUnitPrice(Date date) throws AccessorException;

	/** 単価を設定します。
	 * @param unitPrice 単価
	 * @throws AccessorException アクセッサ例外
	 */
	public void setUnitPrice(double unitPrice) throws AccessorException;

	/** 単価を日付指定で設定します。
	 * @param unitPrice 単価
	 * @param date 日付
	 * @throws AccessorException アクセッサ例外
	 */
	public void setUnitPrice(double unitPrice,Date date) throws AccessorException;

	
	//----------------------------------------
	// 期間軸モデル参照メソッド
	//----------------------------------------
	
	/** 指定した日付の DealDetailTerminableModel を取得します。
	 * @param date 日付
	 * @return DealDetailTerminableModel
	 * @throws IllegalTermException Termモデルの取得例外
	 */
	public DealDetailTerminableModel selectDealDetailTerminableModel(Date date) throws IllegalTermException;

}
