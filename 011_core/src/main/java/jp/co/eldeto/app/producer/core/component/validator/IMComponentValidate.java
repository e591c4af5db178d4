package jp.co.eldeto.app.producer.core.component.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.eclipse.core.resources.IMarker;

/**
 * コンポーネント・バリデータとして定義する項目に設定するアノテーション。
 * <p>
 * このアノテーションは、以下の条件にあてはまるもののみに設定することができる。<br/>
 * </p>
 * <ul>
 * <li>```Public```で定義されているメソッド<br/></li>
 * <li>メソッド名の接頭辞が「validate」となるもの<br/></li>
 * <li>第1引数に{@link jp.co.eldeto.app.producer.core.model.Component}、もしくは子クラスだけを受け取る<br/></li>
 * <li>戻り値が定義されていないもの</li>
 * </ul>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface IMComponentValidate {
    /** デフォルト重要度。0：情報（None）、1：警告（Warning)、2：エラー（Error) */
    int defaultSeverity() default IMarker.SEVERITY_WARNING;

    /** コンポーネントが追加された時のバリデーション項目であるか */
    boolean onAdded() default false;
    /** コンポーネントが削除された時のバリデーション項目であるか */
    boolean onRemoved() default false;
    /** コンポーネントが変更された時のバリデーション項目であるか */
    boolean onChanged() default false;
    /** コンポーネントについて子供以外のファイルか変更された時のバリデーション項目であるか */
    boolean onChangedOnlyIFChanged() default false;
}
