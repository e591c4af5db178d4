package jp.co.eldeto.foundation.security.shortcut;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * ShortCutManager
 * 
 * ショートカットのインターフェース。
 * 実際の処理はconf/short-cut-config.xmlで設定される実装クラスによって行われます。
 */
public class ShortCutManager {

	/**
	 * Shared by all instances and groups; created by init() and replaced by the first init() after
	 * clearInstance().
	 */
	private static ShortCutAccessor accessor = null;

	/**
	 * 初期化済みフラグ
	 */
	private static boolean initialized = false;

	private static final String DEFAULT_ACCESSOR = "jp.co.eldeto.foundation.security.shortcut.StandardShortCutAccessor";

	private static final String ROOT_FOLDER = "conf/";

	private static final String SHORTCUT_FILE = ROOT_FOLDER + "short-cut-config.xml";

	private String groupId;

	public static synchronized void clearInstance() {
		initialized = false;
	}

	/**
	 * 設定ファイルからInputStreamを取得します。
	 * 
	 * @return ショートカット設定ファイルのストリーム
	 */
	private static InputStream getInputStream() {
		AdministrationFile adminFile = new AdministrationFile(SHORTCUT_FILE);

		try {
			return adminFile.getInputStream();
		} catch (IOException e) {
			// ログ・メッセージの処理
			Report.error.write(AccessSecurityMessageBundle.getMessage("shortcut.config.file.not.found", SHORTCUT_FILE), e);
		}

		// A null stream is passed on to DOMBuilder, so a missing config file makes init() fail
		// with a config exception.
		return null;
	}

	/**
	 * 指定したクラス名のインスタンスを生成して返します。
	 * 
	 * @param className クラス名
	 * @return クラスのインスタンス
	 */
	private static Object getNewInstance(String className) {
		try {
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
					"shortcut.config.class.initialize.error", className), e);

		} catch (InstantiationException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
					"shortcut.config.class.initialize.error", className), e);

		} catch (IllegalAccessException e) {
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
					"shortcut.config.class.initialize.error", className), e);

		} catch (Throwable e) {
			// Errors other than class lookup, construction or access, such as class initialisation
			// errors, get the generic system error message.
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("system.error"), e);
		}
	}

	/**
	 * Synchronized with the flag check so concurrent constructors create and initialise only one
	 * accessor.
	 */
	private static synchronized void init() {
		if (initialized) return;

		try {
			DOMInfo domInfo = DOMBuilder.newInstance(getInputStream());
			XmlNode root = new XmlNode(domInfo.getRootNode());

			XmlNode rootDefaultNode = root.lookup("short-cut-accessor");

			// Falls back to DEFAULT_ACCESSOR when the config names no accessor class.
			String defaultAccessorClass = rootDefaultNode.getString("short-cut-accessor-class", DEFAULT_ACCESSOR);

			ShortCutAccessor newAccessor = (ShortCutAccessor) getNewInstance(defaultAccessorClass);
			// The accessor is assigned only after init succeeds; if init throws, later calls
			// retry initialisation.
			newAccessor.init(rootDefaultNode.getNode());
			accessor = newAccessor;
			initialized = true;
		} catch (Exception e) {
			throw new AccessSecurityConfigException(e);
		}
	}

	/**
	 * コンストラクタ
	 * 
	 * @param groupId グループID
	 */
	public ShortCutManager(String groupId) {
		this.groupId = groupId;
		// Every construction calls init(), but it does work only on the first call after start or
		// clearInstance().
		init();
	}

	private ShortCutAccessor getAccessor() {
		return accessor;
	}

	/**
	 * ショートカットを作成して、IDを取得するAPI
	 * 
	 * @param shortCutInfo 入力情報
	 * @return ショートカットID
	 * @throws AccessSecurityException
	 */
	public String createShortCut(ShortCutInfo shortCutInfo) throws AccessSecurityException {
		return this.getAccessor().createShortCut(groupId, shortCutInfo);
	}

	/**
	 * ショートカットを削除する
	 * 
	 * @param shortCutId ショートカットID
	 * @throws AccessSecurityException
	 */
	public void deleteShortCut(String shortCutId) throws AccessSecurityException {
		this.getAccessor().deleteShortCut(groupId, shortCutId);
	}

	/**
	 * ショートカットの無効化を確認する
	 * 
	 * @param verifyDate 確認日付
	 * @return ステータスID
	 * @throws AccessSecurityException
	 */
	public int verifyShortCut(Date verifyDate) throws AccessSecurityException {
		return this.getAccessor().verifyShortCut(groupId, verifyDate);
	}

	/**
	 * ショートカット情報を取得するAPI
	 * 
	 * @param shortCutId ショートカットID
	 * @return 入力情報が格納されたShortCutInfoのインスタンス
	 * @throws AccessSecurityException
	 */
	public ShortCutInfo getShortCutInfo(String shortCutId) throws AccessSecurityException {
		// 無効化または有効期限切れチェック
		Date sysDate = new Date();
		// Expired or disabled shortcuts are checked against the current time before lookup; the
		// returned status is ignored.
		this.getAccessor().verifyShortCut(groupId, sysDate);

		// ShortCutInfoを返す
		return this.getAccessor().getShortCutInfo(groupId, shortCutId);
	}

	/**
	 * エラーページを取得する
	 * 
	 * @return 設定されたエラーページ
	 * @throws AccessSecurityException
	 */
	public String getErrorPage() throws AccessSecurityException {
		return this.getAccessor().getErrorPage(groupId);
	}

	/**
	 * メインページを取得する
	 * 
	 * @return 設定されたメインページ
	 * @throws AccessSecurityException
	 */
	public String getMainPage() throws AccessSecurityException {
		return this.getAccessor().getMainPage(groupId);
	}

	/**
	 * 現在時間から引数の日数分加算した日付を取得する。
	 * 
	 * @param countDays 加算日数
	 * @return 加算後の日付
	 */
	public Date addValidEndDate(int countDays) throws AccessSecurityException {
		return this.getAccessor().addValidEndDate(countDays);
	}

	/**
	 * 指定したユーザが許可ユーザか否かを判定する。
	 * 
	 * @param shortcutInfo ショートカット情報
	 * @param userId ユーザID
	 * @return true：許可ユーザ、false：非許可ユーザ
	 */
	public boolean isAllowUser(ShortCutInfo shortcutInfo, String userId) throws AccessSecurityException {
		return this.getAccessor().isAllowUser(groupId, shortcutInfo, userId);
	}
}
