package jp.co.eldeto.app.producer.core.model.st.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Screen Transition Component</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.ScreenTransitionComponentImpl#getElements <em>Element</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.ScreenTransitionComponentImpl#getEdges <em>Edges</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.impl.ScreenTransitionComponentImpl#getLargestIDX <em>Largest IDX</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ScreenTransitionComponentImpl extends ComponentImpl implements ScreenTransitionComponent {
	/**
	 * The cached value of the '{@link #getElements() <em>Element</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getElements()
	 * @generated
	 * @ordered
	 */
	protected EList<ScreenTransitionElement> elements;

	/**
	 * The cached value of the '{@link #getEdges() <em>Edges</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEdges()
	 * @generated
	 * @ordered
	 */
	protected EList<DirectedEdgeElement> edges;

	/**
	 * The default value of the '{@link #getLargestIDX() <em>Largest IDX</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLargestIDX()
	 * @generated
	 * @ordered
	 */
	protected static final int LARGEST_IDX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLargestIDX() <em>Largest IDX</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLargestIDX()
	 * @generated
	 * @ordered
	 */
	protected int largestIDX = LARGEST_IDX_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ScreenTransitionComponentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.SCREEN_TRANSITION_COMPONENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ScreenTransitionElement> getElements() {
		if (elements == null) {
			elements = new EObjectContainmentEList<ScreenTransitionElement>(ScreenTransitionElement.class, this, StPackage.SCREEN_TRANSITION_COMPONENT__ELEMENTS);
		}
		return elements;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<DirectedEdgeElement> getEdges() {
		if (edges == null) {
			edges = new EObjectContainmentEList<DirectedEdgeElement>(DirectedEdgeElement.class, this, StPackage.SCREEN_TRANSITION_COMPONENT__EDGES);
		}
		return edges;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getLargestIDX() {
		return largestIDX;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLargestIDX(int newLargestIDX) {
		int oldLargestIDX = largestIDX;
		largestIDX = newLargestIDX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, StPackage.SCREEN_TRANSITION_COMPONENT__LARGEST_IDX, oldLargestIDX, largestIDX));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList<RefComponent> getViewRefComponents() {
		EList<RefComponent> viewRefComponents = new BasicEList<RefComponent>();
		
		EList<ScreenTransitionElement> elements = getElements();
		for (ScreenTransitionElement aElement : elements) {
			if (aElement instanceof ViewElement) {
				RefComponent refComponent = aElement.getComponent();
				if (refComponent != null) {
					viewRefComponents.add(refComponent);
				}
			}
		}
		
		return viewRefComponents;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList<ViewElement> getViewElements() {
		EList<ViewElement> viewElements = new BasicEList<ViewElement>();
		
		EList<ScreenTransitionElement> elements = getElements();
		for (ScreenTransitionElement aElement : elements) {
			if (aElement instanceof ViewElement) {
				viewElements.add((ViewElement)aElement);
			}
		}
		
		return viewElements;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public EList<RefComponent> getRefComponents() {
		EList<RefComponent> refComponents = new BasicEList<RefComponent>();
		
		for (ScreenTransitionElement aElement : getElements()) {
			if (aElement instanceof ViewElement || aElement instanceof RequestControllerElement || aElement instanceof RefElement) {
				RefComponent refComponent = aElement.getComponent();
				if (refComponent != null) refComponents.add(refComponent);
			}
		}

		for (DirectedEdgeElement aDirectedEdgeElement : getEdges()) {
			refComponents.add(IFMUtil.getInterfaceMappingRefComponent(this, aDirectedEdgeElement.getIdx() + ""));
		}
		
		return refComponents;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case StPackage.SCREEN_TRANSITION_COMPONENT__ELEMENTS:
				return ((InternalEList<?>)getElements()).basicRemove(otherEnd, msgs);
			case StPackage.SCREEN_TRANSITION_COMPONENT__EDGES:
				return ((InternalEList<?>)getEdges()).basicRemove(otherEnd, msgs);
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
			case StPackage.SCREEN_TRANSITION_COMPONENT__ELEMENTS:
				return getElements();
			case StPackage.SCREEN_TRANSITION_COMPONENT__EDGES:
				return getEdges();
			case StPackage.SCREEN_TRANSITION_COMPONENT__LARGEST_IDX:
				return new Integer(getLargestIDX());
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
			case StPackage.SCREEN_TRANSITION_COMPONENT__ELEMENTS:
				getElements().clear();
				getElements().addAll((Collection<? extends ScreenTransitionElement>)newValue);
				return;
			case StPackage.SCREEN_TRANSITION_COMPONENT__EDGES:
				getEdges().clear();
				getEdges().addAll((Collection<? extends DirectedEdgeElement>)newValue);
				return;
			case StPackage.SCREEN_TRANSITION_COMPONENT__LARGEST_IDX:
				setLargestIDX(((Integer)newValue).intValue());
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
			case StPackage.SCREEN_TRANSITION_COMPONENT__ELEMENTS:
				getElements().clear();
				return;
			case StPackage.SCREEN_TRANSITION_COMPONENT__EDGES:
				getEdges().clear();
				return;
			case StPackage.SCREEN_TRANSITION_COMPONENT__LARGEST_IDX:
				setLargestIDX(LARGEST_IDX_EDEFAULT);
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
			case StPackage.SCREEN_TRANSITION_COMPONENT__ELEMENTS:
				return elements != null && !elements.isEmpty();
			case StPackage.SCREEN_TRANSITION_COMPONENT__EDGES:
				return edges != null && !edges.isEmpty();
			case StPackage.SCREEN_TRANSITION_COMPONENT__LARGEST_IDX:
				return largestIDX != LARGEST_IDX_EDEFAULT;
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
		result.append(" (largestIDX: ");
		result.append(largestIDX);
		result.append(')');
		return result.toString();
	}

} //ScreenTransitionComponentImpl
