/*
 * Implements ITracer as a no-op with no state. getLevel reports OFF, every isXxxEnabled check
 * returns false, and every logging method discards its message. Callers that guard on an enabled
 * check therefore skip building messages, and one instance can be shared freely.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.io.Serializable;

/**
 * A tracer that does nothing.
 * This class may be instantiated; it is thread safe.
 */
public class NullTracer implements ITracer, Serializable {

	public ITracer.Level getLevel() {
		return ITracer.Level.OFF;
	}

	public boolean isFatalEnabled() {
		return false;
	}

	public void fatal(Object aMessage) {
	}

	public boolean isErrorEnabled() {
		return false;
	}

	public void error(Object aMessage) {
	}

	public boolean isWarnEnabled() {
		return false;
	}

	public void warn(Object aMessage) {
	}

	public boolean isInfoEnabled() {
		return false;
	}

	public void info(Object aMessage) {
	}

	public boolean isDebugEnabled() {
		return false;
	}

	public void debug(Object aMessage) {
	}

	public boolean isTraceEnabled() {
		return false;
	}

	public void trace(Object aMessage) {
	}

}
