/*
 * Records or adjusts stamp data for a workflow matter when an action runs, but only when the
 * "stamp-enabled" workflow parameter is exactly "true". execute maps the result status to an
 * action name and dispatches on it. Apply, reapply, approve and deny variants go to
 * registerStampData, which builds a new stamp record from one stamp configuration. Send-back and
 * pull-back go to updateCancelFlag, and send-back-to-pull-back goes to recoverCancelFlag. Each
 * path wraps a WorkflowException from StampProcessManager in a WorkflowPluginException with its
 * own message code. getDisplayName supplies the localized caption for each target locale.
 */
package jp.co.eldeto.system.workflow.plugin.process.action.stamp;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampConfigList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigListModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampConfigType;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.process.StampProcessManager;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowActionProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter;
import jp.co.eldeto.system.workflow.plugin.process.ProcessEventUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 申請、承認、否認、差し戻し、取り戻しのいずれかの実行時に、{@link jp.co.eldeto.system.workflow.plugin.process.action.stamp.ActionProcessStampEvent}を呼ばれます。<br>
 * スタンプ機能が無効化されている場合はスタンプ情報を登録(更新)しません。
 *
 */
public class ActionProcessStampEvent extends WorkflowActionProcessEventListener {

    /**
     * Key in the user parameter map for the chosen stamp ID; a missing, non-String or empty value
     * makes registration fall back to the default stamp.
     */
    private static final String IMW_STAMP_ID = "imwStampId";

    @Override
    public String execute(WorkflowActionProcessParameter workflowParam, Map<String, Object> userParam) throws WorkflowException {
        // スタンプ機能の有効/無効
        String stampEnabled = null;
        // A WorkflowException here is swallowed, so stampEnabled stays null and the check below
        // treats the feature as disabled.
        try {
            stampEnabled = new WorkflowParameterManager().getParameter("stamp-enabled");
        } catch (WorkflowException e) {
            // 何もしない。
            // 後続処理にて、スタンプ機能無効化とする。
        }
        // Only the exact lowercase string "true" enables stamping; null, "TRUE" or any other value
        // returns at once without touching stamp data.
        if (!"true".equals(stampEnabled)) {
            return null;
        }

        // 機能名取得
        String functionName = ProcessEventUtil.getFunctionName(workflowParam.getResultStatus());
        // An empty name is an error, while a null name matches none of the branches below and
        // simply falls through to return null.
        if("".equals(functionName)) {
            throw new WorkflowException(LevelType.ERROR, "IMW.PLG.ERR.9040", functionName);
        }

        // The branches are separate ifs, but every compared name is distinct, so one call runs at
        // most one stamp operation.
        if ("apply".equals(functionName)
                || "reapply".equals(functionName)
                || "applyFromTempSave".equals(functionName)
                || "applyFromUnapply".equals(functionName)) {
            // スタンプ情報登録処理
            registerStampData(workflowParam, userParam);
        }

        if ("approve".equals(functionName)
                || "approveEnd".equals(functionName)) {
            // スタンプ情報登録処理
            registerStampData(workflowParam, userParam);
        }

        if ("deny".equals(functionName)) {
            // スタンプ情報登録処理
            registerStampData(workflowParam, userParam);
        }

        // Send-back and pull-back share the same cancel-flag update, driven by the current node
        // and the next node IDs.
        if ("sendBack".equals(functionName)) {
            // スタンプ情報の取り消しフラグ変更
            updateCancelFlag(workflowParam, userParam);
        }

        if ("pullBack".equals(functionName)) {
            // スタンプ情報の取り消しフラグ変更
            updateCancelFlag(workflowParam, userParam);

        }

        // Reverses the cancel flag, using the current node as the return-target node.
        if ("sendBackToPullBack".equals(functionName)) {
            // スタンプ情報の取り消しフラグを元に戻す
            recoverCancelFlag(workflowParam, userParam);
        }

        // Every path that does not throw returns null.
        return null;
    }

    /**
     * 取り消しフラグ変更
     * @param parameter
     * @param userParameter
     * @throws WorkflowPluginException
     */
    private void updateCancelFlag(WorkflowActionProcessParameter parameter,
            Map<String, Object> userParameter) throws WorkflowPluginException {

        // The current node is the "from" side and the next nodes the "to" side;
        // StampProcessManager decides which stamp rows these cover.
        String fromNodeId = parameter.getNodeId();
        String[] toNodeIds = parameter.getNextNodeIds();

        StampProcessManager stampM = new StampProcessManager();
        try {
            stampM.updateActvMatterCancelFlag(
                    parameter.getSystemMatterId(),
                    fromNodeId,
                    toNodeIds);
        } catch (WorkflowException e) {
            // Code 9002 distinguishes cancel-flag failures from registration (9001) and recovery
            // (9003) failures.
            throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9002", e);
        }
    }

    /**
     * 取り消しフラグを元に戻す。<br>
     * @param parameter
     * @param userParam
     * @throws WorkflowPluginException
     */
    private void recoverCancelFlag(WorkflowActionProcessParameter parameter,
            Map<String, Object> userParam) throws WorkflowPluginException {

        // 戻し先相当のノードID
        String baseNodeId = parameter.getNodeId();

        StampProcessManager stampM = new StampProcessManager();
        try {
            stampM.recoverActvMatterCancelFlag(
                    parameter.getSystemMatterId(),
                    baseNodeId);
        } catch (WorkflowException e) {
            throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9003", e);
        }
    }

    /**
     * フラグ有効時利用、登録処理
     *
     * @param workflowParam
     *            インスタンス通知用パラメータ
     * @param userParam
     *            ユーザーパラメータ
     * @throws WorkflowPluginException
     *             申請、承認処理中に発生した例外。呼び出し元のAPIが実行している処理にて発生した起因例外が引数に指定されます。
     */
    private void registerStampData(
            WorkflowActionProcessParameter workflowParam,
            Map<String, Object> userParam) throws WorkflowPluginException {

        // The default stamp is used when there is no user map at all or no usable stamp ID in it.
        boolean defaultStamp = false;
        // パラメータ取得
        Object stampId = null;
        if (userParam == null) {
            // 未指定の場合は、デフォルトフラグが有効になっているスタンプ情報が利用されます。
            defaultStamp = true;
        } else {
            stampId = userParam.get(IMW_STAMP_ID);
            // Example: a map holding imwStampId = 42 (an Integer) is not an error; it fails the
            // instanceof test and the default stamp is used.
            if (stampId == null
                    || !(stampId instanceof String)
                    || ((String) stampId).isEmpty()) {
                // 未指定の場合は、デフォルトフラグが有効になっているスタンプ情報が利用されます。
                defaultStamp = true;
            }
        }

        // スタンプ情報の取得
        StampConfigListModel[] stamp = null;
        String stampType;
        String stampStr1;
        String stampStr2;
        String stampStr3;
        try {
            // The stamp configuration list is looked up for the executing user's code.
            StampConfigList sConfig = new StampConfigList(workflowParam.getExecUserCd());
            StampListSearchCondition<StampConfigType> cond = new StampListSearchCondition<StampConfigType>();
            // The two conditions exclude each other, and the String cast in the else branch holds
            // because defaultStamp is false only for a non-empty String ID.
            if (defaultStamp) {
                // デフォルトスタンプの取得
                cond.addCondition(StampConfigType.DEFAULT_FLAG, FlagStatus.Enable.toString(), OperatorType.EQ);
            } else {
                // 指定したIDのスタンプの取得
                cond.addCondition(StampConfigType.STAMP_ID, (String) stampId, OperatorType.EQ);
            }
            // Only stamp[0] is used below, even if the condition matches several configurations.
            stamp = sConfig.getStampList(cond);

            // 取得したスタンプタイプの確認
            stampType = stampTypeCheck(stamp, defaultStamp);

            // 取得したスタンプ文字列の利用
            stampStr1 = getStgampString(workflowParam, stamp[0].getStampStr1Type(), stamp[0].getStampStr1());
            stampStr2 = getStgampString(workflowParam, stamp[0].getStampStr2Type(), stamp[0].getStampStr2());
            stampStr3 = getStgampString(workflowParam, stamp[0].getStampStr3Type(), stamp[0].getStampStr3());

            // データ登録
            StampDataModel model = new StampDataModel();
            // A new record always starts not cancelled; the send-back and pull-back paths change
            // this later.
            model.setCancelFlag(FlagStatus.Disable.toString());
            model.setSystemMatterId(workflowParam.getSystemMatterId());
            // The record number and the process ID each get their own fresh identifier.
            model.setNo(Identifier.make());
            model.setNodeId(workflowParam.getNodeId());
            // The stored process date is the current time, while the formatted date strings use
            // workflowParam.getProcessDate(), so the two can differ.
            model.setProcessDate(WorkflowUtil.getCurrentTime());
            model.setProcessId(Identifier.make());
            model.setStampType(stampType);
            model.setStampStr1(stampStr1);
            model.setStampStr2(stampStr2);
            model.setStampStr3(stampStr3);
            // The raw type codes are stored next to the formatted strings.
            model.setStampStr1Type(stamp[0].getStampStr1Type());
            model.setStampStr2Type(stamp[0].getStampStr2Type());
            model.setStampStr3Type(stamp[0].getStampStr3Type());

            StampProcessManager manager = new StampProcessManager();
            manager.createActvMatterStampData(model);
        } catch (WorkflowException e) {
            throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9001", e);
        }
    }

    /**
     * 取得したスタンプデータのタイプを確認します。<br>
     * スタンプが取得できない場合、またはタイプが未設定の場合は例外となります。
     *
     * @param stamp 取得したスタンプ情報
     * @param defaultStamp デフォルトスタンプを利用する場合true
     * @return スタンプタイプ
     * @throws WorkflowPluginException
     */
    private String stampTypeCheck(StampConfigListModel[] stamp, boolean defaultStamp) throws WorkflowPluginException {
        // Code 9010 means no usable default stamp and 9009 means no usable stamp for the given ID.
        if (stamp == null || stamp.length == 0 || stamp[0] == null || stamp[0].getStampType() == null) {
            if (defaultStamp) {
                throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9010");
            } else {
                throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9009");
            }
        }

        String stampType = stamp[0].getStampType();
        // An empty type string is rejected with the same split of codes as above.
        if (stampType == null || stampType.length() == 0) {
            if (defaultStamp) {
                throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9010");
            } else {
                throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9009");
            }
        } else {
            return stampType;
        }
    }

    /**
     * 表示文字列取得
     *
     * @param parameter インスタンス通知用パラメータ
     * @param type スタンプ文字列タイプ
     * @param value スタンプ文字列
     * @return 取得文字列
     * @throws WorkflowPluginException
     */
    private String getStgampString(WorkflowActionProcessParameter parameter, String type, String value)
            throws WorkflowPluginException {
        // Nullチェック
        if (type == null || value == null) {
            // A missing type or value gives an empty string instead of an error, so unused slots
            // stay blank.
            return "";
        }

        // 無加工
        if ("0".equals(type)) {
            // Type "0" returns the configured text unchanged.
            return value;
        }

        try {
            // Type "1" treats the value as a date pattern and applies it to the process date after
            // WorkflowUtil.getDateFromStr parses it.
            if ("1".equals(type)) {
                // パターンによる日付書式
                DateTimeFormatter format = DateTimeFormatter.withPattern(value);
                return format.format(WorkflowUtil.getDateFromStr(parameter.getProcessDate()));
            } else if ("2".equals(type)) {
                // 和暦ロケールでの日付書式
                DateTimeFormatter format = DateTimeFormatter.withPattern(value, new Locale("ja", "JP", "JP"));
                // Type "2" uses the Java locale ja_JP_JP, which selects the Japanese imperial
                // calendar, so the pattern can show era-based years.
                return format.format(WorkflowUtil.getDateFromStr(parameter.getProcessDate()));
            } else {
                // Any other type code, such as "3", gives an empty string.
                return "";
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from building or applying the format is reported with
            // the same code as registration failures.
            throw new WorkflowPluginException("IMW.STAMP.PLG.ERR.9001", e);
        }
    }

    @Override
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
        // Null target locales give an empty map rather than an error.
        Map<String, String> localeMap = new HashMap<String, String>();
        if (workflowParam.getTargetLocales() == null) {
            return localeMap;
        }

        String displayName = null;
        for (String localeId : workflowParam.getTargetLocales()) {
            try {
                // Each locale ID is converted with LocaleUtil and looked up under the caption key;
                // an AccessSecurityException skips the lookup.
                displayName = MessageManager.getInstance().getMessage(LocaleUtil.toLocale(localeId), "IMW.STAMP.CAP.PLG.0001");
            } catch (AccessSecurityException e) {
                // 何もしない
            }
            localeMap.put(localeId, displayName);
        }

        return localeMap;
    }
}
