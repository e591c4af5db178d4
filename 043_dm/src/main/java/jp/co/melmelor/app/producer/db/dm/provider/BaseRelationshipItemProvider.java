/*
 * Supplies the editor view of a BaseRelationship: its icon, a text label built from its column ID
 * map, the inherited property list, and change handling that turns model notifications into viewer
 * refreshes. Because the label depends on that map, a change to the map triggers a label-only
 * refresh, while all other changes get the generic handling.
 */
package jp.co.melmelor.app.producer.db.dm.provider;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class BaseRelationshipItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public BaseRelationshipItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// itemPropertyDescriptors starts null. The superclass call creates the list once, and
		// every later call returns that same cached list with nothing added here.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Object getImage(Object object) {
		// The icon is fetched from the plugin resources by path and passed through overlayImage,
		// so any overlay the framework applies is added on top.
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/BaseRelationship"));
	}

	@Override
	public String getText(Object object) {
		Map<String,String> labelValue = ((BaseRelationship) object).getColumnIdMap();
		// The map is rendered with Map.toString. A map holding A mapped to 1 yields "{A=1}", so
		// the label is the type name, a space, then "{A=1}". An empty map yields "{}", which is
		// not empty text, so only a null map falls back to the bare type name.
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0 ? getString("_UI_BaseRelationship_type")
				: getString("_UI_BaseRelationship_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// The column ID map refreshes only the label of the changed object, not its children; any
		// other feature falls through to the superclass handling.
		switch (notification.getFeatureID(BaseRelationship.class)) {
		case dmPackage.BASE_RELATIONSHIP__COLUMN_ID_MAP:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Strings and icons for this provider are looked up in this shared plugin instance, so the
		// keys and image path used above must exist in its resources.
		return DMEditPlugin.INSTANCE;
	}

}
