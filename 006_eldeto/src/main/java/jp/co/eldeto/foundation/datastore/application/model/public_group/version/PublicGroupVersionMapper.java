package jp.co.eldeto.foundation.datastore.application.model.public_group.version;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * 公開グループ-バージョン情報Mapperインターフェース.<br>
 *
 */
public interface PublicGroupVersionMapper extends Mapper {

	// ///////////////////////////////////////////////////////////////////////
	// create命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルの新しいインスタンスを生成します.<br>
	 *
	 * @param publicGroupSetCode 公開グループセットコード
	 * @param versionCode バージョンコード
	 * @return 生成されたモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public PublicGroupVersionBaseModel create(String publicGroupSetCode, String versionCode)
			throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// select命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを取得します.<br>
	 *
	 * @param publicGroupSetCode 公開グループセットコード
	 * @param versionCode バージョンコード
	 * @return 取得されたモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public PublicGroupVersionBaseModel select(String publicGroupSetCode, String versionCode)
			throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// insert命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを登録します.<br>
	 *
	 * @param model 登録対象のモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public void insert(PublicGroupVersionBaseModel model) throws MapperException;

	/**
	 * モデルを登録します.<br>
	 *
	 * @param models 登録対象のモデルのインスタンスを格納したコレクション
	 * @throws MapperException 例外が発生した場合
	 */
	public void insert(Collection models) throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// update命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを更新します.<br>
	 *
	 * @param model 更新対象のモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public void update(PublicGroupVersionBaseModel model) throws MapperException;

	/**
	 * モデルを更新します.<br>
	 *
	 * @param models 更新対象のモデルのインスタンスを格納したコレクション
	 * @throws MapperException 例外が発生した場合
	 */
	public void update(Collection models) throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// delete命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを削除します.<br>
	 *
	 * @param model 削除対象のモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public void delete(PublicGroupVersionBaseModel model) throws MapperException;

	/**
	 * モデルを削除します.<br>
	 *
	 * @param models 削除対象のモデルのインスタンスを格納したコレクション
	 * @throws MapperException 例外が発生した場合
	 */
	public void delete(Collection models) throws MapperException;
}
