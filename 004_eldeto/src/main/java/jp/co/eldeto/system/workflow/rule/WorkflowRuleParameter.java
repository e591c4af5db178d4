/*
 * Builds one rule comparison from workflow user data. The left side is the active value stored
 * under key for userDataId. The right side is either a fixed string or another stored value,
 * chosen by valueType. The check itself is a plugin object found by ruleId.
 * RuleParameter.checkRule calls getCheckRule and passes this object to the returned ICheck, and
 * each side lookup opens its own SelectDao4Engine for logineGroupId.
 */
package jp.co.eldeto.system.workflow.rule;

import jp.co.eldeto.foundation.workflow.code.VariableType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.MatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;
import jp.co.eldeto.system.workflow.rule.core.check.ICheck;

/**
 *
 * Workflowプロセスエンジンに特化したルールエンジンパラメータ
 *
 */
public class WorkflowRuleParameter extends RuleParameter {

	/** ログイングループ */
	private final String logineGroupId;

	/** ユーザ定義ID */
	private final String userDataId;

	/** ユーザーデータのキー */
	private final String key;

	/**  判定ルールID */
	private final String ruleId;


	/**  判定値 */
	private final String value;

	/**  判定値の変数タイプ */
	private final VariableType valueType;

	/**
	 * コンストラクタ
	 * @param logineGroupId ログイングループ
	 * @param userDataId ユーザ定義ID
	 * @param key ユーザーデータのキー
	 * @param ruleId 判定ルールID
	 * @param value 判定値
	 * @param valueType 判定値の変数タイプ
	 */
	public WorkflowRuleParameter(
			final String logineGroupId,final String userDataId,
			final String key,
			final String ruleId,
			final String value,final VariableType valueType) {
		super();
		// All fields are final and set only here, so one instance always describes the same
		// comparison.
		this.logineGroupId = logineGroupId;
		this.userDataId = userDataId;
		this.key = key;
		this.ruleId = ruleId;
		this.value = value;
		this.valueType = valueType;
	}

	@Override
	public ICheck getCheckRule() throws RuleException{
		Object[] processes = null;
		try {
			//利用するのはOperator
			processes = new WorkflowPluginObjectCacher().getExecuteObject(
					"jp.co.eldeto.workflow.plugin.rule.engine.operator",
					ruleId, "extend/java/class", null);
		} catch (final EngineException e) {
			// The EngineException is replaced by a RuleException that names the rule ID.
			throw new RuleException("not avalible plugin Id : " + ruleId );
		}

		// A null result or a null first element is rejected before any search is made.
		if(processes == null || processes[0] == null) {
			throw new RuleException("failed to get plugin instance: "+  ruleId);
		}

		// The plugin lookup may return several objects; the first non-null ICheck among them is
		// used, and objects of other types are skipped.
		for (final Object process : processes) {
			if (process != null && process instanceof ICheck) {
				return (ICheck) process;
			}
		}

		// 見つからない
		throw new RuleException("filed to get checkrule");
	}

	@Override
	public Object getLeftSide() throws RuleException {
		return getKeyValue(key);

	}

	@Override
	public Object getRightSide() throws RuleException {

		// For example, varTyp_Fix with value "100" returns the string "100" unchanged, while
		// varTyp_Var with value "limit" returns the value stored under key "limit". Any other type
		// throws RuleException.
		switch (valueType) {
		case varTyp_Var:
			return getKeyValue(value);
		case varTyp_Fix:
			return value;
		default:
			throw new RuleException("invalid variable type");
		}


	}

	/**
	 * キーからユーザーデータの値を取得します。
	 * @param key ユーザーデータキー
	 * @return ユーザーデータの値を取得します。
	 * @throws RuleException 取得できない場合
	 */
	private Object getKeyValue(final String key) throws RuleException {
		try {
			final SelectDao4Engine dao = new SelectDao4Engine(logineGroupId);
			final MatterUserDataModel list = dao.getActiveMatterUserData(userDataId, key);
			// A key with no active record fails the rule with a RuleException instead of yielding
			// null. DAO failures are wrapped with their cause.
			if(list == null) {
				throw new RuleException("not available user data key :" + key);
			}

			return list.getMatterPropertyValue();

		} catch (final WorkflowDAOException e) {
			throw new RuleException("failed to get user data key", e);
		}
	}

}
