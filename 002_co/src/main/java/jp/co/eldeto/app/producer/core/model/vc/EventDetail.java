package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Event Detail</b></em>'.
 */
public interface EventDetail extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Event Id</b></em>' attribute.
	 */
	String getEventId();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.EventDetail#getEventId
	 * <em>Event Id</em>}' attribute.
	 * @param eventId the new value of the '<em>Event Id</em>' attribute.
	 * @see #getEventId()
	 */
	void setEventId(String eventId);

	/**
	 * Returns the value of the '<em><b>Event Name</b></em>' attribute.
	 */
	String getEventName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.EventDetail#getEventName
	 * <em>Event Name</em>}' attribute.
	 * @param eventName the new value of the '<em>Event Name</em>' attribute.
	 * @see #getEventName()
	 */
	void setEventName(String eventName);

	/**
	 * Returns the value of the '<em><b>Operation Remark</b></em>' attribute.
	 */
	String getOperationRemark();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.EventDetail#getOperationRemark
	 * <em>Operation Remark</em>}' attribute.
	 * @param operationRemark the new value of the '<em>Operation Remark</em>' attribute.
	 * @see #getOperationRemark()
	 */
	void setOperationRemark(String operationRemark);

	/**
	 * Returns the value of the '<em><b>Event Type</b></em>' attribute.
	 */
	String getEventType();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.EventDetail#getEventType
	 * <em>Event Type</em>}' attribute.
	 * @param eventType the new value of the '<em>Event Type</em>' attribute.
	 * @see #getEventType()
	 */
	void setEventType(String eventType);

	/**
	 * Returns the value of the '<em><b>Action Remark</b></em>' attribute.
	 */
	String getActionRemark();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.EventDetail#getActionRemark
	 * <em>Action Remark</em>}' attribute.
	 * @param actionRemark the new value of the '<em>Action Remark</em>' attribute.
	 * @see #getActionRemark()
	 */
	void setActionRemark(String actionRemark);

	/**
	 * Returns the value of the '<em><b>Input Item Details</b></em>' containment reference list.
	 */
	EList<InputItemDetail> getInputItemDetails();

	/**
	 * Returns the value of the '<em><b>Output Item Details</b></em>' containment reference list.
	 */
	EList<OutputItemDetail> getOutputItemDetails();

}
