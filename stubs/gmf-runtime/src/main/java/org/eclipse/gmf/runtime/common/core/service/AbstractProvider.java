// Stand-in for the GMF runtime (services and providers), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.service;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/** Base of the project's providers: adaptable to itself, keeps the element it was declared by. */
public abstract class AbstractProvider implements IProvider, IAdaptable, IExecutableExtension {

	private IConfigurationElement configuration;

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		this.configuration = config;
	}

	protected IConfigurationElement getConfiguration() {
		return configuration;
	}

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {
		return adapter != null && adapter.isInstance(this) ? this : null;
	}
}
