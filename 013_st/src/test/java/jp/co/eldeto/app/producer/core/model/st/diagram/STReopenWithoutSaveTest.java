package jp.co.eldeto.app.producer.core.model.st.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.CommandUtil;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IURIEditorInput;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A diagram edited and closed without saving: the editor disconnects from its input at the
 * plug-in's document provider, and the next editor on the file gets the diagram the file holds.
 */
public class STReopenWithoutSaveTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
		// Started by hand so that getInstance() below answers with this plug-in and its document
		// provider.
		new App_producer_stDiagramEditorPlugin().start(DiagramPlatform.context("jp.co.eldeto.app.producer.st"));
	}

	@Test
	public void reopenAfterCloseWithoutSaveShowsTheFile() throws Exception {
		File file = new File(tmp.getRoot(), "Order.st");
		ScreenTransitionComponent created = StFactory.eINSTANCE.createScreenTransitionComponent();
		created.setId("demo.st.Order");
		created.setName("Order");
		created.setFileExtension("st");
		try {
			// The file is already written when that last step throws, so the test goes on with it.
			CommandUtil.createDiagram(URI.createFileURI(file.getPath()), new NullProgressMonitor(), created, "App_producer_st");
		} catch (IllegalStateException noWorkspace) {
			// its last step sets the file's charset in the workspace, which a test has not
		}
		final java.net.URI location = file.toURI();
		// The file is outside any workspace, so the editor input names it by URI. exists() is
		// always true, and no adapter is offered.
		IURIEditorInput input = new IURIEditorInput() {
			public java.net.URI getURI() { return location; }
			public boolean exists() { return true; }
			public ImageDescriptor getImageDescriptor() { return null; }
			public String getName() { return "Order.st"; }
			public IPersistableElement getPersistable() { return null; }
			public String getToolTipText() { return getName(); }
			public <T> T getAdapter(Class<T> adapter) { return null; }
		};
		IDiagramDocumentProvider provider = App_producer_stDiagramEditorPlugin.getInstance().getDocumentProvider();

		provider.connect(input);
		IDiagramDocument edited = provider.getDiagramDocument(input);
		final Diagram diagram = edited.getDiagram();
		// Counted before the edit, so the reopened document is compared with what the file holds.
		int nodesInFile = diagram.getChildren().size();
		int elementsInFile = ((ScreenTransitionComponent) diagram.getElement()).getElements().size();
		TransactionalEditingDomain domain = edited.getEditingDomain();
		// Changes to the transactional domain go through its command stack, so this edit becomes
		// the unsaved, dirty state.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				ViewElement view = StFactory.eINSTANCE.createViewElement();
				((ScreenTransitionComponent) diagram.getElement()).getElements().add(view);
				ViewService.createNode(diagram, view, "1001", PreferencesHint.USE_DEFAULTS);
			}
		});
		// Closing without a save: the edit must not reach the file.
		provider.disconnect(input);

		provider.connect(input);
		IDiagramDocument reopened = provider.getDiagramDocument(input);
		// A fresh document, not the edited one kept from the first connect.
		assertNotSame(edited, reopened);
		assertEquals(nodesInFile, reopened.getDiagram().getChildren().size());
		assertEquals(elementsInFile, ((ScreenTransitionComponent) reopened.getDiagram().getElement()).getElements().size());
		// Every connect is paired with a disconnect.
		provider.disconnect(input);
	}
}
