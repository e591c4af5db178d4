// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript.tools;

import jp.co.eldeto.system.javascript.ErrorReporter;
import jp.co.eldeto.system.javascript.EvaluatorException;

/**
 * Prints compile errors (and warnings, when asked) to standard error, by Rhino's
 * ToolErrorReporter.
 */
public class ToolErrorReporter implements ErrorReporter {

    private final org.mozilla.javascript.tools.ToolErrorReporter reporter;

    public ToolErrorReporter(boolean reportWarnings) {
        reporter = new org.mozilla.javascript.tools.ToolErrorReporter(reportWarnings);
    }

    public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {
        reporter.warning(message, sourceName, line, lineSource, lineOffset);
    }

    public void error(String message, String sourceName, int line, String lineSource, int lineOffset) {
        reporter.error(message, sourceName, line, lineSource, lineOffset);
    }

    /**
     * Only the message survives; Rhino's exception also keeps source name and line.
     */
    public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource,
            int lineOffset) {
        return new EvaluatorException(reporter.runtimeError(message, sourceName, line, lineSource, lineOffset)
                .getMessage());
    }
}
