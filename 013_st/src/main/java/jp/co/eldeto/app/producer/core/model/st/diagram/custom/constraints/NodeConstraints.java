/*
 * Node validity checks with one overload per element kind. Every overload returns a boxed true, so
 * each listed kind is accepted. The overload is chosen at compile time from the argument's static
 * type. An argument typed only as a shared supertype matches none of these overloads and would not
 * compile.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;

public class NodeConstraints {
	public static Boolean testNode(ViewElement self) {
		return true;
	}

	public static Boolean testNode(StartElement self) {
		return true;
	}

	public static Boolean testNode(EndElement self) {
		return true;
	}

	public static Boolean testNode(RequestControllerElement self) {
		return true;
	}

	public static Boolean testNode(RefElement self) {
		return true;
	}

	public static Boolean testNode(MenuElement self) {
		return true;
	}

	public static Boolean testNode(OutsideViewElement self) {
		return true;
	}

	public static Boolean testNode(RequestElement self) {
		return true;
	}
}
