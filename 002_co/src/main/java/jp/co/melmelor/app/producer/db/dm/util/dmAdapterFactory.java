package jp.co.melmelor.app.producer.db.dm.util;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.DependentRelationship;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.IndependentRelationship;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.ManyToManyRelationship;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see jp.co.melmelor.app.producer.db.dm.dmPackage
 * @generated
 */
public class dmAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static dmPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public dmAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = dmPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected dmSwitch<Adapter> modelSwitch =
        new dmSwitch<Adapter>() {
            @Override
            public Adapter caseEntity(Entity object) {
                return createEntityAdapter();
            }
            @Override
            public Adapter caseRelationship(Relationship object) {
                return createRelationshipAdapter();
            }
            @Override
            public Adapter caseColumn(Column object) {
                return createColumnAdapter();
            }
            @Override
            public Adapter caseNamedItem(NamedItem object) {
                return createNamedItemAdapter();
            }
            @Override
            public Adapter caseDataModelDiagram(DataModelDiagram object) {
                return createDataModelDiagramAdapter();
            }
            @Override
            public Adapter caseDependentRelationship(DependentRelationship object) {
                return createDependentRelationshipAdapter();
            }
            @Override
            public Adapter caseIndependentRelationship(IndependentRelationship object) {
                return createIndependentRelationshipAdapter();
            }
            @Override
            public Adapter caseManyToManyRelationship(ManyToManyRelationship object) {
                return createManyToManyRelationshipAdapter();
            }
            @Override
            public Adapter caseSubrelationship(Subrelationship object) {
                return createSubrelationshipAdapter();
            }
            @Override
            public Adapter caseSubEntity(SubEntity object) {
                return createSubEntityAdapter();
            }
            @Override
            public Adapter caseBaseRelationship(BaseRelationship object) {
                return createBaseRelationshipAdapter();
            }
            @Override
            public Adapter caseView(View object) {
                return createViewAdapter();
            }
            @Override
            public Adapter caseReference(Reference object) {
                return createReferenceAdapter();
            }
            @Override
            public Adapter caseViewColumn(ViewColumn object) {
                return createViewColumnAdapter();
            }
            @Override
            public Adapter caseViewReference(ViewReference object) {
                return createViewReferenceAdapter();
            }
            @Override
            public Adapter caseConstraint(Constraint object) {
                return createConstraintAdapter();
            }
            @Override
            public Adapter caseIndex(Index object) {
                return createIndexAdapter();
            }
            @Override
            public Adapter caseDataType(DataType object) {
                return createDataTypeAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.Entity <em>Entity</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.Entity
     * @generated
     */
    public Adapter createEntityAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.Relationship <em>Relationship</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.Relationship
     * @generated
     */
    public Adapter createRelationshipAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.Column <em>Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.Column
     * @generated
     */
    public Adapter createColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.NamedItem <em>Named Item</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.NamedItem
     * @generated
     */
    public Adapter createNamedItemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.DataModelDiagram <em>Data Model Diagram</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.DataModelDiagram
     * @generated
     */
    public Adapter createDataModelDiagramAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.DependentRelationship <em>Dependent Relationship</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.DependentRelationship
     * @generated
     */
    public Adapter createDependentRelationshipAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.IndependentRelationship <em>Independent Relationship</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.IndependentRelationship
     * @generated
     */
    public Adapter createIndependentRelationshipAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.ManyToManyRelationship <em>Many To Many Relationship</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.ManyToManyRelationship
     * @generated
     */
    public Adapter createManyToManyRelationshipAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.Subrelationship <em>Subrelationship</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.Subrelationship
     * @generated
     */
    public Adapter createSubrelationshipAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.SubEntity <em>Sub Entity</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.SubEntity
     * @generated
     */
    public Adapter createSubEntityAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.BaseRelationship <em>Base Relationship</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.BaseRelationship
     * @generated
     */
    public Adapter createBaseRelationshipAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.View <em>View</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.View
     * @generated
     */
    public Adapter createViewAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.Reference <em>Reference</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.Reference
     * @generated
     */
    public Adapter createReferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.ViewColumn <em>View Column</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.ViewColumn
     * @generated
     */
    public Adapter createViewColumnAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.ViewReference <em>View Reference</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.ViewReference
     * @generated
     */
    public Adapter createViewReferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.Constraint <em>Constraint</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.Constraint
     * @generated
     */
    public Adapter createConstraintAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.Index <em>Index</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.Index
     * @generated
     */
    public Adapter createIndexAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link jp.co.melmelor.app.producer.db.dm.DataType <em>Data Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see jp.co.melmelor.app.producer.db.dm.DataType
     * @generated
     */
    public Adapter createDataTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
