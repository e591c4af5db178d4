package jp.co.eldeto.foundation.security.admin;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * <pre>
 * 取得した管理者情報をデコレートするためのインターフェース。
 * ｢デコレート対象取得処理｣をオーバーライドすることにより、取得した管理者情報を変更することができる。
 * デコレートを行った結果、管理者情報が取得できない状態にする場合は、<code>null</code>を返却すること。
 * 
 * </pre>
 */
public interface SuperUserReaderDecorator extends PropertyInitParamable {

    /**
     * デコレート対象取得処理
     * @param superUser オリジナルの管理者情報
     * @return デコレート済み管理者情報
     */
    public SuperUser doDecoration(SuperUser superUser);

}
