/*
 * Deletes the route plugin records of confirm-type workflow nodes when a master-data event names a
 * key that matches a record's target type and code. The public event handlers pass their arguments
 * unchanged to AbstractSyncWorkflowListener, and the two protected overrides, deletePluginData and
 * deletePluginData4Term, hold the class's own logic. Both fetch candidate rows through
 * SelectDao4SyncWorkflowData and filter them with SyncLogicUtil. They delete each match through
 * UpdateDAO and write one info log per deleted row through printDeleteLog, which rebuilds the
 * inherited messages buffer each time.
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
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.sync.model.SyncRoutePluginDataModel;
import jp.co.eldeto.system.workflow.sync.util.SyncLogicUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 確認申請ユーザに関する外部イベントを処理するイベントリスナクラス
 *
 */
public class ConfirmUserEventListener extends AbstractSyncWorkflowListener {

    /**
     * Each public handler from here down to updatePublicGroupRoleTerm only calls the superclass
     * method of the same name with the same arguments, so this class changes nothing on those
     * paths; its own behaviour lives in the deletion hooks further down.
     */
    @Override
    public void removeUser(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IUserBizKey> removeKeyModel)
            throws BizApiException {

        super.removeUser(appCmnInfo, removeKeyModel);

    }

    @Override
    public void removeCompany(IAppCmnInfo appCmnInfo, ICompanyBizKey bizKey) throws BizApiException {

        super.removeCompany(appCmnInfo, bizKey);

    }

    @Override
    public void removeDepartmentSet(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey bizKey) throws BizApiException {

        super.removeDepartmentSet(appCmnInfo, bizKey);

    }

    @Override
    public void removeDepartment(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IDepartmentBizKey> removeKeyModel)
            throws BizApiException {

        super.removeDepartment(appCmnInfo, removeKeyModel);

    }

    @Override
    public void removeCompanyPost(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<ICompanyPostBizKey> removeKeyModel)
            throws BizApiException {

        super.removeCompanyPost(appCmnInfo, removeKeyModel);

    }

    @Override
    public void removePublicGroupSet(IAppCmnInfo appCmnInfo, IPublicGroupSetBizKey bizKey) throws BizApiException {

        super.removePublicGroupSet(appCmnInfo, bizKey);

    }

    @Override
    public void removePublicGroup(IAppCmnInfo appCmnInfo, ProvideListenerRemoveKeyModel<IPublicGroupBizKey> removeKeyModel)
            throws BizApiException {

        super.removePublicGroup(appCmnInfo, removeKeyModel);

    }

    @Override
    public void removePublicGroupRole(IAppCmnInfo appCmnInfo,
            ProvideListenerRemoveKeyModel<IPublicGroupRoleBizKey> removeKeyModel) throws BizApiException {

        super.removePublicGroupRole(appCmnInfo, removeKeyModel);

    }

    @Override
    public void postDeleteRole(String groupId, String roleId) throws AccessSecurityListenerExcpetion {

        super.postDeleteRole(groupId, roleId);

    }

    @Override
    public void updateUser(IAppCmnInfo appCmnInfo, User user) throws BizApiException {

        super.updateUser(appCmnInfo, user);

    }

    @Override
    public void updateUserTerm(IAppCmnInfo appCmnInfo, IUserBizKey bizKey, List<ITerm> termList) throws BizApiException {

        super.updateUserTerm(appCmnInfo, bizKey, termList);

    }

    @Override
    public void updateDepartment(IAppCmnInfo appCmnInfo, Department department) throws BizApiException {

        super.updateDepartment(appCmnInfo, department);

    }

    @Override
    public void updateDepartmentTerm(IAppCmnInfo appCmnInfo, IDepartmentBizKey bizKey, List<ITerm> termList)
            throws BizApiException {

        super.updateDepartmentTerm(appCmnInfo, bizKey, termList);

    }

    @Override
    public void updateCompanyPost(IAppCmnInfo appCmnInfo, CompanyPost companyPost) throws BizApiException {

        super.updateCompanyPost(appCmnInfo, companyPost);

    }

    @Override
    public void updateCompanyPostTerm(IAppCmnInfo appCmnInfo, ICompanyPostBizKey bizKey, List<ITerm> termList)
            throws BizApiException {

        super.updateCompanyPostTerm(appCmnInfo, bizKey, termList);

    }

    @Override
    public void updatePublicGroup(IAppCmnInfo appCmnInfo, PublicGroup publicGroup) throws BizApiException {

        super.updatePublicGroup(appCmnInfo, publicGroup);

    }

    @Override
    public void updatePublicGroupTerm(IAppCmnInfo appCmnInfo, IPublicGroupBizKey bizKey, List<ITerm> termList)
            throws BizApiException {

        super.updatePublicGroupTerm(appCmnInfo, bizKey, termList);

    }

    @Override
    public void updatePublicGroupRole(IAppCmnInfo appCmnInfo, PublicGroupRole publicGroupRole) throws BizApiException {

        super.updatePublicGroupRole(appCmnInfo, publicGroupRole);

    }


    @Override
    public void updatePublicGroupRoleTerm(IAppCmnInfo appCmnInfo, IPublicGroupRoleBizKey bizKey, List<ITerm> termList)
            throws BizApiException {

        super.updatePublicGroupRoleTerm(appCmnInfo, bizKey, termList);

    }

    /**
     * Fetches confirm-node route plugin rows for updateKey and the given combination types, then
     * deletes each row that SyncLogicUtil.isTargetCode accepts for updateKeyType and the row's own
     * target type and code; loginGroupId is not read here, and both DAOs come from the caller.
     */
    @Override
    protected void deletePluginData(
            SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao,  String loginGroupId,
            UpdateKeyType updateKeyType, String updateKey, TargetCombinationType... targetCombinationTypes)
            throws WorkflowException {

        SyncRoutePluginDataModel[] dataModels = selectDao.getRoutePluginList(NodeType.nodeTyp_Confirm.toString(),
                updateKey, targetCombinationTypes);
        // A null or empty result ends the call with nothing deleted and nothing logged.
        if (dataModels == null || dataModels.length == 0) return;

        for (SyncRoutePluginDataModel dataModel : dataModels) {

            // The query result is checked again in code, so a row whose target type or code isn't
            // accepted stays in place even though the query returned it.
            if (SyncLogicUtil.isTargetCode(updateKeyType, updateKey, dataModel.getTargetType(),
                    dataModel.getTargetCode())) {

                // Delete comes before the log line, so a WorkflowException from delete leaves that
                // row unlogged and ends the loop, while rows deleted earlier in the loop are not
                // undone by this method.
                updateDao.delete(dataModel);
                printDeleteLog(dataModel);

            }

        }

    }

    /**
     * This is the term-change variant of deletePluginData, and it follows the same flow. The
     * difference is that the query also takes the caller's default locale as a string, and each
     * row's start and limit dates are tested against termList before its target is checked.
     */
    @Override
    protected void deletePluginData4Term(
            SelectDao4SyncWorkflowData selectDao, UpdateDAO updateDao,  IAppCmnInfo appCmnInfo,
            List<ITerm> termList, UpdateKeyType updateKeyType, String updateKey,
            TargetCombinationType... targetCombinationTypes) throws WorkflowException {

        SyncRoutePluginDataModel[] dataModels = selectDao.getRoutePluginList4Term(appCmnInfo.getDefaultLocale().toString(),
                NodeType.nodeTyp_Confirm.toString(), updateKey, targetCombinationTypes);
        if (dataModels == null || dataModels.length == 0) return;

        for (SyncRoutePluginDataModel dataModel : dataModels) {

            // A row whose start and limit dates SyncLogicUtil.isValidDate accepts for the new term
            // list is kept and skipped, so only rows it rejects reach the target-code test and may
            // be deleted.
            if (SyncLogicUtil.isValidDate(termList, dataModel.getStartDate(), dataModel.getLimitDate())) continue;

            if (SyncLogicUtil.isTargetCode(updateKeyType, updateKey, dataModel.getTargetType(),
                    dataModel.getTargetCode())) {

                updateDao.delete(dataModel);
                printDeleteLog(dataModel);

            }

        }

    }


    /**
     * Writes one info log for a deleted route plugin row, listing its ids, node data, plugin
     * parameter and target as labelled pairs.
     */
    private void printDeleteLog(SyncRoutePluginDataModel dataModel) {

        // A new builder replaces the inherited messages field, so pairs from a row logged earlier
        // don't carry into this one.
        messages = new StringBuilder();
        addMessage("ROUTE_PLUGIN_ID", dataModel.getRoutePluginId());
        addMessage("ROUTE_ID", dataModel.getRouteId());
        addMessage("ROUTE_VERSION_ID", dataModel.getRouteVersionId());
        addMessage("NODE_ID", dataModel.getNodeId());
        addMessage("NODE_TYPE", dataModel.getNodeType());
        addMessage("EXTENSION_POINT_ID", dataModel.getExtensionPointId());
        addMessage("PLUGIN_ID", dataModel.getPluginId());
        addMessage("PARAMETER", dataModel.getParameter());
        addMessage("TARGET_TYPE", dataModel.getTargetType());
        addMessage("TARGET_CODE", dataModel.getTargetCode());
        // The collected pairs are formatted into message IMW.OMC.INF.9002 and logged at info
        // level.
        logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9002", messages.toString()));

    }

}
