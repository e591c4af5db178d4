package jp.co.eldeto.foundation.workflow.application.model.param;

/**
 * 自律ノードユーザ設定の更新情報.<br>
 */
public class UserNodeConfigParam
{
	/** 自律ノード動的設定ID. */
	private String nodeConfigId;

	/** 自律ノード設定名. */
	private String nodeConfigName;

	/** ノードタイプ. */
	private String nodeType;

	/** その他動的設定明細. */
	private UserNodeConfigDetailParam[] nodeConfigDetails;

	/**
	 * 自律ノード動的設定IDを取得します.
	 *
	 * @return 自律ノード動的設定ID
	 */
	public String getNodeConfigId()
	{
		// The detail array is stored and returned as the same reference, so callers editing it
		// after setting or getting change this object's state.
		return nodeConfigId;
	}

	/**
	 * 自律ノード動的設定IDを設定します.
	 *
	 * @param nodeConfigId
	 *            自律ノード動的設定ID
	 */
	public void setNodeConfigId(String nodeConfigId)
	{
		this.nodeConfigId = nodeConfigId;
	}

	/**
	 * 自律ノード動的設定名を取得します.
	 *
	 * @return 自律ノード動的設定名
	 */
	public String getNodeConfigName()
	{
		return nodeConfigName;
	}

	/**
	 * 自律ノード動的設定名を設定します.
	 *
	 * @param nodeConfigName
	 *            自律ノード動的設定名
	 */
	public void setNodeConfigName(String nodeConfigName)
	{
		this.nodeConfigName = nodeConfigName;
	}

	/**
	 * ノードタイプを取得します.
	 *
	 * @return ノードタイプ
	 */
	public String getNodeType()
	{
		return nodeType;
	}

	/**
	 * ノードタイプを設定します.
	 *
	 * @param nodeType
	 *            ノードタイプ
	 */
	public void setNodeType(String nodeType)
	{
		this.nodeType = nodeType;
	}

	/**
	 * 自律ノード動的設定明細を取得します.
	 *
	 * @return 自律ノード動的設定明細
	 */
	public UserNodeConfigDetailParam[] getNodeConfigDetails()
	{
		return nodeConfigDetails;
	}

	/**
	 * 自律ノード動的設定明細を設定します.
	 *
	 * @param nodeConfigDetails
	 *            自律ノード動的設定明細
	 */
	public void setNodeConfigDetails(UserNodeConfigDetailParam[] nodeConfigDetails)
	{
		// No copy or null check is made here; a null array stays null and callers must handle it.
		this.nodeConfigDetails = nodeConfigDetails;
	}
}
