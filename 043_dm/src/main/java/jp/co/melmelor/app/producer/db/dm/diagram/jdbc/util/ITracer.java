package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.io.Serializable;

/**
 * Tracing API so that client plugins can trace log messages
 * using their own logging facility.
 */
public interface ITracer {
    
	/**
	 * Severity levels ordered from OFF (0) to TRACE (6); each level's int equals its position in
	 * ALL.
	 */
	class Level implements Serializable {
	  public static Level lookup(int aLevel) {
	  	// Out-of-range codes map to OFF instead of throwing.
	  	if (aLevel < 0 || aLevel >= ALL.length) {
	  		return OFF;
	  	}
	  	return ALL[aLevel];
	  }
	  public static Level lookup(String aLevel) {
	  	if (aLevel == null) {
	  		return OFF;
	  	}
	  	for (int i=0; i<ALL.length; i++) {
	  		// Names are matched without regard to case, so "debug" finds DEBUG; an unknown name or
	  		// null yields OFF.
	  		if (ALL[i].getName().equalsIgnoreCase(aLevel)) {
	  			return ALL[i];
	  		}
	  	}
	  	return OFF;
	  }
	
	  public final static Level OFF   = new Level(0, "OFF");
	  public final static Level FATAL = new Level(1, "FATAL");
	  public final static Level ERROR = new Level(2, "ERROR");
	  public final static Level WARN  = new Level(3, "WARN");
	  public final static Level INFO  = new Level(4, "INFO");
	  public final static Level DEBUG = new Level(5, "DEBUG");
	  public final static Level TRACE = new Level(6, "TRACE");
	
	  private static final Level[] ALL = {
	    OFF,
	    FATAL,
	    ERROR,
	    WARN,
	    INFO,
	    DEBUG,
	    TRACE
	    };
	
	  private final int mLevel;
	  private final String mDescription;
	
	  private Level(int aLevel, String aDescription) {
	    mLevel = aLevel;
	    mDescription = aDescription;
	}
	
	  public int getIntLevel() {
	    return mLevel;
	}
	
	  public String getName() {
	    return mDescription;
	}
	
	  /**
	   * True when aLevel is at or above this level's value; for example, DEBUG (5) enables INFO
	   * (4)... here INFO.isEnabled(5) is true and DEBUG.isEnabled(4) is false.
	   */
	  public boolean isEnabled(int aLevel) {
	    return aLevel >= getIntLevel();
	}
	
	  public String toString() {
	    return getName();
	}
	
	}


    /**
     * Get the level defined for this tracer.
     * @return a Level.
     */
    ITracer.Level getLevel();

    
    /** 
     * Test if this category is enabled for the FATAL level.
     * @return true if this logger is enabled for the FATAL level.
     */
    boolean isFatalEnabled();
    
    /**
     * Log a message at the FATAL level.
     * <p>The message will be logged only if logging is enabled for the FATAL level.</p>
	 * @param aMesasge to display.
     */
    void fatal(Object aMesasge);
    
    /** 
     * Test if this category is enabled for the ERROR level.
     * @return true if this logger is enabled for the ERROR level.
     */
    boolean isErrorEnabled();
    
    /**
     * Log a message at the ERROR level.
     * <p>The message will be logged only if logging is enabled for the ERROR level.</p>
	 * @param aMesasge to display.
     */
    void error(Object aMesasge);

    /** 
     * Test if this category is enabled for the WARN level.
     * @return true if this logger is enabled for the WARN level.
     */
    boolean isWarnEnabled();

    /**
     * Log a message at the WARN level.
     * <p>The message will be logged only if logging is enabled for the WARN level.</p>
	 * @param aMesasge to display.
     */
    void warn(Object aMesasge);

    /** 
     * Test if this category is enabled for the INFO level.
     * @return true if this logger is enabled for the INFO level.
     */
    boolean isInfoEnabled();

    /**
     * Log a message at the INFO level.
     * <p>The message will be logged only if logging is enabled for the INFO level.</p>
	 * @param aMesasge to display.
     */
    void info(Object aMesasge);

    /** 
     * Test if this category is enabled for the DEBUG level.
     * @return true if this logger is enabled for the DEBUG level.
     */
    boolean isDebugEnabled();

    /**
     * Log a message at the DEBUG level.
     * <p>The message will be logged only if logging is enabled for the DEBUG level.</p>
	 * @param aMesasge to display.
     */
    void debug(Object aMesasge);

    /** 
     * Test if this category is enabled for the TRACE level.
     * @return true if this logger is enabled for the TRACE level.
     */
    boolean isTraceEnabled();

    /**
     * Log a message at the TRACE level.
     * <p>The message will be logged only if logging is enabled for the TRACE level.</p>
	 * @param aMesasge to display.
     */
    void trace(Object aMesasge);

}
