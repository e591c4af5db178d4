package jp.co.eldeto.foundation.job_scheduler;

import jp.co.eldeto.foundation.job_scheduler.exception.JobExecuteException;

/**
 * A job that the job scheduler runs.
 */
public interface Job {

    /**
     * An ended run is reported through JobResult; JobExecuteException is for a job that cannot
     * run.
     */
    JobResult execute() throws JobExecuteException;
}
