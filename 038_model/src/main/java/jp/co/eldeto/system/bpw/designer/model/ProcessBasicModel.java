package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * プロセスの基本情報です。
 */
public class ProcessBasicModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** グループコード */
	private String groupCd;

	/** ユーザコード */
	private String userCd;

	/** ロケール */
	private String locale;

	/** プロセス定義コード */
	private String procDefCd;

	/** プロセスバージョンコード */
	private String procVerCd;

	/** プロセスコード */
	private String processCd;

	/** プロセスタイプ */
	private String processType;

	/** 有効開始日 */
	private String effectiveDate;

	/** 同期値 */
	private String syncronize;

	/** 登録済フラグ */
	private boolean registFlag = false;

	/** プロセスの基本オプション情報 */
	private ProcessBasicInfoOptionModel processData = new ProcessBasicInfoOptionModel();

	/** 画面パス */
	private PathInfoOptionModel pathModel = new PathInfoOptionModel();

	/** 参照画面パス */
	private PathInfoOptionModel referPathModel = new PathInfoOptionModel();

	/** キー情報 */
	private Map<String, String> keyData = new HashMap<String, String>();

	/**
	 * コンストラクタです。
	 */
	public ProcessBasicModel() {
		super();
	}

	/**
	 * グループコードを取得します。
	 * @return グループコード
	 */
	public String getGroupCd() {
		// Unlike the option models, the String fields here start as null, so callers must allow
		// null until each setter has run.
		return groupCd;
	}

	/**
	 * グループコードを設定します。
	 * @param groupCd グループコード
	 */
	public void setGroupCd(String groupCd) {
		// Each setter reads the old value, assigns, then fires under a name spelled as the
		// property; a mismatch with the getter name would leave bean bindings unnotified.
		String oldVal = this.groupCd;
		this.groupCd = groupCd;
		String newVal = groupCd;
		support.firePropertyChange("groupCd", oldVal, newVal);
	}

	/**
	 * ユーザコードを取得します。
	 * @return ユーザコード
	 */
	public String getUserCd() {
		return userCd;
	}

	/**
	 * ユーザコードを設定します。
	 * @param userCd ユーザコード
	 */
	public void setUserCd(String userCd) {
		String oldVal = this.userCd;
		this.userCd = userCd;
		String newVal = userCd;
		support.firePropertyChange("userCd", oldVal, newVal);
	}

	/**
	 * ロケールを取得します。
	 * @return ロケール
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * ロケールを設定します。
	 * @param locale ロケール
	 */
	public void setLocale(String locale) {
		String oldVal = this.locale;
		this.locale = locale;
		String newVal = locale;
		support.firePropertyChange("locale", oldVal, newVal);
	}

	/**
	 * プロセス定義コードを取得します。
	 * @return プロセス定義コード
	 */
	public String getProcDefCd() {
		return procDefCd;
	}

	/**
	 * プロセス定義コードを設定します。
	 * @param procDefCd プロセス定義コード
	 */
	public void setProcDefCd(String procDefCd) {
		String oldVal = this.procDefCd;
		this.procDefCd = procDefCd;
		String newVal = procDefCd;
		support.firePropertyChange("procDefCd", oldVal, newVal);
	}

	/**
	 * プロセスバージョンコードを取得します。
	 * @return プロセスバージョンコード
	 */
	public String getProcVerCd() {
		return procVerCd;
	}

	/**
	 * プロセスバージョンコードを設定します。
	 * @param procVerCd プロセスバージョンコード
	 */
	public void setProcVerCd(String procVerCd) {
		String oldVal = this.procVerCd;
		this.procVerCd = procVerCd;
		String newVal = procVerCd;
		support.firePropertyChange("procVerCd", oldVal, newVal);
	}

	/**
	 * プロセスコードを取得します。
	 * @return プロセスコード
	 */
	public String getProcessCd() {
		return processCd;
	}

	/**
	 * プロセスコードを設定します。
	 * @param processCd プロセスコード
	 */
	public void setProcessCd(String processCd) {
		String oldVal = this.processCd;
		this.processCd = processCd;
		String newVal = processCd;
		support.firePropertyChange("processCd", oldVal, newVal);
	}

	/**
	 * プロセスタイプを取得します。
	 * @return プロセスタイプ
	 */
	public String getProcessType() {
		return processType;
	}

	/**
	 * プロセスタイプを設定します。
	 * @param processType プロセスタイプ
	 */
	public void setProcessType(String processType) {
		String oldVal = this.processType;
		this.processType = processType;
		String newVal = processType;
		support.firePropertyChange("processType", oldVal, newVal);
	}

	/**
	 * 有効開始日を取得します。
	 * @return 有効開始日
	 */
	public String getEffectiveDate() {
		return effectiveDate;
	}

	/**
	 * 有効開始日を設定します。
	 * @param effectiveDate 有効開始日
	 */
	public void setEffectiveDate(String effectiveDate) {
		String oldVal = this.effectiveDate;
		this.effectiveDate = effectiveDate;
		String newVal = effectiveDate;
		support.firePropertyChange("effectiveDate", oldVal, newVal);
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

	/**
	 * 登録済フラグを取得します。
	 * @return 登録済フラグ
	 */
	public boolean isRegistFlag() {
		return registFlag;
	}

	/**
	 * 登録済フラグを設定します。
	 * @param registFlag 登録済フラグ
	 */
	public void setRegistFlag(boolean registFlag) {
		boolean oldVal = this.registFlag;
		this.registFlag = registFlag;
		boolean newVal = registFlag;
		support.firePropertyChange("registFlag", oldVal, newVal);
	}

	/**
	 * プロセスの基本オプション情報を取得します。
	 * @return プロセスの基本オプション情報
	 */
	public ProcessBasicInfoOptionModel getProcessData() {
		// Returns the live nested model; changes made through it fire events on that nested model,
		// not on this one.
		return processData;
	}

	/**
	 * プロセスの基本オプション情報を設定します。
	 * @param processData プロセスの基本オプション情報
	 */
	public void setProcessData(ProcessBasicInfoOptionModel processData) {
		// Replacing the nested model fires one event here; listeners attached to the old nested
		// model stay on it and do not follow the new one.
		ProcessBasicInfoOptionModel oldVal = this.processData;
		this.processData = processData;
		ProcessBasicInfoOptionModel newVal = processData;
		support.firePropertyChange("processData", oldVal, newVal);
	}

	/**
	 * 画面パスを取得します。
	 * @return 画面パス
	 */
	public PathInfoOptionModel getPathModel() {
		// Starts with its own empty PathInfoOptionModel, so it is not null unless null is set.
		return pathModel;
	}

	/**
	 * 画面パスを設定します。
	 * @param pathModel 画面パス
	 */
	public void setPathModel(PathInfoOptionModel pathModel) {
		PathInfoOptionModel oldVal = this.pathModel;
		this.pathModel = pathModel;
		PathInfoOptionModel newVal = pathModel;
		support.firePropertyChange("pathModel", oldVal, newVal);
	}

	/**
	 * 参照画面パスを取得します。
	 * @return 参照画面パス
	 */
	public PathInfoOptionModel getReferPathModel() {
		return referPathModel;
	}

	/**
	 * 参照画面パスを設定します。
	 * @param referPathModel 参照画面パス
	 */
	public void setReferPathModel(PathInfoOptionModel referPathModel) {
		PathInfoOptionModel oldVal = this.referPathModel;
		this.referPathModel = referPathModel;
		PathInfoOptionModel newVal = referPathModel;
		support.firePropertyChange("referPathModel", oldVal, newVal);
	}

	/**
	 * キー情報を取得します。
	 * @return キー情報
	 */
	public Map<String, String> getKeyData() {
		// Returns the live map, so entries changed through it fire no event.
		return keyData;
	}

	/**
	 * キー情報を設定します。
	 * @param keyData キー情報
	 */
	public void setKeyData(Map<String, String> keyData) {
		// The map is stored, not copied, so later changes by the caller show through here. After
		// null is set, putKeyData throws NullPointerException.
		Map<String, String> oldVal = this.keyData;
		this.keyData = keyData;
		Map<String, String> newVal = keyData;
		support.firePropertyChange("keyData", oldVal, newVal);
	}

	/**
	 * キー情報を追加します。
	 * @param key キー
	 * @param value 値
	 */
	public void putKeyData(String key, String value) {
		// Adds or replaces the entry for key without firing an event; listeners see only whole-map
		// replacements made through setKeyData.
		keyData.put(key, value);
	}

}
