/*
 * Keeps search components loaded from files under one container for one service type, each keyed
 * by its file in both directions, along with the file's local timestamp at load time. getComponent
 * reloads a file when no timestamp is stored or the stored one differs, and records the result
 * through catching. It then hands back a clone, wrapped for referenced projects. Subclasses change
 * how entries are loaded and wrapped by overriding loadComponent and createRefSearchComponent.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.component.REFSearchComponent;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class ComponentCatch {
	private Map<IFile , SearchComponent> componentCatch = new HashMap<IFile, SearchComponent>();
	private Map<SearchComponent, IFile> fileCatch = new HashMap<SearchComponent, IFile>(); 
	private Map<IFile, Long> fileUpdateTime = new HashMap<IFile, Long>();
	
	private IContainer container;
	private String type;

	ComponentCatch(IContainer container , String type){
		this.container = container;
		this.type = type;
	}
	
	public String getType(){
		return type;
	}
	
	public IContainer getContainer(){
		return container;
	}
	
	public Collection<SearchComponent> getComponents(){
		return componentCatch.values();
	}
	
	public Collection<IFile> getFiles(){
		return componentCatch.keySet();
	}
	
	
	public SearchComponent getComponent(IFile file , boolean isRefProject){
		
		// A file whose full path string does not contain the container's full path string yields
		// null without loading; for example, container /p/src accepts /p/src/a.x.
		if(!check(file)){
			return null;
		}
		
		SearchComponent component = getCatchComponent(file);
		if(isNeedReload(file) || component == null){ 
			component = loadComponent( file );
			
			// A null load result is not stored, so the next call for the same file tries to load
			// again.
			if (component != null)
				catching(file, component);
		}
		
		if(component == null){
			return null;
		}
		
		// Callers get a clone, so changes they make do not reach the stored entry.
		component = (SearchComponent)component.clone();
		
		if(isRefProject){
			component = createRefSearchComponent(component);
		}
		
		return component;
	}

	protected SearchComponent createRefSearchComponent(SearchComponent component) {
		return new REFSearchComponent(component);
	}
	
	public SearchComponent getCatchComponent(IFile file){
		return componentCatch.get(file);
	}

	private boolean isNeedReload(IFile file) {
		Long stamp  = fileUpdateTime.get(file);
		// A file never stored counts as changed; otherwise any difference, earlier or later,
		// forces a reload.
		return stamp == null ? true : file.getLocalTimeStamp() != stamp;
	}

	private boolean check(IFile file) {
		return file.getFullPath().toString().contains(container.getFullPath().toString());
	}
	
	protected SearchComponent loadComponent(IFile file) {
		SearchComponent load = null;
		try {
			load = new FileLoader(file).load();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return load;
	}
	
	public IFile getFile(SearchComponent c){
		return fileCatch.get(c);
	}
	
	/**
	 * All three maps are written together, and the timestamp stored is the file's current one, so
	 * isNeedReload reports false until the file changes again.
	 */
	protected void catching(IFile file, SearchComponent c) {
		componentCatch.put(file, c);
		fileCatch.put(c, file);
		fileUpdateTime.put(file, file.getLocalTimeStamp());
	}

	public SearchComponent getComponent(IFile file) {
		return getComponent(file, false);
	}
}
