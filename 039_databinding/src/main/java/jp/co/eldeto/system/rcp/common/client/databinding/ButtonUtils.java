/*
 * Keeps a set of controls' enabled states in step with whether a button is selected. The public
 * helper builds a dependency holding the button, the controls and two parallel boolean arrays,
 * then hooks listeners to the button. On each paint and each selection event the dependency
 * reapplies the array that matches the current selection. A dispose listener unhooks all three
 * listeners when the button goes away.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import java.util.Arrays;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

public class ButtonUtils {
	/**
	 * ボタンと、その選択状態に応じて有効化状態が動的に変化するコントロールの関係
	 */
	static class ButtonEnabledDependency {
		private final Button button;
		private final Control[] controls;
		private final boolean[] enabledsOnSelect;
		private final boolean[] enabledsOnUnselect;
		public ButtonEnabledDependency(Button button, Control[] controls,
				boolean[] enabledsOnEnable, boolean[] enabledsOnDisable) {
			this.button = button;
			this.controls = controls;
			this.enabledsOnSelect = enabledsOnEnable;
			this.enabledsOnUnselect = enabledsOnDisable;
		}
		/**
		 * Picks the array for the current selection state and applies entry i to control i; each
		 * array must be at least as long as controls, or an ArrayIndexOutOfBoundsException is
		 * thrown.
		 */
		final void change() {
			boolean[] enableds;
			if (button.getSelection()) {
				enableds = enabledsOnSelect;
			} else {
				enableds = enabledsOnUnselect;
			}
			for (int i = 0; i < controls.length; i++)
				controls[i].setEnabled(enableds[i]);
		}
		public void addListeners(final Button button) {
			// Reapplying on paint means the first draw reflects a selection that was set before
			// any selection event fired.
			final PaintListener paintListener = new PaintListener() {
				public void paintControl(PaintEvent e) {
					change();
				}
			};
			final SelectionListener selectionListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
				public void widgetSelected(SelectionEvent e) {
					change();
				}
			};
			DisposeListener disposeListener = new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					// 登録したリスナの削除処理
					Button button = (Button) e.widget;
					button.removePaintListener(paintListener);
					button.removeSelectionListener(selectionListener);
					button.removeDisposeListener(this);
				}
			};
			button.addPaintListener(paintListener);
			button.addSelectionListener(selectionListener);
			button.addDisposeListener(disposeListener);
		}
	}
	/**
	 * 指定されたボタンの選択状態による指定されたControlの有効化状態の
	 * 相互の関係を登録する。
	 * @param button ボタン
	 * @param controls コントロール
	 * @param enabledsOfEnable controlsと同様の個数。
	 * ボタンが選択された時のそのコントロールの有効化状態
	 * @param enabledsOnDisalbe controlsと同様の個数。
	 * ボタンが選択解除された時のそのコントロールの有効化状態
	 */
	public static void addSelectionDependency(Button button,
			Control[] controls, boolean[] enabledsOfEnable,
			boolean[] enabledsOnDisalbe) {
		ButtonEnabledDependency dependency = new ButtonEnabledDependency(button, controls, enabledsOfEnable, enabledsOnDisalbe);
		dependency.addListeners(button);
	}
	/**
	 * Default mapping: with three controls, selecting the button enables all three and deselecting
	 * it disables all three.
	 */
	public static void addSelectionDependency(Button button, Control[] controls) {
		boolean[] enabledsOfEnable = new boolean[controls.length];
		Arrays.fill(enabledsOfEnable, true);
		boolean[] enabledsOnDisalbe = new boolean[controls.length];
		Arrays.fill(enabledsOnDisalbe, false);
		addSelectionDependency(button, controls, enabledsOfEnable, enabledsOnDisalbe);
	}
}
