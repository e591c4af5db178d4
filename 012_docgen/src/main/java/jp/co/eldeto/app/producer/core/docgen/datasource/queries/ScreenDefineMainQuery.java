/*
 * Produces the header data for a screen definition, one row for each description entry of a view
 * component. Each row repeats the ID and name of the mapped screen transition and the view's own
 * ID and name. executeQuery resolves the view in the same way as the other screen queries. The
 * result set's constructor fills the descriptions and the transition data, and getString then
 * reads them by column.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class ScreenDefineMainQuery extends AbstractScreenDefineQuery {

    // 列の型: 1 = 文字列
    private static final List<Column> COLUMNS = Arrays.asList(
        new Column("業務ID", Types.CHAR),
        new Column("業務名", Types.CHAR),
        new Column("画面ID", Types.CHAR),
        new Column("画面名", Types.CHAR),
        new Column("概要",  Types.CHAR)
    );

    @Override
    public IResultSet executeQuery() throws OdaException {
        if (viewComponent != null) {
            return new ScreenDefineMainResultSet(viewComponent);
        } else if (queryText != null && queryText.length() != 0) {

            @SuppressWarnings("restriction")
            IFile file = ResourceUtil.getWorkspaceFile(queryText);
            ViewComponent vc = ComponentUtil.loadView(file);
            return new ScreenDefineMainResultSet(vc);
        } else {
            return new ScreenDefineMainResultSet();
        }
    }

    @Override
    public IResultSetMetaData getMetaData() throws OdaException {
        return new ResultSetMetaData(COLUMNS);
    }

    private static class ScreenDefineMainResultSet extends AbstractResultSet {
        private ViewComponent vc;
        private List<String> descriptions = new ArrayList<String>();
        private StComponentData st = new StComponentData();

        static class StComponentData {
            String id;
            String name;
        }

        ScreenDefineMainResultSet() {
            super(COLUMNS);
        }

        ScreenDefineMainResultSet(ViewComponent vc) throws OdaException {
            super(COLUMNS);

            this.vc = vc;
            // The row count equals the size of the list that ResultSetUtil.toNotEmptyStringList
            // builds from the view's descriptions; for example, three entries give three rows that
            // differ only in column 5.
            descriptions = ResultSetUtil.toNotEmptyStringList(vc.getDescriptions());
            setMaxRows(descriptions.size());

            // Must run after vc is assigned, because it reads the view's mapped screen transition.
            initStComponentData();
        }

        private void initStComponentData() {
            // Both fields start as empty strings, so columns 1 and 2 read "" when the view has no
            // mapped transition or the mapped component is not a ScreenTransitionComponent.
            st.id = "";
            st.name = "";
            RefComponent ref = vc.getMappedScreenTransitionRefComponent();
            if (ref == null) {
                return;
            }
            Component component = ref.getComponent();
            if (!(component instanceof ScreenTransitionComponent)) {
                return;
            }
            ScreenTransitionComponent stComponent = (ScreenTransitionComponent)component;
            st.id = stComponent.getId();
            st.name = stComponent.getName();
        }

        @Override
        public String getString(int index) throws OdaException {
            // Columns 1 to 4 are the same on every row; only column 5 follows the cursor.
            switch (index) {
                case 1: return st.id;
                case 2: return st.name;
                case 3: return vc.getId();
                case 4: return vc.getName();
                case 5: return descriptions.get(getRow());
                default: throw new UnsupportedOperationException();
            }
        }
    }

}
