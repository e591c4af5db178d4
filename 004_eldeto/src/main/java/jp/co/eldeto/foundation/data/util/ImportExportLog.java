package jp.co.eldeto.foundation.data.util;

import jp.co.eldeto.common.platform.log.Logger;

/**
 * The log of one import or export run, each line naming the run.
 */
public class ImportExportLog {

    private static final Logger LOGGER = Logger.getLogger(ImportExportLog.class);

    private final String executeId;

    public ImportExportLog(String executeId) {
        this.executeId = executeId;
    }

    /** A failure at the count-th record (key dataKey). */
    public void error(long count, String dataKey, String messageId, String message, Throwable cause) {
        // Each line starts with the execute id so the lines of runs going on at the same time can
        // be told apart, for example "[abc] #12 K1 M1: text".
        LOGGER.error("[" + executeId + "] #" + count + " " + dataKey + " " + messageId + ": " + message, cause);
    }
}
