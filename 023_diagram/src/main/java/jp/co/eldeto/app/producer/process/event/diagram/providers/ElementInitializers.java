package jp.co.eldeto.app.producer.process.event.diagram.providers;

/**
 * @generated
 */
public class ElementInitializers {

}
