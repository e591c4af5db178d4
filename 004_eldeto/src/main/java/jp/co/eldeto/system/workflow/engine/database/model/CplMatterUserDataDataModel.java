/*
 * Holds one key/value entry of imw_t_cpl_matter_user_data as a bean for the workflow DAO
 * annotations. The key is userDataId with key, so one userDataId groups many entries, each named
 * by its key. The single value column is required and held as a String. The accessors pass values
 * through unchanged.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 申請固有のユーザーデータ情報
 *
 */
@WorkflowDAOClass(
    tableName="imw_t_cpl_matter_user_data"
    , mapping={MappingType.PARAMETER, MappingType.RESULT}
)
public class CplMatterUserDataDataModel {

    @WorkflowDAOPrimaryField(
        columnName = "user_data_id"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String userDataId;

    // Maps to a column literally named key. Paired with userDataId, it keeps entries under the
    // same id distinct.
    @WorkflowDAOPrimaryField(
        columnName = "key"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String key;

    // Marked required = true. The value is always stored as a String, so callers convert any other
    // type themselves.
    @WorkflowDAOField(
        columnName = "value"
        , mapping = {MappingType.PARAMETER, MappingType.RESULT}
        , required = true
    )
    private String value;

    public CplMatterUserDataDataModel() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getUserDataId() {
        return userDataId;
    }


    public void setUserDataId(String userDataId) {
        this.userDataId = userDataId;
    }


    public String getValue() {
        return value;
    }


    public void setValue(String value) {
        this.value = value;
    }


}
