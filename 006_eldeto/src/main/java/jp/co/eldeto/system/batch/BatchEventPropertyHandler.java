/*
 * Resolves the scheduler's two pluggable classes, the job listener and the configuration handler,
 * from class names stored under fixed Registry keys. Each name lookup throws IllegalStateException
 * when its key is unset. Each class lookup first repeats the name lookup and then passes the name
 * to findClass. BatchEventController calls these methods and wraps load failures in its own
 * exception.
 */
package jp.co.eldeto.system.batch;

import jp.co.eldeto.bin.server.core.FoundationClassLoader;
import jp.co.eldeto.system.Registry;

/**************************************************************
 * Batchスケジュール設定ファイルの具体的な設定を読み込むクラス
 ************************************************************* */
public class BatchEventPropertyHandler 
{
    /**
     * EventLister クラス名の取得
     */
    public String getListenerClassName()
    {
        // The Registry is read on every call and nothing is cached here, so a changed value is
        // seen by the next lookup.
        String key  = "intra-mart/platform/service/scheduler/component/event-listener/class-name";
        Registry   registry = Registry.instance();
        String name = registry.getProperty(key);
        if (name != null)
            return name;
        else
            throw new IllegalStateException("Listener-class name is undefined: " + key);
    }
    
    /**
     * EventLister クラスの取得
     */
    public Class getListenerClass() throws ClassNotFoundException
    {
        // A missing name raises IllegalStateException before any class loading is attempted.
        String name = getListenerClassName();
        return findClass(name);
    }

    
    /**
     * Configration-Handler クラス名の取得
     */
    public String getConfigHanderClassName()
    {
        String key  = "intra-mart/platform/service/scheduler/component/configuration-handler/class-name";
        Registry   registry = Registry.instance();
        String name = registry.getProperty(key);
        
        if (name != null)
            return name;
        else
            throw new IllegalStateException("Config-class name is undefined: " + key);
    }
    
    /**
     * ConfigrationHandler クラスの取得
     */
    public Class getConfigHanderClass() throws ClassNotFoundException
    {
        // Same order as the listener lookup: an unset key fails before findClass runs.
        String name = getConfigHanderClassName();
        return findClass(name);
    }
    
    /**
     * クラス探索
     * 自クラスのローダ、コンテキストクラスローダ、FoundationClassLoader の順に探す
     */
    private Class findClass(String name) throws ClassNotFoundException
    {
        try
        {
            try
            {
                // Each loader is tried only after the previous one threw ClassNotFoundException;
                // if FoundationClassLoader also fails, its exception reaches the caller.
                return this.getClass().getClassLoader().loadClass(name);
            }
            catch (ClassNotFoundException cnfe)
            {
                return Thread.currentThread().getContextClassLoader().loadClass(name);
            }
        }
        catch (ClassNotFoundException cnfe)
        {
            return FoundationClassLoader.instance().loadClass(name);
        }
    }
}
