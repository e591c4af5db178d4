/*
 * Drafts and applies workflow matters, finds the organizations an applicant may apply under, and
 * builds the model describing which later route nodes the applicant may configure before applying.
 * draft and apply each build a master flow for the flow ID at the apply base date, swap in
 * template nodes, fill an ApplyParams, run an ActionManager created for that flow, and return the
 * matter's system matter ID, matter number and user data ID. getAuthUserOrgz reads the route XML
 * to find the apply node, runs that node's authority plugins for one user, and keeps only
 * organizations allowed by the flow's default organizations. getConfigSetToApply joins flow
 * detail, node cooperation data and route node data into a NodeConfigSetToApplyModel, using
 * private helpers that scan node attributes by attribute type. On a caught WorkflowException the
 * public paths wrap it in a WorkflowApiException with a fixed error code, pass it to
 * WorkflowExceptionDispatcher and return null.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.application.model.ApplyResultModel;
import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigBranchStartNodeToApplyModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigConfirmNodeToApplyModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigDynamicNodeToApplyModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigHorizontalNodeToApplyModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigVerticalNodeToApplyModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeConfigSetToApplyModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.OrgzSetModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ApplyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.DraftParam;
import jp.co.eldeto.foundation.workflow.code.AttachmentFileConfig;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.PriorityLevel;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.OrgzDataModel;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4CreateMasterFlow;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowDetailModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.FlowXmlParser;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManager;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManagerFactory;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.action.NegoMailParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.DefaultOrgzInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * IM-Workflow 申請プロセスを扱う処理を提供する
 */
public class ApplyManager extends AbstractBase {

    /**
     * String form of the enabled flag, compared against flow detail flags and node attribute
     * values and also returned by the flag helpers below.
     */
    private static final String ENABLE_STR = FlagStatus.Enable.toString();

    /**
     * String form of the disabled flag, returned by the flag helpers when an attribute turns a
     * feature off or no matching attribute exists.
     */
    private static final String DISABLE_STR = FlagStatus.Disable.toString();

    /**
     * Node type string that marks the apply node; both getConfigSetToApply passes use it to pick
     * the apply node out of the route nodes.
     */
    private static final String NODETYP_APPLY_STR = NodeType.nodeTyp_Apply.toString();

    /**
     * Node type strings from here to the branch start type choose which config list a settable
     * node is added to in getConfigSetToApply.
     */
    private static final String NODETYP_DYNAMIC_STR = NodeType.nodeTyp_Dynamic.toString();

    private static final String NODETYP_CONFIRM_STR = NodeType.nodeTyp_Confirm.toString();

    private static final String NODETYP_HORIZONTAL_STR = NodeType.nodeTyp_Horizontal.toString();

    private static final String NODETYP_VERTICAL_STR = NodeType.nodeTyp_Vertical.toString();

    private static final String NODETYP_BRANCH_START_STR = NodeType.nodeTyp_Branch_Start.toString();

    /**
     * Attribute types that make a node settable by the applicant; isSetNode accepts them only when
     * the attribute value equals the apply node ID.
     */
    private static final String ATTRTYP_EXECUSERSETNODE_STR = AttributeType.attrTyp_execUserSetNode.toString();

    private static final String ATTRTYP_CNFMUSERSETNODE_STR = AttributeType.attrTyp_cnfmUserSetNode.toString();

    /**
     * Attribute type whose value, when equal to the disabled flag, makes getDynamicNodeDeleteFlag
     * return the disabled flag.
     */
    private static final String ATTRTYP_DYNAMICNODEDELETEDISABLE_STR = AttributeType.attrTyp_dynamicNodeDeleteDisable.toString();

    /**
     * Min and max dispatch attribute types; getExpandMinMaxMap also uses them as the keys of the
     * map it returns.
     */
    private static final String ATTRTYP_DISPATCHNODEMIN_STR = AttributeType.attrTyp_dispatchNodeMin.toString();

    private static final String ATTRTYP_DISPATCHNODEMAX_STR = AttributeType.attrTyp_dispatchNodeMax.toString();

    /**
     * Attribute type holding a branch start node's condition setting; isChoiceOnRuntime pairs it
     * with the choice-on-runtime value.
     */
    private static final String ATTRTYP_BRANCHCONDITION_STR = AttributeType.attrTyp_branchCondition.toString();

    /**
     * Attribute type that, together with the apply process key, carries the display name of the
     * apply process.
     */
    private static final String ATTRTYP_PROCTYPNAME_STR = AttributeType.attrTyp_procTypName.toString();

    /**
     * Attribute type whose values are collected, one entry per attribute, into the
     * plugin-parameter-disable array of each config node.
     */
    private static final String ATTRTYP_PLUGINPARAMETERDISABLE_STR = AttributeType.attrTyp_pluginParameterDisable.toString();

    /**
     * Attribute type whose value holds a company code and an organization set code joined by the
     * separator below.
     */
    private static final String ATTRTYP_DEFAULTORGZDISABLE_STR = AttributeType.attrTyp_defaultOrgzDisable.toString();

    /**
     * Branch condition value meaning the branch is chosen at run time; only branch start nodes
     * with it are offered to the applicant.
     */
    private static final String BRANCHUNIONCONDSET_CHOICEONRUNTIME_STR = BranchUnionConditionSetting.branchUnionCondSet_ChoiceOnRuntime.toString();

    /**
     * Singular and plural settable-branch attribute types; both make a node a config target, but
     * only the plural one enables multiple branch selection.
     */
    private static final String ATTRTYP_BRANCHSETTABLENODESINGULAR_STR = AttributeType.attrTyp_branchSettableNodeSingular.toString();

    private static final String ATTRTYP_BRANCHSETTABLENODEPLURAL_STR = AttributeType.attrTyp_branchSettableNodePlural.toString();

    /**
     * Regex for the literal caret that joins a parent node ID and a template node ID, e.g. "P1^T2"
     * splits into "P1" and "T2"; the caret is escaped because split takes a regex.
     */
    private static final String TEMPLATE_NODE_ID_SEPARATOR_REGEX = "\\^";

    /**
     * Apply process type string, used both as the attribute key searched for the process name and
     * as the node process value set on the result.
     */
    private static final String PROCTYP_APY_STR = ProcessType.procTyp_apy.toString();

    /** Organization Code Separator */
    private static final String DEFAULT_ORGZ_SEPARATOR = "\\|";

    /**
     * デフォルトコンストラクタ.
     */
    public ApplyManager() {
        // Passes null for both the login group and the locale to the two-argument constructor.
        this(null, null);
    }

    /**
     * コンストラクタ.
     * @param localeId ロケールID
     */
    public ApplyManager(String localeId) {
        // Leaves the login group null and passes only the locale on to the base class.
        this(null, localeId);
    }

    /**
     * コンストラクタ.
     * @param loginGroupId 企業コード
     * @param localeId ロケールID
     * @deprecated
     */
    @Deprecated
    public ApplyManager(String loginGroupId, String localeId) {
        // Both loginGroupId and localeId are passed to the base class.
        super(loginGroupId, localeId);
    }

    /**
     * プロセスを新規下書きする.
     * @param draftParam 下書きに関する情報
     * @return ApplyResultModel
     */
    public ApplyResultModel draft(DraftParam draftParam) throws WorkflowException {
        // Any WorkflowException from the steps below is wrapped with a draft-specific error code,
        // dispatched, and null is returned instead of a result.
        try {
            // マスタフロー生成
            FlowManager flowManager = new FlowManager(this.loginGroupId, LocaleUtil.toLocale(this.localeId));
            // The base date string must match yyyy/MM/dd; the parsed date picks the flow version
            // and is reused for template exchange and the draft parameters.
            Date applyBaseDate = WorkflowUtil.getTimeFromStr(draftParam.getApplyBaseDate(),"yyyy/MM/dd");
            // Master flow for the given flow ID as it stands on the base date; the template
            // exchange on the next line mutates this same flow.
            Flow flow = flowManager.createMasterFlow(draftParam.getFlowId(), applyBaseDate);
            // Drafts pass no branch selections to the template exchange, unlike apply, which
            // passes the applicant's branch select models.
            flow.exchangeTemplateNode(this.loginGroupId, LocaleUtil.toLocale(this.localeId), applyBaseDate, null);

            // 下書きパラメータ生成
            ApplyParams params = new ApplyParams();
            // The draft user is recorded as both acting and executing user, which is why the act
            // flag below is fixed to false.
            params.setActOrgUserCode(draftParam.getDraftUserCode());
            params.setExecuteUserCode(draftParam.getDraftUserCode());
            params.setActFlag(false);//下書きの場合はなりすますことはできない
            params.setMatterName(draftParam.getMatterName());
            params.setMatterNumber(draftParam.getMatterNumber());
            params.setUserDataId(draftParam.getUserDataId());
            params.setApplyBaseDate(applyBaseDate);
            // The priority level string from the parameter is converted to the PriorityLevel enum
            // before it is stored.
            params.setPriorityLevel(PriorityLevel.getEnum(draftParam.getPriorityLevel()));

            // The action manager is created before the user data ID fallback, because that
            // fallback reads the system matter ID from the manager's matter.
            ActionManager action = ActionManagerFactory.createActionManager(
                    this.loginGroupId, LocaleUtil.toLocale(this.localeId), flow);

            // A null or empty user data ID is replaced by the system matter ID, so the matter
            // always gets some user data ID.
            if ( null == params.getUserDataId() || params.getUserDataId().equals("")) {
                params.setUserDataId(action.getMatter().getSystemMatterId());    // 連携データIDが未入力の場合、連携データIDにシステム案件IDを設定。
            }

            //申請ユーザの設定
            if ( null!=draftParam.getApplyUserPlugin()){
                List<PluginInfo> applyUserList = new ArrayList<PluginInfo>();
                PluginInfo applyUser=null;
                // Each plugin is copied into a PluginInfo and given display names, resolved for
                // all system locales at the draft base date.
                for ( PluginModel plugin : draftParam.getApplyUserPlugin()){
                    applyUser = new PluginInfo();
                    applyUser.setExtensionPointId(plugin.getExtensionPointId());
                    applyUser.setPluginId(plugin.getPluginId());
                    applyUser.setParameter(plugin.getParameter());

                    // The display name lookup takes the raw base date string, not the parsed Date,
                    // plus a plugin model rebuilt from the same three plugin values.
                    Map<String, String> name = WorkflowPluginUtil.getDisplayName(
                            this.loginGroupId,
                            this.localeId,
                            WorkflowPluginUtil.getPluginModel(
                                    plugin.getExtensionPointId(),
                                    plugin.getPluginId(),
                                    plugin.getParameter()
                                    ),
                            draftParam.getApplyBaseDate(),
                            WorkflowUtil.getSystemLocalesId());
                    applyUser.setDisplayName(name);
                    applyUserList.add(applyUser);
                }

                // An empty plugin list leaves apply user info unset rather than setting a
                // zero-length array.
                if (applyUserList.size()!=0){
                    params.setApplyUserInfo(applyUserList.toArray(new PluginInfo[0]));
                }
            }

            // 下書き
            action.draft(params,null);

            // 対象案件情報を取得
            ActvMatterDataModel activeMatterData = action.getMatter().getMatterData();

            // 戻り値生成
            ApplyResultModel result = new ApplyResultModel();
            // The result carries only the system matter ID, matter number and user data ID of the
            // drafted matter.
            result.setSystemMatterId(activeMatterData.getSystemMatterId());
            result.setMatterNumber(activeMatterData.getMatterNumber());
            result.setUserDataId(activeMatterData.getUserDataId());

            return result;

        } catch(WorkflowException e) {
            // Wrapped with the draft error code and the original exception as cause before
            // dispatch.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR , "IMW.SRV.ERR.2685" , e));
            return null;
        }
    }

    /**
     * プロセスを新規申請する
     *
     * @param applyParam 申請に関する情報
     * @param userParam ユーザ拡張パラメータ
     * @return ApplyResultModel
     */
    public ApplyResultModel apply(ApplyParam applyParam, Map<String, Object> userParam) throws WorkflowException {
        // Any WorkflowException from the steps below is wrapped with an apply-specific error code,
        // dispatched, and null is returned.
        try {
            // マスタフロー生成
            FlowManager flowManager = new FlowManager(this.loginGroupId, LocaleUtil.toLocale(this.localeId));
            // Same yyyy/MM/dd base date rule as draft; the date selects the flow version and is
            // stored on the parameters.
            Date applyBaseDate = WorkflowUtil.getTimeFromStr(applyParam.getApplyBaseDate(),"yyyy/MM/dd");
            Flow flow = flowManager.createMasterFlow(applyParam.getFlowId(), applyBaseDate);
            // The applicant's branch selections go into the template exchange, and the same models
            // are also set on the parameters further down.
            flow.exchangeTemplateNode(
                    this.loginGroupId,
                    LocaleUtil.toLocale(this.localeId),
                    applyBaseDate,
                    applyParam.getBranchSelectModels());

            // 申請パラメータ生成
            ApplyParams params = new ApplyParams();
            // The executing user and the authority user can differ, which is how an apply is made
            // on behalf of someone else.
            params.setExecuteUserCode(applyParam.getApplyExecuteUserCode());
            params.setActOrgUserCode(applyParam.getApplyAuthUserCode());
            // The act flag is true when the executing user is null or differs from the authority
            // user: execute "u1" with authority "u2" gives true, both "u1" gives false, and a null
            // executing user always gives true.
            if(null==applyParam.getApplyExecuteUserCode() || !applyParam.getApplyExecuteUserCode().equals(applyParam.getApplyAuthUserCode())) {
                // 実行者と権限者が異なるためなりすまし
                params.setActFlag(true);
            } else {
                // 実行者と権限者が同じためなりすましではない
                params.setActFlag(false);
            }
            // Company, organization and organization set codes identify which affiliation of the
            // authority user the apply is made under.
            params.setAuthCompanyCode(applyParam.getApplyAuthCompanyCode());
            params.setAuthOrganizationCode(applyParam.getApplyAuthOrgzCode());
            params.setAuthOrganizationSetCode(applyParam.getApplyAuthOrgzSetCode());
            params.setMatterName(applyParam.getMatterName());
            params.setMatterNumber(applyParam.getMatterNumber());
            params.setUserDataId(applyParam.getUserDataId());
            params.setComment(applyParam.getProcessComment());
            params.setApplyBaseDate(applyBaseDate);
            params.setPriorityLevel(PriorityLevel.getEnum(applyParam.getPriorityLevel()));
            // The remaining values from the apply parameter, including the dynamic/confirm, branch
            // and horizontal/vertical node configs, are passed through unchanged.
            params.setTempDirKey(applyParam.getTempDirKey());
            params.setDCNodeConfigModels(applyParam.getDCNodeConfigModels());
            params.setBranchSelectModels(applyParam.getBranchSelectModels());
            params.setHVNodeConfigModels(applyParam.getHVNodeConfigModels());
            // Negotiation mail settings are built only when a model is given; parseModel fills the
            // NegoMailParams from it.
            if (applyParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(applyParam.getNegoModel());
                params.setNegoMail(nego);
            }

            // 申請実行
            ActionManager action = ActionManagerFactory.createActionManager(
                    this.loginGroupId, LocaleUtil.toLocale(this.localeId), flow);

            // Same fallback as draft: a null or empty user data ID becomes the system matter ID of
            // the matter held by the action manager.
            if ( null == params.getUserDataId() || params.getUserDataId().equals("")) {
                params.setUserDataId(action.getMatter().getSystemMatterId());                   // 連携データIDが未入力の場合、連携データIDにシステム案件IDを設定。
            }

            // userParam is handed to the action manager as is.
            action.apply(params, userParam);

            // 対象案件情報を取得
            ActvMatterDataModel activeMatterData = action.getMatter().getMatterData();

            // 戻り値生成
            ApplyResultModel result = new ApplyResultModel();
            // The result carries only the system matter ID, matter number and user data ID of the
            // applied matter.
            result.setSystemMatterId(activeMatterData.getSystemMatterId());
            result.setMatterNumber(activeMatterData.getMatterNumber());
            result.setUserDataId(activeMatterData.getUserDataId());

            return result;

        } catch(WorkflowException e) {
            // Wrapped with the apply error code and the original exception as cause before
            // dispatch.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR , "IMW.SRV.ERR.2686" , e));
            return null;
        }
    }

    /**
     * 申請担当者のユーザ所属取得プラグインを使用して申請ユーザ所属リストを取得します。
     * @param flowId フローID
     * @param baseDate 基準日
     * @param authUserCd 申請担当者のユーザコード
     * @return AuthUserOrgzModel 申請ユーザ所属のリストモデル
     */
    public AuthUserOrgzModel[] getAuthUserOrgz(String flowId ,String baseDate , String authUserCd) throws WorkflowException {
        // A WorkflowException thrown anywhere below, including the missing-detail case, is wrapped
        // with one error code, dispatched, and null is returned.
        try {

            // The DAO is bound to the login group and supplies flow detail, route version and node
            // authority plugins.
            SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(this.loginGroupId);

            // The base date is parsed with getDateFromStr here, while the string form is used
            // later for the flow data and plugin queries.
            Date applyBaseDate = WorkflowUtil.getDateFromStr(baseDate);

            // フロー詳細取得
            MasterFlowDetailModel dbdata = dao.getFlowDatailInfo(flowId, applyBaseDate);

            // No flow detail for the date raises a WorkflowException, which the catch below wraps
            // rather than letting it escape.
            if ( dbdata == null ) {
                throw new WorkflowException("IMW.SRV.ERR.0809");
            }

            // The route ID from the flow detail, with a route version chosen for the same date,
            // locates the master route XML that is parsed next.
            String routeId = dbdata.getRouteId();

            // ルートバージョンID
            String routeVersionId = dao.getRouteVersionId(routeId, applyBaseDate);

            // ルートXMLパス取得
            StringBuilder masterPath = EngineFilePathUtil.getMasterRouteXmlPath(this.loginGroupId, routeId, routeVersionId);

            // ルートインスタンス生成
            Flow routeInfo = new FlowXmlParser("", masterPath.toString(), false).getRouteInstance();

            // 申請ノードID取得
            String nodeId = "";
            // The loop has no break, so if several nodes are apply nodes the last one wins; if
            // none is found the initial ID is passed on unchanged.
            for ( Node node : routeInfo.getNode() ){
                if ( node.isApplyNode()){
                    nodeId = node.getId();
                }
            }

            // ルートプラグイン情報(権限設定プラグイン)取得
            PluginInfo[] infos = dao.getNodeAuthPluginInfo(routeId, routeVersionId, nodeId);

            // Collects organizations across all authority plugins of the apply node, with
            // duplicates removed below.
            List<AuthUserOrgzModel> rtnList = new ArrayList<AuthUserOrgzModel>();
            AuthUserOrgzModel rtnModel=null;

            PluginModel pluginModel=null;

            // The flow data query repeats the version check made in getConfigSetToApply, using the
            // base date as a string.
            FlowDataManager fdManager = new FlowDataManager();

            // フローのデータ取得
            TargetFlowDataModel tfData = fdManager.getTargetFlowDataFamilyWithLocale(flowId, baseDate, this.localeId);
            // A missing flow or one whose version status is not user-enabled is reported with its
            // own error code and null is returned directly, without the catch below.
            if (tfData == null || !VersionStatus.versionStatus_UserEnabled.toString().equals(tfData.getVersionStatus())) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2735"));
                return null;
            }
            // Only the first target flow detail is used; its default organizations drive the
            // filtering of user organizations.
            TargetFlowDetailDataModel tfdData = tfData.getTargetFlowDetails()[0];
            // フロー詳細データ取得
            FlowDetailDataModel fdDetail = tfdData.getFlowDetail();

            // デフォルト所属取得
            DefaultOrgzInfo[] defaultOrgz = getDefaultOrgz2(fdDetail.getDefaultOrgzs());

            // Each authority plugin of the apply node is asked, for the current locale only, which
            // organizations the given user belongs to.
            for ( PluginInfo applyNodeAuth : infos ){

                // プラグインの絞込み
                pluginModel = new PluginModel();
                // The plugin is rebuilt as a PluginModel because the lookup utility takes that
                // type rather than PluginInfo.
                pluginModel.setExtensionPointId(applyNodeAuth.getExtensionPointId());
                pluginModel.setPluginId(applyNodeAuth.getPluginId());
                pluginModel.setParameter(applyNodeAuth.getParameter());

                // ロケール別ユーザ所属取得
                Map<String, Map<String, UserDataModel>> rtnMap = WorkflowPluginUtil.getLocaleTargetUserOrgzList(loginGroupId,
                        this.localeId, pluginModel, baseDate, null, new String[]{authUserCd});
                // Results are keyed by locale and then by user code; a plugin with no result for
                // the current locale adds nothing.
                if ( null!= rtnMap && null!=rtnMap.get(this.localeId)){

                    // The entry for the requested user code; its organizations are filtered
                    // against the default organizations next.
                    UserDataModel temp = rtnMap.get(this.localeId).get(authUserCd);

                    // ユーザ所属を有効所属に絞り込む
                    OrgzDataModel[] orgzModels = temp.getUserOrgzModels();
                    // getValidOrgzDataModels narrows the user's organizations using the default
                    // organization info built from the flow detail.
                    OrgzDataModel[] validOrgzs = WorkflowPluginUtil.getValidOrgzDataModels(orgzModels, defaultOrgz);
                    for ( OrgzDataModel orgzModel : validOrgzs ){
                        // Each valid organization becomes one result row carrying the user code
                        // returned by the plugin.
                        rtnModel = new AuthUserOrgzModel();
                        rtnModel.setCompanyCode(orgzModel.getCompanyCode());
                        rtnModel.setOrgzCode(orgzModel.getOrgzCode());
                        rtnModel.setOrgzName(orgzModel.getOrgzName());
                        rtnModel.setOrgzSetCode(orgzModel.getOrgzSetCode());
                        rtnModel.setUserCode(temp.getUserCode());

                        // リストに該当の値が存在しない場合、追加する
                        if ( !rtnList.contains(rtnModel)){
                            rtnList.add(rtnModel);
                        }
                    }
                }
            }

            // An empty array, not null, is returned when no plugin yields an organization.
            return rtnList.toArray(new AuthUserOrgzModel[0]);
        } catch(WorkflowException e) {
            // Wrapped with this method's error code and the original exception as cause before
            // dispatch.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2687", e));
            return null;
        }
    }

    /**
     * 申請処理の設定モデルを取得する。<br />
     *
     * @param flowId フローID
     * @param applyBaseDate 申請基準日(形式：yyyy/MM/dd)
     * @return 申請処理の設定モデル
     * @throws WorkflowException
     */
    public NodeConfigSetToApplyModel getConfigSetToApply(
            String flowId,
            String applyBaseDate)
            throws WorkflowException{

        // Process target arrays in the returned model are left empty because the flag is false.
        return getConfigSetToApply(flowId, applyBaseDate, false);
    }

    /**
     * NodeConfigSetToApply.getConfigNodesの各DefaultProcessSettingsモデルに
     * フロー設定の処理対象を設定する。
     *
     * @param flowId フローID
     * @param applyBaseDate 申請基準日(形式：yyyy/MM/dd)
     * @return NodeConfigSetToApply
     * @throws WorkflowException
     */
    public NodeConfigSetToApplyModel getConfigSetToApplyWithProcessTarget(
            String flowId,
            String applyBaseDate)
            throws WorkflowException{

        // Same as getConfigSetToApply, but the flag makes every config node carry its default
        // process or confirm targets read from route plugin data.
        return getConfigSetToApply(flowId, applyBaseDate, true);
    }

    /**
     * Builds the config set in fixed order: argument check, flow lookup, node data joins, apply
     * node process name, attachment config, then one config model per settable node. Each failed
     * lookup dispatches its own error code and returns null.
     */
    private NodeConfigSetToApplyModel getConfigSetToApply(
            String flowId,
            String applyBaseDate,
            boolean getProcessTargetFlag)
            throws WorkflowException{

        try{
            // The apply base date string is stored unchanged; no format check happens here beyond
            // the empty check below.
            NodeConfigSetToApplyModel nodeConfigSet = new NodeConfigSetToApplyModel();

            // 申請基準日
            nodeConfigSet.setApplyBaseDate(applyBaseDate);

            FlowDataManager fdManager = new FlowDataManager();
            RouteDataManager rdManager = new RouteDataManager();

            // 引数チェック
            if ( flowId == null || flowId.isEmpty() || applyBaseDate == null || applyBaseDate.isEmpty() ) {
                // A null or empty flow ID or base date is reported before any data is read.
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2769"));
                return null;
            }

            // フローのデータ取得
            TargetFlowDataModel tfData = fdManager.getTargetFlowDataFamilyWithLocale(flowId, applyBaseDate, this.localeId);
            // Same rule as getAuthUserOrgz: the flow must exist and be in the user-enabled version
            // status.
            if (tfData == null || !VersionStatus.versionStatus_UserEnabled.toString().equals(tfData.getVersionStatus())) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2735"));
                return null;
            }
            // Only the first target flow detail is used, and below only its first contents detail
            // and first route detail.
            TargetFlowDetailDataModel tfdData = tfData.getTargetFlowDetails()[0];

            // フロー詳細データ取得
            FlowDetailDataModel fdDetail = tfdData.getFlowDetail();
            // Flow, contents and route version IDs stored here are also the keys used to read the
            // node cooperation data.
            nodeConfigSet.setFlowId(fdDetail.getFlowId());
            nodeConfigSet.setFlowVersionId(fdDetail.getFlowVersionId());

            nodeConfigSet.setContentsId(tfdData.getContentsDetails()[0].getContentsId());
            nodeConfigSet.setContentsVersionId(tfdData.getContentsDetails()[0].getContentsVersionId());

            nodeConfigSet.setRouteId(tfdData.getRouteDetails()[0].getRouteId());
            nodeConfigSet.setRouteVersionId(tfdData.getRouteDetails()[0].getRouteVersionId());


            // デフォルト所属を取得
            nodeConfigSet.setDefaultOrgz(getDefaultOrgz(fdDetail.getDefaultOrgzs()));

            // ノード協調データ取得
            NodeCooperationDataModel[] ncDataList = fdManager.getNodeCooperationDataFamilyWithLocale(
                    flowId,
                    nodeConfigSet.getFlowVersionId(),
                    nodeConfigSet.getContentsVersionId(),
                    nodeConfigSet.getRouteVersionId(),
                    this.localeId);
            // A null cooperation list is treated as an error; an empty one passes and simply
            // yields no config nodes.
            if (ncDataList == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2792"));
                return null;
            }

            // Cooperation data is indexed by node ID; with duplicate IDs the later entry replaces
            // the earlier one.
            HashMap<String, NodeCooperationDataModel> ncDataMap = new HashMap<String, NodeCooperationDataModel>();
            for (NodeCooperationDataModel ncData : ncDataList) {
                ncDataMap.put(ncData.getNodeId(), ncData);
            }

            // ルートの中で有効となっているノード情報の取得
            RouteNodeDataModel[] rnDetailList = fdManager.getRouteNodeData(fdDetail);
            // The route must have at least one enabled node, otherwise the same error code as
            // missing cooperation data is reported.
            if (rnDetailList == null || rnDetailList.length == 0) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2792"));
                return null;
            }
            // Route nodes are indexed by node ID for parent and forward-node lookups in the
            // helpers.
            HashMap<String, RouteNodeDataModel> rnDataMap = new HashMap<String, RouteNodeDataModel>();
            ArrayList<NodeCooperationDataModel> ncDataArray = new ArrayList<NodeCooperationDataModel>();
            // The cooperation list is rebuilt to keep only nodes enabled in the route, in route
            // order; e.g. cooperation data for A, B, C with route nodes C, A leaves C, A.
            for (RouteNodeDataModel rnDetail : rnDetailList) {
                rnDataMap.put(rnDetail.getNodeId(), rnDetail);
                NodeCooperationDataModel ncData = ncDataMap.get(rnDetail.getNodeId());
                if (ncData != null) {
                    ncDataArray.add(ncData);
                }
            }
            ncDataList = ncDataArray.toArray(new NodeCooperationDataModel[0]);

            // 1.申請ノードの属性から処理種別名を取得する。
            NodeCooperationDataModel applyNode = new NodeCooperationDataModel();
            // The break keeps the first apply node found, unlike getAuthUserOrgz, which keeps the
            // last.
            String applyNodeId = "";
            // The node type is compared on the route node side, so a route node with a null type
            // would fail here.
            for (RouteNodeDataModel rnDetail : rnDetailList) {
                if (rnDetail.getNodeType().equals(NODETYP_APPLY_STR)) {
                    applyNodeId = rnDetail.getNodeId();
                    applyNode.setNodeId(applyNodeId);
                    break;
                }
            }

            // When cooperation data exists for the apply node it replaces the placeholder, which
            // otherwise keeps only the node ID and has no attributes or attachment flag.
            if (ncDataMap.get(applyNodeId) != null) {
                applyNode = ncDataMap.get(applyNodeId);
            }

            // The process name comes from the apply node attribute whose key is the apply process
            // type and whose type is the process name type; the first match wins.
            NodeAttributeCooperationDataModel[] attrs = applyNode.getAttributes();
            NodeProcessTypeModel nodeProcessType = new NodeProcessTypeModel();
            if (attrs != null && attrs.length > 0) {
                for (NodeAttributeCooperationDataModel attr : attrs) {
                    if (PROCTYP_APY_STR.equals(attr.getAttributeKey()) &&
                            ATTRTYP_PROCTYPNAME_STR.equals(attr.getAttributeType())) {
                        nodeProcessType.setNodeProcess(PROCTYP_APY_STR);
                        nodeProcessType.setNodeProcessName(attr.getValue());
                        break;
                    }
                }
            }
            // With no such attribute the process name falls back to a localized message for the
            // current locale.
            if (nodeProcessType.getNodeProcess() == null) {
                nodeProcessType.setNodeProcess(PROCTYP_APY_STR);
                nodeProcessType.setNodeProcessName(WorkflowUtil.getMessage(LocaleUtil.toLocale(this.localeId), "IMW.CAP.0010"));
            }

            // The config set always carries exactly one node process type, the apply process.
            ArrayList<NodeProcessTypeModel> nodeProcessTypes = new ArrayList<NodeProcessTypeModel>();
            nodeProcessTypes.add(nodeProcessType);
            nodeConfigSet.setNodeProcessTypes(nodeProcessTypes.toArray(new NodeProcessTypeModel[nodeProcessTypes.size()]));

            // ノード別テンプレートルート情報の取得
            HashMap<String, RouteDetailDataModel> routeTemplateMap =
                new HashMap<String, RouteDetailDataModel>();

            //処理対象設定を取得する場合のみ、テンプレートルート情報を取得
            if(getProcessTargetFlag){
                // Template route details are fetched only when process targets are requested,
                // since only getProcessTargetList reads them.
                routeTemplateMap = getRouteTemplateMap(rdManager, rnDetailList);
            }

            // 申請ノード部分の設定
            for ( RouteNodeDataModel rnData : rnDetailList ) {
                // The config set describes the first apply node found among the route nodes.
                if ( NODETYP_APPLY_STR.equals(rnData.getNodeType())) {
                    nodeConfigSet.setNodeId(rnData.getNodeId());
                    nodeConfigSet.setNodeName(rnData.getNodeName());
                    nodeConfigSet.setNodeType(rnData.getNodeType());
                    break;
                }
            }

            // 2.フロー設定の「添付ファイルの設定」が「有効」の場合、申請ノードの添付ファイルコンフィグを取得する。
            if ( fdDetail.getAttachFileFlag().equals(ENABLE_STR) && !WorkflowUtil.isNull(applyNode.getAttachFileFlag()) ) {
                // The apply node's own attachment config is used only when the flow enables
                // attachments and the node has a non-empty value.
                nodeConfigSet.setAttachmentFileConfig(applyNode.getAttachFileFlag());
            } else {
                // Otherwise attachments are configured as neither addable nor deletable.
                nodeConfigSet.setAttachmentFileConfig(AttachmentFileConfig.atmCnf_NotAddDel.toString());
            }

            // 3.以降はルートの各ノードについて設定を取得する。
            ArrayList<ConfigConfirmNodeToApplyModel> configConfirmNodeList = new ArrayList<ConfigConfirmNodeToApplyModel>();

            // One list per node kind; each becomes an array on the config set, empty when no node
            // of that kind is settable.
            ArrayList<ConfigDynamicNodeToApplyModel> configDynamicNodeList = new ArrayList<ConfigDynamicNodeToApplyModel>();

            ArrayList<ConfigHorizontalNodeToApplyModel> configHorizontalNodeList = new ArrayList<ConfigHorizontalNodeToApplyModel>();

            ArrayList<ConfigVerticalNodeToApplyModel> configVerticalNodeList = new ArrayList<ConfigVerticalNodeToApplyModel>();

            ArrayList<ConfigBranchStartNodeToApplyModel> configBranchStartNodeList = new ArrayList<ConfigBranchStartNodeToApplyModel>();

            // Only nodes whose attributes name the apply node as settable, by user-set or
            // settable-branch attributes, produce config models.
            for (NodeCooperationDataModel ncData : ncDataList ) {
                if (isConfigTarget(applyNode.getNodeId(), ncData)) {
                    // Node name, type and ID are taken from the route node data, while attributes
                    // come from the cooperation data.
                    RouteNodeDataModel tempNodeData = rnDataMap.get(ncData.getNodeId());
                    if (tempNodeData != null) {
                        // Node kinds are tested in order; a node matching none of the branches, or
                        // a confirm node while confirm setup is disabled, adds nothing.
                        if (ncData.getNodeType().equals(NODETYP_DYNAMIC_STR)) {
                            ConfigDynamicNodeToApplyModel confDynmcNode = new ConfigDynamicNodeToApplyModel();
                            confDynmcNode.setNodeId(tempNodeData.getNodeId());
                            confDynmcNode.setNodeName(tempNodeData.getNodeName());
                            confDynmcNode.setNodeType(tempNodeData.getNodeType());
                            //   (1)削除不可フラグ(ノード属性種別：dynamicNodeDeleteDisable)
                            confDynmcNode.setDeleteDisableFlag(getDynamicNodeDeleteFlag(ncData));
                            //   (3)デフォルト処理対象(プラグイン情報)
                            confDynmcNode.setDefaultProcessTargets(getProcessTargetList(getProcessTargetFlag,
                                    rdManager, tempNodeData.getNodeId(), nodeConfigSet.getRouteId(), nodeConfigSet.getRouteVersionId(), routeTemplateMap));
                            // ルート上の親ノード情報を取得
                            String[] parentNodeInfos = getParentNodeInfo(confDynmcNode.getNodeId(), rnDataMap);
                            // The three parent slots stay null unless the node ID is a template ID
                            // of the form parent^child whose parent is a route node.
                            confDynmcNode.setParentNodeId(parentNodeInfos[0]);
                            confDynmcNode.setParentNodeName(parentNodeInfos[1]);
                            confDynmcNode.setParentNodeType(parentNodeInfos[2]);

                            // プラグインパラメータ設定不可(ノード属性種別：pluginParameterDisable)
                            confDynmcNode.setPluginParameterDisable(getPluginParameterDisable(ncData));
                            // 有効所属(ノード属性種別：defaultOrgzDisable)
                            confDynmcNode.setDefaultOrgzDisable(getDefaultOrgzDisable(ncData));

                            // Added with its delete flag, process targets, parent info, disabled
                            // plugin parameters and disabled organizations.
                            configDynamicNodeList.add(confDynmcNode);

                        } else if (ncData.getNodeType().equals(NODETYP_CONFIRM_STR)
                                && ENABLE_STR.equals(fdDetail.getConfirmUserSetupFlag())) {

                            // Confirm nodes reach here only when the flow's confirm user setup
                            // flag is enabled.
                            ConfigConfirmNodeToApplyModel confCnfmNode = new ConfigConfirmNodeToApplyModel();
                            confCnfmNode.setNodeId(tempNodeData.getNodeId());
                            confCnfmNode.setNodeName(tempNodeData.getNodeName());
                            confCnfmNode.setNodeType(tempNodeData.getNodeType());
                            //   (1)デフォルト確認先(プラグイン情報)
                            confCnfmNode.setDefaultConfirmTargets(getProcessTargetList(getProcessTargetFlag,
                                    rdManager, tempNodeData.getNodeId(), nodeConfigSet.getRouteId(), nodeConfigSet.getRouteVersionId(), routeTemplateMap));
                            String[] parentNodeInfos = getParentNodeInfo(confCnfmNode.getNodeId(), rnDataMap);
                            confCnfmNode.setParentNodeId(parentNodeInfos[0]);
                            confCnfmNode.setParentNodeName(parentNodeInfos[1]);
                            confCnfmNode.setParentNodeType(parentNodeInfos[2]);

                            // プラグインパラメータ設定不可(ノード属性種別：pluginParameterDisable)
                            confCnfmNode.setPluginParameterDisable(getPluginParameterDisable(ncData));
                            // 有効所属(ノード属性種別：defaultOrgzDisable)
                            confCnfmNode.setDefaultOrgzDisable(getDefaultOrgzDisable(ncData));

                            // The confirm node's defaults are stored as confirm targets rather
                            // than process targets, read through the same plugin lookup.
                            configConfirmNodeList.add(confCnfmNode);

                        } else if (ncData.getNodeType().equals(NODETYP_HORIZONTAL_STR)) {
                            // Horizontal nodes additionally carry the min and max dispatch counts
                            // from their attributes.
                            ConfigHorizontalNodeToApplyModel confHorizonNode = new ConfigHorizontalNodeToApplyModel();
                            confHorizonNode.setNodeId(tempNodeData.getNodeId());
                            confHorizonNode.setNodeName(tempNodeData.getNodeName());
                            confHorizonNode.setNodeType(tempNodeData.getNodeType());
                            //   (1)デフォルト処理対象(プラグイン情報)
                            confHorizonNode.setDefaultProcessTargets(getProcessTargetList(getProcessTargetFlag,
                                    rdManager, tempNodeData.getNodeId(), nodeConfigSet.getRouteId(), nodeConfigSet.getRouteVersionId(), routeTemplateMap));
                            // 拡散数の最小値・最大値
                            setHorizontalMinMax(confHorizonNode, ncData);
                            // Parent info is read from the node ID set just above, so template
                            // nodes report their parent node.
                            String[] parentNodeInfos = getParentNodeInfo(confHorizonNode.getNodeId(), rnDataMap);
                            confHorizonNode.setParentNodeId(parentNodeInfos[0]);
                            confHorizonNode.setParentNodeName(parentNodeInfos[1]);
                            confHorizonNode.setParentNodeType(parentNodeInfos[2]);

                            // プラグインパラメータ設定不可(ノード属性種別：pluginParameterDisable)
                            confHorizonNode.setPluginParameterDisable(getPluginParameterDisable(ncData));
                            // 有効所属(ノード属性種別：defaultOrgzDisable)
                            confHorizonNode.setDefaultOrgzDisable(getDefaultOrgzDisable(ncData));

                            // Added after the min and max dispatch counts and the parent info are
                            // set.
                            configHorizontalNodeList.add(confHorizonNode);
                        } else if (ncData.getNodeType().equals(NODETYP_VERTICAL_STR)) {
                            // Vertical nodes get the same min and max dispatch handling as
                            // horizontal nodes.
                            ConfigVerticalNodeToApplyModel confVerticalNode = new ConfigVerticalNodeToApplyModel();
                            confVerticalNode.setNodeId(tempNodeData.getNodeId());
                            confVerticalNode.setNodeName(tempNodeData.getNodeName());
                            confVerticalNode.setNodeType(tempNodeData.getNodeType());
                            //   (1)デフォルト処理対象(プラグイン情報)
                            confVerticalNode.setDefaultProcessTargets(getProcessTargetList(getProcessTargetFlag,
                                    rdManager, tempNodeData.getNodeId(), nodeConfigSet.getRouteId(), nodeConfigSet.getRouteVersionId(), routeTemplateMap));
                            // 拡散数の最小値・最大値
                            setVerticalMinMax(confVerticalNode, ncData);
                            String[] parentNodeInfos = getParentNodeInfo(confVerticalNode.getNodeId(), rnDataMap);
                            confVerticalNode.setParentNodeId(parentNodeInfos[0]);
                            confVerticalNode.setParentNodeName(parentNodeInfos[1]);
                            confVerticalNode.setParentNodeType(parentNodeInfos[2]);

                            // プラグインパラメータ設定不可(ノード属性種別：pluginParameterDisable)
                            confVerticalNode.setPluginParameterDisable(getPluginParameterDisable(ncData));
                            // 有効所属(ノード属性種別：defaultOrgzDisable)
                            confVerticalNode.setDefaultOrgzDisable(getDefaultOrgzDisable(ncData));

                            // Added after the same fields as the horizontal node are set.
                            configVerticalNodeList.add(confVerticalNode);

                        } else if (ncData.getNodeType().equals(NODETYP_BRANCH_START_STR) && isChoiceOnRuntime(ncData)) {
                            // Only branch start nodes whose branch condition is choice-on-runtime
                            // are offered, with their forward nodes listed first.
                            ConfigBranchStartNodeToApplyModel confBranchStartNode = new ConfigBranchStartNodeToApplyModel();
                            confBranchStartNode.setNodeId(tempNodeData.getNodeId());
                            confBranchStartNode.setNodeName(tempNodeData.getNodeName());
                            confBranchStartNode.setNodeType(tempNodeData.getNodeType());

                            // 分岐先ノード情報の設定
                            setConfigBranchStartNodeForwardInfo(confBranchStartNode, rnDataMap);
                            if (confBranchStartNode != null) {
                                // (4)分岐先複数指定(ノード属性種別：branchSettableNodePlural)
                                confBranchStartNode.setMultipleBranchFlag(getMultipleBranchFlag(ncData, applyNodeId));
                                // ルート上の親ノード情報を取得
                                String[] parentNodeInfos = getParentNodeInfo(confBranchStartNode.getNodeId(), rnDataMap);
                                // Parent info is set after the multiple branch flag, read from the
                                // branch start node's own ID.
                                confBranchStartNode.setParentNodeId(parentNodeInfos[0]);
                                confBranchStartNode.setParentNodeName(parentNodeInfos[1]);
                                confBranchStartNode.setParentNodeType(parentNodeInfos[2]);

                                // Added with its forward nodes, multiple branch flag and parent
                                // info.
                                configBranchStartNodeList.add(confBranchStartNode);
                            }
                        }
                    }
                }
            }

            // Lists are converted to arrays even when empty, so the config arrays are never null
            // on a returned model.
            nodeConfigSet.setConfigConfirmNodes(configConfirmNodeList.toArray(new ConfigConfirmNodeToApplyModel[configConfirmNodeList.size()]));
            nodeConfigSet.setConfigDynamicNodes(configDynamicNodeList.toArray(new ConfigDynamicNodeToApplyModel[configDynamicNodeList.size()]));
            nodeConfigSet.setConfigHorizontalNodes(configHorizontalNodeList.toArray(new ConfigHorizontalNodeToApplyModel[configHorizontalNodeList.size()]));
            nodeConfigSet.setConfigVerticalNodes(configVerticalNodeList.toArray(new ConfigVerticalNodeToApplyModel[configVerticalNodeList.size()]));
            nodeConfigSet.setConfigBranchStartNodes(configBranchStartNodeList.toArray(new ConfigBranchStartNodeToApplyModel[configBranchStartNodeList.size()]));

            // Reached only when every lookup above succeeded.
            return nodeConfigSet;

        } catch(WorkflowException e) {
            // Wrapped with this method's error code and the original exception as cause before
            // dispatch.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR , "IMW.SRV.ERR.2790" , e));
            return null;
        }
    }

    // ノード別テンプレートルート情報の設定
    private HashMap<String, RouteDetailDataModel> getRouteTemplateMap(RouteDataManager rdManager, RouteNodeDataModel[] rnDetailList) throws WorkflowException{
        // Maps a route node ID to the first route detail of the template route that node refers
        // to; nodes without a template ID get no entry.
        HashMap<String, RouteDetailDataModel> templateRouteMap = new HashMap<String, RouteDetailDataModel>();
        int leng = rnDetailList.length;

        // The search condition carries only the current locale and is reused for every template
        // lookup.
        RouteDataSearchConditionInfo rdsCond = new RouteDataSearchConditionInfo();
        rdsCond.setLocaleId(this.localeId);

        for (int cnt = 0; cnt < leng; cnt ++) {
            String routeTemplateId = rnDetailList[cnt].getRouteTemplateId();
            // Empty or null template IDs, as judged by WorkflowUtil.isNull, are skipped.
            if (!WorkflowUtil.isNull(routeTemplateId)) {
                RouteDetailDataModel[] rdDataList = rdManager.getRouteDetailDataList(routeTemplateId, rdsCond);
                // One missing template route stops the whole scan: the error is dispatched and
                // null is returned instead of the partial map.
                if (rdDataList == null || rdDataList.length == 0) {
                    WorkflowExceptionDispatcher.dispatchException(
                            new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2793"));
                    return null;
                }
                // Only the first route detail is kept; getProcessTargetList uses its route ID and
                // route version ID.
                templateRouteMap.put(rnDetailList[cnt].getNodeId(), rdDataList[0]);
            }
        }
        return templateRouteMap;
    }

    // 対象のノードが設定モデルの設定対象かどうかを判断
    private boolean isConfigTarget(String nodeId, NodeCooperationDataModel ncData) {
        // The node is a config target if any one attribute passes either the user-set test or the
        // settable-branch test for the apply node.
        NodeAttributeCooperationDataModel[] nacDataList = ncData.getAttributes();
        // A node with no attributes can never be configured by the applicant.
        if (nacDataList == null || nacDataList.length == 0) {
            return false;
        }
        int leng = nacDataList.length;

        for (int cnt = 0; cnt < leng; cnt++) {
            NodeAttributeCooperationDataModel nacData = nacDataList[cnt];
            String attrType = nacData.getAttributeType();
            String value = nacData.getValue();
            // Returns on the first matching attribute; later attributes are not inspected.
            if ( isSetNode( attrType,value,nodeId )
                    || isSetBranchNode( attrType,value,nodeId )) {
                return true;
            }
        }
        return false;
    }

    /**
     * 設定可能可否ノード属性の判断
     * @param attrType
     * @param value
     * @param nodeId
     * @return
     */
    private boolean isSetNode(String attrType,String value,String nodeId ){
        // True when the attribute is an execute-user or confirm-user set attribute whose value
        // equals nodeId, e.g. type execUserSetNode with value "N1" and nodeId "N1"; nodeId must
        // not be null.
        return ( ATTRTYP_EXECUSERSETNODE_STR.equals(attrType)
                || ATTRTYP_CNFMUSERSETNODE_STR.equals(attrType))
                && nodeId.equals(value);
    }

    /**
     * 選択可能分岐ノードの判断
     * @param attrType
     * @param value
     * @param nodeId
     * @return
     */
    private boolean isSetBranchNode(String attrType,String value,String nodeId ){
        // Same rule as isSetNode, but for the singular and plural settable-branch attribute types.
        return (ATTRTYP_BRANCHSETTABLENODESINGULAR_STR.equals(attrType) ||
                ATTRTYP_BRANCHSETTABLENODEPLURAL_STR.equals(attrType)) &&
                nodeId.equals(value);
    }

    // 条件実行時に選択可能分岐かどうかの判断
    private boolean isChoiceOnRuntime(NodeCooperationDataModel ncData) {
        // True only when an attribute of the branch condition type holds the choice-on-runtime
        // value; no attributes gives false.
        NodeAttributeCooperationDataModel[] nacDataList = ncData.getAttributes();
        if (nacDataList == null || nacDataList.length == 0) {
            return false;
        }
        int leng = nacDataList.length;

        for (int cnt = 0; cnt < leng; cnt++) {
            NodeAttributeCooperationDataModel nacData = nacDataList[cnt];
            String attrType = nacData.getAttributeType();
            String value = nacData.getValue();
            // Returns on the first attribute with the branch condition type and the
            // choice-on-runtime value.
            if (ATTRTYP_BRANCHCONDITION_STR.equals(attrType) &&
                    BRANCHUNIONCONDSET_CHOICEONRUNTIME_STR.equals(value)) {
                return true;
            }
        }
        return false;
    }

    // 水平ノード設定モデルの拡散数範囲指定の設定
    private void setHorizontalMinMax(ConfigHorizontalNodeToApplyModel targetConfigNode, NodeCooperationDataModel ncData) {
        // Copies the min and max dispatch values, "0" unless the node sets them, into the
        // horizontal config.
        HashMap<String, String> expandMinMaxMap = getExpandMinMaxMap(ncData);
        targetConfigNode.setDispachNodeMin(expandMinMaxMap.get(ATTRTYP_DISPATCHNODEMIN_STR));
        targetConfigNode.setDispachNodeMax(expandMinMaxMap.get(ATTRTYP_DISPATCHNODEMAX_STR));
    }

    // 垂直ノード設定モデルの拡散数範囲指定の設定
    private void setVerticalMinMax(ConfigVerticalNodeToApplyModel targetConfigNode, NodeCooperationDataModel ncData) {
        // Same copy as setHorizontalMinMax, into the vertical config.
        HashMap<String, String> expandMinMaxMap = getExpandMinMaxMap(ncData);
        targetConfigNode.setDispachNodeMin(expandMinMaxMap.get(ATTRTYP_DISPATCHNODEMIN_STR));
        targetConfigNode.setDispachNodeMax(expandMinMaxMap.get(ATTRTYP_DISPATCHNODEMAX_STR));
    }

    /**
     * Both values start as "0", and each matching attribute overwrites its entry, so the last one
     * wins: min "1" then min "3" gives min "3", max stays "0".
     */
    private HashMap<String, String> getExpandMinMaxMap(NodeCooperationDataModel ncData) {
        HashMap<String, String> expandMinMaxMap = new HashMap<String, String>();
        expandMinMaxMap.put(ATTRTYP_DISPATCHNODEMIN_STR, "0");
        expandMinMaxMap.put(ATTRTYP_DISPATCHNODEMAX_STR, "0");

        NodeAttributeCooperationDataModel[] nacDataList = ncData.getAttributes();
        if (nacDataList == null || nacDataList.length == 0) {
            // No attributes returns the "0" defaults for both keys.
            return expandMinMaxMap;
        }
        int leng = nacDataList.length;

        for (int cnt = 0; cnt < leng; cnt++) {
            NodeAttributeCooperationDataModel nacData = nacDataList[cnt];
            String attrType = nacData.getAttributeType();
            if (ATTRTYP_DISPATCHNODEMIN_STR.equals(attrType)) {
                // The attribute value is stored as is, so a null value replaces the default with
                // null.
                expandMinMaxMap.put(ATTRTYP_DISPATCHNODEMIN_STR, nacData.getValue());
            } else if (ATTRTYP_DISPATCHNODEMAX_STR.equals(attrType)) {
                expandMinMaxMap.put(ATTRTYP_DISPATCHNODEMAX_STR, nacData.getValue());
            }
        }
        return expandMinMaxMap;
    }

    // 分岐開始ノードの分岐先ノード情報の設定
    private void setConfigBranchStartNodeForwardInfo(
            ConfigBranchStartNodeToApplyModel confBranchStartNode,
            HashMap<String, RouteNodeDataModel> rnDataMap)
    {
        // ルートノード取得
        RouteNodeDataModel branchNodeData = rnDataMap.get(confBranchStartNode.getNodeId());
        // A branch start node absent from the route map leaves its forward nodes unset.
        if (branchNodeData == null) {
            confBranchStartNode = null;
            return;
        }

        // 初期設定
        String[] nextNodeIds = branchNodeData.getNextNodeIds();
        // The branch node's next node IDs are read without a null check, so they must be present.
        int leng = nextNodeIds.length;
        ArrayList<ConfigNodeModel> configNodeList = new ArrayList<ConfigNodeModel>();

        // Next nodes not enabled in the route are skipped, so the forward list can be shorter than
        // the next node ID list.
        for (int cnt = 0; cnt < leng; cnt++) {
            RouteNodeDataModel nextNodeData = rnDataMap.get(nextNodeIds[cnt]);
            if (nextNodeData != null) {
                ConfigNodeModel tempConfigNode = new ConfigNodeModel();
                tempConfigNode.setNodeId(nextNodeData.getNodeId());
                tempConfigNode.setNodeName(nextNodeData.getNodeName());
                tempConfigNode.setNodeType(nextNodeData.getNodeType());
                // Forward nodes that are template nodes report their parent node, like the config
                // nodes do.
                String[] parentNodeInfos = getParentNodeInfo(tempConfigNode.getNodeId(), rnDataMap);
                tempConfigNode.setParentNodeId(parentNodeInfos[0]);
                tempConfigNode.setParentNodeName(parentNodeInfos[1]);
                tempConfigNode.setParentNodeType(parentNodeInfos[2]);
                configNodeList.add(tempConfigNode);
            }
        }
        // Forward nodes keep the order of the branch node's next node IDs.
        confBranchStartNode.setForwardNodes(
                configNodeList.toArray(new ConfigNodeModel[configNodeList.size()]));
    }

    // 複数分岐ノードか否かの設定
    private String getMultipleBranchFlag(NodeCooperationDataModel ncData, String applyNodeId) {
        // The enabled flag only when a plural settable-branch attribute names the apply node; a
        // singular one, or none, gives the disabled flag.
        NodeAttributeCooperationDataModel[] nacDataList = ncData.getAttributes();
        if (nacDataList == null || nacDataList.length == 0) {
            return DISABLE_STR;
        }
        int leng = nacDataList.length;
        // Stops at the first plural settable-branch attribute naming the apply node; other
        // attributes are ignored.
        for (int cnt = 0; cnt < leng; cnt++) {
            NodeAttributeCooperationDataModel nacData = nacDataList[cnt];
            String attrType = nacData.getAttributeType();
            String value = nacData.getValue();
            if (ATTRTYP_BRANCHSETTABLENODEPLURAL_STR.equals(attrType) &&
                    applyNodeId.equals(value) ) {
                return ENABLE_STR;
            }
        }
        return DISABLE_STR;
    }

    // 動的ノード削除可能フラグの設定
    private String getDynamicNodeDeleteFlag(NodeCooperationDataModel ncData) {
        // Returns the disabled flag only when a delete-disable attribute holds the disabled value;
        // no attributes, or any other value, gives the enabled flag.
        NodeAttributeCooperationDataModel[] nacDataList = ncData.getAttributes();
        if (nacDataList == null || nacDataList.length == 0) {
            return ENABLE_STR;
        }
        int leng = nacDataList.length;
        for (int cnt = 0; cnt < leng; cnt++) {
            NodeAttributeCooperationDataModel nacData = nacDataList[cnt];
            // Only the first delete-disable attribute holding the disabled value matters, because
            // the loop returns on it.
            if (ATTRTYP_DYNAMICNODEDELETEDISABLE_STR.equals(nacData.getAttributeType())) {
                if (DISABLE_STR.equals(nacData.getValue())) {
                    return DISABLE_STR;
                }
            }
        }
        return ENABLE_STR;
    }

    // ノードIDから処理対象のプラグインリストを取得
    private PluginModel[] getProcessTargetList(
            boolean getProcessTargetFlag,
            RouteDataManager rdManager,
            String nodeId,
            String routeId,
            String routeVersionId,
            HashMap<String, RouteDetailDataModel> routeTemplateMap)
            throws WorkflowException
    {
        // 処理対象設定を取得しない場合は、空の配列を設定して返却する
        if(!getProcessTargetFlag){
            // Without the flag no plugin data is read, and an empty array is returned.
            return new PluginModel[0];
        }

        // A template node ID like "P1^T2" looks up the template route registered for node "P1" and
        // reads the plugins of node "T2" in that route.
        String[] targetNodeIdList = nodeId.split(TEMPLATE_NODE_ID_SEPARATOR_REGEX);
        // IDs with no caret, or more than one, fall through to the route's own plugin lookup
        // below.
        if (targetNodeIdList.length == 2) {
            // The template route for the parent node comes from the map built by
            // getRouteTemplateMap.
            RouteDetailDataModel templateRouteDetailData = routeTemplateMap.get(targetNodeIdList[0]);
            RoutePluginDataModel[] routePluginDataModel =
                rdManager.getRoutePluginDataWithNode(
                    templateRouteDetailData.getRouteId(),
                    templateRouteDetailData.getRouteVersionId(),
                    targetNodeIdList[1]
                );

            // Missing plugin data in the template route is dispatched as an application error and
            // null is returned for the targets.
            if (routePluginDataModel == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248"));
                return null;
            }
            return convertRoutePluginDataToPlugin(routePluginDataModel);
        }
        // A plain node's plugins are read from the flow's own route and version.
        RoutePluginDataModel[] routePluginDataModel = rdManager.getRoutePluginDataWithNode(routeId, routeVersionId, nodeId);
        // Same error code and null return as the template case when no plugin data is found.
        if (routePluginDataModel == null) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248"));
            return null;
        }
        return convertRoutePluginDataToPlugin(routePluginDataModel);
    }

    // RoutePluginDataからPluginへの変換
    private PluginModel[] convertRoutePluginDataToPlugin(RoutePluginDataModel[] routePluginDataList) {
        // One PluginModel per route plugin, in the same order, copying extension point ID, plugin
        // ID and parameter.
        int leng = routePluginDataList.length;
        PluginModel[] pluginList = new PluginModel[leng];

        for (int cnt = 0; cnt < leng; cnt++) {
            RoutePluginDataModel rpData = routePluginDataList[cnt];
            PluginModel plugin = new PluginModel();
            plugin.setExtensionPointId(rpData.getExtensionPointId());
            plugin.setPluginId(rpData.getPluginId());
            plugin.setParameter(rpData.getParameter());
            pluginList[cnt] = plugin;
        }
        return pluginList;
    }

    // 親ノード情報の取得
    private String[] getParentNodeInfo(String targetNodeId, HashMap<String, RouteNodeDataModel> rnDataMap) {
        // Returns parent ID, name and type in slots 0 to 2, e.g. "P1^T2" gives the route node data
        // of "P1"; other IDs, or an unknown parent, leave all three null.
        String[] parentNodeInfos = new String[3];
        String[] nodeIds = targetNodeId.split(TEMPLATE_NODE_ID_SEPARATOR_REGEX);
        if (nodeIds.length == 2) {
            // The parent must itself be one of the route nodes for its data to be filled in.
            RouteNodeDataModel parentNodeData = rnDataMap.get(nodeIds[0]);
            if (parentNodeData != null) {
                parentNodeInfos[0] = parentNodeData.getNodeId();
                parentNodeInfos[1] = parentNodeData.getNodeName();
                parentNodeInfos[2] = parentNodeData.getNodeType();
            }
        }
        return parentNodeInfos;
    }

    // プラグインパラメータ設定不可
    private String[] getPluginParameterDisable(NodeCooperationDataModel ncData) {
        // Every plugin-parameter-disable attribute contributes its value in attribute order;
        // duplicates are kept.
        NodeAttributeCooperationDataModel[] nacDataList = ncData.getAttributes();
        ArrayList<String> pluginParameterDisable = new ArrayList<String>();
        // No attributes gives an empty array, never null.
        if (nacDataList == null || nacDataList.length == 0) {
            return new String[0];
        }
        for (NodeAttributeCooperationDataModel nacData : nacDataList) {
            if (ATTRTYP_PLUGINPARAMETERDISABLE_STR.equals(nacData.getAttributeType())) {
                pluginParameterDisable.add(nacData.getValue());
            }
        }
        return pluginParameterDisable.toArray(new String[0]);
    }

    /**
     *
     * @param defaultOrgzList
     * @return OrgzSet
     */
    private OrgzSetModel [] getDefaultOrgz(FlowDefaultOrgzDataModel[] defaultOrgzList) {
        // Copies each flow default organization's company code and organization set code into an
        // OrgzSetModel, keeping order; the list is iterated without a null check.
        ArrayList<OrgzSetModel> defaultOrgzArray = new ArrayList<OrgzSetModel>();
        for (FlowDefaultOrgzDataModel defaultOrgz : defaultOrgzList) {
            OrgzSetModel orzgSet = new OrgzSetModel();
            orzgSet.setCompanyCode(defaultOrgz.getCompanyCode());
            orzgSet.setOrgzSetCode(defaultOrgz.getOrganizationSetCode());
            defaultOrgzArray.add(orzgSet);
        }
        return defaultOrgzArray.toArray(new OrgzSetModel[0]);
    }

    // 有効所属
    private OrgzSetModel[] getDefaultOrgzDisable(NodeCooperationDataModel ncData) {
        // Each disabled-organization attribute value holds a company code and an organization set
        // code joined by a pipe, e.g. "C01|S01" gives company "C01" and set "S01".
        NodeAttributeCooperationDataModel[] nacDataList = ncData.getAttributes();
        ArrayList<OrgzSetModel> defaultOrgzDisable = new ArrayList<OrgzSetModel>();
        // No attributes gives an empty array, never null.
        if (nacDataList == null || nacDataList.length == 0) {
            return new OrgzSetModel[0];
        }
        for (NodeAttributeCooperationDataModel nacData : nacDataList) {
            if (ATTRTYP_DEFAULTORGZDISABLE_STR.equals(nacData.getAttributeType())) {
                OrgzSetModel defaultOrgz = new OrgzSetModel();
                // The value must contain the pipe separator, otherwise reading the second part
                // fails; the string is split once for each part.
                defaultOrgz.setCompanyCode(nacData.getValue().split(DEFAULT_ORGZ_SEPARATOR)[0]);
                defaultOrgz.setOrgzSetCode(nacData.getValue().split(DEFAULT_ORGZ_SEPARATOR)[1]);
                defaultOrgzDisable.add(defaultOrgz);
            }
        }
        return defaultOrgzDisable.toArray(new OrgzSetModel[defaultOrgzDisable.size()]);
    }

    // デフォルト所属
    private DefaultOrgzInfo [] getDefaultOrgz2(FlowDefaultOrgzDataModel[] defaultOrgzList) {
        // Same copy as getDefaultOrgz, but into DefaultOrgzInfo, the type that
        // getValidOrgzDataModels takes in getAuthUserOrgz.
        ArrayList<DefaultOrgzInfo> defaultOrgzArray = new ArrayList<DefaultOrgzInfo>();
        for (FlowDefaultOrgzDataModel defaultOrgz : defaultOrgzList) {
            DefaultOrgzInfo orzgSet = new DefaultOrgzInfo();
            orzgSet.setCompanyCode(defaultOrgz.getCompanyCode());
            orzgSet.setOrgzSetCode(defaultOrgz.getOrganizationSetCode());
            defaultOrgzArray.add(orzgSet);
        }
        return defaultOrgzArray.toArray(new DefaultOrgzInfo[0]);
    }

}
