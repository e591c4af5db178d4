/*
 * Renders a preview of one stamp: a single table cell holding the image of the stamp type named by
 * stampType, with up to three text lines laid over it. getTagData sets the inherited contextPath
 * and tagData and reads the current locale, then writes the header, the cell and the footer
 * through the inherited helpers. getStampImage looks up the type definition under that locale, and
 * getTargetFiledData builds each text overlay. Each overlay shows either the attribute text as
 * given or the current time formatted with the attribute as a pattern. Its font size comes from
 * cacluateFontSize and is capped by the maximum configured for that field type.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.general.StampParamaterManager;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampParamModel;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * スタンプのプレビューを表示するタグ
 */
public class WorkflowStampConfig extends AbstractStampTagHandler {
    /** ロガー */
    protected static Logger logger = Logger.getLogger(WorkflowStampConfig.class);
    /** SerialID */
    private static final long serialVersionUID = -1106612767004104403L;

    /** スタンプタイプ */
    private String stampType = null;

    /** スタンプ表示文字列1 */
    private String stampStr1 = null;

    /** スタンプ表示文字列1の処理タイプ */
    private String stampStr1Type = null;

    /** スタンプ表示文字列2 */
    private String stampStr2 = null;

    /** スタンプ表示文字列2の処理タイプ */
    private String stampStr2Type = null;

    /** スタンプ表示文字列3 */
    private String stampStr3 = null;

    /** スタンプ表示文字列3の処理タイプ */
    private String stampStr3Type = null;

    /** ロケール */
    private String localeId = null;

    /**
     * スタンプタイプを設定する
     *
     * @param stampType スタンプタイプ
     */
    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    /**
     * スタンプ表示文字列1を設定する
     *
     * @param stampStr1 スタンプ表示文字列1
     */
    public void setStampStr1(String stampStr1) {
        this.stampStr1 = stampStr1;
    }

    /**
     * スタンプ表示文字列1の処理タイプを設定する
     *
     * @param stampStr1Type スタンプ表示文字列1の処理タイプ
     */
    public void setStampStr1Type(String stampStr1Type) {
        this.stampStr1Type = stampStr1Type;
    }

    /**
     * スタンプ表示文字列2を設定する
     *
     * @param stampStr2 スタンプ表示文字列2
     */
    public void setStampStr2(String stampStr2) {
        this.stampStr2 = stampStr2;
    }

    /**
     * スタンプ表示文字列2の処理タイプを設定する
     *
     * @param stampStr2Type スタンプ表示文字列2の処理タイプ
     */
    public void setStampStr2Type(String stampStr2Type) {
        this.stampStr2Type = stampStr2Type;
    }

    /**
     * スタンプ表示文字列3を設定する
     *
     * @param stampStr3 スタンプ表示文字列3
     */
    public void setStampStr3(String stampStr3) {
        this.stampStr3 = stampStr3;
    }

    /**
     * スタンプ表示文字列3の処理タイプを設定する
     *
     * @param stampStr3Type スタンプ表示文字列3の処理タイプ
     */
    public void setStampStr3Type(String stampStr3Type) {
        this.stampStr3Type = stampStr3Type;
    }

    @Override
    public String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException {
        // contextPath is read later by getStampImage to build the image URL, so it must be set
        // before setTableInfo runs.
        contextPath = request.getContextPath();
        localeId = WorkflowUtil.getLocale().toString();

        // A fresh buffer on every call, so the header, cell and footer written below are the only
        // content returned, even when the tag instance is reused.
        tagData = new StringBuilder();
        //ヘッダ
        setTableHeader();

       //<tr>タグ/<td>タグ設定
        setTableInfo();

        setTableFooter();

        return tagData.toString();
    }

    /**
     * タグ間のデータの取得と成型を行う
     * @param textValue タグデータ
     */
    private void setTableData(String textValue) {
        // The cell is centred and does not wrap, so the stamp image and its overlays stay on one
        // line.
        setTagData("<td align=\"center\" style=\"border:1px solid gray; \" nowrap>" + textValue + "</td>", 7);
    }

 //****************************************************
    //以下、タグで扱う成型を操作する


    /**
     * テーブル全体の情報を設定する
     * @throws WorkflowException
     */
    private void setTableInfo() throws WorkflowException {
        // The whole preview is one cell; when the type is unknown that cell is empty.
        setTableData(getStampImage());
    }

    /**
     * スタンプ情報を取得して
     * スタンプの画像HTML文字列を取得する
     */
    private String getStampImage() throws WorkflowException {
        // スタンプ定義情報を取得する
        StampParamaterManager paramManager = new StampParamaterManager(localeId);
        StampParamModel.StampTypeModel typeModel
            = paramManager.getStampTypeModel(stampType);
        
        //削除されていないか
        if (typeModel == null) {
            // A stamp type with no definition, for example one that has been removed, gives an
            // empty cell instead of an error.
            return "";
        }

        // 70px is the fallback passed to getValue for both width and height.
        String imageWidth = getValue(typeModel.getWidth(), "70px");

        String imageHeight = getValue(typeModel.getHeight(), "70px");

        StringBuilder imgSrcSb = new StringBuilder(contextPath);

        String imagePath = getValue(typeModel.getImagePath(), "");

        // Exactly one slash joins the context path and the image path. Example: context "/app"
        // with "img/a.png" or with "/img/a.png" both give "/app/img/a.png".
        if (imagePath.startsWith("/")) {
            imgSrcSb.append(imagePath);
        } else {
            imgSrcSb.append("/").append(imagePath);
        }

        // The wrapper is relatively positioned and as wide as the image, so the absolutely
        // positioned text divs from getTargetFiledData are placed over the image.
        StringBuilder sb = new StringBuilder("<div style=\"position: relative; width: ");
        //div開始
        sb.append(imageWidth);
        sb.append(";\">");

        //シンボル埋め込み
        sb.append("<img src=\"");
        sb.append(imgSrcSb.toString());
        sb.append("\" width=\"" + imageWidth );
        sb.append("\" height=\"" + imageHeight + "\"><br>");
        boolean varticalFlag = false;
        // Only a value that Boolean.parseBoolean reads as true, meaning "true" in any case, turns
        // on vertical text; null or any other value keeps the text horizontal.
        if (typeModel.getVerticalFlag() != null
            && Boolean.parseBoolean(typeModel.getVerticalFlag())) {
            //縦書きフラグ
            varticalFlag = true;
        }

        //文字列を設定する
        sb.append(getTargetFiledData(imageWidth,
                                     stampStr1,
                                     stampStr1Type,
                                     typeModel.getStampStr1(),
                                     varticalFlag));
        // Each line pairs the tag's text and type attributes with the matching string model of the
        // stamp type; either one missing yields nothing for that line.
        sb.append(getTargetFiledData(imageWidth,
                                     stampStr2,
                                     stampStr2Type,
                                     typeModel.getStampStr2(),
                                     varticalFlag));

        sb.append(getTargetFiledData(imageWidth,
                                     stampStr3,
                                     stampStr3Type,
                                     typeModel.getStampStr3(),
                                     varticalFlag));
        sb.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
        //divエンド
        sb.append("</div>");
        return sb.toString();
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
        // Nothing is produced when the type attribute is blank or the stamp type defines no model
        // for this line, even if a text value was given.
        if (filedType == null
            || filedType.isEmpty()
            || stringModel == null) {
            //入力が空は設定しない
            return "";
        }

        String printValue = "";

        // For type "1" the value is a date pattern applied to the current time; for "2" the same
        // is done under the ja_JP_JP locale, which selects the Japanese imperial calendar; for any
        // other type the value is printed literally, with null printed as empty.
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

        // These stay empty when no field type config has an id equal to the type; the array passed
        // to getSizeUnit below supplies 15 and px as defaults.
        String maxFontSizeStr = "";
        String styleAtter = "";
        //該当タイプのスタイル情報を取得して保存する
        for (StampParamModel.StampTypeModel.StampStringModel
                .FieldTypeConfigModel config : typeConfigs) {
            // The first config whose id matches wins; later ones with the same id are ignored.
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
        // The unit falls back to px when none was parsed from the maximum size.
        if (maxfontSizeUnit[1] != null
            && !maxfontSizeUnit[1].isEmpty()) {
            //単位が空の場合は設定しない(px固定)
            fontUnit = maxfontSizeUnit[1];
        }

        //最大フォントサイズ
        double maxfontSize = Double.parseDouble(maxfontSizeUnit[0]);
        //可変計算フォントサイズ
        double fontSize = cacluateFontSize(stringModel.getWidth(), printValue, styleAtter, varticalFlag);

        // Example: a computed size of 18.0 with a maximum of 15 becomes 15.0; a computed 12.0
        // stays 12.0.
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
        // The configured style is inserted unescaped between the position and the font size.
        sb.append(styleAtter);
        
        sb.append("; font-size:");
        // String.valueOf on a double always gives a decimal form, so the style reads, for example,
        // font-size:15.0px.
        sb.append(String.valueOf(fontSize));
        sb.append(fontUnit);
        sb.append(";\">");
        sb.append(printValue);
        sb.append("</div>");

        return sb.toString();
    }

}
