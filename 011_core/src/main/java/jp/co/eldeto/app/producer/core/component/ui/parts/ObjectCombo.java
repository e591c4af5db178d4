package jp.co.eldeto.app.producer.core.component.ui.parts;

import java.util.Collection;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * 文字列ではなくオブジェクトを選択肢とするコンボボックスです。
 * 選択肢はコンテンツプロバイダ(無ければ配列・コレクションの入力そのもの)から、表示文字列はラベルプロバイダ
 * (無ければ toString)から得ます。入力可能なコンボで選択肢に無い文字列が入力された場合、値はその文字列です。
 */
public class ObjectCombo extends CCombo {

	/** ラベルプロバイダ */
	private ILabelProvider labelProvider;
	/** コンテンツプロバイダ */
	private IStructuredContentProvider contentProvider;
	/** 選択肢 */
	private Object[] objects = new Object[0];

	/**
	 * コンストラクタ
	 * @param parent 親コンポジット
	 * @param style スタイル
	 */
	public ObjectCombo(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * 選択肢をオブジェクトで扱う機能を足すだけで CCombo の動作は変えないため、サブクラス化を許可します。
	 */
	@Override
	protected void checkSubclass() {
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public void setContentProvider(IStructuredContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	/**
	 * 選択肢を入力から作り直します。
	 * @param input 入力
	 */
	public void setInput(Object input) {
		// A content provider, once set, takes precedence over array or collection input. setInput
		// must be called again after changing either provider.
		if (contentProvider != null) {
			objects = contentProvider.getElements(input);
		} else if (input instanceof Object[]) {
			objects = (Object[]) input;
		} else if (input instanceof Collection) {
			objects = ((Collection<?>) input).toArray();
		} else {
			objects = new Object[0];
		}
		// Items are kept in the same order as objects, so combo index i is objects[i]; setObject
		// depends on this.
		String[] items = new String[objects.length];
		for (int i = 0; i < objects.length; i++) {
			items[i] = getLabel(objects[i]);
		}
		setItems(items);
	}

	/**
	 * 選択されている(表示文字列の一致する)選択肢を返します。一致する選択肢が無い場合は入力された文字列です。
	 * @return 値
	 */
	public Object getObject() {
		String text = getText();
		for (int i = 0; i < objects.length; i++) {
			// When two choices share a label, the first one wins.
			if (getLabel(objects[i]).equals(text)) {
				return objects[i];
			}
		}
		// With no matching label, a String is returned, so callers must handle both a choice and
		// plain text.
		return text;
	}

	/**
	 * 値を選択します。選択肢に無い値は、その表示文字列を入力欄に表示します。
	 * @param value 値
	 */
	public void setObject(Object value) {
		for (int i = 0; i < objects.length; i++) {
			// Choices are compared with equals; a null choice matches only a null value.
			if (objects[i] == null ? value == null : objects[i].equals(value)) {
				select(i);
				return;
			}
		}
		deselectAll();
		// The label of a value that is not a choice is shown as text, and getObject will then
		// return that text.
		setText(value == null ? "" : getLabel(value));
	}

	private String getLabel(Object element) {
		if (labelProvider != null) {
			String text = labelProvider.getText(element);
			// A null label becomes "" so that getObject can compare labels without a null check.
			return text != null ? text : "";
		}
		return element != null ? element.toString() : "";
	}
}
