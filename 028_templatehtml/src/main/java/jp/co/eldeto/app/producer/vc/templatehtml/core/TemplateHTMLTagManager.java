/*
 * Loads Template-HTML tag definitions from XML files under the plugin's templateTag/ directory and
 * caches them in static maps keyed by tag name. load() reads a tag through EMF the first time it
 * is requested. It then derives four lookup maps from the tag: local-variable attribute names,
 * attribute name to type, attribute name to required flag, and define-type name to XSD model id.
 * Each getter loads the tag lazily when its map has no entry for it. getTagRule picks the JSP
 * custom tag rule for "javaee" and the imart rule otherwise, and getTagRuleDocument parses that
 * rule into a DOM. save() writes a tag back to the same file location in UTF-8.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.core;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.vc.DataType;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.vc.templatehtml.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.constants.TemplateHTMLConstants;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ＜Template-HTML基盤＞
 * Template-HTMLタグのマネージャクラス。
 *
 *
 */
public class TemplateHTMLTagManager {

	/** XMLのタグデータの拡張子 */
	private static final String TEMPLATE_TAG_EXTENTION = ".xml";

	/** ローカル変数の識別文字列 */
	private static final String LOCAL_VARIABLE_NAME = "LocalVariable";

	/** このプラグインに登録されたTemplate-HTMLタグのXMLより取得した情報を格納しておくMap */
	private static Map<String, TemplateHTMLTag> templateTagMap = new HashMap<String, TemplateHTMLTag>();

	/** このプラグインに登録されたTemplate-HTMLタグのローカル変数を格納しておくMap */
	private static Map<String, List<String>> internalVariableMap = new HashMap<String, List<String>>();

	/** このプラグインに登録されたTemplate-HTMLタグの属性タイプを格納しておくMap */
	private static Map<String, Map<String, String>> templateTagAttrDataTypeMap = new HashMap<String, Map<String, String>>();

	/** このプラグインに登録されたTemplate-HTMLタグの属性の必須情報を格納しておくMap */
	private static Map<String, Map<String, Boolean>> templateTagAttrRequireInfoMap = new HashMap<String, Map<String, Boolean>>();

	/** このプラグインに登録されたTemplate-HTMLタグの属性のデータタイプを格納しておくMap */
	private static Map<String, Map<String, String>> defineTypeMap = new HashMap<String, Map<String, String>>();

	/**
	 * Templaet-HTMLタグ情報を取得する
	 * @param _tag タグ
	 * @return Template-HTMLタグ情報
	 */
	public static TemplateHTMLTag load(String _tag){

		// 存在しないタグは無視
		if(_tag == null || "".equals(_tag)){
			// A null or empty name raises this unchecked exception rather than returning null.
			throw new ApplicationProducerProductUnexpectedException("TemplateHTMLのタグの指定が誤っている可能性があります。「tag = " + _tag + "」");
		}

		// すでに読み込んだvcTagであるかないか
		if(!templateTagMap.containsKey(_tag)){
			// The lock covers the XML read and the filling of all five maps; reads of the maps
			// elsewhere do not take it.
			synchronized(templateTagMap){
				// 未読込の場合
				TemplateHTMLTag templateTag = xmlLoad(_tag);
				if(templateTag != null){

					templateTagMap.put(_tag, templateTag);
					List<String> localVariableList = new ArrayList<String>();
					Map<String,String> tagAttrDataTypeMap = new HashMap<String,String>();
					Map<String,Boolean> tagAttrRequireInfoMap = new HashMap<String,Boolean>();
					Map<String,String> defineTypeInfoMap = new HashMap<String,String>();

					for(TemplateHTMLTagAttr attr : templateTag.getAttrs()){
						// The type is trimmed before the prefix check, so a type such as "
						// LocalVariable" counts. An attribute with a null type is left out of the
						// list but still stored with a null value in the type map.
						if(attr.getType() != null && attr.getType().trim().startsWith(LOCAL_VARIABLE_NAME)){
							localVariableList.add(attr.getName());
						}
						// With duplicate attribute names the last one wins in both maps, while the
						// local-variable list may contain the name twice.
						tagAttrDataTypeMap.put(attr.getName(), attr.getType());
						tagAttrRequireInfoMap.put(attr.getName(), attr.isRequired());
					}

					List<DataType> dataTypeList = templateTag.getDefineTypes();
					for(DataType dataType: dataTypeList){
						defineTypeInfoMap.put(dataType.getTypeName(), dataType.getXsdModelId());
					}

					// All four derived maps get an entry for every tag that loads, which is what
					// lets each getter's containsKey check followed by load() succeed.
					defineTypeMap.put(_tag, defineTypeInfoMap);
					internalVariableMap.put(_tag, localVariableList);
					templateTagAttrDataTypeMap.put(_tag, tagAttrDataTypeMap);
					templateTagAttrRequireInfoMap.put(_tag, tagAttrRequireInfoMap);
				}else{
					// タグなし
					return null;
				}
			}
		}

		// 読み込み済みのタグ情報を返す
		return templateTagMap.get(_tag);
	}

	/**
	 * 対象のタグを再読み込みする
	 * @param tag タグ(ファイル名)
	 * @return Template-HTMLタグ情報
	 */
	public static TemplateHTMLTag reload(String tag){

		// Only null is rejected here; an empty name reaches load(), which throws.
		if(tag == null){
			throw new java.lang.IllegalArgumentException("tag not found... : " + tag);
		}

		// For a cached tag, the entry is removed and the XML is read again, which also rebuilds
		// the four derived maps. A tag that was never loaded is simply loaded once.
		if(templateTagMap.containsKey(tag)){
			synchronized(templateTagMap){
				// 内部のマップよりデータをクリア
				if(templateTagMap.containsKey(tag)){
					templateTagMap.remove(tag);
				}
			}
			TemplateHTMLTag reloadTag = load(tag);
			templateTagMap.put(tag, reloadTag);
		}
		// After the block above, this call finds the tag in the cache.
		return load(tag);
	}

	/**
	 * vcタグを保存する。
	 * (タグエディタからのVCTag保存用)
	 * @param vcTag vcタグ
	 */
	public static void save(TemplateHTMLTag vcTag){

		ResourceSet reourceSet = new ResourceSetImpl();

		try {
			Resource resource = null;
			// getURI builds the same plugin templateTag/<id>.xml path that xmlLoad reads, so a
			// saved tag is found again on reload.
			resource = reourceSet.createResource(getURI(vcTag.getId()));
			resource.getContents().add(vcTag);
			Map<String, Object> params = new HashMap<String, Object>();
			// "ENCODING" is the EMF XML save option key; this writes the file as UTF-8.
			params.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			// Save failures are reported to the caller as an unexpected exception.
			resource.save(params);

		} catch (IOException e) {
			// IOExceptions from building the URI and from writing are both wrapped, with the tag
			// id in the message.
			throw new ApplicationProducerProductUnexpectedException("TemplateHTMLのタグ定義の保存に失敗しました。[tag = " + vcTag.getId() + "] " + e.getMessage());
		}
	}

	/**
	 * TemplateHTMLタグ内で決められたローカル変数(SourcePathでの置き換え対象)を
	 * 取得する
	 * @param tagName タグ
	 * @return ローカル変数
	 */
	public static List<String> getInternalVariableList(String tagName){
		// A null or empty name skips loading, and the lookup below then returns null; it also
		// returns null when load() found no tag.
		if(tagName != null && !"".equals(tagName)){
			if(!internalVariableMap.containsKey(tagName)){
				load(tagName);
			}
		}

		return internalVariableMap.get(tagName);
	}

	/**
	 * TemplateHTMLタグの読み込み対象になるJSPカスタムタグのタグライブラリを
	 * 取得する
	 * @param tagName タグ
	 * @return TagLib
	 */
	public static EList<TagLib> getJspCustomTagLibs(String tagName) {
		// This goes through load(), so the first call for a tag reads its XML.
		TemplateHTMLTag tag = load(tagName);
		return tag.getJspCustomTagRule().getTagLibImports();
	}

	/**
	 * 対象の属性情報を取得する
	 * @param tagName タグ
	 * @return 対象の属性情報
	 */
	public static EList<TemplateHTMLTagAttr> getTagAttributes(String tagName) {
		TemplateHTMLTag tag = load(tagName);
		return tag.getAttrs();
	}

	/**
	 * 対象タグの属性のタイプを取得する。
	 *
	 * @param tagName 対象タグ
	 * @return タグの属性のタイプ
	 */
	public static Map<String, String> getTemplateTagAttrDataType(String tagName){
		// The tag name is not checked here; load() throws for null or empty names.
		if(!templateTagAttrDataTypeMap.containsKey(tagName)){
			load(tagName);
		}
		return templateTagAttrDataTypeMap.get(tagName);
	}

	/**
	 * 対象のタグの属性の必須情報を取得する。
	 *
	 * @param tagName 対象タグ
	 * @return タグの属性の必須情報
	 */
	public static Map<String, Boolean> getTemplateTagAttrRequireInfo(String tagName){
		if(!templateTagAttrRequireInfoMap.containsKey(tagName)){
			load(tagName);
		}
		return templateTagAttrRequireInfoMap.get(tagName);
	}

	/**
	 * 対象タグのIMTagRuleのDocument情報を取得する。
	 *
	 * @param tagName 対象タグ
	 * @param target フレームワークのスタイル
	 * @return IMTagRuleのDocument情報
	 */
	public static Document getTagRuleDocument(String tagName, String target) {

		// The target must equal "javaee" or "imscript" exactly, since the comparison is
		// case-sensitive.
		if(tagName == null || !(TemplateHTMLConstants.FRAMEWORK_STYLE_JAVAEE.equals(target) || TemplateHTMLConstants.FRAMEWORK_STYLE_IM_SCRIPT.equals(target))){
			throw new java.lang.IllegalArgumentException("tagName is null |  target is not exist : " + target);
		}

		String ruleTag = getTagRule(tagName, target);
		Document document = null;

		try {
			// Wrapping the rule in a root element turns text with several top-level elements into
			// one document, so "<a/><b/>" parses as "<root><a/><b/></root>". On any parse error
			// the stack trace is printed and null is returned.
			document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder()
					.parse(new InputSource(new StringReader("<root>" + ruleTag + "</root>")));
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		}
		return document;
	}

	/**
	 * 対象のタグのIMTagRuleのルール情報を取得する。
	 *
	 * @param tagName 対象タグ
	 * @param target フレームワークのスタイル
	 * @return IMTagRuleのルール情報
	 */
	public static String getTagRule(String tagName, String target) {

		TemplateHTMLTag templateTag = null;
		// The map is initialised at class load, so the branch is decided only by whether the tag
		// is already cached.
		if(templateTagMap != null && (!templateTagMap.containsKey(tagName))){
			templateTag = load(tagName);
		} else {
			templateTag = templateTagMap.get(tagName);
		}

		// フレームワークのスタイルの判定
		// JavaEEの場合はJSPCustomTagRule
		// IMScriptの場合はImartTagRule
		// JavaEEの場合
		if(TemplateHTMLConstants.FRAMEWORK_STYLE_JAVAEE.equals(target)){
			// Any target other than "javaee" falls to the imart rule; only getTagRuleDocument
			// restricts the target to the two constants.
			JSPCustomTagRule jspTagRule = templateTag.getJspCustomTagRule();
			return jspTagRule.getRule();
		} else {
			ImartTagRule imartRule = templateTag.getImartTagRule();
			return imartRule.getRule();
		}
	}

	/**
	 * 対象タグの新規ヘルパービーンのプロパティの型の定義情報を取得する。
	 *
	 * @param tagName 対象タグ
	 * @return ヘルパービーンのプロパティの型の定義情報
	 */
	public static Map<String, String> getDefineType(String tagName){
		if(tagName == null){
			throw new java.lang.IllegalArgumentException("tagName is null");
		}

		// A missing entry triggers load(), which fills this map along with the other three.
		if((defineTypeMap != null) && (!defineTypeMap.containsKey(tagName))){
			load(tagName);
		}
		return defineTypeMap.get(tagName);
	}

	/**
	 * マップ上にタグがなかったときにXMLデータからの読み込み
	 * @param _tag タグ
	 * @return 指定タグ
	 */
	private static TemplateHTMLTag xmlLoad(String _tag){

		// ロード済みか判別
		if(templateTagMap.containsKey(_tag)){
			return templateTagMap.get(_tag);
		}

		TemplateHTMLTag tag = null;
		ResourceSet reourceSet = new ResourceSetImpl();
		// Registering VcPackage in this resource set lets EMF map the XML's namespace to the VC
		// model classes while loading.
		reourceSet.getPackageRegistry().put("jp.co.melmelor.app.producer.core.vc", VcPackage.eINSTANCE);
		Resource  resource = null;

		// リソースを取得
		try{
			// getResource with true loads the file on demand. Any failure, including an
			// IOException from getURI, becomes one unexpected exception naming the tag.
			resource = reourceSet.getResource(getURI(_tag), true);
		}catch(Exception e){
			throw new ApplicationProducerProductUnexpectedException("TemplateHTMLのタグの指定が誤っている可能性があります。[tag = " + _tag + "]");
		}

		// 取得できたらオブジェクトを取得
		if(resource != null){
			// getAllContents walks the resource depth-first, and the first Component found is cast
			// to TemplateHTMLTag.
			TreeIterator<EObject> treeIterator = resource.getAllContents();
			while(treeIterator.hasNext()){
				EObject o = treeIterator.next();

				// 最初のコンポーネントをタグとして取得
				if(o instanceof Component){
					tag = (TemplateHTMLTag)o;
					break;
				}
			}
		}
		return tag;
	}

	/**
	 * URIの取得を行う。
	 * @param tag タグ
	 * @return 該当するタグのURI
	 * @throws IOException
	 */
	private static URI getURI(String tag) throws IOException{
		// タグ定義XMLの格納ディレクトリパスを取得
		String path = getParentFilePath();

		// ファイルパスを作成(フルパス)
		StringBuilder sb = new StringBuilder();
		sb.append(path);
		sb.append(tag);
		sb.append(TEMPLATE_TAG_EXTENTION);

		// For tag "form" this gives "<plugin URL>/templateTag/form.xml"; the tag name is used
		// directly as the file name.
		return URI.createURI(sb.toString());
	}

	/**
	 * タグ定義XMLの格納ディレクトリのパスを取得する。
	 *
	 * @return タグ定義XMLの格納ディレクトリのパス
	 * @throws IOException
	 */
	private static String getParentFilePath() throws IOException{
		// このプラグインのバンドル情報を取得
		Bundle bundle = Activator.getDefault().getBundle();
		// バンドル情報からURLを取得
		URL url = FileLocator.toFileURL(bundle.getEntry("/"));

		// toString keeps the "file:" scheme, so the result can be used as a URI, unlike
		// AntProjectExecutor, which takes only the path.
		String path = url.toString();

		// The trailing slash lets getURI append the tag name directly.
		path += "templateTag/";
		return path;
	}
}
