package jp.co.eldeto.app.producer.ctr.diagram.providers;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.parsers.MessageFormatParser;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class App_producer_ctrParserProvider extends AbstractProvider implements IParserProvider {
	/**
	 * @generated
	 */
	public App_producer_ctrParserProvider() {
	}

	/**
	 * @generated
	 */
	private IParser daoComponentElementName_4001Parser;

	/**
	 * @generated
	 */
	private IParser getDaoComponentElementName_4001Parser() {
		if (daoComponentElementName_4001Parser == null) {
			daoComponentElementName_4001Parser = createDaoComponentElementName_4001Parser();
		}
		return daoComponentElementName_4001Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createDaoComponentElementName_4001Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser bizProcessControllerComponentElementName2_4002Parser;

	/**
	 * @generated
	 */
	private IParser getBizProcessControllerComponentElementName2_4002Parser() {
		if (bizProcessControllerComponentElementName2_4002Parser == null) {
			bizProcessControllerComponentElementName2_4002Parser = createBizProcessControllerComponentElementName2_4002Parser();
		}
		return bizProcessControllerComponentElementName2_4002Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createBizProcessControllerComponentElementName2_4002Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser daoComponentElementName2_4003Parser;

	/**
	 * @generated
	 */
	private IParser getDaoComponentElementName2_4003Parser() {
		if (daoComponentElementName2_4003Parser == null) {
			daoComponentElementName2_4003Parser = createDaoComponentElementName2_4003Parser();
		}
		return daoComponentElementName2_4003Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createDaoComponentElementName2_4003Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser enderElementName2_4004Parser;

	/**
	 * @generated
	 */
	private IParser getEnderElementName2_4004Parser() {
		if (enderElementName2_4004Parser == null) {
			enderElementName2_4004Parser = createEnderElementName2_4004Parser();
		}
		return enderElementName2_4004Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createEnderElementName2_4004Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser functionComponentElementName2_4005Parser;

	/**
	 * @generated
	 */
	private IParser getFunctionComponentElementName2_4005Parser() {
		if (functionComponentElementName2_4005Parser == null) {
			functionComponentElementName2_4005Parser = createFunctionComponentElementName2_4005Parser();
		}
		return functionComponentElementName2_4005Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createFunctionComponentElementName2_4005Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser groupName2_4006Parser;

	/**
	 * @generated
	 */
	private IParser getGroupName2_4006Parser() {
		if (groupName2_4006Parser == null) {
			groupName2_4006Parser = createGroupName2_4006Parser();
		}
		return groupName2_4006Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createGroupName2_4006Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser signName2_4007Parser;

	/**
	 * @generated
	 */
	private IParser getSignName2_4007Parser() {
		if (signName2_4007Parser == null) {
			signName2_4007Parser = createSignName2_4007Parser();
		}
		return signName2_4007Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createSignName2_4007Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser whileName2_4008Parser;

	/**
	 * @generated
	 */
	private IParser getWhileName2_4008Parser() {
		if (whileName2_4008Parser == null) {
			whileName2_4008Parser = createWhileName2_4008Parser();
		}
		return whileName2_4008Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createWhileName2_4008Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser tRYName2_4009Parser;

	/**
	 * @generated
	 */
	private IParser getTRYName2_4009Parser() {
		if (tRYName2_4009Parser == null) {
			tRYName2_4009Parser = createTRYName2_4009Parser();
		}
		return tRYName2_4009Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createTRYName2_4009Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser iFName2_4010Parser;

	/**
	 * @generated
	 */
	private IParser getIFName2_4010Parser() {
		if (iFName2_4010Parser == null) {
			iFName2_4010Parser = createIFName2_4010Parser();
		}
		return iFName2_4010Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createIFName2_4010Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser finallyName2_4011Parser;

	/**
	 * @generated
	 */
	private IParser getFinallyName2_4011Parser() {
		if (finallyName2_4011Parser == null) {
			finallyName2_4011Parser = createFinallyName2_4011Parser();
		}
		return finallyName2_4011Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createFinallyName2_4011Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser elseIFName2_4012Parser;

	/**
	 * @generated
	 */
	private IParser getElseIFName2_4012Parser() {
		if (elseIFName2_4012Parser == null) {
			elseIFName2_4012Parser = createElseIFName2_4012Parser();
		}
		return elseIFName2_4012Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createElseIFName2_4012Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser elseName2_4013Parser;

	/**
	 * @generated
	 */
	private IParser getElseName2_4013Parser() {
		if (elseName2_4013Parser == null) {
			elseName2_4013Parser = createElseName2_4013Parser();
		}
		return elseName2_4013Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createElseName2_4013Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser controlName2_4014Parser;

	/**
	 * @generated
	 */
	private IParser getControlName2_4014Parser() {
		if (controlName2_4014Parser == null) {
			controlName2_4014Parser = createControlName2_4014Parser();
		}
		return controlName2_4014Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createControlName2_4014Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser catchName2_4015Parser;

	/**
	 * @generated
	 */
	private IParser getCatchName2_4015Parser() {
		if (catchName2_4015Parser == null) {
			catchName2_4015Parser = createCatchName2_4015Parser();
		}
		return catchName2_4015Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createCatchName2_4015Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser forName2_4016Parser;

	/**
	 * @generated
	 */
	private IParser getForName2_4016Parser() {
		if (forName2_4016Parser == null) {
			forName2_4016Parser = createForName2_4016Parser();
		}
		return forName2_4016Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createForName2_4016Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser forName_4017Parser;

	/**
	 * @generated
	 */
	private IParser getForName_4017Parser() {
		if (forName_4017Parser == null) {
			forName_4017Parser = createForName_4017Parser();
		}
		return forName_4017Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createForName_4017Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser groupName_4018Parser;

	/**
	 * @generated
	 */
	private IParser getGroupName_4018Parser() {
		if (groupName_4018Parser == null) {
			groupName_4018Parser = createGroupName_4018Parser();
		}
		return groupName_4018Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createGroupName_4018Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser iFName_4019Parser;

	/**
	 * @generated
	 */
	private IParser getIFName_4019Parser() {
		if (iFName_4019Parser == null) {
			iFName_4019Parser = createIFName_4019Parser();
		}
		return iFName_4019Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createIFName_4019Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser bizProcessControllerComponentElementName_4020Parser;

	/**
	 * @generated
	 */
	private IParser getBizProcessControllerComponentElementName_4020Parser() {
		if (bizProcessControllerComponentElementName_4020Parser == null) {
			bizProcessControllerComponentElementName_4020Parser = createBizProcessControllerComponentElementName_4020Parser();
		}
		return bizProcessControllerComponentElementName_4020Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createBizProcessControllerComponentElementName_4020Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser catchName_4021Parser;

	/**
	 * @generated
	 */
	private IParser getCatchName_4021Parser() {
		if (catchName_4021Parser == null) {
			catchName_4021Parser = createCatchName_4021Parser();
		}
		return catchName_4021Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createCatchName_4021Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser tRYName_4023Parser;

	/**
	 * @generated
	 */
	private IParser getTRYName_4023Parser() {
		if (tRYName_4023Parser == null) {
			tRYName_4023Parser = createTRYName_4023Parser();
		}
		return tRYName_4023Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createTRYName_4023Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser elseIFName_4024Parser;

	/**
	 * @generated
	 */
	private IParser getElseIFName_4024Parser() {
		if (elseIFName_4024Parser == null) {
			elseIFName_4024Parser = createElseIFName_4024Parser();
		}
		return elseIFName_4024Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createElseIFName_4024Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser elseName_4025Parser;

	/**
	 * @generated
	 */
	private IParser getElseName_4025Parser() {
		if (elseName_4025Parser == null) {
			elseName_4025Parser = createElseName_4025Parser();
		}
		return elseName_4025Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createElseName_4025Parser() {
		return createBranchNameParser();
	}

	/**
	 * @generated
	 */
	private IParser finallyName_4026Parser;

	/**
	 * @generated
	 */
	private IParser getFinallyName_4026Parser() {
		if (finallyName_4026Parser == null) {
			finallyName_4026Parser = createFinallyName_4026Parser();
		}
		return finallyName_4026Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createFinallyName_4026Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser functionComponentElementName_4027Parser;

	/**
	 * @generated
	 */
	private IParser getFunctionComponentElementName_4027Parser() {
		if (functionComponentElementName_4027Parser == null) {
			functionComponentElementName_4027Parser = createFunctionComponentElementName_4027Parser();
		}
		return functionComponentElementName_4027Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createFunctionComponentElementName_4027Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser starterElementName_4028Parser;

	/**
	 * @generated
	 */
	private IParser getStarterElementName_4028Parser() {
		if (starterElementName_4028Parser == null) {
			starterElementName_4028Parser = createStarterElementName_4028Parser();
		}
		return starterElementName_4028Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createStarterElementName_4028Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser enderElementName_4029Parser;

	/**
	 * @generated
	 */
	private IParser getEnderElementName_4029Parser() {
		if (enderElementName_4029Parser == null) {
			enderElementName_4029Parser = createEnderElementName_4029Parser();
		}
		return enderElementName_4029Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createEnderElementName_4029Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser whileName_4030Parser;

	/**
	 * @generated
	 */
	private IParser getWhileName_4030Parser() {
		if (whileName_4030Parser == null) {
			whileName_4030Parser = createWhileName_4030Parser();
		}
		return whileName_4030Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createWhileName_4030Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser controlName_4031Parser;

	/**
	 * @generated
	 */
	private IParser getControlName_4031Parser() {
		if (controlName_4031Parser == null) {
			controlName_4031Parser = createControlName_4031Parser();
		}
		return controlName_4031Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createControlName_4031Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser breakName_8010Parser;

	/**
	 * @generated
	 */
	private IParser getBreakName_8010Parser() {
		if (breakName_8010Parser == null) {
			breakName_8010Parser = createBreakName_8010Parser();
		}
		return breakName_8010Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createBreakName_8010Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * @generated
	 */
	private IParser continueName_9010Parser;

	/**
	 * @generated
	 */
	private IParser getContinueName_9010Parser() {
		if (continueName_9010Parser == null) {
			continueName_9010Parser = createContinueName_9010Parser();
		}
		return continueName_9010Parser;
	}

	/**
	 * @generated
	 */
	protected IParser createContinueName_9010Parser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		MessageFormatParser parser = new MessageFormatParser(features);
		return parser;
	}

	/**
	 * The name label of an if, else if, else, try or catch branch: its create command gives the
	 * branch only a logic name ("if", "else if", "else", "try", "catch"), which the label shows
	 * until the branch is given a name.
	 */
	private IParser createBranchNameParser() {
		EAttribute[] features = new EAttribute[] { 
			ModelPackage.eINSTANCE.getElement_Name(),
		};
		return new MessageFormatParser(features) {
			protected Object[] getValues(EObject element) {
				Object[] values = super.getValues(element);
				String logicName = ((BizProcessControllerElement) element).getLogicName();
				if ("".equals(values[0]) && logicName != null) { //$NON-NLS-1$
					values[0] = logicName;
				}
				return values;
			}
		};
	}

	/**
	 * @generated
	 */
	protected IParser getParser(int visualID) {
		switch (visualID) {
		case DaoComponentElementNameEditPart.VISUAL_ID:
			return getDaoComponentElementName_4001Parser();
		case BizProcessControllerComponentElementName2EditPart.VISUAL_ID:
			return getBizProcessControllerComponentElementName2_4002Parser();
		case DaoComponentElementName2EditPart.VISUAL_ID:
			return getDaoComponentElementName2_4003Parser();
		case EnderElementName2EditPart.VISUAL_ID:
			return getEnderElementName2_4004Parser();
		case FunctionComponentElementName2EditPart.VISUAL_ID:
			return getFunctionComponentElementName2_4005Parser();
		case GroupName2EditPart.VISUAL_ID:
			return getGroupName2_4006Parser();
		case 4007:
			return getSignName2_4007Parser();
		case WhileName2EditPart.VISUAL_ID:
			return getWhileName2_4008Parser();
		case TRYName2EditPart.VISUAL_ID:
			return getTRYName2_4009Parser();
		case IFName2EditPart.VISUAL_ID:
			return getIFName2_4010Parser();
		case FinallyName2EditPart.VISUAL_ID:
			return getFinallyName2_4011Parser();
		case ElseIFName2EditPart.VISUAL_ID:
			return getElseIFName2_4012Parser();
		case ElseName2EditPart.VISUAL_ID:
			return getElseName2_4013Parser();
		case ControlName2EditPart.VISUAL_ID:
			return getControlName2_4014Parser();
		case CatchName2EditPart.VISUAL_ID:
			return getCatchName2_4015Parser();
		case ForName2EditPart.VISUAL_ID:
			return getForName2_4016Parser();
		case ForNameEditPart.VISUAL_ID:
			return getForName_4017Parser();
		case GroupNameEditPart.VISUAL_ID:
			return getGroupName_4018Parser();
		case IFNameEditPart.VISUAL_ID:
			return getIFName_4019Parser();
		case BizProcessControllerComponentElementNameEditPart.VISUAL_ID:
			return getBizProcessControllerComponentElementName_4020Parser();
		case CatchNameEditPart.VISUAL_ID:
			return getCatchName_4021Parser();
		case TRYNameEditPart.VISUAL_ID:
			return getTRYName_4023Parser();
		case ElseIFNameEditPart.VISUAL_ID:
			return getElseIFName_4024Parser();
		case ElseNameEditPart.VISUAL_ID:
			return getElseName_4025Parser();
		case FinallyNameEditPart.VISUAL_ID:
			return getFinallyName_4026Parser();
		case FunctionComponentElementNameEditPart.VISUAL_ID:
			return getFunctionComponentElementName_4027Parser();
		case StarterElementNameEditPart.VISUAL_ID:
			return getStarterElementName_4028Parser();
		case EnderElementNameEditPart.VISUAL_ID:
			return getEnderElementName_4029Parser();
		case WhileNameEditPart.VISUAL_ID:
			return getWhileName_4030Parser();
		case ControlNameEditPart.VISUAL_ID:
			return getControlName_4031Parser();
		case BreakNameEditPart.VISUAL_ID:
			return getBreakName_8010Parser();
		case ContinueNameEditPart.VISUAL_ID:
			return getContinueName_9010Parser();
		}
		return null;
	}

	/**
	 * @generated
	 */
	public IParser getParser(IAdaptable hint) {
		String vid = hint.getAdapter(String.class);
		if (vid != null) {
			return getParser(App_producer_ctrVisualIDRegistry.getVisualID(vid));
		}
		View view = hint.getAdapter(View.class);
		if (view != null) {
			return getParser(App_producer_ctrVisualIDRegistry.getVisualID(view));
		}
		return null;
	}

	/**
	 * @generated
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			if (App_producer_ctrElementTypes.getElement(hint) == null) {
				return false;
			}
			return getParser(hint) != null;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static class HintAdapter extends ParserHintAdapter {

		/**
		 * @generated
		 */
		private final IElementType elementType;

		/**
		 * @generated
		 */
		public HintAdapter(IElementType type, EObject object, String parserHint) {
			super(object, parserHint);
			assert type != null;
			elementType = type;
		}

		/**
		 * @generated
		 */
		public Object getAdapter(Class adapter) {
			if (IElementType.class.equals(adapter)) {
				return elementType;
			}
			return super.getAdapter(adapter);
		}
	}

}
