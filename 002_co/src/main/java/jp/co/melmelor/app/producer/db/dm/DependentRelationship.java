/*
 * Marker interface adding no members to Relationship, so instances differ only by type.
 */
package jp.co.melmelor.app.producer.db.dm;

public interface DependentRelationship extends Relationship {
}
