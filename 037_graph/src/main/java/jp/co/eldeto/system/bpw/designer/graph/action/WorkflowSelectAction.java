package jp.co.eldeto.system.bpw.designer.graph.action;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.SelectProvider;

/**
 * ワークフローの要素を選択するアクションです。選択の可否と選択内容は SelectProvider が決めます。
 */
public class WorkflowSelectAction extends WidgetActionDelegate {

	/**
	 * @param provider 選択を行うプロバイダ
	 */
	public WorkflowSelectAction(SelectProvider provider) {
		// Whether a widget can be selected, and what gets selected, is left entirely to the
		// provider.
		super(ActionFactory.createSelectAction(provider));
	}
}
