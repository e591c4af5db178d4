/*
 * Supplies text parsers for the six relationship label views of the diagram. A hint is turned into
 * a visual ID through DMVisualIDRegistry, first from its String adapter and otherwise from its
 * View adapter. getParser(int) then maps that ID to one of six MessageFormatParser instances, each
 * created on first use, cached on this provider and bound to a single Relationship attribute,
 * either the label for child or the label for parent. provides accepts a GetParserOperation only
 * when its hint is a DM element and a parser exists for it. HintAdapter carries an element type
 * together with the object and parser hint.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.providers;

import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.parsers.MessageFormatParser;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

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
 * 文字列編集（文字列の取得と登録）
 * 
 *
 */
public class DMParserProvider extends AbstractProvider implements IParserProvider {

	/**
	 * This field stays null until the first request, and later requests reuse the same parser.
	 */
	private IParser independentRelationshipLabelForChild_4001Parser;

	private IParser getIndependentRelationshipLabelForChild_4001Parser() {
		if (independentRelationshipLabelForChild_4001Parser == null) {
			independentRelationshipLabelForChild_4001Parser = createIndependentRelationshipLabelForChild_4001Parser();
		}
		return independentRelationshipLabelForChild_4001Parser;
	}

	/**
	 * The factory is protected, so a subclass can return a different parser; this one is bound
	 * only to Relationship.LabelForChild.
	 */
	protected IParser createIndependentRelationshipLabelForChild_4001Parser() {
		EAttribute[] features = new EAttribute[] { dmPackage.eINSTANCE.getRelationship_LabelForChild(), };
		MessageFormatParser parser = new MessageFormatParser(features);

		return parser;
	}

	private IParser independentRelationshipLabelForParent_4002Parser;

	private IParser getIndependentRelationshipLabelForParent_4002Parser() {
		if (independentRelationshipLabelForParent_4002Parser == null) {
			independentRelationshipLabelForParent_4002Parser = createIndependentRelationshipLabelForParent_4002Parser();
		}
		return independentRelationshipLabelForParent_4002Parser;
	}

	/**
	 * The parent-side label parsers use Relationship.LabelForParent in place of LabelForChild.
	 */
	protected IParser createIndependentRelationshipLabelForParent_4002Parser() {
		EAttribute[] features = new EAttribute[] { dmPackage.eINSTANCE.getRelationship_LabelForParent(), };
		MessageFormatParser parser = new MessageFormatParser(features);

		return parser;
	}

	private IParser manyToManyRelationshipLabelForChild_4003Parser;

	/**
	 * The many-to-many and dependent pairs follow the same pattern as the independent ones: each
	 * views a label for the child end or for the parent end of a relationship, so they share the
	 * same two attributes.
	 */
	private IParser getManyToManyRelationshipLabelForChild_4003Parser() {
		if (manyToManyRelationshipLabelForChild_4003Parser == null) {
			manyToManyRelationshipLabelForChild_4003Parser = createManyToManyRelationshipLabelForChild_4003Parser();
		}
		return manyToManyRelationshipLabelForChild_4003Parser;
	}

	protected IParser createManyToManyRelationshipLabelForChild_4003Parser() {
		EAttribute[] features = new EAttribute[] { dmPackage.eINSTANCE.getRelationship_LabelForChild(), };
		MessageFormatParser parser = new MessageFormatParser(features);

		return parser;
	}

	private IParser manyToManyRelationshipLabelForParent_4004Parser;

	private IParser getManyToManyRelationshipLabelForParent_4004Parser() {
		if (manyToManyRelationshipLabelForParent_4004Parser == null) {
			manyToManyRelationshipLabelForParent_4004Parser = createManyToManyRelationshipLabelForParent_4004Parser();
		}
		return manyToManyRelationshipLabelForParent_4004Parser;
	}

	protected IParser createManyToManyRelationshipLabelForParent_4004Parser() {
		EAttribute[] features = new EAttribute[] { dmPackage.eINSTANCE.getRelationship_LabelForParent(), };
		MessageFormatParser parser = new MessageFormatParser(features);

		return parser;
	}

	private IParser dependentRelationshipLabelForParent_4005Parser;

	private IParser getDependentRelationshipLabelForParent_4005Parser() {
		if (dependentRelationshipLabelForParent_4005Parser == null) {
			dependentRelationshipLabelForParent_4005Parser = createDependentRelationshipLabelForParent_4005Parser();
		}
		return dependentRelationshipLabelForParent_4005Parser;
	}

	protected IParser createDependentRelationshipLabelForParent_4005Parser() {
		EAttribute[] features = new EAttribute[] { dmPackage.eINSTANCE.getRelationship_LabelForParent(), };
		MessageFormatParser parser = new MessageFormatParser(features);

		return parser;
	}

	private IParser dependentRelationshipLabelForChild_4006Parser;

	private IParser getDependentRelationshipLabelForChild_4006Parser() {
		if (dependentRelationshipLabelForChild_4006Parser == null) {
			dependentRelationshipLabelForChild_4006Parser = createDependentRelationshipLabelForChild_4006Parser();
		}
		return dependentRelationshipLabelForChild_4006Parser;
	}

	protected IParser createDependentRelationshipLabelForChild_4006Parser() {
		EAttribute[] features = new EAttribute[] { dmPackage.eINSTANCE.getRelationship_LabelForChild(), };
		MessageFormatParser parser = new MessageFormatParser(features);

		return parser;
	}

	/**
	 * Any visual ID that does not match one of the six label edit parts returns null, and provides
	 * then refuses the hint.
	 */
	protected IParser getParser(int visualID) {
		switch (visualID) {
		case IndependentRelationshipLabelForChildEditPart.VISUAL_ID:
			return getIndependentRelationshipLabelForChild_4001Parser();
		case IndependentRelationshipLabelForParentEditPart.VISUAL_ID:
			return getIndependentRelationshipLabelForParent_4002Parser();
		case ManyToManyRelationshipLabelForChildEditPart.VISUAL_ID:
			return getManyToManyRelationshipLabelForChild_4003Parser();
		case ManyToManyRelationshipLabelForParentEditPart.VISUAL_ID:
			return getManyToManyRelationshipLabelForParent_4004Parser();
		case DependentRelationshipLabelForParentEditPart.VISUAL_ID:
			return getDependentRelationshipLabelForParent_4005Parser();
		case DependentRelationshipLabelForChildEditPart.VISUAL_ID:
			return getDependentRelationshipLabelForChild_4006Parser();
		}
		return null;
	}

	/**
	 * Utility method that consults method {@link #getParser(int)} In addition,
	 * it is possible to implement other rules to provide values for
	 * {@link IParser} instances. For example, you can store parser instances in
	 * the map (to manually specify a parser for every visual id) and do
	 * parser:=visualIdMap.get(visualID) before the main switch operator.
	 * 
	 */
	public IParser getParser(IAdaptable hint) {
		// A String adapter wins over a View adapter: the view is consulted only when the hint has
		// no String adapter, and a hint with neither gives null.
		String vid = hint.getAdapter(String.class);
		if (vid != null) {
			return getParser(DMVisualIDRegistry.getVisualID(vid));
		}
		View view = hint.getAdapter(View.class);
		if (view != null) {
			return getParser(DMVisualIDRegistry.getVisualID(view));
		}
		return null;
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			// The hint must first be a DM element type, so a hint for another diagram's element is
			// refused even if its visual ID would match a case.
			if (DMElementTypes.getElement(hint) == null) {
				return false;
			}
			return getParser(hint) != null;
		}
		return false;
	}

	/**
	 * Adds the element type to a ParserHintAdapter, so a hint built by this class also answers
	 * requests for IElementType; the null check runs only when assertions are enabled.
	 */
	public static class HintAdapter extends ParserHintAdapter {

		private final IElementType elementType;

		public HintAdapter(IElementType type, EObject object, String parserHint) {
			super(object, parserHint);
			assert type != null;
			elementType = type;
		}

		@Override
		public Object getAdapter(Class adapter) {
			// Requests for any other class go to ParserHintAdapter, which answers for the object
			// and the parser hint.
			if (IElementType.class.equals(adapter)) {
				return elementType;
			}
			return super.getAdapter(adapter);
		}
	}

}
