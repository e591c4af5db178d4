package jp.co.eldeto.app.producer.process.event.diagram.providers;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.CtrElementNameEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.EndElementNameEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.StartElementNameEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.parsers.MessageFormatParser;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry;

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

/**
 * @generated
 */
public class App_producer_processParserProvider extends AbstractProvider implements IParserProvider {
	/**
	 * @generated
	 */
	public App_producer_processParserProvider() {
	}

	/**
	 * @generated
	 */
	private IParser startElementName_4001Parser;

	/**
	 * @generated
	 */
	private IParser getStartElementName_4001Parser() {
		if (startElementName_4001Parser == null) {
			startElementName_4001Parser = createStartElementName_4001Parser();
		}
		return startElementName_4001Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createStartElementName_4001Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser endElementName_4002Parser;

	/**
	 * @generated
	 */
	private IParser getEndElementName_4002Parser() {
		if (endElementName_4002Parser == null) {
			endElementName_4002Parser = createEndElementName_4002Parser();
		}
		return endElementName_4002Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createEndElementName_4002Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser ctrElementName_4003Parser;

	/**
	 * @generated
	 */
	private IParser getCtrElementName_4003Parser() {
		if (ctrElementName_4003Parser == null) {
			ctrElementName_4003Parser = createCtrElementName_4003Parser();
		}
		return ctrElementName_4003Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createCtrElementName_4003Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	protected IParser getParser(int visualID) {
		switch (visualID) {
		case StartElementNameEditPart.VISUAL_ID:
			return getStartElementName_4001Parser();
		case EndElementNameEditPart.VISUAL_ID:
			return getEndElementName_4002Parser();
		case CtrElementNameEditPart.VISUAL_ID:
			return getCtrElementName_4003Parser();
		}
		return null;
	}

	/**
	 * @generated
	 */
	public IParser getParser(IAdaptable hint) {
		String vid = hint.getAdapter(String.class);
		if (vid != null) {
			return getParser(App_producer_processVisualIDRegistry.getVisualID(vid));
		}
		View view = hint.getAdapter(View.class);
		if (view != null) {
			return getParser(App_producer_processVisualIDRegistry.getVisualID(view));
		}
		return null;
	}

	/**
	 * @generated
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			if (App_producer_processElementTypes.getElement(hint) == null) {
				return false;
			}
			return getParser(hint) != null;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static class HintAdapter extends ParserHintAdapter {

		/**
		 * @generated
		 */
		private final IElementType elementType;

		/**
		 * @generated
		 */
		public HintAdapter(IElementType type, EObject object, String parserHint) {
			super(object, parserHint);
			assert type != null;
			elementType = type;
		}

		/**
		 * @generated
		 */
		public Object getAdapter(Class adapter) {
			if (IElementType.class.equals(adapter)) {
				return elementType;
			}
			return super.getAdapter(adapter);
		}
	}

}
