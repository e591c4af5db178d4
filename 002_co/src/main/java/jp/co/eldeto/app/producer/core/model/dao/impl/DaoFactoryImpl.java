package jp.co.eldeto.app.producer.core.model.dao.impl;

import jp.co.eldeto.app.producer.core.model.dao.Column;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.DataSourceType;
import jp.co.eldeto.app.producer.core.model.dao.DialectSQLStatement;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.NullOrderingOption;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.QuerySQL;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.model.dao.SortConditonArgType;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class DaoFactoryImpl extends EFactoryImpl implements DaoFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static DaoFactory init() {
		try {
			DaoFactory theDaoFactory = (DaoFactory)EPackage.Registry.INSTANCE.getEFactory(DaoPackage.eNS_URI);
			if (theDaoFactory != null) {
				return theDaoFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DaoFactoryImpl();
	}

	/**
	 * @generated
	 */
	public DaoFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case DaoPackage.DAO_COMPONENT: return createDAOComponent();
			case DaoPackage.DIALECT_SQL_STATEMENT: return createDialectSQLStatement();
			case DaoPackage.TABLE: return createTable();
			case DaoPackage.COLUMN: return createColumn();
			case DaoPackage.ORDER_BY_CLAUSE: return createOrderByClause();
			case DaoPackage.QUERY_SQL: return createQuerySQL();
			case DaoPackage.INPUT_COLUMN: return createInputColumn();
			case DaoPackage.OUTPUT_COLUMN: return createOutputColumn();
			case DaoPackage.RUNTIME_INPUT_OPTION: return createRuntimeInputOption();
			case DaoPackage.ORDER_BY_OUTPUT_COLUMN: return createOrderByOutputColumn();
			case DaoPackage.READ_TYPE_DAO_COMPONENT_PROXY: return createReadTypeDAOComponentProxy();
			case DaoPackage.READ_TYPE_ORDER_BY_CLAUSE: return createReadTypeOrderByClause();
			case DaoPackage.READ_TYPE_OUTPUT_COLUMN: return createReadTypeOutputColumn();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case DaoPackage.CRUD_TYPE:
				return createCrudTypeFromString(eDataType, initialValue);
			case DaoPackage.DATA_SOURCE_TYPE:
				return createDataSourceTypeFromString(eDataType, initialValue);
			case DaoPackage.ORDERING_TYPE:
				return createOrderingTypeFromString(eDataType, initialValue);
			case DaoPackage.PREPARED_STATEMENT_RUNTIME_OPTION_TYPE:
				return createPreparedStatementRuntimeOptionTypeFromString(eDataType, initialValue);
			case DaoPackage.READ_TYPE:
				return createReadTypeFromString(eDataType, initialValue);
			case DaoPackage.NULL_ORDERING_OPTION:
				return createNullOrderingOptionFromString(eDataType, initialValue);
			case DaoPackage.SORT_CONDITON_ARG_TYPE:
				return createSortConditonArgTypeFromString(eDataType, initialValue);
			case DaoPackage.DAO_COMPONENT_STATE:
				return createDAOComponentStateFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case DaoPackage.CRUD_TYPE:
				return convertCrudTypeToString(eDataType, instanceValue);
			case DaoPackage.DATA_SOURCE_TYPE:
				return convertDataSourceTypeToString(eDataType, instanceValue);
			case DaoPackage.ORDERING_TYPE:
				return convertOrderingTypeToString(eDataType, instanceValue);
			case DaoPackage.PREPARED_STATEMENT_RUNTIME_OPTION_TYPE:
				return convertPreparedStatementRuntimeOptionTypeToString(eDataType, instanceValue);
			case DaoPackage.READ_TYPE:
				return convertReadTypeToString(eDataType, instanceValue);
			case DaoPackage.NULL_ORDERING_OPTION:
				return convertNullOrderingOptionToString(eDataType, instanceValue);
			case DaoPackage.SORT_CONDITON_ARG_TYPE:
				return convertSortConditonArgTypeToString(eDataType, instanceValue);
			case DaoPackage.DAO_COMPONENT_STATE:
				return convertDAOComponentStateToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public DAOComponent createDAOComponent() {
		DAOComponentImpl dAOComponent = new DAOComponentImpl();
		return dAOComponent;
	}

	/**
	 * @generated
	 */
	public DialectSQLStatement createDialectSQLStatement() {
		DialectSQLStatementImpl dialectSQLStatement = new DialectSQLStatementImpl();
		return dialectSQLStatement;
	}

	/**
	 * @generated
	 */
	public Table createTable() {
		TableImpl table = new TableImpl();
		return table;
	}

	/**
	 * @generated
	 */
	public Column createColumn() {
		ColumnImpl column = new ColumnImpl();
		return column;
	}

	/**
	 * @generated
	 */
	public OrderByClause createOrderByClause() {
		OrderByClauseImpl orderByClause = new OrderByClauseImpl();
		return orderByClause;
	}

	/**
	 * @generated
	 */
	public QuerySQL createQuerySQL() {
		QuerySQLImpl querySQL = new QuerySQLImpl();
		return querySQL;
	}

	/**
	 * @generated
	 */
	public InputColumn createInputColumn() {
		InputColumnImpl inputColumn = new InputColumnImpl();
		return inputColumn;
	}

	/**
	 * @generated
	 */
	public OutputColumn createOutputColumn() {
		OutputColumnImpl outputColumn = new OutputColumnImpl();
		return outputColumn;
	}

	/**
	 * @generated
	 */
	public RuntimeInputOption createRuntimeInputOption() {
		RuntimeInputOptionImpl runtimeInputOption = new RuntimeInputOptionImpl();
		return runtimeInputOption;
	}

	/**
	 * @generated
	 */
	public OrderByOutputColumn createOrderByOutputColumn() {
		OrderByOutputColumnImpl orderByOutputColumn = new OrderByOutputColumnImpl();
		return orderByOutputColumn;
	}

	/**
	 * @generated
	 */
	public ReadTypeDAOComponentProxy createReadTypeDAOComponentProxy() {
		ReadTypeDAOComponentProxyImpl readTypeDAOComponentProxy = new ReadTypeDAOComponentProxyImpl();
		return readTypeDAOComponentProxy;
	}

	/**
	 * @generated
	 */
	public ReadTypeOrderByClause createReadTypeOrderByClause() {
		ReadTypeOrderByClauseImpl readTypeOrderByClause = new ReadTypeOrderByClauseImpl();
		return readTypeOrderByClause;
	}

	/**
	 * @generated
	 */
	public ReadTypeOutputColumn createReadTypeOutputColumn() {
		ReadTypeOutputColumnImpl readTypeOutputColumn = new ReadTypeOutputColumnImpl();
		return readTypeOutputColumn;
	}

	/**
	 * @generated
	 */
	public CrudType createCrudTypeFromString(EDataType eDataType, String initialValue) {
		CrudType result = CrudType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertCrudTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DataSourceType createDataSourceTypeFromString(EDataType eDataType, String initialValue) {
		DataSourceType result = DataSourceType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDataSourceTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public OrderingType createOrderingTypeFromString(EDataType eDataType, String initialValue) {
		OrderingType result = OrderingType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertOrderingTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public PreparedStatementRuntimeOptionType createPreparedStatementRuntimeOptionTypeFromString(EDataType eDataType, String initialValue) {
		PreparedStatementRuntimeOptionType result = PreparedStatementRuntimeOptionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertPreparedStatementRuntimeOptionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ReadType createReadTypeFromString(EDataType eDataType, String initialValue) {
		ReadType result = ReadType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertReadTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public NullOrderingOption createNullOrderingOptionFromString(EDataType eDataType, String initialValue) {
		NullOrderingOption result = NullOrderingOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertNullOrderingOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SortConditonArgType createSortConditonArgTypeFromString(EDataType eDataType, String initialValue) {
		SortConditonArgType result = SortConditonArgType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSortConditonArgTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DAOComponentState createDAOComponentStateFromString(EDataType eDataType, String initialValue) {
		DAOComponentState result = DAOComponentState.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDAOComponentStateToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DaoPackage getDaoPackage() {
		return (DaoPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static DaoPackage getPackage() {
		return DaoPackage.eINSTANCE;
	}
}
