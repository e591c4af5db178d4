/*
 * Presents an AppendProduct and its license through the ApplicationInfo interface. Most getters
 * forward to the product or to the license object it returns. Only the license count is a value
 * fixed at construction. List-valued license data is copied into a new typed array on each call.
 */
package jp.co.eldeto.system.security;

import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.security.license.ApplicationInfo;
import jp.co.eldeto.system.secure.AppendProduct;

/**
 * ApplicationInfoImpl
 * 
 * 
 */
public class ApplicationInfoImpl implements ApplicationInfo
{
    /**
     * License count given by the constructor, kept apart from the product's own license data.
     */
    private double license;
    private AppendProduct appendProduct = null;

    /**
     * appendProduct must be non-null, because every getter except getLicense dereferences it.
     */
    public ApplicationInfoImpl(AppendProduct appendProduct, double license)
    {
        super();
        this.appendProduct = appendProduct;
        this.license = license;
    }

    // ライセンスキーの配列を返す。
    public String[] getLicenseKeys()
    {
        List list = appendProduct.getLicense().getLicenseKeys();
        // toArray into a presized String[] gives a new array per call; an element that is not a
        // String raises ArrayStoreException.
        return  (String[])(String[])list.toArray(new String[list.size()]);
    }

    // 名前を返す。
    public String getName()
    {
        return appendProduct.getName();
    }

    // 種別を返す。
    public String getType()
    {
        return appendProduct.getType();
    }

    // バージョンを返す。
    public String getVersion()
    {
        return appendProduct.getVersion();
    }

    // パッケージバージョンを返す。
    public String getPackageVersion()
    {
        return appendProduct.getVersion();
    }

    // シリアル番号の配列を返す。
    public Integer[] getSerialNumbers()
    {
        List list = appendProduct.getLicense().getSerialNumbers();
        // Same copying as getLicenseKeys; every element must be an Integer.
        return  (Integer[])(Integer[])list.toArray(new Integer[list.size()]);
    }

    // 最大プロセス数を返す。
    public double getMaxProcess()
    {
        return appendProduct.getLicense().getMaxProcess();
    }

    // 最大ユーザ数を返す。
    public double getMaxLicense()
    {
        return appendProduct.getLicense().getMaxUser();
    }

    // 試用ライセンスかどうかを返す。
    public boolean isTrial()
    {
        return appendProduct.getLicense().isTrialLicense();
    }

    // 無償かどうかを返す。
    public boolean isFree()
    {
        return appendProduct.isFree();
    }

    // 期限切れかどうかを返す。
    public boolean isExpired()
    {
        return appendProduct.isExpired();
    }

    // 期限付きライセンスかどうかを返す。
    public boolean isLimited()
    {
        return appendProduct.getLicense().isTimeLimitLicense();
    }

    // インストール日時を返す。
    public long getInstallDate()
    {
        return appendProduct.getInstallDate();
    }

    // 有効期限日時を返す。
    public long getExpiredDate()
    {
        return appendProduct.getExpiredDate();
    }

    // ライセンスの期限日時を返す。
    public long getLimitedDate()
    {
        // Unlike getExpiredDate, which reads the product, this reads the deadline held by the
        // license.
        return appendProduct.getLicense().getDeadLineDate();
    }

    // 指定したキーのプロパティを返す。
    public String getProperty(String key)
    {
        return appendProduct.getProperty(key);
    }

    // 指定したキーのプロパティの配列を返す。
    public String[] getProperties(String key)
    {
        return appendProduct.getProperties(key);
    }

    /**
     * @return ライセンス数を返す。
     */
    public double getLicense()
    {
        return license;
    }
    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.security.license.ApplicationInfo#getTargetLocales()
     */
    public Locale[] getTargetLocales()
    {
        List list = appendProduct.getLicense().getTargetLocales();
        // Same copying as getLicenseKeys; every element must be a Locale.
        return  (Locale[])(Locale[])list.toArray(new Locale[list.size()]);
    }
}
