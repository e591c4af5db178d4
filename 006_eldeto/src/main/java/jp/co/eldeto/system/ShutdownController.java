/*
 * Holds a static list of shutdown listeners and notifies them once, in registration order. It
 * hooks itself into the shutdown event controller when the first listener is added, but only if a
 * command line argument exists, and it unhooks when the list becomes empty. Either that event or
 * destroy leads to handleShutdown, which clears the phase flag. After that, adding and removing
 * return false, and isAlive reports false.
 */
package jp.co.eldeto.system;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.common.platform.log.Logger;

/**
 * アプリケーションスコープの 終了の通知管理オブジェクトです。
 */
public class ShutdownController implements ShutdownListener {
    private static Logger logger = Logger.getLogger();

    private static ShutdownController _instance = new ShutdownController();

    /**
     * This flag is volatile because destroy and handleShutdown read it without taking the class
     * lock.
     */
    private static volatile boolean notShutdownPhase = true;

    /**
     * 指定したイベント通知リスナーを登録します。
     *
     * @param listener イベント通知リスナーです。
     */
    public synchronized static boolean addListener(ShutdownListener listener) {
        // A listener already present is not added again, but the call still returns true. A false
        // return means only that the shutdown phase has begun.
        if(notShutdownPhase) {
            if(!listeners.contains(listener)) {
                // The emptiness check comes before the add, so the controller registers itself
                // with the event source once, for the first listener.
                if(listeners.isEmpty() && PlatformController.getCommandLineArgument() != null) {
                    ShutdownEventController.addListener(_instance);
                }

                listeners.add(listener);
                logger.info("Regist shutdown listener[destroy]: " + listener.getClass().toString());
            }

            return true;
        }

        return false;
    }

    /**
     * 指定したイベント通知リスナーを削除します。
     *
     * @param listener イベント通知リスナーです。
     */
    public synchronized static boolean removeListener(ShutdownListener listener) {
        if(notShutdownPhase) {
            try {
                return listeners.remove(listener);
            } finally {
                // This check sits in finally, so the controller unhooks itself from the event
                // source whenever the list ends up empty, even if the listener was not present.
                if(listeners.isEmpty() && PlatformController.getCommandLineArgument() != null) {
                    ShutdownEventController.removeListener(_instance);
                }
            }
        }

        return false;
    }

    /**
     * 即座に終了処理を実行します。
     *
     */
    public static void destroy() {
        if(notShutdownPhase) {
            // ShutdownHook からの通知を解除
            try {
                // The event hook is dropped first, so a later event cannot start notification
                // again, and then the listeners are notified directly.
                if(PlatformController.getCommandLineArgument() != null) {
                    ShutdownEventController.removeListener(_instance);
                }
            } finally {
                // 通達
                _instance.handleShutdown();
            }
        }
    }

    /**
     * アプリケーション停止のイベントを受信済みか取得します。
     *
     * @return アプリケーションが終了処理を実行中の場合、falseを返します。
     */
    public synchronized static boolean isAlive() {

        if(notShutdownPhase) {
            // Without a command line argument, only the local flag decides. With one, the event
            // controller's shutdown state is also consulted.
            if(PlatformController.getCommandLineArgument() != null) {
                return !ShutdownEventController.isShutdown();
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    /**
     * Vector synchronises each call, so handleShutdown, which holds no class lock, can still
     * remove entries safely one at a time.
     */
    private static List listeners = new Vector();

    /**
     * 生成はできません。<BR>
     */
    private ShutdownController() {
        // Nothing.
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener#handleShutdown()
     */
    public void handleShutdown() {
        if (notShutdownPhase) {
            // The flag is cleared before any listener runs, so a listener that calls addListener
            // or removeListener during notification gets false and the list is left unchanged.
            notShutdownPhase = false;

            Report.system.write("Begin destroy phase.");
            while(!listeners.isEmpty()) {
                try {
                    // Listeners are taken from the front, oldest first. A listener that throws is
                    // logged, and the loop goes on with the rest.
                    ShutdownListener listener = (ShutdownListener)listeners.remove(0);
                    try {
                        listener.handleShutdown();
                        Report.system.write("Shutdown listener is execution-completed[destroy]: " + listener.getClass().getName());
                    } catch(Throwable t) {
                        Report.error.write("Shutdown event execute error[" + listener.getClass().getName() + "]: " + t.getMessage(), t);
                    }
                } catch(NoSuchElementException nsee) {
                    /* Nothing */
                    break;
                }
            }
            Report.system.write("This application scope stops.");
        }
    }
}
