/*
 * Holds one user-data property of a matter, mapped to table imw_t_user_data for both parameters
 * and results. userDataId and matterPropertyKey are the primary fields, so a record is one
 * key-value pair under one user data id. updateUserDataId points at the same user_data_id column
 * but only on the parameter side. That lets a caller pass a value for that column separate from
 * the key value.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * <p>案件のユーザデータ用のモデル</p>
 */
@WorkflowDAOClass(tableName="imw_t_user_data", mapping={MappingType.PARAMETER, MappingType.RESULT})
public class MatterUserDataModel {

	@WorkflowDAOPrimaryField(columnName="user_data_id",
											mapping={MappingType.PARAMETER, MappingType.RESULT})
	private String userDataId;

	// Shares the user_data_id column with userDataId, but it is not a primary field and carries
	// only PARAMETER, not RESULT. It stays null until setUpdateUserDataId is called.
	@WorkflowDAOField(columnName="user_data_id",
											mapping={MappingType.PARAMETER},
											required=false)
	private String updateUserDataId;

	/**
	 * propertyキー
	 */
	@WorkflowDAOPrimaryField(columnName="matter_property_key",
															mapping={MappingType.PARAMETER, MappingType.RESULT})

	private String matterPropertyKey;
	/**
	 * propertyバリュー
	 */
	@WorkflowDAOField(columnName="matter_property_value",
															mapping={MappingType.PARAMETER, MappingType.RESULT},
															required=false)
	private String matterPropertyValue;

	/**
	 * 更新用IDを取得します。
	 * @return 更新用ID
	 */
	public String getUpdateUserDataId() {
		return updateUserDataId;
	}
	/**
	 * 更新用IDを設定します。
	 * @param updateUserDataId 更新用ID
	 */
	public void setUpdateUserDataId(String updateUserDataId) {
		this.updateUserDataId = updateUserDataId;
	}
	/**
	 * propertyキーを取得します。
	 * @return propertyキー
	 */
	public String getMatterPropertyKey() {
		return matterPropertyKey;
	}
	/**
	 * propertyキーを設定します。
	 * @param matterPropertyKey propertyキー
	 */
	public void setMatterPropertyKey(String matterPropertyKey) {
		this.matterPropertyKey = matterPropertyKey;
	}
	/**
	 * ユーザーデータIDを取得します。
	 * @return ユーザーデータID
	 */
	public String getUserDataId() {
		return userDataId;
	}
	/**
	 * ユーザーデータIDを設定します。
	 * @param userDataId ユーザーデータID
	 */
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}
	/**
	 * propertyバリューを取得します。
	 * @return propertyバリュー
	 */
	public String getMatterPropertyValue() {
		return matterPropertyValue;
	}
	/**
	 * propertyバリューを設定します。
	 * @param matterPropertyValue propertyバリュー
	 */
	public void setMatterPropertyValue(String matterPropertyValue) {
		// Stores the value as given; null is accepted, matching required=false on the field.
		this.matterPropertyValue = matterPropertyValue;
	}
}
