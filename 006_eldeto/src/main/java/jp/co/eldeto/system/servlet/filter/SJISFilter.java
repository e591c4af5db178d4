/*
 * Sets every request to decode as SJIS and every response to HTML in Shift_JIS, then passes both
 * down the chain.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;

/**
 *
 * ＳＪＩＳ用フィルタ
 *
 */

public class SJISFilter extends AbstractFilter {
    /**
     * リクエスト・レスポンスを処理します.
     */
    public void doFilter(
        ServletRequest request,
        ServletResponse response,
        FilterChain     chain
        ) throws ServletException, IOException {
        // Must run before any parameter or body is read, because the request encoding has no
        // effect after that.
        request.setCharacterEncoding( "SJIS" );
        response.setContentType( "text/html; charset=Shift_JIS" );
        chain.doFilter( request, response );
    }
}
