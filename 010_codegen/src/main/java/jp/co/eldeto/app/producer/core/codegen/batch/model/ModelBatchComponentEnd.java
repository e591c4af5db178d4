/*
 * Marks the end of a batch flow; getMessage returns a fixed comment line for the generated YAML.
 */
package jp.co.eldeto.app.producer.core.codegen.batch.model;

/**
 * Batch処理完了のモデルを格納
 *
 */
public class ModelBatchComponentEnd extends ModelBatchComponent{
    
    /**
     * Batch動作完了時のYAMLに記述するメッセージを返す。
     * 
     * @return Batch動作完了時のYAMLに記述するメッセージ
     */
    @SuppressWarnings("nls")
    public String getMessage(){
        return "//Batch処理終了!!!";
    }

}
