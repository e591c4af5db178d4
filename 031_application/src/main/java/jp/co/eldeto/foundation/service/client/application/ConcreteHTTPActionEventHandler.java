/*
 * Entity handler whose event name is given at construction instead of fixed by the class; a null
 * name throws NullPointerException, so getName never returns null.
 */
package jp.co.eldeto.foundation.service.client.application;

public class ConcreteHTTPActionEventHandler extends HTTPActionEventEntityHandler {
	private String eventName = null;
	
	public ConcreteHTTPActionEventHandler(final String name) {
		if(name != null) {
			eventName = name;
		} else {
			throw(new NullPointerException("Method-parameter error at " + this.getClass().getName() + "<init>: name is null."));
		}
	}
	
	public String getName() {
		return eventName;
	}
}
