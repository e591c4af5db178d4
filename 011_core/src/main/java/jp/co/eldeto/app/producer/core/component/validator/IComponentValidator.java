package jp.co.eldeto.app.producer.core.component.validator;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Component;

/**
 * 各コンポーネントのバリデーションを定義するバリデータインターフェース。
 * <p>
 * この定義を拡張ポイントに追加することで任意のコンポーネントのバリデーションを追加することができる。
 * </p>
 *
 */
public interface IComponentValidator {
    /** 定義されるバリデーションメソッド名のプレフィックス */
    String VALIDATE_METHOD_PREFIX_NAME = "validate";

    /**
     * Validatorの初期化処理
     */
    void init();

    /**
     * バリデートメソッドのパラメータタイプを取得
     * @return バリデートメソッドのパラメータタイプ
     */
    Class<? extends Component> getValidateMethodParameterType();

    /**
     * 処理対象コンポーネントの拡張子
     * @return 対象コンポーネントの拡張子
     */
    String getComponentFileExtension();

    /**
     * 処理対象コンポーネントのバリデーション項目（メソッド定義の末尾となるIDの値）を取得
     * @return バリデーション項目ID
     */
    List<String> getComponentValidateItemIds();

    /**
     * 定義されるバリデーションメソッドを取得
     * @return バリデーションメソッドの一覧
     */
    List<Method> getValidateMethods();

    /**
     * 指定されたバリデーションのIDに対するデフォルト設定レベルを取得
     * @param validateItemId バリデーション項目ID
     * @return デフォルト設定レベル
     */
    Integer getDefaultSeverity(String validateItemId);

    /**
     * 対象コンポーネントの拡張子に対するバリデーション項目IDとデフォルト設定レベルのMapを取得
     * @return バリデーション項目IDとデフォルト設定レベルMap
     */
    Map<String, Integer> getDefaultSeverityMap();
}
