/*
 * Stacks three views of one ConnectionCounterHistory in a single column: the counts row, the
 * history graph inside a titled 460x150 holder, and the peak row. All three children receive the
 * same history at construction. repaint forwards to each of them, so one call refreshes the whole
 * block.
 */
package jp.co.eldeto.tools.admin.view.performance.network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.tools.admin.util.ConnectionCounterHistory;

/**
 * NetworkGraphAreaPanel.java
 *
 * ConnectionCounterHistoryより得た情報から各接続状態を報告するpanelです。
 */
public class NetworkGraphAreaPanel extends JPanel {

	// カウント(NetworkCountPanel.java)
	private NetworkCountPanel count = null;
	// グラフ描画(NetworkLineGraphPanel.java)
	private NetworkLineGraphPanel graph = null;
	// 使用状況(NetworkExtendsPanel.java)
	private NetworkExtendsPanel extend	= null;
	// ConnectionCounterHistory
	private ConnectionCounterHistory counter = null;

// public methods

	/**
	 * コンストラクタ。
	 * @param connectionCounterHistory
	 */
	public NetworkGraphAreaPanel(ConnectionCounterHistory connectionCounterHistory) {

		// The history must be stored before jbInit, because jbInit hands it to each child panel.
		setConnectionCounterHistory(connectionCounterHistory);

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
		return counter;
	}

	/**
	 * コンポーネントの初期化処理を記述します。
	 * @exception Exception
	 */
	private void jbInit() throws Exception {

		TitledBorder tb = null;

		// All three children share this one history instance, so they show the same connection's
		// data.
		graph = new NetworkLineGraphPanel(getConnectionCounterHistory());
		count = new NetworkCountPanel(getConnectionCounterHistory());
		extend = new  NetworkExtendsPanel(getConnectionCounterHistory());

		// The graph is wrapped in a plain JPanel so the titled border surrounds it while the graph
		// keeps its own preferred size.
		JPanel p = new JPanel();
		tb = new TitledBorder("history");
		tb.setTitleColor(Color.black);
		p.setBorder(tb);
		p.setPreferredSize(new Dimension(460, 150));
		p.add(graph);

		tb = new TitledBorder("pool size");
		tb.setTitleColor(Color.black);
		count.setBorder(tb);

		tb = new TitledBorder("extends information");
		tb.setTitleColor(Color.black);
		extend.setBorder(tb);

		this.setLayout(new GridBagLayout());
		// The counts go in row 0, the graph holder in row 1 and the peak row in row 2, all in
		// column 0 and centred.
		this.add(count, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));

		this.add(p, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));

		this.add(extend, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE
			, new Insets(0, 0, 0, 0), 0, 0));
	}

	@Override
	public void repaint() {

		super.repaint();

		// The null checks cover a repaint made before jbInit has assigned the children, or after
		// it failed partway.
		if (count != null) {
			count.repaint();
		}
		if (graph != null) {
			graph.repaint();
		}
		if (extend != null) {
			extend.repaint();
		}
	}
}
