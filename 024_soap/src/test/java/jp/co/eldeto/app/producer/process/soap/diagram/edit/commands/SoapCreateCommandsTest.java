package jp.co.eldeto.app.producer.process.soap.diagram.edit.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;

import org.eclipse.gmf.runtime.emf.type.core.ElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.junit.Test;

/**
 * What the SOAP diagram's create commands make: a controller element with its default name, a
 * new id and the next index of the service, and an edge numbered from the same counter.
 */
public class SoapCreateCommandsTest {

	@Test
	public void newElementsAndEdgesAreNumberedFromTheServiceCounter() {
		// a new service as it is written: start 0, end 1
		SoapService service = ProcessFactory.eINSTANCE.createSoapService();
		StartElement start = ProcessFactory.eINSTANCE.createStartElement();
		start.setIdx("0");
		EndElement end = ProcessFactory.eINSTANCE.createEndElement();
		end.setIdx("1");
		service.getElements().add(start);
		service.getElements().add(end);
		// The create commands number from this counter. It equals the end element's index, so the
		// next element gets 2.
		service.setLargestIDX("1");

		// the controller element type of the palette (registered by the bundle in the IDE)
		ElementType ctrType = new ElementType("jp.co.eldeto.app.producer.ws.soap.CtrElement_1003", "CtrElement",
				ProcessPackage.eINSTANCE.getCtrElement(), "1003", null);
		CreateElementRequest request = new CreateElementRequest(service, ctrType);
		// This feature decides where the new element is added. The eContainer check depends on it
		// being the service's elements list.
		request.setContainmentFeature(ProcessPackage.eINSTANCE.getAbstractComponent_Elements());
		request.setLabel("Create");
		CtrElementCreateCommand createCtr = new CtrElementCreateCommand(request);
		assertTrue(createCtr.canExecute());
		// Calling the creation directly runs the command's element set-up without a command stack
		// or transaction.
		CtrElement ctr = (CtrElement) createCtr.doDefaultElementCreation();
		assertSame(service, ctr.eContainer());
		assertEquals("<未設定>", ctr.getName());
		assertTrue(ctr.getId().matches("[0-9a-f]{32}"));
		// The counter was 1, so the controller gets 1 + 1 = 2.
		assertEquals("2", ctr.getIdx());

		// The request has no container. The edge command still has to place the edge in the
		// service of its source and target.
		CreateRelationshipRequest link = new CreateRelationshipRequest(null, start, ctr, null);
		link.setLabel("Create");
		DirectedEdge edge = (DirectedEdge) new DirectedEdgeCreateCommand(link, start, ctr).doDefaultElementCreation();
		assertSame(service, edge.eContainer());
		assertSame(start, edge.getEdgeSource());
		assertSame(ctr, edge.getEdgeTarget());
		// The edge draws from the same counter after the controller: 2 + 1 = 3. The service's
		// counter is left at 3.
		assertEquals("3", edge.getIdx());
		assertEquals("3", service.getLargestIDX());
	}
}
