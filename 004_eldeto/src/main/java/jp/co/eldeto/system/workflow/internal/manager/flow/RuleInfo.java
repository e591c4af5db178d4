/*
 * Holds one rule: an id, a union condition, and an array of detail entries, each pairing a
 * comparison type with a variable name, a condition value held as text and a variable type.
 * Details are appended through addRuleDetailInfo, which replaces the array rather than writing
 * into it. The detail class is inner and non-static, so each detail must be created against an
 * existing RuleInfo instance, for example rule.new RuleDetailInfo(...), and keeps a hidden
 * reference to it.
 */
package jp.co.eldeto.system.workflow.internal.manager.flow;

import jp.co.eldeto.foundation.workflow.code.ConditionType;
import jp.co.eldeto.foundation.workflow.code.UnionCondition;
import jp.co.eldeto.foundation.workflow.code.VariableType;

public class RuleInfo {

	/** RuleId **/
	private String ruleId;
	/** UnionCondition **/
	private UnionCondition unionCondition;
	/** RuleDetailInfo **/
	private RuleDetailInfo detailInfo[];

	public class RuleDetailInfo {
		/** 比較条件 **/
		private ConditionType compareRuleId;
		/** 比較変数 **/
		private String compareVariable;
		/** 条件値 **/
		private String conditionValue;
		/** 変数タイプ **/
		private VariableType conditionValueClassify;

		/**
		 * Leaves all four fields null; the four-argument form sets them in one call, and nothing
		 * here checks that the value text fits the variable type.
		 */
		public RuleDetailInfo() {
		}

		/**
		 * @param compareRuleId compareRuleId
		 * @param compareVariable compareVariable
		 * @param conditionValue conditionValue
		 * @param conditionValueClassify conditionValueClassify
		 */
		public RuleDetailInfo(ConditionType compareRuleId
				, String compareVariable, String conditionValue
				, VariableType conditionValueClassify) {
			this.compareRuleId = compareRuleId;
			this.compareVariable = compareVariable;
			this.conditionValue = conditionValue;
			this.conditionValueClassify = conditionValueClassify;
		}
		/**
		* @return compareRuleId
		*/
		public ConditionType getCompareRuleId() {
			return compareRuleId;
		}
		/**
		* @param compareRuleId compareRuleId
		*/
		public void setCompareRuleId(ConditionType compareRuleId) {
			this.compareRuleId = compareRuleId;
		}
		/**
		* @return compareVariable
		*/
		public String getCompareVariable() {
			return compareVariable;
		}
		/**
		* @param compareVariable compareVariable
		*/
		public void setCompareVariable(String compareVariable) {
			this.compareVariable = compareVariable;
		}
		/**
		* @return conditionValue
		*/
		public String getConditionValue() {
			return conditionValue;
		}
		/**
		* @param conditionValue conditionValue
		*/
		public void setConditionValue(String conditionValue) {
			this.conditionValue = conditionValue;
		}
		/**
		* @return conditionValueClassify
		*/
		public VariableType getConditionValueClassify() {
			return conditionValueClassify;
		}
		/**
		* @param conditionValueClassify conditionValueClassify
		*/
		public void setConditionValueClassify(VariableType conditionValueClassify) {
			this.conditionValueClassify = conditionValueClassify;
		}
	}

	/**
	* @return ruleId
	*/
	public String getRuleId() {
		return ruleId;
	}
	/**
	* @param ruleId ruleId
	*/
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}
	/**
	* @return unionCondition
	*/
	public UnionCondition getUnionCondition() {
		return unionCondition;
	}
	/**
	* @param unionCondition unionCondition
	*/
	public void setUnionCondition(UnionCondition unionCondition) {
		this.unionCondition = unionCondition;
	}
	/**
	* @return detailInfo
	*/
	public RuleDetailInfo[] getDetailInfo() {
		return detailInfo;
	}
	/**
	* @param detailInfo detailInfo
	*/
	public void setDetailInfo(RuleDetailInfo[] detailInfo) {
		this.detailInfo = detailInfo;
	}
	/***
	* RuleDetailInfo追加
	* @param detailInfo RuleDetailInfo
	*/
	public void addRuleDetailInfo(RuleDetailInfo detailInfo) {
		// A null or empty array becomes a one-element array; otherwise the entries are copied into
		// an array one longer and the new entry is placed last, so three details become four with
		// it at index 3. An array obtained earlier from getDetailInfo keeps its old length.
		if(getDetailInfo() == null || getDetailInfo().length == 0) {
			setDetailInfo(new RuleDetailInfo[]{detailInfo});
		} else {
			RuleDetailInfo[] old = getDetailInfo();
			RuleDetailInfo[] newData = new RuleDetailInfo[old.length + 1];
			System.arraycopy(old, 0, newData, 0, old.length);
			newData[newData.length - 1] = detailInfo;
			setDetailInfo(newData);
		}
	}
}
