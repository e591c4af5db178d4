/*
 * Entry servlet for JSSP pages. GET and POST both parse the request into an IMQuery and hand it,
 * with the request and response, to the inherited fire method. When the security init parameter is
 * absent or true, the query must pass verify first; otherwise it is fired without checking.
 */
package jp.co.eldeto.system.servlet.jssp;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.system.servlet.exception.ConflictException4url;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.RequestQueryParseException;
import jp.co.eldeto.system.session.RequestQueryVerifyException;

/**
 * JSSP起動用サーブレット <br>
 * JSSPの転送処理に、アプリケーションライセンスのチェック処理が無い <br>
 */
public class SecureJSSPServlet extends AbstractJSSPServlet {

    /** セキュリティ認証 */
    private boolean validSecurity = true;

    /**
     * 初期化処理
     * {@inheritDoc}
     */
    public void init() throws ServletException {

        /*
         * 初期化パラメータのチェック
         */
        ServletConfig servletConfig = this.getServletConfig();
        // Without this parameter every request is verified.
        String value = servletConfig.getInitParameter("security");
        if( value != null ){
            // true 以外の文字列時の場合は、 false が設定される
            this.validSecurity = Boolean.valueOf(value).booleanValue();
        }
    }

    /**
     * GET時の処理
     * {@inheritDoc}
     */
    protected void doGet( HttpServletRequest req, HttpServletResponse resp ) throws ServletException, IOException {
        this.execute( req, resp );
    }

    /**
     * POST時の処理
     * {@inheritDoc}
     */
    protected void doPost( HttpServletRequest req, HttpServletResponse resp ) throws ServletException, IOException {
        this.execute( req, resp );
    }

    /**
     * 処理実行
     *
     * @param req HTTPリクエスト
     * @param resp HTTPレスポンス
     * @throws ServletException
     * @throws IOException
     */
    private void execute( HttpServletRequest req, HttpServletResponse resp ) throws ServletException, IOException {
        try {
            // Parsing may throw RequestQueryParseException, which is caught below and wrapped.
            IMQuery q = new IMQuery( req );
            if( this.validSecurity ){
                // セキュリティチェック
                boolean isValid = q.verify();
                // A failed verify stops the request with a URL conflict error naming the query
                // string, and fire is never reached.
                if( ! isValid ) {
                    throw new ConflictException4url( "Session verify error: location=" +
                            q.getJsspQueryString() );
                } else {
                    this.fire( req, resp, q );
                }
            }else{
                // With security off, the parsed query is fired unverified.
                this.fire( req, resp, q );
            }

        } catch( RequestQueryParseException rqpe ) {
            // Parse and verify errors are both rethrown as ExtendedServletException with the
            // original as cause.
            throw new ExtendedServletException( rqpe );
        } catch( RequestQueryVerifyException rqve ) {
            throw new ExtendedServletException( rqve );
        }
    }

    /**
     * 終了処理
     * {@inheritDoc}
     */
    public void destroy() {
    }
}
