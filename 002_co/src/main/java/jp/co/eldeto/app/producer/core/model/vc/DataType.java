package jp.co.eldeto.app.producer.core.model.vc;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Data Type</b></em>'.
 */
public interface DataType extends EObject, Serializable {

	/**
	 * Returns the value of the '<em><b>Type Name</b></em>' attribute.
	 */
	String getTypeName();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.DataType#getTypeName
	 * <em>Type Name</em>}' attribute.
	 * @param typeName the new value of the '<em>Type Name</em>' attribute.
	 * @see #getTypeName()
	 */
	void setTypeName(String typeName);

	/**
	 * Returns the value of the '<em><b>Xsd Model ID</b></em>' attribute.
	 */
	String getXsdModelId();
	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.vc.DataType#getXsdModelId
	 * <em>Xsd Model ID</em>}' attribute.
	 * @param xsdModelId the new value of the '<em>Xsd Model ID</em>' attribute.
	 * @see #getXsdModelId()
	 */
	void setXsdModelId(String xsdModelId);

}
