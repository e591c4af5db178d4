package jp.co.eldeto.app.producer.core.model.process.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>AbstractElement</b></em>'.
 * @generated
 */
public class AbstractElementImpl extends ElementImpl implements AbstractElement {
	/**
	 * The cached value of the '{@link #getSources() <em>Sources</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<DirectedEdge> sources;

	/**
	 * The cached value of the '{@link #getTargets() <em>Targets</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<DirectedEdge> targets;

	/**
	 * The cached value of the '{@link #getDesc() <em>Desc</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Description> desc;

	/**
	 * The cached value of the '{@link #getInterfaces() <em>Interfaces</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Interface> interfaces;

	/**
	 * The default value of the '{@link #getIdx() <em>Idx</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String IDX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdx() <em>Idx</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String idx = IDX_EDEFAULT;

	/**
	 * The default value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String variable = VARIABLE_EDEFAULT;

	/**
	 * @generated
	 */
	protected AbstractElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.ABSTRACT_ELEMENT;
	}

	/**
	 * @generated
	 */
	public EList<DirectedEdge> getSources() {
		if (sources == null) {
			sources = new EObjectWithInverseResolvingEList<DirectedEdge>(DirectedEdge.class, this, 3, 3);
		}
		return sources;
	}

	/**
	 * @generated
	 */
	public EList<DirectedEdge> getTargets() {
		if (targets == null) {
			targets = new EObjectWithInverseResolvingEList<DirectedEdge>(DirectedEdge.class, this, 4, 4);
		}
		return targets;
	}

	/**
	 * @generated
	 */
	public EList<Description> getDesc() {
		if (desc == null) {
			desc = new EObjectContainmentEList<Description>(Description.class, this, 5);
		}
		return desc;
	}

	/**
	 * @generated
	 */
	public EList<Interface> getInterfaces() {
		if (interfaces == null) {
			interfaces = new EObjectContainmentEList<Interface>(Interface.class, this, 6);
		}
		return interfaces;
	}

	/**
	 * @generated
	 */
	public String getIdx() {
		return idx;
	}

	/**
	 * @generated
	 */
	public void setIdx(String newValue) {
		String oldIdx = idx;
		idx = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIdx, idx));
	}

	/**
	 * @generated
	 */
	public String getVariable() {
		return variable;
	}

	/**
	 * @generated
	 */
	public void setVariable(String newValue) {
		String oldVariable = variable;
		variable = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldVariable, variable));
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSources()).basicAdd(otherEnd, msgs);
			case 4:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getTargets()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return ((InternalEList<?>)getSources()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList<?>)getTargets()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList<?>)getDesc()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getInterfaces()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getSources();
			case 4:
				return getTargets();
			case 5:
				return getDesc();
			case 6:
				return getInterfaces();
			case 7:
				return getIdx();
			case 8:
				return getVariable();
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
			case 3:
				getSources().clear();
				getSources().addAll((Collection<? extends DirectedEdge>)newValue);
				return;
			case 4:
				getTargets().clear();
				getTargets().addAll((Collection<? extends DirectedEdge>)newValue);
				return;
			case 5:
				getDesc().clear();
				getDesc().addAll((Collection<? extends Description>)newValue);
				return;
			case 6:
				getInterfaces().clear();
				getInterfaces().addAll((Collection<? extends Interface>)newValue);
				return;
			case 7:
				setIdx((String)newValue);
				return;
			case 8:
				setVariable((String)newValue);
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
			case 3:
				getSources().clear();
				return;
			case 4:
				getTargets().clear();
				return;
			case 5:
				getDesc().clear();
				return;
			case 6:
				getInterfaces().clear();
				return;
			case 7:
				setIdx(IDX_EDEFAULT);
				return;
			case 8:
				setVariable(VARIABLE_EDEFAULT);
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
			case 3:
				return sources != null && !sources.isEmpty();
			case 4:
				return targets != null && !targets.isEmpty();
			case 5:
				return desc != null && !desc.isEmpty();
			case 6:
				return interfaces != null && !interfaces.isEmpty();
			case 7:
				return IDX_EDEFAULT == null ? idx != null : !IDX_EDEFAULT.equals(idx);
			case 8:
				return VARIABLE_EDEFAULT == null ? variable != null : !VARIABLE_EDEFAULT.equals(variable);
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
		result.append(" (idx: ");
		result.append(idx);
		result.append(", variable: ");
		result.append(variable);
		result.append(')');
		return result.toString();
	}
}
