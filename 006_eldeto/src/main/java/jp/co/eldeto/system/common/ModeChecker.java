/*
 * Decides whether "new" or "old" style methods may run. The mode starts from the negated registry
 * flag for compatible mode and can be replaced with setNewMode. checkNewMode fails in old mode.
 * checkOldMode fails in new mode unless the jump-up module's license is present; that license
 * lookup runs once and its result is kept.
 */
package jp.co.eldeto.system.common;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.license.ApplicationInfo;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.system.Registry;

public abstract class ModeChecker {
    /**
     * Read when the class loads: compatible mode on means old mode.
     */
    private static boolean isNewMode = !(Registry.instance().isTrue("intra-mart/platform/service/application/compatible-mode"));
    
    private static final String APPLICATION_ID_FOR_JUMP_UP_MODULE = "BJ";

    /**
     * null means the license has not been looked up yet; after the first call it holds the kept
     * answer.
     */
    private static Boolean installedJumpUpModule = null;

    /**
     * モードを設定する。
     * 
     * @param mode モード新(true)／旧(false)
     */
    public static void setNewMode(boolean mode) {
        isNewMode = mode;
    }
    
    public static void checkNewMode() {
        if (!isNewMode) {
            throw new UnsupportedOperationException("New method is unsupported");
        }
    }
    
    public static void checkOldMode() {
        // ジャンプアップモジュールがインストールされていない場合のみNewModeのチェックを行う
        if (!isInstalledJumpUpModule()) {
            if (isNewMode) {
                throw new UnsupportedOperationException("Old method is unsupported");
            }
        }
    }
    
    /**
     * ジャンプアップモジュールがインストールされているか確認する。
     */
    public static boolean isInstalledJumpUpModule() {
        // Checked only while nothing is cached, so later license changes are not seen.
        if (installedJumpUpModule == null) {
            try {
                ApplicationInfo applicationInfo = LicenseManager.getApplication(ModeChecker.APPLICATION_ID_FOR_JUMP_UP_MODULE);
                
                if (applicationInfo != null) {
                    installedJumpUpModule = new Boolean(true);
                } else {
                    installedJumpUpModule = new Boolean(false);
                }
            } catch (AccessSecurityException e) {
                // A security failure during the lookup counts as not installed, and that answer is
                // kept as well.
                installedJumpUpModule = new Boolean(false);
            }
        }
        
        return installedJumpUpModule;
    }
}
