/*
 * Lists the current user's stamp settings as a grid in which each cell shows the stamp name above
 * a clickable stamp image that calls selectStamp with the stamp id. getTagData checks the user,
 * loads the settings filtered by the optional tags, and writes rows of at most maxColumns cells,
 * skipping stamps whose type is undefined or disabled. If no cell is written it returns a notice
 * instead of the table; otherwise it adds a caption explaining the tick icon that marks the
 * default stamp. Each image and its text overlays are built as in the single-stamp preview tag,
 * except that the image path is used as is.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampConfigList;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampParamaterManager;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.condition.StampListSearchCondition;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampConfigListModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampParamModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.column.StampConfigType;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ユーザのスタンプ設定一覧を表示するタグ
 */
public class WorkflowStampConfigList extends AbstractStampTagHandler {
    /** ロガー */
    protected static Logger logger = Logger.getLogger(WorkflowStampConfigList.class);
    /** SerialID */
    private static final long serialVersionUID = -1106612767004104403L;

    /** スタンプ情報 */
    private transient StampConfigListModel[] stampConfigListModels = null;
    /** ロケール */
    private String locale = null;

    /** ユーザコード */
    private String userCode = null;

    /** 列数 */
    private String maxColumns = null;

    /** タグ */
    private String tags = "";

    /**
     * 列数を設定する
     *
     * @param maxColumns 列数
     */
    public void setMaxColumns(String maxColumns) {
        // Blank values are ignored, keeping the previous value; while it stays null, setTableInfo
        // uses 5 columns.
        if (!ImartTag4WorkflowUtil.isBlank(maxColumns)) {
            this.maxColumns = maxColumns;
        }
    }

    /**
     * タグ(カンマ区切り)を設定する
     *
     * @param tags タグ
     */
    public void setTags(String tags) {
        // An empty tags value means no tag filter, so every setting of the user is listed.
        if (!ImartTag4WorkflowUtil.isBlank(tags)) {
            this.tags = tags;
        }
    }

    @Override
    public String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException {
        // The user comes from the current session context, not from a tag attribute.
        this.userCode = WorkflowUtil.getUserId();

        tagData = new StringBuilder();
        locale = WorkflowUtil.getLocale().toString();

        //ユーザコード空チェック
        if (ImartTag4WorkflowUtil.isBlank(userCode)) {
            // With no user, a warning is logged and nothing is queried or written.
            logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
            //未設定時空で復帰
            return "";
        }

        //スタンプ情報を取得する
        setStampConfigData();

        //ヘッダ設定
        setTableHeader();

       //<tr>タグ/<td>タグ設定
      if (!setTableInfo()) {
          //未取得時は表示内容を画面に合わせて分岐実装
          return getEmptyHTML();
      }

        setTableFooter();

        // The caption message receives the tick image markup as its argument, so the icon appears
        // inside the explanatory text.
        String msg = WorkflowUtil.getMessage("IMW.STAMP.CAP.0012",
                                             "<img src=\"" + getDefalutImage() + "\">");

        // Added after the footer, so the caption sits in its own table after the grid.
        tagData.append("<table><tr><td>" + msg + "</td></tr></table>");

        return tagData.toString();
    }

    /**
     * 各画面に応じた スタンプ未取得時の表示内容を出力する
     * @return 未取得時に表示するHTML
     */
    private String getEmptyHTML() {
        String msg = WorkflowUtil.getMessage("IMW.STAMP.CAP.0011");

        return "<div class=\"imw_empty_block\">" + msg + "</div>";
    }

    /**
     * スタンプ設定情報を取得する
     *
     * @throws WorkflowException
     */
    private void setStampConfigData() throws WorkflowException {
        StampConfigList listManager = new StampConfigList(userCode);
        // Results are ordered by stamp name.
        StampListSearchCondition<StampConfigType> cond = new StampListSearchCondition<StampConfigType>();
        //表示順を設定する
        cond.addOrder(StampConfigType.STAMP_NAME, true);
        if (tags != null && tags.length() != 0) {
            // Example: "red, blue" adds TAG = "red" and TAG = "blue", each trimmed;
            // setAndCombination(false) joins them so that a stamp with either tag is listed.
            String[] tagss = tags.split(",");
            if (tagss != null) {
                for (String t : tagss) {
                    cond.addCondition(StampConfigType.TAG, t.trim(), OperatorType.EQ);
                }
            }
            cond.setAndCombination(false);
        }

        // A null result is treated by setTableInfo as no data and leads to the empty notice.
        stampConfigListModels = listManager.getStampList(cond);
    }

    /**
     * タグ間のデータの取得と成型を行う
     * @param textValue タグデータ
     */
    private void setTableData(String textValue) {
        setTagData("<td style=\"border:1px solid gray; \" nowrap>" + textValue + "</td>", 7);
    }

    /**
     * テーブル全体の情報を設定する
     * @throws WorkflowException
     * @return true:データが生成された <br> false: 生成されない
     */
    private boolean setTableInfo() throws WorkflowException {
        boolean dataCreateFlag = false;
        // Both a null result and an empty array end with false, since the loop below writes
        // nothing for an empty array.
        if (stampConfigListModels == null) {
            return dataCreateFlag;
        }

        int maxColumns = 5;

        if (this.maxColumns != null && !this.maxColumns.isEmpty()) {
            try {
                // A value that is not an integer, such as "abc", is logged and rethrown as
                // WorkflowException, which ends the tag's output. Zero or a negative number
                // parses, and then every cell closes its row at once.
                maxColumns = Integer.parseInt(this.maxColumns);
            } catch (Throwable th) {
                logger.warn(WorkflowUtil.getMessage("IMW.CLI.WRN.3630", "maxColumns", this.maxColumns), th);
                throw new WorkflowException("IMW.CLI.WRN.3630", th, "maxColumns", this.maxColumns);
            }
        }

        int rowsCount = 0;
        //行クリア
        boolean rowClearFlag = true;
        //スタンプ情報を設定する
        for (StampConfigListModel model : stampConfigListModels) {
            // スタンプ定義情報を取得する
            StampParamaterManager paramManager = new StampParamaterManager(locale);
            StampParamModel.StampTypeModel typeModel
                = paramManager.getStampTypeModel(model.getStampType());

            // Skipped settings write nothing and do not count toward the columns of the current
            // row.
            if (typeModel == null
                || "true".equals(typeModel.getDisableConfig())) {
                //削除されている、または、無効の場合、スキップ
                continue;
            }

            //初期化時、<tr>を追加する
            if (rowClearFlag) {
                // The row is opened only when a shown stamp needs it, so no empty row appears when
                // the remaining stamps are all skipped.
                setTagData("<tr style=\"vertical-align: top\">", 3);
                rowClearFlag = false;
            }

            setTagData("<td nowrap>", 4);
            setTagData("<table style=\"width:100%; height:100%;\">", 5);
            //スタンプ名とスタンプの画像が入っているテーブルを作成する
            //スタンプ名行開始
            setTagData("<tr>", 6);

            // A null or whitespace-only name still writes a cell, so every stamp keeps its name
            // row.
            if (model.getStampName() == null
                || model.getStampName().trim().length() == 0) {
                //空の場合、&nbspを設定する
                setTableData("&nbsp");
            } else {
                setTableData(ImartTag4WorkflowUtil.escapeHTML(model.getStampName()));
            }
            //スタンプ名行エンド
            setTagData("</tr>", 6);

            //スタンプ画像行開始
            setTagData("<tr align=\"center\" id=\"" + model.getStampId() + "\""
                       + "cellspacing=\"1\" onClick=\"selectStamp('" + model.getStampId() + "');"
                       + "return false;\" style=\"cursor:pointer;\">", 6);
            setTableData(getStampImage(model, typeModel));
            //スタンプ画像行エンド
            setTagData("</tr>", 6);

            //テーブル閉じ
            setTagData("</table>", 5);

            setTagData("</td>", 4);

            // Example: with 3 columns and 4 shown stamps, the first row closes after the third
            // stamp and the fourth opens a second row, which is padded below with two empty cells.
            if (++rowsCount >= maxColumns) {
                //行エンド
                setTagData("</tr>", 3);
                //カウントを初期化
                rowsCount = 0;
                rowClearFlag = true;
            }
            
            dataCreateFlag = true;
        }//for end
        // A false flag means a row is still open; it is filled up to maxColumns cells and then
        // closed.
        if (!rowClearFlag) {
            //行の途中で終わった場合、残りのセルを空の<td>で埋める
            while (rowsCount < maxColumns) {
                setTagData("<td nowrap><BR>", 4);
                setTagData("</td>", 4);
                rowsCount++;
            }
            
            //行を閉じる
            setTagData("</tr>", 3);
        }

        // When every setting was skipped this is false, and getTagData returns the notice,
        // dropping the header already written.
        return dataCreateFlag;
    }

    /**
     * スタンプ情報を取得して
     * スタンプの画像HTML文字列を取得する
     */
    private String getStampImage(StampConfigListModel stampData,
                                 StampParamModel.StampTypeModel typeModel)
        throws WorkflowException {
        String imageWidth = getValue(typeModel.getWidth(), "70px");

        String imageHeight = getValue(typeModel.getHeight(), "70px");

        // Unlike the single-stamp preview, no context path is prepended, so the configured path is
        // emitted exactly as stored.
        String imgSrcSb = getValue(typeModel.getImagePath(), "");

        StringBuilder sb = new StringBuilder("<div style=\"position: relative; width: ");
        //div開始
        sb.append(imageWidth);
        sb.append(";\">");

        //シンボル埋め込み
        sb.append("<img src=\"");
        sb.append(imgSrcSb);
        sb.append("\" width=\"" + imageWidth);
        sb.append("\" height=\"" + imageHeight + "\"><br>");
        boolean varticalFlag = false;
        if (typeModel.getVerticalFlag() != null
            && Boolean.parseBoolean(typeModel.getVerticalFlag())) {
            //縦書きフラグ
            varticalFlag = true;
        }

        //文字列を設定する
        sb.append(getTargetFiledData(imageWidth,
                                     stampData.getStampStr1(),
                                     stampData.getStampStr1Type(),
                                     typeModel.getStampStr1(),
                                     varticalFlag));
        sb.append(getTargetFiledData(imageWidth,
                                     stampData.getStampStr2(),
                                     stampData.getStampStr2Type(),
                                     typeModel.getStampStr2(),
                                     varticalFlag));

        sb.append(getTargetFiledData(imageWidth,
                                     stampData.getStampStr3(),
                                     stampData.getStampStr3Type(),
                                     typeModel.getStampStr3(),
                                     varticalFlag));
        sb.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);

        //デフォルトスタンプを設定する
        if (FlagStatus.Enable.toString().equals(stampData.getDefaultFlag())) {
            appendDefaultImage(imageWidth, imageHeight, sb);
        }
        sb.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
        //divエンド
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * デフォルトスタンプの設定を行う
     * @param imageWidth 画像幅
     * @param imageHeight 画像高さ
     * @param sb 出力先
     */
    private void appendDefaultImage(String imageWidth,
                                    String imageHeight,
                                    StringBuilder sb) {
        //デフォルトスタンプ画像を設定する

        String[] x = getSizeUnit(imageWidth, new String[] {"70", "px"});
        String[] y = getSizeUnit(imageHeight, new String[] {"70", "px"});

        // Example: 70px splits into "70" and "px" and gives left 54px and top 54px, so the 16-unit
        // icon ends at the image's right and bottom edges. A number that Integer.parseInt cannot
        // read throws NumberFormatException.
        int xInt = Integer.parseInt(x[0]) - 16;
        int yInt = Integer.parseInt(y[0]) - 16;

        //右下から16px,16pxの位置に設定
        sb.append("<div style=\"position: absolute; left: "
                  + xInt + x[1]
                  + "; top:" + yInt + y[1] + ";\">");

        //デフォルトシンボルを設定する
        sb.append("<img src=\"" + getDefalutImage() + "\">");

        sb.append("</div>");
    }

    /**
     * デフォルトスタンプを示すアイコン画像のパスを返す
     * @return アイコン画像のパス
     */
    private String getDefalutImage() {
        // A relative path, resolved against the current page URL.
        return ("workflow/img/icons/tick.png");
    }

    /**
     * 対象項目データを絶対位置変更して取得する
     *
     * @param imageWidth 画像幅
     * @param value 表示文字列/日付フォーマット
     * @param filedType 処理タイプ
     * @param stringModel 対象項目情報
     * @param varticalFlag 縦書きフラグ
     * @return div 絶対位置指定で対象文字列を構築
     */
    private String getTargetFiledData(String imageWidth,
                                      String value,
                                      String filedType,
                                      StampParamModel.StampTypeModel.StampStringModel stringModel,
                                      boolean varticalFlag) {
        // Nothing is produced when the setting has no type for this line or the stamp type defines
        // no model for it.
        if (filedType == null
            || filedType.isEmpty()
            || stringModel == null) {
            //入力が空は設定しない
            return "";
        }

        String printValue = "";

        // Type "1" formats the current time with the stored value as the pattern, type "2" does
        // the same in the Japanese imperial calendar, and any other type prints the value itself,
        // with null printed as empty.
        if ("1".equals(filedType)) {
            //年月日
            DateTimeFormatter format = DateTimeFormatter.withPattern(value);
            printValue = format.format(WorkflowUtil.getCurrentTime());
        } else if ("2".equals(filedType)) {
            //和暦
            DateTimeFormatter format = DateTimeFormatter.withPattern(value, new Locale("ja", "JP", "JP"));
            printValue = format.format(WorkflowUtil.getCurrentTime());
        } else {
            if (value != null) {
                printValue = value;
            }
        }

        //処理タイプごとCSSとフォントサイズ情報を取得する
        StampParamModel.StampTypeModel.StampStringModel
          .FieldTypeConfigModel[] typeConfigs
            = stringModel.getFieldTypeConfig();

        // These stay empty when no config id matches, which leaves getSizeUnit to supply the 15px
        // default.
        String maxFontSizeStr = "";
        String styleAtter = "";

        //該当タイプのスタイル情報を取得して保存する
        for (StampParamModel.StampTypeModel.StampStringModel
                .FieldTypeConfigModel config : typeConfigs) {
            // The first matching config is used.
            if (filedType.equals(config.getId())) {
                //最大フォントサイズ
                maxFontSizeStr = config.getMaxFontSize();
                //CSSのスタイル
                styleAtter = config.getStyleAttr();
                break;
            }
        }

        //最大フォントサイズ情報を取得する
        String[] maxfontSizeUnit = getSizeUnit(maxFontSizeStr, new String[] {"15", "px"});
        String fontUnit = "px";
        if (maxfontSizeUnit[1] != null
            && !maxfontSizeUnit[1].isEmpty()) {
            //単位が空の場合は設定しない(px固定)
            fontUnit = maxfontSizeUnit[1];
        }

        //最大フォントサイズ
        double maxfontSize = Double.parseDouble(maxfontSizeUnit[0]);
        //可変計算フォントサイズ
        double fontSize = cacluateFontSize(stringModel.getWidth(), printValue, styleAtter, varticalFlag);

        // The computed size never exceeds the configured maximum; for example, 20.0 against a
        // maximum of 12 becomes 12.0.
        if (fontSize > maxfontSize) {
            //計算フォントサイズは最大フォントサイズを超えたらサイズを最大フォントサイズで固定指定する
            fontSize = maxfontSize;
        }

        if (varticalFlag) {
            //縦表示の場合、エスケープの後に表示データを縦書き用に成型する
            printValue = createVarticalString(ImartTag4WorkflowUtil.escapeHTML(printValue), fontSize, fontUnit);
        } else {
            printValue = ImartTag4WorkflowUtil.escapeHTML(printValue);
        }

        StringBuilder sb = new StringBuilder("<div style=\"position: absolute; left: 0px; width: 100%; top:");

        //表示位置を構築する
        sb.append(varticalFlag ? stringModel.getPosition() : positionAdjust(stringModel.getPosition(), fontSize, maxfontSize));

        //スタイル情報を設定する
        sb.append("; ");
        sb.append(styleAtter);

        sb.append("; font-size:");
        // The size is written in double form, for example 12.0, followed by the unit.
        sb.append(String.valueOf(fontSize));
        sb.append(fontUnit);
        sb.append(";\">");
        sb.append(printValue);
        sb.append("</div>");

        return sb.toString();
    }

}
