/*
 * Builds license key strings for three kinds of license by bit-packing the input fields into one
 * long, and parses such strings back into key-info objects. Each create method checks its input
 * through an inputCheck overload and shifts the fields into the long using the BIT_LEN/BIT_MASK
 * fields. It then puts the two-letter application type, a two-character checksum from
 * createCheckSum and a kind marker in front of the decimal text of that long. analyzeLicenseKey
 * undoes the packing from the low bits up and picks the field layout by the decoded kind. It
 * accepts the key only if the prefix letters, checksum and marker match what it decoded. The
 * master and development creators pack nothing and wrap the caller's key string as given.
 */
package jp.co.eldeto.system.secure.license.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.license.DevelopmentLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.LicenseKeyInfo;
import jp.co.eldeto.system.secure.license.LocaleLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.MasterLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.OrdinaryLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.TimeLimitLicenseKeyInfo;
import jp.co.eldeto.system.secure.license.exception.IllegalLicenseKeyException;
import jp.co.eldeto.system.secure.license.impl.DevelopmentLicenseKeyInfoImpl;
import jp.co.eldeto.system.secure.license.impl.LocaleLicenseKeyInfoImpl;
import jp.co.eldeto.system.secure.license.impl.MasterLicenseKeyInfoImpl;
import jp.co.eldeto.system.secure.license.impl.OrdinaryLicenseKeyInfoImpl;
import jp.co.eldeto.system.secure.license.impl.TimeLimitLicenseKeyInfoImpl;

/**
 * ライセンスキーを生成、解析するユーティリティクラスです。
 */
public class LicenseUtil
{
	// コンスト設定
	private static DecimalFormat ID_FORMAT           = new DecimalFormat("#####,#####");
	/**
	 * Pads a decoded yyMMdd value to six digits, so a deadline such as 2000-01-05, stored as the
	 * number 105, reads back as "000105" and splits into year, month and day at fixed positions.
	 */
	private static DecimalFormat ID_DEADLINE_FORMAT  = new DecimalFormat("000000");
	
	/**
	 * Field widths and masks for packing and unpacking; each mask is the all-ones value of its
	 * width, e.g. 20 bits gives 0xFFFFF = 1048575. Letters take 5 bits because 'A'..'Z' minus 'A'
	 * is 0..25. The widest layouts (locale and time-limit) use 20+20+8+3+10 = 61 bits, so the
	 * packed value stays positive in a long.
	 */
	private static int BIT_LEN_4_CHAR               = 5;
	private static int BIT_MASK_4_CHAR              = 0x1F;	// 5Bit
	private static int BIT_LEN_4_LICENSE_KIND       = 3;
	private static int BIT_MASK_4_LICENSE_KIND      = 0x07;		// 3Bit
	private static int BIT_LEN_4_VER                = 4;
	private static int BIT_MASK_4_VER               = 0x0F;		// 4Bit
	private static int BIT_LEN_4_SERIAL             = 20;
	private static int BIT_MASK_4_SERIAL            = 0xFFFFF;	// 20Bit
	private static int BIT_LEN_4_MAX_USER           = 17;
	private static int BIT_MASK_4_MAX_USER          = 0x1FFFF;	// 17Bit
	private static int BIT_LEN_4_DEAD_LINE          = 20;
	private static int BIT_MASK_4_DEAD_LINE         = 0xFFFFF;	// 20Bit
	/**
	 * Used as maxUser in the checksum of locale and time-limit keys, which carry no user count;
	 * the parser sets the same value so its recomputed checksum agrees.
	 */
	private static int MAX_USER_FOR_CHECKSUM        = 0;
	/**
	 * Written into both country slots when the locale has no country; '^' - 'A' is 29, which fits
	 * the 5-bit slot and lies outside 0..25, so the parser can tell it apart from a real letter.
	 */
	private static char INVALID_COUNTRY_CHAR        = '^';
	
	/**
	 * Kind markers placed at index 4 of the key string, after the application type and checksum;
	 * analyzeLicenseKey requires the marker that matches the decoded kind.
	 */
	private static char ORDINARY_LICENSE_SUM        = 'U';
	private static char LOCALE_LICENSE_SUM          = 'L';
	private static char TIME_LIMIT_LICENSE_SUM      = 'T';
	
	/**
	 * 通常ライセンスキーを生成します。
	 *
	 * @param applicationType アプリケーション種別(セキュアを作るライブラリごとにつける "IM" 固定とか)
	 * @param majorVersion システムのバージョン(メジャーバージョンのみ)
	 * @param minorVersion システムのバージョン(マイナーバージョンのみ)
	 * @param serialNo シリアル番号 1からの連番を想定
	 * @param maxUser 最大ユーザ数
	 * @return 通常ライセンスキー
	 */
	public static OrdinaryLicenseKeyInfo createOrdinaryLicenseKeyInfo(String applicationType,int majorVersion, int minorVersion, int serialNo, int maxUser)
	{
		int licenseKind = License.LICENSE_KIND_ORDINARY;
		
		// 入力内容チェック
		inputCheck(applicationType, majorVersion, minorVersion, serialNo, maxUser);
		
		// Packs from the most significant end: each step shifts left by the next field's width and
		// ORs in the masked value. The serial ends up highest and the first application letter
		// lowest, which is the order analyzeLicenseKey reads them back in.
		long key = 0;
		key = serialNo;        key = key & BIT_MASK_4_SERIAL;
		                       key = key << BIT_LEN_4_MAX_USER;
		key = key | (maxUser & BIT_MASK_4_MAX_USER);
		                       key = key << BIT_LEN_4_VER;
		key = key | (minorVersion & BIT_MASK_4_VER);
		                       key = key << BIT_LEN_4_VER;
		key = key | (majorVersion & BIT_MASK_4_VER);
		                       key = key << BIT_LEN_4_LICENSE_KIND;
		key = key | (licenseKind & BIT_MASK_4_LICENSE_KIND);
		                       key = key << BIT_LEN_4_CHAR;
		// Letters are stored as offsets from 'A'; charAt(1) goes in before charAt(0) so that
		// charAt(0) lands in the lowest five bits and is decoded first.
		key = key | ((applicationType.charAt(1) - 'A') & BIT_MASK_4_CHAR);
		                       key = key << BIT_LEN_4_CHAR;
		key = key | ((applicationType.charAt(0) - 'A') & BIT_MASK_4_CHAR);
		
		// The checksum is derived from serial, versions, maxUser and kind, so analyzeLicenseKey
		// can recompute it from the same values decoded out of the numeric part.
		String checkSum = createCheckSum(applicationType,majorVersion, minorVersion, serialNo, maxUser, licenseKind);
		
		// ID_FORMAT writes the long in decimal with a separator every five digits, which becomes
		// '-'. The prefixes are inserted at index 0 in reverse order, giving type + checksum +
		// marker + '-' + digit groups, so the first '-' sits at index 5.
		StringBuffer licenseKeyBuf = new StringBuffer(ID_FORMAT.format(key).replace(',', '-'));
		licenseKeyBuf.insert(0, '-');
		licenseKeyBuf.insert(0, ORDINARY_LICENSE_SUM);
		licenseKeyBuf.insert(0, checkSum);
		licenseKeyBuf.insert(0, applicationType);
		
		return new OrdinaryLicenseKeyInfoImpl(licenseKeyBuf.toString(),applicationType, majorVersion, minorVersion, serialNo, maxUser);
	}
	
	/**
	 * ロケールライセンスキーを生成します。
	 *
	 * @param applicationType アプリケーション種別(セキュアを作るライブラリごとにつける "IM" 固定とか)
	 * @param majorVersion システムのバージョン(メジャーバージョンのみ)
	 * @param minorVersion システムのバージョン(マイナーバージョンのみ)
	 * @param serialNo シリアル番号 1からの連番を想定
	 * @param targetLocale ライセンスキー適用ロケール
	 * @return ロケールライセンスキー
	 */
	public static LocaleLicenseKeyInfo createLocaleLicenseKeyInfo(String applicationType,int majorVersion, int minorVersion, int serialNo, Locale targetLocale)
	{
		int licenseKind = License.LICENSE_KIND_LOCALE;
		int maxUser = MAX_USER_FOR_CHECKSUM;
		
		// 入力内容チェック
		inputCheck(applicationType, majorVersion, minorVersion, serialNo, targetLocale);
		
		long key = 0;
		key = serialNo;        key = key & BIT_MASK_4_SERIAL;

		// Countryが空ならCountryを'^'(INVALID_COUNTRY_CHAR)とする
		if( targetLocale.getCountry().equals("") )
		{
			                   // With no country, both slots hold the '^' offset, so the layout
			                   // keeps the same width as a key with a country.
			                   key = key << BIT_LEN_4_CHAR;
			key = key | ((INVALID_COUNTRY_CHAR - 'A') & BIT_MASK_4_CHAR);
			                   key = key << BIT_LEN_4_CHAR;
			key = key | ((INVALID_COUNTRY_CHAR - 'A') & BIT_MASK_4_CHAR);
		}
		else
		{
			                   key = key << BIT_LEN_4_CHAR;
			// Country letters are offsets from 'A' and language letters from 'a', matching the
			// case that inputCheck enforces for each.
			key = key | ((targetLocale.getCountry().charAt(1) - 'A') & BIT_MASK_4_CHAR);
			                   key = key << BIT_LEN_4_CHAR;
			key = key | ((targetLocale.getCountry().charAt(0) - 'A') & BIT_MASK_4_CHAR);
		}
		                       key = key << BIT_LEN_4_CHAR;
		key = key | ((targetLocale.getLanguage().charAt(1) - 'a') & BIT_MASK_4_CHAR);
		                       key = key << BIT_LEN_4_CHAR;
		key = key | ((targetLocale.getLanguage().charAt(0) - 'a') & BIT_MASK_4_CHAR);
		                       key = key << BIT_LEN_4_VER;
		key = key | (minorVersion & BIT_MASK_4_VER);
		                       key = key << BIT_LEN_4_VER;
		key = key | (majorVersion & BIT_MASK_4_VER);
		                       key = key << BIT_LEN_4_LICENSE_KIND;
		key = key | (licenseKind & BIT_MASK_4_LICENSE_KIND);
		                       key = key << BIT_LEN_4_CHAR;
		key = key | ((applicationType.charAt(1) - 'A') & BIT_MASK_4_CHAR);
		                       key = key << BIT_LEN_4_CHAR;
		key = key | ((applicationType.charAt(0) - 'A') & BIT_MASK_4_CHAR);
		
		String checkSum = createCheckSum(applicationType,majorVersion, minorVersion, serialNo, maxUser, licenseKind);
		
		StringBuffer licenseKeyBuf = new StringBuffer(ID_FORMAT.format(key).replace(',', '-'));
		licenseKeyBuf.insert(0, '-');
		licenseKeyBuf.insert(0, LOCALE_LICENSE_SUM);
		licenseKeyBuf.insert(0, checkSum);
		licenseKeyBuf.insert(0, applicationType);
		
		return new LocaleLicenseKeyInfoImpl(licenseKeyBuf.toString(),applicationType, majorVersion, minorVersion, serialNo, targetLocale);
	}
	
	/**
	 * 期限付きライセンスキーを生成します。
	 *
	 * @param applicationType アプリケーション種別(セキュアを作るライブラリごとにつける "IM" 固定とか)
	 * @param majorVersion システムのバージョン(メジャーバージョンのみ)
	 * @param minorVersion システムのバージョン(マイナーバージョンのみ)
	 * @param serialNo シリアル番号 1からの連番を想定
	 * @param deadLineStringYYYY ライセンス期限(YYYY)
	 * @param deadLineStringMM ライセンス期限(MM) ( 01 ～ 12 )
	 * @param deadLineStringDD ライセンス期限(DD) ( 01 ～ 31 )
	 * @return 期限付きライセンスキー
	 */
	public static TimeLimitLicenseKeyInfo createTimeLimitLicenseKeyInfo(String applicationType,int majorVersion, int minorVersion, int serialNo, String deadLineStringYYYY,String deadLineStringMM, String deadLineStringDD)
	{
		int licenseKind = License.LICENSE_KIND_TIME_LIMIT;
		int maxUser = MAX_USER_FOR_CHECKSUM;
		
		// 入力内容チェック
		inputCheck(applicationType, majorVersion, minorVersion, serialNo, deadLineStringYYYY, deadLineStringMM, deadLineStringDD);
		
		long key = 0;
		key = serialNo;        key = key & BIT_MASK_4_SERIAL;
		                       key = key << BIT_LEN_4_DEAD_LINE;
		// Packs the deadline as the number yyMMdd: "2025", "03", "31" gives "250331", i.e. 250331.
		// This fits the 20-bit slot because the largest possible value, 991231, is below 1048575.
		key = key | (Integer.parseInt(deadLineStringYYYY.substring(2) + deadLineStringMM + deadLineStringDD) & BIT_MASK_4_DEAD_LINE);
		                       key = key << BIT_LEN_4_VER;
		key = key | (minorVersion & BIT_MASK_4_VER);
		                       key = key << BIT_LEN_4_VER;
		key = key | (majorVersion & BIT_MASK_4_VER);
		                       key = key << BIT_LEN_4_LICENSE_KIND;
		key = key | (licenseKind & BIT_MASK_4_LICENSE_KIND);
		                       key = key << BIT_LEN_4_CHAR;
		key = key | ((applicationType.charAt(1) - 'A') & BIT_MASK_4_CHAR);
		                       key = key << BIT_LEN_4_CHAR;
		key = key | ((applicationType.charAt(0) - 'A') & BIT_MASK_4_CHAR);
		
		String checkSum = createCheckSum(applicationType,majorVersion, minorVersion, serialNo, maxUser, licenseKind);
		
		StringBuffer licenseKeyBuf = new StringBuffer(ID_FORMAT.format(key).replace(',', '-'));
		licenseKeyBuf.insert(0, '-');
		licenseKeyBuf.insert(0, TIME_LIMIT_LICENSE_SUM);
		licenseKeyBuf.insert(0, checkSum);
		licenseKeyBuf.insert(0, applicationType);
		
		// The month is passed zero-based ("03" becomes 2), the same value analyzeLicenseKey
		// produces when decoding.
		return new TimeLimitLicenseKeyInfoImpl(licenseKeyBuf.toString(),applicationType, majorVersion, minorVersion, serialNo, Integer.parseInt(deadLineStringYYYY), Integer.parseInt(deadLineStringMM) - 1, Integer.parseInt(deadLineStringDD));
	}
	
	/**
	 * マスター(最上位権限)ライセンスキーを生成します。
	 *
	 * @param licenseKey ライセンスキー
	 * @param applicationType アプリケーション種別(セキュアを作るライブラリごとにつける "IM" 固定とか)
	 * @param majorVersion システムのバージョン(メジャーバージョンのみ)
	 * @param minorVersion システムのバージョン(マイナーバージョンのみ)
	 * @return マスターライセンスキー
	 */
	public static MasterLicenseKeyInfo createMasterLicenseKeyInfo(String licenseKey, String applicationType,int majorVersion, int minorVersion)
	{
		// Checks only the application type and version; no key is built here, and the caller's
		// string is wrapped as given with Integer.MAX_VALUE as the final constructor argument.
		inputCheck(applicationType, majorVersion, minorVersion);
		
		return new MasterLicenseKeyInfoImpl(licenseKey, applicationType,majorVersion, minorVersion, Integer.MAX_VALUE);
	}
	
	/**
	 * 開発用ライセンスキーを生成します。
	 *
	 * @param licenseKey ライセンスキー
	 * @param applicationType アプリケーション種別(セキュアを作るライブラリごとにつける "IM" 固定とか)
	 * @param majorVersion システムのバージョン(メジャーバージョンのみ)
	 * @param minorVersion システムのバージョン(マイナーバージョンのみ)
	 * @return 開発ライセンスキー
	 */
	public static DevelopmentLicenseKeyInfo createDevelopmentLicenseKeyInfo(String licenseKey, String applicationType,int majorVersion, int minorVersion)
	{
		// Works like createMasterLicenseKeyInfo but returns development key info; the key string
		// is passed through unchanged.
		inputCheck(applicationType, majorVersion, minorVersion);
		
		return new DevelopmentLicenseKeyInfoImpl(licenseKey, applicationType,majorVersion, minorVersion, Integer.MAX_VALUE);
	}
	
	/**
	 * ライセンスキー文字列を解析し、{@link LicenseKeyInfo}を生成します。
	 *
	 * @param licenseKey ライセンスキー
	 * @return ライセンの情報を表すインスタンス
	 * @throws IllegalLicenseKeyException 不正な値が渡された場合に通知されます。
	 */
	public static LicenseKeyInfo analyzeLicenseKey(String licenseKey) throws IllegalLicenseKeyException
	{
		int majorVersion = 0;
		int minorVersion = 0;
		int serialNo     = 0;
		
		int maxUser      = 0;
		int deadLineIntYYYY  = 0;
		int deadLineIntMM    = 0;
		int deadLineIntDD    = 0;
		// Localeに変換できるものが来た場合の準備
		Locale targetLocale = null;
		
		char firstLetter;
		char secondLetter;
		int licenseKind = 0;

		// ライセンス作成用ID(ひとかたまり)を数値として取得
		long id = 0;
		try
		{
			// licenseKey文字列の最初の'-'を探す
			int separate = licenseKey.indexOf('-');
			// Everything after the first '-' is the digit groups; turning '-' back into ',' lets
			// ID_FORMAT parse them as one grouped number. A ParseException is turned into
			// IllegalLicenseKeyException.
			id = ID_FORMAT.parse(licenseKey.substring(separate + 1).replace('-', ',')).longValue();
		}
		catch (ParseException e)
		{
			throw new IllegalLicenseKeyException();
		}
		
		// アプリケーション種別と、ライセンス種別を取得

		// 復号用境界 ========================================================================================================================
		firstLetter = (char)((id & BIT_MASK_4_CHAR) + 'A');   id = id >> BIT_LEN_4_CHAR;
		// Unpacks from the lowest bits up, the reverse of the create methods: first the two
		// application letters, then the kind, then the versions, which sit at the same positions
		// in every layout.
		secondLetter = (char)((id & BIT_MASK_4_CHAR) + 'A');  id = id >> BIT_LEN_4_CHAR;
		
		licenseKind = (int)(id & BIT_MASK_4_LICENSE_KIND);    id = id >> BIT_LEN_4_LICENSE_KIND;
		// 復号用境界 ========================================================================================================================
		
		majorVersion = (int)(id & BIT_MASK_4_VER);            id = id >> BIT_LEN_4_VER;
		minorVersion = (int)(id & BIT_MASK_4_VER);            id = id >> BIT_LEN_4_VER;
		
		// The kind decides how the remaining bits are laid out; an unknown kind is rejected here
		// before any further field is read.
		if( licenseKind == License.LICENSE_KIND_ORDINARY )
		{
			maxUser      = (int)(id & BIT_MASK_4_MAX_USER); id = id >> BIT_LEN_4_MAX_USER;
			serialNo     = (int)(id & BIT_MASK_4_SERIAL);   id = id >> BIT_LEN_4_SERIAL;
		}
		else if( licenseKind == License.LICENSE_KIND_LOCALE )
		{
			String language,country;
			
			// The language letters come next in the locale layout, with charAt(0) in the lower
			// slot, so appending in this order rebuilds the code in its original order.
			language  = String.valueOf((char)((id & BIT_MASK_4_CHAR) + 'a'));    id = id >> BIT_LEN_4_CHAR;
			language  = language + String.valueOf((char)((id & BIT_MASK_4_CHAR) + 'a'));    id = id >> BIT_LEN_4_CHAR;
			// Countryが'^'(INVALID_COUNTRY_CHAR)ならCountryを設定しない
			if( ((id & 0x1f) + 'A') != INVALID_COUNTRY_CHAR )
			{
				// This branch runs only when the slot is not 29 ('^' - 'A'), so both country slots
				// hold uppercase letter offsets.
				country  = String.valueOf((char)((id & BIT_MASK_4_CHAR) + 'A'));    id = id >> BIT_LEN_4_CHAR;
				country  = country  + String.valueOf((char)((id & BIT_MASK_4_CHAR) + 'A'));    id = id >> BIT_LEN_4_CHAR;
				targetLocale = new Locale(language, country);
			}
			else
			{
				// The two '^' slots are skipped so that the serial number is read from the right
				// position.
				id = id >> BIT_LEN_4_CHAR;    id = id >> BIT_LEN_4_CHAR;
				targetLocale = new Locale(language);
			}

			serialNo     = (int)(id & BIT_MASK_4_SERIAL);   id = id >> BIT_LEN_4_SERIAL;
			maxUser      = MAX_USER_FOR_CHECKSUM;
		}
		else if( licenseKind == License.LICENSE_KIND_TIME_LIMIT)
		{
			// The 20-bit slot can hold up to 1048575, which has seven digits; % 1000000 keeps six
			// so the fixed substrings below work. ID_DEADLINE_FORMAT restores leading zeros, e.g.
			// 105 becomes "000105" for 2000-01-05.
			String deadLineMix = ID_DEADLINE_FORMAT.format( (int)(id & BIT_MASK_4_DEAD_LINE) % 1000000 ); // 6桁(yyMMdd)に収めるため%1000000
			id = id >> BIT_LEN_4_DEAD_LINE;
			// The year is rebuilt as 2000 + yy, matching the 2000..2099 range inputCheck accepts.
			// The month is made zero-based, e.g. "03" gives 2, the same value the time-limit
			// creator passes.
			deadLineIntYYYY  = Integer.parseInt(deadLineMix.substring(0,2)) + 2000;
			deadLineIntMM    = Integer.parseInt(deadLineMix.substring(2,4)) - 1;
			deadLineIntDD    = Integer.parseInt(deadLineMix.substring(4));
			
			serialNo     = (int)(id & BIT_MASK_4_SERIAL);   id = id >> BIT_LEN_4_SERIAL;
			maxUser      = MAX_USER_FOR_CHECKSUM;
		}
		else
		{
			throw new IllegalLicenseKeyException();
		}
		
		
		// The plain-text application type at indexes 0 and 1 must equal the letters packed into
		// the number, so the prefix cannot be changed on its own.
		if( firstLetter != licenseKey.charAt(0))
		{
			throw new IllegalLicenseKeyException();
		}
		
		if( secondLetter != licenseKey.charAt(1))
		{
			throw new IllegalLicenseKeyException();
		}

		// チェックサム二桁をチェック
		char checkChar1 = licenseKey.charAt(2);
		// Undoes createCheckSum's substitution ('I' was written as 'Z' and 'O' as 'Y').
		// Character.digit in radix 36 then maps 'A'..'X' to 10..33; for example 'Z' becomes 'I',
		// which gives 18.
		if(checkChar1 == 'Z') checkChar1 = 'I';
		if(checkChar1 == 'Y') checkChar1 = 'O';
		// Recomputes the first checksum character from the decoded fields. XOR of non-negative
		// values is non-negative, so % 24 gives 0..23 and the expected digit is 10..33.
		if( Character.digit(checkChar1,36) != (((serialNo ^ majorVersion ^ minorVersion  ^ licenseKind)) % 24) + 10)
		{
			throw new IllegalLicenseKeyException();
		}
		char checkChar2 = licenseKey.charAt(3);
		if(checkChar2 == 'Z') checkChar2 = 'I';
		if(checkChar2 == 'Y') checkChar2 = 'O';
		// The second character uses maxUser, which for locale and time-limit keys is the fixed
		// value set in their branches above.
		if( Character.digit(checkChar2,36) != (((serialNo ^ maxUser ^ licenseKind)) % 24) + 10)
		{
			throw new IllegalLicenseKeyException();
		}
		

		// Index 4 must hold the marker for the decoded kind, so a key whose number decodes to one
		// kind cannot carry another kind's marker.
		if( licenseKind == License.LICENSE_KIND_ORDINARY )
		{
			if( licenseKey.charAt(4) != ORDINARY_LICENSE_SUM )
			{
				throw new IllegalLicenseKeyException();
			}
		}
		else if( licenseKind == License.LICENSE_KIND_LOCALE )
		{
			if( licenseKey.charAt(4) != LOCALE_LICENSE_SUM )
			{
				throw new IllegalLicenseKeyException();
			}
		}
		else if( licenseKind == License.LICENSE_KIND_TIME_LIMIT )
		{
			if( licenseKey.charAt(4) != TIME_LIMIT_LICENSE_SUM )
			{
				throw new IllegalLicenseKeyException();
			}
		}
		else
		{
			throw new IllegalLicenseKeyException();
		}
		
		// The application type is rebuilt from the decoded letters, which the checks above already
		// matched against the key's first two characters.
		String applicationType = String.valueOf(firstLetter) + String.valueOf(secondLetter);
		
		if( licenseKind == License.LICENSE_KIND_ORDINARY )
		{
			return new OrdinaryLicenseKeyInfoImpl(licenseKey,applicationType, majorVersion, minorVersion, serialNo, maxUser);
		}
		else if( licenseKind == License.LICENSE_KIND_LOCALE )
		{
			return new LocaleLicenseKeyInfoImpl(licenseKey,applicationType, majorVersion, minorVersion, serialNo, targetLocale);
		}
		else if( licenseKind == License.LICENSE_KIND_TIME_LIMIT )
		{
			return new TimeLimitLicenseKeyInfoImpl(licenseKey,applicationType, majorVersion, minorVersion, serialNo, deadLineIntYYYY, deadLineIntMM, deadLineIntDD);
		}
		else
		{
			throw new IllegalLicenseKeyException();
		}
	}
	
	/**
	 * チェックサムの生成
	 */
	private static String createCheckSum(String applicationType,int majorVersion, int minorVersion, int serialNo, int maxUser, int licenseKind)
	{
		// Each part is a value 10..33 written in base 36, i.e. one lowercase letter 'a'..'x'.
		// Uppercasing and swapping 'I' for 'Z' and 'O' for 'Y' keeps those two letters out of the
		// key. Example: an XOR of 32 gives 32 % 24 + 10 = 18, then "i", "I", and finally "Z".
		String checkSumPart1 = Integer.toString((((serialNo ^ majorVersion ^ minorVersion  ^ licenseKind)) % 24) + 10,36);
		checkSumPart1 = checkSumPart1.toUpperCase().replace('I', 'Z').replace('O', 'Y');
		String checkSumPart2 = Integer.toString((((serialNo ^ maxUser ^ licenseKind)) % 24) + 10,36);
		checkSumPart2 = checkSumPart2.toUpperCase().replace('I', 'Z').replace('O', 'Y');
		
		return (checkSumPart1 + checkSumPart2);
	}
	
	/**
	 * 入力内容チェック
	 */
	private static void inputCheck(String applicationType, int majorVersion, int minorVersion, int serialNo,int maxUser)
	{
		// 入力チェック
		if( applicationType.length() != 2 || applicationType.charAt(0) < 'A' || 'Z' < applicationType.charAt(0) || applicationType.charAt(1) < 'A' || 'Z' < applicationType.charAt(1))
		{
			// Anything but two uppercase letters is rejected, so each letter fits a 5-bit slot as
			// 0..25; a null applicationType throws NullPointerException at length().
			throw new IllegalArgumentException("IllegalArgument : applicationType");
		}
		// Both versions must fit 4 bits; majorVersion starts at 1, while minorVersion may be 0.
		if( majorVersion < 1 || 15 < majorVersion || minorVersion < 0 || 15 < minorVersion )
		{
			throw new IllegalArgumentException("IllegalArgument : majorVersion, minorVersion");
		}
		// 1..1048575 is exactly the 20-bit serial slot, so the mask in the creators never cuts a
		// valid serial.
		if( serialNo < 1 || 1048575 < serialNo )
		{
			throw new IllegalArgumentException("IllegalArgument : serialNo");
		}
		// 0..131071 fits the 17-bit user slot; the locale, time-limit, master and development
		// paths pass 0 here.
		if( maxUser < 0 || 131071 < maxUser)
		{
			throw new IllegalArgumentException("IllegalArgument : maxUser");
		}
	}
	
	/**
	 * 入力内容チェック(ロケール)
	 */
	private static void inputCheck(String applicationType, int majorVersion, int minorVersion, int serialNo,Locale targetLocale)
	{
		// 入力チェック
		inputCheck(applicationType, majorVersion, minorVersion, serialNo, 0);
		// The language must be exactly two lowercase letters, so a three-letter language code from
		// Locale is rejected; a null locale throws NullPointerException.
		if( targetLocale.getLanguage().length() != 2 || targetLocale.getLanguage().charAt(0) < 'a' || 'z' < targetLocale.getLanguage().charAt(0) || targetLocale.getLanguage().charAt(1) < 'a' || 'z' < targetLocale.getLanguage().charAt(1))
		{
			throw new IllegalArgumentException("IllegalArgument : targetLocale(Language)");
		}
		
		// 国名はあってもなくてもよい
		if( targetLocale.getCountry().equals("") == false )
		{
			// A country, when present, must be two uppercase letters; an empty country is allowed
			// and is encoded with '^'.
			if( targetLocale.getCountry().length() != 2 || targetLocale.getCountry().charAt(0) < 'A' || 'Z' < targetLocale.getCountry().charAt(0) || targetLocale.getCountry().charAt(1) < 'A' || 'Z' < targetLocale.getCountry().charAt(1))
			{
				throw new IllegalArgumentException("IllegalArgument : targetLocale(Country)");
			}
		}
	}
	
	/**
	 * 入力内容チェック(期限)
	 */
	private static void inputCheck(String applicationType, int majorVersion, int minorVersion, int serialNo, String deadLineStringYYYY,String deadLineStringMM, String deadLineStringDD)
	{
		// 入力チェック
		inputCheck(applicationType, majorVersion, minorVersion, serialNo, 0);
		
		// Null or wrongly sized parts are rejected before any parsing. Non-numeric text of the
		// right length still reaches Integer.parseInt below and fails with NumberFormatException.
		if( deadLineStringYYYY == null || deadLineStringYYYY.length() != 4 ||
		    deadLineStringMM == null || deadLineStringMM.length() != 2 ||
		    deadLineStringDD == null || deadLineStringDD.length() != 2 )
		{
			throw new IllegalArgumentException("IllegalArgument : deadLineDate");
		}
		
		// A year of 2000..2099 is what the two stored digits plus 2000 can reproduce; the month
		// and day ranges match the 01..12 and 01..31 ranges documented on the creator.
		if( Integer.parseInt(deadLineStringYYYY) < 2000 || 2099 < Integer.parseInt(deadLineStringYYYY) ||
		    Integer.parseInt(deadLineStringMM) < 1      || 12   < Integer.parseInt(deadLineStringMM) ||
		    Integer.parseInt(deadLineStringDD) < 1      || 31   < Integer.parseInt(deadLineStringDD)  )
		{
			throw new IllegalArgumentException("IllegalArgument : deadLineDate");
		}
	}
	
	/**
	 * 入力内容チェック(シリアル番号、最大ユーザ数なし)
	 */
	private static void inputCheck(String applicationType, int majorVersion, int minorVersion)
	{
		// Serial 1 and maxUser 0 are the lowest accepted values, so only the application type and
		// version checks can fail.
		inputCheck(applicationType, majorVersion, minorVersion,1,0);
	}
}
