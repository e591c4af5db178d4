package jp.co.eldeto.system.javascript.imapi;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * The parameters of a request as a script object: one property per parameter, holding its
 * (first) value.
 */
@SuppressWarnings("serial")
public class RequestObject extends ScriptableObject {

	/**
	 * Each parameter appears once, however many values it has; getParameter gives only the first
	 * value, so later values of a repeated parameter are not visible to scripts.
	 */
	public RequestObject(HttpServletRequest request) {
		super();
		for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			// Each parameter becomes a property of this object itself.
			put(name, this, request.getParameter(name));
		}
	}

	@Override
	public String getClassName() {
		return "Request";
	}
}
