/*
 * Holds one branch or union condition: a type from a three-value enum, a target node id, a count
 * kept as text, and arrays of plugin and rule entries. The add methods append by storing a newly
 * built array through the setters, so an array obtained earlier from a getter does not see later
 * additions.
 */
package jp.co.eldeto.system.workflow.internal.manager.flow;

public class BranchUnionCondition {
	public enum TYPE {
		COUNT,
		UNION,
		INTERSECT;
		@Override
		public String toString() {
			// Prints the constant in lower case, so COUNT becomes "count".
			return super.toString().toLowerCase();
		}
	};

	private TYPE type;
	private String targetNodeId;
	private String trueCount;
	/** PluginInfo プラグイン情報 */
	private PluginInfo pluginInfo[];
	/** RuleInfo ルール情報 */
	private RuleInfo ruleInfo[];


	/**
	* @return type type
	*/
	public TYPE getType() {
		return type;
	}
	/**
	* @param type type
	*/
	public void setType(TYPE type) {
		this.type = type;
	}
	/**
	* @return targetNodeId
	*/
	public String getTargetNodeId() {
		return targetNodeId;
	}
	/**
	* @param id targetNodeId
	*/
	public void setTargetNodeId(String id) {
		this.targetNodeId = id;
	}
	/**
	* @return trueCount trueCount
	*/
	public String getTrueCount() {
		return trueCount;
	}
	/**
	* @param trueCount trueCount
	*/
	public void setTrueCount(String trueCount) {
		this.trueCount = trueCount;
	}
	/**
	* @return pluginInfo
	*/
	public PluginInfo[] getPluginInfo() {
		return pluginInfo;
	}
	/**
	* @param pluginInfo pluginInfo
	*/
	public void setPluginInfo(PluginInfo[] pluginInfo) {
		this.pluginInfo = pluginInfo;
	}
	/***
	* PluginInfo追加
	* @param pluginInfo PluginInfo
	*/
	public void addPluginInfo(PluginInfo pluginInfo) {
		// A null or empty array becomes a one-element array; otherwise entries are copied into an
		// array one longer with the new one last, so two entries become three with it at index 2.
		if(getPluginInfo() == null || getPluginInfo().length == 0) {
			setPluginInfo(new PluginInfo[]{pluginInfo});
		} else {
			PluginInfo[] old = getPluginInfo();
			PluginInfo[] newData = new PluginInfo[old.length + 1];
			System.arraycopy(old, 0, newData, 0, old.length);
			newData[newData.length - 1] = pluginInfo;
			setPluginInfo(newData);
		}
	}
	/***
	* RuleInfo追加
	* @param ruleInfo RuleInfo
	*/
	public void addRuleInfo(RuleInfo ruleInfo) {
		// Grows the rule array by the same rule as addPluginInfo.
		if(getRuleInfo() == null || getRuleInfo().length == 0) {
			setRuleInfo(new RuleInfo[]{ruleInfo});
		} else {
			RuleInfo[] old = getRuleInfo();
			RuleInfo[] newData = new RuleInfo[old.length + 1];
			System.arraycopy(old, 0, newData, 0, old.length);
			newData[newData.length - 1] = ruleInfo;
			setRuleInfo(newData);
		}
	}
	/**
	* @return ruleInfo
	*/
	public RuleInfo[] getRuleInfo() {
		return ruleInfo;
	}
	/**
	* @param ruleInfo ruleInfo
	*/
	public void setRuleInfo(RuleInfo[] ruleInfo) {
		this.ruleInfo = ruleInfo;
	}
}
