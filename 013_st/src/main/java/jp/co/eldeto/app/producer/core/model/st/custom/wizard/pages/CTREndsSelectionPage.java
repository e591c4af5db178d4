/*
 * Wizard page that lists every end element of a CTR component in a table and lets the user choose,
 * for each end, which screen-transition element it responds to. The constructor fixes a default
 * target and the candidate elements. createControl builds the three-column table. setCTRComponent
 * must come after createControl because it uses the viewer; it fills one row per end and places a
 * combo in the third column. mappingResult maps each end's ID to the chosen element, starts every
 * end at the default target, and is overwritten by each combo selection. The page becomes complete
 * while a table row is selected.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class CTREndsSelectionPage extends WizardPage implements IWizardPage {

	/**
	 * Null until setInput runs; getMappingResult returns a new empty map in that case.
	 */
	private Map<String, ScreenTransitionElement> mappingResult = null;
	private TableViewer viewer;
	/**
	 * Combos and editors for the current rows, kept so setInput can dispose them before refilling
	 * the table.
	 */
	private List<TableCombo> tableCombos = new ArrayList<TableCombo>();

	private ScreenTransitionElement target;
	private List<ScreenTransitionElement> targetElements;

	private String endId;

	/**
	 * コンストラクタ
	 */
	public CTREndsSelectionPage(ScreenTransitionElement target, List<ScreenTransitionElement> targetElements) {
		super("CTREndsSelectionPage");
		this.target = target;
		this.targetElements = targetElements;
	}

	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();

		//行間を指定してレイアウトにセットする
		layout.verticalSpacing = 9;
		container.setLayout(layout);

		Label label = new Label(container, SWT.NONE);
		label.setText("CTRのENDとそのレスポンス先(VC名またはリクエスト元のイベント名)を選択してください。");

		this.viewer = new TableViewer(container);

		Table table = viewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));

		// テーブルレイアウト
		TableLayout tl = new TableLayout();
		table.setLayout(tl);

		// Three equal weights split the table width evenly across the three columns.
		tl.addColumnData(new ColumnWeightData(10));
		tl.addColumnData(new ColumnWeightData(10));
		tl.addColumnData(new ColumnWeightData(10));

		TableColumn c1 = new TableColumn(table, SWT.CENTER);
		c1.setText("Request Controller END名");
		TableColumn c2 = new TableColumn(table, SWT.CENTER);
		c2.setText("ENDタイプ");
		TableColumn c3 = new TableColumn(table, SWT.CENTER);
		c3.setText("レスポンス先");

		this.viewer
				.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						ISelection selection = event.getSelection();
						// An empty selection equals StructuredSelection.EMPTY, so selecting a row
						// makes the page complete and clearing the selection makes it incomplete.
						setPageComplete(!selection.equals(StructuredSelection.EMPTY));
					}
				});

		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		setControl(container);
	}

	/**
	 * CTRコンポーネントが設定された時の処理
	 * @param ctrComponent -CTRコンポーネント
	 */
	public void setCTRComponent(Component ctrComponent) {
		// The assert is checked only when assertions are enabled; otherwise a wrong type fails at
		// the cast with ClassCastException.
		assert ctrComponent instanceof BizProcessControllerComponent;
		BizProcessControllerComponent ctr = (BizProcessControllerComponent) ctrComponent;

		setInput(ctr.getAllEnderElements(), ctr);
	}

	private void setInput(List<EnderElement> ends, BizProcessControllerComponent ctrComponent) {
		Table table = viewer.getTable();
		// The table is emptied before it is refilled, so calling setInput again does not duplicate
		// rows, and editors already attached to old rows are disposed here.
		for (TableCombo old : tableCombos) {
			old.editor.dispose();
			old.combo.dispose();
		}
		tableCombos.clear();
		table.clearAll();
		table.removeAll();

		mappingResult = new HashMap<String, ScreenTransitionElement>();

		for (EnderElement end : ends) {
			// The end's type ID is resolved to a type model, and its name fills the second column.
			String resultType = RequestControllerEndTypeModelUtil
					.getRequestControllerEndModelById(end.getEndTypeId())
					.getName();

			TableItem item = new TableItem(table, SWT.NONE);
			// The first column shows the output variable name when the end has an output,
			// otherwise the end's name; the third text sits under the combo placed at column index
			// 2.
			item.setText(new String[] {
					end.getOutput() == null ? end.getName() : end.getOutput()
							.getVariableName(),
					resultType,
					Util.getCTRENDTypeName(end.getEndTypeId(), ctrComponent) });
			// The end is stored on both the row and its combo; the combo's listener reads it back
			// to find which map entry to overwrite.
			item.setData(end);
			TableCombo combo = new TableCombo(table, item, 2);
			tableCombos.add(combo);

			for (ScreenTransitionElement element : this.targetElements) {
				String name = getName(element);

				// A candidate whose name is null is left out; a null candidate gets the empty
				// string from getName and is kept.
				if (name == null) {
					continue;
				}
				combo.add(name);
				// Data is keyed by display name, so two candidates with the same name share one
				// key, and the later one is what that name returns.
				combo.setData(name, element);

			}

			String name = getName(target);

			if (name == null) {
				name = "";
			}

			// The default target is appended only when it is not among the candidates, so it can
			// still be preselected.
			if (!this.targetElements.contains(target)) {
				combo.add(name);
				combo.setData(name, target);
			}

			// If no item has this name, indexOf returns -1 and the combo is left without a
			// selection, while the map still starts at target.
			combo.select(combo.indexOf(name));
			combo.setData(end);

			// Every end starts mapped to target, so an end the user never changes keeps that
			// default.
			mappingResult.put(end.getId(), target);
		}
	}

	public String getName(ScreenTransitionElement element) {
		if (element != null) {
			return element.getName();
		}

		// A null element yields the empty string instead of null.
		return "";
	}

	public String getEndId() {
		return endId;
	}

	public Map<String, ScreenTransitionElement> getMappingResult() {
		if (mappingResult == null) {
			// Before setInput this returns a fresh empty map; afterwards it returns the live map,
			// so later combo changes show in it.
			return new HashMap<String, ScreenTransitionElement>();
		}

		return mappingResult;
	}

	/**
	 * Pairs a CCombo with the TableEditor that places it over one table cell; most methods pass
	 * straight to the combo.
	 */
	private class TableCombo {
		private TableEditor editor;
		private CCombo combo;

		private TableCombo(Table table, TableItem tableItem, int col) {
			editor = new TableEditor(table);
			editor.grabVertical = true;
			editor.grabHorizontal = true;

			combo = new CCombo(table, SWT.NULL);

			// A newly created SWT control has zero size, so minimumWidth is 0 here; grabHorizontal
			// still lets the editor fill the cell width.
			editor.minimumWidth = this.combo.getSize().x;
			editor.horizontalAlignment = SWT.RIGHT;

			editor.setEditor(combo, tableItem, col);
			combo.pack();

			combo.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				}

				public void widgetSelected(SelectionEvent e) {
					// Looks up the element by the combo's current text; if that text matches no
					// stored key, the end is mapped to null.
					mappingResult.put(
							((EnderElement) combo.getData()).getId(),
							(ScreenTransitionElement) combo.getData(combo
									.getText()));
				}
			});
		}

		public int indexOf(String string) {
			return combo.indexOf(string);
		}

		public void setData(String key, Object value) {
			combo.setData(key, value);
		}

		public Point getSelection() {
			return combo.getSelection();
		}

		public void add(String string) {
			combo.add(string);
		}

		public void addSelectionListener(SelectionListener listener) {
			combo.addSelectionListener(listener);
		}

		public void clearSelection() {
			combo.clearSelection();
		}

		public Object getData() {
			return combo.getData();
		}

		public String getText() {
			return combo.getText();
		}

		public void select(int index) {
			combo.select(index);
		}

		public void setData(Object data) {
			combo.setData(data);
		}

		public Object getData(String key) {
			return combo.getData(key);
		}

		public void setText(String string) {
			combo.setText(string);
		}

		public void setItems(String[] items) {
			combo.setItems(items);
		}
	}

}
