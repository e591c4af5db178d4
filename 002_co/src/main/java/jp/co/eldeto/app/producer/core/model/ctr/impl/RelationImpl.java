package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>Relation</b></em>'.
 * @generated
 */
public class RelationImpl extends ESerializableImpl implements Relation {
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected BizProcessControllerElement source;

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected BizProcessControllerElement target;

	/**
	 * @generated
	 */
	protected RelationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CtrPackage.Literals.RELATION;
	}

	/**
	 * @generated
	 */
	public BizProcessControllerElement getSource() {
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject)source;
			source = (BizProcessControllerElement)eResolveProxy(oldSource);
			if (source != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, CtrPackage.RELATION__SOURCE, oldSource, source));
			}
		}
		return source;
	}

	/**
	 * @generated
	 */
	public BizProcessControllerElement basicSource() {
		return source;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetSource(BizProcessControllerElement newSource, NotificationChain msgs) {
		BizProcessControllerElement oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.RELATION__SOURCE, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The element's relationSource list is the opposite end and follows.
	 * @generated
	 */
	public void setSource(BizProcessControllerElement newSource) {
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject)source).eInverseRemove(this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE, BizProcessControllerElement.class, msgs);
			if (newSource != null)
				msgs = ((InternalEObject)newSource).eInverseAdd(this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE, BizProcessControllerElement.class, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.RELATION__SOURCE, newSource, newSource));
	}

	/**
	 * @generated
	 */
	public BizProcessControllerElement getTarget() {
		if (target != null && target.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject)target;
			target = (BizProcessControllerElement)eResolveProxy(oldTarget);
			if (target != oldTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, CtrPackage.RELATION__TARGET, oldTarget, target));
			}
		}
		return target;
	}

	/**
	 * @generated
	 */
	public BizProcessControllerElement basicTarget() {
		return target;
	}

	/**
	 * @generated
	 */
	public NotificationChain basicSetTarget(BizProcessControllerElement newTarget, NotificationChain msgs) {
		BizProcessControllerElement oldTarget = target;
		target = newTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.RELATION__TARGET, oldTarget, newTarget);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The element's relationTarget list is the opposite end and follows.
	 * @generated
	 */
	public void setTarget(BizProcessControllerElement newTarget) {
		if (newTarget != target) {
			NotificationChain msgs = null;
			if (target != null)
				msgs = ((InternalEObject)target).eInverseRemove(this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET, BizProcessControllerElement.class, msgs);
			if (newTarget != null)
				msgs = ((InternalEObject)newTarget).eInverseAdd(this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET, BizProcessControllerElement.class, msgs);
			msgs = basicSetTarget(newTarget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.RELATION__TARGET, newTarget, newTarget));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.RELATION__SOURCE:
				if (source != null)
					msgs = ((InternalEObject)source).eInverseRemove(this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_SOURCE, BizProcessControllerElement.class, msgs);
				return basicSetSource((BizProcessControllerElement)otherEnd, msgs);
			case CtrPackage.RELATION__TARGET:
				if (target != null)
					msgs = ((InternalEObject)target).eInverseRemove(this, CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT__RELATION_TARGET, BizProcessControllerElement.class, msgs);
				return basicSetTarget((BizProcessControllerElement)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CtrPackage.RELATION__SOURCE:
				return basicSetSource(null, msgs);
			case CtrPackage.RELATION__TARGET:
				return basicSetTarget(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CtrPackage.RELATION__SOURCE:
				if (resolve) return getSource();
				return basicSource();
			case CtrPackage.RELATION__TARGET:
				if (resolve) return getTarget();
				return basicTarget();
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
			case CtrPackage.RELATION__SOURCE:
				setSource((BizProcessControllerElement)newValue);
				return;
			case CtrPackage.RELATION__TARGET:
				setTarget((BizProcessControllerElement)newValue);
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
			case CtrPackage.RELATION__SOURCE:
				setSource((BizProcessControllerElement)null);
				return;
			case CtrPackage.RELATION__TARGET:
				setTarget((BizProcessControllerElement)null);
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
			case CtrPackage.RELATION__SOURCE:
				return source != null;
			case CtrPackage.RELATION__TARGET:
				return target != null;
		}
		return super.eIsSet(featureID);
	}
}
