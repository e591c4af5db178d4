/*
 * A JSP tag that turns its body into a link which opens a floating calendar. doStartTag builds the
 * calendar page URL for the current context and prints a jsspRpc script. It then opens an anchor
 * whose onclick calls displayCalendarUrl's client function with the tag attributes as twelve
 * arguments, and lets the body render as the link content. doEndTag closes the anchor. The setters
 * only store attribute text, and the values are read when doStartTag runs.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.common.aid.jsdk.utility.URLUtil;
import jp.co.eldeto.jssp.net.URLBuilder;
import jp.co.eldeto.system.javascript.imapi.ImartObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * フローティングカレンダーを表示するリンクを出力するタグクラス。
 */
public class FloatingCalendar extends BodyTagSupport {

    /** URLマッピング */
    private static final String DISPLAY_FLOATING_CALENDAR_URL = "system/common/parts/floating_calendar/display_floating_calender";
    
    /** 改行文字 */
    private static final String LINE_SEPARATOR = System.getProperty( "line.separator" );

    /** クォート */
    private static final String SQ = "'";
    
    /** インデント分 */
    private static final String INDENT_STR = "               ";

    /**
     * 要素または要素を文字列その他で記述した時の、要素のID
     */
    private String element;

    /**
     * 表示する年
     */
    private String year;

    /**
     * 表示する月
     */
    private String month;

    /**
     * ボタン押下後の移動月数
     */
    private String addMonth;

    /**
     * 「今日」を適用する日付
     */
    private String today;

    /**
     * 識別用ID
     */
    private String calendarId;

    /**
     * フローティングカレンダの起点位置
     */
    private String position;

    /**
     * 日付のフォーマット
     */
    private String format;

    /**
     * 自動的に要素の月を使用するか
     */
    private boolean isUseElementMonth;
    
    /**
     * 曜日に使用する文字列をコンマ区切りで指示する。
     * 「日,月,火,水,木,金,土」の書式で指示する。
     */
    private String weekCaptions;
    
    /**
     * 日付を選択した後に実行するコールバック
     */
    private String callback;
    
    /**
     * カレンダーを表示するURL
     */
    private String displayCalendarUrl;
    
    /**
     * タグユーティリティ
     */
    private TagUtil tagUtil;

    /**
     * フローティングカレンダーのイベント発火を製御するタグ
     */
    public FloatingCalendar() {

        // The defaults keep every string non-null, so the onclick text gets empty quotes, "event"
        // and "callBackFloatingCalendar" for attributes that are left out.
        tagUtil = new TagUtil();

        element = "";
        year = "";
        month = "";
        position = "event";
        format = "";
        addMonth = "";
        today = "";
        calendarId = "";
        isUseElementMonth = true;
        weekCaptions = "";
        callback = "callBackFloatingCalendar";
    }

    /**
     * 開始タグを処理します。
     */
    public int doStartTag() throws JspException {
        
        try {
            HttpServletRequest  request  = (HttpServletRequest)  pageContext.getRequest();
            HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
            
            URLBuilder urlBuilder = new URLBuilder(request, response);
            URL urlContext = URLUtil.getContextURL(request);
            
            // The calendar page path is resolved against the request's context URL through
            // URLBuilder, and the URL it returns is used as is.
            URL url = urlBuilder.createURLonSession(urlContext, DISPLAY_FLOATING_CALENDAR_URL);
            
            // URL.getFile() keeps the path and any query string and drops the protocol, host and
            // port, so the browser resolves it against the current host.
            displayCalendarUrl = url.getFile();
            
        } catch (MalformedURLException e) {
            throw new JspException( e.getMessage(), e );
        }

        String positionConverted = position;

        // A position of two non-negative integers such as "100,200" is quoted as the string
        // '100,200'. Any other value, such as the default "event", is written without quotes as a
        // script expression. A two-part value whose parts are not integers makes parseInt throw
        // NumberFormatException out of doStartTag.
        String[] positionXY = positionConverted.split(",");
        if(positionXY != null && positionXY.length == 2
            && Integer.parseInt(positionXY[0]) >= 0
            && Integer.parseInt(positionXY[1]) >= 0){
            positionConverted = SQ + positionConverted + SQ;
        }
        
        // These attributes ask ImartObject for a jsspRpc script named floatingCalendarUtil; the
        // result is printed before the anchor.
        Map<String,String> oAttr4JsspRpc = new HashMap<String,String>();
        oAttr4JsspRpc.put("name", "floatingCalendarUtil");
        oAttr4JsspRpc.put("page", "system/common/parts/floating_calendar/floating_calendar_util");

        // JSSPRPCスクリプト
        String jsspRpcSrc = ImartObject.jsStaticFunction_execute(
            "jsspRpc", new ValueObject(oAttr4JsspRpc), new ValueObject());

        // onclickスクリプト
        String onClickValue = "";
        
        // フローティングカレンダー表示
        onClickValue += "displayFloatingCalendar(" + LINE_SEPARATOR;
        // element is the only string written without quotes, so the page author supplies a script
        // expression, for example a quoted id or an element reference.
        onClickValue += INDENT_STR + element + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + year + SQ + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + month + SQ + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + addMonth + SQ + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + today + SQ + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + calendarId + SQ + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + positionConverted + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + format + SQ + ", " + LINE_SEPARATOR;
        // The boolean is concatenated as the bare literal true or false.
        onClickValue += INDENT_STR + isUseElementMonth + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + weekCaptions + SQ + ", " + LINE_SEPARATOR;
        onClickValue += INDENT_STR + SQ + callback + SQ + ", " + LINE_SEPARATOR;

       // The call ends with "return false;", so the click does not follow the href.
       onClickValue += INDENT_STR + SQ + displayCalendarUrl + SQ + ");return false;";
        
        try {
            final javax.servlet.jsp.JspWriter out = pageContext.getOut();
            out.print( jsspRpcSrc );

            // Only the opening tag is written here; EVAL_BODY_INCLUDE makes the tag body the link
            // content.
            out.print( 
                tagUtil.addTag("A",
                    tagUtil.addAttr("href", "javascript:void(0);") +
                    tagUtil.addAttr("onclick", onClickValue)
                )
            );
        } catch ( IOException ioe ) {
            throw new JspException(ioe.getMessage(), ioe);
        }

        return EVAL_BODY_INCLUDE;
    }
    
    /**
     * doEndTag() メソッド
     */
    public int doEndTag() throws JspException {

        try {
            final javax.servlet.jsp.JspWriter out = pageContext.getOut();
            // Passes "/A" to close the anchor that doStartTag opened, after the body.
            out.print(
                        tagUtil.addTag("/A")
                    );
        } catch ( IOException ioe ) {
            throw new JspException( ioe.getMessage(), ioe );
        }

        return EVAL_PAGE;
    }

    /**
     * タグの属性値 "addmonth" を設定します。
     * @param addMonth タグの属性値です。
     */
    public void setAddMonth( final String addMonth ){
        this.addMonth = addMonth;
    }

    /**
     * タグの属性値 "calendarid" を設定します。
     * @param calendarId タグの属性値です。
     */
    public void setCalendarId( final String calendarId ){
        this.calendarId = calendarId;
    }

    /**
     * タグの属性値 "element" を設定します。
     * @param element タグの属性値です。
     */
    public void setElement( final String element ){
        this.element = element;
    }

    /**
     * タグの属性値 "format" を設定します。
     * @param format タグの属性値です。
     */
    public void setFormat( final String format ){
        this.format = format;
    }

    /**
     * 自動的に要素の月を使用するかどうかを設定する。
     * 
     * @param isUseElementMonth 自動的に要素の月を使用するか
     */
    public void setIsUseElementMonth(final String isUseElementMonth){
        // Boolean.valueOf gives true only for "true", in any letter case; null or any other text
        // sets false.
        this.isUseElementMonth = Boolean.valueOf(isUseElementMonth).booleanValue();
    }

    /**
     * タグの属性値 "month" を設定します。
     * @param month タグの属性値です。
     */
    public void setMonth( final String month ){
        this.month = month;
    }

    /**
     * タグの属性値 "position" を設定します。
     */
    public void setPosition( final String position ){
        this.position = position;
    }
    
    /**
     * 表示時の曜日の文字列を指定する。
     * @param weekCaptions 曜日文字列
     */
    public void setWeekCaptions(final String weekCaptions){
        this.weekCaptions = weekCaptions;
    }

    /**
     * タグの属性値 "year" を設定します。
     * @param year タグの属性値です。
     */
    public void setYear( final String year ){
        this.year = year;
    }

    /**
     * タグの属性値 "callback" を設定します。
     * @param callback 日付を選択した後に実行するコールバック
     */
    public void setCallback(final String callback){
        this.callback = callback;
    }

    /**
     * タグの属性値 "today" を設定します。
     * @param today タグの属性値です。
     */
    public void setToday( final String today ){
        this.today = today;
    }
}
