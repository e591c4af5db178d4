/*
 * Base class for navigator tree items that remembers the parent passed at construction. A static
 * block registers, once per class load, an adapter factory with the platform adapter manager.
 * Through it, any instance adapted to ITabbedPropertySheetPageContributor gets one shared
 * contributor with a fixed contributor ID, so these items can show tabbed properties.
 */
package jp.co.eldeto.app.producer.ctr.diagram.navigator;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public abstract class App_producer_ctrAbstractNavigatorItem extends
		PlatformObject {

	private Object myParent;

	static {
		// Shared with getAdapterList, so the factory advertises exactly this one adapter type.
		final Class[] supportedTypes = new Class[] { ITabbedPropertySheetPageContributor.class };
		final ITabbedPropertySheetPageContributor propertySheetPageContributor = new ITabbedPropertySheetPageContributor() {

			public String getContributorId() {
				return "jp.co.eldeto.app.producer.ctr"; //$NON-NLS-1$
			}
		};
		Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {

			public Object getAdapter(Object adaptableObject, Class adapterType) {
				// Any other object or adapter type gets null, meaning no adapter.
				if (adaptableObject instanceof App_producer_ctrAbstractNavigatorItem
						&& adapterType == ITabbedPropertySheetPageContributor.class) {
					return propertySheetPageContributor;
				}

				return null;
			}

			public Class[] getAdapterList() {
				return supportedTypes;
			}
		}, App_producer_ctrAbstractNavigatorItem.class);
	}

	/**
	 * The parent is stored as given and never replaced.
	 */
	protected App_producer_ctrAbstractNavigatorItem(Object parent) {
		myParent = parent;
	}

	public Object getParent() {
		return myParent;
	}

}
