/*
 * Holds the basic options of one node: its name, an activity type, a program to run, frame-type
 * and condition-type codes, and switches for negation, post-processing, send-back, send-back mail,
 * shortest-end task and default frame use. It also declares public string constants for receive
 * types, frame types and condition types. Each setter saves the old value, assigns, then publishes
 * a change event under the field's name through the inherited support object.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * ノードの基本情報のオプション情報です。
 */
public class BasicInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 根回しタイプ：否定のみ根回し */
	public static final String RECEIVE_TYPE_NEGATIVE = "negative";

	/** 根回しタイプ：後処理のみ根回し */
	public static final String RECEIVE_TYPE_POSTPROCESSING = "psotprocessing";

	/** 根回しタイプ：否定・後処理の根回し */
	public static final String RECEIVE_TYPE_BOTH = "both";

	/** 根回しタイプ：根回しなし */
	public static final String RECEIVE_TYPE_NORMAL = "normal";


	/** 業務画面のフレームタイプ：プロセスに依存しない(デフォルト) */
	public static final String CONTENTS_FRAME_TYPE_DEFAULT = "0";

	/** 業務画面のフレームタイプ：プロセスごとに変化させる */
	public static final String CONTENTS_FRAME_TYPE_CUSTOM = "1";


	/** 条件分岐タイプ：シリアル */
	public static final String CONDITION_TYPE_SERIAL = "0";

	/** 条件分岐タイプ：パラレル */
	public static final String CONDITION_TYPE_PARALLEL = "1";

	/** ノード名称 */
	private String nodeName = "";

	/** アクティビティタイプ */
	private String activityType = null;

	/** 否定フラグ */
	private boolean negativeFlg = false;

	/** 後処理フラグ */
	private boolean postProcessFlg = false;

	/** 実行プログラム */
	private String processProgram = "";

	/** 差戻フラグ */
	private boolean sendBackFlg = true;

	/** 差戻メール送信の有無 */
	private boolean sendBackMailFlg = true;

	/** 最短終了タスクフラグ */
	private boolean shortestEndTaskFlg = false;

	/** 業務画面のフレームタイプ */
	private String contentsFrameType = "";

	/** フレームの既定値の使用 */
	private boolean defaultContentsFrameFlg = false;

	/** 条件分岐タイプ */
	private String conditionType = "";

	/**
	 * コンストラクタです。
	 */
	public BasicInfoOptionModel() {
		// Defaults come from the field initializers: send-back and send-back mail start true, the
		// other switches false, activityType null and the other strings empty.
		super();
	}


	/**
	 * 根回しタイプを取得します。
	 * @return 根回しタイプ
	 */
	public String getActivityType(){
		// Unlike the other strings here, this starts null rather than empty.
		return activityType;
	}


	/**
	 * 業務画面のフレームタイプを取得します。
	 * @return 業務画面のフレームタイプ
	 */
	public String getContentsFrameType(){
		// Starts empty, which matches neither CONTENTS_FRAME_TYPE_DEFAULT ("0") nor
		// CONTENTS_FRAME_TYPE_CUSTOM ("1") until a setter stores one of them.
		return contentsFrameType;
	}

	/**
	 * ノード名称を取得します。
	 * @return ノード名称
	 */
	public String getNodeName() {
		return nodeName;
	}


	/**
	 * 実行プログラムを取得します。
	 * @return 実行プログラム
	 */
	public String getProcessProgram() {
		// Starts as an empty string, so reading it before any set gives "" rather than null.
		return processProgram;
	}


	/**
	 * 否定フラグを取得します。
	 * @return 否定フラグ
	 */
	public boolean isNegativeFlg() {
		return negativeFlg;
	}


	/**
	 * 後処理フラグを取得します。
	 * @return 後処理フラグ
	 */
	public boolean isPostProcessFlg() {
		return postProcessFlg;
	}


	/**
	 * 業務画面のフレームの既定値の使用の可否を取得します。
	 * @return 業務画面のフレームの既定値の使用の可否
	 */
	public boolean isDefaultContentsFrameFlg() {
		// Independent of contentsFrameType; neither setter reads or changes the other field.
		return defaultContentsFrameFlg;
	}


	/**
	 * 根回しタイプを設定します。
	 * @param activityType 根回しタイプ
	 */
	public void setActivityType(String activityType) {
		// The old value must be read before the field is overwritten so the event carries both
		// values; every setter of this class keeps the same order.
		String oldVal = this.activityType;
		this.activityType = activityType;
		String newVal = activityType;
		support.firePropertyChange("activityType", oldVal, newVal);
	}


	/**
	 * 業務画面のフレームタイプを設定します。
	 * @param contentsFrameType 業務画面のフレームタイプ
	 */
	public void setContentsFrameType(String contentsFrameType) {
		// Any string is accepted here, not just the two frame-type constants.
		String oldVal = this.contentsFrameType;
		this.contentsFrameType = contentsFrameType;
		String newVal = contentsFrameType;
		support.firePropertyChange("contentsFrameType", oldVal, newVal);
	}


	/**
	 * 業務画面のフレームの既定値の使用可否を設定します。
	 * @param defaultContentsFrameFlg true：既定値の使用
	 */
	public void setDefaultContentsFrameFlg(boolean defaultContentsFrameFlg) {
		boolean oldVal = this.defaultContentsFrameFlg;
		this.defaultContentsFrameFlg = defaultContentsFrameFlg;
		boolean newVal = defaultContentsFrameFlg;
		support.firePropertyChange("defaultContentsFrameFlg", oldVal, newVal);
	}


	/**
	 * 否定フラグを設定します。
	 * @param negativeFlg 否定フラグ
	 */
	public void setNegativeFlg(boolean negativeFlg) {
		boolean oldVal = this.negativeFlg;
		this.negativeFlg = negativeFlg;
		boolean newVal = negativeFlg;
		support.firePropertyChange("negativeFlg", oldVal, newVal);
	}


	/**
	 * ノード名称を設定します。
	 * @param nodeName ノード名称
	 */
	public void setNodeName(String nodeName) {
		String oldVal = this.nodeName;
		this.nodeName = nodeName;
		String newVal = nodeName;
		support.firePropertyChange("nodeName", oldVal, newVal);
	}


	/**
	 * 後処理のフラグを設定します。
	 * @param postProcessFlg 後処理フラグ
	 */
	public void setPostProcessFlg(boolean postProcessFlg) {
		boolean oldVal = this.postProcessFlg;
		this.postProcessFlg = postProcessFlg;
		boolean newVal = postProcessFlg;
		support.firePropertyChange("postProcessFlg", oldVal, newVal);
	}


	/**
	 * 実行プログラムを設定します。
	 * @param processProgram 実行プログラム
	 */
	public void setProcessProgram(String processProgram) {
		String oldVal = this.processProgram;
		this.processProgram = processProgram;
		String newVal = processProgram;
		support.firePropertyChange("processProgram", oldVal, newVal);
	}


	/**
	 * 差戻のフラグを取得します。
	 * @return 差戻のフラグ
	 */
	public boolean isSendBackFlg() {
		// Starts true, unlike the other switches of this class except the send-back mail switch.
		return sendBackFlg;
	}


	/**
	 * 差戻のフラグを設定します。
	 * @param sendBackFlg 差戻のフラグ
	 */
	public void setSendBackFlg(boolean sendBackFlg) {
		boolean oldVal = this.sendBackFlg;
		this.sendBackFlg = sendBackFlg;
		boolean newVal = sendBackFlg;
		support.firePropertyChange("sendBackFlg", oldVal, newVal);
	}


	/**
	 * 差戻の自動通知のメール送信の有無の可否を取得します。
	 * @return 差戻の自動通知のメール送信の有無の可否
	 */
	public boolean isSendBackMailFlg() {
		// Starts true together with the send-back switch; the two are separate fields and neither
		// setter changes the other.
		return sendBackMailFlg;
	}


	/**
	 * 差戻の自動通知のメール送信の有無の設定を更新します。
	 * @param sendBackMailFlg 差戻の自動通知のメール送信の有無の設定
	 */
	public void setSendBackMailFlg(boolean sendBackMailFlg) {
		boolean oldVal = this.sendBackMailFlg;
		this.sendBackMailFlg = sendBackMailFlg;
		boolean newVal = sendBackMailFlg;
		support.firePropertyChange("sendBackMailFlg", oldVal, newVal);
	}

	/**
	 * 最短終了タスクの可否を取得します。
	 * @return 最短終了タスクの可否
	 */
	public boolean isShortestEndTaskFlg() {
		return shortestEndTaskFlg;
	}

	/**
	 * 最短終了タスクに設定をするかの可否を設定します。
	 * @param shortestEndTaskFlg 最短終了タスクに設定をするかの可否
	 */
	public void setShortestEndTaskFlg(boolean shortestEndTaskFlg) {
		boolean oldVal = this.shortestEndTaskFlg;
		this.shortestEndTaskFlg = shortestEndTaskFlg;
		boolean newVal = shortestEndTaskFlg;
		support.firePropertyChange("shortestEndTaskFlg", oldVal, newVal);
	}


	/**
	 * 条件分岐タイプを取得します。
	 * @return 条件分岐タイプ
	 */
	public String getConditionType() {
		// Starts empty, matching neither CONDITION_TYPE_SERIAL nor CONDITION_TYPE_PARALLEL; those
		// share the values "0" and "1" with the frame-type constants, so the string alone does not
		// say which set it belongs to.
		return conditionType;
	}


	/**
	 * 条件分岐タイプを設定します。
	 * @param conditionType 条件分岐タイプ
	 */
	public void setConditionType(String conditionType) {
		// No check is made that the value is one of the condition-type constants; any string,
		// including null, is stored and reported.
		String oldVal = this.conditionType;
		this.conditionType = conditionType;
		String newVal = conditionType;
		support.firePropertyChange("conditionType", oldVal, newVal);
	}
}
