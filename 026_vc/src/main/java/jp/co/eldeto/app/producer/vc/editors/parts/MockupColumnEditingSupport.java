/*
 * Gives each mockup data column its own cell editor, where the column index picks the nth XML node
 * matched by an XPath built from the selected tree path. canEdit first syncs the domain viewer and
 * previews the description for simple-typed elements. It then allows editing only for repeating
 * ("unbounded") structures. getValue and setValue both load the mockup document through
 * getCurrentMockupRootElement and read or write the text of the node at columnIndex. setValue
 * validates and converts the input first, and marks the page dirty only when the stored text
 * actually changes.
 */
package jp.co.eldeto.app.producer.vc.editors.parts;

import org.apache.xpath.XPathAPI;

import javax.xml.transform.TransformerException;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.vc.mockup.validator.MockupDataValidator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MockupColumnEditingSupport extends EditingSupport {

	private MockupDataDetailsPage mockupDataDetailsPage;
	/**
	 * Zero-based position in the XPath result list: column 0 edits the first match and column 2
	 * the third; when fewer nodes match, getValue shows "" and setValue writes nothing.
	 */
	private int columnIndex;

	public MockupColumnEditingSupport(MockupDataDetailsPage mockupDataDetailsPage, int columnIndex) {
		super(mockupDataDetailsPage.getMockupDataSetTreeViewer());
		this.mockupDataDetailsPage = mockupDataDetailsPage;
		this.columnIndex = columnIndex;
	}

	/**
	 * The sync and preview run as a side effect even when the method returns false; the
	 * editability decision is then based on the first selected path, not on the element argument.
	 */
	protected boolean canEdit(Object element) {

		// 一度モックデータを更新する
		if (element instanceof XSDElementDeclaration) {
			if (((XSDElementDeclaration) element).getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				// プロデューサIDと物理名を取得
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) element;
				String producerId = mockupDataDetailsPage.getViewComponent().getProducerId();
				String physicalName = elementDeclaration.getAliasName();

				// ドメインViewerを同期
				MockupDataUtil.synchronizedDomainViewer(producerId, physicalName);

				// モックデータの説明をプレビューする
				MockupDataUtil.previewMockupDescription(mockupDataDetailsPage.getViewComponent(), 
						mockupDataDetailsPage.getRootInterface(),
						physicalName,
						mockupDataDetailsPage.getMockupDescription());
			}
		}

		// 選択しているIF毎のtreePath一覧を取得(1つのIFから取得されるデータ)
		TreePath[] treePaths = mockupDataDetailsPage.getSelectedMockupData().getPaths();

		// TreePaths[最後尾]がオブジェクトの末端部分のモデルオブジェクトであるためそれを取得する
		Object obj = treePaths[0].getLastSegment();

		// A simple-typed leaf is editable when its parent segment repeats; a complex element is
		// editable when it repeats itself. Example: path [IF, list(unbounded), item(simple)] has 3
		// segments, segment 1 is list, so the result is true.
		if (obj instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) obj;
			if (elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				int segmentCnt = treePaths[0].getSegmentCount();
				// The count check keeps getSegment from being called with -1 on a path that holds
				// only the root.
				if (segmentCnt > 1 && treePaths[0].getSegment(segmentCnt - 2) instanceof XSDElementDeclaration) {
					XSDElementDeclaration parentElementDec = (XSDElementDeclaration) treePaths[0].getSegment(segmentCnt - 2);
					if (isMaxOccurs(parentElementDec)) {
						return Boolean.TRUE;
					}
				}
			} else {
				if (isMaxOccurs(elementDeclaration)) {
					return Boolean.TRUE;
				}
			}
		}

		return Boolean.FALSE;
	}

	protected CellEditor getCellEditor(Object element) {
		return new TextCellEditor(mockupDataDetailsPage.getMockupDataSetTreeViewer().getTree());
	}

	protected Object getValue(Object obj) {

		if (obj instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) obj;

			// 現在選択されているIF情報のRoot要素を取得する
			Element mockupRootElement = getCurrentMockupRootElement();

			// 選択しているtreePath一覧を取得(1つのIFから取得されるデータ)
			TreePath[] treePaths = mockupDataDetailsPage.getSelectedMockupData().getPaths();
			TreePath treePath = treePaths[0];

			Object selectedObj = null;
			// NodeがRootでなければ末端のオブジェクトを取得する
			int segmentCnt = treePath.getSegmentCount();
			// Each pass assigns the same last segment, so selectedObj ends as the last segment
			// when the path has more than one segment and stays null otherwise.
			for (int index = 1; index < segmentCnt; index++) {
				selectedObj = treePath.getLastSegment();
			}

			// NodeがRootの場合は、ツリーの選択から親要素を取得する
			if (segmentCnt == 1) {
				TreeSelection treeSelection = (TreeSelection) mockupDataDetailsPage.getMockupDataSetTreeViewer().getSelection();
				TreePath[] selectionTreePaths = treeSelection.getPaths();
				treePath = selectionTreePaths[0];
				int selectionSegmentCount = treePath.getSegmentCount();
				if (selectionSegmentCount > 1) {
					selectedObj = treePath.getSegment(selectionSegmentCount - 2);
				}
			}

			if (selectedObj instanceof XSDElementDeclaration) {

				String xPath = MockupDataUtil.getMockupDataXPath(treePath, elementDeclaration.getAliasName());

				try {
					NodeList nodeList = XPathAPI.selectNodeList(mockupRootElement.getOwnerDocument(), xPath);
					
					// NodeList.item returns null for an index past the end, which is how missing
					// columns show as empty.
					Node node = nodeList.item(columnIndex);
					
					if (node == null) {
						return "";
					}
					
					return node.getTextContent();

				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached for non-declaration rows, for a non-declaration selection, or after an XPath
		// error.
		return "";
	}

	protected void setValue(Object obj, Object value) {
		if (obj instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) obj;

			String newValue = value.toString();
			String variableName = elementDeclaration.getAliasName();

			// Conversion and validation happen before the document is looked up, so the comparison
			// below uses the normalized form.
			String convertedNewValue = MockupDataValidator.convertedDefaultFormatWithValidate(
					elementDeclaration,
					mockupDataDetailsPage.getViewComponent(),
					mockupDataDetailsPage.getRootInterface(),
					newValue,
					mockupDataDetailsPage.getMockupDescription());

			// 現在選択されているIF情報のRoot要素を取得する
			Element mockupRootElement = getCurrentMockupRootElement();

			// 選択しているIF毎のtreePath一覧を取得(1つのIFから取得されるデータ)
			TreePath[] treePaths = mockupDataDetailsPage.getSelectedMockupData().getPaths();
			TreePath treePath = treePaths[0];

			String xPath = MockupDataUtil.getMockupDataXPath(treePath, variableName);

			try {
				NodeList nodeList = XPathAPI.selectNodeList(mockupRootElement.getOwnerDocument(), xPath);
				// The cast assumes the XPath selects elements; a missing column yields null and is
				// skipped.
				Element element = (Element) nodeList.item(columnIndex);
				
				if (element != null) {
					
					// 値に変更がある場合は、セットする
					if (element.getTextContent() == null || !element.getTextContent().equals(convertedNewValue)) {
						element.setTextContent(convertedNewValue);

						// The row is refreshed before the dirty flags so the tree shows the new
						// text, and dirtyStateChanged lets the managed form update its save state.
						mockupDataDetailsPage.getMockupDataSetTreeViewer().refresh(elementDeclaration);
						mockupDataDetailsPage.markDirty();
						mockupDataDetailsPage.getManagedForm().dirtyStateChanged();
					}
				}
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resolves the mockup file from the page's root interface and asks the page for its
	 * synchronized document; callers only use this element to reach its owner document.
	 */
	private Element getCurrentMockupRootElement() {
		Interface rootInterface = mockupDataDetailsPage.getRootInterface();
		IPath mockupFilePath = MockupDataUtil.getMockupFilePath(rootInterface);
		
		Document mockupDoc = mockupDataDetailsPage.getSynchronizedMockupData(mockupFilePath);
		return mockupDoc.getDocumentElement();
	}
	
	private boolean isMaxOccurs(XSDElementDeclaration elementDeclaration) {
		// Only the literal attribute value counts, case-insensitively; a numeric limit such as "5"
		// or an absent attribute returns false.
		return "unbounded".equalsIgnoreCase(elementDeclaration.getElement().getAttribute("maxOccurs"));
	}

}
