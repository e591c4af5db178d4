package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Constraint</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ConstraintImpl#getConstraintName <em>Constraint Name</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ConstraintImpl#getExpression <em>Expression</em>}</li>
 * <li>{@link jp.co.melmelor.app.producer.db.dm.impl.ConstraintImpl#isDelay <em>Delay</em>}</li>
 * </ul>
 * </p>
 */
public class ConstraintImpl extends EObjectImpl implements Constraint {
	/**
	 * The default value of the '{@link #getConstraintName() <em>Constraint Name</em>}' attribute.
	 * 
	 * @see #getConstraintName()
	 */
	protected static final String	CONSTRAINT_NAME_EDEFAULT	= null;

	/**
	 * The cached value of the '{@link #getConstraintName() <em>Constraint Name</em>}' attribute.
	 * 
	 * @see #getConstraintName()
	 */
	protected String				constraintName				= CONSTRAINT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * 
	 * @see #getExpression()
	 */
	protected static final String	EXPRESSION_EDEFAULT			= null;

	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * 
	 * @see #getExpression()
	 */
	protected String				expression					= EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isDelay() <em>Delay</em>}' attribute.
	 * 
	 * @see #isDelay()
	 */
	protected static final boolean	DELAY_EDEFAULT				= false;

	/**
	 * The cached value of the '{@link #isDelay() <em>Delay</em>}' attribute.
	 * 
	 * @see #isDelay()
	 */
	protected boolean				delay						= DELAY_EDEFAULT;

	protected ConstraintImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.CONSTRAINT;
	}

	public String getConstraintName() {
		return constraintName;
	}

	/**
	 * Each setter stores the value first and then fires SET with old and new values, only when an
	 * adapter is listening.
	 */
	public void setConstraintName(String newConstraintName) {
		String oldConstraintName = constraintName;
		constraintName = newConstraintName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.CONSTRAINT__CONSTRAINT_NAME, oldConstraintName, constraintName));
		}
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String newExpression) {
		String oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.CONSTRAINT__EXPRESSION, oldExpression, expression));
		}
	}

	public boolean isDelay() {
		return delay;
	}

	public void setDelay(boolean newDelay) {
		boolean oldDelay = delay;
		delay = newDelay;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, dmPackage.CONSTRAINT__DELAY, oldDelay, delay));
		}
	}

	/**
	 * Delay is boxed to the shared Boolean constants for reflective access; unknown IDs go to the
	 * superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case dmPackage.CONSTRAINT__CONSTRAINT_NAME:
			return getConstraintName();
		case dmPackage.CONSTRAINT__EXPRESSION:
			return getExpression();
		case dmPackage.CONSTRAINT__DELAY:
			return isDelay() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A null value for delay throws NullPointerException when unboxed; string features accept
	 * null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case dmPackage.CONSTRAINT__CONSTRAINT_NAME:
			setConstraintName((String) newValue);
			return;
		case dmPackage.CONSTRAINT__EXPRESSION:
			setExpression((String) newValue);
			return;
		case dmPackage.CONSTRAINT__DELAY:
			setDelay(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset restores the declared defaults: null for the name and expression, false for delay.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case dmPackage.CONSTRAINT__CONSTRAINT_NAME:
			setConstraintName(CONSTRAINT_NAME_EDEFAULT);
			return;
		case dmPackage.CONSTRAINT__EXPRESSION:
			setExpression(EXPRESSION_EDEFAULT);
			return;
		case dmPackage.CONSTRAINT__DELAY:
			setDelay(DELAY_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature is set only when it differs from its default, so a constraint with delay false
	 * reports delay as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case dmPackage.CONSTRAINT__CONSTRAINT_NAME:
			return CONSTRAINT_NAME_EDEFAULT == null ? constraintName != null : !CONSTRAINT_NAME_EDEFAULT.equals(constraintName);
		case dmPackage.CONSTRAINT__EXPRESSION:
			return EXPRESSION_EDEFAULT == null ? expression != null : !EXPRESSION_EDEFAULT.equals(expression);
		case dmPackage.CONSTRAINT__DELAY:
			return delay != DELAY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxy objects skip the field listing to avoid exposing unresolved state.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) { return super.toString(); }

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (constraintName: ");
		result.append(constraintName);
		result.append(", expression: ");
		result.append(expression);
		result.append(", delay: ");
		result.append(delay);
		result.append(')');
		return result.toString();
	}

} // ConstraintImpl
