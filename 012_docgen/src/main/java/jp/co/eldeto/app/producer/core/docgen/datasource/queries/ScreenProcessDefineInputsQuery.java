/*
 * Builds the input item table of a screen process definition, one row of 15 string columns per
 * input. The source is chosen in the same order as the other screen process queries: view plus
 * event detail, then transition component plus element, then the first non-viewModel event of the
 * view file named by queryText, else nothing. A view event maps every field of each
 * InputItemDetail. A menu element's parameters fill only the number, physical name and the type
 * "string". A request element's interfaces fill the number, physical name (with "*" for lists) and
 * the model ID as type. Rows are stored as lists of strings in values, which getString and getInt
 * read at the cursor row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

public class ScreenProcessDefineInputsQuery extends AbstractScreenProcessDefineQuery {

    @Override
    public IResultSet executeQuery() throws OdaException {
        // View定義書側
        if (viewComponent != null && eventDetail != null) {
            return new ScreenProcessDefineIuputResultSet(viewComponent, eventDetail);
        }

        // 画面遷移定義書側
        if (stComponent != null && element != null) {
            return new ScreenProcessDefineIuputResultSet(stComponent, element);
        }

        // No file to load, so the result set has no rows.
        if (queryText == null || queryText.length() == 0) {
            return new ScreenProcessDefineIuputResultSet();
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
        // Only the first non-viewModel event is shown; if none remains, the result is empty.
        if (list.size() > 0) {
            return new ScreenProcessDefineIuputResultSet(vc, list.get(0));
        }
        return new ScreenProcessDefineIuputResultSet();
    }

    @Override
    public IResultSetMetaData getMetaData() throws OdaException {
        return new ResultSetMetaData(ScreenProcessDefineIuputResultSet.COLUMNS);
    }

    private static class ScreenProcessDefineIuputResultSet extends AbstractResultSet {

        /**
         * 15 columns. Each createRowData overload must add exactly 15 values in this order, or
         * getString returns values from the wrong column.
         */
        public static final List<Column> COLUMNS = Arrays.asList(new Column("項目No", Types.CHAR), new Column(
                "項目グループ名", Types.CHAR), new Column("論理項目名", Types.CHAR), new Column("物理項目名", Types.CHAR), new Column("論理項目種別", Types.CHAR), new Column(
                "項目型", Types.CHAR), new Column("項目桁数", Types.CHAR), new Column("項目初期桁数", Types.CHAR), new Column("項目形式", Types.CHAR), new Column("項目必須", Types.CHAR),
                new Column("項目タブ", Types.CHAR), new Column("項目最小値", Types.CHAR), new Column("項目最大値", Types.CHAR), new Column("項目表示タイミング", Types.CHAR),
                new Column("項目備考", Types.CHAR));

        /**
         * One inner list per row, with entries in COLUMNS order.
         */
        private List<List<String>> values = new ArrayList<List<String>>();

        ScreenProcessDefineIuputResultSet() {
            super(COLUMNS);
        }

        ScreenProcessDefineIuputResultSet(ScreenTransitionComponent stComponent,
                ScreenTransitionElement element) throws OdaException {
            super(COLUMNS);

            // Element types other than menu and request add no rows.
            if (element instanceof MenuElement) {
                MenuElement menuElement = (MenuElement) element;
                EList<Parameter> parameters = menuElement.getMenuParameters();
                // inputCount is zero-based; createRowData adds 1 for display.
                int inputCount = 0;
                for (Parameter parameter : parameters) {
                    values.add(createRowData(inputCount, parameter));
                    inputCount++;
                }
            } else if (element instanceof RequestElement) {
                RequestElement requestElement = (RequestElement) element;
                EList<Interface> interfaceList = requestElement.getParameters();
                int inputCount = 0;
                for (Interface parameter : interfaceList) {
                    values.add(createRowData(inputCount, parameter));
                    inputCount++;
                }
            }
            setMaxRows(values.size());
        }

        ScreenProcessDefineIuputResultSet(ViewComponent component, EventDetail event)
                throws OdaException {
            super(COLUMNS);

            String producerId = component.getProducerId();
            EList<InputItemDetail> inputs = event.getInputItemDetails();

            // A null or empty list adds no rows; the loop reads getInputItemDetails again instead
            // of using inputs.
            if (inputs != null && inputs.size() > 0) {
                int inputCount = 0;
                for (InputItemDetail input : event.getInputItemDetails()) {

                    values.add(createRowData(inputCount, input, producerId));
                    inputCount++;
                }
            }
            setMaxRows(values.size());
        }

        private List<String> createRowData(int inputNo, Parameter parameter) {
            List<String> list = new ArrayList<String>();

            // Item numbers are 1-based text. Example: inputNo 2 gives "3".
            list.add(Integer.toString(inputNo + 1));
            // 項目グループ名
            list.add("");
            // 論理項目名
            list.add("");
            // 物理項目名
            list.add(ResultSetUtil.format(parameter.getVariableName()));
            // 論理項目種別
            list.add("");
            // 項目型
            list.add("string");
            // 項目桁数～項目備考
            for (int i = 9; i > 0; i--) {
                list.add("");
            }
            return list;
        }

        private List<String> createRowData(int inputNo, Interface parameter) {
            List<String> list = new ArrayList<String>();

            list.add(Integer.toString(inputNo + 1));
            // 項目グループ名
            list.add("");
            // 論理項目名
            list.add("");
            // 物理項目名
            if (parameter.isIsList()) {
                list.add(ResultSetUtil.format(parameter.getVariableName() + "*"));
            } else {
                list.add(ResultSetUtil.format(parameter.getVariableName()));
            }
            // 論理項目種別
            list.add("");
            // 項目型
            list.add(ResultSetUtil.format(parameter.getModel().getId()));
            // 項目桁数～項目備考
            for (int i = 9; i > 0; i--) {
                list.add("");
            }
            return list;
        }

        private List<String> createRowData(int inputNo, InputItemDetail input, String producerId) {
            List<String> list = new ArrayList<String>();

            list.add(Integer.toString(inputNo + 1));
            list.add(ResultSetUtil.format(input.getGroupName()));
            list.add(ResultSetUtil.format(input.getLogicalName()));
            // 物理項目名
            if ("List".equals(ResultSetUtil.format(input.getDataType()))) {
                list.add(ResultSetUtil.format(input.getPhysicalName() + "*"));
            } else {
                list.add(ResultSetUtil.format(input.getPhysicalName()));
            }
            // Column 5, the logical item kind, is filled from the controller name.
            list.add(ResultSetUtil.format(input.getControllerName()));
            list.add(ResultSetUtil.format(input.getDataType()));
            list.add(ResultSetUtil.format(input.getDigit()));
            list.add(ResultSetUtil.format(input.getInitialDigit()));
            // The display format is resolved through the view's producerId.
            list.add(ResultSetUtil.format(ResultSetUtil.getFormat(producerId, input.getFormat())));
            list.add(ResultSetUtil.format(Boolean.valueOf(input.isRequired())));
            list.add(ResultSetUtil.format(input.getTabTransitionOrder()));
            list.add(ResultSetUtil.format(input.getMin()));
            list.add(ResultSetUtil.format(input.getMax()));
            list.add(ResultSetUtil.format(input.getDisplayTiming()));
            list.add(ResultSetUtil.format(input.getRemark()));

            return list;
        }

        @Override
        public String getString(int index) throws OdaException {
            // index is 1-based, so index - 1 selects the entry; a value outside 1 to 15 throws
            // IndexOutOfBoundsException.
            return values.get(getRow()).get(index - 1);
        }

        @Override
        public int getInt(int index) throws OdaException {
            if (index == 1) {
                // Only column 1, the item number, can be read as an int; its decimal text is
                // parsed, e.g. "3" gives 3.
                return Integer.valueOf(values.get(getRow()).get(0)).intValue();
            }
            throw new UnsupportedOperationException();
        }
    }
}
