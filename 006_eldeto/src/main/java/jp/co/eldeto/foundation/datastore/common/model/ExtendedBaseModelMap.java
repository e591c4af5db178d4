package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 拡張ベースモデルマップのインターフェイスです。
 * 
 */
public interface ExtendedBaseModelMap {

    /**
     * 拡張ベースモデルを生成しマップに追加します。
     * 
     * @param extension 拡張名
     * @return 生成した拡張ベースモデル
     * @throws AccessorException 以下の場合に発生
     *             <ul>
     *             <li>内部クエリの実行に失敗した場合</li>
     *             <li>指定した拡張ベースが存在しない、又は同一のキーを持つ一意制約違反がある場合</li>
     *             </ul>
     */
    ExtendedBaseModel createExtendedBaseModel(String extension) throws AccessorException;

    /**
     * 拡張ベースモデルを取得します。
     * 
     * @param extension 拡張名
     * @return 取得した拡張ベースモデル
     * @throws AccessorException 以下の場合に発生
     *             <ul>
     *             <li>内部クエリの実行に失敗した場合</li>
     *             <li>指定した拡張ベースが存在しない場合</li>
     *             </ul>
     */
    ExtendedBaseModel findExtendedBaseModel(String extension) throws AccessorException;

    /**
     * 当該モデルに対して永続操作の削除(remove)を実行します。
     * 
     * @param extension 拡張名
     * @throws AccessorException 以下の場合に発生
     *             <ul>
     *             <li>内部クエリの実行に失敗した場合</li>
     *             <li>指定した拡張ベースが存在しない場合</li>
     *             </ul>
     */
    void remove(String extension) throws AccessorException;

}
