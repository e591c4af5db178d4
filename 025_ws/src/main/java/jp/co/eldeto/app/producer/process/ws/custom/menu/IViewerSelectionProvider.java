package jp.co.eldeto.app.producer.process.ws.custom.menu;

import org.eclipse.jface.viewers.Viewer;

/**
 * Viewer用 SelectionProvider<br>
 * <h1>項目の種類</h1>
 * <ul>
 * <li>{@link #isSelection()}：選択されたか</li>
 * <li>{@link #getTargetClass()}：処理するモデルClass</li>
 * <li>{@link #isVisible()}：表示非表示</li>
 * <li>{@link #getValidator()}：Actionの見えるか見えないか用</li>
 * </ul>
 *
 */
public interface IViewerSelectionProvider {

	/** 選択されたか */
	public boolean isSelection();

	/** 処理するモデルClass */
	public Class getTargetClass();

	/** 設定されたViewer */
	public Viewer getViewer();
	/** Viewer設定 */
	public void setViewer(Viewer viewer);

	/** 表示非表示 */
	public boolean isVisible();

	/** 強制実行 */
	public boolean isForce();

	/** Actionの見えるか見えないか用 */
	public IViewerActionValidator getValidator();

}
