/*
 * Describes an IFM step in a batch flow. It records which component, and which selection on it,
 * the mapping comes from, along with the mapping details grouped per output end. It also keeps the
 * route path of the ancestor that holds the mapping and a submit-edge element index. Every
 * reference field is null until set, and isExistMapping starts false, so a fresh instance reports
 * no mapping.
 */
package jp.co.eldeto.app.producer.core.codegen.batch.model;

import java.util.List;

/**
 * IFMのモデルを格納
 *
 */
public class ModelBatchComponentIFM extends ModelBatchComponent{
    
    private String directSourceComponentId = null; //! 経路元のコンポーネントID
    
    private String directSourceComponentSelectId = null; //! 経路元のCTR能力ID,ST能力ID
    
    /**
     * Not created lazily; getLisSubMappingInfo returns null until a list is set, and each entry
     * pairs one route path with its mapping models.
     */
    private List<ModelBatchComponentIFMSubMappingInfo> lisSubMappingInfo = null; //! IFMマッピング情報群(終端単位で分けている)
    
    private String curRoutePath = null; //! 該当のマッピングがある先祖ノードのIDを「->」区切りで表した経路
    
    private String edgeElementIdx = null; //! SubmitEdgeのエレメントインデクス
    
    /**
     * Kept separately from lisSubMappingInfo; setting a list does not change this flag.
     */
    private boolean isExistMapping = false; //! IFMマッピングがあるか否か
    
    public String getDirectSourceComponentId() {
        return directSourceComponentId;
    }

    public void setDirectSourceComponentId(String directSourceComponentId) {
        this.directSourceComponentId = directSourceComponentId;
    }

    public String getDirectSourceComponentSelectId() {
        return directSourceComponentSelectId;
    }

    public void setDirectSourceComponentSelectId(
            String directSourceComponentSelectId) {
        this.directSourceComponentSelectId = directSourceComponentSelectId;
    }

    public List<ModelBatchComponentIFMSubMappingInfo> getLisSubMappingInfo() {
        return lisSubMappingInfo;
    }

    public void setLisSubMappingInfo(
            List<ModelBatchComponentIFMSubMappingInfo> lisSubMappingInfo) {
        this.lisSubMappingInfo = lisSubMappingInfo;
    }

    public String getCurRoutePath() {
        return curRoutePath;
    }

    public void setCurRoutePath(String curRoutePath) {
        this.curRoutePath = curRoutePath;
    }

    public String getEdgeElementIdx() {
        return edgeElementIdx;
    }

    public void setEdgeElementIdx(String edgeElementIdx) {
        this.edgeElementIdx = edgeElementIdx;
    }

    public boolean isExistMapping() {
        return isExistMapping;
    }

    public void setExistMapping(boolean isExistMapping) {
        this.isExistMapping = isExistMapping;
    }

}
