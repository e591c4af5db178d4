package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 分岐始点ノードの分岐始点属性をモデル化したクラス。
 */
public class BranchStartConfigModel {

	/** 分岐始点属性: 分岐始点属性(固定値) */
	private String branchStartAttributeType;

	/** 分岐始点属性: 選択されたノードID */
	private String[] choicedNodeIds;

	/** 分岐始点属性: 選択設定 */
	private BranchStartSelectConfigModel[] selectConfig;

	/** 分岐始点属性: ルール設定 */
	private BranchStartRuleConfigModel[] ruleConfig;

	/** 分岐始点属性: ユーザプログラム設定 */
	private BranchStartUserProgramConfigModel[] userProgramConfig;

	/**
	 * 分岐始点属性を返します。
	 *
	 * @return 分岐始点属性
	 */
	public String getBranchStartAttributeType() {
		// The attribute type decides which of the select, rule and user program configurations
		// applies; this class stores all three and enforces none of them.
		return branchStartAttributeType;
	}

	/**
	 * 分岐始点属性を設定します。
	 *
	 * @param branchStartAttributeType 分岐始点属性
	 */
	public void setBranchStartAttributeType(String branchStartAttributeType) {
		this.branchStartAttributeType = branchStartAttributeType;
	}

	/**
	 * 選択されたノードIDを返します。
	 *
	 * @return 選択されたノードID。
	 */
	public String[] getChoicedNodeIds() {
		// This returns the node IDs chosen at the branch start, and it may be null when none have
		// been set.
		return choicedNodeIds;
	}

	/**
	 * 選択されたノードIDを設定します。
	 *
	 * @param choicedNodeIds 選択されたノードID
	 */
	public void setChoicedNodeIds(String[] choicedNodeIds) {
		this.choicedNodeIds = choicedNodeIds;
	}

	/**
	 * 選択設定情報を返します。
	 *
	 * @return 選択設定情報
	 */
	public BranchStartSelectConfigModel[] getSelectConfig() {
		// Each select configuration entry covers one selectable node together with its
		// multiple-branch flag.
		return selectConfig;
	}

	/**
	 * 選択設定情報を設定します。
	 *
	 * @param selectConfig 選択設定情報
	 */
	public void setSelectConfig(BranchStartSelectConfigModel[] selectConfig) {
		this.selectConfig = selectConfig;
	}

	/**
	 * ルール設定情報を返します。
	 *
	 * @return ルール設定情報
	 */
	public BranchStartRuleConfigModel[] getRuleConfig() {
		return ruleConfig;
	}

	/**
	 * ルール設定情報を設定します。
	 *
	 * @param ruleConfig ルール設定情報
	 */
	public void setRuleConfig(BranchStartRuleConfigModel[] ruleConfig) {
		this.ruleConfig = ruleConfig;
	}

	/**
	 * ユーザプログラム設定情報を返します。
	 *
	 * @return ユーザプログラム設定情報
	 */
	public BranchStartUserProgramConfigModel[] getUserProgramConfig() {
		// Each user program configuration entry pairs one node ID with its plugin list.
		return userProgramConfig;
	}

	/**
	 * ユーザプログラム設定情報を設定します。
	 *
	 * @param userProgramConfig ユーザプログラム設定情報
	 */
	public void setUserProgramConfig(
			BranchStartUserProgramConfigModel[] userProgramConfig) {
		this.userProgramConfig = userProgramConfig;
	}

}
