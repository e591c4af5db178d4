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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;

/**
 * This class is to be implemented when organization model and job position are being used to
 * determine targets where division and company job position of applicant is targeted.
 *
 */
public class ApplyUserDepartmentAndCompanyPostExtendEvent extends ExtendEventBase {
	
	/**
	 * Constructor. <br />
	 */
	public ApplyUserDepartmentAndCompanyPostExtendEvent() {
		// The department logic is registered before the company post logic.
		super();
		
		// This logic handles the department part of the rewritten parameter, the text before the
		// pipe.
		super.addExecuteList(new DepartmentExtendLogic());
		// This logic uses the post value, which modifyParam carries over from the second stored
		// field.
		super.addExecuteList(new CompanyPostExtendLogic());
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
	 * Parameter modification processing by workflow parameter getParameter<br />
	 * <br />
	 * Replaces the string being set for workflow parameter's getParameter with parameter with
	 * division code of applicant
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
			
			// Exactly two pipe fields are required. Because trailing empty fields are dropped by
			// split, "A|" counts as one field and is rejected.
			String[] params = svParam.split("\\|");
			// A wrong field count is reported as an error instead of guessing which field holds
			// the post.
			if (params.length != 2 ) {
				// Dispatch exception from framework. (occurs error level WorkflowException)
				WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(
						LevelType.ERROR, "IMW.PLG.ERR.9052"));
				// If the dispatch call returns, this return leaves the stored parameter unchanged.
				return;
			}

			// getParameter modification
			String parameter = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(), workflowParam.getLocaleId(), matterParam.getSystemMatterId());
			// No "^true" suffix is added, because this variant targets only the applicant's own
			// department. Example: department part "D" with stored "A|P" gives "D|P".
			parameter = parameter + "|" + params[1];

			// The rewrite is done in place on the caller's object, so a second call would split
			// the already rewritten text.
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

		// Starts from the base class map and prefixes each value with a caption.
		Map<String, String> nameMap = super.getDisplayName(workflowParam);

		// The same manager instance serves every language in the loop.
		MessageManager messageManager = MessageManager.getInstance();

		// Any failure during conversion or lookup is wrapped as a plugin exception.
		try {
			// An explicit iterator allows setValue to update the entries during iteration.
			for (Iterator<Entry<String, String>> entryIter = nameMap.entrySet().iterator(); entryIter.hasNext();) {
				// Each entry is visited once, and keys are left unchanged.
				Entry<String, String> entry = entryIter.next();
				// The language ID key is converted to a Locale for the caption lookup.
				Locale locale = LocaleUtil.toLocale(entry.getKey());
				// The caption is prepended to the base class name. Example: caption "C" with name
				// "N" gives "CN".
				entry.setValue(messageManager.getMessage(locale, "IMW.CAP.PLG.0050") + entry.getValue());
			}
		} catch (Exception e) {
			// The cause is wrapped so the method only throws the declared type.
			throw new WorkflowPluginException(e);
		}

		// The same map object from the base class is returned, with its values modified.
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

		// The rewrite runs first so the department part reflects the applicant's department.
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

		// The same rewrite keeps user information consistent with the target list.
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

		// The organization list is also built from the rewritten parameter.
		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
