/*
 * Picks the connection filter for an edge's source element, so callers then ask that filter
 * whether the target is allowed.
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

public class ConnectFilterFactory {
	/**
	 * Tests run in order and the first matching type decides. Each call builds a new filter
	 * instance. A source of any other type, or null, gives null, so callers must check the result
	 * before calling canConnect.
	 */
	public static IConnectFilter getConnectFilter(ScreenTransitionElement source){
		if(source instanceof MenuElement)
			return new MenuConnectFilter();
		if(source instanceof ViewElement)
			return new VCConnectFilter();
		if(source instanceof RefElement)
			return new REFConnectFilter();
		if(source instanceof RequestControllerElement)
			return new CTRConnectFilter();
		if(source instanceof StartElement)
			return new StartConnectFilter();
		if(source instanceof EndElement)
			return new ENDConnectFilter();
		if(source instanceof RequestElement)
			return new REQConnectFilter();
		if(source instanceof OutsideViewElement)
			return new OCConnectFilter();
		return null;
	}

}
