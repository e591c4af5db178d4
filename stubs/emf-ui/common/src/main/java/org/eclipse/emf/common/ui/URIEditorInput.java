// Stand-in for org.eclipse.emf.common.ui.URIEditorInput (bundle org.eclipse.emf.common.ui, not on Maven Central):
// only the members the IDE parts use, written from their callers.
package org.eclipse.emf.common.ui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * An editor input naming a resource by its EMF URI.
 */
public class URIEditorInput implements IEditorInput {

	private final URI uri;

	private final String name;

	public URIEditorInput(URI uri) {
		this(uri, uri.lastSegment());
	}

	public URIEditorInput(URI uri, String name) {
		this.uri = uri;
		this.name = name;
	}

	public URI getURI() {
		return uri;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return uri.toString();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof URIEditorInput && ((URIEditorInput) o).uri.equals(uri);
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}
}
