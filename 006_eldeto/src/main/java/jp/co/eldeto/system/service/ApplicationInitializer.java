package jp.co.eldeto.system.service;

/**
 * アプリケーション初期化用 InterFace
 * 
 *
 */
public interface ApplicationInitializer {
    /**
     * アプリケーション起動時に必要な処理を登録する
     */
    void initialize();
}
