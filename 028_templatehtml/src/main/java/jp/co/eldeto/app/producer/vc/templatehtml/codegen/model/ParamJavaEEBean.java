package jp.co.eldeto.app.producer.vc.templatehtml.codegen.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

/**
 * JavaEEフレームワーク用
 * ビジネスロジック実装クラスを生成する際に使用する
 * TemplateHTMLタグの引数情報を保持するクラス
 * VcBeanなどを実装する際に使用する
 *
 */
public class ParamJavaEEBean {

	/**
	 * レスポンスヘッダに設定する文字コード
	 * テンプレートのPageディレクティブに設定する
	 */
	private String charset;

	/**
	 * テンプレートのPageディレクティブに設定する
	 * ビューモデルのcontentType.charsetの文字コード
	 *
	 */
	private String pageEncoding;

	/**
	 * ヘルパビーンのクラスファイルパス
	 */
	private String helperBeanClassPath;

	/**
	 * VcPageのパス(Content内で保持する相対パス)
	 */
	private IPath middleFilePath;

	/**
	 * javaee用のフロルダ
	 */
	private IFolder iFolderForJavaEE;

	/**
	 * templete用のContentのパス
	 */
	private String vcContentPath;


	/**
	 * JavaEEFormタグの情報を保持する
	 */
	private List<ParamJavaEEFormTagBean> javaEEFormTagBeanList;

	/**
	 * 画面遷移先(ベース)
	 * をURIで表した場合のWebAppRootより下のパス
	 * 〜/IM_JAVAEE_SERVICE_ID/IM_JAVAEE_APPLICATION_ID
	 * 〜は上位パス
	 */
	private String dynamicTransitionUrl;
	/**
	 * ViewModelが存在するか
	 */
	private boolean hasViewModel;

	/**
	 * Template用のHtmlFileのCharset
	 */
	private String templateHtmlFileCharset;

	/**
	 * content.xmlからの画面遷移定義のMap<HTMLファイルのフルパス、Map<Link、画面遷移先パス>>
	 */
	private Map<String, Map<String, String>> mockupPageTransition;

	/**
	 * コンストラクタ
	 */
	public ParamJavaEEBean(){}

	/**
	 * 画面遷移定義のMapを取得する（未設定の場合は空のMap）
	 * @return mockupPageTransition
	 */
	public Map<String, Map<String, String>> getMockupPageTransition() {
		// A fresh empty map is returned on each call while unset, so entries added to it by a
		// caller are lost; a caller must call the setter to store transitions.
		if (mockupPageTransition == null) {
			// 空のMapを返す
			return new HashMap<String, Map<String, String>>();
		}
		// Once set, the stored map itself is handed out, so a caller's changes to it show up in
		// this bean.
		return mockupPageTransition;
	}

	/**
	 * 画面遷移定義のMapをセットする
	 * @param mockupPageTransition 画面遷移定義のMap
	 */
	public void setMockupPageTransition(Map<String, Map<String, String>> mockupPageTransition) {
		// Passing null brings back the empty-map behaviour of the getter.
		this.mockupPageTransition = mockupPageTransition;
	}

	/**
	 * Template用のHtmlFileのCharsetを取得する
	 * @return Template用のHtmlFileのCharset
	 */
	public String getTemplateHtmlFileCharset() {
		return templateHtmlFileCharset;
	}

	/**
	 * Template用のHtmlFileのCharsetをセットする
	 * @param templateHtmlFileCharset Template用のHtmlFileのCharset
	 */
	public void setTemplateHtmlFileCharset(String templateHtmlFileCharset) {
		this.templateHtmlFileCharset = templateHtmlFileCharset;
	}

	/**
	 * javaee用のフロルダを取得する。
	 * @return javaee用のフロルダ
	 */
	public IFolder getIFolderForJavaEE() {
		return iFolderForJavaEE;
	}

	/**
	 * javaee用のフロルダをセットする。
	 * @param iFolderForJavaEE javaee用のフロルダ
	 */
	public void setIFolderForJavaEE(IFolder iFolderForJavaEE) {
		this.iFolderForJavaEE = iFolderForJavaEE;
	}

	/**
	 * templete用のContentのパス
	 * @return templete用のContentのパス
	 */
	public String getVcContentPath() {
		return vcContentPath;
	}

	/**
	 * templete用のContentのパス
	 * @param vcContentPath templete用のContentのパス
	 */
	public void setVcContentPath(String vcContentPath) {
		this.vcContentPath = vcContentPath;
	}

	/**
	 * VcPageのパス(Content内で保持する相対パス)
	 * @return VcPageのパス(Content内で保持する相対パス)
	 */
	public IPath getMiddleFilePath() {
		return middleFilePath;
	}

	/**
	 * VcPageのパス(Content内で保持する相対パス)
	 * @param middleFilePath VcPageのパス(Content内で保持する相対パス)
	 */
	public void setMiddleFilePath(IPath middleFilePath) {
		this.middleFilePath = middleFilePath;
	}

	/**
	 * レスポンスヘッダに設定する文字コードを取得する。
	 * @return エンコード
	 */
	public String getCharset() {
		return charset;
	}

	/**
	 * レスポンスヘッダに設定する文字コードをセットする。
	 * @param charset レスポンスヘッダに設定する文字コード
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * テンプレートのPageディレクティブに設定する
	 * @return テンプレートのPageディレクティブに設定する文字コード
	 */
	public String getPageEncoding() {
		return pageEncoding;
	}

	/**
	 * テンプレートのPageディレクティブに設定する
	 *
	 * @param pageEncoding
	 *            セットする pageEncoding
	 */
	public void setPageEncoding(String pageEncoding) {
		this.pageEncoding = pageEncoding;
	}

	/**
	 * ヘルパービーンクラスのパスを取得する。
	 *
	 * @return ヘルパービーンクラスのパス
	 */
	public String getHelperBeanClassPath() {
		return helperBeanClassPath;
	}

	/**
	 * ヘルパービーンクラスのパスをセットする。
	 *
	 * @param helperBeanClassPath セットする helperBeanClassPath
	 */
	public void setHelperBeanClassPath(String helperBeanClassPath) {
		this.helperBeanClassPath = helperBeanClassPath;
	}

	/**
	 * @return javaEEFormTagBeanList
	 */
	public List<ParamJavaEEFormTagBean> getJavaEEFormTagBeanList() {
		// Unlike the transition map, this returns null when never set, so callers must check
		// before iterating.
		return javaEEFormTagBeanList;
	}

	/**
	 * @param javaEEFormTagBeanList セットする javaEEFormTagBeanList
	 */
	public void setJavaEEFormTagBeanList(
			List<ParamJavaEEFormTagBean> javaEEFormTagBeanList) {
		this.javaEEFormTagBeanList = javaEEFormTagBeanList;
	}

	/**
	 * @return dynamicTransitionUrl
	 */
	public String getDynamicTransitionUrl() {
		// Holds the path below the web app root, ending in the service ID and application ID
		// segments that the IM_JAVAEE_* keys name.
		return dynamicTransitionUrl;
	}

	/**
	 * @param dynamicTransitionUrl セットする dynamicTransitionUrl
	 */
	public void setDynamicTransitionUrl(String dynamicTransitionUrl) {
		this.dynamicTransitionUrl = dynamicTransitionUrl;
	}

	/**
	 * @return hasViewModel
	 */
	public boolean hasViewModel() {
		// Defaults to false until setHasViewModel is called.
		return hasViewModel;
	}

	/**
	 * @param hasViewModel セットする hasViewModel
	 */
	public void setHasViewModel(boolean hasViewModel) {
		this.hasViewModel = hasViewModel;
	}

}
