/*
 * Limits an SWT Text to digits: a verify listener rewrites or vetoes each edit, and a dispose
 * listener removes it when the widget goes away.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

public class TextUtils {
	/**
	 * テキストボックスの入力を数値のみに制限します。
	 * <p>
	 * ※小数点は含みません。
	 * @param text テキストボックス。
	 */
	public static void toNumeric(final Text text) {
		VerifyListener verifyListener = new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				//XXX:control keys
				if (0 < e.character && e.character < 0x20 || e.character == SWT.DEL || e.character == SWT.ESC) 
					return; 
				//XXX:OO other keys
				if (e.text.length() == 0) return;
				
				try {
					// Away from offset 0, each character is parsed alone, so a full-width "１２"
					// becomes "12" and any non-digit throws into the veto below.
					if (e.start != 0) {
						// 先頭以外：各文字が数字であることのみ確認
						StringBuilder sb = new StringBuilder();
						for (char c : e.text.toCharArray()) {
							int i = Integer.parseInt(String.valueOf(c));
							sb.append(i);
						}
						e.text = sb.toString();
						return;
					}
					
					//XXX:OO 入力制限
					int i = Integer.parseInt(e.text);
					if (i <= 0) {
						e.doit = false;
						return;
					}
					e.text = String.valueOf(i);
				} catch (NumberFormatException ne) {
					e.doit = false;
					return;
				}
			}
		};
		text.addVerifyListener(verifyListener);
		//XXX:OO 開放
		text.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				text.removeVerifyListener(verifyListener);
			}
		});
	}
}
