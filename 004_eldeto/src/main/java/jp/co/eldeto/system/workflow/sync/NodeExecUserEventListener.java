/*
 * Removes route plugin rows, each tying a node of a route version to a plugin and a target, when
 * they match an update key, and logs every deleted row at info level. The remove and update event
 * overrides forward their arguments unchanged to the inherited listener. deletePluginData deletes
 * matching rows outright. deletePluginData4Term deletes only matching rows whose start and limit
 * dates fail the new term list. Both hooks delete through the update DAO before calling
 * printDeleteLog, which rebuilds the inherited messages buffer for each row.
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
import jp.co.eldeto.system.workflow.sync.model.SyncRoutePluginDataModel;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * Listener for route plugin data. Apart from the delete hooks and the log formatter, it behaves
 * exactly as its superclass does.
 */
public class NodeExecUserEventListener extends AbstractSyncWorkflowListener {

    /**
     * Public labels for the route-specific columns in the delete log. The plugin and target
     * columns use inline literals in printDeleteLog instead.
     */
    public static final String COLUMN_ROUTE_PLUGIN_ID = "ROUTE_PLUGIN_ID";

    public static final String COLUMN_ROUTE_ID = "ROUTE_ID";

    public static final String COLUMN_ROUTE_VERSION_ID = "ROUTE_VERSION_ID";

    public static final String COLUMN_NODE_ID = "NODE_ID";

    public static final String COLUMN_NODE_TYPE = "NODE_TYPE";

    /**
     * Every remove and update override here forwards its arguments unchanged to the superclass and
     * adds no logic of its own.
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
     * Takes only group and role IDs, with no IAppCmnInfo. It reports failure as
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
     * Deletes each route plugin row fetched for updateKey and targetTypes when
     * SyncLogicUtil.isTargetCode matches the row's target type and code against updateKeyType and
     * updateKey.
     */
    @Override
    protected void deletePluginData(SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao, String loginGroupId, UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetTypes) throws WorkflowException {
        // The DAO narrows rows by key and target types. The per-row isTargetCode test below can
        // still reject a fetched row.
        SyncRoutePluginDataModel models[] = selectDao.getRoutePluginList(updateKey, targetTypes);
        // A null or empty array leaves the update DAO untouched and the method simply returns.
        if (models != null && models.length != 0) {
            for (SyncRoutePluginDataModel model : models) {
                if (SyncLogicUtil.isTargetCode(updateKeyType, updateKey, model.getTargetType(), model.getTargetCode())) {
                    // Logging follows the delete, so only rows whose delete returned are logged. A
                    // WorkflowException here ends the loop and reaches the caller, leaving later
                    // rows untouched.
                    updateDao.delete(model);
                    printDeleteLog(model);
                }
            }
        }
    }

    /**
     * Term variant: a row is deleted only when its period fails isValidDate against termList and
     * its target also matches updateKey. A row still inside the terms is kept even when its target
     * matches.
     */
    @Override
    protected void deletePluginData4Term(SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao, IAppCmnInfo info, List<ITerm> termList, UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetTypes) throws WorkflowException {
        // info must have a non-null default locale, since its string form is passed to the query.
        // A null locale throws NullPointerException here.
        SyncRoutePluginDataModel models[] = selectDao.getRoutePluginList4Term(info.getDefaultLocale().toString(), updateKey, targetTypes);
        if (models != null && models.length != 0) {
            for (SyncRoutePluginDataModel model : models) {
                // Rows still valid for the new terms are skipped before any target comparison is
                // made.
                if (!SyncLogicUtil.isValidDate(termList, model.getStartDate(), model.getLimitDate())) {
                    if (SyncLogicUtil.isTargetCode(updateKeyType, updateKey, model.getTargetType(), model.getTargetCode())) {
                        updateDao.delete(model);
                        printDeleteLog(model);
                    }
                }
            }
        }
    }

    private void printDeleteLog(SyncRoutePluginDataModel model) {
        // A new buffer for each row keeps an earlier row's columns out of this log line, because
        // the text is read back from messages below.
        messages = new StringBuilder();
        // Route, version, node ID and node type come first, then extension point, plugin,
        // parameter and target.
        super.addMessage(COLUMN_ROUTE_PLUGIN_ID, model.getRoutePluginId());
        super.addMessage(COLUMN_ROUTE_ID, model.getRouteId());
        super.addMessage(COLUMN_ROUTE_VERSION_ID, model.getRouteVersionId());
        super.addMessage(COLUMN_NODE_ID, model.getNodeId());
        super.addMessage(COLUMN_NODE_TYPE, model.getNodeType());
        super.addMessage("EXTENSION_POINT_ID", model.getExtensionPointId());
        super.addMessage("PLUGIN_ID", model.getPluginId());
        super.addMessage("PARAMETER", model.getParameter());
        super.addMessage("TARGET_TYPE", model.getTargetType());
        super.addMessage("TARGET_CODE", model.getTargetCode());
        // Uses message IMW.OMC.INF.9002, which differs from the 9004 message used for handle-user
        // deletions.
        logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9002", messages.toString()));
    }
}
