package jp.co.eldeto.system.session;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.ExtendedParameterHttpServletRequestWrapper;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * The scope shared by all scripts: the standard objects of the language, and the global functions
 * and script APIs that the platform defines on it at start-up. Each script's own scope has it as
 * prototype.
 */
@SuppressWarnings("serial")
public final class FoundationScope4FunctionContainer extends ScriptableObject {

	private static FoundationScope4FunctionContainer instance;

	private FoundationScope4FunctionContainer() {
		super();
	}

	/**
	 * The scope is published only after its standard objects are set up, so no caller sees a
	 * half-built scope. If set-up throws, nothing is kept and the next call tries again.
	 */
	public static synchronized FoundationScope4FunctionContainer instance() {
		if (instance == null) {
			FoundationScope4FunctionContainer scope = new FoundationScope4FunctionContainer();
			Context cx = Context.enter();
			try {
				cx.initStandardObjects(scope);
			} finally {
				Context.exit();
			}
			instance = scope;
		}
		return instance;
	}

	@Override
	public String getClassName() {
		return "global";
	}

	/**
	 * Forwards the request the current thread serves to the page, the properties of the given
	 * object (if any) being its request parameters.
	 */
	public static void forward(String path, Scriptable request) {
		HTTPContext context = HTTPContextManager.getInstance().getCurrentContext();
		// Only a thread currently serving a request can forward.
		if (context == null) {
			throw new IllegalStateException("No request to forward: " + path);
		}
		Map<String, String> parameters = new HashMap<String, String>();
		if (request != null) {
			for (Object id : request.getIds()) {
				// Only properties with string names become parameters; numeric indices are
				// skipped. A null value stays null, and any other value is converted to its script
				// string.
				if (id instanceof String) {
					Object value = request.get((String) id, request);
					parameters.put((String) id, value == null ? null : Context.toString(value));
				}
			}
		}
		HttpServletRequest httpRequest = context.getRequest();
		RequestDispatcher dispatcher = httpRequest.getRequestDispatcher(path);
		try {
			dispatcher.forward(new ExtendedParameterHttpServletRequestWrapper(httpRequest, parameters),
					context.getResponse());
		} catch (ServletException e) {
			// Rethrown as a script runtime error so the calling script can catch it.
			throw Context.throwAsScriptRuntimeEx(e);
		} catch (IOException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	/** waits the given milliseconds (an interruption ends the wait early) */
	public static void sleep(int millis) {
		try {
			// A negative value makes Thread.sleep throw IllegalArgumentException, which is not
			// caught here.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so code further up can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}
}
