package jp.co.eldeto.foundation.service.client.file;

/**
 * Chooses storages.
 */
public interface StorageFilter<T extends Storage<?>> {

    /**
     * Returns true to keep the storage. PublicStorage.listStorages treats a null filter as
     * accepting all.
     */
    boolean accept(T storage);
}
