package jp.co.eldeto.app.producer.core.search.component;

import org.eclipse.core.resources.IFile;

/**
 * Lazy component that the router shows with reference-view icons.
 */
public class LazyREFSearchComponent extends LazySearchComponent implements IREFSearchComponent {

	public LazyREFSearchComponent(SearchComponent c, IFile file) {
		super(c.getId(), c.getProducerID(), c.getFileExtension(), file);
	}

	public LazyREFSearchComponent(LazySearchComponent c) {
		super(c.getId(), c.getProducerID(), c.getFileExtension(), c.getFile());
	}

	@Override
	public Object clone() {
		// Cloning keeps the lazy state and file, then rewraps the copy so it stays a reference
		// component.
		return new LazyREFSearchComponent((LazySearchComponent) super.clone());
	}

}
