/*
 * Runs queued work messages on one background thread for the life of the web application. The
 * servlet container starts the listener, which records the servlet context and starts a daemon
 * worker that takes messages from a static unbounded queue and executes them one at a time. Any
 * code can enqueue through the static add method. On shutdown the flag is cleared, leftover
 * messages are run on the container's thread, and the worker is interrupted. A failed message is
 * logged and dropped.
 */
package jp.co.eldeto.system.workflow.asynchronous.queue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import jp.co.eldeto.foundation.context.core.ContextPersistenceException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.asynchronous.message.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The container calls contextInitialized at application start and contextDestroyed at application
 * stop, so the static state below lives only between those two calls.
 */
@WebListener
public class QueueManager implements ServletContextListener, Runnable {
    /** ロガー */
    private static final Logger LOGGER = LoggerFactory.getLogger(QueueManager.class);

    /** 非同期処理を保持する一記憶領域 */
    private static final BlockingQueue<Message> QUEUE = new LinkedBlockingQueue<>();

    /** 非同期処理を実行するスレッド */
    private static Thread EXECUTOR_THREAD;

    /** 非同期処理スレッドの実行フラグ */
    private volatile boolean isRunning;

    /** サーブレットコンテキスト */
    static ServletContext SERVLET_CONTEXT;

    /**
     * サーブレットコンテキストを取得します。
     *
     * @return サーブレットコンテキスト
     */
    public static ServletContext getServletContext() {
        // Null before contextInitialized and again after contextDestroyed, so messages that read
        // it must run inside that window.
        return SERVLET_CONTEXT;
    }

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        LOGGER.info(getClass().getName() + " start.");

        isRunning = true;

        // Stored before the worker starts, so the first message it executes can already read the
        // context.
        SERVLET_CONTEXT = sce.getServletContext();

        Thread executorThread = new Thread(this);
        // As a daemon, a worker still blocked in take() does not keep the JVM alive.
        executorThread.setDaemon(true);
        executorThread.setName("QueueManager#executor");
        executorThread.start();

        // Kept so contextDestroyed can interrupt the worker.
        EXECUTOR_THREAD = executorThread;
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        synchronized (this) {
            // Cleared first, so the worker's loop ends at its next check instead of waiting for
            // more messages.
            isRunning = false;
        }

        // Drains remaining messages synchronously; the worker may take from the same queue
        // concurrently, so a poll that finds the queue emptied ends the drain without blocking.
        while (QUEUE.size() > 0) {
            try {
                Message message = QUEUE.poll(0, TimeUnit.MILLISECONDS);
                if (message == null) {
                    break;
                }
                // Runs on the container's shutdown thread, not on the worker.
                message.execute();

            } catch (InterruptedException e) {
                /* イベント起因の例外のため処理無し */

            } catch (WorkflowException e) {
                LOGGER.error(e.getLocalizedMessage(), e);

            } catch (ContextPersistenceException e) {
                LOGGER.error(e.getLocalizedMessage(), e);

            }
        }

        // Wakes the worker from take(). The swallowed InterruptedException sends it back to the
        // loop check, which now sees the flag false and returns.
        EXECUTOR_THREAD.interrupt();
        SERVLET_CONTEXT = null;

        LOGGER.info(getClass().getName() + " stop.");
    }

    @Override
    public void run() {
        LOGGER.info(Thread.currentThread().getName() + " start.");

        // The flag is volatile, so each pass sees the value written by contextDestroyed.
        while(isRunning) {
            try {
                Message message = QUEUE.take();
                message.execute();

            } catch (InterruptedException e) {
                /* イベント起因の例外のため処理無し */

            } catch (WorkflowException e) {
                // A failing message is only logged, and the loop goes on with the next one.
                LOGGER.error(e.getLocalizedMessage(), e);

            } catch (ContextPersistenceException e) {
                LOGGER.error(e.getLocalizedMessage(), e);

            }
        }
    }

    /**
     * キューに処理エントリーを追加します。<br>
     * ※実行に失敗した処理に関しては再度キューに追加されることはありません。<br>
     * <br>
     * 
     * @param message 処理エントリー
     */
    public static void addQueue(Message message) {
        // The queue is unbounded, so this never blocks. A message added before contextInitialized
        // waits until the worker starts.
        QUEUE.add(message);
    }
}
