package jp.co.eldeto.foundation.datastore.application.model.user;

import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 国際化モデルと有効期限の機能を兼ね備えたアクセスモデルです.<br>
 *
 */
public interface UserTerminableInternationalModel extends TerminableInternationalModel {

	/**
	 * ユーザー名 を取得します。<br>
	 * @return ユーザー名
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getName() throws AccessorException;

	/**
	 * ユーザー名 を設定します。<br>
	 * @param value ユーザー名の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setName(String value) throws AccessorException;

	/**
	 * ユーザー名(読み) を取得します。<br>
	 * @return ユーザー名(読み)
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameSyllabary() throws AccessorException;

	/**
	 * ユーザー名(読み) を設定します。<br>
	 * @param value ユーザー名(読み)の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameSyllabary(String value) throws AccessorException;

	/**
	 * ユーザー名(英語) を取得します。<br>
	 * @return ユーザー名(英語)
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getNameEnglish() throws AccessorException;

	/**
	 * ユーザー名(英語) を設定します。<br>
	 * @param value ユーザー名(英語)の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setNameEnglish(String value) throws AccessorException;

	/**
	 * 住所 を取得します。<br>
	 * @return 住所
	 * @throws AccessorException 取得に失敗した場合
	 */
	public String getAddress() throws AccessorException;

	/**
	 * 住所 を設定します。<br>
	 * @param value 住所の値
	 * @throws AccessorException 設定に失敗した場合
	 */
	public void setAddress(String value) throws AccessorException;

}
