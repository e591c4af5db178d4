package jp.co.eldeto.app.producer.core.model.vc;

/**
 * A representation of the model object '<em><b>Preview Tag Rule</b></em>'.
 */
public interface PreviewTagRule extends TagRule {

}
