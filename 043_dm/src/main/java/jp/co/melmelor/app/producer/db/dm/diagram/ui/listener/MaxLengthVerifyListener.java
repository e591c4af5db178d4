package jp.co.melmelor.app.producer.db.dm.diagram.ui.listener;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * 最大文字数入力制限リスナークラス
 */
public class MaxLengthVerifyListener implements VerifyListener {
	/** 最大文字数 */
	private int maxLen = 0;
	
	/** テキストコントロール */
	private Text text = null;
	
	/** テーブル管理時フラグ */
	private boolean inTable = false;		
	
	/** 初回クリック時フラグ */
	private boolean firstClick = true;
	
	/**
	 * コンストラクタ
	 * @param maxLen 最大文字数
	 * @param text テキストコントロール
	 * @param inTable テーブル管理フラグ
	 */
	public MaxLengthVerifyListener(int maxLen, Text text, boolean inTable) {
		this.maxLen = maxLen;
		this.text = text;
		this.inTable = inTable;
		
		// フォーカスリスナーの追加
		addFocusListener();
	}
	
	/**
	 * フォーカスリスナーの追加
	 */
	public void addFocusListener() {
		if (inTable) {
			text.addFocusListener(new FocusAdapter() {
				/* フォーカスを取得
				 * @see org.eclipse.swt.events.FocusAdapter#focusGained(org.eclipse.swt.events.FocusEvent)
				 */
				public void focusGained(FocusEvent e) {
					firstClick = false;
				}
				
				/* フォーカスを失う
				 * @see org.eclipse.swt.events.FocusAdapter#focusLost(org.eclipse.swt.events.FocusEvent)
				 */
				public void focusLost(FocusEvent e) {
					firstClick = true;
				}
				
			});
		}
	}
	
	/**
	 * テキスト検証<br>
	 * テキストの最大文字数が最大文字数値に収まるようにする。
	 * @param e イベント
	 */
	public void verifyText(VerifyEvent e) {
		// Inside a table, no limit is applied until the control has gained focus. The flag is set
		// back to true each time focus is lost.
		if (inTable && firstClick) return;
		// The current text length plus the inserted text length. The range that the insertion
		// replaces is subtracted here.
		int length = text.getText().length() - (e.end - e.start) + e.text.length();
		if (length <= maxLen) {
			e.doit = true;
			
		} else {
			int selected = e.end - e.start;
			int textLen = text.getText().length();
			
			if (selected <= 0) {
				// With no selection, the inserted text is cut to the room left. For example,
				// maxLen 10 and current text 8 keep 2 characters.
				e.text = e.text.substring(0, Math.max(0, maxLen - textLen));
				
			} else {
				// With a selection, only the unselected characters count. For example, text 10,
				// selected 4 and maxLen 10 give unselected 6, so at most 4 characters are
				// inserted.
				int unSelected = textLen - selected;
				if (e.text.length() >= maxLen - unSelected) {
					e.text = e.text.substring(0, Math.max(0, maxLen - unSelected));
				}
			}
		}
	}

}
