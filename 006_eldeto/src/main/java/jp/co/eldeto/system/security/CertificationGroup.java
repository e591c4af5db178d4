package jp.co.eldeto.system.security;

/**
 * Configuration for one authentication module and its listeners.
 */
public interface CertificationGroup {
	/**
	 * 認証 Module 情報を取得します。
	 * @return ClassInfo 認証 module
	 */
	public ClassInfo getCertificationInfo();
	
	/**
	 * 認証 Listener Module情報を取得します。
	 * @return ClassInfo[] 認証 Listener module
	 */
	public ClassInfo[] getCertificationListenerInfos();

}
