// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.requests.CreateRequest;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/** Asks for node views; each descriptor gets the view created for it. */
public class CreateViewRequest extends CreateRequest {

	/** Describes one view to create: its semantic adapter, hint and index; keeps the created view. */
	public static class ViewDescriptor implements IAdaptable {
		private final IAdaptable elementAdapter;
		@SuppressWarnings("rawtypes")
		private final Class viewKind;
		private final String semanticHint;
		private final int index;
		private final boolean persisted;
		private final PreferencesHint preferencesHint;
		private View view;

		@SuppressWarnings("rawtypes")
		public ViewDescriptor(IAdaptable elementAdapter, Class viewKind, String semanticHint, int index,
				boolean persisted, PreferencesHint preferencesHint) {
			this.elementAdapter = elementAdapter;
			this.viewKind = viewKind;
			this.semanticHint = semanticHint;
			this.index = index;
			this.persisted = persisted;
			this.preferencesHint = preferencesHint;
		}

		public ViewDescriptor(IAdaptable elementAdapter, PreferencesHint preferencesHint) {
			this(elementAdapter, Node.class, null, -1, true, preferencesHint);
		}

		public ViewDescriptor(IAdaptable elementAdapter, String semanticHint, PreferencesHint preferencesHint) {
			this(elementAdapter, Node.class, semanticHint, -1, true, preferencesHint);
		}

		public IAdaptable getElementAdapter() { return elementAdapter; }
		@SuppressWarnings("rawtypes") public Class getViewKind() { return viewKind; }
		public String getSemanticHint() { return semanticHint; }
		public int getIndex() { return index; }
		public boolean isPersisted() { return persisted; }
		public PreferencesHint getPreferencesHint() { return preferencesHint; }
		public void setView(View view) { this.view = view; }
		public View getView() { return view; }

		@SuppressWarnings("rawtypes")
		public Object getAdapter(Class adapter) {
			if (view != null && adapter.isInstance(view)) return view;
			if (adapter.isInstance(this)) return this;
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	private final List viewDescriptors;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public CreateViewRequest(List viewDescriptors) {
		setType(org.eclipse.gef.RequestConstants.REQ_CREATE);
		this.viewDescriptors = new ArrayList(viewDescriptors);
	}

	public CreateViewRequest(ViewDescriptor viewDescriptor) {
		this(Collections.singletonList(viewDescriptor));
	}

	public CreateViewRequest(IAdaptable elementAdapter, PreferencesHint preferencesHint) {
		this(new ViewDescriptor(elementAdapter, preferencesHint));
	}

	@SuppressWarnings("rawtypes")
	public List getViewDescriptors() {
		return viewDescriptors;
	}

	/** The descriptors, which adapt to the views created for them. */
	public Object getNewObject() {
		return viewDescriptors;
	}

	public Object getNewObjectType() {
		return List.class;
	}
}
