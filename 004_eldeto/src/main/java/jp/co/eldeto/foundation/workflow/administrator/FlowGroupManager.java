/*
 * Manages workflow flow groups through DAOs: it reads, counts, inserts, updates and deletes flow
 * group rows, their extension (config) rows and their composition rows. The composition rows this
 * class writes give each group a depth-0 row whose parent is the group itself, plus one row per
 * ancestor whose depth is the distance to that ancestor. Most public methods check their
 * arguments, create a fresh DAO with the login group ID and report failures through
 * WorkflowExceptionDispatcher: 2200 for bad arguments, 2216 for reads, 2213 for inserts, 2214 for
 * updates and 2215 for deletes. Sort keys are padded to width 5 before flow group rows are written
 * and stripped of leading zeros by the methods returning FlowGroupModel or FlowGroupDepthModel.
 * The Family methods pair group writes with a rebuild of composition rows, and the TreePath
 * methods recurse through descendants to rewrite their ancestry, paths and levels, or to drop
 * their rows for one locale.
 */
package jp.co.eldeto.foundation.workflow.administrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupDepthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupUnionModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowGroupData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフロー内に作成されるフローグループを管理するクラスです。
 * このクラスは変更を想定していません。
 *
 */
public class FlowGroupManager extends AbstractBase {
    //****************************************
    // コンストラクタ
    //****************************************
    /**
     * コンストラクタです。
     */
    public FlowGroupManager() {
        // Delegates with a null login group ID, so every DAO this instance builds receives null.
        this(null);
    }
    /**
     * コンストラクタです。
     * @param loginGroupId ログイングループID
     */
    public FlowGroupManager( String loginGroupId ){
        // The login group ID stored by the superclass is handed to each SelectDao4FlowGroupData
        // and UpdateDAOImpl this class creates; the second superclass argument is always null
        // here.
        super(loginGroupId, null);
    }
    //****************************************
    // メソッド
    //****************************************
    /**
     * フローグループを取得します。
     * @param flowGroupId フローグループID
     * @return フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupModel[] getFlowGroup(String flowGroupId) throws WorkflowException {

    	// Stays null on every failure path, so null reaches the caller whenever the dispatcher
    	// call returns instead of throwing.
    	FlowGroupModel[] rtnObj = null;

        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() ) {
            // Argument check shared by the methods below: a null or empty ID is reported with 2200
            // before any DAO is created.
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

        // A new DAO per call; the manager keeps no connection or query state between method calls.
        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	rtnObj = dao.getFlowGroupData(flowGroupId);

        	// Stored sort keys carry leading zeros from the width-5 padding applied on write; each
        	// one is stripped here, so "00012" comes back as "12" and "00000" as "0".
        	for (FlowGroupModel model : rtnObj) {
        	    model.setSortKey( this.zeroSupress(model.getSortKey()) );
        	}
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            // A DAO failure is wrapped with 2216 and the cause; null is returned so a partly
            // filled array never reaches the caller.
            return null;
        }
        return rtnObj;
    }

    /**
     * フローグループを取得します。
     * @param flowGroupId フローグループID
     * @param localeId ロケールID
     * @return フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupModel getFlowGroupWithLocale(String flowGroupId, String localeId) throws WorkflowException {

    	FlowGroupModel rtnObj = null;

        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() || localeId == null || localeId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

    	SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	rtnObj = dao.getFlowGroupDataWithLocale(flowGroupId, localeId);

        	// No row for the pair gives null without any dispatch; updateChildFlowGroup depends on
        	// this null to raise 2214 itself.
        	if (rtnObj == null) {
        		return null;
        	}

    	    // Only a found row is zero-suppressed, e.g. "00100" becomes "100".
    	    rtnObj.setSortKey( this.zeroSupress(rtnObj.getSortKey()) );
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }

        return rtnObj;
    }

    /**
     * フローグループを取得します。
     * @param localeId ロケールID
     * @return フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupModel[] getFlowGroupListWithLocale(String localeId) throws WorkflowException {

    	FlowGroupModel[] rtnObj = null;

        // 引数の確認
    	if( localeId == null || localeId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	rtnObj = dao.getFlowGroupDataListWithLocale(localeId);

        	// Same leading-zero stripping as in getFlowGroup, applied to every row of the locale
        	// list.
        	for (FlowGroupModel model : rtnObj) {
        	    model.setSortKey( this.zeroSupress(model.getSortKey()) );
        	}
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }

        return rtnObj;
    }

    /**
     * フローグループ構成を取得します。
     * @param flowGroupId フローグループID
     * @return フローグループ構成
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupIncModel[] getFlowGroupInc(String flowGroupId) throws WorkflowException {

    	FlowGroupIncModel[] rtnObj = null;

        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	// Composition rows are returned as the DAO gives them; they have no sort key to
        	// convert.
        	rtnObj = dao.getFlowGroupInc(flowGroupId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }

        return rtnObj;
    }


    /**
     * 指定されたフローグループの子フローグループを取得します。
     * @param flowGroupId フローグループID
     * @param localeId ロケールID
     * @return フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupDepthModel[] getChildFlowGroupDataListWithFlowGroupId(String flowGroupId, String localeId) throws WorkflowException {

    	FlowGroupDepthModel[] rtnObj = null;

        // 引数の確認
    	if( localeId == null || localeId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	rtnObj = dao.getChildFlowGroupDataListWithFlowGroupId(flowGroupId, localeId);

        	for (FlowGroupDepthModel model : rtnObj) {
        	    // Child rows are FlowGroupDepthModel, so their sort keys are stripped like those
        	    // of full flow group rows.
        	    model.setSortKey( this.zeroSupress(model.getSortKey()) );
        	}
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }

        return rtnObj;
    }


    /**
     * 指定されたフローグループのフロー情報を取得します。
     * @param flowGroupId フローグループID
     * @param localeId ロケールID
     * @return FlowDataModel
     * @throws WorkflowException ワークフロー例外
     */
    public FlowDataModel[] getFlowDataListWithFlowGroupId(String flowGroupId, String localeId) throws WorkflowException {

    	FlowDataModel[] rtnObj = null;

        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() || localeId == null || localeId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	// Flow data rows are returned without any sort key conversion.
        	rtnObj = dao.getFlowDataListWithFlowGroupId(flowGroupId, localeId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }

        return rtnObj;
    }

    /**
     * フローグループのレコード件数を取得します。
     * @param flowGroupId フローグループID
     * @return 取得レコード件数
     * @throws WorkflowException ワークフロー例外
     */
    public int getFlowGroupCount(String flowGroupId) throws WorkflowException {

    	// The count stays 0 for an invalid argument or a DAO failure, so a 0 result alone does not
    	// distinguish "no rows" from an error the dispatcher did not throw.
    	int count = 0;
        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return count;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	count = dao.getFlowGroupDataCount(flowGroupId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return count;
        }

        return count;
    }

    /**
     * フローグループのレコード件数を取得します。
     * @param localeId ロケールID
     * @return 取得レコード件数
     * @throws WorkflowException ワークフロー例外
     */
    public int getFlowGroupCountWithLocale(String localeId) throws WorkflowException {

    	int count = 0;
        // 引数の確認
    	if( localeId == null || localeId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return count;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	// Counts the flow group rows that exist for the given locale.
        	count = dao.getFlowGroupDataCountWithLocale(localeId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return count;
        }

        return count;
    }

    /**
     * フローグループのレコード件数を取得します。
     * @param flowGroupId フローグループID
     * @param localeId ロケールID
     * @return 取得レコード件数
     * @throws WorkflowException ワークフロー例外
     */
    public int getFlowGroupCountWithFlowGroupAndLocale(String flowGroupId, String localeId) throws WorkflowException {

    	int count = 0;
        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() || localeId == null || localeId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return count;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	// Counts rows matching both the group ID and the locale.
        	count = dao.getFlowGroupCountWithFlowGroupAndLocale(flowGroupId, localeId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return count;
        }

        return count;
    }

    /**
     * フローグループを作成します。
     * @param models 作成するフローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public void createFlowGroup(FlowGroupModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
    	}

    	for (FlowGroupModel model : models) {

    	    // Mutates the caller's models in place: each sort key is replaced by its width-5
    	    // padded form before insert, so the caller sees the padded value afterwards.
    	    model.setSortKey( WorkflowUtil.getZeroPaddingStr(model.getSortKey(), 5) );
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
        int rtnCount=0;

    	try {
            // One insert call for the whole array; the returned row count is checked against the
            // number of models.
            rtnCount = updateDao.insert(models);
            // Success only when one row is inserted per model: 3 models with 2 rows inserted is
            // reported as 2213.
            if (rtnCount==models.length) {
                return;
            }
            else {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213"));
            }
    	} catch(WorkflowDAOException e) {
    	    WorkflowExceptionDispatcher.dispatchException(
    	    		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213", e));
    	}
    }

    /**
     * フローグループを更新します。
     * @param models 更新するフローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public void updateFlowGroup(FlowGroupModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
    		return;
    	}

    	for (FlowGroupModel model : models) {

    	    // Pads sort keys in place exactly as createFlowGroup does, so stored keys keep one
    	    // format whichever path wrote them.
    	    model.setSortKey( WorkflowUtil.getZeroPaddingStr(model.getSortKey(), 5) );
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

    	try {
            int rtnCount = updateDao.update(models);
            // Unlike insert, an update passes once at least one row changed: 3 models with 1
            // updated row is accepted, 0 rows gives 2214.
            if (rtnCount>=1) {
                return;
            }
            else {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214"));
            }
    	} catch(WorkflowDAOException e) {
    	    WorkflowExceptionDispatcher.dispatchException(
    	    		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214", e));
    	}
    }

    /**
     * フローグループを削除します。
     * @param models 削除するフローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public void deleteFlowGroup(FlowGroupModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

    	try {
            // The delete result is not counted; only a DAO exception is reported, with 2215.
            updateDao.delete(models, true);
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
            		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2215", e));
        }
    }
    /**
     * フローグループを作成します。
     * @param models 作成するフローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public void createFlowGroupFamily(FlowGroupModel... models) throws WorkflowException {

        // 引数の確認
        if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // Reused across iterations; after the loop they only hold the last model's values and are
        // not read again here.
        String flowGroupId=null;
        String localeId=null;
        // Every model is checked before anything is written, so a missing ID or locale in the last
        // model leaves storage untouched.
        for (FlowGroupModel model : models) {

            flowGroupId = model.getFlowGroupId();
            if( flowGroupId == null || flowGroupId.isEmpty() ) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            localeId = model.getLocaleId();
            if( localeId == null || localeId.isEmpty() ) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }
        WorkflowParameterManager wfpManager = new WorkflowParameterManager();
        // Upper bound for a group's absolute level, read from the workflow parameter named
        // flow-group-hierarchy.
        int maxLevel = wfpManager.getIntegerParameter("flow-group-hierarchy");
        HashMap<String,FlowGroupIncModel> hash = new HashMap<String,FlowGroupIncModel>();
        for (FlowGroupModel model : models) {
            // The level string is parsed as a decimal int, so null or non-numeric text throws
            // NumberFormatException. With a limit of 5, a model at level "6" is reported as 2200
            // and nothing is written, since this loop runs before createFlowGroup.
            if (Integer.parseInt(model.getAbsoluteLevel()) > maxLevel) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                        return;
            }
            // Composition entries travel attached to each flow group model; a model without them
            // adds nothing to the map.
            FlowGroupIncModel[] incs = model.getFlowGroupInc();
            if (incs != null && incs.length>0) {
                for (FlowGroupIncModel inc : incs) {
                    // Key is child ID, newline, parent ID, so the same pair attached to several
                    // locale models of one group is kept once. With ("G1","P1") on two models
                    // there is one key "G1\nP1", and the first entry seen wins.
                    String key = inc.getFlowGroupId() + "\n" + inc.getParentFlowGroupId();
                    if (!hash.containsKey(key)) {
                        hash.put(key, inc);
                    }
                }
            }
        }
        // Group rows are inserted before the composition tree, which looks up ancestors of the new
        // groups while it builds rows.
        createFlowGroup(models);
        FlowGroupIncModel[] incs = new FlowGroupIncModel[hash.size()];
        // HashMap order is unspecified, so composition entries are processed in no guaranteed
        // order relative to the models.
        incs = hash.values().toArray(incs);
        if (incs.length>0) {
            // The tree builder rejects an empty array with 2200, so it is called only when some
            // entry was collected.
            createFlowGroupIncTree(incs);
        }
    }

    /**
     * フローグループを更新します。
     * @param models 更新するフローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public void updateFlowGroupFamily(FlowGroupModel... models) throws WorkflowException {

        // 引数の確認
        if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        String flowGroupId=null;
        String localeId=null;
        // Same all-or-nothing argument check as createFlowGroupFamily, done before any update.
        for (FlowGroupModel model : models) {

            flowGroupId = model.getFlowGroupId();
            if( flowGroupId == null || flowGroupId.isEmpty() ) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
            localeId = model.getLocaleId();
            if( localeId == null || localeId.isEmpty() ) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return;
            }
        }

        WorkflowParameterManager wfpManager = new WorkflowParameterManager();
        int maxLevel = wfpManager.getIntegerParameter("flow-group-hierarchy");
        // hashDel holds one delete marker per group ID; hashAdd deduplicates composition entries
        // by child and parent pair, like createFlowGroupFamily.
        HashMap<String,FlowGroupIncModel> hashDel = new HashMap<String,FlowGroupIncModel>();
        HashMap<String,FlowGroupIncModel> hashAdd = new HashMap<String,FlowGroupIncModel>();

        for (FlowGroupModel model : models) {
            // The hierarchy limit is checked for every model before any write, using the same
            // parameter as on create.
            if (Integer.parseInt(model.getAbsoluteLevel()) > maxLevel) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                        return;
            }
            flowGroupId = model.getFlowGroupId();

            FlowGroupIncModel[] incs = model.getFlowGroupInc();
            if (incs != null && incs.length>0) {
                for (FlowGroupIncModel inc : incs) {
                    String key = inc.getFlowGroupId() + "\n" + inc.getParentFlowGroupId();
                    if (!hashAdd.containsKey(key)) {
                        hashAdd.put(key, inc);
                    }
                }
            }
            // A marker carrying only the flow group ID, so the delete below targets that group's
            // composition rows regardless of parent or depth.
            if (!hashDel.containsKey(flowGroupId)) {
                FlowGroupIncModel inc = new FlowGroupIncModel();
                inc.setFlowGroupId(flowGroupId);
                hashDel.put(flowGroupId, inc);
            }
        }
        // Order is: update group rows, delete the old composition rows of every touched group,
        // then insert the rebuilt chains from the supplied entries.
        updateFlowGroup(models);
        FlowGroupIncModel[] incs = new FlowGroupIncModel[hashDel.size()];
        incs = hashDel.values().toArray(incs);
        if (incs.length>0) {
            // Runs before the rebuild, so the rows written afterwards are not among those removed.
            deleteFlowGroupInc(incs);
        }
        incs = new FlowGroupIncModel[hashAdd.size()];
        incs = hashAdd.values().toArray(incs);
        if (incs.length>0) {
            // Rebuilds each entry's ancestor chain and depth-0 self row through
            // createFlowGroupIncTree.
            createFlowGroupIncTree(incs);
        }
    }

    /**
     * フローグループを削除します。
     * @param models 削除するフローグループ情報
     * @throws WorkflowException
     */
    public void deleteFlowGroupFamily(FlowGroupModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
    	}
        // All IDs are verified first, so an invalid later model stops the call before the first
        // delete.
        for (FlowGroupModel model : models) {
            String flowGroupId = model.getFlowGroupId();
            if (flowGroupId == null || flowGroupId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
                        return;
            }
        }
    	// One DAO is shared by every delete in the loop; each is a separate call through it.
    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
    	try {
            for (FlowGroupModel model : models) {
                String flowGroupId = model.getFlowGroupId();
                // For each group: composition rows, then flow group rows, then extension rows,
                // then all descendants.
                FlowGroupIncModel deleteModel1 = new FlowGroupIncModel();
                deleteModel1.setFlowGroupId(flowGroupId);
                updateDao.delete(deleteModel1);
                FlowGroupModel deleteModel2 = new FlowGroupModel();
                deleteModel2.setFlowGroupId(flowGroupId);
                updateDao.delete(deleteModel2);
                FlowGroupConfigModel deleteModel3 = new FlowGroupConfigModel();
                // Extension rows are deleted only when the count query finds some; with a count of
                // 0 the delete call is skipped.
                int cnt = this.getFlowGroupInfoCount(flowGroupId);
                if( cnt > 0 ) {
                    deleteModel3.setFlowGroupId(flowGroupId);
                    updateDao.delete(deleteModel3);
                }
                // Descendants found through the composition data are removed recursively by the
                // one-argument deleteChildFlowGroup, including their own extension rows.
                FlowGroupIncModel[] child = this.getChildFlowGroup(flowGroupId);
                if (child.length>0) {
                    this.deleteChildFlowGroup(child);
                }
            }
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2215", e));
        }
    }
    /**
     * フローグループツリーパスを更新します。
     * @param models 更新するフローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public void updateFlowGroupTreePath(FlowGroupModel... models) throws WorkflowException {
        // Used as a set of processed IDs: a group passed once per locale has its descendants'
        // ancestry rewritten only once.
        HashMap<String, String> hash = new HashMap<String, String>();
        for (FlowGroupModel model : models) {
            String flowGroupId = model.getFlowGroupId();
            if (!hash.containsKey(flowGroupId)) {
                hash.put(flowGroupId,flowGroupId);
                // Only descendants are rewritten; a group with no children needs nothing here, and
                // the group's own composition rows are never changed.
                FlowGroupIncModel[] child = this.getChildFlowGroup(flowGroupId);
                if (child.length == 0) {
                	continue;
                }
                // Will hold the ancestor chain from the top down to the group itself, the form
                // updateChildFlowGroupInc expects.
                ArrayList<String> flowGroupTree = new ArrayList<String>();
                FlowGroupIncModel[] incs = this.getFlowGroupInc(flowGroupId);
                // Tries depths 0 up to incs.length - 1, taking the parent of the row with that
                // depth. For rows (C,C,0), (C,B,1), (C,A,2) the list grows [C], then [B,C], then
                // [A,B,C]. A depth with no row is skipped.
                for (int depthLevel=0; incs != null && incs.length > depthLevel; depthLevel++) {
                    String strDepthLevel = depthLevel + "";
                    for (FlowGroupIncModel inc : incs) {
                        if (strDepthLevel.equals(inc.getDepthLevel())) {
                            // Inserting at index 0 turns increasing depth into top-down order.
                            flowGroupTree.add(0,inc.getParentFlowGroupId());
                            break;
                        }
                    }
                }
                // Children get their composition rows rebuilt from this chain plus their own
                // position below it.
                this.updateChildFlowGroupInc(child, flowGroupTree);
            }
        }
        // Not deduplicated: each locale model rewrites full paths and levels of the descendants in
        // its own locale, after the ancestry pass above has finished.
        for (FlowGroupModel model : models) {
            String flowGroupId = model.getFlowGroupId();
            FlowGroupIncModel[] child = this.getChildFlowGroup(flowGroupId);
            if (child.length == 0) {
                continue;
            }
            String flowGroupFullPath = model.getFlowGroupFullPath();
            // The group's level as a number; its children receive this value plus one.
            int absoluteLevel = Integer.parseInt(model.getAbsoluteLevel());
            String localeId = model.getLocaleId();
            // The model's full path is the base that descendants' paths are built from.
            this.updateChildFlowGroup(child, flowGroupFullPath, absoluteLevel ,localeId);
        }
    }

    /**
     * フローグループツリーパスを削除します。
     * @param models 削除するフローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public void deleteFlowGroupTreePath(FlowGroupModel... models) throws WorkflowException {

        // Deletes only descendants' flow group rows for this model's locale; the model's own rows,
        // composition rows and extension rows are kept. No argument check is done, so a null array
        // throws.
        for (FlowGroupModel model : models) {
            String flowGroupId = model.getFlowGroupId();
            FlowGroupIncModel[] child = this.getChildFlowGroup(flowGroupId);
            if (child.length > 0) {
                String localeId = model.getLocaleId();
                deleteChildFlowGroup(child,localeId);
            }
        }
    }
    /**
     * フローグループ構成を作成します。
     * @param models 作成するフローグループ構成情報
     * @throws WorkflowException ワークフロー例外
     */
    public void createFlowGroupInc(FlowGroupIncModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);
        int rtnCount=0;

    	try {
            // Composition rows are inserted as given; no ancestor walk runs here, unlike
            // createFlowGroupIncTree.
            rtnCount = updateDao.insert(models);
            // One inserted row per model is required; a shortfall is reported with 2213.
            if (rtnCount==models.length) {
                return;
            }
            else {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213"));
            }
    	} catch(WorkflowDAOException e) {
    	    WorkflowExceptionDispatcher.dispatchException(
    	    		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213", e));
    	}
    }

    /**
     * フローグループ構成を更新します。
     * @param models 更新するフローグループ構成情報
     * @throws WorkflowException ワークフロー例外
     */
    public void updateFlowGroupInc(FlowGroupIncModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
    		return;
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

        int rtnCount=0;

        try {
            rtnCount = updateDao.update(models);
            // Passes once any row is updated, matching updateFlowGroup.
            if (rtnCount>=1) {
                return;
            }
            else {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214"));
            }
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214", e));
        }
    }

    /**
     * フローグループ構成を削除します。
     * @param models 削除するフローグループ構成情報
     * @throws WorkflowException ワークフロー例外
     */
    public void deleteFlowGroupInc(FlowGroupIncModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

    	try {
            // Only a DAO exception is reported, with 2215; the affected row count is not checked.
            updateDao.delete(models, true);
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
            		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2215", e));
        }
    }

    /**
     * フローグループ拡張情報を取得します。
     * @param flowGroupId フローグループID
     * @return フローグループ拡張情報
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupConfigModel[] getFlowGroupInfo(String flowGroupId) throws WorkflowException {

    	FlowGroupConfigModel[] rtnObj = null;

        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

    	SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

    	try {
            // Extension rows are returned as the DAO gives them.
            rtnObj = dao.getFlowGroupInfoData(flowGroupId);
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
            		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }

        return rtnObj;
    }

    /**
     * フローグループ情報を取得します。
     * @param flowGroupId フローグループID
     * @param localeId ロケールID
     * @return フローグループ情報
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupUnionModel[] getFlowGroupInfoList(String flowGroupId, String localeId) throws WorkflowException {

    	FlowGroupUnionModel[] rtnObj = null;

        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() || localeId == null || localeId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
    	}

    	SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

    	try {
            // On a DAO exception the assignment never happens, so rtnObj is still null when
            // returned below.
            rtnObj = dao.getFlowGroupInfoList(flowGroupId, localeId);
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
            		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
        }

        return rtnObj;
    }

    /**
     * フローグループ拡張情報レコード件数を取得します。
     * @param flowGroupId フローグループID
     * @return 取得レコード件数
     * @throws WorkflowException ワークフロー例外
     */
    public int getFlowGroupInfoCount(String flowGroupId) throws WorkflowException {

    	int count = 0;
        // 引数の確認
    	if( flowGroupId == null || flowGroupId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return count;
    	}

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
        	// Used by the delete paths to decide whether extension rows need deleting.
        	count = dao.getFlowGroupInfoDataCount(flowGroupId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return count;
        }

        return count;
    }

    /**
     * フローグループ拡張情報を作成します。
     * @param models 作成するフローグループ拡張情報
     * @throws WorkflowException ワークフロー例外
     */
    public void createFlowGroupInfo(FlowGroupConfigModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

    	try {
            // Each extension model must produce one inserted row.
            int rtnCount = updateDao.insert(models);
            if (rtnCount==models.length) {
                return;
            }
            else {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213"));
            }
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
            		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213", e));
        }
    }

    /**
     * フローグループ拡張情報を更新します。
     * @param models 更新するフローグループ拡張情報
     * @throws WorkflowException ワークフロー例外
     */
    public void updateFlowGroupInfo(FlowGroupConfigModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
    		return;
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

    	try {
            // Same at-least-one-row rule as the other update methods.
            int rtnCount = updateDao.update(models);
            if (rtnCount>=1) {
                return;
            }
            else {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214"));
            }
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214", e));
        }
    }

    /**
     * フローグループ拡張情報を削除します。
     * @param models 削除するフローグループ拡張情報
     * @throws WorkflowException ワークフロー例外
     */
    public void deleteFlowGroupInfo(FlowGroupConfigModel... models) throws WorkflowException {

        // 引数の確認
    	if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
    	}

    	UpdateDAO updateDao = new UpdateDAOImpl(loginGroupId);

    	try {
            // Extension rows are deleted without counting the result.
            updateDao.delete(models, true);
        } catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
            		new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2215", e));
        }
    }

    /**
     * フローグループツリーデータを取得する。
     * @param localeId ロケールID
     * @return フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    public FlowGroupDepthModel[] getFlowGroupTreeData(String localeId) throws WorkflowException {

        FlowGroupDepthModel[] rtnObj = null;

        // 引数の確認
        if( localeId == null || localeId.isEmpty() ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
        }

        try {
            // The DAO is created inside the try here, unlike the other read methods; the outcome
            // is the same.
            SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);
            rtnObj = dao.getFlowGroupTreeData(localeId);

            // Every node of the locale tree has its sort key stripped of leading zeros.
            for (FlowGroupDepthModel model : rtnObj) {
                model.setSortKey( this.zeroSupress(model.getSortKey()) );
            }
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }

        return rtnObj;
    }

    //****************************************
    // 非公開メソッド
    //****************************************
    /**
     * 指定したフローグループの子フローグループを取得します。
     * @param flowGroupId フローグループID
     * @return フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    private FlowGroupIncModel[] getChildFlowGroup(String flowGroupId) throws WorkflowException {

        // Null on an invalid ID or DAO failure; callers in this class read .length from the result
        // right away.
        FlowGroupIncModel[] rtnObj = null;

        // 引数の確認
        if( flowGroupId == null || flowGroupId.isEmpty()) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return rtnObj;
        }

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
            // Children are found through composition data with the given group as parent.
            rtnObj = dao.getChildFlowGroup(flowGroupId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
            return null;
        }
        return rtnObj;
    }
    /**
     * 親フローグループを辿り、各階層のフローグループ構成を登録します。
     * @param parent 登録するフローグループ構成
     * @param flowGroupId フローグループID
     * @throws WorkflowException ワークフロー例外
     */
    private void createParentFlowGroup(FlowGroupIncModel parent, String flowGroupId)
    throws WorkflowException {


        // Walks up from parent's parentFlowGroupId and inserts one composition row per ancestor,
        // reusing the parent object for every insert; depth i is the distance from the group. The
        // flowGroupId argument is not read.
        String parentFlowGroupId = parent.getParentFlowGroupId();
        FlowGroupIncModel inc=null;
        if( parentFlowGroupId != null && !parentFlowGroupId.isEmpty()) {
            // The row fetched for an ID supplies that ID as the ancestor at the next depth and its
            // own parent for the step after.
            inc = this.getParentFlowGroup(parentFlowGroupId);
        }
        // One DAO serves every insert of this walk.
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        int i=0;
        // With B's parent A: B gives (F,B,1), then A gives (F,A,2), and so on until the lookup
        // yields null.
        while( inc != null ) {
            i++;
            parent.setParentFlowGroupId(inc.getFlowGroupId());
            parent.setDepthLevel(String.valueOf(i));
            try {
                int rtnCount = dao.insert(parent);
                if (rtnCount==1) {
                    parentFlowGroupId = inc.getParentFlowGroupId();
                    parent.setParentFlowGroupId(parentFlowGroupId);
                    // The walk ends on an empty parent ID or one equal to the group's own ID, so a
                    // chain leading back to the group stops instead of looping.
                    if( parentFlowGroupId != null && !parentFlowGroupId.isEmpty()
                            && !parentFlowGroupId.equals(parent.getFlowGroupId())) {
                        inc = this.getParentFlowGroup(parentFlowGroupId);
                    } else {
                        // Ends the loop; the final insert below still writes a row for
                        // parentFlowGroupId.
                        inc = null;
                    }
                }
                else {
                    WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213"));
                    // Returns without the final insert, leaving only the rows written so far.
                    return;
                }
            }
            catch(WorkflowDAOException e) {
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213", e));
                return;
            }
        }
        try {
            i++;
            // One more row is written at the next depth with whatever parent ID the walk stopped
            // on: if the lookup for A finds nothing after (F,B,1), this writes (F,A,2). With no
            // starting parent the loop is skipped and this writes depth 1.
            parent.setDepthLevel(String.valueOf(i));
            int rtnCount = dao.insert(parent);
            if (rtnCount==1) {
                return;
            }
            else {
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213"));
            }
        }
        catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213", e));
        }
    }
    /**
     * フローグループツリー情報を追加します。
     * @param models 作成するフローグループ構成情報
     * @throws WorkflowException ワークフロー例外
     */
    private void createFlowGroupIncTree(FlowGroupIncModel... models) throws WorkflowException {

        // 引数の確認
        if( models == null || models.length == 0 ) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // For each entry: write the ancestor chain unless the entry names itself as parent, then
        // the depth-0 row. A top-level group given as (G,G) therefore gets only (G,G,0).
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

        for (FlowGroupIncModel model : models) {
            try {
                // Entries whose parent equals themselves have no ancestors to walk.
                if (!model.getFlowGroupId().equals(model.getParentFlowGroupId())) {
                    this.createParentFlowGroup(model, model.getFlowGroupId());
                }
                // The same object the ancestor walk changed is reset to point at itself at depth
                // 0, so its earlier parent and depth do not leak into this row.
                model.setParentFlowGroupId(model.getFlowGroupId());
                model.setDepthLevel("0");
                int rtnCount = dao.insert(model);
                if (rtnCount==1) {
                    continue;
                }
                else {
                    WorkflowExceptionDispatcher.dispatchException(
                            new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213"));
                    // Stops at the first failed insert; earlier entries keep the rows they already
                    // wrote.
                    return;
                }
            }
            catch(WorkflowDAOException e) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2213", e));
                return;
            }
        }
    }
    /**
     * 指定したフローグループのツリーパスを変更します。
     * @param child フローグループ
     * @param flowGroupTree 最上位から順に並べた親フローグループIDのリスト
     * @throws WorkflowException ワークフロー例外
     */
    private void updateChildFlowGroupInc(FlowGroupIncModel[] child, ArrayList<String> flowGroupTree)
    throws WorkflowException  {

        // Depth-first: each child's descendants are rewritten before the child's own rows, using
        // the child's ID appended to the inherited chain.
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);

        try {
            for (FlowGroupIncModel childs : child) {
                String flowGroupId=null;
                flowGroupId = childs.getFlowGroupId();
                @SuppressWarnings("unchecked")
                ArrayList<String> arrayCloneTree = (ArrayList<String>) flowGroupTree.clone();
                arrayCloneTree.add(flowGroupId);
                // Grandchildren are looked up before this child's composition rows are deleted
                // below.
                FlowGroupIncModel[] child2 = this.getChildFlowGroup(flowGroupId);
                if ( child2.length > 0) {
                    this.updateChildFlowGroupInc(child2,arrayCloneTree);
                }
                FlowGroupIncModel inc = new FlowGroupIncModel();
                inc.setFlowGroupId(flowGroupId);
                // The model carries only the group ID, so all of this child's existing composition
                // rows are the target.
                dao.delete(inc);
                // Depth counts down from size - 1: chain [A,B,C,D] gives (D,A,3), (D,B,2), (D,C,1)
                // and (D,D,0).
                int depthLevel = arrayCloneTree.size();
                for (String parentFlowGroupId:arrayCloneTree) {
                    depthLevel--;
                    inc.setParentFlowGroupId(parentFlowGroupId);
                    inc.setDepthLevel(depthLevel+"");
                    // The same inc object is reused; parent and depth are overwritten before each
                    // insert.
                    int rtnCount=dao.insert(inc);
                    if (rtnCount==1) {
                        continue;
                    }
                    else {
                        WorkflowExceptionDispatcher.dispatchException(
                                new WorkflowApplicationException(LevelType.ERROR,"IMW.SRV.ERR.2214"));
                        return;
                    }
                }
            }
        }
        catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214", e));
            return;
        }
    }
    /**
     * 指定したフローグループのフローグループフルパスを変更します。
     * @param child フローグループ
     * @param parentFullPath 親フローグループのフルパス
     * @param absoluteLevel 階層レベル
     * @param localeId ロケールID
     * @throws WorkflowException ワークフロー例外
     */
    private void updateChildFlowGroup(FlowGroupIncModel[] child, String parentFullPath, int absoluteLevel, String localeId) throws WorkflowException  {

        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        // Every direct child gets the parent's level plus one, e.g. 2 becomes "3".
        String childLevel = Integer.valueOf(absoluteLevel + 1).toString();
        try {
            for (FlowGroupIncModel childs : child) {
                String flowGroupId=null;
                flowGroupId = childs.getFlowGroupId();
                // The locale row is read before the ID check below; getFlowGroupWithLocale returns
                // its sort key already stripped of zeros.
                FlowGroupModel updateModel = this.getFlowGroupWithLocale(flowGroupId,localeId);
                if (flowGroupId != null) {
                    // A child without a row in this locale stops the whole walk with 2214, leaving
                    // earlier children updated.
                    if (updateModel == null) {
                        WorkflowExceptionDispatcher.dispatchException(
                            new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214"));
                        return;
                    }
                    // Re-pads the key stripped on read, so the update writes the stored width-5
                    // form.
                    updateModel.setSortKey( WorkflowUtil.getZeroPaddingStr(updateModel.getSortKey(), 5) );
                    updateModel.setAbsoluteLevel(childLevel);
                    String flowName = updateModel.getFlowGroupName();
                    // Avoids a double slash: "/" plus "East" gives "/East", while "/Sales" plus
                    // "East" gives "/Sales/East". parentFullPath must be non-empty, since
                    // substring(length - 1) is taken.
                    if( "/".equals( parentFullPath.substring( parentFullPath.length() - 1 ) ) ){
                        updateModel.setFlowGroupFullPath(parentFullPath + flowName);
                    }
                    else {
                        updateModel.setFlowGroupFullPath(parentFullPath + "/" + flowName);
                    }
                    // At most the first 8 leading digits are read, stopping at the first
                    // non-digit, so the value stays below int overflow: "00000041" gives 41, "12a"
                    // gives 12, and null or "" gives 0.
                    String updateCount = updateModel.getUpdateCount();
                    int j = 0;
                    int cnt = 0;
                    if( updateCount != null ){
                        for ( char c : updateCount.toCharArray() ) {
                            if (++j > 8 || c < '0' || c > '9') {
                                break;
                            }
                            cnt = cnt * 10 + (c - '0');
                        }
                    }
                    // Wraps instead of growing past eight digits: 99999999 becomes 1, 41 becomes
                    // 42 and 0 becomes 1.
                    if( cnt >= 99999999 ){
                    	// カウンタを上限値以上にしない。
                    	cnt = 1;
                    }else{
                    	// カウンタ値をインクリメント
                    	cnt++;
                    }
                    // Written back without padding: 42 is stored as "42".
                    updateCount = Integer.toString( cnt );
                    updateModel.setUpdateCount(updateCount);
                    int rtnCount=dao.update(updateModel);
                    if (rtnCount<1) {
                        WorkflowExceptionDispatcher.dispatchException(
                            new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214"));
                        return;
                    }
                    // The new path and level become the base for this child's own children, so the
                    // change propagates down the whole subtree.
                    String nextPath = updateModel.getFlowGroupFullPath();
                    FlowGroupIncModel[] child2 = this.getChildFlowGroup(flowGroupId);
                    if ( child2.length > 0) {
                        this.updateChildFlowGroup(child2, nextPath, absoluteLevel + 1, localeId);
                    }
                }
            }
        }
        catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2214", e));
            return;
        }
    }
    /**
     * 指定したフローグループを削除します。
     * @param child フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    private void deleteChildFlowGroup(FlowGroupIncModel[] child) throws WorkflowException  {

        // i advances once per iteration, so child[i] is the same element as childs.
        int i=0;
        for (FlowGroupIncModel childs : child) {
            FlowGroupIncModel deleteModel1 = new FlowGroupIncModel();
            deleteModel1.setFlowGroupId( childs.getFlowGroupId() );
            // A new DAO per child, and another in each recursive call.
            UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
            try {
                // Same order as deleteFlowGroupFamily: composition rows, flow group rows,
                // extension rows when counted, then descendants.
                dao.delete(deleteModel1);
                FlowGroupModel deleteModel2 = new FlowGroupModel();
                deleteModel2.setFlowGroupId( childs.getFlowGroupId() );
                dao.delete(deleteModel2);
                FlowGroupConfigModel deleteModel3 = new FlowGroupConfigModel();
                int cnt = this.getFlowGroupInfoCount(child[i].getFlowGroupId());
                if( cnt > 0 ){
                    deleteModel3.setFlowGroupId( childs.getFlowGroupId() );
                    dao.delete( deleteModel3 );
                }
                i++;
                // Descendants are looked up after this child's rows are deleted, then removed
                // recursively.
                FlowGroupIncModel[] child2 = this.getChildFlowGroup(childs.getFlowGroupId());
                if ( child2.length > 0) {
                    this.deleteChildFlowGroup(child2);
                }
            }
            catch(WorkflowDAOException e) {
                WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2215", e));
                // A failure stops this level of the walk; children already processed stay deleted.
                return;
            }
        }
    }
    /**
     * 指定したフローグループのツリーパスを削除します。
     * @param child フローグループ
     * @param localeId ロケールID
     * @throws WorkflowException ワークフロー例外
     */
    private void deleteChildFlowGroup(FlowGroupIncModel[] child, String localeId) throws WorkflowException  {

        // Deletes only the flow group row for each descendant in the given locale, recursing
        // through children; composition and extension rows remain.
        UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
        try {
            for (FlowGroupIncModel childs : child) {
                String flowGroupId = childs.getFlowGroupId();
                FlowGroupModel deleteModel = new FlowGroupModel();
                deleteModel.setFlowGroupId(flowGroupId);
                deleteModel.setLocaleId(localeId);
                // The model carries both ID and locale, so only that locale's row of the group is
                // the target.
                dao.delete(deleteModel);
                FlowGroupIncModel[] child2 = this.getChildFlowGroup(childs.getFlowGroupId());
                if ( child2.length > 0) {
                    this.deleteChildFlowGroup(child2, localeId);
                }
            }
        }
        catch(WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2215", e));
            return;
        }
    }

    /**
     * 指定したフローグループの親フローグループを取得します。
     * @param flowGroupId フローグループID
     * @return フローグループ
     * @throws WorkflowException ワークフロー例外
     */
    private FlowGroupIncModel getParentFlowGroup(String flowGroupId) throws WorkflowException {

        // 引数の確認
        if( flowGroupId == null || flowGroupId.isEmpty()) {
            // Null here also ends the ancestor walk in createParentFlowGroup.
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return null;
        }

        SelectDao4FlowGroupData dao = new SelectDao4FlowGroupData(loginGroupId);

        try {
            // Returned directly; null from the DAO or from the error path below ends an ancestor
            // walk.
            return dao.getParentFlowGroup(flowGroupId);
        }
        catch(WorkflowDAOException e) {
            // システムエラー
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2216", e));
        }
        return null;
    }

    /**
     * ソートキーのゼロサプレスを行います。
     * @param value ゼロサプレスを行う値
     * @return 変換後の値
     */
    private String zeroSupress(String value) {

        // Null passes through, so rows without a sort key keep null.
        if (value == null) {
            return null;
        }
        // The regex needs leading zeros followed by at least one digit, and group 1 keeps the
        // rest: "00012" gives "12", "00000" gives "0" because at least one digit must remain,
        // "0abc" does not match and stays, and "120" has no leading zero and stays.
        String s = value;
        // 正規表現でゼロサプレスを行う。
        Pattern p = Pattern.compile("^0+([0-9]+.*)");
        Matcher m = p.matcher(s);
        if(m.matches()){
            s = m.group(1);
        }

        return s;
    }
}
