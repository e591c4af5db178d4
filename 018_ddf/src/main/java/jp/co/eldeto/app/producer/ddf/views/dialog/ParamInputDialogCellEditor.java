/*
 * Cell editor that shows how many parameters a cell holds and, from its button, opens
 * ParamInputDialog on the cell's EList<Param>. On OK it returns the same list the dialog edited;
 * on cancel or error it returns null.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.Param;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * ドメイン定義の項目編集ダイアログ上の「追加パラメータ」欄に対応する
 *
 * 引数・リターン値共に EList&lt;Param&gt;
 *
 */
public class ParamInputDialogCellEditor extends DialogCellEditor {

	private String mTitle = "";

	/** 
	 * パラメータ入力のダイアログ用定数STYLE_<<DES:デスティネーション側,SUB:サブ側>>
	 */
	public static final int STYLE_DES = 0;
	/** 
	 * パラメータ入力のダイアログ用定数STYLE_<<DES:デスティネーション側,SUB:サブ側>>
	 */
	public static final int STYLE_SUB = 1;

	/**
	 * コンストラクタ
	 */
	public ParamInputDialogCellEditor(Composite parent, String title, int style) {
		super(parent);

		// The title is kept for the dialog's window.
		mTitle = title;
	}

	/**
	 * ダイアログを開く
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Object openDialogBox(Control cellEditorWindow) {

		try {
			EList<Param> params = (EList<Param>)doGetValue();
			// Null entries are removed through the iterator before the dialog opens.
			// Any exception is caught below and ends with a null return.
			for(Iterator<Param> it = params.iterator(); it.hasNext();) {
				if (it.next() == null) {
					it.remove();
				}
			}

			// ダイアログを生成し、表示する
			ParamInputDialog dialog = new ParamInputDialog(null, params);
			dialog.setTitle(mTitle);
			int open = dialog.open();
			if (open != Window.OK) {
				return null;
			}
			return params;
	
		} catch (Exception ex) {
			// 表示できなかった場合はスタックトレースを出して無視する
			ex.printStackTrace();
		}
		return null;
	}


	/**
	 * アイテムコンテンツを更新する
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void updateContents(Object value) {

		// Nothing is drawn when there is no default label.
		if(getDefaultLabel() == null) return;

		String text = "";
		
		// A null or non-EList value leaves the label empty. Zero params show the no-setting text;
		// 3 params show 3 followed by the count suffix.
		if (value != null && (value instanceof EList<?>)) {
			EList<Param> params = (EList<Param>)value;
			int settingParamCount = params.size();
			if (settingParamCount == 0) {
				text = Messages.getString("ParamInputDialogCellEditor_NoSetting");
			} else {
				text = settingParamCount + Messages.getString("ParamInputDialogCellEditor_ParamCntTxt");
			}
		}

		getDefaultLabel().setText(text);
	}
}
