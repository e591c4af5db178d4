/*
 * Builds one titled NetworkGraphAreaPanel for each entry of the server's connection-history map,
 * sorted by key, and keeps them in list so repaint can refresh them. The server's
 * ServerInfoHistory is looked up by id in the map given to the constructor. Two timestamps decide
 * the work. When the connection last-modified time passes connectionLastModified, repaint rebuilds
 * every child. When the general last-modified time passes lastModified, repaint asks each existing
 * child to refresh. An empty map produces a single message label instead of graphs.
 */
package jp.co.eldeto.tools.admin.view.performance.network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.util.ConnectionCounterHistory;
import jp.co.eldeto.tools.admin.util.ServerInfoHistory;
import jp.co.eldeto.tools.admin.view.performance.AbstractGraphPanel;

/**
 * NetworkGraphPanel.java
 *
 * Serverより得た情報から接続状態を報告するpanelです。
 */
public class NetworkGraphPanel extends AbstractGraphPanel {

	private JLabel jLabelNothing = new JLabel();
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/**
	 * Holds the NetworkGraphAreaPanel instances from the latest jbInit. It is replaced on every
	 * rebuild and is empty when the map is empty.
	 */
	private ArrayList list = new ArrayList();
	/**
	 * Starting at 0 means the first repaint refreshes the children as soon as the model reports a
	 * positive last-modified time.
	 */
	private long connectionLastModified = 0;
	private long lastModified = 0;

// public methods

	/**
	 * コンストラクタ。
	 *
	 * @param serversHistoryMap
	 * @param id サーバ識別子
	 */
	public NetworkGraphPanel(Map serversHistoryMap, String id) {

		setServersHistoryMap(serversHistoryMap);
		setId(id);
		// The map is expected to hold a ServerInfoHistory under id; jbInit uses the stored history
		// immediately.
		setServerInfoHistory((ServerInfoHistory)serversHistoryMap.get(id));

		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

// private methods

 	private void jbInit() throws Exception
	{
		ServerInfoHistory serverInfoHistory = getServerInfoHistory();
		// Copying into a TreeMap orders the connection keys naturally, so key "a" lands in row 0
		// and key "b" in row 1, and iteration runs over this copy.
		Map map = new TreeMap(serverInfoHistory.getConnectionCounterHistoryMap());

		Iterator iterator =	map.keySet().iterator();

		JPanel	base          = null;
		TitledBorder		tb = null;
		NetworkGraphAreaPanel graphAreaPanel = null;
		String key = null;
		int setNum = 0;

		// Clearing both the list and every child component lets a rebuild replace the previous
		// rows instead of adding to them.
		list = new ArrayList();
		removeAll ();

		this.setLayout(new GridBagLayout());

		// マップが0の場合だけメッセージを表示する

		if (map.size() == 0) {

			// メッセージ表示

			jLabelNothing.setForeground(Color.black);
			jLabelNothing.setFont(new Font("Dialog", Font.PLAIN, 13));
			jLabelNothing.setText(rbp.getProperty("admin.performance.connection.nothing", ""));

			this.add(jLabelNothing, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE
				, new Insets(0, 0, 0, 0), 0, 0));

			// The timestamp is recorded on the empty path too, so repaint does not rebuild again
			// until the model's connection time moves on.
			connectionLastModified = serverInfoHistory.getConnectionLastModified();
			return;

		}

		// 表示

		while (iterator.hasNext()){

			key = (String)iterator.next();
			// Map keys must be Strings and values ConnectionCounterHistory, or these casts throw.
			graphAreaPanel = new NetworkGraphAreaPanel((ConnectionCounterHistory)map.get(key));
			list.add(graphAreaPanel);
			tb = new TitledBorder("connect to "+key);
			base = new JPanel();
			tb.setTitleColor(Color.black);
			base.setBorder(tb);
			base.setPreferredSize(new Dimension(500, 300));
			base.add(graphAreaPanel);
			// Each connection gets its own row because setNum++ advances the gridy value.
			this.add(base, new GridBagConstraints(0, setNum++, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE
				, new Insets(0, 0, 0, 0), 0, 0));

		}

		connectionLastModified = serverInfoHistory.getConnectionLastModified();
	}

// overrides

	/**
	 * (JPanel)
	 * @see java.awt.Component#repaint()
	 */
	@Override
	public void repaint() {

		super.repaint();

		if (list != null){

			// モデルの Connection の変化に伴い、描画をやり直す。

			ServerInfoHistory serverInfoHistory = getServerInfoHistory();
			// The comparison is strict, so an unchanged connection timestamp never triggers a
			// rebuild.
			if(serverInfoHistory.getConnectionLastModified() > connectionLastModified) {
				try {
					jbInit();
					// The rebuilt children are laid out only after the panel is validated again.
					revalidate();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}

			// モデルとNetworkGraphPanelが保有するlastModifiedの比較を行い、モデルになんらかの
			// 変更があれば、表示を更新する。
			if(lastModified < serverInfoHistory.getLastModified()) {
				// Every entry is a NetworkGraphAreaPanel, and its repaint forwards to its count,
				// graph and peak children.
				for (int i = 0; i < list.size(); i++){
					JPanel displayComponent = (JPanel)(list.get(i));
					displayComponent.repaint();
				}
				// Recording the model time after the loop means each change causes exactly one
				// refresh pass over the children.
				lastModified = serverInfoHistory.getLastModified();
			}
		}
	}
}
