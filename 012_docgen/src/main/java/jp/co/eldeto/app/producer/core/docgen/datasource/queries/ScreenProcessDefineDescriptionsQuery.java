/*
 * Returns the description rows of a screen process definition, taking the first source that
 * applies. When the inherited viewComponent and eventDetail are set, the descriptions come from
 * the event component resolved for that pair, with the first entry dropped. When stComponent and
 * element are set, they come from a menu or request element with every entry kept. Otherwise
 * queryText names a view file, and its first event other than viewModel supplies the descriptions,
 * again without the first entry. If no source applies or none is found, the result is empty.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ScreenProcessDefineDescriptionsQuery extends AbstractScreenProcessDefineQuery {

    @Override
    public IResultSet executeQuery() throws OdaException {
        // Stays null when no branch finds descriptions; subList and subListElement turn null into
        // an empty list.
        List<Description> descriptions = null;

        // View定義書側
        if (viewComponent != null && eventDetail != null) {
            EventComponent eventComponent = ResultSetUtil.getEventComponent(viewComponent,
                    eventDetail);
            if (eventComponent != null) {
                descriptions = eventComponent.getDescriptions();
            }
            // Returns here even if no event component was resolved, which gives an empty result.
            return new DescriptionsResultSet(subList(descriptions));
        }
        // 画面遷移定義書側
        if (stComponent != null && element != null) {
            // Element types other than menu and request leave descriptions null and yield no rows.
            if (element instanceof MenuElement) {
                MenuElement menuElement = (MenuElement) element;
                descriptions = menuElement.getDescriptions();
            } else if (element instanceof RequestElement) {
                RequestElement reqeuestElement = (RequestElement) element;
                descriptions = reqeuestElement.getDescriptions();
            }
            return new DescriptionsResultSet(subListElement(descriptions));
        }

        // Query Texにリソースファイルの指定がある場合
        if (queryText != null && queryText.length() != 0) {
            IFile file = ResourceUtil.getWorkspaceFile(queryText);
            // VC
            ViewComponent vc = ComponentUtil.loadView(file);
            ViewComponentDocument viewDocument = vc.getInputItemDocument();
            ArrayList<EventDetail> list = new ArrayList<EventDetail>();
            for (EventDetail ev : viewDocument.getEventDetails()) {
                // ViewModelは表示しない
                if (!"viewModel".equals(ev.getEventId())) {
                    list.add(ev);
                }
            }
            // Only the first remaining event is used; if every event is viewModel, the result is
            // empty.
            if (list.size() > 0) {
                EventDetail event = list.get(0);
                EventComponent eventComponent = ResultSetUtil.getEventComponent(vc, event);
                if (eventComponent != null) {
                    descriptions = eventComponent.getDescriptions();
                }
            }
            return new DescriptionsResultSet(subList(descriptions));
        }
        return new DescriptionsResultSet(subList(descriptions));
    }

    private List<Description> subList(List<Description> descriptions) {
        // 1つ目の概要を除いて返す
        if (descriptions == null || descriptions.isEmpty()) {
            return Collections.emptyList();
        } else {
            // Drops index 0. Example: 3 descriptions give entries 1 and 2, and a single
            // description gives an empty list. List.subList returns a view backed by the model's
            // list, not a copy.
            return descriptions.subList(1, descriptions.size());
        }
    }

    private List<Description> subListElement(List<Description> descriptions) {
        // 全ての概要を返す
        if (descriptions == null || descriptions.isEmpty()) {
            return Collections.emptyList();
        } else {
            // subList(0, size) is a view over the whole list, not a copy.
            return descriptions.subList(0, descriptions.size());
        }
    }

    @Override
    public IResultSetMetaData getMetaData() throws OdaException {
        // Shares its column layout with DescriptionsResultSet.
        return new ResultSetMetaData(DescriptionsResultSet.COLUMNS);
    }

}
