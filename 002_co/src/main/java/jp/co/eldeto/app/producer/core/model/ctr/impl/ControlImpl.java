package jp.co.eldeto.app.producer.core.model.ctr.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Control</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.ControlImpl#getControls <em>Controls</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.ctr.impl.ControlImpl#getControlOutput <em>Control Output</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ControlImpl extends BizProcessControllerElementImpl implements Control {
	/**
	 * The cached value of the '{@link #getControls() <em>Controls</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControls()
	 * @generated
	 * @ordered
	 */
	protected EList<BizProcessControllerElement> controls;

	/**
	 * The cached value of the '{@link #getControlOutput() <em>Control Output</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getControlOutput()
	 * @generated
	 * @ordered
	 */
	protected Interface controlOutput;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ControlImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.CONTROL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<BizProcessControllerElement> getControls() {
		if (controls == null) {
			controls = new EObjectContainmentEList<BizProcessControllerElement>(BizProcessControllerElement.class, this, CtrPackage.CONTROL__CONTROLS);
		}
		return controls;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Interface getControlOutput() {
		return controlOutput;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetControlOutput(Interface newControlOutput, NotificationChain msgs) {
		Interface oldControlOutput = controlOutput;
		controlOutput = newControlOutput;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.CONTROL__CONTROL_OUTPUT, oldControlOutput, newControlOutput);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setControlOutput(Interface newControlOutput) {
		if (newControlOutput != controlOutput) {
			NotificationChain msgs = null;
			if (controlOutput != null)
				msgs = ((InternalEObject)controlOutput).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.CONTROL__CONTROL_OUTPUT, null, msgs);
			if (newControlOutput != null)
				msgs = ((InternalEObject)newControlOutput).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.CONTROL__CONTROL_OUTPUT, null, msgs);
			msgs = basicSetControlOutput(newControlOutput, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.CONTROL__CONTROL_OUTPUT, newControlOutput, newControlOutput));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.CONTROL__CONTROLS:
				return ((InternalEList<?>)getControls()).basicRemove(otherEnd, msgs);
			case CtrPackage.CONTROL__CONTROL_OUTPUT:
				return basicSetControlOutput(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.CONTROL__CONTROLS:
				return getControls();
			case CtrPackage.CONTROL__CONTROL_OUTPUT:
				return getControlOutput();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CtrPackage.CONTROL__CONTROLS:
				getControls().clear();
				getControls().addAll((Collection<? extends BizProcessControllerElement>)newValue);
				return;
			case CtrPackage.CONTROL__CONTROL_OUTPUT:
				setControlOutput((Interface)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CtrPackage.CONTROL__CONTROLS:
				getControls().clear();
				return;
			case CtrPackage.CONTROL__CONTROL_OUTPUT:
				setControlOutput((Interface)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CtrPackage.CONTROL__CONTROLS:
				return controls != null && !controls.isEmpty();
			case CtrPackage.CONTROL__CONTROL_OUTPUT:
				return controlOutput != null;
		}
		return super.eIsSet(featureID);
	}

} //ControlImpl
