/*
 * Resolves workflow approvers from one department named in the plugin parameter as three
 * caret-separated codes: company, department set and department. Every public method parses that
 * parameter with getBizKey. All user-returning methods also go through getAttachedUserList, which
 * asks a fresh CompanyManager for the users attached to the department on the apply base date and
 * can narrow them to the parameter's target codes. PluginAuthorityUtil then shapes those users
 * into user models, code and name maps, detail data or time-bounded acting users. Caught failures
 * are sent to WorkflowExceptionDispatcher as IMW.PLG.ERR.9016, and the method returns null instead
 * of throwing.
 */
package jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.company.CompanyManager;
import jp.co.eldeto.foundation.master.company.model.AttachedUserListNode;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.DepartmentElement;
import jp.co.eldeto.foundation.master.user.model.UserBizKey;
import jp.co.eldeto.foundation.master.user.model.UserListNode;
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

/**
 * 部署コードを元にユーザーデータ（ユーザーコード、ユーザー名、副所属区分）、
 * 部署名（多国語対応）を取得します。
 *
 */
public class DepartmentExtendLogic implements IExtendLogic {

    /**
     * ユーザー情報一覧を返却します。
     *
     * @param workflowParam 承認パラメータ
     * @return ユーザーコード、ユーザー名、所属区分の一覧
     * @throws WorkflowException 承認プラグイン内で発生した例外のラップに使用します。
     */
    @Override
    public List<UserDataModel> execute(WorkflowAuthorityParameter workflowParam) throws WorkflowException {
        // 承認者データ一覧を返却します。
        List<UserDataModel> resultList = null;
        // getAttachedUserList parses the parameter, and getBizKey then parses it a second time so
        // the util can look up secondary-assignment data against the same department key.
        try{
            // ユーザーデータを取得します。
            AttachedUserListNode[] userListNodes = getAttachedUserList(workflowParam, null);
            // Null only comes back when the parameter does not parse or the manager returned null.
            // An empty array is not null, so it still reaches the util.
            if(userListNodes == null){
                return null;
            }
            // ビジネスキーを生成します。
            DepartmentBizKey bizKey = getBizKey(workflowParam.getParameter());
            // ユーザーデータを取得します。（副務所属情報も取得します）
            resultList = PluginAuthorityUtil.getUserDataModelList(workflowParam, userListNodes, bizKey);

        } catch (WorkflowException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            // The error is reported and swallowed, so callers get the same null as for an
            // unparsable parameter and must not rely on null to tell the two cases apart.
            resultList = null;
        } catch (BizApiException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            resultList = null;
        }

        return resultList;
    }

    /**
     * プラグインのディスプレイ名を返却します。<br>
     * 必要な場合、業務拡張にて実装を行ってください。<br>
     *
     * @param workflowParam 承認パラメータ
     * @return ディスプレイ名
     * @throws WorkflowException 承認プラグイン内で発生した例外のラップに使用します。
     */
    @Override
    public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
        // 言語ごとの表示名称を返却します。
        Map<String, String> resultMap = null;
        // This method does not use getAttachedUserList. It reads the department itself, because it
        // needs the localized department names rather than the attached users.
        try {
            // resultMap初期化
            resultMap = new HashMap<String, String>();

            // ビジネスAPIクラスのインスタンス生成
            CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));

            // 部署情報の取得
            DepartmentBizKey bizKey = getBizKey(workflowParam.getParameter());
            // A null key means the parameter was null or did not split into exactly three parts.
            // The HashMap built above is discarded in that case.
            if(bizKey == null){
                return null;
            }
            // The department is fetched as of the apply base date, so a department renamed or
            // ended on another date may give different names or null.
            Department dep = manager.getDepartment(bizKey, WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()), null,false);
            // 部署が取得できない場合、または対象言語がnullの場合はnullを返却します。
            if(dep == null ||  workflowParam.getTargetLocales() == null){
                // Without target locales there is nothing to loop over, so null is returned rather
                // than an empty map.
                return null;
            }

            // 対象言語数分処理を繰り返します。
            for(String localeId : workflowParam.getTargetLocales()){
                // 対象言語を指定して部署情報を取得し、部署名をresultMapに格納します。
                DepartmentElement element = dep.getLocaleElement(LocaleUtil.toLocale(localeId));
                // Locales that have no element are skipped. With target locales ja and en and only
                // a Japanese element, the map holds a single ja entry, and it can end up empty.
                if(element != null){
                    resultMap.put(localeId, element.getDepartmentName());
                }
            }

        } catch (WorkflowException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            resultMap = null;
        } catch (BizApiException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            resultMap = null;
        }
        return resultMap;

    }

    /**
     * 絞込み条件を元に＜ユーザーコード,名前＞の一覧を返却します。
     *
     * @param workflowParam 承認パラメータ
     * @param sortConditions ユーザー絞込み条件
     * @return 絞込み条件を元に＜ユーザーコード,名前＞の一覧
     * @throws WorkflowException 承認プラグイン内で発生した例外のラップに使用します。
     */
    @Override
    public Map<String, TargetUserModel[]> getTargetUserList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sortConditions) throws WorkflowException {
        Map<String, TargetUserModel[]> resultMap = null;
        try{
            // ユーザーデータを取得します。
            AttachedUserListNode[] userListNodes = getAttachedUserList(workflowParam, sortConditions);
            if(userListNodes == null){
                return null;
            }
            // 取得したユーザーデータからユーザーコードを抽出し、ユーザーコード、名前の一覧をresultMap に格納します。
            String[] userCodes = PluginAuthorityUtil.getUserCodes(userListNodes);
            // getUserInfoList passes the same user codes with the flag set to true instead of
            // false, and calls getTargetUserDataMap instead of getTargetUserModelMap.
            resultMap = PluginAuthorityUtil.getTargetUserModelMap(userCodes, workflowParam, false);
        } catch (WorkflowException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            resultMap = null;
        } catch (BizApiException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            resultMap = null;
        }
        return resultMap;
    }

    /**
     *  承認経路設定画面の詳細情報を表示する為の情報を返却します。<br>
     *
     * @param workflowParam 承認パラメータ
     * @param sortConditions ユーザー絞込み条件
     * @return 絞込み条件を元にしたユーザー情報の一覧
     * @throws WorkflowException ワークフロー例外
     */
    @Override
    public Map<String, ITargetData[]> getUserInfoList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sortConditions) throws WorkflowException {
        Map<String, ITargetData[]> resultMap = null;
        try{
            // ユーザーデータを取得します。
            AttachedUserListNode[] userListNodes = getAttachedUserList(workflowParam, sortConditions);
            if(userListNodes == null){
                return null;
            }
            // 取得したユーザーデータからユーザーコードを抽出し、ユーザー情報の一覧をresultMap に格納します。
            String[] userCodes = PluginAuthorityUtil.getUserCodes(userListNodes);
            // This is the same path as getTargetUserList except for the util call and its flag, so
            // a change to the filtering belongs in getAttachedUserList, which serves both.
            resultMap = PluginAuthorityUtil.getTargetUserDataMap(userCodes, workflowParam, true);
        } catch (WorkflowException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            resultMap = null;
        } catch (BizApiException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            resultMap = null;
        }

        return resultMap;
    }

    /**
     * Builds acting-user entries bounded by actStartDate and actLimitDate. Each attached user's
     * terms in the department are first reduced by the department's own terms and then turned into
     * models by PluginAuthorityUtil. No sort conditions are passed, so only the target-code filter
     * narrows the users.
     */
    @Override
    public TargetActUserDataModel[] getTargetActUserList(WorkflowAuthorityParameter workflowParam, Date actStartDate, Date actLimitDate) throws WorkflowException {
        TargetActUserDataModel[] targetActUserModels = null;
        try{
            // ユーザーデータを取得します。
            AttachedUserListNode[] userListNodes = getAttachedUserList(workflowParam, null);
            if(userListNodes == null){
                return null;
            }
            List<TargetActUserDataModel> tmpTargetActUserList = new ArrayList<TargetActUserDataModel>();

            // ビジネスキーを生成します。
            DepartmentBizKey departmentBizKey = getBizKey(workflowParam.getParameter());
            // One key object is reused for every user. Its user code is overwritten at the top of
            // each iteration, before both calls that read it.
            UserBizKey userBizKey = new UserBizKey();

            // ビジネスAPIクラスのインスタンス生成
            CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), LocaleUtil.toLocale(workflowParam.getLocaleId()));
            // The department's terms do not depend on the user, so they are fetched once outside
            // the loop.
            ITerm[] currentDepartmentTermList = manager.getDepartmentTermList(departmentBizKey);

            for(AttachedUserListNode userNode : userListNodes){
                userBizKey.setUserCd(userNode.getUserCd());
                ITerm[] terms = manager.getUserAttachTermList(departmentBizKey, userBizKey);
                // A user with no attachment term list adds nothing. The loop goes on instead of
                // failing.
                if(terms != null){
                    ITerm[] validTermList = PluginAuthorityUtil.getValidAttachTerms(terms, currentDepartmentTermList);
                    List<TargetActUserDataModel> userList = PluginAuthorityUtil.getTargetActUserList(validTermList, userBizKey, actStartDate, actLimitDate, workflowParam);
                    // Null or empty results are skipped, so only users who have at least one model
                    // in the date range reach the output.
                    if((userList != null) && (0 < userList.size())){
                        tmpTargetActUserList.addAll(userList);
                    }
                }
            }

            // 型合わせしてリターン
            targetActUserModels = tmpTargetActUserList.toArray(new TargetActUserDataModel[0]);
        } catch (WorkflowException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            targetActUserModels = null;
        } catch (BizApiException e) {
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            targetActUserModels = null;
        }
        return targetActUserModels;
    }

    /**
     * パラメータから部署ビジネスキーを取得します。<br>
     *
     * @param parameter プラグインパラメータ
     * @return 部署ビジネスキー
     */
    private DepartmentBizKey getBizKey(String parameter){
        // A null parameter gives a null key. Every caller treats that as having no department to
        // resolve.
        if(parameter == null){
            return null;
        }
        DepartmentBizKey bizKey = null;
        // With C01^S01^D001 the split gives three parts and a key is built. C01^S01 gives two
        // parts and returns null. Java's split drops trailing empty strings, so C01^S01^ also
        // gives two parts and returns null, and A^B^C^D gives four parts and returns null.
        String[] params = parameter.split("\\^"); // 会社コード＾組織セットコード＾部署コード
        if(params != null && params.length == 3) {
            bizKey = new DepartmentBizKey();
            // Trimming means a parameter such as " C01 ^ S01 ^ D001 " still yields C01, S01 and
            // D001.
            bizKey.setCompanyCd(params[0].trim());
            bizKey.setDepartmentSetCd(params[1].trim());
            bizKey.setDepartmentCd(params[2].trim());
        }
        return bizKey;
    }

    /**
     * 所属しているユーザーデータを取得します。<br>
     *
     * @param workflowParam プラグインパラメータ
     * @param sortConditions ユーザー絞込条件
     * @return ユーザーのリスト
     * @throws BizApiException ユーザーデータの取得に失敗した場合
     * @throws WorkflowException ワークフロー例外
     */
    private AttachedUserListNode[] getAttachedUserList(WorkflowAuthorityParameter workflowParam, WorkflowSortCondition[] sortConditions) throws BizApiException, WorkflowException{
        // Returning null here is what callers check first to stop early when there is no usable
        // department.
        DepartmentBizKey bizKey = getBizKey(workflowParam.getParameter());
        if(bizKey == null){
            return null;
        }

        // ユーザーデータ一覧取得時に渡すロケールの作成
        Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId());

        // ビジネスAPIクラスのインスタンス生成
        CompanyManager manager = new CompanyManager(WorkflowUtil.getUserId(), locale);

        // ユーザーデータ一覧取得
        AttachedUserListNode[] userListNode = manager.listUserWithDepartment(
                bizKey,
                PluginAuthorityUtil.getSearchCondition(sortConditions),
                false,
                WorkflowUtil.getDateFromStr(workflowParam.getApplyBaseDate()),
                locale
        );

        // An empty array goes back unchanged. Callers that test only for null will carry on with
        // zero users.
        if((userListNode == null) || (userListNode.length == 0)){
            return userListNode;
        }

        // Target codes narrow the department's users: with target codes U1 and users U1 and U2,
        // only U1 is kept. With no target codes, every attached user is returned.
        if((workflowParam.getTargetCodes() != null) && (0 < workflowParam.getTargetCodes().length)) {
            // The list is typed as UserListNode, but only AttachedUserListNode items are added, so
            // the typed toArray below works.
            List<UserListNode> rtnList = new ArrayList<UserListNode>();
            for(AttachedUserListNode node : userListNode){
                if(PluginAuthorityUtil.isTargetUser(workflowParam.getTargetCodes(), node.getUserCd())){
                    rtnList.add(node);
                }
            }
            // When no user matches a target code, this returns an empty array rather than null.
            return rtnList.toArray(new AttachedUserListNode[0]);
        }
        return userListNode;
    }

    /**
     * ターゲットコードとして使用している値を抽出し配列化します。<br>
     *
     * @param workflowParam プラグインパラメータ
     * @return 対象のターゲットコード
     * @throws WorkflowException ワークフロー例外
     */
    @Override
    public String[] getBizKeys(WorkflowParameter workflowParam) throws WorkflowException {
        // Only the department code is returned, not the company or department set codes. An
        // unparsable parameter gives an empty array.
        List<String> rtnList = new ArrayList<String>();
        try{
            DepartmentBizKey bizKey = getBizKey(workflowParam.getParameter());
            if(bizKey != null){
                rtnList.add(bizKey.getDepartmentCd());
            }
        }catch(Exception e){
            //例外をディスパッチャに送出します。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9016", e));
            // This catch takes any Exception, runtime ones included, and returns null, unlike the
            // other methods, which catch only the two checked exceptions.
            return null;
        }
        return rtnList.toArray(new String[0]);
    }
}
