/*
 * Resolves a producer id to its project and returns that project's DM entity list through
 * ApplicationProducerProjectManager.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.melmelor.app.producer.db.dm.Entity;

public class DMUtil {

	@Deprecated
	public static List<Entity> getDMEntityList(String producerId){
		return ApplicationProducerProjectManager.getDMEntityList(ApplicationProducerProjectManager.getProjectByProducerId(producerId));
	}
	
}
