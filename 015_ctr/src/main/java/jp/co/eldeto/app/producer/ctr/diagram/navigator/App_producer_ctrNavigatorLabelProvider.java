/*
 * Supplies the text and icon for each entry of a common-navigator tree of controller diagrams.
 * Group entries take their name and bundled icon straight from the group. Item entries are first
 * checked with isOwnView, so views from another diagram model are left to other providers.
 * Own-model items are then dispatched on the view's visual ID. Icons come from the plugin's shared
 * ImageRegistry, filled lazily under per-kind keys and backed by two fallback entries registered
 * when the class loads. Text comes from GMF's ParserService through a HintAdapter per element
 * kind, except the root component, which reads its name directly, and relations, which show
 * nothing.
 */
package jp.co.eldeto.app.producer.ctr.diagram.navigator;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrParserProvider;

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
 * Keeps no instance state: every method works from the element or view passed in, plus the
 * plugin's shared image registry, so one instance can serve any number of viewers.
 */
public class App_producer_ctrNavigatorLabelProvider extends LabelProvider implements
		ICommonLabelProvider, ITreePathLabelProvider {

	static {
		// Runs once per class load, before any label is requested. getImage(String, IElementType)
		// falls back to the Navigator?ImageNotFound entry, and the default branch of
		// getImage(View) asks for Navigator?UnknownElement, so both keys must already exist. Both
		// map to JFace's missing-image descriptor.
		App_producer_ctrDiagramEditorPlugin.getInstance().getImageRegistry()
				.put("Navigator?UnknownElement", //$NON-NLS-1$
						ImageDescriptor.getMissingImageDescriptor());
		App_producer_ctrDiagramEditorPlugin.getInstance().getImageRegistry()
				.put("Navigator?ImageNotFound", ImageDescriptor.getMissingImageDescriptor());//$NON-NLS-1$
	}

	/**
	 * Tree-path variant used by viewers that pass the whole path; only the last segment is looked
	 * at. An item whose view belongs to another diagram model returns early and leaves label
	 * untouched, so text and image set by another provider are not blanked.
	 */
	public void updateLabel(ViewerLabel label, TreePath elementPath) {
		Object element = elementPath.getLastSegment();
		if (element instanceof App_producer_ctrNavigatorItem
				&& !isOwnView(((App_producer_ctrNavigatorItem) element)
						.getView())) {
			return;
		}
		// Text is set before the image, and both go through the same dispatch as the plain getText
		// and getImage, so path-based and plain viewers show identical labels.
		label.setText(getText(element));
		label.setImage(getImage(element));
	}

	/**
	 * Groups get the icon path they carry, resolved through the plugin's bundled images. Items are
	 * unwrapped to their View. Anything else, and foreign-model items, get LabelProvider's
	 * default, which is null, so no icon is drawn.
	 */
	public Image getImage(Object element) {
		if (element instanceof App_producer_ctrNavigatorGroup) {
			App_producer_ctrNavigatorGroup group = (App_producer_ctrNavigatorGroup) element;
			return App_producer_ctrDiagramEditorPlugin.getInstance()
					.getBundledImage(group.getIcon());
		}

		if (element instanceof App_producer_ctrNavigatorItem) {
			App_producer_ctrNavigatorItem navigatorItem = (App_producer_ctrNavigatorItem) element;
			// This is the same model check as updateLabel, repeated because viewers without tree
			// paths call this method directly.
			if (!isOwnView(navigatorItem.getView())) {
				return super.getImage(element);
			}
			return getImage(navigatorItem.getView());
		}

		return super.getImage(element);
	}

	/**
	 * Maps the view's visual ID to a registry key plus the element type used to make the icon.
	 * Keys follow Navigator?kind?model?class: Diagram for the root, TopLevelNode for the plain
	 * edit parts, Node for the 2-suffixed ones, Link for the relation. So the same domain class
	 * can carry a separate cached icon in each role. Any ID without a case gets the UnknownElement
	 * key and no element type.
	 */
	public Image getImage(View view) {
		switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {
		// The root diagram view uses the component's own element type rather than one of the node
		// types below.
		case BizProcessControllerComponentEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Diagram?jp.co.melmelor.app.producer.core.ctr?BizProcessControllerComponent", //$NON-NLS-1$
					App_producer_ctrElementTypes.BizProcessControllerComponent_79);
		case DaoComponentElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?DaoComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.DaoComponentElement_1001);
		case ForEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?For", //$NON-NLS-1$
					App_producer_ctrElementTypes.For_1002);
		case GroupEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?Group", //$NON-NLS-1$
					App_producer_ctrElementTypes.Group_1003);
		case IFEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?IF", //$NON-NLS-1$
					App_producer_ctrElementTypes.IF_1004);
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?BizProcessControllerComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005);
		case CatchEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?Catch", //$NON-NLS-1$
					App_producer_ctrElementTypes.Catch_1006);
		case SignEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?Sign", //$NON-NLS-1$
					App_producer_ctrElementTypes.Sign_1007);
		case TRYEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?TRY", //$NON-NLS-1$
					App_producer_ctrElementTypes.TRY_1008);
		case ElseIFEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?ElseIF", //$NON-NLS-1$
					App_producer_ctrElementTypes.ElseIF_1009);
		case ElseEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?Else", //$NON-NLS-1$
					App_producer_ctrElementTypes.Else_1010);
		case FinallyEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?Finally", //$NON-NLS-1$
					App_producer_ctrElementTypes.Finally_1011);
		case FunctionComponentElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?FunctionComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.FunctionComponentElement_1012);
		case StarterElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?StarterElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.StarterElement_1013);
		case EnderElementEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?EnderElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.EnderElement_1014);
		case WhileEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?While", //$NON-NLS-1$
					App_producer_ctrElementTypes.While_1015);
		case ControlEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?Control", //$NON-NLS-1$
					App_producer_ctrElementTypes.Control_1016);
		// From here to the Relation case the cases cover the 2-suffixed edit parts: keys use the
		// Node segment and element types carry the 2xxx suffix. A For drawn by For2EditPart
		// therefore caches its icon separately from one drawn by ForEditPart.
		case For2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?For", //$NON-NLS-1$
					App_producer_ctrElementTypes.For_2001);
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?BizProcessControllerComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
		case Catch2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?Catch", //$NON-NLS-1$
					App_producer_ctrElementTypes.Catch_2003);
		case Control2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?Control", //$NON-NLS-1$
					App_producer_ctrElementTypes.Control_2004);
		case Else2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?Else", //$NON-NLS-1$
					App_producer_ctrElementTypes.Else_2005);
		case DaoComponentElement2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?DaoComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.DaoComponentElement_2006);
		case ElseIF2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?ElseIF", //$NON-NLS-1$
					App_producer_ctrElementTypes.ElseIF_2007);
		case EnderElement2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?EnderElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.EnderElement_2008);
		case Finally2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?Finally", //$NON-NLS-1$
					App_producer_ctrElementTypes.Finally_2009);
		case FunctionComponentElement2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?FunctionComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.FunctionComponentElement_2010);
		case Group2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?Group", //$NON-NLS-1$
					App_producer_ctrElementTypes.Group_2011);
		case IF2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?IF", //$NON-NLS-1$
					App_producer_ctrElementTypes.IF_2012);
		case Sign2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?Sign", //$NON-NLS-1$
					App_producer_ctrElementTypes.Sign_2013);
		case TRY2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?TRY", //$NON-NLS-1$
					App_producer_ctrElementTypes.TRY_2014);
		case While2EditPart.VISUAL_ID:
			return getImage(
					"Navigator?Node?jp.co.melmelor.app.producer.core.ctr?While", //$NON-NLS-1$
					App_producer_ctrElementTypes.While_2015);
		// The relation view uses the Link key. Its text is always empty; see getRelation_3001Text.
		case RelationEditPart.VISUAL_ID:
			return getImage(
					"Navigator?Link?jp.co.melmelor.app.producer.core.ctr?Relation", //$NON-NLS-1$
					App_producer_ctrElementTypes.Relation_3001);
		// Break and Continue reuse the BizProcessControllerComponentElement icon
		case BreakEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?BizProcessControllerComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005);
		case ContinueEditPart.VISUAL_ID:
			return getImage(
					"Navigator?TopLevelNode?jp.co.melmelor.app.producer.core.ctr?BizProcessControllerComponentElement", //$NON-NLS-1$
					App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005);
		}
		// Reached for any visual ID without a case. The key was registered in the static block, so
		// the first registry lookup succeeds and the missing-image icon is returned. The null
		// element type would skip the element-type lookup anyway.
		return getImage("Navigator?UnknownElement", null); //$NON-NLS-1$
	}

	/**
	 * Lazy cache over the plugin's shared registry. Example: the first call with the TopLevelNode
	 * For key misses, For_1002 is a known type, so its image is fetched from
	 * App_producer_ctrElementTypes and stored under the key, and later calls return it from the
	 * first get. If the type is null, unknown or yields no image, the ImageNotFound image is
	 * stored under the key instead, so that key is never retried while the registry lives.
	 */
	private Image getImage(String key, IElementType elementType) {
		ImageRegistry imageRegistry = App_producer_ctrDiagramEditorPlugin
				.getInstance().getImageRegistry();
		Image image = imageRegistry.get(key);
		// elementType is null only on the UnknownElement path. The isKnownElementType check keeps
		// types this diagram does not know from reaching the element-type image lookup.
		if (image == null && elementType != null
				&& App_producer_ctrElementTypes.isKnownElementType(elementType)) {
			image = App_producer_ctrElementTypes.getImage(elementType);
			imageRegistry.put(key, image);
		}

		// Covers both a skipped lookup and an element type that produced null. Caching the
		// fallback under key means the next call for that key hits the first get.
		if (image == null) {
			image = imageRegistry.get("Navigator?ImageNotFound"); //$NON-NLS-1$
			imageRegistry.put(key, image);
		}
		return image;
	}

	/**
	 * Mirrors getImage(Object): groups show their group name, and own-model items are rendered
	 * from their View. Foreign-model items yield null, so this provider contributes no text. Other
	 * objects fall to LabelProvider's default, which uses toString, or an empty string for null.
	 */
	public String getText(Object element) {
		if (element instanceof App_producer_ctrNavigatorGroup) {
			App_producer_ctrNavigatorGroup group = (App_producer_ctrNavigatorGroup) element;
			return group.getGroupName();
		}

		if (element instanceof App_producer_ctrNavigatorItem) {
			App_producer_ctrNavigatorItem navigatorItem = (App_producer_ctrNavigatorItem) element;
			// Null rather than an empty string, matching updateLabel's early return, so the item
			// is not given a label by this provider.
			if (!isOwnView(navigatorItem.getView())) {
				return null;
			}
			return getText(navigatorItem.getView());
		}

		return super.getText(element);
	}

	public String getText(View view) {
		// Checked before the switch so that a view whose semantic element did not resolve shows a
		// placeholder instead of reaching a parser or a cast. A view with no element at all skips
		// this test and still goes through the switch.
		if (view.getElement() != null && view.getElement().eIsProxy()) {
			return getUnresolvedDomainElementProxyText(view);
		}
		// Each case calls the text method named after the element type used in the same case of
		// getImage(View). Continue and Break have their own text methods even though they borrow
		// another kind's icon.
		switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {
		case BizProcessControllerComponentEditPart.VISUAL_ID:
			return getBizProcessControllerComponent_79Text(view);
		case DaoComponentElementEditPart.VISUAL_ID:
			return getDaoComponentElement_1001Text(view);
		case ForEditPart.VISUAL_ID:
			return getFor_1002Text(view);
		case GroupEditPart.VISUAL_ID:
			return getGroup_1003Text(view);
		case IFEditPart.VISUAL_ID:
			return getIF_1004Text(view);
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_1005Text(view);
		case CatchEditPart.VISUAL_ID:
			return getCatch_1006Text(view);
		case SignEditPart.VISUAL_ID:
			return getSign_1007Text(view);
		case TRYEditPart.VISUAL_ID:
			return getTRY_1008Text(view);
		case ElseIFEditPart.VISUAL_ID:
			return getElseIF_1009Text(view);
		case ElseEditPart.VISUAL_ID:
			return getElse_1010Text(view);
		case FinallyEditPart.VISUAL_ID:
			return getFinally_1011Text(view);
		case FunctionComponentElementEditPart.VISUAL_ID:
			return getFunctionComponentElement_1012Text(view);
		case StarterElementEditPart.VISUAL_ID:
			return getStarterElement_1013Text(view);
		case EnderElementEditPart.VISUAL_ID:
			return getEnderElement_1014Text(view);
		case WhileEditPart.VISUAL_ID:
			return getWhile_1015Text(view);
		case ControlEditPart.VISUAL_ID:
			return getControl_1016Text(view);
		case For2EditPart.VISUAL_ID:
			return getFor_2001Text(view);
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_2002Text(view);
		case Catch2EditPart.VISUAL_ID:
			return getCatch_2003Text(view);
		case Control2EditPart.VISUAL_ID:
			return getControl_2004Text(view);
		case Else2EditPart.VISUAL_ID:
			return getElse_2005Text(view);
		case DaoComponentElement2EditPart.VISUAL_ID:
			return getDaoComponentElement_2006Text(view);
		case ElseIF2EditPart.VISUAL_ID:
			return getElseIF_2007Text(view);
		case EnderElement2EditPart.VISUAL_ID:
			return getEnderElement_2008Text(view);
		case Finally2EditPart.VISUAL_ID:
			return getFinally_2009Text(view);
		case FunctionComponentElement2EditPart.VISUAL_ID:
			return getFunctionComponentElement_2010Text(view);
		case Group2EditPart.VISUAL_ID:
			return getGroup_2011Text(view);
		case IF2EditPart.VISUAL_ID:
			return getIF_2012Text(view);
		case Sign2EditPart.VISUAL_ID:
			return getSign_2013Text(view);
		case TRY2EditPart.VISUAL_ID:
			return getTRY_2014Text(view);
		case While2EditPart.VISUAL_ID:
			return getWhile_2015Text(view);
		case RelationEditPart.VISUAL_ID:
			return getRelation_3001Text(view);
		case ContinueEditPart.VISUAL_ID:
			return getContinue_9001Text(view);
		case BreakEditPart.VISUAL_ID:
			return getBreak_8001Text(view);
		}
		// Unmatched IDs get a placeholder instead of null, so the tree entry stays visible and
		// shows which view type went unmapped.
		return getUnknownElementText(view);
	}

	/**
	 * The root component is the only kind read straight from the model instead of through a
	 * parser. Its name is returned as is and may be null. A view with no element logs an error and
	 * shows an empty label.
	 */
	private String getBizProcessControllerComponent_79Text(View view) {
		BizProcessControllerComponent domainModelElement = (BizProcessControllerComponent) view
				.getElement();
		if (domainModelElement != null) {
			return domainModelElement.getName();
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"No domain element for view with visualID = 79"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Pattern shared by every parser-based text method below. A HintAdapter bundles the element
	 * type, the semantic element (or the view itself when it has no element, so the parser still
	 * has an object to adapt), and the view type of the kind's name label. ParserService picks the
	 * parser registered for that hint, and getPrintString renders it with no options. With no
	 * parser, an error naming the label is logged and an empty string is returned, so the tree
	 * shows a blank entry instead of failing.
	 */
	private String getDaoComponentElement_1001Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.DaoComponentElement_1001,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(DaoComponentElementNameEditPart.VISUAL_ID));
		// getParser yields null when no provider accepts the hint, which leads to the
		// log-and-empty branch.
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4001"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level For, keyed by ForNameEditPart's view type. The nested variant is getFor_2001Text.
	 */
	private String getFor_1002Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.For_1002, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(ForNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4017"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level Group; the hint points at GroupNameEditPart's label type.
	 */
	private String getGroup_1003Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Group_1003, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(GroupNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4018"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level IF; the hint points at IFNameEditPart's label type.
	 */
	private String getIF_1004Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.IF_1004, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(IFNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4019"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level BizProcessControllerComponentElement. The same element type also supplies the
	 * Break and Continue icons, but their text goes through their own methods.
	 */
	private String getBizProcessControllerComponentElement_1005Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(BizProcessControllerComponentElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4020"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level Catch; the hint points at CatchNameEditPart's label type.
	 */
	private String getCatch_1006Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Catch_1006, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(CatchNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4021"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Unlike the other top-level kinds, this hint passes null as the label view type, so the
	 * lookup has only the element type and element to go on. If no provider accepts such a hint,
	 * the log-and-empty branch runs.
	 */
	private String getSign_1007Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Sign_1007, view.getElement() != null ? view
						.getElement() : view, null);
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4022"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level TRY; the hint points at TRYNameEditPart's label type.
	 */
	private String getTRY_1008Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.TRY_1008, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(TRYNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4023"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level ElseIF; the hint points at ElseIFNameEditPart's label type.
	 */
	private String getElseIF_1009Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.ElseIF_1009,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(ElseIFNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4024"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level Else; the hint points at ElseNameEditPart's label type.
	 */
	private String getElse_1010Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Else_1010, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(ElseNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4025"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level Finally; the hint points at FinallyNameEditPart's label type.
	 */
	private String getFinally_1011Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Finally_1011,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(FinallyNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4026"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level FunctionComponentElement; the hint points at
	 * FunctionComponentElementNameEditPart's label type.
	 */
	private String getFunctionComponentElement_1012Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.FunctionComponentElement_1012,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(FunctionComponentElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4027"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * StarterElement has only this top-level variant; neither switch has a 2-suffixed Starter
	 * case.
	 */
	private String getStarterElement_1013Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.StarterElement_1013,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(StarterElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4028"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level EnderElement. The nested variant, getEnderElement_2008Text, uses
	 * EnderElementName2EditPart instead.
	 */
	private String getEnderElement_1014Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.EnderElement_1014,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(EnderElementNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4029"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Reached only from the Break case of getText(View). Its element type Break_8001 is used for
	 * text alone, since getImage borrows another kind's key and type for this view.
	 */
	private String getBreak_8001Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Break_8001,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(BreakNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 8010"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Reached only from the Continue case of getText(View). As with Break, the element type
	 * Continue_9001 drives parsing only, not the icon.
	 */
	private String getContinue_9001Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Continue_9001,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(ContinueNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 9010"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level While; the hint points at WhileNameEditPart's label type.
	 */
	private String getWhile_1015Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.While_1015, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(WhileNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4030"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Top-level Control; the hint points at ControlNameEditPart's label type.
	 */
	private String getControl_1016Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Control_1016, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(ControlNameEditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4031"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Counterpart of getFor_1002Text for For2EditPart. It differs only in element type For_2001
	 * and the ForName2EditPart label type, so the two variants can be matched to different
	 * parsers.
	 */
	private String getFor_2001Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.For_2001, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(ForName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4016"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed BizProcessControllerComponentElement, paired with
	 * BizProcessControllerComponentElementName2EditPart's label type.
	 */
	private String getBizProcessControllerComponentElement_2002Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(BizProcessControllerComponentElementName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4002"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed Catch, paired with CatchName2EditPart's label type.
	 */
	private String getCatch_2003Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Catch_2003, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(CatchName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4015"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed Control, paired with ControlName2EditPart's label type.
	 */
	private String getControl_2004Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Control_2004, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(ControlName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4014"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed Else, paired with ElseName2EditPart's label type.
	 */
	private String getElse_2005Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Else_2005, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(ElseName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4013"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed DaoComponentElement, paired with DaoComponentElementName2EditPart's label type.
	 */
	private String getDaoComponentElement_2006Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.DaoComponentElement_2006,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(DaoComponentElementName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4003"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed ElseIF, paired with ElseIFName2EditPart's label type.
	 */
	private String getElseIF_2007Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.ElseIF_2007,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(ElseIFName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4012"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed EnderElement, paired with EnderElementName2EditPart's label type.
	 */
	private String getEnderElement_2008Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.EnderElement_2008,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(EnderElementName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4004"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed Finally, paired with FinallyName2EditPart's label type.
	 */
	private String getFinally_2009Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Finally_2009,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(FinallyName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4011"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed FunctionComponentElement, paired with FunctionComponentElementName2EditPart's
	 * label type.
	 */
	private String getFunctionComponentElement_2010Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.FunctionComponentElement_2010,
				view.getElement() != null ? view.getElement() : view,
				App_producer_ctrVisualIDRegistry
						.getType(FunctionComponentElementName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4005"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed Group, paired with GroupName2EditPart's label type.
	 */
	private String getGroup_2011Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Group_2011, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(GroupName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4006"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed IF, paired with IFName2EditPart's label type.
	 */
	private String getIF_2012Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.IF_2012, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(IFName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4010"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Unlike the top-level Sign, this one passes a label view type, looked up from a numeric
	 * visual ID written inline rather than through an edit part constant. The same number appears
	 * in the logged message.
	 */
	private String getSign_2013Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.Sign_2013, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(4007));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4007"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed TRY, paired with TRYName2EditPart's label type.
	 */
	private String getTRY_2014Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.TRY_2014, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(TRYName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4009"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * 2-suffixed While, paired with WhileName2EditPart's label type.
	 */
	private String getWhile_2015Text(View view) {
		IAdaptable hintAdapter = new App_producer_ctrParserProvider.HintAdapter(
				App_producer_ctrElementTypes.While_2015, view.getElement() != null ? view
						.getElement() : view, App_producer_ctrVisualIDRegistry
						.getType(WhileName2EditPart.VISUAL_ID));
		IParser parser = ParserService.getInstance().getParser(hintAdapter);
		if (parser != null) {
			return parser.getPrintString(hintAdapter,
					ParserOptions.NONE.intValue());
		} else {
			App_producer_ctrDiagramEditorPlugin
					.getInstance()
					.logError(
							"Parser was not found for label 4008"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Relations carry no text here: the result is always empty, with no parser lookup and nothing
	 * logged.
	 */
	private String getRelation_3001Text(View view) {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Uses the view's type string, not the int from getVisualID, so the placeholder shows exactly
	 * what the notation model stores for the view.
	 */
	private String getUnknownElementText(View view) {
		return "<UnknownElement Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * Same format as the unknown-element text but with a different prefix, so unresolved
	 * references can be told apart from unmapped view kinds in the tree.
	 */
	private String getUnresolvedDomainElementProxyText(View view) {
		return "<Unresolved domain element Visual_ID = " + view.getType() + ">"; //$NON-NLS-1$  //$NON-NLS-2$
	}

	/**
	 * Nothing to set up: the provider keeps no per-site configuration.
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * No state is restored, because labels are recomputed from the model on every request.
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * No state is saved, for the same reason as restoreState.
	 */
	public void saveState(IMemento aMemento) {
	}

	/**
	 * Returning null gives the navigator no description for any element.
	 */
	public String getDescription(Object anElement) {
		return null;
	}

	/**
	 * True only when the registry reports this editor's model ID for the view. The comparison is
	 * made on the literal, so a null model ID yields false instead of throwing.
	 */
	private boolean isOwnView(View view) {
		return "App_producer_ctr" //$NON-NLS-1$
				.equals(App_producer_ctrVisualIDRegistry.getModelID(view));
	}

}
