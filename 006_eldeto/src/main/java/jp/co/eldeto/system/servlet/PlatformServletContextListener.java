/*
 * On web application start, prepares the server runtime and then starts its services; on stop it
 * hands over to ShutdownController. If no service profile exists yet, it configures logging and
 * registers profiles chosen from product properties. Otherwise it removes root java.util.logging
 * handlers that are not the container's SubHandler class. It then runs the license checks, stores
 * the container's server-info string for ServerType, starts the service agents, primes the product
 * data cache and creates the product initializer by class name, in that order. A failure at any
 * stage is thrown unchecked, which stops the context from starting.
 */
package jp.co.eldeto.system.servlet;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Handler;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.bin.server.util.LogConfigurator;
import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.foundation.service.client.information.core.ServiceStatusInformer;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.ShutdownController;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.secure.Product;
import jp.co.eldeto.system.secure.ProductHandler;
import jp.co.eldeto.system.secure.ProductInitializer;
import jp.co.eldeto.system.service.ServiceStartManager;
import jp.co.eldeto.system.service.client.administration.ProductionInspector;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * Servlet context observe class<br>
 *
 */
public class PlatformServletContextListener implements ServletContextListener{
    /**
     * Static and reassigned once logging is configured, so later messages from any instance go
     * through the new configuration.
     */
    private static Logger imLogger = Logger.getLogger();

    /**
     * servlet starting process<br>
     * Define service profiles, check the license, start the ServiceAgent and initialize the system<br>
     * @param sce ServletContextEvent
     */
    public void contextInitialized(ServletContextEvent sce){
        /*
         * Handle server-runtime initialize.
         */
        if (ServiceProfileSet.instance().isEmpty()) {
            try {
                // Logging is configured first so the logger fetched next, and any error reported
                // below, use the platform setup.
                LogConfigurator.doLogConfigureForPlatform();

                // re-define logger of imLogger-libraries.
                imLogger = Logger.getLogger();

                // Define service profile regardless of kind of product.
                ServiceProfileSet profileSet = ServiceProfileSet.instance();
                // These two profiles are added for every product kind.
                profileSet.addService(new ServiceProfile("server.service.administration.client.platform"));
                profileSet.addService(new ServiceProfile("server.service.environment.notice"));

                // Define service profile of kind unique to product.
                ProductProperties productProperties = ProductProperties.instance();
                // With server.manager true, the agent client profile is added plus either the
                // network or the standalone profile by server.network; otherwise administration
                // and license profiles are added along with the standalone profile.
                if(productProperties.isTrue("server.manager")) {
                    profileSet.addService(new ServiceProfile("server.service.administration.client.agent"));

                    // Define service profile of business platform.
                    if (productProperties.isTrue("server.network")) {
                        PlatformController.defineServicePlatformProfile();
                    }
                    else {
                        PlatformController.defineStandaloneServiceProfile();
                    }
                }
                else {
                    profileSet.addService(new ServiceProfile("server.service.administration"));
                    profileSet.addService(new ServiceProfile("server.service.license"));

                    PlatformController.defineStandaloneServiceProfile();
                }
            }
            catch (Exception ex) {
                // The error is reported with the exception class name and rethrown as
                // IllegalStateException carrying only the message, so context start aborts.
                Report.error.write("Service initialize error: " + ex.getClass().getName(),
                                          ex);
                throw new IllegalStateException("Service initialize error: " + ex.getMessage());
            }
        } else {
            // Reached only when profiles already existed; handlers are removed unless the init
            // parameter named after this class's canonical name is "true" in any case, and absence
            // or any other value keeps removal on.
            ServletContext sc = sce.getServletContext();
            String disableDelete = sc.getInitParameter(this.getClass().getCanonicalName() + ".disableDeleteResinLogSubHandler");
            /* パラメータが存在しない場合、または true でない場合は、実行 */
            if ((disableDelete == null) || (!Boolean.parseBoolean(disableDelete))) {
                // If the SubHandler class cannot be loaded by this class loader, no handler is
                // removed and the failure is only traced.
                try {
                    // クラスローダの取得
                    ClassLoader cl = this.getClass().getClassLoader();
                    // com.caucho.log.SubHandler クラスの取得
                    Class<?> cauchoClass4SubHandler = cl.loadClass("com.caucho.log.SubHandler");

                    // ルートロガーの取得
                    java.util.logging.Logger rootLogger = java.util.logging.Logger.getLogger("");
                    // ルートロガーに関連づけられたハンドラを取得
                    Handler[] handlers = rootLogger.getHandlers();

                    // ハンドラ数分実行
                    for (Handler handler : handlers) {
                        // ハンドラーが特定のクラスのインスタンスでない場合は削除
                        if (!cauchoClass4SubHandler.isInstance(handler)) {
                            // ルートロガーに関連づいたハンドラを削除
                            rootLogger.removeHandler(handler);
                            // getHandlers returns an array, so removing handlers inside this loop
                            // does not disturb the iteration; each removed handler is logged at
                            // debug.
                            imLogger.debug("Remove: java.util.logging.Handler -> {}", new Object[] { handler });
                        }
                    }
                } catch (ClassNotFoundException e) {
                    imLogger.trace(e.getMessage(), e);
                }
            }
        }

        /*
         * License-product check
         */
        ProductProperties pp = ProductProperties.instance();
        // The checks are skipped only when license.code equals this literal; any other value, a
        // missing one included, runs them, and the constant-first equals avoids a null
        // dereference.
        if(!"BD".equals(pp.getProperty("license.code"))){
            if(pp.isTrue("server.manager")) {

                // In manager mode ProductionInspector must accept the product mix, or startup
                // stops after the error is reported.
                ProductionInspector inspector = new ProductionInspector();
                if (!inspector.agreementFor()) {
                    String msg = "The disagreement of the product which constitutes the system was detected.";
                    Report.error.write(msg);
                    throw new IllegalStateException("The kind of product of Application-Runtime is unsuitable to a system.");
                }
            }

            // Check violation of simultaneous-exec-count of runtime-instance.
            if (!isThisServiceAutoRebooting()) {
                // The process count check is skipped when this runtime's own address and port
                // already appear among the active application runtimes.
                checkViolation4AppRuntimeProcessesCount();
            }
        }

        //ServerType初期化クラスに対して、コンテキスト情報を設定
        ServletContextInfo.getInstance().setServerInfo( sce.getServletContext().getServerInfo() );

        /* Service-agents startup */
        ServiceStartManager  serviceAgent = new ServiceStartManager();
        // Service agents start only after the profile setup and the license checks have passed and
        // the server info is stored.
        serviceAgent.run();

        // Initialize cache for system-info.
        ProductData.instance().initializeCache();

        /*
         * Initialize system
         */
        try {
            // The class name comes from ProductHandler and is instantiated through its no-argument
            // constructor; any failure, including a class that is not a ProductInitializer,
            // becomes a RuntimeException with the cause attached.
            String className = ProductHandler.getInstance().getInitializerClass();
            ProductInitializer initializer =
                    (ProductInitializer) Class.forName(className).newInstance();
            initializer.doInitialize();

        } catch (Exception e) {
            final RuntimeException re = new RuntimeException("System initialize error: " + e.toString());
            re.initCause(e);
            throw re;
        }
    }

    /**
     * Check, if this service is auto rebooting.
     * @return  {@code true} if this service is auto rebooting, otherwise {@code false}
     */
    private boolean isThisServiceAutoRebooting() {
        try {
            // Get this server-runtime's address and port.
            String serverAddress = Registry.instance().getProperty("intra-mart/platform/host/address", Localhost.instance().getHostAddress());
            // The address falls back to the local host address when the registry has none; the
            // port has no fallback.
            int    serverPort    = Registry.instance().intValue("intra-mart/platform/network/port");

            // Get list of active instances of the server-runtimes.
            Collection activeAppRuntimeProfiles = ServiceStatusInformer.instance().getActivePlatformProfiles("server.service.application");

            // View whether self-server-runtime exists in the active server-runtime.
            PlatformProfile platformProfile;
            // Raw collection, so each element is cast to PlatformProfile; a match needs equal
            // address strings and the same port.
            for (Iterator it = activeAppRuntimeProfiles.iterator(); it.hasNext();) {
                platformProfile = (PlatformProfile) it.next();
                if (serverAddress.equals(platformProfile.getServerAddress()) && serverPort == platformProfile.getServerPort()) {
                    return true;
                }
            }
            // No active entry matched, which includes an empty collection.
            return false;
        } catch (IOException ioe) {
            // A connection failure is logged to the network log when error level is on, then
            // thrown as IllegalStateException, which aborts startup.
            Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
            boolean enabledFlg = networkLogger.isErrorEnabled();
            if (enabledFlg) {
                networkLogger.error("Service-status acquisition error: " + ioe.getMessage(), ioe);
            }
            throw new IllegalStateException("Server-Manager connect error: " + ioe.getMessage());
        }
    }

    /**
     * Check violation of simultaneous-exec-count of ApplicationRuntime-Instance.
     */
    private void checkViolation4AppRuntimeProcessesCount() {
        try {
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            // An infinite maximum formats as the word Unlimited; the symbols are applied only when
            // the default format is a DecimalFormat.
            dfs.setInfinity("Unlimited");
            NumberFormat nf = NumberFormat.getInstance();
            if (nf instanceof DecimalFormat)
                ((DecimalFormat) nf).setDecimalFormatSymbols(dfs);

            Product product = ProductData.instance().getProduct();
            int appRunCount = ServiceStatusInformer.instance().getActiveServiceCount("server.service.application");

            // Strictly less than: with a maximum of 4, 0 to 3 active processes pass and log OK,
            // while 4 or more throw.
            if (appRunCount < product.getLicense().getMaxProcess()) {

                String msg = "ApplicationRuntime process license ... (Active/Max = ";
                Report.system.write(msg + appRunCount + "/"
                        + nf.format(product.getLicense().getMaxProcess()) + ") -> OK!");
            } else {
                String msg = "The number license violation of ApplicationRuntime processes: "
                        + "(Active/Max = ";
                // e.g. 4 active against a maximum of 4 gives "(Active/Max = 4/4)".
                msg += (appRunCount + "/" + nf.format(product.getLicense().getMaxProcess()) + ")");
                Report.error.write(msg);
                throw new IllegalStateException(msg);
            }
        } catch (IOException ioe) {
            Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
            boolean enabledFlg = networkLogger.isErrorEnabled();
            if (enabledFlg) {
                networkLogger.error("Service-status acquisition error: " + ioe.getMessage(), ioe);
            }
            throw new IllegalStateException("Server-Manager connect error: " + ioe.getMessage());
        }

    }

    /**
     * servlet stopping process<br>
     * shut down the system<br>
     *
     */
    public void contextDestroyed(ServletContextEvent sce){
        // Shutdown is delegated entirely to ShutdownController.
        ShutdownController.destroy();
    }
}
