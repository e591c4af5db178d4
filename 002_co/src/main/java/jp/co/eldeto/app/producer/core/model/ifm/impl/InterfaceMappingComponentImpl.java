/*
 * Keeps a component's contained list of interface models, two single-valued port links and one
 * string id, and exposes them through typed accessors and through EMF's reflective eGet, eSet,
 * eUnset and eIsSet switches keyed by IfmPackage feature IDs. The port setters detach the old port
 * and attach the new one before storing it. They collect every resulting notification in one chain
 * and dispatch it once. When a contained model or port is detached from its own side,
 * eInverseRemove here clears the local state without calling back. getRefComponents reads both
 * ports and gathers their port information into a new list.
 */
package jp.co.eldeto.app.producer.core.model.ifm.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.impl.ComponentImpl;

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
 * Model element that owns its interface models and is bidirectionally linked to one output port
 * and one direct input port.
 */
public class InterfaceMappingComponentImpl extends ComponentImpl implements InterfaceMappingComponent {
	/**
	 * Containment list, so a model added here gets this component as its container. It stays null
	 * until getInterfaceModels first runs, so eIsSet must check for null before reading it.
	 */
	protected EList<InterfaceModel> interfaceModels;

	/**
	 * Change this through setOutput rather than by assignment, so the port's container link is
	 * updated as well.
	 */
	protected OutputPort output;

	protected DirectInputPort directInput;

	/**
	 * Because this default is null, eIsSet counts any non-null id as set, including an empty
	 * string.
	 */
	protected static final String REF_ST_END_ID_EDEFAULT = null;

	protected String refSTEndId = REF_ST_END_ID_EDEFAULT;

	protected InterfaceMappingComponentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IfmPackage.Literals.INTERFACE_MAPPING_COMPONENT;
	}

	@Override
	public EList<InterfaceModel> getInterfaceModels() {
		if(interfaceModels == null) {
			// The list is created on first access, so eIsSet treats a null list and an empty list
			// alike.
			interfaceModels = new EObjectContainmentEList<InterfaceModel>(InterfaceModel.class,
					this, IfmPackage.INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS);
		}
		return interfaceModels;
	}

	@Override
	public OutputPort getOutput() {
		return output;
	}

	/**
	 * Assigns output without touching the port and appends a SET notification to msgs, or starts
	 * the chain with it when msgs is null. The caller must dispatch the returned chain. setOutput
	 * calls it after the inverse calls, and eInverseRemove calls it when the port detaches itself.
	 */
	public NotificationChain basicSetOutput(OutputPort newOutput, NotificationChain msgs) {
		OutputPort oldOutput = output;
		output = newOutput;
		if(eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT, oldOutput, newOutput);
			if(msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setOutput(OutputPort newOutput) {
		// Identity comparison: assigning the same port again skips the inverse calls and only
		// fires a notification whose old and new values are equal.
		if(newOutput != output) {
			NotificationChain msgs = null;
			// The negative feature ID marks a containment change on the port's side.
			// eInverseRemove drops this component as the old port's container, and eInverseAdd
			// below removes the new port from any former container and sets this component in its
			// place.
			if(output != null)
				msgs = ((InternalEObject)output).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT, null, msgs);
			if(newOutput != null)
				msgs = ((InternalEObject)newOutput).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT, null, msgs);
			// The field is stored only after both inverse calls, so the port-side notifications
			// come first in the single chain.
			msgs = basicSetOutput(newOutput, msgs);
			if(msgs != null)
				msgs.dispatch();
		}
		else if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT,
					newOutput, newOutput));
	}

	@Override
	public DirectInputPort getDirectInput() {
		return directInput;
	}

	public NotificationChain basicSetDirectInput(DirectInputPort newDirectInput,
			NotificationChain msgs) {
		// Same chain rule as basicSetOutput: append to msgs, or start a new chain when it is null,
		// and leave dispatching to the caller.
		DirectInputPort oldDirectInput = directInput;
		directInput = newDirectInput;
		if(eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT, oldDirectInput, newDirectInput);
			if(msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDirectInput(DirectInputPort newDirectInput) {
		// Follows the same order as setOutput: detach the old port, attach the new one, then
		// dispatch once.
		if(newDirectInput != directInput) {
			NotificationChain msgs = null;
			if(directInput != null)
				msgs = ((InternalEObject)directInput).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT, null, msgs);
			if(newDirectInput != null)
				msgs = ((InternalEObject)newDirectInput).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT, null, msgs);
			msgs = basicSetDirectInput(newDirectInput, msgs);
			if(msgs != null)
				msgs.dispatch();
		}
		else if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT, newDirectInput, newDirectInput));
	}

	@Override
	public String getRefSTEndId() {
		return refSTEndId;
	}

	@Override
	public void setRefSTEndId(String newRefSTEndId) {
		String oldRefSTEndId = refSTEndId;
		refSTEndId = newRefSTEndId;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID, oldRefSTEndId, refSTEndId));
	}

	/**
	 * Builds a new list on each call, with the direct input's port info first and then the
	 * output's. A null port or null port info is skipped, so the result holds zero to two entries.
	 * For example, with no direct input and an output whose info is non-null, the list has one
	 * element.
	 */
	@Override
	public EList<RefComponent> getRefComponents() {
		EList<RefComponent> returnRefedComonents = new BasicEList<RefComponent>();
		if((getDirectInput() != null) && (getDirectInput().getPortInfor() != null)) {
			returnRefedComonents.add(getDirectInput().getPortInfor());
		}
		if((getOutput() != null) && (getOutput().getPortInfor() != null)) {
			returnRefedComonents.add(getOutput().getPortInfor());
		}
		return returnRefedComonents;
	}
	/**
	 * The interface-model case removes the element from the containment list. The port cases only
	 * null the field, because the port is already leaving and calling back into it would repeat
	 * the removal.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS :
				return ((InternalEList<?>)getInterfaceModels()).basicRemove(otherEnd, msgs);
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT :
				return basicSetOutput(null, msgs);
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT :
				return basicSetDirectInput(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS :
				return getInterfaceModels();
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT :
				return getOutput();
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT :
				return getDirectInput();
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID :
				return getRefSTEndId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// Replaces the whole contents: clear first, then add everything from newValue.
			// newValue must be a Collection of InterfaceModel, or the cast fails.
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS :
				getInterfaceModels().clear();
				getInterfaceModels().addAll((Collection<? extends InterfaceModel>)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT :
				setOutput((OutputPort)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT :
				setDirectInput((DirectInputPort)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID :
				setRefSTEndId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS :
				getInterfaceModels().clear();
				return;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT :
				// Going through setOutput(null) detaches the old port from this component as well
				// as clearing the field.
				setOutput((OutputPort)null);
				return;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT :
				setDirectInput((DirectInputPort)null);
				return;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID :
				setRefSTEndId(REF_ST_END_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__INTERFACE_MODELS :
				return interfaceModels != null && !interfaceModels.isEmpty();
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__OUTPUT :
				return output != null;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__DIRECT_INPUT :
				return directInput != null;
			case IfmPackage.INTERFACE_MAPPING_COMPONENT__REF_ST_END_ID :
				return REF_ST_END_ID_EDEFAULT == null ? refSTEndId != null : !REF_ST_END_ID_EDEFAULT
						.equals(refSTEndId);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form. Otherwise refSTEndId is appended, and it shows as
	 * "null" when unset.
	 */
	@Override
	public String toString() {
		if(eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (refSTEndId: ");
		result.append(refSTEndId);
		result.append(')');
		return result.toString();
	}

}
