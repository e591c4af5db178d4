/*
 * Represents an event component in a process model: it holds an event name string and owns at most
 * one contained RefComponent, on top of what AbstractComponentImpl provides. Setters change the
 * field and then fire an EMF SET notification, but only when listeners are attached. The
 * reflective methods eGet, eSet, eUnset and eIsSet map feature IDs to the typed accessors and pass
 * any other ID to the superclass. getRefComponents adds, to the inherited list, one reference for
 * each outgoing edge, looked up from an "evm" file tied to that edge.
 */
package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Event Component</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link EventComponentImpl#getEvent <em>Event</em>}</li>
 *   <li>{@link EventComponentImpl#getRefVC <em>Ref VC</em>}</li>
 * </ul>
 */
public class EventComponentImpl extends AbstractComponentImpl implements EventComponent {
	/**
	 * The default value of the '{@link #getEvent() <em>Event</em>}' attribute.
	 * @see #getEvent()
	 */
	protected static final String EVENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEvent() <em>Event</em>}' attribute.
	 * @see #getEvent()
	 */
	protected String event = EVENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRefVC() <em>Ref VC</em>}' containment reference.
	 * @see #getRefVC()
	 */
	protected RefComponent refVC;

	/**
	 * Protected so that outside the package instances come from the factory, as
	 * ProcessFactoryImpl.createEventComponent does.
	 */
	protected EventComponentImpl() {
		super();
	}

	/**
	 * The reflective API uses this metaclass to find the feature IDs handled in the switches
	 * below.
	 */
	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.EVENT_COMPONENT;
	}

	public String getEvent() {
		return event;
	}

	/**
	 * The old value is kept so the notification carries both the before and after values; no
	 * notification object is built when no adapter is listening.
	 */
	public void setEvent(String newEvent) {
		String oldEvent = event;
		event = newEvent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.EVENT_COMPONENT__EVENT, oldEvent, event));
	}

	public RefComponent getRefVC() {
		return refVC;
	}

	/**
	 * Changes the field without touching the child's container link, and either starts a
	 * notification chain (msgs null) or appends to it. Callers must dispatch the returned chain;
	 * setRefVC and eInverseRemove both do.
	 */
	public NotificationChain basicSetRefVC(RefComponent newRefVC, NotificationChain msgs) {
		RefComponent oldRefVC = refVC;
		refVC = newRefVC;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProcessPackage.EVENT_COMPONENT__REF_VC, oldRefVC, newRefVC);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRefVC(RefComponent newRefVC) {
		// If the same instance is set again, nothing is detached or attached, but listeners still
		// get a SET whose old and new values are identical.
		if (newRefVC != refVC) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks this as a containment with no
			// explicit opposite. The old child is detached first and the new one attached (which
			// takes it from any previous container), then the field is set, and everything is
			// dispatched once, so listeners see the final state.
			if (refVC != null)
				msgs = ((InternalEObject)refVC).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ProcessPackage.EVENT_COMPONENT__REF_VC, null, msgs);
			if (newRefVC != null)
				msgs = ((InternalEObject)newRefVC).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ProcessPackage.EVENT_COMPONENT__REF_VC, null, msgs);
			msgs = basicSetRefVC(newRefVC, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProcessPackage.EVENT_COMPONENT__REF_VC, newRefVC, newRefVC));
	}

	/**
	 * Starts from the superclass list. For each edge, it builds an "evm" file from this
	 * component's id, the producer id and the edge's idx parsed as an int (idx "3" gives 3; a
	 * non-numeric idx throws NumberFormatException). It then adds the RefComponent for each
	 * non-null file.
	 */
	@Override
	public EList<RefComponent> getRefComponents() {
		EList<RefComponent> refedComonents = super.getRefComponents();

		for(DirectedEdge aDirectedEdge : getEdges()){
			IFile evmFile = IFMUtil.getCreateIFMFile(getId(), getProducerId(), Integer.parseInt(aDirectedEdge.getIdx()), "evm");
			if (evmFile != null){
				refedComonents.add(ComponentManager.getRefComponent(evmFile));
			}
		}
		return refedComonents;
	}

	/**
	 * Called when the contained child moves to another container: refVC is cleared through
	 * basicSetRefVC, which does not call back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProcessPackage.EVENT_COMPONENT__REF_VC:
				return basicSetRefVC(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve and coreType flags are only passed on for features this class does not handle.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProcessPackage.EVENT_COMPONENT__EVENT:
				return getEvent();
			case ProcessPackage.EVENT_COMPONENT__REF_VC:
				return getRefVC();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A value of the wrong type fails with ClassCastException at the cast.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProcessPackage.EVENT_COMPONENT__EVENT:
				setEvent((String)newValue);
				return;
			case ProcessPackage.EVENT_COMPONENT__REF_VC:
				setRefVC((RefComponent)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting refVC goes through setRefVC, so the current child is detached and notifications
	 * fire.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProcessPackage.EVENT_COMPONENT__EVENT:
				setEvent(EVENT_EDEFAULT);
				return;
			case ProcessPackage.EVENT_COMPONENT__REF_VC:
				setRefVC((RefComponent)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * EVENT_EDEFAULT is null, so the first branch applies: event counts as set whenever it is
	 * non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProcessPackage.EVENT_COMPONENT__EVENT:
				return EVENT_EDEFAULT == null ? event != null : !EVENT_EDEFAULT.equals(event);
			case ProcessPackage.EVENT_COMPONENT__REF_VC:
				return refVC != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form; otherwise the event is appended, giving "(event:
	 * null)" when it is unset.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (event: ");
		result.append(event);
		result.append(')');
		return result.toString();
	}

} //EventComponentImpl
