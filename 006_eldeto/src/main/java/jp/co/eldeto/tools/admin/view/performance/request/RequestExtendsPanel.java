/*
 * Shows the highest request count recorded in a ServerInfoHistory together with the time it
 * occurred. The single value label is refreshed whenever repaint is called. The constructor stores
 * the history before jbInit builds one row with a caption and a value.
 */
package jp.co.eldeto.tools.admin.view.performance.request;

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

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

/**
 * リクエスト数の追加情報を表示するパネルクラスです。<br>
 * リクエスト数のピーク値と、ピークとなった日時を表示します。
 */
public class RequestExtendsPanel extends JPanel {
	private JLabel jLabelPeak				= new JLabel();
	private JLabel jLabelPeakData			= new JLabel("", SwingConstants.CENTER);
	/**
	 * Supplied by the constructor. If it is null, repaint leaves the value label empty.
	 */
	private ServerInfoHistory history	= null;
	
	/**
	 * コンストラクタ
	 */
	public RequestExtendsPanel(ServerInfoHistory history) {
			// 履歴をセットする。
			this.setServerInfoHistory(history);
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
   * GUIを構築します。
   */
	private void jbInit() throws Exception {
		Font fontPlain	= new Font("Dialog", Font.PLAIN, 12);
		
		// Equal minimum, maximum and preferred sizes fix the panel at 500 by 50 in layouts that
		// honour them.
		this.setMinimumSize(new Dimension(500, 50));
		this.setMaximumSize(new Dimension(500, 50));
		this.setPreferredSize(new Dimension(500, 50));
		this.setLayout(new GridBagLayout());
		
		// Peakのセット
		jLabelPeak.setPreferredSize(new Dimension(80, 15));
		jLabelPeak.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelPeak.setText("used peak ");
		jLabelPeak.setFont(fontPlain);
		jLabelPeak.setForeground(Color.black);
		
		// The value cell is 350 pixels wide to fit the count plus the full date text, and it is
		// centered by the constructor argument.
		jLabelPeakData.setBorder(BorderFactory.createLoweredBevelBorder());
		jLabelPeakData.setPreferredSize(new Dimension(350, 15));
		jLabelPeakData.setText("");
		jLabelPeakData.setFont(fontPlain);
		jLabelPeakData.setForeground(Color.black);
		
		this.add(jLabelPeak, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabelPeakData, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }
	
	/**
	 * 再描画します。
	 */
	public void repaint() {
		super.repaint();
		if(this.getServerInfoHistory() != null) {
			// A peak of 0 is shown as "no requests" rather than as a count with a time.
			if(this.getServerInfoHistory().getRequestPeak() == 0) {
				this.jLabelPeakData.setText("no requests");
			} else {
				// The peak date goes to Date(long), so it is read as milliseconds since the epoch
				// and printed by Date.toString in the default time zone. For example, a peak of 42
				// shows "42  requests in  " followed by that date text.
				this.jLabelPeakData.setText(this.getServerInfoHistory().getRequestPeak() + "  requests in  "
						+ new Date(this.getServerInfoHistory().getRequestPeakDate()));
			}
		}
  }
}
