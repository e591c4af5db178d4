package jp.co.eldeto.system.bpw.designer.model;

/**
 * プロセスデザインデータのモデル上の定義定数を取りまとめます。
 */
public class DesignerConstants {

	/** ライセンス情報 : ライセンスなし */
	public static final String IMBPW_LICENSE_NONE = "none";

	/** ライセンス情報 : WF(ON) ,IMBPW(OFF) */
	public static final String IMBPW_LICENSE_WF_ON = "workflow";

	/** ライセンス情報 : IMBPW(ON) */
	public static final String IMBPW_LICENSE_BPW_ON = "bpw";

	/** 始端ノードのタグ名 */
	public static final String START_NODE = "start";

	/** 終端ノード */
	public static final String END_NODE = "end";

	/** 作業ノード */
	public static final String WORK_NODE = "work";

	/** 自動ノード */
	public static final String AUTO_NODE = "auto";

	/** 手動ノード */
	public static final String MANUAL_NODE = "manual";

	/** プロセスノード */
	public static final String PROCESS_NODE = "process";

	/** 分岐ノード */
	public static final String SWITCH_NODE = "switch";

	/** 終了分岐ノード */
	public static final String SWITCH_TERMINATE_NODE = "switch_terminate";

	/** プロセス分割ノード */
	public static final String FLOW_NODE = "flow";

	/** 終了プロセス分岐ノード */
	public static final String FLOW_TERMINATE_NODE = "flow_terminate";

	/** ルーティング分岐ノード */
	public static final String ROUTE_SELECT_NODE = "route_select";

	/** ルーティング分岐(終了)ノード */
	public static final String ROUTE_SELECT_TERMINATE_NODE = "route_select_term";

	/** イベントノード */
	public static final String EVENT_NODE = "event";

	/** 下書きルーティングワークノード */
	public static final String DRAFT_ROUTE_WORK = "draft_route_work";

	/** プール開始・終了ノード */
	public static final String POOL = "pool";

	/** アノテーションノード */
	public static final String ANNOTATION = "annotation";

}
