package jp.co.eldeto.system.bpw.designer.graph.action;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

/**
 * Passes every event on to the action it wraps.
 */
abstract class WidgetActionDelegate implements WidgetAction {

	/**
	 * Receives every event. Each method returns its State unchanged, so whether an event is
	 * consumed or passed to the next action is decided by the wrapped action alone.
	 */
	private final WidgetAction action;

	/**
	 * The action must not be null, because every method calls it without a check.
	 */
	WidgetActionDelegate(WidgetAction action) {
		this.action = action;
	}

	/**
	 * A subclass may override a single method to intercept that event; every other event still
	 * goes to the wrapped action.
	 */
	@Override
	public State mouseClicked(Widget widget, WidgetMouseEvent event) {
		return action.mouseClicked(widget, event);
	}

	@Override
	public State mousePressed(Widget widget, WidgetMouseEvent event) {
		return action.mousePressed(widget, event);
	}

	@Override
	public State mouseReleased(Widget widget, WidgetMouseEvent event) {
		return action.mouseReleased(widget, event);
	}

	@Override
	public State mouseEntered(Widget widget, WidgetMouseEvent event) {
		return action.mouseEntered(widget, event);
	}

	@Override
	public State mouseExited(Widget widget, WidgetMouseEvent event) {
		return action.mouseExited(widget, event);
	}

	@Override
	public State mouseDragged(Widget widget, WidgetMouseEvent event) {
		return action.mouseDragged(widget, event);
	}

	@Override
	public State mouseMoved(Widget widget, WidgetMouseEvent event) {
		return action.mouseMoved(widget, event);
	}

	@Override
	public State mouseWheelMoved(Widget widget, WidgetMouseWheelEvent event) {
		return action.mouseWheelMoved(widget, event);
	}

	@Override
	public State keyTyped(Widget widget, WidgetKeyEvent event) {
		return action.keyTyped(widget, event);
	}

	@Override
	public State keyPressed(Widget widget, WidgetKeyEvent event) {
		return action.keyPressed(widget, event);
	}

	@Override
	public State keyReleased(Widget widget, WidgetKeyEvent event) {
		return action.keyReleased(widget, event);
	}

	@Override
	public State focusGained(Widget widget, WidgetFocusEvent event) {
		return action.focusGained(widget, event);
	}

	@Override
	public State focusLost(Widget widget, WidgetFocusEvent event) {
		return action.focusLost(widget, event);
	}

	@Override
	public State dragEnter(Widget widget, WidgetDropTargetDragEvent event) {
		return action.dragEnter(widget, event);
	}

	@Override
	public State dragOver(Widget widget, WidgetDropTargetDragEvent event) {
		return action.dragOver(widget, event);
	}

	@Override
	public State dropActionChanged(Widget widget, WidgetDropTargetDragEvent event) {
		return action.dropActionChanged(widget, event);
	}

	@Override
	public State dragExit(Widget widget, WidgetDropTargetEvent event) {
		return action.dragExit(widget, event);
	}

	@Override
	public State drop(Widget widget, WidgetDropTargetDropEvent event) {
		return action.drop(widget, event);
	}
}
