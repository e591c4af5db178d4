/*
 * Filter handler that adds an account id to the group id its parent class already holds, so the
 * wrapped event is sent with both in its filter parameters.
 */
package jp.co.eldeto.foundation.service.client.application;

public class AccountSecurityHTTPActionEventFilterHandler extends GroupSecurityHTTPActionEventFilterHandler {
	private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.AccountSecurityFilterHTTPActionEvent";
	
	protected static final String ID_SECURITY_ACCOUNT = "filter-security-account";
	
	public AccountSecurityHTTPActionEventFilterHandler(final HTTPActionEventHandler handler, final String groupId, final String accountId) {
		super(handler, groupId);
		// Runs after the superclass constructor, so the group is stored and checked before the
		// account, and a null account id throws NullPointerException.
		setAccount(accountId);
	}
	
	public String getName() {
		return EVENT_CLASS_NAME;
	}
	
	protected void setAccount(final String accountId) {
		if(accountId != null) {
			setFilterParameter(ID_SECURITY_ACCOUNT, accountId);
		} else {
			throw(new NullPointerException("Method-parameter error at " + this.getClass().getName() + "#setAccount(): accountId is null."));
		}
	}
	
	public String getAccount() {
		return getFilterParameter(ID_SECURITY_ACCOUNT);
	}
}
