/*
 * Decides whether a popup menu contribution applies to the selection. For a single selection it
 * applies to a starter element, an ender element placed directly on the diagram, or a name part.
 * For more than one selected item it applies when any item is a relation or a CTRNode part. Any
 * other kind of selection gets false.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNodeEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.IPopupMenuContributionPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class CTRPopupMenuContributionPolicy implements IPopupMenuContributionPolicy {
	public CTRPopupMenuContributionPolicy(){
	}
	
	public boolean appliesTo(ISelection selection, IConfigurationElement configuration) {
		if(selection instanceof StructuredSelection){
			return applicesTo((StructuredSelection)selection);
		}
		return false;
	}
	
	private boolean applicesTo( StructuredSelection selection ){
		// An empty selection falls through with a null first element, which matches no type and
		// gives false.
		if(selection.size() > 1){
			return applicesTo( selection.toArray() );
		}
		return applicesTo(selection.getFirstElement());
	}

	private boolean applicesTo(Object firstElement) {
		if(firstElement instanceof StarterElementEditPart){
			return true;
		}else if(firstElement instanceof EnderElementEditPart){
			EnderElementEditPart ender = (EnderElementEditPart)firstElement;
			// An ender element nested inside another part does not qualify.
			if(ender.getParent() instanceof DiagramEditPart){
				return true;
			}
		}else if(firstElement instanceof CTRNameEditPart){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true at the first relation or node part found.
	 */
	private boolean applicesTo( Object[] array){
		boolean result = false;
		for(Object object : array){
		     result =(object instanceof RelationEditPart) || ( object instanceof CTRNodeEditPart );
		     if(result){
		    	 return true;
		     }
		}
		return false;
	}
}
