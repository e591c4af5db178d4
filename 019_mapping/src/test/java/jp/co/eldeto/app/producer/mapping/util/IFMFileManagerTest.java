package jp.co.eldeto.app.producer.mapping.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;

import org.eclipse.core.resources.IFile;
import org.junit.Test;

/**
 * The mapping file manager of a mapping file that is not saved yet.
 */
public class IFMFileManagerTest {

	@Test
	public void clearingTheDataOfANewFileStartsAnEmptyMapping() {
		// Reports the file as absent with extension "ifm"; every other call returns null.
		IFile newFile = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFile.class },
				(p, m, a) -> m.getName().equals("exists") ? Boolean.FALSE
						: m.getName().equals("getFileExtension") ? "ifm" : null);
		IFMFileManager fileManager = new IFMFileManager(newFile);
		InterfaceModel before = fileManager.getIfmModel();

		fileManager.clearData();

		// clearData builds a new model, held first in the component's interface models, and drops
		// all mappings.
		assertNotSame(before, fileManager.getIfmModel());
		assertSame(fileManager.getIfmModel(), fileManager.getIfmComponent().getInterfaceModels().get(0));
		assertTrue(fileManager.getMappings().isEmpty());
	}
}
