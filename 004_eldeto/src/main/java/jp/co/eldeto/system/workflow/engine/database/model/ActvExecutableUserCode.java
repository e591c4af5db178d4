/*
 * Maps the AUTH_USER_CODE column of imw_t_actv_executable_user, and the class and field are marked
 * for RESULT use only.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 執行可能タスク関連APIより取得される
 * ユーザコード情報をモデル化するクラス
 * 
 * 
 */
@WorkflowDAOClass(tableName="imw_t_actv_executable_user",mapping={MappingType.RESULT})
public class ActvExecutableUserCode{
	@WorkflowDAOPrimaryField(columnName="AUTH_USER_CODE",mapping={MappingType.RESULT})
	private String authUserCode;
	
	// With no setter or constructor, nothing in this class assigns the field, so it reads null
	// unless set by reflection.
	public String getAuthUserCode(){
		return this.authUserCode;
	}
}
