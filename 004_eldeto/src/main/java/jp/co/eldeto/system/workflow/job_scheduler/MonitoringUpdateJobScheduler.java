/*
 * Aggregates workflow matters completed since the previous run of this batch into per-flow and
 * per-status processing statistics and stores them. execute takes the previous batch datetime,
 * falling back to the version-start-date parameter, and selects the completed matters between that
 * time and the current system time. It groups them by flow ID and by status and builds one
 * statistics model per group. In one transaction it inserts each model, or merges it with the
 * stored row through renewMonitoringFlow or renewMonitoringMatter, then saves the current time
 * through updateBatchInfo, so the next run starts where this one ended.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.job_scheduler.Job;
import jp.co.eldeto.foundation.job_scheduler.JobResult;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 案件処理分析バッチ
 *
 */
public class MonitoringUpdateJobScheduler implements Job {
    /** ロガー */
    private static Logger logger = Logger.getLogger(MonitoringUpdateJobScheduler.class);
    /** バッチID */
    private static String BATCHID = "imwMonitoring";

    /**
     * Every failing step ends the job with an error result instead of throwing; on success the
     * message carries the number of matters analysed and the elapsed milliseconds. The steps must
     * run in this order because thisBatchDatetime is both the end of the selection window and the
     * value saved as the next run's start.
     */
    public JobResult execute() {
        
        // Used only to report elapsed milliseconds in the result messages.
        long startTime = System.currentTimeMillis();
        
        // テナント特定
        AccountContext accountContext = Contexts.get(AccountContext.class);
        // Tenant key passed to every DAO this run creates, including the ones created inside
        // updateBatchInfo.
        String loginGroupId = accountContext.getLoginGroupId();
        Date beforeDatetime = null;
        // SELECT用DAO
        SelectDao4JobScheduler selectDao = new SelectDao4JobScheduler(loginGroupId);
        
        mainRoute: {
            try {
                // 基点日付を取得する
                // 前回のバッチ実施日時を取得する
                WorkflowParameterManager parameter = new WorkflowParameterManager();
                // The parameter is only the fallback window start for a tenant that has no batch
                // record yet; a stored record replaces it below.
                beforeDatetime = WorkflowUtil.getDateFromStr(parameter.getParameter("version-start-date"));
                JobSchedulerDataModel model = selectDao.getMonitoringBatchDatetimeInfo(BATCHID);
                if (model != null) {
                    // If a record exists but its datetime is null, the window start becomes null
                    // and is rejected below, even when the parameter held a date.
                    beforeDatetime = model.getBeforeDatetime() == null ? null : model.getBeforeDatetime();
                }
                
                // Without a window start there is no range to select from, so nothing is analysed
                // or written.
                if (beforeDatetime == null) {
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4318"));
                    return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4318"));
                }
            } catch (WorkflowException e) {
                // Covers failures both in reading the parameter and in reading the stored batch
                // record.
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4317"));
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4317"));
            }
            
            // システム基準日時
            Date thisBatchDatetime = WorkflowUtil.getCurrentTime();
            // Selects the matters whose completion falls between beforeDatetime and
            // thisBatchDatetime. Because the same thisBatchDatetime is saved at the end,
            // consecutive successful runs cover adjacent windows.
            CplMatterDataModel[] cplMatters = null;
            
            try {
                // 分析対象の案件を取得する
                cplMatters = selectDao.getMonitoringBatchMatterInfo(beforeDatetime, thisBatchDatetime);
            } catch (WorkflowDAOException e) {
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4319"));
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4319"));
            }
            
            // An empty window still advances the batch datetime, so it is not scanned again on the
            // next run; the success message then reports 0 matters.
            if (cplMatters == null || cplMatters.length == 0) {
                //バッチ日時の更新
                WorkflowTransactionManager tr = null;
                try {
                    tr = new WorkflowTransactionManager();
                    // The transaction here covers only the batch datetime write.
                    tr.begin();
                    // バッチ基準日時を更新する。
                    updateBatchInfo(loginGroupId , thisBatchDatetime);
                    tr.commit();
                } catch (EngineException e) {
                    try {
                        // A rollback failure is only logged; the job still returns the 4320 error.
                        tr.rollback();
                    } catch (EngineException e1) {
                        logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));
                    }
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4320"));
                    return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4320"));
                }
                logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4105" , "0" , String.valueOf(System.currentTimeMillis() - startTime)));
                return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4105" , "0" , String.valueOf(System.currentTimeMillis() - startTime)));
            }
            
            // Raised once per selected matter, so after the loop it equals cplMatters.length and
            // is reported in the success message.
            int monitoringTargetCount = 0;
            // key:フローID　ﾊﾞﾘｭｰ:フローIDが同一の案件リスト
            Map<String,List<CplMatterDataModel>> cplFlowMap = new HashMap<String,List<CplMatterDataModel>>();
            // key:案件処理状態　ﾊﾞﾘｭｰ:案件処理状態が同一の案件リスト
            Map<String,List<CplMatterDataModel>> cplMatterStatusMap = new HashMap<String,List<CplMatterDataModel>>();
            // Whether a key is already in these lists decides if the map already holds a group
            // list for that key or a new one has to be created.
            List<String> flowIdList = new ArrayList<String>();
            List<String> statusList = new ArrayList<String>();
            // Each matter joins exactly two groups: the list for its flow ID and the list for its
            // status. Example: matters A (flow F1, status S1), B (F1, S2) and C (F2, S1) give
            // cplFlowMap {F1:[A,B], F2:[C]} and cplMatterStatusMap {S1:[A,C], S2:[B]}.
            for (CplMatterDataModel matter : cplMatters) {
                String flowId = matter.getFlowId();
                List<CplMatterDataModel> flowList = null;
                if (flowIdList.contains(flowId)) {
                    // The list is modified in place, so the put that follows stores the same
                    // object under the same key again.
                    flowList = cplFlowMap.get(flowId);
                    flowList.add(matter);
                    cplFlowMap.put(flowId, flowList);
                } else {
                    flowList = new ArrayList<CplMatterDataModel>();
                    flowList.add(matter);
                    cplFlowMap.put(flowId, flowList);
                }
                flowIdList.add(flowId);
                
                String status = matter.getStatus();
                List<CplMatterDataModel> matterList = null;
                if (statusList.contains(status)) {
                    matterList = cplMatterStatusMap.get(status);
                    matterList.add(matter);
                    cplMatterStatusMap.put(status, matterList);
                }else {
                    // 初めて現れた処理状態の場合
                    matterList = new ArrayList<CplMatterDataModel>();
                    matterList.add(matter);
                    cplMatterStatusMap.put(status, matterList);
                }
                statusList.add(status);
                
                ++monitoringTargetCount;
            }
            
            // 「フロー別処理状況管理」データを取得する
            List<MonitoringFlowJobSchedulerDataModel> monitoringFlowList = new ArrayList<MonitoringFlowJobSchedulerDataModel>();
            try {
                // One flow statistics model is built for each flow ID. Because HashMap iteration
                // has no fixed order, the rows are later written in no particular order.
                Iterator<Map.Entry<String,List<CplMatterDataModel>>> it = cplFlowMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String,List<CplMatterDataModel>> entry = it.next();
                    // フローIDごとにデータ作成 
                    String flowId = entry.getKey();
                    MonitoringFlowJobSchedulerDataModel flowModel = new MonitoringFlowJobSchedulerDataModel();
                    // The model is initialised before the per-matter calls below accumulate into
                    // it.
                    flowModel.initValue();
                    flowModel.setFlowId(flowId);
                    
                    List<CplMatterDataModel> cplMatterModels = entry.getValue();
                    for (CplMatterDataModel model : cplMatterModels) {
                        // 処理状態ごとの件数を取得
                        String status = model.getStatus();
                        
                        // 処理時間を取得
                        long processTime = EngineUtil.calculateProcessMinute(model.getMatterStartDate(), model.getMatterCplDate());
                        
                        // The raw status string is passed on, and the model decides which counter
                        // it raises. Each matter's processing minutes are then folded into the
                        // minimum, the maximum and the running total.
                        flowModel.setStatusCount(status);
                        flowModel.checkMinimum(processTime);
                        flowModel.checkMaximum(processTime);
                        flowModel.calcAmountTime(processTime);
                    }
                    
                    // The average is computed only after every matter of this flow has been added
                    // to the total.
                    flowModel.calcAverageTime();
                    monitoringFlowList.add(flowModel);
                }
            } catch (Exception e) {
                // Any exception while building flow statistics, including one from the minute
                // calculation, stops the job before anything is written.
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4321"));
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4321"));
            }
            
            // 「案件状態別処理状況管理」データを取得する
            List<MonitoringMatterJobSchedulerDataModel> monitoringMatterList = new ArrayList<MonitoringMatterJobSchedulerDataModel>();
            
            try {
                // One status model is built for each distinct status, from the same matters that
                // were grouped by flow.
                Iterator<Map.Entry<String,List<CplMatterDataModel>>> it = cplMatterStatusMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String,List<CplMatterDataModel>> entry = it.next();
                    // 案件処理状態ごとにデータ作成 
                    String processStatus = entry.getKey();
                    MonitoringMatterJobSchedulerDataModel matterModel = new MonitoringMatterJobSchedulerDataModel();
                    matterModel.initValue();
                    matterModel.setProcessStatus(processStatus);
                    
                    List<CplMatterDataModel> cplMatterModels = entry.getValue();
                    for (CplMatterDataModel model : cplMatterModels) {
                        // 処理時間を取得
                        long processTime = EngineUtil.calculateProcessMinute(model.getMatterStartDate(), model.getMatterCplDate());
                        // Each matter adds one to the completed count and its minutes to the
                        // total, and the average after the loop is derived from these two.
                        matterModel.addCplMatterCount();
                        matterModel.calcAmountTime(processTime);
                    }
                    
                    matterModel.calcAverageTime();
                    monitoringMatterList.add(matterModel);
                }
            } catch (Exception e) {
                // As with the flow statistics, any failure here ends the job before the write
                // transaction starts.
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4322"));
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4322"));
            }
            // Both statistics tables and the batch datetime are written in one transaction. A
            // failure in any of them therefore leaves the stored statistics and the window start
            // unchanged, and the same matters are analysed again on the next run.
            WorkflowTransactionManager tr = null;
            try {
                tr = new WorkflowTransactionManager();
                tr.begin();
                // Created after begin so that its writes run inside this transaction.
                UpdateDAOImpl updateDao = new UpdateDAOImpl(loginGroupId);
                /*
                 * モニタリング（フロー別処理状況管理）の追加・更新
                 */
                try {
                    // The stored row is looked up by flow ID. If there is none, this run's model
                    // is inserted as it is; otherwise the row is replaced by the old and new
                    // figures merged.
                    for (MonitoringFlowJobSchedulerDataModel flow : monitoringFlowList) {
                        // 前回実行分の「フロー別処理状況管理」を取得する
                        MonitoringFlowJobSchedulerDataModel monitoringFlow = selectDao.getMonitoringBatchMonitoringFlow(flow.getFlowId());
                        
                        if (monitoringFlow == null) {
                            // データが存在しない場合はINSERT
                            updateDao.insert(flow);
                        }else {
                            // データが存在する場合はUPDATE
                            updateDao.update(renewMonitoringFlow(monitoringFlow, flow));
                        }
                    }
                    
                } catch (Exception e) {
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4323"));
                    // Wrapping the error in WorkflowException sends every write failure to the
                    // outer catch, which rolls back.
                    throw new WorkflowException(e);
                }
                
                /*
                 * モニタリング（案件状態別処理状況管理）の追加・更新
                 */
                try {
                    for (MonitoringMatterJobSchedulerDataModel matter : monitoringMatterList) {
                        // Same insert-or-merge rule, keyed by process status.
                        MonitoringMatterJobSchedulerDataModel monitoringMatter = selectDao.getMonitoringBatchMonitoringMatter(matter.getProcessStatus()) ;
                        
                        if (monitoringMatter == null) {
                            // データが存在しない場合はインサート
                            updateDao.insert(matter);
                        }else {
                            // データが存在する場合はUPDATE
                            updateDao.update(renewMonitoringMatter(monitoringMatter , matter));
                        }
                    }
                    
                } catch (Exception e) {
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4324"));
                    // Wrapped for the same reason as the flow writes, so the statistics already
                    // written in this transaction are rolled back too.
                    throw new WorkflowException(e);
                }
                
                /*
                 * バッチ日時の更新
                 */
                try {
                    // バッチ基準日時を更新する。
                    updateBatchInfo(loginGroupId , thisBatchDatetime);
                } catch (Exception e) {
                    // The window start is advanced only if both statistics writes succeeded,
                    // because it is the last step before commit.
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4325"));
                    throw new WorkflowException(e);
                }
                // Commits only after both statistics tables and the batch datetime have been
                // written.
                tr.commit();
            } catch (WorkflowException e) {
                try {
                    // If the transaction manager itself failed to construct, there is nothing to
                    // roll back at this point.
                    tr.rollback();
                } catch (EngineException e1) {
                    logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4312"));
                }
                logger.info(WorkflowUtil.getMessage("IMW.LOG.ERR.4326"));
                return JobResult.error(WorkflowUtil.getMessage("IMW.LOG.ERR.4326"));
            }
            // The reported count is the number of matters selected, not the number of statistics
            // rows written.
            logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.4105" , String.valueOf(monitoringTargetCount) , String.valueOf(System.currentTimeMillis() - startTime)));
            return JobResult.success(WorkflowUtil.getMessage("IMW.LOG.INF.4105" , String.valueOf(monitoringTargetCount) , String.valueOf(System.currentTimeMillis() - startTime)));
        }
    }
    
    /**
     * バッチ情報の更新
     * @param loginGroupId
     * @param batchDatetime
     * @throws WorkflowDAOException
     */
    private void updateBatchInfo(String loginGroupId , Date batchDatetime) throws WorkflowDAOException{
        // Needs its own select DAO because it receives only the tenant ID; it runs within whatever
        // transaction the caller has begun.
        SelectDao4JobScheduler selectDao = new SelectDao4JobScheduler(loginGroupId);
        JobSchedulerDataModel model = selectDao.getMonitoringBatchDatetimeInfo(BATCHID);
        JobSchedulerDataModel batchModel = new JobSchedulerDataModel();
        batchModel.setBatchId(BATCHID);
        batchModel.setBeforeDatetime(batchDatetime);
        
        UpdateDAOImpl updateDao = new UpdateDAOImpl(loginGroupId);
        // Inserts the batch record on the tenant's first run and updates it on every later run,
        // always to batchDatetime.
        if (model == null) {
            updateDao.insert(batchModel);
        }else {
            updateDao.update(batchModel);
        }
    }
    
    /**
     * 案件状態別処理状況管理データ更新
     * @param existing
     * @param process
     * @return
     */
    private MonitoringMatterJobSchedulerDataModel renewMonitoringMatter(MonitoringMatterJobSchedulerDataModel existing, MonitoringMatterJobSchedulerDataModel process) {
        
        // Builds a new model instead of changing either argument. Completed count and total
        // minutes are summed with addValue and the average is recomputed from the sums. Example: a
        // stored 10 matters and 300 minutes plus this run's 5 and 60 give 15 and 360 before
        // calcAverageTime runs.
        MonitoringMatterJobSchedulerDataModel model = new MonitoringMatterJobSchedulerDataModel();
        model.setProcessStatus(existing.getProcessStatus());
        model.setCplMatterCount(model.addValue(existing.getCplMatterCount(), process.getCplMatterCount()));
        model.setAmountTime(model.addValue(existing.getAmountTime(), process.getAmountTime()));
        model.calcAverageTime();
        
        return model;
    }
    
    /**
     * フロー別処理状況管理データ更新
     * @param existing
     * @param process
     * @return
     */
    private MonitoringFlowJobSchedulerDataModel renewMonitoringFlow(MonitoringFlowJobSchedulerDataModel existing, MonitoringFlowJobSchedulerDataModel process) {
        
        // Returns a fresh model whose flow ID is taken from the stored row; neither argument is
        // changed.
        MonitoringFlowJobSchedulerDataModel model = new MonitoringFlowJobSchedulerDataModel();
        model.setFlowId(existing.getFlowId());
        // Each per-status counter and the handled count are summed separately between the stored
        // row and this run.
        model.setApproveCount(model.addValue(existing.getApproveCount(), process.getApproveCount()));
        model.setApproveEndCount(model.addValue(existing.getApproveEndCount(), process.getApproveEndCount()));
        model.setDiscontinueCount(model.addValue(existing.getDiscontinueCount(), process.getDiscontinueCount()));
        model.setDenyCount(model.addValue(existing.getDenyCount(), process.getDenyCount()));
        model.setMatterHandleCount(model.addValue(existing.getMatterHandleCount(), process.getMatterHandleCount()));
        
        // Minimum and maximum start from the stored values and are then compared with this run's
        // extremes, which are parsed from string form. A non-numeric value makes Long.parseLong
        // throw NumberFormatException, which the caller catches and turns into a rollback.
        model.setMinimumTime(existing.getMinimumTime());
        model.checkMinimum(Long.parseLong(process.getMinimumTime()));
        model.setMaximumTime(existing.getMaximumTime());
        model.checkMaximum(Long.parseLong(process.getMaximumTime()));
        // The overall count is recomputed from the four merged status counters, not by adding two
        // stored sums.
        model.setCountSum(model.addValue(model.getApproveCount(), model.getApproveEndCount(), model.getDiscontinueCount(), model.getDenyCount()));
        // Total minutes are summed so that the average recomputed next reflects all runs combined,
        // not the average of two averages.
        model.setAmountTime(model.addValue(existing.getAmountTime(), process.getAmountTime()));
        model.calcAverageTime();
        
        return model;
    }
}
