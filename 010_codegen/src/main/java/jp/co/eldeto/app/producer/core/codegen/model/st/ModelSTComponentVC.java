/*
 * Describes a view component: on top of the input mapping from ModelSTComponentWithIFM, it holds a
 * page key, its own component id, a JSP path, a view-model XSD type and producer id, and a flag
 * for a submit form.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

/**
 * ビューエレメントを保持するモデル.
 *
 */
public class ModelSTComponentVC extends ModelSTComponentWithIFM {
    private String pageKey = null;
    private String vcComponentId = null;
    private String helperBeanName = null;
    private String jspPath = null;
    private String viewModelXSDType = null;
    /**
     * Kept apart from the inherited producerId, so the view model can carry a different producer
     * id than the component itself.
     */
    private String viewModelProducerId = null;

    /**
     * Starts false; under JavaBeans naming the property is targetVcHasSubmitForm.
     */
    private boolean isTargetVcHasSubmitForm = false;

    public String getPageKey() {
        return pageKey;
    }
    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
    public String getVcComponentId() {
        return vcComponentId;
    }
    public void setVcComponentId(String vcComponentId) {
        this.vcComponentId = vcComponentId;
    }

    public String getJspPath() {
        return jspPath;
    }
    public void setJspPath(String jspPath) {
        this.jspPath = jspPath;
    }
    public boolean isTargetVcHasSubmitForm() {
        return isTargetVcHasSubmitForm;
    }
    public void setTargetVcHasSubmitForm(boolean isTargetVcHasSubmitForm) {
        this.isTargetVcHasSubmitForm = isTargetVcHasSubmitForm;
    }
    public String getViewModelXSDType() {
        return viewModelXSDType;
    }
    public void setViewModelXSDType(String viewModelXSDType) {
        this.viewModelXSDType = viewModelXSDType;
    }
    public String getViewModelProducerId() {
		return viewModelProducerId;
	}
	public void setViewModelProducerId(String viewModelProducerId) {
		this.viewModelProducerId = viewModelProducerId;
	}
}
