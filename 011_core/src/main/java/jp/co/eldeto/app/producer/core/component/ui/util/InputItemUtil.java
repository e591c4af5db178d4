package jp.co.eldeto.app.producer.core.component.ui.util;

import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/** Input item utility. **/
/** アイテムのユーティリティー **/
public class InputItemUtil {

	/**
	 * <p>
	 * Generate View item.
	 * </p>
	 * <p>（表示専用）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param labelText アイテムに表示するテキスト
	 * @param valueText アイテムに初期付与されるテキスト
	 */
	public static InputItem createViewItem(Composite parent, String labelText, String valueText) {
		// View items pass a null toolkit, no browse button text and false as the last flag, so the
		// resulting item is display-only rather than editable.
		return new InputItem(parent, null, labelText, valueText, null, false);
	}

	/**
	 * <p>
	 * Generate View item.
	 * </p>
	 * <p>（表示専用）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param toolkit ツールキット
	 * @param labelText アイテムに表示するテキスト
	 * @param valueText アイテムに初期付与されるテキスト
	 */
	public static InputItem createViewItem(Composite parent, FormToolkit toolkit, String labelText, String valueText) {
		// The only difference from the toolkit-less form is that the given FormToolkit is handed
		// to InputItem instead of null.
		return new InputItem(parent, toolkit, labelText, valueText, null, false);
	}

	/**
	 * <p>
	 * Generate Input item.
	 * </p>
	 * <p>（入力可能な）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param labelText アイテムに表示するテキスト
	 */
	public static InputItem createInputItem(Composite parent, String labelText) {
		// With no initial value, input items start from an empty string rather than null, so
		// callers can read the text without a null check.
		return new InputItem(parent, null, labelText, "", null, true);
	}

	/**
	 * <p>
	 * Generate Input item.
	 * </p>
	 * <p>（入力可能な）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param toolkit ツールキット
	 * @param labelText アイテムに表示するテキスト
	 */
	public static InputItem createInputItem(Composite parent, FormToolkit toolkit, String labelText) {
		return new InputItem(parent, toolkit, labelText, "", null, true);
	}
	
	/**
	 * <p>
	 * Generate Input item.
	 * </p>
	 * <p>（入力可能な）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param labelText アイテムに表示するテキスト
	 * @param valueText アイテムに初期付与されるテキスト
	 */
	public static InputItem createInputItem(Composite parent, String labelText, String valueText) {
		return new InputItem(parent, null, labelText, valueText, null, true);
	}
	
	/**
	 * <p>
	 * Generate Input item.
	 * </p>
	 * <p>（入力可能な）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param toolkit ツールキット
	 * @param labelText アイテムに表示するテキスト
	 * @param valueText アイテムに初期付与されるテキスト
	 */
	public static InputItem createInputItem(Composite parent, FormToolkit toolkit, String labelText, String valueText) {
		return new InputItem(parent, toolkit, labelText, valueText, null, true);
	}
	
	/**
	 * <p>
	 * Generate Input item.
	 * </p>
	 * <p>（入力可能な）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param labelText アイテムに表示するテキスト
	 * @param valueText アイテムに初期付与されるテキスト
	 * @param browseButtonText ボタンに表示するテキスト
	 */
	public static InputItem createInputItem(Composite parent, String labelText, String valueText, String browseButtonText) {
		// The browse button text is the only difference from the three-argument form; passing null
		// here behaves like the overload without a button.
		return new InputItem(parent, null, labelText, valueText, browseButtonText, true);
	}
	
	/**
	 * <p>
	 * Generate Input item.
	 * </p>
	 * <p>（入力可能な）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param toolkit ツールキット
	 * @param labelText アイテムに表示するテキスト
	 * @param valueText アイテムに初期付与されるテキスト
	 * @param browseButtonText ボタンに表示するテキスト
	 */
	public static InputItem createInputItem(Composite parent, FormToolkit toolkit, String labelText, String valueText, String browseButtonText) {
		return new InputItem(parent, toolkit, labelText, valueText, browseButtonText, true);
	}
	
	/**
	 * <p>
	 * Generate Input item.
	 * </p>
	 * <p>（入力可能かつボタンが2つある）アイテムを生成する。</p>
	 * 
	 * @param parent 親コンポジット
	 * @param toolkit ツールキット
	 * @param labelText アイテムに表示するテキスト
	 * @param valueText アイテムに初期付与されるテキスト
	 * @param browseButtonText ボタンに表示するテキスト
	 * @param browseButton2Text ボタン2に表示するテキスト
	 */
	public static InputItem createInputItem(Composite parent, FormToolkit toolkit, String labelText, String valueText, String browseButtonText, String browseButton2Text) {
		// This overload goes to the seven-argument InputItem constructor; the second button text
		// sits between the first button text and the editable flag.
		return new InputItem(parent, toolkit, labelText, valueText, browseButtonText, browseButton2Text, true);
	}
}
