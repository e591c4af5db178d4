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
			sources = new EObjectWithInverseResolvingEList<DirectedEdge>(DirectedEdge.class, this, ProcessPackage.ABSTRACT_ELEMENT__SOURCES, ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE);
		}
		return sources;
	}

	/**
	 * @generated
	 */
	public EList<DirectedEdge> getTargets() {
		if (targets == null) {
			targets = new EObjectWithInverseResolvingEList<DirectedEdge>(DirectedEdge.class, this, ProcessPackage.ABSTRACT_ELEMENT__TARGETS, ProcessPackage.DIRECTED_EDGE__EDGE_TARGET);
		}
		return targets;
	}

	/**
	 * @generated
	 */
	public EList<Description> getDesc() {
		if (desc == null) {
			desc = new EObjectContainmentEList<Description>(Description.class, this, ProcessPackage.ABSTRACT_ELEMENT__DESC);
		}
		return desc;
	}

	/**
	 * @generated
	 */
	public EList<Interface> getInterfaces() {
		if (interfaces == null) {
			interfaces = new EObjectContainmentEList<Interface>(Interface.class, this, ProcessPackage.ABSTRACT_ELEMENT__INTERFACES);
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
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.ABSTRACT_ELEMENT__IDX, oldIdx, idx));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.ABSTRACT_ELEMENT__VARIABLE, oldVariable, variable));
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcessPackage.ABSTRACT_ELEMENT__SOURCES:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSources()).basicAdd(otherEnd, msgs);
			case ProcessPackage.ABSTRACT_ELEMENT__TARGETS:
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
			case ProcessPackage.ABSTRACT_ELEMENT__SOURCES:
				return ((InternalEList<?>)getSources()).basicRemove(otherEnd, msgs);
			case ProcessPackage.ABSTRACT_ELEMENT__TARGETS:
				return ((InternalEList<?>)getTargets()).basicRemove(otherEnd, msgs);
			case ProcessPackage.ABSTRACT_ELEMENT__DESC:
				return ((InternalEList<?>)getDesc()).basicRemove(otherEnd, msgs);
			case ProcessPackage.ABSTRACT_ELEMENT__INTERFACES:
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
			case ProcessPackage.ABSTRACT_ELEMENT__SOURCES:
				return getSources();
			case ProcessPackage.ABSTRACT_ELEMENT__TARGETS:
				return getTargets();
			case ProcessPackage.ABSTRACT_ELEMENT__DESC:
				return getDesc();
			case ProcessPackage.ABSTRACT_ELEMENT__INTERFACES:
				return getInterfaces();
			case ProcessPackage.ABSTRACT_ELEMENT__IDX:
				return getIdx();
			case ProcessPackage.ABSTRACT_ELEMENT__VARIABLE:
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
			case ProcessPackage.ABSTRACT_ELEMENT__SOURCES:
				getSources().clear();
				getSources().addAll((Collection<? extends DirectedEdge>)newValue);
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__TARGETS:
				getTargets().clear();
				getTargets().addAll((Collection<? extends DirectedEdge>)newValue);
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__DESC:
				getDesc().clear();
				getDesc().addAll((Collection<? extends Description>)newValue);
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__INTERFACES:
				getInterfaces().clear();
				getInterfaces().addAll((Collection<? extends Interface>)newValue);
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__IDX:
				setIdx((String)newValue);
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__VARIABLE:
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
			case ProcessPackage.ABSTRACT_ELEMENT__SOURCES:
				getSources().clear();
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__TARGETS:
				getTargets().clear();
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__DESC:
				getDesc().clear();
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__INTERFACES:
				getInterfaces().clear();
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__IDX:
				setIdx(IDX_EDEFAULT);
				return;
			case ProcessPackage.ABSTRACT_ELEMENT__VARIABLE:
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
			case ProcessPackage.ABSTRACT_ELEMENT__SOURCES:
				return sources != null && !sources.isEmpty();
			case ProcessPackage.ABSTRACT_ELEMENT__TARGETS:
				return targets != null && !targets.isEmpty();
			case ProcessPackage.ABSTRACT_ELEMENT__DESC:
				return desc != null && !desc.isEmpty();
			case ProcessPackage.ABSTRACT_ELEMENT__INTERFACES:
				return interfaces != null && !interfaces.isEmpty();
			case ProcessPackage.ABSTRACT_ELEMENT__IDX:
				return IDX_EDEFAULT == null ? idx != null : !IDX_EDEFAULT.equals(idx);
			case ProcessPackage.ABSTRACT_ELEMENT__VARIABLE:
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
