package jp.co.eldeto.app.producer.ctr.diagram.providers;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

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
public class App_producer_ctrElementTypes {

	/**
	 * @generated
	 */
	private App_producer_ctrElementTypes() {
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
	public static final IElementType BizProcessControllerComponent_79 = getElementType("jp.co.eldeto.app.producer.ctr.BizProcessControllerComponent_79"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DaoComponentElement_1001 = getElementType("jp.co.eldeto.app.producer.ctr.DaoComponentElement_1001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType For_1002 = getElementType("jp.co.eldeto.app.producer.ctr.For_1002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Group_1003 = getElementType("jp.co.eldeto.app.producer.ctr.Group_1003"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType IF_1004 = getElementType("jp.co.eldeto.app.producer.ctr.IF_1004"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType BizProcessControllerComponentElement_1005 = getElementType("jp.co.eldeto.app.producer.ctr.BizProcessControllerComponentElement_1005"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Catch_1006 = getElementType("jp.co.eldeto.app.producer.ctr.Catch_1006"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Sign_1007 = getElementType("jp.co.eldeto.app.producer.ctr.Sign_1007"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType TRY_1008 = getElementType("jp.co.eldeto.app.producer.ctr.TRY_1008"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ElseIF_1009 = getElementType("jp.co.eldeto.app.producer.ctr.ElseIF_1009"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Else_1010 = getElementType("jp.co.eldeto.app.producer.ctr.Else_1010"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Finally_1011 = getElementType("jp.co.eldeto.app.producer.ctr.Finally_1011"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType FunctionComponentElement_1012 = getElementType("jp.co.eldeto.app.producer.ctr.FunctionComponentElement_1012"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType StarterElement_1013 = getElementType("jp.co.eldeto.app.producer.ctr.StarterElement_1013"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType EnderElement_1014 = getElementType("jp.co.eldeto.app.producer.ctr.EnderElement_1014"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType While_1015 = getElementType("jp.co.eldeto.app.producer.ctr.While_1015"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Control_1016 = getElementType("jp.co.eldeto.app.producer.ctr.Control_1016"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Break_8001 = getElementType("jp.co.eldeto.app.producer.ctr.Break_8001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Continue_9001 = getElementType("jp.co.eldeto.app.producer.ctr.Continue_9001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType DaoComponentElement_2006 = getElementType("jp.co.eldeto.app.producer.ctr.DaoComponentElement_2006"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType For_2001 = getElementType("jp.co.eldeto.app.producer.ctr.For_2001"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Group_2011 = getElementType("jp.co.eldeto.app.producer.ctr.Group_2011"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType IF_2012 = getElementType("jp.co.eldeto.app.producer.ctr.IF_2012"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType BizProcessControllerComponentElement_2002 = getElementType("jp.co.eldeto.app.producer.ctr.BizProcessControllerComponentElement_2002"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Catch_2003 = getElementType("jp.co.eldeto.app.producer.ctr.Catch_2003"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Sign_2013 = getElementType("jp.co.eldeto.app.producer.ctr.Sign_2013"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType TRY_2014 = getElementType("jp.co.eldeto.app.producer.ctr.TRY_2014"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ElseIF_2007 = getElementType("jp.co.eldeto.app.producer.ctr.ElseIF_2007"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Else_2005 = getElementType("jp.co.eldeto.app.producer.ctr.Else_2005"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Finally_2009 = getElementType("jp.co.eldeto.app.producer.ctr.Finally_2009"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType FunctionComponentElement_2010 = getElementType("jp.co.eldeto.app.producer.ctr.FunctionComponentElement_2010"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType EnderElement_2008 = getElementType("jp.co.eldeto.app.producer.ctr.EnderElement_2008"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType While_2015 = getElementType("jp.co.eldeto.app.producer.ctr.While_2015"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Control_2004 = getElementType("jp.co.eldeto.app.producer.ctr.Control_2004"); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Relation_3001 = getElementType("jp.co.eldeto.app.producer.ctr.Relation_3001"); //$NON-NLS-1$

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
			elements.put(BizProcessControllerComponent_79, CtrPackage.eINSTANCE.getBizProcessControllerComponent());
			elements.put(DaoComponentElement_1001, CtrPackage.eINSTANCE.getDaoComponentElement());
			elements.put(For_1002, CtrPackage.eINSTANCE.getFor());
			elements.put(Group_1003, CtrPackage.eINSTANCE.getGroup());
			elements.put(IF_1004, CtrPackage.eINSTANCE.getIF());
			elements.put(BizProcessControllerComponentElement_1005, CtrPackage.eINSTANCE.getBizProcessControllerComponentElement());
			elements.put(Catch_1006, CtrPackage.eINSTANCE.getCatch());
			elements.put(Sign_1007, CtrPackage.eINSTANCE.getSign());
			elements.put(TRY_1008, CtrPackage.eINSTANCE.getTRY());
			elements.put(ElseIF_1009, CtrPackage.eINSTANCE.getElseIF());
			elements.put(Else_1010, CtrPackage.eINSTANCE.getElse());
			elements.put(Finally_1011, CtrPackage.eINSTANCE.getFinally());
			elements.put(FunctionComponentElement_1012, CtrPackage.eINSTANCE.getFunctionComponentElement());
			elements.put(StarterElement_1013, CtrPackage.eINSTANCE.getStarterElement());
			elements.put(EnderElement_1014, CtrPackage.eINSTANCE.getEnderElement());
			elements.put(While_1015, CtrPackage.eINSTANCE.getWhile());
			elements.put(Control_1016, CtrPackage.eINSTANCE.getControl());
			elements.put(Break_8001, CtrPackage.eINSTANCE.getBreak());
			elements.put(Continue_9001, CtrPackage.eINSTANCE.getContinue());
			elements.put(DaoComponentElement_2006, CtrPackage.eINSTANCE.getDaoComponentElement());
			elements.put(For_2001, CtrPackage.eINSTANCE.getFor());
			elements.put(Group_2011, CtrPackage.eINSTANCE.getGroup());
			elements.put(IF_2012, CtrPackage.eINSTANCE.getIF());
			elements.put(BizProcessControllerComponentElement_2002, CtrPackage.eINSTANCE.getBizProcessControllerComponentElement());
			elements.put(Catch_2003, CtrPackage.eINSTANCE.getCatch());
			elements.put(Sign_2013, CtrPackage.eINSTANCE.getSign());
			elements.put(TRY_2014, CtrPackage.eINSTANCE.getTRY());
			elements.put(ElseIF_2007, CtrPackage.eINSTANCE.getElseIF());
			elements.put(Else_2005, CtrPackage.eINSTANCE.getElse());
			elements.put(Finally_2009, CtrPackage.eINSTANCE.getFinally());
			elements.put(FunctionComponentElement_2010, CtrPackage.eINSTANCE.getFunctionComponentElement());
			elements.put(EnderElement_2008, CtrPackage.eINSTANCE.getEnderElement());
			elements.put(While_2015, CtrPackage.eINSTANCE.getWhile());
			elements.put(Control_2004, CtrPackage.eINSTANCE.getControl());
			elements.put(Relation_3001, CtrPackage.eINSTANCE.getRelation());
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
			KNOWN_ELEMENT_TYPES.add(BizProcessControllerComponent_79);
			KNOWN_ELEMENT_TYPES.add(DaoComponentElement_1001);
			KNOWN_ELEMENT_TYPES.add(For_1002);
			KNOWN_ELEMENT_TYPES.add(Group_1003);
			KNOWN_ELEMENT_TYPES.add(IF_1004);
			KNOWN_ELEMENT_TYPES.add(BizProcessControllerComponentElement_1005);
			KNOWN_ELEMENT_TYPES.add(Catch_1006);
			KNOWN_ELEMENT_TYPES.add(Sign_1007);
			KNOWN_ELEMENT_TYPES.add(TRY_1008);
			KNOWN_ELEMENT_TYPES.add(ElseIF_1009);
			KNOWN_ELEMENT_TYPES.add(Else_1010);
			KNOWN_ELEMENT_TYPES.add(Finally_1011);
			KNOWN_ELEMENT_TYPES.add(FunctionComponentElement_1012);
			KNOWN_ELEMENT_TYPES.add(StarterElement_1013);
			KNOWN_ELEMENT_TYPES.add(EnderElement_1014);
			KNOWN_ELEMENT_TYPES.add(While_1015);
			KNOWN_ELEMENT_TYPES.add(Control_1016);
			KNOWN_ELEMENT_TYPES.add(Break_8001);
			KNOWN_ELEMENT_TYPES.add(Continue_9001);
			KNOWN_ELEMENT_TYPES.add(DaoComponentElement_2006);
			KNOWN_ELEMENT_TYPES.add(For_2001);
			KNOWN_ELEMENT_TYPES.add(Group_2011);
			KNOWN_ELEMENT_TYPES.add(IF_2012);
			KNOWN_ELEMENT_TYPES.add(BizProcessControllerComponentElement_2002);
			KNOWN_ELEMENT_TYPES.add(Catch_2003);
			KNOWN_ELEMENT_TYPES.add(Sign_2013);
			KNOWN_ELEMENT_TYPES.add(TRY_2014);
			KNOWN_ELEMENT_TYPES.add(ElseIF_2007);
			KNOWN_ELEMENT_TYPES.add(Else_2005);
			KNOWN_ELEMENT_TYPES.add(Finally_2009);
			KNOWN_ELEMENT_TYPES.add(FunctionComponentElement_2010);
			KNOWN_ELEMENT_TYPES.add(EnderElement_2008);
			KNOWN_ELEMENT_TYPES.add(While_2015);
			KNOWN_ELEMENT_TYPES.add(Control_2004);
			KNOWN_ELEMENT_TYPES.add(Relation_3001);
		}
		return KNOWN_ELEMENT_TYPES.contains(elementType);
	}

}
