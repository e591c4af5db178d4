package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Abstract Item Detail</b></em>'.
 */
public interface AbstractItemDetail extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Group Name</b></em>' attribute.
	 */
	String getGroupName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getGroupName
	 * <em>Group Name</em>}' attribute.
	 * @param groupName the new value of the '<em>Group Name</em>' attribute.
	 * @see #getGroupName()
	 */
	void setGroupName(String groupName);

	/**
	 * Returns the value of the '<em><b>Controller Name</b></em>' attribute.
	 */
	String getControllerName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getControllerName
	 * <em>Controller Name</em>}' attribute.
	 * @param controllerName the new value of the '<em>Controller Name</em>' attribute.
	 * @see #getControllerName()
	 */
	void setControllerName(String controllerName);

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 */
	String getFormat();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getFormat
	 * <em>Format</em>}' attribute.
	 * @param format the new value of the '<em>Format</em>' attribute.
	 * @see #getFormat()
	 */
	void setFormat(String format);

	/**
	 * Returns the value of the '<em><b>Tab Transition Order</b></em>' attribute.
	 */
	Integer getTabTransitionOrder();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getTabTransitionOrder
	 * <em>Tab Transition Order</em>}' attribute.
	 * @param tabTransitionOrder the new value of the '<em>Tab Transition Order</em>' attribute.
	 * @see #getTabTransitionOrder()
	 */
	void setTabTransitionOrder(Integer tabTransitionOrder);

	/**
	 * Returns the value of the '<em><b>Display Timing</b></em>' attribute.
	 */
	String getDisplayTiming();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getDisplayTiming
	 * <em>Display Timing</em>}' attribute.
	 * @param displayTiming the new value of the '<em>Display Timing</em>' attribute.
	 * @see #getDisplayTiming()
	 */
	void setDisplayTiming(String displayTiming);

	/**
	 * Returns the value of the '<em><b>Remark</b></em>' attribute.
	 */
	String getRemark();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getRemark
	 * <em>Remark</em>}' attribute.
	 * @param remark the new value of the '<em>Remark</em>' attribute.
	 * @see #getRemark()
	 */
	void setRemark(String remark);

	/**
	 * Returns the value of the '<em><b>Domain IF</b></em>' attribute.
	 */
	IDomain getDomainIF();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getDomainIF
	 * <em>Domain IF</em>}' attribute.
	 * @param domainIF the new value of the '<em>Domain IF</em>' attribute.
	 * @see #getDomainIF()
	 */
	void setDomainIF(IDomain domainIF);

	/**
	 * Returns the value of the '<em><b>Digit</b></em>' attribute.
	 */
	Integer getDigit();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getDigit
	 * <em>Digit</em>}' attribute.
	 * @param digit the new value of the '<em>Digit</em>' attribute.
	 * @see #getDigit()
	 */
	void setDigit(Integer digit);

	/**
	 * Returns the value of the '<em><b>Is List</b></em>' attribute.
	 */
	boolean isIsList();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#isIsList
	 * <em>Is List</em>}' attribute.
	 * @param isList the new value of the '<em>Is List</em>' attribute.
	 * @see #isIsList()
	 */
	void setIsList(boolean isList);

	/**
	 * Returns the value of the '<em><b>Logical Name</b></em>' attribute.
	 */
	String getLogicalName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getLogicalName
	 * <em>Logical Name</em>}' attribute.
	 * @param logicalName the new value of the '<em>Logical Name</em>' attribute.
	 * @see #getLogicalName()
	 */
	void setLogicalName(String logicalName);

	/**
	 * Returns the value of the '<em><b>Physical Name</b></em>' attribute.
	 */
	String getPhysicalName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getPhysicalName
	 * <em>Physical Name</em>}' attribute.
	 * @param physicalName the new value of the '<em>Physical Name</em>' attribute.
	 * @see #getPhysicalName()
	 */
	void setPhysicalName(String physicalName);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 */
	String getDataType();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.AbstractItemDetail#getDataType
	 * <em>Data Type</em>}' attribute.
	 * @param dataType the new value of the '<em>Data Type</em>' attribute.
	 * @see #getDataType()
	 */
	void setDataType(String dataType);

}
