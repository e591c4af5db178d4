/*
 * Limits requests by the body length that getContentLength reports. A length at or above limitSize
 * is rejected, a length below synchronizedSize passes straight through, and lengths in between run
 * one at a time per filter instance. A counter updated through QUEUE_INDEX tracks requests in that
 * middle band. When its value after increment exceeds synchronizedCapacity, the request is refused
 * with ServiceUnavailableException; otherwise it waits on the instance monitor. The counter is
 * decremented in finally whether the request ran, was refused or threw.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.RequestEntityTooLargeException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.ServiceUnavailableException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.system.Registry;

/**
 *
 * 各サーバーの負荷を軽減する為に、一定サイズ以上のQueryStringを含むリクエストの同時実行を制限するフィルタ
 *
 *
 */

public class RequestQueryLengthMonitoringFilter extends AbstractFilter {
    /**
     * The three thresholds are read from the Registry once, at class load, and are shared by every
     * instance.
     */
    private static int limitSize =
        Registry.instance().intValue("intra-mart/platform/service/application/http/accept/query/length/max" );

    private static int synchronizedSize =
        Registry.instance().intValue("intra-mart/platform/service/application/http/synchronized/query/length/min" );

    private static int synchronizedCapacity =
        Registry.instance().intValue("intra-mart/platform/service/application/http/synchronized/queue" );

    /**
     * Starts at -1, so the first request in the band gets index 0.
     */
    private volatile int queueIndex = -1;

    /**
     * Updates the volatile queueIndex field of a given instance atomically, without locking.
     */
    private static final AtomicIntegerFieldUpdater<RequestQueryLengthMonitoringFilter> QUEUE_INDEX =
        AtomicIntegerFieldUpdater.newUpdater( RequestQueryLengthMonitoringFilter.class, "queueIndex" );


    public void doFilter(
        ServletRequest request,
        ServletResponse response,
        FilterChain     chain ) throws ServletException, IOException {
        // getContentLength returns -1 when the length is unknown. If both thresholds are positive,
        // such requests pass without queuing.
        int queryLength = request.getContentLength();
        if( queryLength < limitSize ) {
            if( queryLength < synchronizedSize ) {
                chain.doFilter( request, response );
            } else {
                // The counter is updated atomically, so the count stays exact under concurrency.
                int index = QUEUE_INDEX.incrementAndGet( this );
                try {
                    // Example with a capacity of 3: indexes 0 through 3 are admitted, so four
                    // requests can be counted, and the fifth concurrent one (index 4) is refused.
                    if( index > synchronizedCapacity ) {
                        throw new ServiceUnavailableException( "The page request from " + request.getRemoteHost() + " goes into the waiting for execution: " + index + " in queue" );
                    }
                    // While one request holds this monitor, the other counted requests block here
                    // until it finishes.
                    synchronized(this) {
                        chain.doFilter( request, response );
                    }
                } finally {
                    // Also runs for a refused request, so its increment is undone.
                    QUEUE_INDEX.decrementAndGet( this );
                }
            }
        }else
            throw new RequestEntityTooLargeException( "Query size exceeded the restriction value: " + queryLength );
    }
}
