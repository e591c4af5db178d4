/*
 * Shows the maximum and average response time from a ServerInfoHistory in milliseconds, as four
 * labels in one row under a "response time" titled border. jbInit builds the fixed 500 by 50
 * layout. repaint refreshes both values and formats the average to two decimal places.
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
import javax.swing.border.TitledBorder;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

public class ResponseAveragePanel extends JPanel {
	/**
	 * Stays null with the no-argument constructor, and repaint then leaves both value labels
	 * empty.
	 */
	private ServerInfoHistory history	= null;
	private JLabel jLabelMax			= new JLabel();
	private JLabel jLabelMaxData		= new JLabel();
	private JLabel jLabelAverage		= new JLabel();
	private JLabel jLabelAverageData	= new JLabel();
	
	/**
	 * コンストラクタ
	 */
	public ResponseAveragePanel(ServerInfoHistory history) {
		// 履歴をセットする。
		this.setServerInfoHistory(history);
		// An exception from jbInit is printed and not rethrown, so construction returns even when
		// the panel is only partly built.
		try {
			jbInit();
	  } catch(Exception e) {
			e.printStackTrace();
	  }
  }
	
	public ResponseAveragePanel() {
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
		TitledBorder titledBorder = null;
		Font fontPlain	= new Font("Dialog", Font.PLAIN, 12);
		Font fontBold	= new Font("Dialog", Font.BOLD, 13);
		
		titledBorder = new TitledBorder("response time");
		titledBorder.setTitleFont(fontBold);
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// Equal minimum, maximum and preferred sizes of 500 by 50 pin the panel's size in layouts
		// that honour them.
		this.setMinimumSize(new Dimension(500, 50));
		this.setMaximumSize(new Dimension(500, 50));
		this.setPreferredSize(new Dimension(500, 50));
		this.setLayout(new GridBagLayout());
		
		// max
		jLabelMax.setPreferredSize(new Dimension(50, 15));
		jLabelMax.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelMax.setText("max ");
		jLabelMax.setFont(fontPlain);
		jLabelMax.setForeground(Color.black);
		
		jLabelMaxData.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelMaxData.setPreferredSize(new Dimension(150, 15));
		jLabelMaxData.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelMaxData.setFont(fontPlain);
		jLabelMaxData.setForeground(Color.black);
		
		jLabelAverage.setPreferredSize(new Dimension(80, 15));
		jLabelAverage.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelAverage.setText("average ");
		jLabelAverage.setFont(fontPlain);
		jLabelAverage.setForeground(Color.black);
		
		jLabelAverageData.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelAverageData.setPreferredSize(new Dimension(150, 15));
		jLabelAverageData.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelAverageData.setFont(fontPlain);
		jLabelAverageData.setForeground(Color.black);
		
		// Columns 0 to 3 of a single row hold caption, value, caption, value.
		this.add(jLabelMax, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelMaxData, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0 , 0, 0), 0, 0));
		this.add(jLabelAverage, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0 ,0, 0), 0, 0));
		this.add(jLabelAverageData, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0 ,0 ,0), 0, 0));
  }
	
	public void repaint() {
		super.repaint();
		if(this.getServerInfoHistory() != null) {
			// Rounds half up to two decimals by scaling by 100, adding 0.5 and flooring. For
			// example, 7.126 gives floor(713.1) / 100 = 7.13.
			double d = Math.floor(getServerInfoHistory().getAverageResponseTime() * 100.00 + 0.5) / 100.00;
			String s = Double.toString(d);
			// Double.toString can leave a single decimal digit, so the text is padded to two: 12.5
			// prints as "12.5" and becomes "12.50". A string with no point at all gets ".00"
			// instead.
			if(-1 == s.indexOf(".")) {
				s = s + ".00";
			} else if(s.substring(s.indexOf(".") + 1, s.length()).length() == 1) {
				s = s + "0";
			}
			
			// The maximum is shown exactly as returned, with no rounding, while the average uses
			// the padded string.
			this.jLabelMaxData.setText("" + this.getServerInfoHistory().getMaximumResponseTime() + " millisec");
			this.jLabelAverageData.setText(s + " millisec");
		}
  }
}
