/*
 * One named output end of a CTR, pointing at the component the flow moves to; it is typed as the
 * base class, so any node type can follow.
 */
package jp.co.eldeto.app.producer.core.codegen.batch.model;

/**
 * CTRの出力終端のモデルを格納
 *
 */
public class ModelBatchComponentCTREnd {
    
    private ModelBatchComponent targetComponent = null; //! 遷移先
    
    public ModelBatchComponent getTargetComponent() {
        return targetComponent;
    }
    
    public void setTargetComponent(ModelBatchComponent targetComponent) {
        this.targetComponent = targetComponent;
    }

}
