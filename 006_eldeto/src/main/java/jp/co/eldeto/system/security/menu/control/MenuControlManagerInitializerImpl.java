/*
 * Builds a MenuControlManager at application start-up with a fixed group name. Anything its
 * constructor throws is only logged, so start-up carries on.
 */
package jp.co.eldeto.system.security.menu.control;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.menu.control.MenuControlManager;
import jp.co.eldeto.system.service.ApplicationInitializer;

/**
 * MenuControlManager生成クラス
 */
public class MenuControlManagerInitializerImpl implements ApplicationInitializer {

    /*
     * MenuControlManagerの初期化
     */
    @Override
    public void initialize() {
        try {
            // The new instance is not kept; only its construction matters here.
            new MenuControlManager("dummy-login-group");
        } catch (Exception e) {
            // 例外はログ出力のみ行う
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);
        }
    }

}
