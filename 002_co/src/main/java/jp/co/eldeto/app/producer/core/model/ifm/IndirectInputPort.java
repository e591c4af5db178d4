package jp.co.eldeto.app.producer.core.model.ifm;

/**
 * A representation of the model object '<em><b>Indirect Input Port</b></em>'.
 * 
 */
public interface IndirectInputPort extends InterfacePort {

}
