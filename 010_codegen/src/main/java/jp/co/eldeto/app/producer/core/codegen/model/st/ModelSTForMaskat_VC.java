/*
 * One view entry in the ModelSTForMaskat tree: the view's producer id and component id plus its
 * list of ModelSTForMaskat_VC_Event entries. All three start null and are stored as given.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;

/**
 * MA_SKATに対する画面遷移情報をステートマシンエレメントの情報から取得するモデル.
 *
 */
public class ModelSTForMaskat_VC {
    private String vcProducerId = null;
    private String vcComponentId = null;
    /**
     * A null list and an empty list stay distinct here, because nothing replaces null with an
     * empty list.
     */
    private List<ModelSTForMaskat_VC_Event> lisEvent = null;

    public String getVcProducerId() {
        return vcProducerId;
    }

    public void setVcProducerId(String vcProducerId) {
        this.vcProducerId = vcProducerId;
    }

    public String getVcComponentId() {
        return vcComponentId;
    }
    public void setVcComponentId(String vcComponentId) {
        this.vcComponentId = vcComponentId;
    }
    public List<ModelSTForMaskat_VC_Event> getLisEvent() {
        return lisEvent;
    }
    public void setLisEvent(List<ModelSTForMaskat_VC_Event> lisEvent) {
        this.lisEvent = lisEvent;
    }

}
