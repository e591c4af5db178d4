package jp.co.eldeto.app.producer.ctr.diagram.edit.helpers;

/**
 * @generated
 */
public class IFEditHelper extends App_producer_ctrBaseEditHelper {

}
