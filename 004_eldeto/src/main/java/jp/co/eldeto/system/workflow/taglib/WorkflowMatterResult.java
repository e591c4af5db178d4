/*
 * Builds an HTML table of a matter's processing results, one row per displayable node of its
 * execution flow. getTagData resets the per-render node lists, calls the inherited setDisplayData
 * and then reads flowModel, which the three set*MatterData overrides fill together with the
 * history arrays and process-type models. Flow nodes are then filtered into displayNodeList, and
 * header, rows and footer are appended to tagData. Each row depends on whether the node has a
 * display history entry and whether it is active: history rows show end date, process name, user,
 * optional acting user and group, active nodes are bold, and other nodes show only the name and
 * pending executors. Only setActvMatterData fills the active node lists, so complete and archived
 * matters never get active rows.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.i18n.datetime.format.AccountDateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatterNode;
import jp.co.eldeto.foundation.workflow.application.general.ArcMatter;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.ProcessTargetModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowFlowResultUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 案件処理結果情報タグを処理する
 */
public class WorkflowMatterResult extends AbstractMatterTagHandler
{
	/**
	 * Class-wide logger; used here only for the missing matter ID warning.
	 */
	protected static Logger logger = Logger.getLogger(WorkflowMatterResult.class);

	/** シリアルID */
	private static final long serialVersionUID = -2303417115799734560L;

	/** 実行フロー XML */
	private transient MatterFlowModel flowModel = null;
	/** 履歴 XML */
	private transient MatterProcessHistoryModel[] latestHistoryModels = null;

	/** 履歴 XML ＋履歴 XML */
	private transient MatterProcessHistoryModel[] allHistoryModels = null;

	/** プロセスタイプ の XML */
	private transient MatterNodeWithProcessTypeModel[] procTypeModels = null;

	/**  ノードリスト */
	private List<String> displayNodeList = null;
	
	/**  アクティブノードリスト */
	private List<String> activeNodeList = null;
	
	/** アクティブノード（マターノード）モデルのリスト */
	private transient MatterActvNodeModel[] activeNodeModelList = new MatterActvNodeModel[0];
	
	/** 履歴退避用マップ */
	private transient Map<String, MatterProcessHistoryModel> dataMap = null;

	/**  ノード名退避用マップ */
	private Map<String, String> nodeNameMap = null;

	/**
	 * コンストラクタ
	 */
	public WorkflowMatterResult()
	{
		super();
	}

	/**
	 * データ取得
	 * @throws WorkflowException
	 */
	@Override
	public String getTagData(HttpServletRequest request, HttpServletResponse response)
		throws WorkflowException
	{
		// ノードリストの初期化
		activeNodeList = new ArrayList<String>();
		// Reset to the empty array so that executor lookups and history selection see no active
		// nodes unless setActiveNode replaces it during this render.
		activeNodeModelList = new MatterActvNodeModel[0];
		// The node lists are rebuilt on every call so that a reused tag instance never carries
		// nodes over from an earlier render.
		displayNodeList = new ArrayList<String>();
		
		// 必須パラメータチェック
		if(ImartTag4WorkflowUtil.isBlank(systemMatterId)) {
			// Without a matter ID nothing is looked up and the tag outputs an empty string.
			logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
			return "";
		}

		// HTMLデータ の初期化
		tagData = new StringBuilder();
			
		// [案件管理]表示用データセット
		setDisplayData();
		
		// ノードリストの取得
		MatterNodeModel[] nodeModels = flowModel.getNodes();
		// A flow without a node array yields no table at all, and whatever tagData holds is
		// discarded.
		if (nodeModels == null) return "";
		// Also rebuilds nodeNameMap, which rows without history use for the node name.
		setDisplayNodeList(nodeModels);
			
		// 表示データ無しはテーブル自体を表示しない
		if(displayNodeList.size() > 0) {
			// テーブルヘッダ設定
			setTableHeader();
				
			// テーブルデータ設定
			this.setTableData();
				
			// テーブルフッタ設定
			this.setTableFooter();
		}
		
		// Empty when no node passed the filter, because the header and footer are then skipped as
		// well.
		return tagData.toString();
	}

	/**
	 * Keeps, in flow order, nodes that have an ID and whose type is null or apply, approve,
	 * dynamic or system. Example: nodes [A apply, X of another type, B approve] give
	 * displayNodeList [A, B] and names for A and B only.
	 */
	private void setDisplayNodeList(MatterNodeModel[] nodeModels)
	{
		nodeNameMap = new HashMap<String, String>();
		
			
		for (MatterNodeModel model : nodeModels) {
			String nodeId = model.getNodeId();
			// A node with no type is kept, not dropped.
			String nodeType = model.getNodeType();
			
			// 画面表示対象となるノードのみを表示対象として保持する。
			// （タイプ：申請ノード，承認ノード，動的承認ノード，システム処理ノード以外の場合は表示しない）
			if( nodeId != null && (
					nodeType == null 
					|| nodeType.equals(NodeType.nodeTyp_Apply.toString())					
					|| nodeType.equals(NodeType.nodeTyp_Approve.toString())
					|| nodeType.equals(NodeType.nodeTyp_Dynamic.toString())
					|| nodeType.equals(NodeType.nodeTyp_System.toString())
			)){
				nodeNameMap.put(nodeId, model.getNodeName());
				displayNodeList.add(nodeId);
			}
		}
	}

	/**
	 * 実行中案件表示データセット
	 * @throws WorkflowException
	 */
	@Override
	protected void setActvMatterData() throws WorkflowException
	{
		ActvMatter actvManager = new ActvMatter(WorkflowUtil.getLocale().toString(), systemMatterId);
		flowModel = actvManager.getExecFlow();
		// Both the latest-per-node history and the full history are kept, because
		// setProcessHistoryData needs both to pick each node's displayed entry.
		latestHistoryModels = actvManager.getProcessHistoryLatestList();
		allHistoryModels = actvManager.getProcessHistoryList();
		
		// A missing flow is reported with code 2037; if the dispatcher returns, active nodes and
		// process-type models are not loaded in this call.
		if(flowModel == null) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2037", systemMatterId)
			);
			return;
		}
		
		// アクティブノードリストの設定
		setActiveNode(actvManager);
		
		// While this stays null, getProcessTypeName falls back to the process type's default name.
		procTypeModels = actvManager.getExecNodeListWithProcessType();
	}

	/**
	 * 完了案件表示データセット
	 * @throws WorkflowException
	 */
	@Override
	protected void setCplMatterData() throws WorkflowException
	{
		// No setActiveNode call here, so for a completed matter the active lists stay as
		// getTagData reset them.
		CplMatter cplManager = new CplMatter(WorkflowUtil.getLocale().toString(), systemMatterId);
		flowModel = cplManager.getExecFlow();
		latestHistoryModels = cplManager.getProcessHistoryLatestList();
		allHistoryModels = cplManager.getProcessHistoryList();

		// Same handling as the active case, with code 2039.
		if(flowModel == null) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2039", systemMatterId)
			);			
			
			return;
		}

		procTypeModels = cplManager.getExecNodeListWithProcessType();
	}

	/**
	 * 削除済案件表示データセット
	 * @throws WorkflowException
	 */
	@Override
	protected void setArcMatterData(String archiveMonth) throws WorkflowException
	{
		// The archive month selects which archived matter data is read.
		ArcMatter arcManager = new ArcMatter(WorkflowUtil.getLocale().toString(), systemMatterId, archiveMonth);
		flowModel = arcManager.getExecFlow();
		latestHistoryModels = arcManager.getProcessHistoryLatestList();
		allHistoryModels = arcManager.getProcessHistoryList();

		// Same handling as the active case, with code 2041.
		if(flowModel == null) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2041", systemMatterId)
			);			
			
			return;
		}

		procTypeModels = arcManager.getExecNodeListWithProcessType();
	}
	
	/**
	 * テーブルヘッダを設定
	 *
	 */
	private void setTableHeader()
	{
		// The outer imui-form table wraps the inner box table; setTableFooter closes them in
		// reverse order.
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
		this.setTagData("<table class=\"imui-form\"><tbody><tr><td>", 0);

		// The tag's extra attribute text is inserted into the inner table's opening tag, with null
		// written as blank.
		this.setTagData("<table class=\"imui-table-box\" " + ImartTag4WorkflowUtil.nullToBlank(attr) + ">", 0);	
		
		this.setTagData("<tr>", 1);
		
		// 実効承認 情報表示に対応
		int colSpan = (isEnabledAct() ? 6 : 5);
		// The caption spans every column: 5 normally, 6 when the acting-user column is on,
		// matching setTableTitle and the cells each row writes.
		this.setTagData("<th colspan=" + "\"" + colSpan + "\"" + ">" + WorkflowUtil.getMessage("IMW.CAP.1180") + "</th>", 2);
		this.setTagData("</tr>", 1);
		
		setTableTitle();
	}

	/**
	 * テーブル のタイトル を設定
	 *
	 */
	private void setTableTitle()
	{
		this.setTagData("<tr>", 1);
		// Title order must match the cell order written by setResultData, setActiveData and
		// setUnProcResult.
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1054") + "</th>", 2);
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.0250") + "</th>", 2);
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.0300") + "</th>", 2);
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1037") + "</th>", 2);

		// 実効承認 情報表示に対応
		if (isEnabledAct()) {
			setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1063") + "</th>", 2);
		}
		
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1000") + "</th>", 2);
		setTagData("</tr>", 1);
	}
	
	/*
	 * テーブルデータ設定
	 *
	 */
	private void setTableData() throws WorkflowException
	{
		// dataMap must be rebuilt before the loop, because each row looks its node up in it.
		setProcessHistoryData(); // 処理履歴情報を退避範囲に登録
		
		// Rows follow displayNodeList, that is flow order, not history order.
		for (String nodeId : displayNodeList) {
			/*
			 *  プロセス履歴情報と同じノードIDを持つアクティブノードがある場合、
			 *  現在実行中であることがわかるように、strongタグで強調して表示する。
			 */
			MatterProcessHistoryModel model = dataMap.get(nodeId);

			this.setTagData("<tr>", 1);
			
			// プロセス履歴情報にある場合
			if (dataMap.containsKey(nodeId)) {
				// アクティブノードの場合
				if (activeNodeList.contains(nodeId)) {
					// Node with history that is still active: the history row in bold.
					setResultData(model, true); // 実行結果の設定（アクティブノード用）
				} else {
					setResultData(model, false); // 実行結果の設定
				}
			// プロセス履歴情報にない場合
			} else {
				// アクティブノードの場合
				if (activeNodeList.contains(nodeId)) {
					// Active node with no history yet: an in-progress row with its pending
					// executors.
					setActiveData(nodeId); // 実行結果の設定（アクティブノード用）
				}
				// アクティブノードでない場合
				else {
					// Neither in history nor active: only the name and executor cells have
					// content, and the executor cell is blank when there are no active nodes.
					setUnProcResult(nodeId); // 未処理の設定
				}				
			}
			
			this.setTagData("</tr>", 1);
		}
	}
	
	/**
	 * プロセス履歴データを退避する
	 */
	private void setProcessHistoryData() {
		// 退避範囲の生成
		dataMap = new HashMap<String, MatterProcessHistoryModel> ();
		
		// プロセス履歴情報がない場合、退避範囲は空で終了
		if (latestHistoryModels == null)
			return;

		// The entry shown per node is chosen from the latest and full histories plus the active
		// node models, which are the empty array for complete and archived matters.
		MatterProcessHistoryModel[] displayLIst = WorkflowFlowResultUtil.getProcessHistoryForDisplay(
				latestHistoryModels, allHistoryModels, activeNodeModelList);

		for (MatterProcessHistoryModel model : displayLIst) {
			// One entry per node ID; if the list holds several for the same node, the later one
			// wins.
			dataMap.put(model.getNodeId(), model);
		}
	}
		
	/**
	 * 処理未の設定
	 * @param  nodeId ノードID
	 *
	 */
	private void setUnProcResult(String nodeId) throws WorkflowException
	{
		// Date and process cells stay blank because the node has not been processed.
		this.setTagData("<td><br></td>", 2);
		this.setTagData("<td>" + ImartTag4WorkflowUtil.escapeHTML(nodeNameMap.get(nodeId)) + "<br></td>", 2);		
		this.setTagData("<td><br></td>", 2);
		this.setTagData("<td>" + ImartTag4WorkflowUtil.escapeHTML(getExecUserName(nodeId)) + "<br></td>", 2);

		// 実効承認 情報表示に対応
		if (isEnabledAct()) this.setTagData("<td><br></td>", 2);

		this.setTagData("<td><br></td>", 2);
	}

	/**
	 * 指定されたノードのノードIdをもつものについて、ユーザー名一覧を、区切り文字で連結した文字列で取得します。
	 * @param nodeId ユーザー名一覧を取得したいノードのノードId
	 * @return ユーザー名一覧を、区切り文字で連結した文字列
	 * @throws WorkflowException
	 */
	private String getExecUserName(String nodeId) throws WorkflowException 
	{
		Locale locale = WorkflowUtil.getLocale();
		
		// With no active node models no lookup is made, so the executor cell is blank.
		if(activeNodeModelList.length == 0){
			return "";
		}else {
			StringBuilder result = new StringBuilder();
			
			// A new ActvMatterNode is created on every call, so each row does its own executor
			// lookup.
			ActvMatterNode actvMatterNode = new ActvMatterNode(locale.toString(), systemMatterId);
			
			
			ProcessTargetModel[] model = actvMatterNode.getExecProcessTargetList(nodeId);
			if(model == null || model.length == 0){
				return "";
			}
			boolean isExistData = false;
			// Targets without a name are skipped and add no separator. Example: names [A, null, B]
			// give "A", the IMW.CAP.0507 separator, then "B".
			for(ProcessTargetModel processTarget : model){
				
				String name = processTarget.getProcessTargetName();
				
				if(name != null){
					// 2つ目以降から区切り文字付与
					if (isExistData){
						result.append( getMessage("IMW.CAP.0507") );
					}
					result.append(name);									
					isExistData = true;
				}
			}
								
			return result.toString();
		}
		
	}
	
	/**
	 * アクティブノードの設定
	 * @param  nodeId ノードID
	 *
	 */
	private void setActiveData(String nodeId) throws WorkflowException
	{
		// ノード名、実行者名 を 強調表示する
		this.setTagData("<td align=\"center\" nowrap><strong>" + getMessage("IMW.CAP.1115") + getMessage("IMW.CAP.1083") + "</strong></td>", 2);
		// The first cell shows two captions joined, in bold, in place of an end date.
		this.setTagData("<td><strong>" + ImartTag4WorkflowUtil.escapeHTML(nodeNameMap.get(nodeId)) + "</strong><br></td>", 2);
		this.setTagData("<td><br></td>", 2);
		this.setTagData("<td><strong>" + ImartTag4WorkflowUtil.escapeHTML(getExecUserName(nodeId)) + "</strong><br></td>", 2);

		// 実効承認 情報表示に対応
		if (isEnabledAct()) this.setTagData("<td><br></td>", 2);

		this.setTagData("<td><br></td>", 2);
	}

	/**
	 * 実行結果を設定する
	 * @param model  プロセス履歴情報のモデル
	 * @param activeFlag 　アクティブノードかどうかを示すフラグ　true:アクティブノード
	 */	
	private void setResultData(MatterProcessHistoryModel model, boolean activeFlag) throws WorkflowException
	{
		// 強調用のタグ設定変数
		String strongStartTag = "";
		// For non-active rows both tags stay empty, so a single cell template serves both cases.
		String strongEndTag = "";
		
		// アクティブノードの場合、タグを設定。
		if (activeFlag) {
			// 強調用のタグ
			strongStartTag = "<strong>";
			strongEndTag   = "</strong>";
		}
	
		// 実行日時
		if (activeFlag ) {
			// Same in-progress label as setActiveData, in place of an end date.
			this.setTagData("<td align=\"center\" nowrap><strong>" + getMessage("IMW.CAP.1115") + getMessage("IMW.CAP.1083") + "</strong><br></td>", 2);
			
		} else {
			Date testDate = null;
			try {
				// プロセス履歴情報の processEndDate は 画面用処理時刻ではないため、パターンを指定してアカウント日付時刻へ変換します。
				DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm");
				testDate = df.parse(model.getEndDate()).getDate();
			} catch (DateTimeFormatterException e) {
				// If the stored end date does not parse, code 0288 is dispatched and, if control
				// returns, no cell is written; setTableData still writes the row's open and close
				// tags.
				WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.0288", e)
				);
				return;
			}

			// アカウント日付時刻へ変換
			String endDate = AccountDateTimeFormatter.format(testDate,
					Contexts.get(AccountContext.class).getTimeZone(),
					new String[] {"IM_DATETIME_FORMAT_DATE_STANDARD", "IM_DATETIME_FORMAT_TIME_STANDARD"});
			
			// A null formatted date is written as blank.
			this.setTagData("<td align=\"center\" nowrap>" + ImartTag4WorkflowUtil.nullToBlank(endDate) + "<br></td>", 2);
		}
	
		// ノード名
		this.setTagData("<td>" + strongStartTag + 
				ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getNodeName())) + 
				strongEndTag + "<br></td>", 2);
	
		// 処理内容（処理タスク状態、プロセスタイプ）
		if(TaskStatus.MATTERHANDLE.toString().equals(model.getStatus())){
			// Rows in MATTERHANDLE task status show the fixed caption instead of a process-type
			// name.
			this.setTagData("<td>" + strongStartTag + 
						WorkflowUtil.getMessage("IMW.CAP.1079") + // 取り扱い
						strongEndTag + "<br></td>", 2);
		} else {
			// The name is looked up by node ID and process type, falling back to the type's
			// default message.
			this.setTagData("<td>" + strongStartTag + 
				ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(getProcessTypeName(model.getNodeId(), model.getProcessType()))) + 
				strongEndTag + "<br></td>", 2);
		}
	
		// 実行者名
		this.setTagData("<td>" + strongStartTag +
				ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getAuthUserName())) + 
				strongEndTag + "<br></td>", 2);
		
		// 実効承認 情報表示に対応
		if (isEnabledAct()) {      
			if (FlagStatus.Disable.toString().equals(model.getActFlag())) {  // 実効フラグが Disableの場合表示しない （実効者が存在しないので）
				this.setTagData("<td><br></td>", 2);
			} else {
				// Any other flag value, including null, shows the executing user's name.
				this.setTagData("<td>" + strongStartTag +
						ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getExecuteUserName())) + 
						strongEndTag + "<br></td>", 2);				
			}

		}
	
		// グループ名
		this.setTagData("<td>" + strongStartTag +
				ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getAuthOrgzName())) + 
				strongEndTag + "<br></td>", 2);
	}
	
	
	/**
	 * アクティブノードを設定
	 * @param actvManager  実行中案件マネージャ
	 * @throws WorkflowException
	 */
	private void setActiveNode(ActvMatter actvManager) throws WorkflowException
	{
		// Reached only for active matters; a null list leaves both active lists as getTagData
		// reset them.
		MatterActvNodeModel[] nodeModels = actvManager.getActvNodeList();
		if (nodeModels == null) return;
		
		// The full model array is kept for executor lookups and history selection, while the ID
		// list decides each row's kind; null IDs are left out of the list only.
		activeNodeModelList = nodeModels;
		
		for (MatterActvNodeModel model : nodeModels) {
			String nodeId = model.getNodeId();
			if (nodeId != null) activeNodeList.add(nodeId);
		}
	}

	/**
	 * メッセージを取得
	 */
	private String getMessage(String messageId) {
		// A security error while reading the message gives blank text, so the row is still
		// rendered.
		try {
			return MessageManager.getInstance().getMessage(messageId);
		} catch (AccessSecurityException e) {
			return "";
		}
	}
		
	/**
	 * 処理タイプの名称を取得する。
	 * @param nodeId ノードＩＤ
	 * @param procType プロセスタイプ
	 * @return 処理タイプの名称
	 */
	private String getProcessTypeName(String nodeId, String procType) {
		// ノードＩＤ、プロセスタイプ、プロセスタイプモデル配列が、nullの場合は処理終了
		if(nodeId == null) {
			return "";
		}
		if(procType == null) {
			return "";
		}
		if(procTypeModels == null) {
			return "";
		}
		
		MatterNodeWithProcessTypeModel proc;

		// 以下の検索で、見つかれば、処理タイプを取得する。
		for (int i = 0; i < procTypeModels.length; i++) {
			proc = procTypeModels[i];
			// プロセスタイプ配列の要素が、null、またはノードＩＤが一致しない場合は、次の要素へ
			if(proc == null) {
				continue;
			}
			if(!nodeId.equals(proc.getNodeId())) {
				continue;
			}

			NodeProcessTypeModel[] nodes;
			NodeProcessTypeModel node;

			nodes = proc.getNodeProcessType();
		
			// プロセスタイプ一致の検索を行う。
			for (int j = 0; j < nodes.length; j++) {
				node = nodes[j];
				if(node == null) {
					continue;
				}

				// プロセスタイプが一致していれば、ノードプロセス名を返却する。
				if(procType.equals(node.getNodeProcess())) {
					return node.getNodeProcessName();
				}
			}
		}
		
		// プロセス表示用構造体からプロセスタイプに対応する名称が取得できなかった場合
		// プロセスタイプからデフォルトとなる定数を取得し、定数からメッセージIDを取得し、
		// さらにそこからリソースから固定値を取得する。
		// nullの場合は空文字を返却する。
		ProcessType defaultProcessType = ProcessType.getEnum(procType); 
		// Reached when no node-specific name matched or procTypeModels has no entry for the node.
		if(defaultProcessType != null && defaultProcessType.getMessageId() != null){
			return WorkflowUtil.getMessage( defaultProcessType.getMessageId() );
		}else {
			return "";
		}
	}

	/**
	 * テーブルフッタ設定
	 *
	 */
	private void setTableFooter()
	{
		// Closes the inner box table, then the outer form table opened in setTableHeader.
		this.setTagData("</table>", 0);
		this.setTagData("</td></tr></tbody></table>", 0);
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
	}
	
	/**
	 * 実効承認 情報表示有効/無効
	 */
	private boolean isEnabledAct() {
		// Evaluated afresh on each call (for the caption, the titles and every row); acting-user
		// columns show when any of the three parameters is true, and || stops at the first true
		// one.
		try {
			// 実効承認 情報表示有効/無効
			WorkflowParameterManager manager = new WorkflowParameterManager();
			return manager.getBooleanParameter("personal-act") ||
				   manager.getBooleanParameter("applicational-act") ||
			       manager.getBooleanParameter("authoritative-act");
		} catch (WorkflowException e) {}
		
		// A failed parameter read is treated as disabled.
		return false;
	}
}
