/*
 * Relationship object whose constructor fixes the relationship type to DEPENDENT and whose
 * metaclass is DEPENDENT_RELATIONSHIP.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.DependentRelationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.ecore.EClass;

public class DependentRelationshipImpl extends RelationshipImpl implements DependentRelationship {
	protected DependentRelationshipImpl() {
		super();
		// The inherited field is assigned directly after super(), so no change notification is
		// sent.
		relationshipType = RelationshipType.DEPENDENT;
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.DEPENDENT_RELATIONSHIP;
	}

} //DependentRelationshipImpl
