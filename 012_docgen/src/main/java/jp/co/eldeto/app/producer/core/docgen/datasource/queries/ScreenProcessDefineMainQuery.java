/*
 * Builds the single-row ODA result set for the main section of a screen process definition
 * document, with business, screen and event names and IDs, an event category, a description and a
 * flow-diagram image. executeQuery picks its source from the inherited query state: a view
 * component with an event, a screen-transition component with an element, or a workspace path in
 * queryText. The result set copies all values in its constructor. getString and getBlob then only
 * read those fields by column index.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.connectivity.oda.IBlob;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.swt.graphics.Image;

public class ScreenProcessDefineMainQuery extends AbstractScreenProcessDefineQuery {
	/**
	 * Column order is the index contract. getString serves positions 1–8 in this order and getBlob
	 * serves position 9, so reordering here means changing both switches.
	 */
	private static final List<Column> COLUMNS = Arrays.asList(
			new Column("業務名", Types.CHAR),
			new Column("業務ID", Types.CHAR),
			new Column("画面名", Types.CHAR),
			new Column("画面ID", Types.CHAR),
			new Column("イベント名", Types.CHAR),
			new Column("イベントID", Types.CHAR),
			new Column("イベント種別", Types.CHAR),
			new Column("概要", Types.CHAR),
			new Column("処理フロー図", Types.BLOB));

	@Override
	public IResultSet executeQuery() throws OdaException {
		// The checks run in a fixed priority: an explicit view/event pair wins over a transition
		// component/element pair, which wins over a file path in queryText. Each pair needs both
		// halves non-null, or it falls through.
		if (viewComponent != null && eventDetail != null) {
			return new ScreenProcessDefineMainResultSet(viewComponent, eventDetail);
		} else if (stComponent != null && element != null) {
			return new ScreenProcessDefineMainResultSet(stComponent, element);
		} else if (queryText != null && queryText.length() != 0) {
			// queryText is treated as a workspace file path and loaded as a view component, and
			// the event list comes from its input-item document.
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			ViewComponent vc = ComponentUtil.loadView(file);
			ViewComponentDocument viewDocument = vc.getInputItemDocument();
			ArrayList<EventDetail> list = new ArrayList<EventDetail>();
			for (EventDetail ev : viewDocument.getEventDetails()) {
				// Events with the ID "viewModel" are excluded here; the outputs query reads
				// exactly those as a target screen's output items.
				if (!"viewModel".equals(ev.getEventId())) {
					list.add(ev);
				}
			}
			// Only the first remaining event is reported. A view whose only event is "viewModel"
			// gives a result set built with the no-argument constructor.
			if (list.size() > 0) {
				return new ScreenProcessDefineMainResultSet(vc, list.get(0));
			} else {
				return new ScreenProcessDefineMainResultSet();
			}
		} else {
			return new ScreenProcessDefineMainResultSet();
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(COLUMNS);
	}

	private static class ScreenProcessDefineMainResultSet extends AbstractResultSet {
		/**
		 * Every string defaults to "", so columns that a given source never sets read as empty
		 * text rather than null.
		 */
		private Image image = null;
		private String stId = "";
		private String stName = "";
		private String vcId = "";
		private String vcName = "";
		private String eventId = "";
		private String eventName = "";
		private String eventCategory = "";
		private String description = "";

		ScreenProcessDefineMainResultSet() {
			super(ScreenProcessDefineMainQuery.COLUMNS);
		}

		/**
		 * Fills the business columns and the event columns from a menu or request element; the
		 * screen name and ID stay empty. Any other element type leaves the event columns and
		 * description empty but still loads the diagram.
		 */
		ScreenProcessDefineMainResultSet(ScreenTransitionComponent stComponent, ScreenTransitionElement element)
				throws OdaException {
			super(ScreenProcessDefineMainQuery.COLUMNS);
			stId = stComponent.getId();
			stName = stComponent.getName();
			String message = "";
			if (element instanceof MenuElement) {
				MenuElement menuElement = (MenuElement) element;
				eventId = menuElement.getMenuId();
				eventName = menuElement.getName();
				eventCategory = "menu";
				// The name is wrapped in 「」 only when non-empty. For a menu named "Top" the
				// description becomes "メニュー「Top」の画面処理定義です。"; with no name the brackets are
				// omitted.
				if (menuElement.getName() != null && !"".equals(menuElement.getName())) {
					message = "「" + menuElement.getName() + "」";
				}
				description = "メニュー" + message + "の画面処理定義です。";
			} else if (element instanceof RequestElement) {
				RequestElement requestElement = (RequestElement) element;
				eventId = requestElement.getRequestId();
				eventName = requestElement.getName();
				eventCategory = "service";
				if (requestElement.getName() != null && !"".equals(requestElement.getName())) {
					message = "「" + requestElement.getName() + "」";
				}
				description = "サービス" + message + "の画面処理定義です。";
			}
			// The diagram comes from the transition component's own file, and the row count is
			// fixed at one.
			loadImage(ComponentManager.getComponentFile(stComponent));
			setMaxRows(1);
		}

		ScreenProcessDefineMainResultSet(ViewComponent viewComponent, EventDetail eventDetail) throws OdaException {
			super(ScreenProcessDefineMainQuery.COLUMNS);
			ScreenTransitionComponent st = null;
			vcId = viewComponent.getId();
			vcName = viewComponent.getName();
			eventId = eventDetail.getEventId();
			eventName = eventDetail.getEventName();
			eventCategory = "event";
			// The business columns are filled only when the view maps to a reference that resolves
			// to a screen-transition component. Otherwise they stay empty and st stays null for
			// the HTTP branch below.
			RefComponent ref = viewComponent.getMappedScreenTransitionRefComponent();
			if (ref != null) {
				Component component = ref.getComponent();
				if (component instanceof ScreenTransitionComponent) {
					st = (ScreenTransitionComponent) component;
					stId = st.getId();
					stName = st.getName();
				}
			}
			// "XML HTTP" events take their diagram from the component the event references, and
			// only when that reference exists and resolves.
			if ("XML HTTP".equals(eventDetail.getEventType())) {
				RefComponent eventRefComponent = viewComponent.getEventRefComponent(eventDetail.getEventId());
				if (eventRefComponent != null && eventRefComponent.exist() && eventRefComponent.getComponent() != null) {
					loadImage(ComponentManager.getComponentFile(eventRefComponent));
				}
			} else if ("HTTP (POST)".equals(eventDetail.getEventType())
					|| "HTTP (GET)".equals(eventDetail.getEventType())) {
				// POST and GET events show the diagram of the mapped screen transition. Without
				// one, image stays null and getBlob returns null.
				if (st != null) {
					loadImage(ComponentManager.getComponentFile(st));
				}
			} else {
				// Any event type other than the three handled strings aborts the query with an
				// exception.
				throw new ApplicationProducerProductUnexpectedException("これはあるのか？？");
			}
			this.description = eventDetail.getActionRemark();

			setMaxRows(1);
		}

		/**
		 * Wraps CoreException in OdaException so the constructors and their callers surface only
		 * the ODA exception type.
		 */
		private void loadImage(IFile file) throws OdaException {
			try {
				this.image = DiagramUtil.loadAsImage(file);
			} catch (CoreException e) {
				throw new OdaException(e);
			}
		}

		@Override
		public String getString(int index) throws OdaException {
			// The index is 1-based, as ODA column positions are. Index 9 (the image) and anything
			// outside 1–8 throw UnsupportedOperationException.
			switch (index) {
			case 1:
				return this.stName;
			case 2:
				return this.stId;
			case 3:
				return this.vcName;
			case 4:
				return this.vcId;
			case 5:
				return this.eventName;
			case 6:
				return this.eventId;
			case 7:
				return this.eventCategory;
			case 8:
				return this.description;
			default:
				throw new UnsupportedOperationException();
			}
		}

		@Override
		public IBlob getBlob(int index) throws OdaException {
			// Only the diagram column is a blob. A missing image yields null rather than an empty
			// blob.
			if (index == 9) {
				if (this.image != null) {
					return new ImageType(this.image);
				} else {
					return null;
				}
			} else {
				throw new UnsupportedOperationException();
			}
		}
	}
}
