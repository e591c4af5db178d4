/*
 * Presents a DataType to tree and property views. It extends the named-item provider, so the
 * inherited name handling stays and only length and scale features are added here. Three further
 * attributes get editable single-line property descriptors, appended after the inherited ones.
 * Changes to those three refresh only the label, and the label itself is built from the inherited
 * name.
 */
package jp.co.melmelor.app.producer.db.dm.provider;

import java.util.Collection;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class DataTypeItemProvider extends NamedItemItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public DataTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass builds and fills the list first, so its descriptors come before these
			// three. The null check keeps the appends from running again on later calls, which
			// would otherwise add duplicate rows.
			super.getPropertyDescriptors(object);

			addLengthLimitPropertyDescriptor(object);
			addScaleLimitPropertyDescriptor(object);
			addLengthDefaultPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Uses the same construction as the other add methods. It takes the root adapter factory from
	 * the held composeable factory and draws the display name and substituted description from
	 * resource keys. The descriptor is settable and single-line, with unsorted choices and no
	 * category or filter flags.
	 */
	protected void addLengthLimitPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataType_lengthLimit_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataType_lengthLimit_feature", "_UI_DataType_type"),
				dmPackage.Literals.DATA_TYPE__LENGTH_LIMIT, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addScaleLimitPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataType_scaleLimit_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataType_scaleLimit_feature", "_UI_DataType_type"),
				dmPackage.Literals.DATA_TYPE__SCALE_LIMIT, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addLengthDefaultPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataType_lengthDefault_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataType_lengthDefault_feature", "_UI_DataType_type"),
				dmPackage.Literals.DATA_TYPE__LENGTH_DEFAULT, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/DataType"));
	}

	@Override
	public String getText(Object object) {
		String label = ((DataType) object).getName();
		// A DataType named "VARCHAR" is labelled as the type name, a space and "VARCHAR". With a
		// null or empty name, only the type name appears.
		return label == null || label.length() == 0 ? getString("_UI_DataType_type")
				: getString("_UI_DataType_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child bookkeeping is updated before the switch, so it still happens for the three
		// features that return early without reaching the superclass handler.
		updateChildren(notification);

		// The three DataType features added here refresh only the label; features inherited from
		// NamedItem go to the superclass handler.
		switch (notification.getFeatureID(DataType.class)) {
		case dmPackage.DATA_TYPE__LENGTH_LIMIT:
		case dmPackage.DATA_TYPE__SCALE_LIMIT:
		case dmPackage.DATA_TYPE__LENGTH_DEFAULT:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// Adds no child options of its own, so the list is exactly what the parent provider
		// supplies.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Strings and the icon for this provider come from the shared plugin resources, including
		// every key named above.
		return DMEditPlugin.INSTANCE;
	}

}
