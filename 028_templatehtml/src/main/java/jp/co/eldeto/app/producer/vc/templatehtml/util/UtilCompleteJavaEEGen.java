/*
 * Converts an intermediate template HTML file into a JSP and writes it into the Eclipse workspace.
 * The constructor reads the whole file into templateHtmlContent. genJavaEEJSP then runs a fixed
 * chain of private rewrite steps, each replacing that string, and ends with save, which creates
 * the .jsp file. The isSourceGen flag chosen at construction selects between two outputs: a
 * source-preview output that only imports the validation script, and a mockup output that also
 * adds transition menus and mockup script hooks. Most steps use String.replaceAll, so inserted
 * values are read as regex replacement text.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamJavaEEBean;
import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamJavaEEFormTagBean;
import jp.co.eldeto.app.producer.vc.templatehtml.constants.TemplateHTMLConstants;
import jp.co.eldeto.app.producer.vc.util.ConvertUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Util of complete JavaEE Auto-generation
 *
 */
public class UtilCompleteJavaEEGen {
	/** 変數 */
	private ParamJavaEEBean javaEEBean;
	/** テンプレートＨＴＭＬファイルの内容 */
	private String templateHtmlContent;
	/** 書き換え対象パターン */
	private static final Pattern pattern = Pattern.compile("(#)([^\"]*)(IM_JAVAEE_VARIABLE\\{([^}]+)\\})([^\"]+)(\\))");
	/** タグ内変数置換対象パターン */
	private static final Pattern convertPattren4InnerTag = Pattern.compile("<.*(\\\" *IM_VARIABLE_WITH_FORMART_PATTERN\\{([^}]*)\\}[^\\\"]*\\\")[^>]*>");
	/** タグ外変数置換対象パターン */
	private static final Pattern convertPattren4OutterTag = Pattern.compile("(IM_VARIABLE_WITH_FORMART_PATTERN\\{([^}]*)\\})");
	/** JSTLフォーマットタグのテンプレート */
	private static final String JSTL_FORMART_TAG = "<fmt:_JSTL_TAG_NAME_ value=\"_EL_VARIABLE_\" pattern=\"_PATTERN_\" />";
	/** バリデーションjsimport文字列 */
	private static final String IMPORT_VALIDATION_JS = "<script type=\"text/javascript\" src=\"product/eb/csjs/onsubmitIMForm.js\"></script>";
	/** モックJSimport文字列 */
	private static final String IMPORT_MOCKUP_JS = "<link rel=\"stylesheet\" href=\"product/eb/mockup/css/default.css\" type=\"text/css\"></link>\n" +
													"\t<link rel=\"stylesheet\" href=\"product/eb/mockup/css/alphacube.css\" type=\"text/css\"></link>\n\n" +
													"\t<script type=\"text/javascript\" src=\"product/eb/csjs/onsubmitIMForm.js\"></script>\n" +
													"\t<script type=\"text/javascript\" src=\"product/eb/mockup/csjs/onsubmitIMForm4Mockup.js\"></script>\n" +
													"\t<script type=\"text/javascript\" src=\"product/eb/mockup/csjs/prototype.js\"></script>\n" +
													"\t<script type=\"text/javascript\" src=\"product/eb/mockup/csjs/effects.js\"></script>\n" +
													"\t<script type=\"text/javascript\" src=\"product/eb/mockup/csjs/window.js\"></script>";
	/** ソースプリビューの場合かを識別する。 */
	private boolean isSourceGen = Boolean.FALSE;

	/**
	 * コンストラクタ
	 *
	 * @param javaEEBean JavaEE生成用値メンバー
	 * @param isSourceGen ソースプレビューの場合はtrue
	 * @throws CoreException 取得失敗時
	 */
	public UtilCompleteJavaEEGen(ParamJavaEEBean javaEEBean, boolean isSourceGen) throws CoreException {
		// A null bean is rejected with a runtime exception before any field is set.
		if(javaEEBean == null) {
			throw new ApplicationProducerCoreRuntimeException("ParamJavaEEBean is null");
		}
		// ソースプレビュはTRUE
		this.isSourceGen = isSourceGen;

		this.javaEEBean = javaEEBean;
		IPath path = javaEEBean.getMiddleFilePath();
		// The middle file is read eagerly here, so a missing or unreadable file fails construction
		// with a CoreException rather than later in genJavaEEJSP.
		this.templateHtmlContent = fileToString(path.toFile());
	}
	/**
	 * 完整JavaEE文件自动生成
	 *
	 * @throws CoreException
	 */
	public void genJavaEEJSP() throws CoreException {
		// Its pattern is anchored with "^" and has no multiline flag, so it only matches a page
		// directive at the very start of the content.
		setCharsetAndPageEncoding();

		//JavaEEかのとき
		setJavaEEFormTag();

		// Runs after the form placeholders are filled; the ViewModel declaration it may prepend to
		// the html tag survives the later shortening in replaceHtmlTagAndViewModelDefinition.
		replaceImJavaEEVariable();

		//dynamicTransitionUrlが指定されている場合、<HEAD>タグの直下に設置する
		setDynamicTransitionUrl();

		// setDynamicTransitionUrl and importCommonJS both insert directly after the head tag, so
		// the script block inserted here ends up above the dynamic transition URL line.
		importCommonJS();

		// Only the mockup output gets the transition menus and the switch to
		// onsubmitIMForm4Mockup, which rely on the mockup scripts imported just before.
		if(!isSourceGen) {
			mockupPageTransitionDivTag();
			replaceOnsubmitIMForm();
		}

		replaceDoubleQuotation();

		// Runs after the ViewModel declaration was prepended, so the declaration stays on its own
		// line above the shortened html tag, whose attributes are dropped.
		replaceHtmlTagAndViewModelDefinition();

		// Saving comes last so the file holds the fully rewritten string.
		save();
	}

	/**
	 * ダブルクォーテーション変換文字列を置換
	 *
	 */
	private void replaceDoubleQuotation() {
		// String.replace is literal, so the placeholder becomes the two characters backslash and
		// double quote.
		templateHtmlContent = templateHtmlContent.replace("_CONVERT_DOUBLE_QUOTATION_STRING_", "\\\"");
	}


	/**
	 * setDynamicTransitionUrl
	 *
	 * <HEAD>タグの直下にdynamicTransitionUrlを設置する
	 */
	private void setDynamicTransitionUrl() {
		if (this.javaEEBean.getDynamicTransitionUrl() != null) {
			// The URL follows "$0" (the matched head tag) in a replaceAll replacement, so any "$"
			// or "\" in it is read as replacement syntax; every head tag in the content gets the
			// line.
			templateHtmlContent = templateHtmlContent.replaceAll("<[hH][eE][aA][dD]>",
					"$0\r\n" + "\t".concat(this.javaEEBean.getDynamicTransitionUrl()));
		}
	}

	/**
	 * 共通JSに入れ替え
	 *
	 */
	private void importCommonJS() {
		if (isSourceGen) {
			templateHtmlContent = templateHtmlContent.replaceAll("<[hH][eE][aA][dD]>",
					"$0\r\n" + "\t" + IMPORT_VALIDATION_JS);
		} else {
			// The mockup block carries both stylesheets, the validation script and the mockup
			// scripts, inserted after every head tag.
			templateHtmlContent = templateHtmlContent.replaceAll("<[hH][eE][aA][dD]>",
					"$0\r\n" + "\t" + IMPORT_MOCKUP_JS);
		}
	}

	/**
	 * モックアップ用の遷移先選択divタグを<BODY>タグの直下に設置する
	 *
	 */
	private void mockupPageTransitionDivTag() {
		// Collects one hidden div per form that has transitions; nothing is inserted when no form
		// has any.
		StringBuffer buffer = new StringBuffer();

		Map<String, Map<String, String>> transtionMap = javaEEBean.getMockupPageTransition();
		Set<String> keySet = transtionMap.keySet();

		if (!keySet.isEmpty()) {
			Iterator<String> iterator = keySet.iterator();
			while(iterator.hasNext()) {
				String formName = iterator.next();

				Map<String, String> pageMap = transtionMap.get(formName);
				Set<String> serviceKeySet = pageMap.keySet();
				if (!serviceKeySet.isEmpty()) {
					// Example: form "f1" with map {"s1" → "Page A"} yields a div with id
					// "im_eb_mockup_f1" holding one link that calls
					// onsubmitIMForm4MockupTransition('f1', 's1') and is labeled "Page A".
					buffer.append("<div id=\"").append("im_eb_mockup_").append(formName).append("\" style=\"display:none\">");
					buffer.append(TemplateHTMLConstants.LINE_SEPARATOR);
					buffer.append("<p><span style=\"padding: 10px; text-align: left; font-size: 17px; color: #64355A;\"><label>遷移先を選択してください。</label></span></p>");
					buffer.append(TemplateHTMLConstants.LINE_SEPARATOR);

					Iterator<String> serviceIterator = serviceKeySet.iterator();
					while (serviceIterator.hasNext()) {
						String serviceKey = serviceIterator.next();
						String pageName = pageMap.get(serviceKey);
						buffer.append("\t<a href=\"javascript:onsubmitIMForm4MockupTransition('").append(formName).append("', '").append(serviceKey).append("')\"><span style=\"font-size:13px\">").append(pageName).append("</span></a><br/>" + TemplateHTMLConstants.LINE_SEPARATOR);
					}
					buffer.append("</div>");
					buffer.append(TemplateHTMLConstants.LINE_SEPARATOR);
				}
			}

		}
		if (buffer.length() > 0) {
			// ".*>" is greedy within a line, so the divs go after the last ">" on the line holding
			// the body tag; the buffer is replacement text, so "$" or "\" in form or page names is
			// read as replacement syntax.
			templateHtmlContent = templateHtmlContent.replaceAll("<[bB][oO][dD][yY].*>",
					"$0\r\n" + buffer.toString());
		}
	}

	/**
	 * ＯＮＳＵＢＭＩＴＩＭＦＯＲＭをモックアップ用に置換
	 *
	 */
	private void replaceOnsubmitIMForm() {
		// Only handlers written exactly as "return onsubmitIMForm(" are redirected.
		templateHtmlContent = templateHtmlContent.replaceAll("return onsubmitIMForm\\(",
				"return onsubmitIMForm4Mockup(");
	}
	/**
	 * Htmlタグの変換処理
	 *
	 */
	private void replaceHtmlTagAndViewModelDefinition() {

		//1.HTML変換処理
		templateHtmlContent = templateHtmlContent.replaceAll("<[hH][tT][mM][lL].*>", "<html>");
	}

	/**
	 * 最后，保存转换内容。
	 *
	 * @throws CoreException
	 */
	private void save() throws CoreException {
		IFolder iFolder = javaEEBean.getIFolderForJavaEE();
		// The JSP path is the bean's content path with its extension swapped, resolved against the
		// JavaEE output folder.
		IFile jspFile = iFolder.getFile(getConvertContentPath());

		String contents = templateHtmlContent;
		InputStream is = null;
		try {
			is = new ByteArrayInputStream(contents.getBytes(javaEEBean.getCharset()));
			// Missing parent folders are created first, because IFile.create fails when the parent
			// does not exist.
			prepareFolder(jspFile.getParent());
			// With force false, create fails with a CoreException if the file already exists, so
			// an existing JSP is not overwritten.
			jspFile.create(is, Boolean.FALSE, null);
		} catch (CoreException e) {
			throw e;
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name from the bean becomes an unchecked product exception; the
			// CoreException branch above is rethrown unchanged.
			throw new ApplicationProducerProductUnexpectedException("デバッグサーバに指定された文字ーコードが不正...", e);
		} finally {
			if(null != is) {
				try {
					is.close();
				} catch (IOException ignore) {}
			}
		}
	}

	/**
	 * 存在しないフォルダを親フォルダから順に作成する。
	 *
	 * @param folder
	 * @throws CoreException
	 */
	private void prepareFolder(IContainer folder) throws CoreException {
		// Recursion stops at the first existing container or at a non-folder such as the project,
		// then creates folders on the way back; for a/b/c with only a present, b is created before
		// c.
		if (!folder.exists() && folder instanceof IFolder) {
			prepareFolder(folder.getParent());
			((IFolder) folder).create(true, true, null);
		}
	}

	/**
	 * 置換変數をIM-JavaEE表現に置換する。
	 *
	 */
	private void replaceImJavaEEVariable() {
		// Each match is rewritten in place with its own scriptlet, and the declaration is
		// prepended to the html tag once when at least one match was found.
		Matcher matcher = pattern.matcher(templateHtmlContent);
		// appendReplacement copies the text between matches unchanged, and
		// Matcher.quoteReplacement keeps "$" and "\" in the scriptlet literal.
		StringBuffer replaced = new StringBuffer();
		boolean found = false;
		while(matcher.find()) {
			found = true;
			String group2 = matcher.group(2);
			String group4 = matcher.group(4);
			// Group 2 is the text between "#" and the marker, group 4 the variable name and group
			// 5 the text after the closing brace; the leading "#" and the final ")" of group 6 are
			// not copied into the scriptlet.
			String group5 = matcher.group(5);
			// 格式化
			String appendReplacement = "<%="+ group2 + convertInnerVariable(group4) + group5 + "%>";
			// 置換
			matcher.appendReplacement(replaced, Matcher.quoteReplacement(appendReplacement));
		}
		matcher.appendTail(replaced);
		templateHtmlContent = replaced.toString();
		if(found) {
			// ViewModel
			String viewModel = "";
			if(javaEEBean.hasViewModel()) {
				// ViewModel宣言文
				viewModel = "<% ViewModel viewModel = (ViewModel)request.getAttribute(\"eViewModel\"); %>\n";
			}
			// Runs only when at least one scriptlet was produced; the declaration is added only if
			// the bean reports a ViewModel, otherwise the empty prefix leaves the tag unchanged.
			templateHtmlContent = templateHtmlContent.replaceAll("<[hH][tT][mM][lL].*>", viewModel + "$0");
		}

		// The matcher keeps scanning the content as it was before this loop while
		// templateHtmlContent is reassigned; since replaceAll changes every copy, a repeated
		// attribute is handled at its first match.
		Matcher matcher4convertInnerTag = convertPattren4InnerTag.matcher(templateHtmlContent);
		while(matcher4convertInnerTag.find()) {
			String group1 = matcher4convertInnerTag.group(1);
			String group2 = matcher4convertInnerTag.group(2);

			group1 = group1.replaceAll("\\'", "'");
			// Group 1 is the whole double-quoted attribute value holding the marker; it is swapped
			// for the JSTL tag in single quotes so the tag's own double quotes do not close the
			// attribute.
			String jstlFormatTag = getConvertedJstlFormatTag(group2);
			// 置換
			templateHtmlContent = templateHtmlContent.replaceAll(
						ConvertUtil.getEscapeVariable(group1),
						"'" + jstlFormatTag + "'");
		}

		// Markers left outside tag attributes are handled after the attribute pass, and here the
		// tag is inserted without quotes.
		Matcher matcher4convertFormatTag = convertPattren4OutterTag.matcher(templateHtmlContent);
		while(matcher4convertFormatTag.find()) {
			String group1 = matcher4convertFormatTag.group(1);
			String group2 = matcher4convertFormatTag.group(2);

			// The tag keeps "IM_JAVAEE_VARIABLE{...}" instead of "${...}" so it passes through
			// replaceAll without "$" being read as a group reference; the last step of this method
			// turns it into EL.
			String jstlFormatTag = getConvertedJstlFormatTag(group2);
			// 置換
			templateHtmlContent = templateHtmlContent.replaceAll(
						ConvertUtil.getEscapeVariable(group1),
						jstlFormatTag);
		}

		//EL式を有効にするため、全ての"IM_JAVAEE_VARIABLE"を"$"に戻す
		templateHtmlContent = templateHtmlContent.replace("IM_JAVAEE_VARIABLE", "$");
	}

	/**
	 * JSTLタグフォーマットを取得する。
	 *
	 * @param replaceTarget
	 * @return JstlTag
	 */
	private String getConvertedJstlFormatTag(String replaceTarget) {
		// The marker body must be "variable:tagName:pattern". Example: "price:formatNumber:#,##0"
		// becomes <fmt:formatNumber value="IM_JAVAEE_VARIABLE{price}" pattern="#,##0" />, later
		// value="${price}"; a pattern containing ":" gives more than three parts.
		String[] separators = replaceTarget.split("\\:");

		if(separators.length == 3) {
			// 変数:タグ名:パターン からJSTLフォーマットタグを生成する
			return JSTL_FORMART_TAG.replace("_JSTL_TAG_NAME_", separators[1])
					.replace("_EL_VARIABLE_", "IM_JAVAEE_VARIABLE{" + separators[0] + "}")
					.replace("_PATTERN_", separators[2]);
		}
		// Any other number of parts ends generation with an exception carrying an empty message.
		throw new ApplicationProducerProductUnexpectedException("");
	}

	/**
	 * 置換する変数のIM-JavaEE表現に置換する。
	 *
	 * @param variable 変数文字列
	 * @return IM-JavaEE表現に置換する変数
	 */
	private String convertInnerVariable(String variable) {
		// Only a two-part name is converted: "vm.userName" builds a viewModel getter from
		// "userName", while "name" or "a.b.c" yields an empty string.
		String[] splits = variable.split("\\.");
		int size = splits.length;
		if(size == 2) {
			return "viewModel.get" + ModelUtil.capitalize(splits[1]) + "()";
		}
		return "";
	}

	/**
	 * IM-JavaEESubmitコンポーネント及び、リンクURLの置換を行う。
	 *
	 */
	private void setJavaEEFormTag() {
		List<ParamJavaEEFormTagBean> formTagBeanList = javaEEBean.getJavaEEFormTagBeanList();
		// Each bean fills only the placeholders tagged with its own form name.
		for (ParamJavaEEFormTagBean formTagBean : formTagBeanList) {
			String formTagName = formTagBean.getFormTagName();
			//アプリケーションID置換
			String applicationId = formTagBean.getApplicationId();
			//サービスID置換
			String servieId = formTagBean.getServiceId();
			//TransitionID置換
			String transitionId = formTagBean.getTransitionId();

			// アプリケーションＩＤの置換を行う。
			replaceApplicationId(formTagName, applicationId);
			// サービスＩＤの置換を行う。
			replaceServiceId(formTagName, servieId);
			// トランジションＩＤの置換を行う。
			replaceTransitionId(formTagName, transitionId);
			// サブミット情報のhiddenタグの置換を行う。
			replaceViewComponentSubmitInfo(formTagName);
		}
	}

	/**
	 * トランジションIDの置換を行う。
	 *
	 * @param formTagName フォームタグ名
	 * @param transitionId トランジションID
	 */
	private void replaceTransitionId(String formTagName, String transitionId) {
		// With a transition id, the placeholder becomes a hidden IM_EB_TRANSITION_KEY input on a
		// new indented line; with a null or empty id, the placeholder is removed.
		String regex = getRegexStr("IM_TRANSITION_HIDDEN_PARAM", formTagName);
		// 遷移先がある場合
		if(transitionId != null && transitionId.length() != 0) {
			String transitionHiddenTag = TemplateHTMLConstants.LINE_SEPARATOR + "\t"
			+ "<input type=\"hidden\" name=\"" + "IM_EB_TRANSITION_KEY" + "\" value=\""+ transitionId + "\">";

			//上記のhidden要素で置換する
			templateHtmlContent = templateHtmlContent.replaceAll(regex, transitionHiddenTag);
		} else {
			// 遷移先なし
			templateHtmlContent = templateHtmlContent.replaceAll(regex, "");
		}
	}

	/**
	 * 画面遷移判別の情報を取得する
	 *
	 * @param formTagName フォームタグ名
	 */
	private void replaceViewComponentSubmitInfo(String formTagName) {
		String regex = getRegexStr("IM_VIEW_COMPONENT_SUBMIT_INFO", formTagName);

		// The value is the EL expression ${eVCSubmitInfo}; because "$" is replacement syntax in
		// replaceAll, the tag goes through ConvertUtil.getEscapeVariable first.
		String transitionHiddenTag = "<input type=\"hidden\" name=\"IM_EB_TRANSITION_KEY_STACK\" value=\"${eVCSubmitInfo}\">";
		templateHtmlContent = templateHtmlContent.replaceAll(regex, ConvertUtil.getEscapeVariable(transitionHiddenTag));
	}

	/**
	 * サービスIDの置換を行う。
	 *
	 * @param formTagName フォームタグ名
	 * @param servieId サービスID
	 */
	private void replaceServiceId(String formTagName, String servieId) {
		// The service id is used as raw replacement text, like the application id below.
		String regex = getRegexStr("IM_JAVAEE_SERVICE_ID", formTagName);
		// 文字列置換処理
		templateHtmlContent = templateHtmlContent.replaceAll(regex, servieId);
	}

	/**
	 * 正規表現の文字列を返す
	 *
	 * @param target 置換対象
	 * @param formTagName フォームタグ名
	 * @return 正規表現の文字列
	 */
	private String getRegexStr(String target, String formTagName) {
		// Example: ("IM_JAVAEE_SERVICE_ID", "form1") gives IM_JAVAEE_SERVICE_ID\{form1\}; the form
		// name is not quoted, so regex characters in it take effect.
		String regex = target + "\\{"
									+ formTagName
									+ "\\}";
		return regex;
	}

	/**
	 * アプリケーションIDの置換を行う。
	 *
	 * @param formTagName フォームタグ名
	 * @param applicationId アプリケーションID
	 */
	private void replaceApplicationId(String formTagName, String applicationId) {
		String regex = getRegexStr("IM_JAVAEE_APPLICATION_ID", formTagName);
		//文字列置換処理
		templateHtmlContent = templateHtmlContent.replaceAll(regex, applicationId);
	}

	/**
	 * HelperBeanのクラスパスを設置
	 *
	 */
	private void setHelperBeanClassPath() {
		String helperBeanPath = javaEEBean.getHelperBeanClassPath();
		templateHtmlContent = templateHtmlContent.replaceAll("\\{HELPER_BEAN_CLASS_PATH\\}", helperBeanPath);
	}

	/**
	 * pageディレクティブのcharset及びpageEncodingを設定する。
	 *
	 */
	private void setCharsetAndPageEncoding() {
		// save encodes the bytes with the same charset, so the declared contentType matches the
		// written file.
		String charsetAndPageEncoding = "<%@ page contentType=\"text/html; charset="
			+ javaEEBean.getCharset() + "\" pageEncoding=\"" + javaEEBean.getPageEncoding() + "\"%>";

		// "." does not match line breaks, so the old directive must sit on a single line to be
		// replaced.
		templateHtmlContent = templateHtmlContent.replaceAll(
				"^<%@.*contentType.*text/html;.*pageEncoding.*%>", charsetAndPageEncoding);
	}

	/**
	 * ファイル内容を取得する。
	 *
	 * @param file
	 * @return ファイルの内容
	 * @throws CoreException 取得失敗
	 */
	private String fileToString(File file) throws CoreException {
		BufferedReader br = null;
		StringBuffer sb = null;
		try {
			// The template is decoded with its own charset, which may differ from the output
			// charset used by save.
			br = new BufferedReader(
					new InputStreamReader(new FileInputStream(file), javaEEBean.getTemplateHtmlFileCharset()));
			sb = new StringBuffer();
			int c;
			while((c = br.read()) != -1) {
				sb.append((char)c);
			}
		} catch (IOException e) {
			// Read failures become a CoreException with ERROR status, so callers handle them like
			// other workspace errors.
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.templatehtml", e.getMessage(), e);
			throw new CoreException(status);
		} finally {
			if(null != br) {
				try {
					br.close();
				} catch (IOException ignore) {}
			}
		}
		return sb.toString();
	}

	/**
	 * template htmlのファイルパスからjspのパスを生成する。
	 * (XXXXXXX.html --> XXXXXXX.jsp)
	 *
	 * @return JSPへ変換後のファイルパス
	 */
	private String getConvertContentPath() {
		String contentPath = this.javaEEBean.getVcContentPath();
		// Example: "pages/login.html" becomes "pages/login.jsp"; only the text after the last "."
		// is replaced, and a path with no "." makes substring throw.
		int endIndex = contentPath.lastIndexOf(".");
		return contentPath.substring(0, endIndex).concat(".jsp");
	}
}
