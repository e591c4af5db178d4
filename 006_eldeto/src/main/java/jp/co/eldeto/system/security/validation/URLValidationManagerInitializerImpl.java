/*
 * Builds the shared URLValidationManager at start-up and ignores any failure, so start-up
 * continues. A failed build is retried by the next getInstance call.
 */
package jp.co.eldeto.system.security.validation;

import jp.co.eldeto.system.service.ApplicationInitializer;

public class URLValidationManagerInitializerImpl implements ApplicationInitializer {

    /*
     * URLValidationManagerの初期化
     */
    @Override
    public void initialize() {
        try {
            URLValidationManager.getInstance();
        } catch (Exception e) {
            // 例外は無視して起動を続ける
        }
    }

}
