/*
 * Lists the business process controllers reached from one screen event or transition element, one
 * row each with controller ID, name and first description. executeQuery takes the first source
 * that applies: view plus event detail, then transition component plus element, then the first
 * non-viewModel event of the view file named by queryText; with none of these the result is empty.
 * For a view event, an XML HTTP type reads CtrElements from the resolved event component, an HTTP
 * POST or GET type asks STUtil for the controllers its transitions reference, and any other type
 * yields no rows. Rows collect in ctrList, and getString reads the one at the cursor.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.util.STUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ScreenProcessDefineEventsQuery extends AbstractScreenProcessDefineQuery {

    /**
     * Column order sets getString indices: 1 process ID, 2 process name, 3 process summary.
     */
    private static final List<Column> COLUMNS = Arrays.asList(new Column("処理ID", Types.CHAR), new Column("処理名", Types.CHAR), new Column(
            "処理概要", Types.CHAR));

    @Override
    public IResultSet executeQuery() throws OdaException {
        // View定義書側
        if (viewComponent != null && eventDetail != null) {
            return new ScreenProcessDefineEventsResultSet(viewComponent, eventDetail);
        }

        // 画面遷移定義書側
        if (stComponent != null && element != null) {
            return new ScreenProcessDefineEventsResultSet(stComponent, element);
        }

        // No file to load, so the result set has no rows.
        if (queryText == null || queryText.length() == 0) {
            return new ScreenProcessDefineEventsResultSet();
        }

        IFile file = ResourceUtil.getWorkspaceFile(queryText);
        ViewComponent vc = ComponentUtil.loadView(file);
        ViewComponentDocument viewDocument = vc.getInputItemDocument();
        ArrayList<EventDetail> list = new ArrayList<EventDetail>();
        for (EventDetail ev : viewDocument.getEventDetails()) {
            // ViewModelは表示しない
            if (!"viewModel".equals(ev.getEventId())) {
                list.add(ev);
            }
        }
        // Only the first non-viewModel event is listed; if none remains, the result is empty.
        if (list.size() > 0) {
            return new ScreenProcessDefineEventsResultSet(vc, list.get(0));
        }
        return new ScreenProcessDefineEventsResultSet();
    }

    @Override
    public IResultSetMetaData getMetaData() throws OdaException {
        return new ResultSetMetaData(COLUMNS);
    }

    private static class ScreenProcessDefineEventsResultSet extends AbstractResultSet {

        /**
         * One output row; ID and remark are empty strings when no controller component backs the
         * entry.
         */
        private static class CtrList {

            String ctrId;
            String ctrName;
            String remark;

            CtrList(String ctrId, String ctrName, String remark) {
                this.ctrId = ctrId;
                this.ctrName = ctrName;
                this.remark = remark;
            }
        }

        /**
         * Rows in insertion order; getRow() indexes into this list.
         */
        private ArrayList<CtrList> ctrList = new ArrayList<CtrList>();

        public ScreenProcessDefineEventsResultSet() {
            super(COLUMNS);
        }

        public ScreenProcessDefineEventsResultSet(ScreenTransitionComponent stComponent,
                ScreenTransitionElement element) throws OdaException {
            super(COLUMNS);

            // Transition path: the controllers referenced by this element's transitions come from
            // STUtil.
            addCtrList(STUtil.getCTRComponentTransitionRefComponents(stComponent, element));
            setMaxRows(ctrList.size());
        }

        public ScreenProcessDefineEventsResultSet(ViewComponent viewComponent,
                EventDetail eventDetail) throws OdaException {
            super(COLUMNS);
            // Exact, case-sensitive match on the event type text; any other type adds nothing, so
            // the row count stays 0.
            if ("XML HTTP".equals(eventDetail.getEventType())) {
                EventComponent event = ResultSetUtil.getEventComponent(viewComponent, eventDetail);
                addCtrList(event);
            } else if ("HTTP (POST)".equals(eventDetail.getEventType())
                    || "HTTP (GET)".equals(eventDetail.getEventType())) {
                addCtrList(STUtil.getCTRComponentTransitionRefComponents(viewComponent,
                        eventDetail.getEventId()));
            }

            setMaxRows(ctrList.size());
        }

        /**
         * A null event adds no rows, and elements other than CtrElement are skipped.
         */
        private void addCtrList(EventComponent event) {
            if (event != null) {
                for (AbstractElement element : event.getElements()) {
                    if (element instanceof CtrElement) {
                        CtrElement ctrElement = (CtrElement) element;
                        // An element still named with the unset marker gets a row with empty ID
                        // and remark, and the marker shown as its name.
                        if ("<未設定>".equals(ctrElement.getName())) {
                            ctrList.add(new CtrList("", ctrElement.getName(), ""));
                        } else {
                            // For an existing reference, the target is cast to
                            // BizProcessControllerComponent and its first description, if any, is
                            // used as the remark.
                            if (ctrElement.getComponent().exist()) {

                                // The cast throws ClassCastException if the reference resolves to
                                // a component of another type.
                                BizProcessControllerComponent component = (BizProcessControllerComponent) ctrElement.getComponent()
                                        .getComponent();
                                ctrList.add(new CtrList(component.getId(), component.getName(),
                                        ResultSetUtil.getFirstDescriptionContents(component.getDescriptions())));
                            } else {
                                // Broken reference: the row keeps the element's name and carries a
                                // fixed not-found message as its remark.
                                ctrList.add(new CtrList("", ctrElement.getName(),
                                        "<参照しているコンポーネントが見つかりません>"));
                            }
                        }
                    }
                }
            }
        }

        /**
         * References whose target is null are skipped; a target of another type makes the cast
         * throw ClassCastException.
         */
        private void addCtrList(List<RefComponent> refComponents) {
            for (RefComponent refComponent : refComponents) {
                BizProcessControllerComponent bizComponent = (BizProcessControllerComponent) refComponent.getComponent();

                if (bizComponent != null) {
                    ctrList.add(new CtrList(bizComponent.getId(), bizComponent.getName(),
                            ResultSetUtil.getFirstDescriptionContents(bizComponent.getDescriptions())));
                }
            }

        }

        @Override
        public String getString(int index) throws OdaException {
            // index is 1-based, matching COLUMNS.
            CtrList ctr = ctrList.get(getRow());
            switch (index) {
            case 1:
                return ctr.ctrId;
            case 2:
                return ctr.ctrName;
            case 3:
                return ctr.remark;
            default:
                throw new UnsupportedOperationException();
            }
        }
    }
}
