package jp.co.eldeto.app.producer.core.component;

import jp.co.eldeto.app.producer.core.model.Component;

/**
 * Component部品の更新処理を定義します。 コンポーネントの複数Node更新処理を実行する場合の「どの様な」処理を実行するのかを定義するためのInterfaceです。
 *
 */
public interface IComponentUpdateExecuter {
    /**
     * 更新対象となっている各コンポーネント毎に呼び出される更新処理です。
     *
     * @param component コンポーネント
     */
    public void update(Component component);

    /**
     * 更新対象となっている各コンポーネント毎に呼び出される更新後処理です。
     *
     * @param component コンポーネント
     */
    public void afterUpdate(Component component);
}
