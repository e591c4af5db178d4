/*
 * Ties the enabled states of a list of controls to which button of a RadioGroup is selected. The
 * dependency registers one shared selection listener on every radio button. Any selection event
 * reads the group's selected index again and applies that row of the table, one flag per control.
 * A dispose listener on each button removes both listeners from that button alone.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * ラジオグループに関するインタラクション関係
 */
public class RadioGroupUtils {
	/**
	 * ラジオグループの各ボタンの選択状態とその他のコントロールの有効化状態が動的に変化する関係
	 */
	static class RadioGroupEnabledDependency {
		private final RadioGroup radioGroup;
		private final Control[] controls;
		private final boolean[][] enabledsOfEachIndex;
		public RadioGroupEnabledDependency(RadioGroup radioGroup, Control[] controls, boolean[][] enabledsOfEachIndex) {
			this.radioGroup = radioGroup;
			this.controls = controls;
			this.enabledsOfEachIndex = enabledsOfEachIndex;
		}
		/**
		 * The row comes from the group's index, not from the clicked button, so the result is the
		 * same whichever button fired; for example, index 2 with row {false,true} disables the
		 * first control and enables the second.
		 */
		final void change() {
			int selectionIndex = radioGroup.getSelectionIndex();
			boolean[] enableds = enabledsOfEachIndex[selectionIndex];
			for (int i = 0; i < controls.length; i++) {
				controls[i].setEnabled(enableds[i]);
			}
		}
		public void addListeners(RadioGroup radioGroup) {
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
					button.removeSelectionListener(selectionListener);
					button.removeDisposeListener(this);
				}
			};
			// Buttons are cast from the objects the group returns, so each of those objects must
			// be a Button.
			for (Object o : radioGroup.getRadioButtons()) {
				Button button = (Button) o;
				button.addSelectionListener(selectionListener);
				button.addDisposeListener(disposeListener);
			}
		}
	}
	/**
	 * ラジオグループの各ボタンの選択状態と、その他のコントロールとの有効化状態の依存関係を登録する。
	 * @param radioGroup RadioGroup。
	 * @param controls RadioGroupの選択状態による有効化状態が変化する他のControl
	 * @param enabledsOfEachIndex Controlsの各Controlの、RadioGroupの各選択状態に対しての有効化状態。
	 * つまり、enabledsOfEachIndex[i].length == controls.lengthであることが必要。
	 */
	public static void addDependency(RadioGroup radioGroup, Control[] controls, boolean[][] enabledsOfEachIndex) {
		RadioGroupEnabledDependency dependency = new RadioGroupEnabledDependency(radioGroup, controls, enabledsOfEachIndex);
		dependency.addListeners(radioGroup);
	}
}
