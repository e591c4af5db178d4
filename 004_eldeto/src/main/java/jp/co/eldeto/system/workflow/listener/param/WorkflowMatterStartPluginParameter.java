package jp.co.eldeto.system.workflow.listener.param;

import java.util.Date;
import java.util.Locale;

/**
 * 案件開始プラグインパラメータ情報クラス<br>
 * 
 * <p>
 * 案件開始時のプラグインに渡されるパラメータ情報を保持します。
 * </p>
 */
public class WorkflowMatterStartPluginParameter
{
	/**
	 * コンストラクタ<br>
	 * 
	 * 案件開始プラグインパラメータ情報クラスを生成します。
	 */
	public WorkflowMatterStartPluginParameter()
	{
		// Every field starts as null, and no setter checks or converts its value, so a plugin
		// reading this object gets back exactly what the caller set, including null.
		super();
	}

	/** ログイングループID	*/
	private String loginGroupId;

	/** ログインロケール */
	private Locale locale;

	/** システム案件ID */
	private String systemMatterId;

	/** ユーザデータID */
	private String userDataId;

	/** フローID */
	private String flowId;

	/** フローバージョンID */
	private String flowVersionId;

	/** コンテンツID */
	private String contentsId;

	/** コンテンツバージョンID */
	private String contentsVersionId;

	/** ルートID */
	private String routeId;

	/** ルートバージョンID */
	private String routeVersionId;

	/** 案件番号 */
	private String matterNumber;

	/** 案件名 */
	private String matterName;

	/** 申請権限者のユーザコード */
	private String applyAuthUserCode;

	/** 申請基準日 */
	private Date applyBaseDate;

	/** 案件の優先度 */
	private String priorityLevel;

    /**
     * ログイングループIDを取得します。
     * @return ログイングループID
     */
    public String getLoginGroupId()
    {
        // The getters and setters that follow only store and return the field, so nothing here
        // validates ids, codes or the priority string.
        return loginGroupId;
    }

    /**
     * ログイングループIDを設定します。
     * @param loginGroupId ログイングループID
     */
    public void setLoginGroupId(String loginGroupId)
    {
        this.loginGroupId = loginGroupId;
    }

    /**
     * ロケールを取得します。
     * @return ロケール
     */
    public Locale getLocale()
    {
        // This returns the same field that setLocale stores, which the field comment calls the
        // login locale.
        return locale;
    }

    /**
     * ログインロケールを設定します。
     * @param locale ログインロケール
     */
    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    /**
     * システム案件IDを取得します。
     * @return システム案件ID
     */
    public String getSystemMatterId()
    {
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
     * フローIDを取得します。
     *
     * @return フローID
     */
    public String getFlowId()
    {
        return flowId;
    }

    /**
     * フローIDを設定します。
     *
     * @param flowId フローID
     */
    public void setFlowId(String flowId)
    {
        this.flowId = flowId;
    }

    /**
     * フローバージョンIDを取得します。
     *
     * @return フローバージョンID
     */
    public String getFlowVersionId()
    {
        return flowVersionId;
    }

    /**
     * フローバージョンIDを設定します。
     *
     * @param flowVersionId フローバージョンID
     */
    public void setFlowVersionId(String flowVersionId)
    {
        this.flowVersionId = flowVersionId;
    }

    /**
     * コンテンツIDを取得します。
     *
     * @return コンテンツID
     */
    public String getContentsId()
    {
        return contentsId;
    }

    /**
     * コンテンツIDを設定します。
     *
     * @param contentsId コンテンツID
     */
    public void setContentsId(String contentsId)
    {
        this.contentsId = contentsId;
    }

    /**
     * コンテンツバージョンIDを取得します。
     *
     * @return コンテンツバージョンID
     */
    public String getContentsVersionId()
    {
        return contentsVersionId;
    }

    /**
     * コンテンツバージョンIDを設定します。
     *
     * @param contentsVersionId コンテンツバージョンID
     */
    public void setContentsVersionId(String contentsVersionId)
    {
        this.contentsVersionId = contentsVersionId;
    }

    /**
     * ルートIDを取得します。
     *
     * @return ルートID
     */
    public String getRouteId()
    {
        return routeId;
    }

    /**
     * ルートIDを設定します。
     *
     * @param routeId ルートID
     */
    public void setRouteId(String routeId)
    {
        this.routeId = routeId;
    }

    /**
     * ルートバージョンIDを取得します。
     *
     * @return ルートバージョンID
     */
    public String getRouteVersionId()
    {
        return routeVersionId;
    }

    /**
     * ルートバージョンIDを設定します。
     *
     * @param routeVersionId ルートバージョンID
     */
    public void setRouteVersionId(String routeVersionId)
    {
        this.routeVersionId = routeVersionId;
    }

    /**
     * 案件番号を取得します。
     * 
     * @return 案件番号
     */
    public String getMatterNumber()
    {
        return matterNumber;
    }

    /**
     * 案件番号を設定します。
     * @param matterNumber 案件番号
     */
    public void setMatterNumber(String matterNumber)
    {
        this.matterNumber = matterNumber;
    }

    /**
     * 案件名を取得します。
     * @return 案件名
     */
    public String getMatterName()
    {
        return matterName;
    }

    /**
     * 案件名を設定します。
     * @param matterName 案件名
     */
    public void setMatterName(String matterName)
    {
        this.matterName = matterName;
    }

    /**
     * 申請権限者のユーザコードを取得します。
     * @return 申請権限者のユーザコード
     */
    public String getApplyAuthUserCode()
    {
        return applyAuthUserCode;
    }

    /**
     * 申請権限者のユーザコードを設定します。
     * @param applyAuthUserCode 申請権限者のユーザコード
     */
    public void setApplyAuthUserCode(String applyAuthUserCode)
    {
        this.applyAuthUserCode = applyAuthUserCode;
    }

    /**
     * 申請基準日を取得します。
     * @return 申請基準日
     */
    public Date getApplyBaseDate()
    {
        // The same Date instance is handed out and stored with no copy, so changing it through the
        // caller's reference also changes the value held here.
        return applyBaseDate;
    }

    /**
     * 申請基準日を設定します。
     * @param applyBaseDate 申請基準日
     */
    public void setApplyBaseDate(Date applyBaseDate)
    {
        // A null is accepted and kept, so a plugin must not assume an apply base date is always
        // present.
        this.applyBaseDate = applyBaseDate;
    }

    /**
     * 案件の優先度を取得します。
     * @return 案件の優先度
     */
    public String getPriorityLevel()
    {
        // The priority is kept as a string and is not parsed or range-checked here.
        return priorityLevel;
    }

    /**
     * 案件の優先度を設定します。
     * @param priorityLevel 案件の優先度
     */
    public void setPriorityLevel(String priorityLevel)
    {
        this.priorityLevel = priorityLevel;
    }

}
