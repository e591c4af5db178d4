package jp.co.eldeto.app.producer.core.model.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A process file keeps both ends of each edge: the element's edge lists and the edge's source and target are one link.
 */
public class ProcessEdgeFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void edgeEndsSurviveSaveAndLoad() throws Exception {
		ProcessFactory f = ProcessFactory.eINSTANCE;
		EventComponent component = f.createEventComponent();
		StartElement start = f.createStartElement();
		CtrElement ctr = f.createCtrElement();
		DirectedEdge edge = f.createDirectedEdge();
		component.getElements().add(start);
		component.getElements().add(ctr);
		component.getEdges().add(edge);
		// Setting either end of the edge also fills the element's matching list, as the two
		// asserts below show.
		edge.setEdgeSource(start);
		edge.setEdgeTarget(ctr);
		assertSame(edge, start.getSources().get(0));
		assertSame(edge, ctr.getTargets().get(0));

		File file = new File(tmp.getRoot(), "Order.evt");
		// Saving needs no package registration, only loading does, so the registry is filled in
		// the reading set alone.
		ResourceSet out = new ResourceSetImpl();
		out.getResourceFactoryRegistry().getExtensionToFactoryMap().put("evt", new XMIResourceFactoryImpl());
		Resource res = out.createResource(URI.createFileURI(file.getPath()));
		res.getContents().add(component);
		res.save(null);

		// A new set, so the edge ends are resolved from the file and not from objects still in
		// memory.
		ResourceSet in = new ResourceSetImpl();
		in.getResourceFactoryRegistry().getExtensionToFactoryMap().put("evt", new XMIResourceFactoryImpl());
		in.getPackageRegistry().put(ProcessPackage.eINSTANCE.getNsURI(), ProcessPackage.eINSTANCE);
		EventComponent loaded = (EventComponent) in.getResource(URI.createFileURI(file.getPath()), true).getContents().get(0);
		DirectedEdge loadedEdge = loaded.getEdges().get(0);
		assertSame(loaded.getElements().get(0), loadedEdge.getEdgeSource());
		assertSame(loaded.getElements().get(1), loadedEdge.getEdgeTarget());
		// The start keeps just one entry, so loading both sides of the link does not add the edge
		// twice.
		assertEquals(1, loaded.getElements().get(0).getSources().size());

		// Clearing the target also drops the edge from the old target's list.
		loadedEdge.setEdgeTarget(null);
		assertEquals(0, loaded.getElements().get(1).getTargets().size());
	}
}
