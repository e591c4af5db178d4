/*
 * Builds an SWT panel that shows and edits the read settings of a DAO component: its SQL type, its
 * data source, its read type and an ORDER BY clause used when the runtime sort argument is null.
 * The constructor lays out every widget group, with the optional groups hidden. init must be
 * called next: it binds the model element and editing domain, fills each group from the
 * DAOComponent and the element's read-type proxy, and then decides visibility through a chain of
 * checks (READ type with a data source chosen, then SELECT or FETCH). The ORDER BY table holds one
 * CustomSort row per output column. Checking a row, changing its order or moving it up or down
 * rebuilds the radio button text and writes the checked rows back to the proxy. Every write runs
 * as a RecordingCommand on the editing domain's command stack, so each change becomes one undoable
 * step.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.model.SystemDataSource;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.DataSourceType;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.OrderByOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderingType;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.ReadType;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeOutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.SortConditonArgType;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * DAO関連の情報を設定するコンポジットクラス
 */
public class DaoAdvancedComposite extends Composite {

	/**
	 * Model element edited by the panel; its read-type proxy receives every saved value. It is set
	 * by init, and the listeners dereference it, so they rely on init having run.
	 */
	private DaoComponentElement daoElement;

	/**
	 * Component behind daoElement, or null when the lookup in init throws. It supplies the CRUD
	 * type, the output columns, the data source flags and the default ORDER BY.
	 */
	private DAOComponent daoComponent;
	
	/**
	 * Domain whose command stack executes every save method at the bottom of the class.
	 */
	private TransactionalEditingDomain editingDomain;
	
	/**
	 * One white color is shared by every widget: the display's own, which is not disposed here.
	 */
	private Color color = getDisplay().getSystemColor(SWT.COLOR_WHITE);
	
	/**
	 * The four groups sit in one row of the inner four-column grid, and the sort condition group
	 * spans the full row below them.
	 */
	private CrudTypeGroup crudTypeGroup;
	private DataSrcGroup dataSrcGroup;
	private ReadTypeGroup readTypeGroup;
	private SortArgGroup sortArgGroup;
	private Composite sortConditionGroup;
	private TableViewer tableViewer;
	
	/**
	 * Radio pair that chooses between the DAO's own ORDER BY and the customized one; the label of
	 * each button also spells out the clause it stands for.
	 */
	private Button defaultOrderButton;
	private Button customOrderButton;
	private Button upButton;
	private Button downButton;
	
	/**
	 * Wrapper around the table, shown only while custom ordering is selected and the sort
	 * condition group is viewable.
	 */
	private Composite tableViewerGroup;
	
	 /**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public DaoAdvancedComposite(Composite parent, int style) {
		// Child widgets are created in grid order. addListener has to run last, because it
		// attaches to buttons that only exist after createSortConditionGroup.
		super(parent, style);
		Composite composite = new Composite(this, SWT.NONE);
		// One four-column layout object is applied both to this composite and to its inner child.
		GridLayout layout = new GridLayout(4, false);
		setLayout(layout);
		setBackground(color);
		GridData gd = new GridData();
		gd.minimumWidth = 500;
		composite.setLayout(layout);
		composite.setLayoutData(gd);
		composite.setBackground(color);

		crudTypeGroup = new CrudTypeGroup(composite, SWT.NONE);
		dataSrcGroup = new DataSrcGroup(composite, SWT.NONE);
		readTypeGroup = new ReadTypeGroup(composite, SWT.NONE);
		readTypeGroup.setVisible(false);
		sortArgGroup = new SortArgGroup(composite, SWT.NONE);
		sortArgGroup.setVisible(false);
		// Creating this group also assigns defaultOrderButton, customOrderButton, tableViewer,
		// tableViewerGroup, upButton and downButton.
		sortConditionGroup = createSortConditionGroup(composite);
		sortConditionGroup.setVisible(false);
		addListener();
	}
	
	/**
	 * 画面設定情報をロードして画面要素に反映します。
	 *
	 * @param daoElement DAO関連情報を保有するモデル情報
	 * @param transactionalEditingDomain トランザクションドメイン
	 */
	public void init(DaoComponentElement daoElement, TransactionalEditingDomain transactionalEditingDomain) {
		// The element and the domain are stored first, because the group fill methods and later
		// saves read them through the fields.
		this.daoElement = daoElement;
		this.editingDomain = transactionalEditingDomain;
		// Any exception while resolving the component, such as a failed cast or a null link in the
		// chain, leaves daoComponent null and sends control to the blank branch below.
		try {
			this.daoComponent = (DAOComponent) daoElement.getComponent().getComponent();
		} catch (Exception e) {
			this.daoComponent = null;
		}
		// Only a non-null component in complete state is loaded; otherwise the labels are cleared
		// and every optional part is hidden.
		if (this.daoComponent != null && daoComponent.isCompleteState()) {
			// The CRUD label and the combos are filled before visibility is computed, because the
			// canView checks read their current texts.
			crudTypeGroup.setCrudType(daoComponent.getCrudType());
			dataSrcGroup.setDataSourceType();
			readTypeGroup.setUseTypeGroup(daoComponent.isSingleResult());
			sortArgGroup.setSortArg();
			
			// Radio selection comes from the proxy flag and must be set before
			// setTableViewerGroupVisible, which reads customOrderButton.
			setOderButtonVisible();
			// Default text is built from the component's default clause; custom text is built from
			// a fresh row list built from the output columns and the stored custom clause.
			setDefaultOrderButtonText(getDefaultInput());
			setCustomOrderButtonText(getInput());
			// getInput builds new CustomSort objects on each call, so the list handed to the table
			// is a separate list from the one used for the button text, and all later edits act on
			// the table's list.
			tableViewer.setInput(getInput());
			tableViewer.refresh();
			
			readTypeGroup.setVisible(canViewReadTypeGroup());
			sortArgGroup.setVisible(canViewSortArgGroup());
			sortConditionGroup.setVisible(canViewSortConditionGroup());
			setTableViewerGroupVisible();
		} else {
			crudTypeGroup.setNullType();
			dataSrcGroup.setNullType();
			readTypeGroup.setVisible(false);
			readTypeGroup.setVisible(false);
			sortArgGroup.setVisible(false);
			sortConditionGroup.setVisible(false);
			setTableViewerGroupVisible();
		}
	}
	
	/**
	 * canViewSortConditionGroup already implies canViewReadTypeGroup, so in effect the table and
	 * the move buttons need READ, a data source, SELECT or FETCH, and custom ordering selected.
	 */
	private void setTableViewerGroupVisible() {
		boolean canView = canViewReadTypeGroup() && canViewSortConditionGroup() && customOrderButton.getSelection();
		
		tableViewerGroup.setVisible(canView);
		upButton.setVisible(canView);
		downButton.setVisible(canView);
		
	}
	
	/**
	 * Mirrors the proxy's custom-order flag onto the radio pair, keeping exactly one of the two
	 * buttons selected.
	 */
	private void setOderButtonVisible() {
		boolean flag = daoElement.getReadTypeDAOProxy().isEnableCustomOrderByClause();
		customOrderButton.setSelection(flag);
		defaultOrderButton.setSelection(!flag);
	}
	
	/**
	 * Read-only display of the CRUD type. The label text is also the state: getCrudType recovers
	 * the type by matching that text against the same array.
	 */
	private class CrudTypeGroup extends Composite {
		private Label label;
		
		/**
		 * Index order CREATE, READ, UPDATE, DELETE is shared by setCrudType and getCrudType.
		 */
		private String [] types = new String[] {"登録(CREATE)", "参照(READ)", "更新(UPDATE)", "削除(DELETE)"};
		
		public CrudTypeGroup(Composite parent, int style) {
			super(parent, style);
			Group crudGroup = new Group(this, SWT.LEFT);				
			GridLayout layout = new GridLayout();
			GridData gd = new GridData(GridData.FILL_BOTH);
			setLayout(layout);
			setBackground(color);
			crudGroup.setLayout(layout);
			crudGroup.setLayoutData(gd);
			crudGroup.setBackground(color);
			crudGroup.setText("SQLタイプ");
			label = new Label(crudGroup, SWT.SINGLE);
			label.setBackground(color);
		}
		
		private void setNullType() {
			label.setText("");
		}
		
		/**
		 * A null or unmatched type leaves the previous label text in place.
		 */
		private void setCrudType(CrudType crudType) {
			if (CrudType.CREATE.equals(crudType)) {
				label.setText(types[0]);
			} else if (CrudType.READ.equals(crudType)) {
				label.setText(types[1]);
			} else if (CrudType.UPDATE.equals(crudType)) {
				label.setText(types[2]);
			} else if (CrudType.DELETE.equals(crudType)) {
				label.setText(types[3]);
			}
		}
		
		/**
		 * After setNullType the label is empty and this returns null, which keeps every canView
		 * check false.
		 */
		public CrudType getCrudType() {
			String text = label.getText();
			if (types[0].equals(text)) {
				return CrudType.CREATE;
			} else if (types[1].equals(text)) {
				return CrudType.READ;
			} else if (types[2].equals(text)) {
				return CrudType.UPDATE;
			} else if (types[3].equals(text)) {
				return CrudType.DELETE;
			}
			return null;
		}
	}
	
	/**
	 * Read-only combo of data sources: the login group entry and/or the labels of the project's
	 * system data sources.
	 */
	private class DataSrcGroup extends Composite {
		private Combo combo;
		/**
		 * Fixed entry for the login group database. Selecting it saves LOGIN_GROUP_DB with this
		 * label as the connect id; any other entry saves SYSTEM_DB with its own label.
		 */
		private String loginGroup = "ログイングループ";
		
		public DataSrcGroup(Composite parent, int style) {
			super(parent, style);
			Group dateSrcGroup = new Group(this, SWT.LEFT);
			GridLayout layout = new GridLayout();
			GridData gd = new GridData(GridData.FILL_BOTH);
			
			setLayout(layout);
			setBackground(color);
			dateSrcGroup.setLayout(layout);
			dateSrcGroup.setLayoutData(gd);
			dateSrcGroup.setBackground(color);
			dateSrcGroup.setText("データソース");
			
			gd = new GridData(GridData.FILL_BOTH);
			gd.minimumWidth = 100;
			combo = new Combo(dateSrcGroup, SWT.READ_ONLY);
			combo.setLayoutData(gd);
			combo.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}

				@Override
				public void widgetSelected(SelectionEvent e) {
					// For a READ component, picking a data source reveals the read type group
					// directly and recomputes the two sort groups before the choice is saved.
					if (CrudType.READ.equals(crudTypeGroup.getCrudType())) {
						readTypeGroup.setVisible(true);
						sortArgGroup.setVisible(canViewSortArgGroup());
						sortConditionGroup.setVisible(canViewSortConditionGroup());
					}
					// Example: choosing a system source labelled X saves (SYSTEM_DB, "X");
					// choosing the login group entry saves (LOGIN_GROUP_DB, the login group
					// label).
					if (loginGroup.equals(combo.getText())) {
						saveDataSourceType(DataSourceType.LOGIN_GROUP_DB, loginGroup);
					} else {
						saveDataSourceType(DataSourceType.SYSTEM_DB, combo.getText());
					}
				}
				
			});
		}
		
		private void setNullType() {
			combo.removeAll();
			combo.setText("");
		}
		
		/**
		 * Rebuilds the items and selects the one equal to the proxy's stored connect id. This
		 * works for both kinds, because the connect id saved for the login group is its label.
		 * With no match nothing is selected.
		 */
		private void setDataSourceType() {
			combo.removeAll();
			for (String dataSourceType : getProjectDataSourceType()) {
				combo.add(dataSourceType);
			}
			String [] items = combo.getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(daoElement.getReadTypeDAOProxy().getSystemDataSourceConnectId())) {
					combo.select(i);
					combo.setText(items[i]);
					break;
				}
			}
		}
		
		/**
		 * Text equal to the login group label maps to LOGIN_GROUP_DB; every other non-null text
		 * maps to SYSTEM_DB.
		 */
		public DataSourceType getDataSourceType() {
			if (combo.getText() == null) {
				return null;
			} else if (loginGroup.equals(combo.getText())) {
				return DataSourceType.LOGIN_GROUP_DB;
			} else {
				return DataSourceType.SYSTEM_DB;
			}
		}
		
		public String getDataSrcConnID() {
			return combo.getText();
		}
		
		/**
		 * Order is the login group entry first, when the component generates a login-group
		 * implementation, then each system data source label of the component's project in the
		 * order it is returned. With neither flag set the list is empty.
		 */
		private List<String> getProjectDataSourceType() {
			ICoreModelOperator impl = new CoreModelOperatorImpl();
			List<String> dataSourceTypes = new ArrayList<String>();
			IProject project = ProjectUtil.getProjectByProducerId(daoComponent.getProducerId());
			
			if (daoComponent.isGenLoginGroupDBDAOImpl()) {
				dataSourceTypes.add(loginGroup);
			}
			if (daoComponent.isGenSystemDBDAOImpl()) {
				List<SystemDataSource> systemDataSourceList = impl.getSystemDataSourceList(project);
				for (SystemDataSource systemDataSource : systemDataSourceList) {
					dataSourceTypes.add(systemDataSource.getLabel());
				}
			}
			return dataSourceTypes;
		}
	}
	
	/**
	 * Combo of read types whose available entries depend on whether the component returns a single
	 * result.
	 */
	private class ReadTypeGroup extends Composite {
		private Combo combo;
		
		public ReadTypeGroup(Composite parent, int style) {
			super(parent, style);
			Group useTypeGroup = new Group(this, SWT.LEFT);
			GridLayout layout = new GridLayout();
			GridData gd = new GridData(GridData.FILL_BOTH);
			setLayout(layout);
			setBackground(color);
			useTypeGroup.setLayout(layout);
			useTypeGroup.setLayoutData(gd);
			useTypeGroup.setBackground(color);
			useTypeGroup.setText("利用タイプ");
			gd = new GridData(GridData.FILL_BOTH);
			gd.minimumWidth = 100;
			combo = new Combo(useTypeGroup, SWT.READ_ONLY);
			combo.setLayoutData(gd);
			combo.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}

				@Override
				public void widgetSelected(SelectionEvent e) {
					String text = ((Combo)e.getSource()).getText();
					// Only SELECT and FETCH involve sorting, so the sort groups follow that test.
					// The text is then turned back into a ReadType for saving.
					boolean flag = ReadType.SELECT.getName().equals(text) || ReadType.FETCH.getName().equals(text);
					sortArgGroup.setVisible(flag);
					sortConditionGroup.setVisible(flag);
					saveReadType(getReadType(text));
				}
				
			});
		}
		
		/**
		 * Single-result components get SELECT, EXIST, COUNT; the others get SELECT, FETCH, EXIST,
		 * COUNT. The entry whose name equals the proxy's stored read type is then selected, so
		 * that read type is dereferenced here and has to be non-null.
		 */
		public void setUseTypeGroup(boolean isSingleResult) {
			combo.removeAll();			
			// getReadType(boolean) returns a new array on each call, so the loop rebuilds it per
			// step.
			for (int i = 0; i < getReadType(isSingleResult).length; i++) {
				combo.add(getReadType(isSingleResult)[i]);
			}
			
			String [] items = combo.getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(daoElement.getReadTypeDAOProxy().getReadType().getName())) {
					combo.select(i);
					break;
				}
			}
		}
		
		private String [] getReadType(boolean isSingleResult) {
			if (isSingleResult) {
				return new String[] {ReadType.SELECT.getName(), ReadType.EXIST.getName(), ReadType.COUNT.getName()};
			}
			return new String[] {ReadType.SELECT.getName(), ReadType.FETCH.getName(), ReadType.EXIST.getName(), ReadType.COUNT.getName()};
		}
		
		/**
		 * Reverse mapping by display name; empty or unknown text gives null, which makes
		 * canViewSortArgGroup false.
		 */
		private ReadType getReadType(String text) {
			if (ReadType.SELECT.getName().equals(text)) {
				return ReadType.SELECT;
			} else if (ReadType.FETCH.getName().equals(text)) {
				return ReadType.FETCH;
			} else if (ReadType.COUNT.getName().equals(text)) {
				return ReadType.COUNT;
			} else if (ReadType.EXIST.getName().equals(text)) {
				return ReadType.EXIST;
			}
			return null;
		}
		
		public ReadType getReadType() {
			return getReadType(combo.getText());
		}
	}
	
	/**
	 * Combo choosing whether the runtime sort argument is a single item or multiple items.
	 */
	private class SortArgGroup extends Composite {
		private Combo combo;
		
		public SortArgGroup(Composite parent, int style) {
			super(parent, style);
			Group sortArgGroup = new Group(this, SWT.LEFT);
			GridLayout layout = new GridLayout();
			GridData gd = new GridData(GridData.FILL_BOTH);
			setLayout(layout);
			setBackground(color);
			sortArgGroup.setLayout(layout);
			sortArgGroup.setLayoutData(gd);
			sortArgGroup.setBackground(color);
			sortArgGroup.setText("ソート条件引数");
			gd = new GridData(GridData.FILL_BOTH);
			gd.minimumWidth = 100;
			combo = new Combo(sortArgGroup, SWT.READ_ONLY);
			combo.setLayoutData(gd);
			combo.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}

				@Override
				public void widgetSelected(SelectionEvent e) {
					String text = ((Combo)e.getSource()).getText();
					saveSortArgType(getSortArgType(text));
				}
				
			});
		}
		
		public void setSortArg() {
			combo.removeAll();
			// Labels come from SortArgType; their trailing spaces are part of the exact match in
			// getSortArgType.
			String[] sortArgTypes = SortArgType.eINSTANCE;
			for (int i = 0; i < sortArgTypes.length; i++) {
				combo.add(sortArgTypes[i]);
			}
			String [] items = combo.getItems();
			for (int i = 0; i < items.length; i++) {
				SortConditonArgType sortArgType = getSortArgType(items[i]);
				// Selects the entry whose mapped type equals the proxy's stored sort argument
				// type; a null stored type matches nothing.
				if (sortArgType != null && sortArgType.equals(daoElement.getReadTypeDAOProxy().getSortConditionArgType())) {
					combo.select(i);
					break;
				}
			}
		}
		
		private SortConditonArgType getSortArgType(String text) {
			if (SortArgType.SINGLE_ITEM.equals(text)) {
				return SortConditonArgType.SINGLE;
			} else if (SortArgType.MULTIPLE_ITEM.equals(text)) {
				return SortConditonArgType.MULTIPLE;
			}
			return null;
		}
		
		@Override
		public void setVisible(boolean visible) {
			super.setVisible(false);
		}
	}
	
	/**
	 * Group spanning all four columns of the inner grid. It holds an explanatory label and the two
	 * radio buttons, each on its own full-width row, followed by the table wrapper and the move
	 * button column side by side.
	 */
	private Composite createSortConditionGroup(Composite parent) {
		Group dateSrcGroup = new Group(parent, SWT.LEFT);
		GridLayout layout = new GridLayout(4, false);
		layout.marginLeft = 10;
		layout.marginTop = 10;
		layout.marginBottom = 10;
		layout.marginRight = 10;
		layout.verticalSpacing = 10;
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.minimumWidth = 400;
		gd.horizontalSpan = 4;
		dateSrcGroup.setLayout(layout);
		dateSrcGroup.setLayoutData(gd);
		dateSrcGroup.setBackground(color);
		dateSrcGroup.setText("ソート条件引数がnullの場合のソート条件");
		
		gd = new GridData();
		gd.horizontalSpan = 4;
		Label label = new Label(dateSrcGroup, SWT.NONE);
		label.setText("実行時にソート条件引数(orderByOutputColumn)が null の場合の Order By 句を設定してください。");
		label.setBackground(color);
		label.setLayoutData(gd);
		
		gd = new GridData();
		gd.horizontalSpan = 4;
		defaultOrderButton = new Button(dateSrcGroup, SWT.RADIO);
		defaultOrderButton.setBackground(color);
		defaultOrderButton.setLayoutData(gd);
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 4;
		customOrderButton = new Button(dateSrcGroup, SWT.RADIO);
		customOrderButton.setBackground(color);
		customOrderButton.setLayoutData(gd);
		
		// The table wrapper is created before the move buttons, so the buttons land in the next
		// grid cell to its right.
		tableViewerGroup = createTableViewerGroup(dateSrcGroup);
		tableViewerGroup.setVisible(false);
		createUpAndDownButtonGroup(color, dateSrcGroup);
		return dateSrcGroup;
	}
	
	/**
	 * Produces text such as "…(ORDER BY A ASC, B DESC) を利用" from the default clause rows, all of
	 * which are checked.
	 */
	private void setDefaultOrderButtonText(List<CustomSort> sorts) {
		String first = "DAOのSQLで指定された Order By 句　(ORDER BY ";
		String end = ") を利用";
		setOrderButtonText(sorts, first, end, defaultOrderButton);
		
	}
	
	private void setCustomOrderButtonText(List<CustomSort> sorts) {
		String first = "カスタマイズ (ORDER BY ";
		String end = ")";
		setOrderButtonText(sorts, first, end, customOrderButton);		
	}
	
	/**
	 * Only checked rows contribute, in list order, joined by ", ". A sortType of 0 renders as ASC
	 * and any other value as DESC. The prefix is extended and the suffix appended, and the result
	 * becomes the button label.
	 */
	public void setOrderButtonText(List<CustomSort> sorts, String first, String end, Button button) {
		List<CustomSort> checkedSorts = new ArrayList<CustomSort>();
		for(CustomSort customSort : sorts) {
			if (customSort.isCheck()) {
				checkedSorts.add(customSort);
			}
		}
		// Example: rows A (checked, 0), B (unchecked) and C (checked, 1) give "カスタマイズ (ORDER BY A
		// ASC, C DESC)". No checked rows give "(ORDER BY )". The single-row branch and the
		// last-row branch produce the same text.
		for (int i = 0; i < checkedSorts.size(); i++) {
			CustomSort customSort = checkedSorts.get(i);
			if (checkedSorts.size() == 1) {
				if (customSort.getSortType() == 0) {
					first += customSort.getItemName() + " ASC";
				} else {
					first += customSort.getItemName() + " DESC";
				}
			} else {
				if (i < (checkedSorts.size() - 1)) { 
					if (customSort.getSortType() == 0) {
						first += customSort.getItemName() + " ASC" + ", ";
					} else {
						first += customSort.getItemName() + " DESC" + ", ";
					}
				} else {
					if (customSort.getSortType() == 0) {
						first += customSort.getItemName() + " ASC";
					} else {
						first += customSort.getItemName() + " DESC";
					}
				}
			}
		}
		first += end;
		button.setText(first);
	}
	
	/**
	 * The same GridData, with a height hint of 120, is applied to both the wrapper and the table.
	 * The table has three columns — check image, column name, sort order — and cell editors
	 * indexed to match Property.eINSTANCE.
	 */
	private Composite createTableViewerGroup(Group dateSrcGroup){
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 120;
		Composite parent = new Composite(dateSrcGroup, SWT.SINGLE);
		parent.setLayoutData(gd);
		parent.setLayout(new GridLayout());
		parent.setBackground(color);
		
		GridLayout layout = new GridLayout(3, false);
		tableViewer = new TableViewer(parent, SWT.BORDER
				| SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL );
		tableViewer.setContentProvider(new SortConditionContentProvider());
		tableViewer.setLabelProvider(new SortConditionLableProvider());
		Table table = tableViewer.getTable();
		table.setLayoutData(gd);
		table.setLayout(layout);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		addColumn(table);
		
		CellEditor[] cellEditors = new CellEditor[3];
		// The checkbox editor only triggers the toggle; modify flips the flag instead of using the
		// editor's value.
		cellEditors[0] = new CheckboxCellEditor(table, SWT.READ_ONLY);
		cellEditors[1] = new SortOderTextCellEditor(table, SWT.READ_ONLY);
		// Combo editor items are SortOrder.eINSTANCE, so its selected index (0 or 1) is stored
		// directly as the row's sortType.
		cellEditors[2] = new ComboBoxCellEditor(table, SortOrder.eINSTANCE);
		
		tableViewer.setColumnProperties(Property.eINSTANCE);
		tableViewer.setCellEditors(cellEditors);
		tableViewer.setCellModifier(new SortConditionCellModifier());
		
		// Forces every row to be measured at 20 pixels high.
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 20;
			}
		});
		
		return parent;
	}
	
	/**
	 * Vertical column holding the up and down buttons, hidden until custom ordering is chosen. The
	 * color parameter shadows the field and is given the same value.
	 */
	private void createUpAndDownButtonGroup(Color color, Group dateSrcGroup) {
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 1;
		GridLayout layout = new GridLayout();
		Composite composite = new Composite(dateSrcGroup, SWT.NONE);
		composite.setLayoutData(gd);
		composite.setLayout(layout);
		composite.setBackground(color);
		upButton = new Button(composite, SWT.PUSH);
		upButton.setText("上へ");
		upButton.setVisible(false);
		downButton = new Button(composite, SWT.PUSH);
		downButton.setText("下へ");
		downButton.setVisible(false);
	}
	
	/**
	 * The TableLayout set here replaces the grid layout applied to the table just before, and
	 * shares its width 3:10:10 among the check, name and order columns.
	 */
	private void addColumn(Table table) {
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		tableLayout.addColumnData(new ColumnWeightData(3));
		tableLayout.addColumnData(new ColumnWeightData(10));
		tableLayout.addColumnData(new ColumnWeightData(10));

		TableColumn tableColumn1 = new TableColumn(table, SWT.SINGLE);
		TableColumn tableColumn2 = new TableColumn(table, SWT.NONE);
		TableColumn tableColumn3 = new TableColumn(table, SWT.NONE);
		
		tableColumn1.setText("");
		tableColumn2.setText("自動抽出項目名");
		tableColumn3.setText("昇順/降順");
	}
	
	/**
	 * Requires the label to read as READ and the data source combo to have non-null, non-empty
	 * text.
	 */
	private boolean canViewReadTypeGroup() {
		return CrudType.READ.equals(crudTypeGroup.getCrudType()) && dataSrcGroup.getDataSrcConnID() != null && !"".equals(dataSrcGroup.getDataSrcConnID());
	}
	
	/**
	 * Adds the requirement that the chosen read type is SELECT or FETCH.
	 */
	private boolean canViewSortArgGroup() {
		return canViewReadTypeGroup() && (ReadType.SELECT.equals(readTypeGroup.getReadType()) || ReadType.FETCH.equals(readTypeGroup.getReadType()));
	}
	
	private boolean canViewSortConditionGroup() {
		return canViewSortArgGroup();
	}
	
	/**
	 * Every column of the component's default clause becomes a checked row, named after its output
	 * column, with the ordering's value stored as sortType. A null clause yields an empty list.
	 */
	private List<CustomSort> getDefaultInput() {
		List<CustomSort> list = new ArrayList<CustomSort>();
		org.eclipse.emf.common.util.EList<OrderByOutputColumn> orderByOutputColumns;
		OrderByClause orderByClause = daoComponent.getDefaultOrderByClause();
		if (orderByClause != null) {
			orderByOutputColumns = orderByClause.getOrderByOutputColumns();
			
			for (OrderByOutputColumn orderByOutputColumn : orderByOutputColumns) {
				CustomSort customSort = new CustomSort();
				customSort.setCheck(true);
				customSort.setSortType(orderByOutputColumn.getOrderingType().getValue());
				customSort.setItemName(orderByOutputColumn.getOutputColumn().getColumnName());
				
				list.add(customSort);
			}
		}
		return list;
	}
	
	/**
	 * One row per output column, in the component's output column order, not in the order of the
	 * stored custom clause. A row is checked, with the stored ordering, when the custom clause
	 * names that column.
	 */
	private List<CustomSort> getInput() {
		List<CustomSort> list = new ArrayList<CustomSort>();
		
		EList<OutputColumn> outputColumns;
		outputColumns = daoComponent.getOutputColumns();
		for (OutputColumn outputColumn : outputColumns) {
			CustomSort customSort = new CustomSort();
			
			boolean isSet = false;
			// Matching on column name ignores case, so a stored name that differs only in
			// case still counts as set. A proxy with no custom clause yet leaves every row unset.
			ReadTypeOrderByClause customOrderByClause = daoElement.getReadTypeDAOProxy().getCustomOrderByClause();
			for (ReadTypeOutputColumn orderByOutputColumn : customOrderByClause == null ? new ArrayList<ReadTypeOutputColumn>() : customOrderByClause.getOrderByOutputColumns()) {
				if (outputColumn.getColumnName().equalsIgnoreCase(orderByOutputColumn.getColumnName())) {
					customSort.setCheck(true);
					customSort.setSortType(orderByOutputColumn.getOrderingType().getValue());
					customSort.setItemName(outputColumn.getColumnName());
					isSet = true;
					break;
				}
			}
			// Unmatched columns start unchecked with sortType 0, shown as ascending.
			if (!isSet) {
				customSort.setCheck(false);
				customSort.setSortType(0);
				// Unmatched columns are shown with the output column's own name, so saving them
				// later stores that same name.
				customSort.setItemName(outputColumn.getColumnName());
			}
			
			list.add(customSort);
		}
		
		return list;
	}
	
	/**
	 * Wires the radio pair and the move buttons. Each handler updates the widgets first and then
	 * saves through the command stack.
	 */
	private void addListener() {
		defaultOrderButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Choosing the default hides the table and the move buttons and saves only the
				// flag; the stored custom clause is left untouched.
				defaultOrderButton.setSelection(true);
				customOrderButton.setSelection(false);
				tableViewerGroup.setVisible(false);
				upButton.setVisible(false);
				downButton.setVisible(false);
				savaIsCustomOrderByClause(false);
			}
		});
		
		customOrderButton.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				customOrderButton.setSelection(true);
				defaultOrderButton.setSelection(false);
				tableViewerGroup.setVisible(true);
				upButton.setVisible(true);
				downButton.setVisible(true);
				// The flag and the current rows are saved as two separate commands, so a custom
				// clause exists on the proxy even if none was stored before.
				savaIsCustomOrderByClause(true);
				saveOrderByColumn((List<CustomSort>)tableViewer.getInput());
			}
		});
		
		upButton.addMouseListener(new MouseListener() {

			@Override
			public void mouseDoubleClick(MouseEvent e) {

			}

			@Override
			public void mouseDown(MouseEvent e) {
				// getSelectionIndex returns -1 with no selection; requiring a value greater than 0
				// also excludes the first row, which cannot move up.
				int move = tableViewer.getTable().getSelectionIndex();
				if (move > 0) {
					// The reordered list replaces the table input, is saved as the new custom
					// clause, and then relabels the custom button.
					List<CustomSort> newSorts = moveUp(move, (List<CustomSort>)tableViewer.getInput());
					tableViewer.setInput(newSorts);
					tableViewer.refresh();
					saveOrderByColumn((List<CustomSort>)tableViewer.getInput());
					setCustomOrderButtonText((List<CustomSort>)tableViewer.getInput());
				}
			}

			@Override
			public void mouseUp(MouseEvent e) {

			}
			
			// Copies the list while swapping positions move-1 and move. Example: [A, B, C] with
			// move 2 gives [A, C, B].
			private List<CustomSort> moveUp(int move, List<CustomSort> sorts) {
				List<CustomSort> newSorts = new ArrayList<DaoAdvancedComposite.CustomSort>(sorts.size());
				for (int i = 0; i < sorts.size(); i++) {
					if (i == move - 1) {
						newSorts.add(sorts.get(move));
					} else if (i == move) {
						newSorts.add(sorts.get(move - 1));
					} else {
						newSorts.add(sorts.get(i));
					}
				}
				return newSorts;
			}
		});

		
		downButton.addMouseListener(new MouseListener() {

			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}

			@Override
			public void mouseDown(MouseEvent e) {
				int move = tableViewer.getTable().getSelectionIndex();
				// Requires a selection that is not the last row. Example: with three rows, only
				// indexes 0 and 1 can move down.
				if (move >= 0 && move < tableViewer.getTable().getItems().length -1) {
					tableViewer.setInput(moveDown(move, (List<CustomSort>)tableViewer.getInput()));
					tableViewer.refresh();
					saveOrderByColumn((List<CustomSort>)tableViewer.getInput());
					setCustomOrderButtonText((List<CustomSort>)tableViewer.getInput());
				}					
			}

			@Override
			public void mouseUp(MouseEvent e) {

			}
			
			// Copies the list while swapping positions move and move+1. Example: [A, B, C] with
			// move 0 gives [B, A, C].
			private List<CustomSort> moveDown(int move, List<CustomSort> sorts) {
				List<CustomSort> newSorts = new ArrayList<DaoAdvancedComposite.CustomSort>(sorts.size());
				for (int i = 0; i < sorts.size(); i++) {
					if (i == move) {
						newSorts.add(sorts.get(move + 1));
					} else if (i == move + 1) {
						newSorts.add(sorts.get(move));
					} else {
						newSorts.add(sorts.get(i));
					}
				}
				return newSorts;
			}
		});
	}
	
	/**
	 * Turns the List input into the table's rows; any other input shows no rows.
	 */
	private class SortConditionContentProvider implements IStructuredContentProvider {
	  	public Object[] getElements(Object inputElement) {
	  		if (inputElement instanceof List<?>) {
				@SuppressWarnings("unchecked")
				List<CustomSort> list = (List<CustomSort>)inputElement;
				return list.toArray();
			} 
			return new Object[0];
	  	}
	  	
	  	public void dispose() {
	  	}
	  	
	  	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	  	}
	}  
	
	/**
	 * Column 0 shows only a checked or unchecked icon from the plugin activator; column 1 shows
	 * the column name; column 2 shows the sort label.
	 */
	private class SortConditionLableProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			switch (columnIndex) {
			case 0:
				Image image;
				if (((CustomSort)element).isCheck()) {
					image = Activator.getDefault().getImage("icons/checked.gif");
				} else {
					image = Activator.getDefault().getImage("icons/unchecked.gif");
				}
				return image;
			default:
				break;
			}
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof CustomSort){
				CustomSort customSort = (CustomSort) element;
				switch (columnIndex) {
				case 0:
					return "";
				case 1:
					return customSort.getItemName();
				case 2:
					// sortType indexes SortOrder.eINSTANCE directly, so it must be 0 or 1 here.
					return SortOrder.eINSTANCE[customSort.getSortType()];
				default:
					break;
				}
			}
			return "";
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}
	}
	
	/**
	 * One table row: whether the column takes part in the ORDER BY, the column name, and sortType
	 * as an index into SortOrder.eINSTANCE. Rows are mutable, and modify changes them in place
	 * inside the table's input list.
	 */
	private class CustomSort {
		private boolean isCheck;
		private String itemName;
		private int sortType;
		
		public boolean isCheck() {
			return isCheck;
		}
		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}
		public String getItemName() {
			return itemName;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public int getSortType() {
			return sortType;
		}
		public void setSortType(int sortType) {
			this.sortType = sortType;
		}
	}
	
	/**
	 * Text editor with select-all turned off, registered for the name column.
	 */
	private class SortOderTextCellEditor extends TextCellEditor {

		public SortOderTextCellEditor(Composite parent, int style) {
			super(parent, style);
		}

		@Override
		public boolean isSelectAllEnabled() {
			return false;
		}
	}
	
	/**
	 * Bridges table edits to CustomSort rows. Every completed edit refreshes the table, relabels
	 * the custom button and saves the clause.
	 */
	private class SortConditionCellModifier implements ICellModifier {

		@Override
		public boolean canModify(Object element, String property) {
			CustomSort sort = (CustomSort) element;
			int size = 0;
			// Only the name column is refused; the check and order columns are always editable.
			if (Property.IS_CHECK.equals(property)) {
				for (CustomSort customSort : (List<CustomSort>)tableViewer.getInput()) {
					if (customSort.isCheck) {
						size++;
					}
				}
			} else if (Property.ITEM_NAME.equals(property)) {
				return false;
			}
			return true;
		}

		@Override
		public Object getValue(Object element, String property) {
			// Returns a Boolean for the checkbox editor, the name for the text editor, and an
			// Integer index for the combo editor.
			CustomSort sort = (CustomSort) element;
			if (Property.IS_CHECK.equals(property)) {
				return sort.isCheck();
			} else if (Property.ITEM_NAME.equals(property)) {
				return sort.getItemName();
			} else if (Property.SORT_ORDER.equals(property)) {
				return sort.getSortType();
			}
			return element.toString(); 
		}

		@Override
		public void modify(Object element, String property, Object value) {
			// JFace hands modify the TableItem, whose data is the row object. Any other element
			// type is ignored.
			if(element instanceof TableItem) {
				
				TableItem item = (TableItem)element;				
				CustomSort sort = (CustomSort)item.getData();
				
				if(Property.IS_CHECK.equals(property)) {
					sort.setCheck(!sort.isCheck());
				} else if(Property.ITEM_NAME.equals(property)) {
					sort.setItemName((String)value);
				} else if(Property.SORT_ORDER.equals(property)) {
					// The combo editor reports -1 when nothing is chosen; that leaves the current
					// order unchanged.
					if ((Integer)value >= 0) {
						sort.setSortType((Integer)value);
					}
				}
				tableViewer.refresh();
				setCustomOrderButtonText((List<CustomSort>)tableViewer.getInput());
				saveOrderByColumn((List<CustomSort>)tableViewer.getInput());
			}
		}
	}
	
	/**
	 * Maps a row's sortType through the SortOrder labels: 0 gives ASC and 1 gives DESC. An index
	 * outside that range throws.
	 */
	private OrderingType getOrderingType(int sortOrder) {
		if (SortOrder.ASC.equals(SortOrder.eINSTANCE[sortOrder])) {
			return OrderingType.ASC;
		} else if (SortOrder.DESC.equals(SortOrder.eINSTANCE[sortOrder])) {
			return OrderingType.DESC;
		}
		return null;
	}
	
	/**
	 * Display labels for the sort argument combo; the array order is the order of the items in the
	 * combo.
	 */
	private static class SortArgType {
		public static final String SINGLE_ITEM = "単項目 ";
		public static final String MULTIPLE_ITEM = "複数項目 ";
		
		public static final String[] eINSTANCE = {SINGLE_ITEM, MULTIPLE_ITEM};		
	}
	
	/**
	 * Labels for the order column; the array index is the sortType value stored in each row.
	 */
	private static class SortOrder {
		public static final String ASC = "昇順(ASC)";
		public static final String DESC = "降順(DESC)";
		
		public static final String[] eINSTANCE = {ASC, DESC};
	}
	
	/**
	 * Column property names handed to the viewer. The array order has to match the three columns
	 * and the cellEditors array.
	 */
	private static class Property {
		public static final String IS_CHECK = "is_check";
		public static final String ITEM_NAME = "item_name";
		public static final String SORT_ORDER = "sort_order";

		public static final String[] eINSTANCE = {IS_CHECK, ITEM_NAME, SORT_ORDER};
	}
	
	/**
	 * Stores the custom-order flag on the proxy inside a recorded, undoable command.
	 */
	private void savaIsCustomOrderByClause(final boolean isEnableCustom) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			
			@Override
			protected void doExecute() {
				daoElement.getReadTypeDAOProxy().setEnableCustomOrderByClause(isEnableCustom);
			}
		});
	}
	
	/**
	 * Rebuilds the proxy's custom clause from the rows as they stand when the command runs. An
	 * existing clause is reused, and a new one is created if none exists.
	 */
	private void saveOrderByColumn(final List<CustomSort> customSorts) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			
			@Override
			protected void doExecute() {			
				ReadTypeDAOComponentProxy readTypeDaoProxy = daoElement.getReadTypeDAOProxy();
				ReadTypeOrderByClause orderByClause;
				
				if (readTypeDaoProxy.getCustomOrderByClause() == null) {
					orderByClause = DaoFactory.eINSTANCE.createReadTypeOrderByClause();
				} else {
					orderByClause = readTypeDaoProxy.getCustomOrderByClause();
				}
				
				// The clause is emptied first, so that after refilling it holds exactly the
				// checked rows.
				orderByClause.getOrderByOutputColumns().removeAll(orderByClause.getOrderByOutputColumns());
				
				// Checked rows are added in table order. Example: B (checked, DESC), A
				// (unchecked), C (checked, ASC) store B DESC then C ASC.
				for (CustomSort customSort : customSorts) {
					if (customSort.isCheck) {
						ReadTypeOutputColumn orderByOutputColumn = DaoFactory.eINSTANCE.createReadTypeOutputColumn();
						orderByOutputColumn.setColumnName(customSort.getItemName());
						orderByOutputColumn.setOrderingType(getOrderingType(customSort.getSortType()));
						orderByClause.getOrderByOutputColumns().add(orderByOutputColumn);
					}
				}
				
				// The clause is assigned back even when it was reused, which covers the newly
				// created case.
				readTypeDaoProxy.setCustomOrderByClause(orderByClause);
				daoElement.setReadTypeDAOProxy(readTypeDaoProxy);
			}
		});
	}
	 
	/**
	 * Data source type and connect id are changed in one command, so a single undo restores both.
	 */
	private void saveDataSourceType(final DataSourceType dataSourceType, final String dataSourceConnId) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			
			@Override
			protected void doExecute() {
				daoElement.getReadTypeDAOProxy().setDataSourceType(dataSourceType);
				daoElement.getReadTypeDAOProxy().setSystemDataSourceConnectId(dataSourceConnId);
			}
		});
	}
	
	/**
	 * Stores the read type; a null from an unmatched label is stored as is.
	 */
	private void saveReadType(final ReadType readType) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			
			@Override
			protected void doExecute() {
				daoElement.getReadTypeDAOProxy().setReadType(readType);
			}
		});
	}
	
	/**
	 * Stores the sort argument type chosen in the combo.
	 */
	private void saveSortArgType(final SortConditonArgType sortArgType) {
		editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			
			@Override
			protected void doExecute() {
				daoElement.getReadTypeDAOProxy().setSortConditionArgType(sortArgType);
			}
		});
	}
}
