/*
 * Base for handlers that own their parameters: a Properties map filled through the public
 * accessors, most of which synchronize on the handler, and sent as the request parameters by
 * default.
 */
package jp.co.eldeto.foundation.service.client.application;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

public abstract class HTTPActionEventEntityHandler extends HTTPActionEventHandler {
	private Properties	parameters = new Properties();
	
	protected HTTPActionEventEntityHandler() {
		super();
	}
	
	public abstract String getName();
	
	/**
	 * Properties rejects null names and values, so either being null throws NullPointerException.
	 */
	public synchronized void setParameter(final String name, final String value) {
		parameters.setProperty(name, value);
	}
	
	public synchronized String getParameter(final String name) {
		return parameters.getProperty(name);
	}
	
	public boolean hasParameter(final String name) {
		return parameters.containsKey(name);
	}
	
	/**
	 * Returns the live key view of the map, so later changes show through it.
	 */
	public synchronized Set getParameterKeySet() {
		return parameters.keySet();
	}
	
	public synchronized void removeParameter(final String name) {
		parameters.remove(name);
	}
	
	/**
	 * Builds a copy so callers can change the result without touching this handler's map.
	 */
	public synchronized Properties getParameterMap() {
		Properties	p = new Properties();
		
		Enumeration	ex = parameters.propertyNames();
		
		while(ex.hasMoreElements()) {
			final String	key = (String)ex.nextElement();
			p.setProperty(key, parameters.getProperty(key));
		}
		
		return(p);
	}
	
	protected Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException {
		return getParameterMap();
	}
}
