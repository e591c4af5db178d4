package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.NullOrderingOption;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>OrderByOutputColumn</b></em>'.
 * @generated
 */
public class OrderByOutputColumnImpl extends ESerializableImpl implements OrderByOutputColumn {
	/**
	 * The default value of the '{@link #getOrderingType() <em>OrderingType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final OrderingType ORDERING_TYPE_EDEFAULT = OrderingType.ASC;

	/**
	 * The cached value of the '{@link #getOrderingType() <em>OrderingType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected OrderingType orderingType = ORDERING_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOutputColumn() <em>OutputColumn</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected OutputColumn outputColumn;

	/**
	 * The default value of the '{@link #getNullOrderingOption() <em>NullOrderingOption</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final NullOrderingOption NULL_ORDERING_OPTION_EDEFAULT = NullOrderingOption.NONE;

	/**
	 * The cached value of the '{@link #getNullOrderingOption() <em>NullOrderingOption</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected NullOrderingOption nullOrderingOption = NULL_ORDERING_OPTION_EDEFAULT;

	/**
	 * @generated
	 */
	protected OrderByOutputColumnImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.ORDER_BY_OUTPUT_COLUMN;
	}

	/**
	 * @generated
	 */
	public OrderingType getOrderingType() {
		return orderingType;
	}

	/**
	 * @generated
	 */
	public void setOrderingType(OrderingType newValue) {
		OrderingType oldOrderingType = orderingType;
		orderingType = newValue == null ? ORDERING_TYPE_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE, oldOrderingType, orderingType));
	}

	/**
	 * @generated
	 */
	public OutputColumn getOutputColumn() {
		if (outputColumn != null && outputColumn.eIsProxy()) {
			InternalEObject oldOutputColumn = (InternalEObject)outputColumn;
			outputColumn = (OutputColumn)eResolveProxy(oldOutputColumn);
			if (outputColumn != oldOutputColumn) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DaoPackage.ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN, oldOutputColumn, outputColumn));
			}
		}
		return outputColumn;
	}

	/**
	 * @generated
	 */
	public OutputColumn basicOutputColumn() {
		return outputColumn;
	}

	/**
	 * @generated
	 */
	public void setOutputColumn(OutputColumn newOutputColumn) {
		OutputColumn oldOutputColumn = outputColumn;
		outputColumn = newOutputColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN, oldOutputColumn, outputColumn));
	}

	/**
	 * @generated
	 */
	public NullOrderingOption getNullOrderingOption() {
		return nullOrderingOption;
	}

	/**
	 * @generated
	 */
	public void setNullOrderingOption(NullOrderingOption newValue) {
		NullOrderingOption oldNullOrderingOption = nullOrderingOption;
		nullOrderingOption = newValue == null ? NULL_ORDERING_OPTION_EDEFAULT : newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DaoPackage.ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION, oldNullOrderingOption, nullOrderingOption));
	}

	/**
	 * @generated NOT
	 */
	public String toSQL() {
		OutputColumn column = getOutputColumn();
		StringBuilder sql = new StringBuilder();
		if (column != null) {
			if (column.getTableAliasName() != null && column.getTableAliasName().length() > 0) {
				sql.append(column.getTableAliasName()).append('.');
			}
			sql.append(column.getColumnName());
		}
		sql.append(getOrderingType() == OrderingType.DESC ? " DESC" : " ASC");
		if (getNullOrderingOption() == NullOrderingOption.NULLS_FIRST) {
			sql.append(" NULLS FIRST");
		} else if (getNullOrderingOption() == NullOrderingOption.NULLS_LAST) {
			sql.append(" NULLS LAST");
		}
		return sql.toString();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE:
				return getOrderingType();
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN:
				if (resolve) return getOutputColumn();
				return basicOutputColumn();
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				return getNullOrderingOption();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE:
				setOrderingType((OrderingType)newValue);
				return;
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN:
				setOutputColumn((OutputColumn)newValue);
				return;
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				setNullOrderingOption((NullOrderingOption)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE:
				setOrderingType(ORDERING_TYPE_EDEFAULT);
				return;
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN:
				setOutputColumn((OutputColumn)null);
				return;
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				setNullOrderingOption(NULL_ORDERING_OPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__ORDERING_TYPE:
				return orderingType != ORDERING_TYPE_EDEFAULT;
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__OUTPUT_COLUMN:
				return outputColumn != null;
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN__NULL_ORDERING_OPTION:
				return nullOrderingOption != NULL_ORDERING_OPTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (orderingType: ");
		result.append(orderingType);
		result.append(", nullOrderingOption: ");
		result.append(nullOrderingOption);
		result.append(')');
		return result.toString();
	}
}
