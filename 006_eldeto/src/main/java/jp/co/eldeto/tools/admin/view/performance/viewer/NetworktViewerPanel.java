/*
 * Builds the connection view from the server history map. Servers flagged as BPM are skipped, as
 * are servers with no connection-counter histories. Each remaining server gets a titled sub-panel
 * that stacks one NetworkCountPanel per connection target. Every count panel is also kept in a
 * flat list, and repaint just forwards to each entry. If no count panel is created, a single label
 * with a message from the "admin" resource bundle is shown instead.
 */
package jp.co.eldeto.tools.admin.view.performance.viewer;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.util.ConnectionCounterHistory;
import jp.co.eldeto.tools.admin.util.ServerInfoHistory;
import jp.co.eldeto.tools.admin.view.performance.network.NetworkCountPanel;

/**
 * [コネクション]パネル。<br>
 * サーバ数に連動して
 */
public class NetworktViewerPanel extends JPanel {
	
	/**
	 * Supplies the text for the label shown when there are no connections.
	 */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
	
	private Map serverHistoryMap = null;
	/**
	 * Every NetworkCountPanel across all servers, in creation order. It stays null until the map
	 * constructor runs, which turns repaint into a plain super.repaint().
	 */
	private ArrayList counterList = null;
	private long connectionLastModified = 0 ;
	/**
	 * Constructer
	 */
	public NetworktViewerPanel() {
		super();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * constructer
	 * @param historyMap Serverへのヒストリマップ
	 */
	public NetworktViewerPanel(Map historyMap) {
		// Created before jbInit, which clears it and fills it.
		counterList = new ArrayList();
		this.setServerHistoryMap(historyMap);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Serverへのヒストリーマップをセット
	 * @param hisotryMap Serverへのヒストリーマップ
	 */
	public void setServerHistoryMap(Map hisotryMap) {
		serverHistoryMap = hisotryMap;
	}
	
	/**
	 * Serverへのヒストリーマップを取得
	 * @return Serverへのヒストリーマップ
	 */
	public Map getServerHistoryMap() {
		return serverHistoryMap;
	}
	
	//初期化
	private void jbInit() throws Exception {
		
		int counter0 = 0;
		int counter = 0;

		javax.swing.JPanel panel;
		Map serverHistoryMap = this.getServerHistoryMap();
		Map connectMap = null;
		
		// Iterates the supplied map in its own order. Unlike the memory and request panels, this
		// view does not sort by ID.
		Iterator ite = serverHistoryMap.keySet().iterator();  //サーバー台数分をループ
		Iterator con_ite = null;
		
		ServerInfoHistory histrory = null;
		NetworkCountPanel counter00 = null;
		
		ConnectionCounterHistory counter00History = null;
		
		javax.swing.border.TitledBorder tBorder = null;
		java.awt.Font font = new java.awt.Font("Dialog", 1, 13);
		
		Object id = null;
		Object idCon = null;
		
		// The list is cleared and the children removed, so a rebuild starts from an empty panel.
		counterList.clear();
		
		this.removeAll();
		
		this.setLayout(new GridBagLayout());

		while (ite.hasNext()) {
			//次のIdを取得、ServerInfoHistoryを取得
			id = ite.next();
			histrory = (ServerInfoHistory) serverHistoryMap.get(id);
			
			// BPM servers add nothing and use no row.
			if (histrory.isBPMServer()) {
				continue;
			}
			
			//ConnectionCounterHistoryの表示
			connectMap = histrory.getConnectionCounterHistoryMap();
			
			// A server with no connection histories gets no sub-panel, and counter0 does not
			// advance.
			if (connectMap.size() == 0) {
				continue;
			}
			
			// The sub-panel title comes from the history's own ID, not from the map key.
			tBorder = new TitledBorder(histrory.getId());
			tBorder.setTitleFont(font);
			tBorder.setTitleColor(java.awt.Color.black);

			panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			panel.setBorder(tBorder);
			
			// Reset for each server, so the rows inside every sub-panel start at 0.
			counter = 0;		
			con_ite = connectMap.keySet().iterator();
			
			while (con_ite.hasNext()) {
				idCon = con_ite.next();
				
				counter00History = (ConnectionCounterHistory) connectMap.get(idCon);
				counter00 = new NetworkCountPanel(counter00History);
				
				// Titled with the connection-map key, for example "connect to " followed by that
				// key.
				tBorder = new TitledBorder("connect to " + idCon);
				tBorder.setTitleFont(font);
				tBorder.setTitleColor(java.awt.Color.black);
				counter00.setBorder(tBorder);
				
				counterList.add(counter00);		
				
				panel.add(counter00, new java.awt.GridBagConstraints(0, counter++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0));
			}
					
			// counter0 advances only for servers that produced a sub-panel. With three servers
			// where the middle one is skipped, the sub-panels land in rows 0 and 1.
			this.add(panel, new java.awt.GridBagConstraints(0, counter0++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0));
					
		}
		
		
		//用意されていない場合
		if (counterList.size() == 0) {
			JLabel jLabelNothing = new JLabel();
			jLabelNothing.setForeground(Color.black);
			jLabelNothing.setFont(new Font("Dialog", Font.PLAIN, 13));
			// A missing key gives an empty label. An empty list also means no sub-panel was added,
			// so row 0 is free for the label.
			jLabelNothing.setText(rbp.getProperty("admin.performance.connection.nothing", ""));
			this.add(jLabelNothing, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0));
		}
		
		
	}
	
	/* (非 Javadoc)
	 * @see java.awt.Component#repaint()
	 */
	public void repaint() {
		super.repaint();

		if (counterList == null) {
			return;
		}
		
		NetworkCountPanel counter00 = null;
		
		// Each count panel redraws itself; this panel passes it no new values.
		for (int i = 0; i<counterList.size(); i++) {
			counter00 = (NetworkCountPanel) counterList.get(i);
			counter00.repaint();
		}
		
	}
	
	
}
