package jp.co.eldeto.system.workflow.listener.param;

import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;

/**
 * This extends WorkflowParameter with ids for the matter, contents, route and flow plus a process
 * date, and each one is an unchecked plain property.
 */
public class WorkflowProcessParameter extends WorkflowParameter
{
    /** 処理日時 */
    private String processDate = null;
    
    /** システム案件ID */
    private String systemMatterId = null;
    
    /** ユーザデータID */
    private String userDataId = null;
    
    /** コンテンツID */
    private String contentsId = null;
    
    /** コンテンツバージョンID */
    private String contentsVersionId = null;

    /** ルートID */
    private String routeId = null;
    
    /** ルートバージョンID */
    private String routeVersionId = null;

    /** フローID */
    private String flowId = null;

    /** フローバージョンID */
    private String flowVersionId = null;

    
    /**
     * 処理日時を取得します。
     * 
     * @return 処理日時
     */
    public String getProcessDate()
    {
        // The process date is held as a string, not a Date, so its format is whatever the caller
        // supplied, and no parsing happens here.
        return processDate;
    }
    
    /**
     * 処理日時を設定します。
     * @param processDate 処理日時
     */
    public void setProcessDate(String processDate)
    {
        this.processDate = processDate;
    }

    /**
     * システム案件IDを取得します。
     * @return システム案件ID
     */
    public String getSystemMatterId()
    {
        // Each of these properties is null until it is set, and a null value is stored unchanged.
        return systemMatterId;
    }

    /**
     * システム案件IDを設定します。
     * @param systemMatterId システム案件ID
     */
    public void setSystemMatterId(String systemMatterId)
    {
        this.systemMatterId = systemMatterId;
    }

    /**
     * ユーザデータIDを取得します。
     * 
     * @return ユーザデータID
     */
    public String getUserDataId()
    {
        return userDataId;
    }

    /**
     * ユーザデータIDを設定します。
     * @param userDataId ユーザデータID
     */
    public void setUserDataId(String userDataId)
    {
        this.userDataId = userDataId;
    }

    /**
     * コンテンツIDを取得します。
     * @return コンテンツID
     */
    public String getContentsId()
    {
        return contentsId;
    }

    /**
     * コンテンツIDを設定します。
     * @param contentsId コンテンツID
     */
    public void setContentsId(String contentsId)
    {
        this.contentsId = contentsId;
    }

    /**
     * コンテンツバージョンIDを取得します。
     * @return コンテンツバージョンID
     */
    public String getContentsVersionId()
    {
        return contentsVersionId;
    }

    /**
     * コンテンツバージョンIDを設定します。
     * @param contentsVersionId コンテンツバージョンID
     */
    public void setContentsVersionId(String contentsVersionId)
    {
        this.contentsVersionId = contentsVersionId;
    }

    /**
     * ルートIDを取得します。
     * @return ルートID
     */
    public String getRouteId()
    {
        return routeId;
    }

    /**
     * ルートIDを設定します。
     * @param routeId ルートID
     */
    public void setRouteId(String routeId)
    {
        this.routeId = routeId;
    }

    /**
     * ルートバージョンIDを取得します。
     * @return ルートバージョンID
     */
    public String getRouteVersionId()
    {
        return routeVersionId;
    }

    /**
     * ルートバージョンIDを設定します。
     * @param routeVersionId ルートバージョンID
     */
    public void setRouteVersionId(String routeVersionId)
    {
        this.routeVersionId = routeVersionId;
    }

    /**
     * フローIDを取得します。
     * @return フローID
     */
    public String getFlowId()
    {
        return flowId;
    }

    /**
     * フローIDを設定します。
     * @param flowId フローID
     */
    public void setFlowId(String flowId)
    {
        this.flowId = flowId;
    }

    /**
     * フローバージョンIDを取得します。
     * @return フローバージョンID
     */
    public String getFlowVersionId()
    {
        return flowVersionId;
    }

    /**
     * フローバージョンIDを設定します。
     * @param flowVersionId フローバージョンID
     */
    public void setFlowVersionId(String flowVersionId)
    {
        this.flowVersionId = flowVersionId;
    }
}
