package jp.co.eldeto.system.security;

/**
 * インストールするアプリケーション固有のアクセスコントロールセキュリティ設定「access-security.xml」についての設定情報を取り扱う
 * {@link jp.co.eldeto.system.security.AccessSecurityHandler AccessSecurityHandler} クラスを
 * 生成するクラス。<br>
 *
 * @see jp.co.eldeto.system.security.AccessSecurityHandler
 * @see jp.co.eldeto.system.security.AccessSecurityHandlerImpl
 */
public class AccessSecurityHandlerBuilder {

	/** SOURCE_PROVIDER 指定プロパティ名 */
	private static final String SOURCE_PROVIDER_NAME = "access-security-source-provider";
	
	/** SourceProvider 格納変数 */
	private static AccessSecuritySourceProvider provider = null;

	/** AccessSecurityHandler */
	private static AccessSecurityHandler accessSecurityHandler = null;
	
	// static 初期化
	static {
		// SOURCE_PROVIDER の設定
		try {
			// Any failure here leaves provider null, so the first getInstance call throws
			// NullPointerException unless setSourceProvider is called first.
			provider = (AccessSecuritySourceProvider)SourceProviderHandler.getInstance().
					getClassInstance(SOURCE_PROVIDER_NAME);
		} catch (Exception e) {
			// 例外が発生した場合、プロバイダは未設定のまま
			provider = null;
		}
	}
	
	/**
	 * AccessSecurityHandler インスタンスの取得
	 * 
	 * @return AccessSecurityHandler AccessSecurityHandler インターフェースインスタンス
	 */
	public static AccessSecurityHandler getInstance() {
		// This lazy check is not synchronized, so two threads can each build a handler and the
		// last assignment wins.
		if (accessSecurityHandler == null) {
			accessSecurityHandler = new AccessSecurityHandlerImpl(provider.getInputStream());
		}
		
		return accessSecurityHandler;
	}
	
	/**
	 * AccessSecuritySourceProvider を設定します。
	 * 
	 * @param provider AccessSecuritySourceProvider インスタンス
	 */
	public static void setSourceProvider(AccessSecuritySourceProvider provider) {
		// Replacing the provider also drops the cached handler, so the next getInstance reads
		// configuration from the new source.
		AccessSecurityHandlerBuilder.provider = provider;
		
		AccessSecurityHandlerBuilder.clearInstance();
	}

	/**
	 * 保持するインスタンスをクリアします。
	 * 
	 */
	public synchronized static void clearInstance() {
		accessSecurityHandler = null;
	}
	
}
