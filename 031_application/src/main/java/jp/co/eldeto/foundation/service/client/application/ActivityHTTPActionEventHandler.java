/*
 * Servlet-style handler whose request parameters hold only its location, sent under the
 * event-framework-connect-path key; parameters set through setParameter are not sent, because this
 * override replaces the web path and query string the superclass would build.
 */
package jp.co.eldeto.foundation.service.client.application;

import java.util.Properties;

public class ActivityHTTPActionEventHandler extends ServletHTTPActionEventHandler {
	private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.SessionBuilderHTTPActionEvent";
	
	private static final String ID_CONNECT_PATH = "event-framework-connect-path";
	
	/**
	 * Leaves the location null, so getEventRequestParameterMap returns an empty map.
	 */
	public ActivityHTTPActionEventHandler() {
		super();
	}
	
	public ActivityHTTPActionEventHandler(final String url) {
		super(url);
	}
	
	public String getName() {
		return EVENT_CLASS_NAME;
	}
	
	protected Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException {
		Properties	params = new Properties();
		
		String	url = getLocation();
		
		if(url != null) params.setProperty(ID_CONNECT_PATH, url);
		
		return(params);
	}
}
