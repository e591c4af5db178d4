package jp.co.eldeto.foundation.workflow.util;

import java.util.Locale;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * プラグイン向けユーティリティAPIです.
 * 
 * <code><pre>
 * // ユーザIDの取得の例
 * {@code
 * String user = WorkflowPluginUtilManager.getUser();
 * }
 * // ログイングループIDの取得の例
 * {@code
 * String group = WorkflowPluginUtilManager.getLoginGroup();
 * }
 * // ロケールの取得の例
 * {@code
 * Locale locale = WorkflowPluginUtilManager.getLocale();
 * }
 * // システムで使用されているロケールの取得の例
 * {@code
 * Locale[] locales = WorkflowPluginUtilManager.getLocales();
 * }
 * </pre></code>
 * 
 */
public class WorkflowPluginUtilManager {

    /**
     * Static-only API; it cannot be instantiated.
     */
    private WorkflowPluginUtilManager() {
    }

    /**
     * ログインユーザのユーザIDを取得します.
     * 
     * @return ユーザID
     * @throws WorkflowException 処理内で発生した例外をラップした例外
     */
    public static String getUser() throws WorkflowException {
        // Thin pass-through. The user, group and locale all come from WorkflowUtil, not from any
        // state held here.
        return WorkflowUtil.getUserId();
    }

    /**
     * ログインユーザのログイングループIDを取得します.
     * 
     * @return ログイングループID
     * @throws WorkflowException 処理内で発生した例外をラップした例外
     */
    public static String getLoginGroup() throws WorkflowException {
        return WorkflowUtil.getLoginGroupId();
    }

    /**
     * ロケールを取得します.
     * 
     * @return 現在のロケール
     * @throws WorkflowException 処理内で発生した例外をラップした例外
     */
    public static Locale getLocale() throws WorkflowException {
        return WorkflowUtil.getLocale();
    }

    /**
     * システムロケール一覧を取得します.
     * 
     * @return ロケール一覧
     * @throws WorkflowException 処理内で発生した例外をラップした例外
     */
    public static Locale[] getLocales() throws WorkflowException {
        // Returns the locales configured for the system, not the caller's own locale.
        return WorkflowUtil.getSystemLocales();
    }
}
