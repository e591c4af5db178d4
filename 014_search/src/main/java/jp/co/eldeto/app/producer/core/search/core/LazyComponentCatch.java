/*
 * A ComponentCatch whose entries are LazySearchComponent objects built from the file's component
 * id, its project's producer id and its file extension, without reading the full component data.
 * Wrapping for referenced projects uses LazyREFSearchComponent. Timestamp checks, storage and
 * cloning are inherited.
 */
package jp.co.eldeto.app.producer.core.search.core;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.search.component.LazyREFSearchComponent;
import jp.co.eldeto.app.producer.core.search.component.LazySearchComponent;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

public class LazyComponentCatch extends ComponentCatch {

	LazyComponentCatch(IContainer container, String type) {
		super(container, type);
	}

	@Override
	protected SearchComponent createRefSearchComponent(
			SearchComponent component) {
		// The cast needs the clone of the stored entry to be a LazySearchComponent; both
		// loadComponent and ComponentCatchManager.loadLazyComponent store LazySearchComponent
		// instances.
		return new LazyREFSearchComponent((LazySearchComponent)component);
	}
	
	@Override
	protected SearchComponent loadComponent(IFile file) {
		String producerId = ProjectUtil.getProducerId(file.getProject());
		String fileExtension = file.getFileExtension();
		String componentId = ComponentManager.getComponentId(file);
		return new LazySearchComponent(componentId , producerId, fileExtension, file);
	}
}
