/*
 * Fetches a matter number by running the numbering listener context for a login group and locale,
 * filling any null argument from the caller's AccountContext. The numbering rule itself lives in
 * the listener. A thrown WorkflowException or a null result is first passed to
 * WorkflowExceptionDispatcher, and then null is returned.
 */
package jp.co.eldeto.foundation.workflow.util;

import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.context.WorkflowNumberingListenerContext;

/**
 * 案件番号採番を行うAPIです.
 * 
 * <code><pre>
 * String num = WorkflowNumberingManager.getNumber("ログイングループID");
 * </pre></code>
 * <p>
 * 案件番号は採番イベントにより採番されます。
 * <br>
 * 本APIでは採番ルールは実装されず、採番イベントのコールのみを行います。
 * </p>
 * 
 */
public class WorkflowNumberingManager {

    private WorkflowNumberingManager() {
    }

    /**
     * ログインユーザのログイングループIDに対する案件番号を取得します.
     * 
     * @return 案件番号
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public static String getNumber() throws WorkflowException {
        // Both arguments are null, so the login group and the locale both come from the
        // AccountContext.
        return getNumber(null, null);
    }

    /**
     * 案件番号を取得します.
     * <p>
     * 指定したログイングループIDに対する案件番号を取得します。
     * </p>
     * 
     * @param loginGroupId ログイングループID
     * @return 指定したログイングループIDに対応する案件番号
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public static String getNumber(String loginGroupId) throws WorkflowException {
        return getNumber(loginGroupId, null);
    }

    /**
     * ログイングループID、ロケールを指定して案件番号を取得します.
     * <p>
     * 引数にnullを指定した場合は、呼び出しもとのアカウントコンテキストから取得した値が使用されます。
     * </p>
     * 
     * @param loginGroupId ログイングループID nullの場合、呼び出しもとのアカウントコンテキストから取得されます。
     * @param localeId ロケールID nullの場合、呼び出しもとのアカウントコンテキストから取得されます。
     * @return 指定したログイングループID、localeに対応する案件番号
     * @throws WorkflowException 原因となる例外をラップした例外
     */
    public static String getNumber(String loginGroupId, String localeId) throws WorkflowException {
        // The context is fetched even when both arguments are given, though its values are used
        // only for null arguments.
        AccountContext context = Contexts.get(AccountContext.class);
        String loginGroup = "";
        String locale = "";

        if (null == loginGroupId) {
            loginGroup = context.getLoginGroupId();
        } else {
            loginGroup = loginGroupId;
        }

        if (null == localeId) {
            // Locale.toString gives the language_country form, for example ja_JP for Locale.JAPAN.
            locale = context.getLocale().toString();
        } else {
            locale = localeId;
        }

        String number = null;
        try {

            WorkflowNumberingListenerContext listenerContext = new WorkflowNumberingListenerContext();
            // A new listener context is created on each call; only a WorkflowException from it is
            // caught here.
            number = listenerContext.execute(loginGroup, locale);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2763", e));
            // If the dispatcher returns instead of throwing, the method ends with null.
            return null;
        }

        // A null number from the listener is reported with the same message code as a thrown
        // failure, but with no cause attached.
        if (null == number) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2763"));
            return null;
        } else {
            return number;
        }
    }
}
