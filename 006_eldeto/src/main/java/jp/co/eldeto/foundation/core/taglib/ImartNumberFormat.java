/*
 * Formats a number with a DecimalFormat pattern and writes it at the end tag. The value comes in
 * as a Number or as a String parsed as an Integer, and the pattern is a plain string. Nothing is
 * printed unless both are set.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.text.DecimalFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>タグライブラリ：任意のパターンの数値出力タグ。</p>
 *
 */
public class ImartNumberFormat extends TagSupport{

    /**
     *  数値データ
     */
    private Number number_value = null;

    /**
     *  数値フォーマット
     */
    private String number_format = null;

    /**
     * <p>Tag Libennn初期化を行う。
     */
    public ImartNumberFormat(){
        number_value = null;
        number_format = null;
    }

    /**
     *　@param n セットする数値データ
     */
    public void setValue(final Number n){
        this.number_value = n;
    }

    /**
     *　@param n セットする文字列
     */
    public void setValue(final String n){
        // The string must be an integer literal. For example, "1500" works, while "1.5" or ""
        // throws NumberFormatException.
        this.number_value = new Integer(n);
    }

    /**
     *　@param f セットするフォーマット
     */
    public void setFormat(final String f){
        number_format = f;
    }

    /**
     * 終了タグ時に処理を行う。<br>
     * <br>終了タグ時に数値をフォーマットして出力し、ページの残りを処理してもらう。<br>
     * @return EVAL_PAGE
     * @exception JspException ボディパーツなし　開始タグ時にJSP例外発生
     */
    public int doEndTag() throws JspException{
        final JspWriter out = pageContext.getOut();

        // If either the value or the pattern is missing, the tag prints nothing and the rest of
        // the page still runs.
        if((number_value != null) && (number_format != null)){
            try{
                // For example, pattern "#,##0" with 1234567 prints "1,234,567" followed by a line
                // break from println.
                final DecimalFormat df = new DecimalFormat(number_format);
                out.println(df.format(number_value));
            }
            catch(IllegalArgumentException iae){
                // An invalid pattern is reported as JspTagException with only the message text
                // kept.
                throw new JspTagException("IllegalArgumentException:" + iae.getMessage());
            }
            catch(IOException ioe){
                throw new JspTagException("IOException:"+ioe.getMessage());
            }
        }

        // Processing continues with the rest of the page after the tag.
        return EVAL_PAGE;
    }

    /**
     * <P>リソースの開放を行います。</P>
     */
    public void release(){
        number_value = null;
        number_format = null;
    }

}
