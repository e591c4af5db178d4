package jp.co.eldeto.app.producer.core.model.st.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Screen Transition Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.ScreenTransitionElementImpl#getSourceEdges <em>Source Edges</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.ScreenTransitionElementImpl#getTargetEdges <em>Target Edges</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.ScreenTransitionElementImpl#getIdx <em>Idx</em>}</li>
 * </ul>
 * </p>
 */
public class ScreenTransitionElementImpl extends ElementImpl implements ScreenTransitionElement {
	/**
	 * The cached value of the '{@link #getSourceEdges() <em>Source Edges</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceEdges()
	 * @ordered
	 */
	protected EList<DirectedEdgeElement> sourceEdges;

	/**
	 * The cached value of the '{@link #getTargetEdges() <em>Target Edges</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetEdges()
	 * @ordered
	 */
	protected EList<DirectedEdgeElement> targetEdges;

	/**
	 * The default value of the '{@link #getIdx() <em>Idx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdx()
	 * @ordered
	 */
	protected static final int IDX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getIdx() <em>Idx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdx()
	 * @ordered
	 */
	protected int idx = IDX_EDEFAULT;

	/**
	 * Every instance, including those built through the factory, gets a fresh generated id at
	 * construction, so copies and loaded objects start with a new id until the loader overwrites
	 * it.
	 */
	protected ScreenTransitionElementImpl() {
		super();
		setId(new DiagramUtilImpl().getAutoGenerateID());
	}

	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.SCREEN_TRANSITION_ELEMENT;
	}

	public EList<DirectedEdgeElement> getSourceEdges() {
		if (sourceEdges == null) {
			// Lazily created on first access; the edge's source is passed as the inverse feature,
			// so adding an edge here updates the matching reference on the edge itself, and both
			// ends must stay in step.
			sourceEdges = new EObjectWithInverseResolvingEList<DirectedEdgeElement>(DirectedEdgeElement.class, this, StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES, StPackage.DIRECTED_EDGE_ELEMENT__SOURCE);
		}
		return sourceEdges;
	}

	public EList<DirectedEdgeElement> getTargetEdges() {
		if (targetEdges == null) {
			// Same lazy list for target edges; the edge's opposite reference, its target, is
			// maintained automatically through the inverse feature.
			targetEdges = new EObjectWithInverseResolvingEList<DirectedEdgeElement>(DirectedEdgeElement.class, this, StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES, StPackage.DIRECTED_EDGE_ELEMENT__TARGET);
		}
		return targetEdges;
	}

	public int getIdx() {
		return idx;
	}

	/**
	 * Notifies listeners with the old and new values only when someone is listening; a
	 * notification is sent even when the value does not change.
	 */
	public void setIdx(int newIdx) {
		int oldIdx = idx;
		idx = newIdx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.SCREEN_TRANSITION_ELEMENT__IDX, oldIdx, idx));
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getSourceEdges()).basicAdd(otherEnd, msgs);
			case StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getTargetEdges()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES:
				return ((InternalEList<?>)getSourceEdges()).basicRemove(otherEnd, msgs);
			case StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES:
				return ((InternalEList<?>)getTargetEdges()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES:
				return getSourceEdges();
			case StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES:
				return getTargetEdges();
			case StPackage.SCREEN_TRANSITION_ELEMENT__IDX:
				// Boxes the int because the reflective API returns Object.
				return new Integer(getIdx());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES:
				getSourceEdges().clear();
				getSourceEdges().addAll((Collection<? extends DirectedEdgeElement>)newValue);
				return;
			case StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES:
				getTargetEdges().clear();
				getTargetEdges().addAll((Collection<? extends DirectedEdgeElement>)newValue);
				return;
			case StPackage.SCREEN_TRANSITION_ELEMENT__IDX:
				// Unboxing a null value throws here.
				setIdx((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES:
				getSourceEdges().clear();
				return;
			case StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES:
				getTargetEdges().clear();
				return;
			case StPackage.SCREEN_TRANSITION_ELEMENT__IDX:
				setIdx(IDX_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case StPackage.SCREEN_TRANSITION_ELEMENT__SOURCE_EDGES:
				// An untouched list counts as unset, so reflective checks never force the list to
				// be created.
				return sourceEdges != null && !sourceEdges.isEmpty();
			case StPackage.SCREEN_TRANSITION_ELEMENT__TARGET_EDGES:
				return targetEdges != null && !targetEdges.isEmpty();
			case StPackage.SCREEN_TRANSITION_ELEMENT__IDX:
				// An idx of zero cannot be told apart from an unset one.
				return idx != IDX_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form, since their attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (idx: ");
		result.append(idx);
		result.append(')');
		return result.toString();
	}

} //ScreenTransitionElementImpl
