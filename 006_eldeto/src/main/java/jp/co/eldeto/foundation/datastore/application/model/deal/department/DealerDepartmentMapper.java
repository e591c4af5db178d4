package jp.co.eldeto.foundation.datastore.application.model.deal.department;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * DealerDepartmentBaseModel の作成、取得、登録、更新、削除を行うマッパです。
 *
 * 処理中にエラーが発生した場合は、 { @link MapperException } が response されます。
 */
public interface DealerDepartmentMapper extends Mapper {

	/** DealerDepartmentBaseModel を作成します。
	 *
	 * @param customerCompanyCode 顧客会社コード
	 * @param customerDepartmentCode 顧客部門コード
	 * @param dealCode 取引管理No
	 * @param companyCode 自社会社コード
	 * @param departmentCode 自社部門コード
	 * @return DealerDepartmentBaseModel モデル
	 * @throws MapperException マッパ例外
	 */
	public DealerDepartmentBaseModel create(String customerCompanyCode, String customerDepartmentCode, String dealCode, String companyCode, String departmentCode) throws MapperException;

	/** DealerDepartmentBaseModel を取得します。
	 *
	 * @param customerCompanyCode 顧客会社コード
	 * @param customerDepartmentCode 顧客部門コード
	 * @param dealCode 取引管理No
	 * @param companyCode 自社会社コード
	 * @param departmentCode 自社部門コード
	 * @return DealerDepartmentBaseModel モデル
	 * @throws MapperException マッパ例外
	 */
	public DealerDepartmentBaseModel select(String customerCompanyCode, String customerDepartmentCode, String dealCode, String companyCode, String departmentCode) throws MapperException;

	/** DealerDepartmentBaseModel を insert します。
	 *
	 * <span style="color: red">insert 実行後、モデルをそのまま使い続ける事はできません。
	 * 必ず、Mapperよりモデルを取得した状態にして下さい。</span>
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void insert(DealerDepartmentBaseModel model) throws MapperException;

	/** DealerDepartmentBaseModel を一括で insert します。
	 *
	 * モデルはジェネリクス無しのコレクションで渡して下さい。
	 *
	 * <span style="color: red">insert 実行後、モデルをそのまま使い続ける事はできません。
	 * 必ず、Mapperよりモデルを取得した状態にして下さい。</span>
	 *
	 * @param modelList モデルのリスト
	 * @throws MapperException マッパ例外
	 */
	public void insert(Collection modelList) throws MapperException;

	/** DealerDepartmentBaseModel を更新します。
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void update(DealerDepartmentBaseModel model) throws MapperException;

	/** DealerDepartmentBaseModel を一括で更新します。
	 *
	 * モデルはジェネリクス無しのコレクションで渡して下さい。
	 *
	 * @param modelList モデルのリスト
	 * @throws MapperException マッパ例外
	 */
	public void update(Collection modelList) throws MapperException;

	/** DealerDepartmentBaseModel を削除します。
	 *
	 * <span style="color: red">delete 実行後、モデルを insert する事はできません。
	 * 再び、insert を行う場合は、Mapper より新規モデルを取得して下さい。</span>
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void delete(DealerDepartmentBaseModel model) throws MapperException;

	/** DealerDepartmentBaseModel を一括で削除します。
	 *
	 * モデルはジェネリクス無しのコレクションで渡して下さい。
	 *
	 * <span style="color: red">delete 実行後、モデルを insert する事はできません。
	 * 再び、insert を行う場合は、Mapper より新規モデルを取得して下さい。</span>
	 *
	 * @param modelList モデルのリスト
	 * @throws MapperException マッパ例外
	 */
	public void delete(Collection modelList) throws MapperException;

}
