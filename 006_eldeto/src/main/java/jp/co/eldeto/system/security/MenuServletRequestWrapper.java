/*
 * Wraps a servlet request so that every parameter getter answers from one map built at
 * construction. That map holds the request's own parameters plus the menu item's arguments.
 * Parameters added to the wrapped request later are not seen.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import jp.co.eldeto.foundation.security.menu.MenuItem;

/**
 * メニューの引数をリクエストパラメータに加えるラッパー
 */
public class MenuServletRequestWrapper extends HttpServletRequestWrapper {

	/**
	 * Maps each parameter name to a String[], the same shape as getParameterMap.
	 */
	Map extendedParamater = new HashMap();

	public MenuServletRequestWrapper(HttpServletRequest request, MenuItem menuItem) {
		super(request);
		this.parse(request, menuItem);
	}

	public String getParameter(String name) {
		String[] values = getParameterValues(name);
	    if(values == null) {
	        return null;
	    }

	    // Returns the first value. For example, request "a=1" plus menu argument a=2 gives
	    // ["1","2"], so this returns "1".
	    return values[0];
	}

	public Map getParameterMap() {
	    // The map is copied, but the arrays inside it are shared with the wrapper.
	    return new HashMap(extendedParamater);
	}

	public Enumeration getParameterNames() {
		Vector list = new Vector(extendedParamater.keySet());

	    return list.elements();
	}

	public String[] getParameterValues(String name) {
		Object value = extendedParamater.get(name);
	    if (value instanceof String[]) {
	        return (String[]) value;
	    }

	    return null;
	}

	private void parse(HttpServletRequest request, MenuItem menuItem) {
		/* 元のリクエストパラメータを取り込む */
		extendedParamater.putAll(request.getParameterMap());

		String[] keys = menuItem.getArgumentKeys();

		/* メニュー引数を既存の値の後ろに追加する */
		for (int i = 0; i < keys.length; i++) {
			Object value = extendedParamater.get(keys[i]);

			if (value instanceof String[]) {
				// Copied into an ArrayList because the list from Arrays.asList has a fixed size
				// and cannot take the add below.
				List argList = new ArrayList(Arrays.asList((String[])value));

				argList.add(menuItem.getArgument(keys[i]));

				extendedParamater.put(keys[i], (String[]) argList.toArray(new String[argList.size()]));
			} else {
				// A name the request lacks gets a one-element array holding the menu argument.
				extendedParamater.put(keys[i], new String[] {menuItem.getArgument(keys[i])});
			}
		}
	}
}
