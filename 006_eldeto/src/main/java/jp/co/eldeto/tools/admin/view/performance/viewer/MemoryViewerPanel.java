/*
 * Shows one heap-memory bar per server, stacked in a single column in server-ID order, and
 * refreshes every bar from the history map each time repaint is called. The caller supplies the
 * history map and the panel only reads it. jbInit builds the bars once and records each one under
 * its server ID. repaint then walks those records and copies maximum, initial, total and used
 * memory from each server's history into its bar.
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
import jp.co.eldeto.tools.admin.view.performance.memory.LevelBarPanel;

/**
 * [総合]パネル<br>
 * LevelBarPanelを各サーバの表示という形で並べ表示する。<br>
 * 
 * 
 */
public class MemoryViewerPanel extends JPanel {
	
	private Map serverHistoryMap = null;
	
	/**
	 * Keyed by the same server IDs as the history map. While it is null, repaint stops right after
	 * super.repaint().
	 */
	private Map levelBarMap = null;
	
	/**
	 * Constructor
	 */
	public MemoryViewerPanel() {
		super();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * コンストラクタ
	 * @param hisotryMap Serverへのヒストリマップ
	 */
	public MemoryViewerPanel(Map hisotryMap) {
		
		// Must exist before jbInit runs, because jbInit stores each new bar in it.
		levelBarMap = new HashMap();  //IdたいするLevelBarPanelを保持するマップ（更新の際に必要）
		
		// Set before jbInit, which copies this map into a TreeMap.
		this.setServerHistoryMap(hisotryMap); //ServerへのStatusHistoryを保持したマップ
		
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serverへのヒストリマップをセット
	 * @param hisotryMap Serverへのヒストリマップ
	 */
	public void setServerHistoryMap(Map hisotryMap) {
		serverHistoryMap = hisotryMap;
	}
	
	/**
	 * Serverへのヒストリマップを取得
	 * @return Serverへのヒストリマップ
	 */
	public Map getServerHistoryMap() {
		return serverHistoryMap;
	}
	
	//初期化
	private void jbInit() throws Exception {
		
		//順番に並んでないとまずいのでサーバのIDでソート
		TreeMap sortMap = new TreeMap(getServerHistoryMap());
		
		// TreeMap orders its keys naturally, so the IDs must be mutually comparable. That order
		// sets the rows: with IDs "s1" and "s2", "s1" lands in row 0 and "s2" in row 1.
		Iterator ite = sortMap.keySet().iterator();
		
		javax.swing.border.TitledBorder tBorder = null;
		// Style 1 is Font.BOLD. The same bold 13-point font is shared by every bar title.
		java.awt.Font font = new java.awt.Font("Dialog", 1, 13);
		
		LevelBarPanel levelBar = null;
		ServerInfoHistory serverInfo = null;
		Object id = null;
		
		int counter = 0;
		
		//レイアウト設定
		this.setLayout(new GridBagLayout());
		
		while (ite.hasNext()) {
			//次のIdを取得、ServerInfoHistoryを取得
			id = ite.next();
			serverInfo = (ServerInfoHistory) sortMap.get(id);
			
			//LevelBarPanelを作成
			levelBar = new LevelBarPanel(serverInfo.getMaximumHeapMemory(), serverInfo.getInitialHeapMemory());
			// The bar starts with only the maximum and initial heap; repaint supplies its total
			// and used values.
			tBorder = new TitledBorder(id.toString());
			tBorder.setTitleFont(font);
			tBorder.setTitleColor(java.awt.Color.black);
			levelBar.setBorder(tBorder);
			
			//マップに登録
			levelBarMap.put(id, levelBar);
			
			//LevelBarPanelを表示（縦一列に羅列する）
			this.add(levelBar, new java.awt.GridBagConstraints(0, counter++, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0));
		}
		
	}

	/* (非 Javadoc)
	 * @see java.awt.Component#repaint()
	 */
	public void repaint() {
		// The panel repaints first, then the bars get their new values.
		super.repaint();

		if (levelBarMap == null) {
			return;
		}
		//各LevelBarを書き直す
		Iterator ite = levelBarMap.keySet().iterator();
		
		LevelBarPanel levelBar = null;
		ServerInfoHistory serverInfo = null;
		
		Object id = null;
		
		// Each ID in the bar map is looked up in the current history map, so that map is expected
		// to still hold every ID the bars were built for.
		while (ite.hasNext()) {
			//次のIdを取得
			id = ite.next();
			
			//PanelをMapから取得
			levelBar = (LevelBarPanel) levelBarMap.get(id);
			
			//ServerInfoHistoryをサーバへのヒストリマップから取得
			serverInfo = (ServerInfoHistory) getServerHistoryMap().get(id);
			
			//値を設定、表示更新
			levelBar.setMaximum(serverInfo.getMaximumHeapMemory());
			levelBar.setInitial(serverInfo.getInitialHeapMemory());
			levelBar.setTotal((long) serverInfo.getTotalMemoryBuffer().get());
			levelBar.setUsed((long) serverInfo.getUsedMemoryBuffer().get());
		}
		
	}
	
	
}
