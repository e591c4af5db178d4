package jp.co.eldeto.app.producer.core.model.ifm;

import jp.co.eldeto.app.producer.core.model.Element;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Interface Model</b></em>'.
 * 
 */
public interface InterfaceModel extends Element {

    /**
     * Returns the value of the '<em><b>Mappings</b></em>' containment reference list.
     * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping}.
     * 
     * @return the value of the '<em>Mappings</em>' containment reference list.
     * @see jp.co.eldeto.app.producer.core.model.ifm.IfmPackage#getInterfaceModel_Mappings()
     * @generated
     * @ordered
     */
    EList<InterfaceMapping> getMappings();

    /**
     * Returns the value of the '<em><b>Indirects</b></em>' containment reference list.
     * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort}.
     * 
     * @return the value of the '<em>Indirects</em>' containment reference list.
     * @see jp.co.eldeto.app.producer.core.model.ifm.IfmPackage#getInterfaceModel_Indirects()
     * @generated
     * @ordered
     */
    EList<IndirectInputPort> getIndirects();

    /**
     * Returns the value of the '<em><b>Route Path</b></em>' attribute.
     * 
     * @return the value of the '<em>Route Path</em>' attribute.
     * @see #setRoutePath(String)
     * @generated
     */
	String getRoutePath();
	
    /**
     * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel#getRoutePath <em>Route Path</em>}' attribute.
     * 
     * @param value
     *            the new value of the '<em>Route Path</em>' attribute.
     * @see #getRoutePath()
     * @generated
     */
	void setRoutePath(String value);
} // InterfaceModel
