package jp.co.eldeto.system.workflow.rule.core;

/**
 * A rule could not be evaluated.
 */
public class RuleException extends Exception {
    // HANDWRITTEN

    private static final long serialVersionUID = 1L;

    public RuleException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public RuleException(String message, Throwable cause) {
        super(message, cause);
    }
}
