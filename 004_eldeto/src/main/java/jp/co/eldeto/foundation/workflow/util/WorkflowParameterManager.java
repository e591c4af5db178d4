/*
 * Serves workflow settings read from a system XML file and from per-login-group XML files, caching
 * them in static maps shared by every instance. Construction loads whatever is not yet cached
 * while holding a common lock. The getters look in the group map for this instance's loginGroupId
 * first, fall back to the system map, and log a warning when neither has the name. reload and
 * reloadWithoutInit clear the system cache and this group's cache and read the files again; reload
 * then also runs the parameter initializer.
 */
package jp.co.eldeto.foundation.workflow.util;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.service.exception.NetworkAgentException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.service.ExtendsApplicationInitializer;
import jp.co.eldeto.system.service.provider.platform.ApplicationInitializerProxy;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.initializer.WorkflowParameterManagerInitializerImpl;
import jp.co.eldeto.system.workflow.util.WorkflowParameterManagerUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフローパラメータ設定を取得するためのマネージャAPIです.
 * 
 * <p>
 * ワークフローで使用する設定をシステム/各ログイングループごとに定義しています。<br>
 * 各パラメータ値は一度読み込まれると保持され、
 * その後XMLを書き換えてもそのパラメータが適用されることはありません。
 * <b>パラメータを変更し、そのパラメータ値を即時に反映したい場合、
 * reload()をコールする必要があります。</b>
 * </p>
 * <p>
 * パラメータ設定は
 * 
 * <pre>
 * im_workflow/conf/param/param_system.xml
 * im_workflow/conf/param/param_group_(ログイングループID).xml
 * </pre>
 * 
 * から読み込まれます。
 * </p>
 * 
 */
public class WorkflowParameterManager extends AbstractBase {
    /**
     * The constants join into im_workflow/conf/param/param_system.xml for the system file and, for
     * a group G1, into im_workflow/conf/param/param_group_G1.xml.
     */
    private static final String PARAM_FILE_ROOT = "im_workflow/conf/param/";
    private static final String PARAM_FILE_PREFIX = "param_";
    private static final String PARAM_SYSTEM_FILE_NAME = "system";
    private static final String PARAM_GROUP_FILE_NAME = "group_";
    private static final String PARAM_FILE_EXTENSION = ".xml";
    /**
     * An empty systemMap is taken as not yet loaded, so a system file with no entries makes each
     * new instance read it again.
     */
    private static Map<String, String> systemMap = new HashMap<String, String>();
    /**
     * Keyed by login group id; each value holds only that group's own entries, with no system
     * entries merged in.
     */
    private static Map<String, Map<String, String>> groupMap = new HashMap<String, Map<String, String>>();
    /**
     * Guards the loading and clearing of both maps; the getters read the maps without taking it.
     */
    private static Object lock = new Object();
    private static Logger logger = Logger.getLogger(WorkflowParameterManager.class);

    /**
     * コンストラクタ.
     * 
     * <p>
     * ログインユーザのログイングループIDを元にしてマネージャインスタンスが作成されます。
     * </p>
     * 
     * @throws WorkflowException パラメータ値読込に失敗した場合
     * 
     */
    public WorkflowParameterManager() throws WorkflowException {
        // A null group lets AbstractBase choose the loginGroupId.
        this(null);
    }

    /**
     * コンストラクタ.
     * 
     * <p>
     * 指定したログイングループIDを元にしてマネージャインスタンスが作成されます。
     * </p>
     * 
     * @param loginGroupId ログイングループID
     * @throws WorkflowException パラメータ値読込に失敗した場合
     */
    @Deprecated
    public WorkflowParameterManager(String loginGroupId) throws WorkflowException {
        super(loginGroupId, null);

        // パラメータ取得
        synchronized (lock) {
            // The group check runs only when systemMap is non-empty, but initParamMap also loads a
            // missing group file in the first branch.
            if (systemMap.isEmpty()) {
                initParamMap();
            } else if (null != this.loginGroupId && false == groupMap.containsKey(this.loginGroupId)) {
                initParamMap();
            }
        }
    }

    /**
     * パラメータ名に対応するパラメータ値をIntegerで取得します.
     * 
     * <p>
     * 指定したパラメータ名に対応する数値を取得します。<br>
     * 数値以外、数値の大きさが{@link Integer#MAX_VALUE}を超える場合はnullを返します。
     * </p>
     * 
     * @param paramName パラメータ名
     * @return 対応するパラメータ値(数値対応時) / null(取得できない場合)
     */
    public Integer getIntegerParameter(String paramName) {
        try {
            // The group value wins: with a=1 in the system file and a=5 in the file for G1, an
            // instance for G1 gets 5 and an instance with a null group gets 1.
            if (null != loginGroupId && groupMap.containsKey(loginGroupId) && groupMap.get(loginGroupId).containsKey(paramName)) {
                return Integer.valueOf(groupMap.get(loginGroupId).get(paramName));
            } else if (systemMap.containsKey(paramName)) {
                return Integer.valueOf(systemMap.get(paramName));
            }
            // パラメータが存在しない
            printWarnLog(paramName);
            return null;
        } catch (NumberFormatException e) {
            // Covers non-numeric text and values beyond the int range, such as 3000000000; these
            // return null without the missing-parameter warning.
            return null;
        }
    }

    /**
     * パラメータ名に対応するパラメータ値を文字列で取得します.
     * <p>
     * グループパラメータ値が存在する場合はグループパラメータ値を優先して取得します。
     * </p>
     * 
     * @param paramName パラメータ名
     * @return 対応するパラメータ値(パラメータ値が存在する場合) / null(存在しない場合)
     */
    public String getParameter(String paramName) {
        if (null != loginGroupId && groupMap.containsKey(loginGroupId) && groupMap.get(loginGroupId).containsKey(paramName)) {
            return groupMap.get(loginGroupId).get(paramName);
        } else if (systemMap.containsKey(paramName)) {
            return systemMap.get(paramName);
        }

        // パラメータが存在しない
        printWarnLog(paramName);
        return null;
    }

    /**
     * すべてのパラメータ値をMapで取得します.
     * <p>
     * グループパラメータが取得できている場合は、
     * グループパラメータとシステムパラメータの両方の値がマージされた状態のMapが返されます。
     * </p>
     * 
     * @return 全パラメータ値
     */
    public Map<String, String> getParamMap() {
        if (null != loginGroupId && groupMap.containsKey(loginGroupId)) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.putAll(systemMap);
            // Group entries are copied last, so they overwrite system entries that have the same
            // name.
            paramMap.putAll(groupMap.get(loginGroupId));
            return paramMap;
        } else {
            // This is the shared static map itself, so changes a caller makes to it reach every
            // instance.
            return systemMap;
        }
    }

    /**
     * パラメータ名に対応するパラメータ値をBooleanで取得します.
     * <p>
     * Booleanの形式を満たさない場合、nullを返します。<br>
     * (
     * {@link jp.co.eldeto.system.workflow.util.WorkflowUtil#isBoolean(String)}
     * 参照)
     * </p>
     * 
     * @param paramName パラメータ名
     * @return 対応するパラメータ値(Booleanとして扱える場合) / null(それ以外の場合)
     */
    public Boolean getBooleanParameter(String paramName) {
        if (null != loginGroupId && groupMap.containsKey(loginGroupId) && groupMap.get(loginGroupId).containsKey(paramName)) {
            // A group value that is not a valid boolean gives null; the system value is not
            // consulted as a fallback.
            if (WorkflowUtil.isBoolean(groupMap.get(loginGroupId).get(paramName))) {
                return Boolean.valueOf(groupMap.get(loginGroupId).get(paramName));
            } else {
                return null;
            }
        } else if (systemMap.containsKey(paramName)) {
            if (WorkflowUtil.isBoolean(systemMap.get(paramName))) {
                return Boolean.valueOf(systemMap.get(paramName));
            } else {
                return null;
            }
        }

        // パラメータが存在しない
        printWarnLog(paramName);
        return null;
    }

    /**
     * 各パラメータ値を再読込します.
     * <p>
     * システムパラメータ/グループパラメータの内容を再取得し、
     * その後パラメータ用のイニシャライザを呼び出します。
     * </p>
     * 
     * @throws WorkflowException パラメータの再読込に失敗した場合
     */
    public void reload() throws WorkflowException {
        // The maps are reloaded before the initializer runs, so the initializer sees the new
        // values.
        this.reloadWithoutInit();

        this.invokeInitializer();
    }

    /**
     * 各パラメータ値を再読込します.
     * <p>
     * システムパラメータ/グループパラメータの内容を再取得します。<br>
     * イニシャライザの呼び出しは行いません。
     * </p>
     * 
     * @throws WorkflowException パラメータの再読込に失敗した場合
     */
    public void reloadWithoutInit() throws WorkflowException {

        synchronized (lock) {
            // The system cache is always dropped, but among the groups only this instance's entry
            // is removed; other groups keep their cached values until their own reload.
            systemMap.clear();

            if (null != loginGroupId && groupMap.containsKey(loginGroupId)) {
                groupMap.remove(loginGroupId);
            }

            // 再読込
            initParamMap();
        }
    }

    /**
     * グループパラメータ設定マップとシステムパラメータ設定マップを生成します.
     * <p>
     * 読込済みのマップは再読込しません。
     * </p>
     * 
     * @throws WorkflowException パラメータの読込に失敗した場合
     */
    private void initParamMap() throws WorkflowException {
        // システムパラメータ取得
        if (true == systemMap.isEmpty()) {
            // setParamMap fills the shared map in place.
            WorkflowParameterManagerUtil.setParamMap(PARAM_FILE_ROOT + PARAM_FILE_PREFIX + PARAM_SYSTEM_FILE_NAME + PARAM_FILE_EXTENSION,
                    systemMap);
        }

        // グループパラメータ取得
        if (null != loginGroupId && false == groupMap.containsKey(loginGroupId)) {
            Map<String, String> map = new HashMap<String, String>();
            WorkflowParameterManagerUtil.setParamMap(PARAM_FILE_ROOT + PARAM_FILE_PREFIX + PARAM_GROUP_FILE_NAME + loginGroupId
                    + PARAM_FILE_EXTENSION, map);
            // The group map is stored only after setParamMap returns, so a failed read leaves the
            // group uncached and the next construction tries again.
            groupMap.put(loginGroupId, map);
        }
    }

    /**
     * (要求されたパラメータ名が存在しない場合の)ログを出力します.
     * 
     * @param paramName パラメータ名
     */
    private void printWarnLog(String paramName) {
        try {
            // An AccessSecurityException while looking up the message text suppresses the warning
            // instead of failing the getter.
            logger.warn(MessageManager.getInstance().getMessage("IMW.SRV.WRN.2000", paramName));
        } catch (AccessSecurityException e) {
            // メッセージが取得できない場合は出力しない
        }
    }

    /**
     * ApplicationInitializerを呼び出します.
     * 
     * @throws WorkflowException イニシャライザの呼び出しに失敗した場合
     */
    private void invokeInitializer() throws WorkflowException {
        // 処理を呼び出す
        Class<? extends ExtendsApplicationInitializer> clazz = WorkflowParameterManagerInitializerImpl.class;
        // loginGroupId, which may be null, is the initializer's only argument.
        Object[] args = new Object[] { loginGroupId };

        try {
            ApplicationInitializerProxy proxy = new ApplicationInitializerProxy();
            proxy.invoke(clazz, args);
        } catch (java.io.IOException e) {
            // Only an IOException from the proxy is turned into a dispatched WorkflowApiException.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2086", e));
        }
    }
}
