/*
 * Renders the attachment list of one workflow matter as an HTML table, with a download link for
 * each file. getTagData checks the matter ID, then calls the inherited setDisplayData before it
 * reads fileDataModels. The three set...MatterData overrides fill fileDataModels, matterStatus and
 * archiveMonth from the active, completed or archived matter. A header, one row per file, a footer
 * and a script tag are appended to the shared tagData buffer in that order, so an empty list
 * yields an empty string. Each row carries the matter ID, status, archive month, stored file name
 * and form action as hidden inputs that the link's onclick reads back.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.util.Date;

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
import jp.co.eldeto.foundation.workflow.application.model.MatterAttachFileModel;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 決裁情報に紐付く添付ファイル一覧を描画するカスタムタグ
 */
public class WorkflowMatterFile extends AbstractMatterTagHandler {

	/**
	 * ログ出力
	 */
	protected static Logger logger = Logger.getLogger(WorkflowMatterFile.class);

	// serialVersionUID
	static final private long serialVersionUID = 3833690960047908600L;

	// ファイルデータダウンロードページパス
	private static final String DOWNLOAD_PAGE = "im_workflow/common/unit/file/file_download";

	// コマンドファイル名（ダウンロード時ファイルデータJSファイル）
	private static final String DOWNLOAD_CSJS = "workflow/csjs/workflow_download_matter_file.js";

	/** 添付ファイルデータ */
	private transient MatterAttachFileModel[] fileDataModels = null;

	/** 案件ステータス */
	private String matterStatus = null;

	/** アーカイブ月 */
	private String archiveMonth = null;

	/**
	 * タグで表現する文字列を返却します。<br>
	 *
	 * @param request HTTPデータ
	 * @param response HTTPデータ
	 * @return タグで表現した文字列
	 * @throws WorkflowException 処理中に回復不能な異常が発生した場合
	 */
	@Override
	public String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException {

		// 決裁IDが無ければ、何も表示しない
		if (ImartTag4WorkflowUtil.isBlank(systemMatterId)) {
			// A blank matter ID logs a warning and yields an empty string, so no table or script
			// is emitted.
			logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
			return "";
		}

		// 格納用
		tagData = new StringBuilder();

		// 表示データ設定
		setDisplayData();

		// ファイルダウンロード用のフォームアクション取得
		String formAction = ImartTag4WorkflowUtil.getScriptPageUrl(response, DOWNLOAD_PAGE, ImartTag4WorkflowUtil.getCurrentPath());

		// ファイルが存在すれば、テーブル表示
		if (fileDataModels.length > 0) {

			// テーブルヘッダ生成
			setTableHeader();

			// テーブルボディ生成
			for (MatterAttachFileModel model : fileDataModels) {
				// Every row gets the same form action, built once from DOWNLOAD_PAGE and the
				// current path.
				setTableData(model, formAction);
			}

			// テーブルフッタ生成
			setTableFooter();

			// スクリプトタグ設定
			setScriptTag(request, response);
		}

		// Holds the header, rows, footer and script tag, or nothing when there were no files.
		return tagData.toString();
	}

	/**
	 * Active matter: loads the attachment list by locale and matter ID, marks the status active
	 * and clears the archive month, which only archived matters carry. On a null list or a DAO
	 * failure, the error goes to the dispatcher with its own message code, and the method returns
	 * without setting the status or month.
	 */
	@Override
	protected void setActvMatterData() throws WorkflowException {
		try {
			ActvMatter actvManager = new ActvMatter(WorkflowUtil.getLocale().toString(), systemMatterId);
			this.fileDataModels = actvManager.getAttachFileList();
			if (this.fileDataModels == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2037", systemMatterId));
				return;
			}
			this.matterStatus = MatterStatus.matSts_Active.toString();
			this.archiveMonth = "";
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2038", e, systemMatterId));
			return;
		}
	}

	/**
	 * Completed matter: follows the active flow but goes through CplMatter, uses the complete
	 * status and has its own pair of error codes.
	 */
	@Override
	protected void setCplMatterData() throws WorkflowException {
		try {
			CplMatter cplManager = new CplMatter(WorkflowUtil.getLocale().toString(), systemMatterId);
			this.fileDataModels = cplManager.getAttachFileList();
			if (this.fileDataModels == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2039", systemMatterId));
				return;
			}
			this.matterStatus = MatterStatus.matSts_Complete.toString();
			this.archiveMonth = "";
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2040", e, systemMatterId));
			return;
		}
	}

	/**
	 * Archived matter: the given archive month selects the archive and is kept so that each row's
	 * hidden input can pass it to the download script. The status becomes archived.
	 */
	@Override
	protected void setArcMatterData(String archiveMonth) throws WorkflowException {
		try {
			ArcMatter arcManager = new ArcMatter(WorkflowUtil.getLocale().toString(), systemMatterId, archiveMonth);
			this.fileDataModels = arcManager.getAttachFileList();
			if (this.fileDataModels == null) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2041", systemMatterId));
				return;
			}
			this.matterStatus = MatterStatus.matSts_Archived.toString();
			this.archiveMonth = archiveMonth;
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2042", e, systemMatterId));
			return;
		}
	}

	/**
	 * Opens an outer form table, then the inner table box, whose extra attributes come from attr
	 * (blank when null), then a caption row spanning four columns, then the column titles. The
	 * number passed to setTagData follows the nesting depth of each element.
	 */
	private void setTableHeader() {
		// 整形用
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
		setTagData("<table class=\"imui-form\"><tbody><tr><td>", 0);

		// テーブルヘッダ
		setTagData("<table class=\"imui-table-box\" " + ImartTag4WorkflowUtil.nullToBlank(attr) + ">", 1);
		setTagData("<tr>", 2);
		setTagData("<th colspan=\"4\">" + WorkflowUtil.getMessage("IMW.CAP.0202") + "</td>", 3);
		setTagData("</tr>", 2);

		// テーブルタイトル
		setTableTitle();
	}

	/**
	 * One header row of four cells, one for each cell that setTableData writes per row.
	 */
	private void setTableTitle() {
		setTagData("<tr>", 2);
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1001") + "</th>", 3);
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.0322") + "</th>", 3);
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1002") + "</th>", 3);
		setTagData("<th>" + WorkflowUtil.getMessage("IMW.CAP.1003") + "</th>", 3);
		setTagData("</tr>", 2);
	}

	private void setTableData(MatterAttachFileModel model, String formAction) throws WorkflowException {
		setTagData("<tr>", 2);
		// The five hidden inputs must stay in this order. The onclick walks back from the link
		// with getPreviousElement, so _p1 is the form action, _p2 the stored file name, _p3 the
		// archive month, _p4 the status and _p5 the matter ID. workflowDownloadMatterFile then
		// receives them matter ID first. Any element inserted among them shifts every argument.
		// The visible link text is the escaped real file name.
		setTagData(new StringBuilder().append("<td>")
									  .append("<input type=\"hidden\" value=\"")
									  .append(ImartTag4WorkflowUtil.escapeHTML(systemMatterId))
									  .append("\">")
									  .append("<input type=\"hidden\" value=\"")
									  .append(ImartTag4WorkflowUtil.escapeHTML(matterStatus))
									  .append("\">")
									  .append("<input type=\"hidden\" value=\"")
									  .append(ImartTag4WorkflowUtil.escapeHTML(archiveMonth))
									  .append("\">")
									  .append("<input type=\"hidden\" value=\"")
									  .append(ImartTag4WorkflowUtil.escapeHTML(model.getSystemFileName()))
									  .append("\">")
									  .append("<input type=\"hidden\" value=\"")
									  .append(ImartTag4WorkflowUtil.escapeHTML(formAction))
									  .append("\">")
									  .append("<a href=\"javascript: void(0);\" ")
									  .append("onclick=\"var _p1=getPreviousElement(this), ")
									  .append("_p2=getPreviousElement(_p1), _p3=getPreviousElement(_p2), ")
									  .append("_p4=getPreviousElement(_p3), _p5=getPreviousElement(_p4); ")
									  .append("workflowDownloadMatterFile(_p5.value, _p4.value, _p3.value, _p2.value, _p1.value); return false;\">")
		            							.append("<span class=\"im-ui-icon-common-16-attachment mr-5\"></span>")
		            							.append(ImartTag4WorkflowUtil.escapeHTML(model.getRealFileName()))
		            							.append("</a><br></td>").toString(), 3);
		// The size is printed as the model returns it, with a KB label, right-aligned.
		setTagData("<td align=\"right\">" + model.getFileSize() + " KB<br></td>", 3);
		// A missing user name becomes blank.
		setTagData("<td>" + ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getAuthUserName())) + "<br></td>", 3);

		// 日付の書式化
		java.util.Date testDate = null;
		try {
			// The stored creation-time text must match this pattern, milliseconds included, or
			// DateTimeFormatterException is raised.
			final DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss.SSS");
			testDate = df.parse(model.getCreateDateTime()).getDate();
		} catch (DateTimeFormatterException e) {
			// A parse failure goes to the dispatcher; if that returns, this method returns too,
			// and the row's date cell and closing tr are not written.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.0288", e));
			return;
		}
		// The parsed time is re-rendered in the account's time zone with the standard date and
		// time format keys, so users see their local time rather than the stored text.
		String createDateTime = AccountDateTimeFormatter.format(testDate, Contexts.get(AccountContext.class).getTimeZone(), new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD", "IM_DATETIME_FORMAT_TIME_STANDARD"});
		setTagData("<td align=\"center\">" + ImartTag4WorkflowUtil.nullToBlank(createDateTime) + "<br></td>", 3);
		setTagData("</tr>", 2);
	}

	/**
	 * Closes the inner table at depth 1 and the outer form table at depth 0, mirroring
	 * setTableHeader.
	 */
	private void setTableFooter() {
		// 整形用
		setTagData("</table>", 1);
		setTagData("</td></tr></tbody></table>", 0);
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
	}

	private void setScriptTag(HttpServletRequest request, HttpServletResponse response) {
		// Emitted once, after the table and only when files were listed; the src is the relative
		// DOWNLOAD_CSJS path.
		setTagData("<script type=\"text/javascript\" src=\"" + DOWNLOAD_CSJS + "\"></script>", 0);
	}
}
