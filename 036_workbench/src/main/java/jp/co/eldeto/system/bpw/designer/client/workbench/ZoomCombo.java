/*
 * Supplies a toolbar combo box and matching zoom-in and zoom-out actions that change the zoom of
 * an editor exposing an IZoomAdapter. Every entry point (choosing a preset, typing a percentage
 * and pressing Enter or leaving the field, or running an action) first finds the target adapter
 * through getZoomAdapter and does nothing if there is none. After a change, refreshCombo makes the
 * combo text match the new factor and enables or disables the two actions against fixed limits.
 * The actions call refreshCombo, which uses the combo, so createControl must have run before
 * either action runs.
 */
package jp.co.eldeto.system.bpw.designer.client.workbench;

import java.text.DecimalFormat;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.IZoomAdapter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 拡大・縮小表示するためのコンボボックス
 */
class ZoomCombo extends ControlContribution {

	/**
	 * The contribution id is the class's fully qualified name.
	 */
	public static final String ID = ZoomCombo.class.getName();

	/** 親ワークベンチウィンドウ */
	private final IWorkbenchWindow workbenchWindow;

	/** ズーム倍率一覧 */
	private final double[] zoomFactors;

	/** ズーム倍率初期選択インデックス */
	private final int defaultZoomFactorIndex;

	/** ズーム倍率増加値 */
	private final double increment;

	/** ズーム倍率削減値 */
	private final double decrement;

	/** ズーム倍率のコンボボックス */
	private Combo combo;

	/** ズームインアクション */
	private final IWorkbenchAction zoomInAction = new ZoomInAction();

	/** ズームアウトアクション */
	private final IWorkbenchAction zoomOutAction = new ZoomOutAction();
	
	/**
	 * The factor array is stored as given, not copied, and the combo items are built from it in
	 * the same order. defaultZoomFactorIndex indexes into that array.
	 */
	public ZoomCombo(IWorkbenchWindow workbenchWindow, double[] zoomFactors, int defaultZoomFactorIndex, double incrementZoomFactor, double decrementZoomFactor) {
		super(ID);

		this.workbenchWindow = workbenchWindow;
		this.zoomFactors = zoomFactors;
		this.defaultZoomFactorIndex = defaultZoomFactorIndex;
		this.increment = incrementZoomFactor;
		this.decrement = decrementZoomFactor;
	}

	/**
	 * ズーム倍率のコンボボックスを生成する。  
	 */
	@Override
	protected Control createControl(Composite parent) {
		// DROP_DOWN lets the user type a value as well as pick a preset.
		combo = new Combo(parent, SWT.DROP_DOWN);
		// 入力数は4文字 100%とか
		combo.setTextLimit(4);
		for (double zoomFactor : zoomFactors) {
			// Items use the same formatting as refreshCombo, so indexOf can find a preset later;
			// for example, 1.0 is shown as "100%".
			combo.add(formatZoomFactor(zoomFactor));
		}
		// Picking an item applies the preset at the same index in zoomFactors.
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectZoomFactor();
			}
		});
		// Typed text is applied when the field loses focus, or when either the main or the keypad
		// Enter key is released.
		combo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				inputZoomFactor();
			}
		});
		combo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
					inputZoomFactor();
				}
			}
		});
		combo.select(defaultZoomFactorIndex);
		return combo;
	}

	/**
	 * ズーム倍率コンボのアイテムが選択された処理。<br/>
	 * ズーム倍率をアクティブなエディタの編集領域へ設定する。<br/>
	 * -> つまり、ズーム倍率の変更処理
	 */
	private void selectZoomFactor() {
		IZoomAdapter zoomAdapter = getZoomAdapter();
		if (zoomAdapter != null) {
			// Item i was built from zoomFactors[i], so the selection index maps straight back to
			// the factor.
			int zoomIndex = combo.getSelectionIndex();
			double zoomFactor = zoomFactors[zoomIndex];
			zoomAdapter.setZoomFactor(zoomFactor);
			forcusActiveEditor();
		}
	}

	/**
	 * ズーム倍率コンボが直接入力された処理。<br/>
	 * ズーム倍率をアクティブなエディタの編集領域へ設定する。  
	 */
	private void inputZoomFactor() {
		IZoomAdapter zoomAdapter = getZoomAdapter();
		if (zoomAdapter != null) {
			double zoomFactor;
			try {
				String text = combo.getText();
				// "150%" and "150" both parse to 1.5. A result of 0 is sent down the same
				// exception path, so "0" restores the current factor instead of being applied.
				zoomFactor = parseZoomFactor(text);
				if (zoomFactor == 0) {
					throw new NumberFormatException();
				}
				zoomAdapter.setZoomFactor(zoomFactor);
				forcusActiveEditor();
			} catch (NumberFormatException e) {
				// 数値以外はエラー表示（せずに前の倍率にして）正規化する。
				zoomFactor = zoomAdapter.getZoomFactor();
			}
			// Runs on both paths. Valid input is normalized, for example "150" becomes "150%".
			// Invalid input is replaced by the adapter's current factor.
			refreshCombo(zoomFactor);// 表示を整える
		}
	}

	/**
	 * ズーム倍率のコンボとアクションの表示更新を行う。  
	 * @param zoomFactor 設定済みの拡大倍率
	 */
	private void refreshCombo(double zoomFactor) {
		// コンボを更新。直接入力では入力内容が残っているのでクリアしてあげる。
		String zoomFactorStr = formatZoomFactor(zoomFactor);
		// The text is set first so that the user's typed text is replaced. The preset is then
		// selected only if the formatted text matches an item exactly, for example 0.5 gives
		// "50%"; otherwise the selection is cleared.
		combo.setText(zoomFactorStr);
		int selected = combo.indexOf(zoomFactorStr);
		if (selected < 0) {
			combo.clearSelection();
		} else {
			combo.select(selected);
		}

		// アクションを更新
		zoomInAction.setEnabled(zoomFactor < 10.0d - increment);
		// Zoom in stays enabled only while the factor is below 10.0 minus increment. With
		// increment 0.25, a factor of 9.75 disables it, since 9.75 < 9.75 is false. Zoom out uses
		// 0.01 plus decrement in the same way.
		zoomOutAction.setEnabled(zoomFactor > 0.01d + decrement);
	}

	/**
	 * 開いているエディタ領域からIZoomAdapterを取り出す。  
	 * @return IZoomAdapterが得られた場合はそのインスタンス、得られなかった場合はnull
	 */
    private IZoomAdapter getZoomAdapter() {
    	// Returns the adapter of the active editor if it supplies one; otherwise the adapter of the
    	// first restored editor, in reference order, that supplies one.
    	IEditorPart activeEditor = this.workbenchWindow.getActivePage().getActiveEditor();
    	if (activeEditor != null) {
    		Object activeAdapter = activeEditor.getAdapter(IZoomAdapter.class);
    		if (activeAdapter != null) {
    			return ((IZoomAdapter) activeAdapter);
    		}
    	}
    	// Used only when there is no active editor, or the active editor gives no adapter.
    	IEditorReference[] references = this.workbenchWindow.getActivePage().getEditorReferences();
		for (IEditorReference reference : references) {
			// With false, getEditor does not restore the editor and returns null for one that has
			// not been restored.
			IEditorPart editor = reference.getEditor(false);
			// 未復元のエディタは対象外
			if (editor == null) {
				continue;
			}
			Object adapter = editor.getAdapter(IZoomAdapter.class);
			if (adapter != null) {
				return ((IZoomAdapter) adapter);
			}
		}
		// Null means no editor can zoom, and every caller then does nothing.
		return null;
    }
    
    /**
     * 拡大率から数値を取り出す。   
     * @param text 10%もしくは10
     * @return 小数倍率
     * @throws NumberFormatException 数値以外のものはエラー
     */
    private double parseZoomFactor(String text) throws NumberFormatException {
    	String temp;
    	// Only one trailing "%" is removed before parsing. Text that still is not a number makes
    	// Double.parseDouble throw NumberFormatException, which inputZoomFactor catches.
    	if (text.endsWith("%")) {
			temp = text.substring(0 , text.length() - 1);
		} else {
			temp = text;
		}
		double parsedDouble = Double.parseDouble(temp);
		// The percentage is turned into a factor, so 10 becomes 0.1.
		return parsedDouble / 100;
    }

	/**
	 * ズーム倍率コンボ表示用の文字列にフォーマットする。
	 * @param zoomFactor 倍率
	 * @return 表示用の文字列
	 */
    private String formatZoomFactor(double zoomFactor) {
		// The "%" pattern multiplies by 100 and shows no decimals, so 1.5 gives "150%".
		DecimalFormat df = new DecimalFormat("###%");
		return df.format(zoomFactor);
	}
    

	/**
	 * コンボから操作直後にアクティブエディタにフォーカスを持っていく。  
	 */
	private void forcusActiveEditor() {
		// Focus goes to the active editor, even when the adapter came from another restored
		// editor.
		IEditorPart activeEditor = workbenchWindow.getActivePage().getActiveEditor();
		if (activeEditor != null) {
			activeEditor.setFocus();
		}
	}

	/**
	 * ズームインアクション
	 */
	private class ZoomInAction extends Action implements IWorkbenchAction {

		public ZoomInAction() {
			super();
			// The text and the tooltip share one message key.
			setText(Messages.getString("ZoomCombo.zoomIn")); //$NON-NLS-1$
			setToolTipText(Messages.getString("ZoomCombo.zoomIn")); //$NON-NLS-1$
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.system.bpw.designer.client.workbench", "icons/zoomplus.gif"));//$NON-NLS-1$ //$NON-NLS-2$
		}

		/**
		 * Nothing to release; the method exists because IWorkbenchAction requires dispose.
		 */
		@Override
		public void dispose() {
		}

		@Override
		public void run() {
			IZoomAdapter zoomAdapter = getZoomAdapter();
			if ( zoomAdapter != null) {
				// There is no clamp here; the limits apply only through the enabled state set by
				// refreshCombo. For example, 1.0 plus 0.25 gives 1.25, shown as "125%".
				double zoomFactor = zoomAdapter.getZoomFactor() + increment;
				zoomAdapter.setZoomFactor(zoomFactor);
				forcusActiveEditor();
				refreshCombo(zoomFactor);
			}
		}

	}

	/**
	 * ズームアウトアクション
	 */
	private class ZoomOutAction extends Action implements IWorkbenchAction {

		public ZoomOutAction() {
			super();
			setText(Messages.getString("ZoomCombo.zoomOut")); //$NON-NLS-1$
			setToolTipText(Messages.getString("ZoomCombo.zoomOut")); //$NON-NLS-1$
			setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.system.bpw.designer.client.workbench", "icons/zoomminus.gif"));//$NON-NLS-1$ //$NON-NLS-2$
		}

		@Override
		public void dispose() {
		}

		@Override
		public void run() {
			IZoomAdapter zoomAdapter = getZoomAdapter();
			if ( zoomAdapter != null) {
				// This mirrors zoom in: 1.0 minus 0.25 gives 0.75, shown as "75%", with the lower
				// limit applied only through refreshCombo.
				double zoomFactor = zoomAdapter.getZoomFactor() - decrement;
				zoomAdapter.setZoomFactor(zoomFactor);
				forcusActiveEditor();
				refreshCombo(zoomFactor);
			}
		}

	}
	
	/**
	 * ズームインアクション<br/>
	 * 【補足】IWorkbenchAction を実装しているのでWorkbenchWindowActionBuilderでactionSet登録が可能
	 * @return ズームインアクション
	 */
	public IWorkbenchAction getZoomInAction() {
		// Returns the same instance on every call; it is created once per ZoomCombo, so
		// registering it and updating the combo act on one object.
		return this.zoomInAction;
	}

	/**
	 * ズームアウトアクション<br/>
	 * 【補足】IWorkbenchAction を実装しているのでWorkbenchWindowActionBuilderでactionSet登録が可能
	 * @return ズームアウトアクション
	 */
	public IWorkbenchAction getZoomOutAction() {
		return this.zoomOutAction;
	}
	
}
