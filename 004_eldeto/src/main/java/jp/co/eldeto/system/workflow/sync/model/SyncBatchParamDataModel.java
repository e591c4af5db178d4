package jp.co.eldeto.system.workflow.sync.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;

/**
 * imw_w_sync_batch のデータ構造
 *
 */
@WorkflowDAOClass(
		tableName="imw_w_sync_batch",
		mapping={MappingType.PARAMETER, MappingType.RESULT})
public class SyncBatchParamDataModel {

	/** 取得順序 */
	@WorkflowDAOField(columnName="no", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String no;

	/** 登録が行われたリスナ名称 */
	@WorkflowDAOField(columnName="listener_name", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String listenerName;

	/** 登録が行われたリスナの同期用メソッド名 */
	@WorkflowDAOField(columnName="method_name", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=true)
	private String methodName;

	/** 各リスナメソッドに渡される引数を格納 */
	@WorkflowDAOField(columnName="parameter1", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter1;

	/** 各リスナメソッドに渡される引数を格納 */
	@WorkflowDAOField(columnName="parameter2", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter2;

	/** 各リスナメソッドに渡される引数を格納 */
	@WorkflowDAOField(columnName="parameter3", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter3;

	/** 各リスナメソッドに渡される引数を格納 */
	@WorkflowDAOField(columnName="parameter4", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter4;

	/** 各リスナメソッドに渡される引数を格納 */
	@WorkflowDAOField(columnName="parameter5", mapping={MappingType.PARAMETER, MappingType.RESULT}, required=false)
	private String parameter5;

	/** 登録が行われた日時 */
	@WorkflowDAOField(columnName="create_date", mapping={MappingType.RESULT}, required=false)
	@WorkflowDAOFieldType(fieldType=FieldType.TIMESTAMP_WITH_MILLISEC)
	private String createDate;

	/**
	 * 取得順序を取得する。
	 * @return 取得順序
	 */
	public String getNo() {
		// The value is kept as a String because it is mapped to the no column as given. Callers
		// that order batch rows by it should not assume numeric comparison.
		return this.no;
	}

	/**
	 * 取得順序を設定する。
	 * @param no 取得順序
	 */
	public void setNo(String no) {
		// The no column is marked required, so a row built for a parameter mapping should set this
		// before it is written.
		this.no = no;
	}

	/**
	 * リスナ名称を取得する。
	 * @return リスナ名称
	 */
	public String getListenerName() {
		// Together with the method name, this identifies the listener call that the batch row
		// records.
		return this.listenerName;
	}

	/**
	 * リスナ名称を設定する。
	 * @param listenerName リスナ名称
	 */
	public void setListenerName(String listenerName) {
		// The listener_name column is required, so null here leaves the parameter model incomplete
		// for the DAO.
		this.listenerName = listenerName;
	}

	/**
	 * メソッド名を取得する。
	 * @return メソッド名
	 */
	public String getMethodName() {
		// The method_name column is also required, and it is read together with the listener name.
		return this.methodName;
	}

	/**
	 * メソッド名を設定する。
	 * @param methodName メソッド名
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * パラメータ 1 を取得する。
	 * @return パラメータ 1
	 */
	public String getParameter1() {
		// The five parameter columns are all optional, so any of them may come back null when the
		// listener method takes fewer arguments.
		return this.parameter1;
	}

	/**
	 * パラメータ 1 を設定する。
	 * @param parameter1 パラメータ 1
	 */
	public void setParameter1(String parameter1) {
		// The columns hold String values only, so a caller must turn other argument types into
		// text before setting them.
		this.parameter1 = parameter1;
	}

	/**
	 * パラメータ 2 を取得する。
	 * @return パラメータ 2
	 */
	public String getParameter2() {
		return this.parameter2;
	}

	/**
	 * パラメータ 2 を設定する。
	 * @param parameter2 パラメータ 2
	 */
	public void setParameter2(String parameter2) {
		this.parameter2 = parameter2;
	}

	/**
	 * パラメータ 3 を取得する。
	 * @return パラメータ 3
	 */
	public String getParameter3() {
		return this.parameter3;
	}

	/**
	 * パラメータ 3 を設定する。
	 * @param parameter3 パラメータ 3
	 */
	public void setParameter3(String parameter3) {
		this.parameter3 = parameter3;
	}

	/**
	 * パラメータ 4 を取得する。
	 * @return パラメータ 4
	 */
	public String getParameter4() {
		return this.parameter4;
	}

	/**
	 * パラメータ 4 を設定する。
	 * @param parameter4 パラメータ 4
	 */
	public void setParameter4(String parameter4) {
		this.parameter4 = parameter4;
	}

	/**
	 * パラメータ 5 を取得する。
	 * @return パラメータ 5
	 */
	public String getParameter5() {
		return this.parameter5;
	}

	/**
	 * パラメータ 5 を設定する。
	 * @param parameter5 パラメータ 5
	 */
	public void setParameter5(String parameter5) {
		this.parameter5 = parameter5;
	}

	/**
	 * 登録日時を取得する。
	 * @return 登録日時
	 */
	public String getCreateDate() {
		// There is no setter because create_date is mapped for RESULT only, so the DAO fills it on
		// read and never writes it. The field type TIMESTAMP_WITH_MILLISEC means the returned text
		// keeps millisecond precision.
		return this.createDate;
	}

}
