package jp.co.eldeto.foundation.pool;

import java.util.Date;

/**
 * プーリングプロバイダ
 *
 * @param <T> 保持するオブジェクトの型
 */
public interface PoolingProvider<T> {

    /**
     * このプロバイダのキーにたいするモデルを取得する
     * @param key モデルのキー
     * @return プロバイダのキーにたいするモデル
     */
    public T getModel(String key) throws Exception;

    /**
     * プーリング更新の判定する関数
     * @param key このオブジェクトのキー
     * @param modelDate　プーリングしたモデルの日付
     * @return 保持されたモデルを更新する = true 、更新しない = false
     */
    public boolean isUpdate(String key, Date modelDate) throws Exception;
}
