package jp.co.eldeto.foundation.job_scheduler;

/**
 * How a job ended, with its message.
 */
public final class JobResult {

    /** The status of a run. */
    public enum Status {
        SUCCESS, WARNING, ERROR
    }

    private final Status status;

    private final String message;

    /**
     * Private, so a result is built only through the three factories, one for each status.
     */
    private JobResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public static JobResult success(String message) {
        return new JobResult(Status.SUCCESS, message);
    }

    public static JobResult waring(String message) {
        return new JobResult(Status.WARNING, message);
    }

    public static JobResult error(String message) {
        return new JobResult(Status.ERROR, message);
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
