package jp.co.eldeto.system.workflow.engine.thread;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * スレッド実行状態テーブルInfo
 */
@WorkflowDAOClass(tableName="imw_t_thread",
		mapping={MappingType.PARAMETER,MappingType.RESULT})
public class WorkflowThreadInfo {

	/**システムン案件ID*/
	@WorkflowDAOPrimaryField(columnName="SYSTEM_MATTER_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String systemMatterId;

	/**ノードID*/
	@WorkflowDAOPrimaryField(columnName="NODE_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String nodeId;

	/**スレッドタスクID*/
	@WorkflowDAOPrimaryField(columnName="THREAD_TASK_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT})
	private String threadTaskId;

	/**ロックフラグ*/
	@WorkflowDAOField(columnName="LOCK_FLAG",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	private String lockFlag;

	/**スレッドID*/
	@WorkflowDAOField(columnName="THREAD_ID",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	private String threadId;

	/**備考*/
	@WorkflowDAOField(columnName="NOTE",
			mapping={MappingType.PARAMETER,MappingType.RESULT},
			required=false)
	private String note;




	/**
	 * システムン案件ID<br>
	 * @return systemMatterId システムン案件ID<br>
	 */
	public String getSystemMatterId() {
		// systemMatterId, nodeId and threadTaskId together form the primary key of imw_t_thread,
		// so all three must be set before an insert.
		return systemMatterId;
	}

	/**
	 * システムン案件ID<br>
	 * @param systemMatterId systemMatterId システムン案件ID<br>
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * ノードID<br>
	 * @return nodeId ノードID<br>
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * ノードID<br>
	 * @param nodeId nodeId ノードID<br>
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}


	/**
	 * ロックフラグ<br>
	 * @return lockFlag ロックフラグ<br>
	 */
	public String getLockFlag() {
		// The runner copies this from the task's getLockFlag(); both shown tasks return "1"
		// (LOCK_ON).
		return lockFlag;
	}

	/**
	 * ロックフラグ<br>
	 * @param lockFlag lockFlag ロックフラグ<br>
	 */
	public void setLockFlag(String lockFlag) {
		this.lockFlag = lockFlag;
	}

	/**
	 * スレッドID<br>
	 * @return threadId スレッドID<br>
	 */
	public String getThreadId() {
		// The runner stores the numeric id of the running Java thread as text, and deletes by
		// systemMatterId plus this value.
		return threadId;
	}

	/**
	 * スレッドID<br>
	 * @param threadId threadId スレッドID<br>
	 */
	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	/**
	 * スレッドタスクID<br>
	 * @return threadTaskId スレッドタスクID<br>
	 */
	public String getThreadTaskId() {
		return threadTaskId;
	}

	/**
	 * スレッドタスクID<br>
	 * @param threadTaskId threadTaskId スレッドタスクID<br>
	 */
	public void setThreadTaskId(String threadTaskId) {
		this.threadTaskId = threadTaskId;
	}


	/**
	 * 備考<br>
	 * @return note 備考<br>
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 備考<br>
	 * @param note note 備考<br>
	 */
	public void setNote(String note) {
		this.note = note;
	}
}
