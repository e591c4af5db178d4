/*
 * Handles editing of the "name" and "data" columns of the mockup data tree. canModify syncs the
 * domain viewer and previews the description for simple-typed elements, then permits editing only
 * simple-typed declarations outside the "name" column. getValue stores the viewer selection in
 * beforeSelectedItem and reads the first node matched by the computed XPath, creating empty
 * elements when none exists. modify later compares the current selection against that stored one
 * to choose which path to write. This means getValue must run before modify.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import org.apache.xpath.XPathAPI;

import java.util.Stack;

import javax.xml.transform.TransformerException;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.vc.mockup.validator.MockupDataValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

public class MockupDataCellModifier implements ICellModifier {

	private MockupDataDetailsPage detailPage;
	/**
	 * Selection captured when getValue starts an edit; modify falls back to it and dereferences
	 * it, so it must already be set.
	 */
	private TreeSelection beforeSelectedItem;

	public MockupDataCellModifier(MockupDataDetailsPage detailPage) {
		this.detailPage = detailPage;
	}

	public boolean canModify(Object element, String property) {

		// 一度モックデータを更新する
		if (element instanceof XSDElementDeclaration) {
			if (((XSDElementDeclaration) element).getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				// プロデューサIDと物理名を取得
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
				String producerId = detailPage.getViewComponent().getProducerId();
				String physicalName = elementDeclaration.getAliasName();

				// ドメインViewerを同期
				MockupDataUtil.synchronizedDomainViewer(producerId, physicalName);

				// モックデータの説明をプレビューする
				MockupDataUtil.previewMockupDescription(
					detailPage.getViewComponent(),
					detailPage.getRootInterface(),
					physicalName,
					detailPage.getMockupDescription());
			}
		}

		// The "name" column is never editable, and neither is any row that is not a declaration.
		if (!"name".equals(property)) {
			// 単純型の要素のみ編集可能とする
			if (element instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
				return elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition;
			}
		}

		return Boolean.FALSE;
	}

	public Object getValue(Object element, String property) {

		XSDElementDeclaration elementDclaration = null;

		// In the "name" column the element is treated as an Interface; a null variable name shows
		// as an empty string.
		if ("name".equals(property)) {
			Interface model = (Interface) element;
			return model.getVariableName() != null ? model.getVariableName() : new String();
		}

		if ("data".equals(property)) {

			if (element instanceof XSDElementDeclaration) {
				elementDclaration = (XSDElementDeclaration) element;
				String variableName = elementDclaration.getAliasName();

				if (elementDclaration.getType() instanceof XSDSimpleTypeDefinition) {
					// 選択しているIF毎のtreePath一覧を取得(1つのIFから取得されるデータ)
					TreeSelection selectedMockupDataTree = detailPage.getSelectedMockupData();
					TreePath[] treePaths = selectedMockupDataTree.getPaths();

					Interface mockupInf = (Interface) treePaths[0].getFirstSegment();
					IFile mockupFile = MockupDataUtil.getMockupDataFile(mockupInf);
					Document document = detailPage.getSynchronizedMockupData(mockupFile.getFullPath());

					// 選択要素の変数名からXPathを取得
					try {
						// Saved so modify can still target this node if the selection moves before
						// the edit is committed.
						beforeSelectedItem = (TreeSelection) detailPage.getMockupDataSetTreeViewer().getSelection();

						String subXPath =
							MockupDataUtil.getSubXpath(
								elementDclaration,
								variableName,
								treePaths[0],
								beforeSelectedItem.getPaths());
						String xPath = MockupDataUtil.getMockupDataXPath(treePaths[0], subXPath);

						// XPATHから、文字列を取得
						NodeList mockupDataNodeNodeList = XPathAPI.selectNodeList(document, xPath);

						// When the schema defines the element but the XML lacks it, empty elements
						// are built along the path so the later modify finds a node to write; the
						// cell starts empty.
						if (mockupDataNodeNodeList.getLength() <= 0) {
							Element rootElement = document.getDocumentElement();
							createChildElement(document, rootElement, xPath);
							return "";
						} else {
							return mockupDataNodeNodeList.item(0).getTextContent();
						}

					} catch (TransformerException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return "";
	}

	/**
	 * 選択中の要素にスキーマは存在するが、実データがXML中に存在しない場合に、空の要素をXMLに追加する.
	 */
	private void createChildElement(Document document, Element rootElement, String xPath) {
		// Example: "/root/a/b" becomes "root/a/b", and the prefixes "root", "root/a" and
		// "root/a/b" are queried in turn from the document node. Each missing step is created
		// under the last element on the stack, or under the document element when the stack is
		// empty.
		if (xPath.startsWith("/")) {
			xPath = xPath.substring(1);
		}

		String[] splitXpaths = xPath.split("\\/");
		StringBuffer buffer = new StringBuffer();
		// 子要素を作成する用の親要素を保持
		Stack<Element> dummyElement = new Stack<Element>();

		try {
			for (String elementName : splitXpaths) {
				// Empty pieces, such as those produced by "//", are skipped so no element is
				// created with an empty name.
				if (!"".equals(elementName)) {
					buffer.append(elementName);
					NodeList nodeList = XPathAPI.selectNodeList(document, buffer.toString());
					if (nodeList.getLength() == 0) {
						Element newElement = null;
						// 作成済みの子要素があれば子要素にappendし、検索中の階層が無い場合はRootに追加する
						if (dummyElement.size() > 0) {
							Element pElement = dummyElement.peek();
							newElement = document.createElement(elementName);
							pElement.appendChild(newElement);
						} else {
							newElement = document.createElement(elementName);
							document.getDocumentElement().appendChild(newElement);
						}
						dummyElement.push(newElement);
					} else {
						// An existing first match is pushed so deeper missing steps nest under it.
						dummyElement.push((Element) nodeList.item(0));
					}

					buffer.append("/");
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}

	}

	public void modify(Object element, String property, Object value) {

		XSDElementDeclaration elementDeclaration = null;
		String targetTitle = null;

		// For a TreeItem, the declaration comes from the item's data. For a Tree, the title comes
		// from its top item and the declaration from the tree's own data.
		if (element instanceof TreeItem) {
			TreeItem item = (TreeItem) element;
			elementDeclaration = ((XSDElementDeclaration) item.getData());
			targetTitle = item.getText();
		} else if (element instanceof Tree) {
			Tree tree = (Tree) element;
			TreeItem item = tree.getTopItem();
			targetTitle = item.getText();
			elementDeclaration = (XSDElementDeclaration) tree.getData();
		}

		// データ列の場合のみ変更を加える
		if ("data".equals(property)) {
			String variableName = elementDeclaration.getAliasName();

			String convertedNewValue = MockupDataValidator.convertedDefaultFormatWithValidate(
					elementDeclaration,
					detailPage.getViewComponent(),
					detailPage.getRootInterface(),
					value.toString(),
					detailPage.getMockupDescription());

			// 選択しているIF毎のtreePath一覧を取得(1つのIFから取得されるデータ)
			TreeSelection selectedMockupDataTree = detailPage.getSelectedMockupData();
			TreePath[] treePaths = selectedMockupDataTree.getPaths();
			Interface mockupInf = (Interface) treePaths[0].getFirstSegment();

			IFile mockupFile = MockupDataUtil.getMockupDataFile(mockupInf);
			Document document = detailPage.getSynchronizedMockupData(mockupFile.getFullPath());
			// XPATHを取得し、配列要素の場合は、該当配列要素のXPATHを取得する
			TreeSelection treeSelection = (TreeSelection) detailPage.getMockupDataSetTreeViewer().getSelection();
			String subXPath =
				MockupDataUtil.getSubXpath(elementDeclaration, variableName, treePaths[0], treeSelection.getPaths());

			Object cSelectedElement = treeSelection.getFirstElement();
			Object bSelectedElement = beforeSelectedItem.getFirstElement();
			// If the selection changed since getValue, or the computed path doesn't end with the
			// edited row's text, the path is rebuilt from beforeSelectedItem so the write goes to
			// the node that was read.
			if (cSelectedElement != bSelectedElement || !subXPath.endsWith(targetTitle)) {
				cSelectedElement = beforeSelectedItem.getFirstElement();
				subXPath =
					MockupDataUtil.getSubXpath(
						elementDeclaration,
						variableName,
						treePaths[0],
						beforeSelectedItem.getPaths());
			}
			String xPath = MockupDataUtil.getMockupDataXPath(treePaths[0], subXPath);

			try {

				// Only the first matching node is written, mirroring getValue, which reads
				// item(0).
				NodeIterator mockupDataNodeIterator = XPathAPI.selectNodeIterator(document, xPath);
				Node mockupDataNode = mockupDataNodeIterator.nextNode();
				// 対象が無い、または値に変更が無い場合は何もしない
				if (mockupDataNode == null || mockupDataNode.getTextContent() != null
						&& mockupDataNode.getTextContent().equals(convertedNewValue)) {
					return;
				}
				mockupDataNode.setTextContent(convertedNewValue);
			} catch (TransformerException e) {
				e.printStackTrace();
			}

			// The declaration's row is refreshed, then the page is marked dirty and the managed
			// form is notified so save state updates.
			detailPage.getMockupDataSetTreeViewer().refresh(elementDeclaration);
			detailPage.markDirty();
			detailPage.getManagedForm().dirtyStateChanged();
		}
	}
}
