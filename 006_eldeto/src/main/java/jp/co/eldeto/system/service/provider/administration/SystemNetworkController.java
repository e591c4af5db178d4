/*
 * Exposes a platform's identity name and identifier, plus a reject operation.
 */
package jp.co.eldeto.system.service.provider.administration;

public interface SystemNetworkController {
	public String platformIdentityName();
	public String identifier();
	public void reject();
}
