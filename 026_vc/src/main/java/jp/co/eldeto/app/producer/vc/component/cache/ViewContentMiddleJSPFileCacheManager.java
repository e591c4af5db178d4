/*
 * Deletes the intermediate JSP files generated for each producer, which live under a folder beside
 * this plugin's state location. clearAll empties a producer's whole folder, and
 * clean(ViewComponent) removes the single JSP derived from one component's content path. Both
 * resolve the folder through getMidileFilePathForJavaEE, and both print any exception instead of
 * throwing it.
 */
package jp.co.eldeto.app.producer.vc.component.cache;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.vc.Activator;

import org.eclipse.core.runtime.IPath;

public class ViewContentMiddleJSPFileCacheManager {
	/**
	 * 生成された中間JSPファイルをクリーンします．
	 */
	public static void clearAll(String producerId) {

		// A null producer id would otherwise become a path segment, so the call does nothing
		// instead.
		if (producerId == null) {
			return;
		}
		
		try {
			IPath middleFilePath = getMidileFilePathForJavaEE(producerId);
			File middleFileFolder = middleFilePath.toFile();
			// Only the folder's children are removed; the producer folder itself is kept.
			if (middleFileFolder.isDirectory()) {
				File[] files = middleFileFolder.listFiles();
				for(File file : files) {
					clean(file);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void clean(ViewComponent component) {

		if (component == null) {
			return;
		}
		
		try {
			String contentPath = component.getContentPath();
			IPath path = getMidileFilePathForJavaEE(component.getProducerId());
			
			// The text after the last dot is swapped for "jsp", e.g. "view/list.xml" becomes
			// "view/list.jsp"; a path with no dot is replaced whole by "jsp".
			contentPath = contentPath.substring(0, contentPath.lastIndexOf(".") + 1) + "jsp";

			File contentFile = path.append(contentPath).toFile();

			if(contentFile.exists()) {
				if(!contentFile.delete()) {
					// A file that cannot be deleted now is scheduled for deletion when the JVM
					// exits.
					contentFile.deleteOnExit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static IPath getMidileFilePathForJavaEE(String producerId) {

		IPath vcPluginPath =
				Activator.getDefault().getStateLocation();
		
		// Dropping the last segment moves from this plugin's own state folder to its parent, where
		// the sibling template folder is appended.
		IPath parentPluginPath = vcPluginPath.removeLastSegments(1);

		return parentPluginPath.append("jp.co.eldeto.app.producer.vc.templatehtml").append("TemplateHTMLGeneration").append(producerId);
		
	}
	
	private static void clean(File file) {
		if (null == file || !file.exists()) {
			return;
		}
		if (file.isFile()) {
			if(file.exists()) {
				if(!file.delete()) {
					file.deleteOnExit();
				}
			}
		} else {
			// Children are deleted first, because a directory cannot be deleted while it still has
			// entries.
			File[] list = file.listFiles();
			for(int i = 0; i < list.length; i++) {
				clean(list[i]);
			}

			if(file.exists()) {
				if(!file.delete()) {
					file.deleteOnExit();
				}
			}
		}
	}

}
