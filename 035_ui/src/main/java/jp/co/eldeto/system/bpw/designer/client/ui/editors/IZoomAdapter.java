package jp.co.eldeto.system.bpw.designer.client.ui.editors;

/**
 * グラフィックの伸縮を設定・取得するアダプターインターフェースです。
 */
public interface IZoomAdapter {

	/**
	 * ズームイン/ズームアウトの倍率を設定します。
	 * @param factor 拡大/縮小の倍率
	 */
	public void setZoomFactor(double factor);

	/**
	 * ズームイン/ズームアウトの倍率を取得します。
	 * @return 拡大/縮小の倍率
	 */
	public double getZoomFactor();
}
