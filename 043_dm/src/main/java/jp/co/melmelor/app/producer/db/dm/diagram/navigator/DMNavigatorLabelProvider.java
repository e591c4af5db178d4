package jp.co.melmelor.app.producer.db.dm.diagram.navigator;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ReferenceEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.SubrelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;
import jp.co.melmelor.app.producer.db.dm.diagram.providers.DMElementTypes;
import jp.co.melmelor.app.producer.db.dm.diagram.providers.DMParserProvider;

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
public class DMNavigatorLabelProvider extends LabelProvider implements
		ICommonLabelProvider, ITreePathLabelProvider {

	/**
	 * @generated
	 */
	static {
		DMDiagramEditorPlugin
				.getInstance()
				.getImageRegistry()
				.put("Navigator?UnknownElement", ImageDescriptor.getMissingImageDescriptor()); //$NON-NLS-1$
		DMDiagramEditorPlugin
				.getInstance()
				.getImageRegistry()
				.put("Navigator?ImageNotFound", ImageDescriptor.getMissingImageDescriptor()); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		if (element instanceof DMNavigatorItem
				&& !isOwnView(((DMNavigatorItem) element).getView())) {
			return;
		}
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	/**
	 * @generated
	 */
	public Image getImage(Object element) {
		if (element instanceof DMNavigatorGroup) {
			DMNavigatorGroup group = (DMNavigatorGroup) element;
			return DMDiagramEditorPlugin.getInstance().getBundledImage(
					group.getIcon());
		}

		if (element instanceof DMNavigatorItem) {
			DMNavigatorItem navigatorItem = (DMNavigatorItem) element;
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
		switch (DMVisualIDRegistry.getVisualID(view)) {
		case DataModelDiagramEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Diagram?jp.co.melmelor.app.producer.db?DataModelDiagram", DMElementTypes.DataModelDiagram_79); //$NON-NLS-1$
		case EntityEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.db?Entity", DMElementTypes.Entity_1001); //$NON-NLS-1$
		case ViewEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.db?View", DMElementTypes.View_1002); //$NON-NLS-1$
		case ReferenceEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?jp.co.melmelor.app.producer.db?Reference", DMElementTypes.Reference_3001); //$NON-NLS-1$
		case IndependentRelationshipEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?jp.co.melmelor.app.producer.db?IndependentRelationship", DMElementTypes.IndependentRelationship_3002); //$NON-NLS-1$
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?jp.co.melmelor.app.producer.db?ManyToManyRelationship", DMElementTypes.ManyToManyRelationship_3003); //$NON-NLS-1$
		case DependentRelationshipEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?jp.co.melmelor.app.producer.db?DependentRelationship", DMElementTypes.DependentRelationship_3004); //$NON-NLS-1$
		case SubrelationshipEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?jp.co.melmelor.app.producer.db?Subrelationship", DMElementTypes.Subrelationship_3005); //$NON-NLS-1$
		}
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = DMDiagramEditorPlugin.getInstance()
				.getImageRegistry();
		Image image = imageRegistry.get(key);
		if (image == null && elementType != null
				&& DMElementTypes.isKnownElementType(elementType)) {
			image = DMElementTypes.getImage(elementType);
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
		if (element instanceof DMNavigatorGroup) {
			DMNavigatorGroup group = (DMNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof DMNavigatorItem) {
			DMNavigatorItem navigatorItem = (DMNavigatorItem) element;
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
		switch (DMVisualIDRegistry.getVisualID(view)) {
		case DataModelDiagramEditPart.VISUAL_ID:
			return getDataModelDiagram_79Text(view);
		case EntityEditPart.VISUAL_ID:
			return getEntity_1001Text(view);
		case ViewEditPart.VISUAL_ID:
			return getView_1002Text(view);
		case ReferenceEditPart.VISUAL_ID:
			return getReference_3001Text(view);
		case IndependentRelationshipEditPart.VISUAL_ID:
			return getIndependentRelationship_3002Text(view);
		case ManyToManyRelationshipEditPart.VISUAL_ID:
			return getManyToManyRelationship_3003Text(view);
		case DependentRelationshipEditPart.VISUAL_ID:
			return getDependentRelationship_3004Text(view);
		case SubrelationshipEditPart.VISUAL_ID:
			return getSubrelationship_3005Text(view);
		}
		return getUnknownElementText(view);
	}

	/**
	 * @generated
	 */
	private String getDataModelDiagram_79Text(View view) {
		DataModelDiagram domainModelElement = (DataModelDiagram) view
				.getElement();
		if (domainModelElement != null) {
            return domainModelElement.getDbName();
		} else {
			DMDiagramEditorPlugin.getInstance().logError(
					"No domain element for view with visualID = " + 79); //$NON-NLS-1$
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getEntity_1001Text(View view) {
		Entity domainModelElement = (Entity) view.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			DMDiagramEditorPlugin.getInstance().logError(
					"No domain element for view with visualID = " + 1001); //$NON-NLS-1$
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getView_1002Text(View view) {
		jp.co.melmelor.app.producer.db.dm.View domainModelElement = (jp.co.melmelor.app.producer.db.dm.View) view
				.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			DMDiagramEditorPlugin.getInstance().logError(
					"No domain element for view with visualID = " + 1002); //$NON-NLS-1$
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getReference_3001Text(View view) {
		return "";
	}

	/**
	 * @generated
	 */
	private String getIndependentRelationship_3002Text(View view) {
		IAdaptable hintAdapter = new DMParserProvider.HintAdapter(
				DMElementTypes.IndependentRelationship_3002, view
						.getElement() != null ? view.getElement() : view,
				DMVisualIDRegistry.getType(IndependentRelationshipLabelForChildEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			DMDiagramEditorPlugin.getInstance().logError(
					"Parser was not found for label " + 4001); //$NON-NLS-1$
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getManyToManyRelationship_3003Text(View view) {
		IAdaptable hintAdapter = new DMParserProvider.HintAdapter(
				DMElementTypes.ManyToManyRelationship_3003, view
						.getElement() != null ? view.getElement() : view,
				DMVisualIDRegistry.getType(ManyToManyRelationshipLabelForChildEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			DMDiagramEditorPlugin.getInstance().logError(
					"Parser was not found for label " + 4003); //$NON-NLS-1$
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getDependentRelationship_3004Text(View view) {
		IAdaptable hintAdapter = new DMParserProvider.HintAdapter(
				DMElementTypes.DependentRelationship_3004, view
						.getElement() != null ? view.getElement() : view,
				DMVisualIDRegistry.getType(DependentRelationshipLabelForParentEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			DMDiagramEditorPlugin.getInstance().logError(
					"Parser was not found for label " + 4005); //$NON-NLS-1$
			return "";
		}
	}

	/**
	 * @generated
	 */
	private String getSubrelationship_3005Text(View view) {
		return "";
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
		return "DM".equals(DMVisualIDRegistry //$NON-NLS-1$
				.getModelID(view));
	}

}
