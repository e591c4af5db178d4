/*
 * Holds the search loop shared by component search services; each subclass names the component
 * type, the scan root, the file filter and a matcher per condition type. For one condition, search
 * checks support, obtains the ComponentCatch for the condition's project and walks its container
 * recursively with a Visitor. Each file that passes check is loaded through the catch and tested
 * by the matcher. A match is both kept and pushed at once to the search part. The array form runs
 * the conditions in turn and merges their maps.
 */
package jp.co.eldeto.app.producer.core.search.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.ComponentCatch;
import jp.co.eldeto.app.producer.core.search.core.ComponentCatchManager;
import jp.co.eldeto.app.producer.core.search.core.ConditionType;
import jp.co.eldeto.app.producer.core.search.core.ISearchablePart;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 抽象的なコンポーネントサーチサービスクラスです。
 * このクラスは{@link IComponentSearchService}を実装します。
 *
 */
public abstract class AbstractComponentSearchService implements IComponentSearchService{

	public List<ConditionType> getConditionTypes() {
		// Every subclass gets the shared default list of condition types unless it overrides this.
		return TYPES;
	}

	/**
	 * @inheritdoc
	 */
	public Map<IFile, SearchComponent> search(SearchCondition[] conditions,IProgressMonitor monitor,ISearchablePart searchPart) {
		Map<IFile, SearchComponent> result = new HashMap<IFile, SearchComponent>();
		for(SearchCondition condition : conditions){
			// Entries from later conditions replace earlier ones for the same file, so each file
			// appears once in the merged map.
			result.putAll(search(condition,monitor,searchPart));
		}
		return result;
	}

	/**
	 * Holds the state for one walk over one condition: the catch that loads components, the
	 * matcher and the hits found so far.
	 */
	private class Visitor implements IResourceVisitor{

		private IProgressMonitor monitor;
		private ComponentCatch componentCatch;
		private SearchCondition condition;
		private ITypeMatchService typeMatcheService;
		private Map<IFile,SearchComponent> result = new HashMap<IFile,SearchComponent>();
		private ISearchablePart searchPart;

		public Visitor(IProgressMonitor monitor,SearchCondition condition,ISearchablePart searchPart) {
			this.monitor = monitor;
			this.condition = condition;
			this.searchPart = searchPart;
			this.componentCatch = getComponentCatch(condition);
			typeMatcheService = getTypeMatchService(condition);

		}
		public boolean visit(IResource resource) throws CoreException {

			// Returning false on cancel stops the walk from going below this resource.
			if(monitor.isCanceled())return false;

			// Projects and folders return true so the walk goes on into their members.
			if(resource.getType() == IResource.PROJECT)return true;

			//フォルダは再帰してみる
			if(resource.getType() == IResource.FOLDER){
				return true;
			}

			//ここまで来るということはFILEをしている

			if(resource.getType() == IResource.FILE){
				IFile f = (IFile)resource;
				if(check(f)){
					monitor.setTaskName(f.getFullPath().toString());
					// Loads the component through the catch and passes on the condition's
					// reference-project flag.
					SearchComponent component = componentCatch.getComponent(f,condition.isRefProject());

					// Checked again after loading so that a cancel during the load skips matching.
					if(monitor.isCanceled())return false;
						// One unit of work is reported for each file that passes check.
						monitor.worked(1);
						monitor.setTaskName("Matching..."+component.getId());

						// A match is sent to the search part at once as a one-entry map, so hits
						// can show while the walk goes on; it is also kept for the final return.
						if(typeMatcheService.matches(component,condition)){
							result.put(f, component);
							Map<IFile, SearchComponent> singleResult = new HashMap<IFile, SearchComponent>();
							singleResult.put(f, component);

							feedbackResult(singleResult);

						}
					}
				}
			// Files have no members, so false ends descent there, as it does for any other
			// resource type that gets this far.
			return false;
			}

			private void feedbackResult(Map<IFile,SearchComponent> singleResult){
				searchPart.addResult(singleResult);
			}

		public Map<IFile, SearchComponent> getResult() {
			return result;
		}
	}

	/**
	 * Returns null when the condition is not supported; otherwise it returns the visitor's map,
	 * which may be empty.
	 */
	public Map<IFile, SearchComponent> search(final SearchCondition condition,final IProgressMonitor monitor, final ISearchablePart searchPart) {

		if(isSupportCondition(condition)){
			final ComponentCatch componentCatch = getComponentCatch(condition);
			monitor.setTaskName("Looking for Component Catch");
			monitor.worked(1);
			IContainer container = componentCatch.getContainer();
			Visitor visitor = new Visitor(monitor,condition, searchPart);
			try {
				// Walks every level below the container with phantom resources left out. On a
				// CoreException the trace is printed and whatever matched before it is still
				// returned.
				container.accept(visitor,IResource.DEPTH_INFINITE,false);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			return visitor.getResult();
		}
		return null;
	}

	/**
	 * @inheritdoc
	 */
	public String toString() {
		// Shows the alias, for example DAO for the DAO service.
		return this.getSearchServiceAlias();
	}


	public boolean isSupportEditingProject(){
		return true;
	}


	/**
	 * サポートしているコンディションかチェックします。
	 *
	 * @param condition チェックするコンディション
	 */
	public boolean isSupportCondition(SearchCondition condition){
		// Starts from the editing-project flag and swaps in the reference flag when the condition
		// targets a reference project. That flag must hold together with both type checks, so a
		// NAME condition for DAO on a reference project passes only if isSupportReferenceProject
		// returns true.
		boolean flag = isSupportEditingProject();
		if(condition.isRefProject())flag = isSupportReferenceProject();
		return flag
			&& getConditionTypes().contains(condition.getType())
			&& isSupportSearchServiceType(condition.getComponentType());
	}

	/**
	 * @inheritdoc
	 */
	public ComponentCatch getComponentCatch(SearchCondition condition) {
		// Resolves the scan root from the condition's project and asks the shared manager for a
		// catch for that root, this service's type and the condition.
		IProject project = condition.getProject();
		IContainer container = getContainer(project);
		return ComponentCatchManager.instance().getComponentCatch(container,getSearchServiceType(),condition);
	}
}
