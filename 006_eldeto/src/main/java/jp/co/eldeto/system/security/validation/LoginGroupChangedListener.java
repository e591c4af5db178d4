/*
 * Reacts to login-group write events. On group creation and deletion it drops the cached
 * URLValidationManager singleton, so the next getInstance call reloads URL rules for the current
 * set of groups. Every other event, and init, does nothing.
 */
package jp.co.eldeto.system.security.validation;

import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupPostWriterListener;
import jp.co.eldeto.foundation.security.group.MainPagePatternInfo;

/**
 * GroupManager追加or更新or削除時のリスナ
 */
public class LoginGroupChangedListener implements LoginGroupPostWriterListener
{

    /**
     * パラメータを初期化する
     */
    public void init(Map<String, String> params) {
    }

    /**
     * ログイングループの新規作成インスタンスの作成
     */
    public void postCreateLoginGroup(LoginGroup loginGroup) throws AccessSecurityListenerExcpetion {
        try {
            // Any exception is swallowed, so this method never throws back to the caller.
            URLValidationManager.clearInstance();
        } catch (Exception e) {
        }
    }

    public void postCreateMainPagePattern(String groupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityListenerExcpetion {
    }

    public void postDeleteLoginGroup(String groupId) throws AccessSecurityListenerExcpetion {
        try {
            URLValidationManager.clearInstance();
        } catch (Exception e) {
        }
    }

    public void postDeleteMainPagePattern(String groupId, String mainPagePatternId) throws AccessSecurityListenerExcpetion {
    }

    /**
     * Updates leave the cached singleton in place, so the rules already loaded for that group stay
     * in use until a create or delete clears it.
     */
    public void postUpdateLoginGroup(LoginGroup loginGroup) throws AccessSecurityListenerExcpetion {
    }

    public void postUpdateMainPagePattern(String groupId, MainPagePatternInfo mainPagePatternInfo) throws AccessSecurityListenerExcpetion {
    }
}
