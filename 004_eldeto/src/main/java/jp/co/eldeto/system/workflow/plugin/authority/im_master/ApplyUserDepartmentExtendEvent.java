package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;

/**
 * This class is to be implemented when organization model is being used to
 * determine targets where division of applicant is targeted.
 *
 */
public class ApplyUserDepartmentExtendEvent extends ExtendEventBase {
	
	/**
	 * Constructor. <br />
	 */
	public ApplyUserDepartmentExtendEvent() {
		// Only the department logic is registered, so the parameter carries no second field.
		super();
		// This logic receives the department parameter alone, with no suffix and no pipe field.
		super.addExecuteList(new DepartmentExtendLogic());
	}

	/**
	 * Next destination extraction processing<br />
	 * <br />
	 * Perform the following processing.<br />
	 * <ul>
	 * <li>Replace string being set for workflow parameter's getParameter with
	 * parameter with division code of applicant.</li>
	 * </ul>
	 * 
	 * @param workflowParam
	 *            Workflow parameter
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @return Extracted target users
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception occurs
	 */
	@Override
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

		// parameter modification
		modifyParam(workflowParam, matterParam);
		
		// The base class runs with the parameter replaced by modifyParam.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * Parameter modification process by workflow parameter's getParameter<br />
	 * <br />
	 * Replaces the string being set for workflow parameter's getParameter with
	 * parameters with division code of applicant.
	 *
	 * @param workflowParam
	 *            Workflow parameters
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception occurs
	 */
	private void modifyParam(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

		// Null checking
		if ((workflowParam != null) && (matterParam != null)) {

			// getParameter modification
			String parameter = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(), workflowParam.getLocaleId(), matterParam.getSystemMatterId());
			// The whole stored parameter is replaced, and nothing from the earlier value is kept,
			// so no split or field check is needed.
			workflowParam.setParameter(parameter);
		} else {
			// Dispatch exception from framework. (occurs error level WorkflowException)
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
					LevelType.ERROR, "IMW.PLG.ERR.9052"));
		}
	}

	/**
	 * Display name acquisition processing<br />
	 * <br />
	 * Retrieve display name to be used in branched case list.<br />
	 * This implementation returns branched case list key name and display name by language.<br />
	 *
	 * @param workflowParam
	 *            Workflow parameter
	 * @return Map of display names by language<br />
	 *         <ul>
	 *         <li>Key: Language ID</li>
	 *         <li>Value: Display name for branched case list(character string)</li>
	 *         </ul>
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrences
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

		// A new map is built per call, keyed by the target language IDs.
		Map<String, String> nameMap = new HashMap<String, String>();

		// One manager instance is used for every locale.
		MessageManager messageManager = MessageManager.getInstance();

		// Conversion and lookup failures are wrapped as a plugin exception.
		try {
			// An empty target locale list returns an empty map.
			for (String locale : workflowParam.getTargetLocales()) {
				// Each language ID is converted to a Locale for the caption lookup.
				Locale l = LocaleUtil.toLocale(locale);
				// The caption alone is the display name, and a duplicate language ID just rewrites
				// the same key.
				nameMap.put(locale, messageManager.getMessage(l, "IMW.CAP.PLG.0020"));
			}
		} catch (Exception e) {
			// The cause is wrapped in the declared exception type.
			throw new WorkflowPluginException(e);
		}

		// The keys are the language ID strings exactly as received.
		return nameMap;
	}

	/**
	 * Target user list acquisition processing<br />
	 * <br />
	 * Retrieve target user list.<br />
	 * <br />
	 * Perform the following processing.<br />
	 * <ul>
	 * <li>Replace string being set for workflow parameter's getParameter with
	 * division code of applicant.</li>
	 * </ul>
	 * 
	 * @param workflowParam
	 *            Workflow parameter
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @param sortCondition
	 *            Sort condition
	 * @return Target user list
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrences
	 */
	@Override
	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sortCondition) throws WorkflowException {

		// parameter modification
		modifyParam(workflowParam, matterParam);

		// The department parameter is set before the target users are resolved.
		return super.getTargetUserList(workflowParam, matterParam, sortCondition);
	}

	/**
	 * User information list acquisition processing <br />
	 * <br />
	 * Retrieve the information to be displayed on the business screen(date and time of removal, content of removal, etc.)<br />
	 * Must return ITargetData by the language id passed by workflow parameter's getTargetLocales.<br />
	 * <br />
	 * Perform the following processing. <br />
	 * <ul>
	 * <li>Replace string being set for workflow parameter's getParameter with
	 * parameter with division code of applicant.</li>
	 * </ul>
	 * 
	 * @param workflowParam
	 *            Workflow parameter
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @param sortCondition
	 *            Sort condition
	 * @return User information list
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception occurs
	 */
	@Override
	public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sortCondition) throws WorkflowException {

		// parameter modification
		modifyParam(workflowParam, matterParam);
		
		// The same rewrite is applied so the user information matches execute.
		return super.getUserInfoList(workflowParam, matterParam, sortCondition);
	}

	/**
	 * Target user organization list acquisition process<br />
	 * <br />
	 * Perform the following processing. <br />
	 * <ul>
	 * <li>Replace string being set for workflow parameter's getParameter with
	 * parameter with division code of applicant.</li>
	 * </ul>
	 *
	 * @param workflowParam
	 *            Workflow parameter
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrences
	 */
	@Override
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam)
			throws WorkflowException {

		// parameter modification
		modifyParam(workflowParam, matterParam);

		// The organization list is also built from the applicant's department parameter.
		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
