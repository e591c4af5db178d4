/*
 * Presents a DataModelDiagram, the container of relationships, entities, references, views and
 * data types, to tree and property-sheet views. Six attributes get editable single-line property
 * descriptors. Five list features are declared as children so the tree shows their contents, and
 * the create-child menu offers ten concrete element types across those lists. Notifications are
 * routed by feature: list changes refresh the subtree, and attribute changes refresh the label,
 * which is built from the database name. The descriptor and children lists are both built lazily
 * on first request and cached in inherited fields, so the add methods expect to run inside that
 * first build.
 */
package jp.co.melmelor.app.producer.db.dm.provider;

import java.util.Collection;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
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

public class DataModelDiagramItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public DataModelDiagramItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// On the first call only, the superclass creates the list and the six descriptors are
		// appended in this order, which is the order views receive them. Later calls return the
		// cached list unchanged.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDbNamePropertyDescriptor(object);
			addDbTypePropertyDescriptor(object);
			addAuthorPropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
			addDescriptionPropertyDescriptor(object);
			// The edit type feature gets no descriptor here, so it is not offered for editing in
			// the property sheet, although a change to it still refreshes the label in
			// notifyChanged.
			addDbIDPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Each add method follows one pattern. It uses the root adapter factory, which requires the
	 * held factory to be a ComposeableAdapterFactory or the cast fails. The display name comes
	 * from the feature key, and the description comes from substituting the feature and type names
	 * into a shared template. The flags are settable true, multi-line false and choices unsorted,
	 * with no category or filter flags.
	 */
	protected void addDbNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataModelDiagram_dbName_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataModelDiagram_dbName_feature",
						"_UI_DataModelDiagram_type"),
				dmPackage.Literals.DATA_MODEL_DIAGRAM__DB_NAME, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addDbTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataModelDiagram_dbType_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataModelDiagram_dbType_feature",
						"_UI_DataModelDiagram_type"),
				dmPackage.Literals.DATA_MODEL_DIAGRAM__DB_TYPE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addAuthorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataModelDiagram_author_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataModelDiagram_author_feature",
						"_UI_DataModelDiagram_type"),
				dmPackage.Literals.DATA_MODEL_DIAGRAM__AUTHOR, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataModelDiagram_version_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataModelDiagram_version_feature",
						"_UI_DataModelDiagram_type"),
				dmPackage.Literals.DATA_MODEL_DIAGRAM__VERSION, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataModelDiagram_description_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataModelDiagram_description_feature",
						"_UI_DataModelDiagram_type"),
				dmPackage.Literals.DATA_MODEL_DIAGRAM__DESCRIPTION, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
				null));
	}

	protected void addDbIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DataModelDiagram_dbID_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DataModelDiagram_dbID_feature",
						"_UI_DataModelDiagram_type"),
				dmPackage.Literals.DATA_MODEL_DIAGRAM__DB_ID, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		// Like the descriptor list, childrenFeatures is created by the superclass on first use and
		// then reused. The five list features added here supply the tree's children and are what
		// getChildFeature searches to match a child to its list.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
					.add(dmPackage.Literals.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST);
			childrenFeatures
					.add(dmPackage.Literals.DATA_MODEL_DIAGRAM__ENTITY_LIST);
			childrenFeatures
					.add(dmPackage.Literals.DATA_MODEL_DIAGRAM__REFERENCE_LIST);
			childrenFeatures
					.add(dmPackage.Literals.DATA_MODEL_DIAGRAM__VIEW_LIST);
			childrenFeatures
					.add(dmPackage.Literals.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged: the inherited lookup picks, from the features listed in
		// getChildrenFeatures, the one whose type accepts the given child.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/DataModelDiagram"));
	}

	@Override
	public String getText(Object object) {
		// Only the database name feeds the label. A dbName of "sales" gives the type name, a space
		// and "sales"; a null or empty name shows the type name alone.
		String label = ((DataModelDiagram) object).getDbName();
		return label == null || label.length() == 0 ? getString("_UI_DataModelDiagram_type")
				: getString("_UI_DataModelDiagram_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs ahead of the switch, so it is called even for the branches that
		// return early without reaching the superclass.
		updateChildren(notification);

		// Cases whose second flag is true refresh the whole subtree, which fits features holding
		// children; cases whose third flag is true refresh only this object's label.
		switch (notification.getFeatureID(DataModelDiagram.class)) {
		case dmPackage.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST:
		case dmPackage.DATA_MODEL_DIAGRAM__ENTITY_LIST:
		case dmPackage.DATA_MODEL_DIAGRAM__REFERENCE_LIST:
		case dmPackage.DATA_MODEL_DIAGRAM__VIEW_LIST:
		case dmPackage.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			return;
		case dmPackage.DATA_MODEL_DIAGRAM__DB_NAME:
		case dmPackage.DATA_MODEL_DIAGRAM__DB_TYPE:
		case dmPackage.DATA_MODEL_DIAGRAM__AUTHOR:
		case dmPackage.DATA_MODEL_DIAGRAM__VERSION:
		case dmPackage.DATA_MODEL_DIAGRAM__DESCRIPTION:
		case dmPackage.DATA_MODEL_DIAGRAM__EDIT_TYPE:
		case dmPackage.DATA_MODEL_DIAGRAM__DB_ID:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// Whatever the superclass contributes comes first. After that, each call builds fresh
		// instances from the factory, so every menu entry carries its own unattached object.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// The relationship list accepts five relationship kinds, the entity list two entity kinds,
		// and the reference, view and data type lists one kind each, ten entries in all.
		newChildDescriptors
				.add(createChildParameter(
						dmPackage.Literals.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST,
						dmFactory.eINSTANCE.createRelationship()));

		newChildDescriptors
				.add(createChildParameter(
						dmPackage.Literals.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST,
						dmFactory.eINSTANCE.createDependentRelationship()));

		newChildDescriptors
				.add(createChildParameter(
						dmPackage.Literals.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST,
						dmFactory.eINSTANCE.createIndependentRelationship()));

		newChildDescriptors
				.add(createChildParameter(
						dmPackage.Literals.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST,
						dmFactory.eINSTANCE.createManyToManyRelationship()));

		newChildDescriptors
				.add(createChildParameter(
						dmPackage.Literals.DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST,
						dmFactory.eINSTANCE.createSubrelationship()));

		newChildDescriptors.add(createChildParameter(
				dmPackage.Literals.DATA_MODEL_DIAGRAM__ENTITY_LIST,
				dmFactory.eINSTANCE.createEntity()));

		newChildDescriptors.add(createChildParameter(
				dmPackage.Literals.DATA_MODEL_DIAGRAM__ENTITY_LIST,
				dmFactory.eINSTANCE.createSubEntity()));

		newChildDescriptors.add(createChildParameter(
				dmPackage.Literals.DATA_MODEL_DIAGRAM__REFERENCE_LIST,
				dmFactory.eINSTANCE.createReference()));

		newChildDescriptors.add(createChildParameter(
				dmPackage.Literals.DATA_MODEL_DIAGRAM__VIEW_LIST,
				dmFactory.eINSTANCE.createView()));

		newChildDescriptors.add(createChildParameter(
				dmPackage.Literals.DATA_MODEL_DIAGRAM__DATA_TYPE_LIST,
				dmFactory.eINSTANCE.createDataType()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// All string and icon lookups above go through this shared plugin instance, so every key
		// they name must be present in its resources.
		return DMEditPlugin.INSTANCE;
	}

}
