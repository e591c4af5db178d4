/*
 * Builds a multi-row ODA result set listing the output items of a screen process definition, one
 * row of 14 strings per item. executeQuery chooses the source in the same order as the
 * main-section query: a view and event, a transition component and element, or a view file named
 * by queryText. Each constructor fills the values list up front and sets the row count to its
 * size; getString then reads the current row. Rows for target screens come from each target view's
 * "viewModel" event. XML HTTP events list their own outputs, and outside-view transitions add a
 * single placeholder row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.util.STUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

public class ScreenProcessDefineOutputsQuery extends AbstractScreenProcessDefineQuery {
	/**
	 * Every row list must hold exactly these 14 values in this order, because getString reads
	 * position index-1 of the current row.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("遷移先画面ID", Types.CHAR),
			new Column("遷移先画面名", Types.CHAR),
			new Column("項目No", Types.CHAR),
			new Column("項目グループ名", Types.CHAR),
			new Column("論理項目名", Types.CHAR),
			new Column("物理項目名", Types.CHAR),
			new Column("論理項目種別", Types.CHAR),
			new Column("項目型", Types.CHAR),
			new Column("項目桁数", Types.CHAR),
			new Column("項目形式", Types.CHAR),
			new Column("項目タブ", Types.CHAR),
			new Column("項目表示タイミング", Types.CHAR),
			new Column("項目備考", Types.CHAR),
			new Column("Outputタイプ", Types.CHAR));

	@Override
	public IResultSet executeQuery() throws OdaException {
		// Same priority and fallback as the main-section query, including skipping "viewModel"
		// events on the queryText path.
		if (viewComponent != null && eventDetail != null) {
			return new ScreenProcessDefineOutputsResultSet(viewComponent, eventDetail);
		} else if (stComponent != null && element != null) {
			return new ScreenProcessDefineOutputsResultSet(stComponent, element);
		} else if (queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			ViewComponent vc = ComponentUtil.loadView(file);
			ViewComponentDocument viewDocument = vc.getInputItemDocument();
			ArrayList<EventDetail> list = new ArrayList<EventDetail>();
			for (EventDetail ev : viewDocument.getEventDetails()) {
				if (!"viewModel".equals(ev.getEventId())) {
					list.add(ev);
				}
			}
			if (list.size() > 0) {
				return new ScreenProcessDefineOutputsResultSet(vc, list.get(0));
			} else {
				return new ScreenProcessDefineOutputsResultSet();
			}
		} else {
			return new ScreenProcessDefineOutputsResultSet();
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(ScreenProcessDefineOutputsQuery.COLUMNS);
	}

	private static class ScreenProcessDefineOutputsResultSet extends AbstractResultSet {
		/**
		 * One inner list per result row; getString and getInt index into it using the inherited
		 * current row.
		 */
		private List<List<String>> values = new ArrayList<List<String>>();

		public ScreenProcessDefineOutputsResultSet() {
			super(ScreenProcessDefineOutputsQuery.COLUMNS);
		}

		public ScreenProcessDefineOutputsResultSet(ScreenTransitionComponent screenTransitionComponent,
				ScreenTransitionElement element) throws OdaException {
			super(ScreenProcessDefineOutputsQuery.COLUMNS);
			// Walks the transitions leading from the given element. Only view elements whose
			// referenced component exists contribute rows, and any other element types are ignored
			// on this path.
			List<ScreenTransitionElement> screenTransitionElements = STUtil
					.getViewComponentTransitionRefComponents(screenTransitionComponent, element);
			for (ScreenTransitionElement stElement : screenTransitionElements) {
				if (stElement instanceof ViewElement && stElement.getComponent() != null
						&& stElement.getComponent().exist()) {
					ViewComponent vc = (ViewComponent) stElement.getComponent().getComponent();
					List<String> vcData = createEventData(vc);
					ViewComponentDocument viewDocument = vc.getInputItemDocument();
					String producerId = vc.getProducerId();
					for (EventDetail event : viewDocument.getEventDetails()) {
						// A target view's output items are taken from its "viewModel" event, with
						// the target's ID and name filling the first two columns of each row.
						if (("viewModel").equals(event.getEventId())) {
							addValues(vcData, event, producerId, null);
						}
					}
				}
			}
			// The row count is whatever the loop produced, possibly zero when no target screen has
			// output items.
			setMaxRows(this.values.size());
		}

		public ScreenProcessDefineOutputsResultSet(ViewComponent viewComponent, EventDetail eventDetail)
				throws OdaException {
			super(ScreenProcessDefineOutputsQuery.COLUMNS);
			String producerId = viewComponent.getProducerId();
			// XML HTTP events list their own outputs with blank destination columns and "Maskat"
			// as the output type.
			if ("XML HTTP".equals(eventDetail.getEventType())) {
				List<String> list = createEmptyData();
				addValues(list, eventDetail, producerId, "Maskat");
			} else if ("HTTP (POST)".equals(eventDetail.getEventType())
					|| "HTTP (GET)".equals(eventDetail.getEventType())) {
				// Form submits list what the destination screens display, found through the
				// transitions that start from this event.
				addValuesFormEvent(viewComponent, eventDetail);
			}
			// Event types other than these three produce no rows here, with no exception.
			setMaxRows(this.values.size());

		}

		/**
		 * As in the transition-element path, view elements with a missing or nonexistent component
		 * are skipped.
		 */
		private void addValuesFormEvent(ViewComponent viewComponent, EventDetail eventDetail) {
			List<ScreenTransitionElement> transitionElements = STUtil
					.getViewComponentTransitionRefComponents(viewComponent, eventDetail.getEventId());
			for (ScreenTransitionElement transitionElement : transitionElements) {
				if (transitionElement instanceof OutsideViewElement) {
					OutsideViewElement element = (OutsideViewElement) transitionElement;
					// An outside-view destination has no output items, so it contributes exactly
					// one row describing the destination.
					addValues(element);
				} else if (transitionElement instanceof ViewElement && transitionElement.getComponent() != null
						&& transitionElement.getComponent().exist()) {
					ViewComponent vc = (ViewComponent) transitionElement.getComponent().getComponent();
					List<String> vcData = createEventData(vc);
					ViewComponentDocument viewDocument = vc.getInputItemDocument();
					String producerId = vc.getProducerId();
					for (EventDetail event : viewDocument.getEventDetails()) {
						if (("viewModel").equals(event.getEventId())) {
							addValues(vcData, event, producerId, null);
						}
					}
				}
			}
		}

		private void addValues(OutsideViewElement element) {
			List<String> ocData = createEventData(element);
			List<String> list = new ArrayList<String>(ocData);
			// Adds 11 blanks for item columns 3–13, so that with the 2 leading values and the
			// trailing type the row has 14 entries.
			for (int i = 11; i > 0; i--) {
				list.add("");
			}
			list.add("OutsideView");
			values.add(list);
		}

		private void addValues(List<String> list, EventDetail eventDetail, String producerId, String type) {
			EList<OutputItemDetail> outputs = eventDetail.getOutputItemDetails();
			// Null or empty output lists add no rows. Otherwise each output item becomes one row,
			// numbered from 1.
			if (outputs != null && outputs.size() > 0) {
				int outputCount = 0;
				for (OutputItemDetail output : eventDetail.getOutputItemDetails()) {
					// The same prefix list is passed for every item; createRowData copies it, so
					// rows never share or grow the prefix. Three outputs give item numbers "1",
					// "2" and "3".
					this.values.add(createRowData(list, outputCount, output, producerId, type));
					outputCount++;
				}
			}
		}

		@Override
		public String getString(int index) throws OdaException {
			// ODA column indexes are 1-based and the row lists are 0-based, hence index - 1.
			return this.values.get(getRow()).get(index - 1);
		}

		@Override
		public int getInt(int index) throws OdaException {
			if (index == 1) {
				// Only column 1 is read as an integer, parsed from its stored string;
				// Integer.valueOf throws NumberFormatException when that text is not numeric.
				return Integer.valueOf(values.get(getRow()).get(0));
			}
			throw new UnsupportedOperationException();
		}

		/**
		 * Two blanks stand in for the destination screen ID and name columns.
		 */
		private List<String> createEmptyData() {
			List<String> list = new ArrayList<String>();
			list.add("");
			list.add("");
			return list;
		}

		/**
		 * Gives the two destination columns for a view: its ID then its name, each passed through
		 * ResultSetUtil.format, or two blanks for a null view.
		 */
		private List<String> createEventData(ViewComponent transitViewComponent) {
			List<String> list = new ArrayList<String>();
			if (transitViewComponent != null) {
				list.add(ResultSetUtil.format(transitViewComponent.getId()));
				list.add(ResultSetUtil.format(transitViewComponent.getName()));
			} else {
				list.add("");
				list.add("");
			}
			return list;
		}

		/**
		 * For outside views the element's name goes in the first destination column and its URL in
		 * the second.
		 */
		private List<String> createEventData(OutsideViewElement outsideElement) {
			List<String> list = new ArrayList<String>();
			if (outsideElement != null) {
				list.add(ResultSetUtil.format(outsideElement.getName()));
				list.add(ResultSetUtil.format(outsideElement.getUrl()));
			} else {
				list.add("");
				list.add("");
			}
			return list;
		}

		private List<String> createRowData(List<String> vcData, int outputCount, OutputItemDetail output,
				String producerId, String type) {
			// Copying keeps the shared destination prefix unchanged across the rows built for one
			// event.
			List<String> list = new ArrayList<String>(vcData);
			list.add(Integer.toString(outputCount + 1));
			list.add(ResultSetUtil.format(output.getGroupName()));
			list.add(ResultSetUtil.format(output.getLogicalName()));
			// List-typed items get "*" appended to the physical name, so "items" of type "List"
			// shows as "items*".
			if ("List".equals(ResultSetUtil.format(output.getDataType()))) {
				list.add(ResultSetUtil.format(output.getPhysicalName() + "*"));
			} else {
				list.add(ResultSetUtil.format(output.getPhysicalName()));

			}
			list.add(ResultSetUtil.format(output.getControllerName()));
			list.add(ResultSetUtil.format(output.getDataType()));
			list.add(ResultSetUtil.format(output.getDigit()));
			// The format column is resolved through the view's producer ID before formatting.
			list.add(ResultSetUtil.format(ResultSetUtil.getFormat(producerId, output.getFormat())));
			list.add(ResultSetUtil.format(output.getTabTransitionOrder()));
			list.add(ResultSetUtil.format(output.getDisplayTiming()));
			list.add(ResultSetUtil.format(output.getRemark()));
			// A null type gives a blank output-type column, and "Maskat" is written as is;
			// together with the 2 prefix values and 11 item values the row reaches 14 entries.
			if (type == null) {
				list.add("");
			} else if ("Maskat".equals(type)) {
				list.add(type);
			}
			return list;
		}
	}
}
