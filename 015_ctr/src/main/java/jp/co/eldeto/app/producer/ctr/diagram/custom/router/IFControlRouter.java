/*
 * Draw2d router that draws every connection as a three-point L-shape. The line runs from the
 * bottom-centre of the source figure through a computed corner to the top-centre of the target
 * figure. In over mode the corner takes the target's x and the source's y, so the line goes
 * sideways first and then down. In under mode it takes the source's x and the target's y, so the
 * line goes down first and then sideways. Bendpoint constraints are stored and removed by the
 * inherited code, but route never reads them.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.router;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class IFControlRouter extends BendpointConnectionRouter {

    /**
     * 矩形ルータ.<br>
     * <br>
     * 接続点(起点(自身:前ブロックの下辺の中点) -&gt; 中点(計算) -&gt; 終点(接続先:次ブロックの上辺の中点))を線<br>
     */
	private static final PrecisionPoint A_POINT = new PrecisionPoint() ; 
	
	/**
	 * Fixed at construction; selects which corner of the L the route uses.
	 */
	private boolean over = false ; 
	
	public IFControlRouter(boolean isOver) { 
		this.over = isOver ; 
	}
	
    /* (非 Javadoc)
     * @see org.eclipse.draw2d.ConnectionRouter#route(org.eclipse.draw2d.Connection)
     */
    public void route(Connection conn) {
        // 接続元の参照取得
        IFigure source = conn.getSourceAnchor().getOwner();
        // If either end has no owner figure, the connection's existing points are left unchanged.
        if (null == source) { return ; }
        // 接続先の参照取得
        IFigure target = conn.getTargetAnchor().getOwner();
        if (null == target) { return ; }

        // 座標一覧取得
        PointList points = conn.getPoints() ; 
        // 座標一覧クリア
        points.removeAllPoints() ; 

        // 表示位置取得
        Rectangle sourceBounds = source.getBounds() ; 
        // 絶対位置へ変換
        Point start = sourceBounds.getBottom() ;
        // translateToAbsolute changes the point in place; the copies keep the absolute values so
        // the corner is computed before start and end are converted back.
        source.translateToAbsolute(start) ; 
        Point startCopy = start.getCopy() ;
        
        // 接続先の表示位置取得
        Rectangle targetBounds = target.getBounds() ; 
        Point end = targetBounds.getTop() ; 
        target.translateToAbsolute(end);
        Point endCopy = end.getCopy() ; 
        
        Point bdp = new Point() ; 
        if(this.over) { 
        	// With start (100,50) and end (300,200), over mode puts the corner at (300,50) and
        	// under mode at (100,200).
        	bdp.setLocation(endCopy.x,startCopy.y) ; 
        } else { 
        	bdp.setLocation(startCopy.x,endCopy.y) ; 
        }
        
        // コネクションからの相対位置へ変換
        conn.translateToRelative(start);
        // All three points are converted into the connection's coordinate space before being
        // added, so they share one coordinate system.
        points.addPoint(start);

        // 上で算出したbdpをコネクションからの相対位置へ変換
        conn.translateToRelative(bdp);
        points.addPoint(bdp);
        
        // コネクションからの相対位置へ変換
        conn.translateToRelative(end);
        points.addPoint(end);
        
        // 点座標設定
        conn.setPoints(points);   
    }

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.draw2d.BendpointConnectionRouter#getConstraint(org.eclipse.draw2d.Connection)
	 */
	@Override
	public Object getConstraint(Connection connection) {
		return super.getConstraint(connection);
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.draw2d.BendpointConnectionRouter#remove(org.eclipse.draw2d.Connection)
	 */
	@Override
	public void remove(Connection connection) {
		super.remove(connection);
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.draw2d.BendpointConnectionRouter#setConstraint(org.eclipse.draw2d.Connection, java.lang.Object)
	 */
	@Override
	public void setConstraint(Connection connection, Object constraint) {
		super.setConstraint(connection, constraint);
	}
	
}
