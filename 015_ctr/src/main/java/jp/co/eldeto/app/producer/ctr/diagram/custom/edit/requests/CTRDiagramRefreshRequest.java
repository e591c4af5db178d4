package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.requests;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

/**
 * <pre>
 * ダイアグラム再レイアウトのRequestオブジェクト
 * </pre>
 * Carries the size of the child whose change starts the re-layout, and the edit part it starts
 * from. Its type ("ctr_add", "ctr_delete", "ctr_drop") selects the branch of
 * CTRDiagramRefreshLayoutPolicy.
 */
public class CTRDiagramRefreshRequest extends Request {

	/** 子の幅 */
	private final int childWidth;

	/** 子の高さ */
	private final int childHeight;

	/** 子オブジェクト */
	private final EditPart child;

	/**
	 * No type is set here; the sender sets one of the three with setType before sending it.
	 */
	public CTRDiagramRefreshRequest(int childWidth, int childHeight, EditPart child) {
		this.childWidth = childWidth;
		this.childHeight = childHeight;
		this.child = child;
	}

	public int getChildWidth() {
		return childWidth;
	}

	public int getChildHeight() {
		return childHeight;
	}

	public EditPart getChild() {
		return child;
	}
}
