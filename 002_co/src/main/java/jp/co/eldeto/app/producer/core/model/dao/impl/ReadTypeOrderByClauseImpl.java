package jp.co.eldeto.app.producer.core.model.dao.impl;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn;
import jp.co.eldeto.app.producer.core.model.impl.ESerializableImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Read Type Order By Clause</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.dao.impl.ReadTypeOrderByClauseImpl#getOrderByOutputColumns <em>Order By Output Columns</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ReadTypeOrderByClauseImpl extends ESerializableImpl implements ReadTypeOrderByClause {
	/**
	 * The cached value of the '{@link #getOrderByOutputColumns() <em>Order By Output Columns</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderByOutputColumns()
	 * @generated
	 * @ordered
	 */
	protected EList<ReadTypeOutputColumn> orderByOutputColumns;

	protected ReadTypeOrderByClauseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DaoPackage.Literals.READ_TYPE_ORDER_BY_CLAUSE;
	}

	@Override
	public EList<ReadTypeOutputColumn> getOrderByOutputColumns() {
		if (orderByOutputColumns == null) {
			orderByOutputColumns = new EObjectContainmentEList<ReadTypeOutputColumn>(ReadTypeOutputColumn.class, this, DaoPackage.READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS);
		}
		return orderByOutputColumns;
	}

	/**
	 * <p> ソートカラムを SQL形式の文字列に変換</p>
	 */
	@Override
	public String toSQL(){

		if( ( this.orderByOutputColumns == null ) || ( this.orderByOutputColumns.size() == 0 ) ) return "";

		final StringBuilder orderByClause = new StringBuilder(" ORDER BY");

		String separator = " ";
		for (final ReadTypeOutputColumn aReadTypeOutputColumn : this.orderByOutputColumns) {
			orderByClause.append(separator).append( aReadTypeOutputColumn.toSQL() );
			separator = ", ";
		}

		return orderByClause.toString();
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				return ((InternalEList<?>)getOrderByOutputColumns()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				return getOrderByOutputColumns();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				getOrderByOutputColumns().clear();
				getOrderByOutputColumns().addAll((Collection<? extends ReadTypeOutputColumn>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				getOrderByOutputColumns().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DaoPackage.READ_TYPE_ORDER_BY_CLAUSE__ORDER_BY_OUTPUT_COLUMNS:
				return orderByOutputColumns != null && !orderByOutputColumns.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ReadTypeOrderByClauseImpl
