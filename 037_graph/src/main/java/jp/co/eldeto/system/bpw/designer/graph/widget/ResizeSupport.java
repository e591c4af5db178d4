/*
 * Picks the mouse cursor for a widget. When a resize control-point resolver is set and the widget
 * is selected, the point under the mouse is resolved to a control point and mapped to the matching
 * directional resize cursor. In every other case the widget's own cursor is used, obtained through
 * getOriginalCursorAt for a Resizable widget. setResizeControlPointResolver must be called before
 * any directional cursor appears.
 */
package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Cursor;
import java.awt.Point;
import java.util.EnumMap;

import org.netbeans.api.visual.action.ResizeControlPointResolver;
import org.netbeans.api.visual.action.ResizeProvider.ControlPoint;
import org.netbeans.api.visual.widget.Widget;

/**
 * リサイズサポートクラス.
 */
public class ResizeSupport {
	
	/** カーソル種別マップ. */
	private static final EnumMap<ControlPoint, Integer> CURSOR_MAP = new EnumMap<ControlPoint, Integer>(ControlPoint.class);
	static {
		// The eight border handles map to the AWT resize cursor pointing the same way, e.g.
		// TOP_LEFT gives NW_RESIZE_CURSOR; any other control point has no entry and falls back to
		// the normal cursor.
		CURSOR_MAP.put(ControlPoint.TOP_LEFT, Cursor.NW_RESIZE_CURSOR);
		CURSOR_MAP.put(ControlPoint.TOP_CENTER, Cursor.N_RESIZE_CURSOR);
		CURSOR_MAP.put(ControlPoint.TOP_RIGHT, Cursor.NE_RESIZE_CURSOR);
		CURSOR_MAP.put(ControlPoint.CENTER_RIGHT, Cursor.E_RESIZE_CURSOR);
		CURSOR_MAP.put(ControlPoint.BOTTOM_RIGHT, Cursor.SE_RESIZE_CURSOR);
		CURSOR_MAP.put(ControlPoint.BOTTOM_CENTER, Cursor.S_RESIZE_CURSOR);
		CURSOR_MAP.put(ControlPoint.BOTTOM_LEFT, Cursor.SW_RESIZE_CURSOR);
		CURSOR_MAP.put(ControlPoint.CENTER_LEFT, Cursor.W_RESIZE_CURSOR);
	}
	
	/** ウィジェット. */
	private final Widget widget;
	/** コントロールポイントリゾルバ. */
	private ResizeControlPointResolver resizeControlPointResolver;
	
	/**
	 * コンストラクタ.
	 * 
	 * @param widget ウィジェット
	 */
	public ResizeSupport(final Widget widget) {
		this.widget = widget;
	}
	
	/**
	 * コントロールポイントの変更をサポートするのに使用されるコントロールポイントリゾルバを設定します<br>.
	 * コントロールポイントリゾルバは、ローカル位置の対応するコントロールポイントのタイプを識別します。
	 * 
	 * @see org.netbeans.api.visual.action.ResizeProvider
	 * @param controlPointResolver 設定するコントロールポイントリゾルバ
	 */
	public void setResizeControlPointResolver(final ResizeControlPointResolver controlPointResolver) {
		// Passing null turns resize cursors off again.
		this.resizeControlPointResolver = controlPointResolver;
	}
	
	/**
	 * 標準のカーソルプロバイダの代わりにコールバックによって使用されるメソッドでウィジェットの位置のカーソルを返します<br>
	 * see also setResizeControlPointResolver method
	 * @param localLocation カーソルのチェックに基づいて局所的なウィジェット場所を示します。
	 * @return カーソルまたはnull (まだカーソルが設定されていない場合)
	 */
	@SuppressWarnings("boxing")
	public Cursor getCursorAt(final Point localLocation) {
		// Resize cursors are shown only while the widget is selected.
		if ((this.resizeControlPointResolver != null) && this.widget.getState().isSelected()) {
			ControlPoint controlPoint = this.resizeControlPointResolver.resolveControlPoint(this.widget, localLocation);
			// A location on no handle, or on a control point missing from the map, yields the
			// normal cursor rather than null.
			if ((controlPoint == null) || !CURSOR_MAP.containsKey(controlPoint)) {
				return this.getOriginalCursorAt(localLocation);
			}
			// The boxed map value is unboxed to the int cursor type that getPredefinedCursor
			// expects.
			return Cursor.getPredefinedCursor(CURSOR_MAP.get(controlPoint));
		}
		return this.getOriginalCursorAt(localLocation);
	}
	
	/**
	 * ウィジェットインスタンスのカーソルを返します.
	 * 
	 * @param localLocation カーソルのチェックに基づいて局所的なウィジェット場所を示します。
	 * @return カーソルです
	 */
	private Cursor getOriginalCursorAt(final Point localLocation) {
		// A Resizable widget is asked through getOriginalCursorAt, so its own cursor logic
		// applies; other widgets return their plain getCursor value.
		if (this.widget instanceof Resizable) {
			return ((Resizable) this.widget).getOriginalCursorAt(localLocation);
		}
		return this.widget.getCursor();
	}
}
