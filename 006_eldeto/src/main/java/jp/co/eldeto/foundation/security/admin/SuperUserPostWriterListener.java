package jp.co.eldeto.foundation.security.admin;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * 管理者書き込みリスナインタフェース。<br>
 * 管理者の書き込みに事後に動作する。
 */
public interface SuperUserPostWriterListener extends PropertyInitParamable {

    /**
     * 管理者情報登録後処理
     * @param superUser 管理者情報
     * @throws AccessSecurityListenerExcpetion 管理者情報の登録においてリスナ処理上で例外が発生
     */
    public void postCreate(SuperUser superUser) throws AccessSecurityListenerExcpetion;

    /**
     * 管理者情報更新後処理
     * @param superUser 管理者情報
     * @throws AccessSecurityListenerExcpetion 管理者情報の更新においてリスナ処理上で例外が発生
     */
    public void postUpdate(SuperUser superUser) throws AccessSecurityListenerExcpetion;
}
