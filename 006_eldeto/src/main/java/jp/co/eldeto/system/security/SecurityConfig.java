/*
 * Read-only view of the security settings: error page provider classes and three user security
 * levels.
 */
package jp.co.eldeto.system.security;

public interface SecurityConfig {
	public ClassInfo[] getErrorPageProviders();
	
	public UserSecurityInfo getSuperUserSecurity();
	
	public UserSecurityInfo getGroupSuperUserSecurity();
	
	public UserSecurityInfo getUserSecurity();
}
