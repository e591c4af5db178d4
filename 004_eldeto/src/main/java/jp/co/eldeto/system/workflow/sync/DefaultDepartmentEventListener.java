/*
 * Deletes flow default-organisation records when a company or a department set is removed from
 * master data. removeCompany and removeDepartmentSet both trace START, reject a null key part with
 * an error log, and select matching FlowDefaultOrgzDataModel rows for the login group. They then
 * delete those rows in one UpdateDAO call, log each row through printDeleteLog and trace END. A
 * WorkflowException from either DAO is rethrown as a BizApiException.
 */
package jp.co.eldeto.system.workflow.sync;

import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.IAppCmnInfo;
import jp.co.eldeto.foundation.master.company.model.ICompanyBizKey;
import jp.co.eldeto.foundation.master.company.model.IDepartmentSetBizKey;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.sync.dao.SelectDao4SyncWorkflowData;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 初期設定部署情報に関する外部イベントを処理するイベントリスナクラス<br />
 *
 */
public class DefaultDepartmentEventListener extends ExternalEventWorkflowAdapter {

    /** フロー組織ID */
    private static final String COLUMN_FLOW_ORGZ_ID = "FLOW_ORGZ_ID";

    /** フローID */
    private static final String COLUMN_FLOW_ID = "FLOW_ID";

    /** フローバージョンID */
    private static final String COLUMN_FLOW_VERSION_ID = "FLOW_VERSION_ID";

    /** 会社コード */
    private static final String COLUMN_COMPANY_CODE = "COMPANY_CODE";

    /** 組織セットコード */
    private static final String COLUMN_ORGZ_SET_CODE = "ORGZ_SET_CODE";

    @Override
    public void removeCompany(IAppCmnInfo appCmnInfo, ICompanyBizKey bizKey)
            throws BizApiException {

        try {

            printTraceLog(MethodType.REMOVE_COMPANY, "START");

            String companyCode = bizKey.getCompanyCd();
            // A null company code is logged as error IMW.OMC.ERR.9010 and the call returns without
            // querying, so the END trace is not written.
            if (companyCode == null) {

                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;

            }

            String loginGroupId = appCmnInfo.getLoginGroupCd();
            // null is passed as the set code here, whereas removeDepartmentSet passes the removed
            // set's code.
            FlowDefaultOrgzDataModel dataModels[] = new SelectDao4SyncWorkflowData(loginGroupId)
                    .getFlowDefaultOrgzList(companyCode, null);
            UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
            if (dataModels != null && dataModels.length > 0) {

                // All rows go to the DAO in one delete call before any is logged, so a failure
                // there leaves none of them logged.
                updateDao.delete(dataModels);
                for (FlowDefaultOrgzDataModel dataModel : dataModels) printDeleteLog(dataModel);

            }

            printTraceLog(MethodType.REMOVE_COMPANY, "END");

        } catch (WorkflowException e) {

            // The WorkflowException is kept as the cause of a BizApiException carrying message
            // IMW.OMC.ERR.9006, and the END trace is skipped.
            throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9006"), e);

        }

    }

    @Override
    public void removeDepartmentSet(IAppCmnInfo appCmnInfo, IDepartmentSetBizKey bizKey)
            throws BizApiException {

        try {

            printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "START");

            String companyCode = bizKey.getCompanyCd();
            String departmentSetCode = bizKey.getDepartmentSetCd();
            // A null in either code rejects the event the same way as in removeCompany.
            if (companyCode == null || departmentSetCode == null) {

                logger.error(WorkflowUtil.getMessage("IMW.OMC.ERR.9010"));
                return;

            }

            String loginGroupId = appCmnInfo.getLoginGroupCd();
            FlowDefaultOrgzDataModel dataModels[] = new SelectDao4SyncWorkflowData(loginGroupId)
                    .getFlowDefaultOrgzList(companyCode, departmentSetCode);
            UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
            if (dataModels != null && dataModels.length > 0) {

                updateDao.delete(dataModels);
                for (FlowDefaultOrgzDataModel dataModel : dataModels) printDeleteLog(dataModel);

            }

            printTraceLog(MethodType.REMOVE_DEPARTMENT_SET, "END");

        } catch (WorkflowException e) {

            throw new BizApiException(WorkflowUtil.getMessage("IMW.OMC.ERR.9006"), e);

        }

    }


    /**
     * 削除ログを出力する<br />
     *
     * @param dataModel DataModel
     */
    private void printDeleteLog(FlowDefaultOrgzDataModel dataModel) {

        // Starts a fresh messages buffer so that only this row's five columns, labelled by the
        // constants above, go into message IMW.OMC.INF.9001.
        messages = new StringBuilder();
        addMessage(COLUMN_FLOW_ORGZ_ID, dataModel.getFlowOrganizationId());
        addMessage(COLUMN_FLOW_ID, dataModel.getFlowId());
        addMessage(COLUMN_FLOW_VERSION_ID, dataModel.getFlowVersionId());
        addMessage(COLUMN_COMPANY_CODE, dataModel.getCompanyCode());
        addMessage(COLUMN_ORGZ_SET_CODE, dataModel.getOrganizationSetCode());
        logger.info(WorkflowUtil.getMessage("IMW.OMC.INF.9001", messages.toString()));

    }

}
