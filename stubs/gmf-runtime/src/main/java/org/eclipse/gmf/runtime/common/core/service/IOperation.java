// Stand-in for the GMF runtime (services and providers), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.service;

/** An operation that a service hands to the providers that say they provide it. */
public interface IOperation {
	Object execute(IProvider provider);
}
