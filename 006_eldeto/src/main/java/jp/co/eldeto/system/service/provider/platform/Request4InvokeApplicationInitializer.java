/*
 * Runs an application initializer on request. It unpacks an execution id, a class and parameters
 * from an Object array, loads the class again by name and creates it with its no-arg constructor.
 * It then calls initialize, with arguments only for ExtendsApplicationInitializer. Success returns
 * Boolean.TRUE. Any Throwable, including bad argument shapes, is logged with the id and class name
 * and returned as Boolean.FALSE instead of propagating.
 */
package jp.co.eldeto.system.service.provider.platform;

import jp.co.eldeto.bin.server.core.FoundationClassLoader;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.service.ApplicationInitializer;
import jp.co.eldeto.system.service.ExtendsApplicationInitializer;
import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;

/**
 * アプリケーション初期化リクエストのリスナークラスです。
 *
 */
public class Request4InvokeApplicationInitializer extends AbstractServerRequest {
    /** ロガー */
    private static final Logger logger = Logger.getLogger();

    /**
     * アプリケーション初期化リクエストを実行します。<br />
     * argは、以下の配列を期待します。<br />
     * <br />
     * Object[0]. String - 実行識別子<br />
     * Object[1]. Class - 実行クラス<br />
     * Object[2]. Object[] - 実行パラメータ<br />
     *
     * @param arg 実行引数
     * @return 実行した場合は true 例外が発生した場合は false
     */
    @Override
    public Object action(Object arg) {
        // Placeholders keep the error message meaningful when unpacking fails before these are
        // set.
        String      executionId = "unknown";
        Class<?>    targetClass = null;
        String      targetClassName = "unknown";
        try {
            Object[]    parameters = (Object[])arg;
            executionId = (String)parameters[0];
            targetClass = (Class<?>)parameters[1];
            targetClassName = targetClass.getName();

            // Only the passed class's name is used; the instance comes from whichever loader
            // findClass succeeds with first.
            Class<?> clazz = findClass(targetClassName);
            // A class that is not an ApplicationInitializer fails the cast here, ending in
            // Boolean.FALSE.
            ApplicationInitializer appInitializer = (ApplicationInitializer)clazz.newInstance();
            if (appInitializer instanceof ExtendsApplicationInitializer) {
                // The third element is read only for ExtendsApplicationInitializer. For example,
                // {"id", Foo.class, null} or an empty array calls initialize() with no arguments.
                Object[] args = (Object[])parameters[2];
                if (args == null || args.length == 0) {
                    ((ExtendsApplicationInitializer)appInitializer).initialize();
                } else {
                    ((ExtendsApplicationInitializer)appInitializer).initialize(args);
                }
            } else {
                appInitializer.initialize();
            }
            // The success log records the execution id and the class name.
            logger.info("Application initialize. ([{}]: {})", new Object[]{executionId, targetClass.getName()});
            return Boolean.TRUE;
        } catch (Throwable e) {
            String errorMsg = "Application initialize error. ([" + executionId + "]: " + targetClassName + ") -> " + e.getMessage();
            logger.error(errorMsg, e);
            return Boolean.FALSE;
        }
    }

    /**
     * クラスをロードします。
     * @param name クラス名
     * @return ロードしたクラス
     * @throws ClassNotFoundException クラスがみつからない
     */
    private Class<?> findClass(String name) throws ClassNotFoundException {
        // Tries this class's loader, then the thread context loader, then FoundationClassLoader. A
        // ClassNotFoundException from the last one propagates to action.
        try {
            try {
                logger.trace("Load from: this.getClass().getClassLoader().loadClass({})", new Object[]{name});
                return this.getClass().getClassLoader().loadClass(name);
            } catch (ClassNotFoundException cnfe) {
                logger.trace("Load from: Thread.currentThread().getContextClassLoader().loadClass({})", new Object[]{name});
                return Thread.currentThread().getContextClassLoader().loadClass(name);
            }
        } catch (ClassNotFoundException cnfe) {
            logger.trace("Load from: FoundationClassLoader.instance().loadClass({})", new Object[]{name});
            return FoundationClassLoader.instance().loadClass(name);
        }
    }
}
