/*
 * Keeps one shared instance that holds decoded icon images keyed by icon file name. The first
 * request for a name reads the PNG bytes from the icon directory through WorkflowFileManager,
 * decodes them with WorkflowImageUtil, and stores the result. Later requests for the same name
 * return that stored object without reading the file again. Entries are never removed.
 */
package jp.co.eldeto.system.workflow.engine.image;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;

public class WorkflowIconCacher {

	/**
	 * Created lazily on the first getInstance call and kept for the life of the class.
	 */
	private static WorkflowIconCacher instance = null;
	/**
	 * Keys are the file names as callers pass them, not full paths, so "a.png" and a path ending
	 * in "a.png" are cached separately.
	 */
	private final Map<String, Image> iconMap = new HashMap<String, Image>();

	private WorkflowIconCacher() {

	}

	public static WorkflowIconCacher getInstance()
			throws EngineException
	{
		if( instance == null ) {
			instance = new WorkflowIconCacher();
		}
		return instance;
	}

	public Image getIcon( String iconFileName )
			throws EngineException {

		// 既にMAPに取得済みの場合は取り出して結果を返す。
		if( iconMap.containsKey( iconFileName ) ) {
			return iconMap.get( iconFileName );
		}

		WorkflowFileManager manager = new WorkflowFileManager();
		try {
			// The full path is the icon directory path and the file name joined by plain string
			// concatenation, with no separator added here.
			byte[] icon = manager.readPngImageFile( EngineFilePathUtil.getIconFilePath() + iconFileName );
			// ImageIO.read returns null when no reader recognises the bytes. Such a null is cached
			// like an image and returned for that name from then on.
			BufferedImage image = WorkflowImageUtil.getPngImageFromBytes( icon );

			iconMap.put( iconFileName, image );

			return image;
		}
		catch( IOException e ) {
			// Read failures and runtime workflow failures are both reported under the same error
			// code, with the original exception as cause.
			throw new EngineException( "IMW.SRV.ERR.0631", e );
		}
		catch( WorkflowRuntimeException e ) {
			throw new EngineException( "IMW.SRV.ERR.0631", e );
		}
	}
}
