/*
 * Context menu for a table viewer of a WebserviceComponent. The constructor creates the menu on
 * the table control and installs a listener. Before each showing, that listener refreshes the
 * viewer and shows or hides the last menu item, depending on whether the component has referenced
 * services.
 */
package jp.co.eldeto.app.producer.process.ws.custom.menu;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Menu;

public class ViewerMenuManager extends MenuManager {

	private TableViewer viewer;

	public ViewerMenuManager(TableViewer viewer) {
		this.viewer = viewer;
		Menu menu = createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		addMenuListener(new ViwerMenuListener());
	}

	class ViwerMenuListener implements IMenuListener {
		public void menuAboutToShow(IMenuManager manager) {
			//  Web Serviceの情報取得
			viewer.refresh();
			Object input = viewer.getInput();
			if (input instanceof WebserviceComponent) {
				WebserviceComponent ws = (WebserviceComponent)input;
				EList<RefComponent> refService = ws.getRefService();

				IContributionItem[] items = manager.getItems();
				if (items.length > 0) {
					IContributionItem item = items[items.length -1];
					// With zero referenced services and an Action as the last item, that item is
					// hidden. With a separator last, or one or more services, it is shown.
					if (refService.size() == 0 && item instanceof ActionContributionItem) {
						item.setVisible(false);
					} else {
						item.setVisible(true);
					}
				}
			}

			manager.update(true);
		}
	}
}
