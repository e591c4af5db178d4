/*
 * Base for the state-machine components: adds a producer id and the id of an owning component to
 * Model, both null until set. The owner is linked only by an id String, not by an object
 * reference.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import jp.co.eldeto.app.producer.core.codegen.model.Model;

/**
 * ステートマシンエレメントのベースとなるモデル.
 *
 */
public class ModelSTComponent extends Model {

    private String producerId = null;
    private String ownerStComponentId = null;

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public String getOwnerStComponentId() {
        return ownerStComponentId;
    }

    public void setOwnerStComponentId(String ownerStComponentId) {
        this.ownerStComponentId = ownerStComponentId;
    }

}
