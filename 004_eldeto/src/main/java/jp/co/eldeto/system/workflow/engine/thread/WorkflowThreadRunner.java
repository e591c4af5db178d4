/*
 * Runs a list of thread tasks in order on the current thread, recording them in the thread
 * execution status table before the loop and deleting those records afterwards, each step in its
 * own transaction. Callers fill the runner through addTask, addParamater or
 * addWorkflowBaseParamater and setExceptionHandler before run; the parameter map supplies the
 * locale for messages and the group id for database access. A failure in one task is passed to the
 * exception handler and does not stop the loop. Child tasks of a finished task are handed to a new
 * runner started on its own thread, and that thread is not waited for.
 */
package jp.co.eldeto.system.workflow.engine.thread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.asynchronous.AbstractTask;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.engine.thread.task.ArrivedProcessTask;
import jp.co.eldeto.system.workflow.engine.thread.task.MatterEndTask;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * スレッド起動クラス<br>
 */
public class WorkflowThreadRunner extends AbstractTask {

	/**ロガー*/
	private static Logger logger = Logger.getLogger(WorkflowThreadRunner.class);

	/**スレッドタスク*/
	private final List<AbstractThreadTask> taskList = new ArrayList<AbstractThreadTask>();

	/**パラメータ*/
	private final Map<String, Object> parameter = new HashMap<String, Object>();

	/**例外ハンドラ*/
	private WorkflowThreadExceptionHandler exceptionHandler;


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run() {
		// 例外ハンドラ初期化
		if(exceptionHandler == null) {
			// Without a handler set through setExceptionHandler, the default implementation is
			// used; the child runners created below never get one set, so they always use the
			// default.
			exceptionHandler = new WorkflowThreadExceptionHandlerImpl();
		}

		// ロケール取得
		Locale locale = null;
		// A missing or non-Locale value leaves locale null, and null is then passed to every
		// message lookup in this run.
		Object obj = parameter.get("locale");
		if(obj instanceof Locale) {
			locale = (Locale)obj;
		}

		long startT = System.currentTimeMillis();
		if(logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1028", String.valueOf(Thread.currentThread().getId())));
		}

		// スレッドタスクの実行
		int index = 1;
		// Set once any ArrivedProcessTask fails; only MatterEndTask entries after that failure in
		// the list are skipped, and any before it have already run.
		boolean arrivedProcessExcetion = false;
		// スレッド実行状態テーブルの情報
		boolean insertFlag = createThreadInfo(taskList);

		// ThreadTaskの実行
			for(AbstractThreadTask task : taskList) {
				if(logger.isDebugEnabled()) {
					// index advances only inside this debug block, so the position counter moves
					// only while debug logging is on.
					logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1030", String.valueOf(index++), task.getThreadTaskId()));
					logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1031", task.getNote()));
				}

				// Each task has its own catch, so a failing task is reported and the loop goes on
				// with the next one.
				try {
					//例外発生の場合は、MatterEndTaskを実行しない
					if(task instanceof MatterEndTask && arrivedProcessExcetion) {
						continue;
					}

					task.execute();

					// 子スレッド
					if(task.getChildTask() != null && 0 != task.getChildTask().size()) {
						// Children run on a fresh runner with its own task list and parameter map;
						// addTask stamps each child with the id of this thread, the one creating
						// it.
						WorkflowThreadRunner thread = new WorkflowThreadRunner();

						for(AbstractThreadTask child : task.getChildTask()) {
							thread.addTask(child);		
						}

						try {
							// Copies group id, locale, locales, user id and session from
							// WorkflowUtil into the child's parameters; if this fails, the warning
							// is logged and the child still starts with whatever was put before
							// the failure.
							thread.addWorkflowBaseParamater(true);
						} catch (WorkflowException e) {
							if(logger.isWarnEnabled()) {
								// 未対応（セッション情報の引き渡し失敗のため、処理は継続）
								logger.warn(WorkflowUtil.getMessage(locale, "IMW.LOG.WRN.1204"), e);
							}
						}
						// The new thread is started and not joined, so this loop and the later
						// record deletion go on without waiting for the children.
						Thread threadRun = new Thread(thread);
						threadRun.start();
					}
				} catch(Throwable e) {
					if(task instanceof ArrivedProcessTask) {
						//ArrivedProcessTaskの場合は、後続のMatterEndTaskを実行しないこととする
						arrivedProcessExcetion = true;
					}
					//例外はHandlerでキャッチ
					exceptionHandler.execute(e);
				}
			}

			//スレッド実行状態テーブルのレコード削除（トランザクション単位で削除）
			if(insertFlag) {
				// Records are deleted only when the insert at the start reported rows, so a run
				// whose insert threw or affected nothing makes no delete call.
				deleteThreadInfo(taskList);			
			}

		if(logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1029",
					String.valueOf(Thread.currentThread().getId()),
					(System.currentTimeMillis() - startT) + "ms"));
		}
	}


	/**
	 * スレッド実行状態テーブルにレコードを作成<br>
	 *
	 * @param taskList タスクリスト<br>
	 * @return boolean lock transaction insert flag<br>
	 */
	private boolean createThreadInfo(List<AbstractThreadTask> taskList) {

		boolean insertFlag = false;

		List<WorkflowThreadInfo> infoList = new ArrayList<WorkflowThreadInfo>();
		WorkflowThreadInfo model = null;
		for(AbstractThreadTask task : taskList) {
			model = new WorkflowThreadInfo();
			model.setSystemMatterId(task.getSystemMatterId());
			model.setNodeId(task.getNodeId());
			// The stored thread id is that of the thread running run, which can differ from the
			// threadId that addTask put on the task.
			model.setThreadId(String.valueOf(Thread.currentThread().getId()));
			model.setThreadTaskId(task.getThreadTaskId());
			model.setNote(task.getNote());
			model.setLockFlag(task.getLockFlag());

			infoList.add(model);
		}

		WorkflowTransactionManager transaction = null;
		try {
			transaction = new WorkflowTransactionManager(true);
			transaction.begin();

			UpdateDAO update = new UpdateDAOImpl((String)parameter.get("groupId"));
			int result = update.insert(infoList.toArray(new WorkflowThreadInfo[0]));
			if(result > 0) {
				insertFlag = true;
			}

			transaction.commit();
		} catch(Throwable e) {
			try {
				if(transaction != null) transaction.rollback();
			} catch(Throwable e2) {
				exceptionHandler.execute(e2);
			}
			exceptionHandler.execute(e);
		}

		return insertFlag;
	}

	/**
	 * スレッド実行状態テーブルのレコードを削除<br>
	 *
	 * @param taskList タスクリスト<br>
	 */
	private void deleteThreadInfo(List<AbstractThreadTask> taskList) {

		List<WorkflowThreadInfo> infoList = new ArrayList<WorkflowThreadInfo>();
		WorkflowThreadInfo model = null;

		//案件、スレッドIDをキーとして重複チェックし、情報作成
		List<String> duplicateCheck = new ArrayList<String>();
		for(AbstractThreadTask task : taskList) {
			String key = task.getSystemMatterId() + ":" + Thread.currentThread().getId();
			if(!duplicateCheck.contains(key)) {
				model = new WorkflowThreadInfo();
				model.setSystemMatterId(task.getSystemMatterId());
				model.setThreadId(String.valueOf(Thread.currentThread().getId()));

				infoList.add(model);
				duplicateCheck.add(key);
			}
		}

		WorkflowTransactionManager transaction = null;
		try {
			transaction = new WorkflowTransactionManager(true);
			transaction.begin();

			UpdateDAO update = new UpdateDAOImpl((String)parameter.get("groupId"));
			update.delete(infoList.toArray(new WorkflowThreadInfo[0]));

			transaction.commit();
		} catch(Throwable e) {
			try {
				if(transaction != null) transaction.rollback();
			} catch(Throwable e2) {
				exceptionHandler.execute(e2);
			}
			exceptionHandler.execute(e);
		}
	}

	/**
	 * スレッドタスクを追加<br>
	 * @param task タスク<br>
	 */
	public void addTask(AbstractThreadTask task) {
		task.threadId = Long.toString(Thread.currentThread().getId());

		taskList.add(task);
	}

	/**
	 * パラメータを追加<br>
	 * @param key キー<br>
	 * @param value 値<br>
	 */
	public void addParamater(String key, Object value) {
		this.parameter.put(key, value);
	}

	/**
	 * ワークフロー基本パラメータ（グループID、ユーザーID、ロケール、imBoxセッションコンテナ）を追加<br>
	 * @param sessionFlag true:セッションを引き渡す false：セッションを引き渡さない<br>
	 * @throws WorkflowException ワークフロー例外
	 */
	public void addWorkflowBaseParamater(boolean sessionFlag) throws WorkflowException {
		parameter.put("groupId", WorkflowUtil.getLoginGroupId());
		parameter.put("locale", WorkflowUtil.getLocale());
		parameter.put("locales", WorkflowUtil.getSystemLocales());
		parameter.put("userId", WorkflowUtil.getUserId());
		if(sessionFlag) parameter.put("session", WorkflowUtil.getSessionInfo());
	}

	/**
	 * パラメータを返す<br>
	 * @param key キー<br>
	 * @return パラメータ<br>
	 */
	public Object getParameter(String key) {
		return this.parameter.get(key);
	}

	/**
	 * 例外ハンドラを設定（ハンドラ指定時、デフォルトハンドラは無効）<br>
	 * @param exceptionHandler 例外ハンドラ
	 */
	public void setExceptionHandler(WorkflowThreadExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	/**
	 * {@inheritDoc}
	 */
	public void release() {
	}

}
