package jp.co.eldeto.app.producer.core.model.ctr.util;

import java.io.Serializable;
import java.util.List;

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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @param <T> The Type returned by the <b>Switch</b>.
 * @see jp.co.eldeto.app.producer.core.model.ctr.CtrPackage
 * @generated
 */
public class CtrSwitch<T> {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static CtrPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CtrSwitch() {
		if (modelPackage == null) {
			modelPackage = CtrPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT: {
				BizProcessControllerComponent bizProcessControllerComponent = (BizProcessControllerComponent)theEObject;
				T result = caseBizProcessControllerComponent(bizProcessControllerComponent);
				if (result == null) result = caseComponent(bizProcessControllerComponent);
				if (result == null) result = caseESerializable(bizProcessControllerComponent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT: {
				BizProcessControllerElement bizProcessControllerElement = (BizProcessControllerElement)theEObject;
				T result = caseBizProcessControllerElement(bizProcessControllerElement);
				if (result == null) result = caseElement(bizProcessControllerElement);
				if (result == null) result = caseESerializable(bizProcessControllerElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.STARTER_ELEMENT: {
				StarterElement starterElement = (StarterElement)theEObject;
				T result = caseStarterElement(starterElement);
				if (result == null) result = caseBizProcessControllerElement(starterElement);
				if (result == null) result = caseElement(starterElement);
				if (result == null) result = caseESerializable(starterElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.ENDER_ELEMENT: {
				EnderElement enderElement = (EnderElement)theEObject;
				T result = caseEnderElement(enderElement);
				if (result == null) result = caseBizProcessControllerElement(enderElement);
				if (result == null) result = caseElement(enderElement);
				if (result == null) result = caseESerializable(enderElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT: {
				FunctionComponentElement functionComponentElement = (FunctionComponentElement)theEObject;
				T result = caseFunctionComponentElement(functionComponentElement);
				if (result == null) result = caseBizProcessControllerElement(functionComponentElement);
				if (result == null) result = caseElement(functionComponentElement);
				if (result == null) result = caseESerializable(functionComponentElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT: {
				BizProcessControllerComponentElement bizProcessControllerComponentElement = (BizProcessControllerComponentElement)theEObject;
				T result = caseBizProcessControllerComponentElement(bizProcessControllerComponentElement);
				if (result == null) result = caseBizProcessControllerElement(bizProcessControllerComponentElement);
				if (result == null) result = caseElement(bizProcessControllerComponentElement);
				if (result == null) result = caseESerializable(bizProcessControllerComponentElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.CONTROL: {
				Control control = (Control)theEObject;
				T result = caseControl(control);
				if (result == null) result = caseBizProcessControllerElement(control);
				if (result == null) result = caseElement(control);
				if (result == null) result = caseESerializable(control);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.EXPRESSION: {
				Expression expression = (Expression)theEObject;
				T result = caseExpression(expression);
				if (result == null) result = caseESerializable(expression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.FOR: {
				For forElement = (For)theEObject;
				T result = caseFor(forElement);
				if (result == null) result = caseControl(forElement);
				if (result == null) result = caseConditioned(forElement);
				if (result == null) result = caseBizProcessControllerElement(forElement);
				if (result == null) result = caseESerializable(forElement);
				if (result == null) result = caseElement(forElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.ELSE_IF: {
				ElseIF elseIF = (ElseIF)theEObject;
				T result = caseElseIF(elseIF);
				if (result == null) result = caseControl(elseIF);
				if (result == null) result = caseConditioned(elseIF);
				if (result == null) result = caseBizProcessControllerElement(elseIF);
				if (result == null) result = caseESerializable(elseIF);
				if (result == null) result = caseElement(elseIF);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.FINALLY: {
				Finally finallyElement = (Finally)theEObject;
				T result = caseFinally(finallyElement);
				if (result == null) result = caseControl(finallyElement);
				if (result == null) result = caseBizProcessControllerElement(finallyElement);
				if (result == null) result = caseElement(finallyElement);
				if (result == null) result = caseESerializable(finallyElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.WHILE: {
				While whileElement = (While)theEObject;
				T result = caseWhile(whileElement);
				if (result == null) result = caseControl(whileElement);
				if (result == null) result = caseConditioned(whileElement);
				if (result == null) result = caseBizProcessControllerElement(whileElement);
				if (result == null) result = caseESerializable(whileElement);
				if (result == null) result = caseElement(whileElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.ELSE: {
				Else elseElement = (Else)theEObject;
				T result = caseElse(elseElement);
				if (result == null) result = caseControl(elseElement);
				if (result == null) result = caseBizProcessControllerElement(elseElement);
				if (result == null) result = caseElement(elseElement);
				if (result == null) result = caseESerializable(elseElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.TRY: {
				TRY tryElement = (TRY)theEObject;
				T result = caseTRY(tryElement);
				if (result == null) result = caseControl(tryElement);
				if (result == null) result = caseBizProcessControllerElement(tryElement);
				if (result == null) result = caseElement(tryElement);
				if (result == null) result = caseESerializable(tryElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.CATCH: {
				Catch catchElement = (Catch)theEObject;
				T result = caseCatch(catchElement);
				if (result == null) result = caseControl(catchElement);
				if (result == null) result = caseBizProcessControllerElement(catchElement);
				if (result == null) result = caseElement(catchElement);
				if (result == null) result = caseESerializable(catchElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.CONDITIONED: {
				Conditioned conditioned = (Conditioned)theEObject;
				T result = caseConditioned(conditioned);
				if (result == null) result = caseESerializable(conditioned);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.IF: {
				IF ifElement = (IF)theEObject;
				T result = caseIF(ifElement);
				if (result == null) result = caseControl(ifElement);
				if (result == null) result = caseConditioned(ifElement);
				if (result == null) result = caseBizProcessControllerElement(ifElement);
				if (result == null) result = caseESerializable(ifElement);
				if (result == null) result = caseElement(ifElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.SIGN: {
				Sign sign = (Sign)theEObject;
				T result = caseSign(sign);
				if (result == null) result = caseBizProcessControllerElement(sign);
				if (result == null) result = caseElement(sign);
				if (result == null) result = caseESerializable(sign);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.DAO_COMPONENT_ELEMENT: {
				DaoComponentElement daoComponentElement = (DaoComponentElement)theEObject;
				T result = caseDaoComponentElement(daoComponentElement);
				if (result == null) result = caseBizProcessControllerElement(daoComponentElement);
				if (result == null) result = caseElement(daoComponentElement);
				if (result == null) result = caseESerializable(daoComponentElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.GROUP: {
				Group group = (Group)theEObject;
				T result = caseGroup(group);
				if (result == null) result = caseBizProcessControllerElement(group);
				if (result == null) result = caseElement(group);
				if (result == null) result = caseESerializable(group);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.ITEM_DEFINE: {
				ItemDefine itemDefine = (ItemDefine)theEObject;
				T result = caseItemDefine(itemDefine);
				if (result == null) result = caseESerializable(itemDefine);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.RELATION: {
				Relation relation = (Relation)theEObject;
				T result = caseRelation(relation);
				if (result == null) result = caseESerializable(relation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.BREAK: {
				Break breakElement = (Break)theEObject;
				T result = caseBreak(breakElement);
				if (result == null) result = caseControl(breakElement);
				if (result == null) result = caseRecord(breakElement);
				if (result == null) result = caseBizProcessControllerElement(breakElement);
				if (result == null) result = caseESerializable(breakElement);
				if (result == null) result = caseElement(breakElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.CONTINUE: {
				Continue continueElement = (Continue)theEObject;
				T result = caseContinue(continueElement);
				if (result == null) result = caseControl(continueElement);
				if (result == null) result = caseRecord(continueElement);
				if (result == null) result = caseBizProcessControllerElement(continueElement);
				if (result == null) result = caseESerializable(continueElement);
				if (result == null) result = caseElement(continueElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.SYNTAX: {
				Syntax syntax = (Syntax)theEObject;
				T result = caseSyntax(syntax);
				if (result == null) result = caseESerializable(syntax);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.STRUCTURE: {
				Structure structure = (Structure)theEObject;
				T result = caseStructure(structure);
				if (result == null) result = caseESerializable(structure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CtrPackage.RECORD: {
				Record record = (Record)theEObject;
				T result = caseRecord(record);
				if (result == null) result = caseESerializable(record);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Biz Process Controller Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Biz Process Controller Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBizProcessControllerComponent(BizProcessControllerComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Biz Process Controller Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Biz Process Controller Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBizProcessControllerElement(BizProcessControllerElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Starter Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Starter Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStarterElement(StarterElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ender Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ender Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEnderElement(EnderElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Function Component Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Function Component Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFunctionComponentElement(FunctionComponentElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Biz Process Controller Component Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Biz Process Controller Component Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBizProcessControllerComponentElement(BizProcessControllerComponentElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Control</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Control</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseControl(Control object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Expression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseExpression(Expression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>For</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>For</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFor(For object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Else IF</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Else IF</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseElseIF(ElseIF object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Finally</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Finally</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFinally(Finally object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>While</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>While</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseWhile(While object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Else</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Else</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseElse(Else object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TRY</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TRY</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTRY(TRY object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Catch</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Catch</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCatch(Catch object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Conditioned</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Conditioned</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseConditioned(Conditioned object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IF</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IF</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIF(IF object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Sign</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Sign</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSign(Sign object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Dao Component Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Dao Component Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDaoComponentElement(DaoComponentElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Group</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Group</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGroup(Group object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Item Define</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Item Define</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseItemDefine(ItemDefine object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Relation</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Relation</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRelation(Relation object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Break</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Break</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBreak(Break object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Continue</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Continue</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseContinue(Continue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Syntax</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Syntax</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSyntax(Syntax object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Structure</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Structure</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseStructure(Structure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Record</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRecord(Record object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ESerializable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseESerializable(Serializable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Component</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseComponent(Component object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseElement(Element object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
