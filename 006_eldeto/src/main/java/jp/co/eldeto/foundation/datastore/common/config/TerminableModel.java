package jp.co.eldeto.foundation.datastore.common.config;

/**
 * ターミナブルモデルマッピング定義を保持するインターフェイスです。
 * 
 */
public interface TerminableModel {

    /**
     * 当該ターミナブルモデルマッピング定義に対応するモデル情報を取得します。
     * 
     * @return モデル情報
     */
    Model getModel();

    /**
     * TerminableModelを継承する実装クラス名を取得します。
     * 
     * @return TerminableModelを継承する実装クラス名
     */
    String getClassName();
}
