/*
 * Connects a result viewer and a progress bar to a SearchEngine that each instance creates for
 * itself, and serves as that engine's ISearchablePart. The engine's job thread calls beginSearch,
 * doneSearch and stopSearch. Those methods pass their widget updates to the display thread with
 * syncExec and wait for them. The parent object is the key that ties jobs to this part, and the
 * progress bar's cancel item stops the running search.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.ui.base.CancelItemClickListener;
import jp.co.eldeto.app.producer.core.search.ui.base.ResultViewerSection;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchProcessBar;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPartSite;

public class SearchablePart implements ISearchablePart {
	
	private ResultViewerSection viewer;
	
    private SearchProcessBar pb;
	
	private SearchEngine searchEngine;
	
	/**
	 * Used as the job family; after setParent, jobs started under the old value are no longer
	 * found or cancelled by the engine.
	 */
	private Object parent;
	
	/**
	 * Read only by createResultViewerSection, so it must be set before that call.
	 */
	private boolean singleSelect = true;
	
	public boolean isSingleSelect() {
		return singleSelect;
	}

	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

	public SearchablePart(Object parent) {
		this.parent = parent;
		searchEngine = new SearchEngine(this);
	}
	
	public SearchablePart(IWorkbenchPartSite site , Object parent) {
		this.parent = parent;
		searchEngine = new SearchEngine(this , site);
	}

	/**
	 * Must be called before any search, since the callbacks below use viewer without a null check,
	 * unlike the progress bar.
	 */
	public ResultViewerSection createResultViewerSection(Composite parent){
		if(singleSelect){
			return viewer = new ResultViewerSection(parent, SWT.SINGLE);
		}else{
			return viewer = new ResultViewerSection(parent, SWT.MULTI);
		}
		
	}
	
	public SearchProcessBar createSearchProcessBar(Composite parent){
		pb = new SearchProcessBar(parent, SWT.NO_FOCUS);
		
		pb.addCancelItemClickListener(new CancelItemClickListener() {
			@Override
			public void click() {
				if(searchEngine != null) {
					searchEngine.stopSearch();
				}
			}
		});
		
		return pb;
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public void addResult(Map<IFile, SearchComponent> _r) {
		viewer.addResult(_r);
	}

	public void beginSearch() {
		Display display = Display.getDefault();
		// syncExec blocks the job thread until the viewer and bar are in search state, so the
		// search does not run ahead of the UI.
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				viewer.beginSearch();
				barBegin();
			}
		});
	}

	public void cancelSearch() {
		Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				viewer.cancelSearch();
				barDone();
			}
		});
	}

	public void clear() {
		viewer.clear();
	}

	public void doneSearch() {
		Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				viewer.doneSearch();
				barDone();
			}
		});
	}
	
	public void stopSearch() {
		Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				viewer.stopSearch();
				
				barDone();
			}
		});
	}

	/**
	 * The bar is optional and may already be disposed when a job finishes after its composite has
	 * gone.
	 */
	private void barDone() {
		if(pb != null && !pb.isDisposed()) pb.doneSearch();
	}

	private void barBegin() {
		if(pb != null && !pb.isDisposed()) pb.beginSearch();
	}

	/**
	 * A null list is ignored rather than passed to the engine.
	 */
	public void search(java.util.List<SearchCondition> searchConditions) {
		if(searchConditions != null && searchEngine != null) searchEngine.search(searchConditions);
	}

	/**
	 * Stops any running job and also resets the viewer through cancelSearch.
	 */
	public void close() {
		if(searchEngine != null) searchEngine.cancelSearch();
	}

}
