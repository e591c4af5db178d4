package jp.co.eldeto.foundation.security.license;

import java.util.Locale;

/**
 * アプリケーションのライセンス情報定義
 * 
 * 各アプリケーションのライセンス情報
 * 
 */
public interface ApplicationInfo {

    /**
     * アプリケーション登録ライセンスキーを取得します。
     * 
     * @return アプリケーション登録ライセンスキーの配列
     */
    public String[] getLicenseKeys();

    /**
     * アプリケーション名を取得します。
     * 
     * @return アプリケーション名
     */
    public String getName();

    /**
     * ライセンス種別を取得します。
     * 
     * @return ライセンス種別
     */
    public String getType();

    /**
     * アプリケーションバージョンを取得します。
     * 
     * @return アプリケーションバージョン
     */
    public String getVersion();

    /**
     * パッケージバージョンを取得します。
     * 
     * @return パッケージバージョン
     */
    public String getPackageVersion();

    /**
     * シリアルナンバーを取得します。
     * 
     * @return シリアルナンバーの配列
     */
    public Integer[] getSerialNumbers();

    /**
     * 最大同時処理数を取得します。
     * 
     * @return 最大同時処理数
     */
    public double getMaxProcess();

    /**
     * 最大ユーザライセンス数を取得します。
     * 
     * @return 最大ユーザライセンス数
     */
    public double getMaxLicense();

    /**
     * トライアルか否かを判定します。
     * 
     * @return トライアルの場合、true
     */
    public boolean isTrial();

    /**
     * フリーか否かを判定します。
     * 
     * @return フリーの場合、true
     */
    public boolean isFree();

    /**
     * 有効期限切れか否かを判定します。
     * 
     * @return 有効期限を過ぎている場合、true
     */
    public boolean isExpired();

    /**
     * 利用可否期限切れか否かを判定します。
     * 
     * @return 利用可否期限を過ぎている場合、true
     */
    public boolean isLimited();

    /**
     * インストール日付を取得します。
     * 
     * @return インストール日付
     */
    public long getInstallDate();

    /**
     * 有効期限を取得します。
     * 
     * @return 有効期限
     */
    public long getExpiredDate();

    /**
     * 利用可否期限を取得します。
     * 
     * @return 利用可否期限
     */
    public long getLimitedDate();

    /**
     * 指定されたキーに対応するアプリケーションのプロパティ情報を取得します。
     * 
     * @param key プロパティキー
     * @return 指定されたキーに対応する value
     */
    public String getProperty( String key );

    /**
     * 指定されたキーに対応するプロパティにセットされた配列属性情報をString配列で取得します。
     * 
     * @param key プロパティキー
     * @return 指定されたキーとそれに列挙された属性値の情報
     */
    public String[] getProperties( String key );

    /**
     * アプリケーションのライセンス数を取得します。
     * 
     * @return ライセンス数
     */
    public double getLicense();

    /**
     * アプリケーションのターゲットロケールを取得します。
     * 
     * @return ロケールリスト配列
     */
    public Locale[] getTargetLocales();

}
