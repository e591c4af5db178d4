/*
 * Measures how long each request takes through the rest of the chain and adds the duration to
 * ResponseTimeStatus, counting nested passes on the same thread once. The current thread is put as
 * a key into acceptedMap. If put returns non-null, this thread is already inside the filter, so
 * the inner call continues the chain unmeasured. The outer call times the chain, records the
 * duration in finally, then removes the thread key. Every access to the map is synchronized on the
 * map itself.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.system.service.provider.ResponseTimeStatus;

/**
 *
 * 各サーバーの処理状態を把握する為のフィルタ.
 *
 * JVM 間の分散環境において、どのサーバーが仕事をしているのかを把握する材料となる。
 * １リクエストの処理単位の時間を測定する。
 *
 */

public class ResponseMonitoringFilter extends AbstractFilter {

    /**
     * WeakHashMap keys do not keep a Thread reachable. The map is not thread-safe on its own,
     * hence the synchronized blocks.
     */
    private Map acceptedMap = new WeakHashMap();
    /**
     * Only presence matters: any non-null value makes a repeated put on the same thread return
     * non-null.
     */
    private Object acceptedSymbol = new Object();

    /**
     * フィルタメソッドです。
     * 親クラスのメソッドをオーバーライドしています。
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws ServletException, IOException {
        Object isSetAcceptedSymbol = null;
        synchronized( this.acceptedMap ) {
            // フィルタに来たスレッドをマップに記憶
            isSetAcceptedSymbol = this.acceptedMap.put( Thread.currentThread() , this.acceptedSymbol );
        }
        // 既に同じスレッドがあったらこれ以上監視しない
        if( isSetAcceptedSymbol ==null ) {
            try {
                // 既に同じスレッドがなければ【本来の叩き方】として処理時間を計測開始
                long acceptTime = System.currentTimeMillis();
                // The duration is recorded in finally, so failed requests are timed too.
                try {
                    chain.doFilter(request, response);// 本来の叩き方
                } finally {
                    // リクエストが戻ってきたら時間ログ書き込みへ
                    ResponseTimeStatus.instance().add( System.currentTimeMillis() - acceptTime );
                }
            } finally {
                // The outer finally removes the key even if recording the time throws.
                synchronized( this.acceptedMap ) {
                    // フィルタメソッドに来たスレッドをマップから消す。（リクエスト戻ってきたら抜ける）
                    this.acceptedMap.remove( Thread.currentThread() );
                }
            }
        } else { // 既に同じスレッドがあるということはリクエストが重複している。フィルタは仕事をしない。
            // 【同じスレッドをもう一回叩いている場合】
            // この場合、実際の一回処理一回あたりの負荷とは違ってくる可能性があるので監視はしない。
            chain.doFilter(request, response);// 本来の叩き方
        }
    }
}
