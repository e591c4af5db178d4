/*
 * Starts a new matter and prepares everything later workflow steps need. execute checks its inputs
 * and takes one timestamp, from which it builds a transaction root path. It then inserts the
 * matter record and the per-locale flow names, writes the master files, and starts a dummy task on
 * the start node. The inserted matter model is stored on the ActiveMatter, and createMasterFiles
 * reads it back from there, so the database steps must run before the file steps. When the flow
 * defines handle users, a ReferenceUserExpandRegisterTask is added to the returned EventResult as
 * a thread task. The extension hooks return the flow's extension processes and fixed pre/post
 * point IDs.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.code.PriorityLevel;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.CoreException;
import jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.thread.task.ReferenceUserExpandRegisterTask;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlReader;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.jdom.Document;

/**
 * 案件開始イベント。
 * 引数として与えられた各種データにより、案件を開始し、ワークフロー処理に必要ない
 * くつかのマスターファイルの作成と次のイベントの構築を行う。
 */
public class MatterStartEvent extends AbstractWorkflowEvent{

	/*logger*/
	private static Logger logger = Logger.getLogger(MatterStartEvent.class);

	/** フローのパース結果 */
	private final Flow flow;
	/** 開始案件 */
	private final ActiveMatter matter;
	/** 開始案件の業務データの情報 */
	private final ApplyParams wfApplyParams;
	/** 操作タイプ */
	private final ActionEventType eventType;

	/*===================================================================
	 * public Functions
	 *===================================================================*/
	/**
	 * 開始イベントを構築します。
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param matter 開始案件
	 * @param flow フローのパース結果
	 * @param applyParams 開始案件の業務データの情報
	 * @param userParam ユーザーパラメータ
	 * @param eventType 操作タイプ
	 */
	public MatterStartEvent(String groupId, Locale locale,
			ActiveMatter matter, Flow flow,
			ApplyParams applyParams, Map<String, Object> userParam,
			ActionEventType eventType) {
	//=========================================
		super(groupId, locale, matter.getSystemMatterId(), userParam);
		// matter must not be null, because the super call already reads its system matter id; the
		// null check in execute covers only a null id, not a null matter.
		this.matter = matter;
		this.flow = flow;
		this.wfApplyParams = applyParams;
		this.eventType = eventType;
	}

	/**
	 * <p>
	 *   以下の処理を行います。
	 * 　・案件をDBに登録／案件の各タイトルの作成
	 * 　・runtimeフォルダの下にマスターファイル(route.xml,masterFlow.xml等)の作成とコピー
	 * 　・開始ノードのダミータスクを作成しタスクを開始
	 * 　・ユーザ拡張処理を行うイベントを登録
	 * </p>
	 * @return イベントの結果
	 */
	@Override
	protected Object execute() throws EngineException{
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1002"));
		}

		// 1. パラメータチェック
		if ( (flow == null) || (systemMatterId == null) || (wfApplyParams == null) ) {
			//パラメータが正しく入力されていない場合はExceptionをスローする。
			throw new CoreException("IMW.SRV.ERR.0006");
		}

		// The same timestamp is used for the root path, the matter start date and the matter XML
		// file, so all three refer to one instant.
		Date current = WorkflowUtil.getCurrentTime();

		// 2. マスターファイル格納フォルダのパスの作成
		StringBuilder rootPath = EngineFilePathUtil.createTransactionRootPath(groupId, current);

		// 3. 案件データを登録
		addNewMatter(current, rootPath);

		// 3.1 案件名称（案件のロケール別名称）登録
		addMatterLocaleFlowName();

		//4. マスターファイルの書き出し
		createMasterFiles(rootPath.toString(),current);

		//5. 開始ノードをアクティブ化
		activateStartNode();

		// 6. イベントの結果を作成
		EventResult result = new EventResult();

		//ユーザ拡張処理を行うイベントを登録する
		setHandleUserExpandTask(result,rootPath.toString(),current);

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1003"));
		}

		return result;
	}


	/**
	 * ユーザ拡張処理を行うイベントを登録する。
	 * @param result イベントの結果
	 * @param fileRootPath ルートパス
	 * @param createDate 作成日
	 * @throws EngineException エンジン例外
	 */
	private void setHandleUserExpandTask(EventResult result,
			String fileRootPath,Date createDate) throws EngineException{

		// Both a null array and an empty array skip registration, and the returned result then
		// carries no thread task.
		if (flow.getHandleUser() != null &&
				flow.getHandleUser().length != 0) {

			// The task is given the apply base date, user data id, root path and creation date, so
			// it can run later from its own fields without this event.
			ReferenceUserExpandRegisterTask task = new ReferenceUserExpandRegisterTask(groupId,locale,systemMatterId,
					flow,wfApplyParams.getApplyBaseDate(),wfApplyParams.getUserDataId(),fileRootPath,createDate);

			result.addThreadTask(task);
		}

	}

	/**
	 * 開始ノードのダミータスクを作成しタスクを開始
	 * @throws EngineException エンジン例外
	 */
	private void activateStartNode() throws EngineException {
		// The flow's start node is the node at which the matter begins.
		Node startNode = flow.getStartNode();

		//開始ノードのダミータスクを作成
		ActiveTask startTask = matter.createTask(startNode.getId());

		// ダミータスクのステータス用パラメータ作成
		TaskStatusData startStatus = new TaskStatusData();
		// The dummy task waits in MATTERSTARTWAIT with a newly numbered action id, authorised as
		// the user who executes the apply.
		startStatus.setStatus(TaskStatus.MATTERSTARTWAIT);
		startStatus.setActionId(EngineNumberingUtil.createActionId());
		startStatus.setAuthUserCode(wfApplyParams.getExecuteUserCode());

		// タスク開始
		startTask.start(flow, startStatus, userParam,eventType);
	}

	/**
	 * 案件をDBに登録／案件の各タイトルの作成
	 * @param current 処理日付
	 * @param rootPath ルートパス
	 * @throws EngineException エンジン例外
	 */
	private void addNewMatter(Date current, StringBuilder rootPath) throws EngineException{
		//案件マスターデータのレコードの作成
		ActvMatterDataModel model = new ActvMatterDataModel();

		// ユーザ定義データID
		model.setUserDataId(wfApplyParams.getUserDataId());
		// 案件ID
		model.setSystemMatterId(systemMatterId);
		// 案件名
		model.setMatterName(wfApplyParams.getMatterName());
		// フローID
		model.setFlowId(flow.getId());
		// フローバージョンID
		model.setFlowVersionId(flow.getVersion());
		// 案件番号
		model.setMatterNumber(wfApplyParams.getMatterNumber());
		//優先順位が入力されていない場合は優先順位「N」をデフォルトとして設定する。
		if (wfApplyParams.getPriorityLevel() != null) {
			// A supplied priority is stored in its string form; with no priority, the N level is
			// stored instead.
			model.setPriorityLevel(wfApplyParams.getPriorityLevel().toString());
		} else {
			model.setPriorityLevel(PriorityLevel.pryLevel_N.toString());
		}
		// 基準日付
		model.setApplyBaseDate(wfApplyParams.getApplyBaseDate());
		// 案件開始日
		model.setMatterStartDate(current);
		// ファイルディレクトリパス
		model.setFileDirPath(rootPath.toString());
		// 一括確認可否
		model.setLumpConfirmFlag(flow.isEnableLumpConfirm() ? "1" : "0");
		// 非同期可否
		model.setAsyncProcessFlag(flow.isEnableAsyncProcess() ? "1" : "0");

		//案件DBへの登録処理
		UpdateDAO dao = new UpdateDAOImpl(groupId);
		// Exactly one inserted row is accepted; any other count, including zero, stops the start
		// with an exception.
		int result = dao.insert(model);
		if (result != 1) {
			//DB更新が無い場合はExceptionをスローする。
			throw new CoreException("IMW.SRV.ERR.0005");
		}

		// Later steps read this model through matter.getMatterData(), so it is attached only after
		// a successful insert.
		matter.setMatterData(model);
	}

	/**
	 * フロー名（ロケール別）の情報を登録する。
	 * @throws EngineException エンジン例外
	 */
	private void addMatterLocaleFlowName() throws EngineException{
		List<ActvMatterLocaleDataModel> modelList = new ArrayList<ActvMatterLocaleDataModel>();

		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
		// Returns locale id mapped to the flow's name in that locale, taken from the flow master.
		Map<String,String> flowNameMap = selectDao.getFlowNameFromMaster(flow.getId());

		String localeId;
		String flowName;
		ActvMatterLocaleDataModel addModel = null;
		// Builds one record per locale that has a name, each keyed by this matter's system id.
		for (Map.Entry<String,String> entry : flowNameMap.entrySet()) {

			localeId = entry.getKey();
			flowName = entry.getValue();

			addModel = new ActvMatterLocaleDataModel();

			addModel.setSystemMatterId(systemMatterId);
			addModel.setLocaleId(localeId);
			addModel.setFlowName(flowName);

			modelList.add(addModel);

		}

		UpdateDAO dao = new UpdateDAOImpl(groupId);
		int result = dao.insert(modelList.toArray(new ActvMatterLocaleDataModel[0]));
		// The insert must report at least one row; unlike the count check in addNewMatter, the
		// total is not compared with the list size.
		if (result < 1) {
			//DB更新が無い場合はExceptionをスローする。
			throw new CoreException("IMW.SRV.ERR.0017");
		}

	}

	/**
	 * runtimeフォルダの下にマスターファイル(route.xml,matterFlow.xml等)の作成とコピー
	 * @param fileRootPath ルートパス
	 * @param current 処理日付
	 * @throws EngineException エンジン例外
	 */
	private void createMasterFiles(String fileRootPath, Date current) throws EngineException{

		// The route file goes into a subdirectory named by the system matter id under the
		// transaction root.
		StringBuilder matterTransactinoDir = EngineFilePathUtil.appendPath(fileRootPath, false, systemMatterId, false);

		//マスタールートファイルのコピー
		copyRouteFile(matterTransactinoDir);

		// 案件フローファイル作成
		WorkflowXmlWriter writer = new WorkflowXmlWriter(flow, groupId, systemMatterId);
		// The writer was built with the flow, so the initial matter flow XML reflects the parsed
		// flow definition.
		writer.createInitMasterFlowXml(fileRootPath);

		String trLevel = null;
		try {
			// A failure to read the parameter is wrapped in an EngineException with its own
			// message code.
			trLevel = new WorkflowParameterManager().getParameter("transaction-file-level");
		} catch (WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0608",e);
		}

		// The matter information file is written only when transaction-file-level is exactly "2";
		// a null or any other value skips it.
		if("2".equals(trLevel)){
			// 案件情報ファイル作成
			writer.createMatterXmlFile(fileRootPath,matter.getMatterData(), current, locale);
		}

	}

	/**
	 * マスタールートファイルのコピー
	 * @param targerRootPath ファイルをコピーするパス
	 * @throws EngineException エンジン例外
	 */
	private void copyRouteFile(StringBuilder targerRootPath) throws EngineException {
		//ルートファイルの取得
		StringBuilder xmlFile = EngineFilePathUtil.getMasterRouteXmlPath(groupId, flow.getRouteId(), flow.getRouteVersionId());
		// Loads the master route definition identified by the flow's route id and route version
		// id.
		Document route = new WorkflowXmlReader().readDocument(systemMatterId, xmlFile.toString(), false, false);

		// ルートファイルの書き出し
		WorkflowXmlWriter writer = new WorkflowXmlWriter(groupId, systemMatterId);
		// The loaded route document is written unchanged as route.xml in the matter's directory.
		writer.writeOutXml(route, targerRootPath.toString(), "route.xml", true,false);
	}

	@Override
	protected ActionEventType getActionEventType() {
		return eventType;
	}

	@Override
	protected Map<String, PluginInfo[]> getExtensionProcessInfo(
			ProcessType type) {
		// The same extension map is returned for both PRE and POST; the type is used only to
		// choose the point ID.
		return flow.getExtensionProcess();
	}

	@Override
	protected String getExtensionPointID(ProcessType type) {
		if(ProcessType.PRE.equals(type)){
			return "jp.co.eldeto.system.workflow.engine.core.event.MatterStartEvent#pre";
		}
		if(ProcessType.POST.equals(type)){
			return "jp.co.eldeto.system.workflow.engine.core.event.MatterStartEvent#post";
		}
		// Any type other than PRE or POST gets an empty point ID.
		return "";
	}
}
