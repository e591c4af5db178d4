package jp.co.eldeto.app.producer.core.model.dao.impl;

import java.util.Collection;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model object '<em><b>OrderByClause</b></em>'.
 * @generated
 */
public class OrderByClauseImpl extends ESerializableImpl implements OrderByClause {
	/**
	 * The cached value of the '{@link #getOrderByOutputColumns() <em>OrderByOutputColumns</em>}' list.
	 * @generated
	 * @ordered
	 */
	protected EList<OrderByOutputColumn> orderByOutputColumns;

	/**
	 * @generated
	 */
	protected OrderByClauseImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.ORDER_BY_CLAUSE;
	}

	/**
	 * @generated
	 */
	public EList<OrderByOutputColumn> getOrderByOutputColumns() {
		if (orderByOutputColumns == null) {
			orderByOutputColumns = new EObjectContainmentEList<OrderByOutputColumn>(OrderByOutputColumn.class, this, DaoPackage.ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS);
		}
		return orderByOutputColumns;
	}

	/**
	 * @generated NOT
	 */
	public String toSQL() {
		if (getOrderByOutputColumns().isEmpty()) return "";

		final StringBuilder orderByClause = new StringBuilder(" ORDER BY");
		String separator = " ";
		for (final OrderByOutputColumn anOrderByOutputColumn : getOrderByOutputColumns()) {
			orderByClause.append(separator).append(anOrderByOutputColumn.toSQL());
			separator = ", ";
		}
		return orderByClause.toString();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DaoPackage.ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				return ((InternalEList<?>)getOrderByOutputColumns()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				return getOrderByOutputColumns();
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
			case DaoPackage.ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				getOrderByOutputColumns().clear();
				getOrderByOutputColumns().addAll((Collection<? extends OrderByOutputColumn>)newValue);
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
			case DaoPackage.ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				getOrderByOutputColumns().clear();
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
			case DaoPackage.ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				return orderByOutputColumns != null && !orderByOutputColumns.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
