// Stand-in for the GMF runtime (services and providers), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.service;

public interface IProvider {
	/**
	 * Unlike GMF's IProvider, this stub has no provider change listeners.
	 */
	boolean provides(IOperation operation);
}
