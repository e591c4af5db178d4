/*
 * Resolves workflow authority when the plugin parameter is a single user code. execute,
 * getTargetUserList, getUserInfoList and getTargetActUserList first pass that code and the
 * workflow's target codes to PluginAuthorityUtil.isTargetUser, and return null when the check
 * fails. Otherwise they build results from that one code through PluginAuthorityUtil or
 * UserManager. getDisplayName reads the user's localized names without the check, and getBizKeys
 * always returns null. Failures are wrapped with the plugin error code and dispatched, after which
 * the methods return null.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.user.UserManager;
import jp.co.eldeto.foundation.master.user.model.User;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserElement;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.util.PluginAuthorityUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class UserExtendLogic implements IExtendLogic {
    
	/**
	 * When the user passes the target check, the model list comes from
	 * PluginAuthorityUtil.getUserDataModelList for the parameter code.
	 */
	public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam) throws WorkflowException {
		try{
			/** 対象者のチェック **/
			if(!PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes() , workflowParam.getParameter()))
				return null;
			
			return PluginAuthorityUtil.getUserDataModelList(workflowParam, workflowParam.getParameter());
		}catch (Exception e) {
			// Unlike the other methods here, this catch takes any Exception, including runtime
			// ones, and sends it through the dispatcher.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		}
		return null;
	}

	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		try{
			Map<String , String> map = new HashMap<String, String>();
			UserManager manager = new UserManager(WorkflowUtil.getUserId() , LocaleUtil.toLocale(workflowParam.getLocaleId()));
			UserBizKey bizKey = new UserBizKey();
			bizKey.setUserCd(workflowParam.getParameter());
			// The user is read as of the apply base date, so a user not valid on that date gives a
			// null user and the method returns null.
			User user = manager.getUser(bizKey, WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()), null, false);
			if(user == null || workflowParam.getTargetLocales() == null)
				return null;
			
			for (String localeId : workflowParam.getTargetLocales()) {
				UserElement element = user.getLocaleElement(LocaleUtil.toLocale(localeId));
				// Locales with no user element are skipped, so the map may be empty but not null.
				if(element != null)
					map.put(localeId, element.getUserName());
			}
			return map;
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		}
		return null;
	}
	
	public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort) throws WorkflowException {
		try{
			if(!PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes() , workflowParam.getParameter()))
				return null;
			// The single parameter code is wrapped in a one-element array to reuse the same helper
			// that accepts a list of codes.
			return PluginAuthorityUtil.getTargetUserModelMap(new String[]{workflowParam.getParameter()}, workflowParam, false);
		}catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		}
		return null;
	}

	public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sort) throws WorkflowException {
		try{
			if(!PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes() , workflowParam.getParameter()))
				return null;
			// This path calls getTargetUserDataMap with true, while getTargetUserList calls
			// getTargetUserModelMap with false.
			return PluginAuthorityUtil.getTargetUserDataMap(new String[]{workflowParam.getParameter()}, workflowParam, true);
		}catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		}
		return null;
	}

	/**
	 * Reads every term recorded for the user and passes the terms to getTargetActUserModels with
	 * the act start and limit dates, returning the built models as an array.
	 */
	public TargetActUserDataModel[] getTargetActUserList(WorkflowAuthorityParameter workflowParam, Date actStartDate, Date actLimitDate) throws WorkflowException {
		try{
			if(!PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes() , workflowParam.getParameter()))
				return null;
			
			UserManager userManager = new UserManager(WorkflowUtil.getUserId(),LocaleUtil.toLocale(workflowParam.getLocaleId()));
			UserBizKey userBizKey = new UserBizKey();
			userBizKey.setUserCd(workflowParam.getParameter());
			ITerm[] userTerms = userManager.getUserTermList(userBizKey);
			// A null term list gives null, while an empty list from getTargetActUserModels gives
			// an empty array.
			if(userTerms == null)
				return null;
			
			List<TargetActUserDataModel> result = PluginAuthorityUtil.getTargetActUserModels(userTerms, workflowParam.getParameter(), actStartDate, actLimitDate);
			return result.toArray(new TargetActUserDataModel[]{});
		}catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		} catch (BizApiException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9020" ,e));
		}
		return null;
	}

	/**
	 * Always returns null for this logic, so callers must handle a null array.
	 */
	public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {
		return null;
	}

}
