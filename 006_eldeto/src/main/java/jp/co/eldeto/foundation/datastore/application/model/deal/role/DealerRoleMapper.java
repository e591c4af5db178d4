package jp.co.eldeto.foundation.datastore.application.model.deal.role;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * DealerRoleBaseModel の作成、取得、登録、更新、削除を行うマッパです。
 *
 * 処理中にエラーが発生した場合は、 { @link MapperException } が response されます。
 */
public interface DealerRoleMapper extends Mapper {

	/** DealerRoleBaseModel を作成します。
	 *
	 * @param customerCompanyCode 顧客会社コード
	 * @param customerDepartmentCode 顧客部門コード
	 * @param dealCode 取引管理No
	 * @param roleId 担当ID
	 * @return DealerRoleBaseModel モデル
	 * @throws MapperException マッパ例外
	 */
	public DealerRoleBaseModel create(String customerCompanyCode, String customerDepartmentCode, String dealCode, String roleId) throws MapperException;

	/** DealerRoleBaseModel を取得します。
	 *
	 * @param customerCompanyCode 顧客会社コード
	 * @param customerDepartmentCode 顧客部門コード
	 * @param dealCode 取引管理No
	 * @param roleId 担当ID
	 * @return DealerRoleBaseModel モデル
	 * @throws MapperException マッパ例外
	 */
	public DealerRoleBaseModel select(String customerCompanyCode, String customerDepartmentCode, String dealCode, String roleId) throws MapperException;

	/** DealerRoleBaseModel を insert します。
	 *
	 * <span style="color: red">insert 実行後、モデルをそのまま使い続ける事はできません。
	 * 必ず、Mapperよりモデルを取得した状態にして下さい。</span>
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void insert(DealerRoleBaseModel model) throws MapperException;

	/** DealerRoleBaseModel を一括で insert します。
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

	/** DealerRoleBaseModel を更新します。
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void update(DealerRoleBaseModel model) throws MapperException;

	/** DealerRoleBaseModel を一括で更新します。
	 *
	 * モデルはジェネリクス無しのコレクションで渡して下さい。
	 *
	 * @param modelList モデルのリスト
	 * @throws MapperException マッパ例外
	 */
	public void update(Collection modelList) throws MapperException;

	/** DealerRoleBaseModel を削除します。
	 *
	 * <span style="color: red">delete 実行後、モデルを insert する事はできません。
	 * 再び、insert を行う場合は、Mapper より新規モデルを取得して下さい。</span>
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void delete(DealerRoleBaseModel model) throws MapperException;

	/** DealerRoleBaseModel を一括で削除します。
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
