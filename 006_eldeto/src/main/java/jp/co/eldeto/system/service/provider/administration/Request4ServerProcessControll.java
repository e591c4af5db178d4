/*
 * Carries out a process command given as a string argument on the PlatformDistoributor singleton
 * and returns the outcome as a Boolean. Start and reboot report IO, SAX and parser-configuration
 * exceptions and return FALSE. Stop always returns TRUE. Destroy stops the platform, then starts a
 * thread that calls the shutdown controller after about one second, so action returns TRUE before
 * shutdown begins. An unknown command, or no distributor instance, returns FALSE.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.PlatformDistoributor;

import org.xml.sax.SAXException;

/**
 * プラットフォームを起動/停止する要求を扱います。
 */
public class Request4ServerProcessControll extends AbstractServerRequest implements Serializable {

    /**
     * These command values are compared against arg with equals; because they are public and not
     * final, reassigning one changes what action accepts.
     */
    public static String PROCESS_START = "start";
    public static String PROCESS_STOP = "stop";
    public static String PROCESS_REBOOT = "reboot";
    public static String PROCESS_DESTROY = "destroy";

    public Request4ServerProcessControll() {
    }

    @Override
    public Object action(Object arg) {
        PlatformDistoributor platformDistoributor = PlatformDistoributor
                .instance();
        // With no distributor instance, the request is reported and falls through to FALSE.
        if (platformDistoributor != null) {
            // Calling equals on the constant lets a null or non-String arg fall through to FALSE
            // instead of throwing.
            if (PROCESS_START.equals(arg)) {
                try {
                    // TRUE is returned only when startServicePlatform reports true; a false result
                    // or a caught exception gives FALSE.
                    if (platformDistoributor.startServicePlatform()) {
                        return Boolean.TRUE;
                    }
                } catch (IOException ioe) {
                    Report.error.write("Service-Platform process start error: " + ioe
                            .getMessage(), ioe);
                } catch (SAXException saxe) {
                    Report.error.write("Service-Platform process start error: " + saxe
                            .getMessage(), saxe);
                } catch (ParserConfigurationException pce) {
                    Report.error.write("Service-Platform process start error: " + pce
                            .getMessage(), pce);
                }
                return Boolean.FALSE;
            } else if (PROCESS_STOP.equals(arg)) {
                platformDistoributor.stopServicePlatform();
                return Boolean.TRUE;
            } else if (PROCESS_REBOOT.equals(arg)) {
                try {
                    // TRUE is returned only when rebootServicePlatform completes without one of
                    // the caught exceptions.
                    platformDistoributor.rebootServicePlatform();
                    return Boolean.TRUE;
                } catch (IOException ioe) {
                    Report.error.write("Service-Platform process start error: " + ioe
                            .getMessage(), ioe);
                } catch (SAXException saxe) {
                    Report.error.write("Service-Platform process start error: " + saxe
                            .getMessage(), saxe);
                } catch (ParserConfigurationException pce) {
                    Report.error.write("Service-Platform process start error: " + pce
                            .getMessage(), pce);
                }
                return Boolean.FALSE;
            } else if (PROCESS_DESTROY.equals(arg)) {
                // The platform is stopped synchronously before the shutdown thread is started.
                platformDistoributor.stopServicePlatform();
                new ServerProcessDestroyer().start();
                return Boolean.TRUE;
            }
        } else {
            Report.error.write("Starting / stop control of this platform cannot be carried out.");
        }
        return Boolean.FALSE;
    }

    /**
     * 1秒待機後、シャットダウン処理を実行するスレッド。
     */
    private static class ServerProcessDestroyer extends Thread {
        /**
         * A worker thread that delays before calling the shutdown controller.
         */
        public ServerProcessDestroyer() {
        }

        @Override
        public void run() {
            try {
                // An interrupted sleep yields instead. Because the shutdown call sits in finally,
                // it runs whether the full second elapsed or not.
                Thread.sleep(1000);
            } catch (Exception e) {
                Thread.yield();
            } finally {
                jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController
                        .shutdown();
            }
        }
    }
}
