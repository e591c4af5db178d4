/*
 * Adds no features to BaseRelationshipImpl and only overrides eStaticClass to report
 * SUBRELATIONSHIP as its metaclass.
 */
package jp.co.melmelor.app.producer.db.dm.impl;

import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.emf.ecore.EClass;

public class SubrelationshipImpl extends BaseRelationshipImpl implements Subrelationship {
    protected SubrelationshipImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return dmPackage.Literals.SUBRELATIONSHIP;
    }

}
