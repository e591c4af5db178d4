package jp.co.melmelor.app.producer.db.dm.provider;

import java.util.Collection;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.NamedItem;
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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link jp.co.melmelor.app.producer.db.dm.NamedItem} object.
 * @generated
 */
public class NamedItemItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * @generated
	 */
	public NamedItemItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addRemarksPropertyDescriptor(object);
			addDescriptionPropertyDescriptor(object);
			addUIDPropertyDescriptor(object);
			addAliasPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		addPropertyDescriptor("name", dmPackage.Literals.NAMED_ITEM__NAME);
	}

	/**
	 * @generated
	 */
	protected void addRemarksPropertyDescriptor(Object object) {
		addPropertyDescriptor("remarks", dmPackage.Literals.NAMED_ITEM__REMARKS);
	}

	/**
	 * @generated
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		addPropertyDescriptor("description", dmPackage.Literals.NAMED_ITEM__DESCRIPTION);
	}

	/**
	 * @generated
	 */
	protected void addUIDPropertyDescriptor(Object object) {
		addPropertyDescriptor("UID", dmPackage.Literals.NAMED_ITEM__UID);
	}

	/**
	 * @generated
	 */
	protected void addAliasPropertyDescriptor(Object object) {
		addPropertyDescriptor("alias", dmPackage.Literals.NAMED_ITEM__ALIAS);
	}

	private void addPropertyDescriptor(String feature, Object eFeature) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_NamedItem_" + feature + "_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_NamedItem_" + feature + "_feature", "_UI_NamedItem_type"),
				(org.eclipse.emf.ecore.EStructuralFeature) eFeature, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((NamedItem) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_NamedItem_type")
				: getString("_UI_NamedItem_type") + " " + label;
	}

	/**
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(NamedItem.class)) {
		case dmPackage.NAMED_ITEM__NAME:
		case dmPackage.NAMED_ITEM__REMARKS:
		case dmPackage.NAMED_ITEM__DESCRIPTION:
		case dmPackage.NAMED_ITEM__UID:
		case dmPackage.NAMED_ITEM__ALIAS:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return DMEditPlugin.INSTANCE;
	}
}
