package jp.co.eldeto.app.producer.core.model.ifm;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.Interface;

/**
 * A representation of the model object '<em><b>Interface Mapping</b></em>'.
 * 
 */
public interface InterfaceMapping extends Element {

    /**
     * Returns the value of the '<em><b>Formatid</b></em>' attribute.
     * 
     * @return the value of the '<em>Formatid</em>' attribute.
     * @see #setFormatid(String)
     * @generated
     */
	String getFormatid();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getFormatid <em>Formatid</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Formatid</em>' attribute.
     * @see #getFormatid()
     * @generated
     */
	void setFormatid(String value);

    /**
     * Returns the value of the '<em><b>Source</b></em>' attribute.
     * 
     * @return the value of the '<em>Source</em>' attribute.
     * @see #setSource(String)
     * @generated
     */
	String getSource();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSource <em>Source</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Source</em>' attribute.
     * @see #getSource()
     * @generated
     */
	void setSource(String value);

    /**
     * Returns the value of the '<em><b>Source Type</b></em>' attribute.
     * 
     * @return the value of the '<em>Source Type</em>' attribute.
     * @see #setSourceType(String)
     * @generated
     */
	String getSourceType();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceType <em>Source Type</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Source Type</em>' attribute.
     * @see #getSourceType()
     * @generated
     */
	void setSourceType(String value);

    /**
     * Returns the value of the '<em><b>Target</b></em>' attribute.
     * 
     * @return the value of the '<em>Target</em>' attribute.
     * @see #setTarget(String)
     * @generated
     */
	String getTarget();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTarget <em>Target</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Target</em>' attribute.
     * @see #getTarget()
     * @generated
     */
	void setTarget(String value);

    /**
     * Returns the value of the '<em><b>Target Type</b></em>' attribute.
     * 
     * @return the value of the '<em>Target Type</em>' attribute.
     * @see #setTargetType(String)
     * @generated
     */
	String getTargetType();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetType <em>Target Type</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Target Type</em>' attribute.
     * @see #getTargetType()
     * @generated
     */
	void setTargetType(String value);

    /**
     * Returns the value of the '<em><b>Sourceid</b></em>' attribute.
     * 
     * @return the value of the '<em>Sourceid</em>' attribute.
     * @see #setSourceid(String)
     * @generated
     */
	String getSourceid();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceid <em>Sourceid</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Sourceid</em>' attribute.
     * @see #getSourceid()
     * @generated
     */
	void setSourceid(String value);

    /**
     * Returns the value of the '<em><b>Targetid</b></em>' attribute.
     * 
     * @return the value of the '<em>Targetid</em>' attribute.
     * @see #setTargetid(String)
     * @generated
     */
	String getTargetid();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetid <em>Targetid</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Targetid</em>' attribute.
     * @see #getTargetid()
     * @generated
     */
	void setTargetid(String value);

    /**
     * Returns the value of the '<em><b>Source Interface</b></em>' containment reference.
     * 
     * @return the value of the '<em>Source Interface</em>' containment reference.
     * @see #setSourceInterface(Interface)
     * @generated
     */
	Interface getSourceInterface();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getSourceInterface <em>Source Interface</em>}' containment reference.
     * 
     * @param value
     *            the new value of the '<em>Source Interface</em>' containment reference.
     * @see #getSourceInterface()
     * @generated
     */
	void setSourceInterface(Interface value);

    /**
     * Returns the value of the '<em><b>Target Interface</b></em>' containment reference.
     * 
     * @return the value of the '<em>Target Interface</em>' containment reference.
     * @see #setTargetInterface(Interface)
     * @generated
     */
	Interface getTargetInterface();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getTargetInterface <em>Target Interface</em>}' containment reference.
     * 
     * @param value
     *            the new value of the '<em>Target Interface</em>' containment reference.
     * @see #getTargetInterface()
     * @generated
     */
	void setTargetInterface(Interface value);

    /**
     * Returns the value of the '<em><b>Before Advices Id</b></em>' attribute.
     * 
     * @return the value of the '<em>Before Advices Id</em>' attribute.
     * @see #setBeforeAdvicesId(String)
     * @generated
     */
	String getBeforeAdvicesId();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping#getBeforeAdvicesId <em>Before Advices Id</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Before Advices Id</em>' attribute.
     * @see #getBeforeAdvicesId()
     * @generated
     */
	void setBeforeAdvicesId(String value);

    /**
     * Returns the format pattern used by this mapping.
     * 
     * @return the format pattern of this mapping.
     */
	FormatPattern getFormat();

    /**
     * Returns the source interface resolved for this mapping.
     * 
     * @return the resolved source interface.
     */
	Interface getIFMSourceInterface();

    /**
     * Returns the target interface resolved for this mapping.
     * 
     * @return the resolved target interface.
     */
	Interface getIFMTargetInterface();

} // InterfaceMapping
