package jp.co.melmelor.app.producer.db.dm.diagram.edit.helpers;

/**
 * The base of the element types' edit helpers. GMF's AbstractEditHelper, which it extends in GMF,
 * is not in the GMF stand-in (whose element types take no edit helpers): it stays a plain class.
 *
 * @generated
 */
public class DMBaseEditHelper {
}
