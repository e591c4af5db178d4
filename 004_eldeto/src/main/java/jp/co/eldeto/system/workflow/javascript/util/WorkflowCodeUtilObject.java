/*
 * Exposes the workflow code types to server-side JavaScript as a host object whose class name is
 * WorkflowCodeUtil. It offers two parallel families of script-callable methods. The list getters
 * pass one code class to WorkflowCodeUtil.getCodeMessageIdList, convert the returned Java value
 * with JavaScriptUtility.javaBeanToJS, and wrap it with WorkflowJsUtil.getSuccessResult. The
 * getEnumCode methods turn a constant name into the string given by that constant's toString. The
 * class declares no instance fields, so the calls are independent and may come in any order. List
 * getters catch every exception and return null, while name lookups let failures propagate to the
 * calling script.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.code.ActClassify;
import jp.co.eldeto.foundation.workflow.code.AdministrationGroupSearchCondition;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.code.AdministratorType;
import jp.co.eldeto.foundation.workflow.code.AlertLevel;
import jp.co.eldeto.foundation.workflow.code.AlignType;
import jp.co.eldeto.foundation.workflow.code.ArriveType;
import jp.co.eldeto.foundation.workflow.code.AsyncProcessStatus;
import jp.co.eldeto.foundation.workflow.code.AsyncProcessType;
import jp.co.eldeto.foundation.workflow.code.AttachmentFileConfig;
import jp.co.eldeto.foundation.workflow.code.AttributeKey;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.AuthorityType;
import jp.co.eldeto.foundation.workflow.code.AutoProcessLimitType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.BranchUnionGroupClassify;
import jp.co.eldeto.foundation.workflow.code.CalendarSearchCondition;
import jp.co.eldeto.foundation.workflow.code.CnfmNodeStatus;
import jp.co.eldeto.foundation.workflow.code.ColumnType;
import jp.co.eldeto.foundation.workflow.code.ConditionType;
import jp.co.eldeto.foundation.workflow.code.ContentsSearchCondition;
import jp.co.eldeto.foundation.workflow.code.ContentsType;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.CooperationType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.FlowSearchCondition;
import jp.co.eldeto.foundation.workflow.code.GroupSearchCondition;
import jp.co.eldeto.foundation.workflow.code.HandleLevel;
import jp.co.eldeto.foundation.workflow.code.ImBoxConfigType;
import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.code.ImBoxSearchCondition;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.ListPageColumn;
import jp.co.eldeto.foundation.workflow.code.ListPagePattenSearchCondition;
import jp.co.eldeto.foundation.workflow.code.ListPageType;
import jp.co.eldeto.foundation.workflow.code.MailConfigType;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;
import jp.co.eldeto.foundation.workflow.code.MailSearchCondition;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.MatterEndStatus;
import jp.co.eldeto.foundation.workflow.code.MatterPropertySearchCondition;
import jp.co.eldeto.foundation.workflow.code.MatterPropertyType;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.code.ModelType;
import jp.co.eldeto.foundation.workflow.code.NodeSearchCondition;
import jp.co.eldeto.foundation.workflow.code.NodeStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.NodeVariety;
import jp.co.eldeto.foundation.workflow.code.PageSearchCondition;
import jp.co.eldeto.foundation.workflow.code.PageType;
import jp.co.eldeto.foundation.workflow.code.PathType;
import jp.co.eldeto.foundation.workflow.code.PluginSearchCondition;
import jp.co.eldeto.foundation.workflow.code.PluginType;
import jp.co.eldeto.foundation.workflow.code.PriorityLevel;
import jp.co.eldeto.foundation.workflow.code.ProcessAuth;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.RouteSearchCondition;
import jp.co.eldeto.foundation.workflow.code.RouteType;
import jp.co.eldeto.foundation.workflow.code.RuleSearchCondition;
import jp.co.eldeto.foundation.workflow.code.SearchRangeType;
import jp.co.eldeto.foundation.workflow.code.SerialProcessType;
import jp.co.eldeto.foundation.workflow.code.SortSequence;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.code.UnionCondition;
import jp.co.eldeto.foundation.workflow.code.VariableType;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * コードをJavaScriptに変換して取得するJavaScriptオブジェクト
 */
public class WorkflowCodeUtilObject extends ScriptableObject implements Serializable {

	/** シリアルID */
	private static final long serialVersionUID = 8332166111825017707L;

	/** クラス名 */
	private static final String CLASS_NAME = "WorkflowCodeUtil";

	/**
	 * コンストラクタ
	 * @param cx context
	 * @param args 引数
	 * @param ctorObj ctorObj
	 * @param inNewExpr inNewExpr
	 * @return オブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		// When the script calls WorkflowCodeUtil as a plain function rather than with new, this
		// returns null instead of an instance, so scripts must use a new expression to get a
		// usable object.
		if(!inNewExpr){
			return null;
		}
		// Each new expression yields a fresh instance, and args is never read, so any constructor
		// arguments a script passes are ignored.
		return new WorkflowCodeUtilObject();
	}

	/**
	 * クラス名を取得します。
	 * @return クラス名
	 */
	@Override
	public String getClassName() {
		// Scripts see this object's class as WorkflowCodeUtil, not as the Java name
		// WorkflowCodeUtilObject.
		return CLASS_NAME;
	}

	/**
	 * 活動分類 getter
	 * @return 活動分類
	 */
	public Scriptable jsFunction_getActClassify() {

		// The result stays null unless every call in the chain below succeeds; null is the only
		// failure signal the caller gets.
		Scriptable result = null;
		try {
			// The calls run innermost first: getCodeMessageIdList builds the list for
			// ActClassify.class, javaBeanToJS turns that Java value into a script value, and
			// getSuccessResult wraps it in WorkflowJsUtil's success shape. Only the class argument
			// differs among the list getters that follow.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ActClassify.class)));
		} catch (Exception e) {
			// Any exception from the three calls, checked or runtime, is printed to standard error
			// and not rethrown, so the script must check for null.
			e.printStackTrace();
		}
		// This is either the wrapped success result or null; no error result object is built on
		// failure.
		return result;
	}

	/**
	 * 管理者所属グループの検索条件設定 getter
	 * @return 管理者所属グループの検索条件設定
	 */
	public Scriptable jsFunction_getAdministrationGroupSearchCondition() {

		Scriptable result = null;
		try {
			// Same chain with AdministrationGroupSearchCondition.class; a failure anywhere in it
			// leaves the result null.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AdministrationGroupSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 管理タイプ getter
	 * @return 管理タイプ
	 */
	public Scriptable jsFunction_getAdministrationType() {

		Scriptable result = null;
		try {
			// Converts and wraps the code list for AdministrationType.class; exceptions are
			// printed, not rethrown.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AdministrationType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 管理者タイプ getter
	 * @return 管理者タイプ
	 */
	public Scriptable jsFunction_getAdministratorType() {

		Scriptable result = null;
		try {
			// Runs the same three-step chain for AdministratorType.class; the script receives null
			// if any step throws.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AdministratorType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * アラートレベル getter
	 * @return アラートレベル
	 */
	public Scriptable jsFunction_getAlertLevel() {

		Scriptable result = null;
		try {
			// Takes no arguments and feeds AlertLevel.class to the chain, so every call yields a
			// newly converted script value.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AlertLevel.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 整列 getter
	 * @return 整列
	 */
	public Scriptable jsFunction_getAlignType() {

		Scriptable result = null;
		try {
			// Builds the list for AlignType.class, converts it to a script value, and wraps it as
			// a success result.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AlignType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 到着区分 getter
	 * @return 到着区分
	 */
	public Scriptable jsFunction_getArriveType() {

		Scriptable result = null;
		try {
			// Works like the other list getters with ArriveType.class; callers must null-check the
			// return.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ArriveType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 非同期処理のステータス getter
	 * @return 非同期処理のステータス
	 */
	public Scriptable jsFunction_getAsyncProcessStatus() {

		Scriptable result = null;
		try {
			// Passes AsyncProcessStatus.class through the conversion chain; any exception becomes
			// a null return.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AsyncProcessStatus.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 非同期処理の処理タイプ getter
	 * @return 非同期処理の処理タイプ
	 */
	public Scriptable jsFunction_getAsyncProcessType() {

		Scriptable result = null;
		try {
			// Same pattern for AsyncProcessType.class; the stack trace goes to standard error and
			// the script gets null.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AsyncProcessType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 添付ファイルの構成 getter
	 * @return 添付ファイルの構成
	 */
	public Scriptable jsFunction_getAttachmentFileConfig() {

		Scriptable result = null;
		try {
			// Converts the code list for AttachmentFileConfig.class and wraps it in the success
			// shape.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AttachmentFileConfig.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 属性のキー getter
	 * @return 属性のキー
	 */
	public Scriptable jsFunction_getAttributeKey() {

		Scriptable result = null;
		try {
			// Chain for AttributeKey.class; nothing here is cached, so each call goes back to
			// getCodeMessageIdList.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AttributeKey.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 属性タイプ getter
	 * @return 属性タイプ
	 */
	public Scriptable jsFunction_getAttributeType() {

		Scriptable result = null;
		try {
			// Feeds AttributeType.class to getCodeMessageIdList, then converts and wraps the
			// result.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AttributeType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 権限タイプ getter
	 * @return 権限タイプ
	 */
	public Scriptable jsFunction_getAuthorityType() {

		Scriptable result = null;
		try {
			// Same conversion for AuthorityType.class; null signals that one of the three calls
			// threw.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AuthorityType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 自動処理の対象 getter
	 * @return 自動処理の対象
	 */
	public Scriptable jsFunction_getAutoProcessLimitType() {

		Scriptable result = null;
		try {
			// Builds, converts and wraps the list for AutoProcessLimitType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(AutoProcessLimitType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 分岐・合流の合流条件設定 getter
	 * @return 分岐・合流の合流条件設定
	 */
	public Scriptable jsFunction_getBranchUnionConditionSetting() {

		Scriptable result = null;
		try {
			// Chain for BranchUnionConditionSetting.class; errors are swallowed after the stack
			// trace is printed.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(BranchUnionConditionSetting.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 分岐・合流のグループ区分 getter
	 * @return 分岐・合流のグループ区分
	 */
	public Scriptable jsFunction_getBranchUnionGroupClassify() {

		Scriptable result = null;
		try {
			// Converts the code list for BranchUnionGroupClassify.class; the script must handle a
			// null return.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(BranchUnionGroupClassify.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * カレンダーの検索条件設定 getter
	 * @return カレンダーの検索条件設定
	 */
	public Scriptable jsFunction_getCalendarSearchCondition() {

		Scriptable result = null;
		try {
			// Passes CalendarSearchCondition.class through the same chain as the other list
			// getters.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(CalendarSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 確認ノードの状態 getter
	 * @return 確認ノードの状態
	 */
	public Scriptable jsFunction_getCnfmNodeStatus() {

		Scriptable result = null;
		try {
			// Builds the list for CnfmNodeStatus.class and returns it wrapped, or null on any
			// exception.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(CnfmNodeStatus.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * カラムの型 getter
	 * @return カラムの型
	 */
	public Scriptable jsFunction_getColumnType() {

		Scriptable result = null;
		try {
			// Converts ColumnType.class's code list into a script value inside a success result.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ColumnType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 条件タイプ getter
	 * @return 条件タイプ
	 */
	public Scriptable jsFunction_getConditionType() {

		Scriptable result = null;
		try {
			// Same three-step chain for ConditionType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ConditionType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * コンテンツの検索条件設定 getter
	 * @return コンテンツの検索条件設定
	 */
	public Scriptable jsFunction_getContentsSearchCondition() {

		Scriptable result = null;
		try {
			// Feeds ContentsSearchCondition.class to the chain; failures print and yield null.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ContentsSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * コンテンツタイプ getter
	 * @return コンテンツタイプ
	 */
	public Scriptable jsFunction_getContentsType() {

		Scriptable result = null;
		try {
			// Builds and wraps the list for ContentsType.class; each call recomputes it.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ContentsType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 連携分類 getter
	 * @return 連携分類
	 */
	public Scriptable jsFunction_getCooperationClassify() {

		Scriptable result = null;
		try {
			// Same conversion for CooperationClassify.class; null on failure.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(CooperationClassify.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 連携タイプ getter
	 * @return 連携タイプ
	 */
	public Scriptable jsFunction_getCooperationType() {

		Scriptable result = null;
		try {
			// Chain for CooperationType.class, wrapped by getSuccessResult.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(CooperationType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * フラグ区分 getter
	 * @return フラグ区分
	 */
	public Scriptable jsFunction_getFlagStatus() {

		Scriptable result = null;
		try {
			// Converts the code list for FlagStatus.class; exceptions are printed, not propagated.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(FlagStatus.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * フロー取得条件設定 getter
	 * @return フロー取得条件設定
	 */
	public Scriptable jsFunction_getFlowSearchCondition() {

		Scriptable result = null;
		try {
			// Passes FlowSearchCondition.class through the conversion chain.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(FlowSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * グループ取得条件設定 getter
	 * @return グループ取得条件設定
	 */
	public Scriptable jsFunction_getGroupSearchCondition() {

		Scriptable result = null;
		try {
			// Builds the list for GroupSearchCondition.class; the caller receives null if any step
			// throws.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(GroupSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 処理レベル getter
	 * @return 処理レベル
	 */
	public Scriptable jsFunction_getHandleLevel() {

		Scriptable result = null;
		try {
			// Same pattern for HandleLevel.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(HandleLevel.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 一覧ページに表示するカラム情報 getter
	 * @return 一覧ページに表示するカラム情報
	 */
	public Scriptable jsFunction_getListPageColumn() {

		Scriptable result = null;
		try {
			// Converts ListPageColumn.class's code list and wraps it as a success result.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ListPageColumn.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 一覧ページパターン取得条件設定 getter
	 * @return 一覧ページパターン取得条件設定
	 */
	public Scriptable jsFunction_getListPagePattenSearchCondition() {

		Scriptable result = null;
		try {
			// Chain for ListPagePattenSearchCondition.class, with the class name used exactly as
			// declared.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ListPagePattenSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 一覧ページ区分 getter
	 * @return 一覧ページ区分
	 */
	public Scriptable jsFunction_getListPageType() {

		Scriptable result = null;
		try {
			// Builds and wraps the list for ListPageType.class; null on failure.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ListPageType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * メール通知の構成 getter
	 * @return メール通知の構成
	 */
	public Scriptable jsFunction_getMailConfigType() {

		Scriptable result = null;
		try {
			// Same chain for MailConfigType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MailConfigType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * インフォメーションボックス通知の構成 getter
	 * @return インフォメーションボックス通知の構成
	 */
	public Scriptable jsFunction_getImBoxConfigType() {

		Scriptable result = null;
		try {
			// Converts the code list for ImBoxConfigType.class; the stack trace is printed and
			// null is returned on error.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ImBoxConfigType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * メールの検索条件設定 getter
	 * @return メールの検索条件設定
	 */
	public Scriptable jsFunction_getMailSearchCondition() {

		Scriptable result = null;
		try {
			// Passes MailSearchCondition.class through getCodeMessageIdList, javaBeanToJS and
			// getSuccessResult.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MailSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * インフォメーションボックスの検索条件設定 getter
	 * @return インフォメーションボックスの検索条件設定
	 */
	public Scriptable jsFunction_getImBoxSearchCondition() {

		Scriptable result = null;
		try {
			// Same conversion for ImBoxSearchCondition.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ImBoxSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * メールタイプ getter
	 * @return メールタイプ
	 */
	public Scriptable jsFunction_getMailType() {

		Scriptable result = null;
		try {
			// Builds the list for MailType.class; callers must null-check.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MailType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * インフォメーションボックスタイプ getter
	 * @return インフォメーションボックスタイプ
	 */
	public Scriptable jsFunction_getImBoxType() {

		Scriptable result = null;
		try {
			// Chain for ImBoxType.class, wrapped in the success shape.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ImBoxType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 案件終了ステータス getter
	 * @return 案件終了ステータス
	 */
	public Scriptable jsFunction_getMatterEndStatus() {

		Scriptable result = null;
		try {
			// Converts MatterEndStatus.class's code list; any exception yields null.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MatterEndStatus.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 案件プロパティの検索条件設定 getter
	 * @return 案件プロパティの検索条件設定
	 */
	public Scriptable jsFunction_getMatterPropertySearchCondition() {

		Scriptable result = null;
		try {
			// Same three steps for MatterPropertySearchCondition.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MatterPropertySearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 案件プロパティタイプ getter
	 * @return 案件プロパティタイプ
	 */
	public Scriptable jsFunction_getMatterPropertyType() {

		Scriptable result = null;
		try {
			// Builds and wraps the list for MatterPropertyType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MatterPropertyType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 案件ステータス getter
	 * @return 案件ステータス
	 */
	public Scriptable jsFunction_getMatterStatus() {

		Scriptable result = null;
		try {
			// Chain for MatterStatus.class; exceptions are printed, not rethrown.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MatterStatus.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * モデルタイプ getter
	 * @return モデルタイプ
	 */
	public Scriptable jsFunction_getModelType() {

		Scriptable result = null;
		try {
			// Converts the code list for ModelType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ModelType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ノード取得条件設定 getter
	 * @return ノード取得条件設定
	 */
	public Scriptable jsFunction_getNodeSearchCondition() {

		Scriptable result = null;
		try {
			// Passes NodeSearchCondition.class through the conversion chain; null on failure.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(NodeSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ノードステータス getter
	 * @return ノードステータス
	 */
	public Scriptable jsFunction_getNodeStatus() {

		Scriptable result = null;
		try {
			// Same pattern for NodeStatus.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(NodeStatus.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ノードタイプ getter
	 * @return ノードタイプ
	 */
	public Scriptable jsFunction_getNodeType() {

		Scriptable result = null;
		try {
			// Builds the list for NodeType.class and wraps it via getSuccessResult.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(NodeType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ノード種別 getter
	 * @return ノード種別
	 */
	public Scriptable jsFunction_getNodeVariety() {

		Scriptable result = null;
		try {
			// Chain for NodeVariety.class; the script receives null if any call throws.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(NodeVariety.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ページ取得条件設定 getter
	 * @return ページ取得条件設定
	 */
	public Scriptable jsFunction_getPageSearchCondition() {

		Scriptable result = null;
		try {
			// Converts PageSearchCondition.class's code list into a wrapped script value.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(PageSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ページタイプ getter
	 * @return ページタイプ
	 */
	public Scriptable jsFunction_getPageType() {

		Scriptable result = null;
		try {
			// Same conversion for PageType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(PageType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * パス種別 getter
	 * @return パス種別
	 */
	public Scriptable jsFunction_getPathType() {

		Scriptable result = null;
		try {
			// Builds and wraps the list for PathType.class; errors print and give null.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(PathType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * プラグイン情報取得条件設定 getter
	 * @return プラグイン情報取得条件設定
	 */
	public Scriptable jsFunction_getPluginSearchCondition() {

		Scriptable result = null;
		try {
			// Chain for PluginSearchCondition.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(PluginSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * プラグインタイプ getter
	 * @return プラグインタイプ
	 */
	public Scriptable jsFunction_getPluginType() {

		Scriptable result = null;
		try {
			// Converts the code list for PluginType.class; each call rebuilds it.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(PluginType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 優先レベル getter
	 * @return 優先レベル
	 */
	public Scriptable jsFunction_getPriorityLevel() {

		Scriptable result = null;
		try {
			// Same three-step chain for PriorityLevel.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(PriorityLevel.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 処理権限 getter
	 * @return 処理権限
	 */
	public Scriptable jsFunction_getProcessAuth() {

		Scriptable result = null;
		try {
			// Passes ProcessAuth.class through the chain; null on any exception.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ProcessAuth.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 処理タイプ getter
	 * @return 処理タイプ
	 */
	public Scriptable jsFunction_getProcessType() {

		Scriptable result = null;
		try {
			// Builds the list for ProcessType.class and returns it wrapped.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ProcessType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ルート取得条件設定 getter
	 * @return ルート取得条件設定
	 */
	public Scriptable jsFunction_getRouteSearchCondition() {

		Scriptable result = null;
		try {
			// Chain for RouteSearchCondition.class; exceptions are swallowed after printing.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(RouteSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ルートタイプ getter
	 * @return ルートタイプ
	 */
	public Scriptable jsFunction_getRouteType() {

		Scriptable result = null;
		try {
			// Same conversion for RouteType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(RouteType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ルール取得条件設定 getter
	 * @return ルール取得条件設定
	 */
	public Scriptable jsFunction_getRuleSearchCondition() {

		Scriptable result = null;
		try {
			// Converts RuleSearchCondition.class's code list; callers must null-check.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(RuleSearchCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 検索範囲タイプ getter
	 * @return 検索範囲タイプ
	 */
	public Scriptable jsFunction_getSearchRangeType() {

		Scriptable result = null;
		try {
			// Builds and wraps the list for SearchRangeType.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(SearchRangeType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 直列処理タイプ getter
	 * @return 直列処理タイプ
	 */
	public Scriptable jsFunction_getSerialProcessType() {

		Scriptable result = null;
		try {
			// Chain for SerialProcessType.class; null on failure.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(SerialProcessType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * ソート順 getter
	 * @return ソート順
	 */
	public Scriptable jsFunction_getSortSequence() {

		Scriptable result = null;
		try {
			// Same pattern for SortSequence.class.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(SortSequence.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 結合条件 getter
	 * @return 結合条件
	 */
	public Scriptable jsFunction_getUnionCondition() {

		Scriptable result = null;
		try {
			// Converts the code list for UnionCondition.class into a success result.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(UnionCondition.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 変数タイプ getter
	 * @return 変数タイプ
	 */
	public Scriptable jsFunction_getVariableType() {

		Scriptable result = null;
		try {
			// Passes VariableType.class through the chain; exceptions yield null.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(VariableType.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * バージョンのステータス getter
	 * @return バージョンのステータス
	 */
	public Scriptable jsFunction_getVersionStatus() {

		Scriptable result = null;
		try {
			// Builds the list for VersionStatus.class and wraps it.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(VersionStatus.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * メール通知の置換文字列 getter
	 * @return メール通知の置換文字列
	 */
	public Scriptable jsFunction_getMailReplaceId() {

		Scriptable result = null;
		try {
			// Same chain for MailReplaceId.class; null on failure.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(MailReplaceId.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * インフォメーションボックス通知の置換文字列 getter
	 * @return インフォメーションボックス通知の置換文字列
	 */
	public Scriptable jsFunction_getImBoxReplaceId() {

		Scriptable result = null;
		try {
			// Converts ImBoxReplaceId.class's code list; this is the last list getter and follows
			// the same null-on-error rule.
			result = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(WorkflowCodeUtil.getCodeMessageIdList(ImBoxReplaceId.class)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeActClassify(String codeName) {
		// Resolves codeName through ActClassify's static valueOf and returns that constant's
		// toString. Nothing catches a failure, so an unmatched or null name reaches the script as
		// an exception rather than as null, unlike the list getters. If ActClassify is an enum,
		// the match is exact and case-sensitive, and a miss raises IllegalArgumentException.
		return ActClassify.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAdministrationGroupSearchCondition(String codeName) {
		// The name lookup in AdministrationGroupSearchCondition must use the constant's declared
		// name; the returned string is that constant's toString.
		return AdministrationGroupSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAdministrationType(String codeName) {
		// Looks up codeName in AdministrationType; an unknown name throws straight to the script.
		return AdministrationType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAdministratorType(String codeName) {
		// Same lookup in AdministratorType; no try/catch, so failures propagate.
		return AdministratorType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAlertLevel(String codeName) {
		// Resolves the name in AlertLevel and returns the constant's toString.
		return AlertLevel.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAlignType(String codeName) {
		// Looks up codeName in AlignType; a null or unmatched name throws.
		return AlignType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeArriveType(String codeName) {
		// Name lookup in ArriveType, with the same exception behavior as the others.
		return ArriveType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAsyncProcessStatus(String codeName) {
		// Resolves codeName in AsyncProcessStatus and returns the toString text.
		return AsyncProcessStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAsyncProcessType(String codeName) {
		// Same lookup for AsyncProcessType; failures are not caught here.
		return AsyncProcessType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAttachmentFileConfig(String codeName) {
		// Looks up the constant name in AttachmentFileConfig.
		return AttachmentFileConfig.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAttributeKey(String codeName) {
		// Resolves codeName in AttributeKey; an unknown name surfaces as an exception.
		return AttributeKey.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAttributeType(String codeName) {
		// Name lookup in AttributeType returning toString.
		return AttributeType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAuthorityType(String codeName) {
		// Same lookup in AuthorityType; no null fallback.
		return AuthorityType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeAutoProcessLimitType(String codeName) {
		// Resolves codeName in AutoProcessLimitType.
		return AutoProcessLimitType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeBranchUnionConditionSetting(String codeName) {
		// Looks up the name in BranchUnionConditionSetting; an unmatched name throws.
		return BranchUnionConditionSetting.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeBranchUnionGroupClassify(String codeName) {
		// Name lookup in BranchUnionGroupClassify.
		return BranchUnionGroupClassify.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeCalendarSearchCondition(String codeName) {
		// Resolves codeName in CalendarSearchCondition and returns toString.
		return CalendarSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeCnfmNodeStatus(String codeName) {
		// Same lookup in CnfmNodeStatus; exceptions propagate.
		return CnfmNodeStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeColumnType(String codeName) {
		// Looks up codeName in ColumnType.
		return ColumnType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeConditionType(String codeName) {
		// Name lookup in ConditionType; a null name throws.
		return ConditionType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeContentsSearchCondition(String codeName) {
		// Resolves the name in ContentsSearchCondition.
		return ContentsSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeContentsType(String codeName) {
		// Same lookup for ContentsType.
		return ContentsType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeCooperationClassify(String codeName) {
		// Looks up codeName in CooperationClassify; failures reach the script.
		return CooperationClassify.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeCooperationType(String codeName) {
		// Name lookup in CooperationType.
		return CooperationType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeFlagStatus(String codeName) {
		// Resolves codeName in FlagStatus and returns toString.
		return FlagStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeFlowSearchCondition(String codeName) {
		// Same lookup in FlowSearchCondition.
		return FlowSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeGroupSearchCondition(String codeName) {
		// Looks up the name in GroupSearchCondition; unknown names throw.
		return GroupSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeHandleLevel(String codeName) {
		// Name lookup in HandleLevel.
		return HandleLevel.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeListPageColumn(String codeName) {
		// Resolves codeName in ListPageColumn.
		return ListPageColumn.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeListPagePattenSearchCondition(String codeName) {
		// Same lookup in ListPagePattenSearchCondition.
		return ListPagePattenSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeListPageType(String codeName) {
		// Looks up codeName in ListPageType; no exception handling.
		return ListPageType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMailConfigType(String codeName) {
		// Name lookup in MailConfigType.
		return MailConfigType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeImBoxConfigType(String codeName) {
		// Resolves the name in ImBoxConfigType.
		return ImBoxConfigType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMailSearchCondition(String codeName) {
		// Same lookup in MailSearchCondition.
		return MailSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeImBoxSearchCondition(String codeName) {
		// Looks up codeName in ImBoxSearchCondition.
		return ImBoxSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMailType(String codeName) {
		// Name lookup in MailType; an unmatched name throws.
		return MailType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeImBoxType(String codeName) {
		// Resolves codeName in ImBoxType.
		return ImBoxType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMatterEndStatus(String codeName) {
		// Same lookup in MatterEndStatus.
		return MatterEndStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMatterPropertySearchCondition(String codeName) {
		// Looks up the name in MatterPropertySearchCondition.
		return MatterPropertySearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMatterPropertyType(String codeName) {
		// Name lookup in MatterPropertyType.
		return MatterPropertyType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMatterStatus(String codeName) {
		// Resolves codeName in MatterStatus and returns toString.
		return MatterStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeModelType(String codeName) {
		// Same lookup in ModelType; failures propagate.
		return ModelType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeNodeSearchCondition(String codeName) {
		// Looks up codeName in NodeSearchCondition.
		return NodeSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeNodeStatus(String codeName) {
		// Name lookup in NodeStatus.
		return NodeStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeNodeType(String codeName) {
		// Resolves the name in NodeType.
		return NodeType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeNodeVariety(String codeName) {
		// Same lookup in NodeVariety.
		return NodeVariety.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodePageSearchCondition(String codeName) {
		// Looks up codeName in PageSearchCondition.
		return PageSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodePageType(String codeName) {
		// Name lookup in PageType.
		return PageType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodePathType(String codeName) {
		// Resolves codeName in PathType; unknown names throw.
		return PathType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodePluginSearchCondition(String codeName) {
		// Same lookup in PluginSearchCondition.
		return PluginSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodePluginType(String codeName) {
		// Looks up the name in PluginType.
		return PluginType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodePriorityLevel(String codeName) {
		// Name lookup in PriorityLevel.
		return PriorityLevel.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeProcessAuth(String codeName) {
		// Resolves codeName in ProcessAuth.
		return ProcessAuth.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeProcessType(String codeName) {
		// Same lookup in ProcessType.
		return ProcessType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeRouteSearchCondition(String codeName) {
		// Looks up codeName in RouteSearchCondition.
		return RouteSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeRouteType(String codeName) {
		// Name lookup in RouteType.
		return RouteType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeRuleSearchCondition(String codeName) {
		// Resolves the name in RuleSearchCondition.
		return RuleSearchCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeSearchRangeType(String codeName) {
		// Same lookup in SearchRangeType.
		return SearchRangeType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeSerialProcessType(String codeName) {
		// Looks up codeName in SerialProcessType.
		return SerialProcessType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeSortSequence(String codeName) {
		// Name lookup in SortSequence.
		return SortSequence.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeTaskStatus(String codeName) {
		// Resolves codeName in TaskStatus, the one code type this class exposes only through a
		// name lookup.
		return TaskStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeUnionCondition(String codeName) {
		// Same lookup in UnionCondition.
		return UnionCondition.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeVariableType(String codeName) {
		// Looks up codeName in VariableType.
		return VariableType.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeVersionStatus(String codeName) {
		// Name lookup in VersionStatus.
		return VersionStatus.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeMailReplaceId(String codeName) {
		// Resolves codeName in MailReplaceId and returns toString.
		return MailReplaceId.valueOf(codeName).toString();
	}

	/**
	 * CodeNameからEnumのコード値を取得します。
	 * @param codeName コードの定数名
	 * @return コード値
	 */
	public String jsFunction_getEnumCodeImBoxReplaceId(String codeName) {
		// Same lookup in ImBoxReplaceId; as with every name lookup here, an exception from valueOf
		// reaches the script unhandled.
		return ImBoxReplaceId.valueOf(codeName).toString();
	}
}
