/*
 * Shared constants: brand, package name, version and type are read from property singletons when
 * the interface is first initialized. PACKAGE_VERSION falls back to "0.0.0" when the property is
 * absent. PERIOD is 1000*60*60*24*60 = 5,184,000,000 ms (60 days); this is larger than the int
 * maximum of 2,147,483,647, so the L suffixes keep the arithmetic in long.
 */
package jp.co.eldeto.system.secure;

import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.bin.server.core.ProductProperties;

public interface BaseModule {

	/** ブランド名 */
	public static final String BRAND_NAME = IdentificationProperties.instance().getProperty("product.brand.name");
	/** パッケージの種別*/
	public static final String PACKAGE_NAME = ProductProperties.instance().getProperty("name.package");
	/** パッケージのバージョン*/
	public static final String PACKAGE_VERSION = (IdentificationProperties.instance().getProperty("product.package.version") != null) ? IdentificationProperties.instance().getProperty("product.package.version") : "0.0.0";
    /** ライセンスの種別*/
    public static final String PACKAGE_TYPE = ProductProperties.instance().getProperty("license.code");
    /** 暗号化時利用有効期限の長さ (60日)*/
	public static final long PERIOD = 1000L*60L*60L*24L*60L;
	/** 管理者 */
	public static final String SUPER_ID =  "Example ADMIN";
	/** セキュリティシステム対応開発者 */
	public static final String DEVELOPMENT_ID = "Devuser";
	/** コアモジュール保存システム作成者 */
	public static final String CORE_MODULE_RESTORE_ID = "Restorer";

}
