package jp.co.eldeto.foundation.datastore.application.model.user;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * ユーザー情報マッパーインターフェース.<br>
 *
 */
public interface UserMapper extends Mapper {

	/**
	 * モデルの新しいインスタンスを生成します.<br>
	 * @param userCode ユーザーコード
	 * @return 生成されたモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public UserBaseModel create(String userCode) throws MapperException;

	/**
	 * モデルを取得します.<br>
	 * @param userCode ユーザーコード
	 * @return 取得されたモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public UserBaseModel select(String userCode) throws MapperException;

	/**
	 * モデルを登録します.<br>
	 * @param model 登録対象のモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public void insert(UserBaseModel model) throws MapperException;

	/**
	 * モデルを登録します.<br>
	 * @param models 登録対象のモデルのインスタンスを格納したコレクション
	 * @throws MapperException 例外が発生した場合
	 */
	public void insert(@SuppressWarnings("rawtypes") Collection models) throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// update命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを更新します.<br>
	 * @param model 更新対象のモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public void update(UserBaseModel model) throws MapperException;

	/**
	 * モデルを更新します.<br>
	 * @param models 更新対象のモデルのインスタンスを格納したコレクション
	 * @throws MapperException 例外が発生した場合
	 */
	public void update(@SuppressWarnings("rawtypes") Collection models) throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// delete命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを削除します.<br>
	 * @param model 削除対象のモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public void delete(UserBaseModel model) throws MapperException;

	/**
	 * モデルを削除します.<br>
	 * @param models 削除対象のモデルのインスタンスを格納したコレクション
	 * @throws MapperException 例外が発生した場合
	 */
	public void delete(@SuppressWarnings("rawtypes") Collection models) throws MapperException;
}
