package jp.co.eldeto.app.producer.core.model.process.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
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
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>AbstractComponent</b></em>'.
 * @generated
 */
public class AbstractComponentImpl extends ComponentImpl implements AbstractComponent {
	/**
	 * The cached value of the '{@link #getEdges() <em>Edges</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<DirectedEdge> edges;

	/**
	 * The cached value of the '{@link #getElements() <em>Elements</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<AbstractElement> elements;

	/**
	 * The default value of the '{@link #getLargestIDX() <em>LargestIDX</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LARGEST_IDX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLargestIDX() <em>LargestIDX</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String largestIDX = LARGEST_IDX_EDEFAULT;

	/**
	 * @generated
	 */
	protected AbstractComponentImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.ABSTRACT_COMPONENT;
	}

	/**
	 * @generated
	 */
	public EList<DirectedEdge> getEdges() {
		if (edges == null) {
			edges = new EObjectContainmentEList<DirectedEdge>(DirectedEdge.class, this, ProcessPackage.ABSTRACT_COMPONENT__EDGES);
		}
		return edges;
	}

	/**
	 * @generated
	 */
	public EList<AbstractElement> getElements() {
		if (elements == null) {
			elements = new EObjectContainmentEList<AbstractElement>(AbstractElement.class, this, ProcessPackage.ABSTRACT_COMPONENT__ELEMENTS);
		}
		return elements;
	}

	/**
	 * @generated
	 */
	public String getLargestIDX() {
		return largestIDX;
	}

	/**
	 * @generated
	 */
	public void setLargestIDX(String newValue) {
		String oldLargestIDX = largestIDX;
		largestIDX = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.ABSTRACT_COMPONENT__LARGEST_IDX, oldLargestIDX, largestIDX));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcessPackage.ABSTRACT_COMPONENT__EDGES:
				return ((InternalEList<?>)getEdges()).basicRemove(otherEnd, msgs);
			case ProcessPackage.ABSTRACT_COMPONENT__ELEMENTS:
				return ((InternalEList<?>)getElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProcessPackage.ABSTRACT_COMPONENT__EDGES:
				return getEdges();
			case ProcessPackage.ABSTRACT_COMPONENT__ELEMENTS:
				return getElements();
			case ProcessPackage.ABSTRACT_COMPONENT__LARGEST_IDX:
				return getLargestIDX();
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
			case ProcessPackage.ABSTRACT_COMPONENT__EDGES:
				getEdges().clear();
				getEdges().addAll((Collection<? extends DirectedEdge>)newValue);
				return;
			case ProcessPackage.ABSTRACT_COMPONENT__ELEMENTS:
				getElements().clear();
				getElements().addAll((Collection<? extends AbstractElement>)newValue);
				return;
			case ProcessPackage.ABSTRACT_COMPONENT__LARGEST_IDX:
				setLargestIDX((String)newValue);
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
			case ProcessPackage.ABSTRACT_COMPONENT__EDGES:
				getEdges().clear();
				return;
			case ProcessPackage.ABSTRACT_COMPONENT__ELEMENTS:
				getElements().clear();
				return;
			case ProcessPackage.ABSTRACT_COMPONENT__LARGEST_IDX:
				setLargestIDX(LARGEST_IDX_EDEFAULT);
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
			case ProcessPackage.ABSTRACT_COMPONENT__EDGES:
				return edges != null && !edges.isEmpty();
			case ProcessPackage.ABSTRACT_COMPONENT__ELEMENTS:
				return elements != null && !elements.isEmpty();
			case ProcessPackage.ABSTRACT_COMPONENT__LARGEST_IDX:
				return LARGEST_IDX_EDEFAULT == null ? largestIDX != null : !LARGEST_IDX_EDEFAULT.equals(largestIDX);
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
		result.append(" (largestIDX: ");
		result.append(largestIDX);
		result.append(')');
		return result.toString();
	}
}
