/*
 * Draws a scrolling area chart of request counts from a ServerInfoHistory, with a grid and a red
 * line at the request limit. Each paint first derives a vertical scale from the limit and from the
 * data that fits on screen. It then draws horizontal grid lines every 50 requests and shifts the
 * vertical grid lines one pixel per history update. Last, it fills a polygon of the data from the
 * right edge leftwards.
 */
package jp.co.eldeto.tools.admin.view.performance.request;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JPanel;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

/**
 * リクエスト数の推移をグラフで表示するパネルクラスです。<br>
 * このクラスでは最大リクエスト条件とリクエスト数をグラフで
 * 表現します。
 */
public class RequestLineGraphPanel extends JPanel {
	private static Color countColor = new Color(0, 255, 0);		// リクエスト数のフィルカラー
	private static Color restrictionColor = new Color(255, 0, 0);		// リクエスト上限値の線の色
	private static Color backColor	= new Color(0, 0, 0);		// グラフの背景色
	private static Color gridColor	= new Color(164, 164, 164);		// グリッド線の色
	/**
	 * These two fields carry scrolling state between paints. pointer is the vertical grid offset,
	 * and it advances only when the history reports a newer modification time.
	 */
	private long lastModified = 0;
	private int pointer = -1;
	
	private ServerInfoHistory history = null;
	
	/**
	 * コンストラクタ
	 * @param history		サーバーインフォメーションの履歴
	 */
	public RequestLineGraphPanel(ServerInfoHistory history) {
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
   *
   * @exception Exception 処理中に例外が発生した場合に送出します。
   */
	private void jbInit() throws Exception {
		// 背景のセット
		this.setBackground(backColor);
		this.setPreferredSize(new Dimension(470, 120));
  }
	
	/**
	 * グラフ描画を行います。
	 */
	public void paint(Graphics g) {
		super.paint(g);
		Dimension graphSize = this.getSize();
		Graphics2D g2d = (Graphics2D)g;
		// The top of the y-axis is raised in steps of 50 until it covers the limit. For example, a
		// limit of 120 gives 150.
		double updateCounter = 50;
		double maxData = updateCounter;
		double[] data	= getServerInfoHistory().getRequestCounter().getAll();
		//基準となるリクエスト数(MaxRequest)を元に、適度なグリッド間隔を求める。
		if(getServerInfoHistory().getRequestRestriction() > maxData) {
			for(;getServerInfoHistory().getRequestRestriction() > maxData; maxData += updateCounter);
		}
		
		//レコード上の最大リクエスト数を求める。
		// ただし、X軸の幅を越えて表示はしない...
		for(int cnt = 1; cnt <= graphSize.width; cnt++) {
			if(data[data.length - cnt] > maxData) {
				for(;data[data.length - cnt] > maxData; maxData += updateCounter);
			}
		}
		
		// グリッド線の間隔(リクエスト数)
		double gridRatio = 50;
		// y軸の縮尺を求める。
		double ratio	= ((double)graphSize.height / maxData);
		// グリッド間隔をピクセル単位で算出。
		double gridSize = Math.max(1, ratio * gridRatio);
		
		// グリッド線を画く
		g2d.setColor(gridColor);
		g2d.setStroke(new BasicStroke(1));
		// With a height of 120 and a top of 200, ratio is 0.6 pixels per request and gridSize is
		// 0.6 * 50 = 30. Horizontal lines then fall at y 120, 90, 60 and 30, counting up from the
		// bottom.
		for(int cnt = 0; cnt < maxData; cnt += gridRatio) {
			double y	= ratio * (maxData - cnt);
			g2d.drawLine(0
					, (int)y
					, graphSize.width
					, (int)y);
		}
		// 縦のグリッド線
		if(lastModified < history.getLastModified()) {
			// 更新があれば縦のグリッド線の位置をずらし、グラフが流れるように見せる。
			pointer = (pointer + 1) % (int)gridSize;
			// Recording the time makes the grid shift once per update rather than once per paint.
			lastModified = history.getLastModified();
		}
		// With a 30-pixel grid, pointer cycles from 0 to 29 and each step moves every vertical
		// line one pixel left. It starts at -1, so the first update gives 0.
		for(int cnt = (int)gridSize - pointer; cnt < graphSize.width; cnt += (int)gridSize) {
			g2d.drawLine(cnt, 0, cnt, graphSize.height);
		}
		
		// 上限値が 0 の場合は描画しない。
		if(getServerInfoHistory().getRequestRestriction() != 0) {
			// ヒストグラムを画く
			double x = graphSize.width - 1 ;
			Polygon poly = new Polygon();
			poly.addPoint(graphSize.width - 1, graphSize.height - 1);
			// The last array element goes in the rightmost column, and each earlier non-negative
			// value one column to its left. Negative values take no column.
			for(int cnt = data.length - 1; cnt >= 0; cnt--) {
				// 負値の場合は考慮しない。
				if(data[cnt] >= 0) {
					double y	= Math.floor(ratio * (maxData - data[cnt]));
					poly.addPoint((int)x, (int)y - 1);
						x--;
				}
			}
			// These closing points drop to the bottom at the final x and return to the start, so
			// the area under the curve is filled.
			poly.addPoint((int)x, graphSize.height - 1);
			poly.addPoint(graphSize.width - 1, graphSize.height - 1);
			g2d.setColor(countColor);
			g2d.fill(poly);
			
			// 線を引く
			// リクエスト上限値
			g2d.setColor(restrictionColor);
			double	y	= ratio * (maxData - getServerInfoHistory().getRequestRestriction());
			g2d.setStroke(new BasicStroke(1));
			g2d.drawLine(0
					, (int)y
					, graphSize.width - 1
					, (int)y);
		}
	}
}
