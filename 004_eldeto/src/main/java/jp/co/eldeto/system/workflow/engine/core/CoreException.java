/*
 * Exception type for the workflow engine core; each constructor passes its message id, message
 * arguments and cause straight to the matching EngineException constructor without adding anything
 * of its own.
 */
package jp.co.eldeto.system.workflow.engine.core;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * ワークフローエンジンコアで発生する例外を表します。
 */
public class CoreException extends EngineException {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1653731830218559258L;

    /**
     * @param messageId
     */
    public CoreException(final String messageId) {
        // A call with only a message id resolves to this constructor rather than the varargs one,
        // because Java prefers a non-varargs match.
        super(messageId);
    }

    /**
     * @param messageId
     * @param messageArgs
     */
    public CoreException(final String messageId, final String... messageArgs) {
        super(messageId, messageArgs);
    }

    /**
     * @param e
     */
    public CoreException(final Throwable e) {
        super(e);
    }

    /**
     * @param messageId
     * @param e
     */
    public CoreException(final String messageId, final Throwable e) {
        super(messageId, e);
    }

    /**
     * @param messageId
     * @param e
     * @param messageArgs
     */
    public CoreException(final String messageId, final Throwable e,
            final String... messageArgs) {
        super(messageId, e, messageArgs);
    }

}
