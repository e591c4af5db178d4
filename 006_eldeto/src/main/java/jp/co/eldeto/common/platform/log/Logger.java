package jp.co.eldeto.common.platform.log;

import java.util.logging.LogRecord;

/**
 * The platform's logger: levels TRACE to ERROR, messages with "{}" place holders filled from the
 * arguments in order, written through java.util.logging under the logger's name. The context
 * values of {@link MDC} of the calling thread are passed with each record as its parameters.
 */
public class Logger {

	/**
	 * Each level maps to one java.util.logging level; isEnabled and log both go by it, so TRACE is
	 * written only when FINEST is loggable.
	 */
	public enum Level {
		TRACE(java.util.logging.Level.FINEST),
		DEBUG(java.util.logging.Level.FINE),
		INFO(java.util.logging.Level.INFO),
		WARN(java.util.logging.Level.WARNING),
		ERROR(java.util.logging.Level.SEVERE);

		private final java.util.logging.Level julLevel;

		Level(java.util.logging.Level julLevel) {
			this.julLevel = julLevel;
		}
	}

	private final java.util.logging.Logger delegate;

	private Logger(java.util.logging.Logger delegate) {
		this.delegate = delegate;
	}

	/** a logger writing where the given one writes */
	protected Logger(Logger logger) {
		this(logger.delegate);
	}

	/** the logger named after the calling class */
	public static Logger getLogger() {
		// Frame 0 is this method itself, so skipping one frame gives the class that called it.
		String caller = StackWalker.getInstance().walk(
				s -> s.skip(1).findFirst().map(StackWalker.StackFrame::getClassName).orElse(""));
		return getLogger(caller);
	}

	public static Logger getLogger(Class<?> clazz) {
		return getLogger(clazz.getName());
	}

	public static Logger getLogger(String name) {
		return new Logger(java.util.logging.Logger.getLogger(name));
	}

	public String getName() {
		return delegate.getName();
	}

	public boolean isEnabled(Level level) {
		return delegate.isLoggable(level.julLevel);
	}

	public boolean isTraceEnabled() {
		return isEnabled(Level.TRACE);
	}

	public boolean isDebugEnabled() {
		return isEnabled(Level.DEBUG);
	}

	public boolean isInfoEnabled() {
		return isEnabled(Level.INFO);
	}

	public boolean isWarnEnabled() {
		return isEnabled(Level.WARN);
	}

	public boolean isErrorEnabled() {
		return isEnabled(Level.ERROR);
	}

	/** writes the message with its place holders filled from args, and the throwable if any */
	public void log(Level level, String msg, Throwable t, Object... args) {
		// This is checked first, so a disabled level skips formatting and the MDC copy.
		if (!isEnabled(level)) {
			return;
		}
		LogRecord record = new LogRecord(level.julLevel, format(msg, args));
		record.setLoggerName(delegate.getName());
		record.setThrown(t);
		// A copy is taken, so context changed after this call does not alter a record that
		// handlers still hold.
		record.setParameters(new Object[] { MDC.getCopyOfContextMap() });
		delegate.log(record);
	}

	public void log(Level level, String msg) {
		// A null array leaves the message as given, with any "{}" kept.
		log(level, msg, null, (Object[]) null);
	}

	public void log(Level level, String msg, Throwable t) {
		log(level, msg, t, (Object[]) null);
	}

	public void log(Level level, String msg, Object... args) {
		log(level, msg, null, args);
	}

	/**
	 * A Throwable as the only extra argument picks the (String, Throwable) overload and is logged
	 * as the thrown, not filled into "{}".
	 */
	public void trace(String msg) { log(Level.TRACE, msg); }
	public void trace(String msg, Throwable t) { log(Level.TRACE, msg, t); }
	public void trace(String msg, Object... args) { log(Level.TRACE, msg, null, args); }

	public void debug(String msg) { log(Level.DEBUG, msg); }
	public void debug(String msg, Throwable t) { log(Level.DEBUG, msg, t); }
	public void debug(String msg, Object... args) { log(Level.DEBUG, msg, null, args); }

	public void info(String msg) { log(Level.INFO, msg); }
	public void info(String msg, Throwable t) { log(Level.INFO, msg, t); }
	public void info(String msg, Object... args) { log(Level.INFO, msg, null, args); }

	public void warn(String msg) { log(Level.WARN, msg); }
	public void warn(String msg, Throwable t) { log(Level.WARN, msg, t); }
	public void warn(String msg, Object... args) { log(Level.WARN, msg, null, args); }

	public void error(String msg) { log(Level.ERROR, msg); }
	public void error(String msg, Throwable t) { log(Level.ERROR, msg, t); }
	public void error(String msg, Object... args) { log(Level.ERROR, msg, null, args); }

	/** fills each "{}" of the message with the next argument; extra place holders stay as they are */
	static String format(String msg, Object[] args) {
		if (msg == null || args == null || args.length == 0) {
			return msg;
		}
		StringBuilder sb = new StringBuilder();
		int from = 0;
		int arg = 0;
		int at;
		// The loop stops when the arguments run out or no "{}" is left, so format("a {} b {}",
		// ["x"]) gives "a x b {}"; extra arguments are dropped.
		while (arg < args.length && (at = msg.indexOf("{}", from)) >= 0) {
			// String.valueOf writes a null argument as "null".
			sb.append(msg, from, at).append(String.valueOf(args[arg++]));
			from = at + 2;
		}
		return sb.append(msg.substring(from)).toString();
	}
}
