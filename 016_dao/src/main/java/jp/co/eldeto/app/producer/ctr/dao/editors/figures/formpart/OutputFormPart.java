/*
 * Builds the output section of a DAO component editor form and keeps it in step with the component
 * model. For READ components it adds a single-result checkbox, a small tree naming the output DTO,
 * and an editable tree with one row per output column; any other CRUD type gets only a label
 * saying an int update count is returned. makeOutputViewer rebuilds outputList from the
 * component's output columns and feeds both trees, and refreshOutputFormPart re-runs it on focus.
 * outputList indices match getOutputColumns() indices, which BuiltInTableEditingSupport relies on
 * to write a chosen variable name back and then rebuild the output interface.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.composite.DataTypeDialogCellEditor;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialogSetting;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueCellLabelProvider;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueEditingSupport;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.ctr.dao.editors.DAOComponentEditor;
import jp.co.eldeto.app.producer.ctr.dao.editors.modifier.OutputInterfaceCellModifier;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.DAOOutputInterfaceLabelProvider;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.DAOOutputTreeLabelProvider;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.OutputDisplayContentProvider;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.OutputTreeContentProvider;
import jp.co.eldeto.app.producer.ctr.dao.sql.model.OutputEditorModel;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.InputOutputUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OutputFormPart extends AbstractDAOFormPart implements DataTypeDialogSetting {
	private Composite outputFormComposite;
	private Composite outputTreeComposite;
	private Composite outputTableComposite;

	/**
	 * Single-result checkbox; its state mirrors component.isSingleResult() and, when toggled, sets
	 * the first output's list flag.
	 */
	private final Button resultcount;
	private TreeViewer outputTreePanel;
	private TreeViewer outputTreeViewer;
	private OutputInterfaceCellModifier modifier;
	/**
	 * Passed as the owning form part to the editing support's base constructor, where plain 'this'
	 * would mean the inner instance.
	 */
	private AbstractDAOFormPart formPart = this;
	private DAOComponentEditor componentEditor;

	private DAOComponent component;
	private ArrayList<OutputEditorModel> outputList;

	public OutputFormPart(Composite parent, FormToolkit toolKit, DAOComponent component, IManagedForm managedForm,
			DAOComponentEditor componentEditor) {
		this.component = component;
		this.componentEditor = componentEditor;

		resultcount = toolKit.createButton(parent, "1件取得", SWT.CHECK);
		// The checkbox starts enabled only for READ components whose id lacks the "dm." prefix;
		// otherwise it shows the stored value but stays disabled.
		if (CrudType.READ.equals(component.getCrudType()) && !component.getId().startsWith("dm.")) {
			resultcount.setSelection(this.component.isSingleResult());
		} else {
			resultcount.setSelection(this.component.isSingleResult());
			resultcount.setEnabled(false);
		}

		// For non-READ components both tree viewers stay null, which is why setFocus checks them
		// before refreshing.
		if (CrudType.READ.equals(component.getCrudType())) {
			outputFormComposite = toolKit.createComposite(parent, SWT.NONE);
			outputFormComposite.setLayout(new GridLayout(2, false));
			outputFormComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			outputTreeComposite = toolKit.createComposite(outputFormComposite);
			outputTreeComposite.setLayout(new GridLayout(1, false));
			outputTreeComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			outputTreePanel = new TreeViewer(outputTreeComposite,
					SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			outputTreePanel.getTree().setLayoutData(new GridData(300, 110));

			outputTableComposite = toolKit.createComposite(outputFormComposite);
			outputTableComposite.setLayout(new GridLayout(1, false));
			outputTableComposite.setLayoutData(new GridData(800, 150));
			outputTreeViewer = new TreeViewer(outputTableComposite,
					SWT.FULL_SELECTION | SWT.LEFT | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			final Tree outputTree = outputTreeViewer.getTree();
			outputTree.setHeaderVisible(true);
			outputTree.setLinesVisible(true);
			outputTree.setLayoutData(new GridData(510, 110));

			final TreeViewerColumn xsdColumn = new TreeViewerColumn(outputTreeViewer, SWT.NONE);
			xsdColumn.getColumn().setText("OutputDTO(XSD)");
			xsdColumn.getColumn().setWidth(150);
			// Only column 0 gets this editing support; its constructor also sets a label provider
			// on the viewer, which the setLabelProvider call further down replaces.
			xsdColumn.setEditingSupport(new BuiltInTableEditingSupport(outputTreeViewer, 0));

			final TreeColumn autoExtractColumn = new TreeColumn(outputTree, SWT.NONE);
			autoExtractColumn.setText("自動抽出項目名");
			autoExtractColumn.setWidth(150);

			final TreeColumn actionComboColumn = new TreeColumn(outputTree, SWT.NONE);
			actionComboColumn.setText("備考");
			actionComboColumn.setWidth(200);

			final TreeColumn dataTypeColumn = new TreeColumn(outputTree, SWT.NONE);
			dataTypeColumn.setText("SQL -> DAO");
			dataTypeColumn.setWidth(200);

			// These property names line up by index with the editors array and are the same
			// strings canEdit passes to the modifier.
			String[] columnProperties = new String[] { "output", "column", "outline", "dataType" };

			outputTreeViewer.setColumnProperties(columnProperties);

			CellEditor[] editors = new CellEditor[4];
			editors[0] = new TextCellEditor(outputTree);
			editors[1] = new TextCellEditor(outputTree);
			editors[2] = new TextCellEditor(outputTree);
			// The dialog editor takes this form part as its DataTypeDialogSetting, so the three
			// overrides at the end of the class supply its settings.
			editors[3] = new DataTypeDialogCellEditor(outputTreeViewer.getTree(), this);
			outputTreeViewer.setCellEditors(editors);

			// TreeViewerに修正機能を追加
			modifier = new OutputInterfaceCellModifier(outputTreeViewer);
			outputTreeViewer.setCellModifier(modifier);

			outputTreePanel.setContentProvider(new OutputDisplayContentProvider());
			outputTreePanel.setLabelProvider(new DAOOutputTreeLabelProvider(this.component));

			outputTreeViewer.setContentProvider(new OutputTreeContentProvider());
			outputTreeViewer.setLabelProvider(new DAOOutputInterfaceLabelProvider());

			// Must run after both content providers are set, because makeOutputViewer casts the
			// panel's provider to OutputDisplayContentProvider.
			makeOutputViewer();

			// Packing after the input is loaded sizes each column to its contents, replacing the
			// fixed widths set above.
			TreeColumn[] columns = outputTree.getColumns();
			for (int i = 0; i < columns.length; i++) {
				columns[i].pack();
			}

			// リスナー登録
			resultcount.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}

				@Override
				public void widgetSelected(SelectionEvent arg0) {
					// The part is marked dirty before the model changes; the tree panel is
					// refreshed afterwards so its label reflects the new flag.
					markDirty();
					component.setSingleResult(resultcount.getSelection());
					// The first output interface's list flag is set to the inverse of the checkbox
					// state, so the component must already hold at least one output when this runs.
					component.getOutputs().get(0).setIsList(!resultcount.getSelection());
					outputTreePanel.refresh();
				}
			});
		} else {
			toolKit.createLabel(parent, "このDAOコンポーネントのOutputは，更新件数をint型で返却します");
		}
	}

	@Override
	public void setFocus() {
		super.setFocus();
		if (outputTreePanel != null && outputTreeViewer != null) {
			refreshOutputFormPart();
		}
	}

	/**
	 * Outputリスト更改
	 */
	public void refreshOutputFormPart() {
		// Unlike the constructor, this enables the checkbox for any READ component that
		// DAOComponentUtil.isEditable accepts, with no "dm." check.
		resultcount.setSelection(this.component.isSingleResult());
		if (CrudType.READ.equals(this.component.getCrudType())) {
			resultcount.setEnabled(DAOComponentUtil.isEditable(this.component));
		} else {
			resultcount.setEnabled(false);
		}
		// makeDAOOutputTree returns the viewer to use, so the field is reassigned before
		// makeOutputViewer reads its content provider.
		outputTreePanel = InputOutputUtil.makeDAOOutputTree(component, outputTreePanel);
		makeOutputViewer();
		outputTreePanel.refresh();
		outputTreeViewer.refresh();
	}

	/**
	 * 編集リスト作成
	 */
	private void makeOutputViewer() {
		// A new list is built on every call, so the editing support's index lookups always see the
		// current columns.
		outputList = new ArrayList<OutputEditorModel>();
		List<String> treeList = new ArrayList<String>();

		if (CrudType.READ.equals(component.getCrudType())) {
			for (OutputColumn output : component.getOutputColumns()) {
				OutputEditorModel model = new OutputEditorModel(output, component.getProducerId());
				outputList.add(model);
			}
			if (outputList != null && outputList.size() != 0) {
				// The DTO name depends on the outlines: if any column's outline differs from the
				// first, a name is generated from the component id; for example outlines A, A, B
				// stop at index 2 and give the component's simple name plus "OutputDTO".
				String outputXSD = outputList.get(0).getOutline();
				if (outputList.size() > 1) {
					boolean newXSDflg = false;
					for (int i = 1; i < outputList.size(); i++) {
						if (!outputXSD.equals(outputList.get(i).getOutline())) {
							treeList.add(ModelUtil
									.getSimpleName(ModelUtil.cuttingUnderbar(ComponentManager.getComponentId(ComponentManager.getComponentFile(component))))
									+ "OutputDTO");
							newXSDflg = true;
							break;
						}
					}
					// When all outlines match, the name comes from the first output interface's
					// model id, so get(0) below needs at least one output; the check above only
					// prints.
					if (!newXSDflg) {
						if (component.getOutputs().size() == 0) {
							System.out.println(component.toString() + "OUT");
						}
						String outputName = ModelUtil.getSimpleName(component.getOutputs().get(0).getModel().getId());
						treeList.add(outputName);
					}
				} else {
					// With exactly one column, its own output name labels the tree.
					treeList.add(outputList.get(0).getOutputName());
				}
			}
		}
		((OutputDisplayContentProvider) outputTreePanel.getContentProvider()).setOutputList(outputList);
		outputTreePanel.setInput(treeList.toArray());
		outputTreeViewer.setInput(outputList);
	}

	@Override
	public Set<InterfaceType> getShowSettingTypes() {
		return null;
	}

	@Override
	public boolean isPlatformLocalScope() {
		return false;
	}

	@Override
	public boolean isXsdLocalScope() {
		return false;
	}

	/**
	 * Edits column 0 by offering a read-only combo of variable names taken from the domain
	 * definition that matches the row's output name.
	 */
	class BuiltInTableEditingSupport extends DefaultValueEditingSupport {
		private ColumnViewer viewer;
		private CellEditor editor;
		private int columnIndex;
		/**
		 * Remembers the last row seen by getValue; a non-model element keeps the previous one.
		 */
		private OutputEditorModel targetModel;
		/**
		 * Filled by createComboMenu; getValue and setValue translate combo indices through it, so
		 * getCellEditor must run first.
		 */
		private List<String> valiableNames;

		public BuiltInTableEditingSupport(ColumnViewer viewer, int columnIndex) {
			super(viewer, ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId()),
					formPart, false);
			this.columnIndex = columnIndex;
			this.viewer = viewer;
			this.viewer.setLabelProvider(new DefaultValueCellLabelProvider(
					ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId()), false));
		}

		@Override
		protected boolean canEdit(Object element) {
			// Nothing is editable while the component itself is not editable.
			if (!DAOComponentUtil.isEditable(component)) {
				return false;
			}
			switch (this.columnIndex) {
			case 0:
				if (!(element instanceof OutputEditorModel)) {
					break;
				}
				// Column 0 is editable only for rows whose outline equals exactly this text;
				// elements that are not OutputEditorModel break out and fall through to the
				// modifier's "column" check.
				if (!"演算，及び関数結果".equals(((OutputEditorModel) element).getOutline())) {
					return false;
				}
				return true;
			case 1:
				// Columns 1 to 3 defer to the cell modifier using the matching property names.
				return modifier.canModify(element, "column");
			case 2:
				return modifier.canModify(element, "outline");
			case 3:
				return modifier.canModify(element, "dataType");
			default:
				return true;
			}
			return modifier.canModify(element, "column");
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			// The element is cast without a check, so only OutputEditorModel rows may reach here.
			OutputEditorModel model = (OutputEditorModel) element;
			// A fresh combo is built per edit only for column 0 rows with a non-empty column name;
			// otherwise the editor from the previous call is returned, null before any.
			if (this.columnIndex == 0 && !"".equals(model.getColumnName())) {
				editor = new ComboBoxCellEditor(((TreeViewer) viewer).getTree(), createComboMenu(model), SWT.READ_ONLY);
			}
			return editor;
		}

		private String[] createComboMenu(OutputEditorModel model) {
			// The domain is looked up by the row's current output name in the component's
			// producer.
			IDomain domain = DomainDefComponentManager.getElementByPhysicalName(component.getProducerId(),
					model.getOutputName());
			String valName = domain != null ? domain.getPhysicalName() : model.getOutputName();
			valiableNames = new ArrayList<String>();
			valiableNames.add(valName);

			if (domain != null && domain instanceof Domain) {
				for (Attribute attr : ((Domain) domain).getAttributes()) {
					valiableNames.add(attr.getAliasPhysicalName());
				}
			} else if (domain != null && domain instanceof Attribute) {
				IDomain parentDomain = ((Attribute) domain).getDomain();
				valiableNames.add(parentDomain.getPhysicalName());
				// The parent is cast to Domain, so an attribute's owner must be a Domain; the
				// comparison uses the physical name while the alias is what gets added.
				for (Attribute attr : ((Domain) parentDomain).getAttributes()) {
					if (!valName.equals(attr.getPhysicalName())) {
						valiableNames.add(attr.getAliasPhysicalName());
					}
				}
			}

			// The combo order is the domain's own physical name (or the output name when no
			// domain matches) first, then in the Domain case
			// each attribute alias; for an Attribute, the parent's name and then the sibling
			// aliases, skipping the attribute itself. getValue and setValue map indices through
			// this same list.
			return valiableNames.toArray(new String[] {});
		}

		@Override
		protected Object getValue(Object element) {
			if (element instanceof OutputEditorModel) {
				targetModel = (OutputEditorModel) element;
			}
			switch (this.columnIndex) {
			case 0:
				String targetName = targetModel.getOutputName();
				// Returns the combo index of the current name; for example with names D, x1, x2
				// and output name x1 it returns 1, and an unknown name selects index 0.
				int existsIndex = valiableNames.indexOf(targetName);
				if (existsIndex > -1) {
					return existsIndex;
				}
				return 0;
			default:
				break;
			}
			// Other columns hand back the element itself.
			return element;
		}

		@Override
		protected void setValue(Object element, Object value) {
			switch (this.columnIndex) {
			case 0:
				// The index is read from the editor rather than the value argument; index 2 in the
				// example above picks "x2".
				String newValiableName = valiableNames.get((Integer) editor.getValue());
				int targetModelIndex = outputList.indexOf(element);
				if (targetModelIndex > -1
						&& !outputList.get(targetModelIndex).getOutputName().equals(newValiableName)) {
					outputList.get(targetModelIndex).setOutputName(newValiableName);
					// The same index addresses the component's output columns because outputList
					// was built from them in order.
					component.getOutputColumns().get(targetModelIndex).setColumnValiableName(newValiableName);
					componentEditor.markDirty();
					OutputFormPart.this.markDirty();
				}

				// 再描画
				outputTreePanel = InputOutputUtil.makeDAOOutputTree(component, outputTreePanel);
				outputTreePanel.refresh();
				makeOutputViewer();
				outputTreeViewer.refresh();
				try {
					// The interface is rebuilt first and the output list is cleared only after that
					// succeeds, so it holds exactly one entry after a successful rebuild.
					Interface rebuilt = InputOutputUtil.getOutputInterfaces(component);
					component.getOutputs().clear();
					component.getOutputs().add(rebuilt);
				} catch (Exception e) {
				}
				break;
			}
			// Runs for every column so the panel and the edited row repaint.
			outputTreePanel.refresh();
			getViewer().update(element, null);
		}
	}
}
