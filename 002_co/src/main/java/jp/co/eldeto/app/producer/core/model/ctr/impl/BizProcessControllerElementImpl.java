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
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__IDX, oldIdx, idx));
	}

	/**
	 * @generated
	 */
	public EList<Relation> getRelationSource() {
		if (relationSource == null) {
			relationSource = new EObjectWithInverseResolvingEList<Relation>(Relation.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE, CtrPackage.RELATION__SOURCE);
		}
		return relationSource;
	}

	/**
	 * @generated
	 */
	public EList<Relation> getRelationTarget() {
		if (relationTarget == null) {
			relationTarget = new EObjectWithInverseResolvingEList<Relation>(Relation.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET, CtrPackage.RELATION__TARGET);
		}
		return relationTarget;
	}

	/**
	 * @generated
	 */
	public EList<Description> getElementDescriptions() {
		if (elementDescriptions == null) {
			elementDescriptions = new EObjectContainmentEList<Description>(Description.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__ELEMENT_DESCRIPTIONS);
		}
		return elementDescriptions;
	}

	/**
	 * @generated
	 */
	public EList<InterfaceMapping> getMappingData() {
		if (mappingData == null) {
			mappingData = new EObjectContainmentEList<InterfaceMapping>(InterfaceMapping.class, this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__MAPPING_DATA);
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
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__LOGIC_NAME, oldLogicName, logicName));
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getRelationSource()).basicAdd(otherEnd, msgs);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET:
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
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE:
				return ((InternalEList<?>)getRelationSource()).basicRemove(otherEnd, msgs);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET:
				return ((InternalEList<?>)getRelationTarget()).basicRemove(otherEnd, msgs);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__ELEMENT_DESCRIPTIONS:
				return ((InternalEList<?>)getElementDescriptions()).basicRemove(otherEnd, msgs);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__MAPPING_DATA:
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
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__IDX:
				return getIdx();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE:
				return getRelationSource();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET:
				return getRelationTarget();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__ELEMENT_DESCRIPTIONS:
				return getElementDescriptions();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__MAPPING_DATA:
				return getMappingData();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__LOGIC_NAME:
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
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__IDX:
				setIdx((String)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE:
				getRelationSource().clear();
				getRelationSource().addAll((Collection<? extends Relation>)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET:
				getRelationTarget().clear();
				getRelationTarget().addAll((Collection<? extends Relation>)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__ELEMENT_DESCRIPTIONS:
				getElementDescriptions().clear();
				getElementDescriptions().addAll((Collection<? extends Description>)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__MAPPING_DATA:
				getMappingData().clear();
				getMappingData().addAll((Collection<? extends InterfaceMapping>)newValue);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__LOGIC_NAME:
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
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__IDX:
				setIdx(IDX_EDEFAULT);
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE:
				getRelationSource().clear();
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET:
				getRelationTarget().clear();
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__ELEMENT_DESCRIPTIONS:
				getElementDescriptions().clear();
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__MAPPING_DATA:
				getMappingData().clear();
				return;
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__LOGIC_NAME:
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
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__IDX:
				return IDX_EDEFAULT == null ? idx != null : !IDX_EDEFAULT.equals(idx);
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE:
				return relationSource != null && !relationSource.isEmpty();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET:
				return relationTarget != null && !relationTarget.isEmpty();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__ELEMENT_DESCRIPTIONS:
				return elementDescriptions != null && !elementDescriptions.isEmpty();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__MAPPING_DATA:
				return mappingData != null && !mappingData.isEmpty();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__LOGIC_NAME:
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
