package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import jp.co.eldeto.app.producer.core.model.st.MenuElement;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * メニュー選択リストのラベル（メニュー名）
 */
class MenuLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof MenuElement) {
			return ((MenuElement) element).getName();
		}
		// Anything that is not a MenuElement falls back to LabelProvider, which gives toString, or
		// "" for null.
		return super.getText(element);
	}
}
