package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>DirectedEdge</b></em>'.
 * @generated
 */
public class DirectedEdgeImpl extends ElementImpl implements DirectedEdge {
	/**
	 * The cached value of the '{@link #getEdgeSource() <em>EdgeSource</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected AbstractElement edgeSource;

	/**
	 * The cached value of the '{@link #getEdgeTarget() <em>EdgeTarget</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected AbstractElement edgeTarget;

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
	 * @generated
	 */
	protected DirectedEdgeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.DIRECTED_EDGE;
	}

	/**
	 * @generated
	 */
	public AbstractElement getEdgeSource() {
		if (edgeSource != null && edgeSource.eIsProxy()) {
			InternalEObject oldEdgeSource = (InternalEObject)edgeSource;
			edgeSource = (AbstractElement)eResolveProxy(oldEdgeSource);
			if (edgeSource != oldEdgeSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE, oldEdgeSource, edgeSource));
			}
		}
		return edgeSource;
	}

	/**
	 * @generated
	 */
	public AbstractElement basicEdgeSource() {
		return edgeSource;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetEdgeSource(AbstractElement newEdgeSource, NotificationChain msgs) {
		AbstractElement oldEdgeSource = edgeSource;
		edgeSource = newEdgeSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE, oldEdgeSource, newEdgeSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setEdgeSource(AbstractElement newEdgeSource) {
		if (newEdgeSource != edgeSource) {
			NotificationChain msgs = null;
			if (edgeSource != null)
				msgs = ((InternalEObject)edgeSource).eInverseRemove(this, ProcessPackage.ABSTRACT_ELEMENT__SOURCES, AbstractElement.class, msgs);
			if (newEdgeSource != null)
				msgs = ((InternalEObject)newEdgeSource).eInverseAdd(this, ProcessPackage.ABSTRACT_ELEMENT__SOURCES, AbstractElement.class, msgs);
			msgs = basicSetEdgeSource(newEdgeSource, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE, newEdgeSource, newEdgeSource));
	}

	/**
	 * @generated
	 */
	public AbstractElement getEdgeTarget() {
		if (edgeTarget != null && edgeTarget.eIsProxy()) {
			InternalEObject oldEdgeTarget = (InternalEObject)edgeTarget;
			edgeTarget = (AbstractElement)eResolveProxy(oldEdgeTarget);
			if (edgeTarget != oldEdgeTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ProcessPackage.DIRECTED_EDGE__EDGE_TARGET, oldEdgeTarget, edgeTarget));
			}
		}
		return edgeTarget;
	}

	/**
	 * @generated
	 */
	public AbstractElement basicEdgeTarget() {
		return edgeTarget;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetEdgeTarget(AbstractElement newEdgeTarget, NotificationChain msgs) {
		AbstractElement oldEdgeTarget = edgeTarget;
		edgeTarget = newEdgeTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProcessPackage.DIRECTED_EDGE__EDGE_TARGET, oldEdgeTarget, newEdgeTarget);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setEdgeTarget(AbstractElement newEdgeTarget) {
		if (newEdgeTarget != edgeTarget) {
			NotificationChain msgs = null;
			if (edgeTarget != null)
				msgs = ((InternalEObject)edgeTarget).eInverseRemove(this, ProcessPackage.ABSTRACT_ELEMENT__TARGETS, AbstractElement.class, msgs);
			if (newEdgeTarget != null)
				msgs = ((InternalEObject)newEdgeTarget).eInverseAdd(this, ProcessPackage.ABSTRACT_ELEMENT__TARGETS, AbstractElement.class, msgs);
			msgs = basicSetEdgeTarget(newEdgeTarget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.DIRECTED_EDGE__EDGE_TARGET, newEdgeTarget, newEdgeTarget));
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
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.DIRECTED_EDGE__IDX, oldIdx, idx));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE:
				if (edgeSource != null)
					msgs = ((InternalEObject)edgeSource).eInverseRemove(this, ProcessPackage.ABSTRACT_ELEMENT__SOURCES, AbstractElement.class, msgs);
				return basicSetEdgeSource((AbstractElement)otherEnd, msgs);
			case ProcessPackage.DIRECTED_EDGE__EDGE_TARGET:
				if (edgeTarget != null)
					msgs = ((InternalEObject)edgeTarget).eInverseRemove(this, ProcessPackage.ABSTRACT_ELEMENT__TARGETS, AbstractElement.class, msgs);
				return basicSetEdgeTarget((AbstractElement)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE:
				return basicSetEdgeSource(null, msgs);
			case ProcessPackage.DIRECTED_EDGE__EDGE_TARGET:
				return basicSetEdgeTarget(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE:
				if (resolve) return getEdgeSource();
				return basicEdgeSource();
			case ProcessPackage.DIRECTED_EDGE__EDGE_TARGET:
				if (resolve) return getEdgeTarget();
				return basicEdgeTarget();
			case ProcessPackage.DIRECTED_EDGE__IDX:
				return getIdx();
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
			case ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE:
				setEdgeSource((AbstractElement)newValue);
				return;
			case ProcessPackage.DIRECTED_EDGE__EDGE_TARGET:
				setEdgeTarget((AbstractElement)newValue);
				return;
			case ProcessPackage.DIRECTED_EDGE__IDX:
				setIdx((String)newValue);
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
			case ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE:
				setEdgeSource((AbstractElement)null);
				return;
			case ProcessPackage.DIRECTED_EDGE__EDGE_TARGET:
				setEdgeTarget((AbstractElement)null);
				return;
			case ProcessPackage.DIRECTED_EDGE__IDX:
				setIdx(IDX_EDEFAULT);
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
			case ProcessPackage.DIRECTED_EDGE__EDGE_SOURCE:
				return edgeSource != null;
			case ProcessPackage.DIRECTED_EDGE__EDGE_TARGET:
				return edgeTarget != null;
			case ProcessPackage.DIRECTED_EDGE__IDX:
				return IDX_EDEFAULT == null ? idx != null : !IDX_EDEFAULT.equals(idx);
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
		result.append(')');
		return result.toString();
	}
}
