/*
 * Draws a reference link as a dashed connection. At construction it asks ConnectionUtil to apply
 * rectilinear routing to the model it was given.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import jp.co.melmelor.app.producer.db.dm.diagram.util.ConnectionUtil;

import org.eclipse.draw2d.Graphics;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;

/**
 *
 * Link
 *
 *
 */
public class ReferenceFigure extends PolylineConnectionEx {

	//モデル
	private Object mModel = null;

	public ReferenceFigure ( Object model ){

		mModel = model;


		createContents ();

	}

	/**
	 * 内容を作成します。
	 */
	private void createContents (){

		//Link style 破線
		setLineStyle ( Graphics.LINE_DASH );
		//Link 形 RectLine
		ConnectionUtil.setRectLineRouting ( mModel );

	}

}
