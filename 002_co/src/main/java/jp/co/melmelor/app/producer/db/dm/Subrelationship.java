/*
 * Marker interface adding no members to BaseRelationship, so instances differ only by type.
 */
package jp.co.melmelor.app.producer.db.dm;

public interface Subrelationship extends BaseRelationship {
}
