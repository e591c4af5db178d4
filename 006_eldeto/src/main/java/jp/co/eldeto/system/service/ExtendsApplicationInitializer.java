package jp.co.eldeto.system.service;

/**
 * 引数付きのアプリケーション初期化用インターフェース
 *
 */
public interface ExtendsApplicationInitializer extends ApplicationInitializer {

    /**
     * アプリケーション初期化処理を行うメソッド
     * @param param 初期パラメータ
     */
    public void initialize(Object... param);
}
