/*
 * Checks a TemplateHTML view file, read through the Eclipse structured-model API, and reports each
 * problem as a resource marker of type MARKER_ID on that file. validate loads the DOM, clears the
 * file's old markers, and checks file-type input elements. It then checks every prefix:div
 * element's tag attribute and attributes against TemplateHTMLTagManager. Only if every div has a
 * known tag does it walk the element tree to flag tag prefixes that no xmlns declaration covers.
 * deleteAllMarkers runs before any marker is added, so each run replaces the previous run's
 * markers.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.validator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * TemplateHTML用バリデータ
 * 
 *
 */
public class TemplateHTMLValidate{



	/** バリデータマーカー */
	public static String MARKER_ID = "jp.co.eldeto.app.producer.vc.templatehtml.TemplateHTMLMarker";

	/**
	 * TemplateHTMLのバリデート処理。
	 * @param viewContentFile
	 * @return
	 */
	public static synchronized boolean validate(IFile viewContentFile) {
		try{
			// ソースコード全文を取得する。
			IDOMDocument document = getDocumentFormIFile(viewContentFile);
			UtilMaskatAndTemplateHTML.convertToString(document);

			// A null document means the model could not be read; false is returned before any
			// marker is removed or added.
			if(document == null){
				return Boolean.FALSE;
			}

			IDOMElement element = (IDOMElement) document.getDocumentElement();
			// im_htmlタグのプレフィックスを取得。
			String prefix = UtilMaskatAndTemplateHTML.getPrefixName(document);

			// バリデート前に、Markerを削除する。
			deleteAllMarkers(viewContentFile);

			// inputタグのバリデーション（typeがfileの場合にnameの定義を必須とするバリデーション）
			validateForInputTag(viewContentFile, element);

			// div:divに対してのバリデーション
			boolean imDivValidate = validateForImDivTag(viewContentFile, element, prefix);

			//　div:divのバリデートを通過した場合のみ、詳細なバリデータを行う。
			if(!imDivValidate){
				// The result of validateForInputTag is not used, so a file input without name only
				// adds a marker and does not by itself make validate return false.
				return imDivValidate;
			}

			// ソースの上から順番にバリデートを行う。
			deepValidate(viewContentFile, element, prefix);
		} catch (ApplicationProducerProductUnexpectedException appue){
			// Markers added before the exception stay on the file.
			return Boolean.FALSE;
		} catch (CoreException ex){
			return Boolean.FALSE;
		}
		// Reached only when every prefix:div check passed and the tree walk returned.
		return Boolean.TRUE;
	}


	/**
	 * ドキュメントを取得
	 * 
	 * @param contentFile
	 * @return 取得できない場合はnull
	 */
	public static IDOMDocument getDocumentFormIFile(IFile contentFile) {
		IStructuredModel model = null;
		try {
			// A model obtained for read must be paired with releaseFromRead, which the finally
			// block does; the DOM document is returned after that release.
			model = StructuredModelManager.getModelManager()
					.getModelForRead(contentFile);
			IDOMModel domModel = (IDOMModel) model;
			return domModel != null ? domModel.getDocument() : null;
		} catch (java.io.IOException e) {
			return null;
		} catch (CoreException e) {
			return null;
		} finally {
			// model stays null when getModelForRead throws, so there is nothing to release.
			if (model != null) {
				model.releaseFromRead();
			}
		}
	}




	/**
	 * 深いバリデータ。
	 * imdaivtagがバリデーターを通過していることを前提とする。
	 * @param viewContentFile
	 * @param element
	 * @param prefix
	 */
	private static void deepValidate(IFile viewContentFile, IDOMElement element, String prefix) {
		try {


			//////////////////////////////////////////
			// ソースの上から一行目にネーム・スペースが定義されているかどうかを判定する。
			//////////////////////////////////////////
			if(!isTemplateHTMLTag(prefix, element)){
				// indexOf > 0 requires text before the colon, so a name starting with ":" is
				// skipped; for "c:if" the prefix is "c".
				if(element.getTagName() != null && element.getTagName().indexOf(":") > 0){

					// エレメントがバリデーターを行う必要のある要素かを判定する。

					String userPrefix = element.getTagName().split("\\:")[0];

					// htmlタグに、他のタグで定義してある同名のプレフィックスが定義されているかを判定する。
					if(!getAllPrefixName(element.getOwnerDocument()).contains(userPrefix)){
						boolean isNotDefinedPrefix = Boolean.TRUE;

						// 要素自身の属性に同名のプレフィックスが宣言されていない場合、
						// エラーとみなし、マーカを貼り付ける。
						NamedNodeMap attrs = element.getAttributes();
						for(int index = 0; index < attrs.getLength(); index++){
							Node node = attrs.item(index);
							if(node.getNodeName() != null && node.getNodeName().indexOf(":") > 0){
								// Takes the part after the colon of each prefixed attribute, so an
								// xmlns:c attribute on the element itself counts as declaring "c".
								String innerPrefix = node.getNodeName().split("\\:")[1];
								if(userPrefix.equals(innerPrefix)){
									isNotDefinedPrefix = Boolean.FALSE;
								}
							}
						}
						if(isNotDefinedPrefix){
							// 存在しないプレフィックスが存在しているエラー。
							int offset = element.getStartEndOffset();
							int lineNumber = element.getStructuredDocument().getLineOfOffset(offset);

							// The marker spans the prefix at the start of the tag name inside the
							// element's source.
							int startOffset = getStartOffset(element, element.getTagName());

							addMarker(viewContentFile
									, userPrefix + "は、ネーム・スペースに宣言されていません。\n"
									+ "ネーム・スペースを「xmlns=」に宣言するか不要な場合は削除してください。"
									, lineNumber
									, IMarker.SEVERITY_ERROR
									, startOffset
									, startOffset + userPrefix.length());

							// Throwing after the marker is added stops the checks below this point
							// for this element.
							throw new ApplicationProducerProductUnexpectedException(userPrefix + "は、ネーム・スペースに宣言されていません。");
						}
					}
				}
			}

			// Child elements are visited depth-first in document order; text and comment nodes are
			// skipped.
			NodeList docNodeList=element.getChildNodes();
			for(int i=0;i<docNodeList.getLength();i++){
				Node docChildNode=docNodeList.item(i);

				// 要素ノードの対象のみ、バリデータを行う。
				if(docChildNode.getNodeType() == Node.ELEMENT_NODE){
					deepValidate(viewContentFile, (IDOMElement) docChildNode, prefix);
				}
			}


		} catch (CoreException ce) {

		}

	}

	/**
	 * htmlタグに定義された全てのプレフィックスを取得する。
	 * @param previewDocument
	 * @return
	 */
	private static List<String> getAllPrefixName(Document previewDocument) {
		List<String> prefixs = new ArrayList<>();

		// Only the first html element is read.
		Element htmlElement = (Element) previewDocument.getElementsByTagName("html").item(0);
		NamedNodeMap attrs = htmlElement.getAttributes();
		for(int i = 0; i < attrs.getLength(); i++){
			Attr attr = (Attr) attrs.item(i);
			String attrName = attr.getName().trim();
			if(attrName.startsWith("xmlns:")){
				// For an attribute named "xmlns:im" this adds "im".
				prefixs.add(attr.getName().trim().replaceFirst("xmlns:", ""));
			}
		}
		return  prefixs;
	}

	/**
	 * 要素がTemplateHTMLタグ（プレフィックス:div）かを判定する。
	 * @param prefix
	 * @param element
	 * @return
	 */
	private static boolean isTemplateHTMLTag(String prefix, Element element) {
		// The comparison ignores case, so with prefix "im" both "im:div" and "IM:DIV" match.
		return element.getNodeName().equalsIgnoreCase((prefix + ":").concat("div"));
	}

	/*****************************************************/
	/***** 以下、各タグに対するバリデータ  *****/
	/***************************************************/



	/**
	 * inputタグに対するバリデーター。
	 * @param viewContentFile
	 * @param element
	 * @throws CoreException
	 */
	private static boolean validateForInputTag(IFile viewContentFile, IDOMElement element) throws CoreException {
		// Collects every descendant input element of the root, not only direct children.
		NodeList inputTagList = element.getElementsByTagName("input");
		for(int index = 0; index < inputTagList.getLength(); index++){
			Element inputElement = (Element)inputTagList.item(index);
			// The type value is compared ignoring case, so "FILE" also requires name.
			if(inputElement.hasAttribute("type") && "file".equalsIgnoreCase(inputElement.getAttribute("type"))){
				if(!inputElement.hasAttribute("name")){
					int offset = ((IDOMElement)inputElement).getStartEndOffset();
					int lineNumber = ((IDOMElement)inputElement).getStructuredDocument().getLineOfOffset(offset);

					String typeName = inputElement.getAttribute("type");

					// The marker is placed over the first occurrence of the type value in the
					// element's source.
					int startOffset = getStartOffset(inputElement, typeName);

					String message = "<input type=\"file\">の場合、name属性は必須項目です。";
					addMarker(viewContentFile, message, lineNumber, IMarker.SEVERITY_ERROR, startOffset, startOffset + typeName.length());

					// 最初のエラーでバリデートを終了する。
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * div:divに定義されたタグのバリデーションを行う。
	 * @param viewContentFile
	 * @param element
	 * @return
	 * @throws CoreException
	 */
	private static boolean validateForImDivTag(IFile viewContentFile, IDOMElement element, String prefix) throws CoreException {
		// Unlike isTemplateHTMLTag, this lookup uses the exact name prefix + ":div", with no case
		// folding.
		NodeList imDivTagList = element.getElementsByTagName(prefix + ":div");
		// Despite its name, true means no div error was found; any marker below sets it to false.
		boolean isImDivTagError = Boolean.TRUE;
		for(int index = 0; index < imDivTagList.getLength(); index++){
			Element imDivNode = (Element)imDivTagList.item(index);

			int offset = ((IDOMElement)imDivNode).getStartEndOffset();
			int lineNumber = ((IDOMElement)imDivNode).getStructuredDocument().getLineOfOffset(offset);

			// im:div（div:div）にtag属性が設定されているかを判定。
			if(imDivNode.hasAttribute("tag")){
				String tagName = imDivNode.getAttribute("tag");

				int startOffset = getStartOffset(imDivNode, tagName);

				TemplateHTMLTag templateHTMLTag = null;
				try{
					// A tag name counts as unknown whether load throws or returns null; both paths
					// add the same marker.
					templateHTMLTag = TemplateHTMLTagManager.load(tagName);
				} catch (ApplicationProducerProductUnexpectedException appe){
					addMarker(viewContentFile, tagName + "タグは存在しません。"
							, lineNumber
							, IMarker.SEVERITY_ERROR
							, startOffset
							, startOffset + tagName.length());

					// 一つでもエラーがあれば全体をfalseとする。
					isImDivTagError = Boolean.FALSE;
					continue;
				}

				// TemplateHTMLTagで定義されていることを判定する。
				if(templateHTMLTag != null){

					// The result of validateForAttributes is ignored, so attribute problems add
					// markers without making this method return false.
					validateForAttributes(tagName, templateHTMLTag, imDivNode, viewContentFile, lineNumber);
				} else{
					addMarker(viewContentFile, tagName + "タグは存在しません。"
							, lineNumber
							, IMarker.SEVERITY_ERROR
							, startOffset
							, startOffset + tagName.length());

					// 一つでもエラーがあれば全体をfalseとする。
					isImDivTagError = Boolean.FALSE;
				}
			} else {
				// Offsets 0 and 0 make addMarker attach only a line number, with no character
				// range.
				addMarker(viewContentFile, "tag属性は、必須項目です。tag属性を指定してください。"
						, lineNumber
						, IMarker.SEVERITY_ERROR
						, 0
						, 0);

				// 一つでもエラーがあれば全体をfalseとする。
				isImDivTagError = Boolean.FALSE;
			}
		}
		return isImDivTagError;
	}

	/**
	 * 指定されたターゲットの開始位置を取得する。
	 * @param targetElement
	 * @param target
	 * @return
	 */
	private static int getStartOffset(Element targetElement, String target) {
		// Adds the target's index in the element's source to the element's document offset: an
		// element at 100 whose source is <im:div tag="grid"> gives 100 + 13 = 113 for "grid".
		int startOffset = ((IDOMElement)targetElement).getStartOffset();
		String source = ((IDOMElement)targetElement).getSource();
		int tagNameIndex = source.indexOf(target);

		// indexOf finds the first occurrence anywhere in the source, which may be inside another
		// attribute or in a child element's text.
		if(tagNameIndex != -1){
			startOffset = startOffset + tagNameIndex;
		} else {
			// ターゲットを見つけられなかった場合、0とする（マーカーに文字位置を設定しない）。
			startOffset = 0;
		}
		return startOffset;
	}

	/**
	 * div:div/im:htmlに対する属性のバリデータ。
	 * @param tagName
	 * @param templateHTMLTag
	 * @param imDivNode
	 * @param viewContentFile
	 * @param lineNumber
	 * @return
	 */
	private static boolean validateForAttributes(String tagName
			, TemplateHTMLTag templateHTMLTag
			, Element imDivNode
			, IFile viewContentFile
			, int lineNumber) throws CoreException {

		boolean isError = Boolean.FALSE;

		// 定義されているIm:divの属性を取得する。
		EList<TemplateHTMLTagAttr> attrs = TemplateHTMLTagManager.getTagAttributes(tagName);
		// Gathers the allowed attribute names for the unknown-attribute check below.
		List<String> tagRuleAttributeList = new ArrayList<>();
		for(TemplateHTMLTagAttr attr : attrs){
			String attrName = attr.getName();
			tagRuleAttributeList.add(attrName);
			// A missing required attribute adds an error and skips the empty-value check for that
			// name.
			if(attr.isRequired()){
				// 必須項目に対するバリデータ
				if(!imDivNode.hasAttribute(attrName)){
					int startOffset = getStartOffset(imDivNode, tagName);
					String message = tagName + "の" + attrName + "属性は必須項目です。必ず設定してください。";
					addMarker(viewContentFile, message, lineNumber, IMarker.SEVERITY_ERROR, startOffset, startOffset + tagName.length());

					// 一つでもエラーがあれば全体をエラーとする。
					isError = Boolean.TRUE;
					continue;
				}
			}
			// An attribute that is present but empty gets an error marker, yet isError is left
			// unchanged.
			if(imDivNode.hasAttribute(attrName) && "".equals(imDivNode.getAttribute(attrName))){
				int startOffset = getStartOffset(imDivNode, attrName);
				String message = tagName + "の" + attrName + "属性が空文字に設定されています。ご確認ください。";
				addMarker(viewContentFile, message, lineNumber, IMarker.SEVERITY_ERROR, startOffset, startOffset + attrName.length());
			}
		}

		Document tagRuleDoc = TemplateHTMLTagManager.getTagRuleDocument(tagName, "javaee");
		// The rule element is the first child of the rule document's first node.
		Element tagRuleElement = (Element) tagRuleDoc.getChildNodes().item(0).getFirstChild();
		// When the rule element carries an "attrs" or "attr" attribute, the unknown-attribute
		// check below is skipped.
		if(!tagRuleElement.hasAttribute("ATTRS".toLowerCase())
				&& !tagRuleElement.hasAttribute("ATTR".toLowerCase())){

			// 定義を行ってない属性の指定をバリデート
			NamedNodeMap nodeMap = imDivNode.getAttributes();
			for(int index = 0; index < nodeMap.getLength(); index++){
				Node imDivAttr = nodeMap.item(index);

				String imDivAttrName = imDivAttr.getNodeName();

				// tag is always allowed; other names are matched case-sensitively against the rule
				// list, and unmatched ones get a warning, not an error.
				if(!"tag".equalsIgnoreCase(imDivAttrName) && !tagRuleAttributeList.contains(imDivAttrName)) {

					int startOffset = getStartOffset(imDivNode, imDivAttrName);
					String message = tagName + "には、" + imDivAttrName + "属性が定義されていません。";
					addMarker(viewContentFile, message, lineNumber, IMarker.SEVERITY_WARNING, startOffset, startOffset + imDivAttrName.length());
				}
			}
		}

		// True only when a required attribute is missing.
		return isError;
	}

	/**
	 * マーカーを追加する。
	 *
	 * @param viewContentFile
	 * @param message
	 * @param lineNumber
	 * @param severity
	 * @param charStart
	 * @param charEnd
	 * @throws CoreException
	 */
	private static void addMarker(IFile viewContentFile, String message, int lineNumber, int severity, int charStart, int charEnd) throws CoreException {
		IMarker marker = viewContentFile.createMarker(MARKER_ID);
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, severity);
		// Line numbers from getLineOfOffset start at 0, while marker line numbers start at 1.
		marker.setAttribute(IMarker.LINE_NUMBER, lineNumber + 1);
		// A charStart of 0 means no position is known, so the marker carries only a line.
		if(charStart != 0){
			marker.setAttribute(IMarker.CHAR_START, charStart);
			marker.setAttribute(IMarker.CHAR_END, charEnd);
		}
	}

	/**
	 * 全てのマーカーを削除する。
	 *
	 * @param viewContentFile
	 * @throws CoreException
	 */
	public static void deleteAllMarkers(IFile viewContentFile) throws CoreException {
		if (viewContentFile.exists()) {
			// DEPTH_ZERO limits deletion to this file, and true also removes markers of subtypes
			// of MARKER_ID.
			viewContentFile.deleteMarkers(MARKER_ID, true, IResource.DEPTH_ZERO);

		}
	}


}
