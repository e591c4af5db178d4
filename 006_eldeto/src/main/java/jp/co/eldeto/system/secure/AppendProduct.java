/*
 * Describes one installed add-on product built from a function container archive. The constructor
 * reads name, type and version from the archive's decoded configuration, splits the version into
 * major and minor numbers, and sets an expiry a fixed period after the install time. After
 * construction, the getters return these fields or delegate to the held AppendProductProperties.
 * Expiry needs both a trial license and a clock past the stored expiry date.
 */
package jp.co.eldeto.system.secure;

import java.util.Set;

import jp.co.eldeto.system.secure.license.impl.LicenseVer51;

public class AppendProduct implements ProductInfo {

    /**
     * A fresh LicenseVer51 is created for every product; getLicense and isExpired both consult
     * this instance.
     */
    private License appendProductLicense = new LicenseVer51();
    private String name;
    private String version;
    /**
     * Starts as the same string as version; nothing in this class sets it to anything else.
     */
    private String packageVersion;
    private int majorVersion;
    private int minorVersion;
    private long installDate;
    /**
     * Set once in the constructor and never recomputed, so changing the install date later would
     * not move the expiry.
     */
    private long expiredDate;
    private String functionContainerArchivePath;
    private String type;
    /**
     * Identifier that isEquals compares against; it must be non-null, or isEquals throws
     * NullPointerException.
     */
    private String src;
    private AppendProductProperties appendProductProperties;

    /**
     * コンストラクタ
     * @param pack　ファンクションコンテナ
     * @param path　ファンクションコンテナのパス
     * @param install　インストール時刻
     * @param src　イメージID
     */
    public AppendProduct(ContainerPack pack, String path, long install, String src) {
        // Fills placeholder properties first, but the next line replaces the whole properties
        // object with the archive's configuration.
        init();
		// ContainerPack.getConfig returns null when the configuration cannot be read; the
		// getProperty calls below would then throw NullPointerException.
		appendProductProperties = pack.getConfig();
		name = getProperty("name");
		type = getProperty("type");
		version = getProperty("version");
		packageVersion = version;
		functionContainerArchivePath = path;

		installDate = install;
		// PERIOD is 60 days in milliseconds, so an install at time T expires at T + 5,184,000,000.
		expiredDate = install + BaseModule.PERIOD;
		this.src = src;

		// The version needs at least two numeric dot-separated parts: "5.1.0" gives major 5 and
		// minor 1. "5" throws ArrayIndexOutOfBoundsException, and "5.x" throws
		// NumberFormatException.
		String[] versionSplit = version.split("\\.");
		majorVersion = Integer.parseInt(versionSplit[0]);
		minorVersion = Integer.parseInt(versionSplit[1]);
    }

	private void init() {
		this.functionContainerArchivePath = "";
		this.appendProductProperties = new AppendProductProperties();
		this.appendProductProperties.setProperty("name", "**********");
		this.appendProductProperties.setProperty("type", "**");
		this.appendProductProperties.setProperty("version", "*****");
	}

	/** 追加製品が保持するライセンスを返す  */
    @Override
    public License getLicense() {
		return appendProductLicense;
    }

	/** 製品名を返します。 */
    @Override
    public String getName() {
        return this.name;
    }

	/** 製品種別を返します。 */
    @Override
    public String getType() {
		return type;
    }

	/** バージョンを返します。 */
    @Override
    public String getVersion() {
		return version;
    }

	/** パッケージバージョンを返します。 */
    @Override
    public String getPackageVersion() {
		return packageVersion;
    }

	/** メジャーバージョンを返します。 */
    @Override
    public int getMajorVersion() {
		return majorVersion;
    }
    
	/** マイナーバージョンを返します。 */
    @Override
    public int getMinorVersion() {
		return minorVersion;
    }

	/** インストール日を返します。 */
    @Override
    public long getInstallDate() {
		return installDate;
    }

	/** 有効期限を返します。 */
    @Override
    public long getExpiredDate() {
		return expiredDate;
    }

    /**
     * 有効期限切れの場合はtrueを返します。
     * @return true:有効期限切れ
     */
	@Override
	public boolean isExpired() {
        // A non-trial license never counts as expired here, however old the install date is.
        if (    (this.appendProductLicense.isTrialLicense()) &&
				(System.currentTimeMillis() > expiredDate)) {
			return true;
        }
		return false;
    }

    /**
     * ファンクションコンテナが機能拡張のものかどうかを返します。
     * @return true:機能拡張
     */
	@Override
	public boolean isExtension() {
		// The match is exact and case-sensitive: only the string "true" counts, and an absent key
		// gives false.
		String free = this.getProperty("extension");
		if (free != null && free.equals("true")) {
			return true;
		}
		return false;
    }

    /**
     * フリーライセンスの場合、trueを返します。
     * @return フリーライセンスの場合:true
     */
	@Override
	public boolean isFree() {
		String free = this.getProperty("free");
		if (free != null && free.equals("true")) {
			return true;
		}
		return false;
    }

	
    /**
     * ファンクションコンテナのパスを返します。
     * @return ファンクションコンテナのパス
     */
	public String getPath() {
		return functionContainerArchivePath;
    }
	
	/**
	 * 比較する<code>String</code>と<code>Production</code>のイメージサマリを比較した結果が
	 * 一致しているかを返します。
	 * @param  strm 比較する<code>String</code>
	 * @return   一致している場合true
	 */
	public boolean isEquals(String strm) {
		// Throws NullPointerException when src is null; a null argument just gives false.
		return this.src.equals(strm);
	}

    /**　プロパティを返します 
	 * @param key プロパティ名
     */
    public String getProperty(String key) {
		return appendProductProperties.getProperty(key);
    }

    /**　プロパティを返します 
	 * @param key プロパティ名
     */
    public String[] getProperties(String key) {
		// Returns every value collected for a key that appears more than once in the XML
		// configuration, or null when none were collected.
		return appendProductProperties.getProperties(key);
    }

    /**　プロパティのキーセットを返します 
     */
    public Set getPropertyKeySet() {
		return appendProductProperties.keySet();
    }

	/**
	 * AppendProductを適用する場合にカスタマイズ部分で利用するために公開する。
	 * @return 追加製品プロパティ
	 */
	public AppendProductProperties getAppendProductProperties() {
		// Returns the held instance itself, so changes made through it show up in later
		// getProperty calls.
		return appendProductProperties;
	}

	public long expiration() {
		return getExpiredDate();
	}
}
