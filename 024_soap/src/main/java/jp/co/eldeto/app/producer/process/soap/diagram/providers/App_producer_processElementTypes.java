package jp.co.eldeto.app.producer.process.soap.diagram.providers;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorPlugin;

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
public class App_producer_processElementTypes {

	/**
	 * @generated
	 */
	private App_producer_processElementTypes() {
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
	public static final IElementType SoapService_79 = getElementType("jp.co.eldeto.app.producer.ws.soap.SoapService_79"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType StartElement_1001 = getElementType("jp.co.eldeto.app.producer.ws.soap.StartElement_1001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType EndElement_1002 = getElementType("jp.co.eldeto.app.producer.ws.soap.EndElement_1002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType CtrElement_1003 = getElementType("jp.co.eldeto.app.producer.ws.soap.CtrElement_1003"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DirectedEdge_3001 = getElementType("jp.co.eldeto.app.producer.ws.soap.DirectedEdge_3001"); //$NON-NLS-1$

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
			elements.put(SoapService_79, ProcessPackage.eINSTANCE.getSoapService());
			elements.put(StartElement_1001, ProcessPackage.eINSTANCE.getStartElement());
			elements.put(EndElement_1002, ProcessPackage.eINSTANCE.getEndElement());
			elements.put(CtrElement_1003, ProcessPackage.eINSTANCE.getCtrElement());
			elements.put(DirectedEdge_3001, ProcessPackage.eINSTANCE.getDirectedEdge());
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
			KNOWN_ELEMENT_TYPES.add(SoapService_79);
			KNOWN_ELEMENT_TYPES.add(StartElement_1001);
			KNOWN_ELEMENT_TYPES.add(EndElement_1002);
			KNOWN_ELEMENT_TYPES.add(CtrElement_1003);
			KNOWN_ELEMENT_TYPES.add(DirectedEdge_3001);
		}
		return KNOWN_ELEMENT_TYPES.contains(elementType);
	}

}
