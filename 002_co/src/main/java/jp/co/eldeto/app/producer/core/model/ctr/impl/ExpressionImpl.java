package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Expression</b></em>'.
 * @generated
 */
public class ExpressionImpl extends ESerializableImpl implements Expression {
	/**
	 * The default value of the '{@link #getJavaExpression() <em>JavaExpression</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String JAVA_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaExpression() <em>JavaExpression</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String javaExpression = JAVA_EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getScriptExpression() <em>ScriptExpression</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SCRIPT_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getScriptExpression() <em>ScriptExpression</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String scriptExpression = SCRIPT_EXPRESSION_EDEFAULT;

	/**
	 * @generated
	 */
	protected ExpressionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.EXPRESSION;
	}

	/**
	 * @generated
	 */
	public String getJavaExpression() {
		return javaExpression;
	}

	/**
	 * @generated
	 */
	public void setJavaExpression(String newValue) {
		String oldJavaExpression = javaExpression;
		javaExpression = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.EXPRESSION__JAVA_EXPRESSION, oldJavaExpression, javaExpression));
	}

	/**
	 * @generated
	 */
	public String getScriptExpression() {
		return scriptExpression;
	}

	/**
	 * @generated
	 */
	public void setScriptExpression(String newValue) {
		String oldScriptExpression = scriptExpression;
		scriptExpression = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.EXPRESSION__SCRIPT_EXPRESSION, oldScriptExpression, scriptExpression));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.EXPRESSION__JAVA_EXPRESSION:
				return getJavaExpression();
			case CtrPackage.EXPRESSION__SCRIPT_EXPRESSION:
				return getScriptExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CtrPackage.EXPRESSION__JAVA_EXPRESSION:
				setJavaExpression((String)newValue);
				return;
			case CtrPackage.EXPRESSION__SCRIPT_EXPRESSION:
				setScriptExpression((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CtrPackage.EXPRESSION__JAVA_EXPRESSION:
				setJavaExpression(JAVA_EXPRESSION_EDEFAULT);
				return;
			case CtrPackage.EXPRESSION__SCRIPT_EXPRESSION:
				setScriptExpression(SCRIPT_EXPRESSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CtrPackage.EXPRESSION__JAVA_EXPRESSION:
				return JAVA_EXPRESSION_EDEFAULT == null ? javaExpression != null : !JAVA_EXPRESSION_EDEFAULT.equals(javaExpression);
			case CtrPackage.EXPRESSION__SCRIPT_EXPRESSION:
				return SCRIPT_EXPRESSION_EDEFAULT == null ? scriptExpression != null : !SCRIPT_EXPRESSION_EDEFAULT.equals(scriptExpression);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (javaExpression: ");
		result.append(javaExpression);
		result.append(", scriptExpression: ");
		result.append(scriptExpression);
		result.append(')');
		return result.toString();
	}
}
