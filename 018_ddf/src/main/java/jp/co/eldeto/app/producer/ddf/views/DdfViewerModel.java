package jp.co.eldeto.app.producer.ddf.views;

import org.eclipse.core.resources.IProject;

/**
 * <p>
 * ドメインファイルエディタ用モデルクラスです。
 * </p>
 *
 */
public class DdfViewerModel {

	/** 表示先IProject */
	private IProject viewProject;
	/** メインプロジェクトフラグ */
	private boolean mainProjectFlg;

	/**
	 * <p>表示先IProjectを取得します</p>
	 * @return <code>IProject</code> 表示先IProject
	 */
	public IProject getViewProject() {
		// May be null; the label provider then leaves the cell blank.
		return viewProject;
	}

	/**
	 * <p>表示先IProjectを設定します。</p>
	 * @param viewProject :表示先IProject
	 */
	public void setViewProject( IProject viewProject ) {
		this.viewProject = viewProject;
	}

	/**
	 * <p>メインプロジェクトかどうかを判定します。</p>
	 * @return <code>boolean</code> : true:メインプロジェクト:false:参照元プロジェクト
	 */
	public boolean isMainProjectFlg() {
		// Chooses the main or referenced project icon for this row.
		return mainProjectFlg;
	}

	/**
	 * <p>メインプロジェクトフラグを設定します。</p>
	 * @param mainProjectFlg :true:メインプロジェクト:false:参照元プロジェクト
	 */
	public void setMainProjectFlg( boolean mainProjectFlg ) {
		this.mainProjectFlg = mainProjectFlg;
	}

}
