package jp.co.eldeto.app.producer.ctr.diagram.edit.helpers;

/**
 * @generated
 */
public class CatchEditHelper extends App_producer_ctrBaseEditHelper {

}
