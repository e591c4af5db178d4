/*
 * Workbench view for component search. A three-column grid holds a text field with search and
 * settings buttons, then a result viewer and a progress bar that each span the row, the last two
 * created by a SearchablePart. The search button, and the settings dialog after OK, build
 * conditions from the typed pattern and hand them to the SearchablePart. Double-clicking a result
 * opens the file unless it is a REF result. Dragging passes file system paths once DragChecker
 * approves.
 */
package jp.co.eldeto.app.producer.core.search.ui.view;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.search.Activator;
import jp.co.eldeto.app.producer.core.search.component.REFSearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;
import jp.co.eldeto.app.producer.core.search.core.SearchConditionFactory;
import jp.co.eldeto.app.producer.core.search.core.SearchablePart;
import jp.co.eldeto.app.producer.core.search.exception.ProjectNotFoundException;
import jp.co.eldeto.app.producer.core.search.exception.SearchServiceNotFoundException;
import jp.co.eldeto.app.producer.core.search.ui.base.ResultViewerSection;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchProcessBar;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchTextInputComposite;
import jp.co.eldeto.app.producer.core.search.ui.dnd.DragChecker;
import jp.co.eldeto.app.producer.core.util.EditorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.DelegatingDragAdapter;
import org.eclipse.jface.util.TransferDragSourceListener;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.part.ViewPart;

/**
 * コンポーネント検索のビューです。
 */

public class SearchView extends ViewPart {

	private ResultViewerSection viewer;

	private Action doubleClickAction;

	private SearchProcessBar pb;

	private SearchablePart searchablePart;

	/**
	 * Copied into the SearchablePart only in createPartControl, so a change made after that has no
	 * effect on it.
	 */
	private boolean singleSelect = true;

	public boolean isSingleSelect() {
		return singleSelect;
	}

	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

	@Override
	public void dispose() {
		// The SearchablePart is closed before the view's own disposal.
		searchablePart.close();
		super.dispose();
	}

	public void createPartControl(Composite parent) {

		parent.setLayout(new GridLayout(3, true));

		createToolbar(parent);
		
		// The toolbar listeners reach searchablePart only when clicked, so creating it after the
		// toolbar is fine.
		searchablePart = new SearchablePart(this.getSite(),this.getClass());
		searchablePart.setSingleSelect(singleSelect);

		viewer = searchablePart.createResultViewerSection(parent);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;
		viewer.getControl().setLayoutData(gridData);

		pb = searchablePart.createSearchProcessBar(parent);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		pb.setLayoutData(gridData);

		makeActions();
		hookDoubleClickAction();

		// Makes the result viewer the selection provider for this view's site, so other workbench
		// parts can see what is selected.
		getSite().setSelectionProvider(viewer);
		IStatusLineManager slManager = getViewSite().getActionBars().getStatusLineManager();
		viewer.addSelectionChangedListener(new StatusBarUpdater(slManager));
		
		// Drag support is added last, once the viewer and its selection wiring are in place.
		addDragSupport(viewer);
	}

	private void createToolbar(Composite parent) {

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Declared final because both toolbar listeners read the typed pattern when clicked.
		final SearchTextInputComposite textInput = new SearchTextInputComposite(parent, true);
		textInput.setLayoutData(gridData);
		
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.BEGINNING;

		ToolBar bar = new ToolBar(parent, SWT.FLAT);
		bar.setLayoutData(gridData);
		

		
		ToolItem toolItem = new ToolItem(bar,SWT.PUSH);
		toolItem.setImage(Activator.getImage("icons/search.PNG"));
		toolItem.setToolTipText("\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u691c\u7d22");
		toolItem.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				String pattern = textInput.getText();
				search(pattern);
			}
		});


		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;

		bar = new ToolBar(parent, SWT.FLAT);
		bar.setLayoutData(gridData);
		
		
		toolItem = new ToolItem(bar, SWT.PUSH);
		toolItem.setImage(Activator.getImage("icons/setting.PNG"));
		toolItem.setToolTipText("\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u691c\u7d22\u6761\u4ef6\u8a2d\u5b9a");
		toolItem.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {

				SearchConditionSettingDialog dialog = new SearchConditionSettingDialog(viewer.getControl().getShell());
				int open = dialog.open();
				//只有OK click的时候再查找
				if (open == Dialog.OK) {
					String pattern = textInput.getText();
					search(pattern);
				}
			}
		});

		
	}

	
	private void makeActions() {
		doubleClickAction = new Action() {
			@Override
			public void run() {
				ISelection selection = viewer.getSelection();
				// Only the first selected element is used, and it is cast to IFile.
				Object obj = ((IStructuredSelection) selection).getFirstElement();
				IFile file = (IFile) obj;
				
				// Results of the REF component kind are not opened.
				if(viewer.getSearchComponent(file) instanceof REFSearchComponent){
					return;
				}
				
				// A result may point to a file deleted since the search ran, so existence is
				// checked before opening.
				if (file.exists()) {
					EditorUtil.openDefaultEditor(file);
				} else {
					MessageDialog.openWarning(getSite().getShell(), "warning", "file not exists");
				}

			}
		};

	}

	private void hookDoubleClickAction() {
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				doubleClickAction.run();
			}
		});
	}

	private void showMessage(String message) {
		MessageDialog.openInformation(viewer.getControl().getShell(), "Search View", message);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void search(final String pattern) {

		List<SearchCondition> searchConditions = null;

		try {
			// Either failure is reported to the user and leaves searchConditions null, so no
			// search starts.
			searchConditions = SearchConditionFactory.createViewModeSearchCondition(pattern);
		} catch (ProjectNotFoundException e1) {
			showMessage("Cant Find Active Project. ");
		} catch (SearchServiceNotFoundException e2) {
			showMessage("Cant Search Without Setting Component.");
		}

		if (searchConditions != null) {
			searchablePart.search(searchConditions);
		}

	}
	
	/**
	 * DND拖动支持添加
	 * 
	 * @param viewer
	 */
	private void addDragSupport(final ResultViewerSection viewer) {
		DelegatingDragAdapter dragAdapter = new DelegatingDragAdapter();
		dragAdapter.addDragSourceListener(new TransferDragSourceListener() {

			public Transfer getTransfer() {
				return FileTransfer.getInstance();
			}

			public void dragStart(DragSourceEvent event) {
				ISelection selection = viewer.getSelection();
				DragChecker checker = new DragChecker(selection);
				// A drag begins only if DragChecker accepts the current viewer selection, which
				// means one file acceptable to the active editor.
				event.doit = checker.doit();

			}

			public void dragSetData(DragSourceEvent event) {
				// The data is rebuilt from the widget's selection. Entries that are not IFile are
				// skipped, and each file contributes its file system location.
				List sel = viewer.getSelectionFromWidget();
				List<String> files = new ArrayList<String>();
				for (Object o : sel) {
					if (o instanceof IFile) {
						files.add(((IFile) o).getLocation().toOSString());
					}
				}
				event.data = files.toArray(new String[files.size()]);
			}

			public void dragFinished(DragSourceEvent event) {
			}
		});
		// Both move and copy operations are offered, using the transfers registered on the
		// adapter, which here is only FileTransfer.
		viewer.addDragSupport(DND.DROP_MOVE | DND.DROP_COPY, dragAdapter.getTransfers(), dragAdapter);
	}
}
