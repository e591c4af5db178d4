package jp.co.eldeto.system.workflow.internal.manager.flow;

/**
 * CooperationPair.
 */
public class CooperationPair {

    /**
     * One key and value pair; neither is checked, and either may stay null.
     */
    private String attrKey;

    private String value;

    public String getAttrKey() {
        return attrKey;
    }

    public void setAttrKey(String attrKey) {
        this.attrKey = attrKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
