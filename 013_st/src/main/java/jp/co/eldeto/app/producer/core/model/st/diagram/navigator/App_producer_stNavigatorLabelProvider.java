package jp.co.eldeto.app.producer.core.model.st.diagram.navigator;

import jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedSubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.SubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ToEndEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.parts.ScreenTransitionComponentEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stElementTypes;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stParserProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ITreePathLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

/**
 * @generated
 */
public class App_producer_stNavigatorLabelProvider extends LabelProvider implements ICommonLabelProvider, ITreePathLabelProvider {

	/**
	 * @generated
	 */
	static {
		App_producer_stDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?UnknownElement", ImageDescriptor.getMissingImageDescriptor());
		App_producer_stDiagramEditorPlugin.getInstance().getImageRegistry().put("Navigator?ImageNotFound", ImageDescriptor.getMissingImageDescriptor());
	}

	/**
	 * @generated
	 */
	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		if (element instanceof App_producer_stNavigatorItem && !isOwnView(((App_producer_stNavigatorItem) element).getView())) {
			return;
		}
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	/**
	 * @generated
	 */
	@Override
	public Image getImage(Object element) {
		if (element instanceof App_producer_stNavigatorGroup) {
			App_producer_stNavigatorGroup group = (App_producer_stNavigatorGroup) element;
			return App_producer_stDiagramEditorPlugin.getInstance().getBundledImage(group.getIcon());
		}

		if (element instanceof App_producer_stNavigatorItem) {
			App_producer_stNavigatorItem navigatorItem = (App_producer_stNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return super.getImage(element);
			}
			return getImage(navigatorItem.getView());
		}

		return super.getImage(element);
	}

	/**
	 * @generated
	 */
	public Image getImage(View view) {
		switch (App_producer_stVisualIDRegistry.getVisualID(view)) {
			case ScreenTransitionComponentEditPart.VISUAL_ID:
				return getImage("Navigator?Diagram?jp.co.melmelor.app.producer.core.st?ScreenTransitionComponent", //$NON-NLS-1$
						App_producer_stElementTypes.ScreenTransitionComponent_79);
			case ViewElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?ViewElement", //$NON-NLS-1$
						App_producer_stElementTypes.ViewElement_1001);
			case StartElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?StartElement", //$NON-NLS-1$
						App_producer_stElementTypes.StartElement_1002);
			case EndElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?EndElement", //$NON-NLS-1$
						App_producer_stElementTypes.EndElement_1003);
			case RequestControllerElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?RequestControllerElement", //$NON-NLS-1$
						App_producer_stElementTypes.RequestControllerElement_1004);
			case RefElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?RefElement", //$NON-NLS-1$
						App_producer_stElementTypes.RefElement_1005);
			case MenuElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?MenuElement", //$NON-NLS-1$
						App_producer_stElementTypes.MenuElement_1006);
			case OutsideViewElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?OutsideViewElement", //$NON-NLS-1$
						App_producer_stElementTypes.OutsideViewElement_1007);
			case RequestElementEditPart.VISUAL_ID:
				return getImage("Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.st?RequestElement", //$NON-NLS-1$
						App_producer_stElementTypes.RequestElement_1008);
			case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?DashedViewToViewDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001);
			case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?DashedSubmitToControllerDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002);
			case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?DashedControllerToViewDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003);
			case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?DashedControllerToControllerDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004);
			case ToEndEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?ToEndEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.ToEndEdgeElement_3005);
			case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?ViewToViewDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006);
			case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?SubmitToControllerDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007);
			case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?ControllerToControllerDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008);
			case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?ControllerToViewDirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009);
			case DirectedEdgeElementEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?DirectedEdgeElement", //$NON-NLS-1$
						App_producer_stElementTypes.DirectedEdgeElement_3010);
			case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
				return getImage("Navigator?Link?jp.co.melmelor.app.producer.core.st?DirectedEdgeElementWithOutIFM", //$NON-NLS-1$
						App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011);
		}
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = App_producer_stDiagramEditorPlugin.getInstance().getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null && elementType != null && App_producer_stElementTypes.isKnownElementType(elementType)) {
			image = App_producer_stElementTypes.getImage(elementType);
			imageRegistry.put(key, image);
		}

		if (image == null) {
			image = imageRegistry.get("Navigator?ImageNotFound"); //$NON-NLS-1$
			imageRegistry.put(key, image);
		}
		return image;
	}

	/**
	 * @generated
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof App_producer_stNavigatorGroup) {
			App_producer_stNavigatorGroup group = (App_producer_stNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof App_producer_stNavigatorItem) {
			App_producer_stNavigatorItem navigatorItem = (App_producer_stNavigatorItem) element;
			if (!isOwnView(navigatorItem.getView())) {
				return null;
			}
			return getText(navigatorItem.getView());
		}

		return super.getText(element);
	}

	/**
	 * @generated
	 */
	public String getText(View view) {
		if (view.getElement() != null && view.getElement().eIsProxy()) {
			return getUnresolvedDomainElementProxyText(view);
		}
		switch (App_producer_stVisualIDRegistry.getVisualID(view)) {
			case ScreenTransitionComponentEditPart.VISUAL_ID:
				return getScreenTransitionComponent_79Text(view);
			case ViewElementEditPart.VISUAL_ID:
				return getViewElement_1001Text(view);
			case StartElementEditPart.VISUAL_ID:
				return getStartElement_1002Text(view);
			case EndElementEditPart.VISUAL_ID:
				return getEndElement_1003Text(view);
			case RequestControllerElementEditPart.VISUAL_ID:
				return getRequestControllerElement_1004Text(view);
			case RefElementEditPart.VISUAL_ID:
				return getRefElement_1005Text(view);
			case MenuElementEditPart.VISUAL_ID:
				return getMenuElement_1006Text(view);
			case OutsideViewElementEditPart.VISUAL_ID:
				return getOutsideViewElement_1007Text(view);
			case RequestElementEditPart.VISUAL_ID:
				return getRequestElement_1008Text(view);
			case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getDashedViewToViewDirectedEdgeElement_3001Text(view);
			case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getDashedSubmitToControllerDirectedEdgeElement_3002Text(view);
			case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getDashedControllerToViewDirectedEdgeElement_3003Text(view);
			case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getDashedControllerToControllerDirectedEdgeElement_3004Text(view);
			case ToEndEdgeElementEditPart.VISUAL_ID:
				return getToEndEdgeElement_3005Text(view);
			case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getViewToViewDirectedEdgeElement_3006Text(view);
			case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getSubmitToControllerDirectedEdgeElement_3007Text(view);
			case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return getControllerToControllerDirectedEdgeElement_3008Text(view);
			case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return getControllerToViewDirectedEdgeElement_3009Text(view);
			case DirectedEdgeElementEditPart.VISUAL_ID:
				return getDirectedEdgeElement_3010Text(view);
			case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
				return getDirectedEdgeElementWithOutIFM_3011Text(view);
		}
		return getUnknownElementText(view);
	}

	/**
	 * @generated
	 */
	private String getScreenTransitionComponent_79Text(View view) {
		ScreenTransitionComponent domainModelElement = (ScreenTransitionComponent) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 79"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getViewElement_1001Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.ViewElement_1001,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(ViewElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStartElement_1002Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.StartElement_1002,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(StartElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getOutsideViewElement_1007Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.OutsideViewElement_1007,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(OutsideViewElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4010"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getRequestElement_1008Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.RequestElement_1008,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(RequestElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4011"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getEndElement_1003Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.EndElement_1003,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(EndElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getRequestControllerElement_1004Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.RequestControllerElement_1004,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(RequestControllerElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getRefElement_1005Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.RefElement_1005,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(RefElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getMenuElement_1006Text(View view) {
		IAdaptable hintAdapter = new App_producer_stParserProvider.HintAdapter(App_producer_stElementTypes.MenuElement_1006,
			view.getElement() != null ? view.getElement() : view, App_producer_stVisualIDRegistry.getType(MenuElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter, ParserOptions.NONE.intValue());
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Parser was not found for label 4006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDashedViewToViewDirectedEdgeElement_3001Text(View view) {
		DashedViewToViewDirectedEdgeElement domainModelElement = (DashedViewToViewDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDashedSubmitToControllerDirectedEdgeElement_3002Text(View view) {
		DashedSubmitToControllerDirectedEdgeElement domainModelElement = (DashedSubmitToControllerDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDashedControllerToViewDirectedEdgeElement_3003Text(View view) {
		DashedControllerToViewDirectedEdgeElement domainModelElement = (DashedControllerToViewDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDashedControllerToControllerDirectedEdgeElement_3004Text(View view) {
		DashedControllerToControllerDirectedEdgeElement domainModelElement = (DashedControllerToControllerDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getToEndEdgeElement_3005Text(View view) {
		ToEndEdgeElement domainModelElement = (ToEndEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDirectedEdgeElementWithOutIFM_3011Text(View view) {
		DirectedEdgeElementWithOutIFM domainModelElement = (DirectedEdgeElementWithOutIFM) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3011"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getViewToViewDirectedEdgeElement_3006Text(View view) {
		ViewToViewDirectedEdgeElement domainModelElement = (ViewToViewDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getSubmitToControllerDirectedEdgeElement_3007Text(View view) {
		SubmitToControllerDirectedEdgeElement domainModelElement = (SubmitToControllerDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3007"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getControllerToControllerDirectedEdgeElement_3008Text(View view) {
		ControllerToControllerDirectedEdgeElement domainModelElement = (ControllerToControllerDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3008"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getControllerToViewDirectedEdgeElement_3009Text(View view) {
		ControllerToViewDirectedEdgeElement domainModelElement = (ControllerToViewDirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3009"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDirectedEdgeElement_3010Text(View view) {
		DirectedEdgeElement domainModelElement = (DirectedEdgeElement) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_stDiagramEditorPlugin.getInstance().logError("No domain element for view with visualID = 3010"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getUnknownElementText(View view) {
		return "<UnknownElement Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * @generated
	 */
	private String getUnresolvedDomainElementProxyText(View view) {
		return "<Unresolved domain element Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * @generated
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * @generated
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public void saveState(IMemento aMemento) {
	}

	/**
	 * @generated
	 */
	public String getDescription(Object anElement) {
		return null;
	}

	/**
	 * @generated
	 */
	private boolean isOwnView(View view) {
		return "App_producer_st".equals(App_producer_stVisualIDRegistry.getModelID(view));
	}

}
