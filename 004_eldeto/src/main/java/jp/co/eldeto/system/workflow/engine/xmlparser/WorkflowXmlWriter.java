/*
 * Writes the workflow state of one matter as JDOM documents: master and per-process flow
 * definitions, per-process history, progress and executable users, and operation-history files
 * such as matter, confirm, matter-handle-user, user-transfer and deleted-matter records. Each
 * public method either builds a new document or reads the stored one through WorkflowXmlReader,
 * edits it, and passes it to writeOutXml. writeOutXml may register the document in
 * WorkflowXmlFileCacher, then inserts or updates a database row or writes a UTF-16 file. Instance
 * state fixes the target: groupId and systemMatterId select the matter, flow supplies node data,
 * and currentProcessId and taskId come only from the five-argument constructor. For any node, a
 * progress start record must exist before a complete record, because completion reads back the
 * stored start date.
 */
package jp.co.eldeto.system.workflow.engine.xmlparser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineConstants;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.event.TaskStatusData;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlExecutableUserModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlFlowModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlHistoryModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlMasterModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlOperationModel;
import jp.co.eldeto.system.workflow.engine.database.model.XmlProgressModel;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.BranchUnionCondition;
import jp.co.eldeto.system.workflow.internal.manager.flow.Comment;
import jp.co.eldeto.system.workflow.internal.manager.flow.CooperationPair;
import jp.co.eldeto.system.workflow.internal.manager.flow.DefaultOrgzInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.ImBoxInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.MailInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.MatterHandleUserInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PageInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.RuleInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Swimlane;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Each public method works on its own document, so an instance carries only the matter, process
 * and flow identity plus two write-mode flags. skipAddCache and ignoreSaveSetting start false and
 * change only through their setters, which then affect every later writeOutXml call on the same
 * instance.
 */
public class WorkflowXmlWriter extends WorkflowXmlBase {

	/** xmlファイルのエンコードフォーマット */
	private static final String XML_OUTPUT_ENCODING_FORMAT = "UTF-16";
	/** フロー情報 */
	private Flow flow;

	/** グループID */
	private final String groupId;

	/** システム案件ID */
	private final String systemMatterId;

	/** タスクID */
	private String taskId;

	/** カレントプロセスID */
	private String currentProcessId;

	/** キャッシュリセットしないかチェックフラグ */
	private boolean skipAddCache;

	/** ファイル保存先設定を無視するかフラグ */
	private boolean ignoreSaveSetting;

	/**
	 * Leaves flow, taskId and currentProcessId null, so this form fits writers that use only
	 * groupId and systemMatterId: matter.xml, the confirm files, matter handle users, user
	 * transfers and deleted-matter files. Flow- and process-based methods would dereference or
	 * pass the null fields.
	 */
	public WorkflowXmlWriter(String groupId, String systemMatterId) {
		super();

		this.groupId = groupId;
		this.systemMatterId = systemMatterId;
	}

	/**
	 * WorkflowXmlWriter の新しいインスタンスを生成します。
	 *
	 */
	public WorkflowXmlWriter(Flow flow, String groupId, String systemMatterId) {
		super();

		// Sets flow but not taskId or currentProcessId, which suits createInitMasterFlowXml and
		// createFlowXmlInResultDir; writers that build paths from currentProcessId need the
		// five-argument constructor.
		this.flow = flow;

		this.groupId = groupId;
		this.systemMatterId = systemMatterId;

	}

	/**
	 * WorkflowXmlWriter の新しいインスタンスを生成します。
	 *
	 */
	public WorkflowXmlWriter(Flow flow, String groupId, String systemMatterId, String taskId, String currentProcessId) {
		super();

		this.flow = flow;

		this.groupId = groupId;
		this.systemMatterId = systemMatterId;
		// taskId is written only into history task entries; currentProcessId names the process
		// folder for flow.xml, history.xml, progress.xml and executableUser.xml and is also
		// stamped into each history entry.
		this.taskId = taskId;
		this.currentProcessId = currentProcessId;
	}

	/**
	 * Writes the whole current flow as masterflow.xml, always with updateFlag false, so on the
	 * database path it is an insert.
	 */
	public void createInitMasterFlowXml(String fileRootPath) throws EngineException {
		Element flowElement = makeFlowElement();
		Element rootElement = new Element("workflow");
		rootElement.addContent(flowElement);
		Document root = new Document(rootElement);

		String fileName = "masterflow.xml";
		StringBuilder filePath = new StringBuilder(fileRootPath);
		// No separator is added, so fileRootPath must already end with one: a root of "/data/" and
		// matter id "M1" give the folder "/data/M1".
		filePath.append(this.systemMatterId);

		writeOutXml(root, filePath.toString(), fileName, true, false);
	}

	/**
	 * フロー用xmlファイルを案件のカレントプロセスフォルダ配下に生成
	 */
	public void createFlowXmlInTaskDir(boolean updateFlag) throws EngineException {
		// updateFlag passes straight through to writeOutXml, so a caller replacing a stored
		// flow.xml row passes true and a first write passes false; it has no effect on the path.
		Element flowElement = makeFlowElement();
		Element rootElement = new Element("workflow");
		rootElement.addContent(flowElement);
		Document root = new Document(rootElement);

		StringBuilder filePath = EngineFilePathUtil.getCurrentProcessPath(this.groupId, this.systemMatterId, this.currentProcessId);
		String fileName = "flow.xml";

		writeOutXml(root, filePath.toString(), fileName, true, updateFlag);
	}

	/**
	 * フロー用xmlファイルを案件のresultフォルダ配下に生成
	 */
	public void createFlowXmlInResultDir() throws EngineException {
		Element flowElement = makeFlowElement();
		Element rootElement = new Element("workflow");
		rootElement.addContent(flowElement);
		Document root = new Document(rootElement);

		StringBuilder filePath = EngineFilePathUtil.getResultPath(this.groupId, this.systemMatterId);
		String fileName = "flow.xml";

		writeOutXml(root, filePath.toString(), fileName, false, false);
	}

	/**
	 * 処理履歴用xmlファイル(history.xml)を生成
	 *
	 * @param locale
	 *                  ロケール情報
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param status
	 *                  TaskStatusData
	 * @param date
	 *                  操作日付
	 * @param operation
	 *                  操作 start or complete
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void createHistoryXml(Locale locale, String nodeId, TaskStatusData status, Date date, String operation)
		throws EngineException {
		// The history element carries the flow id, which dereferences flow, so the instance needs
		// a flow even though the rest of the entry comes from the arguments.
		Element historyElement = new Element("history");
		historyElement.setAttribute("flowId", this.flow.getId());
		// appendHistoryElement returns the history element it was given, not the new task, which
		// is why its result is what goes under the workflow root.
		Element flowElement = appendHistoryElement(locale, historyElement, nodeId, status, date, operation);
		Element rootElement = new Element("workflow");
		rootElement.addContent(flowElement);
		Document root = new Document(rootElement);

		StringBuilder filePath = EngineFilePathUtil.getCurrentProcessPath(this.groupId, this.systemMatterId, this.currentProcessId);
		String fileName = "history.xml";

		// A freshly built history file is always written with updateFlag false.
		writeOutXml(root, filePath.toString(), fileName, true, false);
	}

	/**
	 * 処理履歴用xmlファイル(history.xml)の更新
	 *
	 * @param locale
	 *                  ロケール情報
	 * @param preProcessId
	 *                  前プロセスID
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param status
	 *                  TaskStatusData
	 * @param date
	 *                  操作日付
	 * @param operation
	 *                  操作 start or complete
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void updateHistoryXml(Locale locale, String preProcessId, String nodeId, TaskStatusData status, Date date, String operation)
		throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		// History is read from the previous process but written under currentProcessId, so the new
		// process gets a copy of the earlier history plus one more task, while the earlier
		// process's file is not written here.
		Document document = xReader.readHistoryXml(this.groupId, this.systemMatterId, preProcessId);
		if (document == null) {
			// With no earlier history, this starts a new file holding only the current task.
			createHistoryXml(locale, nodeId, status, date, operation);
		} else {
			// getChild returns the first history child of the root, and the new task is appended
			// after the tasks already in it.
			Element historyElement = document.getRootElement().getChild("history");

			appendHistoryElement(locale, historyElement, nodeId, status, date, operation);

			StringBuilder filePath = EngineFilePathUtil.getCurrentProcessPath(this.groupId, this.systemMatterId, this.currentProcessId);
			String fileName = "history.xml";

			// updateFlag false goes with writing into the new process folder rather than back into
			// the one the document was read from.
			writeOutXml(document, filePath.toString(), fileName, true, false);
		}
	}

	/**
	 * 処理履歴要素を追加
	 *
	 * @param locale
	 *                  ロケール情報
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param status
	 *                  TaskStatusData
	 * @param date
	 *                  操作日付
	 * @param operation
	 *                  操作 start or complete
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private Element appendHistoryElement(Locale locale, Element historyElement, String nodeId, TaskStatusData status, Date date, String operation)
		throws EngineException {
		// Each call builds one task element stamped with the operation date; its children are
		// added in the order taskId, processId, nodeId, actionId, user, status, optional comment,
		// operation.
		Element taskElement = new Element("task");
		taskElement.setAttribute("date", WorkflowUtil.getCurrentTimeStr(date));

		super.addChildElement("taskId", this.taskId, taskElement, false);

		super.addChildElement("processId", this.currentProcessId, taskElement, false);

		super.addChildElement("nodeId", nodeId, taskElement, false);

		super.addChildElement("actionId", status.getActionId(), taskElement, false);

		// ユーザ情報を追加
		if ("start".equals(operation)) {
			userMappingForSystem(taskElement);
		} else {
			userMapping(taskElement, status);
		}

		// ステータス情報を追加
		statusXmlMapping(locale, nodeId, status, taskElement);

		// Only "complete" entries carry the comment from status; "start" entries and any other
		// operation string leave it out.
		if ("complete".equals(operation)) {
			super.addChildElement("comment", status.getComment(), taskElement, false);
		}

		super.addChildElement("operation", operation, taskElement, false);

		// Appending at the end keeps tasks in the order the operations were recorded.
		historyElement.addContent(taskElement);
		return historyElement;
	}

	/**
	 * ユーザ要素マッピング処理
	 *
	 * @param element 要素
	 * @param status TaskStatusData
	 */
	private void userMapping(Element element, TaskStatusData status) {
		// Organization codes are written as child elements under user/auth, while the user codes
		// themselves are written as cd attributes after those elements are added.
		super.addChildElement("user/auth/companyCode", status.getAuthCompanyCode(), element, false);
		super.addChildElement("user/auth/organizationSetCode", status.getAuthOrganizationSetCode(), element, false);
		super.addChildElement("user/auth/organizationCode", status.getAuthOrganizationCode(), element, false);

		// executer and operator get no text; their only data is the cd attribute set below.
		super.addChildElement("user/executer", "", element, false);
		super.addChildElement("user/operator", "", element, false);

		super.addAttribute("user/auth", "cd", status.getAuthUserCode(), element);
		super.addAttribute("user/executer", "cd", status.getExecuteUserCode(), element);
		super.addAttribute("user/operator", "cd", status.getOperateUserCode(), element);
	}

	/**
	 * ユーザ要素マッピング処理(システム用)
	 *
	 * @param element 要素
	 */
	private void userMappingForSystem(Element element) {
		// Produces the same element and attribute shape as userMapping, but with empty
		// organization codes and one fixed system user code in all three cd attributes.
		super.addChildElement("user/auth/companyCode", "", element, false);
		super.addChildElement("user/auth/organizationSetCode", "", element, false);
		super.addChildElement("user/auth/organizationCode", "", element, false);

		super.addChildElement("user/executer", "", element, false);
		super.addChildElement("user/operator", "", element, false);

		super.addAttribute("user/auth", "cd", "imw^system", element);
		super.addAttribute("user/executer", "cd", "imw^system", element);
		super.addAttribute("user/operator", "cd", "imw^system", element);
	}

	/**
	 * 処理状態用xmlファイル(progress.xml)を生成
	 *
	 * @param locale
	 *                  ロケール情報
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param status
	 *                  ステータス情報
	 * @param time
	 *                  処理時間
	 * @param operationType
	 *                  はじめに実行されたか終了の処理であったのか start or complete
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void createProgressXml(Locale locale, String nodeId, TaskStatusData status, Date time, String operationType)
		throws EngineException {
		// The new document holds one node element with an empty progress child for every flow
		// node, so modifyProgressXml can find the target node; it is then written under
		// currentProcessId with updateFlag false.
		Document document = createNewProcessDocument();

		modifyProgressXml(locale, nodeId, status, time, operationType, document);
	}

	/**
	 * 処理状態用xmlファイル(progress.xml)を更新
	 *
	 * @param locale
	 *                  ロケール情報
	 * @param preProcessId
	 *                  前プロセスID
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param status
	 *                  ステータス情報
	 * @param time
	 *                  処理時間
	 * @param operationType
	 *                  はじめに実行されたか終了の処理であったのか start or complete
	 * @param syncFlag
	 *                  同期フラグ(同期する場合true)
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void updateProgressXml(
		Locale locale,
		String preProcessId,
		String nodeId,
		TaskStatusData status,
		Date time,
		String operationType,
		boolean syncFlag)
		throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		// Progress is read from the previous process and, like history, written under
		// currentProcessId by modifyProgressXml, so the previous process's progress file is not
		// written here.
		Document document = xReader.readActiveProgressXML(this.groupId, this.systemMatterId, preProcessId);

		// syncFlag makes the carried-over progress match a flow whose node set changed: nodes new
		// to the flow get empty progress entries and nodes no longer in the flow lose theirs,
		// before the current node is recorded.
		if (syncFlag) {
			document = syncToFlowXml(document);
		}

		modifyProgressXml(locale, nodeId, status, time, operationType, document);
	}

	/**
	 * 処理状態をフローと同期する。
	 *
	 * @param document ドキュメント
	 * @return 同期後ドキュメント
	 * @throws EngineException エンジン例外
	 */
	private Document syncToFlowXml(Document document) throws EngineException {
		// progresElement is the first progress child of the root, and nodeList is the JDOM live
		// list of its node children.
		Element progresElement = document.getRootElement().getChild("progress");

		List<Element> nodeList = progresElement.getChildren("node");

		// 新規にノードを追加する必要なノードID
		List<String> addList = new ArrayList<String>();

		// Both passes are nested linear scans, so the cost grows with flow nodes times progress
		// nodes; for flow nodes A, B, C and progress nodes A, B, D, this first pass yields add
		// [C].
		for (Node current : this.flow.getNode()) {
			boolean findFlag = false;

			for (Element element : nodeList) {
				if (current.getId().equals(element.getAttributeValue("id"))) {
					findFlag = true;
					break;
				}
			}

			// 処理状態に対象ノードがない場合追加する。
			if (!findFlag) {
				addList.add(current.getId());
			}
		}

		// フローにノードがなく削除必要なノードID
		List<String> deleteList = new ArrayList<String>();
		// The second pass lists progress entries whose id matches no flow node; in the same
		// example it yields delete [D]. A node element without an id attribute is listed with a
		// null id, which updateProgressXmlNode never matches, so that element stays.
		for (Element element : nodeList) {
			boolean findFlag = false;

			for (Node current : this.flow.getNode()) {
				if (current.getId().equals(element.getAttributeValue("id"))) {
					findFlag = true;
					break;
				}
			}

			// フローに対象ノードがない場合、処理状態から情報を削除する。
			if (!findFlag) {
				deleteList.add(element.getAttributeValue("id"));
			}
		}

		// ノードを更新する。
		return updateProgressXmlNode(addList.toArray(new String[0]), deleteList.toArray(new String[0]), document);
	}

	/**
	 * 処理状態用xmlファイル(progress.xml)のノードを更新
	 *
	 * @param changeNode
	 *                  遷移前ノードIDリストマップ
	 * @throws EngineException
	 *                   処理状態用xmlファイル(progress.xml)のノード更新エラーの場合
	 */
	public void updateProgressXmlNode(Map<String, List<String>> changeNode) throws EngineException {
		// The map is read under the keys "add" and "delete"; a missing key becomes a null array,
		// which makes the helper skip that side entirely.
		List<String> addList = changeNode.get("add");
		List<String> deleteList = changeNode.get("delete");

		updateProgressXmlNode((addList != null ? addList.toArray(new String[0]) : null), (deleteList != null ? deleteList.toArray(new String[0]) : null));
	}

	/**
	 * 処理状態用xmlファイル(progress.xml)のノードを更新
	 *
	 * @param addNodeIds
	 *                  追加ノードIDアレーリスト
	 * @param deleteNodeIds
	 *                  削除ノードIDアレーリスト
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void updateProgressXmlNode(String[] addNodeIds, String[] deleteNodeIds) throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();

		// Unlike updateProgressXml, this reads and writes the same process, currentProcessId, and
		// writes with updateFlag true, so on the database path it updates the stored progress row.
		Document document = xReader.readActiveProgressXML(this.groupId, this.systemMatterId, this.currentProcessId);

		document = updateProgressXmlNode(addNodeIds, deleteNodeIds, document);

		StringBuilder filePath = EngineFilePathUtil.getCurrentProcessPath(this.groupId, this.systemMatterId, this.currentProcessId);
		String fileName = "progress.xml";

		writeOutXml(document, filePath.toString(), fileName, true, true);
	}

	/**
	 * 処理状態用xmlファイル(progress.xml)のノードを更新
	 *
	 * @param addNodeIds
	 *                  追加ノードIDアレーリスト
	 * @param deleteNodeIds
	 *                  削除ノードIDアレーリスト
	 * @param document
	 *                  ドキュメント
	 * @return ドキュメント
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private Document updateProgressXmlNode(String[] addNodeIds, String[] deleteNodeIds, Document document) throws EngineException {
		// The early return needs both arrays non-null and empty; a null on one side with an empty
		// array on the other still runs the code below, which then only rebuilds the child list
		// when deleteNodeIds is non-null.
		if ((deleteNodeIds != null && deleteNodeIds.length == 0) && (addNodeIds != null && addNodeIds.length == 0)) {
			return document;
		}

		Element progresElement = document.getRootElement().getChild("progress");

		List<Element> nodeList = progresElement.getChildren("node");

		// Survivors are collected while nodeList is still intact, and the parent is emptied only
		// after the loop.
		if (deleteNodeIds != null) {
			List<Element> newElement = new ArrayList<Element>();
			for (Element node : nodeList) {
				boolean findFlag = false;
				for (String deleteNodeId : deleteNodeIds) {
					Attribute nodeAttribute = node.getAttribute("id");
					// A null delete id, or a node with no id attribute, never matches, so such
					// nodes are kept.
					if ((deleteNodeId != null) && (nodeAttribute != null)) {
						if (deleteNodeId.equals(nodeAttribute.getValue())) {
							findFlag = true;
							break;
						}
					}
				}

				if (!findFlag) {
					newElement.add(node);
				}
			}

			// removeContent detaches every child, including any text or non-node elements, and
			// setContent then re-attaches only the surviving node elements in their original
			// order.
			progresElement.removeContent();
			progresElement.setContent(newElement);
		}

		if (addNodeIds != null) {
			for (String addNodeId : addNodeIds) {
				// Each added node gets the id and an empty progress child, the same shape
				// createNewProcessDocument makes; ids already present are not checked, so adding
				// an existing id yields a second node element with it.
				Element addNode = new Element("node");
				addNode.setAttribute("id", addNodeId);
				addNode.setContent(new Element("progress"));
				progresElement.addContent(addNode);
			}
		}

		return document;
	}

	/**
	 * ノード情報を処理状態に更新する。
	 *
	 * @param locale
	 *                  ロケール情報
	 * @param nodeId
	 *                  ノードID
	 * @param status
	 *                  ステータス情報
	 * @param time
	 *                  実行日時
	 * @param operationType
	 *                  操作内容起票or承認or差戻し
	 * @param document
	 *                  処理状態用ドキュメント
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private void modifyProgressXml(Locale locale, String nodeId, TaskStatusData status, Date time, String operationType, Document document)
		throws EngineException {
		Element progresElement = document.getRootElement().getChild("progress");

		List<Element> nodeList = progresElement.getChildren("node");

		// The loop does not stop at the first match, so every node element carrying nodeId is
		// updated; a null nodeId matches none, and the document is still written.
		for (int i = 0; i < nodeList.size(); i++) {
			Element node = nodeList.get(i);
			Attribute nodeAttribute = node.getAttribute("id");

			if ((nodeId != null) && (nodeAttribute != null)) {
				if (nodeId.equals(nodeAttribute.getValue())) {
					// The node's first progress child is rewritten in place; both builders clear
					// it first, so earlier content for this node is replaced, not appended to.
					Element progress = node.getChild("progress");

					// 開始データなら新規に追加
					if ("start".equals(operationType)) {
						makeStartProgressXml(locale, nodeId, status, time, progress);

					} else {
						makeCompleteProgressXml(locale, nodeId, status, time, progress);
					}
				}
			}
		}

		StringBuilder filePath = EngineFilePathUtil.getCurrentProcessPath(this.groupId, this.systemMatterId, this.currentProcessId);
		String fileName = "progress.xml";

		// Both the create and the carried-over update paths end here, writing under
		// currentProcessId with updateFlag false.
		writeOutXml(document, filePath.toString(), fileName, true, false);
	}

	/**
	 * 完了処理時の情報を処理状態に更新する。
	 *
	 * @param locale
	 *                  ロケール
	 * @param nodeId
	 *                  ノードID
	 * @param status
	 *                  TaskStatusData
	 * @param time
	 *                  実行日時
	 * @param progress
	 *                  処理状態変更要素
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private void makeCompleteProgressXml(Locale locale, String nodeId, TaskStatusData status, Date time, Element progress)
		throws EngineException {
		// 開始情報を取得
		String startTime = progress.getChild("startDate").getValue();

		// The start date was captured just above because this clear discards it; the code expects
		// a startDate child left by makeStartProgressXml, and getValue on a missing child would
		// fail with a null pointer.
		progress.removeContent();

		// キャンセルでない場合
		if (!TaskStatus.CANCEL.equals(status.getStatus())) {
			super.addChildElement("startDate", startTime, progress, false);

			super.addChildElement("endDate", WorkflowUtil.getCurrentTimeStr(time), progress, false);
			super.addChildElement("actionId", status.getActionId(), progress, false);

			userMapping(progress, status);

			commonProgressXml(locale, nodeId, status, progress);

			// The stored start string is parsed back with WorkflowUtil.getTimeFromStr, so it must
			// be in the format getCurrentTimeStr writes; EngineUtil.calculateProcessTime measures
			// from it to the completion time.
			super.addChildElement("processTime", EngineUtil.calculateProcessTime(WorkflowUtil.getTimeFromStr(startTime), time), progress, false);
		}
	}

	/**
	 * 開始処理時の情報を処理状態に更新する。
	 *
	 * @param locale
	 *                  ロケール
	 * @param nodeId
	 *                  ノードID
	 * @param status
	 *                  ステータス情報
	 * @param time
	 *                  実行日時
	 * @param progress
	 *                  処理状態変更要素
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private void makeStartProgressXml(Locale locale, String nodeId, TaskStatusData status, Date time, Element progress) throws EngineException {
		// Clearing first lets a repeated start on the same node replace the earlier record instead
		// of adding a second set of children.
		progress.removeContent();

		String startTime = WorkflowUtil.getCurrentTimeStr(time);
		super.addChildElement("startDate", startTime, progress, false);

		// endDate here and processTime below are written empty; makeCompleteProgressXml writes
		// both when it rebuilds the element.
		super.addChildElement("endDate", "", progress, false);
		super.addChildElement("actionId", status.getActionId(), progress, false);

		// The start record carries the system user codes; the users from status are written only
		// by makeCompleteProgressXml.
		userMappingForSystem(progress);

		commonProgressXml(locale, nodeId, status, progress);

		super.addChildElement("processTime", "", progress, false);
	}

	/**
	 * 共通処理状態情報を処理状態に更新する。
	 *
	 * @param locale
	 *                  ロケール
	 * @param nodeId
	 *                  ノードID
	 * @param status
	 *                  ステータス情報
	 * @param progress
	 *                  処理状態変更要素
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private void commonProgressXml(Locale locale, String nodeId, TaskStatusData status, Element progress) throws EngineException {
		// Used by both start and complete records, so both carry status id, localized status name
		// and comment in the same order.
		statusXmlMapping(locale, nodeId, status, progress);
		super.addChildElement("comment", status.getComment(), progress, false);
	}

	/**
	 * ステータス情報のマッピング
	 *
	 * @param locale
	 *                  ロケール情報
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param status
	 *                  ステータス情報
	 * @param element
	 *                  ノードに対応するXML要素
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private void statusXmlMapping(Locale locale, String nodeId, TaskStatusData status, Element element) throws EngineException {
		// The status id comes from toString of the status value, while the name is looked up on
		// the flow node by locale string, for example "ja_JP" for Locale.JAPAN.
		super.addChildElement("status/id", status.getStatus().toString(), element, false);

		// The node is used without a null check, so nodeId must name a node of this.flow, and
		// locale must be non-null.
		Node node = this.flow.getNode(nodeId);
		String statusName = node.getStatusName(status.getStatus(), locale.toString());
		// A node with no name for that status and locale gets the literal "N/A" instead of a null
		// value.
		if (statusName == null) {
			statusName = "N/A";
		}

		super.addChildElement("status/name", statusName, element, false);
	}

	/**
	 * 処理状態するようのドキュメントを生成
	 */
	private Document createNewProcessDocument() {
		// The result is workflow, then progress with a flowId attribute, then one node per flow
		// node, each holding an empty progress child.
		Element progressElement = makeProgressElement();
		Element rootElement = new Element("workflow");
		rootElement.addContent(progressElement);
		return new Document(rootElement);
	}

	/**
	 * 確認用xmlファイル(confirm.xml)を更新
	 *
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param arrivedDate
	 *                  到達日付
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void updateConfirmXmlFile(String nodeId, String arrivedDate, boolean cplMatterFlag) throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		// cplMatterFlag selects which stored confirm.xml the reader returns and, further down,
		// whether the database path may be used at all.
		Document root = xReader.readConfirmXML(this.groupId, this.systemMatterId, cplMatterFlag);

		boolean updateFlag = false;
		Element rootElement = null;
		// No stored confirm.xml means a new document written with updateFlag false; an existing
		// one is extended and written with updateFlag true.
		if (root == null) {
			rootElement = new Element("workflow");
			root = new Document(rootElement);
		} else {
			rootElement = root.getRootElement();
			updateFlag = true;
		}

		addConfirmXmlInfo(nodeId, arrivedDate, root, rootElement, cplMatterFlag, updateFlag);
	}

	/**
	 * 確認用xmlファイル(confirm.xml)に情報追加
	 *
	 * @param nodeId
	 *                  実行されたノードのID
	 * @param arrivedDate
	 *                  到達日付
	 * @param root
	 *                  ドキュメント
	 * @param rootElement
	 *                  ドキュメント最上位要素
	 * @throws EngineException
	 *                   エンジン例外
	 */
	private void addConfirmXmlInfo(
		String nodeId,
		String arrivedDate,
		Document root,
		Element rootElement,
		boolean cplMatterFlag,
		boolean updateFlag)
		throws EngineException {
		// confirm 要素の生成
		Element conferenceElement = new Element("confirm");
		// The confirm element carries the matter id and arrival date, with a single node child
		// naming the reached node.
		conferenceElement.setAttribute("id", this.systemMatterId);
		conferenceElement.setAttribute("arriveDate", arrivedDate);

		Element nodeElement = new Element("node");
		nodeElement.setAttribute("id", nodeId);

		conferenceElement.addContent(nodeElement);

		// 先頭に追加
		rootElement.addContent(0, conferenceElement);

		String fileName = "confirm.xml";
		// dbData is the negation of cplMatterFlag, so completed matters are written as files in
		// the operation-history folder and active ones follow the save-location setting.
		writeOutOpHistory(root, fileName, !cplMatterFlag, updateFlag);
	}

	/**
	 * 確認用xml(confirmEnableUser.xml)を更新
	 *
	 * @param nodeId
	 *                  実行されたノードID
	 * @param users
	 *                  実行可能ユーザ配列
	 * @param arrivedDate
	 *                  到達日付
	 * @throws EngineException
	 *                   確認用xmlファイル(confirmEnableUser.xml)を生成時にエラーが発生した場合
	 */
	public void updateConfirmEnableUserXmlFile(String nodeId, ActvExecutableUserDataModel[] users, String arrivedDate, boolean cplMatterFlag)
		throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		// Same read-or-create pattern as updateConfirmXmlFile, applied to confirmEnableUser.xml.
		Document root = xReader.readConfirmEnableUserXML(this.groupId, this.systemMatterId, cplMatterFlag);

		boolean updateFlag = false;
		Element rootElement = null;
		if (root == null) {
			rootElement = new Element("workflow");
			root = new Document(rootElement);
		} else {
			rootElement = root.getRootElement();
			updateFlag = true;
		}

		addConfirmEnableUserInfo(nodeId, users, arrivedDate, rootElement, root, cplMatterFlag, updateFlag);
	}

	/**
	 * 確認用xml(confirmEnableUser.xml)に情報追加
	 *
	 * @param nodeId
	 *                  実行されたノードID
	 * @param users
	 *                  実行可能ユーザ配列
	 * @param arrivedDate
	 *                  到達日付
	 * @param rootElement
	 *                  ルートエレメント
	 * @param root
	 *                  ドキュメント
	 * @throws EngineException
	 *                   確認用xmlファイル(confirmEnableUser.xml)を生成時にエラーが発生した場合
	 */
	private void addConfirmEnableUserInfo(
		String nodeId,
		ActvExecutableUserDataModel[] users,
		String arrivedDate,
		Element rootElement,
		Document root,
		boolean cplMatterFlag,
		boolean updateFlag)
		throws EngineException {
		// confirm 要素の生成
		Element conferenceElement = new Element("confirm");
		conferenceElement.setAttribute("id", this.systemMatterId);
		conferenceElement.setAttribute("arriveDate", arrivedDate);

		Element nodeElement = new Element("node");
		nodeElement.setAttribute("id", nodeId);

		conferenceElement.addContent(nodeElement);

		// A null users array still produces an empty enableUser element under the node, so the
		// node entry is written with no users rather than without the element.
		Element enableUser = new Element("enableUser");
		if (users != null) {
			for (ActvExecutableUserDataModel user : users) {
				Element userElement = new Element("user");
				userElement.setAttribute("code", user.getAuthUserCode());
				userElement.setAttribute("name", user.getAuthUserName());
				userElement.setAttribute("locale", user.getLocaleId());

				// Each user's organization models are iterated without a null check, so every user
				// passed in must return a non-null value here.
				for (ActvUserOrgzDataModel auth : user.getAuthUserOrganizationModels()) {
					Element orgElement = new Element("organization");

					super.addChildElement("companyCode", auth.getAuthCompanyCode(), orgElement, false);

					super.addChildElement("companyName", auth.getAuthCompanyName(), orgElement, false);

					super.addChildElement("organizationSetCode", auth.getAuthOrganizationSetCode(), orgElement, false);

					super.addChildElement("organizationCode", auth.getAuthOrganizationCode(), orgElement, false);

					super.addChildElement("organizationName", auth.getAuthOrganizationName(), orgElement, false);

					userElement.addContent(orgElement);
				}
				enableUser.addContent(userElement);
			}
		}

		nodeElement.addContent(enableUser);

		// 先頭に追加
		rootElement.addContent(0, conferenceElement);

		String fileName = "confirmEnableUser.xml";

		writeOutOpHistory(root, fileName, !cplMatterFlag, updateFlag);
	}

	/**
	 * Writes a caller-supplied confirm document back, always with updateFlag true, under the same
	 * cplMatterFlag rule for database storage.
	 */
	public void updateConfirmXmlFile(Document confirmDoc, boolean cplMatterFlag) throws EngineException {
		writeOutOpHistory(confirmDoc, "confirm.xml", !cplMatterFlag, true);
	}

	/**
	 * matter.xml を生成
	 *
	 * @param fileRootPath
	 *                  ファイル生成パス
	 * @param matterData
	 *                  案件データ
	 * @param applyDate
	 *                  設定日付
	 * @param locale
	 *                  ロケール
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void createMatterXmlFile(String fileRootPath, ActvMatterDataModel matterData, Date applyDate, Locale locale) throws EngineException {
		// Builds the first matter record: flow id and version, identifiers, start date, an empty
		// completeDate later filled by updateMatterXml4MatterCompleted, priority, and an applyInfo
		// block with the application base date and users.
		Element rootElement = new Element("workflow");

		Element itemElement = new Element("matter");
		itemElement.setAttribute("id", this.systemMatterId);
		itemElement.setAttribute("locale", locale.toString());

		addChildElement("flow/id", matterData.getFlowId(), itemElement, true);

		super.addChildElement("flow/version", matterData.getFlowVersionId(), itemElement, false);

		addChildElement("userDataId", matterData.getUserDataId(), itemElement, true);
		addChildElement("matterNumber", matterData.getMatterNumber(), itemElement, true);
		addChildElement("matterName", matterData.getMatterName(), itemElement, true);

		addChildElement("startDate", WorkflowUtil.getCurrentTimeStr(applyDate), itemElement, true);
		addChildElement("completeDate", "", itemElement, true);

		addChildElement("priorityLevel", matterData.getPriorityLevel(), itemElement, true);

		// 案件情報
		Element applyInfo = new Element("applyInfo");
		// applyInfo is attached before its children are added; updateMatterXml4ApplyCompleted
		// later appends taskId and date to it and may replace authUser and executableUser.
		itemElement.addContent(applyInfo);
		// The base date goes through getCurrentDateStr, whereas startDate above goes through
		// getCurrentTimeStr.
		addChildElement("baseDate", WorkflowUtil.getCurrentDateStr(matterData.getApplyBaseDate()), applyInfo, true);
		addChildElement("actFlag", matterData.getApplyActFlag(), applyInfo, true);
		addChildElement("executableUser", matterData.getApplyExecuteUserCode(), applyInfo, true);
		addChildElement("authUser", matterData.getApplyAuthUserCode(), applyInfo, true);

		rootElement.addContent(itemElement);

		Document root = new Document(rootElement);

		StringBuilder filePath = new StringBuilder(fileRootPath);
		// The file goes into the matter's operation_history subfolder: a root of "/data/" and
		// matter id "M1" give "/data/M1/operation_history".
		filePath.append(this.systemMatterId).append("/").append("operation_history");

		String fileName = "matter.xml";

		// Written with updateFlag false; later edits go through updateMatterXmlFile and the two
		// updateMatterXml4 methods, which read it back and write with updateFlag true.
		writeOutXml(root, filePath.toString(), fileName, true, false);
	}

	/**
	 * 案件登録後storeから更新すべき時
	 *
	 * @param matterNumber
	 *                  案件番号
	 * @param matterName
	 *                  案件名
	 * @param userDataId
	 *                  ユーザデータID
	 * @param priorityLevel
	 *                  プライオリティレベル
	 * @throws EngineException
	 *                   案件用xmlファイル(matter.xml)が出力出来なかった場合
	 */
	public void updateMatterXmlFile(String matterName, String matterNumber, String userDataId, String priorityLevel) throws EngineException {
		// A null argument means leave that field unchanged, so when all four are null nothing is
		// read or written; an empty string, by contrast, clears the field.
		if ((matterName == null) && (matterNumber == null) && (userDataId == null) && (priorityLevel == null)) {
			return;
		}
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		Document doc = xReader.readMatterXml(this.groupId, this.systemMatterId);
		// A matter with no stored matter.xml is skipped without an error.
		if (doc == null) {
			return;
		}
		Element rootElement = doc.getRootElement().getChild("matter");
		if (matterName != null) {
			// Each replacement clears the element's content before adding the new text, so the
			// value is overwritten rather than appended.
			Element element = getChildElement("matterName", rootElement);
			element.removeContent();
			element.addContent(matterName);
		}
		if (matterNumber != null) {
			Element element = getChildElement("matterNumber", rootElement);
			element.removeContent();
			element.addContent(matterNumber);
		}
		if (userDataId != null) {
			Element element = getChildElement("userDataId", rootElement);
			element.removeContent();
			element.addContent(userDataId);
		}
		if (priorityLevel != null) {
			Element element = getChildElement("priorityLevel", rootElement);
			element.removeContent();
			element.addContent(priorityLevel);
		}

		// Written back to the operation-history path with dbData and updateFlag both true,
		// whatever the matter's completion state.
		StringBuilder filePath = EngineFilePathUtil.getCurrentOperatationHistoryPath(this.groupId, this.systemMatterId);
		String fileName = "matter.xml";

		writeOutXml(doc, filePath.toString(), fileName, true, true);
	}

	/**
	 * 案件完了時にmatter.xmlを更新する
	 *
	 * @param completeDate
	 *                  案件完了日付
	 * @throws EngineException
	 *                   案件用xmlファイル(matter.xml)が出力出来なかった場合
	 */
	public void updateMatterXml4MatterCompleted(Date completeDate) throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		Document doc = xReader.readMatterXml(this.groupId, this.systemMatterId);
		if (doc == null) {
			return;
		}

		// createMatterXmlFile wrote completeDate empty; the date text is added to it here without
		// clearing the element first.
		Element complete = doc.getRootElement().getChild("matter").getChild("completeDate");

		complete.addContent(WorkflowUtil.getCurrentTimeStr(completeDate));

		// dbData and updateFlag are both true, so on the database path this updates the stored
		// matter row.
		writeOutOpHistory(doc, "matter.xml", true, true);
	}

	/**
	 * matterHandleUser.xml を生成
	 *
	 * @param fileRootPath
	 *                  ファイル生成パス
	 * @param models
	 *                  案件取扱ユーザデータ
	 * @param createDate
	 *                  作成日付
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void createMatterHandleUserXml(String fileRootPath, ActvMatterHandleUserDataModel[] models, Date createDate, boolean cplMatterFlag)
		throws EngineException {
		Element rootElement = new Element("workflow");

		Element matter = new Element("matter");
		matter.setAttribute("id", this.systemMatterId);

		Element handleUser = new Element("handleUser");
		// extendDate records when this user list was built; each call writes the whole list afresh
		// and does not read the old file.
		handleUser.setAttribute("extendDate", WorkflowUtil.getCurrentTimeStr(createDate));
		matter.addContent(handleUser);

		// Users are deduplicated on user code joined to locale id, for example "U1" and "ja" give
		// "U1ja"; the first model with a key is written and later ones are skipped.
		List<String> duplicateCheck = new ArrayList<String>();
		if (models != null) {
			for (ActvMatterHandleUserDataModel model : models) {
				if (!duplicateCheck.contains(model.getUserCode() + model.getLocaleId())) {
					Element user = new Element("user");
					user.setAttribute("code", model.getUserCode());
					user.setAttribute("name", model.getUserName());
					user.setAttribute("locale", model.getLocaleId());

					super.addChildElement("handleLevel", model.getHandleLevel(), user, true);

					super.addChildElement("reserveCancle", model.getReserveCancelFlag(), user, true);

					super.addChildElement("changeUser", model.getChangeUserFlag(), user, true);
					super.addChildElement("expandUser", model.getExpandUserFlag(), user, true);
					super.addChildElement("deleteDynamicNode", model.getDeleteDynamicNodeFlag(), user, true);
					super.addChildElement("undeleteDynamicNode", model.getUndeleteDynamicNodeFlag(), user, true);
					super.addChildElement("horizontalNodeConfig", model.getHorizontalNodeConfigFlag(), user, true);
					super.addChildElement("verticalNodeConfig", model.getVerticalNodeConfigFlag(), user, true);
					super.addChildElement("handleMoveForward", model.getHandleMoveForwardFlag(), user, true);
					super.addChildElement("handleMoveBackward", model.getHandleMoveBackwardFlag(), user, true);
					super.addChildElement("handleTerminate", model.getHandleTerminateFlag(), user, true);

					handleUser.addContent(user);

					duplicateCheck.add(model.getUserCode() + model.getLocaleId());
				}
			}
		}

		rootElement.addContent(matter);

		Document root = new Document(rootElement);

		String fileName = "matterHandleUser.xml";

		// For active matters the stored matterHandleUser.xml row is deleted first, so the write
		// below starts without one; a delete count above one raises an error carrying the matter
		// id and the count.
		if (!cplMatterFlag) {
			XmlOperationModel m = new XmlOperationModel();
			m.setSystemMatterId(this.systemMatterId);
			m.setFileName("matterHandleUser.xml");

			UpdateDAO delete = new UpdateDAOImpl(this.groupId);
			int cnt = delete.delete(m);

			if (cnt > 1) {
				throw new EngineException("IMW.SRV.ERR.0673", this.systemMatterId, String.valueOf(cnt));
			}
		}

		// Always written with updateFlag false; completed matters skip the delete and, with dbData
		// false, are written as a file.
		writeOutOpHistory(root, fileName, !cplMatterFlag, false);
	}

	/**
	 * matter.xmlの申請完了時の更新
	 *
	 * @param taskId
	 *                  タスクID
	 * @param applyCompleteDate
	 *                  申請完了日付
	 * @param applyAuthUserCode
	 *                  申請時認可ユーザ
	 * @param applyExecuteUserCode
	 *                  申請時実行ユーザ
	 * @throws EngineException
	 *                   指定されたファイルの書き込みに失敗した場合
	 */
	public void updateMatterXml4ApplyCompleted(String taskId, String applyCompleteDate, String applyAuthUserCode, String applyExecuteUserCode)
		throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		Document doc = xReader.readMatterXml(this.groupId, this.systemMatterId);
		if (doc == null) {
			return;
		}

		Element applyInfo = doc.getRootElement().getChild("matter").getChild("applyInfo");

		// taskId and date are appended as new children of applyInfo rather than replacing existing
		// ones; the user codes below are replaced only when given.
		super.addChildElement("taskId", taskId, applyInfo, false);
		super.addChildElement("date", applyCompleteDate, applyInfo, false);

		// With both user codes null, applyInfo keeps the users written at creation.
		if (applyAuthUserCode == null && applyExecuteUserCode == null) {
		} else {
			if (applyAuthUserCode != null) {
				Element element = getChildElement("authUser", applyInfo);
				element.removeContent();
				element.addContent(applyAuthUserCode);
			}

			if (applyExecuteUserCode != null) {
				Element element = getChildElement("executableUser", applyInfo);
				element.removeContent();
				element.addContent(applyExecuteUserCode);
			}
		}

		// Saved with dbData and updateFlag both true, regardless of completion state.
		writeOutOpHistory(doc, "matter.xml", true, true);
	}

	/**
	 * 指定されたファイルへ対象のDocumentを出力します。
	 *
	 * @param root
	 *                  出力対象のDocument
	 * @param filePath
	 *                  ファイルパス
	 * @param fileName
	 *                  ファイル名
	 * @param dbData
	 *                  データベース保存フラグ true 保存する
	 * @param updateFlag
	 *                  更新フラグ true：更新 false：追加
	 * @throws EngineException
	 *                   指定されたファイルの書き込みに失敗した場合
	 */
	public void writeOutXml(Document root, String filePath, String fileName, boolean dbData, boolean updateFlag) throws EngineException {
		// キャッシュに登録
		String noCache = "";
		String cacheSec = "";

		// ファイル保存設定
		String fileSaveLocation = "";

		// A WorkflowException from the parameter manager leaves all three values empty, so caching
		// stays on for this call.
		try {
			WorkflowParameterManager pManager = new WorkflowParameterManager();
			noCache = pManager.getParameter("not-use-xml-file-cache");
			cacheSec = pManager.getParameter("xml-file-cache-store-second");
			fileSaveLocation = pManager.getParameter("transaction-file-save-location");
		} catch (WorkflowException e) {
			// 何もしない
		}

		// Caching is skipped when the not-use-xml-file-cache parameter is exactly "true" or
		// setSkipAddCache(true) was called; otherwise the document is registered under filePath
		// plus "/" plus fileName before it is stored.
		if (!"true".equals(noCache) && !skipAddCache) {
			int sec = 0;
			// A missing or non-numeric cache-second value leaves sec at 0, so null and "abc" both
			// give 0, while "300" gives 300.
			if (cacheSec != null) {
				try {
					sec = Integer.parseInt(cacheSec);
				} catch (NumberFormatException e) {
				}
			}
			WorkflowXmlFileCacher.addCache(filePath + "/" + fileName, root, sec);
		}

		WorkflowFileManager manager = new WorkflowFileManager();
		try {
			// A document goes to the database only when dbData is true and either the
			// "transaction-file-save-location" parameter says DB or setIgnoreSaveSetting(true) was
			// called. Every other case writes a file with this encoding, so callers passing dbData
			// false, such as the result folder and deleted-matter writers, always get a file.
			if ((ignoreSaveSetting || EngineConstants.TRANSACTION_FILE_SAVE_LOCATION_DB.equals(fileSaveLocation)) && dbData) {
				// initModel picks the model class from fileName; for process-level files the
				// processId it stores is the last segment of filePath.
				Object model = initModel(this.systemMatterId, filePath, fileName, root);

				UpdateDAO uDao = new UpdateDAOImpl(this.groupId);

				// updateFlag chooses update for a stored row and insert for a new one; callers
				// decide, and createExecuterUserXml and createMatterHandleUserXml delete the old
				// row before their inserts.
				if (updateFlag) {
					uDao.update(model);
				} else {
					uDao.insert(model);
				}

			} else {
				manager.writeOutXmlFile(root, filePath, fileName, XML_OUTPUT_ENCODING_FORMAT);
			}

		} catch (IOException e) {
			// Both I/O and runtime failures surface as the same EngineException code, with the
			// cause attached.
			throw new EngineException("IMW.SRV.ERR.0660", e);
		} catch (WorkflowRuntimeException e) {
			throw new EngineException("IMW.SRV.ERR.0660", e);
		}
	}

	/**
	 * モデル初期化.
	 *
	 * @param systemMatterId
	 *                  システム案件ID
	 * @param filePath
	 *                  ファイルパス
	 * @param fileName
	 *                  ファイル名
	 * @param data
	 *                  ドキュメント
	 * @return データベースモデル
	 */
	private Object initModel(String systemMatterId, String filePath, String fileName, Document data) {

		// processId is the text after the last slash: "/g/M1/P7" gives "P7", and a path with no
		// slash gives the whole path because lastIndexOf returns -1.
		String processId = filePath.substring(filePath.lastIndexOf("/") + 1);

		// flow, progress, history and executableUser each get their own model type and a
		// processId; masterflow.xml and route.xml share XmlMasterModel, and the five
		// operation-history files share XmlOperationModel, neither group recording a processId.
		if ("flow.xml".equals(fileName)) {
			XmlFlowModel m = new XmlFlowModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			m.setProcessId(processId);
			return m;

		} else if ("progress.xml".equals(fileName)) {
			XmlProgressModel m = new XmlProgressModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			m.setProcessId(processId);
			return m;

		} else if ("history.xml".equals(fileName)) {
			XmlHistoryModel m = new XmlHistoryModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			m.setProcessId(processId);
			return m;

		} else if ("executableUser.xml".equals(fileName)) {
			XmlExecutableUserModel m = new XmlExecutableUserModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			m.setProcessId(processId);
			return m;

		} else if ("masterflow.xml".equals(fileName)) {
			XmlMasterModel m = new XmlMasterModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			return m;

		} else if ("route.xml".equals(fileName)) {
			XmlMasterModel m = new XmlMasterModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			return m;

		} else if ("matter.xml".equals(fileName)) {
			XmlOperationModel m = new XmlOperationModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			return m;

		} else if ("matterHandleUser.xml".equals(fileName)) {
			XmlOperationModel m = new XmlOperationModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			return m;

		} else if ("confirm.xml".equals(fileName)) {
			XmlOperationModel m = new XmlOperationModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			return m;

		} else if ("confirmEnableUser.xml".equals(fileName)) {
			XmlOperationModel m = new XmlOperationModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			return m;

		} else if ("userTransfer.xml".equals(fileName)) {
			XmlOperationModel m = new XmlOperationModel();
			m.setData(data);
			m.setFileName(fileName);
			m.setFilePath(filePath);
			m.setSystemMatterId(systemMatterId);
			return m;
		}
		// Any other file name yields null; the deleted-matter file, named after the matter id, is
		// written with dbData false and so never reaches this method.
		return null;
	}

	/**
	 * 可変ファイルへ対象のDocumentを出力します。
	 *
	 * @param root
	 *                  出力対象のDocument
	 * @param fileName
	 *                  ファイル名
	 * @param dbData
	 *                  データベース保存フラグ
	 * @param updateFlag
	 *                  更新フラグ true：更新 false：追加
	 * @throws EngineException
	 *                   指定されたファイルの書き込みに失敗した場合
	 */
	private void writeOutOpHistory(Document root, String fileName, boolean dbData, boolean updateFlag) throws EngineException {
		// Resolves the matter's operation-history folder, where matter.xml, the confirm files,
		// matterHandleUser.xml and userTransfer.xml are kept, and delegates to writeOutXml.
		StringBuilder filePath = EngineFilePathUtil.getCurrentOperatationHistoryPath(this.groupId, this.systemMatterId);
		writeOutXml(root, filePath.toString(), fileName, dbData, updateFlag);
	}

	/**
	 * フロー要素生成処理
	 *
	 * @return セットしたフロー要素
	 */
	private Element makeFlowElement() {
		// Serializes this.flow into a flow element whose children follow a fixed order: swimlanes,
		// comments, groups, dates and users, handle users, attribute, extensionProcess, listener,
		// then nodes.
		Element flowElement = new Element("flow");

		flowElement.setAttribute("id", this.flow.getId());
		flowElement.setAttribute("version", this.flow.getVersion());
		// routeVersionId is written only together with routeId, and contentsVersionId only with
		// contentsId; their own values are not checked for null.
		if (this.flow.getRouteId() != null) {
			flowElement.setAttribute("routeId", this.flow.getRouteId());
			flowElement.setAttribute("routeVersionId", this.flow.getRouteVersionId());
		}
		if (this.flow.getContentsId() != null) {
			flowElement.setAttribute("contentsId", this.flow.getContentsId());
			flowElement.setAttribute("contentsVersionId", this.flow.getContentsVersionId());
		}
		// SWIMLANEサイズ
		if (this.flow.getSwimlaneInfo() != null) {
			for (Swimlane swimlane : this.flow.getSwimlaneInfo()) {
				Element swimlaneE = new Element("swimlane");

				super.addChildElement("name", swimlane.getName(), swimlaneE, true);
				super.addChildElement("x", String.valueOf(swimlane.getX()), swimlaneE, true);
				super.addChildElement("y", String.valueOf(swimlane.getY()), swimlaneE, true);
				super.addChildElement("width", String.valueOf(swimlane.getWidth()), swimlaneE, true);
				super.addChildElement("height", String.valueOf(swimlane.getHeigth()), swimlaneE, true);

				flowElement.addContent(swimlaneE);
			}
		}
		// コメント情報設定する
		if (this.flow.getComment() != null) {
			for (Comment comment : this.flow.getComment()) {
				Element commentE = new Element("comment");

				super.addChildElement("note", comment.getNote(), commentE, true);
				super.addChildElement("x", String.valueOf(comment.getX()), commentE, true);
				super.addChildElement("y", String.valueOf(comment.getY()), commentE, true);
				super.addChildElement("width", String.valueOf(comment.getWidth()), commentE, true);
				super.addChildElement("height", String.valueOf(comment.getHeigth()), commentE, true);

				// A comment's linked nodes become repeated nodeId children, one per node, and are
				// omitted when the array is null or empty.
				if ((comment.getNodeId() != null) && (comment.getNodeId().length != 0)) {
					for (String nodeId : comment.getNodeId()) {
						super.addChildElement("nodeId", nodeId, commentE, true);
					}
				}

				flowElement.addContent(commentE);
			}
		}

		// グループをセットする
		if (this.flow.getGroup() != null) {
			for (String group : this.flow.getGroup()) {
				// Each group id is added through the group/id path on the flow element, one call
				// per group.
				super.addChildElement("group/id", group, flowElement, false);
			}
		}

		// フロー開始日
		super.addChildElement("startDate", WorkflowUtil.getCurrentTimeStr(this.flow.getStartDate()), flowElement, false);

		// フロー終了日
		super.addChildElement("limitDate", WorkflowUtil.getCurrentTimeStr(this.flow.getLimitDate()), flowElement, false);

		// 作成者
		super.addChildElement("createUser", this.flow.getCreateUser(), flowElement, false);

		// 作成日
		super.addChildElement("createDate", WorkflowUtil.getCurrentTimeStr(this.flow.getCreateDate()), flowElement, false);

		// 更新者
		super.addChildElement("updateUser", this.flow.getUpdateUser(), flowElement, false);

		// 更新日
		super.addChildElement("updateDate", WorkflowUtil.getCurrentTimeStr(this.flow.getUpdateDate()), flowElement, false);

		// 案件取扱ユーザプラグイン拡張点
		mappingHandleUser(flowElement);

		// フロー属性情報を設定する
		mappingFlowAttribute(flowElement);

		// ExtensionProcess情報を設定する
		mappingProcessInfo(this.flow.getExtensionProcess(), flowElement);

		// Listener情報を設定する
		mappingListenerInfo(this.flow.getListener(), flowElement);

		// ノード情報を設定する
		mappingNodeElementForFlow("node", flowElement, this.flow.getNode());

		return flowElement;
	}

	/**
	 * 案件取扱ユーザ拡張点マッピング処理
	 *
	 * @param flowElement
	 *                  フローエレメント
	 */
	private void mappingHandleUser(Element flowElement) {
		// Each handle-user entry becomes a handleUser element holding its plugin and then only the
		// flags that are non-null, so an unset flag is absent from the XML rather than written
		// empty.
		MatterHandleUserInfo[] infos = this.flow.getHandleUser();

		if (infos == null) {
			return;
		}

		for (MatterHandleUserInfo handleUser : infos) {
			Element handleUserE = new Element("handleUser");

			// The single plugin is wrapped in a one-element array so mappingPluginInfo can be
			// reused.
			mappingPluginInfo(new PluginInfo[] { handleUser.getPluginInfo() }, handleUserE);

			if (handleUser.getHandleLevel() != null) {
				super.addChildElement("handleLevel", handleUser.getHandleLevel(), handleUserE, true);
			}
			if (handleUser.getReserveCancelFlag() != null) {
				super.addChildElement("reserveCancle", handleUser.getReserveCancelFlag(), handleUserE, true);
			}
			if (handleUser.getChangeUserFlag() != null) {
				super.addChildElement("changeUser", handleUser.getChangeUserFlag(), handleUserE, true);
			}
			if (handleUser.getExpandUserFlag() != null) {
				super.addChildElement("expandUser", handleUser.getExpandUserFlag(), handleUserE, true);
			}
			if (handleUser.getDeleteDynamicNodeFlag() != null) {
				super.addChildElement("deleteDynamicNode", handleUser.getDeleteDynamicNodeFlag(), handleUserE, true);
			}
			if (handleUser.getUndeleteDynamicNodeFlag() != null) {
				super.addChildElement("undeleteDynamicNode", handleUser.getUndeleteDynamicNodeFlag(), handleUserE, true);
			}
			if (handleUser.getHorizontalNodeConfigFlag() != null) {
				super.addChildElement("horizontalNodeConfig", handleUser.getHorizontalNodeConfigFlag(), handleUserE, true);
			}
			if (handleUser.getVerticalNodeConfigFlag() != null) {
				super.addChildElement("verticalNodeConfig", handleUser.getVerticalNodeConfigFlag(), handleUserE, true);
			}
			if (handleUser.getHandleMoveForwardFlag() != null) {
				super.addChildElement("handleMoveForward", handleUser.getHandleMoveForwardFlag(), handleUserE, true);
			}
			if (handleUser.getHandleMoveBackwardFlag() != null) {
				super.addChildElement("handleMoveBackward", handleUser.getHandleMoveBackwardFlag(), handleUserE, true);
			}
			if (handleUser.getHandleTerminateFlag() != null) {
				super.addChildElement("handleTerminate", handleUser.getHandleTerminateFlag(), handleUserE, true);
			}

			flowElement.addContent(handleUserE);
		}

	}

	/**
	 * フロー属性マッピング処理
	 *
	 * @param flowElement
	 *                  フローエレメント
	 */
	private void mappingFlowAttribute(Element flowElement) {
		// 属性を付加
		Element attribute = new Element("attribute");
		// The attribute element is attached before it is filled; mail, IMBox, page and
		// default-organization data go inside it when present.
		flowElement.addContent(attribute);

		if (this.flow.getMailInfo() != null) {
			mappingMailInfo(this.flow.getMailInfo(), attribute);
		}

		if (this.flow.getImBoxInfo() != null) {
			mappingImBoxInfo(this.flow.getImBoxInfo(), attribute);
		}

		if (this.flow.getPageInfo() != null) {
			mappingPageInfo(this.flow.getPageInfo(), attribute);
		}

		if (this.flow.getDefaultOrgz() != null) {
			mappingDefaultOrgzInfo(this.flow.getDefaultOrgz(), attribute);
		}

		// Boolean settings are written as "true" or "false" through Boolean.toString, so they
		// never go in empty.
		super.addChildElement("attribute/enableLumpProcess", Boolean.toString(this.flow.isEnableLumpProcess()), flowElement, false);

		super.addChildElement("attribute/enableLumpConfirm", Boolean.toString(this.flow.isEnableLumpConfirm()), flowElement, false);

		super.addChildElement("attribute/enableAttachFile", Boolean.toString(this.flow.isEnableAttachFile()), flowElement, false);

		super.addChildElement("attribute/enableConfirmUserSetup", Boolean.toString(this.flow.isEnableConfirmUserSetup()), flowElement, false);

		super.addChildElement("attribute/enableConfirm4CompleteMatter",
				Boolean.toString(this.flow.isEnableConfirm4CompleteMatter()), flowElement, false);

		super.addChildElement("attribute/enableAutoProcess", Boolean.toString(this.flow.isEnableAutoProcess()), flowElement, false);

		// The limit day and type values are strings from the flow and are written as given, with
		// no conversion.
		super.addChildElement("attribute/autoProcessLimitDay", this.flow.getAutoProcessLimitDay(), flowElement, false);

		super.addChildElement("attribute/autoProcessLimitType", this.flow.getAutoProcessLimitType(), flowElement, false);

		super.addChildElement("attribute/enableAutoPress", Boolean.toString(this.flow.isEnableAutoPress()), flowElement, false);

		super.addChildElement("attribute/autoPressLimitDay", this.flow.getAutoPressLimitDay(), flowElement, false);

		// カレンダーId
		super.addChildElement("attribute/calendarId", this.flow.getCalendarId(), flowElement, false);

		// 非同期処理実行フラグ
		super.addChildElement("attribute/enableAsyncProcess", Boolean.toString(this.flow.isEnableAsyncProcess()), flowElement, false);
	}

	/**
	 * 既定組織マッピング処理
	 *
	 * @param defaultOrgz
	 *                  既定組織情報
	 * @param attribute
	 *                  エレメント
	 */
	private void mappingDefaultOrgzInfo(DefaultOrgzInfo[] defaultOrgz, Element attribute) {
		// One defaultOrgz element per entry, with company and organization-set codes as
		// attributes; the array must be non-null, which the caller checks.
		for (DefaultOrgzInfo info : defaultOrgz) {
			Element addElement = new Element("defaultOrgz");
			addElement.setAttribute("companyCode", info.getCompanyCode());
			addElement.setAttribute("orgzSetCode", info.getOrgzSetCode());

			attribute.addContent(addElement);
		}
	}

	/**
	 * Plugin情報マッピング処理
	 *
	 * @param infos
	 *                  拡張点情報
	 * @param targetElement
	 *                  エレメント
	 */
	private void mappingPluginInfo(PluginInfo[] infos, Element targetElement) {
		// A null array writes nothing; each entry of a non-null array is dereferenced, so entries
		// must be non-null.
		if (infos == null) {
			return;
		}

		for (PluginInfo info : infos) {
			Element pluginE = new Element("plugin");
			pluginE.setAttribute("extensionPoint", info.getExtensionPointId());
			pluginE.setAttribute("id", info.getPluginId());

			// The display block appears only when the plugin has a display-name map; each entry
			// becomes a name element keyed by locale, left empty when its value is null, in the
			// map's iteration order.
			if (info.getDisplayName() != null) {
				Iterator<Map.Entry<String, String>> it = info.getDisplayName().entrySet().iterator();
				Element displayE = new Element("display");
				pluginE.addContent(displayE);
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					Element nameE = new Element("name");
					nameE.setAttribute("locale", entry.getKey());
					if (entry.getValue() != null) {
						nameE.addContent(entry.getValue());
					}
					displayE.addContent(nameE);
				}
			}

			super.addChildElement("parameter", info.getParameter(), pluginE, true);

			targetElement.addContent(pluginE);
		}
	}

	/**
	 * 条件ルール情報マッピング処理
	 *
	 * @param infos
	 *                  条件ルール情報
	 * @param targetElement
	 *                  エレメント
	 */
	private void mappingRuleInfo(RuleInfo[] infos, Element targetElement) {
		if (infos == null) {
			return;
		}

		for (RuleInfo info : infos) {
			Element ruleE = new Element("rule");
			ruleE.setAttribute("id", info.getRuleId());
			// The union condition and, below, the compare rule and value classify are written by
			// enum name(), so these values must be non-null.
			ruleE.setAttribute("unionCondition", info.getUnionCondition().name());
			if (info.getDetailInfo() != null) {
				for (RuleInfo.RuleDetailInfo detail : info.getDetailInfo()) {
					Element detailE = new Element("detail");

					addChildElement("compareRuleId", detail.getCompareRuleId().name(), detailE, false);
					addChildElement("compareVariable", detail.getCompareVariable(), detailE, false);
					addChildElement("conditionValue", detail.getConditionValue(), detailE, false);
					addChildElement("conditionValueClassify", detail.getConditionValueClassify().name(), detailE, false);

					ruleE.addContent(detailE);
				}
			}

			targetElement.addContent(ruleE);
		}
	}

	/**
	 * ProgressXml要素生成処理
	 *
	 * @return progressElement
	 */
	private Element makeProgressElement() {
		Element progressElement = new Element("progress");
		progressElement.setAttribute("flowId", this.flow.getId());
		mappingNodeElementForProgress(progressElement);
		return progressElement;
	}

	/**
	 * ノード情報を設定する。
	 *
	 * @param ename
	 *                  要素名
	 * @param flowElement
	 *                  ノード情報を設定するフロー情報
	 * @param nodes
	 *                  ノード
	 */
	private void mappingNodeElementForFlow(String ename, Element flowElement, Node... nodes) {
		// Recursive: the same routine writes a node's parent under the element name parentNode
		// inside the node, so a chain of two parents nests two levels deep; ename is "node" only
		// for the top call from makeFlowElement.
		if (nodes == null) {
			return;
		}

		for (Node node : nodes) {
			Element nodeElement = new Element(ename);
			nodeElement.setAttribute("id", node.getId());

			super.addChildElement("name", node.getName(), nodeElement, true);

			// classify/variety comes from toString of the variety, while classify/type below comes
			// from the enum name().
			super.addChildElement("classify/variety", node.getNodeVariety().toString(), nodeElement, false);

			super.addChildElement("classify/type", node.getNodeType().name(), nodeElement, false);

			if (node.getRouteTemplateId() != null) {
				super.addChildElement("routeTemplateId", node.getRouteTemplateId(), nodeElement, true);
			}

			mappingRouteInfo(node, nodeElement);
			super.addChildElement("position/x", node.getX(), nodeElement, false);

			super.addChildElement("position/y", node.getY(), nodeElement, false);

			// ユーザ参照要素情報 プラグインインフォを保持
			if (node.isHumanNode()) {// 参与者ノードのみ追加
				// Human nodes always get an authInfo element, empty when there is no authority
				// info; applyUserInfo and transferTargetInfo appear only when their data exists,
				// and applyUserInfo only on apply nodes.
				Element auth = new Element("authInfo");
				mappingPluginInfo(node.getAuthorityInfo(), auth);
				nodeElement.addContent(auth);

				if (node.isApplyNode()) {
					if (node.getApplyUserAuthorityInfo() != null) {
						Element addedAuth = new Element("applyUserInfo");
						mappingPluginInfo(new PluginInfo[] { node.getApplyUserAuthorityInfo() }, addedAuth);
						nodeElement.addContent(addedAuth);
					}
				}

				if (node.getTransferTargetAuthorityInfo() != null) {
					Element addedAuth = new Element("transferTargetInfo");
					mappingPluginInfo(node.getTransferTargetAuthorityInfo(), addedAuth);
					nodeElement.addContent(addedAuth);
				}

			}

			// ノード属性をセット
			mappingAttributeInfo(node, nodeElement);

			// メール情報を設定する
			if (node.getMailInfo() != null) {
				mappingMailInfo(node.getMailInfo(), nodeElement);
			}

			// IMBox通知を設定する
			if (node.getImBoxInfo() != null) {
				mappingImBoxInfo(node.getImBoxInfo(), nodeElement);
			}

			// カスタム画面設定する
			if (node.getPageInfo() != null) {
				mappingPageInfo(node.getPageInfo(), nodeElement);
			}

			// 分岐条件を設定する
			if (node.isBranchNode() || node.isUnionNode()) {
				// Only branch and union nodes get condition children, and only when their
				// condition array is non-null.
				mappingBranchUnionCondition(node, nodeElement);
			}

			// ExtensionProcess情報を設定する
			mappingProcessInfo(node.getExtensionProcess(), nodeElement);

			// 元ノード情報を設定する
			if (node.getParentNode() != null) {
				// The parent node is written in full through the same routine, including its own
				// route, attributes and any further parent.
				mappingNodeElementForFlow("parentNode", nodeElement, node.getParentNode());
			}

			// comment 要素はフローだけに設定する
			flowElement.addContent(nodeElement);
		}
	}

	/**
	 * カスタム画面情報マッピング処理
	 *
	 * @param infos
	 *                  カスタム画面情報
	 * @param nodeElement
	 *                  エレメント
	 */
	private void mappingPageInfo(PageInfo[] infos, Element nodeElement) {
		Element addElement = null;
		// infos must be non-null, which callers check; type is always written, while path,
		// applicationId, serviceId, pagePath and parameter appear only when set.
		for (PageInfo info : infos) {
			addElement = new Element("page");
			addElement.setAttribute("id", info.getId());
			addElement.setAttribute("classify", info.getClassify());

			super.addChildElement("type", info.getType(), addElement, false);

			if (info.getScriptPath() != null) {
				super.addChildElement("path", info.getScriptPath(), addElement, false);
			}

			if (info.getApplicationId() != null) {
				super.addChildElement("applicationId", info.getApplicationId(), addElement, false);
			}

			if (info.getServiceId() != null) {
				super.addChildElement("serviceId", info.getServiceId(), addElement, false);
			}

			if (info.getPagePath() != null) {
				super.addChildElement("pagePath", info.getPagePath(), addElement, false);
			}

			if (info.getParameter() != null) {
				super.addChildElement("parameter", info.getParameter(), addElement, false);
			}

			nodeElement.addContent(addElement);
		}
	}

	/**
	 * メール情報マッピング処理
	 *
	 * @param infos
	 *                  メール情報
	 * @param nodeElement
	 *                  エレメント
	 */
	private void mappingMailInfo(MailInfo[] infos, Element nodeElement) {
		Element addElement = null;
		// Each mail entry keeps its id and locale as attributes and its classify and path as
		// children; the caller ensures the array is non-null.
		for (MailInfo info : infos) {
			addElement = new Element("mail");
			addElement.setAttribute("id", info.getId());
			addElement.setAttribute("localeId", info.getLocaleId());

			super.addChildElement("classify", info.getClassify(), addElement, false);

			super.addChildElement("path", info.getPath(), addElement, false);

			nodeElement.addContent(addElement);
		}
	}

	/**
	 * 社内メール情報マッピング処理
	 *
	 * @param infos
	 *                  社内メール情報
	 * @param nodeElement
	 *                  エレメント
	 */
	private void mappingImBoxInfo(ImBoxInfo[] infos, Element nodeElement) {
		Element addElement = null;
		// Same layout as mappingMailInfo, under the element name imbox.
		for (ImBoxInfo info : infos) {
			addElement = new Element("imbox");
			addElement.setAttribute("id", info.getId());
			addElement.setAttribute("localeId", info.getLocaleId());

			super.addChildElement("classify", info.getClassify(), addElement, false);

			super.addChildElement("path", info.getPath(), addElement, false);

			nodeElement.addContent(addElement);
		}
	}

	/**
	 * 分岐/集合nodeマッピング処理
	 *
	 * @param node
	 *                  ノード
	 * @param nodeElement
	 *                  エレメント
	 */
	private void mappingBranchUnionCondition(Node node, Element nodeElement) {
		BranchUnionCondition[] conditions = node.getBranchUnionCondition();

		if (conditions == null) {
			return;
		}

		// type, targetNodeId and trueCount become attributes only when present, the last two also
		// only when non-empty; plugin and rule children follow in that order.
		for (BranchUnionCondition condition : conditions) {
			Element conditionE = new Element("condition");

			if (condition.getType() != null) {
				conditionE.setAttribute("type", condition.getType().toString());
			}
			if ((condition.getTargetNodeId() != null) && (condition.getTargetNodeId().length() != 0)) {
				conditionE.setAttribute("targetNodeId", condition.getTargetNodeId());
			}
			if ((condition.getTrueCount() != null) && (condition.getTrueCount().length() != 0)) {
				conditionE.setAttribute("trueCount", condition.getTrueCount());
			}
			if (condition.getPluginInfo() != null) {
				mappingPluginInfo(condition.getPluginInfo(), conditionE);
			}
			if (condition.getRuleInfo() != null) {
				mappingRuleInfo(condition.getRuleInfo(), conditionE);
			}

			nodeElement.addContent(conditionE);
		}
	}

	/**
	 * 処理状態nodeマッピング処理
	 *
	 * @param progressElement
	 *                  プロセス
	 */
	private void mappingNodeElementForProgress(Element progressElement) {
		// Assumes the flow has a non-null node array; each node gets only its id and an empty
		// progress child.
		Node[] nodes = this.flow.getNode();
		for (Node node : nodes) {
			Element nodeElement = new Element("node");
			nodeElement.setAttribute("id", node.getId());
			mappingProgressInfo(nodeElement);
			progressElement.addContent(nodeElement);
		}
	}

	/**
	 * 属性情報マッピング処理
	 *
	 * @param node
	 *                  ノード
	 * @param nodeElement
	 *                  エレメント
	 */
	private void mappingAttributeInfo(Node node, Element nodeElement) {
		// 属性を付加
		Element attElement = new Element("attribute");
		nodeElement.addContent(attElement);
		// The four node-kind flags are always written, as "true" or "false", so readers never find
		// them missing.
		if (node.isStartNode()) {
			super.addChildElement("startNode", "true", attElement, false);
		} else {
			super.addChildElement("startNode", "false", attElement, false);
		}
		if (node.isEndNode()) {
			super.addChildElement("endNode", "true", attElement, false);
		} else {
			super.addChildElement("endNode", "false", attElement, false);
		}
		if (node.isExtendStartNode()) {
			super.addChildElement("extendStartNode", "true", attElement, false);
		} else {
			super.addChildElement("extendStartNode", "false", attElement, false);
		}
		if (node.isExtendEndNode()) {
			super.addChildElement("extendEndNode", "true", attElement, false);
		} else {
			super.addChildElement("extendEndNode", "false", attElement, false);
		}

		super.addChildElement("traceId", node.getRouteTraceId(), attElement, false);

		// The action block is written only when an enable-action list exists, with one enable
		// child per action.
		if (node.getEnableActionList() != null) {
			Element action = new Element("action");

			for (String enable : node.getEnableActionList()) {
				super.addChildElement("enable", enable, action, true);
			}

			attElement.addContent(action);
		}

		super.addChildElement("enableAttachFile", node.getEnableAttachFile(), attElement, false);

		super.addChildElement("enableAutoProcess", node.getEnableAutoProcess(), attElement, false);

		super.addChildElement("autoProcessLimitDay", node.getAutoProcessLimitDay(), attElement, false);

		super.addChildElement("autoProcessLimitType", node.getAutoProcessLimitType(), attElement, false);

		super.addChildElement("enableAutoPress", node.getEnableAutoPress(), attElement, false);

		super.addChildElement("autoPressLimitDay", node.getAutoPressLimitDay(), attElement, false);

		super.addChildElement("enableLumpProcess", node.getEnableLumpProcess(), attElement, false);

		// 連携カスタム属性
		if (node.getCooperation() != null) {

			// The cooperation map is flattened: each pair becomes its own cooperation element with
			// the map key as type, so a key with three pairs yields three elements.
			Set<Map.Entry<String, CooperationPair[]>> entrySet = node.getCooperation().entrySet();

			for (Map.Entry<String, CooperationPair[]> entry : entrySet) {
				String type = entry.getKey();

				CooperationPair[] pairs = entry.getValue();

				for (CooperationPair pair : pairs) {
					Element cooperation = new Element("cooperation");

					cooperation.setAttribute("type", type);
					cooperation.setAttribute("key", pair.getAttrKey());
					cooperation.setAttribute("value", pair.getValue());

					attElement.addContent(cooperation);
				}
			}
		}
	}

	/**
	 * 処理状態マッピング処理
	 *
	 * @param nodeElement
	 *                  マッピング後のエレメント
	 */
	private void mappingProgressInfo(Element nodeElement) {
		// This empty progress child is the element modifyProgressXml later fills for the node.
		super.addChildElement("progress", "", nodeElement, false);
	}

	/**
	 * ExtensionProcess nodeマッピング処理
	 *
	 * @param process
	 *                  プロセス
	 * @param targerElement
	 *                  マッピング後のエレメント
	 */
	private void mappingProcessInfo(Map<String, PluginInfo[]> process, Element targerElement) {
		// The extensionProcess container is added even for a null map, so every flow and node
		// element carries one.
		Element extensionProcessElement = new Element("extensionProcess");
		if (process != null) {
			mappingExtensionProcess(process, extensionProcessElement);
		}
		targerElement.addContent(extensionProcessElement);
	}

	/**
	 * Listener nodeマッピング処理
	 *
	 * @param listener
	 *                  リスナー
	 * @param targerElement
	 *                  マッピング後のエレメント
	 */
	private void mappingListenerInfo(Map<String, PluginInfo[]> listener, Element targerElement) {
		// Likewise, a listener element is always added, empty when the map is null.
		Element listenerElement = new Element("listener");
		if (listener != null) {
			mappingExtensionProcess(listener, listenerElement);
		}
		targerElement.addContent(listenerElement);
	}

	/**
	 * ExtensionProcess nodeマッピング処理
	 *
	 * @param extensionProcess
	 *                  プロセスマップ
	 * @param targetElement
	 *                  マッピング後のエレメント
	 */
	private void mappingExtensionProcess(Map<String, PluginInfo[]> extensionProcess, Element targetElement) {
		// One extensionPoint element per map entry, named by its key and holding that entry's
		// plugins, in the map's iteration order.
		for (Map.Entry<String, PluginInfo[]> entry : extensionProcess.entrySet()) {
			Element exetensionPoint = new Element("extensionPoint");
			exetensionPoint.setAttribute("name", entry.getKey());

			PluginInfo[] publinDatas = entry.getValue();
			mappingPluginInfo(publinDatas, exetensionPoint);

			targetElement.addContent(exetensionPoint);
		}
	}

	/**
	 * 関連ノード情報をマッピングする。
	 *
	 * @param node
	 *                  ノード
	 * @param nodeElement
	 *                  エレメント
	 */
	private void mappingRouteInfo(Node node, Element nodeElement) {
		// ROUTE関連をセット
		String[] previous = node.getPreviousNodeId();

		// Previous and next ids each become a nodeId under route/previous or route/next; null
		// arrays and null ids are skipped.
		if (previous != null) {
			for (String previou : previous) {
				if (previou != null) {
					super.addChildElement("route/previous/nodeId", previou, nodeElement, false);
				}
			}
		}

		String[] nexts = node.getNextNodeId();

		if (nexts != null) {
			for (String next : nexts) {
				if (next != null) {
					super.addChildElement("route/next/nodeId", next, nodeElement, false);
				}
			}
		}
	}

	/**
	 * 実行可能ユーザのマッピング処理
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param list
	 *                  ユーザ毎のデータ配列
	 * @throws EngineException
	 *                   指定されたファイルの書き込みに失敗した場合
	 */
	public void createExecuterUserXml(String nodeId, ActvExecutableUserDataModel[] list) throws EngineException {
		// The node id is stamped on the executableUser element here; the user-transfer copy is
		// built without it.
		Element userInfoElement = makeExecutableUserElement(nodeId, list, true);
		Element rootElement = new Element("workflow");
		rootElement.addContent(userInfoElement);
		Document root = new Document(rootElement);

		StringBuilder filePath = EngineFilePathUtil.getCurrentProcessPath(this.groupId, this.systemMatterId, this.currentProcessId);
		String fileName = "executableUser.xml";

		// The delete matches on matter id and process id so the write below starts without a row
		// for this process; a delete count above one raises an error carrying the matter id and
		// the count.
		XmlExecutableUserModel m = new XmlExecutableUserModel();
		m.setSystemMatterId(this.systemMatterId);
		m.setProcessId(this.currentProcessId);

		UpdateDAO delete = new UpdateDAOImpl(this.groupId);
		int cnt = delete.delete(m);

		if (cnt > 1) {
			throw new EngineException("IMW.SRV.ERR.0673", this.systemMatterId, String.valueOf(cnt));
		}

		// Written with updateFlag false after the delete.
		writeOutXml(root, filePath.toString(), fileName, true, false);

	}

	/**
	 * 実行可能ユーザ要素生成処理
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param list
	 *                  ユーザ毎のデータ配列
	 * @return 追加した要素
	 */
	private Element makeExecutableUserElement(String nodeId, ActvExecutableUserDataModel[] list, boolean isNeedNodeId) {
		Element userInfoElements = new Element("executableUser");

		if (isNeedNodeId) {
			userInfoElements.setAttribute("node", nodeId);
		}

		if (list != null) {
			for (ActvExecutableUserDataModel user : list) {
				Element userElement = new Element("user");
				userElement.setAttribute("code", user.getAuthUserCode());
				userElement.setAttribute("name", user.getAuthUserName());
				userElement.setAttribute("locale", user.getLocaleId());
				// invalidFlag is "true" only for the string "1"; any other value, null included,
				// gives "false".
				userElement.setAttribute("invalidFlag", "1".equals(user.getInvalidFlag()) ? "true" : "false");


				for (ActvUserOrgzDataModel auth : user.getAuthUserOrganizationModels()) {
					Element orgElement = new Element("organization");
					super.addChildElement("companyCode", auth.getAuthCompanyCode(), orgElement, false);

					super.addChildElement("companyName", auth.getAuthCompanyName(), orgElement, false);

					super.addChildElement("organizationSetCode", auth.getAuthOrganizationSetCode(), orgElement, false);

					super.addChildElement("organizationCode", auth.getAuthOrganizationCode(), orgElement, false);

					super.addChildElement("organizationName", auth.getAuthOrganizationName(), orgElement, false);

					userElement.addContent(orgElement);
				}
				userInfoElements.addContent(userElement);
			}
		}
		return userInfoElements;
	}

	/**
	 * ユーザ付替えの情報を追加する。
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param executeUser
	 *                  付替えの実行ユーザ
	 * @param classify
	 *                  分類
	 * @param comment
	 *                  付替えの理由
	 * @param targetUser
	 *                  付替え対象ユーザ
	 * @param pluginInfos
	 *                  登録した実行可能ユーザのプラグイン情報
	 * @param executableUser
	 *                  登録した実行可能ユーザ
	 * @param cplMatterFlag
	 *                  完了案件フラグ
	 * @throws EngineException
	 */
	public void updateUserTransferByTransfer(
		String nodeId,
		String executeUser,
		String classify,
		String comment,
		String targetUser,
		PluginInfo[] pluginInfos,
		ActvExecutableUserDataModel[] executableUser,
		boolean cplMatterFlag)
		throws EngineException {
		// newCheck is an out-parameter: getUserTransferRootInfo adds TRUE only when it had to
		// create the document.
		List<Boolean> newCheck = new ArrayList<Boolean>();
		Document root = getUserTransferRootInfo(cplMatterFlag, newCheck);

		// A created document is written with updateFlag false and a loaded one with updateFlag
		// true, since newFlag is negated in the call below.
		boolean newFlag = !(newCheck.size() == 0) && newCheck.get(0);

		addUserTransferInfoByTransfer(nodeId, executeUser, classify, comment, targetUser, pluginInfos, executableUser, root, cplMatterFlag, !newFlag);
	}

	/**
	 * ユーザ付替えフラグの追加更新
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param executeDate
	 *                  登録日付
	 * @param executeUserCd
	 *                  付替えの実行ユーザ
	 * @param classify
	 *                  分類
	 * @param comment
	 *                  付替えの理由
	 * @param orgData
	 *                  付替え対象ユーザプラグイン情報
	 * @param transferData
	 *                  登録されたユーザプラグイン情報
	 * @param cplMatterFlag
	 *                  完了案件フラグ
	 * @throws EngineException
	 */
	public void updateUserTransferByMatterHandle(
		String nodeId,
		Date executeDate,
		String executeUserCd,
		String classify,
		String comment,
		PluginInfo[] orgData,
		PluginInfo[] transferData,
		boolean cplMatterFlag)
		throws EngineException {
		// Same out-parameter handshake as updateUserTransferByTransfer; this entry records before
		// and after plugin data instead of a user code and executable users.
		List<Boolean> newCheck = new ArrayList<Boolean>();
		Document root = getUserTransferRootInfo(cplMatterFlag, newCheck);

		boolean newFlag = !(newCheck.size() == 0) && newCheck.get(0);

		addUserTransferInfoByItemOp(nodeId, executeDate, executeUserCd, classify, comment, orgData, transferData, root, cplMatterFlag, !newFlag);
	}

	/**
	 * ユーザ付替え情報ドキュメントを取得する。
	 *
	 * @param cplMatterFlag
	 *                  完了案件フラグ
	 * @param newCheck
	 *                  新規に作成したかチェック
	 * @return ユーザ付替え情報ドキュメント
	 * @throws EngineException
	 */
	private Document getUserTransferRootInfo(boolean cplMatterFlag, List<Boolean> newCheck) throws EngineException {
		WorkflowXmlReader xReader = new WorkflowXmlReader();
		// cplMatterFlag selects which stored user-transfer file is read, as with the confirm
		// files.
		Document root = xReader.readUserTransferXML(this.groupId, this.systemMatterId, cplMatterFlag);

		// The new document holds an empty userTransfer element tagged with the matter id, to which
		// the add methods append node entries.
		if (root == null) {
			Element rootElement = new Element("workflow");

			Element userTransfer = new Element("userTransfer");
			userTransfer.setAttribute("systemMatterId", this.systemMatterId);
			rootElement.addContent(userTransfer);

			root = new Document(rootElement);

			if (newCheck != null) {
				newCheck.add(Boolean.TRUE);
			}
		}
		return root;
	}

	/**
	 * 付替え情報追加
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param executeUser
	 *                  実行ユーザ
	 * @param classify
	 *                  分類
	 * @param comment
	 *                  付替えの理由
	 * @param targetUser
	 *                  付替え対象ユーザ
	 * @param pluginInfos
	 *                  登録されたユーザプラグイン情報
	 * @param executableUser
	 *                  登録された実行可能ユーザデータ
	 * @param root
	 *                  doc
	 * @param cplMatterFlag
	 *                  完了案件フラグ
	 * @param updateFlag
	 *                  更新フラグ
	 * @throws EngineException
	 *                   ユーザ付替え用xmlファイル(userTransfer.xml)を出力時にエラーが発生した場合
	 */
	private void addUserTransferInfoByTransfer(
		String nodeId,
		String executeUser,
		String classify,
		String comment,
		String targetUser,
		PluginInfo[] pluginInfos,
		ActvExecutableUserDataModel[] executableUser,
		Document root,
		boolean cplMatterFlag,
		boolean updateFlag)
		throws EngineException {

		// Node 要素の生成
		Element nodeElement = new Element("node");
		nodeElement.setAttribute("id", nodeId);
		// This variant stamps the current time itself, while the matter-handle variants format an
		// executeDate passed in.
		nodeElement.setAttribute("executeDate", WorkflowUtil.getCurrentTimeStr());

		// 実行情報を設定する
		super.addChildElement("execute/userCode", executeUser, nodeElement, false);
		super.addChildElement("execute/classify", classify, nodeElement, false);
		super.addChildElement("execute/comment", comment, nodeElement, false);

		// BEFORE情報を設定する
		super.addChildElement("before/user", targetUser, nodeElement, false);

		// AFTER情報を設定する
		Element afterElement = new Element("after");
		nodeElement.addContent(afterElement);

		// after holds the plugin info for the newly set users followed by the executable users
		// themselves, while before above holds only the target user code as text.
		mappingPluginInfo(pluginInfos, afterElement);

		// 登録された実行可能ユーザの情報を設定する
		Element exeuserInfos = makeExecutableUserElement(nodeId, executableUser, false);
		// The executable-user block is built without the node attribute, because the enclosing
		// node element already carries the id.
		afterElement.addContent(exeuserInfos);

		// 新規に追加
		Element userTransfer = getChildElement("userTransfer", root.getRootElement());
		// Entries are appended at the end of userTransfer, so this file runs oldest first, unlike
		// the confirm files.
		userTransfer.addContent(nodeElement);

		String fileName = "userTransfer.xml";
		// dbData follows the same completed-matter rule as the confirm files.
		writeOutOpHistory(root, fileName, !cplMatterFlag, updateFlag);
	}

	/**
	 * ユーザ付替え情報の追加更新
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param executeDate
	 *                  登録日付
	 * @param executeUser
	 *                  付替えの実行ユーザ
	 * @param classify
	 *                  分類
	 * @param comment
	 *                  付替えの理由
	 * @param orgData
	 *                  変更前のユーザプラグイン情報
	 * @param pluginInfos
	 *                  登録されたユーザプラグイン情報
	 * @param root
	 *                  doc
	 * @param cplMatterFlag
	 *                  完了案件フラグ
	 * @param updateFlag
	 *                  更新フラグ
	 * @throws EngineException
	 */
	private void addUserTransferInfoByItemOp(
		String nodeId,
		Date executeDate,
		String executeUser,
		String classify,
		String comment,
		PluginInfo[] orgData,
		PluginInfo[] pluginInfos,
		Document root,
		boolean cplMatterFlag,
		boolean updateFlag)
		throws EngineException {
		// Node 要素の生成
		Element nodeElement = new Element("node");
		nodeElement.setAttribute("id", nodeId);
		nodeElement.setAttribute("executeDate", WorkflowUtil.getCurrentTimeStr(executeDate));

		// 実行情報を設定する
		super.addChildElement("execute/userCode", executeUser, nodeElement, false);
		super.addChildElement("execute/classify", classify, nodeElement, false);
		super.addChildElement("execute/comment", comment, nodeElement, false);

		// BEFORE情報を設定する
		Element beforeElement = new Element("before");
		nodeElement.addContent(beforeElement);
		// before and after each hold plugin elements only; a null array leaves the element empty.
		mappingPluginInfo(orgData, beforeElement);

		// AFTER情報を設定する
		Element afterElement = new Element("after");
		nodeElement.addContent(afterElement);
		mappingPluginInfo(pluginInfos, afterElement);

		// 新規に追加
		Element userTransfer = getChildElement("userTransfer", root.getRootElement());
		userTransfer.addContent(nodeElement);

		String fileName = "userTransfer.xml";
		writeOutOpHistory(root, fileName, !cplMatterFlag, updateFlag);
	}

	/**
	 * 付替え/取扱ユーザ情報の追加更新
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param executeDate
	 *                  登録日付
	 * @param executeUserCd
	 *                  付替えの実行ユーザ
	 * @param classify
	 *                  分類
	 * @param comment
	 *                  付替えの理由
	 * @param oldData
	 *                  変更前のユーザプラグイン情報
	 * @param transferData
	 *                  登録されたユーザプラグイン情報
	 * @param cplMatterFlag
	 *                  完了案件フラグ
	 * @throws EngineException
	 */
	public void updateRefUserTransferByMatterHandle(
		String nodeId,
		Date executeDate,
		String executeUserCd,
		String classify,
		String comment,
		MatterHandleUserInfo[] oldData,
		MatterHandleUserInfo[] transferData,
		boolean cplMatterFlag)
		throws EngineException {
		// Same handshake again; these entries carry matter-handle-user plugins together with their
		// flags.
		List<Boolean> newCheck = new ArrayList<Boolean>();
		Document root = getUserTransferRootInfo(cplMatterFlag, newCheck);

		boolean newFlag = !(newCheck.size() == 0) && newCheck.get(0);

		addRefUserTransferInfoByItemOp(nodeId, executeDate, executeUserCd, classify, comment, oldData, transferData, root, cplMatterFlag, !newFlag);
	}

	/**
	 * 付替え/取扱ユーザ情報の追加更新
	 *
	 * @param nodeId
	 *                  ノードID
	 * @param executeDate
	 *                  登録日付
	 * @param executeUserCd
	 *                  付替えの実行ユーザ
	 * @param classify
	 *                  分類
	 * @param comment
	 *                  付替えの理由
	 * @param oldDatas
	 *                  変更前のユーザプラグイン情報
	 * @param transferDatas
	 *                  登録されたユーザプラグイン情報
	 * @param root
	 *                  doc
	 * @param cplMatterFlag
	 *                  完了案件フラグ
	 * @param updateFlag
	 *                  更新フラグ
	 * @throws EngineException
	 */
	private void addRefUserTransferInfoByItemOp(
		String nodeId,
		Date executeDate,
		String executeUserCd,
		String classify,
		String comment,
		MatterHandleUserInfo[] oldDatas,
		MatterHandleUserInfo[] transferDatas,
		Document root,
		boolean cplMatterFlag,
		boolean updateFlag)
		throws EngineException {
		// Node 要素の生成
		Element nodeElement = new Element("node");
		nodeElement.setAttribute("id", nodeId);
		nodeElement.setAttribute("executeDate", WorkflowUtil.getCurrentTimeStr(executeDate));

		// 実行情報を設定する
		super.addChildElement("execute/userCode", executeUserCd, nodeElement, false);
		super.addChildElement("execute/classify", classify, nodeElement, false);
		super.addChildElement("execute/comment", comment, nodeElement, false);

		// BEFORE情報を設定する
		Element beforeElement = new Element("before");
		nodeElement.addContent(beforeElement);
		// Null entries and entries without plugin info are skipped; each kept entry writes its
		// plugin and then its eleven flag elements, so before and after interleave plugins and
		// flags in entry order.
		if (oldDatas != null && oldDatas.length != 0) {
			for (MatterHandleUserInfo oldData : oldDatas) {
				if (oldData != null && oldData.getPluginInfo() != null) {
					mappingPluginInfo(new PluginInfo[] { oldData.getPluginInfo() }, beforeElement);
					flagMapping(oldData, beforeElement);
				}
			}
		}

		// AFTER情報を設定する
		Element afterElement = new Element("after");
		nodeElement.addContent(afterElement);
		if (transferDatas != null && transferDatas.length != 0) {
			for (MatterHandleUserInfo transferData : transferDatas) {
				if (transferData != null && transferData.getPluginInfo() != null) {
					mappingPluginInfo(new PluginInfo[] { transferData.getPluginInfo() }, afterElement);
					flagMapping(transferData, afterElement);
				}
			}
		}

		// 新規に追加
		Element userTransfer = getChildElement("userTransfer", root.getRootElement());
		userTransfer.addContent(nodeElement);

		String fileName = "userTransfer.xml";
		writeOutOpHistory(root, fileName, !cplMatterFlag, updateFlag);
	}

	/** flagをマッピング. */
	private void flagMapping(MatterHandleUserInfo info, Element element) {
		// These flag element names start with a capital letter and differ from the lower-case
		// names used under handleUser in the flow and matterHandleUser files.
		addChildElement("ChangeUserFlag", info.getChangeUserFlag(), element, true);
		addChildElement("DeleteDynamicNodeFlag", info.getDeleteDynamicNodeFlag(), element, true);
		addChildElement("ExpandUserFlag", info.getExpandUserFlag(), element, true);
		addChildElement("HandleLevel", info.getHandleLevel(), element, true);
		addChildElement("HandleMoveBackwardFlag", info.getHandleMoveBackwardFlag(), element, true);
		addChildElement("HandleMoveForwardFlag", info.getHandleMoveForwardFlag(), element, true);
		addChildElement("HandleTerminateFlag", info.getHandleTerminateFlag(), element, true);
		addChildElement("HorizontalNodeConfigFlag", info.getHorizontalNodeConfigFlag(), element, true);
		addChildElement("ReserveCancelFlag", info.getReserveCancelFlag(), element, true);
		addChildElement("UndeleteDynamicNodeFlag", info.getUndeleteDynamicNodeFlag(), element, true);
		addChildElement("VerticalNodeConfigFlag", info.getVerticalNodeConfigFlag(), element, true);
	}


	/**
	 * 削除案件情報を書き出す。
	 *
	 * @param filePath
	 *                  ファイルパス
	 * @param deleteDate
	 *                  削除日
	 * @param deleteUser
	 *                  削除ユーザ
	 * @param matterNumber
	 *                  案件番号
	 * @param matterName
	 *                  案件名
	 * @param userDataId
	 *                  ユーザデータID
	 * @param matterStatus
	 *                  案件状態
	 * @throws EngineException
	 *                   エンジン例外
	 */
	public void createDeleteMatterXmlFile(
		String filePath,
		Date deleteDate,
		String deleteUser,
		String matterNumber,
		String matterName,
		String userDataId,
		String matterStatus)
		throws EngineException {
		Element rootElement = new Element("workflow");

		Element itemElement = new Element("deleteMatter");
		itemElement.setAttribute("systemMatterId", this.systemMatterId);

		// The delete date uses the explicit pattern yyyy/MM/dd HH:mm:ss instead of the format
		// getCurrentTimeStr uses without a pattern.
		super.addChildElement("deleteDate", WorkflowUtil.getCurrentTimeStr(deleteDate, "yyyy/MM/dd HH:mm:ss"), itemElement, true);

		super.addChildElement("deleteUser", deleteUser, itemElement, true);
		super.addChildElement("matterNumber", matterNumber, itemElement, true);
		super.addChildElement("matterName", matterName, itemElement, true);
		super.addChildElement("userDataId", userDataId, itemElement, true);
		super.addChildElement("matterStatus", matterStatus, itemElement, true);

		rootElement.addContent(itemElement);

		Document root = new Document(rootElement);

		// The file name is the matter id plus ".xml", for example "M1.xml", placed directly in the
		// given filePath.
		String fileName = this.systemMatterId + ".xml";

		writeOutXml(root, filePath, fileName, false, false);
	}

	/**
	 * キャッシュリセットしないかに設定する。
	 *
	 * @param skipAddCache
	 *                  キャッシュリセットしないならtrue
	 */
	public void setSkipAddCache(boolean skipAddCache) {
		// When true, writeOutXml leaves WorkflowXmlFileCacher untouched for every later write from
		// this instance.
		this.skipAddCache = skipAddCache;
	}

	/**
	 * ファイル保存先設定を無視するかを設定する。
	 *
	 * @param ignoreSaveSetting
	 *                  ファイル保存先設定無視ならtrue
	 */
	public void setIgnoreSaveSetting(boolean ignoreSaveSetting) {
		// When true, writeOutXml stores every dbData-true document in the database whatever the
		// save-location parameter says.
		this.ignoreSaveSetting = ignoreSaveSetting;
	}

}
