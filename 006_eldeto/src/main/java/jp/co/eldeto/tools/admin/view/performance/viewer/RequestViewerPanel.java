/*
 * Shows one RequestCountPanel per server not flagged as BPM, stacked in a single column in sorted
 * server-ID order, each titled with its ID. The count panels are kept by ID in counterMap. repaint
 * forwards to each of them and passes no values itself.
 */
package jp.co.eldeto.tools.admin.view.performance.viewer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;
import jp.co.eldeto.tools.admin.view.performance.request.RequestCountPanel;

/**
 * [リクエスト]パネル
 */
public class RequestViewerPanel extends JPanel {
	
	private Map serverHistoryMap = null;
	/**
	 * Null until the map constructor runs; while it is null, repaint does only super.repaint().
	 */
	private HashMap counterMap = null;
	
	/**
	 * Constructor用
	 */
	public RequestViewerPanel() {
		super();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 * @param historyMap Serverへのヒストリーマップ
	 */
	public RequestViewerPanel(Map historyMap) {
		// Created before jbInit, which clears it and fills it.
		counterMap = new HashMap();
		this.setServerHistoryMap(historyMap);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Serverへのヒストリーマップセット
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
		
		//RequestCountPanelを縦に並べる位置
		int counter = 0;
		
		//順番に並んでないとまずいのでサーバのIDでソート
		TreeMap sortMap = new TreeMap(getServerHistoryMap());
		
		// Sorted by natural key order. With IDs A, B and C where B is a BPM server, A lands in row
		// 0 and C in row 1.
		Iterator ite = sortMap.keySet().iterator();
		
		javax.swing.border.TitledBorder tBorder = null;
		java.awt.Font font = new java.awt.Font("Dialog", 1, 13);
		
		RequestCountPanel counter00 = null;
		ServerInfoHistory histrory = null;
		
		Object id = null;
		
		// Clearing the map and removing the children lets a rebuild start from an empty panel.
		counterMap.clear();
		
		this.removeAll();
		
		this.setLayout(new GridBagLayout());

		while (ite.hasNext()) {
			//次のIdを取得、ServerInfoHistoryを取得
			id = ite.next();
			histrory = (ServerInfoHistory) sortMap.get(id);
			
			// Skipped servers get no panel and use no row.
			if (histrory.isBPMServer()) {
				continue;
			}
			
			counter00 = new RequestCountPanel(histrory);
			
			tBorder = new TitledBorder(id.toString());
			tBorder.setTitleFont(font);
			tBorder.setTitleColor(java.awt.Color.black);
			counter00.setBorder(tBorder);
			
			counterMap.put(id, counter00);
			
			this.add(counter00, new java.awt.GridBagConstraints(0, counter++, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));

			
		}
	}
		
	/**
	 * Componentをリペイント
	 */
	public void repaint() {
		super.repaint();

		if (counterMap == null) {
			return;
		}
		
		RequestCountPanel counter00 = null;
		
		//各RequestCountPanelを書き直す
		Iterator ite = counterMap.keySet().iterator();
		
		// HashMap order is enough here, because each panel only redraws itself.
		while (ite.hasNext()) {
			counter00 = (RequestCountPanel) counterMap.get(ite.next());
			counter00.repaint();
		}
	}
	
}
