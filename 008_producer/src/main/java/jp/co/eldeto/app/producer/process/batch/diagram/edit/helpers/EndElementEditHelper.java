package jp.co.eldeto.app.producer.process.batch.diagram.edit.helpers;

/**
 * @generated
 */
public class EndElementEditHelper extends App_producer_processBaseEditHelper {
}
