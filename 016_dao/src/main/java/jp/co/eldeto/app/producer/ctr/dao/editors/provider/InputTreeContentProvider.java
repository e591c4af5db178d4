package jp.co.eldeto.app.producer.ctr.dao.editors.provider;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 入力インターフェース一覧（InputEditorModelのリスト）のコンテントプロバイダです。<BR>
 * 各行は子を持ちません。
 */
public class InputTreeContentProvider implements ITreeContentProvider {

    @Override
    public Object[] getElements(Object inputElement) {
        // A Collection or an array is listed as it is; any other input, null included, gives an
        // empty list.
        if (inputElement instanceof Collection) {
            return ((Collection<?>) inputElement).toArray();
        }
        return inputElement instanceof Object[] ? (Object[]) inputElement : new Object[0];
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        // The list is flat: no row has children or a parent, so no row can be expanded.
        return new Object[0];
    }

    @Override
    public Object getParent(Object element) {
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
