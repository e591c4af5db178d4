/*
 * Shows search results in a three-column sortable table. Each IFile is a row element, and its
 * SearchComponent is kept in the viewInput map. The label provider, row image and hover tooltip
 * all look up that map by file. A search runs beginSearch (new map, empty table), then addResult
 * one or more times, then doneSearch, stopSearch or cancelSearch to clear the searching flag.
 * While the flag is set, clicks on column headers are ignored. The add override runs on the
 * display thread through syncExec, so results can be added from a worker thread.
 */
package jp.co.eldeto.app.producer.core.search.ui.base;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.search.Activator;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerRow;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

/**
 *
 * 検索結果を表示するためのViewer
 *
 */
public class ResultViewerSection extends TableViewer {
	
	/**
	 * Set on hover, so the next mouse move clears the tooltip once rather than on every move.
	 */
	private boolean mouseHover;
	
	public ResultViewerSection(Composite parent) {
		this(parent, SWT.NONE);
	}

	/**
	 * Every public constructor ends here, so configration runs exactly once, after the table
	 * widget exists.
	 */
	private ResultViewerSection(Table table) {
		super(table);
		configration();
	}
	
	@Override
	public List getSelectionFromWidget() {
		return super.getSelectionFromWidget();
	}

	/**
	 * These scroll, full-row selection and border bits are OR-ed with whatever style the caller
	 * passes.
	 */
	private static int style = SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER;
	public ResultViewerSection(Composite parent, int s) {
		this(new Table(parent, s | style));
	}

	private void configration() {
		final Table table = getTable();
		table.setHeaderVisible(true);
		
		final TableLayout layout = new TableLayout();
		table.setLayout(layout);

		{	//コントロールの追加
			TableColumn column = null;
			column = new TableColumn(table, SWT.NONE);
			column.setText("\u540d\u79f0");
			// The index given to hookSortAction must equal the column index used by
			// ViewLabelProvider.getColumnText, because sorting compares that column's text.
			hookSortAction(column, 0);
			// Equal weights of 2 on all three columns split the width into thirds.
			layout.addColumnData(new ColumnWeightData(2));

			column = new TableColumn(table, SWT.NONE);
			column.setText("ID\u540d");
			hookSortAction(column, 1);
			layout.addColumnData(new ColumnWeightData(2));

			column = new TableColumn(table, SWT.NONE);
			column.setText("\u30d1\u30c3\u30b1\u30fc\u30b8");
			hookSortAction(column, 2);
			layout.addColumnData(new ColumnWeightData(2));
		}
		
		{	//ContentProviderの設定
			setContentProvider(new ViewContentProvider());
			setLabelProvider(new ViewLabelProvider());
			// updateTableSorting and beginSearch cast the viewer's sorter to NameSorter, so that
			// sorter must stay installed.
			setSorter(new NameSorter());
		}
		
		{		//テーブルツールチップの設定
			table.addMouseTrackListener(new MouseTrackListener() {
				public void mouseEnter(MouseEvent e) {
				}
				public void mouseExit(MouseEvent e) {
				}
				public void mouseHover(MouseEvent e) {
					// The flag is set before the row lookup, so hovering over empty space still
					// clears any stale tooltip on the next move.
					mouseHover = true;
					final ViewerRow viewerRow = getViewerRow(new Point(e.x, e.y));
					if(viewerRow == null){
						return ;
					}
					final Object element = viewerRow.getElement();
					// Only IFile rows have entries in viewInput, so the tooltip is built only for
					// those rows.
					if(element instanceof IFile){
						SearchComponent searchComponent = viewInput.get(element);
						table.setToolTipText(createHoverString(searchComponent));
					}
				}
			});
			table.addMouseMoveListener(new MouseMoveListener() {
				public void mouseMove(MouseEvent e) {
					if(mouseHover){
						table.setToolTipText("");
						mouseHover = false;
					}
				}
			});
		}
	}
	/**
	 * カラムを選択したときのリスナ
	 * @param column
	 * @param columnIndex
	 */
	private void hookSortAction(final TableColumn column, final int columnIndex) {
		column.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Each header listener captures its own fixed column index.
				updateTableSorting(columnIndex);
			}
		});
	}
	
	/**
	 * ホバーしたときのテキスト作成
	 * @param searchComponent
	 * @return
	 */
	private String createHoverString(SearchComponent searchComponent) {
		// Builds one "label : value" line per field; a null field is appended as the text "null".
		final String hoverString = new StringBuilder()
		.append("\u540d\u79f0").append(" : ").append(searchComponent.getName()).append(" \n")
		.append("ID\u540d").append(" : ").append(searchComponent.getId()).append(" \n")
		.append("\u30d1\u30c3\u30b1\u30fc\u30b8\u540d").append(" : ").append(searchComponent.getPKG()).append(" \n")
		.append("\u30d0\u30fc\u30b8\u30e7\u30f3").append(" : ").append(searchComponent.getVersion()).append(" \n")
		.append("\u30d7\u30ed\u30c7\u30e5\u30fc\u30b5ID").append(" : ").append(searchComponent.getProducerID()).append(" \n")
		.append("\u63d0\u4f9b\u8005").append(" : ").append(searchComponent.getProvider()).append(" \n")
		.append("\u66f4\u65b0\u65e5").append(" : ").append(searchComponent.getUpdate_date()).append(" \n")
		.append("\u8aac\u660e").append(" : ").append(searchComponent.getFirstDesc()).append(" \n")
		.toString();
		return hoverString;
	}
	
	/**
	 * table のsortingを実行する
	 * @param columnIndex
	 */
	private void updateTableSorting(int columnIndex) {
		if(seaching){
			//検索中にクリックしてもなんにも処理しない
			return ;
		}
		NameSorter comparator = (NameSorter) getComparator();
		boolean ascending = comparator.isAscending();
		// Clicking the column that is already sorted flips the direction. For example, column 0
		// ascending becomes column 0 descending. Clicking another column keeps the current
		// direction and only moves the sort to that column.
		if (columnIndex == comparator.getSortColumn()) {
			comparator.setAscending(!ascending);
		}
		comparator.setSortColumn(columnIndex);
		setTableSortDirection(columnIndex, comparator.isAscending());

		// All rows are removed and then re-added through sort. Because this viewer has a sorter,
		// each add inserts the row at its sorted position.
		getTable().removeAll();
		sort(viewInput);
	}
	
	/**
	 * Tableの並べ替えの方向を変更する
	 * @param columnIndex
	 * @param ascending
	 */
	private void setTableSortDirection(int columnIndex, boolean ascending) {
		final Table table = getTable();
		table.setSortColumn(table.getColumn(columnIndex));
		table.setSortDirection(ascending ? SWT.UP : SWT.DOWN);
	}

	public SearchComponent getSearchComponent(IFile file) {
		// Needs beginSearch to have run, since viewInput is null until then; a file that is not in
		// the current results gives null.
		return viewInput.get(file);
	}
	
	class NameSorter extends ViewerSorter {
		private int sortColumn = 0;
		private boolean ascending = true;

		/**
		 * Compares the text of the current sort column for both rows, using the sorter's string
		 * comparator. It falls back to the default comparison when the viewer is not a table or
		 * has no table label provider.
		 */
		public int compare(Viewer viewer, Object e1, Object e2) {
			if(viewer instanceof TableViewer){
				final TableViewer tableViewer = (TableViewer) viewer;
				final IBaseLabelProvider baseLabel = tableViewer.getLabelProvider();
				if (baseLabel instanceof ITableLabelProvider) {
				       ITableLabelProvider tableProvider = (ITableLabelProvider) baseLabel;
				       final String e1p = tableProvider.getColumnText(e1, sortColumn);
				       final String e2p = tableProvider.getColumnText(e2, sortColumn);
				       final int result = getComparator().compare(e1p, e2p);
				       // Descending order is produced by negating the ascending result.
				       return ascending ? result : (-1 * result);
				}
			}
			return super.compare(viewer, e1, e2);
		}

		public int getSortColumn() {
			return sortColumn;
		}

		public void setSortColumn(int sortColumn) {
			this.sortColumn = sortColumn;
		}

		public boolean isAscending() {
			return ascending;
		}

		public void setAscending(boolean ascending) {
			this.ascending = ascending;
		}

	}
	
	class ViewContentProvider implements IStructuredContentProvider {
		
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
		public void dispose() {
		}
		public Object[] getElements(Object parent) {
			if (parent instanceof Object[]) {
				return (Object[]) parent;
			}
			// Only an Object[] input produces elements; rows are otherwise put into the table one
			// at a time through add.
			return new String[0];
		}
	}
	
	class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {
		public String getColumnText(Object obj, int index) {
			if(!(obj instanceof IFile)){
				return "";
			}
			final SearchComponent searchComponent = viewInput.get(obj);
			final String name = searchComponent.getName();
			final String idName = searchComponent.getIdName();
			final String pkg = searchComponent.getPKG();
			
			switch (index) {
			case 0:
				// Column 0 shows the ID name when the display name is null or empty.
				return (name == null || "".equals(name)) ? idName : name;
			case 1:
				return idName;
			case 2:
				return pkg;
			default:
				return "";
			}
		}
		public Image getColumnImage(Object obj, int index) {
			// Only the first column has an icon.
			return index == 0 ? getImage(obj) : null;
		}
		
		public Image getImage(Object obj) {
			if(obj instanceof IFile){
				final SearchComponent searchComponent = viewInput.get(obj);
				return Activator.getComponentImage(searchComponent);
			}
			return null;
		}
	}

	/**
	 * Null until the first beginSearch, and replaced with a new map by each later call.
	 */
	private Map<IFile, SearchComponent> viewInput = null;
	/**
	 * True from beginSearch until doneSearch, stopSearch or cancelSearch; updateTableSorting
	 * checks it.
	 */
	private boolean seaching;
	
	public void clear() {
		final Table table = getTable();
		// Guards against clearing after the table has been disposed.
		if(!table.isDisposed()){
			table.removeAll();
		}
	}

	public void beginSearch() {
		seaching = true;
		
		// Created on the calling thread before the UI work, so results from an earlier search are
		// no longer reachable. syncExec then blocks until the display thread has set the header's
		// sort indicator from the sorter and emptied the table.
		viewInput = new HashMap<IFile, SearchComponent>();
		final Display display = getControl().getDisplay();
		display.syncExec(new Runnable() {
			public void run() {
				NameSorter sorter = (NameSorter) getSorter();
				final boolean ascending = sorter.isAscending();
				final int sortColumn = sorter.getSortColumn();
				
				setTableSortDirection(sortColumn, ascending);
				getTable().removeAll();	//すでにあるものを全部消す
			}
		});

	}

	public void doneSearch() {
		seaching = false;
	}

	public void addResult(Map<IFile, SearchComponent> r) {
		// Merged before the rows are added, because adding a row calls the label provider, which
		// reads this map. A file that is already present keeps its key, but its component is
		// replaced.
		viewInput.putAll(r);
		
		Set<IFile> keySet = r.keySet();
		for(IFile file: keySet){
			add(file);
		}
	}

	private void sort(final Map<IFile, SearchComponent> r) {
		// Nothing to redraw before the first search.
		if(r == null){
			return ;
		}
		final IWorkbench workbench = Activator.getDefault().getWorkbench();
		// Requires an active workbench window, page and part, because the progress service is
		// taken from the active part's site.
		final IWorkbenchSiteProgressService service = workbench.getActiveWorkbenchWindow().getActivePage().getActivePart().getSite().getService(IWorkbenchSiteProgressService.class);
		try {
			// Runs the re-add loop with a busy cursor; each add still reaches the display thread
			// through syncExec.
			service.busyCursorWhile(new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					final Set<IFile> keySet = r.keySet();
					monitor.beginTask("SORTING", keySet.size());
					for (IFile file : keySet) {
						monitor.setTaskName(file.getName());
						ResultViewerSection.this.add(file);
						monitor.worked(1);

						if(monitor.isCanceled()){
						}
					}
					monitor.done();
				}
			});
		} catch (InvocationTargetException e) {
			// Failures of the runnable and interruptions are both passed to Activator.handleStatus
			// as errors rather than thrown.
			Activator.handleStatus(IStatus.ERROR, e);
		} catch (InterruptedException e) {
			Activator.handleStatus(IStatus.ERROR, e);
		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.StructuredViewer#add(java.lang.Object)
	 */
	@Override
	public void add(final Object element) {
		final Display display = getControl().getDisplay();
		// syncExec lets callers on any thread add rows. A control disposed before the runnable
		// runs is skipped.
		display.syncExec(new Runnable() {
			public void run() {
				if(getControl().isDisposed()){
					return;
				}
				// Calling the TableViewer implementation directly avoids re-entering this
				// override.
				ResultViewerSection.super.add(element);
			}
		});
	}

	public void cancelSearch() {
		// Unlike stopSearch, cancelling also empties the table; the viewInput map is kept.
		seaching = false;
		clear();
	}

	public void stopSearch() {
		seaching = false;
	}
}
