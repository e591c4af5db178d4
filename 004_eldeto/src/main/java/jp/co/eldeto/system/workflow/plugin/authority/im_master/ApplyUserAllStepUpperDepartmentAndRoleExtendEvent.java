package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.UpperDepartmentExtendLogic;

/**
 * This class is to be implemented when organization model and role is being used to
 * determine targets where multi-level division of applicant is targeted.
 *
 */
public class ApplyUserAllStepUpperDepartmentAndRoleExtendEvent extends ExtendEventBase {
	
	/**
	 * Constructor. <br />
	 */
	public ApplyUserAllStepUpperDepartmentAndRoleExtendEvent() {
		// The constructor fixes which extend logics the base class runs, and in what order they
		// are registered: the upper-department logic first, then the role logic.
		super();
		// This logic is registered first, so it sees the applicant-department part of the
		// rewritten parameter, the text before the pipe.
		super.addExecuteList(new UpperDepartmentExtendLogic());
		// This logic is registered second. The role value it works with is the second pipe field,
		// which modifyParam keeps from the stored parameter.
		super.addExecuteList(new RoleExtendLogic());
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

		// The base class runs with the rewritten parameter, because modifyParam above has already
		// replaced the stored text on workflowParam.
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

			// Get parameter from workflow parameter.
			String svParam = workflowParam.getParameter();

			// The stored parameter must hold exactly two pipe-separated fields. String.split drops
			// trailing empty fields, so "A|" yields one element and is rejected, while "A|B|C"
			// yields three and is also rejected.
			String[] params = svParam.split("\\|");
			// Only the second field is carried over. Whatever was stored in the first field is
			// discarded and replaced by the applicant's department.
			if (params.length != 2) {
				// Dispatch exception from framework. (occurs error level
				// WorkflowException)
				WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
						LevelType.ERROR, "IMW.PLG.ERR.9052"));
				// If the dispatch call comes back without throwing, this return leaves the stored
				// parameter untouched, and the caller then runs with the original text.
				return;
			}

			// getParameter modification
			String parameter = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(), workflowParam.getLocaleId(), matterParam.getSystemMatterId());
			// The "^true" suffix is what distinguishes the all-step variant from the plain
			// department variant, which appends nothing here.
			parameter = parameter + "^" + "true";
			// Worked example: if the department part is "D" and the stored parameter is "A|R", the
			// result is "D^true|R".
			parameter = parameter + "|" + params[1];

			// The parameter object is changed in place, so any later read of getParameter on the
			// same object sees the rewritten text. Calling modifyParam twice on one object would
			// read the already rewritten value.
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
	 *            Workflow parameters
	 * @return Map of display names by language<br />
	 *         <ul>
	 *         <li>Key: Language ID</li>
	 *         <li>Value: Display name for branched case list(character
	 *         string)</li>
	 *         </ul>
	 * @throws WorkflowException
	 *             This exception is thrown when an unexpected exception
	 *             occurrence
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

		// The map from the base class is edited in place. Its keys are language IDs, and each
		// value receives a caption prefix.
		Map<String, String> nameMap = super.getDisplayName(workflowParam);

		MessageManager messageManager = MessageManager.getInstance();

		try {
			// An explicit iterator is used so that Entry.setValue can write each new value
			// straight back into the map during iteration.
			for (Iterator<Entry<String, String>> entryIter = nameMap.entrySet().iterator(); entryIter.hasNext();) {
				Entry<String, String> entry = entryIter.next();
				// The map key is a language ID string and is converted to a Locale so the caption
				// can be looked up in that language.
				Locale locale = LocaleUtil.toLocale(entry.getKey());
				// The localized caption is prepended to the name from the base class rather than
				// replacing it. Example: caption "C" with base name "N" gives "CN".
				entry.setValue(messageManager.getMessage(locale, "IMW.CAP.PLG.0052") + entry.getValue());
			}
		} catch (Exception e) {
			// Any failure during conversion or message lookup is wrapped, so the caller only ever
			// sees the declared exception type.
			throw new WorkflowPluginException(e);
		}

		// The returned map is the same object the base class returned, now with modified values.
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

		// modifyParam runs before this call so the user list is resolved from the applicant's
		// department rather than the stored first field.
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

		// The same rewrite as in execute is applied, so both paths resolve the same targets for
		// the same inputs.
		return super.getUserInfoList(workflowParam, matterParam, sortCondition);
	}

	/**
	 * Target user organization list acquisition process<br />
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

		// The organization list is also built from the rewritten parameter, which keeps it
		// consistent with the other lookups.
		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
