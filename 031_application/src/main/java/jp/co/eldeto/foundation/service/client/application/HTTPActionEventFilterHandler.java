/*
 * Base for filters that wrap another handler, which can itself be a filter, so filters nest.
 * Ordinary parameter calls go straight to the wrapped handler, while each filter keeps its own
 * filter parameters apart. When the request is built, getEventRequestParameterMap packs the
 * wrapped handler's name, its encoded request parameters and the encoded filter parameters into
 * one map, so the event name sent on the wire is the filter's own.
 */
package jp.co.eldeto.foundation.service.client.application;

import java.io.IOException;
import java.util.Properties;
import java.util.Set;

import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventQueryBuilder;

public abstract class HTTPActionEventFilterHandler extends HTTPActionEventHandler {
	private static final String	ID_FILTER_PARAMETER = "event-filter-parameter";
	
	private HTTPActionEventHandler	parentHTTPActionEventHandler = null;
	private Properties				parameters = new Properties();
	
	protected HTTPActionEventFilterHandler(final HTTPActionEventHandler handler) {
		super();
		if(handler != null) {
			parentHTTPActionEventHandler = handler;
		} else {
			throw(new NullPointerException("Method-parameter error at " + this.getClass().getName() + "<init>: handler is null."));
		}
	}
	
	public HTTPActionEventHandler getParent() {
		return parentHTTPActionEventHandler;
	}
	
	public abstract String getName();
	
	public void setParameter(final String name, final String value) {
		getParent().setParameter(name, value);
	}
	
	public String getParameter(final String name) {
		return getParent().getParameter(name);
	}
	
	public boolean hasParameter(final String name) {
		return getParent().hasParameter(name);
	}
	
	public Set getParameterKeySet() {
		return getParent().getParameterKeySet();
	}
	
	public void removeParameter(final String name) {
		getParent().removeParameter(name);
	}
	
	public Properties getParameterMap() {
		return getParent().getParameterMap();
	}
	
	protected void setFilterParameter(final String name, final String value) {
		parameters.setProperty(name, value);
	}
	
	protected String getFilterParameter(final String name) {
		return parameters.getProperty(name);
	}
	
	protected String removeFilterParameter(final String name) {
		return (String)parameters.remove(name);
	}
	
	/**
	 * Returns the filter's own map, not a copy, so a caller that changes it changes the filter.
	 */
	protected Properties getFilterParameterMap() throws HTTPActionEventHandlerParameterException {
		return parameters;
	}
	
	/**
	 * Final, so subclasses cannot change this layout. For nested filters,
	 * getParent().getEventRequestParameterMap() runs this same method one level down, so the
	 * innermost handler's parameters end up encoded inside each outer layer.
	 */
	protected final Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException {
		try {
			HTTPActionEventQueryBuilder	hb = new HTTPActionEventQueryBuilder();
			
			Properties params = new Properties();
			params.setProperty("event-name", getParent().getName());
			params.setProperty("event-parameter", new String(hb.encodeParameter(getParent().getEventRequestParameterMap())));
			params.setProperty(ID_FILTER_PARAMETER, new String(hb.encodeParameter(getFilterParameterMap())));
			
			return(params);
		} catch(IOException ioe) {
			throw(new HTTPActionEventHandlerParameterException("Parameter create error: name=" + getName(), ioe));
		}
	}
}
