package jp.co.eldeto.foundation.datastore.application.model.deal.role;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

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
public interface DealerRoleBaseModel extends BaseModel {
	
	/** 商談担当情報_顧客会社コード 動的カラム定数 */
	String CUSTOMER_COMPANY_CODE = "customerCompanyCode";
	/** 商談担当情報_顧客部門コード 動的カラム定数 */
	String CUSTOMER_DEPARTMENT_CODE = "customerDepartmentCode";
	/** 商談担当情報_取引管理No 動的カラム定数 */
	String DEAL_CODE = "dealCode";
	/** 商談担当情報_担当ID 動的カラム定数 */
	String ROLE_ID = "roleId";
	/** 商談担当情報_データ登録者ユーザコード 動的カラム定数 */
	String RECORD_USER_CODE = "recordUserCode";
	/** 商談担当情報_データ登録日 動的カラム定数 */
	String RECORD_DATE = "recordDate";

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

	/** 担当IDを取得します。
	 * params null
	 * @return java.lang.String 担当ID
	 * @throws AccessorException アクセッサ例外
	 */
	public String getRoleId() throws AccessorException;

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

}
