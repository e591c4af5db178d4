/*
 * Runs a page script at a path and returns its output as a string. execute installs a new
 * JSSPContext for the path, enters the script Context and runs Content with the arguments.
 * Afterwards it exits the Context and restores the previous JSSPContext, even when the script
 * fails.
 */
package jp.co.eldeto.foundation.scenario;

import java.io.FileNotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.display.Content;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.session.web.context.JSSPContext;
import jp.co.eldeto.system.session.web.context.JSSPContextImpl;
import jp.co.eldeto.system.session.web.context.JSSPContextMap;

public abstract class PresentationPage {
    private HttpServletRequest request;
    private HttpServletResponse response;

    public PresentationPage() {
        // do nothing
    }

    public PresentationPage(HttpServletRequest request,
                            HttpServletResponse response)
            throws IllegalArgumentException {
        if (request == null || response == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        this.request = request;
        this.response = response;
    }    

    public String execute(String path)
            throws ScriptRuntimeException, FileNotFoundException {
        return this.execute(path, new Object[0]);
    }

    public String execute(String path, Object[] args)
            throws ScriptRuntimeException, FileNotFoundException {
        // A null args array is treated as no arguments. The one-argument execute passes an empty
        // array, so this recursion ends after one step.
        if (args == null) {
            return this.execute(path);
        } else {
            JSSPContextMap jsspContextMap = JSSPContextMap.instance();
            // Saved so that the caller's context can be put back in the outer finally block after
            // this nested run.
            JSSPContext oldJsspContext = jsspContextMap.currentContext();
            JSSPContext jsspContext = new JSSPContextImpl(path);
            jsspContextMap.entry(jsspContext);
            try {
                Context cx = Context.enter();
                try {
                    Content content = new Content(path);
                    try {
                        return content.execute(cx, args);
                    } catch (JavaScriptException jse) {
                        // The error is logged together with its cause, but the thrown
                        // ScriptRuntimeException carries only the text of that error.
                        Report.error.write("JavaScript runtime error: "+jse.getMessage(), jse);
                        throw new ScriptRuntimeException(jse.toString());
                    }
                } finally {
                    Context.exit();
                }
            } finally {
                // Releases the context entered for this run, then re-enters the one saved before
                // it.
                jsspContextMap.release();
                jsspContextMap.entry(oldJsspContext);
            }
        }
    }
}
