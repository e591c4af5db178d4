/*
 * Assigns domains to the columns of entities that lack them and writes the resulting column lists
 * back through commands. The selection is expanded to entity edit parts; selecting the diagram
 * itself takes every child entity part. Sub-entities are skipped, as are entities for which
 * EntityUtil.hasNoDomain is false. For each collected entity, a clone goes to DomainUtil, which
 * returns the columns needing a choice. The user picks or creates a domain per column in a dialog,
 * the choices are saved, and they are applied to the real entity as a column-list update command
 * on its stack. The active diagram editor is told about each entity that is actually updated.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.SelectOrCreateDomainDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.EntityCommandMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class ExportDDFAction extends SelectionAction implements IEditorActionDelegate {
	/**
	 * Message texts are read once when the class loads and are shared by all instances.
	 */
	private static String lblWarning = ResourceMessages.getString("EntityDialogLabel_WARNING");
	private static String errorExistAll = ResourceMessages.getString("ExportDDFError_NoSelect");
	private static String errorNoSelect = ResourceMessages.getString("ExportDDFError_ExistAll");

	/**
	 * Rebuilt on each run: cleared first, then filled by checkEntityEditPart.
	 */
	List<EntityEditPart> listEntityEditPart = new ArrayList<EntityEditPart>();

	public ExportDDFAction() {
		this(null);
	}

	public ExportDDFAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * True as soon as one selected non-sub entity has no domain, or one selected diagram part's
	 * entity list has no domain. An empty selection, or no match, gives false. This reads the GEF
	 * action's own selection, whereas run reads PluginUtil's.
	 */
	protected boolean calculateEnabled() {
		Iterator<?> i = getSelectedObjects().iterator();

		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof EntityEditPart) {
				Entity entity = ((EntityEditPart) element).getEntity();
				if (!(entity instanceof SubEntity)) {
					if (EntityUtil.hasNoDomain(entity)) {
						return true;
					}
				}
			} else if (element instanceof DataModelDiagramEditPart) {
				DataModelDiagramEditPart diagramEditPart = (DataModelDiagramEditPart)element;
				DataModelDiagram modelDiagram	= (DataModelDiagram)EditPartUtil.getDataModel(diagramEditPart);
				if (EntityUtil.hasNoDomain(modelDiagram.getEntityList())) {
					return true;
				}
			}
		}

		return false;
	}

	public void run(IAction action) {
		// The selection comes from PluginUtil; a null result shows a warning and stops.
		ISelection selection = PluginUtil.getSelection();
		if(selection==null){
			MessageDialog.openWarning(null, lblWarning, errorNoSelect);
			return;
		}

		listEntityEditPart.clear();
		if(selection instanceof StructuredSelection) {
			StructuredSelection ss = (StructuredSelection)selection;
			Object[] objList = ss.toArray();
			for (Object obj : objList) {
				if(obj instanceof EntityEditPart) {
					checkEntityEditPart(obj);
				} else if(obj instanceof DataModelDiagramEditPart) {
					DataModelDiagramEditPart root = (DataModelDiagramEditPart)obj;
					// Selecting the diagram includes every edit part below it, and
					// checkEntityEditPart filters out the parts that are not entities.
					List<EditPart> allChildEditPartList = EditPartUtil.getAllChildEditPartList(root);
					for (EditPart child : allChildEditPartList) {
						checkEntityEditPart(child);
					}
				}
			}
		}

		// Nothing eligible was found, so the user is warned and no domain work starts.
		if(listEntityEditPart.size()==0) {
			MessageDialog.openWarning(null, lblWarning, errorExistAll);
			return;
		}

		Shell shell = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
		String producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil.getActiveProject());
		DomainUtil domainUtil = DomainUtil.getInstance(producerId);

		// newDomainList and isEnabledApplyAll persist across all entities in this run. Each later
		// save call also receives domains created for earlier entities, and an apply-all choice
		// made for one entity carries over to the next.
		List<IDomain> newDomainList = new ArrayList<IDomain>();
		boolean isEnabledApplyAll = false;

		for (EntityEditPart part : listEntityEditPart) {
			Entity entity = part.getEntity();
			// Columns are edited on the clone, so the real entity changes only when the command
			// below executes.
			Entity entityNew = EntityUtil.cloneEntity(entity);

			TransactionalEditingDomain domain  = part.getEditingDomain();
			CommandStack stack = part.getRoot().getViewer().getEditDomain().getCommandStack();

			// A null result means no column of this entity needs confirmation. The dialog loop and
			// the second save are then skipped, but the command is still built from the clone.
			List<Column> needToConfirmList = domainUtil.saveDomainsToDmAutoAddedGroup(producerId, entityNew);
			if (needToConfirmList != null) {
				List<IDomain> domainsOfOnlyAddToCaches = new ArrayList<IDomain>();

				for (Column column: needToConfirmList) {
					IDomain domainNew = null;
					List<IDomain> matchDomainList
						= domainUtil.getMatchDomainList(column.getAlias(), column.getName());
					//全てに適応が有効で、候補が一つだった場合
					if (isEnabledApplyAll && matchDomainList.size() == 1
							&& matchDomainList.get(0).isUseInSqlFlg()) {
						domainNew = matchDomainList.get(0);
						domainsOfOnlyAddToCaches.add(domainNew);
					}
					// Example: with apply-all on and two candidates, or one candidate whose
					// isUseInSqlFlg is false, domainNew stays null and the dialog opens. With no
					// candidates at all, no dialog opens and the column keeps its current domain
					// id.
					if (domainNew == null && matchDomainList.size() > 0) {
						SelectOrCreateDomainDialog dialog = new SelectOrCreateDomainDialog(shell
							, producerId, entity, column, matchDomainList);
						dialog.setEnabledApplyAll(isEnabledApplyAll);
						int reply = dialog.open();
						// A reply of 0, JFace's OK code, accepts the dialog's domain. ABORT leaves
						// run at once, after earlier entities' commands have already executed. Any
						// other reply leaves this column unchanged and moves on.
						if (reply == 0) {
							domainNew = dialog.getDomain();
							// A newly created domain goes to newDomainList; an existing one goes
							// only to the per-entity cache list.
							if (dialog.isNewDomain()) {
								newDomainList.add(domainNew);
							} else {
								domainsOfOnlyAddToCaches.add(domainNew);
							}
							isEnabledApplyAll = dialog.isEnabledApplyAll();
						} else if (reply == SelectOrCreateDomainDialog.ABORT) {
							return;
						}
					}
					if (domainNew != null) {
						column.setDomainItemId(domainNew.getItemId());
					}
				}
				domainUtil.saveDomainsToDmAutoAddedGroup(producerId, entityNew, newDomainList, domainsOfOnlyAddToCaches);
			}
			// The command targets the original entity but carries the clone's columns with their
			// new domain item ids.
			Command cmd = createCommand(domain, entity, entityNew.getColumnList());

			if (cmd != null && cmd.canExecute()) {
				stack.execute(cmd);

				IEditorPart editor = PluginUtil.getEditor();
				if(editor!=null && editor instanceof DMDiagramEditor) {
					DMDiagramEditor dmEditor = (DMDiagramEditor)editor;
					dmEditor.addUpdatedEntity(entity);
				}
			}
		}
	}

	/**
	 * Adds the part only for a non-sub entity that EntityUtil.hasNoDomain reports; any other
	 * object is ignored.
	 */
	private void checkEntityEditPart(Object obj) {
		if(obj instanceof EntityEditPart) {
			EntityEditPart entityEditPart = (EntityEditPart)obj;

			Entity entity =  entityEditPart.getEntity();
			if (entity instanceof SubEntity) {return;}

			//ドメインがnull
			if(EntityUtil.hasNoDomain(entity)) {
				listEntityEditPart.add(entityEditPart);
			}
		}
	}

	/**
	 * If the maker returns null, the compound stays empty. GEF's CompoundCommand reports
	 * canExecute false when empty, so run then skips both execution and the editor notification.
	 */
	protected Command createCommand(TransactionalEditingDomain domain
			,Entity entity, List<Column> newColumnList) {

		EntityCommandMaker commandMaker = new EntityCommandMaker(domain);
		CompoundCommand command = new CompoundCommand();

		Command cmdColumn = commandMaker.makeEntityColumnListUpdateCommand(entity, newColumnList);
		if(cmdColumn!=null) {
			command.add(cmdColumn);
		}

		return command;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		setSelection(selection);
		action.setEnabled(isEnabled());
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		setWorkbenchPart(targetEditor);
		action.setEnabled(isEnabled());
	}
}
