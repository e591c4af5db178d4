package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.text.ParseException;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowHandleUserDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * Flow detail, handle-user and default-organization data are all written through UpdateDAOImpl and
 * read through SelectDao4FlowData, each built with this.loginGroupId, so every call stays inside
 * the caller's login group.
 */
public class FlowDataManager extends AbstractBase
{
    // =========================================================================
    // Private Enums / Classes
    // =========================================================================

    /**
     * Enum for models value in flowVersionId adjust functions.
     */
    private enum FLOW_VERSION_ADJUST_MODE
    {
        /** Create mode. */
        Create,
        /** Update mode. */
        Update,
        /** Delete mode. */
        Delete,
    }

    // =========================================================================
    // Public Function : Flow Detail Data
    // =========================================================================
    /**
     * Flow詳細データと紐づく子データの更新.
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowDetailDataFamily(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            // dispatchException may or may not throw; the return after it keeps this method from
            // going on with a null or empty array if it comes back normally.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // Every model is checked before any write, so one bad entry stops the whole batch and
        // nothing is half updated.
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // detail で updateFlowDetailData の処理を呼び出す.
        updateFlowDetailData(models);
        
        // Flow に紐づく子供のデータを削除.
        for(FlowDetailDataModel model : models)
        {
            // structure の version を null にして、 delete 処理を行う.
            model.setContentsVersionId(null);
            model.setRouteVersionId(null);
            
            // Child rows are deleted with both flags false here, while deleteFlowDetailDataFamily
            // passes true, true; the update path keeps whatever those flags protect, so keep the
            // two calls different.
            deleteFlowDetailDataChild(model, false, false);
        }
        
        // フロディテール紐づく子供データにパラメータのデータをセット.
        for(FlowDetailDataModel model : models)
        {
            // Children are recreated only after every model's old children are gone, so one
            // model's insert cannot be removed by a later model's delete pass; merging the two
            // loops would break that.
            createFlowDetailDataChild(model);
        }
    }
    
    /**
     * Flow詳細データと紐づく子データの削除.<br>
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowDetailDataFamily(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            // An empty call is reported as an argument error (2200) rather than being treated as a
            // no-op.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // detail で削除処理を呼び出す.
        deleteFlowDetailData(models);
        
        // Flow に紐づく子供のデータを削除.
        for(FlowDetailDataModel model : models)
        {
            // structure の version を null にして、 delete 処理を行う.
            model.setContentsVersionId(null);
            model.setRouteVersionId(null);
            
            // Unlike the update path, the key fields are not checked here; a null flow id reaches
            // the delete as it is.
            deleteFlowDetailDataChild(model, true, true);
        }
    }
    
    /**
     * フローバージョンアップ処理を含むFlow詳細データの登録.
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void createFlowDetailDataWithAdjust(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // Create needs the key, locale, date range and version status; a null or empty value in
        // any of them stops the batch with error 2200.
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String startDate = model.getStartDate();
            if(startDate == null || startDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String limitDate = model.getLimitDate();
            if(limitDate == null || limitDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String versionStatus = model.getVersionStatus();
            if(versionStatus == null || versionStatus.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // 日付の大小チェック.
        for(FlowDetailDataModel model : models)
        {
            String startDate = model.getStartDate();
            String limitDate = model.getLimitDate();
            
            // Both dates are already known to be non-empty from the loop above, so this null test
            // never fails on this path.
            if (startDate != null && limitDate != null)
            {
                // A start date later than the limit date is rejected before anything is written;
                // equal dates pass because only a result above zero fails.
                if(this.compareToDate(startDate, limitDate) > 0)
                {
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                    
                    return;
                }
            }
        }
        
        // Fresh managers are made for each call and handed to the child adjustment step; nothing
        // keeps them between calls.
        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();
        
        try
        {
            // フローに合わせて子データを調整.
            this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, models);
            
            // INSERT処理.
            this.createFlowDetailDataFamily(models);
            
            // フロー詳細データのバージョン調整.
            this.adjustFlowDetailData(models, FLOW_VERSION_ADJUST_MODE.Create);
        }
        catch(ParseException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
        catch(IOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
        catch(DateTimeFormatterException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
    }
    
    /**
     * フローバージョンアップ処理を含むFlow詳細データの更新.
     * 
     * @param models フロー詳細データモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowDetailDataWithAdjust(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String localeId = model.getLocaleId();
            if(localeId == null || localeId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String startDate = model.getStartDate();
            if(startDate == null || startDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String limitDate = model.getLimitDate();
            if(limitDate == null || limitDate.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String versionStatus = model.getVersionStatus();
            if(versionStatus == null || versionStatus.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // 日付の大小チェック.
        for(FlowDetailDataModel model : models)
        {
            String startDate = model.getStartDate();
            String limitDate = model.getLimitDate();
            
            if (startDate != null && limitDate != null)
            {
                if(this.compareToDate(startDate, limitDate) > 0)
                {
                    WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                    
                    return;
                }
            }
        }
        
        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();
        
        try
        {
            // フローに合わせて子データを調整.
            this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, models);
            
            // 関連したデータの削除し、モデルデータを元にデータを作成.
            this.updateFlowDetailDataFamily(models);
            
            // フロー詳細データのバージョン調整.
            this.adjustFlowDetailData(models, FLOW_VERSION_ADJUST_MODE.Update);
        }
        catch(ParseException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
        catch(IOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
        catch(DateTimeFormatterException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
    }
    
    /**
     * フローバージョンアップ処理を含むFlow詳細データの削除.
     * 
     * @param models Flow詳細データモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowDetailDataWithAdjust(FlowDetailDataModel... models) throws WorkflowException
    {
        // 引数のチェック.
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        // Delete needs only the flow id and version id; locale and dates are not checked.
        for(FlowDetailDataModel model : models)
        {
            String flowId = model.getFlowId();
            if(flowId == null || flowId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
            
            String flowVersionId = model.getFlowVersionId();
            if(flowVersionId == null || flowVersionId.isEmpty())
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                
                return;
            }
        }
        
        // 対象となる検索がない場合は、例外のスロー.
        for(FlowDetailDataModel model : models)
        {
            String flowId        = model.getFlowId();
            String flowVersionId = model.getFlowVersionId();
            
            // The flow and the detail row must both exist; unlike the other checks, this one
            // throws straight away instead of dispatching.
            int countFlow = this.getFlowDataCount(flowId);

            if (countFlow == 0)
            {
                // Rows for models earlier in the array are not touched yet, because every
                // existence check runs before any delete.
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243");
            }
            
            int countDetail = this.getFlowDetailDataCount(flowId, flowVersionId);
            
            if (countDetail == 0)
            {
                throw new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243");
            }
        }
        
        try
        {
            // データの削除.
            this.deleteFlowDetailDataFamily(models);
            
            // フロー詳細データのバージョン調整.
            this.adjustFlowDetailData(models, FLOW_VERSION_ADJUST_MODE.Delete);
        }
        catch(ParseException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
        catch(IOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
        catch(DateTimeFormatterException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
    }
    
    // =========================================================================
    // Public Function : Flow Handle User Data System
    // =========================================================================
    
    /**
     * Flowハンドルユーザデータの取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public FlowHandleUserDataModel[] getFlowHandleUserData(String flowId, String flowVersionId)
        throws WorkflowException
    {
        // A missing key returns null rather than an empty array, if dispatchException returns.
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return null;
        }
        
        // The DAO is made per call for the login group; no connection state is kept in this
        // object.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowHandleUserData(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // Reached only when a DAO error is dispatched and does not throw; callers must handle
        // null.
        return null;
    }
    
    /**
     * Flowハンドルユーザデータの件数取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowハンドルユーザデータモデルの件数
     * @throws WorkflowException
     */
    public int getFlowHandleUserDataCount(String flowId, String flowVersionId)
        throws WorkflowException
    {
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return 0;
        }
        
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowHandleUserDataCount(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // A DAO failure also returns 0 here, so a caller cannot tell it apart from "no rows" by
        // the count alone.
        return 0;
    }    
    
    /**
     * Flowハンドルユーザデータの登録.
     * 
     * @param models Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public void createFlowHandleUserData(FlowHandleUserDataModel... models)
        throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 登録処理.
            if(updateDao.insert(models) != models.length)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
    }
    
    /**
     * Flowハンドルユーザデータの更新.
     * 
     * @param models Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowHandleUserData(FlowHandleUserDataModel... models)
        throws WorkflowException
    {        
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 更新処理.
            if(updateDao.update(models) < 1)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
    }
    
    /**
     * Flowハンドルユーザデータの削除.
     * 
     * @param models Flowハンドルユーザデータモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowHandleUserData(FlowHandleUserDataModel... models)
       throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 削除処理.
            updateDao.delete(models, true);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
    }
    
    // =========================================================================
    // Public Function : Flow Default Organization Data System
    // =========================================================================
    
    /**
     * Flowデフォルト組織データの取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public FlowDefaultOrgzDataModel[] getFlowDefaultOrgzData(String flowId, String flowVersionId)
        throws WorkflowException
    {
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return null;
        }
        
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowDefaultOrgzData(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // As with handle-user data, null is the result of both a bad key and a dispatched DAO
        // error.
        return null;
    }
    
    /**
     * Flowデフォルト組織データの件数取得.
     * 
     * @param flowId
     * @param flowVersionId
     * @return Flowデフォルト組織データモデルの件数
     * @throws WorkflowException
     */
    public int getFlowDefaultOrgzDataCount(String flowId, String flowVersionId)
        throws WorkflowException
    {
        if(flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty())
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return 0;
        }
        
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        
        try
        {
            return selectDao.getFlowDefaultOrgzDataCount(flowId, flowVersionId);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244", e));
        }
        
        // Zero here also means a bad key or a dispatched DAO failure, not only "no organization
        // rows".
        return 0;
    }
    
    /**
     * Flowデフォルト組織データの登録.
     * 
     * @param models Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public void createFlowDefaultOrgzData(FlowDefaultOrgzDataModel... models)
        throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 登録処理.
            if(updateDao.insert(models) != models.length)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241", e));
        }
    }
    
    /**
     * Flowデフォルト組織データの更新.
     * 
     * @param models Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public void updateFlowDefaultOrgzData(FlowDefaultOrgzDataModel... models)
        throws WorkflowException
    {        
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 更新処理.
            if(updateDao.update(models) < 1)
            {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
                
                return;
            }
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242", e));
        }
    }
    
    /**
     * Flowデフォルト組織データの削除.
     * 
     * @param models Flowデフォルト組織データモデルの配列
     * @throws WorkflowException
     */
    public void deleteFlowDefaultOrgzData(FlowDefaultOrgzDataModel... models)
       throws WorkflowException
    {
        if(models == null || models.length == 0)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            
            return;
        }
        
        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        
        try
        {
            // 削除処理.
            updateDao.delete(models, true);
        }
        catch(WorkflowDAOException e)
        {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2243", e));
        }
    }
}
