/*
 * Upper-cases each piece of text an SWT control is about to insert, by rewriting the verify
 * event's text.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.listener;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * 半角アルファベット大文字変換リスナークラス<br>
 *
 */
public class ToUpperCaseVerifyListener implements VerifyListener {
	/**
	 * 半角アルファベット大文字変換リスナークラスのテキスト検証<br>
	 *
	 */
	public void verifyText(VerifyEvent e) {
		e.text = e.text.toUpperCase();
	}

}
