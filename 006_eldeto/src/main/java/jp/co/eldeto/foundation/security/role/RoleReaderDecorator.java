package jp.co.eldeto.foundation.security.role;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * ロールアクセサ・デコレーター インターフェースです。 <br/>
 * RoleAccessorに対するデコレーション機能を実装するインターフェースです。
 * <p>
 * 取得したロールに対して、ロール表記やIDに対してロールの拡張表記などの拡張を行います。 <br/>
 * また、登録されたロールに対して制限ロールを追加するなど、動的にロールの加減などができます。
 * <p>
 */
public interface RoleReaderDecorator extends PropertyInitParamable {

    /**
     * 実際にロールデコレーション動作を行います。
     * 
     * @param category カテゴリ
     * @param role デコレーション対象となるロール
     * @return デコレーション動作が適用されたロール
     */
    public Role doDecoration(String category, Role role);
}
