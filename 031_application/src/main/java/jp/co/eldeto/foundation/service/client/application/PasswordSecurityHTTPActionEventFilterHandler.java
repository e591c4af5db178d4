/*
 * Deepest of the security filters: its constructor chain stores and checks the group, then the
 * account, then the password, and a null value at any step throws NullPointerException. The
 * password is stored under filter-security-password beside the group and account entries, and all
 * three are encoded together into the filter map of the request.
 */
package jp.co.eldeto.foundation.service.client.application;

public class PasswordSecurityHTTPActionEventFilterHandler extends AccountSecurityHTTPActionEventFilterHandler {
	private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.PasswordSecurityFilterHTTPActionEvent";
	
	protected static final String ID_SECURITY_PASSWORD = "filter-security-password";
	
	public PasswordSecurityHTTPActionEventFilterHandler(final HTTPActionEventHandler handler, final String groupId, final String accountId, final String password) {
		super(handler, groupId, accountId);
		setPassword(password);
	}
	
	public String getName() {
		return EVENT_CLASS_NAME;
	}
	
	protected void setPassword(final String password) {
		if(password != null) {
			setFilterParameter(ID_SECURITY_PASSWORD, password);
		} else {
			throw(new NullPointerException("Method-parameter error at " + this.getClass().getName() + "#setPassword(): password is null."));
		}
	}
	
	public String getPassword() {
		return getFilterParameter(ID_SECURITY_PASSWORD);
	}
}
