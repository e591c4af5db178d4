/*
 * Pairs one submit route path with a list of ModelMappingInfo entries; ModelSTComponentIFM keeps a
 * list of these pairs. Both fields start null and are stored as given.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * ステートマシンサブ通信に関わる情報を保持するモデル.
 *
 */
public class ModelSTComponentIFMSubMappingInfo {
    private String submitRoutePath = null;
    /**
     * The list is held by reference, so changes made through the getter alter this object.
     */
    private List<ModelMappingInfo> lisMappingInfo = null;

    public String getSubmitRoutePath() {
        return submitRoutePath;
    }

    public void setSubmitRoutePath(String submitRoutePath) {
        this.submitRoutePath = submitRoutePath;
    }

    public List<ModelMappingInfo> getLisMappingInfo() {
        return lisMappingInfo;
    }

    public void setLisMappingInfo(List<ModelMappingInfo> lisMappingInfo) {
        this.lisMappingInfo = lisMappingInfo;
    }
}
