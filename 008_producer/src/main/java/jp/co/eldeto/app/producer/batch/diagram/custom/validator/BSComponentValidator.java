/*
 * Checks a batch diagram component (a BatchComponent, whose file extension is given as "bs") and
 * creates a component marker for each problem found. Each validation method walks the component's
 * elements or edges independently. The checks cover control elements with a missing or nonexistent
 * component reference, edges lacking their mapping file, and elements whose connection counts
 * don't fit their kind. Messages are filled in with MessageFormat, and the methods share no state
 * besides the constant message patterns.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.validator;

import java.text.MessageFormat;

import jp.co.eldeto.app.producer.core.component.validator.AbstractComponentValidator;
import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;

public class BSComponentValidator extends AbstractComponentValidator {

	/**
	 * MessageFormat patterns where {0} is the element label; they report too many outgoing
	 * connections, no outgoing connection, too few outgoing connections and no incoming
	 * connection.
	 */
	private static String moreOutConnection = "{0}からのコネクション数が多すぎます。 ";

	private static String noOutConnection = "{0}からのコネクションがありません。";
	
	private static String lessOutConnection = "{0}からのコネクション数が不足しています。 ";
	private static String noInConnection = "{0}へのコネクションがありません。";

	@Override
	public String getComponentFileExtension() {
		return "bs";
	}

	@Override
	public Class<? extends Component> getValidateMethodParameterType() {
		// Most validation methods take BatchComponent directly; validateCommon_RefComponentExists
		// takes Component and casts it to this type.
		return BatchComponent.class;
	}
	
    @IMComponentValidate(defaultSeverity=IMarker.SEVERITY_ERROR,
            onAdded = true,
            onChanged = true)
            public void validateCommon_RefComponentExists(Component component) {
		String VALIDATE_ITEM_ID = "Common_RefComponentExists"; //$NON-NLS-1$
		EList<AbstractElement> elements = ((BatchComponent)component).getElements();
		if(elements == null) return;
		for(AbstractElement element : elements){
			// Only non-null references that fail exist() are reported here, with the reference
			// itself as {1}; null references are left to validateReferedComponent, so one element
			// never gets both markers.
			if(element instanceof CtrElement
					&& element.getComponent() != null
					&& ! element.getComponent().exist() ){
				createComponentMarker(component, VALIDATE_ITEM_ID,
						MessageFormat.format("{0} が参照しているコンポーネントが見つかりません。{1} " , //$NON-NLS-1$
								getElementName(element),
								element.getComponent()
								));
			}
		}
	}

	@IMComponentValidate(defaultSeverity=IMarker.SEVERITY_ERROR,
			onAdded = true,
			onChanged = true)
	public void validateReferedComponent(BatchComponent component){
		String VALIDATE_ITEM_ID = "ReferedComponent";
		EList<AbstractElement> elements = component.getElements();
		if(elements == null) return;

		for(AbstractElement element : elements){
			if(element instanceof CtrElement
					&& element.getComponent() == null ){
				createComponentMarker(component, VALIDATE_ITEM_ID,
						MessageFormat.format("{0} はコンポーネントの参照設定が行われていません。 " ,
								getElementName(element)
								));
			}
		}
	}
	
	@IMComponentValidate(defaultSeverity=IMarker.SEVERITY_ERROR,
			onAdded = true,
			onChanged = true)
	public void validateBsmFileNotExist(BatchComponent component){
		// An edge needs a mapping file unless it ends at an EndElement; the file is looked up from
		// the component id, producer id, edge index and the extension bsm.
		String VALIDATE_ITEM_ID = "BsmFileNotExist";
		EList<DirectedEdge> edges = component.getEdges();
		for (DirectedEdge edge : edges){
			if (isNeedBsmFile(edge)){
				// getIdx() is a string, so a non-numeric index makes parseInt throw
				// NumberFormatException and ends this check.
				IFile ifmFile = IFMUtil.getCreateIFMFile(component.getId(), component.getProducerId(), Integer.parseInt(edge.getIdx()), "bsm");
				if (!ifmFile.exists()){
					String edgeSource = null;
					String edgeTarget = null;
					// A null or empty name falls back to the EMF class name, so unnamed elements
					// still get a readable label.
					if(edge.getEdgeSource().getName() != null && edge.getEdgeSource().getName().length() != 0){
						edgeSource = edge.getEdgeSource().getName();
					}else{
						edgeSource = edge.getEdgeSource().eClass().getName();
					}
					if(edge.getEdgeTarget().getName() != null && edge.getEdgeTarget().getName().length() != 0){
						edgeTarget = edge.getEdgeTarget().getName();
					}else{
						edgeTarget = edge.getEdgeTarget().eClass().getName();
					}
					createComponentMarker(component, VALIDATE_ITEM_ID,
	                        MessageFormat.format("{0} - {1}間のマッピング設定が行われていません。 ",
	                                edgeSource,
	                                edgeTarget
	                                ));
				}
			}
		}
	}


	/**
	 * Used as the outgoing-connection count, compared against a component's outputs below.
	 */
	private int getElementSourceEdgeNum(AbstractElement element){
		EList<DirectedEdge> sourceEdges = element.getSources();
		return sourceEdges.size();
	}
	
	/**
	 * Used as the incoming-connection count.
	 */
	private int getElementTargetEdgeNum(AbstractElement element){
		EList<DirectedEdge> targetEdges = element.getTargets();
		return targetEdges.size();
	}

	@IMComponentValidate(defaultSeverity=IMarker.SEVERITY_ERROR,
			onAdded = true,
			onChanged = true)
	public void validateConnectionNumbers(BatchComponent component){
		String VALIDATE_ITEM_ID = "ConnectionNumbers";
		EList<AbstractElement> elements = component.getElements();
		
		// The else-if chain applies one rule per element: a start needs an outgoing edge, an end
		// needs an incoming edge, and a control element is compared with its referenced component;
		// other kinds go unchecked.
		for (AbstractElement element : elements){
			String elementName = null;
			if(element.getName() != null && element.getName().length() != 0){
				elementName = element.getName();
			}else{
				elementName = element.eClass().getName();
			}
			
			int sourceEdgeNum = getElementSourceEdgeNum(element);
			int targetEdgeNum = getElementTargetEdgeNum(element);
			// (1)StartElementの場合
			if (element instanceof StartElement){
				// 1-1)出力が無い場合
				if (sourceEdgeNum == 0){
					createComponentMarker(component, VALIDATE_ITEM_ID,
							MessageFormat.format(noOutConnection, 
									elementName
									));
				}
			}else
			// (2)EndElementの場合
			if (element instanceof EndElement){
				// 2-1)入力が存在しない場合
				if (targetEdgeNum == 0){
					createComponentMarker(component, VALIDATE_ITEM_ID,
							MessageFormat.format(noInConnection, 
									elementName
									));
				}
			}else
			// (3)CtrElementの場合
			if (element instanceof CtrElement ){
				// Absent or nonexistent references are already reported by the reference checks,
				// and there are no outputs to compare against.
				if (element.getComponent() == null || element.getComponent().exist() == false){
					continue;
				}
				Component ctrComponent = element.getComponent().getComponent();
				// Expected outgoing count is the referenced component's output count; with 2
				// outputs, 3 edges gives the too-many message, 0 gives no-connection, 1 gives
				// too-few and 2 gives nothing.
				EList<Interface> outputs = ctrComponent.getOutputs();
				// 3-1)コネクション数の比較
				if (sourceEdgeNum > outputs.size()){
					// 出力元からのコネクション数が多すぎる
					createComponentMarker(component, VALIDATE_ITEM_ID,
							MessageFormat.format(moreOutConnection, 
									elementName
									)); 
				}else if (sourceEdgeNum < outputs.size()){
					if (sourceEdgeNum == 0){
						// 出力元からのコネクションが無い
						createComponentMarker(component, VALIDATE_ITEM_ID,
								MessageFormat.format(noOutConnection, 
										elementName
										)); 
					}else{
						// 出力元からのコネクション数が少なすぎる
						createComponentMarker(component, VALIDATE_ITEM_ID,
								MessageFormat.format(lessOutConnection, 
										elementName
										)); 
					}
				}
				// 3-2)入力へのコネクションが無いか判断
				if (targetEdgeNum == 0){
					// This check runs regardless of the output comparison, so one element can
					// receive two markers.
					createComponentMarker(component, VALIDATE_ITEM_ID,
							MessageFormat.format(noInConnection, 
									elementName
									));
				}
			}
		}
	}

	private boolean isNeedBsmFile(DirectedEdge edge){
		AbstractElement target = edge.getEdgeTarget();
		if(target instanceof EndElement){
			return false;
		}
		return true;
	}
}
