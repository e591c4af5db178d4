/*
 * Stores one piece of a loop header: six string features plus an Interface reference kept through
 * an EMF container link. Each feature has a getter and a notifying setter, and the reflective
 * eGet, eSet, eUnset and eIsSet switches route to them. The string setters only swap the field and
 * notify. setInterface also moves the interface's container link through inverse calls before its
 * own notice is sent. The default constants decide both what eUnset restores and what eIsSet
 * reports, and type's default differs from all the others.
 */
package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An EMF object with seven features: type, variable, logic, value, repeat, interface
 * and virtual. Only interface is an object reference with inverse upkeep.
 */
public class SyntaxImpl extends ESerializableImpl implements Syntax {
	
	/**
	 * Type is the only feature whose default is the empty string rather than null. A freshly
	 * created Syntax therefore holds "" for type yet reports it as unset.
	 */
	protected static final String TYPE_EDEFAULT = "";
	
	protected String type = TYPE_EDEFAULT;
	/**
	 * With a null default, eIsSet counts any non-null value, even "", as set.
	 */
	protected static final String VARIABLE_EDEFAULT = null;
	protected String variable = VARIABLE_EDEFAULT;
	protected static final String LOGIC_EDEFAULT = null;
	protected String logic = LOGIC_EDEFAULT;
	protected static final String VALUE_EDEFAULT = null;
	protected String value = VALUE_EDEFAULT;
	protected static final String REPEAT_EDEFAULT = null;
	protected String repeat = REPEAT_EDEFAULT;
	/**
	 * Setting this makes this Syntax the interface's container. It has no default constant and
	 * counts as unset only when null.
	 */
	protected Interface interface_;
	protected static final String VIRTUAL_EDEFAULT = null;
	protected String virtual = VIRTUAL_EDEFAULT;
	
	protected SyntaxImpl() {
	    super();
	}

	@Override
	protected EClass eStaticClass() {
	    return CtrPackage.Literals.SYNTAX;
	}
	
	public String getType() {
	    return type;
	}
	
	/**
	 * Notifies even when the value is unchanged. The notice carries the field after assignment, so
	 * listeners see the new value.
	 */
	public void setType(String newType) {
	    String oldType = type;
	    type = newType;
	    if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__TYPE, oldType, type));
	}
	
	public String getVariable() {
	    return variable;
	}
	
	public void setVariable(String newVariable) {
	    String oldVariable = variable;
	    variable = newVariable;
	    if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__VARIABLE, oldVariable, variable));
	}
	
	public String getLogic() {
	    return logic;
	}
	
	public void setLogic(String newLogic) {
	    String oldLogic = logic;
	    logic = newLogic;
	    if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__LOGIC, oldLogic, logic));
	}
	
	public String getValue() {
	    return value;
	}
	
	public void setValue(String newValue) {
	    String oldValue = value;
	    value = newValue;
	    if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__VALUE, oldValue, value));
	}
	
	
	public String getRepeat() {
	    return repeat;
	}
	
	public void setRepeat(String newRepeat) {
	    String oldRepeat = repeat;
	    repeat = newRepeat;
	    if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__REPEAT, oldRepeat, repeat));
	}
	
	public Interface getInterface() {
	    return interface_;
	}
	
	/**
	 * Only swaps the field and queues a SET notice onto msgs. The caller owns dispatching the
	 * returned chain and any inverse upkeep.
	 */
	public NotificationChain basicSetInterface(Interface newInterface, NotificationChain msgs) {
	    Interface oldInterface = interface_;
	    interface_ = newInterface;
	    if (eNotificationRequired()) {
	        ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__INTERFACE, oldInterface, newInterface);
	        if (msgs == null) msgs = notification; else msgs.add(notification);
	    }
	    return msgs;
	}
	
	/**
	 * The old interface is detached and the new one attached, then this object's notice joins the
	 * chain and everything is dispatched once. Passing the current interface by identity only
	 * sends a notice with equal old and new values.
	 */
	public void setInterface(Interface newInterface) {
	    if (newInterface != interface_) {
	        NotificationChain msgs = null;
	        if (interface_ != null)
	            msgs = ((InternalEObject)interface_).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - CtrPackage.SYNTAX__INTERFACE, null, msgs);
	        if (newInterface != null)
	            msgs = ((InternalEObject)newInterface).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - CtrPackage.SYNTAX__INTERFACE, null, msgs);
	        msgs = basicSetInterface(newInterface, msgs);
	        if (msgs != null) msgs.dispatch();
	    }
	    else if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__INTERFACE, newInterface, newInterface));
	}
	
	
	public String getVirtual() {
	    return virtual;
	}
	
	public void setVirtual(String newVirtual) {
	    String oldVirtual = virtual;
	    virtual = newVirtual;
	    if (eNotificationRequired())
	        eNotify(new ENotificationImpl(this, Notification.SET, CtrPackage.SYNTAX__VIRTUAL, oldVirtual, virtual));
	}
	
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
	    switch (featureID) {
	        // Called from the interface's side while it detaches, so the field is cleared
	        // directly; calling back into it would repeat the removal.
	        case CtrPackage.SYNTAX__INTERFACE:
	            return basicSetInterface(null, msgs);
	    }
	    return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
	    // Fields are returned as stored, so resolve and coreType make no difference for these ids.
	    switch (featureID) {
	        case CtrPackage.SYNTAX__TYPE:
	        	return getType();
	        case CtrPackage.SYNTAX__VARIABLE:
	        	return getVariable();
	        case CtrPackage.SYNTAX__LOGIC:
	        	return getLogic();
	        case CtrPackage.SYNTAX__VALUE:
	        	return getValue();
	        case CtrPackage.SYNTAX__REPEAT:
	        	return getRepeat();
	        case CtrPackage.SYNTAX__INTERFACE:
	            return getInterface();
	        case CtrPackage.SYNTAX__VIRTUAL:
	        	return getVirtual();
	    }
	    return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
	    switch (featureID) {
	        case CtrPackage.SYNTAX__TYPE:
	        	setType((String)newValue);
	        	return;
	        case CtrPackage.SYNTAX__VARIABLE:
	        	setVariable((String)newValue);
	        	return;
	        case CtrPackage.SYNTAX__LOGIC:
	        	setLogic((String)newValue);
	        	return;
	        case CtrPackage.SYNTAX__VALUE:
	        	setValue((String)newValue);
	        	return;
	        case CtrPackage.SYNTAX__REPEAT:
	        	setRepeat((String)newValue);
	        	return;
	        case CtrPackage.SYNTAX__INTERFACE:
	        	setInterface((Interface)newValue);
	        	return;
	        case CtrPackage.SYNTAX__VIRTUAL:
	        	setVirtual((String)newValue);
	        	return;
	    }
	    super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
	    // Type goes back to "" while the other strings go back to null. The interface goes through
	    // setInterface so that its container link is removed as well.
	    switch (featureID) {
	        case CtrPackage.SYNTAX__TYPE:
	        	setType(TYPE_EDEFAULT);
	        	return;
	        case CtrPackage.SYNTAX__VARIABLE:
	        	setVariable(VARIABLE_EDEFAULT);
	        	return;
	        case CtrPackage.SYNTAX__LOGIC:
	        	setLogic(LOGIC_EDEFAULT);
	        	return;
	        case CtrPackage.SYNTAX__VALUE:
	        	setValue(VALUE_EDEFAULT);
	        	return;
	        case CtrPackage.SYNTAX__REPEAT:
	        	setRepeat(REPEAT_EDEFAULT);
	        	return;
	        case CtrPackage.SYNTAX__INTERFACE:
	        	setInterface((Interface)null);
	        	return;
	        case CtrPackage.SYNTAX__VIRTUAL:
	        	setVirtual(VIRTUAL_EDEFAULT);
	        	return;
	    }
	    super.eUnset(featureID);
	}
	

	@Override
	public boolean eIsSet(int featureID) {
	    // Worked cases: type "" is unset, but type null is set, because the default "" is compared
	    // with equals. Variable "" is set, because its default is null and only null counts as
	    // unset.
	    switch (featureID) {
	        case CtrPackage.SYNTAX__TYPE:
	            return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
	        case CtrPackage.SYNTAX__VARIABLE:
	            return VARIABLE_EDEFAULT == null ? variable != null : !VARIABLE_EDEFAULT.equals(variable);
	        case CtrPackage.SYNTAX__LOGIC:
	            return LOGIC_EDEFAULT == null ? logic != null : !LOGIC_EDEFAULT.equals(logic);
	        case CtrPackage.SYNTAX__VALUE:
	            return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
	        case CtrPackage.SYNTAX__REPEAT:
	            return REPEAT_EDEFAULT == null ? repeat != null : !REPEAT_EDEFAULT.equals(repeat);
	        case CtrPackage.SYNTAX__INTERFACE:
	            return interface_ != null;
	        case CtrPackage.SYNTAX__VIRTUAL:
	            return VIRTUAL_EDEFAULT == null ? virtual != null : !VIRTUAL_EDEFAULT.equals(virtual);
	    }
	    return super.eIsSet(featureID);
	}
	
	@Override
	public String toString() {
	    // A proxy is printed by the superclass alone, before any field is read.
	    if (eIsProxy()) return super.toString();
	    StringBuffer result = new StringBuffer(super.toString());
	    // The interface reference is left out of the text. Strings are appended as they are, so a
	    // null value shows as the word null.
	    result.append(" (type: ");
	    result.append(type);
	    result.append(", variable: ");
	    result.append(variable);
	    result.append(", logic: ");
	    result.append(logic);
	    result.append(", value: ");
	    result.append(value);
	    result.append(", repeat: ");
	    result.append(repeat);
	    result.append(", virtual: ");
	    result.append(virtual);
	    result.append(')');
	    return result.toString();
	}

} // SyntaxImpl
