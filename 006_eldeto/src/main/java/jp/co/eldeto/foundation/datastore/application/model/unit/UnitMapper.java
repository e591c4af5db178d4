package jp.co.eldeto.foundation.datastore.application.model.unit;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * ユニット情報Mapperインターフェース.<br>
 *
 */
public interface UnitMapper extends Mapper {

	// ///////////////////////////////////////////////////////////////////////
	// create命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルの新しいインスタンスを生成します.<br>
	 *
	 * @param unitCode ユニットコード
	 * @return 生成されたモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public UnitBaseModel create(String unitCode) throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// select命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを取得します.<br>
	 *
	 * @param unitCode ユニットコード
	 * @return 取得されたモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public UnitBaseModel select(String unitCode) throws MapperException;

	// ///////////////////////////////////////////////////////////////////////
	// insert命令
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * モデルを登録します.<br>
	 *
	 * @param model 登録対象のモデルのインスタンス
	 * @throws MapperException 例外が発生した場合
	 */
	public void insert(UnitBaseModel model) throws MapperException;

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
	public void update(UnitBaseModel model) throws MapperException;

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
	public void delete(UnitBaseModel model) throws MapperException;

	/**
	 * モデルを削除します.<br>
	 *
	 * @param models 削除対象のモデルのインスタンスを格納したコレクション
	 * @throws MapperException 例外が発生した場合
	 */
	public void delete(Collection models) throws MapperException;
}
