/*
 * Writes a <TD> holding a <SELECT> whose options come from a List of Maps. Each Map's option value
 * and text are read with configurable keys, which default to "option_value" and "option_text".
 * Values found in the selected list are marked selected, and a blank option can be added at the
 * top or bottom. Option values and texts are HTML-escaped with escapeHtml. The other attributes
 * are printed as given. Everything is written from doEndTag.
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
 * <p>タグライブラリ：TDタグの中に収まっているSELECTタグを作成する。
 */
public class ImartSelectTdTag extends TagSupport{

    /**
    * 作成するリスト
    */
    private List list = null;

    /**
    * SELECT名
    */
    private String name = null;

    /**
    * SELECTサイズ
    */
    private String size = null;

    /**
    * 選択済みリスト
    */
    private List selected = null;

    /**
    * 先頭に空きを入れる場合は"top"<br>
    * 最後に空きを入れる場合は"bottom"<br>
    * 空きを入れない場合は""を設定する
    */
    private String blank = null;

    /**
    * TD属性
    */
    private String attr = null;

    /**
    * 選択方法のモード
    * <br> true:複数選択  false:単体選択
    */
    private boolean multiple = false;

    /**
    * Mapのvalue値を取得するためのキー
    */
    private String value_key = null;

    /**
    * Mapのtext値を取得するためのキー
    */
    private String text_key = null;

    /**
    * SELECT属性
    */
    private String select_attr = null;

    /**
    * TagUtilオブジェクト
    */
    private TagUtil tagUtil = new TagUtil();

    /**
     * <p>Tag Libennn初期化を行う。
     */
    public ImartSelectTdTag(){
        list = null;
        name = null;
        multiple = false;
        size = null;
        selected = null;
        blank = null;
        attr = null;
        value_key = null;
        text_key = null;
        select_attr = null;
    }

    /**
     *　@param l セットするListデータ
     */
    public void setList(final List l){
        list = l;
    }

    /**
     *　@param s セットするString型データ
     */
    public void setName(final String s){
        name = s;
    }

    /**
     *　@param s "true"なら複数選択、"false"なら単一選択の属性を設定する。
     */
    public void setMultiple(final String s){
        // A null or empty string turns multiple selection on. Any other value goes through
        // Boolean.valueOf, so "TRUE" means true, and "no" or "1" mean false.
        multiple = ((s == null) || (s.length() == 0)) ? true : (Boolean.valueOf(s)).booleanValue();
    }

    /**
     *　@param s SELECTサイズを設定する
     */
    public void setSize(final String s){
        size = s;
    }

    /**
     *　@param d SELECTサイズを設定する
     */
    public void setSize(final double d){
        // Stored as Double's text. For example, 5 is printed as size="5.0".
        size = Double.toString(d);
    }

    /**
     *　@param l SELECTリスト
     */
    public void setSelected(final List l){
        selected = l;
    }

    /**
     *　@param s SELECTの空白指定
     */
    public void setBlank(final String s){
        blank = s;
    }

    /**
     *　@param s SELECT表記用キー
     */
    public void setOptionValue(final String s){
        value_key = s;
    }

    /**
     *　@param s SELECT表示用キー
     */
    public void setOptionText(final String s){
        text_key = s;
    }

    /**
     *　@param attr TD属性を設定する
     */
    public void setAttr(final String attr){
        this.attr = attr;
    }

    /**
     *　@param attr SELECT属性を設定する
     */
    public void setSelectAttr(final String attr){
        select_attr = attr;
    }

    /**
     * 終了タグ時に処理を行う。<br>
     * <br>終了タグ時にコントロールパーツを出力する。<br>
     * @return EVAL_PAGE
     * @exception JspException ボディパーツなし　開始タグ時にJSP例外発生
     * @exception JspTagException IOException発生時
     */
    public int doEndTag() throws JspException{
        tagUtil.setServletRequest( pageContext.getRequest() );
        final JspWriter out = pageContext.getOut();

        // パーツ部：リスト部出力
        if(list != null){
            try{
                // The cell always has class "bottom", and the TD attribute string is appended
                // after a space.
                out.print(tagUtil.addTag("TD" , tagUtil.addAttr("class" , "bottom") + (attr != null ? " " + attr : "")));
                // The open <SELECT> tag is assembled piece by piece, and each optional attribute
                // is added only when set.
                out.print("<SELECT class=\"default\"");
                if(name != null){
                    out.print(" name=\""+name+"\"");
                }
                if(size != null){
                    out.print(" size=\""+size+"\"");
                }
                if(select_attr != null){
                    out.print(" "+select_attr);
                }
                if( multiple == true ){
                    out.print(" multiple");
                }
                out.println(">");

                // Blank placement is case-insensitive ("Top" works). Any other value, including
                // null, adds no blank option.
                if (blank != null && blank.equalsIgnoreCase("top")){
                    out.println("<OPTION value=\"\">");
                }

                // リストから選択項目を選択
                for(int i = 0; i < list.size(); i++){
                    Object o = list.get(i);
                    // Entries that are not Maps are skipped without producing an option.
                    if (o instanceof Map){
                        Map map = (Map)o;
                        // A missing key is replaced by its default in the field itself, so the
                        // default stays until release.
                        if (value_key == null)
                            value_key = "option_value";
                        if (text_key == null)
                            text_key = "option_text";
                        // Both entries are cast to String. A Map value of another type throws
                        // ClassCastException, and a missing entry gives null.
                        final String value = (String)map.get(value_key);
                        final String text = (String)map.get(text_key);
                        String select_text = "";
                        // Matching uses the selected list's contains, so the selected items must
                        // be Strings equal to the option value.
                        if (selected != null && selected.contains(value)){
                            select_text = " selected";
                        }
                        // Value and text are both escaped. A null value or text becomes the
                        // literal text null after concatenation.
                        out.println("<OPTION value=\""+escapeHtml(value)+"\""+select_text+">"+escapeHtml(text));
                    }
                }

                if(blank != null && blank.equalsIgnoreCase("bottom")){
                    out.println("<OPTION value=\"\">");
                }
                out.println("</SELECT>");
                out.println("</TD>");
            }
            catch(IOException ie){
                throw new JspTagException("IOException:"+ie.getMessage());
            }
        }

        return EVAL_PAGE;
    }

    /**
     * HTMLの特殊文字を文字参照に変換する。
     * @param s 変換する文字列
     * @return 変換後の文字列（nullの場合はnull）
     */
    private static String escapeHtml(final String s){
        if (s == null){
            return null;
        }
        // Replaces the five HTML-special characters. For example, a<b & "c" becomes a&lt;b &amp;
        // &quot;c&quot;, and other characters pass through unchanged.
        final StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++){
            final char c = s.charAt(i);
            switch (c){
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * リソースの開放を行う。
     */
    public void release(){
        // Resets every attribute, including the key defaults written back during doEndTag, then
        // lets the superclass release its state.
        list = null;
        name = null;
        multiple = false;
        size = null;
        selected = null;
        blank = null;
        attr = null;
        select_attr = null;

        value_key = null;
        text_key = null;

        super.release();
    }




}
