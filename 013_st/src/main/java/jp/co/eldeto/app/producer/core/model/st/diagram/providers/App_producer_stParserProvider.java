/*
 * Supplies in-place edit parsers for the name labels of the App_producer_st diagram to the GMF
 * parser service. A request arrives as an IAdaptable hint. getParser(IAdaptable) turns the hint
 * into a visual id, taken from an adapted String or else from an adapted View, and getParser(int)
 * maps that id to one of eleven parsers. Each parser is built on first use by its protected create
 * method and kept in its own field for later requests, and all eleven edit the same Element name
 * attribute through MessageFormatParser. provides accepts a GetParserOperation only when the
 * hint's element is known to App_producer_stElementTypes and a parser exists for it.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.providers;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.parsers.MessageFormatParser;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
import org.eclipse.gmf.runtime.notation.View;

public class App_producer_stParserProvider extends AbstractProvider implements
		IParserProvider {

	/**
	 * Cache for the view-element name parser. It stays null until its getter first runs and is
	 * then kept for the provider's lifetime; the ten fields below follow the same pattern for
	 * their own labels.
	 */
	private IParser viewElementName_4001Parser;

	/**
	 * Lazy getter: the first call builds the parser through the create method, and later calls
	 * return the cached instance. Overriding the create method therefore changes what every
	 * request gets from then on.
	 */
	private IParser getViewElementName_4001Parser() {
		if (viewElementName_4001Parser == null) {
			viewElementName_4001Parser = createViewElementName_4001Parser();
		}
		return viewElementName_4001Parser;
	}

	/**
	 * Protected, so a subclass can change how this one label is edited. The parser reads and
	 * writes only the Element name attribute, which is the single feature every create method here
	 * uses.
	 */
	protected IParser createViewElementName_4001Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser startElementName_4002Parser;

	private IParser getStartElementName_4002Parser() {
		if (startElementName_4002Parser == null) {
			startElementName_4002Parser = createStartElementName_4002Parser();
		}
		return startElementName_4002Parser;
	}

	protected IParser createStartElementName_4002Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser endElementName_4003Parser;

	private IParser getEndElementName_4003Parser() {
		if (endElementName_4003Parser == null) {
			endElementName_4003Parser = createEndElementName_4003Parser();
		}
		return endElementName_4003Parser;
	}

	protected IParser createEndElementName_4003Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser requestControllerElementName_4004Parser;

	private IParser getRequestControllerElementName_4004Parser() {
		if (requestControllerElementName_4004Parser == null) {
			requestControllerElementName_4004Parser = createRequestControllerElementName_4004Parser();
		}
		return requestControllerElementName_4004Parser;
	}

	protected IParser createRequestControllerElementName_4004Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser refElementName_4005Parser;

	private IParser getRefElementName_4005Parser() {
		if (refElementName_4005Parser == null) {
			refElementName_4005Parser = createRefElementName_4005Parser();
		}
		return refElementName_4005Parser;
	}

	protected IParser createRefElementName_4005Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser menuElementName_4006Parser;

	private IParser getMenuElementName_4006Parser() {
		if (menuElementName_4006Parser == null) {
			menuElementName_4006Parser = createMenuElementName_4006Parser();
		}
		return menuElementName_4006Parser;
	}

	protected IParser createMenuElementName_4006Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * Link labels are edited through the same Element name attribute as node labels; only the
	 * cache field and the getter differ.
	 */
	private IParser dashedViewToViewDirectedEdgeElementName_4007Parser;

	private IParser getDashedViewToViewDirectedEdgeElementName_4007Parser() {
		if (dashedViewToViewDirectedEdgeElementName_4007Parser == null) {
			dashedViewToViewDirectedEdgeElementName_4007Parser = createDashedViewToViewDirectedEdgeElementName_4007Parser();
		}
		return dashedViewToViewDirectedEdgeElementName_4007Parser;
	}

	protected IParser createDashedViewToViewDirectedEdgeElementName_4007Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser viewToViewDirectedEdgeElementName_4008Parser;

	private IParser getViewToViewDirectedEdgeElementName_4008Parser() {
		if (viewToViewDirectedEdgeElementName_4008Parser == null) {
			viewToViewDirectedEdgeElementName_4008Parser = createViewToViewDirectedEdgeElementName_4008Parser();
		}
		return viewToViewDirectedEdgeElementName_4008Parser;
	}

	protected IParser createViewToViewDirectedEdgeElementName_4008Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser directedEdgeElementWithOutIFMName_4009Parser;

	private IParser getDirectedEdgeElementWithOutIFMName_4009Parser() {
		if (directedEdgeElementWithOutIFMName_4009Parser == null) {
			directedEdgeElementWithOutIFMName_4009Parser = createDirectedEdgeElementWithOutIFMName_4009Parser();
		}
		return directedEdgeElementWithOutIFMName_4009Parser;
	}

	protected IParser createDirectedEdgeElementWithOutIFMName_4009Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser outsideViewElementName_4010Parser;

	private IParser getOutsideViewElementName_4010Parser() {
		if (outsideViewElementName_4010Parser == null) {
			outsideViewElementName_4010Parser = createOutsideViewElementName_4010Parser();
		}
		return outsideViewElementName_4010Parser;
	}

	protected IParser createOutsideViewElementName_4010Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	private IParser requestElementName_4011Parser;

	private IParser getRequestElementName_4011Parser() {
		if (requestElementName_4011Parser == null) {
			requestElementName_4011Parser = createRequestElementName_4011Parser();
		}
		return requestElementName_4011Parser;
	}

	protected IParser createRequestElementName_4011Parser() {
		EAttribute[] features = new EAttribute[] { ModelPackage.eINSTANCE
				.getElement_Name() };
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * Maps the visual id of a name label to its parser.
	 */
	protected IParser getParser(int visualID) {
		// Only the eleven name label ids have parsers; any other id, including node and link ids,
		// yields null.
		switch (visualID) {
		case ViewElementNameEditPart.VISUAL_ID:
			return getViewElementName_4001Parser();
		case StartElementNameEditPart.VISUAL_ID:
			return getStartElementName_4002Parser();
		case EndElementNameEditPart.VISUAL_ID:
			return getEndElementName_4003Parser();
		case RequestControllerElementNameEditPart.VISUAL_ID:
			return getRequestControllerElementName_4004Parser();
		case RefElementNameEditPart.VISUAL_ID:
			return getRefElementName_4005Parser();
		case MenuElementNameEditPart.VISUAL_ID:
			return getMenuElementName_4006Parser();
		case DashedViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
			return getDashedViewToViewDirectedEdgeElementName_4007Parser();
		case ViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
			return getViewToViewDirectedEdgeElementName_4008Parser();
		case DirectedEdgeElementWithOutIFMNameEditPart.VISUAL_ID:
			return getDirectedEdgeElementWithOutIFMName_4009Parser();
		case OutsideViewElementNameEditPart.VISUAL_ID:
			return getOutsideViewElementName_4010Parser();
		case RequestElementNameEditPart.VISUAL_ID:
			return getRequestElementName_4011Parser();
		}
		return null;
	}

	/**
	 * Resolves the hint to a visual id and then to a parser. A String adapter wins over a View
	 * adapter, so if the hint offers both, the View is never consulted.
	 */
	public IParser getParser(IAdaptable hint) {
		// The adapted string is read as a visual id by the registry. Whatever id the registry
		// derives from it, any id other than the eleven label ids makes getParser(int) return
		// null.
		String vid = hint.getAdapter(String.class);
		if (vid != null) {
			return getParser(App_producer_stVisualIDRegistry
					.getVisualID(vid));
		}
		// Fallback for hints that carry a diagram view instead, using the view's own visual id.
		// For example, a view whose id equals ViewElementNameEditPart.VISUAL_ID gets the
		// view-element name parser.
		View view = hint.getAdapter(View.class);
		if (view != null) {
			return getParser(App_producer_stVisualIDRegistry
					.getVisualID(view));
		}
		// Neither adapter is present, so no parser is returned.
		return null;
	}

	/**
	 * Both checks below must pass before this provider takes a parser request.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			// The hint must map to an element known to App_producer_stElementTypes before any
			// parser lookup. Otherwise the request is refused, even when the visual id alone would
			// match a label.
			if (App_producer_stElementTypes.getElement(hint) == null) {
				return false;
			}
			// If the parser was not made yet, this lookup builds and caches it as a side effect.
			return getParser(hint) != null;
		}
		return false;
	}

	/**
	 * Parser hint that also answers the IElementType request, so a caller can pass the element
	 * type together with the edited object and the parser hint.
	 */
	public static class HintAdapter extends ParserHintAdapter {

		private final IElementType elementType;

		public HintAdapter(IElementType type, EObject object, String parserHint) {
			super(object, parserHint);
			// Checked only when the JVM runs with assertions enabled. Otherwise a null type is
			// stored, and getAdapter then returns null for IElementType.
			assert type != null;
			elementType = type;
		}

		public Object getAdapter(Class adapter) {
			// The element-type request is answered from the stored field; every other adapter
			// class is left to ParserHintAdapter.
			if (IElementType.class.equals(adapter)) {
				return elementType;
			}
			return super.getAdapter(adapter);
		}
	}

}
