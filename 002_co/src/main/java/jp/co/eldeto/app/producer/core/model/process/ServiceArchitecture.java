package jp.co.eldeto.app.producer.core.model.process;


/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>ServiceArchitecture</b></em>'.
 * @model
 * @generated
 */
public interface ServiceArchitecture extends AbstractComponent {
	/**
	 * Returns the value of the '<em><b>Service</b></em>' attribute.
	 * @generated
	 */
	String getService();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture#getService <em>Service</em>}'.
	 * @generated
	 */
	void setService(String value);

	/**
	 * Returns the value of the '<em><b>Alias</b></em>' attribute.
	 * @generated
	 */
	String getAlias();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture#getAlias <em>Alias</em>}'.
	 * @generated
	 */
	void setAlias(String value);

}
