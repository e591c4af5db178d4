package jp.co.eldeto.app.producer.core.model.vc;

/**
 * A representation of the model object '<em><b>Imart Tag Rule</b></em>'.
 */
public interface ImartTagRule extends TagRule {

}
