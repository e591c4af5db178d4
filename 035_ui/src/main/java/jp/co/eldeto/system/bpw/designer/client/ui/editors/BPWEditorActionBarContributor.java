/*
 * Adds a `WritableStatusLine` item to the editor's status line. The item is created in `init`
 * before `super.init`, because the superclass's `init` calls `contributeToStatusLine`, which adds
 * the item. The status line is shown when it is a sub-manager.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * BPWEditorのステータスラインに書き込み状態を表示する
 */
public class BPWEditorActionBarContributor extends EditorActionBarContributor {

	private IContributionItem writableStatus;

	@Override
	public void init(IActionBars bars) {

		this.writableStatus = new WritableStatusLine(getPage());

		super.init(bars);
	}

	public void contributeToStatusLine(IStatusLineManager statusLineManager) {

		statusLineManager.add(writableStatus);

		if (statusLineManager instanceof SubStatusLineManager) {
			((SubStatusLineManager) statusLineManager).setVisible(true);
		}
	}
}
