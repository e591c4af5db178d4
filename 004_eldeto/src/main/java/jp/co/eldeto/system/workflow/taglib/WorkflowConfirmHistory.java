/*
 * Renders a matter's confirm-button history as an HTML table for a JSP tag. A caller may pass a
 * comma-separated item list through setDisplayItem, which is parsed at once into itemList; if it
 * is never set, getTagData falls back to all four items. Three overrides load dataModels from the
 * active, completed or archived matter, and getTagData reads that array right after the inherited
 * setDisplayData call. It then writes the header, one row per history entry and the footer into
 * the inherited tagData buffer, with the header and every row following itemList order so the
 * columns stay aligned.
 */
package jp.co.eldeto.system.workflow.taglib;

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
import jp.co.eldeto.foundation.workflow.application.model.MatterCnfmHistoryModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフロー 確認ボタン履歴を表示するタグ
 *
 */
@SuppressWarnings("serial")
public class WorkflowConfirmHistory extends AbstractMatterTagHandler {

	/** ロガー */
	protected static Logger logger = Logger.getLogger(WorkflowConfirmHistory.class);

	/** シリアルID */
	private static final long serialVersionUID = -1519767331276539678L;

	/** 区切り文字 */
	private static final String SEPARATOR = ",";

	/** 確認日時項目 */
	private static final String ITEM_CONFIRM_DATE = "confirm_date";
	/** ユーザ名項目 */
	private static final String ITEM_USER_NAME = "user_name";
	/** 所属組織名項目 */
	private static final String ITEM_ORGZ_NAME = "orgz_name";
	/** コメント項目 */
	private static final String ITEM_COMMENT = "comment";

	/** 申請案件の確認ボタン履歴情報 */
	private transient MatterCnfmHistoryModel[] dataModels = null;;

	/** 表示項目（カンマ区切り文字） */
	private String displayItem = null;

	/** 表示項目リスト */
	private List<String> itemList = null;

	/**
	 * 表示項目（カンマ区切り文字）を設定
	 *
	 * @param item		表示項目（カンマ区切りの文字列）
	 */
	public void setDisplayItem(String item) {
		// displayItem only tells getTagData whether the caller supplied items at all; the list
		// actually used for output is built on the next line.
		this.displayItem = item;

		// Parsing happens here, so an attribute such as " user_name, foo ,comment" yields
		// [user_name, comment]: entries are trimmed, unknown ones are dropped, and order and
		// duplicates are kept.
		setDisplayItems(this.displayItem);
	}

	/**
	 * @see jp.co.eldeto.system.workflow.taglib.AbstractMatterTagHandler#getTagData(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException {
		// Only an absent attribute gets the defaults; an attribute whose entries are all unknown,
		// e.g. "foo" or an empty string, leaves itemList empty and is rejected below.
		if (displayItem == null) {
			// 表示項目が指定されていない場合はデフォルト表示とする
			setDefaultDisplayItems();
		}

		// systemMatterId is inherited; a blank id or no usable column logs the invalid-parameter
		// message and the tag outputs nothing.
		if (ImartTag4WorkflowUtil.isBlank(systemMatterId) ||
				itemList == null || itemList.size() == 0) {
			logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));	//パラメータが不正です。
			return "";
		}

		// A fresh buffer on each call keeps markup from an earlier evaluation of this handler
		// instance out of the result.
		tagData = new StringBuilder();

		// 表示データの設定
		setDisplayData();

		// With no history entries no table markup is written, so the tag returns an empty string
		// rather than an empty table.
		if (dataModels.length > 0) {
			// ヘッダー部の生成
			setTableHeader();

			// データ部の生成
			for (MatterCnfmHistoryModel confirmData : dataModels) {
				setTableData(confirmData);
			}

			// フッター部の生成
			setTableFooter();
		}

		return tagData.toString();
	}

	/**
	 * 進行中申請案件の表示データを設定<br>
	 * (タグブロック内にて申請IDに対するdataModelの設定が必須)
	 *
	 * @throws WorkflowException ワークフローAPI例外
	 */
	@Override
	protected void setActvMatterData() throws WorkflowException {
		// The current locale string and systemMatterId select the active matter; a null history
		// list is reported as IMW.SRV.ERR.2037 and a DAO failure as 2038, both carrying the matter
		// id.
		try {
			// 進行中申請案件情報の取得クラス
			ActvMatter actvManager = new ActvMatter(WorkflowUtil.getLocale().toString(), systemMatterId);

			// 進行中申請案件の確認ボタン履歴情報取得
			dataModels = actvManager.getCnfmHistoryList();

			// An empty array counts as success here; only null is treated as an error.
			if (dataModels != null) {
				return;
			}
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2037", systemMatterId));

		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2038", e, systemMatterId));
		}
	}

	/**
	 * 完了済み申請案件の表示データを設定<br>
	 * (タグブロック内にて申請IDに対するdataModelの設定が必須)
	 *
	 * @throws WorkflowException ワークフローAPI例外
	 */
	@Override
	protected void setCplMatterData() throws WorkflowException {
		// Same pattern for a completed matter, with IMW.SRV.ERR.2039 for a null list and 2040 for
		// a DAO failure.
		try {
			// 完了済み申請案件情報の取得クラス
			CplMatter cplManager = new CplMatter(WorkflowUtil.getLocale().toString(), systemMatterId);

			// 完了済み申請案件の確認ボタン履歴情報取得
			dataModels = cplManager.getCnfmHistoryList();

			if (dataModels != null) {
				return;
			}
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2039", systemMatterId));

		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2040", e, systemMatterId));
		}
	}

	/**
	 * アーカイブ済み申請案件の表示データを設定<br>
	 * (タグブロック内にて申請IDに対するdataModelの設定が必須)
	 *
	 * @param archiveMonth アーカイブ月（yyyymm）
	 * @throws WorkflowException ワークフローAPI例外
	 */
	@Override
	protected void setArcMatterData(String archiveMonth) throws WorkflowException {
		// Archived matters also need archiveMonth to be located; the error codes are 2041 for a
		// null list and 2042 for a DAO failure.
		try {
			// アーカイブ済み申請案件情報の取得クラス
			ArcMatter arcManager = new ArcMatter(WorkflowUtil.getLocale().toString(), systemMatterId, archiveMonth);

			// アーカイブ済み申請案件の確認ボタン履歴情報取得
			dataModels = arcManager.getCnfmHistoryList();

			if (dataModels != null) {
				return;
			}
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2041", systemMatterId));

		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2042", e, systemMatterId));
		}
	}


	/**
	 * テーブルヘッダを設定する。
	 */
	private void setTableHeader() {
		//テーブルを出力
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
		// The history table is nested inside a one-cell imui-form table; the number passed with
		// each fragment is 0 for table tags, 1 for rows and 2 for cells.
		setTagData("<table class=\"imui-form\"><tbody><tr><td>",0);
		// attr is inherited and inserted as extra attributes of the inner table; a null value
		// becomes empty.
		setTagData("<table class=\"imui-table-box\" " + ImartTag4WorkflowUtil.nullToBlank(attr) + ">", 0);
		setTagData("<tr>",1);
		// The caption cell spans one column per display item, e.g. colspan 4 with the default
		// items.
		setTagData(new StringBuilder().append("<th colspan=\"").append(itemList.size())
									   .append("\">").append(WorkflowUtil.getMessage("IMW.CAP.1070")).append("</th>").toString(), 2);
		setTagData("</tr>",1);

		setTableTitle();
	}

	/**
	 * テーブルタイトルを設定する。
	 */
	private void setTableTitle() {

		setTagData("<tr>",1);

		// Header cells follow itemList order; because isValidItem admits only four names, the
		// final branch is reached only by comment, which is given half the table width.
		for(String itemName : itemList){
			if(itemName.equals(ITEM_CONFIRM_DATE)){
				setTagData(new StringBuilder().append("<th>").append(WorkflowUtil.getMessage("IMW.CAP.1054")).append("</th>").toString(), 2);//確認日時
			}else if(itemName.equals(ITEM_USER_NAME)){
				setTagData(new StringBuilder().append("<th>").append(WorkflowUtil.getMessage("IMW.CAP.1071")).append("</th>").toString(), 2);//確認者
			}else if(itemName.equals(ITEM_ORGZ_NAME)){
				setTagData(new StringBuilder().append("<th>").append(WorkflowUtil.getMessage("IMW.CAP.1000")).append("</th>").toString(), 2);//所属組織
			}else{
				setTagData(new StringBuilder().append("<th width=\"50%\">").append(WorkflowUtil.getMessage("IMW.CAP.0318")).append("</th>").toString(), 2);//コメント
			}
		}
		setTagData("</tr>",1);
	}

	/**
	 * テーブルデータを設定する。
	 * @param model 抽出データモデル
	 * @throws WorkflowException WorkflowDBException
	 */
	private void setTableData(MatterCnfmHistoryModel model) throws WorkflowException {
		setTagData("<tr>",1);

		for(String itemName : itemList){
			if(itemName.equals(ITEM_CONFIRM_DATE)){
				//日付のフォーマット変換
				Date testDate = null;
				// Stored confirm dates are strings in yyyy/MM/dd HH:mm:ss.SSS form and are parsed
				// to a Date so they can be reformatted; a parse failure goes to the dispatcher as
				// a system error.
				try {
					DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd HH:mm:ss.SSS");
					testDate = df.parse(model.getConfirmDate()).getDate();
				} catch (DateTimeFormatterException e) {
					WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.0288", e));//システム異常です
					return;
				}

				// The Date is rendered in the current account's time zone with the standard date
				// and time format keys, so the cell follows the viewer's settings rather than the
				// stored string.
				String confirmDate = AccountDateTimeFormatter.format(
						testDate,
						Contexts.get(AccountContext.class).getTimeZone(),
						new String[]{"IM_DATETIME_FORMAT_DATE_STANDARD", "IM_DATETIME_FORMAT_TIME_STANDARD"});

				setTagData(new StringBuilder().append("<td align=\"center\" nowrap>").append(ImartTag4WorkflowUtil.nullToBlank(confirmDate)).append("<br></td>").toString(), 2);
			}else if(itemName.equals(ITEM_USER_NAME)){
				// User and organization names are HTML-escaped so markup characters in them
				// display as text.
				setTagData(new StringBuilder().append("<td nowrap>").append(ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getUserName()))).append("<br></td>").toString(), 2);
			}else if(itemName.equals(ITEM_ORGZ_NAME)){
				setTagData(new StringBuilder().append("<td>").append(ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getOrgzName()))).append("<br></td>").toString(), 2);
			}else{
				// The comment is escaped before line separators become <br>, so the inserted tags
				// survive while any markup in the comment text itself shows as text.
				setTagData(new StringBuilder().append("<td>").append(ImartTag4WorkflowUtil.convertLineSeparatorToBr(ImartTag4WorkflowUtil.nullToBlank(ImartTag4WorkflowUtil.escapeHTML(model.getConfirmComment())))).append("<br></td>").toString(), 2);
			}
		}
		setTagData("</tr>",1);
	}

	/**
	 * テーブルフッタを設定する。
	 */
	private void setTableFooter() {

		//テーブルの終わりタグを設定
        setTagData("</table>",0);
		// Closes the inner table first, then the wrapping cell, row, body and outer table opened
		// in setTableHeader.
		setTagData("</td></tr></tbody></table>",0);
		tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
	}

	/**
	 * デフォルトの表示項目（confirm_date,user_name,orgz_name,comment）をリストに設定
	 */
	private void setDefaultDisplayItems() {
		// Default column order is confirm date, user, organization, comment.
		itemList = new ArrayList<String>();
		itemList.add(ITEM_CONFIRM_DATE);
		itemList.add(ITEM_USER_NAME);
		itemList.add(ITEM_ORGZ_NAME);
		itemList.add(ITEM_COMMENT);
	}

	/**
	 * 表示項目（カンマ区切り文字）をリストに設定
	 *
	 * @param item		表示項目（カンマ区切りの文字列）
	 */
	private void setDisplayItems(String item) {
		// The previous list is always replaced, so a later setDisplayItem call discards earlier
		// items, and null leaves the list empty.
		itemList = new ArrayList<String>();

		if (item != null) {
			// An input like "user_name,,comment" gives an empty middle entry, which fails
			// isValidItem and is skipped.
			for (String column : item.split(SEPARATOR)) {
				column = column.trim();
				if (isValidItem(column)) {
					itemList.add(column);
				}
			}
		}
	}

	/**
	 * 項目が有効かどうかチェックする。
	 * @param item 項目
	 * @return true:有効、false:無効
	 */
	private boolean isValidItem(final String item) {
		// Match is exact and case-sensitive after trimming, so "User_Name" is rejected.
		return (item.equals(ITEM_CONFIRM_DATE) ||
				item.equals(ITEM_USER_NAME) ||
				item.equals(ITEM_ORGZ_NAME) ||
				item.equals(ITEM_COMMENT));
	}

}
