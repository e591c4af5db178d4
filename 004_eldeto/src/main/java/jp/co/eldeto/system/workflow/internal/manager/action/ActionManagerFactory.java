package jp.co.eldeto.system.workflow.internal.manager.action;

import java.util.Locale;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatterFactory;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;

/**
 * {@link ActionManager}を取得するための内部クラスです。
 */
public class ActionManagerFactory {

	/**
	 * ActionManagerを生成し、返します。
	 * 
	 * @param groupId
	 * @param locale
	 * @param flow
	 * @return ActionManager
	 * @throws WorkflowException
	 */
	public static ActionManager createActionManager(String groupId,
			Locale locale, Flow flow) throws WorkflowException {
		// A new matter is created for a flow the caller supplies, so no flow lookup happens here.
		ActiveMatter matter = null;
		matter = ActiveMatterFactory.createMatter(groupId, locale);
		return new ActionManager(groupId, locale, flow, matter);
	}

	/**
	 * ActionManagerをIdから生成して返します。
	 * 
	 * @param groupId
	 * @param locale
	 * @param systemMatterId
	 * @return ActionManager
	 * @throws WorkflowException
	 */
	public static ActionManager getActionManager(String groupId, Locale locale,
			String systemMatterId) throws WorkflowException {
		// Loads an existing matter by ID; the constructor then finds its flow from the matter's
		// last process ID, which may throw WorkflowException.
		ActiveMatter matter = null;
		matter = ActiveMatterFactory.getMatter(groupId, locale, systemMatterId);

		return new ActionManager(groupId, locale, matter);
	}

}
