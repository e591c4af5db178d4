/*
 * Builds placeholder-replacement maps for workflow notification mails about one matter and sends
 * the selected kinds of mail as a thread task. A caller constructs the task with group, locale,
 * flow, matter and node ids, picks mail kinds with setMailType, and supplies extra inputs through
 * setForwardParms, setTransferMailData, setPressActionId or saveReplaceMap before execute runs.
 * execute builds or reuses one shared replace map through createReplaceMap, which loads the matter
 * and merges in a sub-map per selected kind. Each send method then reads its allowed-user list
 * from that map, wraps it in a ShortCutInfo and hands everything to WorkflowMailUtil.send.
 * Multi-valued entries are comma-joined strings grown by connectValue, and SysReplaceId keys carry
 * internal data beside the MailReplaceId placeholders in the same map.
 */
package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.i18n.datetime.format.AccountDateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.i18n.timezone.SystemTimeZone;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.security.shortcut.ShortCutInfo;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.application.general.UserActvMatterPropertyValue;
import jp.co.eldeto.foundation.workflow.application.general.UserCplMatterPropertyValue;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigTemporaryExpandModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActConfigTemporaryExpandType;
import jp.co.eldeto.foundation.workflow.application.model.param.TransferParam;
import jp.co.eldeto.foundation.workflow.application.superior.ActTemporaryExpandList;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.MatterPropertyType;
import jp.co.eldeto.foundation.workflow.code.PriorityLevel;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MatterPropertyData;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterFactory;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterUserDataProperties;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.CompleteTask;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserCodeWithAct;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataSelectModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.internal.manager.action.NegoMailParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.MailInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.job_scheduler.SelectDao4JobScheduler;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowMailUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * One instance serves one matter at one arrived node. Its state is filled by the constructor and
 * setters, then read by execute, so all setters must be called before execute for the values to
 * take effect.
 */
public class TemplateMailSendTask extends AbstractThreadTask {

    /**
     * Separator used both to join multi-valued replace entries in connectValue and to split them
     * again in connectValue and getAllowedUserList, so values containing a comma would be split
     * apart on the way back.
     */
    private static final String VALUE_SEPERATOR = ",";


    /**
     * Internal keys stored in the same Object-keyed replace map as MailReplaceId placeholders.
     * Each *_ALLOWUSER_LIST key holds the comma-joined user codes allowed to use one mail kind's
     * shortcut, and SYSKEY_USER_DATA_ID holds the matter's user data id, read back in sendMail.
     */
    public static enum SysReplaceId {
        /**
         * User codes gathered by mappingOthers from the matter's process users; getAllowedUserList
         * merges this list into the allowed users of every kind that has its own non-empty list.
         */
        SYSKEY_COMMON_ALLOWUSER_LIST,

        /**
         * Filled by createConfirmMailReplaceMap from the confirm-enabled users at the arrived
         * node.
         */
        SYSKEY_CONFIRM_ALLOWUSER_LIST,

        /**
         * Filled by createPressMailReplaceMap with the executable users at the arrived node and
         * their act users.
         */
        SYSKEY_PRESS_ALLOWUSER_LIST,

        /**
         * Filled by createProcessMailReplaceMap with the executable users at the arrived node and
         * their act users.
         */
        SYSKEY_PROCESS_ALLOWUSER_LIST,

        /**
         * Filled by createReferenceMailReplaceMap from the users the DAO returns as
         * reference-enabled for the matter.
         */
        SYSKEY_REFERENCE_ALLOWUSER_LIST,

        /**
         * Filled by createResultMailReplaceMap with the auth user, the execute user and, when the
         * matter has an apply date, the apply auth and apply execute users.
         */
        SYSKEY_RESULT_ALLOWUSER_LIST,

        /**
         * Filled by createTransferMailReplaceMap with the transfer target users and their act
         * users.
         */
        SYSKEY_TRANSFER_ALLOWUSER_LIST,

        /**
         * Set by createReplaceMap from the matter data; sendMail reads it to build the user data
         * map passed along with the mail.
         */
        SYSKEY_USER_DATA_ID
    }


    private static Logger logger = Logger.getLogger(TemplateMailSendTask.class);

    /**
     * Generated once per instance in the constructor and returned by getThreadTaskId.
     */
    private final String threadTaskId;

    private final String loginGroupId;

    private final String localeId;

    private final String systemMatterId;

    /**
     * Node the matter arrived at; node-level mail settings, active tasks, executable users and
     * shortcut node parameters are all taken from this node.
     */
    private final String arrivedNodeId;

    /**
     * Node the triggering action started from; getProcessName reads its status names for
     * BEFORE_PROC_NM and LAST_RESULT.
     */
    private final String actionStartNodeId;

    private final Flow flow;

    /**
     * Mail kinds selected through setMailType; null means no kind is selected, so checkMailType
     * returns false for all and execute sends nothing.
     */
    private MailType[] mailType;

    /**
     * Replace map shared by every send step. execute fills it through createReplaceMap only when
     * it is null or empty, and keeps the built map here, so a later execute on the same instance
     * reuses it instead of querying again.
     */
    private Map<Object, String> saveReplaceMap;

    /**
     * Action data set by setForwardParms; the confirm, negotiation, process, reference and result
     * builders read its user codes and comment, and sendNegoMailMail reads its negotiation
     * parameters.
     */
    private ForwardParams forwardParms;

    /**
     * Event type set together with forwardParms; getProcessName switches on it to choose a status
     * name.
     */
    private ActionEventType actionEventType;

    /**
     * Transfer source and executing user codes, set by setTransferMailData and read only by
     * createTransferMailReplaceMap.
     */
    private TransferParam transferParam;

    private String transferNoticeComment;

    /**
     * Users the matter is transferred to; createTransferMailReplaceMap turns them into the
     * transfer target and executor placeholders and the transfer allowed-user list.
     */
    private ActvExecutableUserDataModel[] transferExtendUserDatas;

    /**
     * Action id passed to the job-scheduler DAO in createPressMailReplaceMap to find the completed
     * task the press mail refers to.
     */
    private String pressActionId;



    /**
     * URL parameter names and value attached to mail shortcuts; getShortCutInfo sets the first
     * three, and sendResultMail sets only the completed-process-list flag.
     */
    private static final String URL_PARAM_KEY_GROUP_ID = "imwGroupId";

    private static final String URL_PARAM_KEY_SYSTEM_MATTER_ID = "imwSystemMatterId";

    private static final String URL_PARAM_KEY_NODE_ID = "imwNodeId";

    private static final String URL_PARAM_KEY_CPL_PROC_LIST_FLAG = "imwCplProcListFlag";

    private static final String URL_PARAM_VALUE_CPL_PROC_LIST_FLAG = "1";

    /**
     * Stores the matter context without touching the database; matter data is loaded later, inside
     * createReplaceMap, when execute runs.
     */
    public TemplateMailSendTask(String loginGroupId,
                                String localeId,
                                Flow flow,
                                String systemMatterId,
                                String arrivedNodeId,
                                String actionStartNodeId) throws EngineException {
        this.loginGroupId = loginGroupId;
        this.localeId = localeId;
        this.systemMatterId = systemMatterId;
        this.arrivedNodeId = arrivedNodeId;
        this.actionStartNodeId = actionStartNodeId;
        this.flow = flow;
        threadTaskId = EngineNumberingUtil.createThreadTaskId();
    }

    /**
     * Varargs setter; calling it with no arguments stores an empty array, which also selects no
     * mail kind.
     */
    public void setMailType(MailType... mailType) {
        this.mailType = mailType;
    }

    /**
     * Returns true only when type appears in the selected kinds; comparison goes through
     * Arrays.asList(...).contains, so it uses equals on the enum values.
     */
    private boolean checkMailType(MailType type) {

        if (mailType == null) {
            return false;
        }

        if (Arrays.asList(mailType).contains(type)) {
            return true;
        }

        return false;
    }

    /**
     * Builds or reuses the replace map, then runs one send step per selected kind in a fixed
     * order: confirm, negotiation, press, process, reference, transfer, result. Each send step
     * reads the one shared map, so a kind's placeholders must already be in it before its send
     * runs.
     */
    @Override
    public void execute() throws EngineException {

        // A map given through saveReplaceMap is used as is when non-empty; passing an empty map
        // still triggers a fresh build from the database.
        if(saveReplaceMap == null || saveReplaceMap.size() == 0) {
            saveReplaceMap = createReplaceMap(flow);
        }

        if (checkMailType(MailType.mailTyp_Act)) {
        }

        if (checkMailType(MailType.mailTyp_Cnfm)) {
            sendConfirmMail(flow, saveReplaceMap);
        }

        if (checkMailType(MailType.mailTyp_Nego)) {
            sendNegoMailMail(saveReplaceMap);
        }

        if (checkMailType(MailType.mailTyp_Press)) {
            sendPressMail(saveReplaceMap);
        }

        if (checkMailType(MailType.mailTyp_Proc)) {
            sendProcessMail(flow, saveReplaceMap);
        }

        if (checkMailType(MailType.mailTyp_Ref)) {
            sendReferenceMail(flow, saveReplaceMap);
        }

        if (checkMailType(MailType.mailTyp_Trans)) {
            sendTransferMail(saveReplaceMap);
        }

        if (checkMailType(MailType.mailTyp_Result)) {
            sendResultMail(flow, saveReplaceMap);
        }
    }

    /**
     * Loads the matter once and derives shared user information, then merges one sub-map per
     * selected kind. Because putAll overwrites, when several kinds are selected a later kind's
     * value replaces an earlier one for a shared key such as MATTER_NM or EXEC_USER_ML, while each
     * kind's own allowed-user key stays separate.
     */
    public Map<Object, String> createReplaceMap(Flow flow) throws EngineException {
        Map<Object, String> replaceMap = new HashMap<>();

        try {
            // The locale id string is turned into a Locale for the matter factory; the same
            // conversion is repeated wherever a Locale is needed below.
            ActiveMatter matter = ActiveMatterFactory.getMatter(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            ActvMatterDataModel matterModel = matter.getMatterData();
            ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();

            // Stored first so it is present whichever kinds are selected; sendMail needs it for
            // the user data map.
            addData(replaceMap, SysReplaceId.SYSKEY_USER_DATA_ID, matterModel.getUserDataId());

            // When the matter has no apply task, an empty CompleteTask with empty task and user
            // models is substituted, so mappingMatterInfo and createResultMailReplaceMap can call
            // its getters without a null check on the task itself.
            CompleteTask applyTaskInfo = matter.getApplyTaskInfo();

            if (applyTaskInfo == null) {
                applyTaskInfo = new CompleteTask();
                applyTaskInfo.setTaskData(new ActvCplTaskDataModel());
                applyTaskInfo.setTaskUserData(new ActvCplUserDataModel());
            }

            // All user and organization lookups in this task are made as of this apply base date,
            // not the current date.
            Date applyBaseDate = matterModel.getApplyBaseDate();

            // These stay null unless setForwardParms supplied action data; builders that read them
            // rely on forwardParms being set.
            UserInfo authUserInfo = null;
            UserOrgzInfo authUserOrgzInfo = null;

            UserInfo exeUserInfo = null;

            // Auth user, auth organization and execute user are resolved once here and shared by
            // the confirm, negotiation, process, reference and result builders; press and transfer
            // resolve their own users.
            if (forwardParms != null) {
                authUserInfo = getSingleUserInfo(forwardParms.getAuthUserCode(), applyBaseDate);
                // For this code getSingleUserInfo returns an empty UserInfo, so only the display
                // name is filled in here, from message IMW.CAP.0207.
                if ("imw^system".equals(forwardParms.getAuthUserCode())) {
                    try {
                        authUserInfo.setUserName(MessageManager.getInstance().getMessage("IMW.CAP.0207"));
                    } catch (Exception e) {
                        // Any failure while reading the message leaves a fixed English name rather
                        // than aborting the mail build.
                        authUserInfo.setUserName("Automatic processing");
                    }
                }
                // Looks up the auth user's company and department names through the user-attach
                // plugin, as of the apply base date and for the auth company, organization set and
                // organization codes in forwardParms.
                Map<String, UserOrgzInfo> orgInfoMap = WorkflowPluginUtil.getUserOrgzName(loginGroupId,
                        "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                        "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                        applyBaseDate, LocaleUtil.toLocale(localeId), forwardParms.getAuthUserCode(),
                        forwardParms.getAuthCompanyCode(), forwardParms.getAuthOrganizationSetCode(), forwardParms.getAuthOrganizationCode());
                // The plugin result is keyed by locale id; only the entry for this task's locale
                // is used, and Map.get yields null when that locale is missing.
                authUserOrgzInfo = orgInfoMap.get(localeId);
                // The executing user may differ from the auth user; builders compare the two codes
                // to decide whether act (proxy) placeholders are filled.
                exeUserInfo = getSingleUserInfo(forwardParms.getExecuteUserCode(), applyBaseDate);
            }

            if (checkMailType(MailType.mailTyp_Act)) {
            }

            // Each builder returns a fresh map that is merged into the shared one; the builders
            // never write to the shared map directly.
            if (checkMailType(MailType.mailTyp_Cnfm)) {
                replaceMap.putAll(createConfirmMailReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo, authUserInfo, authUserOrgzInfo, exeUserInfo));
            }

            if (checkMailType(MailType.mailTyp_Nego)) {
                replaceMap.putAll(createNegoMailReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo, authUserInfo, authUserOrgzInfo, exeUserInfo));
            }

            if (checkMailType(MailType.mailTyp_Press)) {
                replaceMap.putAll(createPressMailReplaceMap(flow, matter, applyTaskInfo));
            }

            if (checkMailType(MailType.mailTyp_Proc)) {
                replaceMap.putAll(createProcessMailReplaceMap(flow, matter, applyTaskInfo, authUserInfo, authUserOrgzInfo, exeUserInfo));
            }

            if (checkMailType(MailType.mailTyp_Ref)) {
                replaceMap.putAll(createReferenceMailReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo, authUserInfo, authUserOrgzInfo, exeUserInfo));
            }

            if (checkMailType(MailType.mailTyp_Trans)) {
                replaceMap.putAll(createTransferMailReplaceMap(flow, matter, applyTaskInfo));
            }

            if (checkMailType(MailType.mailTyp_Result)) {
                replaceMap.putAll(createResultMailReplaceMap(flow, matterModel, matterLocaleModel, applyTaskInfo, authUserInfo, authUserOrgzInfo, exeUserInfo));
            }

        } catch (WorkflowException e) {
            // Any WorkflowException raised while loading the matter or building a sub-map aborts
            // the whole build and surfaces as one EngineException with id IMW.SRV.ERR.2087, so no
            // mail of any kind is sent.
            throw new EngineException("IMW.SRV.ERR.2087", e);
        }
        return replaceMap;
    }


    @Override
    public String getNodeId() {
        return arrivedNodeId;
    }

    @Override
    public String getSystemMatterId() {
        return systemMatterId;
    }

    /**
     * Note text is the simple class name.
     */
    @Override
    public String getNote() {
        return getClass().getSimpleName();
    }

    @Override
    public String getThreadTaskId() {
        return threadTaskId;
    }

    /**
     * Action data and event type are set together because getProcessName needs the event type
     * whenever the forward data is used.
     */
    public void setForwardParms(ForwardParams forwardParms, ActionEventType actionEventType) {
        this.forwardParms = forwardParms;
        this.actionEventType = actionEventType;
    }

    /**
     * Sends process mails configured on the arrived node for this locale. It stops without sending
     * when the node has no process mail settings or when no process-allowed users were collected;
     * otherwise each configured mail id is sent with the same map and shortcut.
     */
    private void sendProcessMail(Flow flow, Map<Object, String> replaceMap) {

        // flow.getNode is looked up by the arrived node id; the result is used directly, so the id
        // must exist in the flow.
        Node currentNode = flow.getNode(arrivedNodeId);

        MailInfo[] infos = currentNode.getMailInfo(localeId, MailType.mailTyp_Proc.toString());

        if ((infos == null) || (infos.length == 0)) {
            return;
        }

        // Combines the process-specific user list with the common list; see getAllowedUserList for
        // the merge rules.
        String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_PROCESS_ALLOWUSER_LIST, replaceMap);
        if ((allowUsers == null) || (allowUsers.length == 0)) {
            return;
        }

        ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_proc",
                                                    arrivedNodeId,
                                                    allowUsers);

        for (MailInfo info : infos) {
            sendMail(loginGroupId, LocaleUtil.toLocale(localeId), info.getId(), replaceMap, shortCutInfo);
        }
    }

    /**
     * Builds process-mail placeholders: matter and applicant data, the triggering action's name,
     * the auto-process limit, auth and execute users, act details, shared extras, and then the
     * executable users at the arrived node together with their act users. The executor user codes
     * double as the process-allowed list.
     */
    private Map<Object, String> createProcessMailReplaceMap(Flow flow,
                                                            ActiveMatter matter,
                                                            CompleteTask applyTaskInfo,
                                                            UserInfo authUserInfo, UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo
                                                            ) throws WorkflowException {
        ActvMatterDataModel matterModel = matter.getMatterData();
        ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();

        Map<Object, String> replaceMap = new HashMap<>();

        Date baseDate = matterModel.getApplyBaseDate();

        addData(replaceMap, MailReplaceId.MATTER_NM, matterModel.getMatterName());
        // Names the status of the node the action started from for the current event type;
        // getProcessName returns N/A when that node is not in the flow.
        addData(replaceMap, MailReplaceId.BEFORE_PROC_NM, getProcessName(actionEventType, flow.getNode(actionStartNodeId)));

        // Reads the active task at the arrived node; an absent auto-process limit date yields an
        // empty placeholder rather than a formatted date.
        ActiveTask actvTask = matter.getActiveTask(arrivedNodeId);
        if (actvTask.getTaskData().getAutoProcessLimitDate() == null) {
            addData(replaceMap, MailReplaceId.AUTO_EXEC_LIMIT, "");
        } else {
            addData(replaceMap, MailReplaceId.AUTO_EXEC_LIMIT,
                    AccountDateTimeFormatter.format(
                            actvTask.getTaskData().getAutoProcessLimitDate(),
                            new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));
        }

        // forwardParms must be set before this builder runs, since its comment and user codes are
        // read without a null check.
        addData(replaceMap, MailReplaceId.AUTH_CM, forwardParms.getComment());

        // Adds flow name, matter number, priority, apply dates, applicant names, mails,
        // organization and comment; see mappingMatterInfo.
        mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());
        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());
        addData(replaceMap, MailReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());
        addData(replaceMap, MailReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());

        addData(replaceMap, MailReplaceId.COMP_USER_NM, exeUserInfo.getUserName());
        addData(replaceMap, MailReplaceId.COMP_USER_ML, exeUserInfo.getEmailAddress());

        // Act details apply only when the authority holder and the executing user differ; for
        // example auth U1 with execute U2 looks up act settings, while U1 with U1 blanks them.
        boolean actFlag = !forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode());

        if (actFlag) {
            mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
        } else {
            mappingActNullInfo(replaceMap);
        }

        // Adds the current date and the all-process-user placeholders, and fills the common
        // allowed-user list used by every mail kind.
        mappingOthers(replaceMap, baseDate);

        Node currentNode = flow.getNode(arrivedNodeId);

        SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);

        // Executable users at the arrived node as of the current time, each with the codes of
        // users acting on their behalf; the apply-node flag of the arrived node is passed through
        // to the query.
        ActvExecutableUserCodeWithAct[] extendUserDatas =
                engineDao.getActiveExecutableUserCodeWithAct(localeId,
                                                             systemMatterId,
                                                             arrivedNodeId,
                                                             WorkflowUtil.getCurrentTime(),
                                                             flow.getId(),
                                                             currentNode.isApplyNode());


        // With no executors the list placeholders are seeded with empty strings so they still
        // exist in the map, and SYSKEY_PROCESS_ALLOWUSER_LIST is left unset, which later makes
        // sendProcessMail skip sending.
        if (extendUserDatas == null || extendUserDatas.length == 0) {
            connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, "");
            connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, "");
            return replaceMap;
        }


        // Fetches all executor and act user records in one plugin call, so the loop below can
        // resolve each code from userMap without further queries.
        Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId,
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                baseDate,
                LocaleUtil.toLocale(localeId),
                getUserArrays(extendUserDatas));

        // connectValue appends each executor's mail, name and code with commas and skips values
        // already present, so an executor appearing twice contributes once to each list.
        for (ActvExecutableUserCodeWithAct extendUserData : extendUserDatas) {
            UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, extendUserData.getAuthUserCode(),userMap);
            connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, extendUserInfo.getEmailAddress());
            connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, extendUserInfo.getUserName());
            // Uses the code returned in the resolved UserInfo, not the raw DAO code, when adding
            // to the allowed-user list.
            connectValue(replaceMap, SysReplaceId.SYSKEY_PROCESS_ALLOWUSER_LIST, extendUserInfo.getUserCd());


            // An executor without act users adds an empty act entry; connectValue only stores it
            // if the act keys do not exist yet, so it never erases names added earlier.
            if (extendUserData.getActUserCodeList() == null
            || extendUserData.getActUserCodeList().size() == 0) {
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, "");
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, "");

                continue;
            }

            // Every act user of an executor is added to the act mail and name lists and also
            // becomes a process-allowed user.
            for (String targetUserCode : extendUserData.getActUserCodeList()) {
                UserInfo actUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, targetUserCode,userMap);
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, actUserInfo.getEmailAddress());
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, actUserInfo.getUserName());
                connectValue(replaceMap, SysReplaceId.SYSKEY_PROCESS_ALLOWUSER_LIST, actUserInfo.getUserCd());
            }
        }
        return replaceMap;
    }

    /**
     * Fills matter-level placeholders shared by the confirm, negotiation, press, process,
     * reference and transfer builders. Values left null by the models become empty strings through
     * addData, and missing task or user parts of the apply task also yield empty strings.
     */
    private void mappingMatterInfo(ActvMatterDataModel matterModel,
            ActvMatterLocaleDataModel matterLocaleModel, CompleteTask applyTaskInfo,
            Map<Object, String> replaceMap, Date baseDate) throws WorkflowException {

        addData(replaceMap, MailReplaceId.FLOW_NM, matterLocaleModel.getFlowName());

        addData(replaceMap, MailReplaceId.MATTER_NUM, matterModel.getMatterNumber());

        // A priority value that PriorityLevel does not recognize gives null, which is written as
        // an empty placeholder instead of a message.
        PriorityLevel priorityL = PriorityLevel.getEnum(matterModel.getPriorityLevel());
        if (priorityL != null) {
            addData(replaceMap, MailReplaceId.MATTER_PRY, WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), priorityL.getMessageId()));
        } else {
            addData(replaceMap, MailReplaceId.MATTER_PRY, "");
        }

        // The apply base date is formatted in the system default time zone, whereas APY_DATE below
        // uses the formatter without an explicit zone.
        addData(replaceMap, MailReplaceId.APY_BASE_DATE,
                AccountDateTimeFormatter.format(baseDate,
                        SystemTimeZone.getDefaultTimeZone(), new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));

        if (matterModel.getApplyDate() != null) {
            addData(replaceMap, MailReplaceId.APY_DATE,
                    AccountDateTimeFormatter.format(matterModel.getApplyDate(),
                            new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));
        } else {
            addData(replaceMap, MailReplaceId.APY_DATE, "");
        }

        addData(replaceMap, MailReplaceId.APY_AUTH_USER_NM, matterLocaleModel.getApplyAuthUserName());

        // Applicant mail addresses are looked up by user code on the apply base date; names come
        // from the locale-specific matter data instead.
        addData(replaceMap, MailReplaceId.APY_AUTH_USER_ML, getUserMail(matterModel.getApplyAuthUserCode(), matterModel.getApplyBaseDate()));

        addData(replaceMap, MailReplaceId.APY_COMP_USER_NM, matterLocaleModel.getApplyExecuteUserName());

        addData(replaceMap, MailReplaceId.APY_COMP_USER_ML, getUserMail(matterModel.getApplyExecuteUserCode(), matterModel.getApplyBaseDate()));

        // Guards cover an apply task whose user or task data is null; createReplaceMap's empty
        // substitute passes both guards.
        if (applyTaskInfo.getTaskUserData() != null) {
            addData(replaceMap, MailReplaceId.APY_AUTH_USER_ORG_NM, applyTaskInfo.getTaskUserData().getAuthOrgzName());
        } else {
            addData(replaceMap, MailReplaceId.APY_AUTH_USER_ORG_NM, "");
        }

        if (applyTaskInfo.getTaskData() != null) {
            addData(replaceMap, MailReplaceId.APY_CM, applyTaskInfo.getTaskData().getProcessComment());
        } else {
            addData(replaceMap, MailReplaceId.APY_CM, "");
        }
    }

    /**
     * Sends result mails configured on the flow as a whole rather than on a node. The shortcut
     * carries the completed-process-list flag but no group, matter or node parameters, and sending
     * stops when the flow has no result mail settings or no result-allowed users exist.
     */
    private void sendResultMail(Flow cplFlow, Map<Object, String> replaceMap) {

        // Flow-level mail lookup takes only the type name, with no locale id, unlike the
        // node-level lookups for process and confirm mails.
        MailInfo[] infos = cplFlow.getMailInfo(MailType.mailTyp_Result.toString());

        if ((infos == null) || (infos.length == 0)) {
            return;
        }

        String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, replaceMap);
        if ((allowUsers == null) || (allowUsers.length == 0)) {
            return;
        }

        ShortCutInfo shortCutInfo = new ShortCutInfo();
        shortCutInfo.setUrl("/im_workflow/common/switch/shortcut/shortcut_result");
        shortCutInfo.setAllowsUsers(allowUsers);
        // The flag value 1 is attached under imwCplProcListFlag; getShortCutInfo is not used, so
        // none of its three parameters appear on this shortcut.
        shortCutInfo.setUrlParam(URL_PARAM_KEY_CPL_PROC_LIST_FLAG, URL_PARAM_VALUE_CPL_PROC_LIST_FLAG);

        for (MailInfo info : infos) {
            sendMail(loginGroupId, LocaleUtil.toLocale(localeId), info.getId(), replaceMap, shortCutInfo);
        }
    }

    /**
     * Builds result-mail placeholders from the auth and execute users, the matter and, when an
     * apply date exists, the applicant data. It fills matter fields itself instead of calling
     * mappingMatterInfo, and collects the result-allowed users from the people it names.
     */
    private Map<Object, String> createResultMailReplaceMap(Flow flow,
                                                           ActvMatterDataModel matterModel,
                                                           ActvMatterLocaleDataModel matterLocaleModel,
                                                           CompleteTask applyTaskInfo,
                                                           UserInfo authUserInfo, UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo
                                                           ) throws WorkflowException {

        Map<Object, String> replaceMap = new HashMap<>();

        addData(replaceMap, MailReplaceId.MATTER_NM, matterModel.getMatterName());

        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

        // The auth user's code starts the result-allowed list; an empty code is skipped by
        // connectValue unless the key does not exist yet.
        connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, authUserInfo.getUserCd());

        // LAST_RESULT holds the status name of the action that produced the result, taken from the
        // action start node.
        addData(replaceMap, MailReplaceId.LAST_RESULT, getProcessName(actionEventType, flow.getNode(actionStartNodeId)));

        addData(replaceMap, MailReplaceId.AUTH_CM, forwardParms.getComment());

        addData(replaceMap, MailReplaceId.FLOW_NM, matterLocaleModel.getFlowName());

        addData(replaceMap, MailReplaceId.MATTER_NUM, matterModel.getMatterNumber());

        PriorityLevel priorityL = PriorityLevel.getEnum(matterModel.getPriorityLevel());
        if (priorityL != null) {
            addData(replaceMap, MailReplaceId.MATTER_PRY, WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), priorityL.getMessageId()));
        } else {
            addData(replaceMap, MailReplaceId.MATTER_PRY, "");
        }

        addData(replaceMap, MailReplaceId.APY_BASE_DATE,
                AccountDateTimeFormatter.format(matterModel.getApplyBaseDate(),
                        SystemTimeZone.getDefaultTimeZone(), new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));

        // Applicant placeholders and allowed users are added only for a matter with an apply date;
        // without one, every applicant placeholder is set to an empty string and no applicant
        // joins the allowed list.
        if (matterModel.getApplyDate() != null) {
            addData(replaceMap, MailReplaceId.APY_DATE,
                    AccountDateTimeFormatter.format(matterModel
                            .getApplyDate(), new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));

            addData(replaceMap, MailReplaceId.APY_AUTH_USER_NM, matterLocaleModel.getApplyAuthUserName());
            addData(replaceMap, MailReplaceId.APY_AUTH_USER_ML, getUserMail(matterModel.getApplyAuthUserCode(), matterModel.getApplyBaseDate()));
            // The raw apply auth and apply execute codes from the matter join the result-allowed
            // list, so applicants can open the shortcut alongside the current users.
            connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, matterModel.getApplyAuthUserCode());

            // Here the apply task's user and task data are read without the null guards that
            // mappingMatterInfo uses.
            addData(replaceMap, MailReplaceId.APY_AUTH_USER_ORG_NM, applyTaskInfo.getTaskUserData().getAuthOrgzName());

            addData(replaceMap, MailReplaceId.APY_CM, applyTaskInfo.getTaskData().getProcessComment());

            addData(replaceMap, MailReplaceId.APY_COMP_USER_NM, matterLocaleModel.getApplyExecuteUserName());
            addData(replaceMap, MailReplaceId.APY_COMP_USER_ML, getUserMail(matterModel.getApplyExecuteUserCode(), matterModel.getApplyBaseDate()));
            connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, matterModel.getApplyExecuteUserCode());
        } else {
            addData(replaceMap, MailReplaceId.APY_DATE, "");

            addData(replaceMap, MailReplaceId.APY_AUTH_USER_NM, "");
            addData(replaceMap, MailReplaceId.APY_AUTH_USER_ML, "");

            addData(replaceMap, MailReplaceId.APY_AUTH_USER_ORG_NM, "");

            addData(replaceMap, MailReplaceId.APY_CM, "");

            addData(replaceMap, MailReplaceId.APY_COMP_USER_NM, "");
            addData(replaceMap, MailReplaceId.APY_COMP_USER_ML, "");
        }

        addData(replaceMap, MailReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());

        addData(replaceMap, MailReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());

        addData(replaceMap, MailReplaceId.COMP_USER_NM, exeUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.COMP_USER_ML, exeUserInfo.getEmailAddress());

        // The executing user is also allowed; connectValue drops the code if it equals one already
        // in the list, for example when the auth user executed the action.
        connectValue(replaceMap, SysReplaceId.SYSKEY_RESULT_ALLOWUSER_LIST, exeUserInfo.getUserCd());

        boolean actFlag = !forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode());


        if (actFlag) {
            mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
        } else {
            mappingActNullInfo(replaceMap);
        }

        // Extras are formatted against the matter's apply base date like the other builders.
        mappingOthers(replaceMap, matterModel.getApplyBaseDate());

        return replaceMap;
    }

    /**
     * Finds the act (proxy) setting that links the auth user to the executing user and writes its
     * period, authority type, flow name and both users into the act placeholders. Three searches
     * run in order, with ACT_CLASSIFY 1 restricted to this flow id, then 2, then 0; the first that
     * returns rows wins, and when none does every act placeholder is blanked.
     */
    private void mappingActInfo(String flowId, UserInfo authUserInfo, UserInfo exeUserInfo, Map<Object, String> replaceMap) throws WorkflowException {

        ActTemporaryExpandList actInfo = new ActTemporaryExpandList(localeId);
        ListSearchConditionNoMatterProperty<ActConfigTemporaryExpandType> cond =
                new ListSearchConditionNoMatterProperty<>();

        // Matches settings where the auth user is the original user and the executing user is the
        // target.
        cond.addCondition(ActConfigTemporaryExpandType.ORIGINAL_ACT_USER_CODE, authUserInfo.getUserCd(), OperatorType.EQ);
        cond.addCondition(ActConfigTemporaryExpandType.TARGET_ACT_USER_CODE, exeUserInfo.getUserCd(), OperatorType.EQ);
        // Keeps only settings in force today: start date on or before and limit date on or after
        // the current date string.
        cond.addCondition(ActConfigTemporaryExpandType.START_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.LE);
        cond.addCondition(ActConfigTemporaryExpandType.LIMIT_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.GE);
        cond.addCondition(ActConfigTemporaryExpandType.ACT_CLASSIFY, "1", OperatorType.EQ);
        cond.addCondition(ActConfigTemporaryExpandType.FLOW_ID, flowId, OperatorType.EQ);

        // Only this first search filters on the flow id; the two fallbacks do not.
        ActConfigTemporaryExpandModel[] models = actInfo.getActTemporaryExpandList(cond);
        if (models == null || models.length == 0) {
            cond = new ListSearchConditionNoMatterProperty<>();
            cond.addCondition(ActConfigTemporaryExpandType.ORIGINAL_ACT_USER_CODE, authUserInfo.getUserCd(), OperatorType.EQ);
            cond.addCondition(ActConfigTemporaryExpandType.TARGET_ACT_USER_CODE, exeUserInfo.getUserCd(), OperatorType.EQ);
            cond.addCondition(ActConfigTemporaryExpandType.START_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.LE);
            cond.addCondition(ActConfigTemporaryExpandType.LIMIT_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.GE);
            cond.addCondition(ActConfigTemporaryExpandType.ACT_CLASSIFY, "2", OperatorType.EQ);
            models = actInfo.getActTemporaryExpandList(cond);
        }

        if (models == null || models.length == 0) {
            cond = new ListSearchConditionNoMatterProperty<>();
            cond.addCondition(ActConfigTemporaryExpandType.ORIGINAL_ACT_USER_CODE, authUserInfo.getUserCd(), OperatorType.EQ);
            cond.addCondition(ActConfigTemporaryExpandType.TARGET_ACT_USER_CODE, exeUserInfo.getUserCd(), OperatorType.EQ);
            cond.addCondition(ActConfigTemporaryExpandType.START_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.LE);
            cond.addCondition(ActConfigTemporaryExpandType.LIMIT_DATE, WorkflowUtil.getCurrentDateStr(), OperatorType.GE);
            cond.addCondition(ActConfigTemporaryExpandType.ACT_CLASSIFY, "0", OperatorType.EQ);
            models = actInfo.getActTemporaryExpandList(cond);
        }

        if (models != null && models.length > 0) {

            // Act setting dates are stored as yyyy/MM/dd strings and are parsed back into dates
            // before being reformatted for the mail.
            DateTimeFormatter format = DateTimeFormatter.withPattern("yyyy/MM/dd");
            Date startDate;
            Date limitDate;
            try {
                // Only the first returned setting is used; any further matches are ignored. A
                // parse failure becomes a WorkflowException, which ends the whole replace-map
                // build.
                startDate = format.parse(models[0].getStartDate()).getDate();
                limitDate = format.parse(models[0].getLimitDate()).getDate();
            } catch (DateTimeFormatterException e) {
                throw new WorkflowException(e);
            }

            // Both period ends are formatted in the system default time zone with the standard
            // date format.
            addData(replaceMap, MailReplaceId.COMP_ACT_TERM_ST,
                    AccountDateTimeFormatter.format(startDate,
                            SystemTimeZone.getDefaultTimeZone(), new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));

            addData(replaceMap, MailReplaceId.COMP_ACT_TERM_ED,
                    AccountDateTimeFormatter.format(limitDate,
                            SystemTimeZone.getDefaultTimeZone(), new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));

            // The authority type text is derived from the setting's apply and approve authority
            // values by WorkflowMailUtil.
            addData(replaceMap, MailReplaceId.COMP_ACT_AUTH_TYPE,
                    WorkflowMailUtil.getActAuthTypeName(models[0].getApplyAuth(), models[0].getApproveAuth()));

            // The flow name is looked up in this task's locale only when the setting names a flow;
            // a missing flow or missing locale data leaves the placeholder empty.
            if (models[0].getFlowId() != null) {
                FlowDataManager fdManager = new FlowDataManager();
                FlowDataModel data = fdManager.getFlowDataWithLocale(models[0].getFlowId(), localeId);
                if (data != null) {
                    addData(replaceMap, MailReplaceId.COMP_ACT_FLOW_NM, data.getFlowName());
                } else {
                    addData(replaceMap, MailReplaceId.COMP_ACT_FLOW_NM, "");
                }
            } else {
                addData(replaceMap, MailReplaceId.COMP_ACT_FLOW_NM, "");
            }

            // TRG placeholders describe the executing user and ORG placeholders the auth user on
            // whose behalf the action ran.
            addData(replaceMap, MailReplaceId.COMP_TRG_ACT_NM, exeUserInfo.getUserName());

            addData(replaceMap, MailReplaceId.COMP_TRG_ACT_ML, exeUserInfo.getEmailAddress());

            addData(replaceMap, MailReplaceId.COMP_ORG_ACT_NM, authUserInfo.getUserName());

            addData(replaceMap, MailReplaceId.COMP_ORG_ACT_ML, authUserInfo.getEmailAddress());

        } else {
            mappingActNullInfo(replaceMap);
       }
    }

    /**
     * Sets all eight act placeholders to empty strings so templates never see them missing; used
     * when auth and execute users are the same and when mappingActInfo finds no setting.
     */
    private void mappingActNullInfo(Map<Object, String> replaceMap) throws WorkflowException {
        addData(replaceMap, MailReplaceId.COMP_ACT_TERM_ST, "");

        addData(replaceMap, MailReplaceId.COMP_ACT_TERM_ED, "");

        addData(replaceMap, MailReplaceId.COMP_ACT_AUTH_TYPE, "");

        addData(replaceMap, MailReplaceId.COMP_ACT_FLOW_NM, "");

        addData(replaceMap, MailReplaceId.COMP_TRG_ACT_NM, "");

        addData(replaceMap, MailReplaceId.COMP_TRG_ACT_ML, "");

        addData(replaceMap, MailReplaceId.COMP_ORG_ACT_NM, "");

        addData(replaceMap, MailReplaceId.COMP_ORG_ACT_ML, "");
    }

    /**
     * Sends confirm mails configured on the arrived node for this locale, but only when the node
     * has such settings and confirm-allowed users were collected. The shortcut carries group,
     * matter and node parameters so it opens the arrived node of this matter.
     */
    private void sendConfirmMail(Flow flow, Map<Object, String> replaceMap) {

        Node currentNode = flow.getNode(arrivedNodeId);

        MailInfo[] infos = currentNode.getMailInfo(localeId, MailType.mailTyp_Cnfm.toString());

        if ((infos == null) || (infos.length == 0)) {
            return;
        }

        // Confirm users come from createConfirmMailReplaceMap; the common process-user list is
        // appended by getAllowedUserList.
        String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_CONFIRM_ALLOWUSER_LIST, replaceMap);
        if ((allowUsers == null) || (allowUsers.length == 0)) {
            return;
        }

        ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_confirm",
                                                    arrivedNodeId,
                                                    allowUsers);

        for (MailInfo info : infos) {
            sendMail(loginGroupId, LocaleUtil.toLocale(localeId), info.getId(), replaceMap, shortCutInfo);
        }
    }

    /**
     * Builds confirm-mail placeholders from the auth and execute users, matter data, act details
     * and shared extras, then adds the users allowed to confirm at the arrived node. Duplicate
     * confirm user codes from the DAO are collapsed before their mails and names are appended.
     */
    private Map<Object, String> createConfirmMailReplaceMap(
            Flow flow,
            ActvMatterDataModel matterModel,
            ActvMatterLocaleDataModel matterLocaleModel,
            CompleteTask applyTaskInfo,
            UserInfo authUserInfo, UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo
            ) throws WorkflowException {

        Map<Object, String> replaceMap = new HashMap<>();

        Date baseDate = matterModel.getApplyBaseDate();

        addData(replaceMap, MailReplaceId.MATTER_NM, matterModel.getMatterName());


        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        // Reading the comment and user codes here requires setForwardParms to have been called.
        addData(replaceMap, MailReplaceId.AUTH_CM, forwardParms.getComment());

        mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());

        addData(replaceMap, MailReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());

        addData(replaceMap, MailReplaceId.COMP_USER_NM, exeUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.COMP_USER_ML, exeUserInfo.getEmailAddress());

        boolean actFlag = !forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode());

        if (actFlag) {
            mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
        } else {
            mappingActNullInfo(replaceMap);
        }

        mappingOthers(replaceMap, baseDate);

        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
        // Queries confirm-enabled users for this matter at the arrived node; the locale is not
        // part of this query.
        ConfirmEnableUserDataSelectModel[] results = selectDao.getConfirmEnableUser4ActiveMatter(systemMatterId, arrivedNodeId);
        // With no confirm users, the executor placeholders are seeded empty and no confirm-allowed
        // list exists, so sendConfirmMail will not send.
        if (results == null || results.length == 0) {
            connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, "");

            return replaceMap;
        }

        // One plugin call resolves every confirm user code on the apply base date; codes are
        // looked up again by locale in the loop.
        Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId,
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                baseDate,
                LocaleUtil.toLocale(localeId),
                getUserArrays(results));

        // dupCheck compares raw DAO codes, so a user listed twice (for example by two rules) adds
        // one mail, one name and one allowed-user entry.
        List<String> dupCheck = new ArrayList<>();
        for (ConfirmEnableUserDataSelectModel extendUserData : results) {
            if (!dupCheck.contains(extendUserData.getUserCode())) {
                dupCheck.add(extendUserData.getUserCode());
                UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, extendUserData.getUserCode(),userMap);

                connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, extendUserInfo.getEmailAddress());
                connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, extendUserInfo.getUserName());
                connectValue(replaceMap, SysReplaceId.SYSKEY_CONFIRM_ALLOWUSER_LIST, extendUserInfo.getUserCd());

            }
        }
        return replaceMap;
    }

    /**
     * Sends reference mails configured on the flow. The shortcut holds only the reference URL and
     * the allowed users, without group, matter or node parameters, and nothing is sent when the
     * flow has no reference mail settings or no reference-allowed users.
     */
    private void sendReferenceMail(Flow flow, Map<Object, String> replaceMap) {

        MailInfo[] infos = flow.getMailInfo(MailType.mailTyp_Ref.toString());

        if ((infos == null) || (infos.length == 0)) {
            return;
        }

        String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_REFERENCE_ALLOWUSER_LIST, replaceMap);

        if ((allowUsers == null) || (allowUsers.length == 0)) {
            return;
        }

        ShortCutInfo shortCutInfo = new ShortCutInfo();
        shortCutInfo.setUrl("/im_workflow/common/switch/shortcut/shortcut_reference");
        shortCutInfo.setAllowsUsers(allowUsers);

        for (MailInfo info : infos) {
            sendMail(loginGroupId, LocaleUtil.toLocale(localeId), info.getId(), replaceMap, shortCutInfo);
        }
    }

    /**
     * Builds reference-mail placeholders like the confirm builder, but its user list is the matter
     * handle users returned for this matter and locale, written to MAT_HNDL_USER_ML and
     * MAT_HNDL_USER_NM and to the reference-allowed list.
     */
    private Map<Object, String> createReferenceMailReplaceMap(
            Flow flow,
            ActvMatterDataModel matterModel,
            ActvMatterLocaleDataModel matterLocaleModel,
            CompleteTask applyTaskInfo,
            UserInfo authUserInfo, UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo
            ) throws WorkflowException {
        Map<Object, String> replaceMap = new HashMap<>();

        Date baseDate = matterModel.getApplyBaseDate();

        addData(replaceMap, MailReplaceId.MATTER_NM, matterModel.getMatterName());


        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

            addData(replaceMap, MailReplaceId.AUTH_CM, forwardParms.getComment());

        mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());

        addData(replaceMap, MailReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());

        addData(replaceMap, MailReplaceId.COMP_USER_NM, exeUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.COMP_USER_ML, exeUserInfo.getEmailAddress());

        boolean actFlag = !forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode());

        if (actFlag) {
            mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
        } else {
            mappingActNullInfo(replaceMap);
        }

        mappingOthers(replaceMap, baseDate);

        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
        // The reference query is keyed by matter and locale, not by node, so the same users apply
        // whichever node the matter is at.
        ActvMatterHandleUserDataModel[] results = selectDao.getReferenceEnableUser4ActiveMatter(systemMatterId, localeId);
        if (results == null || results.length == 0) {
            connectValue(replaceMap, MailReplaceId.MAT_HNDL_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.MAT_HNDL_USER_NM, "");

            return replaceMap;
        }

        Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId,
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                baseDate,
                LocaleUtil.toLocale(localeId),
                getUserArrays(results));

        // No duplicate check on codes here; connectValue still skips a mail, name or code already
        // present in its list.
        for (ActvMatterHandleUserDataModel extendUserData : results) {
            UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, extendUserData.getUserCode(),userMap);
            connectValue(replaceMap, MailReplaceId.MAT_HNDL_USER_ML, extendUserInfo.getEmailAddress());
            connectValue(replaceMap, MailReplaceId.MAT_HNDL_USER_NM, extendUserInfo.getUserName());
            connectValue(replaceMap, SysReplaceId.SYSKEY_REFERENCE_ALLOWUSER_LIST, extendUserInfo.getUserCd());
        }
        return replaceMap;
    }

    /**
     * Maps the event type to the node's localized status name. APPLY and APPLYFROMUNAPPLY share
     * the APPLY status, MATTERHANDLE uses the message IMW.CAP.1079 instead of a node status, and
     * any other event type yields an empty string.
     */
    private String getProcessName(ActionEventType actionEventType, Node node) {

        // A null node (start node id not found in the flow) gives N/A before the switch, so the
        // event type is not read in that case.
        if (node == null) {
            return "N/A";
        }
        // Switching on an enum throws NullPointerException when actionEventType is null, so it
        // must be set through setForwardParms whenever the node exists.
        switch (actionEventType) {
        case APPLY:
            return node.getStatusName(TaskStatus.APPLY, localeId);
        case APPLYFROMUNAPPLY:
            return node.getStatusName(TaskStatus.APPLY, localeId);
        case APPROVE:
            return node.getStatusName(TaskStatus.APPROVE, localeId);
        case APPROVEEND:
            return node.getStatusName(TaskStatus.APPROVEEND, localeId);
        case DENY:
            return node.getStatusName(TaskStatus.DENY, localeId);
        case DISCONTINUE:
            return node.getStatusName(TaskStatus.DISCONTINUE, localeId);
        case DRAFT:
            return node.getStatusName(TaskStatus.DRAFT, localeId);
        case MATTERHANDLE:
            return WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.CAP.1079");
        case PULLBACK:
            return node.getStatusName(TaskStatus.PULLBACK, localeId);
        case REAPPLY:
            return node.getStatusName(TaskStatus.REAPPLY, localeId);
        case RESERVE:
            return node.getStatusName(TaskStatus.RESERVE, localeId);
        case RESERVECANCEL:
            return node.getStatusName(TaskStatus.RESERVECANCEL, localeId);
        case SENDBACK:
            return node.getStatusName(TaskStatus.SENDBACK, localeId);
        default:
            return "";
        }
    }

    /**
     * Supplies the inputs createTransferMailReplaceMap reads; it must be called before execute
     * when the transfer kind is selected.
     */
    public void setTransferMailData(TransferParam transferParam,
                                    String transferNoticeComment,
                                    ActvExecutableUserDataModel[] transferExtendUserDatas) {
        this.transferParam = transferParam;
        this.transferNoticeComment = transferNoticeComment;
        this.transferExtendUserDatas = transferExtendUserDatas;
    }

    /**
     * Lets a caller hand in a prepared replace map; execute uses it only if it is non-null and
     * non-empty, otherwise it rebuilds.
     */
    public void saveReplaceMap(Map<Object, String> repalceMap) {
        this.saveReplaceMap = repalceMap;
    }

    /**
     * Must be set before execute when the press kind is selected, since the press builder looks up
     * the completed task by this id.
     */
    public void setPressActionId(String actionId) {
        this.pressActionId = actionId;
    }


    /**
     * Sends the mail with fixed id transfer instead of ids read from flow or node settings,
     * provided transfer-allowed users exist. The shortcut reuses the process shortcut URL with
     * group, matter and node parameters.
     */
    private void sendTransferMail(Map<Object, String> replaceMap) {

        String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_TRANSFER_ALLOWUSER_LIST, replaceMap);
        if ((allowUsers == null) || (allowUsers.length == 0)) {
            return;
        }

        ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_proc",
                                                    arrivedNodeId,
                                                    allowUsers);

        sendMail(loginGroupId, LocaleUtil.toLocale(localeId), "transfer", replaceMap, shortCutInfo);
    }

    /**
     * Builds transfer-mail placeholders: the transfer source appears both as ORG_TRAN and as the
     * auth user, the transfer executor as the completing user, then matter data, auto-process
     * limit, notice comment and extras, and finally each transfer target with its act users.
     */
    private Map<Object, String> createTransferMailReplaceMap(Flow flow,
                                                             ActiveMatter matter,
                                                             CompleteTask applyTaskInfo) throws WorkflowException {

        ActvMatterDataModel matterModel = matter.getMatterData();
        ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();

        Map<Object, String> replaceMap = new HashMap<>();

        Date baseDate = matterModel.getApplyBaseDate();

        // Both transfer users are resolved on the apply base date; a null code gives an empty
        // UserInfo from getSingleUserInfo.
        UserInfo transOrgUserInfo = getSingleUserInfo(transferParam.getTransferOriginalUserCode(), baseDate);

        UserInfo transExeUserInfo = getSingleUserInfo(transferParam.getExecuteUserCode(), baseDate);

        addData(replaceMap, MailReplaceId.MATTER_NM, matterModel.getMatterName());

        addData(replaceMap, MailReplaceId.ORG_TRAN_ML, transOrgUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.ORG_TRAN_NM, transOrgUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, transOrgUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.AUTH_USER_ML, transOrgUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.COMP_USER_NM, transExeUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.COMP_USER_ML, transExeUserInfo.getEmailAddress());

        // Act details are looked up when the transfer source differs from the user who carried out
        // the transfer.
        boolean actFlag = !transferParam.getTransferOriginalUserCode().equals(transferParam.getExecuteUserCode());

        // The node is read before the target loop because its apply-node flag feeds the act user
        // search.
        Node currentNode = flow.getNode(arrivedNodeId);

        if (actFlag) {
            mappingActInfo(flow.getId(), transOrgUserInfo, transExeUserInfo, replaceMap);
        } else {
            mappingActNullInfo(replaceMap);
        }

        // Matter information is added after the act placeholders here; the order does not matter
        // since each key is written once.
        mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

        ActiveTask actvTask = matter.getActiveTask(arrivedNodeId);
        if (actvTask.getTaskData().getAutoProcessLimitDate() == null) {
            addData(replaceMap, MailReplaceId.AUTO_EXEC_LIMIT, "");
        } else {
            addData(replaceMap, MailReplaceId.AUTO_EXEC_LIMIT,
                    AccountDateTimeFormatter.format(
                            actvTask.getTaskData().getAutoProcessLimitDate(),
                            new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));
        }


        // The notice comment given to setTransferMailData fills TRAN_CONF_CM; addData writes an
        // empty string when it is null.
        addData(replaceMap, MailReplaceId.TRAN_CONF_CM, transferNoticeComment);

        mappingOthers(replaceMap, baseDate);

        // Without transfer targets all target, executor and act placeholders are seeded empty and
        // no transfer-allowed list exists, so sendTransferMail sends nothing.
        if (transferExtendUserDatas == null || transferExtendUserDatas.length == 0) {
            connectValue(replaceMap, MailReplaceId.TRG_TRAN_ML, "");
            connectValue(replaceMap, MailReplaceId.TRG_TRAN_NM, "");
            connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, "");
            connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, "");

            return replaceMap;
        }

        // Returns, per target auth code, the codes of users currently acting for that target in
        // this flow.
        Map<String, List<String>> actListMap = searchTargetActUser(transferExtendUserDatas, flow.getId(), currentNode.isApplyNode());

        // Target and act user codes are flattened into one plugin call so each is resolved from
        // userMap inside the loop.
        Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(loginGroupId,
                                                                             "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                                                                             "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                                                                             baseDate,
                                                                             LocaleUtil.toLocale(localeId),
                                                                             getUserArrays(transferExtendUserDatas, actListMap));


        // dupCheck processes each distinct target auth code once even when the DAO model array
        // repeats it.
        List<String> dupCheck = new ArrayList<>();
        for (ActvExecutableUserDataModel extendUserData : transferExtendUserDatas) {
            if (!dupCheck.contains(extendUserData.getAuthUserCode())) {
                dupCheck.add(extendUserData.getAuthUserCode());
                UserInfo transTargetUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, extendUserData.getAuthUserCode(),userMap);
                connectValue(replaceMap, MailReplaceId.TRG_TRAN_ML, transTargetUserInfo.getEmailAddress());

                connectValue(replaceMap, MailReplaceId.TRG_TRAN_NM, transTargetUserInfo.getUserName());

                connectValue(replaceMap, SysReplaceId.SYSKEY_TRANSFER_ALLOWUSER_LIST, transTargetUserInfo.getUserCd());

                connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, transTargetUserInfo.getEmailAddress());

                connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, transTargetUserInfo.getUserName());

                // A target with no act users adds empty act entries, which connectValue keeps only
                // if the act keys were not yet present.
                List<String> models = actListMap.get(extendUserData.getAuthUserCode());
                if (models == null || models.size() ==0) {
                    connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, "");
                    connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, "");
                    continue;
                }
                // Each act user's mail is appended to TRG_TRAN_ML as well as to EXEC_ACT_USER_ML,
                // and the act user also becomes transfer-allowed; TRG_TRAN_NM receives only target
                // names.
                for (String targetUserCode : models) {
                    UserInfo actUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, targetUserCode,userMap);
                    connectValue(replaceMap,
                                 MailReplaceId.TRG_TRAN_ML,
                                 actUserInfo.getEmailAddress());

                    connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, actUserInfo.getEmailAddress());
                    connectValue(replaceMap, SysReplaceId.SYSKEY_TRANSFER_ALLOWUSER_LIST, actUserInfo.getUserCd());

                    connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, actUserInfo.getUserName());
                }
            }
        }
        return replaceMap;
    }

    /**
     * Collects the distinct auth codes of the transfer targets and asks the engine DAO for their
     * act users as of the current time, for this flow and apply-node flag.
     */
    private Map<String, List<String>> searchTargetActUser(ActvExecutableUserDataModel[] transferExtendUserDatas, String flowId, boolean applyNodeFlag) throws WorkflowDAOException {
        // A list with contains keeps first-seen order while removing duplicates, for example [A,
        // B, A] becomes [A, B].
        List<String> authCodeList = new ArrayList<>();
        for (ActvExecutableUserDataModel transferExtendUserData : transferExtendUserDatas) {
            if (!authCodeList.contains(transferExtendUserData.getAuthUserCode())) {
                authCodeList.add(transferExtendUserData.getAuthUserCode());
            }
        }
        SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);
        return  engineDao.searchTargetActUser(authCodeList, WorkflowUtil.getCurrentTime(), flowId, applyNodeFlag);
    }

    /**
     * Appends value to a comma-joined entry without repeats. For EXEC_USER_ML holding a@x, adding
     * b@x stores a@x,b@x; adding a@x again leaves it unchanged. An absent key is created even for
     * an empty value, which is how builders seed placeholders with an empty string.
     */
    private void connectValue(Map<Object, String> replaceMap, Object replaceId, String value) {

        if (replaceMap.containsKey(replaceId)) {

            // Once the key exists, an empty or null value changes nothing, so seeding never wipes
            // collected values.
            if (value == null || value.length() == 0) {
                return;
            }

            String orgV = replaceMap.get(replaceId);

            // Duplicate detection trims each stored part but compares against the untrimmed value.
            for (String chk : orgV.split(VALUE_SEPERATOR)) {
                if (chk.trim().equals(value)) {
                    return;
                }
            }

            // A blank stored value is replaced rather than appended to, so no leading comma
            // appears: an empty entry plus b@x gives b@x.
            if (orgV.trim().length() == 0) {
                addData(replaceMap, replaceId, value);
            } else {
                addData(replaceMap, replaceId, orgV + VALUE_SEPERATOR + value);
            }
        } else {
                // addData turns a null value into an empty string, so a missing key always ends up
                // with a non-null entry.
                addData(replaceMap, replaceId, value);
        }
    }

    /**
     * Resolves one user code through the user-attach plugin on the given date. A null code and the
     * code imw^system both return an empty UserInfo without a lookup, so callers can read its
     * fields instead of checking for null.
     */
    private UserInfo getSingleUserInfo(String userCode, Date applyBaseDate) throws WorkflowException {

        if (userCode == null) {
            return new UserInfo("", "", null, null, "");
        }

        if ("imw^system".equals(userCode)) {
            return new UserInfo("", "", null, null, "");
        }

        Map<String, List<UserInfo>> orgUserMap = WorkflowPluginUtil.getUserInfo(loginGroupId,
                                                                                "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                                                                                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                                                                                applyBaseDate,
                                                                                LocaleUtil.toLocale(localeId),
                                                                                new String[] {userCode});

        // Picks this locale's record for the code out of the plugin result.
        return WorkflowPluginUtil.findUserInfoFromUserMap(localeId, userCode, orgUserMap);
    }

    /**
     * Returns null only if findUserInfoFromUserMap returns null; addData then stores an empty
     * string.
     */
    private String getUserMail(String userCode, Date applyBaseDate) throws WorkflowException {
        UserInfo info =  getSingleUserInfo(userCode, applyBaseDate);
        return info == null? null : info.getEmailAddress();
    }

    /**
     * Sends one mail with the given id, placeholders and shortcut. In unit-test mode it only logs
     * the mail id and every map entry at debug level and returns without sending.
     */
    private void sendMail(String loginGroupId, Locale locale, String mailId, Map<Object, String> replaceMap, ShortCutInfo shortCutInfo) {

        if (UnitModeUtil.getInstance().isUTMode()) {
            if(logger.isDebugEnabled()){
                logger.debug("**mailId : " + mailId);
            }
            Iterator<Map.Entry<Object, String>> it = replaceMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Object, String> entry = it.next();
                if(logger.isDebugEnabled()){
                    logger.debug("**" + entry.getKey() + " : " + entry.getValue());
                }
            }
            return;
        }

        // The user data id stored under SYSKEY_USER_DATA_ID by createReplaceMap selects the matter
        // property values added to the mail.
        String userDataId = replaceMap.get(SysReplaceId.SYSKEY_USER_DATA_ID);
        // WorkflowMailUtil.send takes a map keyed by MailReplaceId, so the mixed Object-keyed map
        // is converted first.
        Map<MailReplaceId, String> mailDataMap = WorkflowMailUtil.getValidReplaceIdMap(replaceMap);
        WorkflowMailUtil.send(loginGroupId,
                              locale,
                              mailId,
                              mailDataMap,
                              getUserDataMap(loginGroupId, userDataId),
                              shortCutInfo);
    }

    /**
     * Sends the fixed mail id negotiation without a shortcut and without any allowed-user check,
     * but only when the forward data carries negotiation parameters.
     */
    private void sendNegoMailMail(Map<Object, String> replaceMap) {

        if (forwardParms.getNegoMailParams() == null) {
            return;
        }

        sendMail(loginGroupId, LocaleUtil.toLocale(localeId), "negotiation", replaceMap, null);
    }

    /**
     * Builds negotiation placeholders from the shared user, matter, act and extra data plus the
     * subject, body, recipients and reply-to address from the forward data's negotiation
     * parameters.
     */
    private Map<Object, String> createNegoMailReplaceMap(
            Flow flow,
            ActvMatterDataModel matterModel,
            ActvMatterLocaleDataModel matterLocaleModel,
            CompleteTask applyTaskInfo,
            UserInfo authUserInfo, UserOrgzInfo authUserOrgzInfo, UserInfo exeUserInfo
            ) throws WorkflowException {

        Map<Object, String> replaceMap = new HashMap<>();

        Date baseDate = matterModel.getApplyBaseDate();

        addData(replaceMap, MailReplaceId.MATTER_NM, matterModel.getMatterName());


        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.AUTH_CM, forwardParms.getComment());

        mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.AUTH_COMPANY_NM, authUserOrgzInfo.getCompanyName());

        addData(replaceMap, MailReplaceId.AUTH_ORG_NM, authUserOrgzInfo.getDepartmentName());

        addData(replaceMap, MailReplaceId.COMP_USER_NM, exeUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.COMP_USER_ML, exeUserInfo.getEmailAddress());

        boolean actFlag = !forwardParms.getAuthUserCode().equals(forwardParms.getExecuteUserCode());

        if (actFlag) {
            mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
        } else {
            mappingActNullInfo(replaceMap);
        }

        mappingOthers(replaceMap, baseDate);

        // Read without a null check; when the parameters are absent this throws here, and
        // createReplaceMap does not catch that.
        NegoMailParams nego = forwardParms.getNegoMailParams();

        addData(replaceMap, MailReplaceId.NEGO_CONF_TITLE, nego.getSubject());

        addData(replaceMap, MailReplaceId.NEGO_CONF_CM, nego.getText());

        // In the to, cc and bcc maps each key is a mail address and each value a display name; a
        // flag tracks whether any entry was added so an empty placeholder can be seeded otherwise.
        boolean toMappingFlag = false;
        if (nego.getAddressTo() != null) {
            Iterator<Map.Entry<String, String>> it = nego.getAddressTo().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // Addresses and names are appended separately; connectValue drops a name equal to
                // one already listed, so two recipients sharing a name leave the two lists with
                // different lengths.
                connectValue(replaceMap, MailReplaceId.NEGO_TO_USER_ML, entry.getKey());
                connectValue(replaceMap, MailReplaceId.NEGO_TO_USER_NM, entry.getValue());
                toMappingFlag = true;

            }
        }
        if (!toMappingFlag) {
            connectValue(replaceMap, MailReplaceId.NEGO_TO_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.NEGO_TO_USER_NM, "");
        }

        boolean ccMappingFlag = false;
        if (nego.getAddressCc() != null) {
            Iterator<Map.Entry<String, String>> it = nego.getAddressCc().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                connectValue(replaceMap, MailReplaceId.NEGO_CC_USER_ML, entry.getKey());
                connectValue(replaceMap, MailReplaceId.NEGO_CC_USER_NM, entry.getValue());
                ccMappingFlag = true;
            }
        }
        if (!ccMappingFlag) {
            connectValue(replaceMap, MailReplaceId.NEGO_CC_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.NEGO_CC_USER_NM, "");
        }

        boolean bccMappingFlag = false;
        if (nego.getAddressBcc() != null) {
            Iterator<Map.Entry<String, String>> it = nego.getAddressBcc().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                connectValue(replaceMap,
                        MailReplaceId.NEGO_BCC_USER_ML,
                        entry.getKey());
                connectValue(replaceMap,
                        MailReplaceId.NEGO_BCC_USER_NM,
                        entry.getValue());
                bccMappingFlag = true;
            }
        }
        if (!bccMappingFlag) {
            connectValue(replaceMap, MailReplaceId.NEGO_BCC_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.NEGO_BCC_USER_NM, "");
        }

        // The reply-to address is stored as a single value, not a joined list.
        addData(replaceMap, MailReplaceId.NEGO_REPLY_TO_USER_ML, nego.getReplyTo());
        return replaceMap;
    }

    /**
     * Sends the fixed mail id autopress when press-allowed users exist, with the process shortcut
     * URL and group, matter and node parameters.
     */
    private void sendPressMail(Map<Object, String> replaceMap) {

        String[] allowUsers = getAllowedUserList(SysReplaceId.SYSKEY_PRESS_ALLOWUSER_LIST, replaceMap);
        if ((allowUsers == null) || (allowUsers.length == 0)) {
            return;
        }

        ShortCutInfo shortCutInfo = getShortCutInfo("/im_workflow/common/switch/shortcut/shortcut_proc",
                                                    arrivedNodeId,
                                                    allowUsers);

        sendMail(loginGroupId, LocaleUtil.toLocale(localeId), "autopress", replaceMap, shortCutInfo);
    }

    /**
     * Builds press-mail placeholders around the completed task that came before the press action:
     * auth and execute users, comment and organization come from that task, not from forwardParms.
     * Executable users at the arrived node and their act users fill the executor placeholders and
     * the press-allowed list.
     */
    private Map<Object, String> createPressMailReplaceMap(Flow flow, ActiveMatter matter, CompleteTask applyTaskInfo)
                                                 throws WorkflowException {

        ActvMatterDataModel matterModel = matter.getMatterData();
        ActvMatterLocaleDataModel matterLocaleModel = matter.getMatterLocaleData();


        Map<Object, String> replaceMap = new HashMap<>();

        Date baseDate = matterModel.getApplyBaseDate();

        // The job-scheduler DAO finds the completed task for this matter and pressActionId.
        SelectDao4JobScheduler batchDao = new SelectDao4JobScheduler(loginGroupId);
        ActvCplTaskDataModel cplTaskModel = batchDao.getPressMailBeforeTaskInfo(systemMatterId, pressActionId);
        // A missing task row, or a task the matter does not know, aborts with IMW.SRV.ERR.2087,
        // which fails the whole replace-map build.
        if (cplTaskModel == null) {
            throw new EngineException("IMW.SRV.ERR.2087");
        }

        CompleteTask cplTask = matter.getCompletedTask(cplTaskModel.getTaskId());
        if (cplTask == null) {
            throw new EngineException("IMW.SRV.ERR.2087");
        }

        // Both users are resolved on the apply base date from the completed task's user data.
        UserInfo authUserInfo = getSingleUserInfo(cplTask.getTaskUserData().getAuthUserCode(), baseDate);
        UserInfo exeUserInfo = getSingleUserInfo(cplTask.getTaskUserData().getExecuteUserCode(), baseDate);


        addData(replaceMap, MailReplaceId.MATTER_NM, matterModel.getMatterName());

        addData(replaceMap, MailReplaceId.AUTH_USER_ML, authUserInfo.getEmailAddress());

        addData(replaceMap, MailReplaceId.AUTH_USER_NM, authUserInfo.getUserName());

        ActiveTask actvTask = matter.getActiveTask(arrivedNodeId);
        if (actvTask.getTaskData().getAutoProcessLimitDate() == null) {
            addData(replaceMap, MailReplaceId.AUTO_EXEC_LIMIT,"");
        } else {
            addData(replaceMap,
                    MailReplaceId.AUTO_EXEC_LIMIT,
                    AccountDateTimeFormatter.format(
                            actvTask.getTaskData().getAutoProcessLimitDate(),
                            new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD"}));
        }


        mappingMatterInfo(matterModel, matterLocaleModel, applyTaskInfo, replaceMap, baseDate);

        // AUTH_CM, company and organization names are copied from the completed task as stored,
        // without a plugin lookup.
        addData(replaceMap, MailReplaceId.AUTH_CM, cplTask.getTaskData().getProcessComment());

        addData(replaceMap, MailReplaceId.AUTH_COMPANY_NM, cplTask.getTaskUserData().getAuthCompanyName());

        addData(replaceMap, MailReplaceId.AUTH_ORG_NM, cplTask.getTaskUserData().getAuthOrgzName());

        addData(replaceMap, MailReplaceId.COMP_USER_NM, exeUserInfo.getUserName());

        addData(replaceMap, MailReplaceId.COMP_USER_ML, exeUserInfo.getEmailAddress());

        // Compares the codes inside the resolved UserInfo objects, unlike the other builders,
        // which compare the raw codes from forwardParms or transferParam.
        boolean actFlag = !authUserInfo.getUserCd().equals(exeUserInfo.getUserCd());

        if (actFlag) {
            mappingActInfo(flow.getId(), authUserInfo, exeUserInfo, replaceMap);
        } else {
            mappingActNullInfo(replaceMap);
        }


        mappingOthers(replaceMap, baseDate);

        Node currentNode = flow.getNode(arrivedNodeId);

        SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);

        ActvExecutableUserCodeWithAct[] extendUserDatas =
                engineDao.getActiveExecutableUserCodeWithAct(localeId,
                                                             systemMatterId,
                                                             arrivedNodeId,
                                                             WorkflowUtil.getCurrentTime(),
                                                             flow.getId(),
                                                             currentNode.isApplyNode());


        // With no executors the executor placeholders are seeded empty and the press-allowed list
        // is never created, so sendPressMail sends nothing.
        if (extendUserDatas == null || extendUserDatas.length == 0) {
            connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, "");
            connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, "");
            connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, "");
            return replaceMap;
        }


        Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId,
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                baseDate,
                LocaleUtil.toLocale(localeId),
                getUserArrays(extendUserDatas));

        for (ActvExecutableUserCodeWithAct extendUserData : extendUserDatas) {
            UserInfo extendUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, extendUserData.getAuthUserCode(),userMap);
            connectValue(replaceMap, MailReplaceId.EXEC_USER_ML, extendUserInfo.getEmailAddress());
            connectValue(replaceMap, MailReplaceId.EXEC_USER_NM, extendUserInfo.getUserName());

            // Executors and their act users become press-allowed, mirroring the process builder
            // with a different allowed-user key.
            connectValue(replaceMap, SysReplaceId.SYSKEY_PRESS_ALLOWUSER_LIST, extendUserInfo.getUserCd());


            if (extendUserData.getActUserCodeList() == null
            || extendUserData.getActUserCodeList().size() == 0) {
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, "");
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, "");

                continue;
            }

            for (String targetUserCode : extendUserData.getActUserCodeList()) {
                UserInfo actUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, targetUserCode,userMap);
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_ML, actUserInfo.getEmailAddress());
                connectValue(replaceMap, MailReplaceId.EXEC_ACT_USER_NM, actUserInfo.getUserName());


                connectValue(replaceMap, SysReplaceId.SYSKEY_PRESS_ALLOWUSER_LIST, actUserInfo.getUserCd());

            }
        }
        return replaceMap;
    }

    /**
     * Adds placeholders common to all builders: the current date and the names and mails of every
     * process user of the matter. It also fills SYSKEY_COMMON_ALLOWUSER_LIST, which
     * getAllowedUserList adds to each kind's own allowed users.
     */
    private void mappingOthers(Map<Object, String> replaceMap, Date applyBaseDate) throws WorkflowException {

        // WorkflowMailUtil.getDate is parsed with this pattern, so it must return yyyy/MM/dd
        // HH:mm:ss text; a mismatch raises a WorkflowException that aborts the build.
        DateTimeFormatter format = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss");
        Date date;
        try {
            date = format.parse(WorkflowMailUtil.getDate()).getDate();
        } catch (DateTimeFormatterException e) {
            throw new WorkflowException(e);
        }
        // DATE uses both the standard date and the timestamp time formats, so it shows date and
        // time.
        addData(replaceMap, MailReplaceId.DATE,
                AccountDateTimeFormatter.format(date,
                        new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD", "IM_DATETIME_FORMAT_TIME_TIMESTAMP"}));

        SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);

        // Process users of the matter for this locale; when there are none the two name and mail
        // placeholders are blank and no common allowed list is added.
        List<ActvCplUserDataModel> list = engineDao.getActvMatterProcessUser(systemMatterId, localeId);

        if (list == null || list.size() == 0) {
            addData(replaceMap, MailReplaceId.ALL_AUTH_USER_NM, "");
            addData(replaceMap, MailReplaceId.ALL_AUTH_USER_ML, "");
            return;
        }

        Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId,
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                applyBaseDate,
                LocaleUtil.toLocale(localeId),
                getUserArrays(list));

        for (ActvCplUserDataModel model : list) {
            String code = model.getAuthUserCode();
            String name = model.getAuthUserName();
            // Raw codes from the DAO enter the common allowed list, unlike the builders, which add
            // the codes returned by the plugin.
            connectValue(replaceMap, SysReplaceId.SYSKEY_COMMON_ALLOWUSER_LIST, code);
            UserInfo userInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, code, userMap);
            // The name comes from the DAO model's stored name, while the mail comes from the
            // plugin lookup on the apply base date.
            connectValue(replaceMap, MailReplaceId.ALL_AUTH_USER_NM, name);
            connectValue(replaceMap, MailReplaceId.ALL_AUTH_USER_ML, userInfo.getEmailAddress());
        }
    }

    /**
     * Returns the matter's mail-type property values keyed by property key, or null when no
     * mail-type properties are defined or a WorkflowException occurs, which is logged with
     * IMW.SRV.ERR.1200. Property values are read from the completed-matter store when the result
     * kind is selected, otherwise from the active-matter store.
     */
    public Map<String, String> getUserDataMap(String loginGroupId, String userDataId) {

        try {
            // The DAO is created with the instance's group id, while the user data properties
            // below use the parameter; sendMail passes the same field for both.
            SelectDao4MatterPropertyData dao = new SelectDao4MatterPropertyData(this.loginGroupId);
            Map<String, String> userDataMap = new HashMap<>();
            MatterPropertyDataSearchConditionInfo condition = new MatterPropertyDataSearchConditionInfo();
            condition.setLocaleId(localeId);
            condition.setMatterPropertyType(MatterPropertyType.propertyTyp_Mail.toString());
            MatterPropertyDataModel[] propertyModels = dao.getMatterPropertyDataList(condition);

            // Definitions drive the keys: every defined mail-type property key appears in the
            // result, even without a stored value.
            if (propertyModels == null || propertyModels.length == 0) {
                return null;
            }

            ActiveMatterUserDataProperties userDataProperty = new ActiveMatterUserDataProperties(loginGroupId,userDataId);
            userDataProperty.syncFromDatabase();

            UserMatterPropertyModel[] pModel = null;

            // Whether the result kind is selected decides the store for every mail in this task,
            // including non-result kinds sent alongside it.
            if (checkMailType(MailType.mailTyp_Result)) {
                UserCplMatterPropertyValue propertyM = new UserCplMatterPropertyValue();
                pModel = propertyM.getMatterPropertyList(userDataId);

            } else {
                UserActvMatterPropertyValue propertyM = new UserActvMatterPropertyValue();
                pModel = propertyM.getMatterPropertyList(userDataId);
            }

            // Each defined key is matched against the stored property values; a key with no stored
            // value maps to an empty string.
            for (MatterPropertyDataModel model : propertyModels)
            {
                String key = model.getMatterPropertyKey();
                String value = getPropertyValue(key, pModel);
                userDataMap.put(key, value);
            }
            return userDataMap;

        } catch (WorkflowException e) {
            logger.error(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId), "IMW.SRV.ERR.1200"));
            return null;
        }
    }

    /**
     * Linear search for the first model whose key equals key; returns its value, or an empty
     * string when the value is null, no model matches, or the array is null or empty.
     */
    private String getPropertyValue(String key, UserMatterPropertyModel[] models) {

        if (models == null || models.length == 0)
        {
            return "";
        }

        for (UserMatterPropertyModel model : models)
        {
            // Models with a null key are skipped instead of matching.
            if (model.getMatterPropertyKey() != null && model.getMatterPropertyKey().equals(key))
            {
                return  model.getMatterPropertyValue() != null ? model.getMatterPropertyValue() : "";
            }
        }

        return "";
    }

    /**
     * Builds a shortcut to the given URL carrying group, matter and node parameters so it opens
     * this matter at that node; only the listed users may use it.
     */
    private ShortCutInfo getShortCutInfo(String shortCutUrl, String nodeId, String... allowUsers) {

        ShortCutInfo shortCutInfo = new ShortCutInfo();
        shortCutInfo.setUrl(shortCutUrl);
        shortCutInfo.setUrlParam(URL_PARAM_KEY_GROUP_ID, loginGroupId);
        shortCutInfo.setUrlParam(URL_PARAM_KEY_SYSTEM_MATTER_ID, systemMatterId);
        shortCutInfo.setUrlParam(URL_PARAM_KEY_NODE_ID, nodeId);
        shortCutInfo.setAllowsUsers(allowUsers);

        return shortCutInfo;
    }

    /**
     * Returns the distinct user codes under sysKey followed by the common process-user codes not
     * already present, or null when the sysKey entry is missing or empty. For example, process
     * list u1,u2 and common list u2,u3 give [u1, u2, u3]; a missing process list gives null even
     * when the common list has codes.
     */
    private String[] getAllowedUserList(SysReplaceId sysKey, Map<Object, String> replaceMap) {

        // An absent or empty kind-specific list stops here, which is how each send method skips
        // mail when its builder found no users.
        String userList = replaceMap.get(sysKey);
        if ((userList == null) || (userList.length() == 0)) {
            return null;
        }

        List<String> allList = new ArrayList<>();

        // Parts are compared without trimming, in contrast to connectValue's duplicate check.
        for (String user : userList.split(VALUE_SEPERATOR)) {
            if (!allList.contains(user)) {
                allList.add(user);
            }
        }

        String commonList = replaceMap.get(SysReplaceId.SYSKEY_COMMON_ALLOWUSER_LIST);
        if ((commonList != null) && (commonList.length() != 0)) {
            for (String user : commonList.split(VALUE_SEPERATOR)) {
                if (!allList.contains(user)) {
                    allList.add(user);
                }
            }
        }

        // Reached with an empty list only when every split part was dropped; kept as a final guard
        // so callers never receive an empty array.
        if (allList.size() == 0) {
            return null;
        }

        return allList.toArray(new String[0]);
    }


    /**
     * Returns the LOCK_OFF constant inherited from the parent task class.
     */
    @Override
    public String getLockFlag() {
        return LOCK_OFF;
    }

    /**
     * Stores value under key, writing an empty string instead of null so every placeholder a
     * builder touches has a non-null value; an existing entry is overwritten.
     */
    private void addData(Map<Object, String> replaceMap, Object key, String value) {

        if (value == null) {
            replaceMap.put(key, "");
        } else {
            replaceMap.put(key, value);
        }
    }

    /**
     * Flattens executor codes and their act user codes into one array for a single plugin call;
     * duplicates are kept.
     */
    private String[] getUserArrays(ActvExecutableUserCodeWithAct[] extendUserDatas) {

        List<String> l = new ArrayList<>();

        for (ActvExecutableUserCodeWithAct exeUser : extendUserDatas) {
            l.add(exeUser.getAuthUserCode());

            if (exeUser.getActUserCodeList() != null) {
                for (String act : exeUser.getActUserCodeList()) {
                    l.add(act);
                }
            }
        }

        return l.toArray(new String[0]);
    }

    /**
     * Collects confirm user codes in DAO order for one plugin lookup, duplicates included.
     */
    private String[] getUserArrays(ConfirmEnableUserDataSelectModel[] results) {
        List<String> l = new ArrayList<>();

        for (ConfirmEnableUserDataSelectModel exeUser : results) {
            l.add(exeUser.getUserCode());
        }

        return l.toArray(new String[0]);
    }

    /**
     * Collects matter handle user codes in DAO order for one plugin lookup.
     */
    private String[] getUserArrays(ActvMatterHandleUserDataModel[] results) {
        List<String> l = new ArrayList<>();

        for (ActvMatterHandleUserDataModel exeUser : results) {
            l.add(exeUser.getUserCode());
        }

        return l.toArray(new String[0]);
    }

    /**
     * Flattens transfer target codes and the act user codes found for each target into one array;
     * a target absent from actListMap adds only its own code.
     */
    private String[] getUserArrays(ActvExecutableUserDataModel[] extendUserDatas, Map<String, List<String>> actListMap) {

        List<String> l = new ArrayList<>();

        for (ActvExecutableUserDataModel exeUser : extendUserDatas) {
            l.add(exeUser.getAuthUserCode());
            List<String> models = actListMap.get(exeUser.getAuthUserCode());

            if (models != null && models.size() != 0) {
                for (String targetUserCode : models) {
                    l.add(targetUserCode);
                }
            }
        }

        return l.toArray(new String[0]);
    }

    /**
     * Collects the auth codes of the matter's process users for one plugin lookup in
     * mappingOthers.
     */
    private String[] getUserArrays(List<ActvCplUserDataModel> list) {

        List<String> l = new ArrayList<>();

        for (ActvCplUserDataModel model : list) {
            l.add(model.getAuthUserCode());
        }

        return l.toArray(new String[0]);
    }
}
