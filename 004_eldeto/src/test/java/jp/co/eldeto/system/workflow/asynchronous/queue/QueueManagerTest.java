package jp.co.eldeto.system.workflow.asynchronous.queue;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;

import org.junit.Test;

/**
 * The queue as the container runs it: started as a context listener, a queued message is executed on the
 * listener's worker thread, which still sees the servlet context.
 */
public class QueueManagerTest {

	@Test
	public void queuedMessageIsExecutedByTheStartedListener() throws Exception {
		// Every call on this ServletContext proxy returns null, which is enough for the listener
		// to start. The test only compares its identity.
		ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> null);
		ServletContextEvent event = new ServletContextEvent(servletContext);
		QueueManager listener = new QueueManager();
		listener.contextInitialized(event);

		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<ServletContext> seen = new AtomicReference<>();
		AtomicReference<String> thread = new AtomicReference<>();
		QueueManager.addQueue(() -> {
			seen.set(QueueManager.getServletContext());
			thread.set(Thread.currentThread().getName());
			done.countDown();
		});
		try {
			// The 10-second wait bounds the test if the worker never takes the message.
			assertTrue(done.await(10, TimeUnit.SECONDS));
			assertSame(servletContext, seen.get());
			// The message must run on the listener's own thread, whose name starts with
			// "QueueManager", not on the caller's.
			assertTrue(thread.get(), thread.get().startsWith("QueueManager"));
		} finally {
			// Destroyed in finally so the worker stops even when an assertion fails.
			listener.contextDestroyed(event);
		}
	}

	@Test
	public void failingMessageDoesNotStopTheQueue() throws Exception {
		ServletContextEvent event = new ServletContextEvent((ServletContext) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ServletContext.class }, (proxy, method, args) -> null));
		QueueManager listener = new QueueManager();
		listener.contextInitialized(event);

		CountDownLatch done = new CountDownLatch(1);
		// The throwing message is queued first, so the latch is reached only if the worker goes on
		// to the next message after the exception.
		QueueManager.addQueue(() -> {
			throw new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
		});
		QueueManager.addQueue(done::countDown);
		try {
			assertTrue(done.await(10, TimeUnit.SECONDS));
		} finally {
			listener.contextDestroyed(event);
		}
	}
}
