package jp.co.eldeto.app.producer.core.model.ctr.util;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Record;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage
 */
public class CtrAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static CtrPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public CtrAdapterFactory() {
		// The package singleton is cached in a static field shared by all factories. The first
		// constructor call fills it, and later ones reuse it.
		if (modelPackage == null) {
			modelPackage = CtrPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so a factory can be looked up by
		// package as well as by instance.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose EClass belongs to this exact package match. Objects from other
			// packages, including subpackages, return false.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		// Non-EObject values, null among them, are never handled.
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected CtrSwitch<Adapter> modelSwitch =
		new CtrSwitch<Adapter>() {
			@Override
			public Adapter caseBizProcessControllerComponent(BizProcessControllerComponent object) {
				return createBizProcessControllerComponentAdapter();
			}
			@Override
			public Adapter caseBizProcessControllerElement(BizProcessControllerElement object) {
				return createBizProcessControllerElementAdapter();
			}
			@Override
			public Adapter caseStarterElement(StarterElement object) {
				return createStarterElementAdapter();
			}
			@Override
			public Adapter caseEnderElement(EnderElement object) {
				return createEnderElementAdapter();
			}
			@Override
			public Adapter caseFunctionComponentElement(FunctionComponentElement object) {
				return createFunctionComponentElementAdapter();
			}
			@Override
			public Adapter caseBizProcessControllerComponentElement(BizProcessControllerComponentElement object) {
				return createBizProcessControllerComponentElementAdapter();
			}
			@Override
			public Adapter caseControl(Control object) {
				return createControlAdapter();
			}
			@Override
			public Adapter caseExpression(Expression object) {
				return createExpressionAdapter();
			}
			@Override
			public Adapter caseFor(For object) {
				return createForAdapter();
			}
			@Override
			public Adapter caseElseIF(ElseIF object) {
				return createElseIFAdapter();
			}
			@Override
			public Adapter caseFinally(Finally object) {
				return createFinallyAdapter();
			}
			@Override
			public Adapter caseWhile(While object) {
				return createWhileAdapter();
			}
			@Override
			public Adapter caseElse(Else object) {
				return createElseAdapter();
			}
			@Override
			public Adapter caseTRY(TRY object) {
				return createTRYAdapter();
			}
			@Override
			public Adapter caseCatch(Catch object) {
				return createCatchAdapter();
			}
			@Override
			public Adapter caseConditioned(Conditioned object) {
				return createConditionedAdapter();
			}
			@Override
			public Adapter caseIF(IF object) {
				return createIFAdapter();
			}
			@Override
			public Adapter caseSign(Sign object) {
				return createSignAdapter();
			}
			@Override
			public Adapter caseDaoComponentElement(DaoComponentElement object) {
				return createDaoComponentElementAdapter();
			}
			@Override
			public Adapter caseGroup(Group object) {
				return createGroupAdapter();
			}
			@Override
			public Adapter caseItemDefine(ItemDefine object) {
				return createItemDefineAdapter();
			}
			@Override
			public Adapter caseRelation(Relation object) {
				return createRelationAdapter();
			}
			@Override
			public Adapter caseBreak(Break object) {
				return createBreakAdapter();
			}
			@Override
			public Adapter caseContinue(Continue object) {
				return createContinueAdapter();
			}
			@Override
			public Adapter caseSyntax(Syntax object) {
				return createSyntaxAdapter();
			}
			@Override
			public Adapter caseStructure(Structure object) {
				return createStructureAdapter();
			}
			@Override
			public Adapter caseRecord(Record object) {
				return createRecordAdapter();
			}
			@Override
			public Adapter caseESerializable(Serializable object) {
				return createESerializableAdapter();
			}
			@Override
			public Adapter caseComponent(Component object) {
				return createComponentAdapter();
			}
			@Override
			public Adapter caseElement(Element object) {
				return createElementAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast assumes an EObject. isFactoryForType already turned away any other Notifier
		// before this is reached.
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent <em>Biz Process Controller Component</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent
	 */
	public Adapter createBizProcessControllerComponentAdapter() {
		// Returning null here lets the switch go on to the supertypes of the object.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement <em>Biz Process Controller Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement
	 */
	public Adapter createBizProcessControllerElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.StarterElement <em>Starter Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.StarterElement
	 */
	public Adapter createStarterElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.EnderElement <em>Ender Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.EnderElement
	 */
	public Adapter createEnderElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement <em>Function Component Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement
	 */
	public Adapter createFunctionComponentElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement <em>Biz Process Controller Component Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement
	 */
	public Adapter createBizProcessControllerComponentElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Control <em>Control</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Control
	 */
	public Adapter createControlAdapter() {
		// Control sits above the control-flow classes in this model, such as While. An adapter
		// returned here covers every subclass whose own create method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Expression <em>Expression</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Expression
	 */
	public Adapter createExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.For <em>For</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.For
	 */
	public Adapter createForAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.ElseIF <em>Else IF</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.ElseIF
	 */
	public Adapter createElseIFAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Finally <em>Finally</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Finally
	 */
	public Adapter createFinallyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.While <em>While</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.While
	 */
	public Adapter createWhileAdapter() {
		// An adapter returned here takes precedence over Control and Conditioned for While
		// objects.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Else <em>Else</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Else
	 */
	public Adapter createElseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.TRY <em>TRY</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.TRY
	 */
	public Adapter createTRYAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Catch <em>Catch</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Catch
	 */
	public Adapter createCatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Conditioned <em>Conditioned</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Conditioned
	 */
	public Adapter createConditionedAdapter() {
		// While is also a Conditioned, as WhileImpl maps its features onto Conditioned. Overriding
		// this method therefore reaches While objects whose own create method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.IF <em>IF</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.IF
	 */
	public Adapter createIFAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Sign <em>Sign</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Sign
	 */
	public Adapter createSignAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement <em>Dao Component Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement
	 */
	public Adapter createDaoComponentElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Group <em>Group</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Group
	 */
	public Adapter createGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.ItemDefine <em>Item Define</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.ItemDefine
	 */
	public Adapter createItemDefineAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Relation <em>Relation</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Relation
	 */
	public Adapter createRelationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Break <em>Break</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Break
	 */
	public Adapter createBreakAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Continue <em>Continue</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Continue
	 */
	public Adapter createContinueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Syntax <em>Syntax</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Syntax
	 */
	public Adapter createSyntaxAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Structure <em>Structure</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Structure
	 */
	public Adapter createStructureAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.ctr.Record <em>Record</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.ctr.Record
	 */
	public Adapter createRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see java.io.Serializable
	 */
	public Adapter createESerializableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Component
	 */
	public Adapter createComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Element <em>Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Element
	 */
	public Adapter createElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback for every object of this package. A non-null adapter here is used wherever
		// no more specific create method answers.
		return null;
	}

} //CtrAdapterFactory
