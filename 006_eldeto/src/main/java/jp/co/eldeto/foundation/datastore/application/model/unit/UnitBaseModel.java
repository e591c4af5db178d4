package jp.co.eldeto.foundation.datastore.application.model.unit;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * ユニット情報ベースモデル.<br>
 *
 */
public interface UnitBaseModel extends BaseModel {

	// ///////////////////////////////////////////////////////////////////////
	// データベース物理カラム名
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * ユニットコード を表す物理カラム名です。<br>
	 */
	public static final String UNIT_CODE = "unitCode";

	/**
	 * ユニット名称 を表す物理カラム名です。<br>
	 */
	public static final String UNIT_NAME = "unitName";

	// ///////////////////////////////////////////////////////////////////////
	// プライマリキー取得メソッド
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * ユニットコード を取得します。<br>
	 * @return ユニットコードの値
	 * @throws AccessorException ユニットコードの取得に失敗した場合
	 */
	public String getUnitCode() throws AccessorException;

	// ///////////////////////////////////////////////////////////////////////
	// プロパティ取得/設定メソッド
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * ユニット名称 を取得します。<br>
	 * @return ユニット名称の値
	 * @throws AccessorException ユニット名称の取得に失敗した場合
	 */
	public String getUnitName() throws AccessorException;

	/**
	 * ユニット名称 を設定します。<br>
	 * @param unitName ユニット名称の値
	 * @throws AccessorException ユニット名称の設定に失敗した場合
	 */
	public void setUnitName(String unitName) throws AccessorException;
}
