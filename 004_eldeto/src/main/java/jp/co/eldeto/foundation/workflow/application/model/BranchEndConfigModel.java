package jp.co.eldeto.foundation.workflow.application.model;

/**
 * 分岐終点ノードの分岐終了属性設定をモデル化したクラス。
 */
public class BranchEndConfigModel {

	/** 分岐終了属性: 分岐終了属性(固定値) */
	private String branchEndAttributeType;

	/** 分岐終了属性: ルールID */
	private String[] ruleId;

	/** 分岐終了属性: プラグイン情報 */
	private PluginModel[] pluginModel;

	/**
	 * 分岐終了属性を返します。
	 *
	 * @return 分岐終了属性
	 */
	public String getBranchEndAttributeType() {
		// The attribute type is a plain string; this model does not restrict its values.
		return branchEndAttributeType;
	}

	/**
	 * 分岐終了属性を設定します。
	 *
	 * @param branchEndAttributeType 分岐終了属性
	 */
	public void setBranchEndAttributeType(String branchEndAttributeType) {
		this.branchEndAttributeType = branchEndAttributeType;
	}

	/**
	 * ルールIDを返します。
	 *
	 * @return ルールID
	 */
	public String[] getRuleId() {
		// The rule ID array and the plugin array are stored separately, and this class links no
		// rule ID to any plugin entry.
		return ruleId;
	}

	/**
	 * ルールIDを設定します。
	 *
	 * @param ruleId ルールID
	 */
	public void setRuleId(String[] ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * プラグイン情報を返します。
	 *
	 * @return プラグイン情報
	 */
	public PluginModel[] getPluginModel() {
		return pluginModel;
	}

	/**
	 * プラグイン情報を設定します。
	 *
	 * @param pluginModel プラグイン情報
	 */
	public void setPluginModel(PluginModel[] pluginModel) {
		this.pluginModel = pluginModel;
	}
}
