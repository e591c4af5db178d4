package jp.co.eldeto.system.security;

import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.shortcut.ShortCutManager;
import jp.co.eldeto.system.service.ApplicationInitializer;

/**
 * アクセスコントロールセキュリティ機能の各プロセスの初期化を行う
 * ApplicationInitializer 実装クラスです。
 * <ul>
 *   <li>SystemManager クラスの初期化</li>
 *   <li>AccessSecurityHandlerBuilder クラスの初期化</li>
 *   <li>ShortCutManager クラスの初期化</li>
 * </ul>
 * <br>
 *
 *
 * @see jp.co.eldeto.system.servlet.AuthenticatedFilter
 * @see jp.co.eldeto.system.servlet.InitializeManager
 */
public class AccessSecurityInitializerImpl implements ApplicationInitializer {

	private static final String DEFAULT = "default";
	
	/**
	 * 各プロセスを初期化します。
	 * 
	 */
	public void initialize() {
		// システム全体制御情報のロード
		SystemManager.getInstance();
		// インストールするアプリケーション固有のアクセスコントロールセキュリティ設定「access-security.xml」についての設定情報のロード
		AccessSecurityHandlerBuilder.getInstance();
		// ショートカット管理の初期化
		new ShortCutManager(DEFAULT);
	}
}
