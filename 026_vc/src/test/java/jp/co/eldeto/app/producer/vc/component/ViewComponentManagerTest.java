package jp.co.eldeto.app.producer.vc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;

import org.junit.Test;

/**
 * The view component interface build's merge: a view component's interfaces in, its event details out.
 */
public class ViewComponentManagerTest {

	/**
	 * The interface's variable name becomes the event id of the detail built for it.
	 */
	private static Interface anInterface(String variableName, InterfaceType type) {
		Interface i = ModelFactory.eINSTANCE.createInterface();
		i.setVariableName(variableName);
		i.setType(type);
		return i;
	}

	@Test
	public void eventDetailsFollowTheInterfacesKeepingEditedOnes() {
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		interfaces.getInputs().add(anInterface("search", InterfaceType.TYPE_HTTP_REQUEST_GET));
		interfaces.getOutputs().add(anInterface("result", InterfaceType.TYPE_HTTP_REQUEST_POST));

		ViewComponentDocument current = VcFactory.eINSTANCE.createViewComponentDocument();
		EventDetail edited = VcFactory.eINSTANCE.createEventDetail();
		edited.setEventId("search");
		edited.setEventName("Search button");
		EventDetail stale = VcFactory.eINSTANCE.createEventDetail();
		stale.setEventId("removedEvent");
		current.getEventDetails().add(edited);
		current.getEventDetails().add(stale);

		// Inputs and outputs both give event details. A current detail whose id matches no
		// interface variable name is dropped.
		ViewComponentDocument built = ViewComponentManager.createNewInputItemDocument(current, interfaces);

		assertEquals(2, built.getEventDetails().size());
		// The edited detail object itself is kept, with its name unchanged, rather than being
		// rebuilt.
		assertSame(edited, built.getEventDetails().get(0));
		assertEquals("Search button", built.getEventDetails().get(0).getEventName());
		EventDetail added = built.getEventDetails().get(1);
		assertEquals("result", added.getEventId());
		// A detail made for a new interface gets an empty name, and the label of its interface
		// type as its event type.
		assertEquals("", added.getEventName());
		assertEquals(ViewComponentUtil.getInterfaceTypeLabel(InterfaceType.TYPE_HTTP_REQUEST_POST), added.getEventType());
	}
}
