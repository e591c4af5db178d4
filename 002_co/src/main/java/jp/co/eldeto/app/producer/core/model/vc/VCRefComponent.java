package jp.co.eldeto.app.producer.core.model.vc;

import jp.co.eldeto.app.producer.core.model.RefComponent;

/**
 * A representation of the model object '<em><b>VC Ref Component</b></em>'.
 */
public interface VCRefComponent extends RefComponent {

}
