/*
 * Turns a view component's event definitions into a flat 22-column ODA result set, with one row
 * for each input item and each output item of an event, or one row for an event that has neither.
 * executeQuery takes the view from the inherited viewComponent field, or else loads it from the
 * workspace path in queryText, or else returns an empty set. getMetaData describes the same
 * COLUMNS list. The nested result set builds every row in its constructor: createEventData yields
 * the six event columns, and a createRowData overload appends the sixteen item columns. getString
 * and getInt then read the row chosen by the inherited row cursor.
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
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 * The order of COLUMNS must match the order in which createEventData and createRowData append
 * values, because getString reads each row by position; the first six columns come from the event
 * and the last sixteen from the item.
 */
public class ScreenDefineEventsQuery extends AbstractScreenDefineQuery {

    // 列の型: 4 = 整数, 1 = 文字列
    private static final List<Column> COLUMNS = Arrays.asList(
        new Column("イベントNo", Types.INTEGER),
        new Column("イベントID", Types.CHAR),
        new Column("イベント名", Types.CHAR),
        new Column("発生タイミング", Types.CHAR),
        new Column("イベント種別", Types.CHAR),
        new Column("アクション説明", Types.CHAR),
        new Column("項目No", Types.CHAR),
        new Column("項目グループ名", Types.CHAR),
        new Column("論理項目名", Types.CHAR),
        new Column("物理項目名", Types.CHAR),
        new Column("論理項目種別", Types.CHAR),
        new Column("項目型", Types.CHAR),
        new Column("項目桁数", Types.CHAR),
        new Column("項目初期桁数", Types.CHAR),
        new Column("項目形式", Types.CHAR),
        new Column("項目必須", Types.CHAR),
        new Column("項目タブ", Types.CHAR),
        new Column("項目最小値",  Types.CHAR),
        new Column("項目最大値", Types.CHAR),
        new Column("項目表示タイミング", Types.CHAR),
        new Column("項目備考", Types.CHAR),
        new Column("入出力値", Types.CHAR)
    );

    /**
     * The inherited viewComponent takes precedence over queryText; with neither set, the
     * no-argument result set is returned and its values list stays empty.
     */
    public IResultSet executeQuery() throws OdaException {
        if (viewComponent != null) {
            return new ScreenDefineEventsResultSet(viewComponent);
        } else if (queryText != null && queryText.length() != 0) {
            // queryText is treated as a workspace file path, and the loaded view then goes through
            // the same row building as an injected view.
            @SuppressWarnings("restriction")
            IFile file = ResourceUtil.getWorkspaceFile(queryText);
            ViewComponent vc = ComponentUtil.loadView(file);
            return new ScreenDefineEventsResultSet(vc);
        } else {
            return new ScreenDefineEventsResultSet();
        }
    }

    public IResultSetMetaData getMetaData() throws OdaException {
        return new ResultSetMetaData(COLUMNS);
    }

    private static class ScreenDefineEventsResultSet extends AbstractResultSet {

        /**
         * Each inner list is one finished row of 22 strings in COLUMNS order; rows are appended in
         * event order, and within an event the input rows come before the output rows.
         */
        private List<List<String>> values = new ArrayList<List<String>>();

        public ScreenDefineEventsResultSet() {
            super(COLUMNS);
        }

        /**
         * For example, an event with two inputs and one output gives three rows: item numbers 1
         * and 2 marked I, then item number 1 marked O, all sharing the same six event values. An
         * event with no items gives one row with sixteen blanks.
         */
        public ScreenDefineEventsResultSet(ViewComponent viewComponent) throws OdaException {

            super(COLUMNS);

            ViewComponentDocument viewDocument = viewComponent.getInputItemDocument();
            String producerId = viewComponent.getProducerId();

            // イベント別データを順次作成していく
            int eventCount = 0;
            // eventCount rises for every event, including events that produce only a blank row, so
            // event numbers stay consecutive.
            for (EventDetail event : viewDocument.getEventDetails()) {

                // イベントが関連するコントローラーコンポーネントの取得
                BizProcessControllerComponent ctrComponent = getController(viewComponent, event);

                // イベントデータを作成(項目データに合成)
                List<String> eventData = createEventData(eventCount, event, ctrComponent);

                // イベントデータとイベント入力データを合成
                EList<InputItemDetail> inputs = event.getInputItemDetails();
                // Null and empty input lists are both skipped, and inputCount restarts at zero for
                // each event, so item numbers count only within that event's inputs.
                if (inputs != null && inputs.size() > 0) {
                    int inputCount = 0;
                    for (InputItemDetail input : event.getInputItemDetails()) {
                        values.add(createRowData(eventData, inputCount, input, producerId));
                        inputCount++;
                    }
                }

                // イベントデータとイベント出力データを合成
                EList<OutputItemDetail> outputs = event.getOutputItemDetails();
                if (outputs != null && outputs.size() > 0) {
                    int outputCount = 0;
                    for (OutputItemDetail output : event.getOutputItemDetails()) {
                        values.add(createRowData(eventData, outputCount, output, producerId));
                        outputCount++;
                    }
                }

                // 入出力データどちらも無い場合
                if ((inputs == null || inputs.isEmpty()) && (outputs == null || outputs.isEmpty())) {
                    // An event gets this row only when both lists are null or empty, so every
                    // event appears at least once in the result.
                    values.add(createRowData(eventData));
                }

                eventCount++;
            }

            // The row count is fixed here, once all rows are built; the cursor inherited from
            // AbstractResultSet is bounded by it.
            setMaxRows(values.size());
        }

        @Override
        public String getString(int index) throws OdaException {
            // index is 1-based as in ODA, so column 1 maps to element 0 of the row.
            return values.get(getRow()).get(index - 1);
        }

        @Override
        public int getInt(int index) throws OdaException {
            // Only the event number column is declared INTEGER, and it is parsed back from the
            // string stored in the row, so that string must hold a decimal number as
            // createEventData writes it.
            if (index == 1) {
                return Integer.valueOf(values.get(getRow()).get(0));
            } else {
                throw new UnsupportedOperationException();
            }
        }

        //
        // private メソッド
        //

        private BizProcessControllerComponent getController(ViewComponent vc, EventDetail event) {
            // Looks up the controller mapped to this event ID; both a missing mapping and a
            // component of another type give null.
            RefComponent ref = vc.getMappedRequestControllerRefComponent(event.getEventId());
            if (ref == null) {
                return null;
            }

            Component component = ref.getComponent();
            if (!(component instanceof BizProcessControllerComponent)) {
                return null;
            }

            return (BizProcessControllerComponent)component;
        }

        /**
         * イベントデータを作成
         * @param eventNo イベント連番
         * @param event イベント要素
         * @param ctrComponent コントローラコンポーネント
         * @return イベントデータ
         */
        private List<String> createEventData(int eventNo, EventDetail event, BizProcessControllerComponent ctrComponent) {
            // Values are added in the order of the first six COLUMNS; eventNo is zero-based, so
            // the first event is written as "1" before formatting.
            List<String> list = new ArrayList<String>();

            // イベント情報
            list.add(ResultSetUtil.format(Integer.toString(eventNo + 1)));
            list.add(ResultSetUtil.format(event.getEventId()));
            list.add(ResultSetUtil.format(event.getEventName()));
            list.add(ResultSetUtil.format(event.getOperationRemark()));
            list.add(ResultSetUtil.format(event.getEventType()));
            list.add(ResultSetUtil.format(event.getActionRemark()));

            return list;
        }

        /**
         * 行データ(イベント要素+入力要素)作成
         * @param eventData イベントデータ
         * @param inputNo 入力要素連番
         * @param input 入力要素
         * @param producerId producerId
         * @return 行データ
         */
        private List<String> createRowData(List<String> eventData, int inputNo, InputItemDetail input, String producerId) {
            // The event prefix is copied because the same eventData list is the base of every row
            // of that event; appending to it directly would make it grow for each later row.
            List<String> list = new ArrayList<String>(eventData);

            // 入力データ
            list.add(Integer.toString((inputNo + 1)));
            list.add(ResultSetUtil.format(input.getGroupName()));
            list.add(ResultSetUtil.format(input.getLogicalName()));

            // 配列の場合アスタリスクをつける
            if ("List".equals(ResultSetUtil.format(input.getDataType()))) {
                list.add(ResultSetUtil.format(input.getPhysicalName() + "*"));
            } else {
                list.add(ResultSetUtil.format(input.getPhysicalName()));
            }

            // The controller name goes into the eleventh column, the logical item kind; its
            // position in the list, not the getter's name, decides the column.
            list.add(ResultSetUtil.format(input.getControllerName()));
            list.add(ResultSetUtil.format(input.getDataType()));
            list.add(ResultSetUtil.format(input.getDigit()));
            list.add(ResultSetUtil.format(input.getInitialDigit()));
            // The format value is resolved through ResultSetUtil.getFormat with the view's
            // producer ID before it is formatted.
            list.add(ResultSetUtil.format(ResultSetUtil.getFormat(producerId, input.getFormat())));
            list.add(ResultSetUtil.format(input.isRequired()));
            list.add(ResultSetUtil.format(input.getTabTransitionOrder()));
            list.add(ResultSetUtil.format(input.getMin()));
            list.add(ResultSetUtil.format(input.getMax()));
            list.add(ResultSetUtil.format(input.getDisplayTiming()));
            list.add(ResultSetUtil.format(input.getRemark()));

            // 入出力値is"I"
            list.add("I");

            return list;
        }

        /**
         * 行データ(イベント要素+出力要素)作成
         * @param eventData イベントデータ
         * @param outputCount 出力要素連番
         * @param output 出力要素
         * @param producerId producerId
         * @return 行データ
         */
        private List<String> createRowData(List<String> eventData, int outputCount, OutputItemDetail output, String producerId) {
            // Copies the event prefix for the same reason as the input overload; this version
            // leaves four input-only columns blank and marks the row O.
            List<String> list = new ArrayList<String>(eventData);

            // 出力データ
            list.add(Integer.toString((outputCount + 1)));
            list.add(ResultSetUtil.format(output.getGroupName()));
            list.add(ResultSetUtil.format(output.getLogicalName()));

            // 配列の場合アスタリスクをつける
            if ("List".equals(ResultSetUtil.format(output.getDataType()))) {
                list.add(ResultSetUtil.format(output.getPhysicalName() + "*"));
            } else {
                list.add(ResultSetUtil.format(output.getPhysicalName()));
            }

            list.add(ResultSetUtil.format(output.getControllerName()));
            list.add(ResultSetUtil.format(output.getDataType()));
            list.add(ResultSetUtil.format(output.getDigit()));
            list.add(""); // 項目初期桁数　常にブランク
            list.add(ResultSetUtil.format(ResultSetUtil.getFormat(producerId, output.getFormat())));
            list.add(""); // 項目必須　常にブランク
            list.add(ResultSetUtil.format(output.getTabTransitionOrder()));
            list.add(""); // 項目最小値　常にブランク
            list.add(""); // 項目最大値　常にブランク
            list.add(ResultSetUtil.format(output.getDisplayTiming()));
            list.add(ResultSetUtil.format(output.getRemark()));

            // 入出力値is"O"
            list.add("O");

            return list;
        }

        /**
         * 行データ(イベント要素＋空データ）作成（例：遷移系イベント）
         * @param eventData イベントデータ
         * @return 行データ
         */
        private List<String> createRowData(List<String> eventData) {
            // Sixteen blanks fill columns 7 to 22 exactly, so blank rows are as wide as item rows;
            // if COLUMNS changes, this count must change with it.
            List<String> list = new ArrayList<String>(eventData);

            // 項目No～入出力値まで全てブランクで作成
            for (int i = 0; i < 16; i++) {
                list.add("");
            }
            return list;
        }

    }
}
