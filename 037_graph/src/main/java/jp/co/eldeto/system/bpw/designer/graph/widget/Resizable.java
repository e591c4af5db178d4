package jp.co.eldeto.system.bpw.designer.graph.widget;

import java.awt.Cursor;
import java.awt.Point;

import org.netbeans.api.visual.action.ResizeControlPointResolver;

/**
 * リサイズ可能なウィジェットインターフェース.
 */
interface Resizable {
	
	/**
	 * コントロールポイントの変更をサポートするのに使用されるコントロールポイントリゾルバを設定します<br>.
	 * コントロールポイントリゾルバは、ローカル位置の対応するコントロールポイントのタイプを識別します。
	 *
	 * @see org.netbeans.api.visual.action.ResizeProvider
	 * @param controlPointResolver 設定するコントロールポイントリゾルバ
	 */
	void setResizeControlPointResolver(ResizeControlPointResolver controlPointResolver);
	
	/**
	 * 標準のカーソルプロバイダの代わりにコールバックによって使用されるメソッドでウィジェットのローカル位置のカーソルを返します<br>
	 * see also setResizeControlPointResolver method
	 * @param localLocation カーソルのチェックに基づいて局所的なウィジェット場所を示します。
	 * @return カーソルまたはnull (まだカーソルが設定されていない場合)
	 */
	Cursor getOriginalCursorAt(Point localLocation);
}
