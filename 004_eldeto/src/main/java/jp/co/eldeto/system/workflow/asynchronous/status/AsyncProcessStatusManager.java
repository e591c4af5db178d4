/*
 * Reads and writes rows of the asynchronous process status table for AsyncProcessStatusDataModel
 * beans. Each write method rejects a null or empty argument list, opens a new UpdateDAOImpl scoped
 * to the inherited loginGroupId, and turns a bad row count or a DAO exception into a
 * WorkflowApplicationException with its own message code, passed to WorkflowExceptionDispatcher.
 * The two query methods store the given condition in a field and hand it to the base class's
 * executeSearch or executeCount. Those base-class calls get their table from getSearchMainTable.
 * When a dispatch call returns normally, the query methods fall back to null or 0.
 */
package jp.co.eldeto.system.workflow.asynchronous.status;

import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.model.column.AsyncProcessStatusType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.asynchronous.status.model.AsyncProcessStatusDataModel;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 非同期処理状態データ 管理インタフェース。
 */
public class AsyncProcessStatusManager extends AbstractListDaoBase {
	/** 検索条件クラスプロパティ */
	private ListSearchConditionNoMatterProperty<AsyncProcessStatusType> cond = null;

	/**
	 * <b>非同期処理状態データモデル</b>をテーブルに登録します。
	 *
	 * @param models 登録する非同期処理状態データモデル
	 * @throws WorkflowException
	 */
	public void createAsyncProcessStatusData(AsyncProcessStatusDataModel... models) throws WorkflowException {
		// 引数がnullの場合は例外を通知
		if (models == null || models.length == 0) {
			// The varargs array is null when a caller passes an explicit null, and has length zero
			// when no models are given. Both cases get the general code rather than an
			// async-specific one.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			// Stops here if the dispatch call returns normally, so no DAO is ever opened with
			// nothing to write.
			return;
		}

		// A new DAO is built on each call, scoped to the login group the base class holds.
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		try {
			// モデルをデータベースに登録
			if (dao.insert(models) != models.length) {
				// Every model must yield one inserted row. For example, 3 models with 2 rows
				// inserted reports 2200.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.ASYNC.SRV.ERR.2200"));
			}
		} catch (WorkflowDAOException e) {
			// The DAO exception is kept as the cause of the reported error.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.ASYNC.SRV.ERR.2200", e));
		}
	}

	/**
	 * <b>非同期処理状態データモデル</b>を保存します。
	 *
	 * @param models 更新の非同期処理状態データモデル
	 * @throws WorkflowException
	 */
	public void updateAsyncProcessStatusData(AsyncProcessStatusDataModel... models) throws WorkflowException {
		// 引数がnullの場合は例外を通知
		if (models == null || models.length == 0) {
			// Same argument rule as for inserts.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		// Unlike the insert check, update only needs at least one row changed. For example, 3
		// models with 1 row updated raises no error; only 0 rows reports 2201.
		try {
			// 更新を実行
			if (dao.update(models) < 1) {
				// 更新失敗
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.ASYNC.SRV.ERR.2201"));
			}
		} catch (WorkflowDAOException e) {
			// 更新失敗
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.ASYNC.SRV.ERR.2201", e));
		}
	}

	/**
	 * <b>非同期処理状態データモデル</b>をテーブルから削除します。
	 *
	 * @param models 削除する非同期処理状態データモデル
	 * @throws WorkflowException
	 */
	public void deleteAsyncProcessStatusData(AsyncProcessStatusDataModel... models) throws WorkflowException {
		// 引数がnullの場合は例外を通知
		if (models == null || models.length == 0) {
			// Same argument rule as for inserts.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
			return;
		}

		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
		// The delete result is not checked, so only a thrown DAO exception reports 2202.
		try {
			// 非同期処理状態データモデルの削除実行
			dao.delete(models, true);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.ASYNC.SRV.ERR.2202", e));
		}
	}

	/**
	 * 検索条件に一致する<b>非同期処理状態データモデル</b>を取得します。
	 * ※組織IDの自動付与は行いません。各条件項目に直接指定を行ってください。
	 *
	 * @param cond 検索条件
	 * @return 非同期処理状態データ
	 * @throws WorkflowException
	 */
	public AsyncProcessStatusDataModel[] getAsyncProcessStatusDataList(ListSearchConditionNoMatterProperty<AsyncProcessStatusType> cond) throws WorkflowException {
		// Each call overwrites the field, so it holds the condition of the latest search or count
		// on this instance.
		this.cond = cond;

        try {
			return super.executeSearch(AsyncProcessStatusDataModel.class, this.cond);
		} catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.ASYNC.SRV.ERR.2203", e));
            // Callers get null here, not an array, when the dispatch call returns normally.
            return null;
		}
	}

	/**
	 * 検索条件に一致する<b>非同期処理状態データモデル</b>の件数を取得します。
	 * ※組織IDの自動付与は行いません。各条件項目に直接指定を行ってください。
	 *
	 * @param cond 検索条件
	 * @return データ件数
	 * @throws WorkflowException
	 */
	public int getAsyncProcessStatusDataListCount(ListSearchConditionNoMatterProperty<AsyncProcessStatusType> cond) throws WorkflowException {
		this.cond = cond;

		try {
			// Uses the same condition handling as the search, so the count matches the length that
			// search would return.
			return super.executeCount(AsyncProcessStatusDataModel.class, this.cond);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.ASYNC.SRV.ERR.2203", e));
			// A failure that is dispatched without throwing reads as zero matches.
			return 0;
		}
	}

	@Override
	protected SubSearchSql getPropertyTable() throws WorkflowDAOException {
		// No property sub-query is supplied for this table.
		return null;
	}

	@Override
	protected SubSearchSql getSearchMainTable() throws WorkflowDAOException {
        SubSearchSql subSql = new SubSearchSql();
        // This must be the same table name declared on AsyncProcessStatusDataModel, so a rename
        // has to change both.
        subSql.setSql("imw_t_async_proc_status");
        return subSql;
    }
}
