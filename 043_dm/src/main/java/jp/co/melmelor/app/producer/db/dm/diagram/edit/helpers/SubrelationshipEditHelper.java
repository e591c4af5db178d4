package jp.co.melmelor.app.producer.db.dm.diagram.edit.helpers;

/**
 * @generated
 */
public class SubrelationshipEditHelper extends DMBaseEditHelper {

}
