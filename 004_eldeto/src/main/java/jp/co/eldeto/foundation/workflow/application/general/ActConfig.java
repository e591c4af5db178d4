/*
 * Creates, reads, updates and deletes proxy (act) settings and decides whether a user may set them
 * up. Create and update first write the IMW_T_ACT rows and then rebuild their expansion rows in
 * IMW_T_ACT_TEMPORARY_EXPAND. The expansion resolves the original user's periods through an
 * originalAct plugin, then resolves the proxy targets through the setting's own plugin. The list
 * of target user codes, one list per setting, is then passed on to the mail and iMail notices.
 * Delete removes the expansion rows before the setting rows. The methods share only the
 * loginGroupId inherited from AbstractBase.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.plugin.PluginDescriptor;
import jp.co.eldeto.foundation.plugin.PluginManager;
import jp.co.eldeto.foundation.security.shortcut.ShortCutInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigModel;
import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ActData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ImBoxTemplateData;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MailTemplateData;
import jp.co.eldeto.system.workflow.api.database.model.ActTemporaryExpandModel;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.util.WorkflowImBoxUtil;
import jp.co.eldeto.system.workflow.util.WorkflowMailUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>本機能から、代行設定の作成・取得・削除・変更の操作を行うことができます。</p>
 */

public class ActConfig extends AbstractBase {
    
    /**
     * Used only by the two notification senders and the two original-user lookups, which log their
     * failures here.
     */
    private static Logger logger = Logger.getLogger(ActConfig.class);
    
    /** 代行設定Table */
    private static final String TABLE_ACT = "IMW_T_ACT";
    /** 配送先一時展開Table */
    private static final String TABLE_ACT_TEMP_EXPAND = "IMW_T_ACT_TEMPORARY_EXPAND";
    
    /**
     * Joins target user names for the TRG_ACT_NM placeholder, e.g. "Alpha, Gamma"; mail addresses
     * are joined with a bare comma instead.
     */
    private static final String TARGET_USER_NAME_SEPARATOR = ", ";
    
    /** 拡張ポイント(本来の代行予定者) */
    private static final String EXTENSION_POINT_ORIGINAL_ACT = "jp.co.eldeto.workflow.plugin.authority.user.act.originalAct";
    
    /**
     * Delegates with a null login group id, so every DAO and plugin call below receives null as
     * its group.
     */
    public ActConfig() {
        this(null);
    }

    /**
     * constructor
     */
    @Deprecated
    public ActConfig(String loginGroupId){
        // The second argument to the AbstractBase constructor is always null from this class.
        super(loginGroupId, null);
    }
    

    /**
     * <p>代行設定情報を作成します。</p>
     * <p>代行設定情報を作成します。<br>
     * メール・iMail通知の送信指定ができます。</p>
     * @param actConfig 作成する代行設定情報
     * @param sendMailFlg メール・iMail通知送信フラグ
     * @param noticeComment 通知本文挿入用コメント
     * @throws WorkflowException ワークフロー例外
     */
    public void createActConfig(ActConfigModel[] actConfig, Boolean sendMailFlg, String noticeComment) throws WorkflowException{
        // Every WorkflowException raised below, including those from the expansion and
        // notification steps, is rewrapped as IMW.SRV.ERR.2710.
        try {
            // A null array is rejected with 2027; an empty array passes, inserts nothing and sends
            // nothing.
            if(actConfig == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2027"));
                return;
            }
            
            // One DAO instance is shared by the setting insert and the expansion inserts that
            // follow.
            UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
            
            // insert ActConfigModel
            int result = updateDao.insert(actConfig);
            
            // Every row must be inserted: for 3 settings the DAO must report exactly 3, otherwise
            // 2070 is raised naming IMW_T_ACT and no expansion is written.
            if(result != actConfig.length){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2070",TABLE_ACT));
                return;
            }
            
            // false: a new setting has no old expansion rows, so nothing is deleted first; the
            // returned lists are index-aligned with actConfig.
            List<List<String>> trgActUserList = setActTempExpand(actConfig, updateDao, false);
            
            // メール送信
            if(sendMailFlg != null && sendMailFlg.booleanValue()){
                // Mail goes out before iMail; each sender catches and logs its own failure, so a
                // mail failure does not stop the iMail notice.
                sendMail(actConfig, noticeComment, trgActUserList);
                // iMail通知送信
                sendImBox(actConfig, noticeComment, trgActUserList);
            }
        } catch (WorkflowException e){
            // Wraps the cause so callers see a create-specific error code.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2710",e));
        }
    }
    
    /**
     * <p>代行設定情報を配列で削除します。</p>
     * @param actConfig 削除する代行設定情報配列
     * @throws WorkflowException ワークフロー例外
     */
    public void deleteActConfig(ActConfigModel[] actConfig) throws WorkflowException{
        // Only WorkflowDAOException is rewrapped (2711); other WorkflowExceptions pass to the
        // caller unchanged.
        try {
            
            // Null is rejected; an empty array issues two deletes with nothing to match.
            if(actConfig == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2027"));
                return;
            }
            
            // The same DAO runs both deletes, in a fixed order.
            UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
            
            // IMW_T_ACT_TEMPORARY_EXPANDの削除
            List<ActTemporaryExpandModel> expandModelList = new ArrayList<ActTemporaryExpandModel>();
            // One key model per setting, carrying only the setting number and original user code;
            // this pair identifies all of that setting's expansion rows.
            ActTemporaryExpandModel expandModel = null;
            // The key models are built for all settings first, so the child table is cleared in a
            // single call.
            for(ActConfigModel act : actConfig){
                expandModel = new ActTemporaryExpandModel();
                expandModel.setActNo(act.getNo());
                expandModel.setOriginalActUserCode(act.getOriginalActUserCode());
                expandModelList.add(expandModel);
            }
            // Expansion rows are removed before the settings they belong to.
            dao.delete(expandModelList.toArray(new ActTemporaryExpandModel[0]));
            
            // IMW_T_ACTの削除
            dao.delete(actConfig, true);
        }catch (WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2711",e));
        }
    }
    
    /**
     * <p>代行設定情報を取得します。</p>
     * @param no 代行情報No
     * @param originalActUserCode 本来の代行予定者CD
     * @return actConfigModel 代行設定情報
     * @throws WorkflowException ワークフロー例外
     */
    public ActConfigModel getActConfig(String no, String originalActUserCode) throws WorkflowException {
        // Returns null in three cases: a missing key, a DAO error after dispatch, or whatever the
        // DAO returns for a key that is not found.
        try {
            
            // The lookup needs the full composite key of setting number plus original user code.
            if(no == null || originalActUserCode == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2027"));
                return null;
            }
            
            SelectDao4ActData selectDao = new SelectDao4ActData(loginGroupId);
                
            // Result comes straight from the DAO with no further checks.
            return selectDao.getActData(no, originalActUserCode);
        } catch (WorkflowDAOException e){
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2705",e));
        }
        return null;
    }
    
    /**
     * <p>代行設定権限ユーザーか判定します。</p>
     * <p>代行設定権限ユーザーか判定します。<br>
     * 代行設定権限ユーザーである場合true、<br>
     * 代行設定権限ユーザーでない場合falseを返却します。</p>
     * @param userCd ユーザーCD
     * @return 代行設定権限ユーザーか否か
     * @throws WorkflowException ワークフロー例外
     */
    public Boolean isActAuthorityUser(String userCd) throws WorkflowException {
        
        // Returns false, never null, for a null user, no administration data, or a DAO failure
        // after dispatch.
        try {
            // A null user code is reported as 2027 and answered false.
            if(userCd == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2027"));
                return false;
            }
            
            // The administration rows name the plugins that define who holds the proxy-setting
            // authority.
            SelectDao4ActData selectDao = new SelectDao4ActData(loginGroupId);
            
            // Each model carries an extension point, plugin id and parameter, later used to build
            // a plugin query.
            ActAdministrationModel[] models = selectDao.getActAdministrationData();
            
            // No administration data means nobody holds the authority.
            if(models == null){
                return false;
            }
            
            // True as soon as any administration plugin lists this user.
            return isExistActAuthUser(userCd, models);
        } catch (WorkflowDAOException e){
            // Only DAO failures are rewrapped (2712); plugin WorkflowExceptions from the check
            // pass through unchanged.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2712",e));
        }
        
        // Reached only after a DAO failure has been dispatched.
        return false;
    }
    
    /**
     * <p>代行設定情報を更新をします。</p>
     * <p>代行設定情報を更新をします。<br>
     * メール送信フラグが指定されていれば<br>
     * メールとiMailの通知を行います。</p>
     * @param actConfig 更新する代行設定情報
     * @param sendMailFlg メール送信フラグ
     * @param noticeComment 通知コメント
     * @throws WorkflowException ワークフロー例外
     */
    public void updateActConfig(ActConfigModel[] actConfig, Boolean sendMailFlg, String noticeComment) throws WorkflowException {
        // Same flow as createActConfig, but existing expansion rows are replaced and errors are
        // rewrapped as 2739.
        try {
            
            // Null is rejected with 2027 before any DAO is created.
            if(actConfig == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2027"));
                return;
            }
            
            // One DAO instance serves the setting update and the expansion rebuild.
            UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
    
            // 本体の更新
            int result = updateDao.update(actConfig);
            
            // Unlike create, this only requires at least one updated row: updating 3 settings
            // where 1 matches still continues and rebuilds the expansion for all 3.
            if(result < 1){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2070",TABLE_ACT));
                return;
            }
            
            // true: each setting's expansion rows are deleted before being regenerated, so
            // shortened periods or removed targets leave no stale rows.
            List<List<String>> trgActUserList = setActTempExpand(actConfig, updateDao, true);
                
            // Notices go out only for an explicit Boolean.TRUE; null counts as false.
            if(sendMailFlg != null && sendMailFlg.booleanValue()){
                // メール送信
                sendMail(actConfig, noticeComment, trgActUserList);
                // iMail通知送信
                sendImBox(actConfig, noticeComment, trgActUserList);
                
            }
        } catch (WorkflowException e) {
            // Gives update failures their own code, separate from create.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2739",e));
        }
    }
    
    /**
     * フロー名を取得します。
     * @param flowId フローID
     * @param localeId ロケールID
     * @return フロー名
     * @throws WorkflowDAOException データアクセスに失敗した場合
     */
    private String getActFlowName(String flowId, String localeId) throws WorkflowDAOException{
        
        // The master lookup returns one flow name per locale.
        SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
        // Keys are locale id strings such as the value of Locale.toString().
        Map<String, String> nameInfos = selectDao.getFlowNameFromMaster(flowId);
        
        // Null when the flow has no master entry or has no name for the requested locale.
        if(nameInfos != null){
            return nameInfos.get(localeId);
        }
        // A null flow name is stored as-is in the placeholder map.
        return null;
    }
    
    /**
     * iMail本文中の代替文字列群を作成します。
     * @param actConfig 代行設定情報
     * @param noticeComment 通知本文挿入用コメント
     * @return iMail本文中の代替文字列群
     * @throws WorkflowException 
     */
    private Map<ImBoxReplaceId, String> getReplaceImBoxMap(ActConfigModel actConfig, String noticeComment) throws WorkflowException{
        
        // Filled in for a single setting; the caller adds the target placeholders afterwards.
        Map<ImBoxReplaceId, String> replaceMap = new HashMap<ImBoxReplaceId, String>();
        // The same locale id picks both the original user record and the flow name.
        String localeId = WorkflowUtil.getLocale().toString();
        
        // Adds original user code, name and period; throws if that user cannot be resolved, which
        // ends the whole iMail loop.
        setImBoxOrgActUserInfo(actConfig, localeId, replaceMap);
        
        // 代行可否権限
        String authType = WorkflowMailUtil.getActAuthTypeName(actConfig.getApplyAuth(), actConfig.getApproveAuth());
        // The label is derived from the apply and approve authority flags.
        replaceMap.put(ImBoxReplaceId.ACT_AUTH_TYPE, authType);
        
        // 代行設定通知本文コメント
        replaceMap.put(ImBoxReplaceId.ACT_CONF_CM, noticeComment);
        
        // 申請するフロー名
        replaceMap.put(ImBoxReplaceId.ACT_FLOW_NM, getActFlowName(actConfig.getFlowId(), localeId));
        
        // 通知の送信日時
        replaceMap.put(ImBoxReplaceId.DATE, WorkflowMailUtil.getDate());
        
        // Holds ORG_ACT_CD/NM, ACT_TERM_ST/ED, ACT_AUTH_TYPE, ACT_CONF_CM, ACT_FLOW_NM and DATE.
        return replaceMap;
    }
    
    /**
     * メール本文中の代替文字列群を作成します。
     * @param actConfig 代行設定情報
     * @param noticeComment 通知本文挿入用コメント
     * @return メール本文中の代替文字列群
     * @throws WorkflowException 
     */
    private Map<MailReplaceId, String> getReplaceMap(ActConfigModel actConfig, String noticeComment) throws WorkflowException {
        
        // Mirrors the iMail variant with the mail placeholder keys.
        Map<MailReplaceId, String> replaceMap = new HashMap<MailReplaceId, String>();
        // Locale id drives both the user lookup and the flow-name choice.
        String localeId = WorkflowUtil.getLocale().toString();
        
        // The mail variant stores the original user's mail address instead of the user code.
        setOrgActUserInfo(actConfig, localeId, replaceMap);
        
        // 代行可否権限
        String authType = WorkflowMailUtil.getActAuthTypeName(actConfig.getApplyAuth(), actConfig.getApproveAuth());
        // Same authority label as the iMail notice.
        replaceMap.put(MailReplaceId.ACT_AUTH_TYPE, authType);
        
        // 代行設定通知本文コメント
        replaceMap.put(MailReplaceId.ACT_CONF_CM, noticeComment);
        
        // 申請するフロー名
        replaceMap.put(MailReplaceId.ACT_FLOW_NM, getActFlowName(actConfig.getFlowId(), localeId));
        
        // 通知の送信日時
        replaceMap.put(MailReplaceId.DATE, WorkflowMailUtil.getDate());
        
        // The caller adds TRG_ACT_ML and TRG_ACT_NM before sending.
        return replaceMap;
    }
    
    /**
     * ショートカット情報を取得します。
     * @param targetUsers ユーザーCD群
     * @return ショートカット情報
     */
    private ShortCutInfo getShortCutInfo(List<String> targetUsers) {
        // Links the notice to the proxy shortcut page.
        ShortCutInfo shortCutInfo = new ShortCutInfo();
        // Fixed path used by both mail and iMail notices.
        shortCutInfo.setUrl("/im_workflow/common/switch/shortcut/shortcut_act");
        // Only the resolved target users are allowed to follow the shortcut; an empty list gives
        // an empty array.
        shortCutInfo.setAllowsUsers(targetUsers.toArray(new String[0]));
        
        // A new object is built on every call, one per notice sent.
        return shortCutInfo;
    }
    
    /**
     * 代行設定予定者情報を取得します。
     * @param trgActUserCds 代行設定ユーザーCDリスト
     * @return 代行設定予定者情報
     * @throws WorkflowException
     */
    private String[] getTrgActInfo(List<String> trgActUserCds) throws WorkflowException {
        // Index 0 of the result: target mail addresses joined with ",".
        StringBuilder address = new StringBuilder();
        // Index 1: target user names joined with TARGET_USER_NAME_SEPARATOR.
        StringBuilder userName = new StringBuilder();
        
        // 対象ユーザー群一括取得
        Map<String, List<UserInfo>> userMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId, 
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach", 
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", 
                WorkflowUtil.getCurrentTime(), 
                WorkflowUtil.getLocale(), 
                trgActUserCds.toArray(new String[0])
                );
        
        // User data for all codes is fetched in one plugin call; the loop below only looks records
        // up in that map.
        UserInfo userInfo;
        // Separate flags decide whether a separator is needed before the next name or address.
        boolean isExistData = false;
        boolean isExistMailData = false;
        
        // The output keeps the order of trgActUserCds; codes with no record are skipped.
        for(String trgActUserCd : trgActUserCds){
            // ユーザー情報取得
            userInfo = WorkflowPluginUtil.findUserInfoFromUserMap(
                    WorkflowUtil.getLocale().toString(),
                    trgActUserCd,
                    userMap
                    );
                    
            // A user without a non-empty address is left out of both strings. For A (mailA,
            // Alpha), B (no address) and C (mailC, Gamma) the result is {"mailA,mailC", "Alpha,
            // Gamma"}.
            if(userInfo != null && userInfo.getEmailAddress() != null &&! userInfo.getEmailAddress().isEmpty()){
                if(isExistData){
                    userName.append(TARGET_USER_NAME_SEPARATOR);
                }
                userName.append(userInfo.getUserName());
                isExistData = true;
                
                if(userInfo.getEmailAddress() != null &&! "".equals(userInfo.getEmailAddress())){
                    if (isExistMailData){
                        address.append(",");
                    }
                    address.append(userInfo.getEmailAddress());
                    isExistMailData = true;
                }
            }
        }

        // Both strings are empty when no target has an address; sendMail then skips that setting.
        return new String[]{
                address.toString(), 
                userName.toString()
        };
    }
    
    
    /**
     * IMW_T_ACT_TEMPORARY_EXPANDへのINSERT処理を行います。
     * @param actConfig 代行設定情報
     * @param updateDao 一時展開テーブル更新用DAO
     * @return 代行対象者CDリスト
     * @throws WorkflowException
     */
    private List<String> insertActTempExpand(ActConfigModel actConfig, UpdateDAO updateDao) throws WorkflowException {
        
        // Each target user code is kept once, in the order it is first seen.
        List<String> trgActUserList = new ArrayList<String>();
        
        // 本来の代行予定者プラグイン取得
        PluginManager pluginManager = new PluginManager();
        // The originalAct extension point supplies the plugins that give the original user's proxy
        // periods.
        Collection<PluginDescriptor> originalActPluginList = pluginManager.getPluginDescriptors(EXTENSION_POINT_ORIGINAL_ACT);
        
        // With no such plugin, no expansion rows are written and the empty list makes both senders
        // skip this setting.
        if(originalActPluginList == null || originalActPluginList.size() == 0){
            return trgActUserList;
        }
        
        // プラグイン：本来の代行予定者に代わる代行対象情報の取得
        for(PluginDescriptor plugin : originalActPluginList){
            // The first query asks for the original user's periods within the setting's start and
            // limit dates, with a null locale.
            TargetActUserDataModel[] userDataModels = WorkflowPluginUtil.getTargetActUserList(
                    loginGroupId, 
                    null, 
                    WorkflowPluginUtil.getPluginModel(
                            EXTENSION_POINT_ORIGINAL_ACT, 
                            plugin.getId(), 
                            actConfig.getOriginalActUserCode()
                            ), 
                    actConfig.getStartDate(), 
                    actConfig.getLimitDate()
                    );
            
            // A plugin that yields nothing passes the turn to the next plugin.
            if(userDataModels == null || userDataModels.length == 0){
                continue;
            }
            
            // Numbering restarts at 1 for each setting and runs on across all periods, so rows
            // from different periods never share a number.
            int expandNo = 1;
            for(TargetActUserDataModel userDataModel : userDataModels){
                // プラグイン：原申請者のユーザー情報に対する、代理（代行対象情報）の取得（１ユーザー分）
                TargetActUserDataModel[] targetActUserDataModels = WorkflowPluginUtil.getTargetActUserList(
                        loginGroupId, 
                        WorkflowUtil.getLocale().toString(),
                        WorkflowPluginUtil.getPluginModel(
                                actConfig.getExtensionPointId(),
                                actConfig.getPluginId(),
                                actConfig.getParameter()
                                ), 
                                WorkflowUtil.getCurrentDateStr(userDataModel.getStartDate()), 
                                WorkflowUtil.getCurrentDateStr(userDataModel.getEndDate())
                                );
                
                // A period with no targets writes no rows and does not advance the counter.
                if(targetActUserDataModels == null || targetActUserDataModels.length == 0){
                    continue;
                }
                
                // 取得した対象ユーザー（代行が複数いる場合）を一時展開テーブルに挿入
                for(TargetActUserDataModel data : targetActUserDataModels){
                    // Every target in every period gets its own row, even when the same user
                    // appears more than once.
                    String userCode = data.getUserCode();
                    
                    // The row is keyed by setting number and original user code, the same pair
                    // that deleteActConfig and setActTempExpand use to remove it.
                    ActTemporaryExpandModel model = new ActTemporaryExpandModel();
                    model.setActNo(actConfig.getNo());
                    model.setOriginalActUserCode(actConfig.getOriginalActUserCode());
                    model.setTargetActUserCode(userCode);
                    // Example: period P1 gives u1 and u2 and period P2 gives u1, so the rows are
                    // numbered 1, 2, 3 and the list is [u1, u2].
                    model.setExpandNo(String.valueOf(expandNo));
                    // Each row takes the target's own start and end dates from the plugin result,
                    // not the setting's dates.
                    model.setStartDate(WorkflowUtil.getCurrentDateStr(data.getStartDate()));
                    model.setLimitDate(WorkflowUtil.getCurrentDateStr(data.getEndDate()));
                    model.setOriginalActTargetType(actConfig.getOriginalActTargetType());
                    model.setOriginalActTargetCode(actConfig.getOriginalActTargetCode());
                    
                    int resultCnt = updateDao.insert(model);
                    // A count other than 1 is dispatched as 2070 naming the expansion table.
                    if(resultCnt != 1){
                        WorkflowExceptionDispatcher.dispatchException(
                                new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2070",TABLE_ACT_TEMP_EXPAND));
                    }
                    
                    // 重複チェック
                    if(!trgActUserList.contains(userCode)){
                        // Deduplication applies only to the returned list, not to the inserted
                        // rows.
                        trgActUserList.add(userCode);
                    }
                    
                    // Advances per inserted row.
                    expandNo++;
                }
            }
            // Once one plugin has returned periods, the others are not consulted, even if that
            // plugin's periods produced no targets.
            break;
        }
        
        return trgActUserList;
    }
    
    /**
     * 代行設定権限ユーザーかどうか
     * @param userCd ユーザーCD
     * @param models ユーザーModel群
     * @return 代行設定権限ユーザーであればtrue
     * @throws WorkflowException 
     */
    private Boolean isExistActAuthUser(String userCd, ActAdministrationModel[] models) throws WorkflowException {
        // Models are checked in array order, and the loop stops at the first match.
        for(ActAdministrationModel model : models){
            // The user list is narrowed to the single code being checked, evaluated at the current
            // date.
            List<UserDataModel> userList = WorkflowPluginUtil.getUserDataModelList(
                loginGroupId, 
                WorkflowUtil.getLocale().toString(), 
                null, 
                null, 
                null, 
                null, 
                WorkflowPluginUtil.getPluginModel(
                        model.getExtensionPointId(), 
                        model.getPluginId(), 
                        model.getParameter()
                        ), 
                WorkflowUtil.getCurrentDateStr(), 
                null, 
                new String[]{userCd}
            );
            
            // A null list from one plugin only means that plugin grants nothing; the next model is
            // still checked.
            if (userList != null){
                for(UserDataModel data : userList){
                    // Matching is by exact user-code equality; null entries are skipped.
                    if(data != null && userCd.equals(data.getUserCode())){
                        // Stops at the first plugin that lists the user.
                        return true;
                    }
                }
            }
        }
        
        // No administration plugin listed the user.
        return false;
    }
    
    
    /**
     * iMail通知を行います。
     * @param actConfig 代行設定情報
     * @param noticeComment 通知本文挿入用コメント
     * @param trgActUserList 代行設定先リスト
     * @throws WorkflowException
     */
    private void sendImBox(ActConfigModel[] actConfig, String noticeComment, List<List<String>> trgActUserList) throws WorkflowException {

        // Any WorkflowException in this block is only logged as 2713, so a failed iMail notice
        // never makes create or update fail.
        try{
            // iMail通知を行う
            SelectDao4ImBoxTemplateData selectDao = new SelectDao4ImBoxTemplateData(loginGroupId);
            // One template id serves every setting in the batch.
            String imBoxId = selectDao.getImBoxId(ImBoxType.imboxTyp_Act.toString());
            
            // A missing template id is dispatched as 2027, and no iMail is sent for any setting.
            if(imBoxId == null || imBoxId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2027"));
                return;
            }
            
            // iMail本文中の代替文字列を取得
            for(int i = 0; i < actConfig.length; i++) {
                // 代行対象者がいない場合、iMail通知は行わない
                if(trgActUserList.get(i).isEmpty()){
                    // Index i matches actConfig[i] because setActTempExpand adds exactly one list
                    // per setting, in array order.
                    continue;
                }
                // Placeholders are built per setting; an exception for one setting ends the loop,
                // so later settings get no iMail.
                Map<ImBoxReplaceId, String> replaceMap = getReplaceImBoxMap(actConfig[i], noticeComment);
                
                // 代行設定予定者情報を取得
                String[] trgActInfo = getTrgActInfo(trgActUserList.get(i));
                
                // iMail本文中の代替文字列に挿入
                replaceMap.put(ImBoxReplaceId.TRG_ACT_CD, trgActUserList.get(i).toArray(new String[0])[0]);
                // The code placeholder holds only the first target, while the name placeholder
                // lists every target that has an address.
                replaceMap.put(ImBoxReplaceId.TRG_ACT_NM, trgActInfo[1]);
                
                // iMail通知処理を行う
                WorkflowImBoxUtil.send(loginGroupId, 
                                       WorkflowUtil.getLocale(), 
                                       imBoxId, 
                                       replaceMap, 
                                       null, 
                                       getShortCutInfo(trgActUserList.get(i)), 
                                       actConfig[i].getNo());
            }
        } catch (WorkflowException e){
            // The exception is logged only by message code, without the cause.
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2713"));
        }
    }
    
    
    /**
     * 代行設定通知を行います。
     * @param actConfig 代行設定情報
     * @param noticeComment 通知本文挿入用コメント
     * @param trgActUserList 代行設定者リスト
     * @throws WorkflowException
     */
    private void sendMail(ActConfigModel[] actConfig, String noticeComment, List<List<String>> trgActUserList) throws WorkflowException {
        
        // Failures are logged as 2713 and not rethrown, so mail problems never undo the stored
        // setting.
        try{
            // メールを送信する
            SelectDao4MailTemplateData selectDao = new SelectDao4MailTemplateData(loginGroupId);
            // One mail template id is looked up for the whole batch.
            String mailId = selectDao.getMailId(MailType.mailTyp_Act.toString());
            
            // Without a template, no mail is sent for any setting.
            if(mailId == null || mailId.isEmpty()){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.2027"));
                return;
            }
            
            // メール本文中の代替文字群を作成
            for(int i = 0; i < actConfig.length; i++) {
                
                // 対象ユーザーのメールアドレス、ユーザー名を取得
                String[] trgActInfo = getTrgActInfo(trgActUserList.get(i));
            
                // メールアドレスが無効の場合、メールの送信は行わない
                if(trgActInfo[0] == null || trgActInfo[0].isEmpty()){
                    // A setting whose targets have no addresses, or that has no targets at all, is
                    // skipped without building placeholders.
                    continue;
                }
                // Built only after an address is known, which avoids the original-user and flow
                // lookups for skipped settings.
                Map<MailReplaceId, String> replaceMap = getReplaceMap(actConfig[i], noticeComment);
                
                // メール本文中の代替文字列に挿入
                replaceMap.put(MailReplaceId.TRG_ACT_ML, trgActInfo[0]);
                // Only the target names that come with an address appear here.
                replaceMap.put(MailReplaceId.TRG_ACT_NM, trgActInfo[1]);
                
                // Unlike the iMail call, no setting number is passed to the mail send.
                WorkflowMailUtil.send(loginGroupId, 
                                      WorkflowUtil.getLocale(), 
                                      mailId, 
                                      replaceMap, 
                                      null, 
                                      getShortCutInfo(trgActUserList.get(i)));
            }
        } catch (WorkflowException e){
            // Same code as the iMail failure, so the log does not show which channel failed.
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2713"));
        }
    }
    
    /**
     * 一時展開テーブルデータを設定
     * @param actConfig 代行設定情報
     * @param updateDao 一時展開テーブル更新用DAO
     * @param overRideFlg 既存の一時展開データを削除してから作成する場合true
     * @return 代行設定情報ごとの代行対象者CDリスト
     * @throws WorkflowException 
     */
    private List<List<String>> setActTempExpand(ActConfigModel[] actConfig,
            UpdateDAO updateDao, boolean overRideFlg) throws WorkflowException {
        // 全ての代行情報に基づいて一時テーブルを作成・再作成
        List<List<String>> targetUserList = new ArrayList<List<String>>();
        // The result holds one list per setting, in array order, even when a list is empty; both
        // senders depend on this.
        for (ActConfigModel act :actConfig) {
            // On update, each setting's old rows are deleted just before its new rows are
            // inserted.
            if(overRideFlg){
                ActTemporaryExpandModel model = new ActTemporaryExpandModel();
                
                // The delete key is the same number and original-user pair that each new row
                // carries.
                model.setActNo(act.getNo());
                model.setOriginalActUserCode(act.getOriginalActUserCode());
                
                // The delete result is not checked; a setting with no old rows simply deletes
                // nothing.
                updateDao.delete(model);
            }
            // An empty list is still added so the indexes stay aligned.
            targetUserList.add(insertActTempExpand(act, updateDao));
        }
        // Size always equals actConfig.length.
        return targetUserList;
    }
    
    
    /**
     *本来、代行予定者に対応したユーザーの情報 を通知本文にセットします。
     * @param actConfig 代行設定情報
     * @param localeId ロケールID
     * @param replaceMap それらが代替文字列として代入される 
     * @throws WorkflowException 
     */
    private void setImBoxOrgActUserInfo(ActConfigModel actConfig, 
                                        String localeId, 
                                        Map<ImBoxReplaceId, 
                                        String> replaceMap) throws WorkflowException {
        
        // Looks up only the original user, through the same attach-search plugin pair used for
        // target users.
        Map<String, List<UserInfo>> orgUserMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId, 
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach", 
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", 
                WorkflowUtil.getCurrentTime(), 
                WorkflowUtil.getLocale(), 
                new String[]{actConfig.getOriginalActUserCode()});
        
        // The map must hold an entry for the current locale; otherwise 2764 is logged and a bare
        // WorkflowApiException ends this setting's notice.
        if(orgUserMap != null && orgUserMap.get(localeId) != null){
            UserInfo orgActUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, 
                                                                                 actConfig.getOriginalActUserCode(), 
                                                                                 orgUserMap);
            
            // iMail identifies the original user by code.
            replaceMap.put(ImBoxReplaceId.ORG_ACT_CD, orgActUserInfo.getUserCd());
            replaceMap.put(ImBoxReplaceId.ORG_ACT_NM, orgActUserInfo.getUserName());
            // The period comes from the setting itself, not from the expansion rows.
            replaceMap.put(ImBoxReplaceId.ACT_TERM_ST, actConfig.getStartDate());
            replaceMap.put(ImBoxReplaceId.ACT_TERM_ED, actConfig.getLimitDate());
        } else {
            // The log line carries the reason, since the exception thrown next has no message.
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2764"));
            // This is caught by the sender's catch block, so notification stops without failing
            // the stored setting.
            throw new WorkflowApiException();
        }
    }
    
    
    /**
     * 本来、代行予定者に対応したユーザーの情報 を通知本文にセットします。<br>
     * @param actConfig 代行設定情報
     * @param localeId ロケールID
     * @param replaceMap それらが代替文字列として代入される
     * @throws WorkflowException 
     */
    private void setOrgActUserInfo(ActConfigModel actConfig,
                                         String localeId, 
                                         Map<MailReplaceId, String> replaceMap) throws WorkflowException {
        
        // Same lookup as the iMail variant, only the placeholder keys differ.
        Map<String, List<UserInfo>> orgUserMap = WorkflowPluginUtil.getUserInfo(
                loginGroupId, 
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach", 
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", 
                WorkflowUtil.getCurrentTime(), 
                WorkflowUtil.getLocale(), 
                new String[]{actConfig.getOriginalActUserCode()});
        
        // Requires an entry for the locale id passed in, which is the current locale.
        if(orgUserMap != null && orgUserMap.get(localeId) != null){
            UserInfo orgActUserInfo = WorkflowPluginUtil.findUserInfoFromUserMap(localeId, 
                                                                                 actConfig.getOriginalActUserCode(), 
                                                                                 orgUserMap);
            
            // Mail identifies the original user by mail address instead of code.
            replaceMap.put(MailReplaceId.ORG_ACT_ML, orgActUserInfo.getEmailAddress());
            replaceMap.put(MailReplaceId.ORG_ACT_NM, orgActUserInfo.getUserName());
            // Period placeholders use the setting's own start and limit dates.
            replaceMap.put(MailReplaceId.ACT_TERM_ST, actConfig.getStartDate());
            replaceMap.put(MailReplaceId.ACT_TERM_ED, actConfig.getLimitDate());
        } else {
            // Logged before a message-less exception, which sendMail catches and logs again as
            // 2713.
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2764"));
            throw new WorkflowApiException();
        }
    }
}
