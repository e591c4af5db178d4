/*
 * Central access point for running batch jobs. One lazily created instance uses
 * BatchEventPropertyHandler to read the class names of the job listener and the configuration
 * handler from the Registry, and creates both by reflection. The listener is created on the first
 * fireEvent and reused for every later job. getBatchEventConfigHandler builds a fresh handler on
 * every call. Creation failures, including an unloadable class, are wrapped in
 * BatchEventException, while a missing Registry entry surfaces as IllegalStateException.
 */
package jp.co.eldeto.system.batch;

/**********************************************************
 * 指定時刻にBatchプログラムを実施するコントローラ
 **********************************************************/
public class BatchEventController
{
    private static BatchEventController batchEventController = null;
    
    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static BatchEventController getInstance()
    {
        if (batchEventController == null)
            batchEventController = new BatchEventController();
        
        return batchEventController;
    }
    
    /**
     * Holds no state of its own and reads the Registry again on each lookup.
     */
    private BatchEventPropertyHandler propertyHandler = null;
    /**
     * Cached after the first successful creation; if creation fails it stays null, so the next
     * fireEvent tries again.
     */
    private BatchEventListener eventListener = null;
    
    private BatchEventController()
    {
        propertyHandler = new BatchEventPropertyHandler();
    }
    
    /**
     * EventListenerのインスタンス取得
     */
    private BatchEventListener getEventListener() throws BatchEventException
    {
        if (eventListener == null)
        {
            // Read before loading because the error message for an unloadable class needs the
            // name, and clazz does not exist yet at that point.
            String name = propertyHandler.getListenerClassName();
            try
            {
                Class clazz = propertyHandler.getListenerClass();
                try
                {
                     // Requires a public no-argument constructor; instantiation or access failures
                     // become BatchEventException naming the class.
                     eventListener = (BatchEventListener)clazz.newInstance();
                } 
                catch (InstantiationException ie) 
                {
                    throw new BatchEventException("Listener create error: " + clazz.getName(), ie);
                }
                catch (IllegalAccessException iae)
                {
                    throw new BatchEventException("Listener create error: " + clazz.getName(), iae);
                }
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new BatchEventException("Listener create error: " + name, cnfe);
            }
        }
        
        return eventListener;
    }

    
    public void fireEvent(BatchEventConfig config) throws BatchEventException
    {
        // The job runs on the caller's thread, and any BatchEventException from the listener
        // passes through unchanged.
        BatchEventListener listener = getEventListener();
        listener.handleEvent(config);
    }
    
    public BatchEventConfigHandler getBatchEventConfigHandler() throws BatchEventException
    {
        String name = propertyHandler.getConfigHanderClassName();
        try
        {
            Class clazz = propertyHandler.getConfigHanderClass();
            try
            {
                // Not cached: each call returns a new handler, and the scheduler calls this once
                // per configuration load.
                return (BatchEventConfigHandler)clazz.newInstance();
            } 
            catch (InstantiationException ie) 
            {
                throw new BatchEventException("Config-Handler create error: " + clazz.getName(), ie);
            }
            catch (IllegalAccessException iae)
            {
                throw new BatchEventException("Config-Handler create error: " + clazz.getName(), iae);
            }
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new BatchEventException("Config-Handler create error: " + name, cnfe);
        }
    }
    
}
