package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.impl.ViewComponentImpl;

import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.junit.Test;

/**
 * The main row of a screen process definition for an event of a screen that no screen transition maps.
 */
public class ScreenProcessDefineMainQueryTest {

	@Test
	public void nameColumnsHoldNamesAndIdColumnsHoldIds() throws Exception {
		ViewComponentImpl view = new ViewComponentImpl() {
			@Override
			public RefComponent getMappedScreenTransitionRefComponent() {
				return null;
			}
		};
		view.setId("order.entry");
		view.setName("Order entry");
		EventDetail event = VcFactory.eINSTANCE.createEventDetail();
		event.setEventId("save");
		event.setEventName("Save");
		event.setEventType("XML HTTP");
		Map<String, Object> context = new HashMap<String, Object>();
		context.put(AbstractScreenProcessDefineQuery.VC_COMPONENT, view);
		context.put(AbstractScreenProcessDefineQuery.EVENT_DETAIL, event);
		ScreenProcessDefineMainQuery query = new ScreenProcessDefineMainQuery();
		query.setAppContext(context);

		IResultSet resultSet = query.executeQuery();

		assertTrue(resultSet.next());
		assertEquals("Order entry", resultSet.getString("画面名"));
		assertEquals("order.entry", resultSet.getString("画面ID"));
		assertEquals("Save", resultSet.getString("イベント名"));
		assertEquals("save", resultSet.getString("イベントID"));
	}
}
