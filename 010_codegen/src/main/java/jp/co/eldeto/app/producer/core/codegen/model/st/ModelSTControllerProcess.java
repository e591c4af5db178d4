/*
 * Describes one process of a service controller: a source component, a map of forwards, submit,
 * menu, request and form names, a content type and path, flags, a submit element type, a producer
 * id and a map of controller indexes. ModelSTServiceController holds a list of these. Each field
 * is a plain value or reference set through its setter, with no checks or derived values.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.Map;

/**
 * コントローラの処理情報を保持するモデル.
 *
 */
public class ModelSTControllerProcess {
    /**
     * Typed as the base ModelSTComponent, so an instance of any component subclass can be stored
     * here.
     */
    private ModelSTComponent srcVcTargetComponent = null;
    /**
     * forwards and mapCtrIdx are String-to-String maps held by reference; the getters return the
     * same map, so changes made through them alter this process.
     */
    private Map<String, String> forwards = null;
    private String submitComponentId = null;
    private String menuName = null;
    private String requestElementName = null;
    private String submitFormName = null;
    private String contentType = null;
    private String contentPath = null;

    /**
     * Defaults to true, so a process counts as valid until setProcessValid(false) is called.
     */
    private boolean isProcessValid = true;
    /**
     * Has no initializer, so it reads 0 until it is set.
     */
    private int submitElementType;
    /**
     * This flag and isExistStEndElement both start false; under JavaBeans naming their properties
     * are menuHasParms and existStEndElement.
     */
    private boolean isMenuHasParms = false;

    private boolean isExistStEndElement = false;

    /**
     * Kept separately from the producerId on ModelSTComponent, so a process's producer id can
     * differ from that of its source component.
     */
    private String producerId = null;

    private Map<String, String> mapCtrIdx = null;

    public ModelSTComponent getSrcVcTargetComponent() {
        return srcVcTargetComponent;
    }
    public void setSrcVcTargetComponent(ModelSTComponent srcVcTargetComponent) {
        this.srcVcTargetComponent = srcVcTargetComponent;
    }
    public Map<String, String> getForwards() {
        return forwards;
    }
    public void setForwards(Map<String, String> forwards) {
        this.forwards = forwards;
    }
    public String getSubmitComponentId() {
        return submitComponentId;
    }
    public void setSubmitComponentId(String submitComponentId) {
        this.submitComponentId = submitComponentId;
    }

    public String getSubmitFormName() {
        return submitFormName;
    }
    public void setSubmitFormName(String submitFormName) {
        this.submitFormName = submitFormName;
    }
    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    public String getContentPath() {
        return contentPath;
    }
    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }
    public boolean isProcessValid() {
        return isProcessValid;
    }
    public void setProcessValid(boolean isProcessValid) {
        this.isProcessValid = isProcessValid;
    }
    public String getMenuName() {
        return menuName;
    }
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
    public boolean isExistStEndElement() {
        return isExistStEndElement;
    }
    public void setExistStEndElement(boolean isExistStEndElement) {
        this.isExistStEndElement = isExistStEndElement;
    }
    public String getProducerId() {
        return producerId;
    }
    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public Map<String, String> getMapCtrIdx() {
        return mapCtrIdx;
    }

    public void setMapCtrIdx(Map<String, String> mapCtrIdx) {
        this.mapCtrIdx = mapCtrIdx;
    }
    public String getRequestElementName() {
        return requestElementName;
    }
    public void setRequestElementName(String requestElementName) {
        this.requestElementName = requestElementName;
    }
    public int getSubmitElementType() {
        return submitElementType;
    }
    public void setSubmitElementType(int submitElementType) {
        this.submitElementType = submitElementType;
    }
    public boolean isMenuHasParms() {
        return isMenuHasParms;
    }
    public void setMenuHasParms(boolean isMenuHasParms) {
        this.isMenuHasParms = isMenuHasParms;
    }



}
