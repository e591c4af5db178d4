/*
 * Top of a three-level tree: a state-machine component id and producer id with a list of
 * ModelSTForMaskat_VC entries, each of which holds its own list of ModelSTForMaskat_VC_Event
 * entries. All fields start null and are stored as given.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;

/**
 * MA_SKATに対する画面遷移情報をステートマシンエレメントの情報から取得するモデル.
 *
 */
public class ModelSTForMaskat {
    private String stComponentId = null;
    private String producerId = null;
    private List<ModelSTForMaskat_VC> lisVcModel = null;

    public String getStComponentId() {
        return stComponentId;
    }
    public void setStComponentId(String stComponentId) {
        this.stComponentId = stComponentId;
    }
    public String getProducerId() {
        return producerId;
    }
    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }
    public List<ModelSTForMaskat_VC> getLisVcModel() {
        return lisVcModel;
    }
    public void setLisVcModel(List<ModelSTForMaskat_VC> lisVcModel) {
        this.lisVcModel = lisVcModel;
    }

}
