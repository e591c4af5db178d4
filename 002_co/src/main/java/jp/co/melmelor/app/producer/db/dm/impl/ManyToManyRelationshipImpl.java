/*
 * Model object for a relationship whose metaclass is MANY_TO_MANY_RELATIONSHIP and whose
 * relationshipType field, inherited from RelationshipImpl, is fixed to MANY_TO_MANY when the
 * object is built.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.ManyToManyRelationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Many To Many Relationship</b></em>'.
 */
public class ManyToManyRelationshipImpl extends RelationshipImpl implements ManyToManyRelationship {
	protected ManyToManyRelationshipImpl() {
		super();
		// The superclass constructor runs first, so this overwrites its value; the field is
		// assigned directly, so no notification is sent.
		relationshipType = RelationshipType.MANY_TO_MANY;
	}

	@Override
	protected EClass eStaticClass() {
		return dmPackage.Literals.MANY_TO_MANY_RELATIONSHIP;
	}

} //ManyToManyRelationshipImpl
