/*
 * Base for components that take input: adds one ModelSTComponentIFM, null until set, to
 * ModelSTComponent. ModelSTComponentCTR and ModelSTComponentVC extend it.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

/**
 * 配信先となるエレメントを保持するモデル.
 *
 */
public class ModelSTComponentWithIFM extends ModelSTComponent {

    private ModelSTComponentIFM inputSTComponentIFM = null;

    public ModelSTComponentIFM getInputSTComponentIFM() {
        return inputSTComponentIFM;
    }

    public void setInputSTComponentIFM(ModelSTComponentIFM inputSTComponentIFM) {
        this.inputSTComponentIFM = inputSTComponentIFM;
    }

}
