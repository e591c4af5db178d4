/*
 * Turns a workflow call's outcome into a JavaScript object holding data, resultFlag and
 * resultStatus. Every public factory goes through getResult, which sets data through setData and
 * then builds the status either from a ResultStatusInfo (success) or from a Throwable (error). A
 * status object carries level, messageId, messageArgs and subMessages. subMessages lists the main
 * message first and then the sub-messages in reverse order, and a displayFlag marks only the first
 * entry whose id is IMW.PLG.ERR.9053.
 */
package jp.co.eldeto.system.workflow.util;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.MessageInfo;
import jp.co.eldeto.system.workflow.exception.ResultStatusInfo;

/**
 * JavaScriptへの処理結果情報設定用クラス。
 */
public class WorkflowJsUtil {

	/** 処理の成功・失敗を返す変数名。 */
	private static final String RESULT_FLAG = "resultFlag";
	/** 処理結果オブジェクトを返す変数名。 */
	private static final String RESULT_DATA = "data";
	/** 処理の結果状態を返す変数名。 */
	private static final String RESULT_STATUS = "resultStatus";
	/** エラーレベルを返す変数名。 */
	private static final String RESULT_STATUS_LEVEL = "level";
	/** 処理の結果メッセージIDを返す変数名。 */
	private static final String RESULT_STATUS_MESSAGE_ID = "messageId";
	/** 処理の結果メッセージ引数を返す変数名。 */
	private static final String RESULT_STATUS_MESSAGE_ARGS = "messageArgs";
	/** 処理の結果補助メッセージを返す変数名。 */
	private static final String RESULT_STATUS_SUB_MESSAGES = "subMessages";
	/** 画面表示すべきメッセージを特定するフラグを設定する変数名。 */
	private static final String RESULT_STATUS_DISPLAY_FLAG = "displayFlag";

	/** Nullを設定する際に使用する値。 */
	private static final Object NULL_OBJECT = null;

	/** ログ出力用エラーメッセージ */
	private static final String RESULT_ERROR_MESSAGE = "RESULT ERROR";

	/** ログクラス */
	private static Logger logger = Logger.getLogger(WorkflowJsUtil.class);

	/**
	 * 正常な動作結果を設定したJavaScriptヘの設定用オブジェクトを取得します。
	 * @return JavaScriptヘの設定用オブジェクト。
	 */
	public static Scriptable getSuccessResult() {
		// The success factories pass a null Throwable, which makes resultFlag true.
		return getResult(null, null, null);
	}

	/**
	 * 正常な動作結果を設定したJavaScriptヘの設定用オブジェクトを取得します。
	 * <p>処理結果オブジェクトを指定します。</p>
	 * @param data 処理結果オブジェクト。
	 * @return JavaScriptヘの設定用オブジェクト。
	 */
	public static Scriptable getSuccessResult(Object data) {
		return getResult(data, null, null);
	}

	/**
	 * 正常な動作結果を設定したJavaScriptヘの設定用オブジェクトを取得します。
	 * <p>処理結果ステータス情報を指定します。</p>
	 * @param status 処理の結果状態。
	 * @return JavaScriptヘの設定用オブジェクト。
	 */
	public static Scriptable getSuccessResult(ResultStatusInfo status) {
		return getResult(null, status, null);
	}

	/**
	 * 正常な動作結果を設定したJavaScriptヘの設定用オブジェクトを取得します。
	 * <p>処理結果オブジェクトと処理結果ステータス情報を指定します。</p>
	 * @param data 処理結果オブジェクト。
	 * @param status 処理の結果状態。
	 * @return JavaScriptヘの設定用オブジェクト。
	 */
	public static Scriptable getSuccessResult(Object data, ResultStatusInfo status) {
		return getResult(data, status, null);
	}

	/**
	 * 異常な動作結果を設定したJavaScriptヘの設定用オブジェクトを取得します。
	 * @param e 処理結果の情報を含む例外オブジェクト。
	 * @return JavaScriptヘの設定用オブジェクト。
	 */
	public static Scriptable getErrorResult(Throwable e) {
		// The error factories pass the Throwable and a null status, so the status comes only from
		// the exception.
		return getResult(null, null, e);
	}

	/**
	 * 異常な動作結果を設定したJavaScriptヘの設定用オブジェクトを取得します。
	 * @param data 処理結果オブジェクト。
	 * @param e 処理結果の情報を含む例外オブジェクト。
	 * @return JavaScriptヘの設定用オブジェクト。
	 */
	public static Scriptable getErrorResult(Object data, Throwable e) {
		return getResult(data, null, e);
	}

	/**
	 * JavaScriptへの設定用のオブジェクトを取得します。
	 * @param data 処理結果オブジェクト。
	 * @param status 処理の結果状態。
	 * @param e 処理結果の情報を含む例外オブジェクト。
	 * @return JavaScriptへの設定用のオブジェクト。
	 */
	private static Scriptable getResult(Object data, ResultStatusInfo status, Throwable e) {
		// Data is set first in both branches; the branch depends only on whether e is null, so
		// status is ignored whenever e is present.
		ValueObject object = new ValueObject();
		setData(object, data);

		if (e == null) {
			object.defineProperty(RESULT_FLAG, true, 0);
			object.defineProperty(RESULT_STATUS, getResultStatus(status), 0);
		} else {
			object.defineProperty(RESULT_FLAG, false, 0);
			object.defineProperty(RESULT_STATUS, getResultStatus(e), 0);
		}

		return object;
	}

	/**
	 * JavaScriptへ処理結果オブジェクトを設定するためのオブジェクトを設定します。
	 * @param object JavaScriptへの設定用のオブジェクト。
	 * @param data 処理結果オブジェクト。
	 */
	private static void setData(ValueObject object, Object data) {
		try {
			// Number, String, Boolean and null are set as they are. Other objects go through
			// javaBeanToJS.
			if (data == null || data instanceof Number || data instanceof String || data instanceof Boolean) {
				// Null and boxed values or strings are stored as they are (Integer 5 stays 5); any
				// other object is converted by javaBeanToJS.
				object.defineProperty(RESULT_DATA, data, 0);
			} else {
				object.defineProperty(RESULT_DATA, JavaScriptUtility.javaBeanToJS(data), 0);
			}
		} catch (IntrospectionException e) {
			// If conversion fails, data becomes null without affecting resultFlag or resultStatus.
			object.defineProperty(RESULT_DATA, NULL_OBJECT, 0);
		} catch (IOException e) {
			object.defineProperty(RESULT_DATA, NULL_OBJECT, 0);
		} catch (IllegalAccessException e) {
			object.defineProperty(RESULT_DATA, NULL_OBJECT, 0);
		} catch (InvocationTargetException e) {
			object.defineProperty(RESULT_DATA, NULL_OBJECT, 0);
		}
	}

	/**
	 * JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクトを設定します。
	 * @param e 処理結果の情報を含む例外オブジェクト。
	 * @return JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクト。
	 */
	private static Scriptable getResultStatus(Throwable e) {
		// WorkflowException以外の例外はログに出力する
		if (e instanceof WorkflowException) {
			// A WorkflowException supplies its own level, id, arguments and sub-messages. Any
			// other Throwable is logged with its stack trace and reduced to a generic status.
			return getResultStatus4WorkflowException((WorkflowException) e);
		} else {
			logger.error(RESULT_ERROR_MESSAGE, e);
			return getResultStatus4JavaException(e);
		}
	}

	/**
	 * WorkflowExceptionからJavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクトを取得します。
	 * @param e 処理結果の情報を含む例外オブジェクト。
	 * @return JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクト。
	 */
	private static Scriptable getResultStatus4WorkflowException(WorkflowException e) {
		ValueObject object = new ValueObject();

		setErrorLevel(object, e.getErrorLevel());
		object.defineProperty(RESULT_STATUS_MESSAGE_ID, e.getMessageId(), 0);
		setMessageArgs(object, e.getMessageArgs());
		setSubMessages(object, e.getMessageId(), e.getMessageArgs(), e.getSubMessages());

		return object;
	}

	/**
	 * JavaExceptionからJavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクトを取得します。
	 * @param e 処理結果の情報を含む例外オブジェクト。
	 * @return JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクト。
	 */
	private static Scriptable getResultStatus4JavaException(Throwable e) {
		ValueObject object = new ValueObject();

		// The generic status is level ERROR with messageId, messageArgs and subMessages all null,
		// so the exception's text never reaches the script.
		setErrorLevel(object, LevelType.ERROR);
		object.defineProperty(RESULT_STATUS_MESSAGE_ID, NULL_OBJECT, 0);
		setMessageArgs(object, null);
		setSubMessages(object, null, null, null);

		return object;
	}

	/**
	 * ResultStatusInfoからJavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクトを取得します。
	 * @param status 処理の結果状態。
	 * @return JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクト。
	 */
	private static Scriptable getResultStatus(ResultStatusInfo status) {
		ValueObject object = new ValueObject();

		// A null status is replaced by one built from four nulls, so a success result still
		// carries a status object.
		if (status == null) {
			status = new ResultStatusInfo(null, null, null, null);
		}

		setErrorLevel(object, status.getLevel());
		object.defineProperty(RESULT_STATUS_MESSAGE_ID, status.getMessageId(), 0);
		setMessageArgs(object, status.getMessageArgs());
		setSubMessages(object, status.getMessageId(), status.getMessageArgs(), status.getSubMessages());

		return object;
	}

	/**
	 * JavaScriptへエラーレベル情報を設定するためのオブジェクトを設定します。
	 * <p>LevelTypeで定義された定数を指定してください。</p> 
	 * @param object JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクト。
	 * @param errorLevel エラーレベル。 
	 */
	private static void setErrorLevel(ValueObject object, LevelType errorLevel) {
		if (errorLevel != null) {
			// The level is stored as LevelType.value(); a null level is stored as null.
			object.defineProperty(RESULT_STATUS_LEVEL, errorLevel.value(), 0);
		} else {
			object.defineProperty(RESULT_STATUS_LEVEL, NULL_OBJECT, 0);
		}
	}

	/**
	 * JavaScriptへメッセージ引数情報を設定するためのオブジェクトを設定します。
	 * @param object JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクト。
	 * @param messageArgs メッセージ引数。
	 */
	private static void setMessageArgs(ValueObject object, String[] messageArgs) {
		// An empty argument array is stored as null, just as a null array is, not as an empty
		// array.
		if (messageArgs != null && messageArgs.length > 0) {
			object.defineProperty(RESULT_STATUS_MESSAGE_ARGS, RuntimeObject.newArrayInstance(messageArgs), 0);
		} else {
			object.defineProperty(RESULT_STATUS_MESSAGE_ARGS, NULL_OBJECT, 0);
		}
	}

	/**
	 * JavaScriptへ補助メッセージ情報を設定するためのオブジェクトを設定します。
	 * @param object JavaScriptへ処理結果ステータス詳細情報を設定するためのオブジェクト。
	 * @param messageId メッセージID。
	 * @param messageArgs メッセージ引数。
	 * @param subMessages 補助メッセージ群一覧。
	 */
	private static void setSubMessages(ValueObject object, String messageId, String[] messageArgs, List<MessageInfo> subMessages) {
		boolean isSetDisplayFlag = false;

		if (subMessages != null) {
			// The array has n+1 slots: slot 0 holds the main message and slots 1..n hold the
			// sub-messages in reverse, so [A, B] becomes [main, B, A]. A null list sets
			// subMessages to null even when a main message exists, and an empty list gives only
			// [main].
			Object[] subObjects = new Object[subMessages.size() + 1];

			ValueObject subObject = new ValueObject();
			// The returned flag is fed into each later call, so only the first IMW.PLG.ERR.9053 in
			// array order gets displayFlag true; if main and B both carry it, only main does.
			isSetDisplayFlag = setDisplayFlag(subObject, messageId, isSetDisplayFlag);
			subObject.defineProperty(RESULT_STATUS_MESSAGE_ID, messageId, 0);
			setMessageArgs(subObject, messageArgs);
			subObjects[0] = subObject;

			int i = 1;
			for (int j = subMessages.size() - 1; j >= 0; j--) {
				subObject = new ValueObject();
				isSetDisplayFlag = setDisplayFlag(subObject, subMessages.get(j).getMessageId(), isSetDisplayFlag);
				subObject.defineProperty(RESULT_STATUS_MESSAGE_ID, subMessages.get(j).getMessageId(), 0);
				setMessageArgs(subObject, subMessages.get(j).getmessageArgs());
				subObjects[i] = subObject;
				i++;
			}
			object.defineProperty(RESULT_STATUS_SUB_MESSAGES, RuntimeObject.newArrayInstance(subObjects), 0);
		} else {
			object.defineProperty(RESULT_STATUS_SUB_MESSAGES, NULL_OBJECT, 0);
		}
	}

	/**
	 * メッセージIDから特定対象フラグを判定し設定します。<br/>
	 * 未設定の状態でメッセージIDが"IMW.PLG.ERR.9053"の場合のみ、フラグをtrueとします。
	 * @param subObject JavaScriptへ設定するオブジェクト。
	 * @param messageId メッセージID。
	 * @param isSetDisplayFlag 既にフラグが設定済みかどうか。
	 * @return フラグ設定済みかどうか。
	 */
	private static boolean setDisplayFlag(ValueObject subObject, String messageId, boolean isSetDisplayFlag) {
		// Every entry gets displayFlag written, true or false. The caller must pass the returned
		// value back in, because the local assignment alone does not reach the caller.
		boolean displayFlag = false;

		// 既に出力対象になっている場合は何もしない
		if (isSetDisplayFlag) {
			displayFlag = false;
		} else if (messageId != null && "IMW.PLG.ERR.9053".equals(messageId)) {
			// フラグをセット
			displayFlag = true;
			isSetDisplayFlag = true;
		} else {
			displayFlag = false;
		}

		subObject.defineProperty(RESULT_STATUS_DISPLAY_FLAG, displayFlag, 0);

		return isSetDisplayFlag;
	}
}
