/*
 * Describes a mapping component: its direct source (a component id plus select id, type, postfix
 * and variable), a referenced end id, per-route sub-mapping entries, the current route path, an
 * edge element index and a flag for whether a mapping exists. Controllers and views reach it
 * through ModelSTComponentWithIFM, and ModelST also keeps such components in a String-keyed map.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;

/**
 * マッピング情報を保持するモデル.
 *
 */
public class ModelSTComponentIFM extends ModelSTComponent {

    /**
     * The five directSource fields are separate Strings with no link enforced between them;
     * setting the component id neither clears nor fills the select fields.
     */
    private String directSourceComponentId = null;
    private String directSourceComponentSelectId = null;
    private String directSourceComponentSelectType = null;
    private String directSourceComponentSelectPostfix = null;
    private String directSourceComponentSelectVar = null;
    private String refEndId = null;
    /**
     * Each ModelSTComponentIFMSubMappingInfo entry pairs a submit route path with its own mapping
     * list, so one component can carry a separate mapping list for each entry's route.
     */
    private List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo = null;
    private String curRoutePath = null;
    private String edgeElementIdx = null;

    /**
     * Starts false and changes only through setExistMapping. It is not derived from
     * lisSubMappingInfo, so a non-empty list can sit alongside false. Under JavaBeans naming the
     * property is existMapping.
     */
    private boolean isExistMapping = false;

    /**
     * Starts as the empty string rather than null, so an unset value reads as "".
     */
    private String processSrcCtrIdx = "";

    public String getDirectSourceComponentId() {
        return directSourceComponentId;
    }

    public void setDirectSourceComponentId(String directSourceComponentId) {
        this.directSourceComponentId = directSourceComponentId;
    }

    public String getDirectSourceComponentSelectId() {
        return directSourceComponentSelectId;
    }

    public void setDirectSourceComponentSelectId(String directSourceComponentSelectId) {
        this.directSourceComponentSelectId = directSourceComponentSelectId;
    }

    public String getRefEndId() {
        return refEndId;
    }

    public void setRefEndId(String refEndId) {
        this.refEndId = refEndId;
    }

    public List<ModelSTComponentIFMSubMappingInfo> getLisSubMappingInfo() {
        return lisSubMappingInfo;
    }

    public void setLisSubMappingInfo(List<ModelSTComponentIFMSubMappingInfo> lisSubMappingInfo) {
        this.lisSubMappingInfo = lisSubMappingInfo;
    }

    public String getCurRoutePath() {
        return curRoutePath;
    }

    public void setCurRoutePath(String curRoutePath) {
        this.curRoutePath = curRoutePath;
    }

    public String getDirectSourceComponentSelectType() {
        return directSourceComponentSelectType;
    }

    public void setDirectSourceComponentSelectType(String directSourceComponentSelectType) {
        this.directSourceComponentSelectType = directSourceComponentSelectType;
    }

    public String getDirectSourceComponentSelectVar() {
        return directSourceComponentSelectVar;
    }

    public void setDirectSourceComponentSelectVar(
            String directSourceComponentSelectVar) {
        this.directSourceComponentSelectVar = directSourceComponentSelectVar;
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

    public String getDirectSourceComponentSelectPostfix() {
        return directSourceComponentSelectPostfix;
    }

    public void setDirectSourceComponentSelectPostfix(
            String directSourceComponentSelectPostfix) {
        this.directSourceComponentSelectPostfix = directSourceComponentSelectPostfix;
    }

    public String getProcessSrcCtrIdx() {
        return processSrcCtrIdx;
    }

    public void setProcessSrcCtrIdx(String processSrcCtrIdx) {
        this.processSrcCtrIdx = processSrcCtrIdx;
    }
}
