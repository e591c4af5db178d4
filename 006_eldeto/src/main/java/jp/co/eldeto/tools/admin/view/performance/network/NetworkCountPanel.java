/*
 * Shows three figures from a ConnectionCounterHistory in one row of caption and value labels: its
 * capacity, the current value of its getSize() series and the current value of its
 * getRequestSize() series. The constructor stores the history and then builds the labels and the
 * GridBagLayout. The value labels start empty and are filled only when repaint runs with a
 * non-null history, so they stay blank until the first repaint. Each figure is read again on every
 * repaint, so the owning panel decides how often the numbers refresh.
 */
package jp.co.eldeto.tools.admin.view.performance.network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jp.co.eldeto.tools.admin.util.ConnectionCounterHistory;

/**
 * ConnectionCounterHistoryの情報(capacity, pool, used)をユーザーに通知します。
 */
public class NetworkCountPanel extends JPanel {

	/**
	 * May be null, in which case repaint leaves the value labels unchanged.
	 */
	private ConnectionCounterHistory counter = null;
	/**
	 * Each caption label is paired with a value label; the captions go in the even grid columns
	 * and the values in the odd column to their right.
	 */
	private JLabel jLabelCapacity = new JLabel();
	private JLabel jLabelCapacityData = new JLabel();
	private JLabel jLabelPool = new JLabel();
	private JLabel jLabelPoolData = new JLabel();
	private JLabel jLabelSize = new JLabel();
	private JLabel jLabelSizeData = new JLabel();

	/**
	 * コンストラクタ。
	 * @param connectionCounterHistory ConnectionCounterHistory
	 */
	public NetworkCountPanel(ConnectionCounterHistory connectionCounterHistory) {

		setConnectionCounterHistory(connectionCounterHistory);

		// Any exception from building the layout is printed and swallowed, so the constructor
		// still returns a panel, possibly only partly built.
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	// ------------------  private method  ------------------------------

	private void setConnectionCounterHistory(ConnectionCounterHistory connectionCounterHistory) {
		this.counter = connectionCounterHistory;
	}

	private ConnectionCounterHistory getConnectionCounterHistory() {
		return this.counter;
	}

	private void jbInit() throws Exception {

		Font f = new Font("Dialog", Font.PLAIN, 12);

		// Uses the same 460-pixel width as NetworkExtendsPanel and the history holder in
		// NetworkGraphAreaPanel, so the stacked blocks line up.
		setPreferredSize(new Dimension(460, 50));
		this.setLayout(new GridBagLayout());

		// capacity
		jLabelCapacity.setPreferredSize(new Dimension(80, 15));
		// Captions are right-aligned and end in a space, so the text sits just left of its value
		// box.
		jLabelCapacity.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelCapacity.setText("capacity ");
		jLabelCapacity.setFont(f);
		jLabelCapacity.setForeground(Color.black);

		// Each value box is a fixed 50x15 lowered bevel with right-aligned text, so numbers line
		// up on their last digit.
		jLabelCapacityData.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelCapacityData.setPreferredSize(new Dimension(50, 15));
		jLabelCapacityData.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelCapacityData.setText("");
		jLabelCapacityData.setFont(f);
		jLabelCapacityData.setForeground(Color.black);

		// pool
		jLabelPool.setPreferredSize(new Dimension(80, 15));
		jLabelPool.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelPool.setText("pool ");
		jLabelPool.setFont(f);
		jLabelPool.setForeground(Color.black);

		jLabelPoolData.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelPoolData.setPreferredSize(new Dimension(50, 15));
		jLabelPoolData.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelPoolData.setText("");
		jLabelPoolData.setFont(f);
		jLabelPoolData.setForeground(Color.black);

		// used
		jLabelSize.setPreferredSize(new Dimension(80, 15));
		jLabelSize.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelSize.setText("used ");
		jLabelSize.setFont(f);
		jLabelSize.setForeground(Color.black);

		jLabelSizeData.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelSizeData.setPreferredSize(new Dimension(50, 15));
		jLabelSizeData.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelSizeData.setText("");
		jLabelSizeData.setFont(f);
		jLabelSizeData.setForeground(Color.black);

		// -----

		this.add(jLabelCapacity,       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelCapacityData,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));

		this.add(jLabelPool,           new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelPoolData,       new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));

		this.add(jLabelSize,           new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelSizeData,       new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));
	}

	@Override
	public void repaint() {

		// super.repaint only schedules painting. The texts below are set afterwards, and each
		// setText call on a JLabel requests its own repaint.
		super.repaint();

		if (getConnectionCounterHistory() != null) {
			// capacity
			jLabelCapacityData.setText("" + getConnectionCounterHistory().getCapacity());
			// pool
			jLabelPoolData.setText("" + (int)getConnectionCounterHistory().getSize().get());
			// used
			jLabelSizeData.setText("" + (int)getConnectionCounterHistory().getRequestSize().get());
		}
	}
}
