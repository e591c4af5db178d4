/*
 * Shows the memory statistics of one server history: a level bar panel above and a titled panel
 * holding the scrolling line graph below. The constructor looks up the history by ID in the given
 * map, and both child panels are built from that one history object. Each repaint of this panel
 * also pushes the current maximum, initial, used and total heap values into the level bar.
 */
package jp.co.eldeto.tools.admin.view.performance.memory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;
import jp.co.eldeto.tools.admin.view.performance.AbstractGraphPanel;

/**
 * メモリ統計パネル
 */
public class MemoryGraphPanel extends AbstractGraphPanel{

	/**
	 * ラインパネル
	 */
	private LineGraphPanel graph;

	/**
	 * レベルバーグラフ（メモリの使用状況）
	 */
	private LevelBarPanel level;

	/**
	 * コンストラクタ
	 * @param serversHistoryMap ServerInfoHistoryのマップ
	 * @param id serversHistoryMapの検索IDにつかうID
	 */
	public MemoryGraphPanel(Map serversHistoryMap, String id){
		this.setServersHistoryMap(serversHistoryMap);
		this.setId(id);
		// The history found for this ID is shared by this panel, the line graph and the level bar
		// updates in repaint().
		setServerInfoHistory((ServerInfoHistory)serversHistoryMap.get(id));

		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初期化
	 */
	private void jbInit() throws Exception {
		JPanel panel = new JPanel();
		TitledBorder titleBorder = null;
		// The line graph keeps this same history object and reads it again on every paint.
		graph = new LineGraphPanel(this.getServerInfoHistory());

		//真ん中段
		level = new LevelBarPanel(this.getServerInfoHistory().getInitialHeapMemory(),
								  this.getServerInfoHistory().getMaximumHeapMemory());

		//フレームに枠線をつける
		titleBorder = new TitledBorder("memory size");
		titleBorder.setTitleFont(new Font("Dialog", Font.BOLD, 13));
		titleBorder.setTitleColor(Color.black);
		level.setBorder(titleBorder);


		//下段
		titleBorder = new TitledBorder("history");
		titleBorder.setTitleFont(new Font("Dialog", Font.BOLD, 13));
		titleBorder.setTitleColor(Color.black);

		//パネル1の枠線を設定
		panel.setBorder(titleBorder);
		// The 500×160 history panel frames the line graph, whose own preferred size is 470×120.
		panel.setPreferredSize(new Dimension(500,160));
		//パネルに組込
		panel.add(graph);
		//レイアウト定義
		this.setLayout(new GridBagLayout());
		// The level bar sits in row 0 and the history panel in row 1, both spanning two columns.
		// The history panel has a 2-pixel bottom inset.
		this.add(level, new GridBagConstraints( 0, 0, 2, 1, 0.0, 0.0	,GridBagConstraints.CENTER,
				 GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(panel, new GridBagConstraints( 0, 1, 2, 1, 0.0, 0.0	,GridBagConstraints.CENTER,
				 GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
	}

	/**
	 * 描画更新
	 */
	public void repaint() {
		// This schedules a repaint of this panel's area, which includes the line graph inside it.
		super.repaint();

		//最新の履歴情報を再描画する
		if (this.getServerInfoHistory() != null) {
			// The used and total values are the current buffer entries, and the cast to long drops
			// any fractional part.
			level.setMaximum(this.getServerInfoHistory().getMaximumHeapMemory());
			level.setInitial(this.getServerInfoHistory().getInitialHeapMemory());
			level.setUsed((long)this.getServerInfoHistory().getUsedMemoryBuffer().get());
			level.setTotal((long)this.getServerInfoHistory().getTotalMemoryBuffer().get());
		}
	}
}
