package jp.co.eldeto.app.producer.ctr.diagram.edit.helpers;

/**
 * @generated
 */
public class SignEditHelper extends App_producer_ctrBaseEditHelper {

}
