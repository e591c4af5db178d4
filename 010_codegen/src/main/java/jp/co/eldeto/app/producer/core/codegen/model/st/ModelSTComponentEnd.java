/*
 * Describes an end component: a String-keyed map of target components, a list of condition strings
 * and a single submit-info String. All three are null until set.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;
import java.util.Map;

/**
 * 終了情報を保持するモデル.
 *
 */
public class ModelSTComponentEnd extends ModelSTComponent {

    /**
     * The values are typed as the base ModelSTComponent, so one end can lead to components of
     * different subclasses.
     */
    private Map<String, ModelSTComponent> aryTargetComponent = null;
    private List<String> lisCondition = null;
    private String lisSubmitInfo = null;

    public Map<String, ModelSTComponent> getAryTargetComponent() {
        return aryTargetComponent;
    }

    public void setAryTargetComponent(Map<String, ModelSTComponent> aryTargetComponent) {
        this.aryTargetComponent = aryTargetComponent;
    }

    public List<String> getLisCondition() {
        return lisCondition;
    }

    public void setLisCondition(List<String> lisCondition) {
        this.lisCondition = lisCondition;
    }

    public String getLisSubmitInfo() {
        return lisSubmitInfo;
    }

    public void setLisSubmitInfo(String lisSubmitInfo) {
        this.lisSubmitInfo = lisSubmitInfo;
    }

}
