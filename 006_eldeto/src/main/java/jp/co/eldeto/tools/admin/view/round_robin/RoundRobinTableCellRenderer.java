/*
 * Draws the round-robin table cells: the server ID column is left-aligned in plain text, and the
 * service columns are centered and colored by their status text.
 */
package jp.co.eldeto.tools.admin.view.round_robin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ラウンドロビンをディスプレイするレンダークラスです。
 */
public class RoundRobinTableCellRenderer extends DefaultTableCellRenderer {

	/**
	 * 表示する内容を設定します。
	 * @param table   テーブル
	 * @param value   値
	 * @param isSelected  選択されているかどうか
	 * @param hasFocus    フォーカスがあるかどうか
	 * @param row 行
	 * @param column  列
	 * @return コンポーネント
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		// Selection and focus are always passed as false, so cells never show a highlight or focus
		// border.
		JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, false, false, row, column);

		Font fontPlain = new java.awt.Font("Dialog", 0, 12);
		Font fontBold = new java.awt.Font("Dialog", 1, 13);
		Font fontIt = new java.awt.Font("Plain", 0, 12);

		if (column == 0) {
			comp.setHorizontalAlignment(SwingConstants.LEFT);
			comp.setFont(fontPlain);
		} else {
			// "Stopped" is red bold, "Running" and "Active" are black bold, and anything else,
			// such as "Standby 2" or an empty cell, is black plain.
			comp.setHorizontalAlignment(SwingConstants.CENTER);

			// 表示内容により文字色を設定する
			if (comp.getText().equals("Stopped")) {
				comp.setForeground(Color.red);
				comp.setFont(fontBold);

			} else if (comp.getText().equals("Running")) {
				comp.setForeground(Color.black);
				comp.setFont(fontBold);

			} else if (comp.getText().equals("Active")) {
				comp.setForeground(Color.black);
				comp.setFont(fontBold);

			} else {
				comp.setForeground(Color.black);
				comp.setFont(fontPlain);

			}

		}

		return comp;
	}

}
