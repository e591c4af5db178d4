/*
 * Builds the product description: version and edition from build constants and product properties,
 * plus an install date kept in a serialized marker file in the install directory. The constructor
 * writes that marker file when it is missing, then reads it back through the inner reader class.
 * If reading fails, the file is deleted and the oldest file date in the install directory is used
 * instead. The expiry date is set 60 days after the install date, and isExpired applies it only to
 * trial licenses. isViolation re-reads the stored root path and compares it with the current
 * install directory. After deserialization, readObject re-derives the version fields.
 */
package jp.co.eldeto.system.secure;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.common.aid.jdk.java.io.FileUtil;
import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.foundation.service.provider.Platform;
import jp.co.eldeto.system.secure.license.impl.LicenseVer51;

/**
 *
 * [概要]製品情報を保持
 *
 */
public final class Product implements ProductInfo {

	/**
	 * Fixed so that serialized instances stay compatible with the stream format as long as the
	 * field layout does not change.
	 */
	static final long serialVersionUID = 2757685541862940971L;

	/**
	 * refreshVersion resolves the edition with Edition.valueOf on a property value, so that value
	 * must spell one of these constants exactly, case included, or an IllegalArgumentException
	 * escapes from the constructor.
	 */
	public enum Edition {
		Standard,
		Advanced,
		Enterprise,
		Debug,
		Light
	};
	//---------------------------------------------------------------------
	// 定数
	//---------------------------------------------------------------------
	/** インストールパス */
	private static final String INSTALL_DIR_PATH = HomeDirectory.instance().getAbsolutePath();

	/** UltimateWeapon */
	private static final String THE_ULTIMATE_WEAPON_NAME = "intra.mart";



	/** インストール日 */
	private long installDate;
	/** 有効日 */
	private long expiredDate;

	/** システムライセンス */
	private License systemLicense;

	/** 追加モジュールマップ */
	private Map appendProductMap;
	/** 不完全な追加モジュールマップ */
	private Map poorAppendProductMap;

	/** PPレコードのModuleName カラム */
	private String name;
	/** PPレコードのModuleType カラム */
	private String type;

	/** (バージョン.リリースNVersion)形式のフル文字列 */
	private String version;
	/** (バージョン[Standard Edition])形式のフル文字列 */
	private String packageVersion;
	/** Versionから抜き出したMajor */
	private int majorVersion;
	/** Versionから抜き出したMinor */
	private int minorVersion;

	/** Edition */
	private Edition edition;

	//---------------------------------------------------------------------
	// 構造関連
	//---------------------------------------------------------------------
	/**
	 * 製品情報を生成する
	 *
	 */
	public Product() {

		// The license object is created here and never replaced; isExpired, isTrial, isDeadLine
		// and getMaxProcess all query it.
		systemLicense = new LicenseVer51();
		appendProductMap = new HashMap();
		poorAppendProductMap = new HashMap();

		// The marker file must exist before the install date is read below; creating it first lets
		// the later read find it.
		File theUltimateWeapon = new File(INSTALL_DIR_PATH,THE_ULTIMATE_WEAPON_NAME);
		if(!theUltimateWeapon.isFile()){
			//intra.mart秘伝の書を作成＆初期化︵処女航海"Maiden Voyage"を記録︶
			createUltimateWeapon();
		}

		//PPレコードModuleName
		name = BaseModule.PACKAGE_NAME;
		//PPレコードModuleType
		type = BaseModule.PACKAGE_TYPE;
		// Version parsing and edition lookup happen inside the constructor, so a malformed version
		// constant or an unknown edition property makes construction fail. The expiry below is
		// 86400000 ms per day times 60, so an install date of 0 gives an expiry of 5,184,000,000.
		refreshVersion();

		//インストール日は、UltimateWeaponから取得
		this.installDate = getInstallTimeMillesFromTheUltimateWeapon();
		//有効日
		this.expiredDate = installDate + (86400000L * 60);
	}


	//---------------------------------------------------------------------
	// アクセサー関連
	//---------------------------------------------------------------------
	/**
	 * [概要]ライセンスの情報を保持
	 */
	public License getLicense(){
		return systemLicense;
	}
	/**
	 * [概要]製品名(Basic-certain)を返す
	 *
	 */
	public String getName(){
		return name;
	}

	/**
	 * [概要]製品のカテゴリを返す
	 *
	 */
	public String getType(){
		return type;
	}

	/**
	 * [概要]製品の(バージョン.リリースNVersion)を返す
	 *
	 */
	public String getVersion(){
		return version;
	}

	/**
	 * [概要]製品の(バージョン[Standard Editon])を返す
	 *
	 */
	public String getPackageVersion(){
		return packageVersion;
	}

	/**
	 * [概要]製品のMajorバージョンを返す
	 *
	 */
	public int getMajorVersion(){
		return majorVersion;
	}

	/**
	 * [概要]製品のMinorバージョンを返す
	 *
	 */
	public int getMinorVersion(){
		return minorVersion;
	}

	/**
	 * [概要]製品のエディションを返す
	 *
	 */
	public Edition getEdition(){
		return edition;
	}

	/**
	 * [概要]インストール日付を返す
	 *
	 */
	public long getInstallDate(){
		return installDate;
	}
	/**
	 * [概要]有効日付を返す
	 *
	 */
	public long getExpiredDate(){
		return expiredDate;
	}
	/**
	 * [概要]製品情報が有効期限切れか否かを返す
	 *
	 */
	public boolean isExpired() {

		// Only trial licenses can expire here; a non-trial license returns false however old the
		// install date is.
		if(systemLicense.isTrialLicense() && System.currentTimeMillis() > expiredDate){
			return true;
		}
		return false;
	}
	/**
	 * [概要]フリーバージョンか否か
	 *
	 */
	public boolean isFree(){
		return false;
	}
	/**
	 * [概要]拡張パックか否か
	 *
	 */
	public boolean isExtension(){
		return false;
	}

	/**
	 * The map is returned directly, so callers read and change the same instance that values()
	 * walks.
	 */
	public Map getAppendProductMap(){

		return appendProductMap;
	}

	public Map getPoorAppendProductMap(){

		return poorAppendProductMap;
	}

	public boolean isViolation(){
        // The marker file is read again on every call. A marker written under /opt/a but read
        // while the install directory is /opt/b gives true. When the file cannot be read, the
        // empty fallback path is what gets compared.
        String path = getInstallDirPathFromTheUltimateWeapon();
        return !path.equals(INSTALL_DIR_PATH);
	}

	//---------------------------------------------------------------------
	// 内部処理
	//---------------------------------------------------------------------
	private static void createUltimateWeapon() {

		// The file layout is one long followed by four "KEY=value" strings and then a Hashtable.
		// The inner reader class reads in exactly this order, so the two must change together.
		String installPath = INSTALL_DIR_PATH;
		String imartJarPath = FoundationProperties.instance().getProperty("server.java.server.jar.path",installPath);

		File theUltimateWeapon = new File(installPath, THE_ULTIMATE_WEAPON_NAME);
		// Any existing file is removed so that the new stream starts from an empty file.
		if(theUltimateWeapon.exists()){
			theUltimateWeapon.delete();
		}

		try{

			FileOutputStream fos = new FileOutputStream(theUltimateWeapon);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			ObjectOutputStream oos = new ObjectOutputStream(bos);



			//Long		インストール日付 ( サーバJARのファイル日付、無ければインストールフォルダ内の最も古いファイル日付 )
			File theRuntimeEngine = new File(installPath,imartJarPath);
			// The stored install time is the server jar's modification time when that jar is a
			// regular file. Otherwise it is the oldest modification time found in the install
			// directory.
			if(theRuntimeEngine.isFile()){
				oos.writeLong(theRuntimeEngine.lastModified());
			} else {
				oos.writeLong(FileUtil.getOldestLastModifiedInDir(new File(INSTALL_DIR_PATH)));
			}
			//String	1.System Server Charset	例： SHIFT-JIS
			oos.writeObject(
				"SYSTEM_SERVER_CHARSET=" + Platform.getEnvironment().getProperty("intra-mart/server-charset")
			);
			//String	2.System Root ( インストールパス )
			oos.writeObject(
				"SYSTEM_ROOT=" + installPath
			);
			//String	3.Server InetAddress
			oos.writeObject(
				"SYSTEM_LOCAL_HOST=" + Localhost.instance().getHostName()
			);
			//String	4.The Maiden Voyage ( インストール日時 )
			oos.writeObject(
				"SYSTEM_MAIDEN_VOYAGE=" + new Date().toString()
			);

			//Hashtable	5.Then.System.Properties


			oos.writeObject( new Hashtable(System.getProperties()) );

			// Write failures are caught silently, so construction continues. The read that follows
			// then falls back to the oldest file date.
			oos.flush();

			oos.close();


		}catch(UnsupportedEncodingException uee){

		}catch(FileNotFoundException fnfe){

		}catch(IOException ioe){

		}

	}

	/**
	 * intra.mart秘伝の書を読み込む
	 * @return
	 */
	private long getInstallTimeMillesFromTheUltimateWeapon(){

		// This starting value is overwritten on both the success path and the failure path.
		long installTimeMillis = Long.MAX_VALUE;

		try{
			// Any failure, such as a missing file, a truncated stream or a wrong object type,
			// lands in the catch. The catch deletes the file, so the next construction recreates
			// it.
			TheUltimateWeapon theUltimateWeapon = new TheUltimateWeapon();
			installTimeMillis = theUltimateWeapon.getInstallTime();
		}catch(Exception e){
			//異変発生にて
			//こんな不完全なファイルはイラナイです
			File theUltimateWeapon = new File(INSTALL_DIR_PATH, THE_ULTIMATE_WEAPON_NAME);
			theUltimateWeapon.delete();
			//インストールフォルダ内の最も古いファイル日付とする
			installTimeMillis = FileUtil.getOldestLastModifiedInDir(new File(INSTALL_DIR_PATH));
		}

		return installTimeMillis;
	}

	/**
	 * intra.mart インストールフォルダを調べる
	 * @return
	 */
	private String getInstallDirPathFromTheUltimateWeapon(){

		// This empty value is returned whenever the marker file cannot be read or parsed.
		String path = "";

		try{

			TheUltimateWeapon theUltimateWeapon = new TheUltimateWeapon();
			path = theUltimateWeapon.getSystemRoot();

		}catch(Exception e){
			//異変発生にて
			path = "";
		}

		return path;
	}

	//---------------------------------------------------------------------
	//  別名アクセサー
	//---------------------------------------------------------------------
	public Collection values() {
		return getAppendProductMap().values();
	}
	public long expiration() {
		return getExpiredDate();
	}
	public boolean violation() {
		return isViolation();
	}
	public double getMaxProcess() {
		return getLicense().getMaxProcess();
	}
	public boolean isTrial() {
		// This tests the per-product license kind, which is separate from the isTrialLicense check
		// that isExpired uses.
		if(systemLicense.getLicenseKindPerProduct() == License.LICENSE_KIND_TRIAL){
			return true;
		}
		return false;
	}
	public boolean isDeadLine() {
		if(systemLicense.getLicenseKindPerProduct() == License.LICENSE_KIND_TIME_LIMIT){
			return true;
		}
		return false;
	}

	//---------------------------------------------------------------------
	// 内部クラス
	//---------------------------------------------------------------------
	/**
	 * intra.martファイルの内容
	 */
	private class TheUltimateWeapon{

		private long installTime;
		private String systemServerCharset;
		private String systemRoot;
		private String systemLocalHost;
		private String systemMaidenVoyage;
		private Hashtable systemProperties;

		/**
		 * Reads fields in the same order createUltimateWeapon wrote them. IO, class and cast
		 * failures propagate to the caller's catch.
		 */
		private TheUltimateWeapon() throws IOException , ClassNotFoundException {

			File theUltimateWeapon = new File(INSTALL_DIR_PATH,THE_ULTIMATE_WEAPON_NAME);

			FileInputStream fis = new FileInputStream(theUltimateWeapon);
			BufferedInputStream bis = new BufferedInputStream(fis);
			ObjectInputStream ois = new ObjectInputStream(bis);

			// Takes the smaller of the file's own modification time and the stored value: a stored
			// 1000 with a file time of 500 gives 500.
			installTime = Math.min( theUltimateWeapon.lastModified(),  ois.readLong() );
			systemServerCharset = (String)ois.readObject();
			systemRoot = (String)ois.readObject();
			systemLocalHost = (String)ois.readObject();
			systemMaidenVoyage = (String)ois.readObject();

			systemProperties = (Hashtable)ois.readObject();

			ois.close();

			// Prefix stripping runs after the stream is closed, on the four strings only.
			initialize();
		}

		/**
		 * Strips everything up to and including the first '=', so "SYSTEM_ROOT=/a=b" becomes
		 * "/a=b". A string without '=' is kept as it is.
		 */
		private void initialize(){

			int sepPoint = 0;
			char sepChar = '=';

			//1.System Server Charset	例： SHIFT-JIS
			sepPoint = systemServerCharset.indexOf(sepChar);
			if(sepPoint != -1){
				systemServerCharset = systemServerCharset.substring(sepPoint+1);
			}
			//2.System Root ( インストールパス )
			sepPoint = systemRoot.indexOf(sepChar);
			if(sepPoint != -1){
				systemRoot = systemRoot.substring(sepPoint+1);
			}
			//3.Server InetAddress
			sepPoint = systemLocalHost.indexOf(sepChar);
			if(sepPoint != -1){
				systemLocalHost = systemLocalHost.substring(sepPoint+1);
			}
			//4.The Maiden Voyage ( インストール日時 )
			sepPoint = systemMaidenVoyage.indexOf(sepChar);
			if(sepPoint != -1){
				systemMaidenVoyage = systemMaidenVoyage.substring(sepPoint+1);
			}

		}

		public long getInstallTime(){
			return installTime;
		}
		public String getSystemLocalHost(){
			return systemLocalHost;
		}
		public String getSystemMaidenVoyage(){
			return systemMaidenVoyage;
		}
		public Hashtable getSystemProperties(){
			return systemProperties;
		}
		public String getSystemRoot(){
			return systemRoot;
		}
		public String getSystemServerCharset(){
			return systemServerCharset;
		}

	}


	/**
	 * バージョン情報を更新
	 */
	private void refreshVersion(){

		//クラス変数オンリー
		version = BaseModule.PACKAGE_VERSION;
		//クラス変数オンリー
		edition = Edition.valueOf(ProductProperties.instance().getProperty("name.edtiion"));
		// For example, version "7.2" with edition Standard gives "7.2[Standard Edition]".
		packageVersion = version + "[" + edition + " Edition]";

		// The split is on literal dots and needs at least two numeric parts: "7.2.0" gives major 7
		// and minor 2. "7" throws ArrayIndexOutOfBoundsException, and "7.x" throws
		// NumberFormatException.
		String [] versionSplit = version.split("\\.");
		majorVersion = Integer.parseInt(versionSplit[0]);
		minorVersion = Integer.parseInt(versionSplit[1]);

	}

	/**
	 * [概要]デシリアライズ時にバージョン情報を更新
	 * @param in
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		// The default fields are restored first, then the version fields are overwritten from the
		// current constants and properties rather than the serialized values.
		in.defaultReadObject();
		refreshVersion();
	}
}
