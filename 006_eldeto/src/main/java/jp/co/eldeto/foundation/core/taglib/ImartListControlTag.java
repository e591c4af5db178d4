/*
 * Renders the paging and sorting control bar that sits above a list as one HTML table written from
 * doStartTag. The setters store the total record count, current page, rows per page, sort order
 * and optional JavaScript hrefs. doStartTag works out the visible row range and the last page
 * number from those fields. It then writes the ascending and descending sort links, the first,
 * previous, next and last page arrows, and an "x-y/total" counter. Each link falls back to a call
 * to onSortLinkFunc or onPageLinkFunc when no custom href has been set. The constructor and
 * release both reset the fields to the same defaults.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;

/**
 * <p>タグライブラリ：リスト画面のコントロールパーツ出力タグ。</p>
 *
 */
public class ImartListControlTag extends TagSupport{
    /**
     * Builds the tag and attribute strings and resolves image paths into full URLs. doStartTag
     * gives it the current request before anything is printed.
     */
    private TagUtil tagUtil = new TagUtil();

    /**
     *  最大件数
     */
    private int maxRecord;

    /**
     *  現在のページ
     */
    private int currentPage;

    /**
     *  1ページあたりの行数
     */
    private int pageLine;

    /**
     * <p>ソート順</p>
     */
    private String sortOrder = null;

    /**
     * <p>ソートリンクの表示・非表示</p>
     */
    private boolean sortDisplay = false;

    /**
     * <p>前のページリンクのJavaScript</p>
     */
    private String prevPageFunc = null;

    /**
     * <p>次のページリンクのJavaScript</p>
     */
    private String nextPageFunc = null;

    /**
     * <p>最初のページリンクのJavaScript</p>
     */
    private String firstPageFunc = null;

    /**
     * <p>最後のページリンクのJavaScript</p>
     */
    private String lastPageFunc = null;

    /**
     * <p>昇順ソートリンクのJavaScript</p>
     */
    private String ascSortFunc = null;

    /**
     * <p>降順ソートリンクのJavaScript</p>
     */
    private String descSortFunc = null;

    /**
     * <p>ページリンク時動作関数:onPageLinkFunc</p>
     */
    private static final String ID_PAGE_LINK_FUNC = "onPageLinkFunc";

    /**
     * <p>ソートリンク時動作関数:onSortLinkFunc</p>
     */
    private static final String ID_SORT_LINK_FUNC = "onSortLinkFunc";

    /**
     * <p>最初のページへ:/images/standard/arrow_left.gif</p>
     */
    private static final String ID_IMG_FIRST_PAGE = "/images/standard/arrow_left.gif";

    /**
     * <p>最後のページへ:/images/standard/arrow_right.gif</p>
     */
    private static final String ID_IMG_LAST_PAGE = "/images/standard/arrow_right.gif";

    /**
     * <p>一つ前のページへ:/images/standard/previous.gif</p>
     */
    private static final String ID_IMG_PREV_PAGE = "/images/standard/previous.gif";

    /**
     * <p>一つ後ろのページへ:/images/standard/next.gif</p>
     */
    private static final String ID_IMG_NEXT_PAGE = "/images/standard/next.gif";

    /**
     * <p>昇順ソート:/images/standard/up.gif</p>
     */
    private static final String ID_IMG_UP = "/images/standard/up.gif";

    /**
     * <p>昇順未ソート:/images/standard/up_none.gif</p>
     */
    private static final String ID_IMG_NONE_UP = "/images/standard/up_none.gif";

    /**
     * <p>降順ソート:/images/standard/down.gif</p>
     */
    private static final String ID_IMG_DOWN = "/images/standard/down.gif";

    /**
     * <p>降順未ソート:/images/standard/down_none.gif</p>
     */
    private static final String ID_IMG_NONE_DOWN = "/images/standard/down_none.gif";

    /**
     * <p>タグⅣの初期化を行います。</p>
     * <p>変数「currentPage」=1</P>
     */
    public ImartListControlTag(){
        // These defaults (no records, page 1, 10 rows per page, ascending, sort links shown, no
        // custom hrefs) are also restored by release, so a handler with no attributes set still
        // renders a valid empty bar.
        maxRecord = 0;      // 総件数
        currentPage = 1;    // 現在のページ（デフォルトで一番初めのページ）
        pageLine = 10;      // 1ページ行数（デフォルトで10）

        sortOrder = "asc";          // デフォルトでは昇順ソート
        sortDisplay = true;         // デフォルトはソート表示

        prevPageFunc = null;        // 前のページリンクのJavaScript
        nextPageFunc = null;        // 次のページリンクのJavaScript
        firstPageFunc = null;       // 最初のページリンクのJavaScript
        lastPageFunc = null;        // 最後のページリンクのJavaScript
        ascSortFunc = null;         // 昇順ソートリンクのJavaScript
        descSortFunc = null;        // 降順ソートリンクのJavaScript
    }

    /**
     * <p>最大処理件数を設定します。</p>
     *　@param num 設定する最大処理件数
     */
    public void setMaxRecord(final String num){
        // String form of the attribute, parsed as a decimal int. For example, "25" becomes 25,
        // while a non-numeric or blank value throws NumberFormatException out of the setter.
        maxRecord = new Integer(num).intValue();
    }

    /**
     * <p>最大処理件数を設定します。</p>
     *　@param num 設定する最大処理件数
     */
    public void setMaxRecord(final double num){
        // Numeric form of the attribute, truncated toward zero by intValue. For example, 25.9
        // becomes 25.
        maxRecord = new Double(num).intValue();
    }

    /**
     * <p>現在のページ数を設定します。</p>
     *　@param num 設定する現在のページ数
     */
    public void setCurrentPage(final String num){
        // Parsed the same way as setMaxRecord(String). Page numbers are 1-based, and doStartTag
        // treats 1 as the first page.
        currentPage = new Integer(num).intValue();
    }

    /**
     * <p>現在のページ数を設定します。</p>
     *　@param num 設定する現在のページ数
     */
    public void setCurrentPage(final double num){
        // Truncated toward zero. For example, 2.7 becomes page 2.
        currentPage = new Double(num).intValue();
    }

    /**
     * <p>１ページあたりの表示件数を設定します。</p>
     *　@param num 設定する１ページあたりの表示件数
     */
    public void setPageLine(final String num){
        // Divisor for the last-page calculation in doStartTag and multiplier for the row range.
        pageLine = new Integer(num).intValue();
    }

    /**
     * <p>１ページあたりの表示件数を設定します。</p>
     *　@param num 設定する１ページあたりの表示件数
     */
    public void setPageLine(final double num){
        pageLine = new Double(num).intValue();
    }

    /**
     * <p>ソートする順序を設定します。</p>
     * <p>ascは昇順、descは降順とします。</p>
     * <p>それ以外の文字列の場合は昇順となります。</p>
     *　@param sort 設定するソートする順序
     */
    public void setSortOrder(final String sort){
        // Only the exact, case-sensitive strings "asc" and "desc" are kept. "ASC" or "x" becomes
        // "asc", and a null argument throws NullPointerException from equals.
        sortOrder = (sort.equals("asc") || sort.equals("desc")) ? sort : "asc";
    }

    /**
     * <p>ソートリンクの表示・非表示を設定します。</p>
     * <p>デフォルトは「true=表示」となります。</p>
     *　@param flag 表示・非表示フラグ（true=表示 / false=非表示)
     */
    public void setSortDisplay(final boolean flag){
        sortDisplay = flag;
    }

    /**
     * <p>昇順ソート時のJavaScriptリンクを設定します。</p>
     * <p>デフォルトの場合は"javascript:onSortLinkFunc('asc')"</P>
     *　@param asc 設定する昇順ソート時のJavaScriptリンク
     */
    public void setAscSortFunc(final String asc){
        ascSortFunc = asc;
    }

    /**
     * <p>降順ソート時のJavaScriptリンクを設定します。</p>
     * <p>デフォルトの場合は"javascript:onSortLinkFunc('desc')"</p>
     *　@param desc 設定する降順ソート時のJavaScriptリンク
     */
    public void setDescSortFunc(final String desc){
        descSortFunc = desc;
    }

    /**
     * <p>１つ前のページリンク時のJavaScriptリンクを設定します。</p>
     * <p>デフォルトの場合は"javascript:onPageLinkFunc('"１つ前のページ"')"</p>
     *　@param prev 設定する１つ前のページリンク時のJavaScriptリンク
     */
    public void setPrevPageFunc(final String prev){
        prevPageFunc = prev;
    }

    /**
     * <p>１つ後ろのページリンク時のJavaScriptリンクを設定します。</p>
     * <p>デフォルトの場合は"javascript:onPageLinkFunc('"１つ後ろのページ"')"</p>
     *　@param next 設定する１つ後ろのページリンク時のJavaScriptリンク
     */
    public void setNextPageFunc(final String next){
        nextPageFunc = next;
    }

    /**
     * <p>最初のページリンク時のJavaScriptリンクを設定します。</p>
     * <p>デフォルトの場合は"javascript:onPageLinkFunc('1')"</p>
     *　@param first 設定する最初のページリンク時のJavaScriptリンク
     */
    public void setFirstPageFunc(final String first){
        firstPageFunc = first;
    }

    /**
     * <p>最後のページリンク時のJavaScriptリンクを設定します。</p>
     * <p>デフォルトの場合は"javascript:onPageLinkFunc('"最後のページ"')"</p>
     *　@param last 設定する最後のページリンク時のJavaScriptリンク
     */
    public void setLastPageFunc(final String last){
        lastPageFunc = last;
    }

    /**
     * 開始タグ時・終了タグ時に処理を行います。<br>
     * 開始タグ時にコントロールパーツを出力します。<br>
     *  @return javax.servlet.jsp.tagext.Tag.SKIP_BODY
     * @exception JspException ボディパーツなし　開始タグ時にJSP例外発生
     */
    public int doStartTag() throws JspException{
        // Attaches the current request to tagUtil before any URL is resolved through it below.
        tagUtil.setServletRequest( pageContext.getRequest() );
        int nStartLine = 0;
        int nEndLine = 0;
        try{
            // 開始行の設定
            if (maxRecord > 0){
                // First visible row is 1-based. For example, pageLine 10 and currentPage 3 give
                // 10*2+1 = 21. With no records it stays 0, so the counter reads "0-0/0".
                nStartLine = (pageLine * (currentPage - 1)) + 1;
            }

            // 終了行の設定
            if (maxRecord > pageLine * currentPage){
                // The end row is capped at the total. For example, 25 records on page 2 of 10 rows
                // give 25 > 20, so the end is 20. On page 3, 25 > 30 is false, so the end is 25.
                nEndLine = pageLine * currentPage;
            }
            else{
                nEndLine = maxRecord;
            }

            // 次頁、前頁の確認
            final int nPageNum1 = 1;
            // Target pages for the previous and next links. They are only emitted when the
            // matching flags below allow it, so 0 or a page past the end never reaches the output.
            final int nPageNum2 = currentPage - 1;
            final int nPageNum3 = currentPage + 1;
            // Last page is the record count divided by rows per page, rounded up. For example,
            // ceil(25/10.0) = 3, ceil(20/10.0) = 2, and 0 records give 0.
            final int nPageNum4 = (int)java.lang.Math.ceil((double)maxRecord / (double)pageLine);

            // First and previous links share one rule: they appear only from page 2 onward.
            final boolean bPageNum1 = (currentPage > 1) ? true : false;
            final boolean bPageNum2 = (currentPage > 1) ? true : false;
            // Next and last links appear only while the current page is before the last page. With
            // 0 records the last page is 0, so neither link is shown.
            final boolean bPageNum3 = (currentPage < nPageNum4) ? true : false;
            final boolean bPageNum4 = (currentPage < nPageNum4) ? true : false;

            // All markup goes straight to the page output, and nothing is buffered inside the tag.
            final JspWriter out = pageContext.getOut();

            // パーツ用テーブル開始
            out.print( tagUtil.addTag( "TABLE" , tagUtil.addAttr( "border" , "0" ) +
                                                tagUtil.addAttr( "width" , "100%" ) +
                                                tagUtil.addAttr( "cellpadding" , "5" ) +
                                                tagUtil.addAttr( "cellspacing" , "0" ) ) );
            // 1行目開始
            out.print( "<TR>" );

            // ソート部：各パーツ出力
            out.print(tagUtil.addTag("TD",tagUtil.addAttr("width","40%") + " nowrap"));

            // With sorting hidden, the 40% cell still gets printed holding only a <BR>, so the
            // page-link cell keeps the same position.
            if(sortDisplay == true){

                // 「昇順」ソートへのイメージ表示と「降順」ソートへのイメージ表示決定
                String ascImage = (sortOrder.equals("asc")) ? ID_IMG_UP : ID_IMG_NONE_UP;
                // The arrow for the active order uses the filled image, and the other uses the
                // "none" image. Exactly one of the two is active because setSortOrder only keeps
                // "asc" or "desc".
                String descImage = (sortOrder.equals("desc")) ? ID_IMG_DOWN : ID_IMG_NONE_DOWN;

                // 昇順ソートリンク表示
                out.print( tagUtil.addTag( "A" , tagUtil.addAttr( "href" , ascSortFunc == null ? "javascript:"+ID_SORT_LINK_FUNC+"('asc')" : ascSortFunc ) ) );
                // The href before this is ascSortFunc when set, otherwise
                // javascript:onSortLinkFunc('asc'). The label text comes from the message
                // catalogue, and looking it up can throw AccessSecurityException, which is handled
                // at the end.
                String name4AscOrder = MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL4");
                out.print( tagUtil.addTag( "IMG" , tagUtil.addAttr( "src" , tagUtil.getFullURL( ascImage ) ) +
                                                  tagUtil.addAttr( "border" , "0" ) +
                                                  tagUtil.addAttr( "align" , "absmiddle" ) +
                                                  tagUtil.addAttr( "alt" , name4AscOrder ) ) );
                // Only the active order's label is wrapped in <strong>. Both branches close the
                // <A> opened above.
                out.print( sortOrder.equals("asc") ? "<strong> " + name4AscOrder + "</strong></A>" : name4AscOrder + "</A>" );

                // Two non-breaking spaces separate the ascending link from the descending link.
                out.print("&nbsp;");
                out.print("&nbsp;");

                // 降順ソートリンク表示
                out.print( tagUtil.addTag( "A" , tagUtil.addAttr( "href" , descSortFunc == null ? "javascript:"+ID_SORT_LINK_FUNC+"('desc')" : descSortFunc ) ) );
                String name4DescOrder = MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL5");
                out.print( tagUtil.addTag( "IMG" , tagUtil.addAttr( "src" , tagUtil.getFullURL( descImage ) ) +
                                                  tagUtil.addAttr( "border" , "0" ) +
                                                  tagUtil.addAttr( "align" , "absmiddle" ) +
                                                  tagUtil.addAttr( "alt" , name4DescOrder ) ) );
                // Mirrors the ascending branch for "desc", again closing the anchor in both cases.
                out.print( sortOrder.equals("desc") ? "<strong> " + name4DescOrder + "</strong></A>" : name4DescOrder + "</A>");
            }
            else{
                // Placeholder content so the sort cell is not empty when sort links are hidden.
                out.print("<BR>");
            }
            out.print("</TD>");

            // タグ部アイテム出力 Start
            String startTD = "<TD border=\"0\" width=\"13\" nowrap>";

            // ページリンク表示部開始
            out.print( tagUtil.addTag( "TD" , tagUtil.addAttr( "align" , "right" ) + " nowrap") +
                        tagUtil.addTag( "TABLE" , tagUtil.addAttr( "border" , "0" ) +
                                                 tagUtil.addAttr( "cellspacing" , "0" ) +
                                                 tagUtil.addAttr( "cellpadding" , "2" ) ) );
            // ページ表示1行目開始
            out.print("<TR>");

            // 最初ページリンク表示
            final String name4FirstPage = MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL6");
            // startTD is a fixed 13-pixel cell shared by the four arrow cells. The counter cell
            // between them uses its own unsized <TD>.
            out.print(startTD);
            if (bPageNum1 == true){
                // Goes to page 1 by default, as javascript:onPageLinkFunc('1'), unless
                // firstPageFunc replaces the whole href.
                out.print( tagUtil.addTag( "A" , tagUtil.addAttr( "href" , (firstPageFunc == null) ? "javascript:" + ID_PAGE_LINK_FUNC + "('" + nPageNum1 + "')" : firstPageFunc ) ) +
                           tagUtil.addTag( "IMG" , tagUtil.addAttr( "src" , tagUtil.getFullURL( ID_IMG_FIRST_PAGE ) ) +
                                                    tagUtil.addAttr( "border" , "0" ) +
                                                    tagUtil.addAttr( "align" , "absmiddle" ) +
                                                    tagUtil.addAttr( "alt" , name4FirstPage ) ) );
                out.print("</A>");
            }
            else{
                // Each arrow cell is printed even without a link and gets a <BR> instead, so the
                // counter stays between the same four cells.
                out.print("<BR>");
            }
            out.print("</TD>");

            // 前ページリンク表示
            final String name4PreviousPage = MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL7");
            out.print(startTD);
            if (bPageNum2 == true){
                // Default target is currentPage - 1. For example, page 3 yields
                // onPageLinkFunc('2').
                out.print( tagUtil.addTag( "A" , tagUtil.addAttr( "href" ,(prevPageFunc == null) ? "javascript:" + ID_PAGE_LINK_FUNC + "('" + nPageNum2 + "')" : prevPageFunc ) ) +
                           tagUtil.addTag( "IMG" , tagUtil.addAttr( "src" , tagUtil.getFullURL( ID_IMG_PREV_PAGE ) ) +
                                                    tagUtil.addAttr( "border" , "0" ) +
                                                    tagUtil.addAttr( "align" , "absmiddle" ) +
                                                    tagUtil.addAttr( "alt" , name4PreviousPage ) ) );
                out.print("</A>");
            }
            else{
                out.print("<BR>");
            }
            out.print("</TD>");

            // 件数表示部分表示
            final String name4Displaying = MessageManager.getInstance().getMessage("COMMON.PARTS.INFO1");
            out.print( "<TD border=\"0\" nowrap>" );
            // Prints the computed range and total followed by the catalogue label. For example, 25
            // records on page 3 of 10 give "21-25/25".
            out.print( "<strong>"+nStartLine+"-"+nEndLine+"/"+maxRecord+"&nbsp;&nbsp;"+name4Displaying+"</strong>" );
            out.print("</TD>");

            // 次ページリンク表示
            final String name4NextPage = MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL8");
            out.print(startTD);
            if (bPageNum3 == true){
                // Default target is currentPage + 1. It is only reached when the current page is
                // before the last one.
                out.print( tagUtil.addTag( "A" , tagUtil.addAttr( "href" , (nextPageFunc == null ? "javascript:"+ID_PAGE_LINK_FUNC+"('"+nPageNum3+"')" : nextPageFunc) ) ) +
                           tagUtil.addTag( "IMG" , tagUtil.addAttr( "src" , tagUtil.getFullURL( ID_IMG_NEXT_PAGE ) ) +
                                                    tagUtil.addAttr( "border" , "0" ) +
                                                    tagUtil.addAttr( "align" , "absmiddle" ) +
                                                    tagUtil.addAttr( "alt" , name4NextPage ) ) );
                out.print("</A>");
            }
            else{
                out.print("<BR>");
            }
            out.print("</TD>");

            // 最終ページリンク表示
            final String name4LastPage = MessageManager.getInstance().getMessage("COMMON.PARTS.LABEL9");
            out.print(startTD);
            if (bPageNum4 == true){
                // Default target is the rounded-up page count. For example, 25 records at 10 per
                // page yield onPageLinkFunc('3').
                out.print( tagUtil.addTag( "A" , tagUtil.addAttr( "href" , (lastPageFunc == null ? "javascript:"+ID_PAGE_LINK_FUNC+"('"+nPageNum4+"')" : lastPageFunc) ) ) +
                           tagUtil.addTag( "IMG" , tagUtil.addAttr( "src" , tagUtil.getFullURL( ID_IMG_LAST_PAGE ) ) +
                                                    tagUtil.addAttr( "border" , "0" ) +
                                                    tagUtil.addAttr( "align" , "absmiddle" ) +
                                                    tagUtil.addAttr( "alt" , name4LastPage ) ) );
                out.print("</A>");
            }
            else{
                out.print("<BR>");
            }
            out.print("</TD>");

            // ページ表示1行目閉じる部
            out.print("</TR>");

            // ページ表示テーブル／セル閉じる部
            out.print("</TABLE>");
            out.print("</TD>");

            // タグ部アイテム出力 End
            // アイテム部1行目閉じる部
            out.print("</TR>");

            // 全体テーブル閉じる
            out.print("</TABLE>");
        }
        catch(IOException ioe){
            // Write failures are logged to standard output and rethrown as JspException without
            // the original cause attached.
            System.out.println("Failed to insert counter display");
            ioe.printStackTrace();
            throw new JspException("Failed to insert counter display");
        }
        catch (AccessSecurityException ase){
            // A failed message lookup is rethrown with its cause attached. Any markup already
            // printed before the failure stays in the output.
            throw new JspException("Failed to get message.", ase);
        }
        // The tag has no body, so the body is always skipped.
        return SKIP_BODY;
    }

    /**
     * <P>Releases any resources.</P>
     * <P>Called on a Tag handler to release state.</P>
     */
    public void release(){
        // Returns every attribute to the constructor's defaults after the superclass releases its
        // own state.
        super.release();
        maxRecord = 0;      // 総件数
        currentPage = 1;    // 現在のページ（デフォルトで一番初めのページ）
        pageLine = 10;      // 1ページ行数（デフォルトで10）

        sortOrder = "asc";          // デフォルトでは昇順ソート
        sortDisplay = true;         // デフォルトはソート表示

        prevPageFunc = null;        // 前のページリンクのJavaScript
        nextPageFunc = null;        // 次のページリンクのJavaScript
        firstPageFunc = null;       // 最初のページリンクのJavaScript
        lastPageFunc = null;        // 最後のページリンクのJavaScript
        ascSortFunc = null;         // 昇順ソートリンクのJavaScript
        descSortFunc = null;        // 降順ソートリンクのJavaScript

    }

}
