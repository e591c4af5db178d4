package jp.co.eldeto.system.security;

/**
 * アクセスコントロールセキュリティ設定「access-config」についての設定情報を取り扱うクラス。<br>
 *
 *
 * @see jp.co.eldeto.system.security.AccessInfo
 * @see jp.co.eldeto.system.security.AccessConfigImpl
 * @see jp.co.eldeto.system.security.AccessInfoImpl
 * @see jp.co.eldeto.system.security.AccessorClassInfoImpl
 * @see jp.co.eldeto.system.security.ReaderDecoratorClassInfoImpl
 * @see jp.co.eldeto.system.security.WriterListenerClassInfoImpl
 */
public interface AccessConfig {

	/**
	 * スーパーユーザーの権限設定を返します。
	 * 
	 * @return AccessInfo スーパーユーザーの権限設定情報
	 */
	public AccessInfo getSuper();

	/**
	 * グループスーパーユーザーの権限設定を返します。
	 * 
	 * @return AccessInfo グループスーパーユーザーの権限設定情報
	 */
	public AccessInfo getGroupSuper();

	/**
	 * グループの権限設定を返します。
	 * 
	 * @return AccessInfo グループの権限設定情報
	 */
	public AccessInfo getGroup();

	/**
	 * ユーザーの権限設定を返します。
	 * 
	 * @return AccessInfo ユーザーの権限設定情報
	 */
	public AccessInfo getAccount();

	/**
	 * ロールの権限設定を返します。
	 * 
	 * @return AccessInfo ロールの権限設定情報
	 */
	public AccessInfo getRole();
		
	/**
	 * メニューの権限設定を返します。
	 * 
	 * @return AccessInfo メニューの権限設定情報
	 */
	public AccessInfo getMenu();
	
	/**
	 * 管理アプリ用メニューの権限設定を返します。
	 * 
	 * @return AccessInfo 管理アプリ用メニューの権限設定情報
	 */
	public AccessInfo getAdminMenu();

	/**
	 * コントローラーの権限設定を返します。
	 * 
	 * @return AccessInfo コントローラーの権限設定情報
	 */
	public AccessInfo getController();
	
	/**
	 * カレンダーの権限設定を返します。
	 * 
	 * @return CalendarAccessInfo カレンダーの権限設定情報
	 */
	public CalendarAccessInfo getCalendar();
	
	/**
	 * バッチサービスの権限設定を返します。
	 * 
	 * @return AccessInfo バッチの権限設定情報
	 */
	public AccessInfo getBatch();

}
