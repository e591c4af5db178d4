/*
 * Caches one model per key. It asks the provider to load a model on the first request for a key,
 * and again whenever provider.isUpdate judges the stored load time stale. Both maps share their
 * keys and change only inside synchronized methods.
 */
package jp.co.eldeto.foundation.pool;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * プーリングマネージャー
 *
 * @param <T> 保持するオブジェクトの型
 */
public class PoolingManager<T> {

    /**
     * プーリングプロバイダ
     */
    private PoolingProvider<T> provider = null;

    /**
     * 保持したモデル
     */
    private Map<String, T> pooledModels = new HashMap<String, T>();
    /**
     * Time each model was fetched. A missing entry means the key has not been loaded since the
     * last clear.
     */
    private Map<String, Date> pooledDates = new HashMap<String, Date>();

    /**
     * コンストラクタ
     * @param provider モデルプロバイダ
     */
    public PoolingManager(PoolingProvider<T> provider) {
        this.provider = provider;
    }

    /**
     * このオブジェクトのキーにたいする保持されたモデルを取得する
     * @param key このオブジェクトのキー
     * @return 保持されたモデル
     */
    synchronized public T getModel(String key) throws Exception {
        T model = null;
        Date pooledDate = pooledDates.get(key);

        // プロバイダにより判定。
        if (pooledDate != null && !provider.isUpdate(key, pooledDate)) {
            return pooledModels.get(key);
        }

        // まだ取得されていないかプロバイダにより「更新された」と判定されたので、
        // 新しくモデルを取得して、プールに保持。
        pooledDate = new Date();
        // The time is taken before the load, so a later isUpdate compares against the moment the
        // fetch began. If the load throws, neither map changes, and a null model is cached like
        // any other.
        model = provider.getModel(key);
        pooledDates.put(key, pooledDate);
        pooledModels.put(key, model);
        return model;
    }

    /**
     * このオブジェクトで保持したモデルを削除する
     */
    synchronized public void clearPool() {
        pooledDates.clear();
        pooledModels.clear();
    }

}
