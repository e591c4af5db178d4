package jp.co.eldeto.app.producer.process.event.diagram.edit.helpers;

/**
 * @generated
 */
public class DirectedEdgeEditHelper extends App_producer_processBaseEditHelper {
}
