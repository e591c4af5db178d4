/*
 * Hands out one shared IFControlRouter per mode and creates it lazily on the first request for
 * that mode. Every caller asking for the same mode gets the same instance, so any state the router
 * holds is shared across all connections using it.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.router;

import org.eclipse.draw2d.ConnectionRouter;

public class RouterFactory {
	
	private static IFControlRouter routerOver ;
	private static IFControlRouter routerUnder ;
	
	public static ConnectionRouter getIFControlRouter(boolean isOver) { 
		IFControlRouter router = null ; 
		// Only the instance for the requested mode is created; the other stays null until it is
		// first asked for.
		if(null == routerOver && isOver) { 
			// ------------------------------------
			// 動作モード[Over]で、インスタンス未初期化状態の場合
			// ------------------------------------
			// インスタンス生成
			routerOver = new IFControlRouter(isOver) ; 
		}
		if(null == routerUnder && !isOver) { 
			// ------------------------------------
			// 動作モード[Under]で、インスタンス未初期化状態の場合
			// ------------------------------------
			// インスタンス生成
			routerUnder = new IFControlRouter(isOver) ; 
		}
		
		if(isOver) { 
			router = routerOver ; 
		} else { 
			router = routerUnder ; 
		}
		return router ; 
	}

}
