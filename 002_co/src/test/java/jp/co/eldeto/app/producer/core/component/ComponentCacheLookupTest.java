package jp.co.eldeto.app.producer.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.util.EObjectCacheUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A component stored in the component cache is found again by its producer ID, extension and ID
 * (the lookup ComponentCacheManager does below the plug-in's state location).
 */
public class ComponentCacheLookupTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void cachedComponentIsFoundByIdAndOnlyByIt() {
		// The cache root is a temporary folder, so the test writes nothing below the plug-in's
		// real state location.
		IPath cacheRoot = new Path(tmp.getRoot().getPath());
		BizProcessControllerComponent component = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		component.setProducerId("jp.co.sample");
		component.setFileExtension("ctr");
		component.setId("jp.co.sample.order.OrderController");
		component.setName("受注コントローラ");

		// The reference key written for the component parses back to the same three keys.
		RefEObjectFile ref = ComponentManager.parseRefEObjectFileInternalHashKey(component.toRefComponent().toInternalHashKey());
		assertEquals("jp.co.sample", ref.getProducerId());
		assertEquals("ctr", ref.getFileExtension());
		assertEquals("jp.co.sample.order.OrderController", ref.getId());

		// The file path is built from the keys parsed back out of the reference, so the lookup
		// below with literal keys only succeeds if both give the same path.
		EObjectCacheUtil.serialize(EObjectCacheUtil.getCachedModelFile(cacheRoot, ref.getProducerId(), ref.getFileExtension(), ref.getId()), component);

		File found = EObjectCacheUtil.getCachedModelFile(cacheRoot, "jp.co.sample", "ctr", "jp.co.sample.order.OrderController");
		Component cached = (Component) EObjectCacheUtil.deserialize(found);
		assertEquals("受注コントローラ", cached.getName());
		assertEquals("ctr", cached.getFileExtension());
		// Another ID maps to a file that was never written, and deserialize gives null for it
		// rather than throwing.
		assertNull(EObjectCacheUtil.deserialize(
				EObjectCacheUtil.getCachedModelFile(cacheRoot, "jp.co.sample", "ctr", "jp.co.sample.order.Other")));
	}
}
