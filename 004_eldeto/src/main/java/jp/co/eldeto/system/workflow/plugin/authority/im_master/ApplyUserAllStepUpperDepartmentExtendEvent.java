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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;

/**
 * This class is to be implemented when organization model is being used to
 * determine targets where multi-level division of applicant is targeted.
 */
public class ApplyUserAllStepUpperDepartmentExtendEvent extends ExtendEventBase {
	
	/**
	 * Constructor. <br />
	 */
	public ApplyUserAllStepUpperDepartmentExtendEvent() {
		// Only the upper-department logic is registered, so no role or post field is expected in
		// the parameter.
		super();
		// This logic receives the department part with the "^true" suffix that modifyParam
		// produces.
		super.addExecuteList(new UpperDepartmentExtendLogic());
	}

	/**
	 * Next destination extraction processing<br />
	 * <br />
	 * Perform the following processing.<br />
	 * <ul>
	 * <li>Replace string being set for workflow parameter's getParameter with
	 * parameter by multi-level applicant division (division code of applicant and upper division leveling
	 * required).</li>
	 * </ul>
	 * 
	 * @param workflowParam
	 *            Workflow parameter
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @return Extracted target users
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrences
	 */
	@Override
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

		// parameter modification
		modifyParam(workflowParam, matterParam);

		// The base class runs with the rewritten parameter set by modifyParam above.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * Parameter modification processing by workflow parameter getParameter<br />
	 * <br />
	 * Replaces the string being set for workflow parameter's getParameter with
	 * with parameter by multi-level division extension (division code of applicant and leveling required)
	 *
	 * @param workflowParam
	 *            Workflow parameters
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrence
	 */
	private void modifyParam(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

		// Null checking
		if ((workflowParam != null) && (matterParam != null)) {

			// getParameter modification
			String parameter = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(), workflowParam.getLocaleId(), matterParam.getSystemMatterId());
			// Nothing from the stored parameter is kept here: unlike the combined variants, there
			// is no pipe split and no second field. Example: department part "D" becomes "D^true".
			parameter = parameter + "^" + "true";

			// The change is made in place on the caller's parameter object, and any previously
			// stored text is overwritten.
			workflowParam.setParameter(parameter);
		} else {
			// Dispatch exception from framework. (occurs error level
			// WorkflowException)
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
	 *         <li>Value: Display name for branched case list(character
	 *         string)</li>
	 *         </ul>
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrences
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

		// A fresh map is built instead of starting from the base class names, so this caption is
		// the whole display name.
		Map<String, String> nameMap = new HashMap<String, String>();

		MessageManager messageManager = MessageManager.getInstance();

		try {
			// One entry is produced per target locale. An empty locale list therefore gives an
			// empty map.
			for (String locale : workflowParam.getTargetLocales()) {
				// Each language ID string is converted to a Locale so the caption can be looked up
				// in that language.
				Locale l = LocaleUtil.toLocale(locale);
				// A duplicate language ID in the target list simply overwrites the same key with
				// the same caption.
				nameMap.put(locale, messageManager.getMessage(l, "IMW.CAP.PLG.0026"));
			}
		} catch (Exception e) {
			// Conversion or lookup failures are wrapped in the declared plugin exception.
			throw new WorkflowPluginException(e);
		}

		// The map is keyed by the language ID strings exactly as they were received, not by the
		// converted Locale values.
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
	 * parameter by multi-level applicant division (division code of applicant and upper division leveling
	 * required).</li>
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

		// The target user list is resolved from the rewritten department parameter.
		return super.getTargetUserList(workflowParam, matterParam, sortCondition);
	}

	/**
	 * User information list acquisition processing <br />
	 * <br />
	 * Retrieve the information to be displayed on the business screen(date and time of removal, content of removal, etc.)<br />
	 * Must return ITargetData by the language id passed by workflow parameter's
	 * getTargetLocales.<br />
	 * <br />
	 * Perform the following processing. <br />
	 * <ul>
	 * <li>Replace string being set for workflow parameter's getParameter with
	 * parameter by multi-level applicant division (division code of applicant and upper division leveling
	 * required).</li>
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

		// The same rewrite is applied before the user information lookup, which keeps it in step
		// with execute.
		return super.getUserInfoList(workflowParam, matterParam, sortCondition);
	}

	/**
	 * Target user organization list acquisition process<br />
	 * <br />
	 * Perform the following processing.<br />
	 * <ul>
	 * <li>Replace string being set for workflow parameter's getParameter with
	 * parameter by multi-level applicant division (division code of applicant and upper division leveling
	 * required).</li>
	 * </ul>
	 * 
	 * @param workflowParam
	 *            Workflow parameter
	 * @param matterParam
	 *            Workflow Case Parameters
	 * @return Target user organization list
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrences
	 */
	@Override
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam)
			throws WorkflowException {

		// parameter modification
		modifyParam(workflowParam, matterParam);

		// The organization list uses the rewritten parameter as well.
		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
