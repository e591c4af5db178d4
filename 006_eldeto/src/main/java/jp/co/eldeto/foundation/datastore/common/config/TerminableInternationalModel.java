package jp.co.eldeto.foundation.datastore.common.config;

/**
 * ターミナブルインターナショナルモデルマッピング定義を保持するインターフェイスです。
 * 
 */
public interface TerminableInternationalModel {

    /**
     * 当該ターミナブルインターナショナルモデルマッピング定義に対応するモデル情報を取得します。
     * 
     * @return モデル情報
     */
    Model getModel();

    /**
     * TerminableInternationalModelを継承する実装クラス名を取得します。
     * 
     * @return TerminableInternationalModelを継承する実装クラス名
     */
    String getClassName();
}
