package jp.co.eldeto.system.service.mbeans;

import java.io.IOException;

/**
 * MBean for application executor
 */
public interface ApplicationInitializerExecutorMBean {
    /**
     * Execute the initialize() method of the registered class.
     */
    public void initialize() throws ClassNotFoundException, IOException;

    /**
     * Return the name of the registered initializer.
     */
    public String getName();

    /**
     * Return the Class-Name for ApplicationInitializer.
     */
    public String getClassName();
}
