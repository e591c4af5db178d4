package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.model.process.EventComponent;

/**
 * event コンポーネントのデータ群
 */
public class ParmModelLoadEvent {

    /**
     * コンポーネント
     */
    private EventComponent eventComponent = null;

    /**
     * コンポーネントID
     */
    private String componentId = null;

    /**
     * プロデューサID
     */
    private String producerId = null;

    /**
     * All three fields start null, and nothing here checks that the component id and producer id
     * match the component.
     */
    public EventComponent getEventComponent() {
        return eventComponent;
    }

    public void setEventComponent(EventComponent eventComponent) {
        this.eventComponent = eventComponent;
    }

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
