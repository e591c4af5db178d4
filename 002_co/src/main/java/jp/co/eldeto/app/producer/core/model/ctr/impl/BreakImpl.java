package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.Record;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Break</b></em>'.
 * @generated
 */
public class BreakImpl extends ControlImpl implements Break {
	/**
	 * The default value of the '{@link #getJavaStep() <em>JavaStep</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String JAVA_STEP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaStep() <em>JavaStep</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String javaStep = JAVA_STEP_EDEFAULT;

	/**
	 * The default value of the '{@link #getScriptStep() <em>ScriptStep</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SCRIPT_STEP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getScriptStep() <em>ScriptStep</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String scriptStep = SCRIPT_STEP_EDEFAULT;

	/**
	 * @generated
	 */
	protected BreakImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.BREAK;
	}

	/**
	 * @generated
	 */
	public String getJavaStep() {
		return javaStep;
	}

	/**
	 * @generated
	 */
	public void setJavaStep(String newValue) {
		String oldJavaStep = javaStep;
		javaStep = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BREAK__JAVA_STEP, oldJavaStep, javaStep));
	}

	/**
	 * @generated
	 */
	public String getScriptStep() {
		return scriptStep;
	}

	/**
	 * @generated
	 */
	public void setScriptStep(String newValue) {
		String oldScriptStep = scriptStep;
		scriptStep = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BREAK__SCRIPT_STEP, oldScriptStep, scriptStep));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.BREAK__JAVA_STEP:
				return getJavaStep();
			case CtrPackage.BREAK__SCRIPT_STEP:
				return getScriptStep();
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
			case CtrPackage.BREAK__JAVA_STEP:
				setJavaStep((String)newValue);
				return;
			case CtrPackage.BREAK__SCRIPT_STEP:
				setScriptStep((String)newValue);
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
			case CtrPackage.BREAK__JAVA_STEP:
				setJavaStep(JAVA_STEP_EDEFAULT);
				return;
			case CtrPackage.BREAK__SCRIPT_STEP:
				setScriptStep(SCRIPT_STEP_EDEFAULT);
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
			case CtrPackage.BREAK__JAVA_STEP:
				return JAVA_STEP_EDEFAULT == null ? javaStep != null : !JAVA_STEP_EDEFAULT.equals(javaStep);
			case CtrPackage.BREAK__SCRIPT_STEP:
				return SCRIPT_STEP_EDEFAULT == null ? scriptStep != null : !SCRIPT_STEP_EDEFAULT.equals(scriptStep);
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
		result.append(" (javaStep: ");
		result.append(javaStep);
		result.append(", scriptStep: ");
		result.append(scriptStep);
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == Record.class) {
			switch (derivedFeatureID) {
				case CtrPackage.BREAK__JAVA_STEP: return CtrPackage.RECORD__JAVA_STEP;
				case CtrPackage.BREAK__SCRIPT_STEP: return CtrPackage.RECORD__SCRIPT_STEP;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == Record.class) {
			switch (baseFeatureID) {
				case CtrPackage.RECORD__JAVA_STEP: return CtrPackage.BREAK__JAVA_STEP;
				case CtrPackage.RECORD__SCRIPT_STEP: return CtrPackage.BREAK__SCRIPT_STEP;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}
}
