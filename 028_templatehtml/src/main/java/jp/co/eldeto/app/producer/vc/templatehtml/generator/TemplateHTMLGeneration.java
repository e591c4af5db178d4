/*
 * Converts the TemplateHTML page of a view component into a JSP intermediate file, and builds XSD
 * model files (a ViewModel for displayed variables and SubmitModels for form inputs) from the same
 * page. Either constructor resolves the page file, its content path and the xsd id, then parses
 * the page once into a DOM document that every later call reads. genMiddleFileForJavaEE copies
 * that document into the base class's output document, rewrites it in several recursive passes and
 * writes the result. createViewModelXSDFile and createSubmitModelXSDFile walk the page tree into
 * VariableModel trees that XSDManager writes. getViewModelXSDId and getSubmitModelXSDIdMap only
 * check which XSD files exist, so the JSP gets its ViewModel import only if the ViewModel XSD was
 * created before genMiddleFileForJavaEE runs.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.generator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.model.VariableDataBean;
import jp.co.eldeto.app.producer.vc.model.VariableModel;
import jp.co.eldeto.app.producer.vc.templatehtml.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.constants.TemplateHTMLConstants;
import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;
import jp.co.eldeto.app.producer.vc.templatehtml.validator.TemplateHTMLValidate;
import jp.co.eldeto.app.producer.vc.util.ConvertUtil;
import jp.co.eldeto.app.producer.vc.util.XSDManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * TemplateHTMLの中間ファイル生成、XSDファイル生成などを行うクラスです。
 * 指定されたTemplateHTMLからJavaEE用中間ファイル(JSP)の生成と、<br>
 * モデル（ViewModel、SubmitModel）のXSDファイルの生成が行えます。<br>
 *
 */
public class TemplateHTMLGeneration extends AbstractTemplateHTMLGenerator{

	//SubmitModelの対象タグ、属性のデフォルトデータ型を定義するリスト
	private static List<String> htmlSubmitModelTargets = new ArrayList<String>();
	/**
	 * Values of the tag attribute that createSubmitModelData treats as input fields when they sit
	 * on the prefixed div element; the lookup is case-sensitive.
	 */
	private static List<String> imDivSubmitModelTargets = new ArrayList<String>();
	/**
	 * Type names from tag definitions that need no special type mapping; setVariableModel and
	 * setVariable also test the element type inside List<...> against this list.
	 */
	private static List<String> defaultAttrType = new ArrayList<String>();

	//内部変数のデフォルトデータ型
	private static final String DEFAULT_XSD_DATA_TYPE  = "string";

	//xsdModelの格納ディレクトリ
	/** ViewModelが格納されているディレクトリ */
	private static final String VIEW_MODEL_DIRECTORY_NAME  = "view";
	/** 画面の入力内容を受け取る型（SubmitModel）が格納されているディレクトリ */
	private static final String SUBMI_MODEL_DIRECTORY_NAME = "submit";

	//モデル名
	/** SubmitModel Suffix Name */
	private static final String SUBMIT_MODEL_NAME      = "SubmitModel";

	/** SubmitModelフォーム内アップロードファイル用の定数名プレフィクス定義 */
	private static final String IM_UPLOAD_FILE_PARAMETER_NAME_PREFIX = "IM_UPLOAD_FILE_PARAMETER_NAME_OF";


	/**
	 * Used as the ViewModel's variable name, its data type and the last part of its xsd id;
	 * setViewModelName changes it and must be called before createViewModelXSDFile or
	 * getViewModelXSDId to take effect.
	 */
	private String viewModelName            = "ViewModel";
	/**
	 * Dotted id built from "vc." plus the content path; it is the base of every namespace, xsd id
	 * and XSD folder path this class produces.
	 */
	private String xsdId                    = null;
	private IFile  templateHtmlContentFile  = null;

	/**
	 * Added to the front of the JSP import id and of the type attribute set on repeat elements,
	 * and used as a folder level of the intermediate file path.
	 */
	private String producerId               = null;

	/**
	 * Path of the page relative to the page-layout folder, including the file extension; the xsd
	 * id and the JSP path are both derived from it.
	 */
	private String contentPath              = null;
	private IApplicationProducerProjectInfo              projectInfo              = null;
	/**
	 * Root of the xsd-model folder; existXSDFile resolves xsd ids against it.
	 */
	private IFolder                      xsdStoredRootFolder      = null;
	/**
	 * Parsed once in the constructor; when the page could not be read into a document the create
	 * methods return without doing anything.
	 */
	private IStructuredModel   templateHtmlStructuredModel      = null;
	private IDOMDocument          templateHtmlDocument          = null;
    private ViewComponent viewComponent = null;

	static {
		// Kept in lower case because createSubmitModelData lowercases the node name before looking
		// it up here.
		htmlSubmitModelTargets.add("input");
		htmlSubmitModelTargets.add("select");
		htmlSubmitModelTargets.add("textarea");

		imDivSubmitModelTargets.add("select");
		imDivSubmitModelTargets.add("imInputTd");

		// Capitalised as type names appear in tag definitions; setVariable capitalises the first
		// letter of a default list element type before using it.
		defaultAttrType.add("String");
		defaultAttrType.add("Number");
		defaultAttrType.add("Boolean");
		defaultAttrType.add("Literal");
	}

	/**
	 *
	 * @param producerId
	 * @param fileExtension
	 * @param componentId
	 */
	public TemplateHTMLGeneration(String producerId, String fileExtension, String componentId) {
		// The registered component is cast to ViewComponent, so the id must name a view component;
		// its content path is read relative to the page-layout folder.
		ViewComponent vc = (ViewComponent) ComponentManager.getComponent(producerId, fileExtension, componentId);

		this.viewComponent = vc;
		projectInfo = new ApplicationProducerProjectInfoImpl(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
		IFolder templateHTMLStoredRootFolder = (IFolder)projectInfo.getApplicaitonProjectDirectoryByID("page-layout");

		// Unlike the other constructor, this one fills no transition-name-to-URL mapping.
		contentPath = vc.getContentPath();
		this.producerId = producerId;
		templateHtmlContentFile = templateHTMLStoredRootFolder.getFile(new Path(contentPath));
		// Example: content path "sample/a.html" gives "vc.sample.a" before it is passed to
		// ModelUtil.toPackageName.
		xsdId = ModelUtil.toPackageName(getXsdImportPrefix(contentPath));
		xsdStoredRootFolder = (IFolder)projectInfo.getApplicaitonProjectDirectoryByID("xsd-model");

		// Parsing happens here, so every later call sees the page as it was when the object was
		// built.
		templateHtmlStructuredModel = getIStructuredModel(templateHtmlContentFile);
		templateHtmlDocument = getIDOMDocument(templateHtmlStructuredModel);
	}

	public TemplateHTMLGeneration(ViewComponent viewComponent, IFile templateHTMLFile) {

        this.viewComponent = viewComponent;
		this.templateHtmlContentFile = templateHTMLFile;

        // The project is taken from the file itself, and the content path is then derived from
        // where the file lies under that project's page-layout folder.
        projectInfo = new ApplicationProducerProjectInfoImpl(templateHTMLFile.getProject());
        IFolder templateHTMLStoredRootFolder = (IFolder)projectInfo.getApplicaitonProjectDirectoryByID("page-layout");

		// The root folder's full path plus one separator character is cut off; for
		// "/p/page-layout/sample/a.html" with root "/p/page-layout" the result is "sample/a.html".
		contentPath = templateHTMLFile.getFullPath().toString().substring(templateHTMLStoredRootFolder.getFullPath().toString().length()+1);
		xsdId = ModelUtil.toPackageName(getXsdImportPrefix(contentPath));
		// The producer id is looked up from the project instead of being passed in.
		producerId = ApplicationProducerProjectManager.getProducerId(templateHTMLFile.getProject());
        xsdStoredRootFolder = (IFolder) projectInfo
                .getApplicaitonProjectDirectoryByID("xsd-model");

		templateHtmlStructuredModel = getIStructuredModel(templateHtmlContentFile);
		templateHtmlDocument = getIDOMDocument(templateHtmlStructuredModel);

        // 画面遷移の外部画面要素から、遷移名とURLのマッピング情報を生成
        ScreenTransitionComponent st;
        // Without a mapped screen transition the inherited outsideElementMap is left as it is.
        RefComponent vcRef = viewComponent.getMappedScreenTransitionRefComponent();
        if (vcRef != null) {
            st = (ScreenTransitionComponent) vcRef.getComponent();

            EList<ScreenTransitionElement> elements = st.getElements();
            for (ScreenTransitionElement element : elements) {
                // Only outside view elements carry a URL; each one's first target edge gives the
                // transition name, and a later element with the same edge name overwrites the
                // earlier entry.
                if (element instanceof OutsideViewElement) {
                    EList<DirectedEdgeElement> targetEdges = element.getTargetEdges();
                    if (targetEdges.isEmpty() == false) {
                        DirectedEdgeElement edge = targetEdges.get(0);
                        outsideElementMap.put(edge.getName(), ((OutsideViewElement)element).getUrl());
                    }
                }
            }
        }

	}

	/**
	 * No script intermediate file is produced; this always returns null.
	 */
	@Override
	public IPath genMiddleFileForImScript() {
		return null;
	}

	/**
	 * 指定されたTemplateHTMLファイルから生成されたJavaEE用中間ファイルのファイルパスを返します。<br>
	 *
	 * @return 中間ファイルのファイルパス
	 */
	public IPath getMidileFilePathForJavaEE() {
		// The path lies under the plugin state location: class simple name, producer id, then the
		// content path without extension with dots turned into slashes; "sample/a.html" becomes
		// "sample.a" and then ".../sample/a.jsp".
		return Activator.getDefault().getStateLocation().append(TemplateHTMLGeneration.class.getSimpleName()).append(this.producerId).append(this.getContentPathString(contentPath).replaceAll("\\.", "/") + ".jsp");
	}

	/**
	 * 指定されたTemplateHTMLファイルからJavaEE用中間ファイルを生成し、保存先のファイルパスを返します。<br>
	 *
	 * @return 中間ファイルのファイルパス
	 */
	@Override
	public IPath genMiddleFileForJavaEE() {
		// JSPテンプレート文字列バッファー
		StringBuffer documentBuffer = new StringBuffer();

		// 内部変数のリスト（静的内部変数）
		List<String> internalVariableList = new ArrayList<String>();

		// The page's root element is deep-imported into a fresh output document, so the parsed
		// page is never changed by the conversion.
		Element templateHTMLElement = templateHtmlDocument.getDocumentElement();

		Node newElement = null;
		DocumentType docType = templateHtmlDocument.getDoctype();
		// When the page declares a doctype, its name, public id and system id are carried over to
		// the output document.
		if (null != docType) {
			newElement = super.getNewDocument(
					docType.getName(),
					docType.getPublicId(),
					docType.getSystemId())
					.importNode(templateHTMLElement, true);

		} else {

			// TemplateHTMLにプレフィックス（xmlns:im=）設定がされていない場合は、ここでエラーが発生する。
			try {
				// Importing an element that uses a namespace prefix with no declaration raises
				// DOMException; the page is validated first and then the conversion stops with an
				// exception naming the file.
				newElement = super.getNewDocument().importNode(templateHTMLElement, true);
			} catch(DOMException de) {
				TemplateHTMLValidate.validate(templateHtmlContentFile);

				throw new ApplicationProducerProductUnexpectedException(
						templateHtmlContentFile.getName() +
						"ファイルに宣言されていないネーム・スペースを利用している可能性があります。" +
						"htmlファイルを確認してください。");
			}
		}

		// The imported tree becomes the root of the base class's output document, which the later
		// passes and the serialisation below read through getNewDocument.
		super.getNewDocument().appendChild(newElement);

		super.addJspPageTag(templateHtmlDocument, documentBuffer);
		// The import directive is written only when the ViewModel XSD file already exists on disk.
		if (null != getViewModelXSDId()) {
			// Producer IDとXSDIDの間には"Producer ID.XSD Project Name"となるように"."を付ける。
			super.addViewModelImportPageTag(this.producerId + "." + this.getViewModelXSDId(), documentBuffer);
		}

		// The tag library directives depend on the namespace prefix used by the page's root
		// element.
		super.addJspTagLibs(getPrefixName(templateHTMLElement), templateHtmlDocument, documentBuffer);

		//置換する（1回目）
		this.convertTemplateHTMLForJsp((Element)newElement, internalVariableList, Boolean.FALSE);

		//imDivタグの数だけ置換を繰り返す
		final String imDivTagName = this.prefix.concat(":").concat("div");
		// The loop runs once more for each prefixed div element still present in the output
		// document after the first pass; each extra pass walks the whole tree again with
		// isEndConvert false.
		List<String> templateHTMLNameList = this.getTemplateTagNames(this.getNewDocument(), imDivTagName);
		for(int cnt = 0; cnt < templateHTMLNameList.size(); cnt++) {
			//置換する（2回目～）
			this.convertTemplateHTMLForJsp((Element)newElement, internalVariableList, Boolean.FALSE);
		}

		//最終の置換を行い、スクリプトタグ（<script></script>、<iframe></iframe>）の処理も行う
		this.convertTemplateHTMLForJsp((Element)newElement, internalVariableList, Boolean.TRUE);

		//imRepeatタグに、type属性を定義する
		this.convertImRepeatTag((Element)newElement, imDivTagName);

		//置換し終わったドキュメントを文字列に変換する。
		String toString = UtilMaskatAndTemplateHTML.convertToString(super.getNewDocument());

		// needJstlTagLibrary is a base-class flag; when set, the JSTL taglib directive is added to
		// the header buffer before the converted body is appended.
		if(needJstlTagLibrary) {
			super.addJstlTagLib(documentBuffer);
		}

		// Every doubled dollar sign left in the serialised body is collapsed to a single one.
		if (toString.indexOf("$$") != -1) {
			toString = toString.replace("$$", "$");
		}

		// The file holds the header directives, a line separator and the converted body, written
		// in the base class's character set to the path from getMidileFilePathForJavaEE.
		documentBuffer.append(TemplateHTMLConstants.LINE_SEPARATOR).append(toString);
		IPath middleFile = this.getMidileFilePathForJavaEE();
		super.writeStringToFile(middleFile, documentBuffer.toString() ,charSet);
		return middleFile;
	}

	/**
	 * 画面パラメータクラスXSDファイルを生成します。<br>
	 *
	 * @param viewComponent ビューコンポーネント
	 */
	public void createViewModelXSDFile(ViewComponent viewComponent) {
		// Returns quietly when the page could not be parsed into a document.
		if(this.templateHtmlDocument == null) return;
		// xsd model保存先のディレクトリ情報を取得する
		IFolder viewModelXsdFileDirectoryPath = getViewModelXsdFileDirectoryPath();

		//バインド変数がない場合はViewModelが生成されないように制御する
		String templateHtmlString = UtilMaskatAndTemplateHTML.convertToString(this.templateHtmlDocument);
		// When the serialised page holds no bind variables, any ViewModel XSD files left in the
		// view folder are deleted so that no outdated model remains.
		List<String> bindVariableList = ConvertUtil.getVariableNames(templateHtmlString);
		if(bindVariableList.size() == 0) {
			//既存のView Modelファイルが存在した場合は削除する
			XSDManager.deleteAllFile(viewModelXsdFileDirectoryPath);

			return;

		}


		// モデルオブジェクトを作成する
		VariableModel variableModel = new VariableModel();

		// 変数名を設定する
		variableModel.setVariableName(this.viewModelName);
		// データ型を設定する
		variableModel.setVariableDataType(this.viewModelName);
		// ネーム・スペースを設定する
		variableModel.setTargetNamespace(this.getVariableDataType(viewModelName));

		// 内部変数のリスト（静的内部変数）
		List<String> internalVariableList = new ArrayList<String>();

		// The tree walked here is read from the page file through the base class, not taken from
		// the document parsed in the constructor.
		Element templateElement = super.getElement(this.templateHtmlContentFile);

		// オブジェクトを作成する
		createViewModelData(templateElement, variableModel, internalVariableList);

		// The finished model tree, including any nested models added by the walk, is written into
		// the view folder.
		XSDManager.createXsdFile(viewComponent, viewModelXsdFileDirectoryPath, variableModel);
	}

	/**
	 * 画面入力値クラスXSDファイルを生成します。<br>
	 *
	 * @param viewComponent ビューコンポーネント
	 */
	public void createSubmitModelXSDFile(ViewComponent viewComponent) {
		// Returns quietly when the page could not be parsed into a document.
		if(this.templateHtmlDocument == null) return;

		IFolder submitModelXsdFileDirectoryPath = this.getSubmitModelXsdFileDirectoryPath();
		VariableModel submitModel = new VariableModel();

		Element templateHtmlElement = this.templateHtmlDocument.getDocumentElement();
		// With a root element using prefix "im", the form lookup searches for "im:div" elements.
		final String imDivTagName = getPrefixName(templateHtmlElement).concat(":").concat("div");
		if(imDivTagName == null) throw new ApplicationProducerCoreRuntimeException("could not difined : <html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">");

		// <divタグ のtag属性値：imForm の場合は入力を受け取るModelを生成
		List<Node> formNodeList = super.getFormTagNodes(this.templateHtmlDocument, imDivTagName, "tag");
		// A page without forms has any SubmitModel XSD files in the submit folder deleted, and no
		// new file is written.
		if(formNodeList.size() == 0){
			//既存のSubmit Modelファイルが存在した場合は削除する
			XSDManager.deleteAllFile(submitModelXsdFileDirectoryPath);

			return;
		}

		// Each form becomes its own VariableModel; the form at index 0 replaces submitModel and
		// later forms are attached to it under their variableName, while a form with no fields is
		// skipped, so if form 0 has none the root stays the blank model made above.
		for(int index = 0; index < formNodeList.size(); index++){
			VariableModel variableModel = new VariableModel();
			Map<String, String> outputMap = new HashMap<String, String>();
			Element element = (Element)formNodeList.get(index);

			// SubmitModelのラッパー要素名を設定
			String variableName = "";
			// Example: a form named "login" gives variable "loginSubmitModel", data type
			// "LoginSubmitModel" and namespace xsdId + ".submit.LoginSubmitModel"; a form without
			// a name leaves the model unnamed and is attached under the empty string.
			if (element.hasAttribute("name")) {
				variableName = element.getAttribute("name") + SUBMIT_MODEL_NAME;
				String variableDataType = variableName;

				// 変数名を設定する
				variableModel.setVariableName(variableName);
				// データ型を設定する(一文字目アッパーケース)
				variableModel.setVariableDataType(ConvertUtil.toUpperCastForFirstIndex(variableDataType));
				// 変数のデータ型（ネーム・スペース）を設定する
				variableModel.setTargetNamespace(this.getSubmitModelXSDId(variableName));
			}

			// Fills outputMap with field names mapped to "string" or "unbounded" by walking the
			// form's subtree.
			this.createSubmitModelData(element, outputMap);
			if(!outputMap.isEmpty()){
				// HashMap iteration gives no fixed order, so fields appear in the model in no
				// particular order.
				Iterator<String> iterator = outputMap.keySet().iterator();
				String variableKey;
				while(iterator.hasNext()){
					variableKey = iterator.next();
					VariableDataBean variableBean = new VariableDataBean();
					variableBean.setVariableName(variableKey);
					// Every field is stored as a string-typed internal variable, and "unbounded"
					// only adds the repetition flag.
					if("unbounded".equals(outputMap.get(variableKey))) variableBean.setUnbounded(Boolean.TRUE);
					variableBean.setVariableDataType(DEFAULT_XSD_DATA_TYPE);
					variableModel.addInternalVariable(variableBean);
				}

				if(index == 0){
					submitModel = variableModel;
				} else {
					submitModel.setBindVariableData(variableName, variableModel);
				}
			}
		}

		XSDManager.createXsdFile(viewComponent, submitModelXsdFileDirectoryPath, submitModel);

	}

	/**
	 * ViwModelファイル名を設定します。<br>
	 *
	 * @param viewModelFileName ViewModelファイル名
	 */
	public void setViewModelName(String viewModelFileName){
		// Rejects a null or empty name, since the name becomes part of the xsd id and file name.
		if(viewModelFileName == null || viewModelFileName.length() == 0)throw new IllegalArgumentException("viewModelFileName is null. | size 0");

		this.viewModelName = viewModelFileName;
	}

	/**
	 * imRepeatタグ時のitem属性要素に型情報を設定します。<br>
	 *
	 * @param newElement 置換対象の要素
	 * @param imDivTagName TemplateHTMLプレフィックス名を使用した imDivタグ のノード名
	 */
	private void convertImRepeatTag(Element newElement, String imDivTagName){

		// Searches the whole output document for "imart:repeat" elements produced by the
		// conversion, and fills in a type attribute on those that lack one.
		NodeList imDivList = this.getNewDocument().getElementsByTagName("imart:repeat");
		for(int index = 0; index < imDivList.getLength(); index++){
			Element imDivElement = (Element)imDivList.item(index);
			if(imDivElement.hasAttribute("type")==false){
				this.appendTypeAttributeForImRepeat(imDivElement);
			}
		}

	}

	/**
	 * TemplateHTMLの要素をJSP用に置換します（中間ファイル）。
	 *
	 * @param newElement 置換対象の要素
	 * @param internalVariableList 内部変数リスト
	 * @param isEndConvert スクリプトタグの置換完了判断フラグ
	 */
	private void convertTemplateHTMLForJsp(Element newElement, List<String> internalVariableList, boolean isEndConvert) {

		//imチェック
		if(super.isTemplateHTMLTag(getPrefixName(newElement), newElement)){
			// The internal variable names declared by this template tag are recorded before
			// conversion, so that convertParameter treats later uses of them as internal
			// variables.
			this.addInternalVariable(newElement, internalVariableList);

	        // imInputTdのstyleがfileの場合、親要素にアップロードファイル用のhiddenタグを追加する

			if (newElement.hasAttribute("tag") && "imInputTd".equals(newElement.getAttribute("tag").trim()) && newElement.hasAttribute("style") && "file".equalsIgnoreCase(newElement.getAttributeNode("style").getNodeValue().trim()) && newElement.getParentNode() != null) {
				final Element parentElement = (Element) newElement.getParentNode();
				String fileInputTagName = "";
				if (newElement.hasAttribute("name")) {
					fileInputTagName = newElement.getAttributeNode("name").getNodeValue().trim();
				}
				// getElementsByTagName searches all descendants of the parent, so a hidden input
				// added by an earlier pass is found and this pass adds no second one.
				NodeList nodeList = parentElement.getElementsByTagName("input");
				boolean hasHiddenTag = Boolean.FALSE;
				for (int index = 0; index < nodeList.getLength(); index++) {
					Element node = (Element)nodeList.item(index);
					if (!"".equals(fileInputTagName) && node.hasAttribute("name") && (IM_UPLOAD_FILE_PARAMETER_NAME_PREFIX + "_" + fileInputTagName).equals(node.getAttribute("name"))) {
						hasHiddenTag = Boolean.TRUE;
					}
				}

				if (!hasHiddenTag) {
					final Element hiddenTagElement = newElement.getOwnerDocument().createElement("input");
					hiddenTagElement.setAttribute("type", "hidden");
					hiddenTagElement.setAttribute("name", IM_UPLOAD_FILE_PARAMETER_NAME_PREFIX + "_" + fileInputTagName);
					hiddenTagElement.setAttribute("value", fileInputTagName);
					parentElement.appendChild(hiddenTagElement);
					// The enclosing form needs a multipart enctype for the upload to be sent.
					setEnctypeAttribute(parentElement);
				}
			}


			try {
				// The base class rewrites the template tag for the "javaee" target; a failure is
				// rethrown with the page's file name in front of the message.
				super.convertTemplateHTMLTag(newElement, "javaee");
			} catch (ApplicationProducerProductUnexpectedException e) {
				throw new ApplicationProducerProductUnexpectedException("[" + templateHtmlContentFile.getName() + "]" + e.getMessage());
			}

		//htmlタグを置換する
		}else if("html".equalsIgnoreCase(newElement.getNodeName())){
			// The XHTML and template namespace declarations are dropped from the html element of
			// the JSP output.
			newElement.removeAttribute("xmlns");
			newElement.removeAttribute("xmlns:im");

		//metaタグを削除する
		}else if("meta".equalsIgnoreCase(newElement.getNodeName())){
			// meta elements are removed from the output altogether.
			newElement.getParentNode().removeChild(newElement);

		//scriptタグ、iframeタグには空のテキストノードを追加する
		}else if(isEndConvert && ("script".equalsIgnoreCase(newElement.getNodeName()) || "iframe".equalsIgnoreCase(newElement.getNodeName()))){
			// On the final pass an empty text child is added to script and iframe elements, so
			// they keep a body in the serialised output.
			newElement.appendChild(this.getNewDocument().createTextNode(""));

		//inputタグ(type属性値がfileの要素タグ)時の処理
		} else if("input".equalsIgnoreCase(newElement.getNodeName().trim())&& newElement.hasAttribute("type") && "file".equalsIgnoreCase(newElement.getAttributeNode("type").getNodeValue().trim())){

			String fileInputTagName = "";
			if(newElement.hasAttribute("name")) fileInputTagName = newElement.getAttributeNode("name").getNodeValue().trim();


			// scriptタグ、iframeタグの処理が完了してから追記すること
			if (isEndConvert && !"".equals(fileInputTagName) ) {
				final Element hiddenTagElement = newElement.getOwnerDocument().createElement("input");
				hiddenTagElement.setAttribute("type", "hidden");
				hiddenTagElement.setAttribute("name", IM_UPLOAD_FILE_PARAMETER_NAME_PREFIX + "_" + fileInputTagName);
				hiddenTagElement.setAttribute("value", fileInputTagName);
				newElement.getParentNode().appendChild(hiddenTagElement);
				setEnctypeAttribute((Element)newElement.getParentNode());
			}

		//その他のタグは属性値を置換する
		} else {
			// Other elements keep their markup, and only the variables in their attribute values
			// are converted for the "javaee" target.
			this.convertAttributeNodes(newElement, "javaee", internalVariableList);
		}

		//タグの子は同じメソッドで置換処理を行う
		NodeList childNodeList = newElement.getChildNodes();
		// The child list is live, so children added or removed during the walk change what later
		// iterations see.
		for(int i = 0; i<childNodeList.getLength(); i++){
			Node childNode = childNodeList.item(i);

			//文字列ノードは変数を置換する
			if(childNode.getNodeType() == Node.TEXT_NODE) {
				// Variables in text are converted; inside a script element the converted text is
				// then escaped by convertToScriptTag.
				String nodeValue = convertParameter(childNode.getNodeValue(), Boolean.FALSE, internalVariableList, "javaee");
				if("script".equalsIgnoreCase(newElement.getNodeName())){
					nodeValue = this.convertToScriptTag(nodeValue);
				}
				childNode.setNodeValue(nodeValue);

				continue;

			//コメント行は処理なし
			}else if(childNode.getNodeType() == Node.COMMENT_NODE) {
				continue;

			}

			// Any child that is neither text nor comment is handled as an element by the same
			// method.
			this.convertTemplateHTMLForJsp((Element)childNode, internalVariableList, isEndConvert);
		}

	}

	/**
	 * &gt や &lt; などが含まれたソース文字列を文字列として出力するように置換します。<br>
	 *
	 * @param nodeValue ソースコード文字列
	 *
	 * @return 置換後ソースコード文字列
	 */
	private String convertToScriptTag(String nodeValue){
		// The entity forms are replaced before the bare characters, and "&" comes last; otherwise
		// "&gt;" would lose its ampersand first and could no longer be told apart from other text.
		nodeValue = nodeValue.replaceAll("&gt;", "_CONVERT_SCRIPT_GT_STRING_").replaceAll("&lt;", "_CONVERT_SCRIPT_LT_STRING_")
				.replaceAll(">", "_CONVERT_SCRIPT_GT_TAG_STRING_").replaceAll("<", "_CONVERT_SCRIPT_LT_TAG_STRING_").replaceAll("&", "_CONVERT_SCRIPT_AND_TAG_STRING_");
		return nodeValue;
	}

	/**
	 * imRepeatタグから展開するimDivタグのtype属性にモデル変数名を付加します。<br>
	 *
	 * @param element 置換対象の要素
	 */
	private void appendTypeAttributeForImRepeat(Element element){
		// Only repeat elements with both list and item get a type; example: producer id "p1", xsd
		// id "vc.sample.a" and item "row" give "p1.vc.sample.a.view.Row".
		if(element.hasAttribute("list") && element.hasAttribute("item")){

			element.setAttribute("type", this.producerId + "." + this.getVariableDataType(element.getAttribute("item")));
		}

	}

	/**
	 * <form>タグの enctype属性値に multipart/form-data を付加します。<br>
	 * formタグでない場合は親要素をたどります。<br>
	 *
	 * @param newElement 対象の要素
	 */
	private void setEnctypeAttribute(Element newElement){
		// Walks up from the given element until it reaches a form and stops at html; an existing
		// enctype is left as it is.
		final String nodeName = newElement.getNodeName().trim();
		if ("html".equalsIgnoreCase(nodeName)) {
			return;
		} else if("imartj2ee:Form".equalsIgnoreCase(nodeName) || "form".equalsIgnoreCase(nodeName) || (newElement.hasAttribute("tag") && "imForm".equals(newElement.getAttribute("tag")))){
			if(newElement.hasAttribute("enctype")) return;
			newElement.setAttribute("enctype", "multipart/form-data");
			return;
		} else {
			Element parentElement = null;
			try {
				// When the parent is not an element the cast fails, and the walk ends without
				// setting an enctype.
				parentElement = (Element) newElement.getParentNode();

			} catch(Exception e) {
				return;
			}
			this.setEnctypeAttribute(parentElement);
		}

	}

	/**
	 * 画面入力値クラスのModel情報を生成します。<br>
	 *
	 * @param element 対象の要素
	 * @param outputMap 出力値
	 */
	private void createSubmitModelData(Element element, Map<String, String> outputMap) {
		// Walks the subtree of one form and records each input-like element through getSubitModel.
		if(element == null || outputMap == null)throw new IllegalArgumentException();

		final String imDivTagName = getPrefixName(element).concat(":").concat("div");

		// The two tests are separate ifs, so a prefixed div with tag "select" or "imInputTd" is
		// checked here and a plain input, select or textarea below.
		if(imDivTagName.equals(element.getNodeName()) && imDivSubmitModelTargets.contains(element.getAttribute("tag"))){
			this.getSubitModel(element, outputMap);

		//htmlSubmitModelTargetsの中に一致する要素が存在するか判断する
		}
		if(htmlSubmitModelTargets.contains(element.getNodeName().trim().toLowerCase())){
			this.getSubitModel(element, outputMap);
		}

		NodeList children = element.getChildNodes();
		for(int i = 0; i<children.getLength(); i++){
			Node child = children.item(i);

			//テキストノードは処理なし
			if( child.getNodeType() == Node.TEXT_NODE) continue;
			//コメント行は処理なし
			if( child.getNodeType() == Node.COMMENT_NODE) continue;

			//子要素を再帰的に処理する
			this.createSubmitModelData((Element)child, outputMap);
		}

	}

	/**
	 * 指定されたコンテントパスから、XSDのID接頭辞文字列を生成します。<br>
	 * ※vc.xxx.xxx<br>
	 *
	 * @param contentPath コンテントパス
	 *
	 * @return 指定されたコンテントパスのXSDのID接頭辞
	 */
	private String getXsdImportPrefix(String contentPath){

		// Example: "sample/a.html" gives "vc.sample.a".
		return "vc." +  this.getContentPathString(contentPath);
	}

	/**
	 * パスの拡張子を省き、"/"パスセパレータを"."に置換した文字列を返します。<br>
	 *
	 * @param contentPath パス文字列
	 *
	 * @return 置換後文字列
	 */
	private String getContentPathString(String contentPath) {
		// The extension after the last dot is removed and slashes become dots: "sample/a.html"
		// gives "sample.a"; a path without any dot makes substring throw
		// StringIndexOutOfBoundsException.
		int endIndex = contentPath.lastIndexOf(".");
		return contentPath.substring(0, endIndex).replaceAll("\\/", ".");
	}

	/**
	 * 入力値クラスのModel生成に必要な情報を取得します。<br>
	 *
	 * @param element 対象の要素
	 * @param outputMap 出力値
	 */
	private void getSubitModel(Element element, Map<String, String> outputMap){
		if(element == null || outputMap == null) throw new IllegalArgumentException();

		// Decides whether the element is recorded in outputMap and with which marker: "string" for
		// a single value, "unbounded" for a repeated one.
		String tagType = element.getNodeName().toLowerCase();

		//name属性が存在しない場合、無視する
		if(element.getAttributeNode("name") == null) return;

		//inputタグでtypeが存在しない場合、無視する
		if("input".equalsIgnoreCase(tagType) && !element.hasAttribute("type")) return;

		String outputName = element.getAttributeNode("name").getNodeValue();
		String outputType = null;
		if(element.hasAttribute("type")){
			outputType = element.getAttributeNode("type").getNodeValue();
		}

		// Button and submit inputs carry no form data, so they are skipped.
		if("input".equalsIgnoreCase(tagType) && ("button".equalsIgnoreCase(outputType) || "submit".equalsIgnoreCase(outputType))) return;

		// キーの重複チェック
		if(outputMap.containsKey(outputName)){
			//ラジオボタンは同名で複数存在するため無視する
			if(outputType != null && "radio".equalsIgnoreCase(outputType.trim())) return;

			if("string".equalsIgnoreCase(outputMap.get(outputName))) {
				outputMap.put(outputName, "unbounded");
			}

		} else {

			// File uploads are recorded under the prefixed key, for example
			// "IM_UPLOAD_FILE_PARAMETER_NAME_OF_doc", which matches the hidden input the JSP
			// conversion adds.
			if(("input".equalsIgnoreCase(tagType) && "file".equalsIgnoreCase(outputType)) || (element.hasAttribute("tag") && "imInputTd".equals(element.getAttribute("tag")) && element.hasAttribute("style") && "file".equalsIgnoreCase(element.getAttribute("style")))) {
				outputMap.put(IM_UPLOAD_FILE_PARAMETER_NAME_PREFIX + "_" + outputName, "string");
			} else if("select".equals(tagType) && element.hasAttribute("multiple")){
				// A multiple select always sends several values, so it is stored as "unbounded"
				// straight away.
				outputMap.put(outputName, "unbounded");
				return;
			} else {
				// Fields inside a repeat element appear once per row, so they are stored as
				// "unbounded".
				boolean isRepeatTagChildNode = this.isRepeatTagChildNode(element);

				if(isRepeatTagChildNode){
					outputMap.put(outputName, "unbounded");
				} else {
					outputMap.put(outputName, DEFAULT_XSD_DATA_TYPE);
				}
			}

		}
	}

	/**
	 * 引数で渡ってきた要素が、im:div=imRepeatの配下に配置されている場合、true、そうでない場合falseを返します。<br>
	 * im:div=imFormに達した場合はfalseを返します。<br>
	 *
	 * @param element 対象の要素
	 *
	 * @return im:div=imRepeatの配下に配置されている場合、true、そうでない場合false
	 */
	private boolean isRepeatTagChildNode(Element element){

		// Walks up the ancestors; the nearest prefixed div marked imRepeat gives true and one
		// marked imForm gives false, and reaching the document or a missing parent gives false.
		Node parentNode = element.getParentNode();
		if(parentNode == null || Node.DOCUMENT_NODE == parentNode.getNodeType()) return Boolean.FALSE;

		// The tag name is built from the inherited prefix and compared ignoring case.
		if((this.prefix + ":div").equalsIgnoreCase(parentNode.getNodeName().trim())){
			if("imRepeat".equalsIgnoreCase(((Element)parentNode).getAttribute("tag"))) return Boolean.TRUE;

			if("imForm".equalsIgnoreCase(((Element)parentNode).getAttribute("tag"))) return Boolean.FALSE;
		}

		return isRepeatTagChildNode((Element)parentNode);
	}

	/**
	 * 引数で渡ってきた要素が、im:div=imRepeatの配下に配置されている場合、その要素のitem値を返します。<br>
	 *
	 * @param element 対象の要素
	 *
	 * @return im:div=imRepeatの配下に配置されている場合、imRepeat要素のitem値、そうでない場合null
	 */
	private String getItemAttributeNameFromParentRepeatTag(Element element){

		// Same upward walk as isRepeatTagChildNode, but it does not stop at imForm; it returns the
		// item value of the nearest repeat ancestor, or null.
		Node parentNode = element.getParentNode();
		if(parentNode == null || Node.DOCUMENT_NODE == parentNode.getNodeType()) return null;

		if ((this.prefix + ":div").equalsIgnoreCase(parentNode.getNodeName().trim()) && "imRepeat".equalsIgnoreCase(((Element)parentNode).getAttribute("tag"))){
			return ((Element)parentNode).getAttribute("item");
		}

		return getItemAttributeNameFromParentRepeatTag((Element)parentNode);
	}

	/**
	 * 画面パラメータクラスのModel情報を生成します。<br>
	 *
	 * @param element 対象の要素
	 * @param viewModel ViewModel
	 * @param internalVariableList 内部変数リスト
	 */
	private void createViewModelData(Element element, VariableModel viewModel, List<String> internalVariableList){
		// Adds every variable used in the subtree to viewModel; internalVariableList grows as
		// template tags declaring internal variables are met, so their uses further down are
		// skipped.
		if(element == null || viewModel == null) throw new IllegalArgumentException("Element | viewModel is null.");

		if(internalVariableList == null) internalVariableList = new ArrayList<String>();

		boolean isEmptyBody = Boolean.FALSE;
		String tagName = element.getNodeName();

		//imDivタグは、tag属性値で処理するタグを変更する
		if(isTemplateHTMLTag(getPrefixName(element), element)){
			// For a template tag the tag attribute, not the element name, selects the tag
			// definition.
			tagName = element.getAttribute("tag");

			if(tagName != null) {
				// Tags whose definition declares an empty body have their children skipped.
				isEmptyBody = super.getTemplateTagObject(tagName).isEmptyBody();

				this.addInternalVariable(element, internalVariableList);

				//tag属性値の種別によって、属性のデータ型が定義される
				this.setVariableModel(element, viewModel, tagName, Boolean.TRUE, null);
			}

		//imDivタグ以外は、デフォルトのデータ型で処理される
		} else {
			// Plain HTML elements get the default type for every attribute and have internal
			// variables filtered out of their values.
			this.setVariableModel(element, viewModel, tagName, Boolean.FALSE, internalVariableList);
		}

		//空ボディのタグの場合は子要素を処理しない
		if(isEmptyBody == Boolean.FALSE){
			NodeList children = element.getChildNodes();
			for(int i = 0; i<children.getLength(); i++){
				Node child = children.item(i);

				//テキストノード
				if( child.getNodeType() == Node.TEXT_NODE){
					//テキストは内部変数の確認
					List<String> childVariableList = ConvertUtil.getVariableNames(child.getNodeValue());

					if(childVariableList.size() != 0) {
						// Text children are added with the default string type, and isInnerImDiv
						// false makes setVariable skip known internal variables.
						this.setVariable(viewModel, Boolean.FALSE, internalVariableList, child.getNodeValue(), Boolean.FALSE, DEFAULT_XSD_DATA_TYPE);
					}
				//コメント行は処理なし
				}else if(child.getNodeType() == Node.COMMENT_NODE) {
				} else {
					this.createViewModelData((Element)child, viewModel, internalVariableList);
				}

			}
		}
	}

	/**
	 * TemplateHTMLタグに定義されている属性:属性値から、ドキュメントに表示される変数をViewModelに設定します。<br>
	 * 属性値は、getTemplateTagAttrDataTypeで取得されるデータ型に変数のデータ型を変更することができます。<br>
	 *
	 * @param element 対象の要素
	 * @param variableModel ViewModel
	 * @param tagName TemplateHTMLタグ種別
	 * @param isInnerImDiv ドキュメント上で「im:div」表記の場合、true、そうでない場合はfalse
	 * @param internalVariableList 内部変数リスト
	 */
	private void setVariableModel(Element element, VariableModel variableModel, String tagName, boolean isInnerImDiv, List<String> internalVariableList) {
		// Turns each "$"-bearing attribute of one element into entries of variableModel: special
		// types, list types or plain variables.
		Map<String,String> templateTagAttrDataType = null;
		Map<String,Boolean> templateTagAttrRequireInfo = null;
		Map<String,String>  defineTypeMap = null;

		// For plain HTML these maps stay null, and every attribute gets the default string type.
		if(isInnerImDiv) {
			templateTagAttrDataType = TemplateHTMLTagManager.getTemplateTagAttrDataType(tagName);
			templateTagAttrRequireInfo = TemplateHTMLTagManager.getTemplateTagAttrRequireInfo(tagName);
			defineTypeMap = TemplateHTMLTagManager.getDefineType(tagName);
		}

		boolean isRepeatTag = "imRepeat".equalsIgnoreCase(tagName);
		String itemAttributeValue = null;


		NamedNodeMap templateTHMLAttrs = element.getAttributes();
		for(int index = 0; index < templateTHMLAttrs.getLength(); index++) {
			IDOMAttr attr = (IDOMAttr) templateTHMLAttrs.item(index);
			String attrName = attr.getName();
			String attrValue = attr.getValue();

			//imRepeatタグ時のitem属性を取得
			if(isRepeatTag && attrName.equalsIgnoreCase("item")) itemAttributeValue = attrValue;

			boolean isContinue = Boolean.FALSE;
			// Attributes whose value has no "$" reference no variable and are skipped.
			if(attrValue == null || attrValue.indexOf("$") == -1) continue;

			//各々の属性値に付随する意味情報はここで決定
			boolean isRequire = Boolean.FALSE;
			String dataType = null;
			if(isInnerImDiv) {
				isRequire = templateTagAttrRequireInfo.get(attrName).booleanValue();
				dataType = templateTagAttrDataType.get(attrName);
			} else {
				dataType = DEFAULT_XSD_DATA_TYPE;
			}

			boolean isDefaultAttrType = Boolean.FALSE;
			// Example: "List<Row>" is a list type whose element type is "Row".
			boolean isDefineTypeList  = dataType.matches("^List<.*>");
			if(isDefineTypeList || defaultAttrType.contains(dataType)) isDefaultAttrType = Boolean.TRUE;

			boolean hasDefineType = Boolean.FALSE;

			// 特別な属性タイプが設定されていて、該当タイプの情報を持っている場合は
			// それら特別なタイプで出力する
			if(defineTypeMap != null && !defineTypeMap.isEmpty()) {
				String defineType = null;

				if(isDefineTypeList) {
					defineType = (String) dataType.subSequence(dataType.indexOf("<") + 1, dataType.indexOf(">"));
				} else {
					defineType = dataType;
				}
				if(defineTypeMap.containsKey(defineType)) {
					dataType = defineTypeMap.get(defineType);
					hasDefineType = Boolean.TRUE;
				}

				//The defined type is not a DefaultType And The defined type is not a specil type.
				if(!isDefaultAttrType && !hasDefineType) {
					// With special types defined, a type that is neither a default type nor mapped
					// is an error.
					throw new ApplicationProducerCoreRuntimeException("could not define type : " + dataType);
				}

				if(hasDefineType) {
					// "$date" becomes a bind variable directly; for "$x.form.date" only the last
					// two tokens are used: a model "form" is created and bound into variableModel,
					// holding the bind variable "date" of the special type.
					String[] token = attrValue.split("\\.");

					int totalCnt = token.length;
					if(totalCnt == 1) {
						variableModel.addBindVariable(new VariableDataBean(ConvertUtil.getVariableName(token[0]), dataType, isRequire, isDefineTypeList));
						continue;
					}

					String targetVariable = ConvertUtil.getVariableName(token[totalCnt-2]);						// ViewModel変数
					String userDefineTypeName = token[totalCnt-1];													// 特殊タイプ変数

					// ViewModelの生成
					VariableModel model = new VariableModel();
					model.setVariableName(targetVariable);
					model.setVariableDataType(ConvertUtil.toUpperCastForFirstIndex(targetVariable));
					model.setTargetNamespace(getVariableDataType(targetVariable));

					// 特殊タイプ変数は、ViewModel変数に対してのバインド変数として追加
					model.addBindVariable(new VariableDataBean(userDefineTypeName, dataType, isRequire, isDefineTypeList));

					// ViewModelの変数に生成したViewModelを設定
					variableModel.addBindVariable(new VariableDataBean(targetVariable, getVariableDataType(targetVariable), false, false), model);
					continue;
				}
			}



			//プリミティブ型（string型）でない 且つ list型の場合は、1つ上位の階層の変数がリストタイプになる
			if(hasDefineType == false && !DEFAULT_XSD_DATA_TYPE.equals(dataType) && isDefineTypeList) {
				String localVariableValue = null;
				String defineType = (String) dataType.subSequence(dataType.indexOf("<"), dataType.indexOf(">") + 1);

				Iterator<String> iterator = templateTagAttrDataType.keySet().iterator();
				while(iterator.hasNext() && localVariableValue == null) {
					String attributeName = iterator.next();
					//同じ属性値からは属性値を設定しない
					if(attrName.equals(attributeName)) continue;

					if(templateTagAttrDataType.get(attributeName) != null && templateTagAttrDataType.get(attributeName).toString().indexOf(defineType) != -1) {
						Node itemNode = templateTHMLAttrs.getNamedItem(attributeName);
						if(itemNode != null) localVariableValue = itemNode.getNodeValue();
					}
				}

				// When no such attribute has a value, a list of a default type is added as a plain
				// variable; otherwise the method returns, and the attributes after this one are
				// not processed.
				if(localVariableValue == null || "".equals(localVariableValue)) {
					//リストの要素型がデフォルトのデータ型の場合のみ、そのデータ型で変数を設定する
					defineType = (String) dataType.subSequence(dataType.indexOf("<") + 1, dataType.indexOf(">"));
					if(defaultAttrType.contains(defineType)) {
						this.setVariable(variableModel, isInnerImDiv, internalVariableList, attrValue, isRequire, dataType);
						continue;
					}

					return;

				}

				// Example: "$a.form.rows" gives target "form" and list "rows", "$form.rows" gives
				// the same, and "$rows" gives only the list variable.
				String[] variables = ConvertUtil.getVariableName(attrValue).split("\\.");
				String targetVariable = null;
				String setListVariable = null;

				boolean isAgrumentSizeOne = Boolean.FALSE;
				if(variables.length > 2) {
					targetVariable = variables[variables.length-2];
					setListVariable = variables[variables.length-1];

				} else if(variables.length == 2) {
					targetVariable = variables[0];
					setListVariable = variables[1];

				} else if(variables.length == 1){
					isAgrumentSizeOne = Boolean.TRUE;
					setListVariable = variables[0];

				}

				List<String> properties = new ArrayList<String>();
				// Collects the properties that descendants use on the local variable; with local
				// "row", "$row.name" gives "name".
				this.setInternalVariableProperties(element, localVariableValue, properties);

				boolean isChildRepeatTag = this.isRepeatTagChildNode(element);

				String parentItemValue = null;
				boolean existParentModel = Boolean.FALSE;
				// Inside a repeat, a path of more than two parts is bound to the parent repeat's
				// item; when the target equals that item, the parent already declared the model,
				// so no new model is made and the final setVariable is skipped.
				if(isChildRepeatTag) {

					//親階層のitemを取得
					parentItemValue = this.getItemAttributeNameFromParentRepeatTag(element);

					//ターゲット変数は親階層ラッパー要素の場合、ターゲット変数はitem値が入る
					if(targetVariable != null && variables.length > 2) {
						targetVariable = parentItemValue;
					}

					// 親階層で宣言したViewModel要素と同じものの場合
					if(targetVariable != null && parentItemValue != null && targetVariable.equalsIgnoreCase(parentItemValue)) {
						existParentModel = Boolean.TRUE;
						//属性処理は、実施済
						isContinue = existParentModel;
					}
				}


				VariableModel model = null;
				// The wrapper model holds the list variable, typed by the repeat's item value or
				// else by the list name.
				if(!isAgrumentSizeOne && !existParentModel) {
					model = new VariableModel();
					model.setVariableName(targetVariable);
					model.setVariableDataType(ConvertUtil.toUpperCastForFirstIndex(targetVariable));
					model.setTargetNamespace(this.getVariableDataType(targetVariable));

					model.addBindVariable(new VariableDataBean(setListVariable, getVariableDataType(isRepeatTag ? itemAttributeValue : setListVariable), false, true));
				}

				//itemAttributeValueがnullの場合は、内部変数名をmodel変数型にする
				if(itemAttributeValue == null) {
					itemAttributeValue = localVariableValue;
				}

				String targetNamespace = getVariableDataType(isRepeatTag ? itemAttributeValue : setListVariable);
				// attrModel describes one list element; its fields come from the collected
				// properties.
				VariableModel attrModel = new VariableModel();
				attrModel.setVariableName(setListVariable);
				attrModel.setVariableDataType(ConvertUtil.toUpperCastForFirstIndex(isRepeatTag ? itemAttributeValue : setListVariable));
				attrModel.setTargetNamespace(targetNamespace);



				for(String property : properties) {

					String[] token = property.split("\\.");

					int totalCnt = token.length;
					// A single property without a colon becomes a string field; "name:p" from a
					// nested repeat becomes a list field typed by p's view-model namespace.
					if(totalCnt == 1) {

						//入れ子のimRepeatから取得したプロパティは「名前:item値」の形式
						boolean isTypeList = ( token[0].indexOf(":") != -1);
						if(isTypeList) {
							String[] variable = token[0].split(":");
							attrModel.addBindVariable(new VariableDataBean(
								variable[0],
								getVariableDataType(ConvertUtil.toUpperCastForFirstIndex(variable[1])),
								isRequire,
								isTypeList
							));
						} else {
							attrModel.addInternalVariable(new VariableDataBean(token[0], DEFAULT_XSD_DATA_TYPE, false, isTypeList));
						}

					} else {
						// Longer property paths are expanded by setVariableDetailData, with leaf
						// types forced to string.
						this.setVariableDetailData(attrModel, isRequire, dataType, token, totalCnt, Boolean.TRUE, isChildRepeatTag);
					}
				}

				// With a one-part path the list becomes a bind variable of variableModel itself;
				// otherwise the wrapper model is stored under the target name.
				if(!isAgrumentSizeOne) {
					if(!existParentModel) variableModel.setBindVariableData(targetVariable, model);

				} else {
					if(!existParentModel) variableModel.addBindVariable(new VariableDataBean(setListVariable, getVariableDataType(isRepeatTag ? itemAttributeValue : setListVariable), false, true));
				}

				// The element model is stored under the list variable's name in either case.
				variableModel.setBindVariableData(setListVariable, attrModel);

			}

			// Plain attributes and list attributes not already handled by a parent repeat are
			// added through setVariable.
			if(!isContinue) this.setVariable(variableModel, isInnerImDiv, internalVariableList, attrValue, isRequire, dataType);
		}

	}

	/**
	 * ViewModelのネーム・スペースを取得します。<br>
	 *
	 * @param targetVariable 変数名
	 * @return ネーム・スペース
	 */
	private String getVariableDataType(String targetVariable){
		// Example: xsd id "vc.sample.a" and "row" give "vc.sample.a.view.Row".
		return this.xsdId + "." + VIEW_MODEL_DIRECTORY_NAME + "." + ConvertUtil.toUpperCastForFirstIndex(targetVariable);

	}

	/**
	 * 子孫のテキストノードと要素の属性値から、指定された内部変数のプロパティを抽出し、リストに追加します。
	 *
	 * @param element
	 * @param internalVariableValue
	 * @param properties
	 */
	private void setInternalVariableProperties(Element element, String internalVariableValue, List<String> properties) {

		// Reads the text children of the given element and the attributes of every descendant
		// element, but not the given element's own attributes.
		NodeList children = element.getChildNodes();
		for(int i = 0; i<children.getLength(); i++) {
			Node child = children.item(i);

			//テキストノードからプロパティを抽出する
			if( Node.TEXT_NODE == child.getNodeType()) {
				setProperty(internalVariableValue, properties, child, Boolean.FALSE, null);

			//コメント行は処理なし
			} else if(Node.COMMENT_NODE == child.getNodeType()) {
				continue;

			//要素(Element)に変換して処理する
			} else {
				Element childElement = (Element)child;
				// 入れ子になっているimRepeat属性がある場合には、別途、params[0] -> params[0].PARAM01となるようにする
				boolean isChildRepeat = childElement.hasAttribute("tag") && "imRepeat".equalsIgnoreCase(childElement.getAttributeNode("tag").getNodeValue());

				String childRepeatItemName = null;
				if(isChildRepeat) {
					childRepeatItemName = childElement.getAttribute("item");
				}

				NamedNodeMap propertyNodeMap = child.getAttributes();
				for(int index=0; index<propertyNodeMap.getLength(); index++){
					Node propertyNode = propertyNodeMap.item(index);
					setProperty(internalVariableValue, properties, propertyNode, isChildRepeat, childRepeatItemName);
				}

				//再帰処理
				setInternalVariableProperties((Element)child, internalVariableValue, properties);
			}
		}

	}

	/**
	 * ノードの値に含まれる変数が指定された内部変数のプロパティだった場合に、propertiesにプロパティを設定します。<br>
	 * 内部変数「params」、変数「$params.sort.k1」の場合、「sort.k1」が設定されます。
	 */
	private void setProperty(
			String internalVariableValue, List<String> properties, Node node,
			boolean isChildRepeat, String childRepeatItemName) {

		//変数がある場合のみ次の処理を実行する
		List<String> variableNameList = ConvertUtil.getVariableNames(node.getNodeValue());
		if(variableNameList.size() == 0) return;

		for(String variableName : variableNameList) {
			//変数名を取得する
			String variable = ConvertUtil.getVariableName(variableName);

			//変数の構成が、$params.sort以上の場合のみ、プロパティが定義されている。
			String[] property = variable.split("\\.");
			if(property.length == 1) continue;

			String target = property[0];

			//internalVariableValue : "params"
			//variable				: "params.sort"
			//target				: "params"
			//propertyValue			: "sort"

			if(target.equalsIgnoreCase(internalVariableValue)){
				String propertyValue = variable.substring(target.length()+1, variable.length());
				properties.add((isChildRepeat == false ? propertyValue : (propertyValue + ":" + childRepeatItemName)));
			}

		}

	}

	/**
	 * 属性値に含まれる変数をViewModelに設定します。<br>
	 *
	 * @param variableModel ViewModel
	 * @param isInnerImDiv ドキュメント上で「im:div」表記の場合、true、そうでない場合はfalse
	 * @param innerTextNodeVariable 内部変数リスト
	 * @param attrValue 対象の屬性値
	 * @param isRequire 必須フラグ
	 * @param dataType データ型
	 */
	private void setVariable(VariableModel variableModel, boolean isInnerImDiv, List<String> innerTextNodeVariable, String attrValue, boolean isRequire, String dataType) {
		// A one-part name becomes an internal variable of variableModel; a dotted name is expanded
		// into nested models by setVariableDetailData.
		List<String> variableList = ConvertUtil.getVariableNames(attrValue);

		for(String variableName : variableList) {
			String attributeName = ConvertUtil.getVariableName(variableName);
			String[] token = attributeName.split("\\.");

			int totalCnt = token.length;

			//内部変数リストに含まれる変数の場合は、bindVariableとして追加しない。
			if(innerTextNodeVariable != null && !isInnerImDiv && innerTextNodeVariable.contains(token[0])) continue;

			if(totalCnt == 1) {
				// A non-list type is kept as given; for a list, only a default element type is
				// added, capitalised and flagged as a list, and any other list adds nothing.
				if(dataType.matches("^List<.*>") == false) {
					variableModel.addInternalVariable(new VariableDataBean(attributeName, dataType, isRequire, Boolean.FALSE));
				} else if(dataType.matches("^List<.*>")) {
					String defineType = (String) dataType.subSequence(dataType.indexOf("<")+1, dataType.indexOf(">"));
					if(defaultAttrType.contains(defineType)) {
						dataType = ConvertUtil.toUpperCastForFirstIndex(defineType);
						variableModel.addInternalVariable(new VariableDataBean(attributeName, dataType, isRequire, Boolean.TRUE));
					}
				}




				continue;
			}

			this.setVariableDetailData(variableModel, isRequire, dataType, token, totalCnt, Boolean.FALSE, Boolean.FALSE);

		}

	}

	/**
	 * 渡された属性値を構造体のVariableModelに設定します。<br>
	 *
	 * @param variableModel ViewModel
	 * @param isRequire 必須フラグ
	 * @param dataType データ型
	 * @param token 置換対象文字列
	 * @param totalCnt token配列の数
	 * @param isListProperty
	 */
	private void setVariableDetailData(
			VariableModel variableModel, boolean isRequire, String dataType, String[] token, int totalCnt,
			boolean isListProperty, boolean isChildRepeatTag) {

		// Trace for "$a.b.c": a stores model a and binds a to variableModel; since a is not the
		// last two tokens, model a also binds b; b stores model b; c is added as an internal
		// variable of model b.
		for(int tokenIndex=0; tokenIndex<totalCnt; tokenIndex++) {

			String variableName = token[tokenIndex];
			String itemAttributeValue = null;
			boolean isListType = false;

			// A "name:item" token from a nested repeat is typed by its item value and marked as a
			// list.
			if (variableName.indexOf(":") != -1) {
				isListType = true;
				String[] variable = variableName.split(":");
				variableName = variable[0];
				itemAttributeValue = variable[1];
			}
			VariableModel model = new VariableModel();

			model.setVariableName(variableName);
			model.setVariableDataType(ConvertUtil.toUpperCastForFirstIndex(isListType ? itemAttributeValue : variableName));
			model.setTargetNamespace(getVariableDataType(isListType ? itemAttributeValue : variableName));

			if(0 < tokenIndex) model.setParentVariable(token[tokenIndex-1]);

			if(tokenIndex == totalCnt-1) {
				if(isListProperty == true) {
					// List properties always end in a string leaf.
					dataType = "string";
				}

				// The parent model is looked up in variableModel's flat map by name, so models
				// with the same name at different depths share one entry.
				VariableModel parentVariable = variableModel.getBindVariableData().get(model.getParentVariable());
				// Without the list-property flag, a leaf whose type is a List adds nothing.
				if(isListProperty || !dataType.matches("^List<.*>")) {
					if (isListType) {
						parentVariable.addBindVariable(new VariableDataBean(variableName, getVariableDataType(ConvertUtil.toUpperCastForFirstIndex(itemAttributeValue)), isRequire, isListType));
					} else {
						parentVariable.addInternalVariable(new VariableDataBean(variableName, (isListType ? ConvertUtil.toUpperCastForFirstIndex(itemAttributeValue) : dataType), isRequire, isListType));
					}
				}

			} else {
				// The first model stored under a name is kept; later paths through the same name
				// add to it.
				if(!variableModel.getBindVariableData().containsKey(variableName)) variableModel.setBindVariableData(variableName, model);
				// Only the first token becomes a bind variable of variableModel itself.
				if(tokenIndex == 0 && tokenIndex <= totalCnt-2) variableModel.addBindVariable(new VariableDataBean(variableName, this.getVariableDataType(variableName), isRequire, Boolean.FALSE));

				// Every level except the last two links its model to the next token, so the chain
				// of nested types stays connected.
				if(tokenIndex < totalCnt-2) {
					final VariableModel bindVariable = variableModel.getBindVariableData().get(variableName);
					bindVariable.addBindVariable(new VariableDataBean(token[tokenIndex+1], this.getVariableDataType(token[tokenIndex+1]), isRequire, Boolean.FALSE));
				}
			}
		}
	}


	/**
	 * View Modelを格納するディレクトリパスを取得します。<br>
	 *
	 * @return View Modelを格納するディレクトリパス
	 */
	public IFolder getViewModelXsdFileDirectoryPath(){
		// For xsd id "vc.sample.a" this is xsd-model/vc/sample/a/view, created if missing.
		return getXsdFileDirectoryPath(VIEW_MODEL_DIRECTORY_NAME);
	}

	/**
	 * Submit Modelを格納するディレクトリパス
	 * @return Submit Modelを格納するディレクトリパス
	 */
	public IFolder getSubmitModelXsdFileDirectoryPath(){

		return getXsdFileDirectoryPath(SUBMI_MODEL_DIRECTORY_NAME);
	}

	/**
	 *  xsdの格納ディレクトリを生成し、そのパスを取得します。<br>
	 *
	 * @param modelDirectoryName モデルが格納されているディレクトリ名
	 *
	 * @return xsdの格納されたディレクトリパス
	 */
    private IFolder getXsdFileDirectoryPath(String modelDirectoryName) {
        // The xsd-model folder is resolved again here rather than read from the field.
        IFolder xsdStoredRootFolder = (IFolder) projectInfo
                .getApplicaitonProjectDirectoryByID("xsd-model");
		String toPackageName = xsdId; // vc.sample.sample0000
		// Dots in the xsd id become folder levels, and the model folder name is added at the end.
		String myVCXsdFolderPath = toPackageName.replaceAll("\\.", "/") + "/" + modelDirectoryName;

		IFolder folder = xsdStoredRootFolder.getFolder(myVCXsdFolderPath);
		if(!folder.exists()){
			try {
				// A CoreException while creating the parent folders is only logged, and the folder
				// handle is returned anyway.
				UtilMaskatAndTemplateHTML.makeParentDirectory(folder);
			} catch (CoreException e) {
				Activator.getDefault().getLog().log(e.getStatus());
			}
		}

		return xsdStoredRootFolder.getFolder(myVCXsdFolderPath);
	}

	/**
	 * Viewモデルのxsdidを取得します。<br>
	 *
	 * XSDModelが存在しない場合、nullを返します。
	 * @return xsdID
	 */
	public String getViewModelXSDId(){
		// Example: "vc.sample.a.view.ViewModel", returned only when
		// xsd-model/vc/sample/a/view/ViewModel.xsd exists.
		String xsdid = this.xsdId + "." + VIEW_MODEL_DIRECTORY_NAME + "." + this.viewModelName;

		if(this.existXSDFile(xsdid)){
			return xsdid;
		}

		return null;
	}

	/**
	 * submitモデルのxsdidを取得します。<br>
	 *
	 * @return mapKey=form名<br>
	 * 		   mapValue=xsdID、XSDファイルが存在しない場合はnull
	 */
	public Map<String, String> getSubmitModelXSDIdMap(){
		// Maps each form name to its SubmitModel xsd id, or to null when that XSD file has not
		// been written; a page without forms gives an empty map, and forms sharing a name share
		// one entry.
		Map<String, String> submitModelXSDId = new HashMap<String, String>();

		List<String> formTagNameList = super.getFormTagNames(this.templateHtmlContentFile);

		if(formTagNameList.size() == 0) return submitModelXSDId;

		for(String formNameAttributeValue : formTagNameList){
			// Form "login" gives "...submit.Login" plus "SubmitModel", the same id that
			// createSubmitModelXSDFile writes for that form.
			String xsdid = this.getSubmitModelXSDId(formNameAttributeValue) + SUBMIT_MODEL_NAME;

			if(this.existXSDFile(xsdid)){
				submitModelXSDId.put(formNameAttributeValue, xsdid);
				continue;
			}

			submitModelXSDId.put(formNameAttributeValue, null);
		}


		return submitModelXSDId;
	}

	/**
	 * formタグのname属性からxsdidを取得します。<br>
	 *
	 * @param formNameAttributeValue formタグのname属性
	 *
	 * @return xsdID
	 */
	private String getSubmitModelXSDId(String formNameAttributeValue){
		// The first letter of the form name is upper-cased: "login" gives xsdId + ".submit.Login".
		return this.xsdId + "." + SUBMI_MODEL_DIRECTORY_NAME + "." + ConvertUtil.toUpperCastForFirstIndex(formNameAttributeValue);
	}

	/**
	 * xsdFileの存在判断を行います。<br>
	 *
	 * @param xsdid xsdID
	 *
	 * @return 存在する場合：true、存在しない場合：false
	 */
	private boolean existXSDFile(String xsdid){
		// The xsd id becomes a relative path with an ".xsd" extension under the xsd-model folder.
		return this.xsdStoredRootFolder.getFile(xsdid.replaceAll("\\.", "/") + "." + "xsd").exists();
	}

	/**
	 * HTMLタグ配下の内部変数を内部変数リストに追加します。<br>
	 *
	 * @param element 対象の要素
	 * @param internalVariableList 内部変数リスト
	 */
	private void addInternalVariable(Element element, List<String> internalVariableList){
		// The tag definition lists which attributes declare internal variables; each such
		// attribute's value is added once, and repeated values are not added again.
		if(element == null || internalVariableList == null)throw new IllegalArgumentException();

		if(element.getAttribute("tag") != null){
			List<String> localVariable = TemplateHTMLTagManager.getInternalVariableList(element.getAttribute("tag"));

			NamedNodeMap attrs = element.getAttributes();
			for(int i = 0; i<attrs.getLength(); i++){
				Attr attr = (Attr) attrs.item(i);

				if(localVariable != null && localVariable.contains(attr.getName()) && !internalVariableList.contains(attr.getValue())) internalVariableList.add(attr.getValue());
			}
		}
	}

	public String getProducerId() {
		return producerId;
	}

    public ViewComponent getViewComponent() {
        return viewComponent;
    }
}
