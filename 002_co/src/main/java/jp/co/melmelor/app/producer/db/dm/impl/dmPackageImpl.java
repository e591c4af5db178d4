/*
 * Builds the Ecore metamodel of a database modelling package at runtime: a diagram, entities,
 * columns, relationships, views, references, constraints, indexes and data types, plus their
 * enumerations and two collection data types. The static init method gets or constructs the single
 * package instance. It then runs createPackageContents, which makes the class, feature, enum and
 * data type objects and keeps them in fields. Next it runs initializePackageContents, which
 * attaches supertypes, names, types, bounds and containment to those objects, and finally it
 * freezes the package. Feature accessors find each feature by its position in its class's own
 * feature list, so they depend on the creation order in createPackageContents.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import java.util.List;
import java.util.Map;

import jp.co.melmelor.app.producer.db.dm.ActionType;
import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EMF's EPackageImpl, which supplies the create and init helper methods and the flag
 * constants such as IS_COMPOSITE used below. Holds one field per classifier; those fields are only
 * usable after createPackageContents has run.
 */
public class dmPackageImpl extends EPackageImpl implements dmPackage {
	/**
	 * Creates an instance of the model <b>Package</b> for the package URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private dmPackageImpl()
	{
		// Passes the namespace URI string and the factory singleton to the superclass. init looks
		// the package up in the global registry by this same string, and initializePackageContents
		// sets it as the nsURI and resource URI, so the literals are kept identical.
		super("jp.co.melmelor.app.producer.db", dmFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole class. Once the first init call sets it, later calls
	 * skip construction and return whatever the registry holds under the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static dmPackage init()
	{
		// Fast path for repeat calls; the cast assumes that the registry entry under this URI is a
		// dmPackage.
		if (isInited)
			return (dmPackage) EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.db");

		// Obtain or create and register package
		dmPackageImpl thedmPackage = (dmPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.db") instanceof dmPackageImpl
		        ? EPackage.Registry.INSTANCE.getEPackage("jp.co.melmelor.app.producer.db") : new dmPackageImpl());

		// Set before the two build steps rather than after them. A nested init call made while the
		// package is still being built then returns from the registry instead of constructing and
		// building a second instance.
		isInited = true;

		// Create package meta-data objects
		thedmPackage.createPackageContents();

		// Initialize created meta-data
		thedmPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		thedmPackage.freeze();

		// The create step must come before the initialize step, because initialization reads the
		// class, feature, enum and data type objects that creation stored in fields and feature
		// lists.
		return thedmPackage;
	}

	/**
	 * Each classifier field starts as null and is assigned once in createPackageContents. The
	 * accessors below return these fields directly, so before creation a classifier accessor
	 * returns null and a feature accessor throws NullPointerException.
	 */
	private EClass						entityEClass							= null;

	private EClass						relationshipEClass						= null;

	private EClass						columnEClass							= null;

	private EClass						namedItemEClass							= null;

	private EClass						dataModelDiagramEClass					= null;

	private EClass						dependentRelationshipEClass				= null;

	private EClass						independentRelationshipEClass			= null;

	private EClass						manyToManyRelationshipEClass			= null;

	private EClass						subrelationshipEClass					= null;

	private EClass						subEntityEClass							= null;

	private EClass						baseRelationshipEClass					= null;

	private EClass						viewEClass								= null;

	private EClass						referenceEClass							= null;

	private EClass						viewColumnEClass						= null;

	private EClass						viewReferenceEClass						= null;

	private EClass						constraintEClass						= null;

	private EClass						indexEClass								= null;

	private EClass						dataTypeEClass							= null;

	/**
	 * Enum fields are created empty in createPackageContents; their literals are added in
	 * initializePackageContents from the matching Java enum constants.
	 */
	private EEnum						relationshipTypeEEnum					= null;

	private EEnum						multiplicityTypeEEnum					= null;

	private EEnum						actionTypeEEnum							= null;

	private EEnum						columnDataTypeEEnum						= null;

	private EEnum						databaseTypeEEnum						= null;

	private EEnum						referenceTypeEEnum						= null;

	private EEnum						dbEditTypeEEnum							= null;

	private EEnum						indexTypeEEnum							= null;

	private EEnum						inputLimitTypeEEnum						= null;

	/**
	 * These data types hold List and Map values inside single-valued attributes.
	 */
	private EDataType					uidListEDataType						= null;

	/**
	 * Map counterpart of uidListEDataType; initializePackageContents binds it to java.util.Map
	 * with String keys and values, and BaseRelationship's columnIdMap is the only attribute typed
	 * with it.
	 */
	private EDataType					uidMapEDataType							= null;

	/**
	 * Classifier accessors like this one just return the stored object, unlike the feature
	 * accessors that look up a list position.
	 */
	public EClass getEntity()
	{
		return entityEClass;
	}

	public EAttribute getEntity_IsDependent()
	{
		// Position 0 must stay in step with the first create call after createEClass(ENTITY).
		// Reordering either side makes this cast return the wrong feature or fail with
		// ClassCastException.
		return (EAttribute) entityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is the second create call after createEClass(ENTITY), and that call is a
	 * createEReference, so the EReference cast holds. getEStructuralFeatures lists only features
	 * declared on the class itself, so inherited NamedItem features do not shift these positions.
	 */
	public EReference getEntity_ColumnList()
	{
		return (EReference) entityEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEntity_IsSubEntity()
	{
		return (EAttribute) entityEClass.getEStructuralFeatures().get(2);
	}

	public EReference getEntity_ConstraintList()
	{
		return (EReference) entityEClass.getEStructuralFeatures().get(3);
	}

	public EReference getEntity_IndexList()
	{
		return (EReference) entityEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getEntity_PreSql()
	{
		return (EAttribute) entityEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getEntity_PostSql()
	{
		return (EAttribute) entityEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7 is the last of Entity's eight own features. pkIndex is a single-valued,
	 * non-containment, proxy-resolving reference, so the Index it points at is owned by some
	 * containment list rather than by this reference.
	 */
	public EReference getEntity_PkIndex()
	{
		return (EReference) entityEClass.getEStructuralFeatures().get(7);
	}

	public EClass getRelationship()
	{
		return relationshipEClass;
	}

	/**
	 * Relationship's own thirteen features occupy positions 0 to 12 in creation order. child and
	 * parent come from BaseRelationship and are reached through the BaseRelationship accessors,
	 * not through these positions.
	 */
	public EAttribute getRelationship_LabelForParent()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRelationship_LabelForChild()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRelationship_RelationshipType()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRelationship_Multiplicity()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRelationship_MultiplicityNum()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getRelationship_ParentNeedExist()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getRelationship_ParentInsertAction()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getRelationship_ParentUpdateAction()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getRelationship_ParentDeleteAction()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getRelationship_ChildInsertAction()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getRelationship_ChildUpdateAction()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Worked position: counting the create calls after createEClass(RELATIONSHIP) gives
	 * labelForParent 0, labelForChild 1, relationshipType 2, multiplicity 3, multiplicityNum 4 and
	 * parentNeedExist 5. The three parent actions take 6 to 8 and the three child actions 9 to 11,
	 * so childDeleteAction is 11.
	 */
	public EAttribute getRelationship_ChildDeleteAction()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Last Relationship feature, at position 12. Appending a new feature after it keeps every
	 * earlier position valid, while inserting one earlier shifts this position and every later
	 * one.
	 */
	public EAttribute getRelationship_RelationshipName()
	{
		return (EAttribute) relationshipEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Column's eleven own features sit at positions 0 to 10; its name, UID and other NamedItem
	 * features come through NamedItem's accessors.
	 */
	public EClass getColumn()
	{
		return columnEClass;
	}

	public EAttribute getColumn_IsFkColumn()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 holds the only reference among Column's features. It is not set as the opposite
	 * of Entity.columnList, because initialization passes no opposite, so setting one side does
	 * not update the other.
	 */
	public EReference getColumn_ParentEntity()
	{
		return (EReference) columnEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getColumn_IsPkColumn()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Despite holding many ids, this is a single-valued attribute: its one value is a whole List
	 * of strings, typed by the UIDList data type rather than declared many-valued.
	 */
	public EAttribute getColumn_FkEntityIdList()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getColumn_Length()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getColumn_DefaultVal()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getColumn_NotNull()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getColumn_AutoIncrement()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getColumn_IsFromOut()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getColumn_TypeId()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getColumn_DomainItemId()
	{
		return (EAttribute) columnEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * NamedItem's five attributes sit at positions 0 to 4 of its own feature list. Subclasses such
	 * as Entity inherit them but number their own features from 0 separately.
	 */
	public EClass getNamedItem()
	{
		return namedItemEClass;
	}

	public EAttribute getNamedItem_Name()
	{
		return (EAttribute) namedItemEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNamedItem_Remarks()
	{
		return (EAttribute) namedItemEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNamedItem_Description()
	{
		return (EAttribute) namedItemEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNamedItem_UID()
	{
		return (EAttribute) namedItemEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getNamedItem_Alias()
	{
		return (EAttribute) namedItemEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * DataModelDiagram's features at positions 0 to 12 mix references and attributes exactly in
	 * creation order, so each accessor's EReference or EAttribute cast must match the create call
	 * at that position.
	 */
	public EClass getDataModelDiagram()
	{
		return dataModelDiagramEClass;
	}

	public EReference getDataModelDiagram_RelationshipList()
	{
		return (EReference) dataModelDiagramEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDataModelDiagram_EntityList()
	{
		return (EReference) dataModelDiagramEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataModelDiagram_DbName()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataModelDiagram_DbType()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDataModelDiagram_Author()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDataModelDiagram_Version()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDataModelDiagram_Description()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDataModelDiagram_ReferenceList()
	{
		return (EReference) dataModelDiagramEClass.getEStructuralFeatures().get(7);
	}

	public EReference getDataModelDiagram_ViewList()
	{
		return (EReference) dataModelDiagramEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDataModelDiagram_EditType()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10 is the containment list of DataType objects, created right after editType at 9.
	 */
	public EReference getDataModelDiagram_DataTypeList()
	{
		return (EReference) dataModelDiagramEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDataModelDiagram_DbID()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * dbState at position 12 is the int attribute initialised with the default literal "0".
	 */
	public EAttribute getDataModelDiagram_DbState()
	{
		return (EAttribute) dataModelDiagramEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * The three Relationship subclasses declare no features of their own, so each has only a
	 * classifier accessor; all their features are inherited from Relationship and
	 * BaseRelationship.
	 */
	public EClass getDependentRelationship()
	{
		return dependentRelationshipEClass;
	}

	public EClass getIndependentRelationship()
	{
		return independentRelationshipEClass;
	}

	public EClass getManyToManyRelationship()
	{
		return manyToManyRelationshipEClass;
	}

	/**
	 * Subrelationship inherits from BaseRelationship directly, not from Relationship. It therefore
	 * has child, parent and columnIdMap, but none of Relationship's labels, multiplicity or action
	 * attributes.
	 */
	public EClass getSubrelationship()
	{
		return subrelationshipEClass;
	}

	/**
	 * SubEntity extends Entity, so its four positions are counted only among the features declared
	 * on SubEntity itself, not among Entity's eight.
	 */
	public EClass getSubEntity()
	{
		return subEntityEClass;
	}

	/**
	 * Both SubEntity references are non-containment: subKeyColumn points at a Column and subParent
	 * at an Entity, and both targets stay owned by their own containers.
	 */
	public EReference getSubEntity_SubKeyColumn()
	{
		return (EReference) subEntityEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSubEntity_SubParent()
	{
		return (EReference) subEntityEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSubEntity_IsTotalClassified()
	{
		return (EAttribute) subEntityEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSubEntity_SubChildIdList()
	{
		return (EAttribute) subEntityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * BaseRelationship is the abstract root of both relationship branches and the element type of
	 * the diagram's relationshipList.
	 */
	public EClass getBaseRelationship()
	{
		return baseRelationshipEClass;
	}

	public EReference getBaseRelationship_Child()
	{
		return (EReference) baseRelationshipEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBaseRelationship_Parent()
	{
		return (EReference) baseRelationshipEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * columnIdMap carries a whole Map of string ids as one value through the UIDMap data type, at
	 * position 2 after the child and parent references.
	 */
	public EAttribute getBaseRelationship_ColumnIdMap()
	{
		return (EAttribute) baseRelationshipEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * View's five own features are two strings, then two containment lists, then two more strings,
	 * matching the casts at positions 0 to 4.
	 */
	public EClass getView()
	{
		return viewEClass;
	}

	/**
	 * where defaults to the literal "WHERE" when it is not set, whereas View's preSql and postSql
	 * have a null default.
	 */
	public EAttribute getView_Where()
	{
		return (EAttribute) viewEClass.getEStructuralFeatures().get(0);
	}

	public EReference getView_ViewColumnList()
	{
		return (EReference) viewEClass.getEStructuralFeatures().get(1);
	}

	public EReference getView_ViewReferenceList()
	{
		return (EReference) viewEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getView_PreSql()
	{
		return (EAttribute) viewEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getView_PostSql()
	{
		return (EAttribute) viewEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Reference has no supertype, so it has no name or UID. Its two features are plain
	 * cross-references to a View and an Entity, and the Reference itself is owned by the diagram's
	 * referenceList.
	 */
	public EClass getReference()
	{
		return referenceEClass;
	}

	public EReference getReference_View()
	{
		return (EReference) referenceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getReference_ReferenceEntity()
	{
		return (EReference) referenceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ViewColumn adds one reference on top of NamedItem's features, pointing at a ViewReference.
	 * The typing only requires some ViewReference; it does not tie the target to the same view.
	 */
	public EClass getViewColumn()
	{
		return viewColumnEClass;
	}

	public EReference getViewColumn_ViewReference()
	{
		return (EReference) viewColumnEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * ViewReference has no supertype. Its referenceType attribute is typed by the ReferenceType
	 * enum, whose two literals are ENTITY and SUB_QUERY.
	 */
	public EClass getViewReference()
	{
		return viewReferenceEClass;
	}

	public EAttribute getViewReference_ReferenceType()
	{
		return (EAttribute) viewReferenceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getViewReference_SubQuerySql()
	{
		return (EAttribute) viewReferenceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getViewReference_RefAlias()
	{
		return (EAttribute) viewReferenceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getViewReference_EntityId()
	{
		return (EAttribute) viewReferenceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * parentView is a plain reference, not the opposite of View.viewReferenceList, so adding a
	 * ViewReference to a view's list does not set this back-pointer.
	 */
	public EReference getViewReference_ParentView()
	{
		return (EReference) viewReferenceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Constraint has no supertype, so it carries no name, UID or alias of its own; constraintName
	 * is a separate string attribute at position 0.
	 */
	public EClass getConstraint()
	{
		return constraintEClass;
	}

	public EAttribute getConstraint_ConstraintName()
	{
		return (EAttribute) constraintEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConstraint_Expression()
	{
		return (EAttribute) constraintEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConstraint_Delay()
	{
		return (EAttribute) constraintEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index extends NamedItem. Its column list is a UIDList of string ids held as one value, not
	 * references to Column objects.
	 */
	public EClass getIndex()
	{
		return indexEClass;
	}

	public EAttribute getIndex_IndexType()
	{
		return (EAttribute) indexEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIndex_IndexColumnIdList()
	{
		return (EAttribute) indexEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIndex_Delay()
	{
		return (EAttribute) indexEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * DataType extends NamedItem; lengthLimit and scaleLimit at positions 0 and 1 share the
	 * InputLimitType enum.
	 */
	public EClass getDataType()
	{
		return dataTypeEClass;
	}

	public EAttribute getDataType_LengthLimit()
	{
		return (EAttribute) dataTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataType_ScaleLimit()
	{
		return (EAttribute) dataTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDataType_LengthDefault()
	{
		return (EAttribute) dataTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDataType_ModelType()
	{
		return (EAttribute) dataTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Enum accessors return the EEnum objects that attributes use as their types.
	 * initializePackageContents calls these accessors rather than reading the fields directly,
	 * which gives the same objects once creation has run.
	 */
	public EEnum getRelationshipType()
	{
		return relationshipTypeEEnum;
	}

	public EEnum getMultiplicityType()
	{
		return multiplicityTypeEEnum;
	}

	public EEnum getActionType()
	{
		return actionTypeEEnum;
	}

	public EEnum getColumnDataType()
	{
		return columnDataTypeEEnum;
	}

	public EEnum getDatabaseType()
	{
		return databaseTypeEEnum;
	}

	public EEnum getReferenceType()
	{
		return referenceTypeEEnum;
	}

	public EEnum getDBEditType()
	{
		return dbEditTypeEEnum;
	}

	public EEnum getIndexType()
	{
		return indexTypeEEnum;
	}

	public EEnum getInputLimitType()
	{
		return inputLimitTypeEEnum;
	}

	/**
	 * Type of three single-valued attributes: Column.fkEntityIdList, SubEntity.subChildIdList and
	 * Index.indexColumnIdList.
	 */
	public EDataType getUIDList()
	{
		return uidListEDataType;
	}

	public EDataType getUIDMap()
	{
		return uidMapEDataType;
	}

	/**
	 * Casts the factory given to the superclass constructor, dmFactory.eINSTANCE, back to its
	 * package-specific interface.
	 */
	public dmFactory getdmFactory()
	{
		return (dmFactory) getEFactoryInstance();
	}

	/**
	 * Instance flag, separate from the static isInited. A direct second call to
	 * createPackageContents on the same object then does nothing instead of creating duplicate
	 * classifiers and features.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents()
	{
		if (isCreated)
			return;
		// Set at the start rather than the end, so a call that re-enters during creation also
		// returns at once.
		isCreated = true;

		// Create classes and their features
		entityEClass = createEClass(ENTITY);
		// Each create call appends to its owner class's feature list. This block of eight
		// therefore produces the positions 0 to 7 that the getEntity_ accessors read, and the
		// second argument is the feature ID constant.
		createEAttribute(entityEClass, ENTITY__IS_DEPENDENT);
		createEReference(entityEClass, ENTITY__COLUMN_LIST);
		createEAttribute(entityEClass, ENTITY__IS_SUB_ENTITY);
		createEReference(entityEClass, ENTITY__CONSTRAINT_LIST);
		createEReference(entityEClass, ENTITY__INDEX_LIST);
		createEAttribute(entityEClass, ENTITY__PRE_SQL);
		createEAttribute(entityEClass, ENTITY__POST_SQL);
		createEReference(entityEClass, ENTITY__PK_INDEX);

		// Thirteen calls, all createEAttribute, producing positions 0 to 12; this is why every
		// Relationship feature accessor casts to EAttribute.
		relationshipEClass = createEClass(RELATIONSHIP);
		createEAttribute(relationshipEClass, RELATIONSHIP__LABEL_FOR_PARENT);
		createEAttribute(relationshipEClass, RELATIONSHIP__LABEL_FOR_CHILD);
		createEAttribute(relationshipEClass, RELATIONSHIP__RELATIONSHIP_TYPE);
		createEAttribute(relationshipEClass, RELATIONSHIP__MULTIPLICITY);
		createEAttribute(relationshipEClass, RELATIONSHIP__MULTIPLICITY_NUM);
		createEAttribute(relationshipEClass, RELATIONSHIP__PARENT_NEED_EXIST);
		createEAttribute(relationshipEClass, RELATIONSHIP__PARENT_INSERT_ACTION);
		createEAttribute(relationshipEClass, RELATIONSHIP__PARENT_UPDATE_ACTION);
		createEAttribute(relationshipEClass, RELATIONSHIP__PARENT_DELETE_ACTION);
		createEAttribute(relationshipEClass, RELATIONSHIP__CHILD_INSERT_ACTION);
		createEAttribute(relationshipEClass, RELATIONSHIP__CHILD_UPDATE_ACTION);
		createEAttribute(relationshipEClass, RELATIONSHIP__CHILD_DELETE_ACTION);
		createEAttribute(relationshipEClass, RELATIONSHIP__RELATIONSHIP_NAME);

		// Eleven Column features; only the second call, parentEntity, creates a reference.
		columnEClass = createEClass(COLUMN);
		createEAttribute(columnEClass, COLUMN__IS_FK_COLUMN);
		createEReference(columnEClass, COLUMN__PARENT_ENTITY);
		createEAttribute(columnEClass, COLUMN__IS_PK_COLUMN);
		createEAttribute(columnEClass, COLUMN__FK_ENTITY_ID_LIST);
		createEAttribute(columnEClass, COLUMN__LENGTH);
		createEAttribute(columnEClass, COLUMN__DEFAULT_VAL);
		createEAttribute(columnEClass, COLUMN__NOT_NULL);
		createEAttribute(columnEClass, COLUMN__AUTO_INCREMENT);
		createEAttribute(columnEClass, COLUMN__IS_FROM_OUT);
		createEAttribute(columnEClass, COLUMN__TYPE_ID);
		createEAttribute(columnEClass, COLUMN__DOMAIN_ITEM_ID);

		// Created after Entity and Column even though they inherit from it. That works because
		// supertypes are attached only in initializePackageContents, once every EClass field has
		// been assigned.
		namedItemEClass = createEClass(NAMED_ITEM);
		// NamedItem is the root for Entity, Column, View, ViewColumn, Index and DataType.
		createEAttribute(namedItemEClass, NAMED_ITEM__NAME);
		createEAttribute(namedItemEClass, NAMED_ITEM__REMARKS);
		createEAttribute(namedItemEClass, NAMED_ITEM__DESCRIPTION);
		createEAttribute(namedItemEClass, NAMED_ITEM__UID);
		createEAttribute(namedItemEClass, NAMED_ITEM__ALIAS);

		// Thirteen features whose kind alternates between reference and attribute; the accessor
		// casts mirror each call here one for one.
		dataModelDiagramEClass = createEClass(DATA_MODEL_DIAGRAM);
		createEReference(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__RELATIONSHIP_LIST);
		createEReference(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__ENTITY_LIST);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__DB_NAME);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__DB_TYPE);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__AUTHOR);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__VERSION);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__DESCRIPTION);
		createEReference(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__REFERENCE_LIST);
		createEReference(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__VIEW_LIST);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__EDIT_TYPE);
		createEReference(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__DATA_TYPE_LIST);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__DB_ID);
		createEAttribute(dataModelDiagramEClass, DATA_MODEL_DIAGRAM__DB_STATE);

		// These four classes are created with no features of their own; their content comes
		// entirely from the supertypes set during initialization.
		dependentRelationshipEClass = createEClass(DEPENDENT_RELATIONSHIP);

		independentRelationshipEClass = createEClass(INDEPENDENT_RELATIONSHIP);

		manyToManyRelationshipEClass = createEClass(MANY_TO_MANY_RELATIONSHIP);

		subrelationshipEClass = createEClass(SUBRELATIONSHIP);

		// SubEntity declares four features on top of Entity's eight; the inherited ones are not
		// created again here.
		subEntityEClass = createEClass(SUB_ENTITY);
		createEReference(subEntityEClass, SUB_ENTITY__SUB_KEY_COLUMN);
		createEReference(subEntityEClass, SUB_ENTITY__SUB_PARENT);
		createEAttribute(subEntityEClass, SUB_ENTITY__IS_TOTAL_CLASSIFIED);
		createEAttribute(subEntityEClass, SUB_ENTITY__SUB_CHILD_ID_LIST);

		// BaseRelationship is created after its subclass Relationship, for the same reason
		// NamedItem can follow its subclasses.
		baseRelationshipEClass = createEClass(BASE_RELATIONSHIP);
		createEReference(baseRelationshipEClass, BASE_RELATIONSHIP__CHILD);
		createEReference(baseRelationshipEClass, BASE_RELATIONSHIP__PARENT);
		createEAttribute(baseRelationshipEClass, BASE_RELATIONSHIP__COLUMN_ID_MAP);

		viewEClass = createEClass(VIEW);
		createEAttribute(viewEClass, VIEW__WHERE);
		createEReference(viewEClass, VIEW__VIEW_COLUMN_LIST);
		createEReference(viewEClass, VIEW__VIEW_REFERENCE_LIST);
		createEAttribute(viewEClass, VIEW__PRE_SQL);
		createEAttribute(viewEClass, VIEW__POST_SQL);

		referenceEClass = createEClass(REFERENCE);
		createEReference(referenceEClass, REFERENCE__VIEW);
		createEReference(referenceEClass, REFERENCE__REFERENCE_ENTITY);

		viewColumnEClass = createEClass(VIEW_COLUMN);
		createEReference(viewColumnEClass, VIEW_COLUMN__VIEW_REFERENCE);

		// Four attributes followed by the parentView reference, so the only EReference cast among
		// the ViewReference accessors is at position 4.
		viewReferenceEClass = createEClass(VIEW_REFERENCE);
		createEAttribute(viewReferenceEClass, VIEW_REFERENCE__REFERENCE_TYPE);
		createEAttribute(viewReferenceEClass, VIEW_REFERENCE__SUB_QUERY_SQL);
		createEAttribute(viewReferenceEClass, VIEW_REFERENCE__REF_ALIAS);
		createEAttribute(viewReferenceEClass, VIEW_REFERENCE__ENTITY_ID);
		createEReference(viewReferenceEClass, VIEW_REFERENCE__PARENT_VIEW);

		constraintEClass = createEClass(CONSTRAINT);
		createEAttribute(constraintEClass, CONSTRAINT__CONSTRAINT_NAME);
		createEAttribute(constraintEClass, CONSTRAINT__EXPRESSION);
		createEAttribute(constraintEClass, CONSTRAINT__DELAY);

		// Constraint and Index each end with a boolean delay attribute at position 2. These are
		// separate features on separate classes that happen to share a name.
		indexEClass = createEClass(INDEX);
		createEAttribute(indexEClass, INDEX__INDEX_TYPE);
		createEAttribute(indexEClass, INDEX__INDEX_COLUMN_ID_LIST);
		createEAttribute(indexEClass, INDEX__DELAY);

		dataTypeEClass = createEClass(DATA_TYPE);
		createEAttribute(dataTypeEClass, DATA_TYPE__LENGTH_LIMIT);
		createEAttribute(dataTypeEClass, DATA_TYPE__SCALE_LIMIT);
		createEAttribute(dataTypeEClass, DATA_TYPE__LENGTH_DEFAULT);
		createEAttribute(dataTypeEClass, DATA_TYPE__MODEL_TYPE);

		// Create enums
		relationshipTypeEEnum = createEEnum(RELATIONSHIP_TYPE);
		// Enums and data types are created bare here, with literals and Java instance classes
		// attached later. They must exist before initializePackageContents, because attributes
		// there are typed with them.
		multiplicityTypeEEnum = createEEnum(MULTIPLICITY_TYPE);
		actionTypeEEnum = createEEnum(ACTION_TYPE);
		columnDataTypeEEnum = createEEnum(COLUMN_DATA_TYPE);
		databaseTypeEEnum = createEEnum(DATABASE_TYPE);
		referenceTypeEEnum = createEEnum(REFERENCE_TYPE);
		dbEditTypeEEnum = createEEnum(DB_EDIT_TYPE);
		indexTypeEEnum = createEEnum(INDEX_TYPE);
		inputLimitTypeEEnum = createEEnum(INPUT_LIMIT_TYPE);

		// Create data types
		uidListEDataType = createEDataType(UID_LIST);
		// UIDList and UIDMap are referenced by attributes in Column, SubEntity, Index and
		// BaseRelationship.
		uidMapEDataType = createEDataType(UID_MAP);
	}

	/**
	 * Guard flag for initializePackageContents, following the same pattern as isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		// Set first, so that a repeated or re-entrant call cannot add supertypes, features
		// settings or enum literals a second time.
		isInitialized = true;

		// Initialize package
		setName("dm");
		// Name, prefix and namespace URI are set here rather than in the constructor. The URI
		// string matches the registry lookup in init and the resource created at the end of this
		// method.
		setNsPrefix("jp.co.melmelor.app.producer.db");
		setNsURI("jp.co.melmelor.app.producer.db");

		// Add supertypes to classes
		entityEClass.getESuperTypes().add(this.getNamedItem());
		// Two inheritance chains are built here. One runs from BaseRelationship to Relationship to
		// the three relationship kinds, with Subrelationship beside Relationship; the other runs
		// from NamedItem to Entity to SubEntity. Constraint, Reference, ViewReference,
		// DataModelDiagram, BaseRelationship and NamedItem receive no supertype.
		relationshipEClass.getESuperTypes().add(this.getBaseRelationship());
		columnEClass.getESuperTypes().add(this.getNamedItem());
		dependentRelationshipEClass.getESuperTypes().add(this.getRelationship());
		independentRelationshipEClass.getESuperTypes().add(this.getRelationship());
		manyToManyRelationshipEClass.getESuperTypes().add(this.getRelationship());
		subrelationshipEClass.getESuperTypes().add(this.getBaseRelationship());
		// SubEntity inherits from Entity, so it also gets NamedItem's features through Entity.
		subEntityEClass.getESuperTypes().add(this.getEntity());
		viewEClass.getESuperTypes().add(this.getNamedItem());
		viewColumnEClass.getESuperTypes().add(this.getNamedItem());
		indexEClass.getESuperTypes().add(this.getNamedItem());
		dataTypeEClass.getESuperTypes().add(this.getNamedItem());

		// Initialize classes and features
		initEClass(this.entityEClass, Entity.class, "Entity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Argument pattern for every initEAttribute: the feature, its data type, its name, the
		// default literal, the lower and upper bounds, the owning Java interface, then the flags.
		// Here a null default and bounds 0..1 make isDependent an optional single boolean.
		initEAttribute(getEntity_IsDependent(), ecorePackage.getEBoolean(), "isDependent", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// initEReference adds the target type and an opposite before the name; the opposite is
		// null, so no bidirectional link is kept. Upper bound -1 means unbounded, and IS_COMPOSITE
		// with !IS_RESOLVE_PROXIES makes columnList a containment list. A Column held here has
		// this Entity as its container, and putting it into another containment list removes it
		// from this one.
		initEReference(getEntity_ColumnList(), this.getColumn(), null, "columnList", null, 0, -1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_IsSubEntity(), ecorePackage.getEBoolean(), "isSubEntity", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntity_ConstraintList(), this.getConstraint(), null, "constraintList", null, 0, -1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEntity_IndexList(), this.getIndex(), null, "indexList", null, 0, -1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// preSql and postSql on Entity default to the empty string literal; the other Entity
		// attributes have a null default.
		initEAttribute(getEntity_PreSql(), ecorePackage.getEString(), "preSql", "", 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_PostSql(), ecorePackage.getEString(), "postSql", "", 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-containment, proxy-resolving and single-valued: the entity points at one Index
		// without owning it.
		initEReference(getEntity_PkIndex(), this.getIndex(), null, "pkIndex", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
		        IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.relationshipEClass, Relationship.class, "Relationship", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRelationship_LabelForParent(), ecorePackage.getEString(), "labelForParent", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_LabelForChild(), ecorePackage.getEString(), "labelForChild", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the RelationshipType EEnum created earlier, which is why the enums must exist
		// before this method runs.
		initEAttribute(getRelationship_RelationshipType(), this.getRelationshipType(), "relationshipType", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_Multiplicity(), this.getMultiplicityType(), "multiplicity", null, 0, 1, Relationship.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_MultiplicityNum(), ecorePackage.getEInt(), "multiplicityNum", null, 0, 1, Relationship.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_ParentNeedExist(), ecorePackage.getEBoolean(), "parentNeedExist", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The six action attributes from here on all share the ActionType enum, whose literals are
		// NONE, CASCADE, RESTRICT and SET_NULL.
		initEAttribute(getRelationship_ParentInsertAction(), this.getActionType(), "parentInsertAction", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_ParentUpdateAction(), this.getActionType(), "parentUpdateAction", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_ParentDeleteAction(), this.getActionType(), "parentDeleteAction", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_ChildInsertAction(), this.getActionType(), "childInsertAction", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_ChildUpdateAction(), this.getActionType(), "childUpdateAction", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRelationship_ChildDeleteAction(), this.getActionType(), "childDeleteAction", null, 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// relationshipName defaults to the empty string, while the two label attributes above
		// default to null.
		initEAttribute(getRelationship_RelationshipName(), ecorePackage.getEString(), "relationshipName", "", 0, 1, Relationship.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.columnEClass, Column.class, "Column", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumn_IsFkColumn(), ecorePackage.getEBoolean(), "isFkColumn", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// parentEntity gives a Column a plain link to an Entity. Entity.columnList has no
		// opposite, so whoever edits one side must keep the two consistent.
		initEReference(getColumn_ParentEntity(), this.getEntity(), null, "parentEntity", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_IsPkColumn(), ecorePackage.getEBoolean(), "isPkColumn", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_FkEntityIdList(), this.getUIDList(), "fkEntityIdList", "", 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Length(), ecorePackage.getEString(), "length", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_DefaultVal(), ecorePackage.getEString(), "defaultVal", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_NotNull(), ecorePackage.getEBoolean(), "notNull", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_AutoIncrement(), ecorePackage.getEBoolean(), "autoIncrement", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_IsFromOut(), ecorePackage.getEBoolean(), "isFromOut", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_TypeId(), ecorePackage.getEString(), "typeId", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
		        !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_DomainItemId(), ecorePackage.getEString(), "domainItemId", "", 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// NamedItem is initialised as concrete (!IS_ABSTRACT), so it can be instantiated on its
		// own as well as serve as a supertype.
		initEClass(this.namedItemEClass, NamedItem.class, "NamedItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNamedItem_Name(), ecorePackage.getEString(), "name", "", 0, 1, NamedItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedItem_Remarks(), ecorePackage.getEString(), "remarks", "", 0, 1, NamedItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedItem_Description(), ecorePackage.getEString(), "description", "", 0, 1, NamedItem.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature name here is the upper-case "UID"; EMF uses this name for name-based feature
		// lookups.
		initEAttribute(getNamedItem_UID(), ecorePackage.getEString(), "UID", "", 0, 1, NamedItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
		        !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedItem_Alias(), ecorePackage.getEString(), "alias", null, 0, 1, NamedItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The diagram is the containment root for five lists: relationships, entities, references,
		// views and data types. Columns, constraints and indexes are in turn contained by
		// entities, and view columns and view references are contained by views.
		initEClass(this.dataModelDiagramEClass, DataModelDiagram.class, "DataModelDiagram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by the abstract BaseRelationship, so one list can hold instances of the
		// Relationship subclasses and of Subrelationship together.
		initEReference(getDataModelDiagram_RelationshipList(), this.getBaseRelationship(), null, "relationshipList", null, 0, -1, DataModelDiagram.class,
		        !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataModelDiagram_EntityList(), this.getEntity(), null, "entityList", null, 0, -1, DataModelDiagram.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataModelDiagram_DbName(), ecorePackage.getEString(), "dbName", "", 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataModelDiagram_DbType(), this.getDatabaseType(), "dbType", null, 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataModelDiagram_Author(), ecorePackage.getEString(), "author", null, 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataModelDiagram_Version(), ecorePackage.getEString(), "version", null, 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataModelDiagram_Description(), ecorePackage.getEString(), "description", null, 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataModelDiagram_ReferenceList(), this.getReference(), null, "referenceList", null, 0, -1, DataModelDiagram.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataModelDiagram_ViewList(), this.getView(), null, "viewList", null, 0, -1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataModelDiagram_EditType(), this.getDBEditType(), "editType", null, 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDataModelDiagram_DataTypeList(), this.getDataType(), null, "dataTypeList", null, 0, -1, DataModelDiagram.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataModelDiagram_DbID(), ecorePackage.getEString(), "dbID", null, 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// dbState's default is given as the string literal "0", which is converted to the int 0
		// through the EInt data type.
		initEAttribute(getDataModelDiagram_DbState(), ecorePackage.getEInt(), "dbState", "0", 0, 1, DataModelDiagram.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The three relationship kinds are concrete but declare nothing, so initEClass is their
		// entire initialization.
		initEClass(this.dependentRelationshipEClass, DependentRelationship.class, "DependentRelationship", !IS_ABSTRACT, !IS_INTERFACE,
		        IS_GENERATED_INSTANCE_CLASS);

		initEClass(this.independentRelationshipEClass, IndependentRelationship.class, "IndependentRelationship", !IS_ABSTRACT, !IS_INTERFACE,
		        IS_GENERATED_INSTANCE_CLASS);

		initEClass(this.manyToManyRelationshipEClass, ManyToManyRelationship.class, "ManyToManyRelationship", !IS_ABSTRACT, !IS_INTERFACE,
		        IS_GENERATED_INSTANCE_CLASS);

		initEClass(this.subrelationshipEClass, Subrelationship.class, "Subrelationship", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Only SubEntity's own features are initialised here; those inherited from Entity were
		// already initialised above against Entity.class.
		initEClass(this.subEntityEClass, SubEntity.class, "SubEntity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSubEntity_SubKeyColumn(), this.getColumn(), null, "subKeyColumn", null, 0, 1, SubEntity.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSubEntity_SubParent(), this.getEntity(), null, "subParent", null, 0, 1, SubEntity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// isTotalClassified is the only boolean in the package with an explicit default literal,
		// "true"; every other boolean attribute has a null default.
		initEAttribute(getSubEntity_IsTotalClassified(), ecorePackage.getEBoolean(), "isTotalClassified", "true", 0, 1, SubEntity.class, !IS_TRANSIENT,
		        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubEntity_SubChildIdList(), this.getUIDList(), "subChildIdList", null, 0, 1, SubEntity.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IS_ABSTRACT is set here, so BaseRelationship cannot be instantiated as a model object
		// itself, only through its subclasses.
		initEClass(this.baseRelationshipEClass, BaseRelationship.class, "BaseRelationship", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// child and parent are both non-containment references to Entity. A relationship therefore
		// links two entities without taking them away from the diagram's entityList.
		initEReference(getBaseRelationship_Child(), this.getEntity(), null, "child", null, 0, 1, BaseRelationship.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBaseRelationship_Parent(), this.getEntity(), null, "parent", null, 0, 1, BaseRelationship.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseRelationship_ColumnIdMap(), this.getUIDMap(), "columnIdMap", null, 0, 1, BaseRelationship.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.viewEClass, View.class, "View", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getView_Where(), ecorePackage.getEString(), "where", "WHERE", 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// View owns its view columns and view references through these two containment lists; each
		// ViewColumn then refers to a ViewReference by plain reference.
		initEReference(getView_ViewColumnList(), this.getViewColumn(), null, "viewColumnList", null, 0, -1, View.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getView_ViewReferenceList(), this.getViewReference(), null, "viewReferenceList", null, 0, -1, View.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getView_PreSql(), ecorePackage.getEString(), "preSql", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getView_PostSql(), ecorePackage.getEString(), "postSql", null, 0, 1, View.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Both Reference features are plain, proxy-resolving cross-references, so deleting the
		// View or Entity they point at does not remove the Reference.
		initEClass(this.referenceEClass, Reference.class, "Reference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReference_View(), this.getView(), null, "view", null, 0, 1, Reference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getReference_ReferenceEntity(), this.getEntity(), null, "referenceEntity", null, 0, 1, Reference.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.viewColumnEClass, ViewColumn.class, "ViewColumn", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getViewColumn_ViewReference(), this.getViewReference(), null, "viewReference", null, 0, 1, ViewColumn.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.viewReferenceEClass, ViewReference.class, "ViewReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getViewReference_ReferenceType(), this.getReferenceType(), "referenceType", null, 0, 1, ViewReference.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getViewReference_SubQuerySql(), ecorePackage.getEString(), "subQuerySql", null, 0, 1, ViewReference.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getViewReference_RefAlias(), ecorePackage.getEString(), "refAlias", null, 0, 1, ViewReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getViewReference_EntityId(), ecorePackage.getEString(), "entityId", null, 0, 1, ViewReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getViewReference_ParentView(), this.getView(), null, "parentView", null, 0, 1, ViewReference.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.constraintEClass, Constraint.class, "Constraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConstraint_ConstraintName(), ecorePackage.getEString(), "constraintName", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConstraint_Expression(), ecorePackage.getEString(), "expression", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConstraint_Delay(), ecorePackage.getEBoolean(), "delay", null, 0, 1, Constraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.indexEClass, Index.class, "Index", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIndex_IndexType(), this.getIndexType(), "indexType", "", 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndex_IndexColumnIdList(), this.getUIDList(), "indexColumnIdList", null, 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndex_Delay(), ecorePackage.getEBoolean(), "delay", null, 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
		        !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(this.dataTypeEClass, DataType.class, "DataType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both limit attributes take InputLimitType, whose literals are NO_NEED, FREE and MUST.
		initEAttribute(getDataType_LengthLimit(), this.getInputLimitType(), "lengthLimit", null, 0, 1, DataType.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataType_ScaleLimit(), this.getInputLimitType(), "scaleLimit", null, 0, 1, DataType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataType_LengthDefault(), ecorePackage.getEString(), "lengthDefault", "", 0, 1, DataType.class, !IS_TRANSIENT, !IS_VOLATILE,
		        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataType_ModelType(), ecorePackage.getEString(), "modelType", "", 0, 1, DataType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
		        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(this.relationshipTypeEEnum, RelationshipType.class, "RelationshipType");
		// Literals are taken from the Java enum constants. The order of these calls sets the order
		// of the literals in the EEnum's literal list.
		addEEnumLiteral(this.relationshipTypeEEnum, RelationshipType.DEPENDENT);
		addEEnumLiteral(this.relationshipTypeEEnum, RelationshipType.INDEPENDENT);
		addEEnumLiteral(this.relationshipTypeEEnum, RelationshipType.MANY_TO_MANY);

		initEEnum(this.multiplicityTypeEEnum, MultiplicityType.class, "MultiplicityType");
		addEEnumLiteral(this.multiplicityTypeEEnum, MultiplicityType.ZERO_OR_MORE);
		addEEnumLiteral(this.multiplicityTypeEEnum, MultiplicityType.ONE_OR_MORE);
		addEEnumLiteral(this.multiplicityTypeEEnum, MultiplicityType.ZERO_OR_ONE);
		addEEnumLiteral(this.multiplicityTypeEEnum, MultiplicityType.CONSTANT);

		initEEnum(this.actionTypeEEnum, ActionType.class, "ActionType");
		addEEnumLiteral(this.actionTypeEEnum, ActionType.NONE);
		addEEnumLiteral(this.actionTypeEEnum, ActionType.CASCADE);
		addEEnumLiteral(this.actionTypeEEnum, ActionType.RESTRICT);
		addEEnumLiteral(this.actionTypeEEnum, ActionType.SET_NULL);

		initEEnum(this.columnDataTypeEEnum, ColumnDataType.class, "ColumnDataType");
		// Thirty-eight column data type literals. They run alphabetically until TIMESTAMP, which
		// is added last, so inserting a literal shifts the list positions of every literal after
		// it.
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.BFILE);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.BIGINT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.BINARY);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.BIT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.BLOB);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.CHAR);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.CLOB);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.DATE);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.DATETIME);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.DECIMAL);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.FLOAT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.IMAGE);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.INT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.LONG);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.LONG_RAW);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.MLSLABEL);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.MONEY);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.NCHAR);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.NCLOB);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.NTEXT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.NUMBER);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.NUMERIC);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.NVARCHAR);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.NVARCHAR2);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.RAW);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.REAL);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.ROWID);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.SMALLDATETIME);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.SMALLINT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.SMALLMONEY);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.SQL_VARIANT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.TEXT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.TINYINT);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.UNIQUEIDENTIFIER);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.VARBINARY);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.VARCHAR);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.VARCHAR2);
		addEEnumLiteral(this.columnDataTypeEEnum, ColumnDataType.TIMESTAMP);

		initEEnum(this.databaseTypeEEnum, DatabaseType.class, "DatabaseType");
		// Four database kinds, used as the type of the diagram's dbType attribute.
		addEEnumLiteral(this.databaseTypeEEnum, DatabaseType.ORACLE);
		addEEnumLiteral(this.databaseTypeEEnum, DatabaseType.DB2);
		addEEnumLiteral(this.databaseTypeEEnum, DatabaseType.SQL_SERVER);
		addEEnumLiteral(this.databaseTypeEEnum, DatabaseType.POSTGRES);

		initEEnum(this.referenceTypeEEnum, ReferenceType.class, "ReferenceType");
		addEEnumLiteral(this.referenceTypeEEnum, ReferenceType.ENTITY);
		addEEnumLiteral(this.referenceTypeEEnum, ReferenceType.SUB_QUERY);

		initEEnum(this.dbEditTypeEEnum, DBEditType.class, "DBEditType");
		addEEnumLiteral(this.dbEditTypeEEnum, DBEditType.LOGICAL);
		addEEnumLiteral(this.dbEditTypeEEnum, DBEditType.PHYSICAL);

		initEEnum(this.indexTypeEEnum, IndexType.class, "IndexType");
		// IndexType has four literals and is used only by Index.indexType.
		addEEnumLiteral(this.indexTypeEEnum, IndexType.UNIQUE);
		addEEnumLiteral(this.indexTypeEEnum, IndexType.UNIQUE_KEY);
		addEEnumLiteral(this.indexTypeEEnum, IndexType.NOT_UNIQUE);
		addEEnumLiteral(this.indexTypeEEnum, IndexType.PRIMARY_KEY);

		initEEnum(this.inputLimitTypeEEnum, InputLimitType.class, "InputLimitType");
		addEEnumLiteral(this.inputLimitTypeEEnum, InputLimitType.NO_NEED);
		addEEnumLiteral(this.inputLimitTypeEEnum, InputLimitType.FREE);
		addEEnumLiteral(this.inputLimitTypeEEnum, InputLimitType.MUST);

		// Initialize data types
		initEDataType(this.uidListEDataType, List.class, "UIDList", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS, "java.util.List<java.lang.String>");
		// Both data types pass !IS_GENERATED_INSTANCE_CLASS because List and Map are library
		// types, and they give the full generic type string so the String type arguments are
		// recorded. IS_SERIALIZABLE means their values are written to and read from resources as
		// strings through the package factory. The createResource call that follows puts the
		// package into a resource under its namespace URI.
		initEDataType(this.uidMapEDataType, Map.class, "UIDMap", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS,
		        "java.util.Map<java.lang.String, java.lang.String>");

		// Create resource
		createResource("jp.co.melmelor.app.producer.db");
	}
} //dmPackageImpl
