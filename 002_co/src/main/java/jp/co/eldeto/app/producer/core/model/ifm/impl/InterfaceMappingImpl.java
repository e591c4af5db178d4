/*
 * Holds a mapping element's string attributes and two non-containment references to a source and a
 * target Interface, with EMF reflective accessors over them. Reading an Interface reference first
 * resolves a proxy. getSourceInterface and getTargetInterface may then bypass the stored reference
 * and look the interface up through IFMUtil by the stored id. getIFMSourceInterface and
 * getIFMTargetInterface return the stored reference after proxy resolution only. getFormat turns
 * formatid into a FormatPattern: it walks two containers up to an InterfaceMappingComponent, takes
 * its producer id, and asks ApplicationProducerProjectManager for the pattern in that producer's
 * project. eGet uses its resolve flag to choose between the looking-up getters and the raw
 * basicGet methods.
 */
package jp.co.eldeto.app.producer.core.model.ifm.impl;

import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.impl.ElementImpl;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A mapping that holds source and target metadata as strings and references to a source and target
 * Interface.
 */
public class InterfaceMappingImpl extends ElementImpl implements InterfaceMapping {
	/**
	 * Every string default in this class is null, so each string case in eIsSet reduces to a
	 * non-null test, and eUnset writes null back.
	 */
	protected static final String FORMATID_EDEFAULT = null;

	protected String formatid = FORMATID_EDEFAULT;

	protected static final String SOURCE_EDEFAULT = null;

	protected String source = SOURCE_EDEFAULT;

	protected static final String SOURCE_TYPE_EDEFAULT = null;

	protected String sourceType = SOURCE_TYPE_EDEFAULT;

	protected static final String TARGET_EDEFAULT = null;

	protected String target = TARGET_EDEFAULT;

	protected static final String TARGET_TYPE_EDEFAULT = null;

	protected String targetType = TARGET_TYPE_EDEFAULT;

	protected static final String SOURCEID_EDEFAULT = null;

	protected String sourceid = SOURCEID_EDEFAULT;

	protected static final String TARGETID_EDEFAULT = null;

	protected String targetid = TARGETID_EDEFAULT;

	/**
	 * Non-containment reference that may hold an unresolved proxy. The getters resolve it when
	 * read and write the resolved object back into this field.
	 */
	protected Interface sourceInterface;

	/**
	 * Same handling as sourceInterface, but read by the target getters together with targetid.
	 */
	protected Interface targetInterface;

	protected static final String BEFORE_ADVICES_ID_EDEFAULT = null;

	protected String beforeAdvicesId = BEFORE_ADVICES_ID_EDEFAULT;

	protected InterfaceMappingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IfmPackage.Literals.INTERFACE_MAPPING;
	}

	@Override
	public String getFormatid() {
		return formatid;
	}

	@Override
	public void setFormatid(String newFormatid) {
		String oldFormatid = formatid;
		formatid = newFormatid;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__FORMATID, oldFormatid, formatid));
	}

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_MAPPING__SOURCE,
					oldSource, source));
	}

	@Override
	public String getSourceType() {
		return sourceType;
	}

	@Override
	public void setSourceType(String newSourceType) {
		String oldSourceType = sourceType;
		sourceType = newSourceType;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__SOURCE_TYPE, oldSourceType, sourceType));
	}

	@Override
	public String getTarget() {
		return target;
	}

	@Override
	public void setTarget(String newTarget) {
		String oldTarget = target;
		target = newTarget;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, IfmPackage.INTERFACE_MAPPING__TARGET,
					oldTarget, target));
	}

	@Override
	public String getTargetType() {
		return targetType;
	}

	@Override
	public void setTargetType(String newTargetType) {
		String oldTargetType = targetType;
		targetType = newTargetType;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__TARGET_TYPE, oldTargetType, targetType));
	}

	@Override
	public String getSourceid() {
		return sourceid;
	}

	@Override
	public void setSourceid(String newSourceid) {
		String oldSourceid = sourceid;
		sourceid = newSourceid;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__SOURCEID, oldSourceid, sourceid));
	}

	@Override
	public String getTargetid() {
		return targetid;
	}

	@Override
	public void setTargetid(String newTargetid) {
		String oldTargetid = targetid;
		targetid = newTargetid;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__TARGETID, oldTargetid, targetid));
	}

	/**
	 * The stored interface is replaced by a lookup when it is null or is judged stale (see
	 * needReset below), but only if sourceid is set and this mapping has a container. The lookup
	 * result is returned without being stored, so the field keeps its old value.
	 */
	@Override
	public Interface getSourceInterface() {
		// The field is replaced in place. RESOLVE fires only if eResolveProxy returned a different
		// object, which it does only when resolution succeeded.
		if((sourceInterface != null) && sourceInterface.eIsProxy()) {
			InternalEObject oldSourceInterface = (InternalEObject)sourceInterface;
			sourceInterface = (Interface)eResolveProxy(oldSourceInterface);
			if((sourceInterface != oldSourceInterface) && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						IfmPackage.INTERFACE_MAPPING__SOURCE_INTERFACE, oldSourceInterface,
						sourceInterface));
		}

		// A stored interface counts as stale when it has no container or sits directly in a
		// BizProcessControllerComponentElement, FunctionComponentElement or DaoComponentElement.
		boolean needReset = false;
		if(this.sourceInterface != null) {
			if(this.sourceInterface.eContainer() == null) {
				needReset = true;
			} else if(this.sourceInterface.eContainer() instanceof BizProcessControllerComponentElement) {
				needReset = true;
			} else if(this.sourceInterface.eContainer() instanceof FunctionComponentElement) {
				needReset = true;
			} else if(this.sourceInterface.eContainer() instanceof DaoComponentElement) {
				needReset = true;
			}
		}

		// Example: the stored interface sits in a FunctionComponentElement, sourceid is "A", and
		// this mapping is contained, so IFMUtil's answer is returned. If sourceid were null, the
		// stale stored interface would be returned as is. If both it and sourceid were null, the
		// result would be null.
		if(((this.sourceInterface == null) || needReset) && (this.sourceid != null)
				&& (this.eContainer != null)) {
			Interface ifc = IFMUtil.getSourceInterfaceWithCtrMapping(this);
			return ifc;
		}

		return sourceInterface;
	}

	/**
	 * Returns the raw field with no proxy resolution and no id lookup. eGet uses it when resolve
	 * is false.
	 */
	public Interface basicGetSourceInterface() {
		return sourceInterface;
	}

	/**
	 * Plain assignment plus a SET notification. There is no opposite end to update, and the value
	 * is not checked for staleness until it is read back through getSourceInterface.
	 */
	@Override
	public void setSourceInterface(Interface newSourceInterface) {
		Interface oldSourceInterface = sourceInterface;
		sourceInterface = newSourceInterface;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__SOURCE_INTERFACE, oldSourceInterface,
					sourceInterface));
	}

	@Override
	public Interface getTargetInterface() {
		// Mirrors getSourceInterface, using targetInterface and targetid.
		if((targetInterface != null) && targetInterface.eIsProxy()) {
			InternalEObject oldTargetInterface = (InternalEObject)targetInterface;
			targetInterface = (Interface)eResolveProxy(oldTargetInterface);
			if((targetInterface != oldTargetInterface) && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						IfmPackage.INTERFACE_MAPPING__TARGET_INTERFACE, oldTargetInterface,
						targetInterface));
		}

		boolean needReset = false;
		if(this.targetInterface != null) {
			if(this.targetInterface.eContainer() == null) {
				needReset = true;
			} else if(this.targetInterface.eContainer() instanceof BizProcessControllerComponentElement) {
				needReset = true;
			} else if(this.targetInterface.eContainer() instanceof FunctionComponentElement) {
				needReset = true;
			} else if(this.targetInterface.eContainer() instanceof DaoComponentElement) {
				needReset = true;
			}
		}

		// Example: targetInterface has no container and targetid is set, so the result comes from
		// getTargetInterfaceWithCtrMapping, while targetInterface itself is left as it was.
		if(((this.targetInterface == null) || needReset) && (this.targetid != null)
				&& (this.eContainer != null)) {
			Interface ifc = IFMUtil.getTargetInterfaceWithCtrMapping(this);

			return ifc;
		}

		return targetInterface;
	}

	public Interface basicGetTargetInterface() {
		return targetInterface;
	}

	@Override
	public void setTargetInterface(Interface newTargetInterface) {
		Interface oldTargetInterface = targetInterface;
		targetInterface = newTargetInterface;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__TARGET_INTERFACE, oldTargetInterface,
					targetInterface));
	}

	@Override
	public String getBeforeAdvicesId() {
		return beforeAdvicesId;
	}

	@Override
	public void setBeforeAdvicesId(String newBeforeAdvicesId) {
		String oldBeforeAdvicesId = beforeAdvicesId;
		beforeAdvicesId = newBeforeAdvicesId;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					IfmPackage.INTERFACE_MAPPING__BEFORE_ADVICES_ID, oldBeforeAdvicesId,
					beforeAdvicesId));
	}

	/**
	 * Returns a pattern only when formatid is non-empty, the mapping's container's container is an
	 * InterfaceMappingComponent, and the producer's project reports that the pattern exists. Any
	 * other case returns null. With a non-empty formatid, this mapping must have a container
	 * before eContainer().eContainer() is reached.
	 */
	@Override
	public FormatPattern getFormat() {
		if((formatid == null) || (formatid.length() == 0)) {
			return null;
		}

		EObject parent = this.eContainer().eContainer();
		// Example: formatid "F" under a component with producer id "P" resolves P's project and
		// returns pattern F, if existsFormatPattern reports it.
		if(parent instanceof InterfaceMappingComponent) {
			String producerId = ((InterfaceMappingComponent)parent).getProducerId();
			IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
			if(ApplicationProducerProjectManager.existsFormatPattern(project, formatid)) {
				return ApplicationProducerProjectManager.getFormatPattern(project, formatid);
			}
		}

		return null;
	}

	/**
	 * With resolve true, the Interface cases may run proxy resolution and the IFMUtil lookup. With
	 * resolve false, they return the raw fields.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING__FORMATID :
				return getFormatid();
			case IfmPackage.INTERFACE_MAPPING__SOURCE :
				return getSource();
			case IfmPackage.INTERFACE_MAPPING__SOURCE_TYPE :
				return getSourceType();
			case IfmPackage.INTERFACE_MAPPING__TARGET :
				return getTarget();
			case IfmPackage.INTERFACE_MAPPING__TARGET_TYPE :
				return getTargetType();
			case IfmPackage.INTERFACE_MAPPING__SOURCEID :
				return getSourceid();
			case IfmPackage.INTERFACE_MAPPING__TARGETID :
				return getTargetid();
			case IfmPackage.INTERFACE_MAPPING__SOURCE_INTERFACE :
				if(resolve)
					return getSourceInterface();
				return basicGetSourceInterface();
			case IfmPackage.INTERFACE_MAPPING__TARGET_INTERFACE :
				if(resolve)
					return getTargetInterface();
				return basicGetTargetInterface();
			case IfmPackage.INTERFACE_MAPPING__BEFORE_ADVICES_ID :
				return getBeforeAdvicesId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type fails here with a
	 * ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING__FORMATID :
				setFormatid((String)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCE :
				setSource((String)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCE_TYPE :
				setSourceType((String)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGET :
				setTarget((String)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGET_TYPE :
				setTargetType((String)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCEID :
				setSourceid((String)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGETID :
				setTargetid((String)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCE_INTERFACE :
				setSourceInterface((Interface)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGET_INTERFACE :
				setTargetInterface((Interface)newValue);
				return;
			case IfmPackage.INTERFACE_MAPPING__BEFORE_ADVICES_ID :
				setBeforeAdvicesId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING__FORMATID :
				setFormatid(FORMATID_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCE :
				setSource(SOURCE_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCE_TYPE :
				setSourceType(SOURCE_TYPE_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGET :
				setTarget(TARGET_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGET_TYPE :
				setTargetType(TARGET_TYPE_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCEID :
				setSourceid(SOURCEID_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGETID :
				setTargetid(TARGETID_EDEFAULT);
				return;
			case IfmPackage.INTERFACE_MAPPING__SOURCE_INTERFACE :
				setSourceInterface((Interface)null);
				return;
			case IfmPackage.INTERFACE_MAPPING__TARGET_INTERFACE :
				setTargetInterface((Interface)null);
				return;
			case IfmPackage.INTERFACE_MAPPING__BEFORE_ADVICES_ID :
				setBeforeAdvicesId(BEFORE_ADVICES_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The Interface cases test the raw fields. A mapping whose getters would find an interface by
	 * id still reports the reference as unset while its field is null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case IfmPackage.INTERFACE_MAPPING__FORMATID :
				return FORMATID_EDEFAULT == null ? formatid != null : !FORMATID_EDEFAULT
						.equals(formatid);
			case IfmPackage.INTERFACE_MAPPING__SOURCE :
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case IfmPackage.INTERFACE_MAPPING__SOURCE_TYPE :
				return SOURCE_TYPE_EDEFAULT == null ? sourceType != null : !SOURCE_TYPE_EDEFAULT
						.equals(sourceType);
			case IfmPackage.INTERFACE_MAPPING__TARGET :
				return TARGET_EDEFAULT == null ? target != null : !TARGET_EDEFAULT.equals(target);
			case IfmPackage.INTERFACE_MAPPING__TARGET_TYPE :
				return TARGET_TYPE_EDEFAULT == null ? targetType != null : !TARGET_TYPE_EDEFAULT
						.equals(targetType);
			case IfmPackage.INTERFACE_MAPPING__SOURCEID :
				return SOURCEID_EDEFAULT == null ? sourceid != null : !SOURCEID_EDEFAULT
						.equals(sourceid);
			case IfmPackage.INTERFACE_MAPPING__TARGETID :
				return TARGETID_EDEFAULT == null ? targetid != null : !TARGETID_EDEFAULT
						.equals(targetid);
			case IfmPackage.INTERFACE_MAPPING__SOURCE_INTERFACE :
				return sourceInterface != null;
			case IfmPackage.INTERFACE_MAPPING__TARGET_INTERFACE :
				return targetInterface != null;
			case IfmPackage.INTERFACE_MAPPING__BEFORE_ADVICES_ID :
				return BEFORE_ADVICES_ID_EDEFAULT == null ? beforeAdvicesId != null
						: !BEFORE_ADVICES_ID_EDEFAULT.equals(beforeAdvicesId);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Only the string attributes are printed. The two Interface references do not appear in the
	 * text.
	 */
	@Override
	public String toString() {
		if(eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (formatid: ");
		result.append(formatid);
		result.append(", source: ");
		result.append(source);
		result.append(", sourceType: ");
		result.append(sourceType);
		result.append(", target: ");
		result.append(target);
		result.append(", targetType: ");
		result.append(targetType);
		result.append(", sourceid: ");
		result.append(sourceid);
		result.append(", targetid: ");
		result.append(targetid);
		result.append(", beforeAdvicesId: ");
		result.append(beforeAdvicesId);
		result.append(')');
		return result.toString();
	}

	/**
	 * Uses the same proxy resolution as getSourceInterface, but applies no staleness check and no
	 * id lookup. It returns exactly the stored reference, or null.
	 */
	@Override
	public Interface getIFMSourceInterface() {
		if((sourceInterface != null) && sourceInterface.eIsProxy()) {
			InternalEObject oldSourceInterface = (InternalEObject)sourceInterface;
			sourceInterface = (Interface)eResolveProxy(oldSourceInterface);
			if((sourceInterface != oldSourceInterface) && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						IfmPackage.INTERFACE_MAPPING__SOURCE_INTERFACE, oldSourceInterface,
						sourceInterface));
		}
		return sourceInterface;
	}

	/**
	 * Target counterpart of getIFMSourceInterface: it resolves a proxy in targetInterface and
	 * returns the field without consulting targetid.
	 */
	@Override
	public Interface getIFMTargetInterface() {
		if((targetInterface != null) && targetInterface.eIsProxy()) {
			InternalEObject oldTargetInterface = (InternalEObject)targetInterface;
			targetInterface = (Interface)eResolveProxy(oldTargetInterface);
			if((targetInterface != oldTargetInterface) && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE,
						IfmPackage.INTERFACE_MAPPING__TARGET_INTERFACE, oldTargetInterface,
						targetInterface));
		}
		return targetInterface;
	}
}
