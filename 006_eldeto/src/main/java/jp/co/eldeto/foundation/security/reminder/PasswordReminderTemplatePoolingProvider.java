package jp.co.eldeto.foundation.security.reminder;

import java.util.Date;

import jp.co.eldeto.foundation.pool.PoolingProvider;

/**
 * パスワードリマインダーテンプレート情報のプーリング設定。
 */
public class PasswordReminderTemplatePoolingProvider implements PoolingProvider {
    
    private PasswordReminderManager manager = null;
    
    /**
     * コンストラクタ。
     *
     * @param manager PasswordReminderManager
     */
    public PasswordReminderTemplatePoolingProvider(PasswordReminderManager manager) {
        this.manager = manager;
    }
    
    /**
     * @param patternId String
     * @return PasswordReminderManagerが保持するメールテンプレート情報のマップ
     * @throws Exception
     */
    @Override
    public Object getModel(String patternId) throws Exception {
        return manager.getMailTemplateInfoMap();
    }
    
    /**
     * @param patternId String
     * @param modifiedDate Date
     * @return 更新チェックフラグ
     * @throws Exception
     */
    @Override
    public boolean isUpdate(String patternId, Date modifiedDate) throws Exception {
        // This delegates to the manager, so both pools use the same group-level update tracking.
        return manager.isUpdate(patternId, modifiedDate);
    }
}
