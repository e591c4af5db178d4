package jp.co.eldeto.app.producer.ddf;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Attribute</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getColumnName <em>Column Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getLogicalName <em>Logical Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getPhysicalName <em>Physical Name</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getModelDataType <em>Model Data Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getDataCategory <em>Data Category</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getLength <em>Length</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getScale <em>Scale</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getFromValue <em>From Value</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getFromOption <em>From Option</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getToValue <em>To Value</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getToOption <em>To Option</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getDefaultVal <em>Default Val</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#isDefaultValNullFlg <em>Default Val Null Flg</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getSampleValue <em>Sample Value</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getDomain <em>Domain</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getCode <em>Code</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getDomainGroup <em>Domain Group</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getColumnType <em>Column Type</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getColumnLength <em>Column Length</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#getFormatid <em>Formatid</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.ddf.Attribute#isAttribute <em>Attribute</em>}</li>
 * </ul>
 *
 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getAttribute()
 * @model
 * @generated
 */
public interface Attribute extends IDomain {
	/**
	 * Returns the value of the '<em><b>Alias Physical Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Alias Physical Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Alias Physical Name</em>' attribute.
	 * @see #setAliasPhysicalName(String)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getAttribute_AliasPhysicalName()
	 * @model
	 * @generated
	 */
	String getAliasPhysicalName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Attribute#getAliasPhysicalName <em>Alias Physical Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Alias Physical Name</em>' attribute.
	 * @see #getAliasPhysicalName()
	 * @generated
	 */
	void setAliasPhysicalName(String value);

	/**
	 * Returns the value of the '<em><b>Alias Logical Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Alias Logical Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Alias Logical Name</em>' attribute.
	 * @see #setAliasLogicalName(String)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getAttribute_AliasLogicalName()
	 * @model
	 * @generated
	 */
	String getAliasLogicalName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Attribute#getAliasLogicalName <em>Alias Logical Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Alias Logical Name</em>' attribute.
	 * @see #getAliasLogicalName()
	 * @generated
	 */
	void setAliasLogicalName(String value);

	/**
	 * Returns the value of the '<em><b>Alias Column Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Alias Column Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Alias Column Name</em>' attribute.
	 * @see #setAliasColumnName(String)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getAttribute_AliasColumnName()
	 * @model
	 * @generated
	 */
	String getAliasColumnName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Attribute#getAliasColumnName <em>Alias Column Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Alias Column Name</em>' attribute.
	 * @see #getAliasColumnName()
	 * @generated
	 */
	void setAliasColumnName(String value);

	/**
	 * Returns the value of the '<em><b>Domain</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Domain</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Domain</em>' reference.
	 * @see #setDomain(Domain)
	 * @see jp.co.eldeto.app.producer.ddf.DdfPackage#getAttribute_Domain()
	 * @model
	 * @generated
	 */
	Domain getDomain();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Attribute#getDomain <em>Domain</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Domain</em>' reference.
	 * @see #getDomain()
	 * @generated
	 */
	void setDomain(Domain value);

	String getLogicalName();

	String getPhysicalName();

	String getModelDataType();

	String getDataCategory();

	Integer getLength();

	Integer getScale();

	String getFromValue();

	RangeOption getFromOption();

	String getToValue();

	RangeOption getToOption();

	String getDefaultVal();

	boolean isDefaultValNullFlg();

	String getSampleValue();

	Code getCode();

	DomainGroup getDomainGroup();

	String getColumnType();

	Integer getColumnLength();

	String getColumnName();

	String getFormatid();

	boolean isAttribute();

} // Attribute
