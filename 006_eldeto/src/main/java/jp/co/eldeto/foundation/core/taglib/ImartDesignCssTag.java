/*
 * A JSP tag that writes one stylesheet LINK element for each CSS file of the color pattern chosen
 * by the session's locale and color pattern id. The session comes from AccessSecurityManager and
 * the pattern from SystemManager, and each path is made absolute before tagUtil.getFullURL builds
 * the href. The body is always skipped.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.ColorPatternInfo;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;

/**
 *  Designタグ。CSSファイルを出力する
 * 
 */
public class ImartDesignCssTag extends TagSupport {

    /**
     * タグユーティリティ
     */
    private TagUtil tagUtil = new TagUtil();
    
    
    /**
     * 開始タグを処理します。
     * 
     */
    public int doStartTag() throws JspException {

        // The request is handed to tagUtil before the loop, because getFullURL builds the hrefs
        // from it.
        tagUtil.setServletRequest(pageContext.getRequest());
        
        try{
            
            HttpServletRequest  request  = (HttpServletRequest)  pageContext.getRequest();
            HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
            
            // SessionInfoの取得
            SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo(request, response);
            
            // カラーパターン情報の取得
            ColorPatternInfo colorInfo = SystemManager.getInstance().getColorPattern(
                        sessionInfo.getLocale(), sessionInfo.getColorPatternId());

            // cssパスの取得
            String[] cssFilePathes = colorInfo.getCssFiles();

            for(int i = 0; i < cssFilePathes.length; i++) {

                String cssFilePath = cssFilePathes[i];
                // indexOf("/") != 0 means the path does not start with a slash, so "css/base.css"
                // becomes "/css/base.css" and "/css/base.css" stays unchanged.
                if(cssFilePath.indexOf("/") != 0) {
                    cssFilePath = "/" + cssFilePath;
                }
                
                final javax.servlet.jsp.JspWriter out = pageContext.getOut();
                // コンテキストパスを判定し、変換しながら出力
                out.print(
                    " " +
                    tagUtil.addTag("LINK",
                        tagUtil.addAttr("rel",  "stylesheet")      +
                        tagUtil.addAttr("type", "text/css")        +
                        tagUtil.addAttr("href", tagUtil.getFullURL(cssFilePath))
                    )
                );
            }

        } catch ( IOException ioe ) {
            // A write failure is logged and rethrown as JspException, which stops the page.
            System.out.println("Failed to insert counter display");
            ioe.printStackTrace();
            throw new JspException("Failed to insert counter display");
        } catch (NoFilterException e) {
            // Security exceptions are only printed, so the tag returns normally with any LINK
            // elements written so far, possibly none, and the page goes on rendering.
            e.printStackTrace();
        } catch (AccessSecurityException e) {
            e.printStackTrace();
        }

        return SKIP_BODY;
    }

    /**
     * タグライブラリをリリースするためのメソッドです。
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    public void release() {
        super.release();
    }
}
