/*
 * One entry of a CRUDDescription: a schema and table name, four independent boolean flags for
 * insert, select, update and delete, and a free remark string.
 */
package jp.co.eldeto.app.producer.core.model.fc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

public interface Table extends EObject, Serializable {
	String getSchemaName();
	void setSchemaName(String value);
	
	String getTableName();
	void setTableName(String value);
	
	boolean isInsert();
	void setInsert(boolean value);
	
	boolean isSelect();
	void setSelect(boolean value);
	
	boolean isUpdate();
	void setUpdate(boolean value);
	
	boolean isDelete();
	void setDelete(boolean value);
	
	String getRemark();
	void setRemark(String value);
}
