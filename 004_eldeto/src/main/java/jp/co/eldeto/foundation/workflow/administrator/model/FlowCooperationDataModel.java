/*
 * Holds one imw_m_flow_cooperation row together with an array of detail models, and keeps the five
 * key values the same in both. Flow id, flow version id, contents version id, route version id and
 * cooperation type are all primary fields, validated as required. Each key setter stores its value
 * and then, if details is not null, copies the value into every detail element. The details array
 * itself has no annotation and setDetails does not copy values into it, so details must be set
 * before the key setters for the key values to reach them.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * フロー経路連携情報のデータモデル.<br>
 *
 */
@WorkflowDAOClass(
        tableName = "imw_m_flow_cooperation",
        mapping = {MappingType.PARAMETER,MappingType.RESULT}
)
@WorkflowValidateClass(
        className="FlowCooperationDataModel"
)
public class FlowCooperationDataModel {

    /** フローID */
    @WorkflowDAOPrimaryField(columnName="FLOW_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="flowId", requiredIf="true"
    )
    private String flowId;

    /** フローバージョンID */
    @WorkflowDAOPrimaryField(columnName="FLOW_VERSION_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="flowVersionId", requiredIf="true"
    )
    private String flowVersionId;

    /** コンテンツバージョンID */
    @WorkflowDAOPrimaryField(columnName="CONTENTS_VERSION_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="contentsVersionId", requiredIf="true"
    )
    private String contentsVersionId;

    /** フロー経路世代ID */
    @WorkflowDAOPrimaryField(columnName="ROUTE_VERSION_ID",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="routeVersionId", requiredIf="true"
    )
    private String routeVersionId;

    /** フロー経路割り当てタイプ */
    @WorkflowDAOPrimaryField(columnName="COOPERATION_TYPE",
                             mapping={MappingType.PARAMETER,MappingType.RESULT})
    @WorkflowValidateField(
            fieldType="cooperationType", requiredIf="true"
    )
    private String cooperationType;

    // This field has no annotation and is not mapped to a column. The key setters read it to copy
    // their values down into each detail.
    private FlowCooperationDetailDataModel[] details;


    /**
     * フローIDを取得します。
     * @return フローID.
     */
    public String getFlowId() {
        return flowId;
    }

    /**
     * フローIDを設定します。
     * @param flowId フローID
     */
    public void setFlowId(String flowId) {
        this.flowId = flowId;
    	// Detailモデルに対しても設定する。
    	if(this.details != null){
    		// A null details array is skipped by the check above, but a null element inside the
    		// array would throw a NullPointerException at this call.
    		for(FlowCooperationDetailDataModel detail: this.details){
    			// For example, with two details set, setFlowId("F1") leaves this model and both
    			// details with flow id F1.
    			detail.setFlowId(flowId);
    		}
    	}
    }

    /**
     * フローバージョンIDを取得します。
     * @return フローバージョンID
     */
    public String getFlowVersionId() {
        return flowVersionId;
    }

    /**
     * フローバージョンIDを設定します。
     * @param flowVersionId フローバージョンID
     */
    public void setFlowVersionId(String flowVersionId) {
        this.flowVersionId = flowVersionId;
    	// Detailモデルに対しても設定する。
    	if(this.details != null){
    		for(FlowCooperationDetailDataModel detail: this.details){
    			// The flow version id is copied into every detail in the same way as the flow id.
    			detail.setFlowVersionId(flowVersionId);
    		}
    	}
    }

    /**
     * コンテンツバージョンIDを取得します。
     * @return コンテンツバージョンID
     */
    public String getContentsVersionId() {
        return contentsVersionId;
    }

    /**
     * コンテンツバージョンIDを設定します。
     * @param contentsVersionId コンテンツバージョンID
     */
    public void setContentsVersionId(String contentsVersionId) {
        this.contentsVersionId = contentsVersionId;
    	// Detailモデルに対しても設定する。
    	if(this.details != null){
    		for(FlowCooperationDetailDataModel detail: this.details){
    			// The contents version id is copied into every detail, so each detail stays under
    			// the same contents version as its parent.
    			detail.setContentsVersionId(contentsVersionId);
    		}
    	}
    }

    /**
     * フロー経路世代IDを取得します。
     * @return フロー経路世代ID
     */
    public String getRouteVersionId() {
        return routeVersionId;
    }

    /**
     * フロー経路世代IDを設定します。
     * @param routeVersionId フロー経路世代ID
     */
    public void setRouteVersionId(String routeVersionId) {
        this.routeVersionId = routeVersionId;
    	// Detailモデルに対しても設定する。
    	if(this.details != null){
    		for(FlowCooperationDetailDataModel detail: this.details){
    			// The route version id is copied into every detail in the same way.
    			detail.setRouteVersionId(routeVersionId);
    		}
    	}
    }

    /**
     * フロー経路割り当てタイプを取得します。
     * @return フロー経路割り当てタイプ
     */
    public String getCooperationType() {
        return cooperationType;
    }

    /**
     * フロー経路割り当てタイプを設定します。
     * @param cooperationType フロー経路割り当てタイプ
     */
    public void setCooperationType(String cooperationType) {
        this.cooperationType = cooperationType;
    	// Detailモデルに対しても設定する。
    	if(this.details != null){
    		for(FlowCooperationDetailDataModel detail: this.details){
    			// The cooperation type is copied into every detail as well, so all five key parts
    			// reach each detail.
    			detail.setCooperationType(cooperationType);
    		}
    	}
    }

    /**
     * フロー経路連携詳細データモデルの取得です。
     * @return details
     */
    public FlowCooperationDetailDataModel[] getDetails() {
        // Returns the stored array itself, not a copy.
        return details;
    }

    /**
     * フロー経路連携詳細データモデルの設定です。
     * @param details the details to set
     */
    public void setDetails(FlowCooperationDetailDataModel[] details) {
        // Only stores the array. The new details keep whatever key values they already had until a
        // key setter is called again.
        this.details = details;
    }

}
