package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 定義の保存(登録)結果です。
 */
public class InsertEventResult extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** エラーの有無 */
	private boolean error = false;

	/** エラーコード */
	private String errCode;

	/** 同期値 */
	private String syncronize;

	/**
	 * コンストラクタです。
	 */
	public InsertEventResult() {
		// error starts false, while errCode and syncronize start null, unlike the empty strings
		// used by the other models.
		super();
	}

	/**
	 * エラーの有無を取得します。
	 * @return エラーの有無
	 */
	public boolean isError() {
		return error;
	}

	/**
	 * エラーの有無を設定します。
	 * @param error エラーの有無
	 */
	public void setError(boolean error) {
		boolean oldVal = this.error;
		this.error = error;
		boolean newVal = error;
		// The boolean form fires only when the flag actually changes.
		support.firePropertyChange("error", oldVal, newVal);
	}

	/**
	 * エラーコードを取得します。
	 * @return エラーコード
	 */
	public String getErrCode() {
		return errCode;
	}

	/**
	 * エラーコードを設定します。
	 * @param errCode エラーコード
	 */
	public void setErrCode(String errCode) {
		String oldVal = this.errCode;
		this.errCode = errCode;
		String newVal = errCode;
		// A null code replacing a null code still fires, because equality is only checked between
		// non-null values.
		support.firePropertyChange("errCode", oldVal, newVal);
	}

	/**
	 * 同期値を取得します。
	 * @return 同期値
	 */
	public String getSyncronize() {
		return syncronize;
	}

	/**
	 * 同期値を設定します。
	 * @param syncronize 同期値
	 */
	public void setSyncronize(String syncronize) {
		String oldVal = this.syncronize;
		this.syncronize = syncronize;
		String newVal = syncronize;
		support.firePropertyChange("syncronize", oldVal, newVal);
	}


}
