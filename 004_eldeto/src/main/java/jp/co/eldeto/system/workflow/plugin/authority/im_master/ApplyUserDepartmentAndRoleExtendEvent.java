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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * This class is to be implemented when organization model and roles are being used to
 * determine targets where division of applicant and role is targeted.
 *
 */
public class ApplyUserDepartmentAndRoleExtendEvent extends ExtendEventBase {
	
	/**
	 * Constructor. <br />
	 */
	public ApplyUserDepartmentAndRoleExtendEvent() {
		// The department logic is registered before the role logic.
		super();
		
		// This logic receives the text before the pipe, which is the applicant's department part.
		super.addExecuteList(new DepartmentExtendLogic());
		// This logic uses the role value, which is taken from the second stored field.
		super.addExecuteList(new RoleExtendLogic());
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
	 *             This exception is thrown when an unexpected exception
	 *             occurrences
	 */
	@Override
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam, WorkflowMatterParameter matterParam) throws WorkflowException {

		// parameter modification
		modifyParam(workflowParam, matterParam);
		
		// The base class runs with the parameter rewritten by modifyParam.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * Parameter modification processing by workflow parameter's getParameter<br />
	 * <br />
	 * Replaces the string being set for workflow parameter's getParameter with parameter with
	 * division code of applicant.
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
			
			// The stored text must split into exactly two pipe fields. Trailing empty fields are
			// dropped, so "A|" yields one field.
			String[] params = svParam.split("\\|");
			// Both fewer and more fields than two are rejected here.
			if (params.length != 2 ) {
				// Dispatch exception from framework. (occurs error level WorkflowException)
				WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
						LevelType.ERROR, "IMW.PLG.ERR.9052"));
				// If the dispatch call returns, this return keeps the original parameter
				// unchanged.
				return;
			}

			// getParameter modification
			String parameter = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(), workflowParam.getLocaleId(), matterParam.getSystemMatterId());
			// No "^true" is appended, unlike the all-step variant. Example: department part "D"
			// with stored "A|R" gives "D|R".
			parameter = parameter + "|" + params[1];

			// The caller's parameter object is overwritten in place.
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

		// The base class names serve as the suffix, and a caption is prepended to each of them.
		Map<String, String> nameMap = super.getDisplayName(workflowParam);

		// One manager instance is used for all the lookups in the loop.
		MessageManager messageManager = MessageManager.getInstance();

		// Conversion and lookup errors are wrapped as a plugin exception.
		try {
			// An iterator with setValue updates each entry inside the map itself.
			for (Iterator<Entry<String, String>> entryIter = nameMap.entrySet().iterator(); entryIter.hasNext();) {
				Entry<String, String> entry = entryIter.next();
				// The language ID key is converted to a Locale for the lookup.
				Locale locale = LocaleUtil.toLocale(entry.getKey());
				// This variant uses the same caption key as the company post variant. Example:
				// caption "C" with name "N" gives "CN".
				entry.setValue(messageManager.getMessage(locale, "IMW.CAP.PLG.0050") + entry.getValue());
			}
		} catch (Exception e) {
			// Any cause is rethrown inside the declared exception type.
			throw new WorkflowPluginException(e);
		}

		// The base class map is returned after being modified.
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
	 * parameter with division code of applicant.</li>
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

		// The department part is rewritten before the target users are resolved.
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
		
		// The same rewrite is applied before user information is read.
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

		// The organization list is built from the rewritten parameter.
		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
