/*
 * Turns TemplateHTML markup into JSP-oriented DOM content and JSP directive text, and gives
 * subclasses file and workspace helpers. convertTemplateHTMLTag loads the rule document for an
 * element's tag attribute and passes its nodes to the NodeList overload of convertTag. That
 * overload builds each converted element through the Node overload, inserts the results before the
 * source element and then removes it. convertParameter and createJavaEEGetter rewrite $ variables
 * into getter placeholders. The add methods append taglib, page and helper-bean directives to a
 * caller's StringBuffer. State kept across calls includes the cached newDocument, the prefix and
 * charSet, the needJstlTagLibrary flag, the tagLibImportList and the outsideElementMap of form
 * names to page URLs, so one instance carries results from one call into the next.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.generator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.vc.templatehtml.constants.TemplateHTMLConstants;
import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;
import jp.co.eldeto.app.producer.vc.util.ConvertUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * TemplateHTMLファイルを生成するための共通処理。
 */
public abstract class AbstractTemplateHTMLGenerator implements TemplateHTMLGenerator {

	/** 変数区切りを示す */
	protected static final String VARIABLE_DISTINGUISH = "$";

	/** tag 属性の正式名称 */
	protected static final String TAG_DISTINGUISH_NAME = "tag" ;
	
	/** divタグ属性の正式名称 */
	protected static final String DIV_TAG_NAME = "div" ;
	
	/** 名前属性の正式名称 */
	protected static final String NAME_ELEMENT_TAG = "name";

	/** ドット区切りのデリミタ */
	protected static final String DELIMITER = "\\." ;

	/**
	 * TemplateHTMLで指定されているprefix
	 * e.g. xmlns:prefix = TemplateHTML の名前空間 の場合
	 */
	protected String prefix = "im" ;

	/** キャラクタセット */
	protected String charSet = "UTF-8" ;

	/** JSTLタグライブラリが必要か */
	protected boolean needJstlTagLibrary = Boolean.FALSE;

	/** 画面要素のPageURLのキーと値のMap */
	protected Map<String, String> outsideElementMap = new HashMap<String , String>() ;

	/**
	 * Prefixes whose taglib directive has already been appended. setTagLibraries and
	 * addJspHelperBeanTagLib both check and extend this list, so each prefix is written at most
	 * once per generator instance.
	 */
	private List<String> tagLibImportList = new ArrayList<String>() ;
	
	/** imart:select タグで ATTR にまとめず、そのまま属性として設定する属性 */
	private static List<String> isNotSetAttrImSelect = null ;
	
	static {
		// Filled once when the class loads. The select-rule branch of the Node overload of
		// convertTag keeps these three attribute names as separate attributes instead of folding
		// them into attr.
		isNotSetAttrImSelect = new ArrayList<String>() ;

		isNotSetAttrImSelect.add(NAME_ELEMENT_TAG);
		isNotSetAttrImSelect.add("size");
		isNotSetAttrImSelect.add("multiple");
	}
	
	/** JSP 構文の HelperBean タグのインポート */
	private static final String DEFAULT_HELPER_BEAN_TAG_LIB_URL = "<%@ taglib prefix=\"imartj2ee\" uri=\"http://www.intra-mart.co.jp/taglib/core/framework\"%>";

	/** JSP 構文のコンテンツタイプ */
	private static final String DEFAULT_JSP_CONTENT_TYPE = "<%@ page contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\"%>";
	

	
	/** JSP 構文の HelperBean タグ */
	private static final String DEFAULT_JSP_HELPER_BEAN = "<imartj2ee:HelperBean id=\"helperBean\" class=\"{HELPER_BEAN_CLASS_PATH}\"></imartj2ee:HelperBean>";
	
	/** HelperBean タグの接頭文字 */
	private static final String HELPER_BEAN_PREFIX_NAME = "imartj2ee";
	
	/** 変換されたJSPコンテンツ用XML Document */
	private Document newDocument = null ;

	/**
	 * newDocument を返却します。
	 * @return newDocument
	 */
	protected Document getNewDocument() {
		// Builds an empty DOM document on first use and caches it in newDocument. Once the field
		// is set, every later call to either overload returns that same document.
		if(newDocument != null) {
			return newDocument ;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	    return newDocument = builder.newDocument() ;
	}
	
	/**
	 * newDocument を返却します。
	 * @param qualifiedName DocumentType の修飾名
	 * @param publicId DocumentType の公開識別子
	 * @param systemId DocumentType のシステム識別子
	 * @return newDocument
	 */
	protected Document getNewDocument(String qualifiedName, String publicId, String systemId) {
		// Returns the cached document when one exists, so qualifiedName, publicId and systemId
		// only take effect if this overload is the first to create the document.
		if(newDocument != null) {
			return newDocument ;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		DocumentType docType = null ;
		try {
			builder = factory.newDocumentBuilder();
	        docType = builder.getDOMImplementation().createDocumentType(qualifiedName, publicId, systemId);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	    // The document has no namespace and no root element, only the DocumentType built above.
	    return newDocument =  builder.getDOMImplementation().createDocument(null, null, docType) ;
	}

	/**
	 * TemplateHTML の生成対象のタグ情報を変換します。
	 * <p>
	 * 変換先のコンテンツ内部の変数である $ATTR $ATTRS、
	 * 変換先のファイル生成ルールで存在する属性は上書きしません。
	 * @param target 変換先のターゲット(javaee, jssp, imscript...etc)
	 * @param templateTHMLAttrMap TemplateHTML の属性マップ
	 * @param ruleNode ファイル生成ルールのタグ．
	 * @return 変換後のエレメント
	 */
	private Element convertTag(String target, NamedNodeMap templateTHMLAttrMap, Node ruleNode) {
		// Builds one converted element from a rule node. Rule attributes without $ are copied
		// unchanged, and $ variables are filled from the TemplateHTML attributes. Variables the
		// TemplateHTML tag lacks are handled as ATTR, ATTRS or late-bound global variables.
		// formTagNameAttrValue records the value of the name attribute for use by those globals.
		String formTagNameAttrValue = "" ;
		// Variable names already used by rule attributes; the ATTR/ATTRS pass skips TemplateHTML
		// attributes listed here so they are not emitted twice.
		List<String> newElementSetList = new ArrayList<String>() ;
		// Maps a rule attribute name to the global variable it referred to; the map is created
		// only when such a variable appears.
		Map<String, String> globalVariableMap = null ;
		boolean hasHtmlAttrs = Boolean.FALSE , hasHtmlAttr = Boolean.FALSE;

		boolean isImFormTag = "imartj2ee:Form".equals(ruleNode.getNodeName()) ;
		boolean isOutsideElement = Boolean.FALSE ;

		// Reads the newDocument field directly rather than calling getNewDocument, so one of those
		// overloads must already have run before this method is called.
		Element newElement = newDocument.createElement(ruleNode.getNodeName());
		
		// For the form rule tag, the TemplateHTML name attribute decides whether the form is an
		// outside element registered in outsideElementMap.
		if(isImFormTag) {
			/* フォーム要素の場合・・・ */
			String formName = "" ;
			Node nameNode = templateTHMLAttrMap.getNamedItem(NAME_ELEMENT_TAG) ;
			
			if(nameNode != null) {
				formName = nameNode.getNodeValue() ;
			}
			
			// The assignment keeps the lookup result for the onsubmit step further down. The
			// element name follows the page URL suffix: ".service" gives the Form rule tag name,
			// ".jssp" gives the JSSP form tag, and anything else gives a plain HTML form. For
			// example, a URL ending in "list.jssp" yields the JSSP form element.
			if(isOutsideElement = outsideElementMap.containsKey(formName)) {
				/* 画面外要素の場合・・ */
				String pageURL = outsideElementMap.get(formName).trim() ;
				
				if(pageURL.trim().endsWith(".service")) {
					newElement = newDocument.createElement("imartj2ee:Form") ;
				} else if(pageURL.trim().endsWith(".jssp")) {
					newElement = newDocument.createElement("imartj2ee:JSSPForm") ;
				} else {
					newElement = newDocument.createElement("form") ;
				}
			}
		} 
		
		NamedNodeMap ruleAttrMap = ruleNode.getAttributes() ;
		for(int attrIndex = 0 ; attrIndex < ruleAttrMap.getLength() ; attrIndex++) {
			Attr ruleAttrs = (Attr) ruleAttrMap.item(attrIndex);
			String ruleAttrValue = ruleAttrs.getNodeValue();
			// Literal values are copied at once. A value containing $ is set below only if at
			// least one of its variables is found among the TemplateHTML attributes.
			if(ruleAttrValue.indexOf(VARIABLE_DISTINGUISH) < 0) {
				newElement.setAttribute(ruleAttrs.getNodeName(), ruleAttrValue);
			}
			
			List<String> variableNameList = ConvertUtil.getVariableNames(ruleAttrValue);
			boolean hasAttributeInTemplateHTML = Boolean.FALSE ;
			
			for(String variableName : variableNameList) {
				String variable = ConvertUtil.getVariableName(variableName) ;
				
				// The rule variable Item.TYPE, in any letter case, is read from the TemplateHTML
				// type attribute.
				if("Item.TYPE".equalsIgnoreCase(variable)) {
					variable = "type" ;
				}
				
				Node templateHTMLAttrNode = templateTHMLAttrMap.getNamedItem(variable);
				
				// An unmatched variable is never substituted into the value. ATTR and ATTRS only
				// raise flags for the pass after this loop. The three application, service and
				// page-path variables are remembered under the rule attribute name, so they can be
				// written later with the form name appended.
				if(templateHTMLAttrNode == null) { 
					/* TemplateHTMLタグ内に変数定義が存在しない場合 */
					
					if("ATTRS".equals(variable)) {
						/* $ATTRSが存在する場合 */
						hasHtmlAttrs = Boolean.TRUE ;
						continue ;
					} else if("ATTR".equals(variable)) {
						/* $ATTRが存在する場合 */
						hasHtmlAttr = Boolean.TRUE ;
						continue ;
					} else if("IM_JAVAEE_APPLICATION_ID".equals(variable) || 
						"IM_JAVAEE_SERVICE_ID".equals(variable) || 
						"IM_SCRIPT_PAGE_PATH".equals(variable)) {

						if(globalVariableMap == null) {
							globalVariableMap = new HashMap<String, String>() ;
						}
						
						/* 後から変数を設定する対象として保持 */
						globalVariableMap.put(ruleAttrs.getNodeName(), variable) ;
						continue ;
					}
					
					continue ;
				}
				
				hasAttributeInTemplateHTML = Boolean.TRUE ;
				
				// The name value is kept so the global variables set below can carry it.
				if(NAME_ELEMENT_TAG.equals(variable)) {
					formTagNameAttrValue = templateHTMLAttrNode.getNodeValue() ;
				}

				// Each matched variable in the rule value is replaced by its converted
				// TemplateHTML value, and both sides go through getEscapeVariable before
				// replaceAll. A TemplateHTML value without $ passes through convertParameter
				// unchanged. For example, a rule value referring to name, with TemplateHTML
				// name="userForm", becomes "userForm".
				String convertValue = convertParameter(templateHTMLAttrNode.getNodeValue(), Boolean.TRUE, null, target);
				ruleAttrValue = ruleAttrValue.replaceAll(ConvertUtil.getEscapeVariable(variableName), ConvertUtil.getEscapeVariable(convertValue));
				newElementSetList.add(variable);
			}
			
			// Set only when a variable matched, which overwrites nothing copied earlier because a
			// value containing $ was never copied as a literal.
			if(hasAttributeInTemplateHTML) {
				newElement.setAttribute(ruleAttrs.getNodeName(), ruleAttrValue) ;
			}
		}
		
		// Copies the TemplateHTML attributes not used above, skipping the tag attribute. With
		// ATTRS alone, each one becomes its own attribute. With ATTR, they are joined into a
		// single attr attribute as space-separated pairs of name, "=", marker, value and marker.
		// For example, class="box" becomes
		// class=_CONVERT_DOUBLE_QUOTATION_STRING_box_CONVERT_DOUBLE_QUOTATION_STRING_ followed by
		// a space.
		if(hasHtmlAttrs || hasHtmlAttr) {
			StringBuffer attrBufffer = null ;
			
			for(int index = 0 ; index < templateTHMLAttrMap.getLength() ; index++) {
				Node node = templateTHMLAttrMap.item(index) ;
				String attrName = node.getNodeName() ;
								
				if(!newElementSetList.contains(attrName) && !TAG_DISTINGUISH_NAME.equals(attrName)) {
					String convertValue = convertParameter(node.getNodeValue() , true, null, target);

					// 変数でない属性を引数部分で展開する場合 
					if(hasHtmlAttr) {
						attrBufffer = attrBufffer == null ? new StringBuffer() : attrBufffer ;
						
						// For the select rule tag, name, size and multiple stay separate
						// attributes, while every other attribute still goes into attr.
						if("imart:select".equals(ruleNode.getNodeName())) {
							
							if(isNotSetAttrImSelect.contains(attrName)) {
								newElement.setAttribute(attrName, convertValue);
							} else {
								attrBufffer.append(attrName).append("=").append("_CONVERT_DOUBLE_QUOTATION_STRING_").append(convertValue).append("_CONVERT_DOUBLE_QUOTATION_STRING_").append(" ");							}
							
						} else {
							attrBufffer.append(attrName).append("=").append("_CONVERT_DOUBLE_QUOTATION_STRING_").append(convertValue).append("_CONVERT_DOUBLE_QUOTATION_STRING_").append(" ");
						}

					} else {
						newElement.setAttribute(attrName, convertValue);
					}
				}
			}
						
			// The attr attribute is written only when at least one pair was collected.
			if(!(attrBufffer == null || attrBufffer.length() == 0)) {
				newElement.setAttribute("ATTR".toLowerCase(), attrBufffer.toString());
			}
		} 
		
		// Wraps the form name in braces so it can be appended to a global variable. For example,
		// IM_JAVAEE_SERVICE_ID with form name userForm gives IM_JAVAEE_SERVICE_ID{userForm}.
		// Without a name, the variable is written bare.
		if(!"".equals(formTagNameAttrValue)) {
			formTagNameAttrValue = "{" + formTagNameAttrValue + "}" ;
		}
		
		if(globalVariableMap != null) {
			Iterator<String> iterator = globalVariableMap.keySet().iterator() ;
			while(iterator.hasNext()) {
				String variableName = iterator.next();
				String variableValue = globalVariableMap.get(variableName) ;
				
				/* {変数}の文字列を後付けする */
				newElement.setAttribute(variableName, variableValue.concat(formTagNameAttrValue));
			}
		}
		
		// Form elements always end up with an onsubmit handler. An onsubmit or onSubmit value
		// already copied from the rule is wrapped around the user function; otherwise the default
		// call is written. When both spellings exist, lower-case onsubmit is the one rewritten.
		if(isImFormTag) {
			boolean hasOnsubmit = Boolean.FALSE ;
			
			if(hasOnsubmit = (newElement.hasAttribute("onsubmit") || newElement.hasAttribute("onSubmit"))) {

				if(newElement.hasAttribute("onsubmit")) {
					Attr onSubmitAttr = newElement.getAttributeNode("onsubmit") ;
					String onsubmit = onSubmitAttr.getNodeValue() ;
					onSubmitAttr.setNodeValue(getImFormTagByOnsubmitValue(isOutsideElement, getUserDefinedOnsubmitFunction(onsubmit))) ;
				} else {
					Attr onSubmitAttr = newElement.getAttributeNode("onSubmit") ;
					String onsubmit = onSubmitAttr.getNodeValue() ;
					onSubmitAttr.setNodeValue(getImFormTagByOnsubmitValue(isOutsideElement, getUserDefinedOnsubmitFunction(onsubmit))) ;
				}	
			} else {
				newElement.setAttribute("onsubmit", getImFormTagByOnsubmitValue(isOutsideElement, null));
			}
			
			
			// A method attribute already taken from the rule is kept; otherwise the form posts.
			if(!newElement.hasAttribute("method")) {
				newElement.setAttribute("method", "POST");
			}
		}

		return newElement;
	}
	
	/**
	 * ユーザによって定義されているonsubmit関数を返却する．
	 * @param onsubmit onsubmitの設定値
	 * @retrun ユーザ定義関数 
	 */
	private String getUserDefinedOnsubmitFunction(String onsubmit) {
		
		// Strips a leading "return " and cuts the value at the last semicolon. For example, in
		// "return check();" the last ";" is at index 14, so substring(7, 14) gives "check()".
		// "check()" with no semicolon is cut at its own length and kept whole. Null or empty input
		// gives null.
		if(onsubmit != null && !"".equals(onsubmit)) {
			int hasEndCharacterIndex = onsubmit.lastIndexOf(";") ;
			
			hasEndCharacterIndex = hasEndCharacterIndex == -1 ? onsubmit.length() : hasEndCharacterIndex  ;

			if(onsubmit.trim().startsWith("return ")) {
				onsubmit = onsubmit.substring(7, hasEndCharacterIndex) ;
			} else {
				onsubmit = onsubmit.substring(0, hasEndCharacterIndex) ;
			}
			
			return onsubmit ;
		}
				
		return null ;
	}
	
	/**
	 * 画面外要素用に、imartj2ee:formに対しての onsubmit の値を取得します.
	 * @param isOutsideElement 画面外要素フラグ
	 * @param userOnSubmitFunctionName ユーザ定義の onsubmit 関数
	 * @return onsubmit の値
	 */
	private String getImFormTagByOnsubmitValue(boolean isOutsideElement, String userOnSubmitFunctionName) {
		// Builds the onsubmitIMForm call. The second argument is the user function, or true when
		// there is none, and the third argument is true only for outside elements. For example,
		// user function check() on an outside form gives "return onsubmitIMForm(this, check(),
		// true)".
		boolean hasUserDefinedOnsubmit = userOnSubmitFunctionName != null && !"".equals(userOnSubmitFunctionName) ;

		if(hasUserDefinedOnsubmit) {
			String defaultValue = "return onsubmitIMForm(this, " + userOnSubmitFunctionName + ", false)" ;
			
			if(isOutsideElement) {
				defaultValue = "return onsubmitIMForm(this, " + userOnSubmitFunctionName  +", true)" ;
			}
			
			return defaultValue ;
		}
		
		String defaultValue = "return onsubmitIMForm(this, true, false)" ;

		if(isOutsideElement) {
			defaultValue = "return onsubmitIMForm(this, true, true)" ;
		}
		
		return defaultValue ;
	}
	
	/**
	 * IMTAGからscript要素へ変換
	 * @param element エレメント．
	 * @return element テンプレートの適用された，エレメント．
	 */
	private Element convertImScriptTag(Element element,  Document ruleDoc ) {

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IPath genMiddleFileForImScript() {return null;}

	/**
	 * {@inheritDoc}
	 */
	public IPath genMiddleFileForJavaEE() { return null; }
	
	/**
	 * Prefixの付くIM-TemplateHTMLのタグかを返却する．
	 * @param prefix プレフィックス
	 * @param element エレメント
	 * @return prefix:divかを返却する．
	 */
	protected boolean isTemplateHTMLTag(String prefix, Element element) {
		// Compares with prefix + ":div" ignoring case, so prefix im also matches IM:DIV.
		if(prefix == null || element == null) {
			throw new IllegalArgumentException("prefix | element ... null");
		}
		return (element.getNodeName().equalsIgnoreCase( prefix + ":" + DIV_TAG_NAME));
	}

	/**
	 * TemplateHTMLのタグで構成される JSPタグライブラリのインクルード文を追加します。
	 * @param prefix prefix デフォルトのprefix名
	 * @param document document
	 * @param buffer buffer
	 */
	protected void addJspTagLibs(String prefix, IDOMDocument document, StringBuffer buffer) {
		// For each tag attribute value on prefixed div elements, appends the taglib directives
		// listed by that TemplateHTML tag's definition. A repeated tag name is looked up again,
		// but setTagLibraries drops prefixes already written.
		String templateTagName = prefix + ":" + DIV_TAG_NAME ;
		
		for(String tagName : getTemplateTagNames(document, templateTagName)) {
			
			Map<String, EList<TagLib>> tagLibsMap = getJspTagLibImportInfo(tagName);
			setTagLibraries(tagLibsMap.get(tagName), buffer);
		}
	}

	/**
	 * JSTLタグライブラリを設定します.
	 * @param buffer
	 */
	protected void addJstlTagLib(StringBuffer buffer) {
		// Appends the fmt taglib without any check. needJstlTagLibrary, set by createJavaEEGetter
		// when it emits a formatted variable, records whether this directive is needed.
		buffer.append("<%@ taglib prefix=\"fmt\" uri=\"http://java.sun.com/jsp/jstl/fmt\"%>" + TemplateHTMLConstants.LINE_SEPARATOR);
	}
	
	/**
	 * コンテンツタイプ指定のページタグを追加します。
	 * @param iDOMDocument iDOMDocument
	 * @param buffer buffer
	 */
	protected void addJspPageTag(IDOMDocument iDOMDocument, StringBuffer buffer) {
		// Derives the page directive from meta elements whose http-equiv is Content-Type. For
		// example, content "text/html; charset=Shift_JIS" has "charset=" at index 11, so the text
		// from index 19 to the end, "Shift_JIS", becomes charSet and is used for both charset and
		// pageEncoding. All text after charset= is taken. With no meta, no matching meta or no
		// content value, the UTF-8 default is written.
		NodeList headNodes = iDOMDocument.getElementsByTagName("meta") ;
		
		if(headNodes.getLength() != 0) {
			boolean hasWrittenContentType = false ;
			for(int i = 0 ; i < headNodes.getLength() ; i++ ) {
				Node node = headNodes.item(i) ;
				
				if(node.getAttributes().getNamedItem("http-equiv") != null && "Content-Type".equals(node.getAttributes().getNamedItem("http-equiv").getNodeValue())) {
					Node contentType = node.getAttributes().getNamedItem("content") ;
					String contentValue = contentType != null ? contentType.getNodeValue() : null ;
					int firstIndex = -1 , lastIndex = -1 ;
									
					if(contentType != null && contentValue != null) {
				
						// A matching meta whose content lacks charset= writes the default
						// directive and returns at once, so later meta elements are not examined.
						// Each matching meta that has a charset appends a directive of its own.
						if((firstIndex = contentValue.indexOf("charset=")) == -1) {
							setJspContentType(buffer);
							return ;
						}
						
						lastIndex = contentValue.length();
						charSet = contentValue.substring(firstIndex + 8, lastIndex) ;
						setJspContentType(charSet, charSet, buffer);
						hasWrittenContentType = true ;
						
					}
				}
			}
			if(!hasWrittenContentType) {
				setJspContentType(buffer);	
			}
		} else {
			setJspContentType(buffer);
		}
	}

	/**
	 * JSP のViewModelクラスのインポート文を追加します。
	 * @param viewModelPath viewModelPath
	 * @param buffer buffer
	 */
	protected void addViewModelImportPageTag(String viewModelPath, StringBuffer buffer) {
		// viewModelPath is inserted verbatim into the import directive, so it must already be a
		// fully qualified class name or pattern.
		buffer.append("<%@ page import=\"" + viewModelPath + "\" %>" + TemplateHTMLConstants.LINE_SEPARATOR);
	}
	
	/**
	 * TemplateHTMLタグのJSPタグライブラリのインポート情報を取得します。
	 * @param tagName タグ名
	 */
	protected Map<String , EList<TagLib>> getJspTagLibImportInfo(String tagName) {
		// Wraps the tag's taglib list in a one-entry map keyed by tagName.
		Map<String , EList<TagLib>> tagMap = new HashMap<String , EList<TagLib>>() ;
		
		// TemplateHTMLタグの jspTagLibs 情報を取得
		EList<TagLib> tabLibList = TemplateHTMLTagManager.getJspCustomTagLibs(tagName) ;
		
		tagMap.put(tagName, tabLibList) ;
		
		return tagMap ;
	}
	
	/**
	 * TemplateHTML タグオブジェクトを取得します。
	 * @param tagName TemplateHTMLタグ名
	 * @return TemplateHTMLTag TemplateHTMLオブジェクト
	 */
	protected TemplateHTMLTag getTemplateTagObject(String tagName) {
		return TemplateHTMLTagManager.load(tagName);
	}
	
	/**
	 * TemplateHTMLのタグの列挙を取得します。
	 * @param document document
	 * @param templateTagName prefix付きのTemplateHTMLの親タグ名
	 * 
	 * @return TemplateHTMLのタグ列挙
	 */
	protected List<String> getTemplateTagNames(Document document, String templateTagName) {
		// Collects, in document order, the tag attribute values of every element named
		// templateTagName. Elements without a tag attribute are skipped, and duplicate names are
		// kept.
		NodeList templateTagList = document.getElementsByTagName(templateTagName);
		List<String> tagNameList = new ArrayList<String>() ;
		
		for(int i = 0 ; i < templateTagList.getLength() ; i++ ) {
				Node node = templateTagList.item(i) ;
			
				if(node.getAttributes().getNamedItem(TAG_DISTINGUISH_NAME) != null) {
					tagNameList.add(node.getAttributes().getNamedItem(TAG_DISTINGUISH_NAME).getNodeValue());					
				}
		}
		
		return tagNameList ;
	}

	/**
	 * form要素のNodeのリストを取得します．
	 * @param document document
	 * @param tagName tagName タグ名
	 * @param attrName attrName 属性名
	 * @return templateTagList フォームタグのノードリスト
	 */
	protected List<Node> getFormTagNodes(IDOMDocument document, String tagName, String attrName) {		
		// A null argument throws IllegalArgumentException before any lookup.
		if(document == null || tagName == null || attrName == null) {
			throw new IllegalArgumentException("document | tagName | attrName is null");
		}

		NodeList templateTagList = document.getElementsByTagName(tagName);
		List<Node> tagList = new ArrayList<Node>() ;
		
		for(int index = 0 ; index < templateTagList.getLength() ; index++ ) {
			Node node = templateTagList.item(index) ;
			
			// Keeps only elements whose attrName value names a TemplateHTML tag whose definition
			// reports isFormTag. A tag name for which getTemplateTagObject returns null is
			// skipped.
			if(node.getAttributes().getNamedItem(attrName) != null) {
				String imTagName = node.getAttributes().getNamedItem(attrName).getNodeValue() ;
				
				TemplateHTMLTag templateTag = getTemplateTagObject(imTagName) ;
				
				if(templateTag != null && templateTag.isFormTag()) {
					/* imTagNameが IM系のコントロールのタグである場合 */
					tagList.add(node) ;
				}	
			}
		}
		
		return tagList ;
	}
	
	/**
	 * １枚のHTMLが持つフォームタグ要素の名称一覧を取得します。
	 * 
	 * @param contentFile
	 * 		対象になるJSP，またはTemplateHTMLファイル．
	 * @return
	 * 		フォームタグ要素の名称一覧．
	 * 		要素が一件も無い場合、長さ0の配列が返ります．
	 */
	public List<String> getFormTagNames(IFile contentFile) {
		// Form names come from the name attribute of form-type prefixed div elements, trimmed.
		// Forms without a name are left out, so the list can be shorter than the number of form
		// elements.
		List<String> formTagNameList = new ArrayList<String>() ;
				
		IDOMDocument templateHtmlDocument = getIDOMDocument(contentFile) ;

		// getPrefixName returns the prefix field, which starts as "im", so the document's xmlns
		// declarations are read only when that field is null.
		String prefix = getPrefixName(templateHtmlDocument.getDocumentElement()) ;
		String imDivTagName = prefix.concat(":").concat(DIV_TAG_NAME);
		      		
		List<Node> formTagNodeList = getFormTagNodes(templateHtmlDocument, imDivTagName, TAG_DISTINGUISH_NAME) ;
		
		for(Node node : formTagNodeList) {
			Node formName = node.getAttributes().getNamedItem("name") ;
			if(formName != null) {
				formTagNameList.add(formName.getNodeValue().trim()) ;
			}
		}
		
		return formTagNameList ;
	}
	
	/**
	 * 指定されたタグの要素のすべての属性を変更します。
	 * @param element xmlElementオブジェクト
	 * @param target 変換先の種別
	 * @param internalVariableList internalVariableList
	 * ＠return element 変換された後の値
	 */
	protected Element convertAttributeNodes(Element element , String target, List<String> internalVariableList) {
		// Rewrites every attribute value in place through convertParameter with innerTagAttr
		// false, so segments in internalVariableList keep their bare form instead of becoming
		// eViewModel getters. A null element or target throws IllegalArgumentException.
		if(element != null && target != null) {
			NamedNodeMap nodeMap = element.getAttributes();
			
			if(nodeMap != null) {
				
				for(int index = 0 ; index < nodeMap.getLength() ; index++) {
					Attr attr = (Attr) nodeMap.item(index) ;
					String attrName = attr.getName() ;
					String attrValue = attr.getValue() ;
					
					if(attrName != null && attrValue != null) {
						String nodeValue = convertParameter(attr.getValue() , Boolean.FALSE, internalVariableList , target) ;
						element.getAttributeNode(attrName).setNodeValue(nodeValue);
					}
				}
			}
			
			return element ;
		} 
				
		throw new IllegalArgumentException("element | target is null.");
	}

	/**
	 * 指定された値に対して、ヘルパービーンのタグを追加します。
	 * @param buffer buffer
	 */
	protected void addJspHelperBeanTagLib(StringBuffer buffer) {
		
		// The taglib directive is written only the first time per instance. The HelperBean tag is
		// appended on every call, with its {HELPER_BEAN_CLASS_PATH} placeholder left as it is.
		if(!tagLibImportList.contains(HELPER_BEAN_PREFIX_NAME)) {
			tagLibImportList.add(HELPER_BEAN_PREFIX_NAME) ;
			buffer.append(DEFAULT_HELPER_BEAN_TAG_LIB_URL + TemplateHTMLConstants.LINE_SEPARATOR);
		}

		buffer.append(DEFAULT_JSP_HELPER_BEAN + TemplateHTMLConstants.LINE_SEPARATOR);		
	}

	/**
	 * templateHTMLの変数をGetter形式へ整形します．
	 */
	protected String convertParameter(String param , boolean innerTagAttr, List<String> internalVariableList , String targetType) {
		// Only the javaee target rewrites variables. For any other target, or for a value with no
		// variables, the input comes back unchanged. Each variable is replaced by the placeholder
		// from createJavaEEGetter, with both sides escaped through getEscapeVariable for
		// replaceAll.
		List<String> variableNameList = ConvertUtil.getVariableNames(param) ;
		
		if(variableNameList.size() == 0) {
			return param ;
		}

		if("javaee".equalsIgnoreCase(targetType)) {
			
			for(String variableName : variableNameList) {
				String variableConvertName = ConvertUtil.getVariableName(variableName) ;
				param = param.replaceAll(ConvertUtil.getEscapeVariable(variableName) , ConvertUtil.getEscapeVariable(createJavaEEGetter(variableConvertName, innerTagAttr, internalVariableList) ));
			}
		}
		
		return param ;
	}

	/**
	 * タグライブラリのインクルード文を追加します。
	 * 既に追加済みのprefixは追加しません。
	 * @param tagLibList タグライブラリのリスト
	 * @param buffer buffer
	 */
	private void setTagLibraries(EList<TagLib> tagLibList, StringBuffer buffer) {
		// Skips entries with neither a prefix nor a uri, and entries whose prefix is already in
		// tagLibImportList. Each new prefix is recorded before its directive is appended.
		for(TagLib tagLib : tagLibList) {
			if((tagLib.getPrefix() == null && tagLib.getUri() == null) || tagLibImportList.contains(tagLib.getPrefix())) {
				continue ;
			}
			
			tagLibImportList.add(tagLib.getPrefix()) ;
			buffer.append("<%@ taglib prefix=\"" + tagLib.getPrefix() + "\"" + " uri=\"" + tagLib.getUri() + "\"%>" + TemplateHTMLConstants.LINE_SEPARATOR);
		}
	}
	
	/**
	 * JSPのタグをforループタグ内に持つ場合のGetterへ変換された値の内部変数の場合の設定方法を切り替えます。
	 * @param parameter parameter
	 * @param innerTagAttr 内部タグ属性変数のGetter文をインナーの表現へ変換する
	 * @param internalVariableList インナーの表現に変更する変数リスト
	 */
	private void createImScriptGetter(String parameter, boolean innerTagAttr, List<String> internalVariableList) {

	}

	/**
	 * JavaEEに変換する場合の変数のGetter文の作成を実施します。
	 * @param variableName variableName 変数名
	 * @param innerTagAttr 内部タグ属性完成の属性Getter文をインナーの表現へ変換する
	 * @param internalVariableList インナーの表現に変更する変数リスト
	 */
	private String createJavaEEGetter(String variableName, boolean innerTagAttr, List<String> internalVariableList) {
		// Builds a dotted getter path, then wraps it as a formatted placeholder when the last
		// segment is an output item with a usable format, and as a plain variable placeholder
		// otherwise.
		StringBuffer getter = new StringBuffer();
		boolean isFirst = true;
		// DELIMITER is a regular expression for a literal dot. For example, "user.firstName"
		// splits into ["user", "firstName"], and count tracks how many dots remain to be written.
		String[] _params = variableName.split(DELIMITER);
		
		int count = (_params.length - 1);
		
		for (String _param : _params) {
			// When innerTagAttr is false, segments listed in internalVariableList are written
			// bare. Other segments go through getJavaBeansPropertyName, and the first of them is
			// prefixed with eViewModel. For example, "user.firstName" gives
			// eViewModel.user.firstName, and with row listed, "row.name" gives row.name.
			if (!innerTagAttr && (internalVariableList != null && internalVariableList.contains(_param))) {
				if (isFirst) {
					getter.append(_param);
				} else {
					getter.append(_param);
				}
			} else {
				if (isFirst) {
					// 先頭は ViewModel の変数として参照する
					getter.append("eViewModel.");
				}
				getter.append(getJavaBeansPropertyName(_param));
			}
			if (count > 0) {
				getter.append(".");
			}
			isFirst = false;
			count--;
		}
		
		// 出力フォーマット情報の取得
		ViewComponent viewComponent = getViewComponent();
		
		// ViewModel のインターフェイスを取得
		Interface model = viewComponent.getViewModel();
		
		// Formatting applies only when the view component has a ViewModel. The raw last segment is
		// matched against the physical names of the ViewModel's output items.
		if (model != null) {
			String targetName = _params[_params.length - 1];
			
			// 出力項目を取得
			EList<OutputItemDetail> outputItemDetails = viewComponent.getOutputItemsOfEvent(model.getVariableName(), model.getType());
			
			for (OutputItemDetail detail : outputItemDetails) {
				if (targetName.equals(detail.getPhysicalName())) {
					// 出力項目に対応していたら
					String formatId = detail.getFormat();
					FormatPattern fp = ApplicationProducerProjectManager.getFormatPattern(getProducerId(), formatId);
					String pattern = fp.getPattern();
					
					// パターン定義が存在する場合のみ出力
					if (pattern != null) {
						String dataType = detail.getDataType();
						XSDDatatypeCategory dataCategory = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByXSDDatatype(dataType); 
						// DateTime maps to formatDate, Number and Decimal map to formatNumber, and
						// any other category maps to null. When no category is found, the raw data
						// type string is kept and, because it is non-null, is emitted as it is.
						if (dataCategory != null) {
							if ("DateTime".equals(dataCategory.getName())) {
								dataType = "formatDate";
							} else if ("Number".equals(dataCategory.getName()) || "Decimal".equals(dataCategory.getName())) {
								dataType = "formatNumber";
							} else {
								dataType = null;
							}
						}
						
						
						// For example, amount with pattern #,##0 and a Number category yields
						// IM_VARIABLE_WITH_FORMART_PATTERN{eViewModel.amount:formatNumber:#,##0},
						// and needJstlTagLibrary is set. In every other case, including when no
						// item matches, the result is IM_JAVAEE_VARIABLE{ followed by the getter
						// and a closing brace.
						if (dataType != null) {
							// dataTypeが決定できる場合のみ出力
							needJstlTagLibrary = Boolean.TRUE;
							return "IM_VARIABLE_WITH_FORMART_PATTERN{" + getter.toString() + ":" + dataType + ":" + pattern + "}";
						}
					}
				}
			}
		}
		
		return "IM_JAVAEE_VARIABLE{" + getter.toString() + "}";
	}

	/**
	 * JavaBeansのプロパティ名に変換します。
	 * @param paramName 変数名
	 * @return propName JavaBeansのプロパティ名
	 */
	private String getJavaBeansPropertyName(String paramName) {
		// Decapitalize
		String property = ModelUtil.decapitalize(paramName);
		// The second character is read from the original paramName, not from the decapitalized
		// result. When it is upper case, ModelUtil.capitalize of paramName is returned instead, so
		// "URL" takes that branch while "User" does not.
		if (property != null && property.length() > 1) {
			char secondCharacter = paramName.charAt(1);
			if (Character.isUpperCase(secondCharacter)) {
				return ModelUtil.capitalize(paramName);
			}
		}
		return property;
	}

	/**
	 * JSP構文でのコンテンツのタイプの追加を実行します。
	 * @param charset charset
	 * @param pageEncoding ページエンコード
	 * @param buffer buffer
	 */
	private void setJspContentType(String charset, String pageEncoding, StringBuffer buffer) {
		// Falls back to the default UTF-8 directive when either value is null.
		if(charset == null || pageEncoding == null) {
			setJspContentType(buffer);
			return ;
		}
		
		buffer.append(new String("<%@ page contentType=\"text/html; charset=" + charset + "\" pageEncoding=\"" + pageEncoding + "\"%>" + TemplateHTMLConstants.LINE_SEPARATOR));
	}
	
	/**
	 * JSP構文でのコンテンツのタイプの追加を実行します。
	 * 
	 * @param buffer buffer
	 */
	private void setJspContentType(StringBuffer buffer) {
		buffer.append(DEFAULT_JSP_CONTENT_TYPE + TemplateHTMLConstants.LINE_SEPARATOR);		
	}
	
	/**
	 * メモリ上の文字列データをファイルに書き込みます。
	 * <p>
	 * 書き込み先のファイルが存在しない場合は、自動的にファイルが作成されます。
	 * @param filePath filePath 書き込み先のファイルのパス
	 * @param templateHtemlContent templateHtemlContent テンプレートHTMLコンテンツ
	 * @param encoding encoding エンコーディング 
	 */
	protected void writeStringToFile(IPath filePath, String templateHtemlContent, String encoding) {
		FileOutputStream outputStream = null ;
		OutputStreamWriter streamWriter = null; 
		
		try  {
			File templateHtmlFile = filePath.toFile() ;
			
			// createNewFile runs only when the file is missing and mkdirs reports that it created
			// the parent directories. In every other case, the FileOutputStream constructor
			// creates the file or truncates the existing one.
			if(!templateHtmlFile.exists() && (new File(templateHtmlFile.getParent())).mkdirs()) {
				templateHtmlFile.createNewFile() ;
			} 
			
			outputStream = new FileOutputStream(templateHtmlFile);		
		    // The content is encoded with the given encoding. An unknown encoding name raises
		    // UnsupportedEncodingException, which, like the other I/O exceptions here, is printed
		    // and not rethrown.
		    streamWriter = new OutputStreamWriter(outputStream, encoding);
		   
			streamWriter.write(templateHtemlContent);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			
			// Writer and stream are closed in separate try blocks, so a failure closing the writer
			// still lets the stream be closed.
			try {
				if(streamWriter != null) {
					streamWriter.close() ;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				if(outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 受け取った、TemplateHTMLファイルのPrefixを取得します．
	 * @param element xmlElementオブジェクト
	 * @return prefix 取得したPrefix
	 */
	public String getPrefixName(Element element) {
		// The field starts as "im", so the xmlns scan below runs only when the field is null. A
		// prefix found there is cached for later calls. The scan takes the xmlns: attribute whose
		// value equals the TemplateHTML namespace URI, ignoring case; for example, xmlns:tpl gives
		// tpl.
		if(prefix != null) {
			return prefix ;
		}
		
		NamedNodeMap attrs = element.getAttributes() ;
		for (int i = 0; i < attrs.getLength(); i++) {
			// The cast requires the attributes to come from the structured DOM model.
			IDOMAttr attr = (IDOMAttr) attrs.item(i);
			String attrName = attr.getName().trim();
			if(attrName.startsWith("xmlns:") && "http://www.intra-mart.jp/products/eBuilder/TemplateHTML".equalsIgnoreCase(attr.getValue())) {
				/* prefixを確認 */
				return prefix = attr.getName().trim().replaceFirst("xmlns:", "") ;
			}
		}
		
		return prefix ;
	}
	
	/**
	 * プロジェクトを跨いでファイルを取得します．
	 * @param projectName projectName プロジェクト名
	 * @param filePath filePath プロジェクト内部のファイルPath
	 */
	protected IFile getIFileInWorkspace(String projectName, String filePath) {
		// Null or empty arguments return null. Otherwise the handle is resolved against the
		// workspace root as projectName/filePath, and the file it names need not exist.
		if(projectName == null || filePath == null || projectName.length() == 0 || filePath.length() == 0) {
			return null ;
		}
		
		IContainer iContainer = ResourcesPlugin.getWorkspace().getRoot(); 

		return iContainer.getFile(new Path(projectName + "/" + filePath));
	}

	/**
	 * modelManageからIStructuredModelを取得します．
	 * @param file ファイル
	 * @return IStructuredModel IStructuredModelオブジェクト
	 */
	protected IStructuredModel getIStructuredModel(IFile file) {
		if(file == null) {
			return null ;
		}
		
		IStructuredModel model = null ;
		try {
			
			// I/O and core exceptions are printed and null is returned, the same result as for a
			// null file.
			model = StructuredModelManager.getModelManager().getModelForRead(file);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return model ;
	}
	
	/**
	 * IDOMDocumentを取得します。
	 * @param contentFile contentFile contentのファイルオブジェクト
	 * @return document ドキュメント
	 */
	protected IDOMDocument getIDOMDocument(IFile contentFile) {
		IStructuredModel model = getIStructuredModel(contentFile);

		if(model == null) {
			return null ;
		}
		
		IDOMModel domModel = (IDOMModel) model;
		return domModel.getDocument();
	}

	/**
	 * IDOMDocumentを取得します．
	 * @param model IStructuredModel
	 * @return IDOMDocument
	 */
	protected IDOMDocument getIDOMDocument(IStructuredModel model) {

		if(model == null) {
			return null ;
		}
		
		IDOMModel domModel = (IDOMModel) model;
		return domModel.getDocument();
	}
	
	/**
	 * 引数のPathのファイルを取得します．
	 * @param iFile 対象ファイルのPath
	 * @return top ルート要素
	 */
	protected Element getElement(IFile iFile) {
		// The file must be readable as a structured model, because getIDOMDocument returns null
		// otherwise and the next call needs a document.
		IStructuredModel iStructuredModel = getIStructuredModel(iFile) ;
		IDOMDocument iDOMDocument = getIDOMDocument(iStructuredModel);
		return iDOMDocument.getDocumentElement();
	}

	/**
	 * TemplateHTMLのタグを変換します．
	 * translateModelを元に生成していきます．
	 * @param newElement 新規で追加するタグ情報
	 * @param frameworkStyle フレームワークスタイル
	 */
	protected Element convertTemplateHTMLTag(Element newElement, String frameworkStyle) {
		// A missing or empty tag attribute raises ApplicationProducerProductUnexpectedException,
		// since the rule document is chosen by this name.
		String tagName = newElement.getAttribute(TAG_DISTINGUISH_NAME) ;

		if(tagName == null || "".equals(tagName)) {
			throw new ApplicationProducerProductUnexpectedException("ファイルにtag属性を未指定している箇所があります。必ず、tag属性を指定してください。");
		}

		/* 生成用のテンプレートファイルの取得 */
		Document ruleDocument = TemplateHTMLTagManager.getTagRuleDocument(tagName, frameworkStyle);
		
		/* TemplateHTMLの設定情報の取得 */
		TemplateHTMLTag templateHTMLTag = getTemplateTagObject(tagName) ;
		
		// The children of the rule document's root element are the rule nodes that replace
		// newElement.
		Element tagRuleElement = ruleDocument.getDocumentElement() ;
		
		NodeList tagRuleNodeList = tagRuleElement.getChildNodes() ;
		
		/* TemplateHTMLタグの定義に沿って、変換を実施 */
		convertTag(tagRuleNodeList, newElement, templateHTMLTag.isEmptyBody(), frameworkStyle) ;
		
		// By this point convertTag has inserted the converted nodes before newElement and removed
		// newElement from its parent, so the returned element is detached.
		return newElement ;
	}

	/**
	 * templateHTMLタグ内のデフォルトのタグルールを変換します．
	 * translateModelを元に生成していきます．
	 */
	private void convertTag(NodeList tagRuleNodeList, Element newElement, boolean isEmptyBody, String frameworkStyle) {
		// Attribute lookups and body children come from this deep copy. newElement serves only as
		// the insertion anchor in its parent and is removed after the loop.
		Node cloneElement = newElement.cloneNode(true);
		// Set after the first element rule node is processed, so the form handling below runs for
		// that node only.
		boolean hasTransitionHiddenParam = Boolean.FALSE ;
		
		for(int i = 0 ; i < tagRuleNodeList.getLength() ; i++) {
			
			Node tagRuleNode = tagRuleNodeList.item(i) ; 
			
			// Comment rule nodes are imported shallow and inserted before newElement, in rule
			// order.
			if(Node.COMMENT_NODE == tagRuleNode.getNodeType()) {
				/*  コメントタグの場合 */
				tagRuleNode = getNewDocument().importNode(tagRuleNode , false) ;
				newElement.getParentNode().insertBefore(tagRuleNode, newElement);
				
			} else if(Node.TEXT_NODE == tagRuleNode.getNodeType()) {
				// convertTextNode edits the rule document's text node in place before it is
				// imported.
				Node convertedTextNode = convertTextNode(tagRuleNode, cloneElement) ;
				convertedTextNode = getNewDocument().importNode(convertedTextNode , false) ;
		
				newElement.getParentNode().insertBefore(convertedTextNode, newElement);
			} else {
				/*  TemplateHtmlタグ以外の場合 */
				
				Node convertedTagRuleNode = convertTag(frameworkStyle, cloneElement.getAttributes() , tagRuleNode );
				// The shallow import copies attributes only; any body content is appended further
				// down.
				convertedTagRuleNode = getNewDocument().importNode(convertedTagRuleNode, false) ;
				
				if(hasTransitionHiddenParam == false) {
					// Formタグが一度でもいるか判定
					
					String templateHtmlTagName = cloneElement.getAttributes().getNamedItem(TAG_DISTINGUISH_NAME).getNodeValue() ;
					TemplateHTMLTag templateTag = getTemplateTagObject(templateHtmlTagName) ;
					
					boolean isFormTag = templateTag.isFormTag();
					
					if(isFormTag) {
						/* フォームタグの場合の・・・ */
						Element formNode = (Element) convertedTagRuleNode ;
						boolean isOutsideElement = Boolean.FALSE ;
						
						// A named form found in outsideElementMap is passed, with its page URL, to
						// UtilMaskatAndTemplateHTML.convertOutsideElement. The assignment inside
						// the condition carries the result to the next check.
						if(formNode.hasAttribute(NAME_ELEMENT_TAG) && (isOutsideElement = outsideElementMap.containsKey(formNode.getAttribute(NAME_ELEMENT_TAG)) )) {
							/* 画面外要素である場合 */
							String pageURL = outsideElementMap.get(formNode.getAttribute(NAME_ELEMENT_TAG)) ;
							UtilMaskatAndTemplateHTML.convertOutsideElement(formNode, pageURL) ;
						} 

						if(!isOutsideElement) {
							/* 画面内 または 画面外要素以外 の場合 */
							
							Node rnTab = null ;
	
							// The separator reuses the clone's first text child only when that
							// text is exactly CR, LF and a tab. Otherwise it is LINE_SEPARATOR
							// followed by a tab.
							if(cloneElement.getFirstChild() != null && Node.TEXT_NODE == cloneElement.getFirstChild().getNodeType() 
								&& cloneElement.getFirstChild().getNodeValue().matches("\\r\\n\\t")) {
								rnTab=newElement.getOwnerDocument().createTextNode(cloneElement.getFirstChild().getNodeValue());
							} else {
								rnTab = newElement.getOwnerDocument().createTextNode(TemplateHTMLConstants.LINE_SEPARATOR + "\t");
							}
							
							/* IMForm でない場合、「IM_TRANSITION_HIDDEN_PARAM」関数を付加する */
							/* フォーム名の取得 */
							String formTagName = "";
							Node nameNode = cloneElement.getAttributes().getNamedItem(NAME_ELEMENT_TAG);
							
							if(nameNode != null) {
								formTagName = nameNode.getNodeValue() ;
							}
							
							// Inside forms receive three additions keyed by the TemplateHTML name
							// attribute: the IM_TRANSITION_HIDDEN_PARAM and
							// IM_VIEW_COMPONENT_SUBMIT_INFO text markers, and an empty hidden
							// im_mockup_next_page_key input. An unnamed form gets empty braces.
							Node transitionHiddenParam = newElement.getOwnerDocument().createTextNode("IM_TRANSITION_HIDDEN_PARAM{" + formTagName + "}");
							convertedTagRuleNode.appendChild(rnTab);
							convertedTagRuleNode.appendChild(transitionHiddenParam);
							Node viewComponentSubmitInfo = newElement.getOwnerDocument().createTextNode("IM_VIEW_COMPONENT_SUBMIT_INFO{" + formTagName + "}");
							convertedTagRuleNode.appendChild(viewComponentSubmitInfo);
							convertedTagRuleNode.insertBefore(rnTab, viewComponentSubmitInfo);
							
							Element mockupNextPageKey = newElement.getOwnerDocument().createElement("input");
							mockupNextPageKey.setAttribute("type", "hidden");
							mockupNextPageKey.setAttribute("name", "im_mockup_next_page_key");
							mockupNextPageKey.setAttribute("value", "");
							convertedTagRuleNode.appendChild(mockupNextPageKey);
							convertedTagRuleNode.insertBefore(rnTab, mockupNextPageKey);
						}
					}
					
					hasTransitionHiddenParam = Boolean.TRUE ;
				}
				
				newElement.getParentNode().insertBefore(convertedTagRuleNode, newElement);
				
				// For tags whose body is not empty, the rule node's child comments and child
				// elements (the elements deep) are copied into the converted node. The rule's text
				// children are not copied; they are only checked for $BODY.
				if(!isEmptyBody) {
					/* TemplateHTMLのタグ定義がbody要素の定義を持っている場合 */
					boolean hasBODYString = false;
					
					if(tagRuleNode.hasChildNodes()) {
						NodeList ruleChildNodeList = tagRuleNode.getChildNodes();
						for(int cnt = 0 ; cnt < ruleChildNodeList.getLength() ; cnt++) {
							Node ruleChildNode = ruleChildNodeList.item(cnt);
							
							if(Node.TEXT_NODE == ruleChildNode.getNodeType()) {
								String nodeValue = ruleChildNode.getNodeValue();
								if(nodeValue != null && nodeValue.indexOf("$BODY") != -1) {
									hasBODYString = true;	
								}
							} else if(Node.COMMENT_NODE == ruleChildNode.getNodeType()){
								convertedTagRuleNode.appendChild(getNewDocument().importNode(ruleChildNode, false));
							} else {
								ruleChildNode = getNewDocument().importNode(ruleChildNode, true); 
								convertedTagRuleNode.appendChild(ruleChildNode);
							}
						}
					}
					
					// When any rule text child contains $BODY, every child of the original
					// TemplateHTML element is deep-cloned into the converted node, after the
					// rule's own children.
					if(hasBODYString) {
						NodeList cloneChildNodeList = cloneElement.getChildNodes();
						for(int n = 0 ; n < cloneChildNodeList.getLength() ; n++) {
							convertedTagRuleNode.appendChild(cloneChildNodeList.item(n).cloneNode(true));
						}
					}
				}
			}
		}
		
		// Removing the source element last leaves only the converted nodes in its place.
		newElement.getParentNode().removeChild(newElement);
	}

	/**
	 * Textタグの値を追加する．
	 * （ attrおよび attrsの 変換）
	 * @param textNode textNode ノードの内容
	 * @param templateTHMLElement templateTHMLElement htmlElement
	 * @return textValue 置換後の値
	 */
	private Node convertTextNode(Node textNode, Node templateTHMLElement) {
		// Replaces each variable in the text with the same-named attribute of the TemplateHTML
		// element. Variables without a matching attribute stay as written. A value that contains $
		// goes through getEscapeVariable before it is used as the replaceAll replacement. The
		// result is written back into the given node, which is also returned.
		String textNodeValue = textNode.getNodeValue() ;
		
		if(textNodeValue == null || textNodeValue.indexOf(VARIABLE_DISTINGUISH) == -1) {
			return textNode ;
		}
		
		List<String> variableNameList = ConvertUtil.getVariableNames(textNodeValue) ;
		
		for(String variable : variableNameList) {

			String variableName = ConvertUtil.getVariableName(variable) ;

			/* TemplateHTMLタグを取得  */			
			Element tempElement = (Element)templateTHMLElement ;
			Attr attr = tempElement.getAttributeNode(variableName) ;
			
			if(attr == null) {
				continue ;
			}
			
			String convertValue = attr.getNodeValue() ;
			String replaceName = ConvertUtil.getEscapeVariable(variable) ;
			
			if(convertValue.indexOf(VARIABLE_DISTINGUISH) != -1) {
				convertValue = ConvertUtil.getEscapeVariable(convertValue) ;
			}
			
			/*  textNode内の変数を変換  */
			textNodeValue = textNodeValue.replaceAll(replaceName, convertValue) ;
		}
		
		textNode.setNodeValue(textNodeValue) ;
				
		return textNode ;		
	}

}
