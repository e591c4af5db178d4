package jp.co.eldeto.app.producer.core.codegen.model;

import jp.co.eldeto.app.producer.core.model.Component;

/**
 * ctr コンポーネントのデータ群
 */
public class ParmModelLoadCTR {

    /**
     * コンポーネント
     */
    private Component ctrComponent = null;

    /**
     * コンポーネントID
     */
    private String ctrComponentId = null;

    /**
     * プロデューサID
     */
    private String producerId = null;


    /**
     * @return ctrComponent
     */
    public Component getCtrComponent() {
        return ctrComponent;
    }

    /**
     * @param ctrComponent セットする ctrComponent
     */
    public void setCtrComponent(Component ctrComponent) {
        this.ctrComponent = ctrComponent;
    }

    /**
     * @return ctrComponentId
     */
    public String getCtrComponentId() {
        return ctrComponentId;
    }

    /**
     * @param ctrComponentId セットする ctrComponentId
     */
    public void setCtrComponentId(String ctrComponentId) {
        this.ctrComponentId = ctrComponentId;
    }

    /**
     * @return producerId
     */
    public String getProducerId() {
        return producerId;
    }

    /**
     * @param producerId セットする producerId
     */
    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

}
