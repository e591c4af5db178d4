/*
 * Feeds a flat list of input-interface models to a tree viewer: no element has children or a
 * parent, so every item sits at the top level. getElements accepts null, any Collection or an
 * InputEditorModel array as input and turns it into the array of top-level elements.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.provider;

import java.util.Collection;

import jp.co.eldeto.app.producer.ctr.dao.sql.model.InputEditorModel;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 入力インターフェースのコンテントプロバイダです。<BR>
 * 
 */
public class InputDisplayContentProvider implements ITreeContentProvider {

    /** コンストラクタ()。 */
    public InputDisplayContentProvider() {
        super();
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    @Override
    public Object[] getChildren(Object parentElement) {
        // Always empty, which matches hasChildren returning false, so no node can expand.
        return new Object[0];
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    @Override
    public Object getParent(Object element) {
        return null;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    @Override
    public boolean hasChildren(Object element) {
        return false;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    /**
     * 入力インターフェースの要素を取得します。<br>
     * 
     * @return InputEditorModelオブジェクトの配列
     */
    @Override
    public Object[] getElements (Object inputElement){
        
        // A null input shows an empty tree instead of failing.
        if (inputElement == null) {
            return new Object[0];
        } else if (inputElement instanceof Collection) {
            
            // The collection is copied into an array of its own size, keeping the collection's
            // iteration order; the loop then copies that array into one of the same length.
            Object[] elementCollection =
                ((Collection) inputElement).toArray(new Object[((Collection) inputElement).size()]);
            Object[] columnArray = new Object[((Collection) inputElement).size()];
            for (int i = 0; i < elementCollection.length; i++) {
                columnArray[i] = elementCollection[i];
            }
            return columnArray;
        } else {
            // Any other input must already be an InputEditorModel array; otherwise the cast throws
            // ClassCastException.
            return (InputEditorModel[]) inputElement;
        }
        
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    @Override
    public void dispose() {
        // 処理無し
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // 処理無し
    }

}
