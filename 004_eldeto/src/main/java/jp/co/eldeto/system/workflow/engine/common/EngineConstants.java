/*
 * Public static constants shared across the workflow engine: the system user's name and code,
 * marker IDs for a flow's start and complete points, lower-case status keywords for temp-save and
 * apply transitions, six IMW_T_ACTV_XML_* identifiers, and the codes that choose file or database
 * storage for transaction files. There are no methods.
 */
package jp.co.eldeto.system.workflow.engine.common;

/**
 * EngineConstants APIクラス。
 * ワークフローエンジンに使用する定数を設定します。
 */
public class EngineConstants {
	/** 実行者の自動作成接続種別　Start点 */
	public final static String OPERATION_TYPE_START = "start";

	/** 実行者の自動作成接続種別　Complete点 */
	public final static String OPERATION_TYPE_COMPLETE = "complete";

	/** SYSTEM　名称 */
	public final static String SYSTEM_USER_NAME = "SYSTEM";

	/** システムユーザコード */
	public final static String SYSTEM_USER_CD = "imw^system";

	/** デフォルト申請先　コード：システムユーザの申請先 */
	public final static int COMPLETE_INT = 1;

	/** flow内COMPLETE点のオペポイントID */
	public final static String FLOW_COMPLETE_POINT_ID = "###COMPLETE_POINT_ID";

	/** flow内START点のオペポイントID */
	public final static String FLOW_START_POINT_ID = "###START_POINT_ID";

	/**
	 * 申請の<br>
	 * 承認画面状態：仮保存作成
	 */
	public final static String EXT_RESULT_STATUS_TEMPSAVECREATE = "tempsavecreate";

	/**
	 * 申請の<br>
	 * 承認画面状態：仮保存更新
	 */
	public final static String EXT_RESULT_STATUS_TEMPSAVEUPDATE = "tempsaveupdate";

	/**
	 * 申請の<br>
	 * 申請画面状態：テンポラリ削除
	 */
	public final static String EXT_RESULT_STATUS_TEMPSAVEDELETE = "tempsavedelete";

	/**
	 * 申請の<br>
	 * 申請画面状態：仮保存申請前編集
	 */
	public final static String EXT_RESULT_STATUS_APPLYFROMTEMPSAVE = "applyfromtempsave";

	/**
	 * 申請の<br>
	 * 申請画面状態：未申請申請前編集
	 */
	public final static String EXT_RESULT_STATUS_APPLYFROMUNAPPLY = "applyfromunapply";

	/**
	 * Each of these six values is its own constant name in lower case, and unlike the fields
	 * around them they carry no Javadoc.
	 */
	public static final String IMW_T_ACTV_XML_OPERATION = "imw_t_actv_xml_operation";
	public static final String IMW_T_ACTV_XML_MASTER = "imw_t_actv_xml_master";
	public static final String IMW_T_ACTV_XML_HISTORY = "imw_t_actv_xml_history";
	public static final String IMW_T_ACTV_XML_EXE_USER = "imw_t_actv_xml_exe_user";
	public static final String IMW_T_ACTV_XML_PROGRESS = "imw_t_actv_xml_progress";
	public static final String IMW_T_ACTV_XML_FLOW = "imw_t_actv_xml_flow";

	/** トランザクションファイル保存　設定：ファイルに保存 */
	public final static String TRANSACTION_FILE_SAVE_LOCATION_FILE = "1";

	/** トランザクションファイル保存　設定：DBに保存 */
	public final static String TRANSACTION_FILE_SAVE_LOCATION_DB = "2";

}
