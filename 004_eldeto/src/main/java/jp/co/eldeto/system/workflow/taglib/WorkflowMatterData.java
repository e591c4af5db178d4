/*
 * Renders a two-column HTML table of one application's number, name, applicant, base date and
 * apply date, in the row order given by a comma-separated item list. setDisplayItem parses that
 * list into itemList and keeps only the five known item names. One of the three protected loaders
 * reads an active, completed or archived matter for the inherited systemMatterId and fills the
 * display fields through setDisplayValue. getTagData replaces the inherited tagData builder, calls
 * setDisplayData, then writes the header, one row per listed item and the footer. Which loader
 * runs is not decided in this class, and the display fields stay null until a loader succeeds.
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
import jp.co.eldeto.foundation.i18n.timezone.SystemTimeZone;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.ArcMatter;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class WorkflowMatterData extends AbstractMatterTagHandler {

    /** ロガー */
    protected static Logger logger = Logger.getLogger(WorkflowMatterData.class);

    /** シリアライザID */
    private static final long serialVersionUID = 8102460339218908854L;

    /** 表示項目のセパレータ */
    private static final String SEPARATOR = ",";

    /**
     * These are the accepted item names for displayItem; any other token is dropped when the list
     * is parsed.
     */
    private static final String ITEM_MATTER_NUMBER = "matter_number";
    private static final String ITEM_MATTER_NAME = "matter_name";
    private static final String ITEM_APPLY_USER = "apply_user";
    private static final String ITEM_APPLY_BASE_DATE = "apply_base_date";
    private static final String ITEM_APPLY_DATE = "apply_date";

    /** 表示項目 */
    private String displayItem = null;

    /** 申請番号 */
    private String matterNumber = null;

    /** 申請名 */
    private String matterName = null;

    /** 申請者 */
    private String applyUser = null;

    /** 申請基準日 */
    private String applyBaseDate = null;

    /** 申請日 */
    private String applyDate = null;

    /** 表示対象項目リスト */
    private List<String> itemList = null;

    /** コンストラクタ */
    public WorkflowMatterData() {
        initialize();
    }

    /**
     * Setting the attribute rebuilds itemList at once, so a later call replaces the earlier list
     * rather than adding to it.
     */
    public void setDisplayItem(String displayItem) {
        this.displayItem = displayItem;

        // 表示項目を設定する。
        setDisplayItems(this.displayItem);
    }

    /*
     * (非 Javadoc)
     * @see jp.co.eldeto.system.workflow.taglib.AbstractMatterTagHandler#
     *   getTagData(javax.servlet.http.HttpServletRequest,
     *              javax.servlet.http.HttpServletResponse)
     */
    public String getTagData(HttpServletRequest request,
                             HttpServletResponse response) throws WorkflowException {
        // Nothing is rendered without a matter id or at least one valid item; for example,
        // displayItem "foo,bar" leaves itemList empty and the tag yields an empty string.
        if (ImartTag4WorkflowUtil.isBlank(systemMatterId)
                || itemList == null
                || itemList.size() == 0) {
            logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));

            return "";
        }

        // Replacing the builder discards anything appended by an earlier call before this
        // rendering starts.
        tagData = new StringBuilder();

        // 表示データを設定する。
        setDisplayData();

        // テーブルヘッダ
        setTableHeader();

        // Rows follow itemList order and duplicates repeat; for example, "apply_date,
        // matter_number,apply_date" gives three rows, two of them the apply date.
        for (String item : itemList) {
            // The final else handles only apply_date, because setDisplayItems admits just the five
            // names and the other four are matched first.
            if (item.equals(ITEM_MATTER_NUMBER)) {
                // 申請番号
                setTableData(
                        WorkflowUtil.getMessage("IMW.CAP.1029"),
                        matterNumber, false);

            } else if (item.equals(ITEM_MATTER_NAME)) {
                // 申請名称
                setTableData(
                        WorkflowUtil.getMessage("IMW.CAP.0389"),
                        matterName, false);

            } else if (item.equals(ITEM_APPLY_USER)) {
                // 申請者
                setTableData(
                        WorkflowUtil.getMessage("IMW.CAP.0390"),
                        applyUser, false);

            } else if (item.equals(ITEM_APPLY_BASE_DATE)) {
                // 申請基準日
                setTableData(
                        WorkflowUtil.getMessage("IMW.CAP.0391"),
                        applyBaseDate, true);
            } else {
                // 申請日
                setTableData(
                        WorkflowUtil.getMessage("IMW.CAP.1035"),
                        applyDate, true);
            }
        }

        // テーブルフッタ
        setTableFooter();

        return tagData.toString();
    }

    /**
     * Matching is exact and case-sensitive; callers trim the token first, so " matter_name " is
     * accepted but "Matter_Name" is not.
     */
    private boolean isValidItem(String item) {
        if (item.equals(ITEM_MATTER_NUMBER) ||
                item.equals(ITEM_MATTER_NAME) ||
                item.equals(ITEM_APPLY_USER) ||
                item.equals(ITEM_APPLY_BASE_DATE) ||
                item.equals(ITEM_APPLY_DATE)) {
            return true;
        }

        return false;
    }

    /**
     * Loads the in-progress matter for systemMatterId, using the string form of the current
     * locale, and copies its values into the display fields.
     */
    protected void setActvMatterData() throws WorkflowException {
        try {
            // 進行中のインスタンス
            ActvMatter actvManager =
                new ActvMatter(WorkflowUtil.getLocale().toString(), systemMatterId);

            ActvMatterModel actvData = actvManager.getMatter();

            // A missing matter is reported with IMW.SRV.ERR.2037 and the fields are left as they
            // were.
            if (actvData == null) {
                WorkflowExceptionDispatcher.dispatchException(
                                new WorkflowException(LevelType.ERROR,
                                                      "IMW.SRV.ERR.2037",
                                                      systemMatterId));

                return;
            }

            setDisplayValue(actvData.getMatterNumber(),
                    actvData.getMatterName(), actvData.getApplyBaseDate(),
                    actvData.getApplyDate(), actvData.getApplyAuthUserName());

        } catch (WorkflowException e) {
            // Any WorkflowException raised inside the try, including one from setDisplayValue, is
            // rewrapped as IMW.SRV.ERR.2038 with the matter id.
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2038", e, systemMatterId));
        }
    }

    /**
     * Follows the same flow as setActvMatterData for completed matters, with code 2039 for a
     * missing matter and 2040 for a failure.
     */
    protected void setCplMatterData() throws WorkflowException {
        try {
            // 完了したインスタンス
            CplMatter cplManager =
                new CplMatter(WorkflowUtil.getLocale().toString(), systemMatterId);

            CplMatterModel cplData = cplManager.getMatter();

            if (cplData == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                                      "IMW.SRV.ERR.2039",
                                                      systemMatterId));

                return;
            }

            setDisplayValue(cplData.getMatterNumber(),
                    cplData.getMatterName(), cplData.getApplyBaseDate(),
                    cplData.getApplyDate(), cplData.getApplyAuthUserName());

        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2040", e, systemMatterId));
        }
    }

    /**
     * Follows the same flow for archived matters; archiveMonth goes to the lookup along with the
     * id, and codes 2041 and 2042 mark a missing matter and a failure.
     */
    protected void setArcMatterData(String archiveMonth) throws WorkflowException {
        try {
            // アーカイブしたインスタンス
            ArcMatter arcManager =
                new ArcMatter(WorkflowUtil.getLocale().toString(),
                              systemMatterId, archiveMonth);

            ArcMatterModel arcData = arcManager.getMatter();

            if (arcData == null) {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                                      "IMW.SRV.ERR.2041",
                                                      systemMatterId));

                return;
            }

            setDisplayValue(arcData.getMatterNumber(),
                    arcData.getMatterName(), arcData.getApplyBaseDate(),
                    arcData.getApplyDate(), arcData.getApplyAuthUserName());

        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2042", e, systemMatterId));
        }
    }

    /**
     * テーブルヘッダを設定する。
     */
    private void setTableHeader() {
        // Output starts on a new line; the outer imui-form table wraps an inner imui-table whose
        // extra attributes come from the inherited attr text, which is blank when null.
        tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
        setTagData("<table class=\"imui-form\"><tbody><tr><td>", 0);
        setTagData("<table class=\"imui-table\" "
                + ImartTag4WorkflowUtil.nullToBlank(attr) + ">", 1);
    }

    /**
     * テーブルデータを設定する。
     *
     * @param title テーブル：タイトル
     * @param data テーブル：データ
     * @param isDate データが日付の場合、true
     */
    private void setTableData(String title, String data, boolean isDate) {
        // The numeric argument follows nesting depth: 0 for the outer table, 1 for the inner
        // table, 2 for the row, 3 for the cells and 4 for the cell content.
        setTagData("<tr>", 2);
        setTagData("<th  style=\"width : 150px;\">" + title + "</th>", 3);
        setTagData("<td>", 3);

        // Date values were produced by the formatter in setDisplayValue and are written as they
        // are, while free-text values are HTML-escaped.
        if (isDate) {
            setTagData(data, 4);
        } else {
            setTagData(ImartTag4WorkflowUtil.escapeHTML(data), 4);
        }

        setTagData("</td>", 3);
        setTagData("</tr>", 2);
    }

    /**
     * テーブルフッタを設定する。
     */
    private void setTableFooter() {
        // テーブルフッタ
        setTagData("</table>", 1);
        // Closes the outer table opened in setTableHeader; header and footer must stay paired or
        // the markup is left unbalanced.
        setTagData("</td></tr></tbody></table>", 0);

        tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
    }

    /**
     * タグ用情報(あれば)の初期化を行う。
     */
    private void initialize() {
        // The constructor calls this, so itemList starts null and getTagData returns an empty
        // string until setDisplayItem runs.
        displayItem = null;
        matterNumber = null;
        matterName = null;
        applyUser = null;
        applyBaseDate = null;
        applyDate = null;
        itemList = null;
    }

    /**
     * 表示用データを設定する。
     *
     * @param matterNo 申請番号
     * @param matterName 申請名
     * @param applyBaseDate 申請基準日
     * @param applyDate 申請日
     * @param applyUser 申請者名
     */
    private void setDisplayValue(String matterNo, String matterName,
            String applyBaseDate, String applyDate, String applyUser)
            throws WorkflowException {

        Date testDate = null;
        Date testDate1 = null;
        String strApplyBaseDate = "";
        String strApplyDate = "";

        // Both incoming dates are parsed with the fixed pattern yyyy/MM/dd, then reformatted
        // through AccountDateTimeFormatter with the IM_DATETIME_FORMAT_DATE_STANDARD format key.
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

        // A null or empty base date skips parsing and leaves the shown value blank.
        if (applyBaseDate != null && !"".equals(applyBaseDate)) {
            try {
                testDate =  df.parse(applyBaseDate).getDate();
            } catch (DateTimeFormatterException e) {
                // On a parse failure the method returns before assigning any field, so none of the
                // five display values is updated, not even the number or the name.
                WorkflowExceptionDispatcher.dispatchException(
                            new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.0288", e));

                return;
            }

            // The base date is formatted in the system default time zone, as is the apply date
            // below, so both keep the calendar day they were stored with.
            strApplyBaseDate =
                AccountDateTimeFormatter.format(testDate, SystemTimeZone.getDefaultTimeZone(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD"}) ;
        }

        // The apply date is handled the same way; a failure here also discards the base date
        // already formatted above.
        if (applyDate != null && !"".equals(applyDate)) {
            try {
                testDate1 = df.parse(applyDate).getDate();
            } catch (DateTimeFormatterException ex) {
                WorkflowExceptionDispatcher.dispatchException(
                            new WorkflowApiException(LevelType.ERROR,"IMW.SRV.ERR.0288", ex));

                return;
            }

            strApplyDate =
                AccountDateTimeFormatter.format(testDate1, SystemTimeZone.getDefaultTimeZone(), new String[] { "IM_DATETIME_FORMAT_DATE_STANDARD"}) ;
        }

        // The fields are assigned together only after both dates succeed, with nulls turned into
        // empty strings.
        this.matterNumber = ImartTag4WorkflowUtil.nullToBlank(matterNo);
        this.matterName = ImartTag4WorkflowUtil.nullToBlank(matterName);
        this.applyBaseDate =
            ImartTag4WorkflowUtil.nullToBlank(strApplyBaseDate);
        this.applyDate = ImartTag4WorkflowUtil.nullToBlank(strApplyDate);
        this.applyUser = ImartTag4WorkflowUtil.nullToBlank(applyUser);
    }

    /**
     * 表示する項目を設定する。
     *
     * @param displayItem
     */
    private void setDisplayItems(String displayItem) {
        // A new list is created even for null input, so itemList is empty rather than null after
        // any call.
        itemList = new ArrayList<String>();

        if (displayItem == null) {
            return;
        }

        // Tokens are trimmed before they are checked and stored; "matter_name,,apply_user" splits
        // into three tokens, and the empty middle one fails the check and is skipped.
        String[] items = displayItem.split(SEPARATOR);

        for (String item : items) {
            if (isValidItem(item.trim())) {
                itemList.add(item.trim());
            }
        }
    }
}
