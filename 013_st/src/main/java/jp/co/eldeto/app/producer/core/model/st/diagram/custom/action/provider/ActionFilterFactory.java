/*
 * Picks an IActionFilter for a diagram edit part by its type, in three families: controller (ctr),
 * interface (ifm) and connection type change. Each method tests the same eight edit part types in
 * the same order and returns a fresh filter instance per call. Any other edit part, including
 * null, yields null, so callers must handle a missing filter. Because the tests are an ordered
 * instanceof chain, if one listed edit part class ever extended another, the earlier test would
 * win. Adding a new element kind means adding a branch to all three methods.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.CTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.ENDActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.MenuActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.OCActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.REFActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.REQActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.StartActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.changeconn.VCActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.CTRCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.ENDCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.MenuCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.OCCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.REFCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.REQCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.StartCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ctr.VCCTRActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.CTRIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.ENDIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.MenuIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.OCIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.REFIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.REQIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.StartIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider.ifm.VCIFMActionFilter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.gef.EditPart;

/**
 * 
 * 画面遷移図のアクションフィルタファクトリ<br>
 */
public class ActionFilterFactory{
	
	/**
	 * Maps each element kind to its ctr-package filter, for example ViewElementEditPart to
	 * VCCTRActionFilter and OutsideViewElementEditPart to OCCTRActionFilter.
	 */
	public static IActionFilter getCTRActionFilter(EditPart source){
		if (source instanceof MenuElementEditPart) {
			return new MenuCTRActionFilter();
		}else if (source instanceof ViewElementEditPart) {
			return new VCCTRActionFilter();
		}else if (source instanceof RefElementEditPart) {
			return new REFCTRActionFilter();
		} else if (source instanceof RequestControllerElementEditPart) {
			return new CTRCTRActionFilter();
		} else if (source instanceof StartElementEditPart) {
			return new StartCTRActionFilter();
		} else if (source instanceof EndElementEditPart) {
			return new ENDCTRActionFilter();
		} else if (source instanceof RequestElementEditPart) {
			return new REQCTRActionFilter();
		} else if (source instanceof OutsideViewElementEditPart) {
			return new OCCTRActionFilter();
		}
		// No filter for unlisted edit parts; null is the caller's signal that no ctr filter
		// applies.
		return null;
	}
	
	/**
	 * Same type order as getCTRActionFilter, but returning filters from the ifm package, for
	 * example RequestElementEditPart to REQIFMActionFilter.
	 */
	public static IActionFilter getIFMActionFilter(EditPart source){
		if (source instanceof MenuElementEditPart) {
			return new MenuIFMActionFilter();
		}else if (source instanceof ViewElementEditPart) {
			return new VCIFMActionFilter();
		}else if (source instanceof RefElementEditPart) {
			return new REFIFMActionFilter();
		} else if (source instanceof RequestControllerElementEditPart) {
			return new CTRIFMActionFilter();
		} else if (source instanceof StartElementEditPart) {
			return new StartIFMActionFilter();
		} else if (source instanceof EndElementEditPart) {
			return new ENDIFMActionFilter();
		} else if (source instanceof RequestElementEditPart) {
			return new REQIFMActionFilter();
		} else if (source instanceof OutsideViewElementEditPart) {
			return new OCIFMActionFilter();
		}
		// Null for any edit part type not tested above.
		return null;
	}
	
	/**
	 * Same type order again, returning the changeconn-package filters that govern the connection
	 * type change action, for example StartElementEditPart to StartActionFilter.
	 */
	public static IActionFilter getChangeConnTypeActionFilter(EditPart source){
		if (source instanceof MenuElementEditPart) {
			return new MenuActionFilter();
		}else if (source instanceof ViewElementEditPart) {
			return new VCActionFilter();
		}else if (source instanceof RefElementEditPart) {
			return new REFActionFilter();
		} else if (source instanceof RequestControllerElementEditPart) {
			return new CTRActionFilter();
		} else if (source instanceof StartElementEditPart) {
			return new StartActionFilter();
		} else if (source instanceof EndElementEditPart) {
			return new ENDActionFilter();
		} else if (source instanceof RequestElementEditPart) {
			return new REQActionFilter();
		} else if (source instanceof OutsideViewElementEditPart) {
			return new OCActionFilter();
		}
		// Null for any edit part type not tested above.
		return null;
	}
	
}
