package jp.co.eldeto.app.producer.core.model.process;


/*
 * Written by hand in the style of the EMF generated code around it.
 */
/**
 * A representation of the model object '<em><b>StartElement</b></em>'.
 * @model
 * @generated
 */
public interface StartElement extends AbstractElement {
}
