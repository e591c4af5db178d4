/*
 * A node edit part that adds nothing to CTRNodeEditPart beyond its constructor.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts;

import org.eclipse.gmf.runtime.notation.View;

public class CTRControlEditPart extends CTRNodeEditPart{

	public CTRControlEditPart(View view) {
		super(view);
	}
}
