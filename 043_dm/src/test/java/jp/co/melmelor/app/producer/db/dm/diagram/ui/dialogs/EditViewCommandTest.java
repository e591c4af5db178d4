package jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.IndexType;
import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.ReferenceType;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.ViewReference;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.RelationshipLabelsTest;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.InputDialogCellEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.IndexCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.ViewCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.IndexUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewReferenceUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DataModelDiagramViewFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A view given a new alias, a source table and one of its columns in its edit dialog: the commands
 * the dialog builds on OK (EditViewDialog.createCommand, from the dialog's clone of the view), run on
 * the editor's command stack, write the edit into the model's view and link the table to it; undo
 * takes it back, redo does it again, and the model saves with the view's reference and column on the
 * model's own view and table.
 */
public class EditViewCommandTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void platform() throws Exception {
		RelationshipLabelsTest.platform();
	}

	@Test
	public void aViewGivenASourceTableIsUndoneRedoneAndSaved() throws Exception {
		final DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity item = dmFactory.eINSTANCE.createEntity();
		item.setName("ITEM");
		Column itemId = dmFactory.eINSTANCE.createColumn();
		itemId.setName("ITEM_ID");
		item.getColumnList().add(itemId);
		model.getEntityList().add(item);
		View view = dmFactory.eINSTANCE.createView();
		view.setName("ITEM_VIEW");
		view.setAlias("ItemView");
		model.getViewList().add(view);
		final Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		domain.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("dm", new XMIResourceFactoryImpl());
		URI uri = URI.createFileURI(new File(tmp.getRoot(), "shop.dm").getPath());
		final Resource resource = domain.getResourceSet().createResource(uri);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				resource.getContents().add(diagram);
				resource.getContents().add(model);
			}
		});

		// the dialog's clone, edited as its fields and its table choice (SetViewReferenceDialog) do
		View clone = ViewUtil.cloneView(view);
		clone.setAlias("ItemView2");
		ViewReference ref = dmFactory.eINSTANCE.createViewReference();
		ref.setReferenceType(ReferenceType.ENTITY);
		ref.setParentView(clone);
		ref.setEntityId(item.getUID());
		ViewReferenceUtil.setViewReferenceDefaultRefAlias(ref, model);
		clone.getViewReferenceList().add(ref);
		ViewColumn column = dmFactory.eINSTANCE.createViewColumn();
		column.setViewReference(ref);
		column.setName("ITEM.ITEM_ID");
		column.setAlias("ITEM_ID");
		clone.getViewColumnList().add(column);

		// the commands of EditViewDialog.createCommand
		ViewCommandMaker maker = new ViewCommandMaker(domain);
		CompoundCommand ok = new CompoundCommand();
		ok.add(maker.makeViewUpdateCommand(clone, view));
		ok.add(maker.makeViewColumnListUpdateCommand(view, clone.getViewColumnList()));
		ok.add(maker.makeViewReferenceListUpdateCommand(view, clone.getViewReferenceList()));
		ok.add(maker.makeReferenceListUpdateCommand(view));
		CommandStack stack = new DiagramEditDomain(null).getCommandStack();
		stack.execute(ok);
		assertEdited(model, view, item, ref, column);

		stack.undo();
		assertEquals("ItemView", view.getAlias());
		assertTrue(view.getViewReferenceList().isEmpty());
		assertTrue(view.getViewColumnList().isEmpty());
		assertTrue(model.getReferenceList().isEmpty());

		stack.redo();
		assertEdited(model, view, item, ref, column);

		resource.save(DMDiagramEditorUtil.getSaveOptions());
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("dm", new XMIResourceFactoryImpl());
		DataModelDiagram read = (DataModelDiagram) DMDiagramEditorUtil.getActiveDiagram(set.getResource(uri, true)).getElement();
		assertEdited(read, read.getViewList().get(0), read.getEntityList().get(0),
				read.getViewList().get(0).getViewReferenceList().get(0), read.getViewList().get(0).getViewColumnList().get(0));
	}

	/** An index edited and confirmed without opening its description tab keeps its description and delay. */
	@Test
	public void anEditedIndexKeepsItsDescriptionAndDelay() {
		Entity orders = dmFactory.eINSTANCE.createEntity();
		orders.setAlias("Orders");
		Column orderedAt = dmFactory.eINSTANCE.createColumn();
		orderedAt.setName("ORDERED_AT");
		orders.getColumnList().add(orderedAt);
		Index byDate = dmFactory.eINSTANCE.createIndex();
		byDate.setAlias("BY_DATE");
		byDate.setName("IX_BY_DATE");
		byDate.setIndexType(IndexType.NOT_UNIQUE);
		byDate.setDescription("for the monthly report");
		byDate.setDelay(true);
		byDate.setIndexColumnIdList(new ArrayList<String>());
		byDate.getIndexColumnIdList().add(orderedAt.getUID());
		orders.getIndexList().add(byDate);
		Shell shell = new Shell(Display.getDefault());
		try {
			EditTableIndexDialog dialog = new EditTableIndexDialog(shell, orders, true);
			dialog.setIndexOld(byDate);
			dialog.setMIndexTable(new Table(shell, SWT.NONE));
			dialog.create();
			dialog.okPressed();
		} finally {
			shell.dispose();
		}
		assertEquals("for the monthly report", byDate.getDescription());
		assertTrue(byDate.isDelay());
	}

	/** A limited field given a new value of full length in place of its old one shows the new value. */
	@Test
	public void aFullLengthValueReplacesTheOldOne() {
		Shell shell = new Shell(Display.getDefault());
		try {
			Text name = new Text(shell, SWT.BORDER);
			name.addVerifyListener(new MaxLengthVerifyListener(5, name, false));
			name.setText("ORDER");
			name.setText("ITEMS");
			assertEquals("ITEMS", name.getText());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void theDialogsCloneKeepsAColumnsDescription() {
		View view = dmFactory.eINSTANCE.createView();
		ViewColumn column = dmFactory.eINSTANCE.createViewColumn();
		column.setName("ITEM.ITEM_ID");
		column.setDescription("key of the item");
		view.getViewColumnList().add(column);

		// OK puts the clone's columns in place of the view's own
		assertEquals("key of the item", ViewUtil.cloneView(view).getViewColumnList().get(0).getDescription());
	}

	/** A view's sub-query reference, and a column on it, belong to the dialog's clone. */
	@Test
	public void theDialogsCloneOwnsItsSubQueryReference() {
		View view = dmFactory.eINSTANCE.createView();
		ViewReference sub = dmFactory.eINSTANCE.createViewReference();
		sub.setReferenceType(ReferenceType.SUB_QUERY);
		sub.setSubQuerySql("SELECT CODE FROM ITEM");
		sub.setParentView(view);
		view.getViewReferenceList().add(sub);
		ViewColumn column = dmFactory.eINSTANCE.createViewColumn();
		column.setViewReference(sub);
		view.getViewColumnList().add(column);

		View clone = ViewUtil.cloneView(view);
		assertSame(clone, clone.getViewReferenceList().get(0).getParentView());
		assertSame(clone.getViewReferenceList().get(0), clone.getViewColumnList().get(0).getViewReference());
	}

	/** The index maker's edit writes the edited values into the entity's index; its add adds to the entity. */
	@Test
	public void theIndexMakerEditsAndAddsTheEntitysIndex() {
		Entity orders = dmFactory.eINSTANCE.createEntity();
		Index byDate = dmFactory.eINSTANCE.createIndex();
		byDate.setName("IX_DATE");
		orders.getIndexList().add(byDate);
		Index edited = IndexUtil.cloneIndex(byDate);
		edited.setUID(byDate.getUID());
		edited.setName("IX_ORDERED_AT");
		IndexCommandMaker maker = new IndexCommandMaker(GMFEditingDomainFactory.INSTANCE.createEditingDomain());
		CommandStack stack = new DiagramEditDomain(null).getCommandStack();

		stack.execute(maker.AddOrEditIndexCommand(true, edited, orders));
		assertEquals("IX_ORDERED_AT", byDate.getName());
		Index byCustomer = dmFactory.eINSTANCE.createIndex();
		stack.execute(maker.AddOrEditIndexCommand(false, byCustomer, orders));
		assertSame(byCustomer, orders.getIndexList().get(1));
	}

	/** A description accepted on one row and then cancelled on another leaves the other row's text alone. */
	@Test
	public void aCancelledDescriptionGivesNoValue() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			InputDialogCellEditor editor = new InputDialogCellEditor(shell, "Description", InputDialogCellEditor.STYLE_DES);
			Method open = DialogCellEditor.class.getDeclaredMethod("openDialogBox", Control.class);
			open.setAccessible(true);
			editor.setValue("first row");
			answer(true);
			assertEquals("first row", open.invoke(editor, shell));
			editor.setValue("second row");
			answer(false);
			assertNull(open.invoke(editor, shell));
		} finally {
			shell.dispose();
		}
	}

	/** Presses OK (or closes, which cancels) in the description dialog once it is open. */
	private static void answer(final boolean ok) {
		Display.getDefault().asyncExec(() -> {
			for (Shell dialog : Display.getDefault().getShells()) {
				if ("Description".equals(dialog.getText())) {
					if (ok) dialog.getDefaultButton().notifyListeners(SWT.Selection, new Event());
					else dialog.close();
				}
			}
		});
	}

	private static void assertEdited(DataModelDiagram model, View view, Entity item, ViewReference ref, ViewColumn column) {
		assertEquals("ItemView2", view.getAlias());
		assertEquals(1, view.getViewReferenceList().size());
		assertSame(ref, view.getViewReferenceList().get(0));
		assertSame(view, ref.getParentView());
		assertEquals(item.getUID(), ref.getEntityId());
		assertEquals(1, view.getViewColumnList().size());
		assertSame(column, view.getViewColumnList().get(0));
		assertSame(ref, column.getViewReference());
		assertEquals(1, model.getReferenceList().size());
		Reference line = model.getReferenceList().get(0);
		assertSame(view, line.getView());
		assertSame(item, line.getReferenceEntity());
	}
}
