/*
 * Describes one output end of a controller: the component it leads to, a data type name, an output
 * variable name, and a back-reference to the controller that owns it. All four start null and are
 * stored without checks.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

/**
 * コントローラの出力情報を保持するモデル.
 *
 */
public class ModelSTComponentCTREnd {
    /**
     * Typed as the base ModelSTComponent, so the target can be an instance of any component
     * subclass.
     */
    private ModelSTComponent targetComponent = null;
    private String endDataType = null;
    private ModelSTComponentCTR parentCtr = null;
    private String outputVarName = null;

    public ModelSTComponent getTargetComponent() {
        return targetComponent;
    }

    public void setTargetComponent(ModelSTComponent targetComponent) {
        this.targetComponent = targetComponent;
    }

    public String getEndDataType() {
        return endDataType;
    }

    public void setEndDataType(String endDataType) {
        this.endDataType = endDataType;
    }

    public ModelSTComponentCTR getParentCtr() {
        return parentCtr;
    }

    public void setParentCtr(ModelSTComponentCTR parentCtr) {
        this.parentCtr = parentCtr;
    }

    public String getOutputVarName() {
        return outputVarName;
    }

    public void setOutputVarName(String outputVarName) {
        this.outputVarName = outputVarName;
    }

}
