/*
 * Maps a node type number to a parameter key naming an icon, looks up the icon file name for that
 * key with WorkflowParameterManager, and loads the image through the shared WorkflowIconCacher
 * cache.
 */
package jp.co.eldeto.system.workflow.engine.image;

import java.awt.Image;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;

public class WorkflowImages {


	/**
	 * nodeの種類から画像を取得する
	 * @param nodeType
	 * @return 取得画像
	 * @throws EngineException
	 */
	public Image getImage( int nodeType ) throws EngineException {
		// Each case maps one number from 0 to 17 to an icon parameter key. Any other value returns
		// null without a lookup.
		switch( nodeType ) {
			case 0:
				return getNodeImage( "start-node-icon" );
			case 1:
				return getNodeImage( "end-node-icon" );
			case 2:
				return getNodeImage( "apply-node-icon" );
			case 3:
				return getNodeImage( "approval-node-icon" );
			case 4:
				return getNodeImage( "dynamic-node-icon" );
			case 5:
				return getNodeImage( "system-node-icon" );
			case 6:
				return getNodeImage( "confirm-node-icon" );
				case 7:
					return getNodeImage( "synchronous-start-node-icon" );
				case 8:
					return getNodeImage( "synchronous-end-node-icon" );
				case 9:
					return getNodeImage( "branch-start-node-icon" );
				case 10:
					return getNodeImage( "branch-end-node-icon" );
			case 11:
				return getNodeImage( "horizontal-node-icon" );
			case 12:
				return getNodeImage( "vertical-node-icon" );
			case 13:
				return getNodeImage( "template-substitution-node-icon" );
			case 14:
				return getNodeImage( "template-start-node-icon" );
			case 15:
				return getNodeImage( "template-end-node-icon" );
			case 16:
				return getNodeImage( "comment-node-icon" );
			case 17:
				return getNodeImage( "swimlane-node-icon" );
		}
		return null;
	}

	/**
	 * nodeの種類を表す画像を取得
	 * @param strParam 画像ファイル名
	 * @return 取得画像
	 * @throws EngineException
	 */
	public Image getNodeImage( String strParam ) throws EngineException {
		try {
			// The key is first resolved to a file name through a new WorkflowParameterManager. The
			// icon is then fetched by that name from the cache, so repeated requests for the same
			// icon reuse one image.
			return WorkflowIconCacher.getInstance().getIcon(
					new WorkflowParameterManager().getParameter( strParam ) );
		}
		catch( WorkflowException e ) {
			// A WorkflowException is reported with this error code and the key that was being
			// resolved.
			throw new EngineException( "IMW.SRV.ERR.0629", e, strParam );
		}
	}
}
