package jp.co.eldeto.app.producer.process.soap.diagram.providers;

/**
 * @generated
 */
public class ElementInitializers {

}
