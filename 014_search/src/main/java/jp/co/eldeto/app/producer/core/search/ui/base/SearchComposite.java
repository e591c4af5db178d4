/*
 * Base class for search dialog panels whose state persists: configration loads values from
 * IDialogSettings and saveSetting writes them back. The one-argument constructor uses SWT.NONE.
 */
package jp.co.eldeto.app.producer.core.search.ui.base;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 *
 * 検索用のView設定を施すインタフェースです。
 * 
 * @see ResultViewerSection
 * @see SearchItemSelectComposite
 *
 */
public abstract class SearchComposite extends Composite {
	public SearchComposite(Composite parent, int style) {
		super(parent, style);
	}

	public SearchComposite(Composite parent) {
		this(parent, SWT.NONE);
	}
	
	/**
	 * 設定を保存
	 * 
	 * @param setting
	 */
	public abstract void saveSetting(IDialogSettings setting);
	
	/**
	 * インスタンスの構成
	 * @param settings
	 */
	public abstract void configration(IDialogSettings settings);
}
