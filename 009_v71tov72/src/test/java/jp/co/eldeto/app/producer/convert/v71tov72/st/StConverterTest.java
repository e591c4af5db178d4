package jp.co.eldeto.app.producer.convert.v71tov72.st;

import static org.junit.Assert.assertEquals;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A 7.1 screen transition file, whose elements drawn before 7.2 carry no index (idx 0), read,
 * given indexes by the converter and written back.
 */
public class StConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A fresh resource set on each call, so each read comes from the file rather than from objects
	 * already loaded.
	 */
	private ResourceSet resourceSet() {
		ResourceSet resSet = new ResourceSetImpl();
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("st", new GMFResourceFactory());
		resSet.getPackageRegistry().put(ModelPackage.eINSTANCE.getNsURI(), ModelPackage.eINSTANCE);
		resSet.getPackageRegistry().put(StPackage.eINSTANCE.getNsURI(), StPackage.eINSTANCE);
		return resSet;
	}

	@Test
	public void elementsWithoutIndexAreNumberedFromTheLargestIndex() throws Exception {
		URI uri = URI.createFileURI(new File(tmp.getRoot(), "Order.st").getPath());
		ScreenTransitionComponent v71 = StFactory.eINSTANCE.createScreenTransitionComponent();
		v71.setLargestIDX(5);
		// idx 0 marks an element with no index; 3 is an element already indexed.
		for (int idx : new int[] { 0, 3, 0 }) {
			ViewElement view = StFactory.eINSTANCE.createViewElement();
			view.setIdx(idx);
			v71.getElements().add(view);
		}
		Resource out = resourceSet().createResource(uri);
		out.getContents().add(v71);
		out.save(null);

		Resource in = resourceSet().getResource(uri, true);
		ScreenTransitionComponent st = (ScreenTransitionComponent) in.getContents().get(0);
		new StConverter().convertStIndex(st, null);
		in.save(null);

		ScreenTransitionComponent v72 = (ScreenTransitionComponent) resourceSet().getResource(uri, true).getContents().get(0);
		// With largestIDX 5, the two unindexed elements take 5 and 6 in list order, the indexed
		// one keeps 3, and largestIDX ends at 7.
		assertEquals(5, v72.getElements().get(0).getIdx());
		assertEquals(3, v72.getElements().get(1).getIdx());
		assertEquals(6, v72.getElements().get(2).getIdx());
		assertEquals(7, v72.getLargestIDX());
	}
}
