package jp.co.eldeto.app.producer.ctr.diagram.providers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.modelingassistant.ModelingAssistantProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * @generated
 */
public class App_producer_ctrModelingAssistantProvider extends
		ModelingAssistantProvider {

	/**
	 * @generated
	 */
	public List getTypesForPopupBar(IAdaptable host) {
		IGraphicalEditPart editPart = host
				.getAdapter(IGraphicalEditPart.class);
		if (editPart instanceof ForForCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.Control_2004);
			return types;
		}
		if (editPart instanceof ForForCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.Control_2004);
			return types;
		}
		if (editPart instanceof CatchCatchCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			return types;
		}
		if (editPart instanceof ControlControlCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Control_2004);
			return types;
		}
		if (editPart instanceof ElseElseCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof ElseIFElseIFCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof FinallyFinallyCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			return types;
		}
		if (editPart instanceof IFIFCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof TRYTryCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof WhileWhileCompartmentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			return types;
		}
		if (editPart instanceof IFIFCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof CatchCatchCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof TRYTryCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof ElseIFElseIFCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof ElseElseCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		if (editPart instanceof FinallyFinallyCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			return types;
		}
		if (editPart instanceof WhileWhileCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Control_2004);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			return types;
		}
		if (editPart instanceof ControlControlCompartment2EditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.For_2001);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
			types.add(App_producer_ctrElementTypes.Catch_2003);
			types.add(App_producer_ctrElementTypes.Else_2005);
			types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);
			types.add(App_producer_ctrElementTypes.ElseIF_2007);
			types.add(App_producer_ctrElementTypes.EnderElement_2008);
			types.add(App_producer_ctrElementTypes.Finally_2009);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
			types.add(App_producer_ctrElementTypes.Group_2011);
			types.add(App_producer_ctrElementTypes.IF_2012);
			types.add(App_producer_ctrElementTypes.Sign_2013);
			types.add(App_producer_ctrElementTypes.TRY_2014);
			types.add(App_producer_ctrElementTypes.While_2015);
			types.add(App_producer_ctrElementTypes.Control_2004);
			return types;
		}
		if (editPart instanceof BizProcessControllerComponentEditPart) {
			List types = new ArrayList();
			types.add(App_producer_ctrElementTypes.DaoComponentElement_1001);
			types.add(App_producer_ctrElementTypes.For_1002);
			types.add(App_producer_ctrElementTypes.Group_1003);
			types.add(App_producer_ctrElementTypes.IF_1004);
			types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005);
			types.add(App_producer_ctrElementTypes.Catch_1006);
			types.add(App_producer_ctrElementTypes.Sign_1007);
			types.add(App_producer_ctrElementTypes.TRY_1008);
			types.add(App_producer_ctrElementTypes.ElseIF_1009);
			types.add(App_producer_ctrElementTypes.Else_1010);
			types.add(App_producer_ctrElementTypes.Finally_1011);
			types.add(App_producer_ctrElementTypes.FunctionComponentElement_1012);
			types.add(App_producer_ctrElementTypes.StarterElement_1013);
			types.add(App_producer_ctrElementTypes.EnderElement_1014);
			types.add(App_producer_ctrElementTypes.While_1015);
			types.add(App_producer_ctrElementTypes.Control_1016);
			types.add(App_producer_ctrElementTypes.Break_8001);
			types.add(App_producer_ctrElementTypes.Continue_9001);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public List getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEditPart = source
				.getAdapter(IGraphicalEditPart.class);
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public List getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEditPart = target
				.getAdapter(IGraphicalEditPart.class);
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public List getRelTypesOnSourceAndTarget(IAdaptable source,
			IAdaptable target) {
		IGraphicalEditPart sourceEditPart = source
				.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEditPart = target
				.getAdapter(IGraphicalEditPart.class);
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public List getTypesForSource(IAdaptable target,
			IElementType relationshipType) {
		IGraphicalEditPart targetEditPart = target
				.getAdapter(IGraphicalEditPart.class);
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public List getTypesForTarget(IAdaptable source,
			IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = source
				.getAdapter(IGraphicalEditPart.class);
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public EObject selectExistingElementForSource(IAdaptable target,
			IElementType relationshipType) {
		return selectExistingElement(target, getTypesForSource(target,
				relationshipType));
	}

	/**
	 * @generated
	 */
	public EObject selectExistingElementForTarget(IAdaptable source,
			IElementType relationshipType) {
		return selectExistingElement(source, getTypesForTarget(source,
				relationshipType));
	}

	/**
	 * @generated
	 */
	protected EObject selectExistingElement(IAdaptable host, Collection types) {
		if (types.isEmpty()) {
			return null;
		}
		IGraphicalEditPart editPart = host
				.getAdapter(IGraphicalEditPart.class);
		if (editPart == null) {
			return null;
		}
		Diagram diagram = (Diagram) editPart.getRoot().getContents().getModel();
		Collection elements = new HashSet();
		for (Iterator it = diagram.getElement().eAllContents(); it.hasNext();) {
			EObject element = (EObject) it.next();
			if (isApplicableElement(element, types)) {
				elements.add(element);
			}
		}
		if (elements.isEmpty()) {
			return null;
		}
		return selectElement((EObject[]) elements.toArray(new EObject[elements
				.size()]));
	}

	/**
	 * @generated
	 */
	protected boolean isApplicableElement(EObject element, Collection types) {
		IElementType type = ElementTypeRegistry.getInstance()
				.getElementType(element);
		return types.contains(type);
	}

	/**
	 * @generated
	 */
	protected EObject selectElement(EObject[] elements) {
		Shell shell = Display.getCurrent().getActiveShell();
		ILabelProvider labelProvider = new AdapterFactoryLabelProvider(
				App_producer_ctrDiagramEditorPlugin.getInstance()
						.getItemProvidersAdapterFactory());
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				shell, labelProvider);
		dialog.setMessage(Messages.App_producer_ctrModelingAssistantProviderMessage);
		dialog.setTitle(Messages.App_producer_ctrModelingAssistantProviderTitle);
		dialog.setMultipleSelection(false);
		dialog.setElements(elements);
		EObject selected = null;
		if (dialog.open() == Window.OK) {
			selected = (EObject) dialog.getFirstResult();
		}
		return selected;
	}
}
