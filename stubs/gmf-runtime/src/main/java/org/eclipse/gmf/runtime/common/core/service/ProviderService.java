// Stand-in for the GMF runtime (services and providers), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.service;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * A service over the providers that bundles declare under one extension point: every
 * configuration element with a {@code class} attribute is one provider.
 */
public class ProviderService {

	private final String extensionPoint;
	private List<IProvider> providers;

	public ProviderService(String extensionPoint) {
		this.extensionPoint = extensionPoint;
	}

	protected synchronized List<IProvider> getProviders() {
		if (providers == null) {
			providers = new ArrayList<IProvider>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				// Providers stay in registry order; GMF's service orders them by declared
				// priority, which this stub never reads.
				for (IConfigurationElement e : registry.getConfigurationElementsFor(extensionPoint)) {
					collect(e);
				}
			}
		}
		return providers;
	}

	private void collect(IConfigurationElement e) {
		if (e.getAttribute("class") != null) {
			try {
				Object o = e.createExecutableExtension("class");
				if (o instanceof IProvider) providers.add((IProvider) o);
			} catch (CoreException ex) {
				Platform.getLog(ProviderService.class).log(ex.getStatus());
			}
			return;
		}
		for (IConfigurationElement child : e.getChildren()) {
			collect(child);
		}
	}

	public boolean provides(IOperation operation) {
		for (IProvider p : getProviders()) {
			if (p.provides(operation)) return true;
		}
		return false;
	}

	/** Runs the operation on the first provider that provides it and whose answer is not null. */
	public Object executeFirst(IOperation operation) {
		for (IProvider p : getProviders()) {
			if (p.provides(operation)) {
				Object r = operation.execute(p);
				if (r != null) return r;
			}
		}
		return null;
	}

	/** Runs the operation on every provider that provides it; gives their answers in order. */
	public List<Object> executeAll(IOperation operation) {
		List<Object> results = new ArrayList<Object>();
		for (IProvider p : getProviders()) {
			if (p.provides(operation)) {
				Object r = operation.execute(p);
				if (r != null) results.add(r);
			}
		}
		return results;
	}
}
