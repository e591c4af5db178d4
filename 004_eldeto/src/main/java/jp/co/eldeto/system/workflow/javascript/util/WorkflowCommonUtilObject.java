/*
 * Provides one static script function that looks up message text for a given locale through
 * MessageManager, with optional message arguments. Unlike the other wrappers, it returns the plain
 * message or null rather than a success or error result. It reports failures only to the log.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフロー 汎用API
 */
public class WorkflowCommonUtilObject extends ScriptableObject implements Serializable {

    private static final long serialVersionUID = -8073950710412672332L;

    /**
     * クラス名
     */
    private static final String CLASS_NAME = "WorkflowCommonUtil";
    
    /**
     * ロガー
     */
    private static Logger logger = Logger.getLogger(WorkflowCommonUtilObject.class);

    
    /**
     * 指定したロケールのメッセージを取得します。
     * 
     * @param  locale 環境ロケール
     * @param  messageId メッセージID
     * @param  args メッセージ引数(NativeArray)。NativeArray以外の場合は引数なしで取得します。
     * @return  String 環境ロケールのメッセージ
     */
    public static Object jsStaticFunction_getMessage(Object locale, Object messageId, Object args) {
        // Both locale and messageId must be strings; otherwise the method logs the message for
        // code 2027 and returns null.
        if (!(locale instanceof String)) {
            // 指定したパラメータ値が不正です。
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
            return null;
        }
        if (!(messageId instanceof String)) {
            // 指定したパラメータ値が不正です。
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
            return null;
        }
    	
    	// Locale parsing runs outside the try block, so an exception from toLocale is not caught
    	// here.
    	Locale localeObject = LocaleUtil.toLocale(((String)locale));
        
        try {
        	// For example, args given as a JavaScript array of two strings becomes a two-element
        	// String[] for the lookup. If args is anything other than a NativeArray, the overload
        	// without arguments is used.
        	if (args instanceof NativeArray) {
        		String[] strs = (String[]) JavaScriptUtility.jsToJavaBean(args, String[].class);
        		return MessageManager.getInstance().getMessage(localeObject, (String) messageId, strs);
        	} else {
        		return MessageManager.getInstance().getMessage(localeObject, (String) messageId);
        	}
        } catch (AccessSecurityException e) {
            logger.error(e.getMessage(), e);
            return null;
        } catch (IllegalConversionException e) {
            logger.error(e.getMessage(), e);
            return null;
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            return null;
        } catch (InstantiationException e) {
            logger.error(e.getMessage(), e);
            return null;
        } catch (IllegalAccessException e) {
            logger.error(e.getMessage(), e);
            return null;
        } catch (IntrospectionException e) {
            logger.error(e.getMessage(), e);
            return null;
        } catch (ClassCastException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * JavaScriptのクラス名取得
     * 
     * @return String クラス名
     */
    public String getClassName() {
        // Returns the constant "WorkflowCommonUtil", the class name scripts see.
        return CLASS_NAME;
    }
}
