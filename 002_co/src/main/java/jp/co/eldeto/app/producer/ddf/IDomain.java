package jp.co.eldeto.app.producer.ddf;

import org.eclipse.emf.common.util.EList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>IDomain</b></em>'.
 * @model
 * @generated
 */
public interface IDomain extends BaseElement {
	/**
	 * @model
	 * @generated
	 */
	String getLogicalName();

	/**
	 * @model
	 * @generated
	 */
	String getPhysicalName();

	/**
	 * @model
	 * @generated
	 */
	String getModelDataType();

	/**
	 * @model
	 * @generated
	 */
	String getDataCategory();

	/**
	 * @model
	 * @generated
	 */
	Integer getLength();

	/**
	 * @model
	 * @generated
	 */
	Integer getScale();

	/**
	 * @model
	 * @generated
	 */
	String getFromValue();

	/**
	 * @model
	 * @generated
	 */
	RangeOption getFromOption();

	/**
	 * @model
	 * @generated
	 */
	String getToValue();

	/**
	 * @model
	 * @generated
	 */
	RangeOption getToOption();

	/**
	 * @model
	 * @generated
	 */
	String getDefaultVal();

	/**
	 * @model
	 * @generated
	 */
	boolean isDefaultValNullFlg();

	/**
	 * @model
	 * @generated
	 */
	String getSampleValue();

	/**
	 * @model
	 * @generated
	 */
	Code getCode();

	/**
	 * @model
	 * @generated
	 */
	DomainGroup getDomainGroup();

	/**
	 * @model
	 * @generated
	 */
	String getColumnType();

	/**
	 * @model
	 * @generated
	 */
	Integer getColumnLength();

	/**
	 * @model
	 * @generated
	 */
	String getColumnName();

	/**
	 * @model
	 * @generated
	 */
	String getFormatid();

	/**
	 * @model
	 * @generated
	 */
	boolean isAttribute();

	/**
	 * @model
	 * @generated
	 */
	EList<Constraint> getConstraints();

	/**
	 * @model
	 * @generated
	 */
	boolean isUseInSqlFlg();

	/**
	 * @model
	 * @generated
	 */
	EList<Attribute> getAttributes();

}
