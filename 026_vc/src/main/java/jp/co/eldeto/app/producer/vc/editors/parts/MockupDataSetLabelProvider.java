package jp.co.eldeto.app.producer.vc.editors.parts;

import org.apache.xpath.XPathAPI;

import javax.xml.transform.TransformerException;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.vc.mockup.validator.MockupDataValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * MockupDataSettingPageのLabelProviderクラス。
 * 
 */
public class MockupDataSetLabelProvider implements ITableLabelProvider {
	
	/**
	 * Set from outside before column 1 text is requested; getColumnText reads its first path
	 * unconditionally.
	 */
	private TreeSelection selectedMockupData;
	
	private MockupDataDetailsPage detailPage;
	
	private MockupDataSetContentProvider contentProvider;

	
	public MockupDataSetLabelProvider(MockupDataDetailsPage detailingPage, MockupDataSetContentProvider provider) {
		this.detailPage = detailingPage;
		this.contentProvider = provider;
	}
	
	public void setSelectedMockupData(TreeSelection data) {
		selectedMockupData = data;
	}
	
	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		switch (columnIndex) {
			case 0:// variableName
				// モックアップの最上位階層の場合、インターフェイスの型により、アイコンの種類を変えなければならない。
				if (element instanceof Interface) {
					Interface IfObj = (Interface)element;
					InterfaceType type = IfObj.getType();
					// voidのアイコンを返す
					if (InterfaceType.TYPE_VOID.equals(type)) {
						return Activator.getImage("icons/void.gif"); //$NON-NLS-1$
					}
					// リクエストは別の同じアイコン
					else if (type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)
						|| type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)
						|| type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)) {
						return Activator.getImage("icons/mockup_top.gif"); //$NON-NLS-1$
					}
					// xsdのアイコンを返す
					else if (type.equals(InterfaceType.TYPE_XSD)) {
						// XSDがキャッシュに存在しない&&XSDがWeb上のものでない場合にエラーアイコンを返す
						if (!InterfaceModelManager.exist(IfObj.getModel())
								&& !XSDUtil.hasCommonXsdFilePrefix(IfObj.getModel().getId())) {
							return Activator.getImage("icons/xsd_error.gif"); //$NON-NLS-1$
						}
						return Activator.getImage("icons/xsd.gif"); //$NON-NLS-1$
					}
				}
				// xsdやリクエストの仕様が終わり、elementDeclarationのアイコンを返す
				else if (element instanceof XSDElementDeclaration){
					XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)element;
					// 子要素としてXSDComplexTypeDefinitionを持つ場合
					if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
						return Activator.getImage("icons/xsd.gif"); //$NON-NLS-1$
					}
					// 子要素としてXSDComplexTypeDefinitionを持たない場合
					else {
						// NILLABLEの場合は、ラッパークラスは確定したとして扱う
						String nillable = elementDeclaration.getElement().getAttribute("nillable");
						// ラッパークラスの場合、ラッパークラスアイコンを返す
						if (Boolean.parseBoolean(nillable)
								|| XSDUtil.isWrapperType(elementDeclaration.getType().getName(), false)) {
							return Activator.getImage("icons/wrapper_class.gif"); //$NON-NLS-1$	
						}
						// プリミティブクラスの場合、プリミティブクラスアイコンを返す
						else {
							return Activator.getImage("icons/primitive.gif"); //$NON-NLS-1$
						}
					}
				}
				return null;
			case 1:// default value
				// 値のアイコンは当面は空とする
				return null;
			default :
				return null;
		}
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// element不一致の場合nullで抜け
		if (!(element instanceof XSDElementDeclaration)) {
			return null;
		}
		
		// 値の保持
		XSDElementDeclaration elementDecralation = (XSDElementDeclaration)element;
		// モックアップデータの属性を保持
		String variableName = elementDecralation.getAliasName();
		
		// 子要素としてComplexTypeDefinitionを持つ場合は特別な処理が必要。
		if (elementDecralation.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)elementDecralation.getTypeDefinition();
			// スキーマとターゲット名前空間を持つ場合
			if (complexType.getSchema() != null
					&& elementDecralation.getSchema().getTargetNamespace() != null) {
				switch (columnIndex) {
				// 変数名カラムの場合、aliasNameを表示し、リストの場合は"*"を付ける
				case 0:
					// maxOccurs "unbounded" marks a list, shown with a trailing "*", e.g.
					// "items*".
					String maxOccur = elementDecralation.getElement().getAttribute("maxOccurs");
					boolean isList = "unbounded".equals(maxOccur);
					return variableName + (isList ? "*" : new String());
				case 1:
					return "";
				default:
					return new String();
				}
			}
			else {
				switch (columnIndex) {
				// 変数名カラムの場合、無条件でaliasNameを表示
				case 0:
					return variableName;
				default:
					return "";
				}
			}
		}
		
		switch (columnIndex) {
			// 変数名カラムの場合、無条件でaliasNameを表示
			case 0:
				return variableName;
			case 1:
				// 現在モックアップを表示中のインターフェイス
				TreePath[] selectedPaths = selectedMockupData.getPaths();
				// 現在モックアップを表示中のインターフェイスのツリーパス
				TreePath selectedPath = selectedPaths[0];
				// 現在モックアップを表示中のインターフェイス
				Interface rootInterface = (Interface) selectedPath.getFirstSegment();
				
				// モックアップデータのファイルを参照する。
				IFile mockupFile = MockupDataUtil.getMockupDataFile(rootInterface);
				IPath path = mockupFile.getFullPath();
				
				Document document = this.detailPage.getSynchronizedMockupData(path);
				
				try {
					// サブx-Pathの取得
					String subXpath = MockupDataUtil.getSubXpath(elementDecralation, variableName, selectedPath, contentProvider.getParentElement());
					
					// モックアップデータのXpathの取得
					String mockupDataXpath = MockupDataUtil.getMockupDataXPath(selectedPath, subXpath);
		
					
					// 値の取り出し
					NodeList nodeList = XPathAPI.selectNodeList(document, mockupDataXpath);
					if (nodeList.getLength() > 0) {
						// Only the first matching node is displayed, after formatting and
						// validation.
						Node node = nodeList.item(0);
						String nodeName = node.getNodeName();
						String content = node.getTextContent();
						
						// 表示形式変換
						// 表示形式変換後に検証を行う
						MockupDataValidator.convertedDefaultFormatWithValidate(elementDecralation
								, detailPage.getViewComponent()
								, detailPage.getRootInterface()
								, content
								, detailPage.getMockupDescription());
						content = MockupDataUtil.
								getUserDefinedFormatWithMockupData(
											detailPage.getViewComponent(), 
											detailPage.getRootInterface(), 
											nodeName, content);
						// 最終的な値の結果を表示
						return content;
					}
					else {
						Object interfaceOrElementDeclaration = selectedPath.getFirstSegment();
						Element rootElement = document.getDocumentElement();
						// When no node matches, an empty element named after the variable is
						// appended so later edits find it; the cell shows "".
						if (interfaceOrElementDeclaration instanceof Interface) {
							rootElement.appendChild(
									document.createElement(variableName));
						}
						else if (interfaceOrElementDeclaration instanceof XSDElementDeclaration) {
							// path.xpath情報からpath.xmlにその要素がない場合つじつまを合わせるためのする必要がある。。
							NodeIterator pMockupDataNodeIterator = XPathAPI.selectNodeIterator(document, mockupDataXpath);
							Node newNode = document.createElement(variableName);
							// Assumes the XPath selects at least one node; nextNode returning null
							// would fail here.
							pMockupDataNodeIterator.nextNode().appendChild(newNode);
						}
						return "";
					}
				}catch (TransformerException e) {
					e.printStackTrace();
				}
			// A TransformerException falls through to the default case and shows an empty string.
			default:
				return "";
		}
	}
	
}
