/*
 * Provides the action that removes the rightmost column of the mockup data tree. Unless syncing is
 * turned off, it also deletes the matching element from the synchronized mockup XML document and
 * marks the details page dirty. The sync flag lasts for one deletion only:
 * setDeleteWithSyncData(false) affects the next run that passes the column check, and the flag
 * then resets to true.
 */
package jp.co.eldeto.app.producer.vc.mockup.action;

import org.apache.xpath.XPathAPI;

import javax.xml.transform.TransformerException;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.vc.editors.parts.MockupDataDetailsPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreePath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 1列削除の処理を行う。
 *
 */
public class RowDeleteAction extends Action {
	
    /** 詳細ページ */
    private MockupDataDetailsPage detailsPage;
    
    /** 削除するドキュメントと同期させるかどうか */
	private boolean isDelete = Boolean.TRUE;
    
    /**
     * コンストラクタ
     * @param detailsPage 詳細ページ
     */
    public RowDeleteAction(MockupDataDetailsPage detailsPage) {
        this.detailsPage = detailsPage;
    }
    
    /**
     * ドキュメントに対し、選択されているノードに同期した要素を削除します。
     * 1列の削除も実行させます。
     */
    public void run() {
        // 列が2つの場合は削除出来ない
        int size = detailsPage.getMockupDataSetTreeViewer().getTree().getColumnCount();
        // At least three columns are needed; with two or fewer the run does nothing and the sync
        // flag keeps its current value.
        if(size > 2) {
            
            if(isDelete) {
                // 選択したものをターゲットにする
                TreePath treePath = detailsPage.getSelectedMockupData().getPaths()[0];
                IFile mockupFile = MockupDataUtil.getMockupDataFile((Interface) treePath.getFirstSegment());
                Document mockupDoc = detailsPage.getSynchronizedMockupData(mockupFile.getFullPath());

                // The XPath is built from the selected tree path and locates the element to delete
                // in the synchronized document.
                String xPath = MockupDataUtil.getMockupDataXPath(treePath, null);

                try {
                    NodeList nodeList = XPathAPI.selectNodeList(mockupDoc, xPath);
                    // Takes the last match; with no matches, item(-1) returns null, so nothing is
                    // removed.
                    Element removeTargetElement = (Element) nodeList.item(nodeList.getLength() - 1);
                    if(removeTargetElement != null) {
                        // Removed from its own parent, so an entry nested below the root goes too.
                        removeTargetElement.getParentNode().removeChild(removeTargetElement);
                    }
                    
                    // 変更されたことをコンポーネントマネージャーに伝える
                    detailsPage.markDirty();
                    // The page is marked dirty even if no element matched.
                    detailsPage.getManagedForm().dirtyStateChanged();
                } catch (TransformerException e) {
                    // On an XPath failure the document is unchanged and the page is not marked
                    // dirty, but the column is still disposed below.
                    e.printStackTrace();
                }
            }

            // The rightmost column is removed whether or not the document was synced.
            detailsPage.getMockupDataSetTreeViewer().getTree().getColumns()[size - 1].dispose();
            // Resets syncing so that only one deletion is affected by
            // setDeleteWithSyncData(false).
            isDelete = Boolean.TRUE;
        }
    }
    
    /**
     * ドキュメントと同期をとるかの設定を行う。
     * @param isDelete true:同期を取る、false:同期を取らない 
     */
    public void setDeleteWithSyncData(boolean isDelete) {
        this.isDelete = isDelete;
    }
	 
}
