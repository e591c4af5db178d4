/*
 * Supplies a JFace structured viewer with the menu elements of a screen-transition file.
 * getElements loads the file's component through ComponentManager and keeps only MenuElement
 * entries, in the component's order.
 */
package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * メニューのContentProvider
 */
class MenuContentProvider implements IStructuredContentProvider {

    @Override
    public Object[] getElements(Object inputElement) {
        // The extension test is case-sensitive, so only a lowercase "st" matches; any other input,
        // null included, yields an empty array.
        if (inputElement instanceof IFile && "st".equals(((IFile) inputElement).getFileExtension())) {
            // The component found for the file is cast to ScreenTransitionComponent, so any other
            // component type fails here with ClassCastException.
            ScreenTransitionComponent stComponent = (ScreenTransitionComponent) ComponentManager.getComponent((IFile) inputElement);
            // メニューエレメントを取得
            List<ScreenTransitionElement> menuList = new ArrayList<ScreenTransitionElement>();
            for (ScreenTransitionElement element : stComponent.getElements()) {
                if (element instanceof MenuElement) {
                    menuList.add(element);
                }
            }
            return menuList.toArray();
        }
        return new Object[0];
    }

    /**
     * Nothing is cached from the input, so an input change needs no work.
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    @Override
    public void dispose() {
    }
}
