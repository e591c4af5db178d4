package jp.co.eldeto.foundation.workflow.administrator;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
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
 * フロー情報のデータ管理を行います。
 */
public class FlowDataManager extends AbstractBase {

    /**
     * <p>
     * フローの協働データリストを取得します。<br>
     * 
     * <pre>
     * フローIDとフローバージョンIDを条件としてフローの協働データリストを取得します。<br>
     * フローの協働データリストを構成するのは {@link FlowCooperationDataModel} オブジェクトです。<br>
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フローの協働情報リスト
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataList(String flowId, String flowVersionId)
            throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // The DAO is scoped to the login group taken from the base class. Every query below runs
        // under that group.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationData(flowId, flowVersionId);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報リストの取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * フローの協働データリスト、及び協働詳細データリストを含むオブジェクトを取得します。<br>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー協働データリスト(子付)
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataListFamily(String flowId, String flowVersionId)
            throws WorkflowException {

        // use getFlowCooperationDataList
        FlowCooperationDataModel[] models = this.getFlowCooperationDataList(flowId, flowVersionId);

        // contentsVersionId,routeVersionIdをnullとして子を取得
        this.setFlowCooperationChildAccelerator(models, flowId, flowVersionId, null, null);

        // Children were looked up with null contents and route versions, so they are not narrowed
        // by those two conditions.
        return models;
    }

    /**
     * <p>
     * フローに紐づく、フローの協働データを取得します。<br>
     * 
     * <pre>
     * フローIDとフローバージョンIDを条件としてフローに紐づくフローの協働データを取得します。<br>
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @return フロー協働データのリスト
     * @see FlowCooperationDataModel
     * @throws WorkflowException 引数のいずれかが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationData(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // Each call builds its own DAO, so nothing is shared between calls on this manager.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationData(flowId, flowVersionId, contentsVersionId, routeVersionId);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * フローの指定した協働タイプのフロー協働データを取得します。<br>
     * 
     * <pre>
     * フローIDやフローバージョンIDなどの基本パラメーターに加え、協働タイプを指定した場合、<br>
     * 複数の協働定義が含まれても、指定したタイプのみを取得します。<br>
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return フロー協働データ(Model)、該当がない場合はnull
     * @throws WorkflowException 引数のいずれかが空,またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel getFlowCooperationDataWithType(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId, String cooperationType) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() || cooperationType == null || cooperationType.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // This is assigned only inside the try block. The catch path returns, so the array is
        // never read unassigned.
        FlowCooperationDataModel[] ret;
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            ret = selectDao.getFlowCooperationDataWithType(flowId, flowVersionId, contentsVersionId, routeVersionId,
                    cooperationType);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }

        // Only the first row of the typed query is returned, and an empty result gives null.
        // Callers must handle null rather than an empty array.
        return (ret.length == 0) ? null : ret[0];
    }

    /**
     * <p>
     * フローの協働データ、及び、その子であるフローの協働詳細データを含むモデルオブジェクト配列を取得します。<br>
     * 
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return フロー協働データリスト(子付)
     * @throws WorkflowException 引数のいずれかが空文字または、データの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataFamily(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowException {

        // フロー協働の取得
        FlowCooperationDataModel[] models = this.getFlowCooperationData(flowId, flowVersionId, contentsVersionId,
                routeVersionId);

        // フローの指定した業務コンテンツとルートを検索条件として子を取得
        this.setFlowCooperationChildAccelerator(models, flowId, flowVersionId, contentsVersionId, routeVersionId);

        // 結果の返却
        return models;
    }

    /**
     * <p>
     * フローの指定した業務コンテンツとルート、協働タイプを検索条件とした、フロー協働のデータを子付で取得する。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return フロー協働データ(子付)、該当がない場合はnull
     * @throws WorkflowException 引数のいずれかが空文字または、データの取得に失敗した場合
     */
    public FlowCooperationDataModel getFlowCooperationDataFamilyWithType(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId, String cooperationType) throws WorkflowException {

        // フロー協働情報を取得する
        FlowCooperationDataModel model = this.getFlowCooperationDataWithType(flowId, flowVersionId, contentsVersionId, routeVersionId, cooperationType);

        // nullチェック
        if(model == null)
        {
            // With no typed row, null is passed through and no child lookup is made.
            return null;
        }
        
        // フローの協働子の取得
        this.setFlowCooperationChild(model);

        // 子付のフローの協働を返却
        return model;
    }

    /**
     * <p>
     * フローの指定したバージョンにおいて、フロー協働リストを調整して返却する。
     * </p>
     * 
     * <p>
     * ロケールIDが一致するフロー詳細データを使用する。<br>
     * 一致するデータが見つからない場合、先頭のフロー詳細データを使用する。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param localeId ロケールID
     * @return フロー協働データのリスト
     * @throws WorkflowException パラメーターのいずれかが空文字、またはデータの取得に失敗した場合
     */
    public FlowCooperationDataModel[] getFlowCooperationDataFamilyWithAdjust(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId, String localeId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() || localeId == null || localeId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        // フロー詳細を取得
        FlowDetailDataModel[] models = this.getFlowDetailData(flowId, flowVersionId);

        // 結果のチェック
        if (models.length == 0) {
            // An empty detail list for an existing flow and version is reported as a retrieval
            // failure (2244), not an input error. The return below is reached only if the
            // dispatcher returns without throwing.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2244"));
            // dummy
            return null;
        }

        // 言語条件にあうデータを選択する
        FlowDetailDataModel model = models[0]; // default value

        // Index 0 is already the default, so the search starts at 1. The first later entry whose
        // locale matches wins, and if none matches, the first detail row is used.
        for (int i = 1; i < models.length; i++) {
            // localeIdが一致したら現在の言語に合致
            if (localeId.equals(models[i].getLocaleId())) {
                model = models[i];
                break;
            }
        }

        // インスタンス
        ContentsDataManager contentsManager = new ContentsDataManager();
        RouteDataManager routeManager = new RouteDataManager();

        // 取得したフロー詳細の存在するコンテンツとルート
        String contentsId = model.getContentsId();
        // The route ID is read before the version overwrite and is not changed by it.
        String routeId = model.getRouteId();

        // 業務コンテンツ、ルートバージョンはパラメータで指定したもので上書きする
        model.setContentsVersionId(contentsVersionId);
        // Only the version IDs are replaced. The contents and route IDs read above still come from
        // the stored flow detail, so the counts below look up the stored IDs at the caller's
        // versions.
        model.setRouteVersionId(routeVersionId);

        // カウント
        int countContents = contentsManager.getContentsDetailDataCount(contentsId, contentsVersionId);
        // Both counts must be above zero for the adjust step to run. If either is zero, the
        // model's flows are returned as they were loaded, without adjustment.
        int countRoute = routeManager.getRouteDetailDataCount(routeId, routeVersionId);

        // コンテンツとルートの情報が両方存在する場合のみ調整する
        if (countContents > 0 && countRoute > 0) {
            // The adjust step receives the same model instance and the same contents manager, so
            // it works on the versions set above.
            this.setFlowCooperationDataWithAdjust(contentsManager, model);
        }

        // フロー情報を設定し、子であるフロー協働を取得
        model.setFlowId(flowId);
        model.setFlowVersionId(flowVersionId);
        // The flow and version IDs are set again after the adjust step. The returned flows then
        // carry the caller's values whatever that step left in the model.
        model.setContentsVersionId(contentsVersionId);
        model.setRouteVersionId(routeVersionId);

        // 結果の返却
        return model.getFlows();
    }

    /**
     * <p>
     * フローIDとフローバージョンIDを条件としたフローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フローの協働データのリスト数
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataListCount(String flowId, String flowVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, //
                    "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // A count of 0 is returned both for no rows and on the failure paths that reach a return.
        // Callers cannot tell these apart from the value alone.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDataCount(flowId, flowVersionId);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報リストの取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * フローIDとフローバージョンIDと協働タイプを条件としたフローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param cooperationType 協働タイプ
     * @return フローの協働データのリスト数
     * @throws WorkflowException フローIDやフローバージョンIDが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataListCountWithType(String flowId, String flowVersionId, String cooperationType)
            throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // The cooperation type is not checked here and is passed to the DAO as given, including
        // null or empty.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDataCount(flowId, flowVersionId, cooperationType);
        }
        catch (WorkflowDAOException e) {
            // フローの協働情報リストの取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * フローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @return フロー協働データ数
     * @throws WorkflowException 引数のいずれかが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataCount(String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // All four IDs must be non-empty before counting.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDataCount(flowId, flowVersionId, contentsVersionId, routeVersionId);
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報の取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * 協働タイプを条件に含めたフローの協働データのリスト数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId (対象フロー選択条件) 業務フローコンテンツバージョンID
     * @param routeVersionId (対象フロー選択条件) ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return フロー協働データ数
     * @throws WorkflowException 引数のいずれかが空,またはデータのリスト数の取得に失敗した場合
     */
    public int getFlowCooperationDataCountWithType(String flowId, String flowVersionId, String contentsVersionId, String routeVersionId,
            String cooperationType) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() ||cooperationType == null || cooperationType.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            // This count differs from the list-count variant above by also taking the contents and
            // route versions.
            return selectDao.getFlowCooperationDataCountWithType(flowId, flowVersionId, contentsVersionId, routeVersionId,cooperationType);
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報の取得数取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }

    /**
     * <p>
     * フローの協働のデータを新規作成します。
     * </p>
     * 
     * @param models フローの協働データオブジェクト (可変長)
     * @throws WorkflowException 引数が空または、データの作成に失敗した場合
     */
    public void createFlowCooperationData(FlowCooperationDataModel... models) throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // An empty or null batch is an input error (2200). No DAO is created, so nothing is
            // written.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        try {
            // The insert must report exactly one row per model. For example, 3 models with a
            // result of 2 is treated as a failed create (2241).
            int result = updateDao.insert(models);

            // 作成件数が引数の件数と一致しなければエラー
            if (result != models.length) {
                // The return only ends the method when the dispatcher does not throw.
                WorkflowExceptionDispatcher
                        .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2241"));
                return;
            }
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報を作成に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, //
                    "IMW.SRV.ERR.2241", e));
            return;
        }
    }

    /**
     * <p>
     * フローの協働データを更新します。<br>
     * </p>
     * 
     * @param models フローの協働データ(可変長)
     * @throws WorkflowException 引数が空、またはデータの更新に失敗した場合
     */
    public void updateFlowCooperationData(FlowCooperationDataModel... models) throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // An empty or null batch is rejected before any update is sent.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        try {
            // Unlike create, any positive count is accepted. For example, 3 models with 1 updated
            // row passes without error.
            int result = updateDao.update(models);

            // 更新件数が0件の場合はエラー
            if (result < 1) {
                // A count below 1 means no row matched any model, and this is reported as an
                // update failure (2242).
                WorkflowExceptionDispatcher
                        .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2242"));
                return;
            }
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報を更新に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, //
                    "IMW.SRV.ERR.2242", e));
            return;
        }
    }

    /**
     * <p>
     * フローの協働データを削除します。
     * </p>
     * 
     * @param models フローの協働データ(可変長)
     * @throws WorkflowException 引数が空、またはデータの削除に失敗した場合
     */
    public void deleteFlowCooperationData(FlowCooperationDataModel... models) throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // An empty or null batch is rejected before any delete is sent.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        UpdateDAO updateDao = new UpdateDAOImpl(this.loginGroupId);
        // Passing true to delete is the same flag the family delete passes for children; the
        // parent rows here are removed regardless of the count.
        try {
            // 削除件数は確認しない
            updateDao.delete(models, true);
        }
        catch (WorkflowDAOException e) {
            //フローの協働情報を削除に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2243", e));
            return;
        }
    }

    /**
     * <p>
     * フローの協働のデータ及び、その子に存在するフローの協働詳細データを作成します。
     * </p>
     * 
     * @param models フローの協働データオブジェクト (可変長)
     * @throws WorkflowException 引数が空、またはデータの作成に失敗した場合
     */
    public void createFlowCooperationDataFamily(FlowCooperationDataModel... models)
            throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 引数チェック
        for (FlowCooperationDataModel model : models) {

            // フロー
            String flowId = model.getFlowId();
            // Every model is checked before anything is written. One model with a missing field
            // stops the whole batch, and none of the models are created.
            if (flowId == null || flowId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // フローバージョン
            String flowVersionId = model.getFlowVersionId();
            if (flowVersionId == null || flowVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // コンテンツバージョンID
            String contentsVersionId = model.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // ルートバージョンID
            String routeVersionId = model.getRouteVersionId();
            if (routeVersionId == null || routeVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // 協働タイプ
            String cooperationType = model.getCooperationType();
            // The cooperation type is required here, although the plain create, update and delete
            // do not check it.
            if (cooperationType == null || cooperationType.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }
        }

        // フロー協働データ
        this.createFlowCooperationData(models);

        // 子の作成
        for (FlowCooperationDataModel model : models) {

            // フロー協働データ作成時、子のフロー協働詳細データも作成する
            this.createFlowCooperationDataChild(model);
        }
    }

    /**
     * <p>
     * フローの協働のデータ及び、その子に存在するフローの協働詳細データを更新します。
     * </p>
     * 
     * <pre>
     * フロー協働情報を更新するとき、その子に存在する全てのフロー協働詳細も削除します。<br>
     * 更新されたフロー協働情報に対する子とするフロー協働詳細を再作成します。<br>
     * </pre>
     * 
     * @param models フローの協働データモデルオブジェクト (可変長)
     * @throws WorkflowException 引数が空、またはデータの更新に失敗した場合
     */
    public void updateFlowCooperationDataFamily(FlowCooperationDataModel... models)
            throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // 引数チェック
        for (FlowCooperationDataModel model : models) {

            // フロー
            String flowId = model.getFlowId();
            if (flowId == null || flowId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                // Every field of every model is validated before the update, so no parent is
                // changed when any model is invalid.
                return;
            }

            // フローバージョン
            String flowVersionId = model.getFlowVersionId();
            if (flowVersionId == null || flowVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // コンテンツバージョンID
            String contentsVersionId = model.getContentsVersionId();
            if (contentsVersionId == null || contentsVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // ルートバージョンID
            String routeVersionId = model.getRouteVersionId();
            if (routeVersionId == null || routeVersionId.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                return;
            }

            // 協働タイプ
            String cooperationType = model.getCooperationType();
            if (cooperationType == null || cooperationType.isEmpty()) {
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                        "IMW.SRV.ERR.2200"));
                // After the checks, the order is: update the parents, delete their children, then
                // recreate the children. Creating before deleting would remove the new children as
                // well.
                return;
            }
        }

        // フロー協働データ
        this.updateFlowCooperationData(models);

        // フロー協働の配下要素であるフロー協働詳細データを削除
        for (FlowCooperationDataModel model : models) {

            // フラグＦＡＬＳＥとし、フロー協働自体は削除しない
            this.deleteFlowCooperationDataChild(model, false);
        }

        // フロー協働の配下要素であるフロー協働詳細データを作成
        for (FlowCooperationDataModel model : models) {

            // フロー協働データ作成時、子のフロー協働詳細データも作成する
            this.createFlowCooperationDataChild(model);
        }
    }

    /**
     * <p>
     * フローの協働のデータ及び、その子に存在するフローの協働詳細データを削除します。
     * </p>
     * 
     * @param models フローの協働データオブジェクト (可変長)
     * @throws WorkflowException 引数が空、またはデータの削除に失敗した場合
     */
    public void deleteFlowCooperationDataFamily(FlowCooperationDataModel... models)
            throws WorkflowException {

        // 入力チェック
        if (models == null || models.length == 0) {
            // Unlike create and update, the models' fields are not checked here. The parents are
            // deleted first, then their children with the flag set to true.
            WorkflowExceptionDispatcher
                    .dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }

        // フロー協働データ削除
        this.deleteFlowCooperationData(models);

        // フロー協働の配下要素であるフロー協働詳細データを削除
        for (FlowCooperationDataModel model : models) {

            // フラグＴＲＵＥとして削除
            this.deleteFlowCooperationDataChild(model, true);
        }
    }

    /**
     * <p>
     * 指定フローの協働データに対する協働詳細データ一覧を取得します。
     * </p>
     * 
     * <pre>
     * 指定したフロー情報および対象フロー情報(業務フローコンテンツ・ルート情報)を使用して、
     * フロー協働データに対する協働詳細データ一覧を返します。
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return FlowCooperationDetailDataModel列
     * @throws WorkflowException パラメーターが未入力なまたはSQL発行時の例外
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailData(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            // Rows from the database are passed through the conversion before they are returned,
            // so callers never receive the raw database form.
            FlowCooperationDetailDataModel[] models = selectDao.getFlowCooperationDetailData(flowId, flowVersionId,
                    contentsVersionId, routeVersionId);

            // db側のデータを一般向けに変更
            FlowCooperationDetailDataModel[] flowCoopDetailModels = this
                    .convertFlowCooperationDetailDataFromDatabase(models);

            return flowCoopDetailModels;
        }
        catch (WorkflowDAOException e) {
            //フローの協働詳細情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * 指定フローの指定協働タイプに対する協働詳細データ一覧を取得します。
     * </p>
     * 
     * <pre>
     * 指定したフロー情報、対象フロー情報(業務フローコンテンツ・ルート情報)、協働タイプにおけるフロー協働詳細一覧を返します。
     * </pre>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param cooperationType 協働タイプ
     * @return FlowCooperationDetailDataModel列
     * @throws WorkflowException パラメーターが未入力なまたはSQL発行時の例外
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailDataWithType(String flowId,
            String flowVersionId, String contentsVersionId, String routeVersionId, String cooperationType)
            throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty() || cooperationType == null || cooperationType.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            // dummy
            return null;
        }

        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            FlowCooperationDetailDataModel[] models = selectDao.getFlowCooperationDetailDataWithType(flowId,
                    flowVersionId, contentsVersionId, routeVersionId, cooperationType);

            // The same conversion as the untyped lookup is used, so both methods return data in
            // the same form.
            FlowCooperationDetailDataModel[] flowCoopDetailModels = this
                    .convertFlowCooperationDetailDataFromDatabase(models);

            return flowCoopDetailModels;
        }
        catch (WorkflowDAOException e) {
            // フローの協働詳細情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return null;
        }
    }

    /**
     * <p>
     * 指定フロー情報のフロー協働詳細データ数を取得します。
     * </p>
     * 
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId 業務フローコンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return フロー協働詳細データ数
     * @throws WorkflowException パラメーターが未入力なまたはSQL発行時の例外
     */
    public int getFlowCooperationDetailDataCount(String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowException {

        // 入力チェック
        if (flowId == null || flowId.isEmpty() || flowVersionId == null || flowVersionId.isEmpty()
                || contentsVersionId == null || contentsVersionId.isEmpty() || routeVersionId == null
                || routeVersionId.isEmpty()) {
            // 基本例外
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2200"));
            // dummy
            return 0;
        }

        // This count reads the detail rows directly and uses no conversion.
        SelectDao4FlowData selectDao = new SelectDao4FlowData(this.loginGroupId);
        try {
            return selectDao.getFlowCooperationDetailDataCount(flowId, flowVersionId, contentsVersionId,
                    routeVersionId);
        }
        catch (WorkflowDAOException e) {
            //フローの協働詳細情報の取得に失敗しました。
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR,
                    "IMW.SRV.ERR.2244", e));
            // dummy
            return 0;
        }
    }
}
