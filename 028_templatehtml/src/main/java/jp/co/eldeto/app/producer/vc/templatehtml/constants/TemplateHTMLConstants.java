/*
 * Holds the fixed strings shared by the Template-HTML code. The two framework style values
 * "javaee" and "imscript" are what TemplateHTMLTagManager compares the target argument against
 * when it chooses a tag rule. Other entries name the Template-HTML namespace, its "xmlns" prefix
 * attribute and its ":" separator, the environment line separator, and a set of marker strings for
 * script conversion.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.constants;

/**
 * Template-HTMLタグ用の定数クラス
 *
 *
 */
public class TemplateHTMLConstants {

	/**
	 * javaeeフレームワーク設定値
	 */
	public static final String FRAMEWORK_STYLE_JAVAEE = "javaee";

	/**
	 * imartスクリプトフレームワーク設定値
	 */
	public static final String FRAMEWORK_STYLE_IM_SCRIPT = "imscript";

	/**
	 * JavaEE用 アプリケーション名
	 */
	public static final String IM_JAVAEE_APPLICATION_ID = "IM_JAVAEE_APPLICATION_ID";

	/**
	 * JavaEE用 サービス名
	 */
	public static final String IM_JAVAEE_SERVICE_ID = "IM_JAVAEE_SERVICE_ID";

	/**
	 * imscriptファイル名（ページパス）
	 */
	public static final String IM_SCRIPT_PAGE_PATH = "IM_SCRIPT_PAGE_PATH";

	/**
	 * imscript画面遷移用パラメータ
	 */
	public static final String IM_TRANSITION_HIDDEN_PARAM = "IM_TRANSITION_HIDDEN_PARAM";

	/**
	 * imscript Viewコンポーネント情報（サブミット）
	 */
	public static final String IM_VIEW_COMPONENT_SUBMIT_INFO = "IM_VIEW_COMPONENT_SUBMIT_INFO";
	/**
	 * Template-HTMLタグの属性情報
	 */
	public static final String ATTRS  = "ATTRS";

	/**
	 * Template-HTMLタグの属性情報
	 */
	public static final String ATTR  = "ATTR";

	/**
	 * template 名前空間のデフォルト値
	 */
	public static final String DEFAULT_NANE_SPACE_URL = "http://www.templatehtml.example/products/eBuilder/TemplateHTML";

	/**
	 * 名前空間宣言の属性名
	 */
	public static final String PREFIX_SEPARATE = "xmlns";

	/**
	 * template 区切り文字（接頭語とタグ名をつなげる記号）
	 */
	public static final String TEMPLATE_TAG_SEPARATE = ":";

	/**
	 * div タグ名
	 */
	public static final String DIV_TAG_NAME = "div";

	/**
	 * 環境から取得した改行コード
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * スクリプト用の変換文字列
	 */
	public static final String CONVERT_DOUBLE_QUOTATION_STRING = "_CONVERT_DOUBLE_QUOTATION_STRING_";
	/**
	 * No marker in this group is a substring of another. For example,
	 * "_CONVERT_DOUBLE_QUOTATION_STRING_" does not occur inside the NON_ESCAPE variant, and the GT
	 * and LT markers do not occur inside their TAG variants. So replacing one marker can never
	 * change part of a different marker, whatever order the replacements run in.
	 */
	public static final String CONVERT_NON_ESCAPE_DOUBLE_QUOTATION_STRING = "_CONVERT_NON_ESCAPE_DOUBLE_QUOTATION_STRING_";
	public static final String CONVERT_SCRIPT_GT_STRING = "_CONVERT_SCRIPT_GT_STRING_";
	public static final String CONVERT_SCRIPT_LT_STRING = "_CONVERT_SCRIPT_LT_STRING_";
	public static final String CONVERT_SCRIPT_GT_TAG_STRING = "_CONVERT_SCRIPT_GT_TAG_STRING_";
	public static final String CONVERT_SCRIPT_LT_TAG_STRING = "_CONVERT_SCRIPT_LT_TAG_STRING_";
	public static final String CONVERT_SCRIPT_AND_TAG_STRING = "_CONVERT_SCRIPT_AND_TAG_STRING_";

}
