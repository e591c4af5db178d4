/*
 * Maps a target element's kind to one of the per-kind answers that each subclass supplies, so a
 * subclass sets the whole connection rule for one source kind. The tests are separate ifs, not an
 * else-if chain. If a target matched more than one type, the last match would decide.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;

public abstract class AbstractConnectFilter implements IConnectFilter {

	@Override
	public boolean canConnect(ScreenTransitionElement target){
		// Starts as true, so a target that matches none of the eight listed types is allowed
		// whatever the subclass answers.
		boolean result = true;
		if (target instanceof MenuElement){
			result = connectMENU();
		}
		if (target instanceof ViewElement){
			result = connectVC();
		}
		if (target instanceof RefElement){
			result = connectREF();
		}
		if (target instanceof RequestControllerElement){
			result = connectCTR();
		}
		if (target instanceof StartElement){
			result = connectStart();
		}
		if (target instanceof EndElement){
			result = connectEND();
		}
		if (target instanceof RequestElement){
			result = connectREQ();
		}
		if (target instanceof OutsideViewElement){
			result = connectOC();
		}
		return result;
	}
}
