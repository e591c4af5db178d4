package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 拡張インターナショナルモデルマップのインターフェイスです。
 * 
 */
public interface ExtendedInternationalModelMap {

    /**
     * 拡張インターナショナルモデルを作成しマップに追加します。
     * 
     * @param extension 拡張名
     * @return 作成した拡張インターナショナルモデル
     */
    ExtendedInternationalModel createExtendedInternationalModel(String extension) throws AccessorException;

    /**
     * 拡張インターナショナルモデルを取得します。
     * 
     * @param extension 拡張名
     * @return 取得した拡張インターナショナルモデル
     * @throws AccessorException アクセス先のレコードが存在しない場合は例外を送出
     */
    ExtendedInternationalModel findExtendedInternationalModel(String extension) throws AccessorException;

    /**
     * 当該モデルに対して永続操作の削除(remove)を実行します。
     * 
     * @param extension 拡張名
     * @throws AccessorException アクセス先のレコードが存在しない場合は例外を送出
     */
    void remove(String extension) throws AccessorException;

}
