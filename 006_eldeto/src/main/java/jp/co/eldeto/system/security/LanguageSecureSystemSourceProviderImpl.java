/*
 * Wraps the configuration stream from the parent provider and, when locale licensing is enforced,
 * removes from locale-config every locale entry whose locale-name is neither licensed nor the
 * default locale. The edited DOM is then written into a new in-memory stream. getStream passes
 * super.getStream() to getLanguageSecureStream, which uses isDiscontrol and getLicensedLocales;
 * both read the product license from ProductData. Any failure other than SystemConfigException is
 * reported as a parse-error SystemConfigException.
 */
package jp.co.eldeto.system.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.SystemConfigException;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.Product;
import jp.co.eldeto.system.secure.license.LicenseKeyInfo;
import jp.co.eldeto.system.secure.license.LocaleLicenseKeyInfo;

import org.w3c.dom.Node;

/**
 * 言語ライセンスの設定でconfigファイルの変更を行うクラス
 *
 */
public class LanguageSecureSystemSourceProviderImpl extends SystemSourceProviderImpl {

	private static final String TAG_LOCALE_CONFIG = "locale-config";
	private static final String TAG_LOCALE = "locale";
	private static final String TAG_LOCALE_NAME = "locale-name";
	private static final String TAG_DEFAULT_LOCALE_NAME = "default-locale-name";

	@Override
	public InputStream getStream() {
		// A null parent stream ends in a read-error SystemConfigException rather than a null
		// result.
		return getLanguageSecureStream(super.getStream());
	}

	/**
	 * 言語ライセンスを強制します。
	 * ライセンスされていない言語の＜locale＞を locale-config から削除します。
	 * コンフィグファイルの locale-name は＜locale＞毎に必須です。
	 *
	 * @param source 変更対象のストリーム
	 * @return 変更済みのストリーム
	 * @throws SystemConfigException 処理に失敗
	 */
	private InputStream getLanguageSecureStream(final InputStream source) {
		try {
			if (source == null) {
				throw new SystemConfigException(AccessSecurityMessageBundle.getMessage("system.config.read.error"));
			}

			// 言語ライセンス制御を行うか。
			// 行わない場合、取得したストリームを返す
			if (isDiscontrol()) {
				return source;
			}

			final DOMInfo domInfo = DOMBuilder.newInstance(source);
			final XmlNode root = new XmlNode((Node) domInfo.getRootNode());
			// locale-config:必須
			final XmlNode config = root.lookup(TAG_LOCALE_CONFIG);
			final String defaultLocaleName = config.getString(TAG_DEFAULT_LOCALE_NAME);

			// default-locale-nameがない場合何もすることはない
			if (defaultLocaleName == null) {
				return source;
			}

			// ライセンス済み言語リストの取得
			final Set<String> target = getLicensedLocales();
			// The default locale is always kept even without a license: with licensed {"en"} and
			// default "ja", entries for "en" and "ja" stay and all others are deleted.
			target.add(defaultLocaleName);

			// 未ライセンスの言語のlocale-configからの削除
			final XmlNode[] localeList = config.select(TAG_LOCALE);
			for (int i = 0; i < localeList.length; i++) {
				// <locale-name>は必須
				final String localeName = localeList[i].getString(TAG_LOCALE_NAME);
				// A locale without locale-name stops the filtering and returns source, so
				// deletions already made in the DOM are not written out.
				if (localeName == null) {
					return source;
				}
				if (!target.contains(localeName)) {
					localeList[i].delNode();
				}
			}

			// The whole document is serialized with a default Transformer, so the result reflects
			// the DOM after the deletions above.
			final Transformer transformer = TransformerFactory.newInstance().newTransformer();
			final ByteArrayOutputStream outputStrean = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(domInfo.getDocumet()), new StreamResult(outputStrean));
			return new ByteArrayInputStream(outputStrean.toByteArray());

		// 文法不備、フォーマットエラーは解析エラー
		} catch (SystemConfigException e) {
			// Rethrown unchanged so the read-error message is not replaced by the generic
			// parse-error message below.
			throw e;
		} catch (Exception e) {
			throw new SystemConfigException(AccessSecurityMessageBundle.getMessage("system.config.parse.error"));
		}
	}

	/**
	 * ライセンスされているlocaleを返します。
	 *
	 * @return ライセンスされているロケールのセット。ロケールはtoString()の内容です。
	 * @throws IOException ライセンスの読み込みエラーが発生
	 */
	private Set<String> getLicensedLocales() throws IOException {
		// A new mutable set is returned because the caller adds the default locale to it.
		final HashSet<String> localeSet = new HashSet<String>();

		final Product product = ProductData.instance().getProduct();
		@SuppressWarnings("unchecked")
		final List<LicenseKeyInfo> licenseKeyInfoList = product.getLicense().getLicenseKeyInfoList();
		final Iterator<?> it = licenseKeyInfoList.iterator();
		while (it.hasNext()) {
			final LicenseKeyInfo licenseKeyInfo = (LicenseKeyInfo)it.next();
			// Only license keys of the locale kind contribute; other license kinds are ignored.
			if (licenseKeyInfo.getLicenseKind() == License.LICENSE_KIND_LOCALE) {
				// The stored string must equal a config locale-name exactly for that locale entry
				// to be kept.
				localeSet.add(((LocaleLicenseKeyInfo)licenseKeyInfo).getTargetLocale().toString());
			}
		}

		return localeSet;
	}

	private boolean isDiscontrol() throws IOException {
		final Product product = ProductData.instance().getProduct();

		// Returns true, so no filtering happens, for a trial license, a time-limited license, or
		// when the license.conditional product property is not true.
		return (product.getLicense().isTrialLicense()
				|| (product.getLicense().isTimeLimitLicense() && !product.getLicense().isTrialLicense())
				|| !ProductProperties.instance().isTrue("license.conditional"));
	}
}
