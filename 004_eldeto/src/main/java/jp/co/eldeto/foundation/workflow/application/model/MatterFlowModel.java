package jp.co.eldeto.foundation.workflow.application.model;

/**
 * MatterFlowModel.
 */
public class MatterFlowModel {

    /**
     * Every flag here is a String rather than a boolean, so no value set is enforced; callers must
     * agree on the encoding, and an unset flag is null, not false.
     */
    private String attachFileFlag;

    private String confirmUserSetupFlag;

    private String contentsId;

    private String contentsVersionId;

    /**
     * Array fields are stored and returned without copying, so a caller that changes an array it
     * got from a getter changes this model. Unset arrays are null, not empty.
     */
    private OrgzSetModel[] defaultOrgz;

    /**
     * The flow, route and contents IDs each sit apart from their version IDs; nothing here checks
     * that a version ID belongs to its base ID.
     */
    private String flowId;

    private String flowVersionId;

    private MatterNodeModel[] nodes;

    private String routeId;

    private String routeVersionId;

    /**
     * Each plugin list is its own array; order and duplicates are kept exactly as set.
     */
    private PluginModel[] actvMatterDeleteListenerPlugin;

    private PluginModel[] arcMatterDeleteListenerPlugin;

    private String asyncProcessFlag;

    private String autoPressFlag;

    /**
     * Limit days are Strings, so no numeric parsing or range check happens here; a bad number
     * surfaces only where it is parsed.
     */
    private String autoPressLimitDay;

    private String autoProcessFlag;

    private String autoProcessLimitDay;

    /**
     * The limit type is a free String as well, and nothing checks that it fits the limit day
     * fields.
     */
    private String autoProcessLimitType;

    private String calendarId;

    /**
     * The four detail pages are separate objects that may each be null; none falls back to another
     * here.
     */
    private MatterPageModel confirmDetailPage;

    private String cplMatterConfirmFlag;

    private PluginModel[] cplMatterDeleteListenerPlugin;

    private MatterMailModel[] finalizeMail;

    private PluginModel[] finalizePlugin;

    /**
     * An array despite the singular name; null and empty differ for a caller reading its length.
     */
    private String[] flowGroupId;

    private MatterHandleAuthModel[] handleAuth;

    private PluginModel[] initializePlugin;

    private String lumpConfirmFlag;

    private String lumpProcessFlag;

    private PluginModel[] matterArchiveListenerPlugin;

    private MatterPageModel pastDetailPage;

    private MatterPageModel processDetailPage;

    private MatterPageModel viewDetailPage;

    private MatterMailModel[] viewRequestMail;

    public String getAttachFileFlag() {
        return attachFileFlag;
    }

    public void setAttachFileFlag(String attachFileFlag) {
        this.attachFileFlag = attachFileFlag;
    }

    public String getConfirmUserSetupFlag() {
        return confirmUserSetupFlag;
    }

    public void setConfirmUserSetupFlag(String confirmUserSetupFlag) {
        this.confirmUserSetupFlag = confirmUserSetupFlag;
    }

    public String getContentsId() {
        return contentsId;
    }

    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    public String getContentsVersionId() {
        return contentsVersionId;
    }

    public void setContentsVersionId(String contentsVersionId) {
        this.contentsVersionId = contentsVersionId;
    }

    public OrgzSetModel[] getDefaultOrgz() {
        return defaultOrgz;
    }

    public void setDefaultOrgz(OrgzSetModel[] defaultOrgz) {
        this.defaultOrgz = defaultOrgz;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowVersionId() {
        return flowVersionId;
    }

    public void setFlowVersionId(String flowVersionId) {
        this.flowVersionId = flowVersionId;
    }

    public MatterNodeModel[] getNodes() {
        return nodes;
    }

    public void setNodes(MatterNodeModel[] nodes) {
        this.nodes = nodes;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteVersionId() {
        return routeVersionId;
    }

    public void setRouteVersionId(String routeVersionId) {
        this.routeVersionId = routeVersionId;
    }

    public PluginModel[] getActvMatterDeleteListenerPlugin() {
        return actvMatterDeleteListenerPlugin;
    }

    public void setActvMatterDeleteListenerPlugin(PluginModel[] actvMatterDeleteListenerPlugin) {
        this.actvMatterDeleteListenerPlugin = actvMatterDeleteListenerPlugin;
    }

    public PluginModel[] getArcMatterDeleteListenerPlugin() {
        return arcMatterDeleteListenerPlugin;
    }

    public void setArcMatterDeleteListenerPlugin(PluginModel[] arcMatterDeleteListenerPlugin) {
        this.arcMatterDeleteListenerPlugin = arcMatterDeleteListenerPlugin;
    }

    public String getAsyncProcessFlag() {
        return asyncProcessFlag;
    }

    public void setAsyncProcessFlag(String asyncProcessFlag) {
        this.asyncProcessFlag = asyncProcessFlag;
    }

    public String getAutoPressFlag() {
        return autoPressFlag;
    }

    public void setAutoPressFlag(String autoPressFlag) {
        this.autoPressFlag = autoPressFlag;
    }

    public String getAutoPressLimitDay() {
        return autoPressLimitDay;
    }

    public void setAutoPressLimitDay(String autoPressLimitDay) {
        this.autoPressLimitDay = autoPressLimitDay;
    }

    public String getAutoProcessFlag() {
        return autoProcessFlag;
    }

    public void setAutoProcessFlag(String autoProcessFlag) {
        this.autoProcessFlag = autoProcessFlag;
    }

    public String getAutoProcessLimitDay() {
        return autoProcessLimitDay;
    }

    public void setAutoProcessLimitDay(String autoProcessLimitDay) {
        this.autoProcessLimitDay = autoProcessLimitDay;
    }

    public String getAutoProcessLimitType() {
        return autoProcessLimitType;
    }

    public void setAutoProcessLimitType(String autoProcessLimitType) {
        this.autoProcessLimitType = autoProcessLimitType;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public MatterPageModel getConfirmDetailPage() {
        return confirmDetailPage;
    }

    public void setConfirmDetailPage(MatterPageModel confirmDetailPage) {
        this.confirmDetailPage = confirmDetailPage;
    }

    public String getCplMatterConfirmFlag() {
        return cplMatterConfirmFlag;
    }

    public void setCplMatterConfirmFlag(String cplMatterConfirmFlag) {
        this.cplMatterConfirmFlag = cplMatterConfirmFlag;
    }

    public PluginModel[] getCplMatterDeleteListenerPlugin() {
        return cplMatterDeleteListenerPlugin;
    }

    public void setCplMatterDeleteListenerPlugin(PluginModel[] cplMatterDeleteListenerPlugin) {
        this.cplMatterDeleteListenerPlugin = cplMatterDeleteListenerPlugin;
    }

    public MatterMailModel[] getFinalizeMail() {
        return finalizeMail;
    }

    public void setFinalizeMail(MatterMailModel[] finalizeMail) {
        this.finalizeMail = finalizeMail;
    }

    public PluginModel[] getFinalizePlugin() {
        return finalizePlugin;
    }

    public void setFinalizePlugin(PluginModel[] finalizePlugin) {
        this.finalizePlugin = finalizePlugin;
    }

    public String[] getFlowGroupId() {
        return flowGroupId;
    }

    public void setFlowGroupId(String[] flowGroupId) {
        this.flowGroupId = flowGroupId;
    }

    public MatterHandleAuthModel[] getHandleAuth() {
        return handleAuth;
    }

    public void setHandleAuth(MatterHandleAuthModel[] handleAuth) {
        this.handleAuth = handleAuth;
    }

    public PluginModel[] getInitializePlugin() {
        return initializePlugin;
    }

    public void setInitializePlugin(PluginModel[] initializePlugin) {
        this.initializePlugin = initializePlugin;
    }

    public String getLumpConfirmFlag() {
        return lumpConfirmFlag;
    }

    public void setLumpConfirmFlag(String lumpConfirmFlag) {
        this.lumpConfirmFlag = lumpConfirmFlag;
    }

    public String getLumpProcessFlag() {
        return lumpProcessFlag;
    }

    public void setLumpProcessFlag(String lumpProcessFlag) {
        this.lumpProcessFlag = lumpProcessFlag;
    }

    public PluginModel[] getMatterArchiveListenerPlugin() {
        return matterArchiveListenerPlugin;
    }

    public void setMatterArchiveListenerPlugin(PluginModel[] matterArchiveListenerPlugin) {
        this.matterArchiveListenerPlugin = matterArchiveListenerPlugin;
    }

    public MatterPageModel getPastDetailPage() {
        return pastDetailPage;
    }

    public void setPastDetailPage(MatterPageModel pastDetailPage) {
        this.pastDetailPage = pastDetailPage;
    }

    public MatterPageModel getProcessDetailPage() {
        return processDetailPage;
    }

    public void setProcessDetailPage(MatterPageModel processDetailPage) {
        this.processDetailPage = processDetailPage;
    }

    public MatterPageModel getViewDetailPage() {
        return viewDetailPage;
    }

    public void setViewDetailPage(MatterPageModel viewDetailPage) {
        this.viewDetailPage = viewDetailPage;
    }

    public MatterMailModel[] getViewRequestMail() {
        return viewRequestMail;
    }

    public void setViewRequestMail(MatterMailModel[] viewRequestMail) {
        this.viewRequestMail = viewRequestMail;
    }

}
