package jp.co.eldeto.app.producer.core.model.st.diagram.providers;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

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
public class App_producer_stElementTypes {

	/**
	 * @generated
	 */
	private App_producer_stElementTypes() {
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
	public static final IElementType ScreenTransitionComponent_79 = getElementType("jp.co.eldeto.app.producer.st.ScreenTransitionComponent_79"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ViewElement_1001 = getElementType("jp.co.eldeto.app.producer.st.ViewElement_1001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType StartElement_1002 = getElementType("jp.co.eldeto.app.producer.st.StartElement_1002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType EndElement_1003 = getElementType("jp.co.eldeto.app.producer.st.EndElement_1003"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType RequestControllerElement_1004 = getElementType("jp.co.eldeto.app.producer.st.RequestControllerElement_1004"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType RefElement_1005 = getElementType("jp.co.eldeto.app.producer.st.RefElement_1005"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType MenuElement_1006 = getElementType("jp.co.eldeto.app.producer.st.MenuElement_1006"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType OutsideViewElement_1007 = getElementType("jp.co.eldeto.app.producer.st.OutsideViewElement_1007"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType RequestElement_1008 = getElementType("jp.co.eldeto.app.producer.st.RequestElement_1008"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DashedViewToViewDirectedEdgeElement_3001 = getElementType("jp.co.eldeto.app.producer.st.DashedViewToViewDirectedEdgeElement_3001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DashedSubmitToControllerDirectedEdgeElement_3002 = getElementType("jp.co.eldeto.app.producer.st.DashedSubmitToControllerDirectedEdgeElement_3002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DashedControllerToViewDirectedEdgeElement_3003 = getElementType("jp.co.eldeto.app.producer.st.DashedControllerToViewDirectedEdgeElement_3003"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DashedControllerToControllerDirectedEdgeElement_3004 = getElementType("jp.co.eldeto.app.producer.st.DashedControllerToControllerDirectedEdgeElement_3004"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ToEndEdgeElement_3005 = getElementType("jp.co.eldeto.app.producer.st.ToEndEdgeElement_3005"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ViewToViewDirectedEdgeElement_3006 = getElementType("jp.co.eldeto.app.producer.st.ViewToViewDirectedEdgeElement_3006"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType SubmitToControllerDirectedEdgeElement_3007 = getElementType("jp.co.eldeto.app.producer.st.SubmitToControllerDirectedEdgeElement_3007"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ControllerToControllerDirectedEdgeElement_3008 = getElementType("jp.co.eldeto.app.producer.st.ControllerToControllerDirectedEdgeElement_3008"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ControllerToViewDirectedEdgeElement_3009 = getElementType("jp.co.eldeto.app.producer.st.ControllerToViewDirectedEdgeElement_3009"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DirectedEdgeElement_3010 = getElementType("jp.co.eldeto.app.producer.st.DirectedEdgeElement_3010"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DirectedEdgeElementWithOutIFM_3011 = getElementType("jp.co.eldeto.app.producer.st.DirectedEdgeElementWithOutIFM_3011"); //$NON-NLS-1$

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
			elements.put(ScreenTransitionComponent_79, StPackage.eINSTANCE.getScreenTransitionComponent());
			elements.put(ViewElement_1001, StPackage.eINSTANCE.getViewElement());
			elements.put(StartElement_1002, StPackage.eINSTANCE.getStartElement());
			elements.put(EndElement_1003, StPackage.eINSTANCE.getEndElement());
			elements.put(RequestControllerElement_1004, StPackage.eINSTANCE.getRequestControllerElement());
			elements.put(RefElement_1005, StPackage.eINSTANCE.getRefElement());
			elements.put(MenuElement_1006, StPackage.eINSTANCE.getMenuElement());
			elements.put(OutsideViewElement_1007, StPackage.eINSTANCE.getOutsideViewElement());
			elements.put(RequestElement_1008, StPackage.eINSTANCE.getRequestElement());
			elements.put(DashedViewToViewDirectedEdgeElement_3001, StPackage.eINSTANCE.getDashedViewToViewDirectedEdgeElement());
			elements.put(DashedSubmitToControllerDirectedEdgeElement_3002, StPackage.eINSTANCE.getDashedSubmitToControllerDirectedEdgeElement());
			elements.put(DashedControllerToViewDirectedEdgeElement_3003, StPackage.eINSTANCE.getDashedControllerToViewDirectedEdgeElement());
			elements.put(DashedControllerToControllerDirectedEdgeElement_3004, StPackage.eINSTANCE.getDashedControllerToControllerDirectedEdgeElement());
			elements.put(ToEndEdgeElement_3005, StPackage.eINSTANCE.getToEndEdgeElement());
			elements.put(ViewToViewDirectedEdgeElement_3006, StPackage.eINSTANCE.getViewToViewDirectedEdgeElement());
			elements.put(SubmitToControllerDirectedEdgeElement_3007, StPackage.eINSTANCE.getSubmitToControllerDirectedEdgeElement());
			elements.put(ControllerToControllerDirectedEdgeElement_3008, StPackage.eINSTANCE.getControllerToControllerDirectedEdgeElement());
			elements.put(ControllerToViewDirectedEdgeElement_3009, StPackage.eINSTANCE.getControllerToViewDirectedEdgeElement());
			elements.put(DirectedEdgeElement_3010, StPackage.eINSTANCE.getDirectedEdgeElement());
			elements.put(DirectedEdgeElementWithOutIFM_3011, StPackage.eINSTANCE.getDirectedEdgeElementWithOutIFM());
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
			KNOWN_ELEMENT_TYPES.add(ScreenTransitionComponent_79);
			KNOWN_ELEMENT_TYPES.add(ViewElement_1001);
			KNOWN_ELEMENT_TYPES.add(StartElement_1002);
			KNOWN_ELEMENT_TYPES.add(EndElement_1003);
			KNOWN_ELEMENT_TYPES.add(RequestControllerElement_1004);
			KNOWN_ELEMENT_TYPES.add(RefElement_1005);
			KNOWN_ELEMENT_TYPES.add(MenuElement_1006);
			KNOWN_ELEMENT_TYPES.add(OutsideViewElement_1007);
			KNOWN_ELEMENT_TYPES.add(RequestElement_1008);
			KNOWN_ELEMENT_TYPES.add(DashedViewToViewDirectedEdgeElement_3001);
			KNOWN_ELEMENT_TYPES.add(DashedSubmitToControllerDirectedEdgeElement_3002);
			KNOWN_ELEMENT_TYPES.add(DashedControllerToViewDirectedEdgeElement_3003);
			KNOWN_ELEMENT_TYPES.add(DashedControllerToControllerDirectedEdgeElement_3004);
			KNOWN_ELEMENT_TYPES.add(ToEndEdgeElement_3005);
			KNOWN_ELEMENT_TYPES.add(ViewToViewDirectedEdgeElement_3006);
			KNOWN_ELEMENT_TYPES.add(SubmitToControllerDirectedEdgeElement_3007);
			KNOWN_ELEMENT_TYPES.add(ControllerToControllerDirectedEdgeElement_3008);
			KNOWN_ELEMENT_TYPES.add(ControllerToViewDirectedEdgeElement_3009);
			KNOWN_ELEMENT_TYPES.add(DirectedEdgeElement_3010);
			KNOWN_ELEMENT_TYPES.add(DirectedEdgeElementWithOutIFM_3011);
		}
		return KNOWN_ELEMENT_TYPES.contains(elementType);
	}

}
