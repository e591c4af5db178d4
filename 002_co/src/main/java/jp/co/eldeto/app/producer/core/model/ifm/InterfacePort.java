package jp.co.eldeto.app.producer.core.model.ifm;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;

/**
 * A representation of the model object '<em><b>Interface Port</b></em>'.
 * 
 */
public interface InterfacePort extends Element {

    /**
     * Returns the value of the '<em><b>Select Info</b></em>' attribute.
     * 
     * @return the value of the '<em>Select Info</em>' attribute.
     * @see #setSelectInfo(String)
     * @generated
     */
	String getSelectInfo();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getSelectInfo <em>Select Info</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Select Info</em>' attribute.
     * @see #getSelectInfo()
     * @generated
     */
	void setSelectInfo(String value);

    /**
     * Returns the value of the '<em><b>Port Infor</b></em>' containment reference.
     * 
     * @return the value of the '<em>Port Infor</em>' containment reference.
     * @see #setPortInfor(RefComponent)
     * @generated
     */
	RefComponent getPortInfor();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getPortInfor <em>Port Infor</em>}' containment reference.
     * 
     * @param value
     *            the new value of the '<em>Port Infor</em>' containment reference.
     * @see #getPortInfor()
     * @generated
     */
	void setPortInfor(RefComponent value);

    /**
     * Returns the value of the '<em><b>Xsd Infor</b></em>' containment reference.
     * 
     * @return the value of the '<em>Xsd Infor</em>' containment reference.
     * @see #setXsdInfor(Interface)
     * @generated
     */
	Interface getXsdInfor();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getXsdInfor <em>Xsd Infor</em>}' containment reference.
     * 
     * @param value
     *            the new value of the '<em>Xsd Infor</em>' containment reference.
     * @see #getXsdInfor()
     * @generated
     */
	void setXsdInfor(Interface value);

    /**
     * Returns the value of the '<em><b>Port Id</b></em>' attribute.
     * 
     * @return the value of the '<em>Port Id</em>' attribute.
     * @see #setPortId(String)
     * @generated
     */
	String getPortId();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getPortId <em>Port Id</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Port Id</em>' attribute.
     * @see #getPortId()
     * @generated
     */
	void setPortId(String value);

    /**
     * Returns the value of the '<em><b>Index</b></em>' attribute.
     * 
     * @return the value of the '<em>Index</em>' attribute.
     * @see #setIndex(String)
     * @generated
     */
	String getIndex();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfacePort#getIndex <em>Index</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Index</em>' attribute.
     * @see #getIndex()
     * @generated
     */
	void setIndex(String value);
} // InterfacePort
