package jp.co.eldeto.app.producer.core.model.ctr.impl;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Conditioned;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.ItemDefine;
import jp.co.eldeto.app.producer.core.model.ctr.Record;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.Structure;
import jp.co.eldeto.app.producer.core.model.ctr.Syntax;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class CtrFactoryImpl extends EFactoryImpl implements CtrFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static CtrFactory init() {
		try {
			CtrFactory theCtrFactory = (CtrFactory)EPackage.Registry.INSTANCE.getEFactory("jp.co.melmelor.app.producer.core.ctr"); 
			if (theCtrFactory != null) {
				return theCtrFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CtrFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CtrFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT: return createBizProcessControllerComponent();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_ELEMENT: return createBizProcessControllerElement();
			case CtrPackage.STARTER_ELEMENT: return createStarterElement();
			case CtrPackage.ENDER_ELEMENT: return createEnderElement();
			case CtrPackage.FUNCTION_COMPONENT_ELEMENT: return createFunctionComponentElement();
			case CtrPackage.BIZ_PROCESS_CONTROLLER_COMPONENT_ELEMENT: return createBizProcessControllerComponentElement();
			case CtrPackage.CONTROL: return createControl();
			case CtrPackage.EXPRESSION: return createExpression();
			case CtrPackage.FOR: return createFor();
			case CtrPackage.ELSE_IF: return createElseIF();
			case CtrPackage.FINALLY: return createFinally();
			case CtrPackage.WHILE: return createWhile();
			case CtrPackage.ELSE: return createElse();
			case CtrPackage.TRY: return createTRY();
			case CtrPackage.CATCH: return createCatch();
			case CtrPackage.CONDITIONED: return createConditioned();
			case CtrPackage.IF: return createIF();
			case CtrPackage.SIGN: return createSign();
			case CtrPackage.DAO_COMPONENT_ELEMENT: return createDaoComponentElement();
			case CtrPackage.GROUP: return createGroup();
			case CtrPackage.ITEM_DEFINE: return createItemDefine();
			case CtrPackage.RELATION: return createRelation();
			case CtrPackage.BREAK: return createBreak();
			case CtrPackage.CONTINUE: return createContinue();
			case CtrPackage.SYNTAX: return createSyntax();
			case CtrPackage.STRUCTURE: return createStructure();
			case CtrPackage.RECORD: return createRecord();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BizProcessControllerComponent createBizProcessControllerComponent() {
		BizProcessControllerComponentImpl bizProcessControllerComponent = new BizProcessControllerComponentImpl();
		return bizProcessControllerComponent;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BizProcessControllerElement createBizProcessControllerElement() {
		BizProcessControllerElementImpl bizProcessControllerElement = new BizProcessControllerElementImpl();
		return bizProcessControllerElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StarterElement createStarterElement() {
		StarterElementImpl starterElement = new StarterElementImpl();
		return starterElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EnderElement createEnderElement() {
		EnderElementImpl enderElement = new EnderElementImpl();
		return enderElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FunctionComponentElement createFunctionComponentElement() {
		FunctionComponentElementImpl functionComponentElement = new FunctionComponentElementImpl();
		return functionComponentElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BizProcessControllerComponentElement createBizProcessControllerComponentElement() {
		BizProcessControllerComponentElementImpl bizProcessControllerComponentElement = new BizProcessControllerComponentElementImpl();
		return bizProcessControllerComponentElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Control createControl() {
		ControlImpl control = new ControlImpl();
		return control;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Expression createExpression() {
		ExpressionImpl expression = new ExpressionImpl();
		return expression;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public For createFor() {
		ForImpl for_ = new ForImpl();
		return for_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ElseIF createElseIF() {
		ElseIFImpl elseIF = new ElseIFImpl();
		return elseIF;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Finally createFinally() {
		FinallyImpl finally_ = new FinallyImpl();
		return finally_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public While createWhile() {
		WhileImpl while_ = new WhileImpl();
		return while_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Else createElse() {
		ElseImpl else_ = new ElseImpl();
		return else_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TRY createTRY() {
		TRYImpl try_ = new TRYImpl();
		return try_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Catch createCatch() {
		CatchImpl catch_ = new CatchImpl();
		return catch_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Conditioned createConditioned() {
		ConditionedImpl conditioned = new ConditionedImpl();
		return conditioned;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IF createIF() {
		IFImpl if_ = new IFImpl();
		return if_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Sign createSign() {
		SignImpl sign = new SignImpl();
		return sign;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DaoComponentElement createDaoComponentElement() {
		DaoComponentElementImpl daoComponentElement = new DaoComponentElementImpl();
		return daoComponentElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Group createGroup() {
		GroupImpl group = new GroupImpl();
		return group;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ItemDefine createItemDefine() {
		ItemDefineImpl itemDefine = new ItemDefineImpl();
		return itemDefine;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Relation createRelation() {
		RelationImpl relation = new RelationImpl();
		return relation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Break createBreak() {
		BreakImpl break_ = new BreakImpl();
		return break_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Continue createContinue() {
		ContinueImpl continue_ = new ContinueImpl();
		return continue_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Syntax createSyntax() {
		SyntaxImpl syntax = new SyntaxImpl();
		return syntax;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Structure createStructure() {
		StructureImpl structure = new StructureImpl();
		return structure;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Record createRecord() {
		RecordImpl record = new RecordImpl();
		return record;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CtrPackage getCtrPackage() {
		return (CtrPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static CtrPackage getPackage() {
		return CtrPackage.eINSTANCE;
	}

} //CtrFactoryImpl
