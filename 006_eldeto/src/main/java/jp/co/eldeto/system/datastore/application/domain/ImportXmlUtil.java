package jp.co.eldeto.system.datastore.application.domain;

import java.io.IOException;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/*
 * XML取込のUtilクラス
 * <BR>
 * XMLから値を取り出す際のUtilクラスを提供する.
 */
public class ImportXmlUtil {

	/**
	 * start-dateタグ.
	 */
	public static final String START_DATE = "start-date";

	/**
	 * end-dateタグ.
	 */
	public static final String END_DATE = "end-date";

	/**
	 * localeタグ.
	 */
	public static final String LOCALE = "locale";

	/**
	 * Termオブジェクトを取得する.
	 * <BR>
	 * 
	 * @param node
	 *            XMLノード
	 * @return Termオブジェクト
	 */
	public static Term getTerm(XmlNode node) {
		String startDate = node.getString(START_DATE);
		String endDate = node.getString(END_DATE);
		// Both dates are required; if either tag is absent this throws IllegalArgumentException
		// with no message.
		if ((startDate != null) && (endDate != null)) {
			return TermUtil.getTerm(startDate, endDate);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Localeオブジェクトを取得する.
	 * <BR>
	 * 
	 * @param node
	 *            XMLノード
	 * @return Localeオブジェクト
	 */
	public static Locale getLocale(XmlNode node) {
		// A missing or unconvertible locale string throws rather than falling back to a default
		// locale.
		Locale locale = LocaleUtil.toLocale(node.getString(LOCALE));
		if (locale == null) {
			throw new IllegalArgumentException();
		} else {
			return locale;
		}
	}

	/**
	 * 指定したノードが存在するかチェックする.
	 * <BR>
	 * 
	 * @param node
	 *            XMLノード
	 * @param nodeName
	 *            タグ名
	 * @return ノードの存在可否
	 */
	public static boolean hasNode(XmlNode node, String nodeName) {
		// Checks presence only; a tag that is present but empty still counts as existing.
		XmlNode targetNode = node.lookup(nodeName);
		if (targetNode != null) {
			// 指定したノードの存在時
			return true;
		} else {
			// 指定したノードの非存在時
			return false;
		}
	}

	/**
	 * 新規ユニークIDを取得する.
	 * <BR>
	 * 
	 * @return ユニークID
	 * @throws IOException
	 *             入出力エラーが発生した場合
	 */
	public static String getIdentifierCode() throws IOException {
		Identifier identifier = new Identifier();
		return identifier.get();
	}

	/**
	 * XMLからID(文字列)を取得する.
	 * <BR>
	 * 
	 * @param node
	 *            XMLノード
	 * @param tagName
	 *            タグ名
	 * @return ID(文字列)
	 * @throws IOException
	 *             入出力エラーが発生した場合
	 */
	public static String getIdentifierCode(XmlNode node, String tagName)
			throws IOException {
		// XMLに指定したタグが存在する場合タグの値を取得
		if (hasNode(node, tagName)) {
			String value = node.getString(tagName);

			// 取得値が存在しない場合、ユニークキーから付与
			if (value == null) {
				// The tag is present but has no value, so a new unique ID is generated.
				value = getIdentifierCode();
			}
			return value;
		} else {
			// Returns null, not a generated ID, when the tag itself is absent.
			return null;
		}
	}

	/**
	 * デフォルト値付きでXMLの文字列タグの値を取得する.
	 * 
	 * @param node XMLノード
	 * @param tagName タグ名
	 * @param defaultValue タグ名のテキストが無い場合のデフォルト値
	 * @return タグ名のテキスト、もしくはデフォルト値
	 */
	public static String getStringValue(XmlNode node, String tagName,
			String defaultValue) {
		if (hasNode(node, tagName)) {
			// When the tag is present this returns its value; the default applies when the tag is
			// absent or its value is null.
			String value = node.getString(tagName);
			return (value != null) ? value : defaultValue;
		} else {
			return defaultValue;
		}
	}

	/**
	 * デフォルト値付きでXMLの小数値タグの値を取得する.
	 * 
	 * @param node XMLノード
	 * @param tagName タグ名
	 * @param defaultValue タグ名のテキストが無い場合のデフォルト値
	 * @return タグ名のテキスト、もしくはデフォルト値
	 */
	public static double getDoubleValue(XmlNode node, String tagName,
			double defaultValue) {
		if (hasNode(node, tagName)) {
			// The default applies only when the tag is absent; a present but non-numeric value is
			// handled by getDouble.
			return node.getDouble(tagName);
		} else {
			return defaultValue;
		}
	}
}
