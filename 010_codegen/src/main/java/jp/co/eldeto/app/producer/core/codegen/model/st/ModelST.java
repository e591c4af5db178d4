/*
 * Holds one state-machine model for code generation, extending Model with a file name, the
 * service-controller and business-logic parts, a String-keyed map of mapping components, a list of
 * further ModelST instances, and producer and project ids. Every field starts null and each setter
 * stores the reference it is given, so callers share the lists and maps rather than copies.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.model.Model;

/**
 * ステートマシン管理モデル.
 *
 */
public class ModelST extends Model {

    private String stFileName = null;

    private ModelSTServiceController sController = null;

    private ModelSTBiz sBiz = null;

    private Map<String, ModelSTComponentIFM> sIFM = null;

    /**
     * Typed as ModelST itself, so one model can reference others of the same kind, and those can
     * hold their own references in turn.
     */
    private List<ModelST> lisRefStComponent  = null;

    private String producerId = null;

    private String projectName = null;

    public String getStFileName() {
        return stFileName;
    }
    public void setStFileName(String stFileName) {
        this.stFileName = stFileName;
    }

    /**
     * Under JavaBeans naming, this getter and getSBiz and getSIFM expose properties named
     * SController, SBiz and SIFM, because a name whose first two letters are capitals is not
     * decapitalized.
     */
    public ModelSTServiceController getSController() {
        return sController;
    }
    public void setSController(ModelSTServiceController controller) {
        sController = controller;
    }

    public ModelSTBiz getSBiz() {
        return sBiz;
    }
    public void setSBiz(ModelSTBiz biz) {
        sBiz = biz;
    }

    public Map<String, ModelSTComponentIFM> getSIFM() {
        return sIFM;
    }
    public void setSIFM(Map<String, ModelSTComponentIFM> sifm) {
        sIFM = sifm;
    }

    public String getProducerId() {
        return producerId;
    }
    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public List<ModelST> getLisRefStComponent() {
        return lisRefStComponent;
    }
    public void setLisRefStComponent(List<ModelST> lisRefStComponent) {
        this.lisRefStComponent = lisRefStComponent;
    }

    public String getProjectName() {
        return projectName;
    }
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

}
