package jp.co.eldeto.foundation.job_scheduler.exception;

/**
 * A job could not run.
 */
public class JobExecuteException extends Exception {

    private static final long serialVersionUID = 1L;

    public JobExecuteException(String message) {
        super(message);
    }

    /**
     * Keeps the failure that stopped the job as its cause.
     */
    public JobExecuteException(String message, Throwable cause) {
        super(message, cause);
    }
}
