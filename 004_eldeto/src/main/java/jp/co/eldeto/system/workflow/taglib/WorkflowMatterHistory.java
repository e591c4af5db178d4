/*
 * Renders a workflow matter's processing history as an HTML table tag. getTagData fixes the column
 * list, either from setDisplayItem or from the defaults. It then reads the login group and locale
 * and calls setDisplayData. The setActvMatterData, setCplMatterData and setArcMatterData overrides
 * fill dataModels with history rows and procTypeModels with per-node process types for active,
 * completed or archived matters. setTableInfo then writes header, title, data rows and footer into
 * tagData. loginGroupId and localeId must be set before any loader runs, because the DAOs and
 * matter managers are built from them.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.i18n.datetime.format.AccountDateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.ArcMatter;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProcessTypeModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフロー案件情報履歴
 * ワークフロー案件管理の業務・アーカイブテーブルから、案件情報履歴を取得して、TABLE形式で表示します。
 * 案件IDの指定が必須であり、アーカイブ案件の場合、アーカイブ年度の指定が必須になります。
 */
@SuppressWarnings("serial")
public class WorkflowMatterHistory extends AbstractMatterTagHandler {

	/** ロガー */
	protected static Logger logger = Logger.getLogger(WorkflowMatterHistory.class);

	private static final long serialVersionUID = -752973242751553153L;

	/** 区切り文字 */
	private static final String SEPARATOR = ",";

	/** 文字集合項目(処理時間) */
	private static final String ITEM_PROCESS_DATE = "process_date";
	/** 文字集合項目(タスク名) */
	private static final String ITEM_NODE_NAME = "node_name";
	/** 文字集合項目(処理タイプ) */
	private static final String ITEM_PROCESS_TYPE_NAME = "process_type_name";
	/** 文字集合項目(担当ユーザ) */
	private static final String ITEM_AUTH_USER_NAME = "auth_user_name";
	/** 文字集合項目(実行ユーザ) */
	private static final String ITEM_EXEC_USER_NAME = "exec_user_name";
	/** 文字集合項目(ロール) */
	private static final String ITEM_AUTH_ORGZ_NAME = "auth_orgz_name";
	/** 文字集合項目(コメント) */
	private static final String ITEM_COMMENT = "comment";

	/** 参照データ */
	private transient TaglibMatterProcessHistoryModel[] dataModels = null;
	/** 処理タイプデータ */
	private transient MatterNodeWithProcessTypeModel[] procTypeModels = null;

	/** 表示項目 */
	private String displayItem = null;
	/** 項目リスト */
	private List<String> itemList = null;
	/** Actの有無 */
	private boolean isShowAct = false;
	/** SQL実行に必要なパラメータ */
	private String loginGroupId = null;
	/** 言語コードを示すパラメータ */
	private String localeId = null;

	/**
	 * 表示項目を設定します。
	 * @param displayItem 表示項目リスト
	 */
	public void setDisplayItem(String displayItem) {
		this.displayItem = displayItem;

		// The string is parsed into itemList as soon as it is set. A value with no valid names
		// (e.g. "foo") leaves itemList empty, so getTagData returns "". A null value leaves
		// displayItem null, so getTagData falls back to the defaults.
		setDisplayItems(this.displayItem);
	}

	/**
	 * 案件情報履歴のタグデータを取得します。
	 */
	@Override
	public String getTagData(HttpServletRequest request, HttpServletResponse response)
			throws WorkflowException {

		// 表示項目のデフォルト値を設定
		if (displayItem == null) {
			// Only when no display item was set: all seven columns are shown and isShowAct is
			// switched on.
			setDefaultDisplayItems();
		}

		// 案件IDが未指定の場合とitemList指定なしの場合は、処理しない
		if (ImartTag4WorkflowUtil.isBlank(systemMatterId) || itemList == null || itemList.size() == 0 ) {
			// Either condition ends rendering with a warning and an empty string rather than an
			// empty table.
			logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
			return "";
		}

		// 出力を作成
		tagData = new StringBuilder();

		// Read before setDisplayData because the DAO and matter-manager constructors used by the
		// loaders take these two values.
		loginGroupId = WorkflowUtil.getLoginGroupId();
		localeId = WorkflowUtil.getLocale().toString();

		// 処理履歴を取得
		setDisplayData();

		// テーブル情報を設定
		setTableInfo();

		// When the history has no rows, setTableInfo writes nothing, so this returns "".
		return tagData.toString();
	}

	/**
	 * 業務案件情報を設定します。
	 * @throws WorkflowException ワークフローAPIエラー
	 */
	@Override
	protected void setActvMatterData() throws WorkflowException {
		try {
			// The manager is created before the history is fetched, but it is only used afterwards
			// to load process types.
			ActvMatter actvManager = new ActvMatter(localeId, systemMatterId);
			// 処理履歴を取得
			dataModels = getProcessHistoryList4Actv();
			// The history loaders return null after dispatching a DAO error, so null is reported
			// as an unknown or non-participating matter. procTypeModels is then left unset.
			if (dataModels == null) {

				// 例外（未参加や存在しない案件を指定）
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2037", systemMatterId));
				return;
			}
			// 処理タイプの名称設定の為
			procTypeModels = actvManager.getExecNodeListWithProcessType();

		} catch (WorkflowDAOException e) {

			// 例外
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2038", e, systemMatterId));
		}
	}

	/**
	 * 完了案件情報を設定します。
	 * @throws WorkflowException ワークフローAPIエラー
	 */
	@Override
	protected void setCplMatterData() throws WorkflowException {
		try {
			// Same flow as the active case, but uses the completed-matter tables and their own
			// error codes.
			CplMatter cplManager = new CplMatter(localeId, systemMatterId);

			// 処理履歴を取得
			dataModels = getProcessHistoryList4Cpl();
			if (dataModels == null) {

				// 例外（未参加や存在しない案件を指定）
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2039", systemMatterId));
				return ;
			}
			// 処理タイプの名称設定の為
			procTypeModels = cplManager.getExecNodeListWithProcessType();

		} catch (WorkflowDAOException e) {

			// 例外
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2040", e, systemMatterId));
		}
	}

	/**
	 * アーカイブ案件情報を設定します。
	 * @param archiveMonth アーカイブ年度
	 * @throws WorkflowException ワークフローAPIエラー
	 */
	@Override
	protected void setArcMatterData(String archiveMonth) throws WorkflowException {
		try {
			// The archive month selects which archive table both the manager and the DAO read.
			ArcMatter arcManager = new ArcMatter(localeId, systemMatterId, archiveMonth);

			// 処理履歴を取得
			dataModels = getProcessHistoryList4Arc(archiveMonth);
			if (dataModels == null) {

				// 例外（未参加や存在しない案件を指定）
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2041", systemMatterId));
				return ;
			}
			// 処理タイプの名称設定の為
			procTypeModels = arcManager.getExecNodeListWithProcessType();

		} catch (WorkflowDAOException e) {

			// 例外
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2042", e, systemMatterId));
		}
	}

	/**
	 * テーブル情報を設定します。
	 */
	private void setTableInfo() throws WorkflowException {
		// データが存在するかを確認
		if (dataModels.length > 0) {
			// ヘッダーを追加
			setTableHeader();

			// Each history row becomes at most one table row, in the order the DAO returned them.
			for (TaglibMatterProcessHistoryModel model : dataModels) {

				// 処理タイプを取得
				String processTypeName = null;

				// Pull-back, pull-back rejection and matter-operation statuses get fixed captions
				// and skip the process type lookup.
				if (TaskStatus.PULLBACK.toString().equals(model.getStatus())) {
					// 引戻の場合
					processTypeName = WorkflowUtil.getMessage("IMW.CAP.0394");
				} else if (TaskStatus.SENDBACKTOPULLBACK.toString().equals(model.getStatus())) {
					// 引戻請求却下の場合
					processTypeName = WorkflowUtil.getMessage("IMW.CAP.0541");
				} else if (TaskStatus.MATTERHANDLE.toString().equals(model.getStatus())) {
					// 案件操作の場合
					processTypeName = WorkflowUtil.getMessage("IMW.CAP.1079");
				} else {
					processTypeName = getProcessTypeName(model.getNodeId(), model.getProcessType());
				}

				// A row whose name resolves to "" is dropped. Example: a node missing from
				// procTypeModels whose code ProcessType does not know.
				if (processTypeName == null || processTypeName.isEmpty()) {
					// 処理タイプ毎にデータが作成されるため、不正な処理タイプデータは取得しなかったものと
					// して処理する
					continue;
				}

				// データを追加
				setTableData(model, processTypeName);
			}
			// フッダーを追加
			setTableFooter();
		}
	}

	/**
	 * テーブル要素のヘッダーを設定します。
	 */
	private void setTableHeader() {
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
		// An outer single-cell form table wraps the inner history table; setTableFooter closes
		// both in reverse order.
		setTagData("<table class=\"imui-form\"><tbody><tr><td>", 0);
		setTagData("<table class=\"imui-table-box\" "
				+ ImartTag4WorkflowUtil.nullToBlank(attr) + ">", 0);

		// 項目のタイトル
		setTagData("<tr>", 1);
		
		// 列の数
		int colSpan = itemList.size();
		// 設定されていない実行ユーザの列数をマイナスする
		if (isShowAct  && !isEnabledAct()) {
			// Example: with the seven default items and no proxy setting enabled, the span is 6.
			// This matches setTableTitle, which then omits the exec-user column. Without
			// exec_user_name in the list, isShowAct stays false and nothing is subtracted.
			colSpan = colSpan - 1;
		}
		// 「案件情報履歴」を表示
		setTagData("<th colspan=\"" + colSpan + "\">"
				+ WorkflowUtil.getMessage("IMW.CAP.1102") 
				+ "</th>", 2);
		// The caption row spans all visible columns; the per-item title row follows.
		setTagData("</tr>", 1);

		// 項目タイトル
		setTableTitle();
	}

	/**
	 * テーブル要素のタイトルを設定します。
	 */
	private void setTableTitle() {
		setTagData("<tr>", 1);
		for (String item : itemList) {
			// Titles follow itemList order, so the columns appear in the order given in
			// displayItem.
			if (item.equals(ITEM_PROCESS_DATE)) {
				// 「処理時間」を表示
				setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1054") + "</th>", 2);
			} else if (item.equals(ITEM_NODE_NAME)) {
				// 「タスク名」を表示
				setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.0250") + "</th>", 2);
			} else if (item.equals(ITEM_PROCESS_TYPE_NAME)) {
				// 「処理タイプ」を表示
				setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.0300") + "</th>", 2);
			} else if (item.equals(ITEM_AUTH_USER_NAME)) {
				// 「担当ユーザ」を表示
				setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1037") + "</th>", 2);
			} else if (item.equals(ITEM_EXEC_USER_NAME) && isEnabledAct()) {
				// 「実行ユーザ」を表示
				setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1063") + "</th>", 2);
			} else if (item.equals(ITEM_AUTH_ORGZ_NAME)) {
				// 「ロール」を表示
				setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1000") + "</th>", 2);
			} else if (item.equals(ITEM_COMMENT)){
				// 「コメント」
				setTagData("<th width=\"30%\">" + WorkflowUtil.getMessage("IMW.CAP.0318") + "</th>", 2);
			}
		}
		setTagData("</tr>", 1);
	}

	/**
	 * 処理履歴のデータ要素を設定します。
	 * @param model 処理履歴データ
	 * @param processTypeName 処理タイプ名
	 * @throws WorkflowException 処理時間の変換に失敗した場合
	 */
	private void setTableData(TaglibMatterProcessHistoryModel model, String processTypeName) throws WorkflowException {
		setTagData("<tr>", 1);

		for (String item : itemList) {
			if (item.equals(ITEM_PROCESS_DATE)) {
				// 処理時間を取得【ユーザのタイムゾーンに変換して表示】
				Date testDate = null;
				try {
					// The end date arrives as a "yyyy/MM/dd HH:mm" string. It is parsed first so
					// it can be re-rendered in the account's time zone.
					DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm");
					testDate = df.parse(model.getEndDate()).getDate();
				} catch (DateTimeFormatterException e) {
					WorkflowExceptionDispatcher.dispatchException(
							new WorkflowApiException(
									LevelType.ERROR,
									"IMW.SRV.ERR.0288",
									e));
					// If parsing fails, the error is dispatched and no further cells of this row
					// are written.
					return;
				}
				String endDate = AccountDateTimeFormatter.format(
						testDate, 
						Contexts.get(AccountContext.class).getTimeZone(),
						new String []{"IM_DATETIME_FORMAT_DATE_STANDARD",
									"IM_DATETIME_FORMAT_TIME_STANDARD"});
				// The date is formatted with the standard date and time formats, and nowrap keeps
				// it on one line.
				setTagData("<td align=\"center\" nowrap>"
						+ ImartTag4WorkflowUtil.nullToBlank(endDate)
						+ "<br></td>", 2);
			} else if (item.equals(ITEM_NODE_NAME)) {
				// Every text cell is HTML-escaped before output. The trailing <br> keeps an empty
				// cell rendered.
				setTagData("<td>"
						+ ImartTag4WorkflowUtil.nullToBlank(
								ImartTag4WorkflowUtil.escapeHTML(model.getNodeName()))
						+ "<br></td>", 2);
			} else if (item.equals(ITEM_PROCESS_TYPE_NAME)) {
				setTagData("<td>"
						+ ImartTag4WorkflowUtil.nullToBlank(
								ImartTag4WorkflowUtil.escapeHTML(processTypeName))
						+ "<br></td>", 2);
			} else if (item.equals(ITEM_AUTH_USER_NAME)) {
				setTagData("<td>"
						+ ImartTag4WorkflowUtil.nullToBlank(
								ImartTag4WorkflowUtil.escapeHTML(model.getAuthUserName()))
						+ "<br></td>", 2);
			} else if (item.equals(ITEM_EXEC_USER_NAME)
					&& isEnabledAct()) {
				// 代行でない処理の場合、実行ユーザは空欄とする
				if (FlagStatus.Disable.toString().equals(model.getActFlag())) {
					// An actFlag of Disable marks a task not done by proxy. An empty cell is still
					// written so the columns stay aligned.
					setTagData("<td><br></td>", 2);
				} else {
					setTagData("<td>"
							+ ImartTag4WorkflowUtil.nullToBlank(
									ImartTag4WorkflowUtil.escapeHTML(model.getExecuteUserName()))
							+ "<br></td>", 2);
				}
			} else if (item.equals(ITEM_AUTH_ORGZ_NAME)) {
				setTagData("<td>"
						+ ImartTag4WorkflowUtil.nullToBlank(
								ImartTag4WorkflowUtil.escapeHTML(model.getAuthOrgzName()))
						+ "<br></td>", 2);
			} else if (item.equals(ITEM_COMMENT)) {
				// Escaping happens before line separators become <br>, so the inserted tags are
				// not themselves escaped.
				setTagData("<td>"
						+ ImartTag4WorkflowUtil.convertLineSeparatorToBr(
								ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getProcessComment())))
						+ "<br></td>", 2);
			}
		}
		setTagData("</tr>", 1);
	}
	/**
	 * 処理タイプ名を取得します。
	 * @param nodeId ノードID
	 * @param procType 処理タイプ
	 * @return 取得した処理タイプの名称
	 */
	private String getProcessTypeName(String nodeId ,String procType) {
		// An empty result makes setTableInfo skip the row.
		if (nodeId == null || procType == null || procTypeModels == null) {
			return "";
		}
		for (MatterNodeWithProcessTypeModel proc : procTypeModels) {
			if (proc == null) {
				continue;
			}
			// The first matching node and process code wins. Its configured name takes precedence
			// over the generic ProcessType caption.
			if (nodeId.equals(proc.getNodeId())) {
				NodeProcessTypeModel[] nodes = proc.getNodeProcessType();
				if (nodes != null) {
					for (NodeProcessTypeModel node: nodes) {
						if (node != null && procType.equals(node.getNodeProcess())) {
							return node.getNodeProcessName();
						}
					}
				}
			}
		}

		//処理タイプ名を取得
		//処理タイプコードからProcessTypeを取得
		ProcessType defaultProcessType = ProcessType.getEnum(procType);
		if(defaultProcessType != null  && defaultProcessType.getMessageId() != null){
			return WorkflowUtil.getMessage(defaultProcessType.getMessageId());
		}

		return "";
	}

	/**
	 * テーブル要素のフッダーを設定します。
	 */
	private void setTableFooter() {
		// Closes the inner history table and then the outer wrapper opened in setTableHeader.
		setTagData("</table>", 0);
		setTagData("</td></tr></tbody></table>", 0);
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
	}

	/**
	 * 案件情報履歴(業務案件)を取得します。
	 * @return 取得した案件情報履歴(業務案件)の配列
	 * @throws WorkflowException 取得に失敗した場合
	 */
	private TaglibMatterProcessHistoryModel[] getProcessHistoryList4Actv() throws WorkflowException {
		try {
			// A new DAO is built per call for the current login group.
			SelectDao4TaglibData dao = new SelectDao4TaglibData(loginGroupId);
			TaglibMatterProcessHistoryModel[] models =
					dao.getActvProcessHistoryList(systemMatterId, localeId);

			// 処理タイプのマッピングを実施する
			processTypeMapping(models);

			return models;
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,
					"IMW.SRV.ERR.2505", e));
			// A null return tells setActvMatterData that loading failed.
			return null;
		}
	}

	/**
	 * 案件情報履歴(完了案件)を取得します。
	 * @return 取得した案件情報履歴(完了案件)の配列
	 * @throws WorkflowException 取得に失敗した場合
	 */
	public TaglibMatterProcessHistoryModel[] getProcessHistoryList4Cpl()
			throws WorkflowException {
		try {
			SelectDao4TaglibData dao = new SelectDao4TaglibData(loginGroupId);
			TaglibMatterProcessHistoryModel[] models =
					dao.getCplProcessHistoryList(systemMatterId, localeId);

			// 処理タイプのマッピングを実施する
			processTypeMapping(models);

			return models;
		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,
					"IMW.SRV.ERR.2547", e));
			return null;
		}
	}

	/**
	 * 案件情報履歴(アーカイブ案件)を取得します。
	 * @param archiveMonth アーカイブ年度
	 * @return 取得した案件情報履歴(アーカイブ案件)の配列
	 * @throws WorkflowException 取得に失敗した場合
	 */
	public TaglibMatterProcessHistoryModel[] getProcessHistoryList4Arc(String archiveMonth)
			throws WorkflowException {
		try {
			// アーカイブテーブルが存在しない場合は、空のデータを取得する。
			if (!new EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
				// A missing archive table gives an empty array rather than null, so no error is
				// dispatched and no table is written.
				return new TaglibMatterProcessHistoryModel[0];
			}
			SelectDao4TaglibData dao = new SelectDao4TaglibData(loginGroupId);
			TaglibMatterProcessHistoryModel[] models =
					dao.getArcProcessHistoryList(archiveMonth,systemMatterId, localeId);
			
			// 処理タイプのマッピングを実施する
			processTypeMapping(models);
			
			return models;

		}
		catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR,
					"IMW.SRV.ERR.2522", e));
			// A null return tells setArcMatterData that loading failed.
			return null;
		}
	}

	/**
	 * 処理タイプのマッピングを行う。
	 * マッピング方法で処理タイプを設定後、引数のオブジェクトの処理タイプのメソッドで設定する。
	 *
	 * @param objs マッピング対象オブジェクト
	 */
	private void processTypeMapping(Object[] objs) {
		// Statusから処理タイプの設定用
		try {
			// The getter and setter are looked up by reflection with getDeclaredMethod, which only
			// sees methods declared on the runtime class itself.
			CommonApiLogic apiLogic = new CommonApiLogic();
			for (Object obj : objs) {
				// The status string is converted to a process type code by CommonApiLogic and
				// written back through setProcessType.
				Object value = obj.getClass().getDeclaredMethod("getStatus").invoke(obj);
				String processType = apiLogic.getProcessType((String)value);
				// Any reflection failure ends the loop silently. That row and all later rows keep
				// whatever process type they already had.
				obj.getClass().getDeclaredMethod("setProcessType", new Class[]{String.class})
					.invoke(obj, processType);
			}
		} catch (IllegalArgumentException e) {
		} catch (SecurityException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (NoSuchMethodException e) {
		}
	}

	/**
	 * 表示項目を全て指定します。
	 */
	private void setDefaultDisplayItems() {
		// The list order here is also the default column order.
		itemList = new ArrayList<String>();
		{
			// デフォルトで表示する項目：処理時間、タスク、処理タイプ、担当ユーザ、実行ユーザ、ロール、コメント
			itemList.add(ITEM_PROCESS_DATE);
			itemList.add(ITEM_NODE_NAME);
			itemList.add(ITEM_PROCESS_TYPE_NAME);
			itemList.add(ITEM_AUTH_USER_NAME);
			itemList.add(ITEM_EXEC_USER_NAME);
			itemList.add(ITEM_AUTH_ORGZ_NAME);
			itemList.add(ITEM_COMMENT);
		}
		// The exec-user column is among the defaults, so the header span must account for it being
		// hidden when no proxy setting is enabled.
		isShowAct = true;
	}

	/**
	 * 表示項目を設定します。
	 * @param displayItem 表示項目（区切り文字=,）
	 */
	private void setDisplayItems(String displayItem) {
		itemList = new ArrayList<String>();
		if (displayItem != null) {
			// Names are split on commas and trimmed, and unknown names are dropped silently.
			// Example: "process_date, comment,foo" gives [process_date, comment]. Duplicates are
			// kept and produce repeated columns.
			for (String item : displayItem.split(SEPARATOR)) {
				item = item.trim();
				if (isValidItem(item)) {
					itemList.add(item);
					if (item.equals(ITEM_EXEC_USER_NAME)) {
						// Set here so setTableHeader knows the exec-user column was requested and
						// may subtract it from the span.
						isShowAct = true;
					}
				}
			}
		}
	}

	/**
	 * 表示項目の項目名が正しい項目であるかを確認します。
	 * @param item 確認対象の項目名
	 * @return 異常が無い場合true、異常が有る場合false
	 */
	private boolean isValidItem(String item) {
		// The match is exact and case-sensitive, so "Comment" is rejected.
		if (!item.equals(ITEM_PROCESS_DATE)
				&& !item.equals(ITEM_NODE_NAME)
				&& !item.equals(ITEM_PROCESS_TYPE_NAME)
				&& !item.equals(ITEM_AUTH_USER_NAME)
				&& !item.equals(ITEM_EXEC_USER_NAME)
				&& !item.equals(ITEM_AUTH_ORGZ_NAME)
				&& !item.equals(ITEM_COMMENT)) {
			return false;
		}
		return true;
	}

	/**
	 * 代行機能が設定されているかを確認します。
	 * 以下の場合のみ、代行機能が設定されていると判断します。
	 *     個人設定代行、事業者代行、管理者代行 の
	 *     いずれかが有効に設定されている場合。
	 *     ただし、取得出来ない場合は非有効と判断します。
	 * @return true: 代行機能が設定されている場合
	 */
	private boolean isEnabledAct() {
		try {
			// A new manager is created on every call, and this method runs for the header, the
			// title row and each data row.
			WorkflowParameterManager manager = new WorkflowParameterManager();
			// いずれかの代行設定が有効な場合はtrue
			return manager.getBooleanParameter("personal-act") || manager.getBooleanParameter("applicational-act") || manager.getBooleanParameter("authoritative-act");
		} catch (WorkflowException e) {
			// An unreadable setting counts as disabled, which hides the exec-user column.
			return false;
		}
	}
}
