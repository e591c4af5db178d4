/*
 * Generates and maintains mockup XML for a screen's view-model and event-response interfaces, plus
 * two side files per producer kept under the plugin state location: a format file of output-item
 * patterns and a page-transition file that maps page keys to view names. Mockup data is built by
 * walking the first complex type of each interface's XSD model, filling simple-typed elements with
 * domain sample values and recursing into nested complex types. Generated documents are either
 * written into the producer project's mockup data folder or, in reconstruct mode, returned in a
 * map keyed by workspace path. Page transitions are collected by following directed edges through
 * controllers and referenced transition designs until view elements are reached. The remaining
 * helpers build XPath strings for mockup tree nodes, show sample and format hints in a text field,
 * and reformat date input to a user-defined pattern.
 */
package jp.co.eldeto.app.producer.core.util;

import org.apache.xerces.dom.DOMImplementationImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ddf.DomainAutoFinder;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSParser;
import org.xml.sax.SAXException;

/**
 * モックアップデータのファイルを生成するためのユーティリティクラス.
 */
public class MockupDataUtil {

	// 空文字列.
	private static final String EMPTY_STR = ""; //$NON-NLS-1$
	// im用のプレフィックス.
	private static final String IM_PREFIX = "im"; //$NON-NLS-1$
	// 名前空間のセパレータ.
	private static final String NAME_SPACE_SEPARATOR = ":"; //$NON-NLS-1$
	// 一時ディレクトリ名称.
	private static final String MOCK_UP_TEMP_DIRECTORY = "Mockup"; //$NON-NLS-1$

	/**
	 * mockupデータ形式ファイル（mockup-format.xml）のルート要素名.
	 */
	public static final String MOCK_UP_ROOT_ELEMENT = "mockup-format"; //$NON-NLS-1$

	/**
	 * mockupページ遷移情報ファイル（mockup-page-transition.xml）のルート要素名.
	 */
	public static final String MOCK_UP_PAGE_TRANSITION_ROOT_ELEMENT = "mockup-page-transition"; //$NON-NLS-1$
	
	/**
	 * デフォルト日時フォーマット
	 */
	public static final String DEFAULT_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss SSS";
	
	/**
	 * モックアップデータファイルを生成します.
	 * @param viewComponent ViewComponent
	 * @param isOverride true: 上書きする場合
	 */
	public static void createMockupDataFile(ViewComponent viewComponent, boolean isOverride) {

		// A null component means nothing to generate, and the method returns silently.
		if (viewComponent == null) return;

		// Each interface gets its own fresh Document because createMockupFile appends a root
		// element to it, and a DOM document holds only one root element.
		try {
			// Create view response mockup datas.
			Interface viewModelInf = viewComponent.getViewModel();
			// A missing model blocks generation whether or not isOverride is set.
			boolean hasRefModel = viewModelInf.getModel() == null ? Boolean.FALSE : Boolean.TRUE;
			// Without isOverride, an existing mockup file for the interface is left untouched;
			// with it, the file is regenerated and overwritten.
			if (hasRefModel && (isOverride
					|| !hasMockupData(viewModelInf))) {
				//モックアップファイルが未定義の場合のみ、モックアップファイル作成
				XMLDocumentImpl doc = new XMLDocumentImpl(createNewMockupDocument());
				createMockupFile(viewModelInf, doc, null, null);
			}

			// Event response interfaces are handled independently of the view model, so one may be
			// generated while another is skipped because its file already exists.
			if (viewComponent.getEventResponseInterfaces().size() > 0) {

				for (Interface eventResponseInf : viewComponent.getEventResponseInterfaces()) {
					boolean hasEventRefModel = eventResponseInf.getModel() == null ? Boolean.FALSE : Boolean.TRUE;

					if (hasEventRefModel && (isOverride
							|| !hasMockupData(eventResponseInf))) {
						//モックアップファイルが未定義の場合のみ、モックアップファイル作成
						XMLDocumentImpl doc = new XMLDocumentImpl(createNewMockupDocument());
						createMockupFile(eventResponseInf, doc, null, null);
					}
				}
			}
		} catch (CoreException e) {
			// A CoreException from any interface stops the remaining ones; it is only logged, and
			// files already written stay on disk.
			Activator.getDefault().getLog().log(e.getStatus());
		}
	}

	/**
	 * モックアップデータフォーマットファイルを更新します.
	 * @param viewComponent
	 */
	public static void updateMockupDataFormatFile(ViewComponent viewComponent){

		if (viewComponent == null) return;
		Interface viewModelInf = viewComponent.getViewModel();

		// A null view model is tolerated here and only skips the view-model entry; event responses
		// can still be processed.
		if (viewModelInf != null) {
			boolean hasRefModel = viewModelInf.getModel() == null ? Boolean.FALSE : Boolean.TRUE;
			if (hasRefModel) {
				//モックアップデータフォーマットファイル更新
				createMockupDataFormat(viewComponent, viewModelInf);
			}
		}

		// Event response formats are merged only for this content type; for other content types
		// only the view model entry is updated.
		if (viewComponent.getContentType() == ViewContentType.TEMPLATE_HTML_WITH_MASKAT){
			if (viewComponent.getEventResponseInterfaces().size() > 0) {
				for (Interface eventResponseInf : viewComponent.getEventResponseInterfaces()) {
					boolean hasEventRefModel = eventResponseInf.getModel() == null ? Boolean.FALSE : Boolean.TRUE;
					// Each call re-reads and rewrites the whole format file, so later interfaces
					// see the entries written by earlier ones.
					if (hasEventRefModel) {
						//モックアップデータフォーマットファイル更新
						createMockupDataFormat(viewComponent, eventResponseInf);
					}
				}
			}
		}
	}

	/**
	 * モックアップデータファイルを生成します。（Document返却用）
	 * 
	 * @param viewComponent ViewComponent
	 * @param synchronizedMockupDataMap 同期済みモックアップデータのMap
	 * @return モックアップデータMap
	 */
	public static Map<IPath, Document> createMockupData4Reconstruct(ViewComponent viewComponent, 
			Map<IPath, Document> synchronizedMockupDataMap) {
		// Nothing is written to disk on this path: createMockupFile gets a null document, takes
		// its base document from synchronizedMockupDataMap and stores the rebuilt result here
		// under the mockup file's full path.
		Map<IPath, Document> mockupDataMap = new HashMap<IPath, Document>();

		// サンプルデータを自動生成する
		try {
			// Create view response mockup datas.
			Interface viewModelInf = viewComponent.getViewModel();
			// Interfaces without a model are skipped, so they have no entry in the returned map.
			if (viewModelInf.getModel() != null) {
				createMockupFile(viewModelInf, null, mockupDataMap, synchronizedMockupDataMap);
			}

			if (viewComponent.getEventResponseInterfaces().size() > 0) {

				for (Interface eventResponseInf : viewComponent.getEventResponseInterfaces()) {
					if (eventResponseInf.getModel() != null) {
						createMockupFile(eventResponseInf, null, mockupDataMap, synchronizedMockupDataMap);
					}
				}
			}
		} catch (CoreException e) {
			// On CoreException the map holds whatever was rebuilt before the failure and is still
			// returned.
			Activator.getDefault().getLog().log(e.getStatus());
		}
		return mockupDataMap;
	}
	
	/**
	 * モックアップデータフォーマットファイルを作成します.
	 * @param viewComponent
	 * @param model
	 */
	private static void createMockupDataFormat(ViewComponent viewComponent, Interface model){
		
		EList<OutputItemDetail> outputItemDetails;
		// Output items are looked up by the interface's variable name and type; only these items
		// can add, change or remove format entries.
		outputItemDetails = viewComponent.getOutputItemsOfEvent(model.getVariableName(), model.getType());
		 
		try {
			// The format file is shared by every view of the producer, so it is loaded, or created
			// with an empty root, instead of being rebuilt from scratch.
			XMLDocumentImpl docImpl = getXMLDocumentImpl(viewComponent.getProducerId());
			
			// フォーマットパターンファイルの作成メイン処理
			RefModel refModel = model.getModel();
			Document doc = docImpl.getDocument();
			NodeList rootElements = doc.getElementsByTagName(MOCK_UP_ROOT_ELEMENT);
			// The root is the first mockup-format element; files written by this class have it as
			// their document element.
			Element rootElement = (Element) rootElements.item(0);
			//targetElement: フォーマット対象のモックモデル
			Element targetElement = null;
			// Element names use hyphens for periods, e.g. a model ID "a.b.Model" becomes the
			// element "a-b-Model".
			String targetElementName = convertElementName(refModel.getId());
			// getElementsByTagName searches all descendants, not only direct children, and only
			// the first match is used.
			NodeList targetElements = rootElement.getElementsByTagName(targetElementName);
			if (targetElements.getLength() == 0) {
				//モデル要素が存在しない場合は新規要素を追加
				targetElement = (Element) rootElement.appendChild(doc.createElement(targetElementName));
			} else {
				//モデル要素が存在すれば、そのノードを直接取得
				targetElement = (Element) targetElements.item(0);
			}
			//フォーマットを適応
			for (OutputItemDetail detail : outputItemDetails) {
				String formatId = detail.getFormat();
				String targetNodeName = convertElementName(detail.getPhysicalName());
				// e.g. the physical name "order.total" is looked up as "order-total" below the
				// model element.
				NodeList nodeList = targetElement.getElementsByTagName(targetNodeName);
				
				//フォーマットが存在する場合
				if (formatId != null) {
					// The format ID names a FormatPattern of the model's producer, and its pattern
					// text becomes the element's content.
					FormatPattern fp = ApplicationProducerProjectManager
							.getFormatPattern(model.getModel().getProducerId(), formatId);
					String pattern = fp.getPattern();
					// A null pattern leaves any existing element as it is.
					if (pattern != null) {
						if (nodeList.getLength() == 0){
							//出力項目要素が存在しない場合は新規要素を追加
							Element node = doc.createElement(targetNodeName);
							node.setTextContent(pattern);
							targetElement.appendChild(node);
						} else {
							//出力項目要素が存在する場合はフォーマットを更新
							Element node = (Element) nodeList.item(0);
							node.setTextContent(pattern);
						}
					}
				//フォーマットが存在しない場合
				} else {
					// Clearing the format on an output item deletes its entry, so the file lists
					// only items that currently carry a format.
					if(nodeList.getLength() > 0) {
						//出力項目要素が存在する場合は出力項目要素を削除
						Element node = (Element) nodeList.item(0);
						targetElement.removeChild(node);
					}
				}
			}
			
			// The path resolves to the state location plus Mockup/<producerId>/mockup-format.xml;
			// the folder is created on the first write.
			File mockupDataFormatFile = new File(getMockupDataFormatFile(viewComponent.getProducerId()));
			if(!mockupDataFormatFile.getParentFile().exists()){
				mockupDataFormatFile.getParentFile().mkdirs();
			}
			docImpl.writeToFile(mockupDataFormatFile, "UTF-8");
		} catch (IOException e) {
			// I/O and parse errors are only printed; the file is then not written and the caller
			// gets no signal.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
		}
	}

	/**
	 * 要素名に含まれるピリオドをハイフンに変換します。
	 * @param name 変換元となる要素名
	 * @return 編集後の要素名
	 */
	private static String convertElementName(String name) {
		// replaceAll takes a regular expression, hence the escaped period; e.g. "x.y.z" becomes
		// "x-y-z". A null name throws NullPointerException.
		return name.replaceAll("\\.", "-");
	}
	
	/**
	 * XMLDocumentImplのインスタンスを取得
	 * @param producerId
	 * @return XMLDocumentImpl
	 * @throws IOException 
	 * @throws SAXException 
	 * @throws CoreException 
	 * @throws ParserConfigurationException 
	 */
	private static XMLDocumentImpl getXMLDocumentImpl(String producerId)
			throws IOException, SAXException, CoreException, ParserConfigurationException{

		File formatFile = new File(getMockupDataFormatFile(producerId));
		// An existing file is parsed as is; otherwise a new document with only the mockup-format
		// root is returned, unsaved until the caller writes it.
		if (formatFile.exists()) {
			return new XMLDocumentImpl(new FileInputStream(formatFile));
		} else {
			XMLDocumentImpl docImpl = XMLDocumentImpl.newDocument();
			docImpl.createRootElement(MOCK_UP_ROOT_ELEMENT);
			return docImpl;
		}
	}
	
	/**
	 * モックアップデータのパスを取得します.
	 * @param inf モックアップデータの元情報
	 * @return IPath
	 */
	public static IPath getMockupFilePath(Interface inf) {

		// Precondition: the interface must have an existing model, because getMockupDataFile
		// returns null otherwise and getFullPath is called on the result directly.
		IFile mockupFile = getMockupDataFile(inf);

		return mockupFile.getFullPath();
	}
	
	/**
	 * モックアップデータファイルが存在するかどうかを判定します.
	 * @param mockup モックアップデータの元情報
	 * @return boolean
	 */
	public static boolean hasMockupData(Interface mockup) {
		// False both when the file is absent and when no file can be derived because the interface
		// or its model is missing or the model does not exist.
		IFile mockupFile = getMockupDataFile(mockup);
		return mockupFile != null && mockupFile.exists() ;
	}
	
	/**
	 * モックアップデータのXMLドキュメントを取得します.
	 * 対象のモックアップデータが存在しない場合、新規に作成します。
	 * @param mockupInf モックアップデータの元情報
	 * @return Document
	 */
	public static Document getMockupDocument(Interface mockupInf) {
		
		// The DOM Load and Save interfaces of this implementation provide the parser used below.
		DOMImplementationLS domImpLS = new DOMImplementationImpl();
		IFile mockupFile = getMockupDataFile(mockupInf);
		
		if (mockupFile != null && mockupFile.exists()) {
			try {
				LSInput input = domImpLS.createLSInput();
				// getContents opens the workspace file's stream, and the synchronous parser reads
				// it fully, so the returned Document is complete.
				input.setByteStream(mockupFile.getContents());
				LSParser parser = domImpLS.createLSParser(DOMImplementationLS.MODE_SYNCHRONOUS, null);
				return parser.parse(input);
			} catch (CoreException ce) {
				ce.printStackTrace();
				return null;
			}
		} else {
			// 対象のモックアップデータが存在しない場合、新規に作成します。

			XMLDocumentImpl doc = new XMLDocumentImpl(createNewMockupDocument());
			try {
				// Generating the file from the XSD and then re-entering this method means the
				// caller always gets a document parsed from disk, whether the file existed or not.
				IFile file = createMockupFile(mockupInf, doc, null, null);
				// Recursion happens only when the created file exists, so it re-enters once and
				// then takes the parsing branch.
				if (file != null && file.exists()) {
					return getMockupDocument(mockupInf);
				}
			} catch (CoreException e) {
				Activator.getDefault().getLog().log(e.getStatus());
			}
		}

		// Null means the existing file could not be read or a new one could not be created.
		return null;
	}

	/**
	 * モックアップデータファイルをワークスペースに保存します.
	 * @param doc Document
	 * @param file IFile
	 */
	public static void write(Document doc, IFile file) {
		
		// The document is serialized into memory first, so the workspace file is only touched
		// after the transformation succeeded.
		ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
		Transformer transFormer = null;
		InputStream source = null;
		try {
			// DocumentをStreamResultへ変換
			transFormer = TransformerFactory.newInstance().newTransformer();
			transFormer.transform(new DOMSource(doc), new StreamResult(bufferStream));
			byte[] result = bufferStream.toByteArray();
			if (result != null) {
				// ファイル保存のためInputStreamの作成
				source = new ByteArrayInputStream(result);
				// Missing parent folders are created recursively before the file, because
				// IFile.create needs an existing parent.
				if (!file.getParent().exists()) {
					prepareFolder(file.getParent());
				}
				// IFile.create fails on an existing resource, so the old file is deleted first;
				// the force flag is false, so a file out of sync with the file system makes delete
				// throw.
				if (file.exists()) {
					file.delete(Boolean.FALSE, new NullProgressMonitor());
				}
				file.create(source, Boolean.FALSE, new NullProgressMonitor());
				file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());	

			}
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
		} finally {
			if (source != null)
				try {
					source.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (bufferStream != null)
				try {
					bufferStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * フォルダを作成します.
	 * @param folder IPath
	 * @throws CoreException
	 */
	public static void prepareFolder(IContainer folder) throws CoreException {
		// Recursion climbs to the nearest existing ancestor and creates folders top-down, e.g. for
		// /P/a/b with only /P present, /P/a is created before /P/a/b; containers that are not
		// folders, such as projects, are never created here.
		if (!folder.exists()) {
			if (folder instanceof IFolder) {
				prepareFolder(folder.getParent());
				((IFolder) folder).create(Boolean.FALSE, Boolean.TRUE,
						new NullProgressMonitor());
			}
		}
	}

	/**
	 * モックアップデータファイルを作成します.
	 * 
	 * @param targetInf モックアップ元となるモデル情報
	 * @param doc {@link XMLDocumentImpl}インスタンス
	 * @param mockupDataMap4Reconstruct
	 * @param synchronizedMockupDataMap
	 * @return モックアップファイル
	 * @throws CoreException CoreException
	 */
	private static IFile createMockupFile(Interface targetInf, XMLDocumentImpl doc,
			Map<IPath, Document> mockupDataMap4Reconstruct, Map<IPath, Document> synchronizedMockupDataMap)
			throws CoreException {
		
		// The interface's model must be an XSDModel; the mockup's children come from the first
		// complex type of its schema.
		XSDModel xsdModel = (XSDModel) targetInf.getModel().getModel();
		XSDResourceImpl xsdResource = xsdModel.getXSDResourceImpl();
		XSDComplexTypeDefinition complexTypeDefinition = XSDUtil.getFirstComplexType(xsdResource.getSchema());
		IFile xsdFile = InterfaceModelManager.getModelFile(xsdModel);
		// Two modes: with doc set, a new document is built and written to disk; with doc null,
		// both maps are needed, the base document comes from synchronizedMockupDataMap and the
		// result goes into mockupDataMap4Reconstruct.
		IFile xmlFile = getMockupDataFile(targetInf);

		Document document = null;
		if (doc != null){
			document = doc.getDocument();
		}else{
			document = synchronizedMockupDataMap.get(xmlFile.getFullPath());
		}
		
		// ルート要素
		String xmlnsXsi = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
		// The value is the relative path computed by XSDUtil between the two extension-less paths,
		// followed by a space and the XSD file name.
		String xsiSchemaLocation = XSDUtil.getRelativePath(xmlFile.getFullPath().removeFileExtension(), 
				xsdFile.getFullPath().removeFileExtension()) 
				+ " " + xsdFile.getName(); //$NON-NLS-1$
		String rootNamespace = xsdResource.getSchema().getTargetNamespace();
		// The root element is named after the XSD file, e.g. Order.xsd yields "im:Order", with the
		// im prefix bound to the schema's target namespace.
		String xsdFileName = xsdFile.getFullPath().removeFileExtension().lastSegment();

		Element rootElement = null;
		if (doc != null){
			rootElement = document.createElement(IM_PREFIX + NAME_SPACE_SEPARATOR + xsdFileName);
			rootElement.setAttribute("xmlns:xsi", xmlnsXsi); //$NON-NLS-1$
			rootElement.setAttribute("xsi:schemaLocation", xsiSchemaLocation); //$NON-NLS-1$
			rootElement.setAttribute("xmlns:" + IM_PREFIX, rootNamespace); //$NON-NLS-1$
			document.appendChild(rootElement);
		}else{
			// 既存のXMLファイルを再構築
			rootElement = (Element) document.getDocumentElement().cloneNode(false);
			document.replaceChild(rootElement, document.getDocumentElement());
		}

		// Only direct child element declarations of the type are walked here; nested complex types
		// are expanded by setComplexTypeMockupData.
		List<XSDElementDeclaration> elementDeclarationList = XSDUtil
				.getChildElementDeclarations(complexTypeDefinition);
		for (XSDElementDeclaration elementDeclaration : elementDeclarationList) {
			if (elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				// Elements take the declaration's alias name, and simple values come from the
				// domain whose physical name equals that alias.
				Node node = document.createElement(elementDeclaration.getAliasName());
				node.setTextContent(getSampleMockupData(xsdModel.getProducerId(), elementDeclaration));
				rootElement.appendChild(node);
			} else if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) elementDeclaration
						.getTypeDefinition();
				Element element = document.createElement(elementDeclaration.getAliasName());
				rootElement.appendChild(element);
				// doc is only passed along; nested elements are created through the parent
				// element's owner document, which also works when doc is null.
				setComplexTypeMockupData(xsdFile.getProject(), doc, element, complexTypeDef);
			}
		}
		if (mockupDataMap4Reconstruct != null) {
			mockupDataMap4Reconstruct.put(xmlFile.getFullPath(), document);
		} else {
			// Only the doc mode reaches this branch, so doc is set; the file is written through
			// java.io at its file-system location, so refreshLocal is needed for the workspace to
			// see the new content.
			File saveFile = new File(xmlFile.getLocationURI().getPath());
			if (!saveFile.getParentFile().exists()){
				saveFile.getParentFile().mkdirs();
			}
			doc.writeToFile(saveFile, "UTF-8"); //$NON-NLS-1$
			xmlFile.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		}
		// The returned handle names the same file in both modes, even though only the doc mode
		// writes it.
		return xmlFile;
	}
	
	/**
	 * ComplexTypeが複合している場合、ネストする複合項目に対して再帰的にComplexTypeAttributeの子要素XML構造を追加します.
	 * 
	 * @param rootProject ComplexTypeが定義されているインターフェースプロジェクト
	 * @param xmlDoc the xml doc
	 * @param parentElement 親要素
	 * @param rootComplexTypeDefinition XPath生成対象のComplexTypeDefinition
	 */
	private static void setComplexTypeMockupData(IProject rootProject, XMLDocumentImpl xmlDoc, Element parentElement,
			XSDComplexTypeDefinition rootComplexTypeDefinition) {
		XSDSchema xsdShema = rootComplexTypeDefinition.getSchema();
		// The nested type's schema location is resolved as a path below rootProject's parent
		// container; if no file exists there, the parent element stays empty.
		IFile subXsdFile = rootProject.getParent().getFile(new Path(xsdShema.getSchemaLocation()));
		if (subXsdFile != null && subXsdFile.exists()) {
			List<XSDElementDeclaration> elementDeclarations = XSDUtil
					.getChildElementDeclarations(rootComplexTypeDefinition);
			for (XSDElementDeclaration elementDeclaration : elementDeclarations) {
				if (elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					// Sample values are looked up with the producer ID of the project holding the
					// nested XSD, which may differ from the producer of rootProject.
					String sampleMockupData = getSampleMockupData(
							ApplicationProducerProjectManager.getProducerId(subXsdFile.getProject()),
							elementDeclaration);
					Node node = parentElement.getOwnerDocument().createElement(elementDeclaration.getAliasName());
					node.setTextContent(sampleMockupData);
					parentElement.appendChild(node);
				} else if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) elementDeclaration
							.getTypeDefinition();
					Element newChild = parentElement.getOwnerDocument().createElement(elementDeclaration.getAliasName());
					parentElement.appendChild(newChild);
					// rootProject is kept through the recursion, so every nested schema location
					// is resolved against the same container.
					setComplexTypeMockupData(rootProject, xmlDoc, newChild, complexTypeDef);
				}
			}
		}
	}
	
	/**
	 * XSDElementDeclaration のSimpleTypeからドメイン定義で定義されているサンプル値を取得します.
	 * @param producerId プロデューサーID
	 * @param elementDeclaration XPath生成対象のElementDeclaration
	 * @return String サンプルモックアップデータ 未定義の場合は空
	 */
	private static String getSampleMockupData(String producerId, XSDElementDeclaration elementDeclaration) {
		// The empty default means elements without a matching domain get empty text rather than
		// being left out.
		String sampleMockupData = EMPTY_STR;
		String variableName = elementDeclaration.getAliasName();
		// ドメインの物理名と紐付いていれば取得する。
		if (DomainDefComponentManager.existsPhysicalName(producerId, variableName)) {
			IDomain domain = DomainDefComponentManager.getElementByPhysicalName(producerId, variableName);
			// The domain's sample value is returned as stored, so a domain without a sample value
			// yields null here.
			sampleMockupData = domain.getSampleValue();
		}
		return sampleMockupData;
	}
	
	/**
	 * Documentを生成します.
	 * @return Document
	 */
	private static Document createNewMockupDocument(){
		// Elements are later created with plain createElement, so prefixed names such as "im:..."
		// are stored as ordinary names and the xmlns attributes are set by hand.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return builder.newDocument();
	}
	
	/**
	 * モック情報からモックデータファイルを取得する.
	 *
	 * @param mockup Interface データの元情報
	 * @return モックファイル
	 */
	public static IFile getMockupDataFile(Interface mockup) {
		IFile mockupFile = null;
		// A file is derived only when the interface has a model and that model exists; otherwise
		// null is returned.
		if (mockup != null && mockup.getModel() != null && mockup.getModel().exist()) {
			// The project is found through the model's producer ID, not through the project of the
			// view that uses the interface.
			IProject rootProject = getMockupTargetProject(mockup);

			ApplicationProducerProjectInfoImpl projectInfo = new ApplicationProducerProjectInfoImpl(rootProject);
			IFolder mockupFolder = (IFolder) projectInfo.getMockupDataFolder();
			// The model ID's periods become folders, e.g. "com.shop.Order" maps to
			// com/shop/Order.xml inside the producer project's mockup data folder.
			mockupFile = mockupFolder.getFile(mockup.getModel().getId().replaceAll("\\.", "/") + "." //$NON-NLS-1$ //$NON-NLS-2$
					+ "xml"); //$NON-NLS-1$
		}
		return mockupFile;
	}

	/**
	 * モック情報から対象プロジェクトを取得する.
	 *
	 * @param mockup Interface データの元情報
	 * @return IProject 対象プロジェクト
	 */
	private static IProject getMockupTargetProject(Interface mockup) {
		RefModel refModel = mockup.getModel();
		String producerId = refModel.getProducerId();
		return ApplicationProducerProjectManager.getProjectByProducerId(producerId);
	}
	
	/**
	 * 「データフォーマットファイル」の保存先パスを取得します
	 * @return mockupDataFormatFile
	 */
	public static String getMockupDataFormatFile(String producerId){
		// The state location is the plugin's own metadata area, so these files live outside every
		// project; e.g. producer "P1" gives Mockup/P1/mockup-format.xml there.
		IPath pluginPath = Activator.getDefault().getStateLocation();
		return pluginPath.append(MOCK_UP_TEMP_DIRECTORY)
				.append(producerId)
				.append("mockup-format.xml").toString(); //$NON-NLS-1$
	}
	
	/**
	 * 「ページ遷移情報ファイル」の保存先パスを取得します
	 * @return 「ページ遷移情報ファイル」の保存先
	 */
	public static String getMockupPageTransitionFile(String producerId){
		// Same folder as the format file, so both side files of a producer sit together.
		IPath pluginPath = Activator.getDefault().getStateLocation();
		return pluginPath.append(MOCK_UP_TEMP_DIRECTORY)
				.append(producerId)
				.append("mockup-page-transition.xml").toString(); //$NON-NLS-1$
	}
	
	/**
	 * 指定サービスID、ファイル名のモックアップページ遷移情報ファイルを作成・更新します.
	 * @param serviceId サービスID
	 * @param sourceFile モックアップページ遷移情報ファイル作成先
	 * @param producerId プロデューサーID
	 * @throws SAXException 
	 * @throws IOException 
	 * @throws ParserConfigurationException 
	 */
	public static void createMockupPageTransitionXML(String serviceId, 
			EList<DirectedEdgeElement> sourceEdges,
			String sourceFile,
			String producerId) 
					throws IOException, SAXException, ParserConfigurationException {
		// ファイル作成処理
		Map<String, String> transitionMap = new HashMap<String, String>();
			// Transitions are collected first; an empty map leaves both the stored file and
			// sourceFile untouched.
			getPageTransition(sourceEdges, transitionMap);
		if(!transitionMap.isEmpty()){
			String mockupPageTransitionFilePath = MockupDataUtil.getMockupPageTransitionFile(producerId);
			File mockupPageTransitionFile = new File(mockupPageTransitionFilePath);
			
			if(mockupPageTransitionFile.exists()){
				// An existing file keeps the entries of other services; only elements for this
				// service ID are taken out and rebuilt.
				XMLDocumentImpl doc = new XMLDocumentImpl(mockupPageTransitionFilePath);
				Element rootElement = (Element) doc.getDocument()
						.getElementsByTagName(MockupDataUtil.MOCK_UP_PAGE_TRANSITION_ROOT_ELEMENT).item(0);
				NodeList serviceNodeList = rootElement.getElementsByTagName("service"); //$NON-NLS-1$
				
				// Service elements whose id attribute equals serviceId are removed, and a new
				// element for serviceId is then appended at the end of the root.
				for(int index = 0 ; index < serviceNodeList.getLength() ; index++ ){
					Element serviceElement = (Element) serviceNodeList.item(index);
					if(serviceElement.hasAttribute("id") && //$NON-NLS-1$
							serviceElement.getAttribute("id").equals(serviceId)){ //$NON-NLS-1$
						rootElement.removeChild(serviceElement);
					}
				}
				createMockupTransitionServiceElement(serviceId, transitionMap, rootElement);
				doc.writeToFile(mockupPageTransitionFile);	
			} else {
				// For the first write of a producer, the folder under the state location is
				// created and a new document gets the page-transition root.
				mockupPageTransitionFile.getParentFile().mkdirs();
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				XMLDocumentImpl documentImpl = new XMLDocumentImpl(builder.newDocument());
				Element rootElement = documentImpl.createRootElement(MockupDataUtil.MOCK_UP_PAGE_TRANSITION_ROOT_ELEMENT);
				createMockupTransitionServiceElement(serviceId, transitionMap, rootElement);
				documentImpl.writeToFile(mockupPageTransitionFile);
			}
			try {
				// The stored file is then copied to sourceFile, so sourceFile receives all
				// services of the producer, not only this one; copy failures are only printed.
				FileUtil.copyFile(mockupPageTransitionFilePath, sourceFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	 /**
	 * view elementまでのエッジを辿り、page-keyとpage-nameのmapを作成
	 *
	 * @param sourceEdges エッジ情報
	 * @param transitionMap 遷移情報(key : page-key, value : page-name)
	 */
	private static void getPageTransition(EList<DirectedEdgeElement> sourceEdges,
			Map<String, String> transitionMap) {
		// References jump into the referenced design's matching start element, controllers are
		// followed by getPageTransitionFromCTR, and view elements end the walk by adding an entry;
		// other target types are ignored.
		for (DirectedEdgeElement edgeElement : sourceEdges) {
			ScreenTransitionElement targetElement = edgeElement.getTarget();
			// 参照デザイン
			if (targetElement instanceof RefElement) {
				RefElement refElement = (RefElement) targetElement;
				// The start path names the start element of the referenced design through which
				// the flow enters it.
				String refId = refElement.getStartPath();
				RefComponent refComponent = targetElement.getComponent();
				if(refComponent != null && refComponent.getComponent() instanceof ScreenTransitionComponent){
					ScreenTransitionComponent refSt = (ScreenTransitionComponent) refComponent.getComponent();
					EList<ScreenTransitionElement> refScreenTrasitionElements = refSt.getElements();
					for (ScreenTransitionElement refSTElement : refScreenTrasitionElements) {
						if(refSTElement instanceof StartElement){
							StartElement startElement = (StartElement) refSTElement;
							// Start elements are examined until one matches; the reference is
							// followed only when its ID matches the start path.
							if(refId.equals(startElement.getId())){
								EList<DirectedEdgeElement> refStartEdges = startElement.getSourceEdges();
								getPageTransition(refStartEdges, transitionMap);	
								break;
							}
						}
					}
				}
			} else if (targetElement instanceof RequestControllerElement) {
				getPageTransitionFromCTR(transitionMap, targetElement);
			} else if (targetElement instanceof ViewElement) {
				getPageTransitionMap(transitionMap, edgeElement, targetElement);
			}
		}
	}

	 /**
	 * CTR element以降のエッジを辿る
	 *
	 * @param transitionMap 遷移情報(key : page-key, value : page-name)
	 * @param stElement コントローラ情報
	 */
	private static void getPageTransitionFromCTR(Map<String, String> transitionMap,
			ScreenTransitionElement stElement) {
		// Callers pass only RequestControllerElement instances; the cast throws otherwise.
		RequestControllerElement ctrElement = (RequestControllerElement) stElement;
		EList<DirectedEdgeElement> sourceEdges = ctrElement.getSourceEdges();
		for (DirectedEdgeElement ctrEndEdge : sourceEdges) {
			ScreenTransitionElement targetElement = ctrEndEdge.getTarget();
			// Controllers may chain, and each following controller is traversed recursively until
			// views are reached; references and other element types after a controller are not
			// followed.
			if (targetElement instanceof ViewElement) {
				getPageTransitionMap(transitionMap, ctrEndEdge, targetElement);
			} else {
				if (targetElement instanceof RequestControllerElement) {
					getPageTransitionFromCTR(transitionMap, targetElement);
				}
			}
		}
	}
	 /**
	 * page-key(interface mapping)とpage-name(遷移先テキスト)のmapを作成
	 *
	 * @param transitionMap 遷移情報(key : page-key, value : page-name)
	 * @param ctrEndEdge コントローラ情報
	 * @param targetElement 遷移先
	 */
	private static void getPageTransitionMap(Map<String, String> transitionMap, DirectedEdgeElement ctrEndEdge,
			ScreenTransitionElement targetElement) {
		// The page key is the select info of the direct input of the interface mapping found for
		// the edge; e.g. an edge whose mapping selects "next" and leads to view "Confirm" adds
		// next mapped to Confirm.
		IFMUtil ifmUtil = new IFMUtil();
		InterfaceMappingComponent ifmComponent = ifmUtil
				.getInterfaceMapping(ifmUtil.getInterfaceMapping(ctrEndEdge));
		// Edges without an interface mapping add nothing.
		if(ifmComponent != null){
			DirectInputPort directInputPort = ifmComponent.getDirectInput();
	        String key = directInputPort.getSelectInfo();
	        String value = targetElement.getName();
	        // The first view found for a key is kept and later edges with the same key do not
	        // overwrite it, so traversal order decides the entry.
	        if(!transitionMap.containsKey(key)){
	        	transitionMap.put(key, value);	
	        }
		}
	}
	
	/**
	 * Builds a service element with the given id and one next-page child per map entry, each
	 * holding page-key and page-name; entry order follows HashMap iteration, not insertion order.
	 */
	public static void createMockupTransitionServiceElement(String serviceId, 
			Map<String, String> transitionMap,
			Element rootElement){
		Document doc = rootElement.getOwnerDocument();
		Element newServiceElement = doc.createElement("service"); //$NON-NLS-1$
		newServiceElement.setAttribute("id", serviceId); //$NON-NLS-1$
		Iterator<String> pageKeys = transitionMap.keySet().iterator();
		while(pageKeys.hasNext()){
			Element nextPageElement = doc.createElement("next-page"); //$NON-NLS-1$
			String pageKey = pageKeys.next();
			String pageName = transitionMap.get(pageKey);
			Element pageKeyElement = doc.createElement("page-key"); //$NON-NLS-1$
			pageKeyElement.setTextContent(pageKey);
			nextPageElement.appendChild(pageKeyElement);
			Element pageNameElement = doc.createElement("page-name"); //$NON-NLS-1$
			pageNameElement.setTextContent(pageName);
			nextPageElement.appendChild(pageNameElement);
			newServiceElement.appendChild(nextPageElement);
		}
		// The service element is appended after any existing children of the root.
		rootElement.appendChild(newServiceElement);
	}
	
	/**
	 * Groups transitions by form name: each form name maps to its own page-key to page-name map,
	 * and the outer map is both filled and returned.
	 */
	public static Map<String, Map<String, String>> getPageTransitionMap(Map<String, Map<String, String>> transitionMap,
			EList<DirectedEdgeElement> edgeElements,
			String formName) {
		for (DirectedEdgeElement edgeElement : edgeElements) {
			ScreenTransitionElement stElement = edgeElement.getTarget();
			// formName is reassigned only while null, so the first edge's name becomes the group
			// for every later edge in this call and in its recursion.
			if (formName == null) {
				formName = edgeElement.getName();
			}
			Map<String, String> map = null;
			// Existing groups are reused, so repeated calls accumulate entries under the same form
			// name.
			if(transitionMap.containsKey(formName)){
				map = transitionMap.get(formName);
			} else {
				map = new HashMap<String, String>();
				transitionMap.put(formName, map);
			}
			if (stElement instanceof RequestControllerElement) {
				getPageTransitionFromCTR(map, stElement);
			} else if(stElement instanceof RefElement){
				RefElement refElement = (RefElement) stElement;
				String refId = refElement.getStartPath();
				RefComponent refComponent = stElement.getComponent();
				if(refComponent != null && refComponent.getComponent() instanceof ScreenTransitionComponent){
					ScreenTransitionComponent refSt = (ScreenTransitionComponent) refComponent.getComponent();
					EList<ScreenTransitionElement> refScreenTrasitionElements = refSt.getElements();
					// Here the break follows the start-element check, so only the first start
					// element of the referenced design is compared with the start path.
					for (ScreenTransitionElement refSTElement : refScreenTrasitionElements) {
						if(refSTElement instanceof StartElement){
							StartElement startElement = (StartElement) refSTElement;
							if(refId.equals(startElement.getId())){
								EList<DirectedEdgeElement> refStartEdges = startElement.getSourceEdges();
								getPageTransitionMap(transitionMap, refStartEdges, formName);
							}
							break;
						}
					}
				}
			} else if (stElement instanceof ViewElement) {
				// Calls the three-argument overload, which adds to this form's inner map.
				getPageTransitionMap(map, edgeElement, stElement);

			} 
		}
		return transitionMap;
	}
	
	/**
	 * TreePathから、モックアップデータのXPathを取得します。
	 * <p>Interfaceにモデルが設定されている場合はモデルIDの単純名が使われ、設定されていない場合はInterfaceの変数名が使用されます。
	 * 引数のvariableが指定されている場合は末尾に追加されます。</p>
	 * 
	 * <p>例：<br/>
	 * TreePath.getSegment(0):interface（model:"Model_Name"）
	 * TreePath.getSegment(1):xsd element decl（complex type, name:"rootCt"）
	 * TreePath.getSegment(2):xsd element decl（complex type, name:"childCt"）
	 * variable:"a"
	 * → "/im:[Model_Name]/rootCt/childCt/a"</p>
	 * 
	 * @param treePath XPath生成対象のツリーパス
	 * @param variable Interfaceの変数名
	 * @return XPath文字列
	 */
	public static String getMockupDataXPath(TreePath treePath, String variable) {
		// The path always starts with "/"; segments other than an Interface or a complex-typed
		// element declaration add nothing.
		StringBuffer xPath = new StringBuffer("/"); //$NON-NLS-1$
		int cnt = treePath.getSegmentCount();
		for (int index = 0; index < cnt; index++) {
			Object segment = treePath.getSegment(index);
			if (segment instanceof Interface) {
				Interface rootInterface = (Interface) segment;
				String variableName = rootInterface.getVariableName();
				if (rootInterface.getModel() != null) {
					// When the interface has a model, the model ID's simple name replaces the
					// variable name; either is then capitalized and prefixed with "im:".
					variableName = ModelUtil.getSimpleName(rootInterface.getModel().getId());
				}
				xPath.append(IM_PREFIX + NAME_SPACE_SEPARATOR + ModelUtil.capitalize(variableName));
			} else if (segment instanceof XSDElementDeclaration) {
				// Simple-typed declarations in the tree path are skipped, so only complex
				// containers become path steps.
				if (((XSDElementDeclaration) segment).getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					xPath.append("/").append(((XSDElementDeclaration) segment).getAliasName()); //$NON-NLS-1$
				}
			}
		}
		// A null or empty variable returns the container path alone; otherwise "/variable" is
		// appended, e.g. "/im:Order/items" with "qty" gives "/im:Order/items/qty".
		return (variable == null || "".equals(variable)) ? xPath.toString() : xPath.append("/" + variable).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * サブXPathを取得します。
	 * 
	 * @param elementDeclaration
	 * @param variableName
	 * @param treePath
	 * @param parentElement
	 * @return XPath文字列
	 */
	public static String getSubXpath(XSDElementDeclaration elementDeclaration, String variableName, TreePath treePath,
			Object parentElement) {
		int segmentCnt = treePath.getSegmentCount();
		String cXPathKey = variableName;
		// cXPathKey は　InterfaceModel Variable Name配下の要素のXPathを想定しているため、パスセグメントが1つの場合のみ処理する
		if (segmentCnt == 1) {
			Object firstSegment = treePath.getFirstSegment();
			// モックアップデータのXMLの項目ツリーにおいて第1のセグメントはInterfaceとなる
			if (firstSegment instanceof Interface) {
				// The first segment's interface must have a model here, since its ID is read
				// directly.
				String interfaceId = ((Interface) firstSegment).getModel().getId();
				String cAliasURI = elementDeclaration.getAliasURI();
				// The alias URI's part before '#' identifies the declaring schema; if it ends with
				// the model ID as a path, e.g. "a.b.Order" as "a/b/Order", the item sits directly
				// under the interface model and the plain variable name is kept.
				String[] split = cAliasURI.split("\\#"); //$NON-NLS-1$
				// エイリアスURIがInterfaceモデルIDと一致しない場合、つまりInterfaceモデル直下のPrimitiveでない項目の場合にXPathを取得する
				if (split.length > 0 && !split[0].endsWith(interfaceId.replaceAll("\\.", "/"))) { //$NON-NLS-1$ //$NON-NLS-2$
					// A parent declaration adds one level of prefix, e.g. parent alias "address"
					// and variable "city" yield "address/city".
					if (!(parentElement instanceof Interface) && parentElement instanceof XSDElementDeclaration) {
						XSDElementDeclaration elementDec = (XSDElementDeclaration) parentElement;
						cXPathKey = elementDec.getAliasName() + "/" + cXPathKey; //$NON-NLS-1$
					} else if (parentElement instanceof TreePath[]) {
						// For a selection only the first tree path is used: its
						// element-declaration segments are joined by "/" and the variable name is
						// dropped, e.g. segments interface, address, zip give "address/zip".
						TreePath[] parentTreePaths = (TreePath[]) parentElement;
						int size = parentTreePaths[0].getSegmentCount();
						StringBuffer buffer = new StringBuffer();
						for (int index = 0; index < size; index++) {
							Object obj = parentTreePaths[0].getSegment(index);
							if (obj instanceof XSDElementDeclaration) {
								buffer.append(((XSDElementDeclaration) obj).getAliasName());
								if (index != size - 1)
									buffer.append("/"); //$NON-NLS-1$
							}
						}
						cXPathKey = buffer.toString();
					}
				}
			}
		}
		return cXPathKey;
	}
	
	/**
	 * ドメイン定義ビューアを物理名でフィルタします。
	 * @param producerId プロデューサID（対象プロジェクト特定に必要）
	 * @param physicalName ドメインの物理名
	 */
	public static void synchronizedDomainViewer(String producerId, String physicalName){
		// The view is looked up by its ID and nothing happens if it is not found; a found view
		// must implement DomainAutoFinder for the cast below.
		IViewPart viewer = PluginUtil.findView("jp.co.eldeto.app.producer.ddf.views.DomainDefViewer"); //$NON-NLS-1$
		if(viewer != null){
			// A physical name without a domain leaves the viewer's filter unchanged.
			IDomain domainIf = DomainDefComponentManager.getElementByPhysicalName(producerId, physicalName);
			if(domainIf != null){
				DomainAutoFinder finder = (DomainAutoFinder)viewer;
				finder.setDomain(domainIf.getItemId());
			}
		}
	}

	/**
	 * モックアップデータの作成方法をテキストとして出力します。
	 * 
	 * @param viewComponent 画面
	 * @param model インターフェース
	 * @param physicalName モックアップデータ項目名
	 * @param mockupDescription モックアップデータ作成方法を表示するラベル
	 */
	public static void previewMockupDescription(ViewComponent viewComponent, Interface model, String physicalName,
			Text mockupDescription) {
		boolean hasFormat = false;
		EList<OutputItemDetail> outputItemDetails;
		// Only output items of this interface's event are examined.
		outputItemDetails = viewComponent.getOutputItemsOfEvent(model.getVariableName(), model.getType());
		for (OutputItemDetail detail : outputItemDetails) {
			// An item matches on an equal physical name or a suffix, e.g. "name" matches "name",
			// "user.name" and also "username".
			if (!physicalName.equals(detail.getPhysicalName()) 
					&& !detail.getPhysicalName().endsWith(physicalName)) {
				continue;
			}
			String formatId = detail.getFormat();
			String pattern = null;
			// Items without a format ID change neither the text nor the flag.
			if (formatId != null && !"".equals(formatId)) {
				FormatPattern fp = ApplicationProducerProjectManager
						.getFormatPattern(viewComponent.getProducerId(), formatId);
				pattern = fp.getPattern();
				// The domain is looked up by the argument physicalName, not by the matched item's
				// physical name.
				IDomain domain = DomainDefComponentManager.getElementByPhysicalName(viewComponent.getProducerId(), physicalName);
				if (domain != null) {
					String sampleValue = domain.getSampleValue();
					boolean hasSampleValue = sampleValue != null && !"".equals(sampleValue);
					boolean hasPattern = pattern != null && !"".equals(pattern);
					// hasFormat reflects only the last matching item that has a format ID and a
					// domain; a missing pattern on that item resets it.
					hasFormat = hasPattern;
					if (!hasSampleValue && !hasPattern) {
						mockupDescription.setText("※ドメインにサンプル値およびフォーマットが指定されていません。");	
					} else {
						if (hasSampleValue && hasPattern) {
							mockupDescription.setText("(例: " + sampleValue  + ") ※フォーマットは '" + pattern + "' です。");
						} else if (hasSampleValue) {
							mockupDescription.setText("(例: " + sampleValue  + ")");
						} else if (hasPattern) {
							mockupDescription.setText("※フォーマットは '" + pattern + "' です。");
						}
					}
				} else {
					mockupDescription.setText("");
				}
			}
		}
		// The field keeps its text only when hasFormat is true, so every text set above without a
		// pattern is cleared here.
		if (!hasFormat) {
			mockupDescription.setText("");
		}
	}

	/**
	 * モックアップ画面から利用者が入力した値（モックアップデータ）を、モックアップデータ形式ファイル（mockup-format.xml）
	 * での利用者定義フォーマットに合わせた日時表記に変換します。
	 * 
	 * @param viewComponent 画面
	 * @param model インターフェース
	 * @param variable プロパティ名
	 * @param value モックアップ画面で利用者が入力した値（モックアップデータ）
	 * @return フォーマット後の値
	 */
	public static String getUserDefinedFormatWithMockupData(ViewComponent viewComponent, Interface model, String variable, String value) {
		// Null or empty input is returned unchanged before any lookup.
		if (value == null || "".equals(value)) return value;
		
		EList<OutputItemDetail> outputItemDetails = viewComponent.getOutputItemsOfEvent(
				model.getVariableName(), model.getType());
		for (OutputItemDetail detail : outputItemDetails) {
			// Same suffix matching as previewMockupDescription; the first matching DateTime item
			// with a date format returns the converted value.
			if (!variable.equals(detail.getPhysicalName())
					&& !detail.getPhysicalName().endsWith(variable)) {
				continue;
			}
			String dataType = detail.getDataType();
			XSDDatatypeCategory dataCategory = 
					ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByXSDDatatype(dataType);
			// Only items whose XSD data type belongs to the DateTime category are reformatted; all
			// others keep the value.
			if (dataCategory != null && "DateTime".equals(dataCategory.getName())) {
				String formatId = detail.getFormat();
				FormatPattern fp = ApplicationProducerProjectManager
						.getFormatPattern(viewComponent.getProducerId(), formatId);
				String pattern = fp.getPattern();
				// Other format types leave the value unchanged.
				if (FormatType.TYPE_DATE_FORMAT == fp.getFormatType()) {
					try {
						// Input must follow DEFAULT_DATE_FORMAT: year/month/day, 24-hour time with
						// seconds, then milliseconds after a space; SimpleDateFormat is lenient by
						// default, so out-of-range fields roll over instead of failing, and the
						// parsed Date is printed with the user pattern.
						SimpleDateFormat defaultFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
						Date userDefinedDate = defaultFormat.parse(value);
						SimpleDateFormat userDefinedFormat = new SimpleDateFormat(pattern);
						return userDefinedFormat.format(userDefinedDate);
					} catch (Exception e) {
						Shell activeShell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow()
								.getShell();
						String description = "※フォーマットは '" + pattern + "' です。" + "\n" + " 入力値：" + value;
						MessageDialog.openError(activeShell,
								"モックアップデータ設定",
								"指定されたモックアップデータをフォーマットに合わせて入力してください。\n" +
								"※間違ったフォーマットのデータを設定した場合、実行時にエラーが発生します。\n\n" + description); 	
					}
				}
			}
		}
		// The original value comes back when no item matched, no conversion applied or conversion
		// failed.
		return value;
	}
}
