package jp.co.eldeto.app.producer.ddf;

import java.io.Serializable;

import org.eclipse.emf.ecore.EObject;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>Param</b></em>'.
 * @model
 * @generated
 */
public interface Param extends EObject, Serializable {
	/**
	 * Returns the value of the '<em><b>Index</b></em>' attribute.
	 * @generated
	 */
	int getIndex();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Param#getIndex <em>Index</em>}'.
	 * @generated
	 */
	void setIndex(int value);

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @generated
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Param#getValue <em>Value</em>}'.
	 * @generated
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute.
	 * @generated
	 */
	String getKey();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Param#getKey <em>Key</em>}'.
	 * @generated
	 */
	void setKey(String value);

}
