package jp.co.eldeto.app.producer.core.model.vc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;

import org.junit.Test;

/**
 * The items of an event that has no event detail in the view component's input item document yet
 * are kept in a new event detail of that document.
 */
public class ViewComponentEventItemsTest {

	/**
	 * Each event is a POST interface whose variable name serves as the event ID.
	 */
	private static Interface event(String eventId) {
		Interface anInterface = ModelFactory.eINSTANCE.createInterface();
		anInterface.setVariableName(eventId);
		anInterface.setType(InterfaceType.TYPE_HTTP_REQUEST_POST);
		return anInterface;
	}

	@Test
	public void newEventDetailIsAddedToTheDocument() {
		ViewComponent vc = VcFactory.eINSTANCE.createViewComponent();
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		interfaces.getInputs().add(event("search"));
		interfaces.getOutputs().add(event("save"));
		vc.setInterfaces(interfaces);
		vc.setInputItemDocument(VcFactory.eINSTANCE.createViewComponentDocument());

		// The order of these two calls fixes the order of the new details: "save" is asked for
		// first, so it sits at index 0 and "search" at index 1.
		vc.getInputItemsOfEvent("save", InterfaceType.TYPE_HTTP_REQUEST_POST);
		vc.getOutputItemsOfEvent("search", InterfaceType.TYPE_HTTP_REQUEST_POST);

		assertEquals(2, vc.getInputItemDocument().getEventDetails().size());
		EventDetail save = vc.getInputItemDocument().getEventDetails().get(0);
		assertEquals("save", save.getEventId());
		// The detail stores the type's display text, not the enum constant.
		assertEquals("HTTP (POST)", save.getEventType());
		// getEventDetail hands back the same instance the document holds, so changes made through
		// it reach the document.
		assertSame(save, vc.getEventDetail("save"));
		assertEquals("search", vc.getInputItemDocument().getEventDetails().get(1).getEventId());
	}
}
