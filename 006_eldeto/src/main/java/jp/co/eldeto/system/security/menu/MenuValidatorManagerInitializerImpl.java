package jp.co.eldeto.system.security.menu;

import jp.co.eldeto.foundation.security.menu.MenuValidatorManager;
import jp.co.eldeto.system.service.ApplicationInitializer;

/**
 * MenuValidatorManager生成クラス
 */
public class MenuValidatorManagerInitializerImpl implements ApplicationInitializer {
    
    /**
     * MenuValidatorManagerの初期化
     */
    public void initialize() {
        /* 生成のみ行う */
        new MenuValidatorManager();
    }
    
}
