// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.XYLayout;

/**
 * A compartment: an optional title above a content pane that lays its children out freely. As in
 * GMF, where the content sits in a scrolling viewport, the children's bounds are relative to the
 * content pane (a child's figure is where its view's location says), not to the diagram.
 */
public class ResizableCompartmentFigure extends Figure {

	private final Label title;
	private final IFigure contentPane;

	public ResizableCompartmentFigure(String compartmentTitle) {
		ToolbarLayout layout = new ToolbarLayout();
		layout.setStretchMinorAxis(true);
		setLayoutManager(layout);
		title = new Label(compartmentTitle == null ? "" : compartmentTitle);
		add(title);
		// A plain figure here, where GMF puts the content in a scroll pane, so content never
		// scrolls.
		contentPane = new Figure() {
			protected boolean useLocalCoordinates() {
				return true;
			}
		};
		contentPane.setLayoutManager(new XYLayout());
		add(contentPane);
	}

	/** A hidden title takes no room: the compartment is as wide and high as its content. */
	public void setTitleVisibility(boolean visible) {
		title.setVisible(visible);
		if (visible && title.getParent() != this) {
			add(title, 0);
		} else if (!visible && title.getParent() == this) {
			remove(title);
		}
		revalidate();
	}

	public boolean isTitleVisible() {
		return title.isVisible();
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public IFigure getContentPane() {
		return contentPane;
	}
}
