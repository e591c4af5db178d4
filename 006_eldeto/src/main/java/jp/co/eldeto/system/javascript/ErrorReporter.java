/*
 * Receives diagnostics with source name, line number, line text and offset. warning and error
 * return nothing, while runtimeError returns an EvaluatorException instead of throwing it.
 */
package jp.co.eldeto.system.javascript;

public interface ErrorReporter {

    public void warning(String message, String sourceName,
                        int line, String lineSource, int lineOffset);

    public void error(String message, String sourceName,
                      int line, String lineSource, int lineOffset);

    public EvaluatorException runtimeError(String message, String sourceName,
                                           int line, String lineSource,
                                           int lineOffset);
}
