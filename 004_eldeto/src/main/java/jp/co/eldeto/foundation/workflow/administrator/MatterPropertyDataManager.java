/*
 * Wraps administrative create, update, delete, search and count operations on matter property
 * data. Each call builds a fresh DAO bound to the loginGroupId held by AbstractBase: UpdateDAOImpl
 * for writes and SelectDao4MatterPropertyData for reads. No other state is shared between calls,
 * so the methods can be called in any order. Every method first checks its arguments and reports
 * IMW.SRV.ERR.2200 on null or empty input. It turns a WorkflowDAOException into an ERROR-level
 * WorkflowApplicationException with a code for that operation, keeping the cause. If dispatching
 * returns normally, reads fall back to null or 0.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4MatterPropertyData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * 案件プロパティデータの管理クラス。<br>
 * 
 */
public class MatterPropertyDataManager extends AbstractBase {
	
	/**
	 * インスタンスを生成する。<br>
	 * 
	 */
	public MatterPropertyDataManager() {
		// Delegates to the one-argument constructor with a null group id, so the group handed on
		// to AbstractBase is null.
		this(null);
	}
	
	/**
	 * インスタンスを生成する。<br>
	 * 
	 * @param loginGroupId ログイングループ
	 */
	public MatterPropertyDataManager(String loginGroupId) {
		// The loginGroupId field read by every method below comes from this base class; the second
		// base argument is always null here.
		super(loginGroupId, null);
	}
	
	/**
	 * 案件プロパティデータを登録する。<br>
	 * 
	 * @param matterPropertyData 案件プロパティデータモデル
	 * @throws WorkflowException WF例外
	 */
	public void createMatterPropertyData(MatterPropertyDataModel... matterPropertyData) throws WorkflowException{

		// Both an explicit null array and a call with no arguments are rejected before any DAO is
		// created, so empty input never reaches the database.
		if(matterPropertyData == null || matterPropertyData.length == 0){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			// Reached only if dispatchException returns normally; the method then ends without
			// inserting anything.
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Insertion must account for every model: inserting three models with a returned count
			// of two reports IMW.SRV.ERR.2201, while a count of three passes silently.
			if(dao.insert(matterPropertyData) != matterPropertyData.length){

				WorkflowExceptionDispatcher
					.dispatchException(new WorkflowApplicationException(
						LevelType.ERROR, "IMW.SRV.ERR.2201"));
			}

		}catch(WorkflowDAOException e){

			// A DAO failure reuses the code used for a short count but keeps the original
			// exception as the cause.
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2201", e));
		}
	}
	
	/**
	 * 案件プロパティデータを更新する。<br>
	 * 
	 * @param matterPropertyData 案件プロパティデータモデル
	 * @throws WorkflowException WF例外
	 */
	public void updateMatterPropertyData(MatterPropertyDataModel... matterPropertyData) throws WorkflowException{

		if(matterPropertyData == null || matterPropertyData.length == 0){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Unlike insert, update only needs a total above zero: three models with one affected
			// row pass, and only a total of 0 reports IMW.SRV.ERR.2202.
			if(dao.update(matterPropertyData) < 1){

				WorkflowExceptionDispatcher
					.dispatchException(new WorkflowApplicationException(
						LevelType.ERROR, "IMW.SRV.ERR.2202"));
			}

		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2202", e));
		}
	}
	
	/**
	 * 案件プロパティデータを削除する。<br>
	 * 
	 * @param matterPropertyData 案件プロパティデータモデル
	 * @throws WorkflowException WF例外
	 */
	public void deleteMatterPropertyData(MatterPropertyDataModel... matterPropertyData) throws WorkflowException{

		if(matterPropertyData == null || matterPropertyData.length == 0){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return;
		}
		
		UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

		try{
			// Any result of delete is ignored; only a WorkflowDAOException leads to a report, with
			// code IMW.SRV.ERR.2203.
			dao.delete(matterPropertyData, true);

		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2203", e));
		}
	}
	
	/**
	 * 検索条件にヒットする案件プロパティデータを取得する。<br>
	 * 
	 * @param searchConditionInfo 検索条件
	 * @return 案件プロパティデータモデル
	 * @throws WorkflowException WF例外
	 */
	public MatterPropertyDataModel[] getMatterPropertyDataList(MatterPropertyDataSearchConditionInfo searchConditionInfo) throws WorkflowException{

		// Only null is rejected; the contents of the condition object are passed to the DAO as
		// they are.
		if(searchConditionInfo == null){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return null;
		}
		
		SelectDao4MatterPropertyData selectDao = new SelectDao4MatterPropertyData(loginGroupId);
		// Stays null when the DAO throws and dispatching returns, so callers should be ready for a
		// null result.
		MatterPropertyDataModel[] list = null;
		
		try{
			list = selectDao.getMatterPropertyDataList(searchConditionInfo);
			
		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2204", e));
		}
		
		return list;
	}
	
	/**
	 * 検索条件にヒットする案件プロパティデータの件数を取得する。<br>
	 * 
	 * @param searchConditionInfo 検索条件
	 * @return 該当件数
	 * @throws WorkflowException WF例外
	 */
	public int getMatterPropertyDataListCount(MatterPropertyDataSearchConditionInfo searchConditionInfo) throws WorkflowException{

		if(searchConditionInfo == null){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return 0;
		}
		
		SelectDao4MatterPropertyData selectDao = new SelectDao4MatterPropertyData(loginGroupId);
		// Remains 0 after a DAO failure, which a caller cannot tell from a real count of zero
		// unless dispatching throws.
		int count = 0;
		
		try{
			// Counts the rows matching the same condition object accepted by
			// getMatterPropertyDataList, so the two can be paired for paging or totals.
			count = selectDao.getMatterPropertyDataListCount(searchConditionInfo);
			
		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2204", e));
		}
		
		return count;
	}
	
	/**
	 * 案件プロパティデータを取得する。<br>
	 * 
	 * @param matterPropertyKey 案件プロパティキー
	 * @return　案件プロパティデータモデル
	 * @throws WorkflowException WF例外
	 */
	public MatterPropertyDataModel[] getMatterPropertyData(String matterPropertyKey) throws WorkflowException{

		// Rejects null and the empty string only; isEmpty does not treat whitespace as empty, so a
		// blank key such as " " goes to the DAO.
		if(matterPropertyKey == null || matterPropertyKey.isEmpty()){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return null;
		}
		
		SelectDao4MatterPropertyData selectDao = new SelectDao4MatterPropertyData(loginGroupId);
		MatterPropertyDataModel[] data = null;
		
		try{
			// Returns an array for a single key, unlike getMatterPropertyDataWithLocale, which
			// returns one model for a key and locale pair.
			data = selectDao.getMatterPropertyData(matterPropertyKey);
			
		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2204", e));
		}
		
		return data;
	}
	
	/**
	 * 案件プロパティデータを取得する(指定ロケール)。<br>
	 * 
	 * @param matterPropertyKey 案件プロパティキー
	 * @param defaultLocale デフォルトロケール
	 * @return　案件プロパティデータモデル
	 * @throws WorkflowException WF例外
	 */
	public MatterPropertyDataModel getMatterPropertyDataWithLocale(String matterPropertyKey, String defaultLocale) throws WorkflowException{

		// Both the key and the locale must be non-empty; if either is missing, the method reports
		// IMW.SRV.ERR.2200 and returns null.
		if(matterPropertyKey == null || matterPropertyKey.isEmpty() || defaultLocale == null || defaultLocale.isEmpty()){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return null;
		}
		
		SelectDao4MatterPropertyData selectDao = new SelectDao4MatterPropertyData(loginGroupId);
		MatterPropertyDataModel data = null;
		
		try{
			// Every read failure in this class uses IMW.SRV.ERR.2204, so the code alone does not
			// show which query failed; the wrapped cause does.
			data = selectDao.getMatterPropertyDataWithLocale(matterPropertyKey, defaultLocale);
			
		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2204", e));
		}
		
		return data;
	}
	
	/**
	 * 案件プロパティデータの件数を取得する。<br>
	 * 
	 * @param matterPropertyKey 案件プロパティキー
	 * @return　該当件数
	 * @throws WorkflowException WF例外
	 */
	public int getMatterPropertyDataCount(String matterPropertyKey) throws WorkflowException{

		if(matterPropertyKey == null || matterPropertyKey.isEmpty()){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return 0;
		}
		
		SelectDao4MatterPropertyData selectDao = new SelectDao4MatterPropertyData(loginGroupId);
		int count = 0;
		
		try{
			// Counts by key alone; with the same 0 fallback as the other count methods, a failed
			// query looks like an unused key.
			count = selectDao.getMatterPropertyDataCount(matterPropertyKey);
			
		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2204", e));
		}
		
		return count;
	}
	
	/**
	 * 案件プロパティデータの件数を取得する(指定ロケール)。<br>
	 * 
	 * @param matterPropertyKey 案件プロパティキー
	 * @param defaultLocale デフォルトロケール
	 * @return　該当件数
	 * @throws WorkflowException WF例外
	 */
	public int getMatterPropertyDataCountWithLocale(String matterPropertyKey, String defaultLocale) throws WorkflowException{

		if(matterPropertyKey == null || matterPropertyKey.isEmpty() || defaultLocale == null || defaultLocale.isEmpty()){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return 0;
		}
		
		SelectDao4MatterPropertyData selectDao = new SelectDao4MatterPropertyData(loginGroupId);
		int count = 0;
		
		try{
			// Counts by key narrowed by the locale; the same rules for empty input and failures
			// apply as for the key-only count.
			count = selectDao.getMatterPropertyDataCountWithLocale(matterPropertyKey, defaultLocale);
			
		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2204", e));
		}
		
		return count;
	}
	
	/**
	 * 案件プロパティデータ使用数を取得する。<br>
	 * 
	 * @param matterPropertyKey 案件プロパティキー
	 * @param matterPropertyType 案件プロパティ種別
	 * @return 該当件数
	 * @throws WorkflowException WF例外
	 */
	public int getMatterPropertyUseCount(String matterPropertyKey, String matterPropertyType) throws WorkflowException{

		// Both the key and the type are required, and an empty string counts as missing just like
		// null.
		if(matterPropertyKey == null   || matterPropertyKey.isEmpty() || 
		   matterPropertyType == null || matterPropertyType.isEmpty()){
			
			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2200"));
			
			return 0;
		}
		
		SelectDao4MatterPropertyData selectDao = new SelectDao4MatterPropertyData(loginGroupId);
		int count = 0;
		
		try{
			// The DAO works out the usage count from the key and type together; a failure leaves
			// the result at 0.
			count = selectDao.getMatterPropertyUseCount(matterPropertyKey, matterPropertyType);
			
		}catch(WorkflowDAOException e){

			WorkflowExceptionDispatcher
				.dispatchException(new WorkflowApplicationException(
					LevelType.ERROR, "IMW.SRV.ERR.2204", e));
		}
		
		return count;
	}
}
