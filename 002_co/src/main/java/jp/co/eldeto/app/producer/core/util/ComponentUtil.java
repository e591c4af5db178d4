/*
 * Decides whether a component may be dropped into a file edited under a given producer id. A
 * matching producer id is allowed. Otherwise components with extension vc or st are refused. The
 * rest are allowed only when their producer id belongs to a project referenced by the editing
 * project.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.core.resources.IProject;

public class ComponentUtil {
	
	/**
	 * These extensions can be dropped only within the same producer id.
	 */
	private static Set<String> closingComponents;
	static {
		closingComponents = new HashSet<String>();
		closingComponents.add("vc");
		closingComponents.add("st");
	}
	/**
	 * ドロップ可能の判断をする。
	 * 
	 * @param editFileProducerId
	 * @param component
	 * @return ture:可能
	 */
	public static boolean canDropComponent(String editFileProducerId, Component component){
		String producerIdOfSource = component.getProducerId();
		// 同じジャンルの場合はdropできる
		if(editFileProducerId.equals(producerIdOfSource)){
			return true;
		}
		//対象のソースはstまたはvcがドロップの場合にはできない
		if(closingComponents.contains(component.getFileExtension())){
			return false;
		}
		// For example, editing under "A" with a component from "B" is allowed when a project
		// referenced by A's project reports producer id "B".
		IProject currPrj = ProjectUtil.getProjectByProducerId(editFileProducerId);
		List<IProject> refPrjs = ProjectUtil.getReferencedProjects(currPrj);
		for (IProject aProject : refPrjs) {
			if(producerIdOfSource.equals(ProjectUtil.getProducerId(aProject))){
				return true;
			}
		}
		
		return false;
	}

}
