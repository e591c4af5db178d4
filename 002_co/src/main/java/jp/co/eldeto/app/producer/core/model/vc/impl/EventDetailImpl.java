/*
 * Holds one event as an EMF model object with five string attributes, each null by default, and
 * two lists that own their input and output item objects. Typed setters store the value and, when
 * adapters are attached, send a SET notification carrying the old and new values. The reflective
 * eGet, eSet, eUnset and eIsSet switch on the VcPackage feature ID and route to the typed
 * accessors, handing any other ID to ESerializableImpl. The item lists are created on first
 * access, so reflective reads create them too. eIsSet reads the fields directly and leaves an
 * untouched list uncreated.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Model class for an event, holding five string attributes and two contained item lists.
 */
@SuppressWarnings("rawtypes")
public class EventDetailImpl extends ESerializableImpl implements EventDetail {
	/**
	 * イベントIDのフィールド
	 */
	protected String eventId = EVENT_ID_EDEFAULT;

	/**
	 * @see #getEventId()
	 */
	protected static final String EVENT_ID_EDEFAULT = null;

	/**
	 * イベント名のフィールド
	 */
	protected String eventName = EVENT_NAME_EDEFAULT;

	/**
	 * @see #getEventName()
	 */
	protected static final String EVENT_NAME_EDEFAULT = null;

	/**
	 * 操作備考のフィールド
	 */
	protected String operationRemark = OPERATION_REMARK_EDEFAULT;

	/**
	 * @see #getOperationRemark()
	 */
	protected static final String OPERATION_REMARK_EDEFAULT = null;

	/**
	 * イベント種類のフィールド
	 */
	protected String eventType = EVENT_TYPE_EDEFAULT;

	/**
	 * @see #getEventType()
	 */
	protected static final String EVENT_TYPE_EDEFAULT = null;

	/**
	 * アクション備考のフィールド
	 */
	protected String actionRemark = ACTION_REMARK_EDEFAULT;

	/**
	 * @see #getActionRemark()
	 */
	protected static final String ACTION_REMARK_EDEFAULT = null;

	/**
	 * 入力項目のフィールド
	 */
	protected EList<InputItemDetail> inputItemDetails;

	/**
	 * 出力項目のフィールド
	 */
	protected EList<OutputItemDetail> outputItemDetails;

	/**
	 * コンストラクタです。
	 */
	protected EventDetailImpl() {
		// Protected, so only this package and subclasses can call new on it directly.
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	protected EClass eStaticClass() {
		// The feature IDs in the switches below are the VcPackage constants for the class returned
		// here.
		return VcPackage.Literals.EVENT_DETAIL;
	}

	/**
	 * イベントIDを取得します。
	 */
	public String getEventId() {
		return eventId;
	}

	/**
	 * イベントIDを設定します。
	 */
	public void setEventId(String newEventId) {
		// The old value is kept so the notification can carry both values; nothing compares old
		// and new, so setting the same value again still notifies.
		String oldEventId = eventId;
		eventId = newEventId;
		// The notification is built only when an adapter is listening, so a plain set costs no
		// allocation.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.EVENT_DETAIL__EVENT_ID, oldEventId, eventId));
	}

	/**
	 * イベント名を取得します。
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * イベント名を設定します。
	 */
	public void setEventName(String newEventName) {
		String oldEventName = eventName;
		eventName = newEventName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.EVENT_DETAIL__EVENT_NAME, oldEventName, eventName));
	}

	/**
	 * 操作備考を取得します。
	 */
	public String getOperationRemark() {
		return operationRemark;
	}

	/**
	 * 操作備考を設定します。
	 */
	public void setOperationRemark(String newOperationRemark) {
		String oldOperationRemark = operationRemark;
		operationRemark = newOperationRemark;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.EVENT_DETAIL__OPERATION_REMARK, oldOperationRemark, operationRemark));
	}

	/**
	 * イベント種類を取得します。
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * イベント種類を設定します。
	 */
	public void setEventType(String newEventType) {
		String oldEventType = eventType;
		eventType = newEventType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.EVENT_DETAIL__EVENT_TYPE, oldEventType, eventType));
	}

	/**
	 * アクション備考を取得します。
	 */
	public String getActionRemark() {
		return actionRemark;
	}

	/**
	 * アクション備考を設定します。
	 */
	public void setActionRemark(String newActionRemark) {
		String oldActionRemark = actionRemark;
		actionRemark = newActionRemark;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, VcPackage.EVENT_DETAIL__ACTION_REMARK, oldActionRemark, actionRemark));
	}

	/**
	 * 入力項目を取得します。
	 */
	public EList<InputItemDetail> getInputItemDetails() {
		if (inputItemDetails == null) {
			// The list is created lazily on first access and owns its items, so adding an item
			// here moves it out of any other container.
			inputItemDetails = new EObjectContainmentEList(InputItemDetail.class, this, VcPackage.EVENT_DETAIL__INPUT_ITEM_DETAILS);
		}
		// Callers get the live list, so adding or removing through it changes this object directly
		// and raises the list's own notifications.
		return inputItemDetails;
	}

	/**
	 * 出力項目を取得します。
	 */
	public EList<OutputItemDetail> getOutputItemDetails() {
		if (outputItemDetails == null) {
			// Same lazy containment list as the input items; an item can sit
			// in only one container at a time.
			outputItemDetails = new EObjectContainmentEList(OutputItemDetail.class, this, VcPackage.EVENT_DETAIL__OUTPUT_ITEM_DETAILS);
		}
		return outputItemDetails;
	}

	/**
	 * 逆方向の参照を削除します。
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// EMF calls this when an item owned by one of the two lists leaves it from the item's
		// side, for example when it is added to another container. basicRemove takes it out of the
		// list without repeating the inverse step on the item.
		switch (featureID) {
		case VcPackage.EVENT_DETAIL__INPUT_ITEM_DETAILS:
			return ((InternalEList)getInputItemDetails()).basicRemove(otherEnd, msgs);
		case VcPackage.EVENT_DETAIL__OUTPUT_ITEM_DETAILS:
			return ((InternalEList)getOutputItemDetails()).basicRemove(otherEnd, msgs);
		}
		// IDs for neither list, such as those of inherited features, are resolved by the
		// superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(int, boolean, boolean)
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType have no effect on these features; the two list cases return the
		// live list, creating it if it was never accessed.
		switch (featureID) {
		case VcPackage.EVENT_DETAIL__EVENT_ID:
			return getEventId();
		case VcPackage.EVENT_DETAIL__EVENT_NAME:
			return getEventName();
		case VcPackage.EVENT_DETAIL__OPERATION_REMARK:
			return getOperationRemark();
		case VcPackage.EVENT_DETAIL__EVENT_TYPE:
			return getEventType();
		case VcPackage.EVENT_DETAIL__ACTION_REMARK:
			return getActionRemark();
		case VcPackage.EVENT_DETAIL__INPUT_ITEM_DETAILS:
			return getInputItemDetails();
		case VcPackage.EVENT_DETAIL__OUTPUT_ITEM_DETAILS:
			return getOutputItemDetails();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(int, java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Each string case casts newValue to String, so a value of another type throws
		// ClassCastException, while null is accepted.
		switch (featureID) {
		case VcPackage.EVENT_DETAIL__EVENT_ID:
			setEventId((String)newValue);
			return;
		case VcPackage.EVENT_DETAIL__EVENT_NAME:
			setEventName((String)newValue);
			return;
		case VcPackage.EVENT_DETAIL__OPERATION_REMARK:
			setOperationRemark((String)newValue);
			return;
		case VcPackage.EVENT_DETAIL__EVENT_TYPE:
			setEventType((String)newValue);
			return;
		case VcPackage.EVENT_DETAIL__ACTION_REMARK:
			setActionRemark((String)newValue);
			return;
		case VcPackage.EVENT_DETAIL__INPUT_ITEM_DETAILS:
			// Replacing a list clears it first and then adds each item from newValue, which must
			// be a Collection. Added items move into this object's ownership, and items that were
			// in the list but not in newValue are left with no container.
			getInputItemDetails().clear();
			getInputItemDetails().addAll((Collection<? extends InputItemDetail>)newValue);
			return;
		case VcPackage.EVENT_DETAIL__OUTPUT_ITEM_DETAILS:
			getOutputItemDetails().clear();
			getOutputItemDetails().addAll((Collection<? extends OutputItemDetail>)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(int)
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		// Unsetting a string goes through its setter with the null default, so listeners see a SET
		// to null rather than an UNSET notification.
		case VcPackage.EVENT_DETAIL__EVENT_ID:
			setEventId(EVENT_ID_EDEFAULT);
			return;
		case VcPackage.EVENT_DETAIL__EVENT_NAME:
			setEventName(EVENT_NAME_EDEFAULT);
			return;
		case VcPackage.EVENT_DETAIL__OPERATION_REMARK:
			setOperationRemark(OPERATION_REMARK_EDEFAULT);
			return;
		case VcPackage.EVENT_DETAIL__EVENT_TYPE:
			setEventType(EVENT_TYPE_EDEFAULT);
			return;
		case VcPackage.EVENT_DETAIL__ACTION_REMARK:
			setActionRemark(ACTION_REMARK_EDEFAULT);
			return;
		// Unsetting a list empties it, creating it first if it was never accessed.
		case VcPackage.EVENT_DETAIL__INPUT_ITEM_DETAILS:
			getInputItemDetails().clear();
			return;
		case VcPackage.EVENT_DETAIL__OUTPUT_ITEM_DETAILS:
			getOutputItemDetails().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(int)
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case VcPackage.EVENT_DETAIL__EVENT_ID:
			// With a null default this reduces to a null check: eventId "E1", or even "", counts
			// as set, and only null does not.
			return EVENT_ID_EDEFAULT == null ? eventId != null : !EVENT_ID_EDEFAULT.equals(eventId);
		case VcPackage.EVENT_DETAIL__EVENT_NAME:
			return EVENT_NAME_EDEFAULT == null ? eventName != null : !EVENT_NAME_EDEFAULT.equals(eventName);
		case VcPackage.EVENT_DETAIL__OPERATION_REMARK:
			return OPERATION_REMARK_EDEFAULT == null ? operationRemark != null : !OPERATION_REMARK_EDEFAULT.equals(operationRemark);
		case VcPackage.EVENT_DETAIL__EVENT_TYPE:
			return EVENT_TYPE_EDEFAULT == null ? eventType != null : !EVENT_TYPE_EDEFAULT.equals(eventType);
		case VcPackage.EVENT_DETAIL__ACTION_REMARK:
			return ACTION_REMARK_EDEFAULT == null ? actionRemark != null : !ACTION_REMARK_EDEFAULT.equals(actionRemark);
		case VcPackage.EVENT_DETAIL__INPUT_ITEM_DETAILS:
			// Reads the field rather than the getter, so a list that was never accessed reports
			// false without being created. An existing but empty list also reports false.
			return inputItemDetails != null && !inputItemDetails.isEmpty();
		case VcPackage.EVENT_DETAIL__OUTPUT_ITEM_DETAILS:
			return outputItemDetails != null && !outputItemDetails.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	@Override
	public String toString() {
		// A proxy stands for an unresolved object, so only the superclass form is printed and its
		// own fields are left out.
		if (eIsProxy()) return super.toString();

		// Appends the five strings after the superclass text, e.g. " (eventId: E1, eventName:
		// null, operationRemark: null, eventType: T, actionRemark: null)"; the two item lists are
		// not printed.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (eventId: ");
		result.append(eventId);
		result.append(", eventName: ");
		result.append(eventName);
		result.append(", operationRemark: ");
		result.append(operationRemark);
		result.append(", eventType: ");
		result.append(eventType);
		result.append(", actionRemark: ");
		result.append(actionRemark);
		result.append(')');
		return result.toString();
	}

}
