/*
 * Routes workflow exceptions to handlers and logs WorkflowException details. dispatchException
 * asks WorkflowPluginObjectCacher for handler objects registered for the exception's class name.
 * It calls each object that implements WorkflowExceptionHandler, and falls back to the shared
 * default handler only when the lookup yields nothing. printLog turns the message ID into text
 * through getMessage, logs it at the exception's level, then logs each sub-message at that same
 * level.
 */
package jp.co.eldeto.system.workflow.exception;

import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.exception.handler.WorkflowDefaultExceptionHandlerImpl;
import jp.co.eldeto.system.workflow.exception.handler.WorkflowExceptionHandler;

/**
 * ワークフロー例外処理を振り分けるクラスです。
 * 　例外にあった処理を実行するクラスをキャッシュから取得し、処理を実行させます。
 */
public class WorkflowExceptionDispatcher {
	
	/** デフォルトハンドラ */
	private static final WorkflowDefaultExceptionHandlerImpl defaultHandler = new WorkflowDefaultExceptionHandlerImpl();

	/**利用定義でハンドラクラスの取得に必要な定義を指定します。*/
	private static final String HANDLER_CLASS_PATH	= "handler/java/class";
	
	/**
	 * Only IDs starting with this prefix are looked up in MessageManager; any other ID is logged
	 * as literal text.
	 */
	private static final String IMW_MESSAGE_PREFIX = "IMW.";
	
	private static Logger logger = Logger.getLogger(WorkflowExceptionDispatcher.class);
	
	/**
	 * ワークフロー例外を処理するメソッドです。
	 * @param e 処理対象の例外
	 * @throws WorkflowException 例外を通知します。
	 */
	public static void dispatchException( Throwable e ) throws WorkflowException {
		dispatchException(null, e);
	}
	
	/**
	 * ワークフロー例外を処理するメソッドです。
	 * @param msg メッセージ
	 * @param e 処理対象の例外
	 * @throws WorkflowException 例外を通知します。
	 */
	public static void dispatchException( final String msg, final Throwable e ) throws WorkflowException {
		// Handlers called from here always receive a null log level and false for sending mail.
		final String logLevel = null;
		final boolean isSendMail = false;
		
		// e must not be null, because its concrete class name is the lookup key.
		Object[] processes = new WorkflowPluginObjectCacher().getExecuteObject(
				WorkflowExceptionDispatcher.class.getName(), e.getClass().getName(), HANDLER_CLASS_PATH, null );
		if( processes != null && processes.length != 0 ) {
			for ( Object process : processes ) {
				// If the lookup returns entries but none is a WorkflowExceptionHandler, nothing
				// handles the exception, and the default handler is not used either.
				if ( process == null || !(process instanceof WorkflowExceptionHandler) ) {
					continue;
				}

				((WorkflowExceptionHandler)process).handleException(logLevel, msg, isSendMail, e);
			}

		} else {
			defaultHandler.handleException(logLevel, msg, isSendMail, e);
		}
	}
	
	/**
	 * エラー情報に基づいてログを出力する。
	 * @param e WorkflowException
	 */
	public static void printLog( WorkflowException e ) {
		// A missing level is treated as ERROR, which is the only level whose log entry includes
		// the stack trace.
		LevelType	errorLevel = e.getErrorLevel();
		if ( errorLevel == null ) {
			errorLevel = LevelType.ERROR;
		}
		
		String message = getMessage( e.getMessageId(), e.getMessageArgs() );
    	switch ( errorLevel ) {
    	case ERROR: 
    		logger.error( message, e );
    		break;
    	case WARN:
    		logger.warn( message );
    		break;
    	case INFO:
    		logger.info( message );
    		break;
    	default:
    		logger.error( message, e );
    		break;
    	}
		
    	// サブメッセージ
    	printSubMessages(errorLevel, e.getSubMessages());
		
	}
	
	/**
	 * サブメッセージのログ出力
	 * @param levelType エラーレベル
	 * @param subMessages サブメッセージ(複数)
	 */
	private static void printSubMessages(LevelType levelType, List<MessageInfo> subMessages) {
		// Expects a non-null list; each entry gets a zero-based index, so the second sub-message
		// logs as "[1] " followed by its text, never with a stack trace.
		for ( int i = 0; i < subMessages.size(); i++ ) {
			String message = "[" + i + "] "
    			+ getMessage(subMessages.get(i).getMessageId(), subMessages.get(i).getmessageArgs());
	    	switch ( levelType ) {
	    	case ERROR: 
	    		logger.error( message );
	    		break;
	    	case WARN:
	    		logger.warn( message );
	    		break;
	    	case INFO:
	    		logger.info( message );
	    		break;
	    	default:
	    		logger.error( message );
	    		break;
	    	}
		}
	}

	/**
	 * メッセージの取得
	 * @param messageId メッセージID
	 * @param messageArgs メッセージ可変引数
	 * @return メッセージ
	 */
	private static String getMessage(String messageId, String[] messageArgs) {
		try {
			// A null ID yields null and skips the MessageManager lookup.
			if ( messageId == null ) {
				return	messageId;
			}
			
			// IMW. から始まっていた場合、MessageManagerからの変換対象と判断する。
			if ( messageId.startsWith(IMW_MESSAGE_PREFIX) ) {
				// Arguments are passed only when the array has elements; a null or empty array
				// uses the no-argument lookup.
				if ( messageArgs == null || messageArgs.length <= 0 ) {
					return	MessageManager.getInstance().getMessage(messageId);
				} else {
					return	MessageManager.getInstance().getMessage(messageId, messageArgs);
				}
			} else {
				return	messageId;
			}

		} catch (AccessSecurityException e) {
			// If the lookup fails, the message becomes null, so a sub-message then logs as "[0]
			// null".
			return	null;
		}
		
	}


}
