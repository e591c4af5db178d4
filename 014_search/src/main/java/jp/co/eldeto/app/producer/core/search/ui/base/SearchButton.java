/*
 * A Button subclass that overrides checkSubclass with an empty body, so SWT allows the subclass to
 * be created.
 */
package jp.co.eldeto.app.producer.core.search.ui.base;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 *
 * 検索を実行するためのボタンです。
 *
 */
public class SearchButton extends Button {

	public SearchButton(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
	}

}
