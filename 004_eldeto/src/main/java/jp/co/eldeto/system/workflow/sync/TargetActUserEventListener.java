/*
 * Records changes to master data (users, company organization, public groups, roles, and the links
 * between users and departments, posts, public groups and group roles) as rows of text parameters
 * through an UpdateDAO. Each event method writes a START trace, checks its keys, flattens them
 * into up to five strings, and hands them to insertSyncBatchParam. That method fills a
 * SyncBatchParamDataModel, inserts it with a DAO built for the login group, and logs the stored
 * values. Input that fails the check logs message IMW.OMC.ERR.9010 and returns with no row and no
 * END trace. A WorkflowException from the insert is rewrapped with a message key specific to that
 * event, and the inherited messages builder is reset for each insert log.
 */
package jp.co.eldeto.system.workflow.sync;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.master.common.model.ProvideListenerRemoveKeyModel;
import jp.co.eldeto.foundation.master.company.model.CompanyPost;
import jp.co.eldeto.foundation.master.company.model.Department;
import jp.co.eldeto.foundation.master.company.model.ICompanyBizKey;
import jp.co.eldeto.foundation.master.company.model.ICompanyPostBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentSetBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupRoleBizKey;
import jp.co.eldeto.foundation.master.public_group.model.IPublicGroupSetBizKey;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroup;
import jp.co.eldeto.foundation.master.public_group.model.PublicGroupRole;
import jp.co.eldeto.foundation.master.user.model.IUserBizKey;
import jp.co.eldeto.foundation.master.user.model.User;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.sync.model.SyncBatchParamDataModel;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 組織参加者イベントリスナー
 */
public class TargetActUserEventListener extends ExternalEventWorkflowAdapter {
    /**
     * Labels for the insert log written by printInsertLog, one for each SyncBatchParamDataModel
     * field that insertSyncBatchParam sets.
     */
    private static final String COLUMN_NO = "NO";
    private static final String COLUMN_LISTENER_NAME = "LISTENER_NAME";
    private static final String COLUMN_METHOD_NAME = "METHOD_NAME";
    private static final String COLUMN_PARAMETER1 = "PARAMETER1";
    private static final String COLUMN_PARAMETER2 = "PARAMETER2";
    private static final String COLUMN_PARAMETER3 = "PARAMETER3";
    private static final String COLUMN_PARAMETER4 = "PARAMETER4";
    private static final String COLUMN_PARAMETER5 = "PARAMETER5";

    //***************************************************************
    // [ユーザ] イベントリスナー
    //***************************************************************

    /**
     * 利用者マスタ削除事後処理
     * @param info   アプリ管理情報
     * @param result 削除対象の情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removeUser(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IUserBizKey> result)
            throws BizApiException {
        // A batch removal gives one row, not one per user: every removed user code is joined into
        // parameter2, so removing users U1 and U2 stores "U1|U2". A WorkflowException from the
        // insert becomes a BizApiException with key IMW.OMC.ERR.9011.
        try {
            printTraceLog(MethodType.REMOVE_USER, "START");

            List<IUserBizKey> bizKeys = result.getRemoveList();
            // A null or empty remove list gives nothing to record, so the error is logged and the
            // call returns normally with no row.
            if (bizKeys == null || bizKeys.size() == 0) {
                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;
            }

            List<String> keyCodes = new ArrayList<String>();
            for (IUserBizKey key : bizKeys) {
                keyCodes.add(key.getUserCd());
            }

            // The login group picks the DAO target, and parameter1 carries the common info string
            // from getAppCmnParam; parameters 3 to 5 stay null through the four-argument overload.
            insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_USER,
                    getAppCmnParam(info),
                    getKeyParameter(keyCodes));

            printTraceLog(MethodType.REMOVE_USER, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9011"), e);
        }
    }

    //***************************************************************
    // [社内組織] イベントリスナー
    //***************************************************************

    /**
     * 企業マスタ削除事後処理
     * @param info      アプリ管理情報
     * @param bizKey 削除対象の企業ビジネスキー
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removeCompany(IAppCmnInfo info, ICompanyBizKey bizKey) throws BizApiException {
        // A single company key is stored as its raw company code in parameter2, with no
        // getTargetCode call. Only companyCd is checked for null. Failure maps to
        // IMW.OMC.ERR.9012.
        try {
            printTraceLog(MethodType.REMOVE_COMPANY, "START");

            String companyCd = bizKey.getCompanyCd();
            if (companyCd == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            insertSyncBatchParam(info.getLoginGroupCd(),
                    MethodType.REMOVE_COMPANY,
                    getAppCmnParam(info),
                    companyCd);

            printTraceLog(MethodType.REMOVE_COMPANY, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9012"), e);
        }
    }

    /**
     * 部署セットマスタ削除事後処理
     * @param info      アプリ管理情報
     * @param bizKey 削除対象の部署セットビジネスキー
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removeDepartmentSet(IAppCmnInfo info, IDepartmentSetBizKey bizKey)
            throws BizApiException {
        try {
            printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "START");

            // Both codes must be present, since getTargetCode combines them into one parameter2
            // key with the company code first. Failure maps to IMW.OMC.ERR.9013.
            String companyCd = bizKey.getCompanyCd();
            String departmentSetCd = bizKey.getDepartmentSetCd();
            if (companyCd == null || departmentSetCd == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            insertSyncBatchParam(info.getLoginGroupCd(),
                    MethodType.REMOVE_DEPARTMENT_SET,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(companyCd, departmentSetCd));

            printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9013"), e);
        }
    }

    /**
     * 部署マスタ削除事後処理
     * @param info   アプリ管理情報
     * @param result 削除対象の情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removeDepartment(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IDepartmentBizKey> result)
            throws BizApiException {
        // Each removed department becomes one three-part target code, in the order company,
        // department set, department. The codes are then pipe-joined, so two departments give
        // "key1|key2" in parameter2. Failure maps to IMW.OMC.ERR.9014.
        try {
            printTraceLog(MethodType.REMOVE_DEPARTMENT, "START");

            List<IDepartmentBizKey> bizKeys = result.getRemoveList();
            if (bizKeys == null || bizKeys.size() == 0) {
                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;
            }

            List<String> keyCodes = new ArrayList<String>();
            // The parts of each key are not null-checked here; only the list itself is checked
            // above.
            for (IDepartmentBizKey key : bizKeys) {
                keyCodes.add(SyncLogicUtil.getTargetCode(
                        key.getCompanyCd(),
                        key.getDepartmentSetCd(),
                        key.getDepartmentCd()));
            }

            insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_DEPARTMENT,
                    getAppCmnParam(info),
                    getKeyParameter(keyCodes));

            printTraceLog(MethodType.REMOVE_DEPARTMENT, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9014"), e);
        }
    }

    /**
     * 役職マスタ削除事後処理
     * @param info   アプリ管理情報
     * @param result 削除対象の情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removeCompanyPost(IAppCmnInfo info, ProvideListenerRemoveKeyModel<ICompanyPostBizKey> result)
            throws BizApiException {
        // Keys follow the department layout with the post code third, so only the method name in
        // the row tells posts from departments. An empty or null list logs ERR.9010 and writes
        // nothing, and failure maps to IMW.OMC.ERR.9015.
        try {
            printTraceLog(MethodType.REMOVE_COMPANY_POST, "START");

            List<ICompanyPostBizKey> bizKeys = result.getRemoveList();
            if (bizKeys == null || bizKeys.size() == 0) {
                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;
            }

            List<String> keyCodes = new ArrayList<String>();
            for (ICompanyPostBizKey key : bizKeys) {
                keyCodes.add(SyncLogicUtil.getTargetCode(
                        key.getCompanyCd(),
                        key.getDepartmentSetCd(),
                        key.getPostCd()));
            }

            insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_COMPANY_POST,
                    getAppCmnParam(info),
                    getKeyParameter(keyCodes));

            printTraceLog(MethodType.REMOVE_COMPANY_POST, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9015"), e);
        }
    }

    //***************************************************************
    // [パブリックグループ] イベントリスナー
    //***************************************************************

    /**
     * パブリックグループセットマスタ削除事後処理
     * @param appCmnInfo アプリ管理情報
     * @param bizKey     削除対象のパブリックグループセットビジネスキー
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removePublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey bizKey)
            throws BizApiException {
        // The set code is stored as is in parameter2, with no getTargetCode call, and it is the
        // only value checked. The info argument is named appCmnInfo here, but it plays the same
        // role as info in the other methods. Failure maps to IMW.OMC.ERR.9016.
        try {
            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_SET, "START");

            String publicGroupSetCd = bizKey.getPublicGroupSetCd();
            if (publicGroupSetCd == null) {
                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;
            }

            insertSyncBatchParam(appCmnInfo.getLoginGroupCd(),
                    MethodType.REMOVE_PUBLIC_GROUP_SET,
                    getAppCmnParam(appCmnInfo),
                    publicGroupSetCd);

            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_SET, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9016"), e);
        }
    }

    /**
     * パブリックグループマスタ削除事後処理
     * @param info   アプリ管理情報
     * @param result 削除対象の情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removePublicGroup(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IPublicGroupBizKey> result)
            throws BizApiException {
        // Each removed group is keyed by public group set code and then group code, and the keys
        // are pipe-joined into parameter2. Failure maps to IMW.OMC.ERR.9017.
        try {
            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP, "START");

            List<IPublicGroupBizKey> bizKeys = result.getRemoveList();
            if (bizKeys == null || bizKeys.size() == 0) {
                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;
            }

            List<String> keyCodes = new ArrayList<String>();
            for (IPublicGroupBizKey key : bizKeys) {
                keyCodes.add(SyncLogicUtil.getTargetCode(
                        key.getPublicGroupSetCd(),
                        key.getPublicGroupCd()));
            }

            insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_PUBLIC_GROUP,
                    getAppCmnParam(info),
                    getKeyParameter(keyCodes));

            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9017"), e);
        }
    }

    /**
     * パブリックグループ役職マスタ削除事後処理
     * @param info   アプリ管理情報
     * @param result 削除対象の情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removePublicGroupRole(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IPublicGroupRoleBizKey> result)
            throws BizApiException {
        // Each removed role is keyed by public group set code and then role code, and the keys are
        // pipe-joined into parameter2. Failure maps to IMW.OMC.ERR.9018.
        try {
            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE, "START");

            List<IPublicGroupRoleBizKey> bizKeys = result.getRemoveList();
            if (bizKeys == null || bizKeys.size() == 0) {
                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;
            }

            List<String> keyCodes = new ArrayList<String>();
            for (IPublicGroupRoleBizKey key : bizKeys) {
                keyCodes.add(SyncLogicUtil.getTargetCode(
                        key.getPublicGroupSetCd(),
                        key.getRoleCd()));
            }

            insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_PUBLIC_GROUP_ROLE,
                    getAppCmnParam(info),
                    getKeyParameter(keyCodes));

            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9018"), e);
        }
    }

    //***************************************************************
    // [ロール] イベントリスナー
    //***************************************************************

    /**
     * ロールマスタ削除事後処理
     * @param groupId 処理対象のグループID
     * @param roleId  処理対象のロールID
     * @throws AccessSecurityListenerExcpetion # 異常終了時に例外をスロー
     */
    @Override
    public void postDeleteRole(String groupId, String roleId) throws AccessSecurityListenerExcpetion {
        // No IAppCmnInfo is passed to this event, so groupId is used both to build the DAO and as
        // parameter1 in place of the common info string. roleId goes to parameter2. Only roleId is
        // checked for null. Failure is rethrown as AccessSecurityListenerExcpetion with
        // IMW.OMC.ERR.9019, as this overridden signature declares.
        try {
            printTraceLog(MethodType.POST_DELETE_ROLE, "START");
            if (roleId == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            insertSyncBatchParam(
                    groupId,
                    MethodType.POST_DELETE_ROLE,
                    groupId,
                    roleId);

            printTraceLog(MethodType.POST_DELETE_ROLE, "END");
        } catch (WorkflowException e) {
            throw new AccessSecurityListenerExcpetion(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9019"), e);
        }
    }

    //***************************************************************
    // [ユーザ] イベントリスナー
    //***************************************************************

    /**
     * 利用者マスタ更新事後処理
     * @param info アプリ管理情報
     * @param user ユーザ情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updateUser(IAppCmnInfo info, User user) throws BizApiException {
        // Only the user code of the updated User goes into the row, in parameter2; none of its
        // other fields are recorded. Failure maps to IMW.OMC.ERR.9020.
        try {
            printTraceLog(MethodType.UPDATE_USER, "START");

            if (user == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_USER,
                    getAppCmnParam(info),
                    user.getUserCd());

            printTraceLog(MethodType.UPDATE_USER, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9020"), e);
        }
    }

    /**
     * 利用者の有効期間マスタ更新事後処理
     * @param info     アプリ管理情報
     * @param bizKey   ユーザ情報(コード）
     * @param termList 期間情報のリスト
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updateUserTerm(IAppCmnInfo info, IUserBizKey bizKey, List<ITerm> termList)
            throws BizApiException {
        // Only bizKey is checked. termList must be non-null, because getTermParam iterates it and
        // a NullPointerException there is not caught by this method's WorkflowException handler.
        // Failure maps to IMW.OMC.ERR.9021.
        try {
            printTraceLog(MethodType.UPDATE_USER_TERM, "START");

            if (bizKey == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            // The row layout for term events is parameter2 holding the target key and parameter3
            // holding the serialized term list from getTermParam.
            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_USER_TERM,
                    getAppCmnParam(info),
                    bizKey.getUserCd(),
                    getTermParam(termList));

            printTraceLog(MethodType.UPDATE_USER_TERM, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9021"), e);
        }
    }

    //***************************************************************
    // [社内組織] イベントリスナー
    //***************************************************************

    /**
     * 部署マスタ登録・更新事後処理
     * @param info       アプリ管理情報
     * @param department 部署マスタ
     * @throws BizApiException # 処理に失敗した場合にスロー
     */
    @Override
    public void updateDepartment(IAppCmnInfo info, Department department)
            throws BizApiException {
        // Registration and update both arrive here and give the same row, keyed by company,
        // department set and department code. Failure maps to IMW.OMC.ERR.9022.
        try {
            printTraceLog(MethodType.UPDATE_DEPARTMENT, "START");

            if (department == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_DEPARTMENT,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                    department.getCompanyCd(),
                    department.getDepartmentSetCd(),
                    department.getDepartmentCd()));

            printTraceLog(MethodType.UPDATE_DEPARTMENT, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9022"), e);
        }
    }

    /**
     * 部署の有効期間マスタ更新事後処理
     * @param info    アプリ管理情報
     * @param bizKey  部署ビジネスキー
     * @param termList 期間情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updateDepartmentTerm(IAppCmnInfo info, IDepartmentBizKey bizKey, List<ITerm> termList)
            throws BizApiException {
        // The term list is stored in parameter3 behind the three-part department key, and termList
        // must be non-null for getTermParam. Failure maps to IMW.OMC.ERR.9023.
        try {
            printTraceLog(MethodType.UPDATE_DEPARTMENT_TERM, "START");

            if (bizKey == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_DEPARTMENT_TERM,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            bizKey.getCompanyCd(),
                            bizKey.getDepartmentSetCd(),
                            bizKey.getDepartmentCd()),
                    getTermParam(termList));

            printTraceLog(MethodType.UPDATE_DEPARTMENT_TERM, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9023"), e);
        }
    }

    /**
     * 役職マスタ登録・更新事後処理
     * @param info    アプリ管理情報
     * @param post    役職マスタ
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updateCompanyPost(IAppCmnInfo info, CompanyPost post)
            throws BizApiException {
        // Registration and update both give one row keyed by company, department set and post
        // code. Only the post object is null-checked. Failure maps to IMW.OMC.ERR.9024.
        try {
            printTraceLog(MethodType.UPDATE_COMPANY_POST, "START");

            if (post == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_COMPANY_POST,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                    post.getCompanyCd(),
                    post.getDepartmentSetCd(),
                    post.getPostCd()));

            printTraceLog(MethodType.UPDATE_COMPANY_POST, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9024"), e);
        }
    }


    /**
     * 役職の有効期間マスタ更新事後処理
     * @param info     アプリ管理情報
     * @param bizKey   役職ビジネスキー
     * @param termList 期間情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updateCompanyPostTerm(IAppCmnInfo info, ICompanyPostBizKey bizKey, List<ITerm> termList)
            throws BizApiException {
        // Same layout as department terms but with the post code third, and termList must be
        // non-null. Failure maps to IMW.OMC.ERR.9025.
        try {
            printTraceLog(MethodType.UPDATE_COMPANY_POST_TERM, "START");

            if (bizKey == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_COMPANY_POST_TERM,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            bizKey.getCompanyCd(),
                            bizKey.getDepartmentSetCd(),
                            bizKey.getPostCd()),
                    getTermParam(termList));

            printTraceLog(MethodType.UPDATE_COMPANY_POST_TERM, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9025"), e);
        }
    }

    //***************************************************************
    // [パブリックグループ] イベントリスナー
    //***************************************************************

    /**
     * パブリックグループマスタ登録・更新事後処理
     * @param info        アプリ管理情報
     * @param publicGroup パブリックグループマスタ
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updatePublicGroup(IAppCmnInfo info, PublicGroup publicGroup)
            throws BizApiException {
        // Registration and update both store the group under a key of public group set code and
        // then group code. Failure maps to IMW.OMC.ERR.9026.
        try {
            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP, "START");

            if (publicGroup == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_PUBLIC_GROUP,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            publicGroup.getPublicGroupSetCd(),
                            publicGroup.getPublicGroupCd()));

            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9026"), e);
        }
    }

    /**
     * パブリックグループの有効期間マスタ更新事後処理
     * @param info      アプリ管理情報
     * @param bizKey    パブリックグループビジネスキー
     * @param termList  期間情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updatePublicGroupTerm(IAppCmnInfo info, IPublicGroupBizKey bizKey, List<ITerm> termList)
            throws BizApiException {
        // The two-part group key goes to parameter2 and the serialized terms to parameter3, and
        // termList must be non-null. Failure maps to IMW.OMC.ERR.9027.
        try {
            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_TERM, "START");

            if (bizKey == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_PUBLIC_GROUP_TERM,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            bizKey.getPublicGroupSetCd(),
                            bizKey.getPublicGroupCd()),
                    getTermParam(termList));

            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_TERM, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9027"), e);
        }
    }

    /**
     * パブリックグループ役職マスタ登録・更新事後処理
     * @param info アプリ管理情報
     * @param role パブリックグループ役職マスタ
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updatePublicGroupRole(IAppCmnInfo info, PublicGroupRole role)
            throws BizApiException {
        // The role is keyed by public group set code and then role code, and only the role object
        // is null-checked. Failure maps to IMW.OMC.ERR.9028.
        try {
            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE, "START");

            if (role == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_PUBLIC_GROUP_ROLE,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            role.getPublicGroupSetCd(),
                            role.getRoleCd()));

            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9028"), e);
        }
    }

    /**
     * パブリックグループ役職の有効期間マスタ更新事後処理
     * @param info     アプリ管理情報
     * @param bizKey   パブリックグループ役職ビジネスキー
     * @param termList 期間情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void updatePublicGroupRoleTerm(IAppCmnInfo info, IPublicGroupRoleBizKey bizKey, List<ITerm> termList)
            throws BizApiException {
        // The two-part role key goes to parameter2 and the terms to parameter3, and termList must
        // be non-null. Failure maps to IMW.OMC.ERR.9029.
        try {
            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE_TERM, "START");

            if (bizKey == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.UPDATE_PUBLIC_GROUP_ROLE_TERM,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            bizKey.getPublicGroupSetCd(),
                            bizKey.getRoleCd()),
                    getTermParam(termList));

            printTraceLog(MethodType.UPDATE_PUBLIC_GROUP_ROLE_TERM, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9029"), e);
        }
    }

    //***************************************************************
    // [組織属性] イベントリスナー
    //***************************************************************


    /**
     * 部署と所属ユーザマスタ解除事後処理
     * @param info             アプリ管理情報
     * @param departmentBizKey 部署情報
     * @param userBizKey       解除対象のユーザ情報
     * @throws BizApiException # 処理に失敗した場合にスロー
     */
    @Override
    public void removeUserAttach(IAppCmnInfo info, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey)
            throws BizApiException {
        // Detaches a user from a department. The department key, the user key and its user code
        // must all be present, while the department's own codes are not checked. Parameter2 holds
        // the department key and parameter3 the user code. Failure maps to IMW.OMC.ERR.9034.
        try {
            printTraceLog(MethodType.REMOVE_USER_ATTACH_DEPARTMENT, "START");

            if (departmentBizKey == null || userBizKey == null || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_USER_ATTACH_DEPARTMENT,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            departmentBizKey.getCompanyCd(),
                            departmentBizKey.getDepartmentSetCd(),
                            departmentBizKey.getDepartmentCd()),
                    userBizKey.getUserCd());

            printTraceLog(MethodType.REMOVE_USER_ATTACH_DEPARTMENT, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9034"), e);
        }
    }

    /**
     * 役職と所属ユーザマスタ解除事後処理
     * @param info             アプリ管理情報
     * @param departmentBizKey 部署情報
     * @param userBizKey       解除対象のユーザ情報
     * @param postBizKey       役職情報
     * @param termCd           任期情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removeCompanyPostAttach(IAppCmnInfo info, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey,
            ICompanyPostBizKey postBizKey, String termCd)
            throws BizApiException {
        // The row takes four parameters: department key, user code, the three-part post key, then
        // termCd. termCd is not checked and is stored as given, null included. Failure maps to
        // IMW.OMC.ERR.9035.
        try {
            printTraceLog(MethodType.REMOVE_COMPANY_POST_ATTACH, "START");

            if (departmentBizKey == null || postBizKey == null || userBizKey == null
                    || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_COMPANY_POST_ATTACH,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            departmentBizKey.getCompanyCd(),
                            departmentBizKey.getDepartmentSetCd(),
                            departmentBizKey.getDepartmentCd()),
                    userBizKey.getUserCd(),
                    SyncLogicUtil.getTargetCode(
                            postBizKey.getCompanyCd(),
                            postBizKey.getDepartmentSetCd(),
                            postBizKey.getPostCd()),
                    termCd);

            printTraceLog(MethodType.REMOVE_COMPANY_POST_ATTACH, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9035"), e);
        }
    }

    /**
     * パブリックグループと所属ユーザマスタ解除事後処理
     * @param info              アプリ管理情報
     * @param publicGroupBizKey パブリックグループ情報
     * @param userBizKey        解除対象のユーザ情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removeUserAttach(IAppCmnInfo info, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey)
            throws BizApiException {
        // This overload of removeUserAttach is chosen by the IPublicGroupBizKey argument and
        // records a different method name, so rows from the two overloads can be told apart.
        // Parameter2 holds the group key and parameter3 the user code. Failure maps to
        // IMW.OMC.ERR.9036.
        try {
            printTraceLog(MethodType.REMOVE_USER_ATTACH_PUBLIC_GROUP, "START");

            if (publicGroupBizKey == null || userBizKey == null || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_USER_ATTACH_PUBLIC_GROUP,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            publicGroupBizKey.getPublicGroupSetCd(),
                            publicGroupBizKey.getPublicGroupCd()),
                    userBizKey.getUserCd());

            printTraceLog(MethodType.REMOVE_USER_ATTACH_PUBLIC_GROUP, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9036"), e);
        }
    }

    /**
     * パブリックグループ役職と所属ユーザマスタ解除事後処理
     * @param info              アプリ管理情報
     * @param publicGroupBizKey パブリックグループ情報
     * @param userBizKey        解除対象のユーザ情報
     * @param roleBizKey        パブリックグループ役職情報
     * @param termCd            任期情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void removePublicGroupRoleAttach(IAppCmnInfo info, IPublicGroupBizKey publicGroupBizKey,
            IUserBizKey userBizKey, IPublicGroupRoleBizKey roleBizKey, String termCd)
            throws BizApiException {
        // The layout matches the post detach above with group and role keys in place of department
        // and post keys, and termCd is stored unchecked. Failure maps to IMW.OMC.ERR.9037.
        try {
            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE_ATTACH, "START");

            if (publicGroupBizKey == null || roleBizKey == null || userBizKey == null
                    || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.REMOVE_PUBLIC_GROUP_ROLE_ATTACH,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            publicGroupBizKey.getPublicGroupSetCd(),
                            publicGroupBizKey.getPublicGroupCd()),
                    userBizKey.getUserCd(),
                    SyncLogicUtil.getTargetCode(
                            roleBizKey.getPublicGroupSetCd(),
                            roleBizKey.getRoleCd()),
                    termCd);

            printTraceLog(MethodType.REMOVE_PUBLIC_GROUP_ROLE_ATTACH, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9037"), e);
        }
    }

    /**
     * 部署と所属ユーザマスタ登録事後処理
     * @param info             アプリ管理情報
     * @param departmentBizKey 部署情報
     * @param userBizKey       登録対象のユーザ情報
     * @param termList         期間情報
     * @param isDepartmentMain 主所属フラグ
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void createUserAttach(IAppCmnInfo info, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey,
            List<ITerm> termList, boolean isDepartmentMain)
            throws BizApiException {
        // This is the only event that fills all five parameters. They are the common info, the
        // department key, the user code, the serialized terms, and the main-affiliation flag as
        // "true" or "false" from Boolean.toString. termList must be non-null. Failure maps to
        // IMW.OMC.ERR.9038.
        try {
            printTraceLog(MethodType.CREATE_USER_ATTACH_DEPARTMENT, "START");

            if (departmentBizKey == null || userBizKey == null || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.CREATE_USER_ATTACH_DEPARTMENT,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            departmentBizKey.getCompanyCd(),
                            departmentBizKey.getDepartmentSetCd(),
                            departmentBizKey.getDepartmentCd()),
                    userBizKey.getUserCd(),
                    getTermParam(termList),
                    Boolean.toString(isDepartmentMain));

            printTraceLog(MethodType.CREATE_USER_ATTACH_DEPARTMENT, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9038"), e);
        }
    }

    /**
     * 役職と所属ユーザマスタ登録事後処理
     * @param info             アプリ管理情報
     * @param departmentBizKey 部署情報
     * @param userBizKey       登録対象のユーザ情報
     * @param postBizKey       役職情報
     * @param termList         期間情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void createCompanyPostAttach(IAppCmnInfo info, IDepartmentBizKey departmentBizKey, IUserBizKey userBizKey,
            ICompanyPostBizKey postBizKey, List<ITerm> termList)
            throws BizApiException {
        // Unlike the post detach, the fourth value here is the serialized term list rather than a
        // term code. The parameters are the department key, the user code, the post key and the
        // terms. Failure maps to IMW.OMC.ERR.9039.
        try {
            printTraceLog(MethodType.CREATE_COMPANY_POST_ATTACH, "START");

            if (departmentBizKey == null || postBizKey == null || userBizKey == null
                    || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.CREATE_COMPANY_POST_ATTACH,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            departmentBizKey.getCompanyCd(),
                            departmentBizKey.getDepartmentSetCd(),
                            departmentBizKey.getDepartmentCd()),
                    userBizKey.getUserCd(),
                    SyncLogicUtil.getTargetCode(
                            postBizKey.getCompanyCd(),
                            postBizKey.getDepartmentSetCd(),
                            postBizKey.getPostCd()),
                    getTermParam(termList));

            printTraceLog(MethodType.CREATE_COMPANY_POST_ATTACH, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9039"), e);
        }
    }

    /**
     * パブリックグループと所属ユーザマスタ登録事後処理
     * @param info              アプリ管理情報
     * @param publicGroupBizKey パブリックグループ情報
     * @param userBizKey        登録対象のユーザ情報
     * @param termList          期間情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void createUserAttach(IAppCmnInfo info, IPublicGroupBizKey publicGroupBizKey, IUserBizKey userBizKey,
            List<ITerm> termList)
            throws BizApiException {
        // The parameters are the group key, the user code and the serialized terms, and termList
        // must be non-null. Failure maps to IMW.OMC.ERR.9040.
        try {
            printTraceLog(MethodType.CREATE_USER_ATTACH_PUBLIC_GROUP, "START");

            if (publicGroupBizKey == null || userBizKey == null || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.CREATE_USER_ATTACH_PUBLIC_GROUP,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            publicGroupBizKey.getPublicGroupSetCd(),
                            publicGroupBizKey.getPublicGroupCd()),
                    userBizKey.getUserCd(),
                    getTermParam(termList));

            printTraceLog(MethodType.CREATE_USER_ATTACH_PUBLIC_GROUP, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9040"), e);
        }
    }

    /**
     * パブリックグループ役職と所属ユーザマスタ登録事後処理
     * @param info              アプリ管理情報
     * @param publicGroupBizKey パブリックグループ情報
     * @param userBizKey        登録対象のユーザ情報
     * @param roleBizKey        パブリックグループ役職情報
     * @param result            期間情報
     * @throws BizApiException # 異常終了時に例外をスロー
     */
    @Override
    public void createPublicGroupRoleAttach(IAppCmnInfo info, IPublicGroupBizKey publicGroupBizKey,
            IUserBizKey userBizKey, IPublicGroupRoleBizKey roleBizKey, List<ITerm> result)
            throws BizApiException {
        // The argument named result is the term list, and it is serialized into parameter5 after
        // the group key, user code and role key. It must be non-null. Failure maps to
        // IMW.OMC.ERR.9041.
        try {
            printTraceLog(MethodType.CREATE_PUBLIC_GROUP_ROLE_ATTACH, "START");

            if (publicGroupBizKey == null || roleBizKey == null || userBizKey == null
                    || userBizKey.getUserCd() == null) {
                logger.error(WorkflowUtil.getMessage(
                        "IMW.OMC.ERR.9010"));
                return;
            }

            this.insertSyncBatchParam(
                    info.getLoginGroupCd(),
                    MethodType.CREATE_PUBLIC_GROUP_ROLE_ATTACH,
                    getAppCmnParam(info),
                    SyncLogicUtil.getTargetCode(
                            publicGroupBizKey.getPublicGroupSetCd(),
                            publicGroupBizKey.getPublicGroupCd()),
                    userBizKey.getUserCd(),
                    SyncLogicUtil.getTargetCode(
                            roleBizKey.getPublicGroupSetCd(),
                            roleBizKey.getRoleCd()),
                    getTermParam(result));

            printTraceLog(MethodType.CREATE_PUBLIC_GROUP_ROLE_ATTACH, "END");
        } catch (WorkflowException e) {
            throw new BizApiException(WorkflowUtil.getMessage(
                    "IMW.OMC.ERR.9041"), e);
        }
    }

    /**
     * Builds the parameter1 string shared by every event except role deletion. It combines the
     * login group code, the locale's text form and the updating user code, in that order, through
     * getTargetCode. getDefaultLocale() must not return null, because toString is called on it.
     */
    private String getAppCmnParam(IAppCmnInfo info) {
        return SyncLogicUtil.getTargetCode(
                info.getLoginGroupCd(),
                info.getDefaultLocale().toString(),
                info.getUpdateUserCd());
    }

    // 期間ごとに「無効フラグ^開始日^終了日」を作り、"|" で連結する
    private String getTermParam(List<ITerm> termList) {
        // For two terms, an enabled one followed by a disabled one, the result is
        // "false^S1^E1|true^S2^E2", where each S and E is the date string from
        // WorkflowUtil.getCurrentDateStr. An empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        // The flag makes "|" go only before the second and later entries, so the result never
        // starts or ends with a separator.
        boolean isExistData = false;

        for (ITerm term : termList) {
            if (isExistData) {
                builder.append("|");
            }
            builder.append(term.isDisable());
            builder.append("^");
            builder.append(WorkflowUtil.getCurrentDateStr(term.getStartDate()));
            builder.append("^");
            builder.append(WorkflowUtil.getCurrentDateStr(term.getEndDate()));

            isExistData = true;
        }

        return builder.toString();
    }

    /**
     * Joins the codes with "|" in list order, so ["A","B","C"] gives "A|B|C" and a single code
     * gives that code alone. A null element is appended as the text "null" by StringBuilder.
     * Callers never pass an empty list, because they return earlier when the remove list is empty.
     */
    private String getKeyParameter(List<String> datas) {
        StringBuilder builder = new StringBuilder();
        boolean isExistData = false;

        for (String data : datas) {
            if (isExistData) {
                builder.append("|");
            }
            builder.append(data);

            isExistData = true;
        }

        return builder.toString();
    }

    /**
     * The shorter overloads pad the unused trailing parameters with null, so the seven-argument
     * version does all the work and the unused columns stay null.
     */
    private void insertSyncBatchParam(String loginGroupId, MethodType methodType, String param1, String param2)
            throws WorkflowException {
        insertSyncBatchParam(loginGroupId, methodType, param1, param2, null, null, null);
    }

    private void insertSyncBatchParam(String loginGroupId, MethodType methodType, String param1, String param2,
            String param3)
            throws WorkflowException {
        insertSyncBatchParam(loginGroupId, methodType, param1, param2, param3, null, null);
    }

    private void insertSyncBatchParam(String loginGroupId, MethodType methodType, String param1, String param2,
            String param3, String param4)
            throws WorkflowException {
        insertSyncBatchParam(loginGroupId, methodType, param1, param2, param3, param4, null);
    }

    private void insertSyncBatchParam(String loginGroupId, MethodType methodType, String param1, String param2,
            String param3, String param4, String param5)
            throws WorkflowException {
        try {
            // Each row gets a fresh number from Identifier. The listener name comes from the
            // runtime class's simple name, so an instance of a subclass would record that
            // subclass's name.
            SyncBatchParamDataModel model = new SyncBatchParamDataModel();
            model.setNo(new Identifier().get());
            model.setListenerName(getClass().getSimpleName());
            // The method name comes from methodType.toString(), so each event stores its
            // MethodType constant as text. Rows with the same key layout, such as department and
            // post removals, are told apart only by this value.
            model.setMethodName(methodType.toString());
            model.setParameter1(param1);
            model.setParameter2(param2);
            model.setParameter3(param3);
            model.setParameter4(param4);
            model.setParameter5(param5);

            // A new DAO is built on every insert with the given login group id, so each row is
            // written for the group that raised the event, or for groupId in postDeleteRole.
            UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
            updateDao.insert(model);

            // The log is written only after insert returns, so a logged row has been passed to the
            // DAO without an IOException.
            printInsertLog(model);
        } catch (IOException e) {
            // An IOException from the insert is wrapped at ERROR level with key IMW.OMC.ERR.9042
            // and given to WorkflowExceptionDispatcher. Any WorkflowException that reaches the
            // public methods is rewrapped there with their own key.
            WorkflowExceptionDispatcher.dispatchException(
                     new WorkflowException(LevelType.ERROR, "IMW.OMC.ERR.9042", e));
        }
    }

    private void printInsertLog(SyncBatchParamDataModel model) {
        // messages is an inherited field, and it is replaced here so that text from an earlier
        // insert on the same instance does not carry into this log.
        messages = new StringBuilder();
        addMessage(COLUMN_NO, model.getNo());
        addMessage(COLUMN_LISTENER_NAME, model.getListenerName());
        addMessage(COLUMN_METHOD_NAME, model.getMethodName());
        addMessage(COLUMN_PARAMETER1, model.getParameter1());
        addMessage(COLUMN_PARAMETER2, model.getParameter2());
        addMessage(COLUMN_PARAMETER3, model.getParameter3());
        addMessage(COLUMN_PARAMETER4, model.getParameter4());
        addMessage(COLUMN_PARAMETER5, model.getParameter5());
        // All eight labelled values are built into one info-level message under key
        // IMW.OMC.INF.9009. Null parameters are passed to addMessage as they are.
        logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9009", messages.toString()));
    }
}
