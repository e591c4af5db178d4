/*
 * Runs component searches as Eclipse background jobs on behalf of an ISearchablePart. A call to
 * search(List) first cancels any job already in the part's family, meaning jobs whose belongsTo
 * matches searchPart.getParent(). It then schedules a new system job, through the site's progress
 * service when a site was given. The job calls the part's beginSearch and runs each condition
 * through the first component search service that supports it. It ends with the part's doneSearch,
 * or with stopSearch when the job was cancelled.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.service.ComponentSearchServiceCollector;
import jp.co.eldeto.app.producer.core.search.service.IComponentSearchService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.progress.IWorkbenchSiteProgressService;

public class SearchEngine {
	
	/**
	 * Optional; when null the job is scheduled directly with the job manager instead of through
	 * the workbench site's progress service.
	 */
	private IWorkbenchPartSite site;
	
	public SearchEngine(ISearchablePart searchPart) {
		this.searchPart = searchPart;
	}
	
	public SearchEngine(ISearchablePart searchPart , IWorkbenchPartSite site) {
		this(searchPart);
		this.site = site;
	}
	
	private ISearchablePart searchPart;
	
	/**
	 * Each call reports one unit of work for the service lookup and two around the chosen
	 * service's own search; with an UNKNOWN total these units only move the busy indicator.
	 */
	private Map<IFile, SearchComponent> search(SearchCondition searchCondition , IProgressMonitor monitor) {
		Map<IFile, SearchComponent> result = new HashMap<IFile, SearchComponent>();
		
		IComponentSearchService[] services = ComponentSearchServiceCollector.getSearchServices().toArray(new IComponentSearchService[ComponentSearchServiceCollector.getSearchServices().size()]);
		monitor.setTaskName("Looking For Search Service");
		monitor.worked(1);
		
		if(services!=null){
			for (IComponentSearchService service : services) {
				// Services are tried in collector order and the loop returns at the first match;
				// if no service supports the condition the result stays empty.
				if(service.isSupportCondition(searchCondition)){
					
					monitor.setTaskName("Searching : "+service.getSearchServiceAlias()+" Component");
					monitor.worked(1);
					
					Map<IFile, SearchComponent> search = service.search(searchCondition , monitor , searchPart);
						
					monitor.worked(1);
					
					// A null map from a service counts as no hits.
					if(search!=null){
						result.putAll(search);
					}

					// only the first service that supports the condition is used
					return result;
				}
			}
		}
		return result;
	}

	public void search(List<SearchCondition> searchConditions) {
		
		// Starts true so a fresh search is scheduled when nothing is running; cancelSearch also
		// returns true, so a running search is stopped and replaced rather than queued behind.
		boolean searchCancel = true;
		
		if(this.hasJobOnSearching()) {
			searchCancel = this.cancelSearch();
		} 
		
		if(searchCancel) {
			InnerJob innerJob = new InnerJob(searchConditions);
			// System jobs are left out of the normal progress view.
			innerJob.setSystem(true);
			
			schedule(innerJob);
		}
		
	}
	
	private void schedule(InnerJob innerJob){
		if(site!=null){
			IWorkbenchSiteProgressService siteService =  site.getAdapter(IWorkbenchSiteProgressService.class);
	        // A zero delay starts the job at once, and the true flag asks the site to show a
	        // half-busy cursor while it runs.
	        siteService.schedule(innerJob, 0, true);
		}else{
			innerJob.schedule();
		}
	}
	
	private class InnerJob extends Job {
		
		private java.util.List<SearchCondition> searchConditions;

		public InnerJob(List<SearchCondition> searchConditions) {
			super("Searching...");
			this.searchConditions = searchConditions;
		}
		
		
		public java.util.List<SearchCondition> getSearchConditions() {
			return searchConditions;
		}


		@Override
		protected IStatus run(IProgressMonitor monitor) {

			// The part must enter its search state before the search runs and leave it only after
			// every condition has been processed.
			beginSearch();
			monitor.beginTask("Searching...", IProgressMonitor.UNKNOWN);
			
			searching(monitor);
			if(monitor.isCanceled()){
				// Only the last job left in the family resets the part, so an older job cancelled
				// while a newer one runs does not end the newer job's search state.
				if(findOnSearchingJobs().length==1){
					searchPart.stopSearch();
				}
				return Status.CANCEL_STATUS;
			}
					
			doneSearch();
			
			return Status.OK_STATUS;
		}

		
		/**
		 * Ties every job to the part's parent object, the family key used by findOnSearchingJobs
		 * and stopSearch.
		 */
		public boolean belongsTo(Object family) {
			return family.equals(searchPart.getParent());
		}
		
		/**
		 * Hits are merged by file, so a later condition's hit for the same file replaces an
		 * earlier one.
		 */
		private Map<IFile, SearchComponent>  searching(IProgressMonitor monitor) {
			
			Map<IFile, SearchComponent> result = new HashMap<IFile,SearchComponent>();
			
			for (SearchCondition condition : searchConditions) {
				Map<IFile, SearchComponent> search = search(condition , monitor);
				result.putAll(search);
			}
			
			return result;
		}
	}
	
	private void doneSearch(){
		searchPart.doneSearch();
	}
	
	/**
	 * Cancels every job in the family, then resets the part's viewer and progress bar.
	 */
	public synchronized void stopSearch(){
		Job.getJobManager().cancel(searchPart.getParent());
		searchPart.stopSearch();
	}
	
	/**
	 * Beyond stopSearch, this also resets the viewer through the part's cancelSearch; search(List)
	 * calls it before starting a new job.
	 */
	public synchronized boolean cancelSearch() {
		stopSearch();
		searchPart.cancelSearch();
		return true;
	}

	private void beginSearch() {
		searchPart.beginSearch();
	}

	public boolean hasJobOnSearching() {
		Job[] find = this.findOnSearchingJobs();
		return find.length!=0;
	}
	
	public Job[] findOnSearchingJobs(){
		return Job.getJobManager().find(searchPart.getParent());
	}
	
}
