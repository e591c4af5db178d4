/*
 * Groups the mapping models for one route of an IFM: a route path string and a list with one
 * ModelMappingInfo per connection target. Both fields are null until set.
 */
package jp.co.eldeto.app.producer.core.codegen.batch.model;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;

/**
 * IFMのサブモデルを格納
 *
 */
public class ModelBatchComponentIFMSubMappingInfo {
    
    private String submitRoutePath = null; //! 経路
    
    private List<ModelMappingInfo> lisMappingInfo = null;           //! 接続先ごとのマッピングモデルの配列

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
