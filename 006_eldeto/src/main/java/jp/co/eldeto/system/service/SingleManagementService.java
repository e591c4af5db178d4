/*
 * Service provider whose start hook deliberately does nothing.
 */
package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;

public class SingleManagementService extends AbstractServiceProvider {
	
	public void fire(ServiceProfile profile) {
	}
	
}
