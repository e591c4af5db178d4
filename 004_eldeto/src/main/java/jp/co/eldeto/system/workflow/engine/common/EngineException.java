/*
 * Engine-level subclass of WorkflowException that adds no state or behaviour of its own: each of
 * its nine constructors passes its arguments unchanged to the matching superclass constructor.
 */
package jp.co.eldeto.system.workflow.engine.common;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;

public class EngineException extends WorkflowException {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class's fields stay
	 * the same.
	 */
	private static final long	serialVersionUID = 8917614857243780169L;


	public EngineException(final String messageId) {
		super(messageId);
	}

	/**
	 * A call with only a message ID picks the single-argument constructor, because Java tries
	 * non-varargs overloads first.
	 */
	public EngineException(final String messageId, final String... messageArgs) {
		super(messageId, messageArgs);
	}

	public EngineException(final LevelType errorLevel, final String messageId) {
		super(errorLevel, messageId);
	}

	public EngineException(final LevelType errorLevel, final String messageId,
			final String... messageArgs) {
		super(errorLevel, messageId, messageArgs);
	}

	public EngineException(final Throwable e) {
		super(e);
	}

	public EngineException(final String messageId, final Throwable e) {
		super(messageId, e);
	}

	/**
	 * A call with a message ID and a cause but no args resolves to the two-argument constructor
	 * instead.
	 */
	public EngineException(final String messageId, final Throwable e,
			final String... args) {
		super(messageId, e, args);
	}

	public EngineException(final LevelType errorLevel, final String messageId,
			final Throwable e) {
		super(errorLevel, messageId, e);
	}

	public EngineException(final LevelType errorLevel, final String messageId,
			final Throwable e, final String... args) {
		super(errorLevel, messageId, e, args);
	}
}
