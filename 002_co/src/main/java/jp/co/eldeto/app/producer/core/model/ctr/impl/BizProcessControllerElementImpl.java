package jp.co.eldeto.app.producer.core.model.ctr.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;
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
 * An implementation of the model object '<em><b>BizProcessControllerElement</b></em>'.
 * @generated
 */
public class BizProcessControllerElementImpl extends ElementImpl implements BizProcessControllerElement {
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
	 * The cached value of the '{@link #getRelationSource() <em>RelationSource</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Relation> relationSource;

	/**
	 * The cached value of the '{@link #getRelationTarget() <em>RelationTarget</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Relation> relationTarget;

	/**
	 * The cached value of the '{@link #getElementDescriptions() <em>ElementDescriptions</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<Description> elementDescriptions;

	/**
	 * The cached value of the '{@link #getMappingData() <em>MappingData</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<InterfaceMapping> mappingData;

	/**
	 * The default value of the '{@link #getLogicName() <em>LogicName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LOGIC_NAME_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getLogicName() <em>LogicName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String logicName = LOGIC_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected BizProcessControllerElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.BIZ_PROCESS_CONTROLLER_ELEMENT;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIdx, idx));
	}

	/**
	 * @generated
	 */
	public EList<Relation> getRelationSource() {
		if (relationSource == null) {
			relationSource = new EObjectWithInverseResolvingEList<Relation>(Relation.class, this, 4, 0);
		}
		return relationSource;
	}

	/**
	 * @generated
	 */
	public EList<Relation> getRelationTarget() {
		if (relationTarget == null) {
			relationTarget = new EObjectWithInverseResolvingEList<Relation>(Relation.class, this, 5, 1);
		}
		return relationTarget;
	}

	/**
	 * @generated
	 */
	public EList<Description> getElementDescriptions() {
		if (elementDescriptions == null) {
			elementDescriptions = new EObjectContainmentEList<Description>(Description.class, this, 6);
		}
		return elementDescriptions;
	}

	/**
	 * @generated
	 */
	public EList<InterfaceMapping> getMappingData() {
		if (mappingData == null) {
			mappingData = new EObjectContainmentEList<InterfaceMapping>(InterfaceMapping.class, this, 7);
		}
		return mappingData;
	}

	/**
	 * @generated
	 */
	public String getLogicName() {
		return logicName;
	}

	/**
	 * @generated
	 */
	public void setLogicName(String newValue) {
		String oldLogicName = logicName;
		logicName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLogicName, logicName));
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getRelationSource()).basicAdd(otherEnd, msgs);
			case 5:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getRelationTarget()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				return ((InternalEList<?>)getRelationSource()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList<?>)getRelationTarget()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getElementDescriptions()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>)getMappingData()).basicRemove(otherEnd, msgs);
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
				return getIdx();
			case 4:
				return getRelationSource();
			case 5:
				return getRelationTarget();
			case 6:
				return getElementDescriptions();
			case 7:
				return getMappingData();
			case 8:
				return getLogicName();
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
				setIdx((String)newValue);
				return;
			case 4:
				getRelationSource().clear();
				getRelationSource().addAll((Collection<? extends Relation>)newValue);
				return;
			case 5:
				getRelationTarget().clear();
				getRelationTarget().addAll((Collection<? extends Relation>)newValue);
				return;
			case 6:
				getElementDescriptions().clear();
				getElementDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case 7:
				getMappingData().clear();
				getMappingData().addAll((Collection<? extends InterfaceMapping>)newValue);
				return;
			case 8:
				setLogicName((String)newValue);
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
				setIdx(IDX_EDEFAULT);
				return;
			case 4:
				getRelationSource().clear();
				return;
			case 5:
				getRelationTarget().clear();
				return;
			case 6:
				getElementDescriptions().clear();
				return;
			case 7:
				getMappingData().clear();
				return;
			case 8:
				setLogicName(LOGIC_NAME_EDEFAULT);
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
				return IDX_EDEFAULT == null ? idx != null : !IDX_EDEFAULT.equals(idx);
			case 4:
				return relationSource != null && !relationSource.isEmpty();
			case 5:
				return relationTarget != null && !relationTarget.isEmpty();
			case 6:
				return elementDescriptions != null && !elementDescriptions.isEmpty();
			case 7:
				return mappingData != null && !mappingData.isEmpty();
			case 8:
				return LOGIC_NAME_EDEFAULT == null ? logicName != null : !LOGIC_NAME_EDEFAULT.equals(logicName);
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
		result.append(", logicName: ");
		result.append(logicName);
		result.append(')');
		return result.toString();
	}
}
