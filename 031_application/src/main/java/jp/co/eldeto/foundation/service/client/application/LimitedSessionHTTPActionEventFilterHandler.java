/*
 * Filter that adds no filter parameters of its own; it only wraps another handler's request under
 * its own event name, so its filter-parameter map is sent empty.
 */
package jp.co.eldeto.foundation.service.client.application;

public class LimitedSessionHTTPActionEventFilterHandler extends HTTPActionEventFilterHandler {
	private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.TemporaryFilterHTTPActionEvent";
	
	public LimitedSessionHTTPActionEventFilterHandler(final HTTPActionEventHandler handler) {
		super(handler);
	}
	
	public String getName() {
		return EVENT_CLASS_NAME;
	}
}
