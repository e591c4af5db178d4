/*
 * Exposes product and license details through the ApplicationInfo interface by reading a Product
 * obtained once from the ProductData singleton at construction. Every getter except getLicense
 * reads through that Product, its license object, or ProductData properties.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.security.license.ApplicationInfo;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.secure.Product;

public class SystemApplicationInfoImpl implements ApplicationInfo {

    //----------------------------------------------------------------------
    // member変数群
    //----------------------------------------------------------------------
	/**
	 * 製品情報取得クラス
	 */
	private ProductData productData = null;

	/**
	 * 製品情報
	 */
	private Product product = null;

	/**
	 * ライセンス数
	 */
	private double license;

    //----------------------------------------------------------------------
    // method群
    //----------------------------------------------------------------------
    /**
     * コンストラクタ
     *
     * @param license ライセンス数
     * @exception IOException システム情報取得時に致命的な例外が発生した場合にスローされます。
     */
    public SystemApplicationInfoImpl(double license) throws IOException {
		productData = ProductData.instance();
		// The Product is fetched once here and kept, so later getters read this same Product
		// object rather than fetching it again.
		product = productData.getProduct();
		// The license count is kept as given and getLicense returns it unchanged; it is separate
		// from getMaxLicense, which reads the product license's max user value.
		this.license = license;
    }

    @Override
    public String[] getLicenseKeys() {
    	List<?> list = product.getLicense().getLicenseKeys();
    	// Passing an array of exactly list.size() lets toArray fill and return that array; an
    	// element that is not a String would make toArray throw ArrayStoreException.
    	return (String[]) list.toArray(new String[list.size()]);
    }

    @Override
    public String getName() {
        return product.getName();
    }

    @Override
    public String getType() {
        return product.getType();
    }

    @Override
    public String getVersion() {
        return product.getVersion();
    }

    @Override
    public String getPackageVersion() {
        return product.getPackageVersion();
    }

    @Override
    public Integer[] getSerialNumbers() {
    	List<?> list = product.getLicense().getSerialNumbers();
    	// Same conversion as getLicenseKeys, with Integer elements expected.
    	return (Integer[])list.toArray(new Integer[list.size()]);
    }

    @Override
    public double getMaxProcess() {
    	return product.getLicense().getMaxProcess();
    }

    @Override
    public double getMaxLicense() {
        // Reports the license's max user value as the maximum license count.
        return product.getLicense().getMaxUser();
    }

    @Override
    public boolean isTrial() {
        return product.getLicense().isTrialLicense();
    }

    @Override
    public boolean isFree() {
        return product.isFree();
    }

    @Override
    public boolean isExpired() {
        return product.isExpired();
    }

    @Override
    public boolean isLimited() {
        return product.getLicense().isTimeLimitLicense();
    }

    @Override
    public long getInstallDate() {
    	return product.getInstallDate();
    }

    @Override
    public long getExpiredDate() {
    	return product.getExpiredDate();
    }

    @Override
    public long getLimitedDate() {
    	// The limited date comes from the license deadline, while getExpiredDate comes from the
    	// product itself.
    	return product.getLicense().getDeadLineDate();
    }

    @Override
    public String getProperty(String key) {
        return productData.getProperty(key);
    }

    @Override
    public String[] getProperties(String key) {
        return productData.getProperties(key);
    }

    @Override
    public double getLicense() {
        return license;
    }

    @Override
    public Locale[] getTargetLocales() {
    	List<?> list = product.getLicense().getTargetLocales();
    	// Same conversion again, expecting Locale elements.
    	return (Locale[]) list.toArray(new Locale[list.size()]);
    }
}
