package jp.co.eldeto.foundation.security.reminder;

import java.util.Date;
import java.util.Map;

import jp.co.eldeto.foundation.pool.PoolingProvider;

/**
 * パスワードリマインダー基本情報のプーリング設定。
 */
public class PasswordReminderPoolingProvider implements PoolingProvider {

    private PasswordReminderManager manager = null;
    
    /**
     * コンストラクタ。
     *
     * @param manager PasswordReminderManager
     */
    public PasswordReminderPoolingProvider(PasswordReminderManager manager) {
        this.manager = manager;
    }

    /**
     * @param patternId String
     * @return PasswordReminderManagerが保持するメール基本情報のマップ
     * @throws Exception
     */
    @Override
    public Map getModel(String patternId) throws Exception {
        return manager.getMilBaseInfoMap();
    }

    /**
     * @param patternId String
     * @param modifiedDate Date
     * @return 更新チェックフラグ
     * @throws Exception
     */
    @Override
    public boolean isUpdate(String patternId, Date modifiedDate) throws Exception {
        // The pool's update check is delegated to the manager, which uses the group's
        // UpdateManager.
        return manager.isUpdate(patternId, modifiedDate);
    }
}
