package jp.co.eldeto.app.producer.ddf;

import org.eclipse.emf.common.util.EList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>Domain</b></em>'.
 * @model
 * @generated
 */
public interface Domain extends IDomain {
	/**
	 * Returns the value of the '<em><b>LogicalName</b></em>' attribute.
	 * @generated
	 */
	String getLogicalName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getLogicalName <em>LogicalName</em>}'.
	 * @generated
	 */
	void setLogicalName(String value);

	/**
	 * Returns the value of the '<em><b>PhysicalName</b></em>' attribute.
	 * @generated
	 */
	String getPhysicalName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getPhysicalName <em>PhysicalName</em>}'.
	 * @generated
	 */
	void setPhysicalName(String value);

	/**
	 * Returns the value of the '<em><b>DataCategory</b></em>' attribute.
	 * @generated
	 */
	String getDataCategory();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getDataCategory <em>DataCategory</em>}'.
	 * @generated
	 */
	void setDataCategory(String value);

	/**
	 * Returns the value of the '<em><b>ModelDataType</b></em>' attribute.
	 * @generated
	 */
	String getModelDataType();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getModelDataType <em>ModelDataType</em>}'.
	 * @generated
	 */
	void setModelDataType(String value);

	/**
	 * Returns the value of the '<em><b>Length</b></em>' attribute.
	 * @generated
	 */
	Integer getLength();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getLength <em>Length</em>}'.
	 * @generated
	 */
	void setLength(Integer value);

	/**
	 * Returns the value of the '<em><b>Scale</b></em>' attribute.
	 * @generated
	 */
	Integer getScale();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getScale <em>Scale</em>}'.
	 * @generated
	 */
	void setScale(Integer value);

	/**
	 * Returns the value of the '<em><b>FromValue</b></em>' attribute.
	 * @generated
	 */
	String getFromValue();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getFromValue <em>FromValue</em>}'.
	 * @generated
	 */
	void setFromValue(String value);

	/**
	 * Returns the value of the '<em><b>FromOption</b></em>' attribute.
	 * @generated
	 */
	RangeOption getFromOption();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getFromOption <em>FromOption</em>}'.
	 * @generated
	 */
	void setFromOption(RangeOption value);

	/**
	 * Returns the value of the '<em><b>ToValue</b></em>' attribute.
	 * @generated
	 */
	String getToValue();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getToValue <em>ToValue</em>}'.
	 * @generated
	 */
	void setToValue(String value);

	/**
	 * Returns the value of the '<em><b>ToOption</b></em>' attribute.
	 * @generated
	 */
	RangeOption getToOption();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getToOption <em>ToOption</em>}'.
	 * @generated
	 */
	void setToOption(RangeOption value);

	/**
	 * Returns the value of the '<em><b>DefaultVal</b></em>' attribute.
	 * @generated
	 */
	String getDefaultVal();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getDefaultVal <em>DefaultVal</em>}'.
	 * @generated
	 */
	void setDefaultVal(String value);

	/**
	 * Returns the value of the '<em><b>DefaultValNullFlg</b></em>' attribute.
	 * @generated
	 */
	boolean isDefaultValNullFlg();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#isDefaultValNullFlg <em>DefaultValNullFlg</em>}'.
	 * @generated
	 */
	void setDefaultValNullFlg(boolean value);

	/**
	 * Returns the value of the '<em><b>SampleValue</b></em>' attribute.
	 * @generated
	 */
	String getSampleValue();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getSampleValue <em>SampleValue</em>}'.
	 * @generated
	 */
	void setSampleValue(String value);

	/**
	 * Returns the value of the '<em><b>Code</b></em>' reference.
	 * @generated
	 */
	Code getCode();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getCode <em>Code</em>}'.
	 * @generated
	 */
	void setCode(Code value);

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' containment reference list.
	 * @generated
	 */
	EList<Attribute> getAttributes();

	/**
	 * Returns the value of the '<em><b>DomainGroup</b></em>' reference.
	 * @generated
	 */
	DomainGroup getDomainGroup();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getDomainGroup <em>DomainGroup</em>}'.
	 * @generated
	 */
	void setDomainGroup(DomainGroup value);

	/**
	 * Returns the value of the '<em><b>ColumnType</b></em>' attribute.
	 * @generated
	 */
	String getColumnType();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getColumnType <em>ColumnType</em>}'.
	 * @generated
	 */
	void setColumnType(String value);

	/**
	 * Returns the value of the '<em><b>ColumnLength</b></em>' attribute.
	 * @generated
	 */
	Integer getColumnLength();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getColumnLength <em>ColumnLength</em>}'.
	 * @generated
	 */
	void setColumnLength(Integer value);

	/**
	 * Returns the value of the '<em><b>CustomedTypeAndLen</b></em>' attribute.
	 * @generated
	 */
	String getCustomedTypeAndLen();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getCustomedTypeAndLen <em>CustomedTypeAndLen</em>}'.
	 * @generated
	 */
	void setCustomedTypeAndLen(String value);

	/**
	 * Returns the value of the '<em><b>ColumnName</b></em>' attribute.
	 * @generated
	 */
	String getColumnName();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getColumnName <em>ColumnName</em>}'.
	 * @generated
	 */
	void setColumnName(String value);

	/**
	 * Returns the value of the '<em><b>Constraints</b></em>' containment reference list.
	 * @generated
	 */
	EList<Constraint> getConstraints();

	/**
	 * Returns the value of the '<em><b>Formatid</b></em>' attribute.
	 * @generated
	 */
	String getFormatid();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getFormatid <em>Formatid</em>}'.
	 * @generated
	 */
	void setFormatid(String value);

	/**
	 * Returns the value of the '<em><b>LenghOption</b></em>' attribute.
	 * @generated
	 */
	LengthOption getLenghOption();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#getLenghOption <em>LenghOption</em>}'.
	 * @generated
	 */
	void setLenghOption(LengthOption value);

	/**
	 * Returns the value of the '<em><b>ColumnDataTypeCustomFlg</b></em>' attribute.
	 * @generated
	 */
	boolean isColumnDataTypeCustomFlg();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#isColumnDataTypeCustomFlg <em>ColumnDataTypeCustomFlg</em>}'.
	 * @generated
	 */
	void setColumnDataTypeCustomFlg(boolean value);

	/**
	 * Returns the value of the '<em><b>ColumnNameCustomFlag</b></em>' attribute.
	 * @generated
	 */
	boolean isColumnNameCustomFlag();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#isColumnNameCustomFlag <em>ColumnNameCustomFlag</em>}'.
	 * @generated
	 */
	void setColumnNameCustomFlag(boolean value);

	/**
	 * Returns the value of the '<em><b>UseInSqlFlg</b></em>' attribute.
	 * @generated
	 */
	boolean isUseInSqlFlg();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.ddf.Domain#isUseInSqlFlg <em>UseInSqlFlg</em>}'.
	 * @generated
	 */
	void setUseInSqlFlg(boolean value);

}
