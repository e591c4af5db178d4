package jp.co.eldeto.tools.admin.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * jp.co.eldeto.tools.admin.resource.service_infomation の<br/>
 * プロパティを制御するクラス。<br/>
 */
public class AdminProperties {
	private static ResourceBundle resource = null;

	static {
		try {
			// サーバ情報属性ファイルの読み込み
			resource = ResourceBundle.getBundle("jp.co.eldeto.tools.admin.resource.service_infomation");
		} catch (MissingResourceException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * コンストラクタ : AdminProperties()
	 */
	public AdminProperties() {
	}

	/**
	 * 引数のkeyからプロパティを取得する。
	 * @param key key
	 * @return String value String型
	 */
	public String getString(String key) {
		return resource.getString(key);
	}
	
	/**
	 * サーバリストで表示するアイコンの取得<br/>
	 * (ラウンドロビン)<br/>
	 * @return String ラウンドロビンの画像パス
	 */
	public String getRoundRobinSmallIcon() {
		return resource.getString("server.round_robin.icon.small");
	}

	/**
	 * 
	 * @return String BPMサーバアイコン画像パス
	 */
	public String getBPMServerSmallIcon() {
		return resource.getString("server.bpm_server.icon.small");
	}
	
	/**
	 * 統計情報で使用する画像パス<br/>
	 * @return ラウンドロビン画像パス Stirng型
	 */
	public String getRoundRobinBigIcon() {
		return resource.getString("server.round_robin.icon.big");
	}
	
	/**
	 * intra-mart 画像パス<br/>
	 * @return String intra-mart 画像パス
	 */
	public String getImartSmallIcon() {
		return resource.getString("server.eldeto.icon.small");
	}
	
	/**
	 * サーバが「起動」の際に<br/>
	 * 使用する画像パス<br/>
	 * @return String 「起動」アイコン画像パス(小)より
	 */
	public String getServerSmallEnableIcon() {
		return resource.getString("server.icon.small.enable");
	}
	
	/**
	 * サーバが「停止」の際に<br/>
	 * 使用する画像パス<br/>
	 * @return String 「停止」アイコン画像パス(小)より
	 */
	public String getServerSmallDisableIcon() {
		return resource.getString("server.icon.small.disable");
	}
	
	/**
	 * 統計情報で使用する画像パス<br/>
	 * @return String 「起動」アイコン画像パス(大)より
	 */
	public String getServerBigEnableIcon() {
		return resource.getString("server.icon.big.enable");
	}
	
	/**
	 * 統計情報で使用する画像パス<br/>
	 * @return String 「停止」アイコン画像パス(大)より
	 */
	public String getServerBigDisableIcon() {
		return resource.getString("server.icon.big.disable");
	}
	
	/**
	 * サーバリストに表示すべき<br/>
	 * サービスを列挙する<br/>
	 * @return String[] サービスID一覧
	 */
	public String[] getServiceKeys() {
		return getArray( resource.getString("server.service.id") );
	}

	/**
	 * keyで指定したサービスが<br/>
	 * 何の名前か取得する<br/>
	 * key：server.service.id で指定されたものが対象になる<br/>
	 * @param key キー
	 * @return String サービス名
	 */
	public String getName(String key) {
		return resource.getString(key + ".name");
	}
	
	/**
	 * keyで指定したサービスが<br/>
	 * 何の略称か取得する<br/>
	 * @param key キー
	 * @return String サービスの略称
	 */
	public String getShortName(String key) {
		return resource.getString(key + ".name.short");
	}
	
	/**
	 * keyで指定されたセクションが<br/>
	 * 「起動」か「停止」かの判断を行い、その判断の対象となる<br/>
	 * ファイルの相対パスを返す<br/>
	 * @param key key(サーバID) 参考 server.service.id
	 * @return String key で指定したセクションのenable値
	 */
	public String getEnablePath(String key) {
		return resource.getString(key + ".enable");
	}
	
	/**
	 * keyで指定したサービスが持つ<br/>
	 * 小さいアイコンのパスを返す。<br/>
	 * @param key key
	 * @return String アイコンのパス(小)
	 */
	public String getServiceSmallIcon(String key) {
		return resource.getString(key + ".icon.small");
	}
	
	/**
	 * keyで指定したサービスが持つ<br/>
	 * 大きいアイコンのパスを返す。<br/>
	 * @param key key
	 * @return String アイコンのパス(大)
	 */
	public String getServiceBigIcon(String key) {
		return resource.getString(key + ".icon.big");
	}
	
	/**
	 * keyで指定したサービスが設定ファイルを<br/>
	 * 保有している用ではないか判断する<br/>
	 * @param key key
	 * @return boolean true=設定ファイルがある flase=ない
	 */
	public boolean isSettingExist(String key) {
		boolean bool = false;
		
		String str = resource.getString(key + ".config.exist");
		if ( str == null ) {
			return bool;
		}
		if ( str.toLowerCase().equals("true") ) {
			bool = true;
		}
		return bool;
	}
	
	/**
	 * keyで指定したサービスの処理情報を保持する<br/>
	 * パッケージのパスを取得する<br/>
	 * @param key key
	 * @return String
	 */
	public String getPackagePath(String key) {
		return resource.getString(key + ".config.class");
	}
	
	/**
	 * マネージャサービスのログを取得する<br/>
	 * @return String[] マネージャーのログのキー一覧
	 */
	public String[] getManagerLog() {
		return getArray( resource.getString("server.manager.log"));
	}
	
	/**
	 * keyで指定されたサービスが持っている<br/>
	 * ログファイルの位置を示すパスを返す。<br/>
	 * @param key key
	 * @return String ログファイルの場所パス(共通)
	 */
	public String getLogHomePath(String key) {
		return resource.getString("server.service.log.home." + key);
	}
	
	/**
	 * マネージャーから利用可能な<br/>
	 * サーバーログ取得対象のキーを返す。<br/>
	 * @return String[] 取得可能なキー
	 */
	public String[] getServerLog() {
		return getArray( resource.getString("server.service.log"));
	}
	
	/**
	 * keyで指定されたサービスのログを取得する<br/>
	 * 範囲は server.service.id で指定された場合のみ<br/>
	 * @param key キー(参考：server.service.idで指定したプロパティ値)
	 * @return String[] ログを読み取る時のアクセスキー一覧
	 */
	public String[] getServiceLog(String key) {
		return getArray( resource.getString(key + ".log"));
	}
	
	/**
	 * サーバーのデフォルト文字コードを取得する。<br/>
	 * @return String[] サーバーの文字コード
	 */
	public String[] getServerCharset() {
		return getArray(resource.getString("server.charset"));
	}
	
	/** 
	 * クライアントからのデフォルトの送信文字コードを取得する。<br/>
	 * @return String[] クライアントの送信文字コード
	 */
	public String[] getClientSendCharset() {
		return getArray(resource.getString("client.charset.send"));
	}
	
	/** 
	 * クライアントのデフォルトの表示文字コードを取得する。<br/>
	 * @return String[] クライアントの表示文字コード
	 */
	public String[] getClientDispCharset() {
		return getArray(resource.getString("client.charset.disp"));
	}
	
	/**
	 * 引数の文字列をカンマ区切りにしてString[]<br/>
	 * へ分解する。<br/>
	 * @param str str
	 * @return String[]
	 */
	private String[] getArray( String str ) {
		StringTokenizer sToken = new StringTokenizer(str, ",");
		String[] ary = new String[sToken.countTokens()];
		int cnt = 0;
		while ( sToken.hasMoreTokens() ) {
			ary[cnt] = sToken.nextToken();
			cnt++;
		}
		return ary;
	}

}
