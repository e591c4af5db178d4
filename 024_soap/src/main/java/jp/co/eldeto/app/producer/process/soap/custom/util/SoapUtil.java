/*
 * Static helpers for the SOAP process diagram. They generate element IDs, check variable names
 * against an identifier pattern, hand out sequential index strings from a component's
 * largest-index counter, and collect every EndElement nested in a component. Both index methods
 * share one counter per component, so elements and edges draw from the same sequence; each call
 * reads the stored largest value and writes back the new one.
 */
package jp.co.eldeto.app.producer.process.soap.custom.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * SoapUtil.java
 */
public class SoapUtil {

	/**
	 * Whole-string identifier rule: a letter or underscore first, then any mix of letters, digits
	 * or underscores.
	 */
	private static String regVar = "[a-zA-Z_][a-zA-Z0-9_]*";
	
	private static Pattern varPattern = Pattern.compile(regVar);
	
	public static String createElementID() {
		return new DiagramUtilImpl().getAutoGenerateID();
	}
	
	/**
	 * Uses matches(), so the whole name must fit the pattern; "_a1" passes, while "1a" and "a-b"
	 * fail.
	 */
	public static boolean checkVariableName(String varName){
		Matcher matcher = varPattern.matcher(varName);
		if (matcher.matches()){
			return true;
		}		
		return false;		
	}
	
	public static void setIDX(AbstractComponent component, AbstractElement element) {
		String largestIDX = component.getLargestIDX();

		Integer IDX = 0;
		// An empty counter means nothing has been numbered yet, so the first index is 0, while a
		// stored "4" yields "5"; a non-numeric or null counter makes parseInt throw
		// NumberFormatException.
		if (!"".equals(largestIDX)) {
			int idx = Integer.parseInt(largestIDX);
			IDX = idx + 1; 
		} 
		element.setIdx(IDX.toString());		
		component.setLargestIDX(IDX.toString());		
	}

	public static void setIDX4Edge(AbstractComponent component, DirectedEdge edge) {
		String largestIDX = component.getLargestIDX();
		
		Integer IDX = 0;
		if (!"".equals(largestIDX)) {
			int idx = Integer.parseInt(largestIDX);
			IDX = idx + 1; 
		} 
		edge.setIdx(IDX.toString());		
		component.setLargestIDX(IDX.toString());		
	}
	
	/**
	 * Walks eAllContents, so EndElements at any nesting depth are found; a component that is not
	 * an AbstractComponent gives an empty list.
	 */
	public static List<EndElement> getAllEndersByComponent(Component component) {
		List<EndElement> enders = new ArrayList<EndElement>();		
		
		if (component instanceof AbstractComponent){
			component = (AbstractComponent)component;
			TreeIterator<EObject> allContents = component.eAllContents();
			while (allContents.hasNext()) {
				Notifier next = (Notifier) allContents.next();
				if (next instanceof EndElement){
					EndElement e = (EndElement)next;
					enders.add(e);
				}
			}			
		}
		return enders;
	}	
	
}
