package jp.co.eldeto.foundation.job_scheduler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters that the job scheduler gives the job it runs.
 */
public class JobSchedulerContext {

    private final Map<String, String> parameters;

    public JobSchedulerContext(Map<String, String> parameters) {
        // Copied and made unmodifiable, so later changes to the caller's map do not show here and
        // the job cannot change them. A null map throws NullPointerException.
        this.parameters = Collections.unmodifiableMap(new HashMap<String, String>(parameters));
    }

    /** The value of a parameter, null when it is not given. */
    public String getParameter(String name) {
        return parameters.get(name);
    }
}
