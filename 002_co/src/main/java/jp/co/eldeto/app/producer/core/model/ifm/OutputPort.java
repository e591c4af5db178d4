package jp.co.eldeto.app.producer.core.model.ifm;

/**
 * A representation of the model object '<em><b>Output Port</b></em>'.
 * 
 */
public interface OutputPort extends InterfacePort {

} // OutputPort
