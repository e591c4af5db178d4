/*
 * Wraps the list of ModelSTControllerProcess entries for a ModelST; the list starts null and is
 * stored and returned as given.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;

/**
 * ステートマシンの画面エレメント情報を保持するモデル
 *
 */
public class ModelSTServiceController {

    private List<ModelSTControllerProcess> lisStCProcess = null;

    public List<ModelSTControllerProcess> getLisStCProcess() {
        return lisStCProcess;
    }

    public void setLisStCProcess(List<ModelSTControllerProcess> lisStCProcess) {
        this.lisStCProcess = lisStCProcess;
    }

}
