/*
 * Describes one CTR step in a batch flow: the IFM that feeds its input, a map of named output ends
 * that each point to the next component, the CTR YAML file name, a code-gen name, and event and
 * event-result class paths. Several fields start with a value instead of null. Auto transition is
 * on, and the input interface type is InterfaceType.TYPE_VOID_VALUE. Both counts are 0, and both
 * event class paths are empty strings.
 */
package jp.co.eldeto.app.producer.core.codegen.batch.model;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.InterfaceType;

/**
 * CTRのモデルを格納
 *
 */
public class ModelBatchComponentCTR extends ModelBatchComponent{
    
    private ModelBatchComponentIFM inputComponentIFM = null; //! 入力IFM
    
    /**
     * Unlike the list getters of ModelBatch, this map is never created here;
     * getOutputComponentCTREnd returns null until setOutputComponentCTREnd is called, so readers
     * must check for null.
     */
    private Map<String, ModelBatchComponentCTREnd> outputComponentCTREnd = null; //! 出力終端
    
    private String ctrFileName = null; //! CTR動作YAMLファイル名
    
    private String codeGenName = null; //! 変数名
    
    private boolean isAutoTransition = true; //! 自動遷移許可
    
    /**
     * Set independently of outputComponentCTREnd; nothing in this class derives it from the map's
     * size.
     */
    private int ctrEndTypeCount = 0; //! 終端Type数
    
    private int ctrInputInterfaceType = InterfaceType.TYPE_VOID_VALUE; //! CTRのInterfaceType
    
    /**
     * The setter accepts any int; only 0 and 1 have the meanings given here.
     */
    private int endCount = 0; //! 0:既知の終了値以外を戻り値とする場合, 1:既知の終了値のみを戻り値とする場合
    
    private String componentIdx = null;
    
    private String elementName = null;
    
    /**
     * Starts as an empty string rather than null, so an unset path reads as no text; the same
     * holds for eventResultClassPath.
     */
    private String eventClassPath = ""; //$NON-NLS-1$
    
    private String eventResultClassPath = ""; //$NON-NLS-1$
    
    public String getEventClassPath() {
        return eventClassPath;
    }

    public void setEventClassPath(String eventClassPath) {
        this.eventClassPath = eventClassPath;
    }

    public String getEventResultClassPath() {
        return eventResultClassPath;
    }

    public void setEventResultClassPath(String eventResultClassPath) {
        this.eventResultClassPath = eventResultClassPath;
    }

    public ModelBatchComponentIFM getInputComponentIFM() {
        return inputComponentIFM;
    }

    public void setInputComponentIFM(ModelBatchComponentIFM inputComponentIFM) {
        this.inputComponentIFM = inputComponentIFM;
    }

    public Map<String, ModelBatchComponentCTREnd> getOutputComponentCTREnd() {
        return outputComponentCTREnd;
    }

    public void setOutputComponentCTREnd(
            Map<String, ModelBatchComponentCTREnd> outputComponentCTREnd) {
        this.outputComponentCTREnd = outputComponentCTREnd;
    }

    public String getCtrFileName() {
        return ctrFileName;
    }

    public void setCtrFileName(String ctrFileName) {
        this.ctrFileName = ctrFileName;
    }

    public String getCodeGenName() {
        return codeGenName;
    }

    public void setCodeGenName(String codeGenName) {
        this.codeGenName = codeGenName;
    }

    public boolean isAutoTransition() {
        return isAutoTransition;
    }

    public void setAutoTransition(boolean isAutoTransition) {
        this.isAutoTransition = isAutoTransition;
    }

    public int getCtrEndTypeCount() {
        return ctrEndTypeCount;
    }

    public void setCtrEndTypeCount(int ctrEndTypeCount) {
        this.ctrEndTypeCount = ctrEndTypeCount;
    }
    
    public int getCtrInputInterfaceType() {
        return ctrInputInterfaceType;
    }

    public void setCtrInputInterfaceType(int ctrInputInterfaceType) {
        this.ctrInputInterfaceType = ctrInputInterfaceType;
    }

    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }

    public String getComponentIdx() {
        return componentIdx;
    }

    public void setComponentIdx(String componentIdx) {
        this.componentIdx = componentIdx;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

}
