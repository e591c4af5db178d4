/*
 * Shows the peak request count recorded by a ConnectionCounterHistory, and when it happened, in
 * one caption and value row. The value label stays empty until repaint runs with a non-null
 * history. After that it shows either "no requests" when the peak is zero, or the peak followed by
 * its time.
 */
package jp.co.eldeto.tools.admin.view.performance.network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jp.co.eldeto.tools.admin.util.ConnectionCounterHistory;

/**
 * NetworkExtendsPanel.java
 *
 * ConnectionCounterHistoryより得た情報から使用ピークを表示します
 */
public class NetworkExtendsPanel extends JPanel {

	private JLabel jLabelPeak = new JLabel();
	/**
	 * The value text is centred, and the label is 350 pixels wide so the count and the full date
	 * string fit on one line.
	 */
	private JLabel jLabelPeakData = new JLabel("", SwingConstants.CENTER);

	private ConnectionCounterHistory counter = null;

// public methods

	/**
	 * コンストラクタ。
	 */
	public NetworkExtendsPanel(ConnectionCounterHistory connectionCounterHistory) {

		setConnectionCounterHistory(connectionCounterHistory);

		// Layout failures are printed and swallowed, so construction always completes.
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

// private methods

	private void setConnectionCounterHistory(ConnectionCounterHistory connectionCounterHistory) {
		this.counter = connectionCounterHistory;
	}

	private ConnectionCounterHistory getConnectionCounterHistory() {
		return this.counter;
	}

	/**
	 * コンポーネントの初期化処理を記述します。
	 * @exception Exception
	 */
	private void jbInit() throws Exception {

		Font f = new Font("Dialog", Font.PLAIN, 12);

		setPreferredSize(new Dimension(460, 50));
		this.setLayout(new GridBagLayout());

		jLabelPeak.setPreferredSize(new Dimension(80, 15));
		jLabelPeak.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelPeak.setText("used peak ");
		jLabelPeak.setFont(f);
		jLabelPeak.setForeground(Color.black);

		jLabelPeakData.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelPeakData.setPreferredSize(new Dimension(350, 15));
		jLabelPeakData.setText("");
		jLabelPeakData.setFont(f);
		jLabelPeakData.setForeground(Color.black);

		// Row 0 only: the caption in column 0 is anchored EAST against the value box in column 1,
		// and both keep their preferred sizes.
		this.add(jLabelPeak, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelPeakData, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * (JPanel)
	 * @see java.awt.Component#repaint()
	 */
	@Override
	public void repaint() {

		super.repaint();

		// With a null history the label keeps whatever text it already had.
		if (getConnectionCounterHistory() != null) {
			// A peak of zero is treated as no recorded requests, so no date is built from
			// getUsedPeakDate.
			if(getConnectionCounterHistory().getUsedPeak() == 0) {
			jLabelPeakData.setText("no requests");
			}
			else {
				// getUsedPeakDate is taken as epoch milliseconds for java.util.Date, whose
				// toString uses the local time zone. For a peak of 7 the text reads "7  requests
				// in  " followed by that date string.
				jLabelPeakData.setText("" + getConnectionCounterHistory().getUsedPeak() + "  requests in  " + (new Date(getConnectionCounterHistory().getUsedPeakDate())));
			}
		}
	}
}
