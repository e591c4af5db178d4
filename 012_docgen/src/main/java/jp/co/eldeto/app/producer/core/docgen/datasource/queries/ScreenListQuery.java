/*
 * Builds a report data set that lists screens, one row per view paired with the screen transition
 * it belongs to. executeQuery picks the source. A ViewComponent array stored by setupFromContext
 * wins. Otherwise queryText names a workspace file that is loaded as one screen transition, and
 * each view it includes becomes a row. An empty queryText gives no rows. Each row is an StVc pair,
 * and getString reads the pair at the current cursor row through five columns: transition ID and
 * name, view ID and name, and first description.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ScreenListQuery extends AbstractQuery {

    /**
     * The order of this list sets the 1-based indices that getString switches on: 1 business ID, 2
     * business name, 3 screen ID, 4 screen name, 5 summary.
     */
    private static final List<Column> COLUMNS = Arrays.asList(new Column("業務ID", Types.CHAR), new Column(
            "業務名", Types.CHAR), new Column("画面ID", Types.CHAR), new Column("画面名", Types.CHAR), new Column("概要", Types.CHAR));

    /**
     * Context key, prefixed with this class's fully qualified name; the value stored under it is
     * cast to ViewComponent[].
     */
    public static final String VC_COMPONENTS = ScreenListQuery.class.getName()
            + ".viewComponents";

    /**
     * Null unless the context supplied an array; when non-null it takes priority over queryText in
     * executeQuery.
     */
    private ViewComponent[] vcList;

    @Override
    protected void setupFromContext(Map<String, Object> context) {
        // A missing key leaves vcList null; a value of another type makes this cast throw
        // ClassCastException.
        vcList = (ViewComponent[]) context.get(VC_COMPONENTS);
    }

    @Override
    public IResultSet executeQuery() throws OdaException {
        // Context-supplied views win even when queryText is also set.
        if (vcList != null) {
            return new ScreenListResultSet(vcList);
        }

        // No StVc entries are built, so there is nothing for getString to read.
        if (queryText == null || queryText.length() == 0) {
            return new ScreenListResultSet();
        }
        IFile file = ResourceUtil.getWorkspaceFile(queryText);
        // A one-element array lets the single loaded transition reuse the constructor that handles
        // many transitions.
        ScreenTransitionComponent[] sc = new ScreenTransitionComponent[1];
        sc[0] = ComponentUtil.loadScreenTransition(file);

        return new ScreenListResultSet(sc);
    }

    @Override
    public IResultSetMetaData getMetaData() throws OdaException {
        return new ResultSetMetaData(COLUMNS);
    }

    /**
     * One output row. st is null when a view has no mapped screen transition; getString reads vc
     * without a null check.
     */
    private static class StVc {

        ScreenTransitionComponent st;
        ViewComponent vc;

        StVc(ScreenTransitionComponent st, ViewComponent vc) {
            this.st = st;
            this.vc = vc;
        }
    }

    private static class ScreenListResultSet extends AbstractResultSet {

        /**
         * Rows in output order; getRow() indexes into this list.
         */
        private List<StVc> stVcList = new ArrayList<StVc>();

        ScreenListResultSet() {
            super(COLUMNS);
        }

        ScreenListResultSet(ScreenTransitionComponent[] stComponents) throws OdaException {
            super(COLUMNS);

            // 業務IDソート
            List<ScreenTransitionComponent> list = new ArrayList<ScreenTransitionComponent>(Arrays
                    .asList(stComponents));
            Collections.sort(list, ComponentUtil.COMPONENT_COMPARATOR);

            // Rows follow the order of stComponents, and within each transition the order in which
            // findIncludedViews returns its views.
            for (ScreenTransitionComponent st : stComponents) {

                for (ViewComponent vc : ComponentUtil.findIncludedViews(st)) {
                    stVcList.add(new StVc(st, vc));
                }
            }

            setMaxRows(stVcList.size());
        }

        /**
         * View path: each view's transition is resolved from its mapped reference. st stays null
         * when there is no reference or its target is not a ScreenTransitionComponent.
         */
        ScreenListResultSet(ViewComponent[] vcList) throws OdaException {
            super(COLUMNS);

            List<ViewComponent> list = new ArrayList<ViewComponent>(Arrays.asList(vcList));

            for (ViewComponent vc : list) {
                ScreenTransitionComponent st = null;
                RefComponent ref = vc.getMappedScreenTransitionRefComponent();
                if (ref != null) {
                    Component component = ref.getComponent();
                    if (component instanceof ScreenTransitionComponent) {
                        st = (ScreenTransitionComponent) component;
                    }
                }

                stVcList.add(new StVc(st, vc));
            }

            setMaxRows(stVcList.size());

            // Sorting reorders rows but keeps their count, so setting max rows before it is
            // harmless.
            extracted();
        }

        private void extracted() {
            // Collections.sort is stable, so views that share a transition ID keep their input
            // order.
            Collections.sort(stVcList, new StVcSort());
        }

        /**
         * Rows that have a transition come first, ordered by transition ID; rows with a null st go
         * last. Example: IDs "B", null, "A" sort to "A", "B", null.
         */
        public class StVcSort implements Comparator<StVc> {

            @Override
            public int compare(StVc o1, StVc o2) {
                int compareCount = 0;
                if (o1.st != null) {
                    if (o2.st != null) {
                        compareCount = strCompare(o1.st.getId(), o2.st.getId());
                    } else {
                        compareCount = -1;
                    }
                } else {
                    if (o2.st != null) {
                        compareCount = 1;
                    }
                }
                return compareCount;
            }
        }

        /**
         * Null-safe comparison. Two nulls are equal and a null sorts before any string; otherwise
         * String.compareTo orders them. Example: strCompare(null, "A") returns -1.
         */
        public static int strCompare(final String str1, final String str2) {
            if (str1 == null && str2 == null) {
                return 0;
            }
            if (str1 == null) {
                return -1;
            }
            if (str2 == null) {
                return 1;
            }
            return str1.compareTo(str2);
        }

        @Override
        public String getString(int index) throws OdaException {
            // index is 1-based, matching COLUMNS.
            StVc stVc = stVcList.get(getRow());
            switch (index) {
            case 1:
                // Views without a transition show an empty string, not null.
                if (stVc.st != null) {
                    return stVc.st.getId();
                } else {
                    return "";
                }
            case 2:
                if (stVc.st != null) {
                    return stVc.st.getName();
                } else {
                    return "";
                }
            case 3:
                return stVc.vc.getId();
            case 4:
                return stVc.vc.getName();
            case 5:
                // The summary column shows only the view's first description.
                return ResultSetUtil.getFirstDescriptionContents(stVc.vc.getDescriptions());
            default:
                // Any index outside 1 to 5 is rejected.
                throw new UnsupportedOperationException();
            }
        }
    }
}
