package jp.co.eldeto.app.producer.core.component.wizard;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * ウィジットを生成するファクトリクラス。
 */
public class WidgetFactory {

	/**
	 * テキストを作成する。
	 * 
	 * @param parent 親
	 * @param style スタイル
	 * @param text テキスト
	 * @return テキスト
	 */
	public Text createText(Group parent, int style, String text) {
		// Created with the given parent and style only.
		return new Text(parent, style);
	}
	
	/**
	 * ラベルを作成する。
	 * 
	 * @param parent 親
	 * @param style スタイル
	 * @param text テキスト
	 * @return ラベル
	 */
	public Label createLabel(Group parent, int style, String text) {
		// Style takes SWT constants such as SWT.NONE or SWT.WRAP. Text must not be null, or SWT
		// throws.
		Label result = new Label(parent, style);
		result.setText(text);
		return result;
	}
	
	/**
	 * グループを作成する。
	 * 
	 * @param parent 親
	 * @param style スタイル
	 * @param text テキスト
	 * @return グループ
	 */
	public Group createGroup (Composite parent, int style, String text) {
		// The text becomes the group's frame caption.
		Group result = new Group(parent, style);
		result.setText(text);
		return result;
	}
	
	/**
	 * コンポジットを作成する。
	 * 
	 * @param parent 親
	 * @param style スタイル
	 * @return コンポジット
	 */
	public Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}
	
	/**
	 * ボタンを作成する。
	 * 
	 * @param parent 親
	 * @param style スタイル
	 * @param text ボタンテキスト
	 * @return ボタン
	 */
	public Button createButton(Composite parent, int style, String text) {
		// The style decides the button kind, for example SWT.RADIO for the create/select choice
		// that RadioSelectionListener handles.
		Button result = new Button(parent, style);
		result.setText(text);
		return result;
	}
}
