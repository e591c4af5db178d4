/*
 * One event entry under a ModelSTForMaskat_VC: the event name, the component and producer ids of a
 * referenced controller, one submitIfmIdx String and a list of viewIfmIdx Strings.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;

/**
 * MA_SKATに対する画面遷移情報をステートマシンエレメントの情報から取得するモデル.
 *
 */
public class ModelSTForMaskat_VC_Event {
    private String refCtrComponentId = null;
    private String refCtrProducerId = null;
    private String eventName = null;
    /**
     * The submit side holds a single String while the view side holds a list, so an event has at
     * most one submit index but can have any number of view indexes.
     */
    private String submitIfmIdx = null;
    private List<String> viewIfmIdx = null;

    public String getRefCtrComponentId() {
        return refCtrComponentId;
    }
    public void setRefCtrComponentId(String refCtrComponentId) {
        this.refCtrComponentId = refCtrComponentId;
    }
    public String getRefCtrProducerId() {
        return refCtrProducerId;
    }
    public void setRefCtrProducerId(String refCtrProducerId) {
        this.refCtrProducerId = refCtrProducerId;
    }
    public String getEventName() {
        return eventName;
    }
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
    public String getSubmitIfmIdx() {
        return submitIfmIdx;
    }
    public void setSubmitIfmIdx(String submitIfmIdx) {
        this.submitIfmIdx = submitIfmIdx;
    }
    public List<String> getViewIfmIdx() {
        return viewIfmIdx;
    }
    public void setViewIfmIdx(List<String> viewIfmIdx) {
        this.viewIfmIdx = viewIfmIdx;
    }

}
