/*
 * Runs each request through a shared lock monitor, unless the current thread is already inside
 * this filter, for example on a nested forward or include. A WeakHashMap keyed by thread marks
 * threads that have entered. The first entry checks the monitor's queue count against the
 * configured backlog, then brackets the rest of the chain with MONITOR.entry() and release().
 * Nested calls on a marked thread go straight down the chain.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.ServiceUnavailableException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.foundation.utility.LockMonitor;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.ServicePlatformLockMonitor;

/**
 * リクエストの排他制御を行います。<br>
 *  同じスレッドからのリクエストは、チェックしないで実行します。
 *  ブロックするスレッド数が　intra-mart/platform/service/application/http/accept/queue 以上の<br>
 *  場合は、ServiceUnavailableException をスローします。<br>
 * 
 *
 */
public class RequestControlFilter extends AbstractFilter {
	/**
	 * ロック用クラス
	 */
	private static LockMonitor MONITOR = ServicePlatformLockMonitor.instance();
	
	/**
	 * 受け付けるリクエスト待ち行列の上限
	 */
	private static int acceptBacklog = Registry.instance().intValue("intra-mart/platform/service/application/http/accept/queue");
	
	private Object acceptedSymbol = new Object();
	private Map acceptedMap = new WeakHashMap();
	
	/* (非 Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws ServletException, IOException {
		Object isSetAcceptedSymbol = null;
		
		//同じスレッドからのリクエストは排他チェックをしない
		synchronized(acceptedMap){
			// put returns the earlier value, so null means this thread has not entered yet. The
			// put itself marks the thread for any nested call.
			isSetAcceptedSymbol = acceptedMap.put(Thread.currentThread(), acceptedSymbol);
		}
		
		if(isSetAcceptedSymbol == null){
			try{
				synchronized (this) {
					int threadCountInQueue = MONITOR.queue();
					
					if (threadCountInQueue > 0) {
						String messages = "The page request from " + request.getRemoteHost() + " goes into the waiting for execution: " + threadCountInQueue + " in queue";
						// The backlog value is read once, when the class loads. With a backlog of
						// 10, a queue count of 3 is logged at error level and the request goes on;
						// a count of 10 or more throws ServiceUnavailableException; a count of 0
						// logs nothing.
						if(acceptBacklog <= threadCountInQueue){
							throw new ServiceUnavailableException(messages);
						}
						Report.error.write(messages);
					}
				}//on synchronized

				MONITOR.entry();

				try {
					chain.doFilter(request, response);
				} finally {
					// Release sits in finally so the monitor is freed even when the chain throws.
					MONITOR.release();
				}
			}finally{
				synchronized(acceptedMap){
					// Only the outermost call removes the marker, so the next request on a pooled
					// thread is checked again.
					acceptedMap.remove(Thread.currentThread());
				}
			}
		}else{
			chain.doFilter(request, response);
		}
	}
}
