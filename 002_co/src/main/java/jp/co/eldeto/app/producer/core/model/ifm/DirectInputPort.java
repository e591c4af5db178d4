package jp.co.eldeto.app.producer.core.model.ifm;

/**
 * A representation of the model object '<em><b>Direct Input Port</b></em>'.
 * 
 */
public interface DirectInputPort extends InterfacePort {

}
