package jp.co.eldeto.system.workflow.engine.xmlparser;

import java.util.List;

import org.jdom.Element;

/**
 * ワークフローXMLの元となるベースクラス。
 *
 */
public class WorkflowXmlBase {

	/**ワークフローXMLのエレメント :ワークフロー*/
	protected static final String XML_ROOT_WORKFLOW = "workflow";
	/**マスターフローのキーとなる文字列。マスターフローのファイル名*/
	protected static final String FILENAME_MASTERFLOW = "masterflow";

	/**ワークフローXMLのエレメント :フラグ*/
	protected static final String ENAME_ACT_FLAG = "actFlag";
	/**ワークフローXMLのエレメント :アクション*/
	protected static final String ENAME_ACTION = "action";
	/**ワークフローXMLのエレメント :アクションID*/
	protected static final String ENAME_ACTION_ID = "actionId";
	/**ワークフローXMLのエレメント :後続*/
	protected static final String ENAME_AFTER = "after";
	/**ワークフローXMLのエレメント :実行アプリケーションID*/
	protected static final String ENAME_APP_ID = "applicationId";
	/**ワークフローXMLのエレメント :申請者情報*/
	protected static final String ENAME_APPLY_INFO = "applyInfo";
	/**ワークフローXMLのエレメント :到達日*/
	protected static final String ENAME_ARRIVE_DATE = "arriveDate";
	/**ワークフローXMLのエレメント :属性*/
	protected static final String ENAME_ATTRIBUTE = "attribute";
	/**ワークフローXMLのエレメント :認証情報*/
	protected static final String ENAME_AUTH_INFO = "authInfo";
	/**ワークフローXMLのエレメント :認証ユーザ*/
	protected static final String ENAME_AUTH_USER = "authUser";
	/**ワークフローXMLのエレメント :認証ユーザコード*/
	protected static final String ENAME_AUTH_USER_CODE = "authUserCode";
	/**ワークフローXMLのエレメント :自動受付期限日*/
	protected static final String ENAME_AUTO_PRESS_LIMIT_DAY = "autoPressLimitDay";
	/**ワークフローXMLのエレメント :自動次工程処理期限日*/
	protected static final String ENAME_AUTO_PROCESS_LIMIT_DAY = "autoProcessLimitDay";
	/**ワークフローXMLのエレメント :自動次工程処理種別*/
	protected static final String ENAME_AUTO_PROCESS_LIMIT_TYPE = "autoProcessLimitType";
	/**ワークフローXMLのエレメント :基準日*/
	protected static final String ENAME_BASE_DATE = "baseDate";
	/**ワークフローXMLのエレメント :前駆*/
	protected static final String ENAME_BEFORE = "before";
	/**ワークフローXMLのエレメント :コード*/
	protected static final String ENAME_CD = "cd";
	/**ワークフローXMLのエレメント :委譲ユーザ*/
	protected static final String ENAME_CHANGE_USER = "changeUser";
	/**ワークフローXMLのエレメント :委譲ユーザの有無フラグ*/
	protected static final String ENAME_CHANGE_USER_FLAG = "ChangeUserFlag";
	/**ワークフローXMLのエレメント :種別*/
	protected static final String ENAME_CLASSIFY = "classify";
	/**ワークフローXMLのエレメント :コード*/
	protected static final String ENAME_CODE = "code";
	/**ワークフローXMLのエレメント :コメント*/
	protected static final String ENAME_COMMENT = "comment";
	/**ワークフローXMLのエレメント :会社コード*/
	protected static final String ENAME_COMPANY_CODE = "companyCode";
	/**ワークフローXMLのエレメント :会社名*/
	protected static final String ENAME_COMPANY_NAME = "companyName";
	/**ワークフローXMLのエレメント :比較ルール*/
	protected static final String ENAME_COMPARE_RULE_ID = "compareRuleId";
	/**ワークフローXMLのエレメント :比較変数*/
	protected static final String ENAME_COMPARE_VARIABLE = "compareVariable";
	/**ワークフローXMLのエレメント :完了日*/
	protected static final String ENAME_COMPLETE_DATE = "completeDate";
	/**ワークフローXMLのエレメント :条件*/
	protected static final String ENAME_CONDITION = "condition";
	/**ワークフローXMLのエレメント :条件値*/
	protected static final String ENAME_CONDITION_VALUE = "conditionValue";
	/**ワークフローXMLのエレメント :条件値種別*/
	protected static final String ENAME_CONDITION_VALUE_CLASSIFY = "conditionValueClassify";
	/**ワークフローXMLのエレメント :確認*/
	protected static final String ENAME_CONFIRM = "confirm";
	/**ワークフローXMLのエレメント :コンテンツ*/
	protected static final String ENAME_CONTENTS = "contents";
	/**ワークフローXMLのエレメント :コンテンツID*/
	protected static final String ENAME_CONTENTS_ID = "contentsId";
	/**ワークフローXMLのエレメント :コンテンツバージョンID*/
	protected static final String ENAME_CONTENTS_VERSION_ID = "contentsVersionId";
	/**ワークフローXMLのエレメント :協調*/
	protected static final String ENAME_COOPERATION = "cooperation";
	/**ワークフローXMLのエレメント :作成日*/
	protected static final String ENAME_CREATE_DATE = "createDate";
	/**ワークフローXMLのエレメント :作成者*/
	protected static final String ENAME_CREATE_USER = "createUser";
	/**ワークフローXMLのエレメント :期日*/
	protected static final String ENAME_DATE = "date";
	/**ワークフローXMLのエレメント :デフォルト組織*/
	protected static final String ENAME_DEFAULT_ORGZ = "defaultOrgz";
	/**ワークフローXMLのエレメント :削除日*/
	protected static final String ENAME_DELETE_DATE = "deleteDate";
	/**ワークフローXMLのエレメント :動的ノード削除モード*/
	protected static final String ENAME_DELETE_DYNAMIC_NODE = "deleteDynamicNode";
	/**ワークフローXMLのエレメント :動的ノード削除モードの有無*/
	protected static final String ENAME_DELETE_DYNAMIC_NODE_FLAG = "DeleteDynamicNodeFlag";
	/**ワークフローXMLのエレメント :削除案件*/
	protected static final String ENAME_DELETEMATTER = "deleteMatter";
	/**ワークフローXMLのエレメント :削除者*/
	protected static final String ENAME_DELETE_USER = "deleteUser";
	/**ワークフローXMLのエレメント :詳細*/
	protected static final String ENAME_DETAIL = "detail";
	/**ワークフローXMLのエレメント :表示属性*/
	protected static final String ENAME_DISPLAY = "display";
	/**ワークフローXMLのエレメント :有効*/
	protected static final String ENAME_ENABLE = "enable";
	/**ワークフローXMLのエレメント :添付可能フラグ*/
	protected static final String ENAME_ENABLE_ATTACH_FILE = "enableAttachFile";
	/**ワークフローXMLのエレメント :自動受付可能フラグ*/
	protected static final String ENAME_ENABLE_AUTO_PRESS = "enableAutoPress";
	/**ワークフローXMLのエレメント :自動次工程処理可能フラグ*/
	protected static final String ENAME_ENABLE_AUTO_PROCESS = "enableAutoProcess";
	/**ワークフローXMLのエレメント :一括処理可能フラグ*/
	protected static final String ENAME_ENABLE_LUMP_PROCESS = "enableLumpProcess";
	/**ワークフローXMLのエレメント :有効なユーザ*/
	protected static final String ENAME_ENABLE_USER = "enableUser";
	/**ワークフローXMLのエレメント :終了日*/
	protected static final String ENAME_END_DATE = "endDate";
	/**ワークフローXMLのエレメント :終了ノード*/
	protected static final String ENAME_END_NODE = "endNode";
	/**ワークフローXMLのエレメント :実行可能ユーザ*/
	protected static final String ENAME_EXECUTABLE_USER = "executableUser";
	/**ワークフローXMLのエレメント :実行日*/
	protected static final String ENAME_EXECUTE_DATE = "executeDate";
	/**ワークフローXMLのエレメント :割当者*/
	protected static final String ENAME_EXPAND_USER = "expandUser";
	/**ワークフローXMLのエレメント :割当者の有無フラグ*/
	protected static final String ENAME_EXPAND_USER_FLAG = "ExpandUserFlag";
	/**ワークフローXMLのエレメント :延長日時*/
	protected static final String ENAME_EXTEND_DATE = "extendDate";
	/**ワークフローXMLのエレメント :拡張終了ノード*/
	protected static final String ENAME_EXTEND_END_NODE = "extendEndNode";
	/**ワークフローXMLのエレメント :拡張開始ノード*/
	protected static final String ENAME_EXTEND_START_NODE = "extendStartNode";
	/**ワークフローXMLのエレメント :拡張ポイント*/
	protected static final String ENAME_EXTENSION_POINT = "extensionPoint";
	/**ワークフローXMLのエレメント :拡張処理*/
	protected static final String ENAME_EXTENSION_PROCESS = "extensionProcess";
	/**ワークフローXMLのエレメント :フロー*/
	protected static final String ENAME_FLOW = "flow";
	/**ワークフローXMLのエレメント :フローID*/
	protected static final String ENAME_FLOW_ID = "flowId";
	/**ワークフローXMLのエレメント :処理レベル*/
	protected static final String ENAME_HANDLE_LEVEL = "handleLevel";
	/**ワークフローXMLのエレメント :後戻り処理*/
	protected static final String ENAME_HANDLE_MOVE_BACKWARD = "handleMoveBackward";
	/**ワークフローXMLのエレメント :後戻り処理の有無フラグ*/
	protected static final String ENAME_HANDLE_MOVE_BACKWARD_FLAG = "HandleMoveBackwardFlag";
	/**ワークフローXMLのエレメント :次工程処理*/
	protected static final String ENAME_HANDLE_MOVE_FORWARD = "handleMoveForward";
	/**ワークフローXMLのエレメント :次工程処理の有無フラグ*/
	protected static final String ENAME_HANDLE_MOVE_FORWARD_FLAG = "HandleMoveForwardFlag";
	/**ワークフローXMLのエレメント :処理中止*/
	protected static final String ENAME_HANDLE_TERMINATE = "handleTerminate";
	/**ワークフローXMLのエレメント :処理中止の有無フラグ*/
	protected static final String ENAME_HANDLE_TERMINATE_FLAG = "HandleTerminateFlag";
	/**ワークフローXMLのエレメント :実行ユーザ*/
	protected static final String ENAME_HANDLEUSER = "handleUser";
	/**ワークフローXMLのエレメント :高さ*/
	protected static final String ENAME_HEIGHT = "height";
	/**ワークフローXMLのエレメント :履歴*/
	protected static final String ENAME_HISTORY = "history";
	/**ワークフローXMLのエレメント :水平ノードの配置*/
	protected static final String ENAME_HORIZONTAL_NODE_CONFIG = "horizontalNodeConfig";
	/**ワークフローXMLのエレメント :水平ノードの配置の有無フラグ*/
	protected static final String ENAME_HORIZONTAL_NODE_CONFIG_FLAG = "HorizontalNodeConfigFlag";
	/**ワークフローXMLのエレメント :ID*/
	protected static final String ENAME_ID = "id";
	/**ワークフローXMLのエレメント :無効フラグ*/
	protected static final String ENAME_INVALID_FLAG = "invalidFlag";
	/**ワークフローXMLのエレメント :キー*/
	protected static final String ENAME_KEY = "key";
	/**ワークフローXMLのエレメント :処理レベル*/
	protected static final String ENAME_LHANDLE_LEVEL = "HandleLevel";
	/**ワークフローXMLのエレメント :期限日*/
	protected static final String ENAME_LIMIT_DATE = "limitDate";
	/**ワークフローXMLのエレメント :リスナー*/
	protected static final String ENAME_LISTENER = "listener";
	/**ワークフローXMLのエレメント :ロケール*/
	protected static final String ENAME_LOCALE = "locale";
	/**ワークフローXMLのエレメント :ロケールID*/
	protected static final String ENAME_LOCALEID = "localeId";
	/**ワークフローXMLのエレメント :メール*/
	protected static final String ENAME_MAIL = "mail";
	/**ワークフローXMLのエレメント :IMBox*/
	protected static final String ENAME_IMBOX = "imbox";
	/**ワークフローXMLのエレメント :案件*/
	protected static final String ENAME_MATTER = "matter";
	/**ワークフローXMLのエレメント :案件名*/
	protected static final String ENAME_MATTER_NAME = "matterName";
	/**ワークフローXMLのエレメント :案件番号*/
	protected static final String ENAME_MATTER_NUMBER = "matterNumber";
	/**ワークフローXMLのエレメント :案件状況*/
	protected static final String ENAME_MATTER_STATUS = "matterStatus";
	/**ワークフローXMLのエレメント :名前*/
	protected static final String ENAME_NAME = "name";
	/**ワークフローXMLのエレメント :Ｎｏ*/
	protected static final String ENAME_NO = "no";
	/**ワークフローXMLのエレメント :ノード*/
	protected static final String ENAME_NODE = "node";
	/**ワークフローXMLのエレメント :ノードID*/
	protected static final String ENAME_NODE_ID = "nodeId";
	/**ワークフローXMLのエレメント :備考*/
	protected static final String ENAME_NOTE = "note";
	/**ワークフローXMLのエレメント :操作*/
	protected static final String ENAME_OPERATION = "operation";
	/**ワークフローXMLのエレメント :組織*/
	protected static final String ENAME_ORGANIZATION = "organization";
	/**ワークフローXMLのエレメント :組織コード*/
	protected static final String ENAME_ORGANIZATION_CODE = "organizationCode";
	/**ワークフローXMLのエレメント :組織名*/
	protected static final String ENAME_ORGANIZATION_NAME = "organizationName";
	/**ワークフローXMLのエレメント :組織セットコード*/
	protected static final String ENAME_ORGANIZATION_SET_CODE = "organizationSetCode";
	/**ワークフローXMLのエレメント :組織セットコード*/
	protected static final String ENAME_ORGZ_SET_CODE = "orgzSetCode";
	/**ワークフローXMLのエレメント :ページ*/
	protected static final String ENAME_PAGE = "page";
	/**ワークフローXMLのエレメント :ページパス*/
	protected static final String ENAME_PAGE_PATH = "pagePath";
	/**ワークフローXMLのエレメント :パラメータ*/
	protected static final String ENAME_PARAMETER = "parameter";
	/**ワークフローXMLのエレメント :上位ノード*/
	protected static final String ENAME_PARENT_NODE = "parentNode";
	/**ワークフローXMLのエレメント :パス*/
	protected static final String ENAME_PATH = "path";
	/**ワークフローXMLのエレメント :プラグイン*/
	protected static final String ENAME_PLUGIN = "plugin";
	/**ワークフローXMLのエレメント :優先度*/
	protected static final String ENAME_PRIORITY_LEVEL = "priorityLevel";
	/**ワークフローXMLのエレメント :処理ID*/
	protected static final String ENAME_PROCESS_ID = "processId";
	/**ワークフローXMLのエレメント :処理時間*/
	protected static final String ENAME_PROCESS_TIME = "processTime";
	/**ワークフローXMLのエレメント :進捗*/
	protected static final String ENAME_PROGRESS = "progress";
	/**ワークフローXMLのエレメント :予約取消*/
	protected static final String ENAME_RESERVE_CANCLE = "reserveCancle";
	/**ワークフローXMLのエレメント :ルート*/
	protected static final String ENAME_ROUTE = "route";
	/**ワークフローXMLのエレメント :ルートID*/
	protected static final String ENAME_ROUTE_ID = "routeId";
	/**ワークフローXMLのエレメント :ルートテンプレートID*/
	protected static final String ENAME_ROUTE_TEMPLATE_ID = "routeTemplateId";
	/**ワークフローXMLのエレメント :ルートバージョンID*/
	protected static final String ENAME_ROUTE_VERSION_ID = "routeVersionId";
	/**ワークフローXMLのエレメント :ルール*/
	protected static final String ENAME_RULE = "rule";
	/**ワークフローXMLのエレメント :サービスID*/
	protected static final String ENAME_SERVICE_ID = "serviceId";
	/**ワークフローXMLのエレメント :開始日*/
	protected static final String ENAME_START_DATE = "startDate";
	/**ワークフローXMLのエレメント :開始ノード*/
	protected static final String ENAME_START_NODE = "startNode";
	/**ワークフローXMLのエレメント :スイムレーン*/
	protected static final String ENAME_SWIMLANE = "swimlane";
	/**ワークフローXMLのエレメント :システム案件ID*/
	protected static final String ENAME_SYSTEM_MATTER_ID = "systemMatterId";
	/**ワークフローXMLのエレメント :対象ノードID*/
	protected static final String ENAME_TARGET_NODEID = "targetNodeId";
	/**ワークフローXMLのエレメント :タスク*/
	protected static final String ENAME_TASK = "task";
	/**ワークフローXMLのエレメント :タスクID*/
	protected static final String ENAME_TASK_ID = "taskId";
	/**ワークフローXMLのエレメント :トレースID*/
	protected static final String ENAME_TRACEID = "traceId";
	/**ワークフローXMLのエレメント :true発生数*/
	protected static final String ENAME_TRUECOUNT = "trueCount";
	/**ワークフローXMLのエレメント :種別*/
	protected static final String ENAME_TYPE = "type";
	/**ワークフローXMLのエレメント :動的ノードの削除禁止*/
	protected static final String ENAME_UNDELETE_DYNAMIC_NODE = "undeleteDynamicNode";
	/**ワークフローXMLのエレメント :動的ノードの削除禁止の有無フラグ*/
	protected static final String ENAME_UNDELETE_DYNAMIC_NODE_FLAG = "UndeleteDynamicNodeFlag";
	/**ワークフローXMLのエレメント :複合条件*/
	protected static final String ENAME_UNION_CONDITION = "unionCondition";
	/**ワークフローXMLのエレメント :更新日*/
	protected static final String ENAME_UPDATE_DATE = "updateDate";
	/**ワークフローXMLのエレメント :更新者*/
	protected static final String ENAME_UPDATE_USER = "updateUser";
	/**ワークフローXMLのエレメント :ユーザ*/
	protected static final String ENAME_USER = "user";
	/**ワークフローXMLのエレメント :ユーザコード*/
	protected static final String ENAME_USER_CD = "userCd";
	/**ワークフローXMLのエレメント :ユーザデータID*/
	protected static final String ENAME_USER_DATA_ID = "userDataId";
	/**ワークフローXMLのエレメント :ユーザ名*/
	protected static final String ENAME_USER_NAME = "userName";
	/**ワークフローXMLのエレメント :ユーザ振替*/
	protected static final String ENAME_USER_TRANSFER = "userTransfer";
	/**ワークフローXMLのエレメント :値*/
	protected static final String ENAME_VALUE = "value";
	/**ワークフローXMLのエレメント :バージョン*/
	protected static final String ENAME_VERSION = "version";
	/**ワークフローXMLのエレメント :垂直ノードの配置*/
	protected static final String ENAME_VERTICAL_NODE_CONFIG = "verticalNodeConfig";
	/**ワークフローXMLのエレメント :垂直ノードの配置の有無フラグ*/
	protected static final String ENAME_VERTICAL_NODE_CONFIG_FLAG = "VerticalNodeConfigFlag";
	/**ワークフローXMLのエレメント :幅*/
	protected static final String ENAME_WIDTH = "width";
	/**ワークフローXMLのエレメント :位置X*/
	protected static final String ENAME_X = "x";
	/**ワークフローXMLのエレメント :位置Y*/
	protected static final String ENAME_Y = "y";

	/**ワークフローXMLのパス : 属性/動作/可否*/
	protected static final String PATH_ATT_ACTION_ENABLE = "attribute/action/enable";
	/**ワークフローXMLのパス : 属性/自動受付期限日*/
	protected static final String PATH_ATT_AUTO_PRESS_LIMIT_DAY = "attribute/autoPressLimitDay";
	/**ワークフローXMLのパス : 属性/自動次工程処理期限日*/
	protected static final String PATH_ATT_AUTO_PROCESS_LIMIT_DAY = "attribute/autoProcessLimitDay";
	/**ワークフローXMLのパス : 属性/自動次工程処理種別*/
	protected static final String PATH_ATT_AUTO_PROCESS_LIMIT_TYPE = "attribute/autoProcessLimitType";
	/**ワークフローXMLのパス : 属性/カレンダーID*/
	protected static final String PATH_ATT_CALENDAR_ID = "attribute/calendarId";
	/**ワークフローXMLのパス : 属性/協調*/
	protected static final String PATH_ATT_COOPERATION = "attribute/cooperation";
	/**ワークフローXMLのパス : 属性/添付可能フラグ*/
	protected static final String PATH_ATT_ENABLE_ATTACH_FILE = "attribute/enableAttachFile";
	/**ワークフローXMLのパス : 属性/自動受付可能フラグ*/
	protected static final String PATH_ATT_ENABLE_AUTO_PRESS = "attribute/enableAutoPress";
	/**ワークフローXMLのパス : 属性/自動次工程処理可能フラグ*/
	protected static final String PATH_ATT_ENABLE_AUTO_PROCESS = "attribute/enableAutoProcess";
	/**ワークフローXMLのパス : 属性/確認者設定可否*/
	protected static final String PATH_ATT_ENABLE_CONFIRM_USER_SETUP = "attribute/enableConfirmUserSetup";
	/**ワークフローXMLのパス : 属性/案件完了確認可否*/
	protected static final String PATH_ATT_ENABLE_CONFIRM4_COMPLETE_MATTER = "attribute/enableConfirm4CompleteMatter";
	/**ワークフローXMLのパス : 属性/一括確認*/
	protected static final String PATH_ATT_ENABLE_LUMP_CONFIRM = "attribute/enableLumpConfirm";
	/**ワークフローXMLのパス : 属性/一括処理可能フラグ*/
	protected static final String PATH_ATT_ENABLE_LUMP_PROCESS = "attribute/enableLumpProcess";
	/**ワークフローXMLのパス : 属性/非同期処理可能フラグ*/
	protected static final String PATH_ATT_ENABLE_ASYNC_PROCESS = "attribute/enableAsyncProcess";
	/**ワークフローXMLのパス : 属性/終了ノード*/
	protected static final String PATH_ATT_END_NODE = "attribute/endNode";
	/**ワークフローXMLのパス : 属性/拡張終了ノード*/
	protected static final String PATH_ATT_EXTEND_END_NODE = "attribute/extendEndNode";
	/**ワークフローXMLのパス : 属性/拡張開始ノード*/
	protected static final String PATH_ATT_EXTEND_START_NODE = "attribute/extendStartNode";
	/**ワークフローXMLのパス : 属性/開始ノード*/
	protected static final String PATH_ATT_START_NODE = "attribute/startNode";
	/**ワークフローXMLのパス : 属性/トレースID*/
	protected static final String PATH_ATT_TRACEID = "attribute/traceId";
	/**ワークフローXMLのパス : 認証情報/プラグイン*/
	protected static final String PATH_AUTHINFO_PLUGIN = "authInfo/plugin";
	/**ワークフローXMLのパス : 前駆/ユーザ*/
	protected static final String PATH_BEFORE_USER = "before/user";

	/**ワークフローXMLのパス : 種別/種別*/
	protected static final String PATH_CLASSIFY_TYPE = "classify/type";
	/**ワークフローXMLのパス : 種別/区分*/
	protected static final String PATH_CLASSIFY_VARIETY = "classify/variety";
	/**ワークフローXMLのパス : 表示/名称*/
	protected static final String PATH_DISPLAY_NAME = "display/name";
	/**ワークフローXMLのパス : 実行/種別*/
	protected static final String PATH_EXECUTE_CLASSIFY = "execute/classify";
	/**ワークフローXMLのパス : 実行/コメント*/
	protected static final String PATH_EXECUTE_COMMENT = "execute/comment";
	/**ワークフローXMLのパス : 実行/ユーザコード*/
	protected static final String PATH_EXECUTE_USER_CODE = "execute/userCode";
	/**ワークフローXMLのパス : 拡張処理/拡張ポイント*/
	protected static final String PATH_EXTENSION_PROCESS_EXTENSION_POINT = "extensionProcess/extensionPoint";
	/**ワークフローXMLのパス : フロー/ID*/
	protected static final String PATH_FLOW_ID = "flow/id";
	/**ワークフローXMLのパス : フロー/バージョン*/
	protected static final String PATH_FLOW_VERSION = "flow/version";
	/**ワークフローXMLのパス : グループ/ID*/
	protected static final String PATH_GROUP_ID = "group/id";
	/**ワークフローXMLのパス : リスナー設定/拡張ポイント*/
	protected static final String PATH_LISTENER_EXTENSION_POINT = "listener/extensionPoint";
	/**ワークフローXMLのパス : 位置/X*/
	protected static final String PATH_POSITION_X = "position/x";
	/**ワークフローXMLのパス : 位置/Y*/
	protected static final String PATH_POSITION_Y = "position/y";
	/**ワークフローXMLのパス : ルート/後続/ノードID*/
	protected static final String PATH_ROUTE_NEXT_NODE_ID = "route/next/nodeId";
	/**ワークフローXMLのパス : ルート/前駆/ノードID*/
	protected static final String PATH_ROUTE_PREVIOUS_NODE_ID = "route/previous/nodeId";
	/**ワークフローXMLのパス : 状態/ID*/
	protected static final String PATH_STATUS_ID = "status/id";
	/**ワークフローXMLのパス : 状態/名称*/
	protected static final String PATH_STATUS_NAME = "status/name";
	/**ワークフローXMLのパス : ユーザ/権限*/
	protected static final String PATH_USER_AUTH = "user/auth";
	/**ワークフローXMLのパス : ユーザ/権限/会社コード*/
	protected static final String PATH_USER_AUTH_COMPANY_CODE = "user/auth/companyCode";
	/**ワークフローXMLのパス : ユーザ/権限/組織コード*/
	protected static final String PATH_USER_AUTH_ORGANIZATION_CODE = "user/auth/organizationCode";
	/**ワークフローXMLのパス : ユーザ/権限/組織セットコード*/
	protected static final String PATH_USER_AUTH_ORGANIZATION_SET_CODE = "user/auth/organizationSetCode";
	/**ワークフローXMLのパス : ユーザ/実行ユーザ*/
	protected static final String PATH_USER_EXECUTER = "user/executer";
	/**ワークフローXMLのパス : ユーザ/操作ユーザ*/
	protected static final String PATH_USER_OPERATOR = "user/operator";


	/** ワークフローXMLのエレメント : 申請者情報*/
	protected static final String ENAME_APPLY_USER_AUTHINFO = "applyUserInfo";
	/** ワークフローXMLのエレメント : 振替先情報*/
	protected static final String ENAME_TRANSFER_TARGET_AUTHINFO  = "transferTargetInfo";

	/**ワークフローXMLのパス : 申請者情報/プラグイン*/
	protected static final String PATH_APPLY_USER_AUTHINFO_PLUGIN = "applyUserInfo/plugin";
	/**ワークフローXMLのパス : 振替先情報/プラグイン*/
	protected static final String PATH_TRANSFER_TARGET_AUTHINFO_PLUGIN  = "transferTargetInfo/plugin";


	/**マルチパスのセパレータ*/
	private static final String MULTI_PATH_SEPERATOR = "/";



	/**
	 * 指定のパスがマルチパス(複数エレメントパス)かどうか。
	 * @param elementName エレメント名
	 * @return マルチパスかどうか
	 */
	protected boolean isMultiPath(String elementName){
		// A path counts as multi-level when it holds a "/" anywhere, including a leading or
		// trailing one; callers that split should strip those first, as getElementNameAry does.
		return  elementName.indexOf(MULTI_PATH_SEPERATOR) != -1;
	}

	/**
	 * エレメント名を複数パスの場合それぞれの名前と判定し配列にして取得。
	 * @param elementName エレメント名
	 * @return 単独パスの場合引数そのままのもの、マルチパスの場合、パスごとの文字列配列
	 */
	protected String[] getElementNameAry(String elementName){

		// Strip one leading and one trailing "/" before splitting, so "/a/b/" gives ["a","b"]
		// rather than an empty first name; only a single separator is removed at each end.
		elementName = clearPrePostSeperator(elementName);

		// マルチパス以外は配列で渡す
		if(!isMultiPath(elementName)){
			// A single name is still wrapped in an array so callers can always index [0] and loop
			// from 1.
			return new String[]{elementName};
		}

		// Inner empty segments survive the split: "a//b" yields ["a","","b"], and getChild("")
		// then finds nothing.
		return elementName.split(MULTI_PATH_SEPERATOR);
	}

	/**
	 * 指定のエレメント名から親の名前を取得(深さは1つ上の親)
	 * @param elementName エレメント名
	 * @return 一つ上の親のエレメント名
	 */
	protected String getParentPath(String elementName){
		// マルチパス以外は深さは一つのため。そのまま返す
		if(!isMultiPath(elementName)){
			// No separator means the name is its own parent; addChildElement relies on this to
			// look up the first level under the root.
			return elementName;
		}
		// Cuts at the last "/": "a/b/c" gives "a/b". The separators are not stripped here, so
		// "a/b/" gives "a/b" and "/a" gives "".
		return elementName.substring(0, elementName.lastIndexOf(MULTI_PATH_SEPERATOR));
	}

	/**
	 * 指定のマルチパスから、末尾から指定の深さ分のパスを切り取った文字列を取得
	 * @param elementName エレメント名
	 * @param depth 末尾からの階層数。パスの階層数を超える場合はパス全体を返す
	 * @return 切り取った文字列
	 */
	protected String getLastChildName(String elementName, int depth){

		// Strip the outer separators first so the segment count below matches the real depth.
		elementName = clearPrePostSeperator(elementName);

		// マルチパス以外は深さは一つのため。そのまま返す
		if(!isMultiPath(elementName)){
			return elementName;
		}

		// The first split only counts the segments; the second split, with a limit, keeps the
		// trailing part joined together.
		String[] tmpStrAry = elementName.split(MULTI_PATH_SEPERATOR);

		// When depth exceeds the segment count the whole (stripped) path is returned; e.g. "a/b"
		// with depth 3 gives 2-2=0 and returns "a/b".
		if(tmpStrAry.length - (depth - 1) < 1){
			return elementName;
		}

		// Splitting with limit n = length-(depth-1) leaves the last piece unsplit, so it holds the
		// final depth segments. Example: "a/b/c/d", depth 2: n=3 gives ["a","b","c/d"], and "c/d"
		// is returned. Depth 1 gives the last name only. Depth 0 or less makes n larger than the
		// segment count, which again gives the last name.
		tmpStrAry = elementName.split(MULTI_PATH_SEPERATOR, tmpStrAry.length - (depth - 1));
		return tmpStrAry[tmpStrAry.length - 1];
	}

	/**
	 * 指定のパス文字列から最下位層エレメント名のみを取得
	 * @param elementName エレメント名
	 * @return 最下位のエレメント名
	 */
	protected String getLastChildName(String elementName){

		// Strip first so that a trailing "/" does not make the result an empty string.
		elementName = clearPrePostSeperator(elementName);

		// マルチパス以外は深さは一つのため。そのまま返す
		if(!isMultiPath(elementName)){
			return elementName;
		}

		String[] tmpStrAry = elementName.split(MULTI_PATH_SEPERATOR);
		// Takes the deepest name: "attribute/action/enable" gives "enable".
		return tmpStrAry[tmpStrAry.length - 1];
	}

	/**
	 * 指定パスの子要素を取得。
	 * 直下でなくとも、複数階層のパスを指定して取得できる。
	 * @param path エレメント名(パス)
	 * @param parent 親エレメント
	 * @return 指定パスの子要素。存在しない場合はnull
	 */
	protected Element getChildElement(String path, Element parent){

		// 複数エレメントになっているか
		String[] parentArys = getElementNameAry(path);
		// まず第一のエレメントを取得
		Element tmpChild = parent.getChild(parentArys[0]);
		// 存在しない場合、それ以降の検索はあり得ない
		if(tmpChild == null){
			// A missing first level ends the search at once; null is the "not found" result for
			// every depth.
			return null;
		}

		// A single-level path is fully resolved by the getChild call above.
		if(parentArys.length > 1){
			// parentArys の長さだけ階層の深さがある
			for(int i = 1; i < parentArys.length; i++){
				// getChild returns only the first match at each level, so for repeated sibling
				// names the path always follows the first one.
				tmpChild = tmpChild.getChild(parentArys[i]);
				if(tmpChild == null){
					// Stop at the first missing level instead of going on to dereference null.
					return null;
				}
			}
		}

		// Returns the element at the full path depth, never an intermediate one.
		return tmpChild;
	}

	/**
	 * 指定パスの子供要素を返す
	 * @param path 選別するエレメントパス
	 * @param parent 基準ノード
	 * @return 子供要素リスト
	 */
	protected List<Element> getChildrenElement(String path, Element parent){

		// Single name: all direct children with that name. Per JDOM this is a live list, which may
		// be empty but not null.
		if(!isMultiPath(path)){
			// Modifying the returned list changes the parent's content.
			return parent.getChildren(path);
		}

		// Find the container one level up (via first matches), then collect all of its children
		// with the last name.
		Element element = getChildElement(getParentPath(path), parent);
		if(element == null){
			// Unlike the single-name case, a missing intermediate element gives null, not an empty
			// list; callers must check for both.
			return null;
		}


		// Only the children of the first matching parent are returned; matches under later
		// siblings with the same parent path are not gathered.
		return element.getChildren(getLastChildName(path));

	}

	/**
	 * 指定パスの子エレメントを追加。
	 * 既存の親エレメントがあればその下に、一つもなければ最上位から作成する。
	 * @param elementPath 追加エレメントの名前
	 * @param elementValue エレメントの中身
	 * @param parent 追加ターゲットエレメント
	 * @param newCreateFlg 既存の親エレメントを探さず、最上位から新規作成するかどうか
	 */
	protected void addChildElement(String elementPath, String elementValue,
			Element parent, boolean newCreateFlg){

		// With newCreateFlg false, existing ancestors are reused so new values join an existing
		// branch instead of creating a duplicate one.
		if(!newCreateFlg && isMultiPath(clearPrePostSeperator(elementPath))){
			// 既存の親エレメントを探す
			Element element = getChildElement(getParentPath(elementPath), parent);
			// depth counts how many trailing segments still have to be created under the ancestor
			// that is found; it starts at 1 for the leaf itself.
			int depth = 1;

			// 親子が未作成の可能性があるため、順に確認
			String tmpElementname = elementPath;
			// Walk upward one level at a time until some ancestor exists. Example: "a/b/c" with
			// only "a" present: first try "a/b" and miss, then try "a" and find it, so depth=2 and
			// "b/c" is created under "a".
			while(element == null){
				// tmpElementname starts as the full path and shrinks by one segment on each pass.
				String parentName =   getParentPath(tmpElementname);

				// getParentPath of a single name returns the name itself, so the last pass looks
				// up that first-level name directly under parent.
				element = getChildElement(getParentPath(parentName), parent);
				// One more segment now has to be built below the ancestor that was found.
				depth++;

				tmpElementname = parentName;
				// Once a single name has been tried there is no higher level, so the loop ends
				// even if nothing was found. A single-name elementPath does not reach this
				// loop; it is added directly under parent below.
				if(!isMultiPath(parentName)){
					// element may still be null here; that case is handled just below.
					break;
				}

			}


			// あいかわらず親がとれないのであれば、作成。(最上位から作るしかない)
			if(element == null){
				// No part of the path exists, so the whole chain is built directly under parent.
				addNewChildElement(elementPath, elementValue, parent);
				// Return so that the branch below does not add the element a second time.
				return;
			}

			// 見つかった既存の親を利用する。
			addNewChildElement(
					getLastChildName(elementPath, depth),
					elementValue, element);
			// Exactly one new branch is added, under the first matching ancestor.
			return;

		}

		// newCreateFlg true always builds a fresh full chain, even when the same path already
		// exists; this gives repeated sibling elements.
		addNewChildElement(elementPath, elementValue, parent);

	}

	/**
	 * 指定のパス、名前に対して属性を付与する。
	 * パスのエレメントは存在していることが前提
	 *
	 * @param path 付与ターゲットエレメントのパス
	 * @param name 属性名
	 * @param value 属性値
	 * @param parent ルートのエレメント
	 */
	protected void addAttribute(String path, String name, String value, Element parent){

		// getChildElement returns null for a missing path, so the path must already exist;
		// otherwise setAttribute throws NullPointerException.
		Element element = getChildElement(path, parent);
		// Setting an attribute name that already exists replaces its value.
		element.setAttribute(name, value);

	}





	/**
	 * 実際に追加する処理
	 * @param elementPath 要素パス
	 * @param elementValue 要素の値
	 * @param parent 要素作成ターゲットの親
	 */
	private void addNewChildElement(String elementPath, String elementValue, Element parent) {

		// すべて存在しないエレメントであるため、全部つくる
		String[] elementAry = getElementNameAry(elementPath);

		// Each new element becomes the parent of the next one, so the array order matches the
		// nesting order.
		Element tmpParent = parent;
		// Every segment is created as a new element, even if one with that name already exists
		// under the current parent.
		for(int idx = 0; idx < elementAry.length; idx++){
			// JDOM checks element names, so an empty segment (from "a//b") or a name that is not
			// legal XML makes this throw.
			Element child = new Element(elementAry[idx]);
			// The child is attached before it is filled, so a failure later in the loop still
			// leaves the elements created so far in the tree.
			tmpParent.addContent(child);

			if(idx == elementAry.length -1 ){
				// Only the leaf gets the text value; the elements between the root and the leaf
				// stay empty containers.
				child.addContent(elementValue);
			}else{
				// 次の要素を作るためにparentを設定
				tmpParent = child;
			}
		}
	}

	/**
	 * マルチパスエレメント名の場合の先頭と最後の「/」があった場合取り除いたものを返す。
	 *
	 * @param elementName エレメント名
	 * @return マルチパスの前後のセパレータ除去後ワード
	 */
	private String clearPrePostSeperator(String elementName){

		// Removes only one separator at each end; "//a" becomes "/a" and still counts as
		// multi-level.
		if(elementName.startsWith(MULTI_PATH_SEPERATOR)){

			elementName = elementName.substring(1);
		}

		if(elementName.endsWith(MULTI_PATH_SEPERATOR)){
			// A bare "/" is reduced to "" by the first check, so this check is skipped and the
			// empty string is returned.
			elementName = elementName.substring(0, elementName.length() -1);
		}
		return elementName;
	}
}
