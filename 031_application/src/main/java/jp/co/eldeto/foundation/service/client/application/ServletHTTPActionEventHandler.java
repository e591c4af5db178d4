/*
 * Handler for web-application events: it sends its location and a query string built from its own
 * parameters, each under its own key and only when present. The protected constructor leaves the
 * location unset for subclasses, while the public one requires a non-null location.
 */
package jp.co.eldeto.foundation.service.client.application;

import java.io.IOException;
import java.util.Properties;

import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventQueryBuilder;

public class ServletHTTPActionEventHandler extends WebApplicationHTTPActionEventHandler {
	private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.WebApplicationHTTPActionEvent";
	
	private static final String ID_WEB_PATH			= "event-web-path";
	private static final String ID_WEB_PARAETER	= "event-web-parameter";

	private String charactorEncodingName = "UTF-8";
	private String forwardPath = null;
	
	protected ServletHTTPActionEventHandler() {
		super();
	}
	
	public ServletHTTPActionEventHandler(String location) {
		this();
		setLocation(location);
	}
	

	public String getName() {
		return EVENT_CLASS_NAME;
	}
	
	protected void setLocation(String location) {
		if(location != null) {
			forwardPath = location;
		} else {
			throw(new NullPointerException("Method-parameter error at " + this.getClass().getName() + "#setLocation(): location is null."));
		}
	}
	
	public String getLocation() {
		return forwardPath;
	}
	
	/**
	 * A null location or an empty parameter map leaves out that key, so with neither the map is
	 * empty. An encoding failure while building the query string is rethrown as
	 * HTTPActionEventHandlerParameterException naming the location.
	 */
	protected Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException {
		try {
			HTTPActionEventQueryBuilder	hb = new HTTPActionEventQueryBuilder();
			
			Properties params = new Properties();
			
			String	location = getLocation();
			if(location != null) {
				params.setProperty(ID_WEB_PATH, location);
			}
			
			String	queryString = getQueryString();
			if(queryString != null) {
				params.setProperty(ID_WEB_PARAETER, queryString);
			}
			
			return(params);
		} catch(IOException ioe) {
			throw(new HTTPActionEventHandlerParameterException("Web-Application parameter error: location=" + getLocation(), ioe));
		}
	}
}
