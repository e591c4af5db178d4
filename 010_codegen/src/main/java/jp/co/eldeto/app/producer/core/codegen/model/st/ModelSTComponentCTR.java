/*
 * Describes one controller component: on top of the input mapping inherited from
 * ModelSTComponentWithIFM, it holds a String-keyed map of output ends, file and generated names,
 * counts and flags. Each ModelSTComponentCTREnd in the map can point back here through its
 * parentCtr, but nothing in these classes keeps the two sides in step, so whoever builds them sets
 * both.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.InterfaceType;

/**
 * コントローラエレメントを保持するモデル.
 *
 */
public class ModelSTComponentCTR extends ModelSTComponentWithIFM {
    private Map<String, ModelSTComponentCTREnd> outputSTComponentCTREnd = null;
    private String ctrFileName = null;
    private String codeGenName = null;

    /**
     * Defaults to true, so a controller counts as auto-transitioning until
     * setAutoTransition(false) is called; under JavaBeans naming the property is autoTransition.
     */
    private boolean isAutoTransition = true;
    /**
     * ctrEndTypeCount and endCount are separate ints that start at 0; neither is computed from the
     * output-end map here, so they change only through their setters.
     */
    private int ctrEndTypeCount = 0;
    /**
     * Starts as InterfaceType.TYPE_VOID_VALUE rather than 0, so a controller whose type was never
     * set reports that value.
     */
    private int ctrInputInterfaceType = InterfaceType.TYPE_VOID_VALUE;
    private int endCount = 0;
    private String ownerIdxOnSt;

    private String elementName = null;

    /**
     * Both class paths start as the empty string, not null, unlike the other String fields here.
     */
    private String eventClassPath = "";

    private String eventResultClassPath = "";


    public Map<String, ModelSTComponentCTREnd> getOutputSTComponentCTREnd() {
        return outputSTComponentCTREnd;
    }

    public void setOutputSTComponentCTREnd(Map<String, ModelSTComponentCTREnd> outputSTComponentCTREnd) {
        this.outputSTComponentCTREnd = outputSTComponentCTREnd;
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

    public String getOwnerIdxOnSt() {
        return ownerIdxOnSt;
    }

    public void setOwnerIdxOnSt(String ownerIdxOnSt) {
        this.ownerIdxOnSt = ownerIdxOnSt;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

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

}
