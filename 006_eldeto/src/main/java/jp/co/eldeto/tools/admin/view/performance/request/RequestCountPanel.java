/*
 * Shows a server's request limit, its current request count and how many requests exceed that
 * limit, all as text labels. The values come from a ServerInfoHistory each time repaint is called.
 * The constructor stores the history first and then builds the layout in jbInit. The label text is
 * therefore only as fresh as the last repaint call.
 */
package jp.co.eldeto.tools.admin.view.performance.request;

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

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

/**
 * リクエスト数の上限値と現在値を数値で表示するパネルクラスです。<br>
 * このパネルクラスは{@link jp.co.eldeto.tools.admin.view.performance.request.RequestGraphPanel}にて、<br>
 * {@link jp.co.eldeto.tools.admin.view.performance.request.RequestLineGraphPanel}とともに利用されます。
 * <br>
 * {@link jp.co.eldeto.tools.admin.view.performance.request.RequestLineGraphPanel}がリクエスト数の推移を
 * グラフで表示するのに対して、
 * このクラスでは最新のリクエスト数と待ち行列の数を数値で表示します。
 */
public class RequestCountPanel extends JPanel {
	private GridBagLayout gridBagLayout1	= new GridBagLayout();
	private JLabel jLabelRestriction		= new JLabel();
	private JLabel jLabelCount				= new JLabel();
	private JLabel jLabelRestrictionData	= new JLabel();
	private JLabel jLabelCountData			= new JLabel();
	private JLabel jLabelQueue				= new JLabel();
	/**
	 * Source of the displayed values. It stays null with the no-argument constructor, and repaint
	 * then leaves the value labels as jbInit set them.
	 */
	private ServerInfoHistory history	= null;
	
	/**
	 * コンストラクタ
	 */
	public RequestCountPanel(ServerInfoHistory history) {
		// 履歴をセットする。
		this.setServerInfoHistory(history);
		// An exception from jbInit is printed and swallowed, so construction returns even if the
		// panel is only partly built.
		try {
			jbInit();
	  } catch(Exception e) {
			e.printStackTrace();
	  }
  }
	
	/**
	 * Builds the same layout with no history, so repaint never fills in the value labels.
	 */
	public RequestCountPanel() {
		try {
			jbInit();
	  } catch(Exception e) {
			e.printStackTrace();
	  }
  }
	
	/**
	 * サーバーインフォメーションの履歴をメンバーにセットします。
	 * @param history	サーバーインフォメーションの履歴
	 */
	private void setServerInfoHistory(ServerInfoHistory history) {
		this.history = history;
  }
	
	/**
	 * サーバーインフォメーションの履歴をメンバから取得します。
	 * @return	サーバーインフォメーションの履歴
	 */
	private ServerInfoHistory getServerInfoHistory() {
		return this.history;
  }
	
	/**
	 * GUIを初期化します。
	 *
	 * @exception Exception 処理中に例外が発生した場合に送出します。
	 */
	private void jbInit() throws Exception {
		Font fontPlain	= new Font("Dialog", Font.PLAIN, 12);
		Font fontBold	= new Font("Dialog", Font.BOLD, 13);
		Font fontBoldBig	= new Font("Dialog", Font.BOLD, 16);
		
		// GUIのセットアップ
		jLabelRestriction.setText("max threads");
		jLabelRestriction.setFont(fontPlain);
		jLabelRestriction.setPreferredSize(new Dimension(100, 15));
		jLabelRestriction.setForeground(Color.black);
		
		jLabelCount.setText("current requests");
		jLabelCount.setFont(fontPlain);
		jLabelCount.setPreferredSize(new Dimension(100, 15));
		jLabelCount.setForeground(Color.black);
		
		// Value cells are 80 by 15 pixels, right-aligned and set in a lowered bevel, so the
		// numbers sit flush against the right edge.
		jLabelRestrictionData.setFont(fontPlain);
		jLabelRestrictionData.setPreferredSize(new Dimension(80, 15));
		jLabelRestrictionData.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelRestrictionData.setText("");
		jLabelRestrictionData.setForeground(Color.black);
		jLabelRestrictionData.setBorder(BorderFactory.createLoweredBevelBorder());
		
		jLabelCountData.setText("");
		jLabelCountData.setFont(fontPlain);
		jLabelCountData.setPreferredSize(new Dimension(80, 15));
		jLabelCountData.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelCountData.setForeground(Color.black);
		jLabelCountData.setBorder(BorderFactory.createLoweredBevelBorder());
		
		// The queue message uses the larger bold font and is centered in a 300 by 30 area.
		jLabelQueue.setFont(fontBoldBig);
		jLabelQueue.setPreferredSize(new Dimension(300, 30));
		jLabelQueue.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelQueue.setText("");
		jLabelQueue.setForeground(Color.black);
		
		// Minimum, maximum and preferred size are all 500 by 60, so layouts that honour these
		// hints keep this panel at one size.
		this.setMinimumSize(new Dimension(500, 60));
		this.setMaximumSize(new Dimension(500, 60));
		this.setPreferredSize(new Dimension(500, 60));
		this.setLayout(gridBagLayout1);
		// Captions sit in column 0 and values in column 1, on rows 0 and 1. The queue message is
		// in column 2 and spans both rows (grid height 2).
		this.add(jLabelRestriction, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelCount, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelRestrictionData, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelCountData, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelQueue, new GridBagConstraints(2, 0, 1, 2,  0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }
	
	/**
	 * Overrides repaint to refresh the text as well as schedule painting. It reads the limit and
	 * the counter from the history and derives the queue length from them.
	 */
	public void repaint() {
		super.repaint();
		// history is null unless the one-argument constructor set it, and this check skips the
		// refresh in that case.
		if(this.getServerInfoHistory() != null) {
			ServerInfoHistory history = this.getServerInfoHistory();
			long restriction	= history.getRequestRestriction();
			long count			= (long)history.getRequestCounter().get();
			this.jLabelRestrictionData.setText(restriction + " / " + count);
			this.jLabelRestrictionData.setText("" + restriction);
			this.jLabelCountData.setText("" + count);
			// Only the excess over the limit counts as queuing. A limit of 10 with 13 current
			// requests gives "3 requests queuing", while 13 requests under a limit of 20 gives 0.
			if(restriction < count) {
				long queue	= count - restriction;
				this.jLabelQueue.setText(queue + " requests queuing");
			} else {
				this.jLabelQueue.setText("0 requests queuing");
			}
		}
  }
}
