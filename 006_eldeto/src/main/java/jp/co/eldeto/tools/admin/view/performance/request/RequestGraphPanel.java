/*
 * Assembles the request view for one server. It looks up that server's ServerInfoHistory in the
 * shared map by id and gives the same history to four child panels stacked in one column. Calling
 * repaint here forwards to each child, and each child's repaint refreshes its values, so one call
 * updates the whole view.
 */
package jp.co.eldeto.tools.admin.view.performance.request;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;
import jp.co.eldeto.tools.admin.view.performance.AbstractGraphPanel;

/**
 * リクエストクラスに関する視覚情報をまとめるパネルクラスです。<br>
 */
public class RequestGraphPanel extends AbstractGraphPanel {
	/**
	 * Child panels stay null until jbInit creates them, which is why repaint checks each one.
	 */
	private RequestCountPanel count = null;
	private RequestLineGraphPanel graph = null;
	private ResponseAveragePanel average = null;
	private RequestExtendsPanel extend = null;
	
	/**
	 * コンストラクタ
	 * @param serversHistoryMap
	 * @param id
	 */
  public RequestGraphPanel(Map serversHistoryMap, String id) {
  	this.setServersHistoryMap(serversHistoryMap);
  	this.setId(id);
  	// If the map holds no entry for id, get returns null, and that null reaches every child panel.
  	this.setServerInfoHistory((ServerInfoHistory)serversHistoryMap.get(id));
		try {
	    jbInit();
    } catch(Exception e) {
	    e.printStackTrace();
    }
  }
  
  /**
   * GUIを構築します。
   */
  private void jbInit() throws Exception {
  	TitledBorder titledBorder = null;
  	count = new RequestCountPanel(this.getServerInfoHistory());
  	graph = new RequestLineGraphPanel(this.getServerInfoHistory());
  	average = new ResponseAveragePanel(this.getServerInfoHistory());
  	extend = new RequestExtendsPanel(this.getServerInfoHistory());
  	
  	// ボーダー
  	// グラフのボーダー
  	JPanel panel = new JPanel();
		// The line graph gets its titled border through this wrapper panel, while the count and
		// extend panels get theirs directly.
		titledBorder = new TitledBorder("history");
		titledBorder.setTitleColor(Color.black);
		panel.setBorder(titledBorder);
		panel.setPreferredSize(new Dimension(500, 160));
		panel.add(graph);
		
		// 外枠のボーダー
  	titledBorder = new TitledBorder("request counter");
		titledBorder.setTitleColor(Color.black);
  	count.setBorder(titledBorder);
  	titledBorder = new TitledBorder("extends information");
		titledBorder.setTitleColor(Color.black);
  	extend.setBorder(titledBorder);
  	
  	// レイアウト
		this.setLayout(new GridBagLayout());
  	// Rows 0 to 3 of one column hold the counter, the graph wrapper, the response times and the
  	// peak. Rows 1 to 3 leave a 2-pixel gap below.
  	this.add(count, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
  			, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(panel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
		this.add(average, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
		this.add(extend, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
  }
  
  /**
   * 各パネルに対して再描画を指示します。
   */
  public void repaint() {
  	super.repaint();
  	
  	// The children are still null if repaint runs before jbInit finishes or after it threw, hence
  	// a check on each one.
  	if(count != null) {
  		count.repaint();
  	}
  	if(graph != null) {
  		graph.repaint();
  	}
  	if(average != null) {
  		average.repaint();
  	}
  	if(extend != null) {
  		extend.repaint();
  	}
  }
}
