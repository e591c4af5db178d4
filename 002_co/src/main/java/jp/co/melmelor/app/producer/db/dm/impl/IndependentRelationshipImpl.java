/*
 * Model object for a relationship whose metaclass is INDEPENDENT_RELATIONSHIP and whose
 * relationshipType field, inherited from RelationshipImpl, is fixed to INDEPENDENT when the object
 * is built.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.IndependentRelationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Independent Relationship</b></em>'.
 */
public class IndependentRelationshipImpl extends RelationshipImpl implements IndependentRelationship {
	protected IndependentRelationshipImpl() {
		super();
		// The superclass constructor runs first, so this overwrites its value; the field is
		// assigned directly, so no notification is sent.
		relationshipType = RelationshipType.INDEPENDENT;
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.INDEPENDENT_RELATIONSHIP;
	}

} //IndependentRelationshipImpl
