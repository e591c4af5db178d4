/*
 * Authority event that combines the applicant's department with a post condition. Before each of
 * the four lookup entry points, modifyParam reads a two-part parameter of the form first|second.
 * It keeps only the second part and puts the applicant's department value, marked ^false, in front
 * of it. It then passes the rewritten objects to the same-named ExtendEventBase method. Display
 * names are the base names with a localized caption prefixed. Two logic objects, one
 * lower-department and one company-post, are registered in the constructor.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.Iterator;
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.LowerDepartmentExtendLogic;

/**
 * 申請者から次セクションの部下の社内役職取得イベント（IM-Masterプラグイン拡張）
 */
public class ApplyUserOneStepLowerDepartmentAndCompanyPostExtendEvent extends ExtendEventBase {

    /**
     * コンストラクタ
     */
    public ApplyUserOneStepLowerDepartmentAndCompanyPostExtendEvent() {
        // The base constructor runs first. LowerDepartmentExtendLogic and then
        // CompanyPostExtendLogic are added to the base's execute list in that order.
        super();
        super.addExecuteList(new LowerDepartmentExtendLogic());
        super.addExecuteList(new CompanyPostExtendLogic());
    }

    /**
     * The parameter must already be in its two-part form, because modifyParam rewrites it before
     * the base method runs.
     */
    @Override
    public List<UserDataModel> execute(
            WorkflowAuthorityParameter workflowParam, 
            WorkflowMatterParameter matterParam
    ) throws WorkflowException {
        
        this.modifyParam(workflowParam, matterParam);
        return super.execute(workflowParam, matterParam);
    }
    
    /**
     * パラメータ整形
     * @param workflowParam パラメータ群
     * @param matterParam 案件パラメータ群
     * @throws WorkflowException パラメータが不正な場合
     */
    private void modifyParam(
            WorkflowAuthorityParameter workflowParam,
            WorkflowMatterParameter matterParam
    ) throws WorkflowException {
        
        // When either object is null, an error with message key IMW.PLG.ERR.9052 is handed to
        // WorkflowExceptionDispatcher. If that call returns normally, the method stops without
        // changing the parameter.
        if (workflowParam == null || matterParam == null) {
            WorkflowException wfe = new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052");
            WorkflowExceptionDispatcher.dispatchException(wfe);
            return;
        }
        
        String param = workflowParam.getParameter();
        
        // The pipe is escaped because split takes a regular expression. Java drops trailing empty
        // strings, so X| gives one element and is rejected just like a value without a pipe.
        String[] paramCnv = param.split("\\|");
        // Exactly two parts are required. For example, X|P01 passes, while P01 or X|P01|Q (three
        // parts) raise the same error as a null argument.
        if (paramCnv.length != 2) {
            WorkflowException wfe = new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9052");
            WorkflowExceptionDispatcher.dispatchException(wfe);
            return;
        }
        
        // 申請者の所属を取得
        String applyUserDepartmentCode = super.getApplyUserDepartmentParam(workflowParam.getLoginGroupId(),
                                                                           workflowParam.getLocaleId(),
                                                                           matterParam.getSystemMatterId()
                                                                          );
        // Example: with an original value of X|P01 and a department value D100, these two lines
        // build D100^false|P01. The first part X is dropped.
        applyUserDepartmentCode += ("^" + "false");
        applyUserDepartmentCode += ("|" + paramCnv[1]);
        // The result keeps the two-part shape, so if the same object is passed in again it still
        // passes the length check and has its first part rebuilt.
        workflowParam.setParameter(applyUserDepartmentCode);
    }
    
    /**
     * 表示名称をロケールごとに取得します。
     * @param workflowParam パラメータ群
     * @return 表示名称(Key：ロケールID　Value:表示名称)
     * @throws WorkflowException プラグイン内で発生した全ての例外
     */
    @Override
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
        
        // Starts from the base class names and changes the values in place through entry.setValue.
        // The returned map is the base's own map, with the same keys and entry count.
        Map<String, String> localeMap = super.getDisplayName(workflowParam);
        MessageManager messageManager = MessageManager.getInstance();
        
        try {
            
            Iterator<Map.Entry<String, String>> entryIte = localeMap.entrySet().iterator();
            while (entryIte.hasNext()) {
            
                Map.Entry<String, String> entry = entryIte.next();
                
                Locale locale = LocaleUtil.toLocale(entry.getKey());
                // The caption for IMW.CAP.PLG.0053 goes in front with no separator. A base value V
                // and a caption C in a locale give CV.
                String condition = messageManager.getMessage(locale, "IMW.CAP.PLG.0053");
                entry.setValue(condition + entry.getValue());
                
            }
        } catch (Exception e) {
            // Locale conversion and message lookup failures are wrapped into one checked exception
            // type.
            throw new WorkflowPluginException(e);
        }
        
        return localeMap;
    }
    
    /**
     * ユーザ権限のユーザ一覧を取得します。
     * @param workflowParam パラメータ群
     * @param matterParam 案件パラメータ群
     * @param sort ソート順
     * @return ユーザ一覧情報
     * @throws WorkflowException プラグイン内で発生した全ての例外
     */
    @Override
    public Map<String, TargetUserModel[]> getTargetUserList(
                    WorkflowAuthorityParameter workflowParam,
                    WorkflowMatterParameter matterParam,
                    WorkflowSortCondition[] sort
            ) throws WorkflowException {

        // The department^false|second-part rewrite happens before the base builds the sorted user
        // list.
        this.modifyParam(workflowParam, matterParam);
        return super.getTargetUserList(workflowParam, matterParam, sort);
    }
    
    /**
     * ユーザ権限のユーザ一覧(詳細)を取得します。
     * @param workflowParam パラメータ群
     * @param matterParam 案件パラメータ群
     * @param sort ソート順
     * @return ユーザ一覧情報
     * @throws WorkflowException プラグイン内で発生した全ての例外
     */
    @Override
    public Map<String, ITargetData[]> getUserInfoList(
                    WorkflowAuthorityParameter workflowParam,
                    WorkflowMatterParameter matterParam,
                    WorkflowSortCondition[] sort
            ) throws WorkflowException {

        // The parameter is rewritten the same way before the detailed list is built.
        this.modifyParam(workflowParam, matterParam);
        return super.getUserInfoList(workflowParam, matterParam, sort);
    }

    /**
     * ユーザ権限の「ユーザの所属情報」一覧を取得します。
     * @param workflowParam パラメータ群
     * @param matterParam 案件パラメータ群
     * @return ユーザの所属情報
     * @throws WorkflowException プラグイン内で発生した全ての例外
     */
    @Override
    public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(
                    WorkflowAuthorityParameter workflowParam,
                    WorkflowMatterParameter matterParam
            ) throws WorkflowException {

        // The parameter is rewritten the same way before the affiliation map is built.
        this.modifyParam(workflowParam, matterParam);
        return super.getTargetUserOrgzList(workflowParam, matterParam);
    }
}
