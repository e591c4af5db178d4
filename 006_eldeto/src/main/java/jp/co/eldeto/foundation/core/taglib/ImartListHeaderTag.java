/*
 * Writes one header row of a list table from a List of ListHeaderObject entries, one <TD> per
 * entry. Each cell takes its alignment, extra attributes and label from the entry. The column
 * whose id equals sortKey gets the sorted-title CSS class and is never rendered as a link. An
 * entry with the id "checkbox" becomes a checkbox input instead of a label. Setters store the
 * list, the sort key and the nowrap switch, and release clears them.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>タグライブラリ：リスト画面ヘッダ部パーツi出力Tag。
 */
public class ImartListHeaderTag extends TagSupport{

    /**
     * Receives the current request at the start of doStartTag, before any markup is built.
     */
    private TagUtil tagUtil = new TagUtil();

    /**
     *  ヘッダデータ
     */
    private List headerData = null;

    /**
     * ソートキー
     */
    private String sortKey = null;

    /**
     * ソートキーフラグ
     */
    private boolean isKey = false;

    /**
    * nowrap
    */
    private String nowrap = null;


    /**
     * <p>Tag Libennn初期化を行う。
     */
    public ImartListHeaderTag(){
        headerData = null;
        sortKey = null;
        nowrap = null;
    }

    /**
     *　@param data セットするヘッダデータ
     */
    public void setHeaderData(final List data){
        headerData = data;
    }

    /**
     *　@param key セットするソートキー
     */
    public void setSortKey(final String key){
        sortKey = key;
    }

    /**
     * nowrapを設定する。
     * @param nowrap 設定するnowrap
     */
    public void setNowrap(String nowrap){
        this.nowrap = nowrap;
    }

    /**
     * 開始タグ時に処理を行う。<br>
     * <br>開始タグ時にコントロールパーツを出力する。<br>
     * @return SKIP_BODY
     * @exception JspException ボディパーツなし　開始タグ時にJSP例外発生
     */
    public int doStartTag() throws JspException{
        tagUtil.setServletRequest( pageContext.getRequest() );
        final JspWriter out = pageContext.getOut();
        // With no header data set, nothing at all is written, not even the <TR>.
        if(headerData != null){
            try{
                out.print("<TR height=\"20\">");


                //ヘッダ数文繰り返し
                for(int i = 0; i < headerData.size(); i++){

                    // Entries that are not ListHeaderObject instances produce no cell at all, so
                    // the row can have fewer cells than the list has entries.
                    Object tmpObject = headerData.get(i);

                    if(tmpObject instanceof ListHeaderObject){
                        ListHeaderObject header = (ListHeaderObject)tmpObject;

                        //ListHeaderObjectからデータを取得
                        String sortId = header.getId();
                        String name = header.getName();
                        String href = header.getHref();
                        String align = header.getAlign();
                        boolean sortLink = header.isSortLink();
                        String attr = header.getAttr();

                        //ソートキーフラグを設定
                        isKey = sortKey != null && sortKey.equals(sortId);

                        // The current sort column is styled with list_title_sort_bg and every
                        // other column with list_title_bg. A null sortKey matches no column.
                        String tdClass = isKey ? "list_title_sort_bg" : "list_title_bg";

                        //左寄せ、センター寄せ、右寄せ設定
                        out.print(tagUtil.addTag( "TD" , tagUtil.addAttr( "align" , align ) + tagUtil.addAttr( "class" , tdClass ) + ( attr != null ? " " + attr : "" ) + ( "false".equals(nowrap) ? "" : " nowrap") ));

                        // A column with a null id still gets its <TD> and </TD>, but the cell is
                        // left empty.
                        if(sortId != null){

                            //checkboxの場合
                            if( sortId.equals("checkbox" ) == true ){

                                // For the checkbox column the header's href is used as an onClick
                                // handler rather than a link, and its name becomes the input's
                                // name attribute.
                                String strHref = href != null ? "onClick=\"" + href + "\"" : "";

                                //無条件で設定
                                out.print( tagUtil.addTag( "INPUT" , tagUtil.addAttr( "type" , "checkbox" ) + tagUtil.addAttr( "name" , name ) + strHref ) );

                            }else{
                                //カラムがある場合

                                //リンク対象の場合、表示
                                if( sortLink == true && isKey == false ){
                                    // Only sortable columns that are not already the sort key
                                    // become links, so clicking the active column does nothing.
                                    // The href is printed as given.
                                    out.print( "<A href=\"" + href + "\">" );
                                }

                                //nameがnull以外であれば表示する
                                if(name != null){
                                    // The label is written as given, without escaping, and is
                                    // skipped when null.
                                    out.print("<STRONG>" + name + "</STRONG>");
                                }

                                //リンク対象の場合、表示
                                if( sortLink == true && isKey == false ){
                                    out.print( "</A>" );
                                }

                            }

                        }

                        // Closes the cell for every ListHeaderObject entry, whichever branch above
                        // ran.
                        out.print("</TD>");

                    }

                }

                out.print("</TR>");
            }
            catch(IOException ioe){
                System.out.println("Failed to insert counter display");
                ioe.printStackTrace();
                throw new JspException("Failed to insert counter display");
            }
        }

        // There is no body, so it is always skipped. The row is complete after doStartTag.
        return SKIP_BODY;
    }

    /**
     * リソースの開放を行う。
     */
    public void release(){
        // Clears the stored list, key and nowrap value after the superclass releases its own
        // state.
        super.release();
        headerData = null;
        sortKey = null;
        nowrap = null;
    }

}
