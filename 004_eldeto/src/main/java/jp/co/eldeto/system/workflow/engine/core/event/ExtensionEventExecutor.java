/*
 * Runs the plugin extensions that a workflow flow or node configures at each lifecycle point: node
 * action, node arrival, matter start and matter end, program route selection, and program or rule
 * condition counting. The lifecycle methods look up their plugin array by extension point key.
 * Each method that runs plugins builds one listener parameter object, fills the shared matter and
 * flow fields through mappingMatterInfo and mappingFlowInfo, then runs every plugin in array order
 * through a single listener context. A WorkflowException from a plugin stops the loop and is
 * rethrown as an EngineException. The group ID, locale ID and active matter are fixed at
 * construction and read by the active-matter methods. Arrival and matter end also fill
 * caller-owned mail and IM box replacement maps through the template send managers. The
 * temporary-save path has no active matter, so it resolves the flow, route and contents versions
 * from the master flow tables by flow ID and apply base date.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.model.TempSaveMatterModel;
import jp.co.eldeto.foundation.workflow.code.ConditionType;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.CooperationType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.VariableType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4CreateMasterFlow;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowDetailModel;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.action.CommonParams;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.ImBoxInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.MailInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.RuleInfo;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;
import jp.co.eldeto.system.workflow.listener.context.WorkflowActionProcessEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowArriveProcessEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowMatterEndProcessEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowMatterStartProcessEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowRouteSelectEventListenerContext;
import jp.co.eldeto.system.workflow.listener.context.WorkflowRuleConditionEventListenerContext;
import jp.co.eldeto.system.workflow.listener.param.WorkflowActionProcessParameter;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;
import jp.co.eldeto.system.workflow.listener.param.WorkflowMatterEndProcessParameter;
import jp.co.eldeto.system.workflow.listener.param.WorkflowProcessParameter;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRouteSelectParameter;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;
import jp.co.eldeto.system.workflow.rule.WorkflowRuleParameter;
import jp.co.eldeto.system.workflow.rule.core.RuleEngine;
import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.UnionCondition;
import jp.co.eldeto.system.workflow.util.WorkflowImBoxUtil;
import jp.co.eldeto.system.workflow.util.WorkflowMailUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 拡張イベント実行クラス.
 *
 */
public class ExtensionEventExecutor
{
    /**
     * Login group ID. It is copied into every parameter object by mappingMatterInfo and passed to
     * the template send managers, the master flow DAOs and each rule parameter.
     */
    private final String groupId;
    /**
     * Locale used to pick the node's mail and IM box info on arrival. It is also copied into every
     * parameter object by mappingMatterInfo.
     */
    private final String localeId;
    /**
     * Active matter that supplies the system matter ID, user data and matter data. The
     * temporary-save path and getActionProcessInfo do not read it.
     */
    private final ActiveMatter matter;

    /**
     * コンストラクタ.
     * @param groupId グループＩＤ {@link String}
     * @param localeId ロケールＩＤ {@link String}
     * @param matter 案件情報 {@link ActiveMatter}
     */
    public ExtensionEventExecutor(final String groupId,final String localeId,final ActiveMatter matter)
    {
        // The values are stored as given. Every later call reads these same three values, so one
        // executor serves a single group, locale and matter.
        this.groupId = groupId;
        this.localeId = localeId;
        this.matter = matter;
    }

    /**
     * アクションイベントを実行する.
     * @param flow フローオブジェクト {@link Flow}
     * @param node ノードオブジェクト {@link Node}
     * @param commonParams 共通パラメータ {@link CommonParams}
     * @param fParams フォワードパラメータ {@link ForwardParams}
     * @param userParam ユーザパラメータ {@link Map} &lt;{@link String},{@link Object}&gt;
     * @param actionEventType アクションイベントタイプ {@link ActionEventType}
     * @param tempSaveFlag 一時保存からの申請か否か
     * @param nextNodeIds 遷移先ノードID {@link String} の配列
     * @return 戻り値 {@link String}
     * @throws EngineException エンジンエラー
     */
    public String executeActionEvent(final Flow flow,final Node node,
            final CommonParams commonParams,final ForwardParams fParams,
            final Map<String,Object> userParam,final ActionEventType actionEventType,
            final boolean tempSaveFlag,String[] nextNodeIds)
        throws EngineException
    {
        // The node's extension map is keyed by extension point ID. If the map is null, or it has
        // no action-process key, no plugin runs and the caller gets null instead of a matter
        // number.
        Map<String,PluginInfo[]> extensionProcess = node.getExtensionProcess();
        if (extensionProcess == null)
        {
            return null;
        }
        PluginInfo[] infos = extensionProcess.get("jp.co.eldeto.workflow.plugin.event.node.action.process");
        if (infos == null)
        {
            return null;
        }

        // One parameter object is shared by all plugins in the loop below. Only setParameter
        // changes per plugin, so every field set here is seen identically by each plugin.
        WorkflowActionProcessParameter actionParams = new WorkflowActionProcessParameter();

        actionParams.setAuthUserCd(commonParams.getActOrgUserCode());
        actionParams.setExecUserCd(commonParams.getExecuteUserCode());
        // The act flag is passed to plugins as the string "1" when set and "0" otherwise.
        actionParams.setActFlag(commonParams.isActFlag()?"1":"0");
        actionParams.setProcessComment(commonParams.getComment());

        actionParams.setAuthCompanyCode(commonParams.getAuthCompanyCode());
        actionParams.setAuthOrgzCode(commonParams.getAuthOrganizationCode());
        actionParams.setAuthOrgzSetCode(commonParams.getAuthOrganizationSetCode());

        // A name given in commonParams takes precedence over the stored matter data. When both are
        // null the field is left unset. The matter number and priority below follow the same
        // fallback.
        if(commonParams.getMatterName() != null){
            actionParams.setMatterName(commonParams.getMatterName());
        }else if(matter.getMatterData() != null){
            actionParams.setMatterName(matter.getMatterData().getMatterName());
        }

        if(commonParams.getMatterNumber() != null){
            actionParams.setMatterNumber(commonParams.getMatterNumber());
        }else if(matter.getMatterData() != null){
            actionParams.setMatterNumber(matter.getMatterData().getMatterNumber());
        }

        // Priority is passed as a string. For example, a null priority in commonParams and a
        // stored priority of 3 give "3".
        if(commonParams.getPriorityLevel() !=null){
            actionParams.setPriorityLevel(commonParams.getPriorityLevel() .toString());
        }else if(matter.getMatterData() != null && matter.getMatterData().getPriorityLevel() != null){
            actionParams.setPriorityLevel(matter.getMatterData().getPriorityLevel() .toString());
        }

        // Two fixed status strings override the forward status. APPLYFROMUNAPPLY always gives
        // "applyfromunapply", and APPLY gives "applyfromtempsave" only when tempSaveFlag is true.
        // Every other case, including APPLY with tempSaveFlag false, uses
        // fParams.getCompleteStatus(), which must then be non-null.
        if(ActionEventType.APPLYFROMUNAPPLY.equals(actionEventType)){
            actionParams.setResultStatus("applyfromunapply");
        }else if(ActionEventType.APPLY.equals(actionEventType) && tempSaveFlag){
            actionParams.setResultStatus("applyfromtempsave");
        }else{
            actionParams.setResultStatus(fParams.getCompleteStatus().toString());
        }

        /** 共通処理 */
        mappingMatterInfo(actionParams,matter);
        // The current node and its transition targets are passed through unchanged. nextNodeIds
        // may be null.
        actionParams.setNodeId(node.getId());
        actionParams.setNextNodeIds(nextNodeIds);
        mappingFlowInfo(actionParams,flow);
        /** マルチプロセス用の情報を格納 */
        if(commonParams instanceof ProcessParams){
            ProcessParams pro = (ProcessParams) commonParams;
            actionParams.setLumpProcessFlag(
                    FlagStatus.Enable.toString().equals(pro.getLumpProcessFlag())
                    ?FlagStatus.Enable.toString():FlagStatus.Disable.toString());
            actionParams.setAutoProcessFlag(
                    FlagStatus.Enable.toString().equals(pro.getAutoProcessFlag())
                    ?FlagStatus.Enable.toString():FlagStatus.Disable.toString());
        }else{
            // Any other CommonParams type always reports both flags as Disable.
            actionParams.setLumpProcessFlag(
                    FlagStatus.Disable.toString());
            actionParams.setAutoProcessFlag(
                    FlagStatus.Disable.toString());
        }

        // コンテキストの作成
        WorkflowActionProcessEventListenerContext actionContext
            = new WorkflowActionProcessEventListenerContext();

        // 複数の拡張処理を実行
        String returnStr = null;
        // Plugins run in array order, and the last non-null matter number returned wins. For
        // example, returns of "A", null and "B" give "B", while all-null returns give null. The
        // first failing plugin stops the loop, so later plugins do not run.
        for (PluginInfo info : infos)
        {
            // パラメータをセット
            actionParams.setParameter(info.getParameter());
            // プラグイン作成
            PluginModel pluginModel = new PluginModel();
            pluginModel.setExtensionPointId(info.getExtensionPointId());
            pluginModel.setPluginId(info.getPluginId());
            pluginModel.setParameter(info.getParameter());
            // 拡張処理を実行
            try
            {
                // The same context instance is reused for every plugin in this call.
                String matterNumber = actionContext.execute(actionParams, userParam, pluginModel);
                if(matterNumber != null){
                    returnStr = matterNumber;
                }
            }
            catch (WorkflowException e)
            {
                throw new EngineException(e);
            }
        }
        return returnStr;
    }

    /**
     * ワークフロー共通のエンジンパラメータ用クラスに対し、フローの情報を設定する.
     * @param workflowParams エンジンパラメータ {@link WorkflowProcessParameter}
     * @param flow フローオブジェクト {@link Flow}
     */
    private void mappingFlowInfo(WorkflowProcessParameter workflowParams,Flow flow)
    {
        // Copies the flow version and the contents and route IDs and versions from the flow
        // object. It is called by every method that builds a parameter from an active matter.
        workflowParams.setFlowVersionId(flow.getVersion());
        workflowParams.setContentsId(flow.getContentsId());
        workflowParams.setContentsVersionId(flow.getContentsVersionId());
        workflowParams.setRouteId(flow.getRouteId());
        workflowParams.setRouteVersionId(flow.getRouteVersionId());
    }

    /**
     * ワークフロー共通のエンジンパラメータ用クラスに対し、案件の情報を設定する.
     * @param common エンジンパラメータ {@link WorkflowProcessParameter}
     * @param matter 案件情報 {@link ActiveMatter}
     * @throws EngineException エンジンエラー
     */
    private void mappingMatterInfo(
            WorkflowProcessParameter common,
            ActiveMatter matter)
    throws EngineException
    {
        // Fills the fields that every listener parameter shares. The user data ID is set only when
        // user data exists, and the apply base date and flow ID only when matter data exists;
        // otherwise those fields stay unset.
        common.setLoginGroupId(groupId);
        common.setLocaleId(localeId);
        common.setSystemMatterId(matter.getSystemMatterId());
        if(matter.getUserData() != null){
            common.setUserDataId(matter.getUserData().getUserDataId());
        }
        if(matter.getMatterData() != null){
            // The stored apply base date is formatted through WorkflowUtil. The process date below
            // is always the current time at the moment of the call.
            common.setApplyBaseDate(WorkflowUtil.getCurrentDateStr(matter.getMatterData().getApplyBaseDate()));
            common.setFlowId(matter.getMatterData().getFlowId());
        }
        common.setProcessDate(WorkflowUtil.getCurrentDateStr());
        try
        {
            // A failure to read the system locales is rethrown as EngineException, so callers of
            // every public method can receive it from this step.
            common.setTargetLocales(WorkflowUtil.getSystemLocalesId());
        }
        catch(WorkflowException e)
        {
            throw new EngineException(e);
        }
    }

    /**
     * 到着イベントを実行する.
     * @param resultMap 戻り値 メールマップ {@link Map} &lt;{@link Object},{@link String}&gt;
     * @param imBoxResultMap 戻り値 イムボックスマップ {@link Map} &lt;{@link Object},{@link String}&gt;
     * @param flow フローオブジェクト {@link Flow}
     * @param nodeId ノードID {@link String}
     * @param params 共通パラメータ {@link CommonParams}
     * @param fParmas フォワードパラメータ {@link ForwardParams}
     * @param actionStartId アクション開始ノードID {@link String}
     * @param actionEventType アクションイベントタイプ {@link ActionEventType}
     * @return 到着プロセスまたはメール、イムボックスが存在すればtrue、存在しなければfalse {@code boolean}
     * @throws EngineException エンジンエラー
     */
    public boolean executeArrivedEvent(
            final Map<Object,String> resultMap,
            final Map<Object,String> imBoxResultMap,
            final Flow flow,final String nodeId,
            final CommonParams params,
            final ForwardParams fParmas,final String actionStartId,
            final ActionEventType actionEventType)
        throws EngineException
    {
        // Confirm nodes use the confirm mail and IM box types, and all other nodes use the process
        // types. In both cases the infos are looked up for this executor's locale.
        final Node node = flow.getNode(nodeId);
        final Map<String,PluginInfo[]> extensionProcessInfos = node.getExtensionProcess();
        PluginInfo[] infos = null;

        MailInfo[] mInfos = null;
        ImBoxInfo[] imboxInfos = null;
        if(node.isConfirmNode())
        {
            mInfos = node.getMailInfo(localeId,MailType.mailTyp_Cnfm.toString());
            imboxInfos = node.getImBoxInfo(localeId,ImBoxType.imboxTyp_Cnfm.toString());
        }
        else
        {
            mInfos = node.getMailInfo(localeId,MailType.mailTyp_Proc.toString());
            imboxInfos = node.getImBoxInfo(localeId,ImBoxType.imboxTyp_Proc.toString());
        }

        // For a non-confirm node without arrival plugins, the method returns early without
        // building parameters or filling the maps. It returns true if any mail or IM box info
        // exists and false otherwise. For example, no extension map and two mail infos give true
        // with resultMap untouched.
        if(!node.isConfirmNode())
        {
            if (extensionProcessInfos == null)
            {
                // 到着時プロセスを実行しない場合でもメール・イムボックス送信は行う為、trueを返す
                return ((mInfos != null && mInfos.length != 0 )
                        || (imboxInfos != null && imboxInfos.length != 0 ))?true:false;
            }
            // Arrival plugins are read from the same node-level map under the arrive-process key.
            infos = extensionProcessInfos.get("jp.co.eldeto.workflow.plugin.event.node.arrive.process");
            if (infos == null)
            {
                return ((mInfos != null && mInfos.length != 0 )
                        || (imboxInfos != null && imboxInfos.length != 0 ))?true:false;
            }
        }
        else
        {
            if (extensionProcessInfos == null)
            {
                // For a confirm node it returns false only when there are neither plugins nor
                // notifications. With notifications but no plugins it falls through with infos
                // still null, so the maps are filled before returning true.
                if ((mInfos == null || mInfos.length == 0)
                        && (imboxInfos == null || imboxInfos.length == 0))
                {
                    return false;
                }
            }
            else
            {
                // Here infos may stay null while notifications exist, and the code then continues
                // to build the replacement maps.
                infos = extensionProcessInfos.get("jp.co.eldeto.workflow.plugin.event.node.arrive.process");
                if (infos == null && (mInfos == null || mInfos.length == 0)
                        && (imboxInfos == null || imboxInfos.length == 0))
                {
                    return false;
                }
            }
        }

        // From here the arrival parameter describes the arrived node, and actionStartId becomes
        // the "pre-node" whose results are reported.
        WorkflowArriveProcessParameter arriveParams = new WorkflowArriveProcessParameter();

        /** 共通処理 */
        mappingMatterInfo(arriveParams,matter);
        mappingFlowInfo(arriveParams,flow);
        arriveParams.setNodeId(nodeId);
        arriveParams.setPreNodeId(actionStartId);
        arriveParams.setPreNodeAuthUserCd(params.getActOrgUserCode());
        arriveParams.setPreNodeExecUserCd(params.getExecuteUserCode());
        arriveParams.setActFlag(params.isActFlag()?"1":"0");
        // The previous node's result comes from the forward status, which must be non-null on this
        // path.
        arriveParams.setPreNodeResultStatus(fParmas.getCompleteStatus().toString());
        arriveParams.setPreNodeProcessComment(params.getComment());
        arriveParams.setPreNodeAuthCompanyCode(params.getAuthCompanyCode());
        arriveParams.setPreNodeAuthOrgzCode(params.getAuthOrganizationCode());
        arriveParams.setPreNodeAuthOrgzSetCode(params.getAuthOrganizationSetCode());
        // The matter name, number and priority use the same commonParams-then-matter-data fallback
        // as the action event.
        if(params.getMatterName() != null){
            arriveParams.setMatterName(params.getMatterName());
        }else if(matter.getMatterData() != null){
            arriveParams.setMatterName(matter.getMatterData().getMatterName());
        }
        if(params.getMatterNumber() != null){
            arriveParams.setMatterNumber(params.getMatterNumber());
        }else if(matter.getMatterData() != null){
            arriveParams.setMatterNumber(matter.getMatterData().getMatterNumber());
        }
        if(params.getPriorityLevel() !=null){
            arriveParams.setPriorityLevel(params.getPriorityLevel() .toString());
        }else if(matter.getMatterData() != null && matter.getMatterData().getPriorityLevel() != null){
            arriveParams.setPriorityLevel(matter.getMatterData().getPriorityLevel() .toString());
        }
        // メールマップデータ取得
        final TemplateMailSendManager mSendManager = new TemplateMailSendManager(
                groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);
        // Both managers are keyed by group, locale, flow, system matter, arrived node and action
        // start node. They produce the replacement data the caller later uses to send
        // notifications.
        final TemplateImBoxSendManager imboxSendManager = new TemplateImBoxSendManager(
                groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);

        try
        {
            // There are four branches, chosen by node kind (confirm or process) and by whether
            // negotiation mail parameters are present. Each branch fills the ID lists and merges
            // replacement data for the matching types.
            if(node.isConfirmNode())
            {
                // negotiation を行っている場合のみメール・イムボックスIDに negotiation を設定
                if(fParmas.getNegoMailParams() != null)
                {
                    // 到着処理確認用に negotiation のIDを渡す
                    if(mInfos != null && mInfos.length > 0)
                    {
                        arriveParams.setMailIds(getMailIds(mInfos,"negotiation"));
                    }
                    else
                    {
                        // メールIdが1個もない場合にはnegotiationのみ設定
                        arriveParams.setMailIds(new String[]{"negotiation"});
                    }
                    if(imboxInfos != null && imboxInfos.length > 0)
                    {
                        arriveParams.setImBoxIds(getImBoxIds(imboxInfos,"negotiation"));
                    }
                    else
                    {
                        arriveParams.setImBoxIds(new String[]{"negotiation"});
                    }
                    // メール送信処理用のIDを取得
                    resultMap.putAll(
                            mSendManager.getMailReplaceMapData(fParmas,actionEventType,
                        MailType.mailTyp_Cnfm,MailType.mailTyp_Nego));
                    imBoxResultMap.putAll(imboxSendManager.getImBoxReplaceMapData(fParmas,actionEventType,
                        ImBoxType.imboxTyp_Cnfm,ImBoxType.imboxTyp_Nego));
                }
                else
                {
                    // Without negotiation the IDs are set only when infos exist; otherwise the
                    // field stays unset. The replacement data is still requested either way.
                    if(mInfos != null && mInfos.length > 0)
                    {
                        arriveParams.setMailIds(getMailIds(mInfos));
                    }
                    resultMap.putAll(mSendManager.getMailReplaceMapData(fParmas,actionEventType,MailType.mailTyp_Cnfm));

                    if(imboxInfos != null && imboxInfos.length > 0)
                    {
                        arriveParams.setImBoxIds(getImBoxIds(imboxInfos));
                    }
                    imBoxResultMap.putAll(imboxSendManager.getImBoxReplaceMapData(fParmas,
                        actionEventType, ImBoxType.imboxTyp_Cnfm));
                }
            }
            else
            {
                // negotiation を行っている場合のみメール・イムボックスIDに negotiation を設定
                if(fParmas.getNegoMailParams() != null)
                {
                    // 到着処理確認用に negotiation のIDを渡す
                    if(mInfos != null && mInfos.length > 0)
                    {
                        // The process-node branch follows the same rules as the confirm branch,
                        // using the process and negotiation types.
                        arriveParams.setMailIds(getMailIds(mInfos,"negotiation"));
                    }
                    else
                    {
                        // メールIdが1個もない場合にはnegotiationのみ設定
                        arriveParams.setMailIds(new String[]{"negotiation"});
                    }

                    // メール送信処理用のIDを取得
                    resultMap.putAll(mSendManager.getMailReplaceMapData(fParmas,actionEventType,
                        MailType.mailTyp_Proc,MailType.mailTyp_Nego));

                    if(imboxInfos != null && imboxInfos.length > 0)
                    {
                        arriveParams.setImBoxIds(getImBoxIds(imboxInfos,"negotiation"));
                    }
                    else
                    {
                        arriveParams.setImBoxIds(new String[]{"negotiation"});
                    }
                    imBoxResultMap.putAll(imboxSendManager.getImBoxReplaceMapData(fParmas,actionEventType,
                        ImBoxType.imboxTyp_Proc,ImBoxType.imboxTyp_Nego));
                }
                else
                {
                    if(mInfos != null && mInfos.length > 0)
                    {
                        arriveParams.setMailIds(getMailIds(mInfos));
                    }
                    resultMap.putAll(mSendManager.getMailReplaceMapData(fParmas,actionEventType,MailType.mailTyp_Proc));
                    if(imboxInfos != null && imboxInfos.length > 0)
                    {
                        arriveParams.setImBoxIds(getImBoxIds(imboxInfos));
                    }
                    imBoxResultMap.putAll(imboxSendManager.getImBoxReplaceMapData(fParmas,
                        actionEventType, ImBoxType.imboxTyp_Proc));
                }
            }
            // Plugins receive the filtered valid-ID view of the whole caller map, including any
            // entries the caller put in before this call.
            arriveParams.setMailReplaceMap(WorkflowMailUtil.getValidReplaceIdMap(resultMap));
            arriveParams.setImBoxReplaceMap(WorkflowImBoxUtil.getValidReplaceIdMap(imBoxResultMap));
        }
        catch(WorkflowException e)
        {
            // A failure from the send managers or the utility filters is rethrown as a
            // WorkflowDAOException.
            throw new WorkflowDAOException(e);
        }


        // This is reached only by a confirm node with notifications but no arrival plugins. The
        // maps are filled and true is returned.
        if(infos == null)
        {
            return true;
        }
        // コンテキストの作成
        WorkflowArriveProcessEventListenerContext arrivedContext
            = new WorkflowArriveProcessEventListenerContext();

        // 複数の拡張処理を実行
        boolean resultFlag = true;
        // Results are combined with AND. Because &= always evaluates its right side, every plugin
        // runs even after one returns false. For example, true, false, true gives false with all
        // three executed.
        for (PluginInfo info : infos)
        {
            // パラメータをセット
            arriveParams.setParameter(info.getParameter());
            // プラグイン作成
            PluginModel pluginModel = new PluginModel();
            pluginModel.setExtensionPointId(info.getExtensionPointId());
            pluginModel.setPluginId(info.getPluginId());
            pluginModel.setParameter(info.getParameter());
            // 拡張処理を実行
            try
            {
                resultFlag &= arrivedContext.execute(arriveParams, pluginModel);
            }
            catch (WorkflowException e)
            {
                throw new EngineException(e);
            }
        }
        return resultFlag;

    }

    /**
     * 案件終了拡張を実行する.
     * @param resultMap 戻り値 メールマップ {@link Map} &lt;{@link Object},{@link String}&gt;
     * @param imboxResultMap 戻り値 イムボックスマップ {@link Map} &lt;{@link Object},{@link String}&gt;
     * @param flow フローオブジェクト {@link Flow}
     * @param nodeId ノードID {@link String}
     * @param params フォワードパラメータ {@link ForwardParams}
     * @param actionStartId アクション開始ノードID {@link String}
     * @param actionEventType アクションイベントタイプ {@link ActionEventType}
     * @param sendMailFalg メール送信フラグ true：メール送信を行う false：メール送信を行わない
     * @return プロセスまたはメール、イムボックスが存在すれば true、 存在しなければ false {@code boolean}
     * @throws EngineException エンジンエラー
     */
    public boolean executeMatterEndExtension(
            final Map<Object,String> resultMap,
            final Map<Object,String> imboxResultMap,
            final Flow flow,final String nodeId,
            final ForwardParams params,
            final String actionStartId,
            final ActionEventType actionEventType,
            final boolean sendMailFalg)
    throws EngineException
    {
        // The context is created before the checks and is used only when matter-end plugins exist.
        WorkflowMatterEndProcessEventListenerContext matterEnd
            = new WorkflowMatterEndProcessEventListenerContext();

        // Matter end reads the flow-level extension map and the result-type mail and IM box infos.
        // These lookups take no locale, unlike the node arrival lookups.
        Map<String,PluginInfo[]> extensionProcessInfos = flow.getExtensionProcess();
        MailInfo[] mInfos = flow.getMailInfo(MailType.mailTyp_Result.toString());
        ImBoxInfo[] imboxInfos = flow.getImBoxInfo(ImBoxType.imboxTyp_Result.toString());

        // Without an extension map, both maps are filled with result-type data and true is
        // returned only when sendMailFalg is set and some notification info exists. In every other
        // case nothing is filled and false is returned.
        if (extensionProcessInfos == null)
        {
            if(sendMailFalg && ((mInfos != null && mInfos.length != 0 )
                        || (imboxInfos != null && imboxInfos.length != 0 )))
            {
                try
                {
                    final TemplateMailSendManager mSendManager = new TemplateMailSendManager(
                            groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);
                    resultMap.putAll(mSendManager.getMailReplaceMapData(params, actionEventType, MailType.mailTyp_Result));
                    final TemplateImBoxSendManager imboxSendManager = new TemplateImBoxSendManager(
                            groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);
                    imboxResultMap.putAll(imboxSendManager.getImBoxReplaceMapData(params, actionEventType,
                            ImBoxType.imboxTyp_Result));
                    return true;
                }
                catch(WorkflowException e)
                {
                    throw new EngineException(e);
                }
            }
            return false;
        }
        else
        {
            // A map without the matter-end key is handled the same way as a missing map.
            PluginInfo[] infos = extensionProcessInfos.get("jp.co.eldeto.workflow.plugin.event.matter.end.process");
            if(infos == null)
            {
                if(sendMailFalg && ((mInfos != null && mInfos.length != 0 ) || (imboxInfos != null && imboxInfos.length != 0 )))
                {
                    try
                    {
                        final TemplateMailSendManager mSendManager = new TemplateMailSendManager(
                                groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);
                        resultMap.putAll(mSendManager.getMailReplaceMapData(params, actionEventType, MailType.mailTyp_Result));
                        final TemplateImBoxSendManager imboxSendManager = new TemplateImBoxSendManager(
                                groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);
                        imboxResultMap.putAll(imboxSendManager.getImBoxReplaceMapData(params, actionEventType,
                                ImBoxType.imboxTyp_Result));
                        return true;
                    }
                    catch(WorkflowException e)
                    {
                        throw new EngineException(e);
                    }
                }
                return false;
            }

            // プラグインにマッピングする
            WorkflowMatterEndProcessParameter endProcess = new WorkflowMatterEndProcessParameter();

            /** 共通項目 */
            mappingMatterInfo(endProcess,matter);
            mappingFlowInfo(endProcess,flow);

            /** 案件終了時の追加情報を格納 */
            endProcess.setLastProcessNodeId(actionStartId);
            // The last-process fields come from the forward parameters. This uses the authorised
            // user code, whereas the action and arrival events use commonParams' acting user.
            endProcess.setLastAuthUserCd(params.getAuthUserCode());
            endProcess.setLastExecUserCd(params.getExecuteUserCode());
            endProcess.setActFlag(params.isActFlag()?"1":"0");
            // The forward complete status must be non-null here.
            endProcess.setLastResultStatus(params.getCompleteStatus().toString());
            // メールマップデータを取得
            final TemplateMailSendManager mSendManager = new TemplateMailSendManager(
                    groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);
            final TemplateImBoxSendManager imboxSendManager = new TemplateImBoxSendManager(
                    groupId,localeId,flow,matter.getSystemMatterId(),nodeId,actionStartId);

            try {
                if(mInfos != null && mInfos.length > 0)
                {
                    // Mail IDs are set only when result-type infos exist; otherwise the field
                    // stays unset.
                    endProcess.setMailIds(getMailIds(mInfos));
                }

                resultMap.putAll(
                        mSendManager.getMailReplaceMapData(params,actionEventType,MailType.mailTyp_Result));
                // The filter runs after putAll, so the plugin sees the caller's earlier entries
                // together with the new result-type data.
                endProcess.setMailReplaceMap(WorkflowMailUtil.getValidReplaceIdMap(resultMap));

                if(imboxInfos != null && imboxInfos.length > 0)
                {
                    endProcess.setImBoxIds(getImBoxIds(imboxInfos));
                }

                imboxResultMap.putAll(
                        imboxSendManager.getImBoxReplaceMapData(params,actionEventType,ImBoxType.imboxTyp_Result));
                endProcess.setImBoxReplaceMap(WorkflowImBoxUtil.getValidReplaceIdMap(imboxResultMap));
            } catch (WorkflowException e) {
                throw new EngineException(e);
            }

            // 複数の拡張処理を実行
            boolean resultFlag = true;
            // Results are combined with AND as in the arrival event. Every plugin runs, and any
            // false return makes the overall result false.
            for (PluginInfo info : infos)
            {
                // パラメータをセット
                endProcess.setParameter(info.getParameter());
                // プラグイン作成
                PluginModel pluginModel = new PluginModel();
                pluginModel.setExtensionPointId(info.getExtensionPointId());
                pluginModel.setPluginId(info.getPluginId());
                pluginModel.setParameter(info.getParameter());
                // 拡張処理を実行
                try
                {
                    resultFlag &= matterEnd.execute(endProcess, pluginModel);
                }
                catch (WorkflowException e)
                {
                    throw new EngineException(e);
                }
            }
            return resultFlag;
        }
    }

    /**
     * 案件開始拡張を実行する.
     * @param flow フローオブジェクト {@link Flow}
     * @param params 申請パラメータ {@link ApplyParams}
     * @throws EngineException エンジンエラー
     */
    public void executeMatterStartExtension(
            final Flow flow,
            final ApplyParams params)
        throws EngineException
    {
        // The method returns nothing; plugins run only for their side effects, and a null map or
        // missing start key does nothing.
        Map<String,PluginInfo[]> extensionProcessInfos = flow.getExtensionProcess();
        if (extensionProcessInfos == null)
        {
            return;
        }
        PluginInfo[] infos = extensionProcessInfos.get("jp.co.eldeto.workflow.plugin.event.matter.start.process");
        if(infos == null)
        {
            return;
        }

        // プラグインにマッピングする
        WorkflowProcessParameter startProcess = new WorkflowProcessParameter();

        /** 共通項目 */
        mappingMatterInfo(startProcess,matter);
        mappingFlowInfo(startProcess,flow);
        // The apply base date, flow ID and user data ID are overwritten from ApplyParams and the
        // flow, replacing whatever mappingMatterInfo took from the matter.
        startProcess.setApplyBaseDate(WorkflowUtil.getCurrentDateStr(params.getApplyBaseDate()));
        startProcess.setFlowId(flow.getId());
        startProcess.setUserDataId(params.getUserDataId());

        // コンテキストの作成
        WorkflowMatterStartProcessEventListenerContext matterStart
            = new WorkflowMatterStartProcessEventListenerContext();

        // 複数の拡張処理を実行
        for (PluginInfo info : infos)
        {
            // パラメータをセット
            startProcess.setParameter(info.getParameter());
            // プラグイン作成
            PluginModel pluginModel = new PluginModel();
            pluginModel.setExtensionPointId(info.getExtensionPointId());
            pluginModel.setPluginId(info.getPluginId());
            pluginModel.setParameter(info.getParameter());
            // 拡張処理を実行
            try
            {
                // Any value returned by the plugin is not used.
                matterStart.execute(startProcess, pluginModel);
            }
            catch (WorkflowException e)
            {
                throw new EngineException(e);
            }
        }
    }

    /**
     * プログラム式条件の遷移先ノードを取得する.
     * @param flow フローオブジェクト {@link Flow}
     * @param targetNodeId 対象ノードID {@link String}
     * @param infos ノード遷移時の拡張処理情報 {@link PluginInfo} の配列
     * @param nextNodeIds 遷移先ノードID {@link String} の配列
     * @return 遷移先ノードIDの配列 {@link String} の配列
     * @throws EngineException エンジンエラー
     */
    public String[] executeProgramConditionSelect(
            final Flow flow,final String targetNodeId,
            final PluginInfo[] infos,final String[] nextNodeIds)
    throws EngineException
    {
        // Collects the union of every plugin's chosen nodes, in first-seen order.
        final List<String> rtnList = new ArrayList<String>();
        final WorkflowRouteSelectEventListenerContext context = new WorkflowRouteSelectEventListenerContext();
        final WorkflowRouteSelectParameter selectParam = new WorkflowRouteSelectParameter();

        /** 共通項目 */
        mappingMatterInfo(selectParam,matter);
        mappingFlowInfo(selectParam,flow);
        selectParam.setNodeId(targetNodeId);

        // infos is iterated without a null check, so callers must pass a non-null array.
        for(final PluginInfo info : infos){
            // パラメータをセット
            selectParam.setParameter(info.getParameter());
            // プラグイン作成
            final PluginModel pluginModel = new PluginModel();
            pluginModel.setExtensionPointId(info.getExtensionPointId());
            pluginModel.setPluginId(info.getPluginId());
            pluginModel.setParameter(info.getParameter());
            // 拡張処理を実行
            try {
                // If any plugin returns null, the whole method returns null at once, dropping
                // earlier picks and skipping later plugins. Otherwise ["n2","n3"] followed by
                // ["n3","n4"] gives ["n2","n3","n4"].
                final String[] forwards = context.execute(selectParam, nextNodeIds,pluginModel);
                if(forwards == null){
                    return null;
                }
                for(final String forward:forwards){
                    if(!rtnList.contains(forward)){
                        rtnList.add(forward);
                    }
                }
            } catch (final WorkflowException e) {
                throw new EngineException(e);
            }
        }

        // An empty infos array gives an empty result array, not null.
        return rtnList.toArray(new String[0]);
    }

    /**
     * プログラム式条件のうち、条件を満たしたものの数を取得する.
     * @param flow フローオブジェクト {@link Flow}
     * @param targetNodeId 対象ノードID {@link String}
     * @param infos ノード遷移時の拡張処理情報 {@link PluginInfo} の配列
     * @return 条件を満たしたプログラム式条件の数 {@code int}
     * @throws EngineException エンジンエラー
     */
    public int executeProgramConditionCount(
            final Flow flow,final String targetNodeId,
            final PluginInfo[] infos)
    throws EngineException
    {
        // A null array counts as zero satisfied conditions.
        if(infos == null)
        {
            return 0;
        }
        int result = 0;
        final WorkflowRuleConditionEventListenerContext context = new WorkflowRuleConditionEventListenerContext();
        final WorkflowRuleConditionParameter ruleParam = new WorkflowRuleConditionParameter();

        /** 共通項目 */
        mappingMatterInfo(ruleParam,matter);
        mappingFlowInfo(ruleParam,flow);
        ruleParam.setNodeId(targetNodeId);

        for(final PluginInfo info : infos){
            // パラメータをセット
            ruleParam.setParameter(info.getParameter());
            // プラグイン作成
            final PluginModel pluginModel = new PluginModel();
            pluginModel.setExtensionPointId(info.getExtensionPointId());
            pluginModel.setPluginId(info.getPluginId());
            pluginModel.setParameter(info.getParameter());
            // 拡張処理を実行
            try {
                // Counts the plugins whose condition holds. For example, returns of true, false
                // and true give 2. The first exception stops the count.
                result += context.execute(ruleParam,pluginModel)?1:0;
            } catch (final WorkflowException e) {
                throw new EngineException(e);
            }
        }
        return result;
    }
    /**
     * ルール・個別条件を評価し、条件を満たしたルールの数をカウントする.
     * @param ruleInfos ルール情報 {@link RuleInfo} の配列
     * @return 条件を満たしたルールの数 {@code int}
     * @throws EngineException エンジンエラー
     */
    public int executeRuleConditionCount(
            final RuleInfo[] ruleInfos)
    throws EngineException
    {
        // A null array counts as zero satisfied rules.
        if(ruleInfos == null){
            return 0;
        }
        int result = 0;
        for(final RuleInfo pluginData : ruleInfos){
            // Each rule gets a fresh engine. AND or OR is added as its union condition, and any
            // other union value adds none.
            final RuleEngine ruleEngine = new RuleEngine();
            switch(pluginData.getUnionCondition()){
            case uCond_AND:
                ruleEngine.addUnionCondition(UnionCondition.AND);
                break;
            case uCond_OR:
                ruleEngine.addUnionCondition(UnionCondition.OR);
                break;
            default:
                break;
            }
            // The user data ID is read from the active matter's data for each rule and passed into
            // every detail parameter.
            final String userDataId = matter.getMatterData().getUserDataId();
            for(final RuleInfo.RuleDetailInfo detail:pluginData.getDetailInfo()){
                // Each detail becomes one rule parameter holding the variable, the condition
                // type's enum name, the compared value and the value type.
                final String key = detail.getCompareVariable();
                final ConditionType compareRuleId = detail.getCompareRuleId();
                final String value = detail.getConditionValue();
                final VariableType valueType = detail.getConditionValueClassify();
                ruleEngine.addParameter(
                        new WorkflowRuleParameter(groupId, userDataId, key, compareRuleId.name(), value, valueType));
            }
            try {
                // A rule counts once if its engine returns true. A RuleException is rethrown with
                // a fixed message code.
                result += ruleEngine.execute()?1:0;
            } catch (final RuleException e) {
                throw new EngineException("IMW.SRV.ERR.0620",e);
            }
        }
        return result;
    }

    /**
     * メールテンプレートから設定されたメールＩＤ一覧を取得する.<br>
     * 重複は排除される
     * @param infos メール情報 {@link MailInfo} の配列
     * @param mailIds 追加するメールＩＤ {@link String} の配列
     * @return メールＩＤ {@link String} の配列
     */
    private String[] getMailIds(final MailInfo[] infos,final String... mailIds)
    {
        // Info IDs are added in order without duplicates, then any extra IDs not already present
        // are appended. For example, infos m1, m1 and m2 plus "negotiation" give [m1, m2,
        // negotiation]. Calling with no extras passes an empty array, so only an explicit null
        // needs the guard.
        final List<String> result = new ArrayList<String>();
        for(final MailInfo info : infos){
            if(!result.contains(info.getId())){
                result.add(info.getId());
            }
        }
        if(mailIds!=null && mailIds.length > 0){
            for(final String mailId : mailIds){
                if(!result.contains(mailId)){
                    result.add(mailId);
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * イムボックステンプレートから設定されたイムボックスＩＤ一覧を取得する.<br>
     * 重複は排除される
     * @param infos イムボックス情報 {@link ImBoxInfo} の配列
     * @param imboxIds 追加するイムボックスＩＤ {@link String} の配列
     * @return イムボックスＩＤ {@link String} の配列
     */
    private String[] getImBoxIds(final ImBoxInfo[] infos,final String... imboxIds)
    {
        // Uses the same de-duplication and append order as getMailIds, applied to IM box IDs.
        final List<String> result = new ArrayList<String>();
        for(final ImBoxInfo info : infos){
            if(!result.contains(info.getId())){
                result.add(info.getId());
            }
        }
        if(imboxIds!=null && imboxIds.length > 0){
            for(final String imboxId : imboxIds){
                if(!result.contains(imboxId)){
                    result.add(imboxId);
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * アクションイベント（アクションロジック実行処理・一時保存用アクションロジック）を実行する.
     * @param tempSaveMatter 一時保存案件情報 {@link TempSaveMatterModel}
     * @param userParam ユーザパラメータ {@link Map} &lt;{@link String},{@link Object}&gt;
     * @param status 処理結果ステータス {@link String}
     * @throws WorkflowException ワークフロー管理例外
     */
    public void executeActionLogic4TempSave(final TempSaveMatterModel tempSaveMatter,final Map<String,Object> userParam,
            final String status) throws WorkflowException {
        // There is no active matter here, so the action plugins are resolved from the master flow
        // tables by flow, node and parsed apply base date. A null map or a missing action key runs
        // nothing.
        final Map<String,PluginInfo[]> processMap = getActionProcessInfo(
                tempSaveMatter.getFlowId(), tempSaveMatter.getNodeId(),
                WorkflowUtil.getDateFromStr(tempSaveMatter.getApplyBaseDate()));
        if(processMap == null){
            return;
        }
        final PluginInfo[] infos = processMap.get("jp.co.eldeto.workflow.plugin.event.node.action.process");
        if(infos == null){
            return;
        }

        final WorkflowActionProcessParameter actionParams = new WorkflowActionProcessParameter();

        final Date applyBaseDate = WorkflowUtil.getDateFromStr(tempSaveMatter.getApplyBaseDate());

        final SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(this.groupId);

        // Route and contents versions are looked up for the same base date, and they are set only
        // when the flow detail is found; otherwise those fields stay unset.
        final MasterFlowDetailModel baseData = dao.getFlowDatailInfo(tempSaveMatter.getFlowId(),applyBaseDate);
        if(baseData != null){
            final String routeId = baseData.getRouteId();
            final String contentsId = baseData.getContentsId();
            final String routeVersionId = dao.getRouteVersionId(routeId, applyBaseDate);
            final String contentsVersionId = dao.getContentVersionId(contentsId, applyBaseDate);
            actionParams.setRouteId(routeId);
            actionParams.setRouteVersionId(routeVersionId);
            actionParams.setContentsId(contentsId);
            actionParams.setContentsVersionId(contentsVersionId);
        }
        actionParams.setLoginGroupId(this.groupId);
        actionParams.setLocaleId(this.localeId);
        actionParams.setSystemMatterId(null); // 一時保存用のパラメータに設定するべき値はNull
        // The matter fields come entirely from the saved record rather than the executor's matter.
        actionParams.setUserDataId(tempSaveMatter.getUserDataId());
        actionParams.setMatterName(tempSaveMatter.getMatterName());
        actionParams.setProcessComment(tempSaveMatter.getProcessComment());
        actionParams.setApplyBaseDate(tempSaveMatter.getApplyBaseDate());
        actionParams.setFlowId(tempSaveMatter.getFlowId());
        actionParams.setFlowVersionId(tempSaveMatter.getFlowVersionId());
        actionParams.setProcessDate(WorkflowUtil.getCurrentDateStr()); // ここは現在日時固定
        actionParams.setTargetLocales(WorkflowUtil.getSystemLocalesId()); // ここはシステムのロケール固定

        actionParams.setNodeId(tempSaveMatter.getNodeId());
        actionParams.setAuthUserCd(tempSaveMatter.getAuthUserCode());
        // The executing user is the user who saved the record, and the act flag is copied as the
        // stored string.
        actionParams.setExecUserCd(tempSaveMatter.getSaveUserCode());
        actionParams.setActFlag(tempSaveMatter.getActFlag());
        actionParams.setResultStatus(status); // 一時保存用のステータスを設定する

        // Lump and auto process flags are always Disable for temporary-save action logic.
        actionParams.setLumpProcessFlag(
                        FlagStatus.Disable.toString());
        actionParams.setAutoProcessFlag(
                        FlagStatus.Disable.toString());

        // コンテキストの作成
        final WorkflowActionProcessEventListenerContext actionContext = new WorkflowActionProcessEventListenerContext();

        // 複数の拡張処理を実行
        for (final PluginInfo info : infos)
        {
            // パラメータをセット
            actionParams.setParameter(info.getParameter());
            // プラグイン作成
            final PluginModel pluginModel = new PluginModel();
            pluginModel.setExtensionPointId(info.getExtensionPointId());
            pluginModel.setPluginId(info.getPluginId());
            pluginModel.setParameter(info.getParameter());
            // 拡張処理を実行
            try
            {
                actionContext.execute(actionParams,userParam,pluginModel);
            }
            catch (final WorkflowException e)
            {
                throw new EngineException(e);
            }
        }
    }

    /**
     * 指定ノードのアクション処理の拡張処理情報を取得する.
     * @param flowId フローID {@link String}
     * @param nodeId ノードID {@link String}
     * @param baseDate 基準日 {@link Date}
     * @return 拡張処理情報 {@link Map} &lt;{@link String},{@link PluginInfo} の配列&gt;
     * @throws WorkflowException ワークフロー管理例外
     */
    private Map<String,PluginInfo[]> getActionProcessInfo(final String flowId,final String nodeId,final Date baseDate)
    throws WorkflowException{
        // Resolves the flow detail for the base date, and throws if it is missing. It then throws
        // if either the route or the contents version cannot be found for that date.
        final SelectDao4CreateMasterFlow flowDao = new SelectDao4CreateMasterFlow(this.groupId);

        final MasterFlowDetailModel baseData = flowDao.getFlowDatailInfo(flowId,baseDate);
        if(baseData == null)
        {
            throw new WorkflowException("IMW.SRV.ERR.0809");
        }

        final String routeId = baseData.getRouteId();
        final String contentsId = baseData.getContentsId();
        final String routeVersionId = flowDao.getRouteVersionId(routeId, baseDate);
        final String contentsVersionId = flowDao.getContentVersionId(contentsId, baseDate);
        if(contentsVersionId == null || routeVersionId == null)
        {
            throw new WorkflowException("IMW.SRV.ERR.0810");
        }

        final SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(this.groupId);

        // Reads the action-process cooperation IDs configured on this node under the
        // contents-plugin classification for the resolved versions.
        String[] actionCooperationId = dao.getNodeCooperationId(baseData.getFlowId(),nodeId,baseData.getFlowVersionId(),
                contentsVersionId,routeVersionId,
                CooperationClassify.coopClass_ContentsPluginId.toString(),
                CooperationType.coopTyp_ActionProcess.toString());
        // Configured IDs select specific plugin infos, and a single "#NOTHING#" entry means no
        // action plugins, so null is returned. With no configuration, the contents' default infos
        // for apply-type nodes at the action-process key are used instead.
        if(actionCooperationId != null){
            if(actionCooperationId.length == 1
                    && "#NOTHING#".equals(actionCooperationId[0])){
                return null;
            }
            return dao.getExeProcInfo(contentsId,contentsVersionId, actionCooperationId);
        }else{
            return dao.getNodeDefaultExeProcInfo(baseData.getContentsId(),contentsVersionId, "jp.co.eldeto.workflow.plugin.event.node.action.process",NodeType.nodeTyp_Apply);
        }
    }
}
