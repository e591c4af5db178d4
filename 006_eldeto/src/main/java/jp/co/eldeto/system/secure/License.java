/*
 * Abstract base for a product license. Subclasses supply key registration, the license kind, user
 * and process limits, trial and time-limit flags, a deadline, and the lists of locales, license
 * keys and serial numbers. Being a LicenseListener, every license must handle update
 * notifications, and it is Serializable so subclass state can be written out.
 */
package jp.co.eldeto.system.secure;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.system.secure.license.LicenseKeyInfo;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyException;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyRegistrationException;
import jp.co.eldeto.system.secure.license.exception.SameLicenseKeyAlreadyRegisteredException;
import jp.co.eldeto.system.secure.license.exception.SameSerialNumberAlreadyRegisteredException;

/**
 * The kind codes 1 to 6 are public static but not final, so other code can reassign them. NON,
 * RUNTIME and RESTORE have no initializer and start at 0. DEFAULT_USER and DEFAULT_PROCESS are
 * doubles, matching the return types of getMaxUser and getMaxProcess.
 */
public abstract class License implements LicenseListener, Serializable {

    /** 
     * 一般ライセンスを識別します。
     */
	public static int LICENSE_KIND_ORDINARY = 1;

    /** 
     * ロケール依存のライセンスを識別します。
     */
    public static int LICENSE_KIND_LOCALE = 2;

    /** 
     * 期限依存一般ライセンスを識別します。
     */
    public static int LICENSE_KIND_TIME_LIMIT = 3;

    /** 
     * 試用版ライセンスを識別します。
     */
    public static int LICENSE_KIND_TRIAL = 4;

    /** 
     * マスタライセンスを識別します。
     */
    public static int LICENSE_KIND_MASTER = 5;

    /** 
     * 開発用ライセンスを識別します。
     */
    public static int LICENSE_KIND_DEVELOPMENT = 6;

    /**
     * ユーザーライセンス数のデフォルト値
     */
    public static double DEFAULT_USER = 5;

    /**
     * プロセスライセンス数のデフォルト値
     */
    public static double DEFAULT_PROCESS = 1;

    /**
     * ライセンス種別を区別しない独立した製品です。
     */
    public static int NON;

    /**
     * 実行時ライセンスです。
     */
    public static int RUNTIME;

    /**
     * 復元用パッケージライセンスです。
     */
    public static int RESTORE;

    /**
     * ライセンス情報を追加します。
     */
    public abstract void addLicenseKeyInfo(LicenseKeyInfo info) 
	throws 
		  IllegalLicenseKeyRegistrationException
    	, SameLicenseKeyAlreadyRegisteredException
    	, SameSerialNumberAlreadyRegisteredException
        , IllegalLicenseKeyException;

    /**
     * このライセンスが持っているライセンス種別を判定します。
     */
	public abstract int getLicenseKindPerProduct();

    /**
     * ライセンス情報定義リストを返します。
     */
	public abstract List getLicenseKeyInfoList();

    /**
     * アクセス可能な最大プロセス数を返します。
     */
	public abstract double getMaxProcess();

    /**
     * アクセス可能な最大ユーザー数を返します。
     */
	public abstract double getMaxUser();

    /**
     * このライセンスが保持している情報が試用版の場合trueを返します。
     */
    public abstract boolean isTrialLicense();

    /**
     * このライセンスが保持している情報が期限依存の場合trueを返します。
     */
    public abstract boolean isTimeLimitLicense();

    /**
     * このライセンスの有効期限を返します。
     */
    public abstract long getDeadLineDate();

    /**
     * 対象言語リストを返します。
     */
    public abstract List getTargetLocales();

    /**
     * ライセンスキーのリストを返します。
     */
    public abstract List getLicenseKeys();

    /**
     * シリアルナンバーのリストを返します。
     */
    public abstract List getSerialNumbers();

	/**
	 * Short form of isTrialLicense; it gives the same answer as the subclass implementation.
	 */
	public boolean isTrial() {
		return isTrialLicense();
	}

	/**
	 * Short form of isTimeLimitLicense; it reports whether the license depends on a time limit.
	 */
	public boolean isDeadLine() {
		return isTimeLimitLicense();
	}

	public static License newIdentifier(String id,
											int versionMajor,
											int versionMinor,
											Date deadLine) {
		return null;
		
	}

	public static License newIdentifier(String id,
											boolean isTrial,
											int versionMajor,
											int versionMinor,
											Date deadLine) {
		return null;
		
	}

	public static License newIdentifier(String id,
											int kind,
											int versionMajor,
											int versionMinor,
											int user,
											int serialNumber,
											int registration) {
		return null;
		
	}

}
