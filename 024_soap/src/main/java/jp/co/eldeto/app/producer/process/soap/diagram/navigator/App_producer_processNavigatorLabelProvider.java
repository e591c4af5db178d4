package jp.co.eldeto.app.producer.process.soap.diagram.navigator;

import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.CtrElementNameEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.EndElementNameEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.SoapServiceEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.StartElementNameEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processVisualIDRegistry;
import jp.co.eldeto.app.producer.process.soap.diagram.providers.App_producer_processElementTypes;
import jp.co.eldeto.app.producer.process.soap.diagram.providers.App_producer_processParserProvider;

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
public class App_producer_processNavigatorLabelProvider extends LabelProvider
		implements ICommonLabelProvider, ITreePathLabelProvider {

	/**
	 * @generated
	 */
	static {
		App_producer_processDiagramEditorPlugin
				.getInstance()
				.getImageRegistry()
				.put("Navigator?UnknownElement", ImageDescriptor.getMissingImageDescriptor()); //$NON-NLS-1$
		App_producer_processDiagramEditorPlugin
				.getInstance()
				.getImageRegistry()
				.put("Navigator?ImageNotFound", ImageDescriptor.getMissingImageDescriptor()); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		if (element instanceof App_producer_processNavigatorItem
				&& !isOwnView(((App_producer_processNavigatorItem) element)
						.getView())) {
			return;
		}
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	/**
	 * @generated
	 */
	public Image getImage(Object element) {
		if (element instanceof App_producer_processNavigatorGroup) {
			App_producer_processNavigatorGroup group = (App_producer_processNavigatorGroup) element;
			return App_producer_processDiagramEditorPlugin.getInstance()
					.getBundledImage(group.getIcon());
		}

		if (element instanceof App_producer_processNavigatorItem) {
			App_producer_processNavigatorItem navigatorItem = (App_producer_processNavigatorItem) element;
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
		switch (App_producer_processVisualIDRegistry.getVisualID(view)) {
		case SoapServiceEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Diagram?jp.co.melmelor.app.producer.core.batch?SoapService", App_producer_processElementTypes.SoapService_79); //$NON-NLS-1$
		case StartElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.batch?StartElement", App_producer_processElementTypes.StartElement_1001); //$NON-NLS-1$
		case EndElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.batch?EndElement", App_producer_processElementTypes.EndElement_1002); //$NON-NLS-1$
		case CtrElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.batch?CtrElement", App_producer_processElementTypes.CtrElement_1003); //$NON-NLS-1$
		case DirectedEdgeEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?jp.co.melmelor.app.producer.core.batch?DirectedEdge", App_producer_processElementTypes.DirectedEdge_3001); //$NON-NLS-1$
		}
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = App_producer_processDiagramEditorPlugin
				.getInstance().getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null && elementType != null
				&& App_producer_processElementTypes.isKnownElementType(elementType)) {
			image = App_producer_processElementTypes.getImage(elementType);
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
	public String getText(Object element) {
		if (element instanceof App_producer_processNavigatorGroup) {
			App_producer_processNavigatorGroup group = (App_producer_processNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof App_producer_processNavigatorItem) {
			App_producer_processNavigatorItem navigatorItem = (App_producer_processNavigatorItem) element;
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
		switch (App_producer_processVisualIDRegistry.getVisualID(view)) {
		case SoapServiceEditPart.VISUAL_ID:
			return getSoapService_79Text(view);
		case StartElementEditPart.VISUAL_ID:
			return getStartElement_1001Text(view);
		case EndElementEditPart.VISUAL_ID:
			return getEndElement_1002Text(view);
		case CtrElementEditPart.VISUAL_ID:
			return getCtrElement_1003Text(view);
		case DirectedEdgeEditPart.VISUAL_ID:
			return getDirectedEdge_3001Text(view);
		}
		return getUnknownElementText(view);
	}

	/**
	 * @generated
	 */
	private String getSoapService_79Text(View view) {
		SoapService domainModelElement = (SoapService) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_processDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 79"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getStartElement_1001Text(View view) {
		IAdaptable elementAdapter = new App_producer_processParserProvider.HintAdapter(
				App_producer_processElementTypes.StartElement_1001,
				view.getElement() != null ? view.getElement() : view,
				App_producer_processVisualIDRegistry
						.getType(StartElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(elementAdapter);
		if (parser != null) {
			return parser.getPrintString(elementAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_processDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getEndElement_1002Text(View view) {
		IAdaptable elementAdapter = new App_producer_processParserProvider.HintAdapter(
				App_producer_processElementTypes.EndElement_1002,
				view.getElement() != null ? view.getElement() : view,
				App_producer_processVisualIDRegistry
						.getType(EndElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(elementAdapter);
		if (parser != null) {
			return parser.getPrintString(elementAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_processDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getCtrElement_1003Text(View view) {
		IAdaptable elementAdapter = new App_producer_processParserProvider.HintAdapter(
				App_producer_processElementTypes.CtrElement_1003,
				view.getElement() != null ? view.getElement() : view,
				App_producer_processVisualIDRegistry
						.getType(CtrElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(elementAdapter);
		if (parser != null) {
			return parser.getPrintString(elementAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_processDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	private String getDirectedEdge_3001Text(View view) {
		DirectedEdge domainModelElement = (DirectedEdge) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_processDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 3001"); //$NON-NLS-1$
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
		return "App_producer_process_ws_soap".equals(App_producer_processVisualIDRegistry
				.getModelID(view));
	}

}
