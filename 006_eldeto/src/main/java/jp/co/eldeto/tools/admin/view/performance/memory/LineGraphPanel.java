/*
 * Draws a scrolling line chart of JVM heap use against the maximum heap, on a black background
 * with a grid. Each paint draws a frame, four horizontal grid lines and vertical grid lines that
 * move one pixel left per paint. Then come a top line for the maximum heap, a level line for the
 * initial heap, and total and used memory traced from the history's buffers. Values map to y as
 * ratio × (max − value), so the maximum is at the top and zero at the bottom.
 */
package jp.co.eldeto.tools.admin.view.performance.memory;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

/**
 * ラインパネル
 */
public class LineGraphPanel extends JPanel{

	//Color
	/** 最大ヒープサイズを表現する色 */
	private static Color xmxColor     = new Color(214, 32, 8);
	/** 初期ヒープサイズを表現する色 */
	private static Color xmsColor     = new Color(132, 199, 99);
	/** トータルヒープサイズを表現する色 */
	private static Color totalColor   = new Color(16, 73, 165);
	/** 使用ヒープサイズを表現する色 */
	private static Color usedColor    = new Color(255, 203, 0);
	/** 背景色 */
	private static Color backColor     = new Color(0, 0, 0);
	/** グラフの区切り目の色 */
	private static Color gridColor     = new Color(164, 164, 164);

	/** 履歴 */
	private ServerInfoHistory history;

	/** 画面ポインタ */
	private int pointer = -1;

	/**
	 * コンストラクタ
	 * @param history 表示する元となるサーバヒストリ
	 */
	public LineGraphPanel(ServerInfoHistory history) {

		this.history = history;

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
		this.setBackground(backColor);
		this.setPreferredSize(new Dimension(470, 120));
	}

	/**
	 * 描画
	 * @param g Graphicsオブジェクト
	 */
	public void paint(Graphics g) {
		super.paint(g);

		Dimension graphSize = this.getSize();

		Graphics2D g2d = ((Graphics2D) g);

		int gridCount = 4;

		// For example, a height of 120 gives gridSize 30 and horizontal lines at y = 30, 60, 90
		// and 120.
		int gridSize = graphSize.height / gridCount;

		int gridY = gridSize;

		g2d.setColor(gridColor);
		// グラフ描画
		// 枠を描画
		g2d.drawRect(0, 0, graphSize.width - 1, graphSize.height -1);

		for (int cnt=0; cnt < gridCount; cnt++) {
			g2d.drawLine(0, gridY, graphSize.width, gridY);
			gridY += gridSize;
		}

		// 縦の描画位置
		pointer = (pointer + 1) % gridSize;
		// pointer cycles from 0 to gridSize−1, so the first vertical line starts at
		// gridSize−pointer; with gridSize 30 it moves from x=30 to 29, 28 and so on, and the grid
		// appears to scroll left.
		for (int cnt=gridSize - pointer; cnt < graphSize.width; cnt += gridSize) {
			g2d.drawLine(cnt, 0, cnt, graphSize.height);
		}

		// ----------------------------------------------------------
		// ラインの描画
		// ----------------------------------------------------------
		// ------------
		// 最大ヒープ
		// ------------
		if(history.getMaximumHeapMemory() == 0) {
			// With no known maximum, only the background, frame and grid are drawn, and no ratio
			// is computed from a zero divisor.
			return;
		}

		// ペンの太さを指定
		g2d.setStroke(new BasicStroke(2.0f));

		g2d.setColor(xmxColor);

		g2d.drawLine(0, 1, graphSize.width-1, 1);

		// ------------
		// 初期ヒープ
		// ------------
		g2d.setColor(xmsColor);
		// For example, a height of 120 and a maximum of 256 give ratio 0.46875; an initial heap of
		// 64 then gives xmsY = 0.46875 × 192 = 90.
		double ratio = (double)graphSize.height / history.getMaximumHeapMemory();
		double xmsY = ratio * (history.getMaximumHeapMemory() - history.getInitialHeapMemory());
		g2d.drawLine(0, (int)xmsY, graphSize.width, (int)xmsY);

		// ------------
		//トータル
		// ------------
		g2d.setColor(totalColor);

		int x = graphSize.width - 1;
		double[] buffer = history.getTotalMemoryBuffer().getAll();
		// The last two buffer entries are drawn at the rightmost column and each earlier pair one
		// column further left. Each pair becomes a vertical segment joining the two values' y
		// positions.
		for (int cnt = buffer.length -2; cnt >= 0; cnt--) {
			if (buffer[cnt] > 0 && buffer[cnt+1] > 0) {
				// 更新時は初期値から更新する為、1節点の時は何も描画しない。
				double y1 = ratio * (history.getMaximumHeapMemory() - buffer[cnt]);
				double y2 = ratio * (history.getMaximumHeapMemory() - buffer[cnt+1]);
				g2d.drawLine(x,(int)y1,x,(int)y2);
			}
			// x moves left for every pair, drawn or not, so skipped pairs leave a gap in place
			// rather than shifting later points.
			x--;
		}

		// ------------
		//使用中
		// ------------
		// ペンの太さを指定
		g2d.setStroke(new BasicStroke(2.0f));

		g2d.setColor(usedColor);

		x = graphSize.width - 1;
		// Used memory is drawn with the same column and y mapping as total memory, over the total
		// line.
		buffer = history.getUsedMemoryBuffer().getAll();
		for (int cnt = buffer.length -2; cnt >= 0; cnt--) {
			if (buffer[cnt] > 0 && buffer[cnt+1] > 0) {
				// 更新時は初期値から更新する為、1節点の時は何も描画しない。
				double y1 = ratio * (history.getMaximumHeapMemory() - buffer[cnt]);
				double y2 = ratio * (history.getMaximumHeapMemory() - buffer[cnt+1]);
				g2d.drawLine(x,(int)y1, x, (int)y2);
			}
			x--;
		}
	}
}
