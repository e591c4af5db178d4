/*
 * Renders an HTML SELECT element when the tag ends, writing one OPTION for each Map in the list
 * attribute. The setters store attribute values in fields, and doEndTag reads them to write the
 * opening tag. It then writes an optional blank option before or after the items, followed by the
 * options, with their values and texts escaped by encodeHtmlText. release puts every field back to
 * its constructor value, so a reused instance starts empty.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * doEndTagコールを実行すると、SELECTタグを出力します。<br>
 *
 * オプションを生成するにはlistパラメータにMap(各オプションを Mapで生成したList)を指定してください。
 * 各Mapのキーにoption_value, option_textがある場合はそのキーから値を取得し、
 * <select>タグのオプション値/表示テキストとして出力します。<p>
 *
 * No   | attribute   |TYPE    | REQ | description
 * -----+-------------+--------+-----+----------------------------
 * 1    | list        | List   | YES | オプション生成リスト。
 * 2    | name        | String | NO  | EVENT名
 * 3    | multiple    | String | NO  | 複数選択の可・不可(multiple or null)
 * 4    | size        | String | NO  | サイズ（選択時）
 * 5    | selected    | List   | NO  | 初期選択値
 * 6    | blank       | String | NO  | 空行追加(top or bottom or null)
 * 7    | attr        | String | NO  | 属性拡張
 * 8    | option_value| String | NO  | 値(def = option_value)
 * 9    | option_text | String | NO  | 表示値(def = option_text)
 * <br>
 */
public class Select extends TagSupport{
    //--- private field
    private List				list			= null;
    private String				name			= null;
    private String				size			= null;
    private List				selected		= null;
    private String				blank			= null;
    private String				attr			= null;
    /**
     * Stays false unless setMultiple is called; the attribute's text is never read, so any value,
     * even "false", turns multiple selection on.
     */
    private boolean				multiple		= false;

    /**
     * These are the map keys used to read each option's value and text. doEndTag fills in the
     * defaults option_value and option_text on the first Map it meets, and those defaults stay in
     * the fields until release.
     */
    private String				value_key		= null;
    private String				text_key		= null;

    //---コンストラクタ
    public Select(){
				list			= null;
				name			= null;
				multiple		= false;
				size			= null;
				selected		= null;
				blank			= null;
				attr			= null;
				value_key		= null;
				text_key		= null;

				return;
    }

    //---property
    public void setList(List l){
				list = l;

				return;
    }

    public void setName(String s){
				name = s;

				return;
    }

    /**
     * The argument is not inspected; calling this setter at all enables multiple selection.
     */
    public void setMultiple(String s){
				multiple = true;

				return;
    }

    public void setSize(String s){
				size = s;

				return;
    }

    /**
     * The numeric overload stores Java's text form of the double, so a size of 5 is written as
     * size="5.0".
     */
    public void setSize(double d){
				size = Double.toString(d);

				return;
    }

    public void setSelected(List l){
				selected = l;

				return;
    }

    public void setBlank(String s){
				blank = s;

				return;
    }

    public void setAttr(String s){
				attr = s;

				return;
    }

    public void setOption_value(String s){
				value_key = s;

				return;
    }

    public void setOption_text(String s){
				text_key = s;

				return;
    }

    public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();
        // With no list nothing is written at all, not even an empty SELECT, and the page still
        // continues through EVAL_PAGE.
        if (list != null) {
            try{
                out.print("<SELECT");
                if (name != null) {
                    out.print(" name=\"" + name + "\"");
                }

                if (size != null) {
                    out.print(" size=\"" + size + "\"");
                }

                if (attr != null) {
                    out.print(" " + attr);
                }

                if (multiple) {
                    out.print(" multiple");
                }

                out.println(">");

                if (blank != null) {
                    // blank is compared without regard to case; a value other than top or bottom
                    // adds no blank option at either end.
                    if (blank.equalsIgnoreCase("top")) {
                        out.println("<OPTION value=\"\">");
                    }
                }

                // Elements that are not Maps are skipped, and no OPTION is written for them.
                for(int i = 0; i < list.size(); i++) {
                    Object o = list.get(i);
                    if (o instanceof Map) {
                        Map map = (Map) o;
                        // defo = option_value
                        if (value_key == null)  {value_key = "option_value";}
                        // defo = option_text
                        if (text_key == null)   {text_key = "option_text";}
                        // Map values are cast to String, so an entry of another type raises
                        // ClassCastException; a missing key gives null.
                        String value = (String)map.get(value_key);
                        String text =  (String)map.get(text_key);
                        String select_text = "";
                        if (selected != null) {
                            // Matching uses equals on the raw value before escaping. For example,
                            // selected ["2"] marks the option whose map has option_value "2".
                            if (selected.contains(value)) {
                                select_text = " selected";
                            }
                        }
                        // The value and the text are HTML-escaped before they are written; each
                        // OPTION is left without a closing tag.
                        out.println("<OPTION value=\"" + encodeHtmlText(value) + "\"" + select_text + ">" + encodeHtmlText(text));
                    }

                }

                if (blank != null) {
                    if (blank.equalsIgnoreCase("bottom")) {
                        out.println("<OPTION value=\"\">");
                    }
                }

                out.println("</SELECT>");
            }catch(IOException ie){
                // An IOException from the writer is rethrown as a JspTagException that keeps only
                // its message.
                throw new JspTagException("IOException:" + ie.getMessage());
            }

        }

        return EVAL_PAGE;
    }

    /**
     * Replaces the five HTML special characters with entities, so a"b becomes a&quot;b; null is
     * returned as null.
     */
    private static String encodeHtmlText(String s){
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Every field is reset because the container may reuse this tag instance for a later tag on
     * the page.
     */
    public void release(){
				list			= null;
				name			= null;
				multiple		= false;
				size			= null;
				selected		= null;
				blank			= null;
				attr			= null;
				value_key		= null;
				text_key		= null;

				super.release();

				return;
    }
}
