/*
 * Wraps the list of ModelSTComponentCTR controllers for a ModelST; the list starts null and is
 * stored and returned as given, not copied.
 */
package jp.co.eldeto.app.producer.core.codegen.model.st;

import java.util.List;

/**
 * ステートマシンのビジネスロジックエレメント情報を保持するモデル
 *
 */
public class ModelSTBiz {

    private List<ModelSTComponentCTR> stComponentCTRs = null;

    public List<ModelSTComponentCTR> getStComponentCTRs() {
        return stComponentCTRs;
    }
    public void setStComponentCTRs(List<ModelSTComponentCTR> stComponentCTRs) {
        this.stComponentCTRs = stComponentCTRs;
    }
}
