/*
 * Runs a post-processing hook after license information is loaded for a group. The hook is named
 * either by a script path ending in .js or by a Java class name that implements ExtendsImport. A
 * script hook is looked up through the script builder, and its doImport function is called inside
 * an entered script Context. A Java hook is created by reflection with a no-argument constructor.
 * Failures reach the caller as AccessSecurityException, and each call writes one master-log entry.
 */
package jp.co.eldeto.foundation.security;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.secure.AppendProductExpiredException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

/**
 * <p> ライセンスの取得後の後処理を実行するクラス。 </p>
 * <p> 指定されたクラスの doImport() を実行する。 </p>
 */
public class ExtendsImportManager {
    /**
     * Created eagerly when the class loads; the manager holds no other fields, so calls share no
     * per-call state here.
     */
    private static ExtendsImportManager instance = new ExtendsImportManager();

    public static ExtendsImportManager getInstance() {
        return instance;
    }

    /**
     * コンストラクタ。
     */
    private ExtendsImportManager() {
    }

    /**
     * 指定されたクラスの doImport() を実行します。
     */
    public void doImport(String groupId, String className) throws AccessSecurityException {
        // Starts as FAIL so that any exception, including the null checks below, is logged as a
        // failure in the finally block.
        MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
        try {
            if (groupId == null) {
                throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("groupId", "doImport()");
            }
            if (className == null) {
                throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("className", "doImport()");
            }
            // Example: "sample/hook.js" is looked up as "sample/hook"; any name without .js is
            // treated as a class name.
            if (className.endsWith(".js")) {
                doJsImport(groupId, className.substring(0, className.length() - 3));
            } else {
                try {
                    // A class that loads but does not implement ExtendsImport fails at this cast
                    // and is reported as a configuration cast error.
                    ExtendsImport ei = (ExtendsImport) getNewInstance(className);
                    ei.doImport(groupId);
                } catch (ClassCastException e) {
                    throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", className, ExtendsImportManager.class.toString()), e);
                }
            }
            // Reached only when the hook returned normally, so SUCCESS is logged only for
            // completed hooks.
            logResult = MasterLog.ResultKind.SUCCESS;
        } finally {
            // Runs even after the argument checks throw, so a null groupId or className is still
            // logged.
            MasterLog.log(this.getClass().getName(), "C", "IM-MASTERLOG.ExtendsImportManager.doImport.1", logResult, groupId, className);
        }
    }

    private void doJsImport(String groupId, String className) throws AccessSecurityException {
        try {
            JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
            ScriptScope scope = builder.getScriptScope(className);
            Context cx = Context.enter();
            try {
                // The script's doImport gets the group id; only an explicit Boolean false is
                // treated as failure, and any other return value passes.
                Object ret = scope.call(cx, "doImport", new Object[] {groupId});
                if (ret instanceof Boolean) {
                    if (!((Boolean)ret).booleanValue()) {
                        throw new AccessSecurityException("The result of JS was False.(" + className + ")");
                    }
				}
			} finally {
				// Pairs with Context.enter above and runs even when the call throws.
				Context.exit();
			}
        } catch (FileNotFoundException e) {
            // Each checked exception from lookup or compilation is wrapped with the script name,
            // using a read-error or compile-error message.
            throw new AccessSecurityException("Script read error: " + className, e);
        } catch (InstantiationException e) {
            throw new AccessSecurityException("Script compile error: " + className, e);
        } catch (IllegalAccessException e) {
            throw new AccessSecurityException("Script compile error: " + className, e);
        } catch (IOException e) {
            throw new AccessSecurityException("Script read error: " + className, e);
        } catch (ClassNotFoundException e) {
            throw new AccessSecurityException("Script read error: " + className, e);
        } catch (JavaScriptException jse) {
            throw new AccessSecurityException("The execution of JS failed.(" + className + ")", jse);
        } catch (AppendProductExpiredException e) {
            throw new AccessSecurityException("Script read error: " + className, e);
        }
    }
    /**
     * <p> 指定されたクラスの新しいインスタンスを生成します。</p>
     */
    private Object getNewInstance(String className) throws AccessSecurityException {
        try {
            // The class must have an accessible no-argument constructor.
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);
        } catch (InstantiationException e) {
            throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);
        } catch (IllegalAccessException e) {
            throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);
        } catch (Throwable e) {
            // Any other throwable, including one thrown by the constructor, becomes a generic
            // system error.
            throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("system.error"), e);
        }
    }
}
