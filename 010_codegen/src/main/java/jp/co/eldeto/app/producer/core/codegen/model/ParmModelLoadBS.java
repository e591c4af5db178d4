/*
 * Holds the Component for a batch, its component id and its producer id as three independent
 * fields, each null until set; ParmModelGenSource keeps one instance as its batch load data.
 */
package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.model.Component;

/**
 * BatchComponent のデータ群
 */
public class ParmModelLoadBS
{
    /**
     * コンポーネント
     */
    private Component batchComponent = null;
    
    /**
     * コンポーネントID
     */
    private String componentId = null;

    /**
     * プロデューサID
     */
    private String producerId = null;

    public Component getBatchComponent() {
        return batchComponent;
    }

    public void setBatchComponent(Component batchComponent) {
        this.batchComponent = batchComponent;
    }

    /**
     * The id is stored separately from batchComponent; setting one does not fill in the other.
     */
    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

}
