/*
 * Holds the data for one batch flow that the code generator reads: the batch YAML file name, the
 * first component the flow moves to, the producer ID, two package paths and three lists of class
 * paths to import. The first target is typed as ModelBatchComponent, so the flow can start at a
 * CTR, IFM or end node. From a CTR, the flow continues through the ModelBatchComponentCTREnd
 * entries of its output map. The three list getters create an empty list on first use, so callers
 * can add to them without a null check. The other reference fields stay null until set.
 */
package jp.co.eldeto.app.producer.core.codegen.batch.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.Model;

/**
 * Batchのモデルを格納
 *
 */
public class ModelBatch extends Model{
    
    private String batchFileName = null; //! Batch動作YAMLファイル名
    
    private ModelBatchComponent firstTargetComponent = null; //! 遷移先
    
    /**
     * Starts true, so a batch counts as valid unless something calls setProcessValid(false).
     */
    private boolean isProcessValid = true; //! 該当処理が有効かどうか
    
    private String producerId = null; //! プロデューサID
    
    private List<String> listImportEventClassPath = null;
    
    private List<String> listImportEventResultClassPath = null;
    
    private List<String> listImportPath = null; //! 先頭のビジネスプロセスコントローラからimportしなければならないクラス群
    
    private String batchPackagePath = null;
    
    private String partOfBatchPackagePath = null;
    
    public String getBatchFileName() {
        return batchFileName;
    }

    public void setBatchFileName(String batchFileName) {
        this.batchFileName = batchFileName;
    }

    public ModelBatchComponent getFirstTargetComponent() {
        return firstTargetComponent;
    }

    public void setFirstTargetComponent(ModelBatchComponent firstTargetComponent) {
        this.firstTargetComponent = firstTargetComponent;
    }

    public boolean isProcessValid() {
        return isProcessValid;
    }

    public void setProcessValid(boolean isProcessValid) {
        this.isProcessValid = isProcessValid;
    }

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public List<String> getListImportEventClassPath() {
        // Creates and keeps an empty ArrayList on the first call, so repeated calls return the
        // same list and additions made through it stay in this model.
        if(this.listImportEventClassPath == null){
            this.listImportEventClassPath = new ArrayList<String>();
        }
        return listImportEventClassPath;
    }

    /**
     * Null is accepted here; the next getter call then replaces it with a new empty list.
     */
    public void setListImportEventClassPath(List<String> listImportEventClassPath) {
        this.listImportEventClassPath = listImportEventClassPath;
    }

    public List<String> getListImportEventResultClassPath() {
        if(this.listImportEventResultClassPath == null){
            this.listImportEventResultClassPath = new ArrayList<String>();
        }
        return listImportEventResultClassPath;
    }

    public void setListImportEventResultClassPath(
            List<String> listImportEventResultClassPath) {
        this.listImportEventResultClassPath = listImportEventResultClassPath;
    }

    public List<String> getListImportPath() {
        if(this.listImportPath == null){
            this.listImportPath = new ArrayList<String>();
        }
        return listImportPath;
    }

    public void setListImportPath(List<String> listImportPath) {
        this.listImportPath = listImportPath;
    }

    public String getBatchPackagePath() {
        return batchPackagePath;
    }

    public void setBatchPackagePath(String batchPackagePath) {
        this.batchPackagePath = batchPackagePath;
    }

    public String getPartOfBatchPackagePath() {
        return partOfBatchPackagePath;
    }

    public void setPartOfBatchPackagePath(String partOfBatchPackagePath) {
        this.partOfBatchPackagePath = partOfBatchPackagePath;
    }

}
