/*
 * Shared registry that hands out one ComponentCatch per pair of search service type and container,
 * kept in two maps: plain ComponentCatch holders and LazyComponentCatch holders. For a file, it
 * asks every registered search service whether it handles the file and builds a key from the
 * service type and the container that service gives for the file's project. A holder is created
 * the first time its key is asked for. getCatchComponent reads from the plain holders.
 * loadLazyComponent loads full data through the plain holders and stores it into the lazy holder
 * as a LazySearchComponent marked as loaded. The maps are plain HashMaps with no locking.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.component.LazySearchComponent;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.service.ComponentSearchServiceCollector;
import jp.co.eldeto.app.producer.core.search.service.IComponentSearchService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

public class ComponentCatchManager {
	private ComponentCatchManager(){}
	
	/**
	 * Created when the class is initialised; the private constructor leaves instance() as the only
	 * way to reach it.
	 */
	private static ComponentCatchManager instance = new ComponentCatchManager();
	
	public static ComponentCatchManager instance(){
		return instance;
	}
	
	
	/**
	 * コンポーネントのキャッシング処理に使用するキーデータ.
	 */
	private static class CatchKey{
		String type;
		IContainer container;
		
		public CatchKey(String type , IContainer container){
			this.type = type;
			this.container = container;
		}
		
		/**
		 * Two keys are equal when both type and container are equal; both fields must be non-null,
		 * since equals and hashCode call methods on them, and the summed hash stays consistent
		 * with equals.
		 */
		@Override
		public boolean equals(Object obj) {
			if(obj instanceof CatchKey){
				return type.equals(((CatchKey)obj).type) && container.equals(((CatchKey)obj).container);
			}
			
			return super.equals(obj);
		}
		
		@Override
		public int hashCode() {
			return type.hashCode() + container.hashCode();
		}
	}
	
	private Map<CatchKey, ComponentCatch> componentCatchs = new HashMap<CatchKey, ComponentCatch>();

	/**
	 * Returns one plain holder per service that accepts the file, creating any that are missing,
	 * so the list holds no nulls.
	 */
	private Collection<ComponentCatch> findIMDCatch(IFile file){
		List<ComponentCatch> values = new ArrayList<ComponentCatch>();
		List<CatchKey> createCatchKey = createCatchKey(file);
		for (CatchKey catchKey : createCatchKey) {
			ComponentCatch c = getIMDComponentCatchInstance(catchKey);
			if(c != null){
				values.add(c);
			}
		}
		return values;
	}

	/**
	 * Keys follow the order of the collector's service list; two services with the same type and
	 * container give the same key twice.
	 */
	private List<CatchKey> createCatchKey(IFile file) {
		List<CatchKey> keys = new ArrayList<CatchKey>();
		List<IComponentSearchService> searchServices = ComponentSearchServiceCollector.getSearchServices();
		for (IComponentSearchService componentSearchService : searchServices) {
			if(componentSearchService.check(file)){
				keys.add(new CatchKey(componentSearchService.getSearchServiceType(), componentSearchService.getContainer(file.getProject())));
			}
		}
		
		return keys;
	}
	

	private Map<CatchKey, ComponentCatch> lazyComponentCatchs = new HashMap<CatchKey, ComponentCatch>();

	
	
	/**
	 * With load false, this only looks for an existing lazy entry and still returns null. With
	 * load true, the first lazy holder that yields an entry triggers a full load via
	 * getCatchComponent. That data is copied into a new LazySearchComponent, which replaces the
	 * lazy holder's entry, and a clone of it is returned.
	 */
	public SearchComponent loadLazyComponent(IFile file , boolean load){
		SearchComponent component = null;
		
		Collection<ComponentCatch> values = findLazyCatch(file);
		for (ComponentCatch componentCatch : values) {
			component = find(file, load, componentCatch);
			if(component != null && load){
				// Full data comes from the plain holders, which read the file through FileLoader
				// when their entry is missing or stale.
				SearchComponent loadComponent = getCatchComponent(file, load);
				LazySearchComponent lc = new LazySearchComponent(loadComponent.getId(), loadComponent.getProducerID(), loadComponent.getFileExtension(), file); 
				lc.init(loadComponent);
				lc.setLoad(true);
				// catching also stores the current timestamp, so later getComponent calls on this
				// lazy holder return this loaded entry until the file changes.
				componentCatch.catching(file, lc);
				return (SearchComponent)lc.clone();
			}
		}
		
		return null;
	}
	
	private Collection<ComponentCatch> findLazyCatch(IFile file) {
		List<ComponentCatch> values = new ArrayList<ComponentCatch>();
		List<CatchKey> createCatchKey = createCatchKey(file);
		for (CatchKey catchKey : createCatchKey) {
			ComponentCatch c = getLazyComponentCatchInstance(catchKey);
			if(c != null){
				values.add(c);
			}
		}
		return values;
	}
	
	/**
	 * Returns the first non-null component across the plain holders, in service order, or null.
	 * With load true, a holder loads or reloads the file and returns a clone; with load false,
	 * only stored entries are seen and the stored instance itself is returned.
	 */
	public SearchComponent getCatchComponent(IFile file, boolean load) {
		SearchComponent component = null;
		Collection<ComponentCatch> values = findIMDCatch(file);
		for (ComponentCatch componentCatch : values) {
			component = find(file, load, componentCatch);
			if(component != null){
				return component;
			}
		}
		
		return component;
	}

	/**
	 * The load flag picks between ComponentCatch.getComponent, which checks the path, reloads if
	 * stale and clones, and getCatchComponent, which is a bare map lookup.
	 */
	private SearchComponent find(IFile file, boolean load,
			ComponentCatch componentCatch) {
		if(load){
			SearchComponent component = componentCatch.getComponent(file);
			if(component != null){
				return component;
			}
		} else {
			SearchComponent component = componentCatch.getCatchComponent(file);
			if(component != null){
				return component;
			}
		}
		return null;
	}

	/**
	 * The returned views are backed by the maps, so holders created later appear in them.
	 */
	public Collection<ComponentCatch> getAllIMDCatch(){
		return componentCatchs.values();
	}
	
	public Collection<ComponentCatch> getAllLazyCatch(){
		return lazyComponentCatchs.values();
	}
	
	/**
	 * An ID condition is served from the lazy holders and any other type from the plain ones;
	 * either holder is created if missing, and condition must be non-null.
	 */
	public ComponentCatch getComponentCatch(IContainer container, String type , SearchCondition condition){
		CatchKey catchKey = new CatchKey(type, container); 
		if(condition.getType() == ConditionType.ID){
			return getLazyComponentCatchInstance(catchKey);
		}else{
			return getIMDComponentCatchInstance(catchKey);
		}
	}

	private ComponentCatch getLazyComponentCatchInstance(CatchKey catchKey) {
		ComponentCatch componentCatch = this.lazyComponentCatchs.get(catchKey);
		if(componentCatch != null){
		 	return componentCatch;
		}else{
			componentCatch = new LazyComponentCatch(catchKey.container, catchKey.type);
			lazyComponentCatchs.put(catchKey , componentCatch);
			return componentCatch;
		}
	}
	
	private ComponentCatch getIMDComponentCatchInstance(CatchKey catchKey) {
		ComponentCatch componentCatch = this.componentCatchs.get(catchKey);
		if(componentCatch != null){
		 	return componentCatch;
		}else{
			componentCatch = new ComponentCatch(catchKey.container, catchKey.type);
			componentCatchs.put(catchKey , componentCatch);
			return componentCatch;
		}
	}
	
}
