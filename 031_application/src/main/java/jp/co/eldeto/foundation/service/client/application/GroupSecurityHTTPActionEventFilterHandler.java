/*
 * Filter handler that wraps another handler and adds a group id to its filter parameters under
 * filter-security-group. The account and password filters extend it, so its constructor runs first
 * in their chains and rejects a null group with NullPointerException.
 */
package jp.co.eldeto.foundation.service.client.application;

public class GroupSecurityHTTPActionEventFilterHandler extends HTTPActionEventFilterHandler {
	private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.GroupSecurityFilterHTTPActionEvent";
	
	protected static final String ID_SECURITY_GROUP = "filter-security-group";
	
	public GroupSecurityHTTPActionEventFilterHandler(final HTTPActionEventHandler handler, final String groupId) {
		super(handler);
		setGroup(groupId);
	}
	
	public String getName() {
		return EVENT_CLASS_NAME;
	}
	
	protected void setGroup(final String groupId) {
		if(groupId != null) {
			setFilterParameter(ID_SECURITY_GROUP, groupId);
		} else {
			throw(new NullPointerException("Method-parameter error at " + this.getClass().getName() + "#setGroupId(): groupId is null."));
		}
	}
	
	public String getGroup() {
		return getFilterParameter(ID_SECURITY_GROUP);
	}
}
