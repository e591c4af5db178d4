package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Directed Edge Element</b></em>'.
 * Its source and target are the opposites of the source edges and the
 * target edges of a {@link ScreenTransitionElement}.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.DirectedEdgeElementImpl#getSource <em>Source</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.DirectedEdgeElementImpl#getTarget <em>Target</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.DirectedEdgeElementImpl#getIdx <em>Idx</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DirectedEdgeElementImpl extends ElementImpl implements DirectedEdgeElement {
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSource()
	 * @generated
	 * @ordered
	 */
	protected ScreenTransitionElement source;

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTarget()
	 * @generated
	 * @ordered
	 */
	protected ScreenTransitionElement target;

	/**
	 * The default value of the '{@link #getIdx() <em>Idx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdx()
	 * @generated
	 * @ordered
	 */
	protected static final int IDX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getIdx() <em>Idx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdx()
	 * @generated
	 * @ordered
	 */
	protected int idx = IDX_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DirectedEdgeElementImpl()	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.DIRECTED_EDGE_ELEMENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ScreenTransitionElement getSource() {
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject) source;
			source = (ScreenTransitionElement) eResolveProxy(oldSource);
			if (source != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, StPackage.DIRECTED_EDGE_ELEMENT__SOURCE, oldSource, source));
			}
		}
		return source;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ScreenTransitionElement basicGetSource()	{
		return source;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSource(ScreenTransitionElement newSource, NotificationChain msgs) {
		ScreenTransitionElement oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StPackage.DIRECTED_EDGE_ELEMENT__SOURCE, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSource(ScreenTransitionElement newSource) {
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject)source).eInverseRemove(this, StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES, ScreenTransitionElement.class, msgs);
			if (newSource != null)
				msgs = ((InternalEObject)newSource).eInverseAdd(this, StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES, ScreenTransitionElement.class, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.DIRECTED_EDGE_ELEMENT__SOURCE, newSource, newSource));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ScreenTransitionElement getTarget() {
		if (target != null && target.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject) target;
			target = (ScreenTransitionElement) eResolveProxy(oldTarget);
			if (target != oldTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, StPackage.DIRECTED_EDGE_ELEMENT__TARGET, oldTarget, target));
			}
		}
		return target;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ScreenTransitionElement basicGetTarget()	{
		return target;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetTarget(ScreenTransitionElement newTarget, NotificationChain msgs) {
		ScreenTransitionElement oldTarget = target;
		target = newTarget;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, StPackage.DIRECTED_EDGE_ELEMENT__TARGET, oldTarget, newTarget);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTarget(ScreenTransitionElement newTarget) {
		if (newTarget != target) {
			NotificationChain msgs = null;
			if (target != null)
				msgs = ((InternalEObject)target).eInverseRemove(this, StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES, ScreenTransitionElement.class, msgs);
			if (newTarget != null)
				msgs = ((InternalEObject)newTarget).eInverseAdd(this, StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES, ScreenTransitionElement.class, msgs);
			msgs = basicSetTarget(newTarget, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.DIRECTED_EDGE_ELEMENT__TARGET, newTarget, newTarget));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getIdx()	{
		return idx;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIdx(int newIdx) {
		int oldIdx = idx;
		idx = newIdx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.DIRECTED_EDGE_ELEMENT__IDX, oldIdx, idx));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case StPackage.DIRECTED_EDGE_ELEMENT__SOURCE:
				if (source != null)
					msgs = ((InternalEObject)source).eInverseRemove(this, StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES, ScreenTransitionElement.class, msgs);
				return basicSetSource((ScreenTransitionElement)otherEnd, msgs);
			case StPackage.DIRECTED_EDGE_ELEMENT__TARGET:
				if (target != null)
					msgs = ((InternalEObject)target).eInverseRemove(this, StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES, ScreenTransitionElement.class, msgs);
				return basicSetTarget((ScreenTransitionElement)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case StPackage.DIRECTED_EDGE_ELEMENT__SOURCE:
				return basicSetSource(null, msgs);
			case StPackage.DIRECTED_EDGE_ELEMENT__TARGET:
				return basicSetTarget(null, msgs);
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
			case StPackage.DIRECTED_EDGE_ELEMENT__SOURCE:
				if (resolve) return getSource();
				return basicGetSource();
			case StPackage.DIRECTED_EDGE_ELEMENT__TARGET:
				if (resolve) return getTarget();
				return basicGetTarget();
			case StPackage.DIRECTED_EDGE_ELEMENT__IDX:
				return new Integer(getIdx());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case StPackage.DIRECTED_EDGE_ELEMENT__SOURCE:
				setSource((ScreenTransitionElement)newValue);
				return;
			case StPackage.DIRECTED_EDGE_ELEMENT__TARGET:
				setTarget((ScreenTransitionElement)newValue);
				return;
			case StPackage.DIRECTED_EDGE_ELEMENT__IDX:
				setIdx(((Integer)newValue).intValue());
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
			case StPackage.DIRECTED_EDGE_ELEMENT__SOURCE:
				setSource((ScreenTransitionElement)null);
				return;
			case StPackage.DIRECTED_EDGE_ELEMENT__TARGET:
				setTarget((ScreenTransitionElement)null);
				return;
			case StPackage.DIRECTED_EDGE_ELEMENT__IDX:
				setIdx(IDX_EDEFAULT);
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
			case StPackage.DIRECTED_EDGE_ELEMENT__SOURCE:
				return source != null;
			case StPackage.DIRECTED_EDGE_ELEMENT__TARGET:
				return target != null;
			case StPackage.DIRECTED_EDGE_ELEMENT__IDX:
				return idx != IDX_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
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

} //DirectedEdgeElementImpl
