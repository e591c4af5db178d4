package jp.co.melmelor.app.producer.db.dm.diagram.providers;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import jp.co.melmelor.app.producer.db.dm.dmPackage;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * @generated
 */
public class DMElementTypes {

	/**
	 * @generated
	 */
	private DMElementTypes() {
	}

	/**
	 * @generated
	 */
	private static Map elements;

	/**
	 * @generated
	 */
	private static ImageRegistry imageRegistry;

	/**
	 * @generated
	 */
	private static Set KNOWN_ELEMENT_TYPES;

	/**
	 * @generated
	 */
	public static final IElementType DataModelDiagram_79 = getElementType("jp.co.melmelor.app.producer.db.dm.DataModelDiagram_79"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Entity_1001 = getElementType("jp.co.melmelor.app.producer.db.dm.Entity_1001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType View_1002 = getElementType("jp.co.melmelor.app.producer.db.dm.View_1002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Reference_3001 = getElementType("jp.co.melmelor.app.producer.db.dm.Reference_3001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType IndependentRelationship_3002 = getElementType("jp.co.melmelor.app.producer.db.dm.IndependentRelationship_3002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ManyToManyRelationship_3003 = getElementType("jp.co.melmelor.app.producer.db.dm.ManyToManyRelationship_3003"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DependentRelationship_3004 = getElementType("jp.co.melmelor.app.producer.db.dm.DependentRelationship_3004"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Subrelationship_3005 = getElementType("jp.co.melmelor.app.producer.db.dm.Subrelationship_3005"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	private static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * @generated
	 */
	private static String getImageRegistryKey(ENamedElement element) {
		return element.getName();
	}

	/**
	 * @generated
	 */
	private static ImageDescriptor getProvidedImageDescriptor(ENamedElement element) {
		return null;
	}

	/**
	 * @generated
	 */
	public static ImageDescriptor getImageDescriptor(ENamedElement element) {
		String key = getImageRegistryKey(element);
		ImageDescriptor imageDescriptor = getImageRegistry().getDescriptor(key);
		if (imageDescriptor == null) {
			imageDescriptor = getProvidedImageDescriptor(element);
			if (imageDescriptor == null) {
				imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			getImageRegistry().put(key, imageDescriptor);
		}
		return imageDescriptor;
	}

	/**
	 * @generated
	 */
	public static Image getImage(ENamedElement element) {
		String key = getImageRegistryKey(element);
		Image image = getImageRegistry().get(key);
		if (image == null) {
			ImageDescriptor imageDescriptor = getProvidedImageDescriptor(element);
			if (imageDescriptor == null) {
				imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			getImageRegistry().put(key, imageDescriptor);
			image = getImageRegistry().get(key);
		}
		return image;
	}

	/**
	 * @generated
	 */
	public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
		ENamedElement element = getElement(hint);
		if (element == null) {
			return null;
		}
		return getImageDescriptor(element);
	}

	/**
	 * @generated
	 */
	public static Image getImage(IAdaptable hint) {
		ENamedElement element = getElement(hint);
		if (element == null) {
			return null;
		}
		return getImage(element);
	}

	/**
	 * Returns 'type' of the ecore object associated with the hint.
	 *
	 * @generated
	 */
	public static ENamedElement getElement(IAdaptable hint) {
		Object type = hint.getAdapter(IElementType.class);
		if (elements == null) {
			elements = new IdentityHashMap();
			elements.put(DataModelDiagram_79, dmPackage.eINSTANCE.getDataModelDiagram());
			elements.put(Entity_1001, dmPackage.eINSTANCE.getEntity());
			elements.put(View_1002, dmPackage.eINSTANCE.getView());
			elements.put(Reference_3001, dmPackage.eINSTANCE.getReference());
			elements.put(IndependentRelationship_3002, dmPackage.eINSTANCE.getIndependentRelationship());
			elements.put(ManyToManyRelationship_3003, dmPackage.eINSTANCE.getManyToManyRelationship());
			elements.put(DependentRelationship_3004, dmPackage.eINSTANCE.getDependentRelationship());
			elements.put(Subrelationship_3005, dmPackage.eINSTANCE.getSubrelationship());
		}
		return (ENamedElement) elements.get(type);
	}

	/**
	 * @generated
	 */
	private static IElementType getElementType(String id) {
		return ElementTypeRegistry.getInstance().getType(id);
	}

	/**
	 * @generated
	 */
	public static boolean isKnownElementType(IElementType elementType) {
		if (KNOWN_ELEMENT_TYPES == null) {
			KNOWN_ELEMENT_TYPES = new HashSet();
			KNOWN_ELEMENT_TYPES.add(DataModelDiagram_79);
			KNOWN_ELEMENT_TYPES.add(Entity_1001);
			KNOWN_ELEMENT_TYPES.add(View_1002);
			KNOWN_ELEMENT_TYPES.add(Reference_3001);
			KNOWN_ELEMENT_TYPES.add(IndependentRelationship_3002);
			KNOWN_ELEMENT_TYPES.add(ManyToManyRelationship_3003);
			KNOWN_ELEMENT_TYPES.add(DependentRelationship_3004);
			KNOWN_ELEMENT_TYPES.add(Subrelationship_3005);
		}
		return KNOWN_ELEMENT_TYPES.contains(elementType);
	}

}
