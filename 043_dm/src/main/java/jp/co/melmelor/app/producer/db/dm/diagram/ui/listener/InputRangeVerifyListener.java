/*
 * Vetoes any non-empty text being inserted into an SWT control unless all of it matches the
 * regular expression given at construction.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui.listener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * 正規表現による入力範囲指定リスナークラス
 */
public class InputRangeVerifyListener implements VerifyListener {
	/** 正規化する際の正規表現パターン */
	private String patternStr = "";
	
	public InputRangeVerifyListener(String patternStr) {
		this.patternStr = patternStr;
	}
	
	public void verifyText(VerifyEvent e) {
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(e.text);
		
		// Empty text, as sent for deletions, is never vetoed, so even with "[0-9]+" the user can
		// still delete.
		if (!matcher.matches() && e.text.length() > 0) {
			e.doit = false;
		}
	}

}
