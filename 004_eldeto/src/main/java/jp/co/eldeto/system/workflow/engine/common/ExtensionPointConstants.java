package jp.co.eldeto.system.workflow.engine.common;

/**
 * ExtensionPointConstants APIクラス。
 * 拡張ポイントに使用する定数を設定します。
 */
public class ExtensionPointConstants {

	/** 申請者の拡張ポイントIDを取得する */
	public static final String AUTHORITY_NODE_APPLY = "jp.co.eldeto.workflow.plugin.authority.node.apply";

	/** 管理者向けノードアクターのデフォルト拡張ポイント */
	public static final String AUTHORITY_ADMINISTRATOR_NODE_DEFAULT = "jp.co.eldeto.workflow.plugin.standard.target.user.extend";

	/** 管理者機能の申請機能の拡張ポイントIDを取得する */
	public static final String AUTHORITY_ADMINISTRATOR_NODE_APPLY = "jp.co.eldeto.workflow.plugin.authority.administrator.node.apply";
	/** 管理者機能の承認機能の拡張ポイントIDを取得する */
	public static final String AUTHORITY_ADMINISTRATOR_NODE_APPROVE = "jp.co.eldeto.workflow.plugin.authority.administrator.node.approve";
	/** 管理者機能の確認機能の拡張ポイントIDを取得する */
	public static final String AUTHORITY_ADMINISTRATOR_NODE_CONFIRM = "jp.co.eldeto.workflow.plugin.authority.administrator.node.confirm";
	/** 管理者機能の動的選択機能の拡張ポイントIDを取得する */
	public static final String AUTHORITY_ADMINISTRATOR_NODE_DYNAMIC = "jp.co.eldeto.workflow.plugin.authority.administrator.node.dynamic";
	/** 管理者機能の汎用承認の拡張ポイントIDを取得する */
	public static final String AUTHORITY_ADMINISTRATOR_NODE_SYSTEM_NEXT = "jp.co.eldeto.workflow.plugin.authority.administrator.node.system.next";
	/** 管理者機能の業務フロー処理の拡張ポイントIDを取得する */
	public static final String AUTHORITY_ADMINISTRATOR_FLOW_HANDLE = "jp.co.eldeto.workflow.plugin.authority.administrator.flow.handle";
	/** 管理者機能の代理申請の拡張ポイントIDを取得する */
	public static final String AUTHORITY_ADMINISTRATOR_WORKFLOW_ACT = "jp.co.eldeto.workflow.plugin.authority.administrator.workflow.act";

	/** ユーザ向けノードアクターの動的選択機能の拡張ポイントIDを取得する */
	public static final String AUTHORITY_USER_NODE_DYNAMIC = "jp.co.eldeto.workflow.plugin.authority.user.node.dynamic";

	/** ノードアクション処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_NODE_ACTION_PROCESS = "jp.co.eldeto.workflow.plugin.event.node.action.process";

	/** ノードイベント処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_NODE_ARRIVE_PROCESS = "jp.co.eldeto.workflow.plugin.event.node.arrive.process";

	/** 案件：開始前処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_MATTER_START_BEFORE_PROCESS = "jp.co.eldeto.workflow.plugin.event.matter.start.process";

	/** 案件：完了前処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_MATTER_END_BEFORE_PROCESS = "jp.co.eldeto.workflow.plugin.event.matter.end.process";

	/** 案件削除時、アーカイブ前処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_MATTER_ARCHIVE_PROCESS = "jp.co.eldeto.workflow.plugin.event.matter.archive.process";

	/** 処理中案件の完全削除時処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_MATTER_ACTIVE_DELETE_PROCESS = "jp.co.eldeto.workflow.plugin.event.matter.active.delete.process";

	/** 完了案件の削除時処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_MATTER_COMPLETED_DELETE_PROCESS = "jp.co.eldeto.workflow.plugin.event.matter.completed.delete.process";

	/** アーカイブ案件の完全削除時処理の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_MATTER_ARCHIVED_DELETE_PROCESS = "jp.co.eldeto.workflow.plugin.event.matter.archived.delete.process";

	/** Branchルール実行の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_NODE_BRANCH_RULE = "jp.co.eldeto.workflow.plugin.event.node.branch.rule";

	/** Unionルール実行の追加ポイントを指定する拡張ポイントID */
	public static final String EVENT_NODE_UNION_RULE = "jp.co.eldeto.workflow.plugin.event.node.union.rule";

	/** 案件採番の拡張ポイントIDを取得する */
	public static final String USER_NUMBERING = "jp.co.eldeto.workflow.plugin.numbering";

	/** rule-engineの拡張ポイントID */
	public static final String SYSTEM_RULE_PLUGIN = "jp.co.eldeto.workflow.plugin.rule.engine.operator";

	/** 汎用的なターゲット検索（詳細検索画面）の拡張ポイントID */
	public static final String SYSTEM_STANDARD_TARGET_USER_ATTATCH_SEARCH = "jp.co.eldeto.workflow.plugin.standard.target.user.attach";
	/**
	 * 汎用的なBranchルール実行条件（開始条件）の拡張ポイントID<br>
	 * StandardEventNodeBranchStartRuleImpl
	 */
	public final static String SYSTEM_STANDARD_EVENT_NODE_BRANCH_START_RULE = "jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule";

	/**
	 * 汎用的な{@link #SYSTEM_STANDARD_EVENT_NODE_BRANCH_START_RULE}で設定する同期接続用の処理クラスの拡張ポイントID<br>
	 * StandardEventNodeSynchronousStartRuleImpl
	 */
	public final static String SYSTEM_STANDARD_EVENT_NODE_SYNC_START_RULE = "jp.co.eldeto.workflow.plugin.standard.event.node.synchronous.start.rule";

	/**
	 * 汎用的な{@link #SYSTEM_STANDARD_EVENT_NODE_SYNC_START_RULE}で設定する同期接続用の処理クラスの拡張ポイントID<br>
	 * StandardEventNodeBranchEndRuleImpl
	 */
	public final static String SYSTEM_STANDARD_EVENT_NODE_BRANCH_END_RULE = "jp.co.eldeto.workflow.plugin.standard.event.node.branch.end.rule";

	/**
	 * 汎用的な{@link #SYSTEM_STANDARD_EVENT_NODE_BRANCH_END_RULE}で設定する同期接続用の処理クラスの拡張ポイントID<br>
	 * StandardEventNodeSynchronousEndRuleImpl
	 */
	public final static String SYSTEM_STANDARD_EVENT_NODE_SYNC_END_RULE = "jp.co.eldeto.workflow.plugin.standard.event.node.synchronous.end.rule";

	/**
	 * 汎用的な{@link #SYSTEM_STANDARD_EVENT_NODE_BRANCH_START_RULE}で設定する同期接続用の処理クラスの拡張ポイントID<br>
	 * ルートセレクトの場合のルール
	 */
	public final static String SYSTEM_STANDARD_EVENT_NODE_ROUTE_SELECT = "jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect";

	/**   nodeAuthority内で参照する：jp.co.eldeto.workflow.plugin.standard.target.user.extend.user */
	public final static String PLUGIN_ID_USER_AUTHORITY = AUTHORITY_ADMINISTRATOR_NODE_DEFAULT + ".user";

	/**   nodeAuthority内で参照する：jp.co.eldeto.workflow.plugin.standard.target.user.attach.search */
	public final static String PLUGIN_ID_SEARCH = SYSTEM_STANDARD_TARGET_USER_ATTATCH_SEARCH + ".search";

	/** 申請先フローの利用情報：jp.co.eldeto.workflow.plugin.standard.target.user.attach.apply_flow_search */
	public final static String PLUGIN_ID_APPLY_FLOW_SEARCH = SYSTEM_STANDARD_TARGET_USER_ATTATCH_SEARCH + ".apply_flow_search";


	//APPLYの取得用ID jp.co.eldeto.workflow.plugin.authority.node.apply.user
	public final static String PLUGIN_ID_USER = AUTHORITY_NODE_APPLY + ".user";


	/** PluginクラスのXPATH */
	public final static String XPATH_OF_JAVA_FILE = "extend/java/class";

	/** Pluginjsのxpath */
	public final static String XPATH_OF_JS_FILE = "extend/script/file";


	//案件開始処理リスナー
	public final static String PLUGIN_EVENT_MATTER_START_LISTENER = "jp.co.eldeto.workflow.plugin.event.matter.start.listener";
	//案件終了処理リスナー
	public final static String PLUGIN_EVENT_MATTER_END_LISTENER = "jp.co.eldeto.workflow.plugin.event.matter.end.listener";
	//ノード権限削除処理リスナー
	public final static String PLUGIN_EVENT_NODE_AUTHORITY_DELETE_LISTENER = "jp.co.eldeto.workflow.plugin.event.node.authority.delete.listener";
	//ノード権限拡張処理リスナー
	public final static String PLUGIN_EVENT_NODE_AUTHORITY_EXPAND_LISTENER = "jp.co.eldeto.workflow.plugin.event.node.authority.expand.listener";

	/** 案件開始時前処理 */
	public final static String SYSTEM_EVENT_MATTER_START_BEFORE_PROCESS = "jp.co.eldeto.system.workflow.engine.core.event.MatterStartEvent#pre";
	/** 案件開始時後処理 */
	public final static String SYSTEM_EVENT_MATTER_START_AFTER_PROCESS = "jp.co.eldeto.system.workflow.engine.core.event.MatterStartEvent#post";
	/** 案件完了時前処理 */
	public final static String SYSTEM_EVENT_MATTER_END_BEFORE_PROCESS = "jp.co.eldeto.system.workflow.engine.core.event.MatterCompleteEvent#pre";
	/** 案件完了時後処理 */
	public final static String SYSTEM_EVENT_MATTER_END_AFTER_PROCESS = "jp.co.eldeto.system.workflow.engine.core.event.MatterCompleteEvent#post";
	/** ノード移行時前処理 */
	public final static String SYSTEM_NODE_FORWARD_BEFORE = "jp.co.eldeto.system.workflow.engine.core.ForwardEvent*#pre";
	/** ノード移行時後処理 */
	public final static String SYSTEM_NODE_FORWARD_AFTER = "jp.co.eldeto.system.workflow.engine.core.ForwardEvent*#post";
	/** タスク開始時前処理 */
	public final static String SYSTEM_TASK_START_BEFORE = "jp.co.eldeto.system.workflow.engine.core.event.TaskStartEvent#pre";
	/** タスク開始時後処理 */
	public final static String SYSTEM_TASK_START_AFTER = "jp.co.eldeto.system.workflow.engine.core.event.TaskStartEvent#post";
	/** タスク完了時前処理 */
	public final static String SYSTEM_TASK_COMPLETE_BEFORE = "jp.co.eldeto.system.workflow.engine.core.event.TaskCompleteEvent#pre";
	/** タスク完了時後処理 */
	public final static String SYSTEM_TASK_COMPLETE_AFTER = "jp.co.eldeto.system.workflow.engine.core.event.TaskCompleteEvent#post";

}
