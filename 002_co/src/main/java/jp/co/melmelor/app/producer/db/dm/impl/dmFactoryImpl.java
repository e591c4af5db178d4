package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import jp.co.melmelor.app.producer.db.dm.ActionType;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.ColumnDataType;
import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.DBEditType;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.DatabaseType;
import jp.co.melmelor.app.producer.db.dm.DependentRelationship;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.IndependentRelationship;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.IndexType;
import jp.co.melmelor.app.producer.db.dm.InputLimitType;
import jp.co.melmelor.app.producer.db.dm.ManyToManyRelationship;
import jp.co.melmelor.app.producer.db.dm.MultiplicityType;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.dmPackage;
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
public class dmFactoryImpl extends EFactoryImpl implements dmFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static dmFactory init() {
		try {
			dmFactory thedmFactory = (dmFactory)EPackage.Registry.INSTANCE.getEFactory(dmPackage.eNS_URI);
			if (thedmFactory != null) {
				return thedmFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new dmFactoryImpl();
	}

	/**
	 * @generated
	 */
	public dmFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case dmPackage.ENTITY: return createEntity();
			case dmPackage.RELATIONSHIP: return createRelationship();
			case dmPackage.COLUMN: return createColumn();
			case dmPackage.NAMED_ITEM: return createNamedItem();
			case dmPackage.DATA_MODEL_DIAGRAM: return createDataModelDiagram();
			case dmPackage.DEPENDENT_RELATIONSHIP: return createDependentRelationship();
			case dmPackage.INDEPENDENT_RELATIONSHIP: return createIndependentRelationship();
			case dmPackage.MANY_TO_MANY_RELATIONSHIP: return createManyToManyRelationship();
			case dmPackage.SUBRELATIONSHIP: return createSubrelationship();
			case dmPackage.SUB_ENTITY: return createSubEntity();
			case dmPackage.VIEW: return createView();
			case dmPackage.REFERENCE: return createReference();
			case dmPackage.VIEW_COLUMN: return createViewColumn();
			case dmPackage.VIEW_REFERENCE: return createViewReference();
			case dmPackage.CONSTRAINT: return createConstraint();
			case dmPackage.INDEX: return createIndex();
			case dmPackage.DATA_TYPE: return createDataType();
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
			case dmPackage.RELATIONSHIP_TYPE:
				return createRelationshipTypeFromString(eDataType, initialValue);
			case dmPackage.MULTIPLICITY_TYPE:
				return createMultiplicityTypeFromString(eDataType, initialValue);
			case dmPackage.ACTION_TYPE:
				return createActionTypeFromString(eDataType, initialValue);
			case dmPackage.COLUMN_DATA_TYPE:
				return createColumnDataTypeFromString(eDataType, initialValue);
			case dmPackage.DATABASE_TYPE:
				return createDatabaseTypeFromString(eDataType, initialValue);
			case dmPackage.REFERENCE_TYPE:
				return createReferenceTypeFromString(eDataType, initialValue);
			case dmPackage.DB_EDIT_TYPE:
				return createDBEditTypeFromString(eDataType, initialValue);
			case dmPackage.INDEX_TYPE:
				return createIndexTypeFromString(eDataType, initialValue);
			case dmPackage.INPUT_LIMIT_TYPE:
				return createInputLimitTypeFromString(eDataType, initialValue);
			case dmPackage.UID_LIST:
				return createUIDListFromString(eDataType, initialValue);
			case dmPackage.UID_MAP:
				return createUIDMapFromString(eDataType, initialValue);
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
			case dmPackage.RELATIONSHIP_TYPE:
				return convertRelationshipTypeToString(eDataType, instanceValue);
			case dmPackage.MULTIPLICITY_TYPE:
				return convertMultiplicityTypeToString(eDataType, instanceValue);
			case dmPackage.ACTION_TYPE:
				return convertActionTypeToString(eDataType, instanceValue);
			case dmPackage.COLUMN_DATA_TYPE:
				return convertColumnDataTypeToString(eDataType, instanceValue);
			case dmPackage.DATABASE_TYPE:
				return convertDatabaseTypeToString(eDataType, instanceValue);
			case dmPackage.REFERENCE_TYPE:
				return convertReferenceTypeToString(eDataType, instanceValue);
			case dmPackage.DB_EDIT_TYPE:
				return convertDBEditTypeToString(eDataType, instanceValue);
			case dmPackage.INDEX_TYPE:
				return convertIndexTypeToString(eDataType, instanceValue);
			case dmPackage.INPUT_LIMIT_TYPE:
				return convertInputLimitTypeToString(eDataType, instanceValue);
			case dmPackage.UID_LIST:
				return convertUIDListToString(eDataType, instanceValue);
			case dmPackage.UID_MAP:
				return convertUIDMapToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public Entity createEntity() {
		EntityImpl entity = new EntityImpl();
		return entity;
	}

	/**
	 * @generated
	 */
	public Relationship createRelationship() {
		RelationshipImpl relationship = new RelationshipImpl();
		return relationship;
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
	public NamedItem createNamedItem() {
		NamedItemImpl namedItem = new NamedItemImpl();
		return namedItem;
	}

	/**
	 * @generated
	 */
	public DataModelDiagram createDataModelDiagram() {
		DataModelDiagramImpl dataModelDiagram = new DataModelDiagramImpl();
		return dataModelDiagram;
	}

	/**
	 * @generated
	 */
	public DependentRelationship createDependentRelationship() {
		DependentRelationshipImpl dependentRelationship = new DependentRelationshipImpl();
		return dependentRelationship;
	}

	/**
	 * @generated
	 */
	public IndependentRelationship createIndependentRelationship() {
		IndependentRelationshipImpl independentRelationship = new IndependentRelationshipImpl();
		return independentRelationship;
	}

	/**
	 * @generated
	 */
	public ManyToManyRelationship createManyToManyRelationship() {
		ManyToManyRelationshipImpl manyToManyRelationship = new ManyToManyRelationshipImpl();
		return manyToManyRelationship;
	}

	/**
	 * @generated
	 */
	public Subrelationship createSubrelationship() {
		SubrelationshipImpl subrelationship = new SubrelationshipImpl();
		return subrelationship;
	}

	/**
	 * @generated
	 */
	public SubEntity createSubEntity() {
		SubEntityImpl subEntity = new SubEntityImpl();
		return subEntity;
	}

	/**
	 * @generated
	 */
	public View createView() {
		ViewImpl view = new ViewImpl();
		return view;
	}

	/**
	 * @generated
	 */
	public Reference createReference() {
		ReferenceImpl reference = new ReferenceImpl();
		return reference;
	}

	/**
	 * @generated
	 */
	public ViewColumn createViewColumn() {
		ViewColumnImpl viewColumn = new ViewColumnImpl();
		return viewColumn;
	}

	/**
	 * @generated
	 */
	public ViewReference createViewReference() {
		ViewReferenceImpl viewReference = new ViewReferenceImpl();
		return viewReference;
	}

	/**
	 * @generated
	 */
	public Constraint createConstraint() {
		ConstraintImpl constraint = new ConstraintImpl();
		return constraint;
	}

	/**
	 * @generated
	 */
	public Index createIndex() {
		IndexImpl index = new IndexImpl();
		return index;
	}

	/**
	 * @generated
	 */
	public DataType createDataType() {
		DataTypeImpl dataType = new DataTypeImpl();
		return dataType;
	}

	/**
	 * @generated
	 */
	public RelationshipType createRelationshipTypeFromString(EDataType eDataType, String initialValue) {
		RelationshipType result = RelationshipType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertRelationshipTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public MultiplicityType createMultiplicityTypeFromString(EDataType eDataType, String initialValue) {
		MultiplicityType result = MultiplicityType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertMultiplicityTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ActionType createActionTypeFromString(EDataType eDataType, String initialValue) {
		ActionType result = ActionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertActionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ColumnDataType createColumnDataTypeFromString(EDataType eDataType, String initialValue) {
		ColumnDataType result = ColumnDataType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertColumnDataTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DatabaseType createDatabaseTypeFromString(EDataType eDataType, String initialValue) {
		DatabaseType result = DatabaseType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDatabaseTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public ReferenceType createReferenceTypeFromString(EDataType eDataType, String initialValue) {
		ReferenceType result = ReferenceType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertReferenceTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public DBEditType createDBEditTypeFromString(EDataType eDataType, String initialValue) {
		DBEditType result = DBEditType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertDBEditTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public IndexType createIndexTypeFromString(EDataType eDataType, String initialValue) {
		IndexType result = IndexType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertIndexTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public InputLimitType createInputLimitTypeFromString(EDataType eDataType, String initialValue) {
		InputLimitType result = InputLimitType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertInputLimitTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Reads the form convertUIDListToString writes (the list's toString: "[id1, id2]").
	 *
	 * @generated NOT
	 */
	public List createUIDListFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null) return null;
		List<String> list = new ArrayList<String>();
		String body = initialValue.trim();
		if (body.startsWith("[") && body.endsWith("]")) body = body.substring(1, body.length() - 1);
		for (String id : body.split(",")) {
			if (id.trim().length() > 0) list.add(id.trim());
		}
		return list;
	}

	/**
	 * @generated
	 */
	public String convertUIDListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Reads the form convertUIDMapToString writes (the map's toString: "{id1=id2, id3=id4}").
	 *
	 * @generated NOT
	 */
	public Map createUIDMapFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null) return null;
		Map<String, String> map = new Hashtable<String, String>();
		String body = initialValue.trim();
		if (body.startsWith("{") && body.endsWith("}")) body = body.substring(1, body.length() - 1);
		for (String entry : body.split(",")) {
			int eq = entry.indexOf('=');
			if (eq >= 0) map.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
		}
		return map;
	}

	/**
	 * @generated
	 */
	public String convertUIDMapToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * @generated
	 */
	public dmPackage getdmPackage() {
		return (dmPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static dmPackage getPackage() {
		return dmPackage.eINSTANCE;
	}
}
