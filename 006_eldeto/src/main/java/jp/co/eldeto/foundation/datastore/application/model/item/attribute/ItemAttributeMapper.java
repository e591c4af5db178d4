package jp.co.eldeto.foundation.datastore.application.model.item.attribute;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * ItemAttributeBaseModel の作成、取得、登録、更新、削除を行うマッパです。
 *
 * 処理中にエラーが発生した場合は、 { @link MapperException } が response されます。
 */
public interface ItemAttributeMapper extends Mapper {

	/** ItemAttributeBaseModel を作成します。
	 *
	 * @param itemCode 商品管理コード
	 * @param templateCode テンプレートコード
	 * @param templateDetailCode テンプレート明細コード
	 * @return ItemAttributeBaseModel モデル
	 * @throws MapperException マッパ例外
	 */
	public ItemAttributeBaseModel create(String itemCode, String templateCode, String templateDetailCode) throws MapperException;

	/** ItemAttributeBaseModel を取得します。
	 *
	 * @param itemCode 商品管理コード
	 * @param templateCode テンプレートコード
	 * @param templateDetailCode テンプレート明細コード
	 * @return ItemAttributeBaseModel モデル
	 * @throws MapperException マッパ例外
	 */
	public ItemAttributeBaseModel select(String itemCode, String templateCode, String templateDetailCode) throws MapperException;

	/** ItemAttributeBaseModel を insert します。
	 *
	 * <span style="color: red">insert 実行後、モデルをそのまま使い続ける事はできません。
	 * 必ず、Mapperよりモデルを取得した状態にして下さい。</span>
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void insert(ItemAttributeBaseModel model) throws MapperException;

	/** ItemAttributeBaseModel を一括で insert します。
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

	/** ItemAttributeBaseModel を更新します。
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void update(ItemAttributeBaseModel model) throws MapperException;

	/** ItemAttributeBaseModel を一括で更新します。
	 *
	 * モデルはジェネリクス無しのコレクションで渡して下さい。
	 *
	 * @param modelList モデルのリスト
	 * @throws MapperException マッパ例外
	 */
	public void update(Collection modelList) throws MapperException;

	/** ItemAttributeBaseModel を削除します。
	 *
	 * <span style="color: red">delete 実行後、モデルを insert する事はできません。
	 * 再び、insert を行う場合は、Mapper より新規モデルを取得して下さい。</span>
	 *
	 * @param model モデル
	 * @throws MapperException マッパ例外
	 */
	public void delete(ItemAttributeBaseModel model) throws MapperException;

	/** ItemAttributeBaseModel を一括で削除します。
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
