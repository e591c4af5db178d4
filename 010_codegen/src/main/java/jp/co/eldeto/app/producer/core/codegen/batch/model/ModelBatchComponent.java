/*
 * Base type of the CTR, IFM and end nodes of a batch flow, holding the producer ID and component
 * ID that identify a node; both are null until set.
 */
package jp.co.eldeto.app.producer.core.codegen.batch.model;

import jp.co.eldeto.app.producer.core.codegen.model.Model;

/**
 * Batch動作フロー内のコンポーネントモデルを格納
 *
 */
public class ModelBatchComponent extends Model{
    
    private String producerId = null; //! プロデューサID
    
    private String componentId = null; //! コンポーネントID
    
    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

}
