package jp.co.eldeto.app.producer.core.codegen.batch.model;

/**
 * Batch動作開始のモデルを格納
 *
 */
public class ModelBatchComponentStart {
}
