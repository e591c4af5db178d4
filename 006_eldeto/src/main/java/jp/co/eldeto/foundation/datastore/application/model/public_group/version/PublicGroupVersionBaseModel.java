/*
 * Declares the data contract for one public-group version record, identified by a group-set code
 * plus a version code. Each string constant holds a column name that matches its accessor's
 * property name. Start date, end date and notes can be read and written. The two key codes, the
 * recording user code and the record date can only be read, so the keys are given through the
 * mapper's create method. Every accessor may throw AccessorException.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.version;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 公開グループ-バージョン情報ベースモデル.<br>
 *
 */
public interface PublicGroupVersionBaseModel extends BaseModel {

	// ///////////////////////////////////////////////////////////////////////
	// データベース物理カラム名
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * 公開グループセットコード を表す物理カラム名です。<br>
	 */
	public static final String	PUBLIC_GROUP_SET_CODE	= "publicGroupSetCode";

	/**
	 * バージョンコード を表す物理カラム名です。<br>
	 */
	public static final String	VERSION_CODE			= "versionCode";

	/**
	 * 制限年月日(開始) を表す物理カラム名です。<br>
	 */
	public static final String	START_DATE				= "startDate";

	/**
	 * 制限年月日(終了) を表す物理カラム名です。<br>
	 */
	public static final String	END_DATE				= "endDate";

	/**
	 * 備考 を表す物理カラム名です。<br>
	 */
	public static final String	NOTES					= "notes";

	/**
	 * 登録ユーザーコード を表す物理カラム名です。<br>
	 */
	public static final String	RECORD_USER_CODE		= "recordUserCode";

	/**
	 * 登録日時 を表す物理カラム名です。<br>
	 */
	public static final String	RECORD_DATE				= "recordDate";

	// ///////////////////////////////////////////////////////////////////////
	// プライマリキー取得メソッド
	// ///////////////////////////////////////////////////////////////////////

	public String getPublicGroupSetCode() throws AccessorException;

	/**
	 * The key parts have getters only, so a model's key is fixed once the mapper creates it.
	 */
	public String getVersionCode() throws AccessorException;

	// ///////////////////////////////////////////////////////////////////////
	// プロパティ取得/設定メソッド
	// ///////////////////////////////////////////////////////////////////////

	// 制限年月日(開始)プロパティ

	public Date getStartDate() throws AccessorException;

	/**
	 * Start and end dates each have their own setter, so either one can be changed alone.
	 */
	public void setStartDate(Date startDate) throws AccessorException;

	// 制限年月日(終了)プロパティ

	public Date getEndDate() throws AccessorException;

	public void setEndDate(Date endDate) throws AccessorException;

	// 備考プロパティ

	public String getNotes() throws AccessorException;

	/**
	 * Notes is the last writable property; the recording fields below have getters only.
	 */
	public void setNotes(String notes) throws AccessorException;

	// 登録ユーザーコードプロパティ

	public String getRecordUserCode() throws AccessorException;

	// 登録日時プロパティ

	public Date getRecordDate() throws AccessorException;

}
