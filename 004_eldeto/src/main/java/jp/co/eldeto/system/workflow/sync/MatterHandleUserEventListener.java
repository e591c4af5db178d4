/*
 * Removes flow handle-user rows that match an update key and logs one info line for each row it
 * deletes. The remove and update event overrides pass their arguments unchanged to the inherited
 * listener. The two protected hooks do the table work. Each one reads candidate rows through the
 * select DAO and keeps only rows whose target type and code match the update key. It then deletes
 * each kept row through the update DAO and logs it. printDeleteLog rebuilds the inherited messages
 * buffer for every row before it builds the log line.
 */
package jp.co.eldeto.system.workflow.sync;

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
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.sync.model.SyncFlowHandleUserDataModel;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * Listener for flow handle-user data. Apart from the two delete hooks and the log formatter, every
 * method behaves exactly as its superclass does.
 */
public class MatterHandleUserEventListener extends AbstractSyncWorkflowListener {

    /**
     * Labels for a deleted row's columns in the log message. The extension point, plugin,
     * parameter and target columns use inline literals in printDeleteLog instead.
     */
    private static final String COLUMN_NO = "NO";

    private static final String COLUMN_FLOW_ID = "FLOW_ID";

    private static final String COLUMN_FLOW_VERSION_ID = "FLOW_VERSION_ID";

    private static final String COLUMN_HANDLE_LEVEL = "HANDLE_LEVEL";

    private static final String COLUMN_RESERVE_CANCEL_FLAG = "RESERVE_CANCEL_FLAG";

    private static final String COLUMN_CHANGE_USER_FLAG = "CHANGE_USER_FLAG";

    private static final String COLUMN_EXPAND_USER_FLAG = "EXPAND_USER_FLAG";

    private static final String COLUMN_DELETE_DYNAMIC_NODE_FLAG = "DELETE_DYNAMIC_NODE_FLAG";

    private static final String COLUMN_UNDELETE_DYNAMIC_NODE_FLAG = "UNDELETE_DYNAMIC_NODE_FLAG";

    private static final String COLUMN_HORIZONTAL_NODE_CONFIG_FLAG = "HORIZONTAL_NODE_CONFIG_FLAG";

    private static final String COLUMN_VERTICAL_NODE_CONFIG_FLAG = "VERTICAL_NODE_CONFIG_FLAG";

    private static final String COLUMN_HANDLE_MOVE_FORWARD_FLAG = "HANDLE_MOVE_FORWARD_FLAG";

    private static final String COLUMN_HANDLE_MOVE_BACKWARD_FLAG = "HANDLE_MOVE_BACKWARD_FLAG";

    private static final String COLUMN_HANDLE_TERMINATE_FLAG = "HANDLE_TERMINATE_FLAG";

    /**
     * Like every remove and update override in this class, this one adds no logic and passes its
     * arguments straight to the superclass, so behaviour is the same as not overriding it.
     */
    @Override
    public void removeUser(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IUserBizKey> result) throws BizApiException {
        super.removeUser(info, result);
    }

    @Override
    public void removeCompany(IAppCmnInfo info, ICompanyBizKey bizKey) throws BizApiException {
        super.removeCompany(info, bizKey);
    }

    @Override
    public void removeDepartmentSet(IAppCmnInfo info, IDepartmentSetBizKey bizKey) throws BizApiException {
        super.removeDepartmentSet(info, bizKey);
    }

    @Override
    public void removeDepartment(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IDepartmentBizKey> result) throws BizApiException {
        super.removeDepartment(info, result);
    }

    @Override
    public void removeCompanyPost(IAppCmnInfo info, ProvideListenerRemoveKeyModel<ICompanyPostBizKey> result) throws BizApiException {
        super.removeCompanyPost(info, result);
    }

    @Override
    public void removePublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey bizKey) throws BizApiException {
        super.removePublicGroupSet(appCmnInfo, bizKey);
    }

    @Override
    public void removePublicGroup(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IPublicGroupBizKey> result) throws BizApiException {
        super.removePublicGroup(info, result);
    }

    @Override
    public void removePublicGroupRole(IAppCmnInfo info, ProvideListenerRemoveKeyModel<IPublicGroupRoleBizKey> result)
            throws BizApiException {
        super.removePublicGroupRole(info, result);
    }

    /**
     * Role deletion arrives with only group and role IDs and no IAppCmnInfo. It reports failure as
     * AccessSecurityListenerExcpetion rather than BizApiException.
     */
    @Override
    public void postDeleteRole(String groupId, String roleId) throws AccessSecurityListenerExcpetion {
        super.postDeleteRole(groupId, roleId);
    }

    @Override
    public void updateUser(IAppCmnInfo info, User user) throws BizApiException {
        super.updateUser(info, user);
    }

    @Override
    public void updateUserTerm(IAppCmnInfo info, IUserBizKey bizKey, List<ITerm> termList) throws BizApiException {
        super.updateUserTerm(info, bizKey, termList);
    }

    @Override
    public void updateDepartment(IAppCmnInfo info, Department department) throws BizApiException {
        super.updateDepartment(info, department);
    }

    @Override
    public void updateDepartmentTerm(IAppCmnInfo info, IDepartmentBizKey bizKey, List<ITerm> termList) throws BizApiException {
        super.updateDepartmentTerm(info, bizKey, termList);
    }

    @Override
    public void updateCompanyPost(IAppCmnInfo info, CompanyPost post) throws BizApiException {
        super.updateCompanyPost(info, post);
    }

    @Override
    public void updateCompanyPostTerm(IAppCmnInfo info, ICompanyPostBizKey bizKey, List<ITerm> termList) throws BizApiException {
        super.updateCompanyPostTerm(info, bizKey, termList);
    }

    @Override
    public void updatePublicGroup(IAppCmnInfo info, PublicGroup publicGroup) throws BizApiException {
        super.updatePublicGroup(info, publicGroup);
    }

    @Override
    public void updatePublicGroupTerm(IAppCmnInfo info, IPublicGroupBizKey bizKey, List<ITerm> termList) throws BizApiException {
        super.updatePublicGroupTerm(info, bizKey, termList);
    }

    @Override
    public void updatePublicGroupRole(IAppCmnInfo info, PublicGroupRole role) throws BizApiException {
        super.updatePublicGroupRole(info, role);
    }

    @Override
    public void updatePublicGroupRoleTerm(IAppCmnInfo info, IPublicGroupRoleBizKey bizKey, List<ITerm> termList) throws BizApiException {
        super.updatePublicGroupRoleTerm(info, bizKey, termList);
    }

    /**
     * Deletes each handle-user row fetched for updateKey and targetTypes when
     * SyncLogicUtil.isTargetCode accepts the row's target type and code for updateKeyType and
     * updateKey.
     */
    @Override
    protected void deletePluginData(SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao, String loginGroupId, UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetTypes) throws WorkflowException {
        // The DAO narrows rows by key and target types. The isTargetCode test below is a second
        // check on each row, so a fetched row can still be kept.
        SyncFlowHandleUserDataModel models[] = selectDao.getFlowHandleUserList(updateKey, targetTypes);
        // A null or empty result means nothing to delete. The method returns without touching the
        // update DAO.
        if (models != null && models.length != 0) {
            for (SyncFlowHandleUserDataModel model : models) {
                if (SyncLogicUtil.isTargetCode(updateKeyType, updateKey, model.getTargetType(), model.getTargetCode())) {
                    // The delete runs before the log call, so a row is logged only after its
                    // delete has returned. A WorkflowException from delete ends the loop, leaves
                    // later rows unprocessed and propagates to the caller.
                    updateDao.delete(model);
                    printDeleteLog(model);
                }
            }
        }
    }

    /**
     * Term variant: deletes rows whose stored start and limit dates are no longer valid against
     * the new termList, limited again to rows whose target matches updateKey.
     */
    @Override
    protected void deletePluginData4Term(SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao, IAppCmnInfo info, List<ITerm> termList, UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetTypes) throws WorkflowException {
        // The query receives the string form of the caller's default locale. info must therefore
        // supply a non-null default locale, or this line throws NullPointerException.
        SyncFlowHandleUserDataModel models[] = selectDao.getFlowHandleUserList4Term(info.getDefaultLocale().toString(), updateKey, targetTypes);
        if (models != null && models.length != 0) {
            for (SyncFlowHandleUserDataModel model : models) {
                // Rows that isValidDate still accepts are kept, and only rows that fail it reach
                // the target check. Both conditions must hold for a delete. For example, an
                // out-of-period row for a different target code stays.
                if (!SyncLogicUtil.isValidDate(termList, model.getStartDate(), model.getLimitDate())) {
                    if (SyncLogicUtil.isTargetCode(updateKeyType, updateKey, model.getTargetType(), model.getTargetCode())) {
                        updateDao.delete(model);
                        printDeleteLog(model);
                    }
                }
            }
        }
    }

    private void printDeleteLog(SyncFlowHandleUserDataModel model) {
        // Replaces the inherited messages buffer, whose text is read back for the log line below.
        // This keeps an earlier row's columns out of this row's message.
        messages = new StringBuilder();
        // Columns are appended in a fixed order: identifiers first, then extension point, plugin,
        // parameter and target, then handle level and the flag columns.
        super.addMessage(COLUMN_NO, model.getNo());
        super.addMessage(COLUMN_FLOW_ID, model.getFlowId());
        super.addMessage(COLUMN_FLOW_VERSION_ID, model.getFlowVersionId());
        super.addMessage("EXTENSION_POINT_ID", model.getExtensionPointId());
        super.addMessage("PLUGIN_ID", model.getPluginId());
        super.addMessage("PARAMETER", model.getParameter());
        super.addMessage("TARGET_TYPE", model.getTargetType());
        super.addMessage("TARGET_CODE", model.getTargetCode());
        super.addMessage(COLUMN_HANDLE_LEVEL, model.getHandleLevel());
        super.addMessage(COLUMN_RESERVE_CANCEL_FLAG, model.getReserveCancelFlag());
        super.addMessage(COLUMN_CHANGE_USER_FLAG, model.getChangeUserFlag());
        super.addMessage(COLUMN_EXPAND_USER_FLAG, model.getExpandUserFlag());
        super.addMessage(COLUMN_DELETE_DYNAMIC_NODE_FLAG, model.getDeleteDynamicNodeFlag());
        super.addMessage(COLUMN_UNDELETE_DYNAMIC_NODE_FLAG, model.getUndeleteDynamicNodeFlag());
        super.addMessage(COLUMN_HORIZONTAL_NODE_CONFIG_FLAG, model.getHorizontalNodeConfigFlag());
        super.addMessage(COLUMN_VERTICAL_NODE_CONFIG_FLAG, model.getVerticalNodeConfigFlag());
        super.addMessage(COLUMN_HANDLE_MOVE_FORWARD_FLAG, model.getHandleMoveForwardFlag());
        super.addMessage(COLUMN_HANDLE_MOVE_BACKWARD_FLAG, model.getHandleMoveBackwardFlag());
        super.addMessage(COLUMN_HANDLE_TERMINATE_FLAG, model.getHandleTerminateFlag());
        // The assembled column text is filled into message IMW.OMC.INF.9004 and written at info
        // level.
        logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9004", messages.toString()));
    }
}
