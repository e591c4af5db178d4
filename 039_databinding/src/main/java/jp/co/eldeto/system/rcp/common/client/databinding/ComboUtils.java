/*
 * Links Combo selections to other widgets. One helper enables or disables a list of controls using
 * a table row chosen by the combo's selected index; the other copies the combo's selected index
 * into further combos. Both register a paint listener and a modify listener on the source combo,
 * so the state is applied when the combo is drawn and again whenever its text changes.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;

public class ComboUtils {
	/**
	 * 各選択肢の状態に応じたEnabled状態の関係
	 */
	static class ComboEnabledDependency {
		private Control[] controls;
		private boolean[][] enabledsOfEachIndex;
		public ComboEnabledDependency(Combo combo, Control[] controls, boolean[][] enabledsOfEachIndex) {
			this.controls = controls;
			this.enabledsOfEachIndex = enabledsOfEachIndex;
		}
		/**
		 * Row selectionIndex of the table gives one flag per control; for example, index 1 with
		 * row {true,false} enables the first control and disables the second. With no selection
		 * (-1), every control is disabled.
		 */
		final void change(Combo combo) {
			int selectionIndex = combo.getSelectionIndex();
			if (selectionIndex != -1) {
				boolean[] enableds = enabledsOfEachIndex[selectionIndex];
				for(int i = 0; i < controls.length; i++) {
					controls[i].setEnabled(enableds[i]);
				}
				return;
			} 
			for(int i = 0; i < controls.length; i++) {
				controls[i].setEnabled(false);
			}
		}
		public void addListeners(Combo combo) {
			// 描画時にも現在の選択状態を反映する
			combo.addPaintListener(new PaintListener() {
				public void paintControl(final PaintEvent e) {
					final Combo combo = (Combo)e.widget;
					change(combo);
				}
			});
			combo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					Combo combo = (Combo)e.widget;
					change(combo);
				}
			});
		}
	}
	/**
	 * 各選択肢の状態に応じて選択状態を同期させる関係
	 */
	static class ComboSelectedDependency {
		private Combo[] combos;
		public ComboSelectedDependency(Combo[] combos) {
			this.combos = combos;
		}
		final void change(Combo combo) {
			int selectionIndex = combo.getSelectionIndex();
			if (selectionIndex != -1) {
				// Indices are copied, not values, so the target combos need the same item order; a
				// -1 selection leaves them unchanged.
				for (Combo cmb : combos) {
					cmb.select(selectionIndex);
				}
			}
		}
		public void addListeners(Combo combo) {
			// 初回描画時に一度だけ現在の選択状態を反映する
			combo.addPaintListener(new PaintListener() {
				public void paintControl(final PaintEvent e) {
					final Combo combo = (Combo)e.widget;
					change(combo);
					// The listener removes itself after the first paint, so later syncing depends
					// only on the modify listener.
					combo.removePaintListener(this);
				}
			});
			combo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					Combo combo = (Combo)e.widget;
					change(combo);
				}
			});
		}
		
	}
	/**
	 * Comboの各選択肢に応じたControlのEnabled状態を登録する
	 * @param combo 影響を与えるCombo
	 * @param controls Enabled状態が変化するControl
	 * @param enabledsOfEachIndex Comboの各選択肢に対応したEnabled状態。Comboの選択肢の個数
	 * と同数であることが必要。つまり、enabledsOfEachIndexはComboの選択肢と同数の個数で、
	 * 各boolean[]はcontrolsと同数であることが必要
	 */
	public static void addEnabledDependency(Combo combo, Control[] controls, boolean[][] enabledsOfEachIndex) {
		ComboEnabledDependency dependency = 
			new ComboEnabledDependency(combo, controls, enabledsOfEachIndex);
		dependency.addListeners(combo);
	}
	/**
	 * 指定したComboの選択状態の変更に応じて、指定した他のComboの選択状態を、
	 * 対応する選択肢の選択状態にする依存関係を登録する。
	 * @param combo オリジナルとなるCombo。
	 * @param combos 上記のCombo変更が変化を及ぼすCombo
	 */
	public static void addSelectedDependency(Combo combo, Combo[] combos) {
		ComboSelectedDependency dependency = new ComboSelectedDependency(combos);
		dependency.addListeners(combo);
	}

}
