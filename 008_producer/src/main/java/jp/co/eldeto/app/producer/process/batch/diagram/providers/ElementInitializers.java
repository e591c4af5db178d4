package jp.co.eldeto.app.producer.process.batch.diagram.providers;

/**
 * @generated
 */
public class ElementInitializers {
}
