/*
 * Edits the interface mapping of a selected screen-transition edge and keeps its ports in step
 * with the diagram. Source and target come from the selected DirectedEdgeElement; ifNeedMapping
 * stores the resolved true target in trueTarget, which syncOutputPort later reads, so
 * ifNeedMapping must be called before compareAndResetData. compareAndResetData rewrites the output
 * and input ports held by fileManager wherever they no longer match the diagram and returns false
 * if anything was rewritten. compareDirectLeftData reports whether the direct input is stale,
 * setDirectLeftData rebuilds it from the selection, and afterFinishOperation writes the selected
 * name onto the edge.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.IFMLeftDataSelectWizardPage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.impl.IFMFileRefInfo;
import jp.co.eldeto.app.producer.mapping.wizard.MappingComponentCreateAndEditWizard;
import jp.co.eldeto.app.producer.mapping.wizard.MappingDataSelectionWizardPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class IFMComponentSettingWizard extends MappingComponentCreateAndEditWizard{

	//DirectedEdgeElementのtarget要素
	private ScreenTransitionElement trueTarget;
	
	public IFMComponentSettingWizard(Object selectObject, String mappingTitle, String fileExtension) {
		super(selectObject, mappingTitle, fileExtension);
	}

	@Override
	public boolean compareAndResetData(Element source, Element target) {
		// Both syncs run in full before the results are combined, so output and input are both
		// reconciled even when the first one already reports a change.
		boolean outputResult = syncOutputPort(target);
		
		boolean indirectInputResult = syncInputPort(source);
		
		if(!indirectInputResult || !outputResult) {
			return false;
		} else {
			return true;
		}
		
	}
	
	/**
	 * direct, indirectをsourceと合わせる
	 */
	private boolean syncInputPort(Element source) {
		//それ以外の場合はdirectdata はnulに、directData を空に合わせる
		boolean result = true;
		// Start sources get neither direct nor indirect input; Ref and View sources lose indirect
		// input only; Menu, Request and RequestController sources recompute indirect input; any
		// other kind is left alone and gives true.
		if(source instanceof StartElement) {
			if(fileManager.getInputDataSource() != null) {
				fileManager.getIfmComponent().setDirectInput(null);
				result = false;
			}
			if(fileManager.getIndirectDataSource().size() != 0) {
				fileManager.getIndirectDataSource().clear();
				result = false;
			}
		} else if (source instanceof MenuElement) {
			result = syncMenuSource((MenuElement)source);
		} else if (source instanceof RequestElement){
			result = syncRequestSource((RequestElement)source);
			
		} else if (source instanceof RequestControllerElement){
			result = syncSourceElement((RequestControllerElement)source);
			
		} else if(source instanceof RefElement) {
			if(fileManager.getIndirectDataSource().size() != 0) {
				fileManager.getIndirectDataSource().clear();
				result = false;
			}
		} else if(source instanceof ViewElement) {
			if(fileManager.getIndirectDataSource().size() != 0) {
				fileManager.getIndirectDataSource().clear();
				result = false;
			}
		}
		return result;
	}
	
	private boolean syncRequestSource(RequestElement source) {
		List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
		List<IndirectInputPort> indirects = fileManager.getIndirectDataSource();
		// Ports are collected from the request element, using its idx as the index string.
		IFMUtil.getDataFromStRequestElement(source, interfacePorts, String.valueOf(source.getIdx()));
		boolean result = compareIndirectPort(interfacePorts, indirects);
		if(!result) {
			resetIndirectPort(interfacePorts, indirects);
		}
		
		// A request source never keeps a direct input; clearing one counts as a change.
		if(fileManager.getInputDataSource() != null) {
			fileManager.getIfmComponent().setDirectInput(null);
			result = false;
		}
		return result;
	}
	
	private boolean syncMenuSource(MenuElement source) {
		List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
		List<IndirectInputPort> indirects = fileManager.getIndirectDataSource();
		IFMUtil.getDataFromStMenu(source, interfacePorts, String.valueOf(source.getIdx()));
		boolean result = compareIndirectPort(interfacePorts, indirects);
		if(!result) {
			resetIndirectPort(interfacePorts, indirects);
		}
		
		if (fileManager.getInputDataSource() != null) {
			fileManager.getIfmComponent().setDirectInput(null);
			result = false;
		}
		return result;
		
	}
	
	private boolean syncSourceElement(ScreenTransitionElement sourceElement) {
		boolean result = true;
		List<IndirectInputPort> indirects = fileManager.getIndirectDataSource();
		// With no element before the source there is no upstream data, so the indirect list is
		// emptied.
		ScreenTransitionElement beforeElement = IFMUtil.getBeforeElement(sourceElement);
		@SuppressWarnings("unchecked")
		EList<DirectedEdgeElement> targets = sourceElement.getTargetEdges();
		if(beforeElement == null) {
			if(!indirects.isEmpty()) {
				indirects.clear();
				result = false;
			}
		} else {
			List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
			List<String> elementIdList = new ArrayList<String>();
			elementIdList.add(IFMUtil.getElementId(sourceElement));
			// Requires at least one target edge on the source: the walk back to upstream data
			// starts at the first edge, with the source's own id already in elementIdList.
			IFMUtil.getDataBeforeSource(targets.get(0), interfacePorts, elementIdList);
			//比較
			result = compareIndirectPort(interfacePorts, indirects);
			if(!result) {
				//設定しなおし
				resetIndirectPort(interfacePorts, indirects);
			}
		}
		return result;
	}
	
	/**
	 * outputをtargetと合わせる
	 */
	private boolean syncOutputPort(Element target) {
		OutputPort outputDataSource = fileManager.getOutputDataSource();
		boolean outputResult = true;
		// trueTarget is set by ifNeedMapping; End and OutsideView targets drop the output,
		// RequestController and View targets rebuild it on mismatch, and a null or other target
		// leaves it untouched and gives true.
		if (trueTarget instanceof EndElement) {
			if (outputDataSource != null) {
				//nullに合わせる
				fileManager.getIfmComponent().setOutput(null);
				outputResult = false;
			}
		} else if (trueTarget instanceof RequestControllerElement) {
			//比較
			outputResult = IFMUtil.checkComponent(outputDataSource, trueTarget, false) && 
						   IFMUtil.checkIndexInSt(outputDataSource, target);
			if(!outputResult) {
				//この場合はtargetからoutputを作成する
				Component component = trueTarget.getComponent().getComponent();
				// A request controller output has no select info, unlike a view output, which uses
				// the view model's variable name.
				String selectInfo = null;
				// The index comes from the edge's direct target, not from trueTarget.
				String id = String.valueOf(((ScreenTransitionElement)target).getIdx());
				fileManager.setOutputDataSource(component, selectInfo, id);
				IFMUtil.setPortId(fileManager.getOutputDataSource(), trueTarget);
			}
		} else if (trueTarget instanceof ViewElement) {
			//比較
			outputResult = IFMUtil.checkComponent(outputDataSource, trueTarget, false) && 
						   IFMUtil.checkIndexInSt(outputDataSource, target);
			if (!outputResult) {
				//この場合はtargetからoutputを作成する
				Component component = trueTarget.getComponent().getComponent();
				Interface viewModel = ((ViewComponent)component).getViewModel();
				
				String selectInfo;
				// A view component without a view model gets an empty select info.
				if(viewModel == null) {
					selectInfo = "";
				} else {
					selectInfo = viewModel.getVariableName();	
				}
				String id = String.valueOf(((ScreenTransitionElement)target).getIdx());
				fileManager.setOutputDataSource(component, selectInfo, id);			
				IFMUtil.setPortId(fileManager.getOutputDataSource(), trueTarget);
			}
		} else if (trueTarget instanceof OutsideViewElement) {
            if (outputDataSource != null) {
                //nullに合わせる
                fileManager.getIfmComponent().setOutput(null);
                outputResult = false;
            }       
        }

		return outputResult;
	}
	
	/**
	 * indirectdataをリセットする
	 */
	private void resetIndirectPort(List<InterfacePort> interfacePorts, List<IndirectInputPort> indirects) {
		// Rebuilds the list in interfacePorts order, reusing an existing port that matches by
		// component and index and copying any port not found. Existing ports left unmatched are
		// dropped. E.g. interfacePorts [A, B] and indirects [B', X] with B' matching B give [copy
		// of A, B'], and X is discarded.
		int size = interfacePorts.size();
		List<IndirectInputPort> resultList = new ArrayList<IndirectInputPort>();
		if(size == 0) {
			indirects.clear();
			return;
		}else {
			for(InterfacePort port : interfacePorts) {
				boolean set = false;
				for(IndirectInputPort iport : indirects) {
					 if(IFMUtil.checkComponent(port, iport) && IFMUtil.checkIndexInSt(port, iport)) {
						 //同じものが存在
						 resultList.add(iport);
						 // Removing the matched port stops it being reused for a second interface
						 // port, and the break right after it ends the loop before the iterator is
						 // touched again.
						 indirects.remove(iport);
						 set = true;
						 break;
					 }
				}
				
				if(!set) {
					//もともとないから新しく追加->imputportはStelementに確認不可なのでそのまま
					IndirectInputPort inputPort = IFMUtil.copyIndirectInputPort(port);
					resultList.add(inputPort);
				}
			}
			
			//indirectdata をクリア
			indirects.clear();
			//変更
			for(IndirectInputPort port : resultList) {
				indirects.add(port);
			}
		}
	}
	
	/**
	 * interfaceportとindirectdataが一致しているか比較する
	 */
	private boolean compareIndirectPort(List<InterfacePort> interfacePorts, List<IndirectInputPort> indirects) {
		boolean result = true;
		// Both empty counts as a match. Otherwise the lists must have equal length and match pair
		// by pair in order, so the same ports in a different order count as a mismatch.
		if( interfacePorts.isEmpty() ) {
			if(!indirects.isEmpty() ) {
				return false;
			} else {
				return true;
			}
		} else if( interfacePorts.size() != indirects.size() ) {
			return false;
		} else {
			int size = interfacePorts.size();
			//順番通りになっているはず
			for(int i = 0 ; i < size; i++ ) {
				result = IFMUtil.checkComponent(interfacePorts.get(i), indirects.get(i)) && 
						 IFMUtil.checkIndexInSt(interfacePorts.get(i), indirects.get(i));
				if(!result) {
					return false;
				}	
			}
		}
		return true;
	}

	
	@Override
	public boolean compareDirectLeftData(Element source) {
		// Returns true when the current direct input no longer matches the source: View and
		// RequestController sources are checked by component and index, and Start, Menu, Request
		// and any other kinds give false.
		if(source instanceof StartElement) {
			return false;//startelementからのdirectdataは常に一致
		} else if(source instanceof ViewElement) {
			DirectInputPort inputDataSource = fileManager.getInputDataSource();
			if( !IFMUtil.checkComponent(inputDataSource, source, true) || !IFMUtil.checkIndexInSt(source, inputDataSource)) {
				return true;
			}
		} else if(source instanceof RequestControllerElement) {
			DirectInputPort inputDataSource = fileManager.getInputDataSource();
			if( !IFMUtil.checkComponent(inputDataSource, source, true) || !IFMUtil.checkIndexInSt(source, inputDataSource)) {
				return true;
			}
		} else if (source instanceof RefElement) {
			// A Ref source whose referenced component is missing or does not exist gives false.
			if(source.getComponent() == null || !source.getComponent().exist()) {
				return false;
			}
			//ref endを探す
			ScreenTransitionElement trueSource = IFMUtil.getTrueSource((ScreenTransitionElement)source, fileManager.getIfmComponent());
			if( trueSource == null) {
				return true;
			}
			// The end element is looked up by the refSTEndId stored on the mapping component,
			// which setDirectLeftData records when an end is selected.
			EndElement element = IFMUtil.getStRefEnd(source.getComponent(), fileManager.getIfmComponent().getRefSTEndId());
			InterfacePort interfacePort = getInterfacePortFromEnd(element);
			if(interfacePort == null) {
				return true;
			}else {
				
				if(!IFMUtil.checkComponent(fileManager.getInputDataSource(), interfacePort) || 
				   !IFMUtil.checkIndexInSt(fileManager.getInputDataSource(), source)) {
					return true;
				}
			}
		} else if (source instanceof MenuElement || source instanceof RequestElement) {
			return false;
		}
		return false;
	}

	@Override
	public Element getSourceElement(Object selectObject) {
		if(selectObject instanceof DirectedEdgeElement) {
			return ((DirectedEdgeElement)selectObject).getSource();
		}
		return null;
	}

	@Override
	public Element getTargetElement(Object selectObject) {
		if(selectObject instanceof DirectedEdgeElement) {
			return ((DirectedEdgeElement)selectObject).getTarget();
		}
		return null;
	}

	@Override
	public boolean ifNeedMapping(Element source, Element target) {
		//targetからtrue targetを得る
		trueTarget = IFMUtil.getTrueTarget((ScreenTransitionElement)target);
		//起動ウィザードのときは常に表示
		return true;
	}

	/**
	 * 選択したデータからDirectDataを作成し、fileManagerにセットする<br>
	 */
	@Override
	public void setDirectLeftData(Object selectObject) {
		// 選択したデータからDirectDataを作り、fileManagerにセットする
		Object selectData = getSelectData();
		// An end element selected from a referenced diagram: the direct input is copied from the
		// mapping on that end's first edge and re-indexed with the source's idx. The end id is
		// recorded even when no port is found.
		if( selectData instanceof EndElement) {
			//interfaceportを取得
			InterfacePort interfacePort = getInterfacePortFromEnd((EndElement)selectData);
			if(interfacePort != null) {
				// getInterfacePortFromEnd returns a DirectInputPort, so this cast always holds.
				DirectInputPort directInputPort =  IFMUtil.copyDirectInputPort((DirectInputPort)interfacePort);
				directInputPort.setIndex(String.valueOf(((ScreenTransitionElement)getSource()).getIdx()));
				fileManager.getIfmComponent().setDirectInput(directInputPort);
			}
			fileManager.setSTRefEndId(((EndElement) selectData).getId());
		} else {
			if( selectData instanceof EnderElement) {
				
			} else if ( selectData instanceof Interface) {
				
			}
			// For any other selection, the direct input is built from the source's component, the
			// select name and the source's idx.
			Component component = getSource().getComponent().getComponent();
			String selectInfo = getSelectInfo();
			String id = String.valueOf(((ScreenTransitionElement)getSource()).getIdx());
			fileManager.setInputDataSource(component, selectInfo, id); 
			IFMUtil.setPortId(fileManager.getInputDataSource(), getSource());
		}
	}

	
	/**
	 * endelementからinterfaceportを取得
	 * @param endElement
	 * @return 取得できない場合はnull
	 */
	private DirectInputPort getInterfacePortFromEnd(EndElement endElement) {
		// Only the end's first target edge is used; its mapping file is looked up, and its direct
		// input is returned, or null if no mapping is found.
		if(endElement == null || endElement.getTargetEdges().isEmpty()) {
			return null;
		}
		//次に繋がっている1次元のエッジを取得
		DirectedEdgeElement element = endElement.getTargetEdges().get(0);
		
		IFMFileRefInfo fileRefInfo = util.getInterfaceMapping(element);
		
		InterfaceMappingComponent interfaceMapping = util.getInterfaceMapping(fileRefInfo);
		
		if(interfaceMapping != null) {
			return interfaceMapping.getDirectInput();
		} else {
			return null;
		}
	}
	
	/**
	 * 選択したデータの名前を取得する
	 */
	private String getSelectInfo() {
		Object selected = getSelectData();
		String name = "";
		// An EnderElement gives its id and an Interface gives its variable name; anything else
		// gives an empty string.
		if( selected instanceof EnderElement) {
			//endElementの場合
			name = ((EnderElement)selected).getId();
		} else if ( selected instanceof Interface) {
			name = ((Interface)selected).getVariableName();
		}
		return name;
	}

	
	
	
	@Override
	public IFile getMappingFile(Object selectObject) {
		if(selectObject instanceof DirectedEdgeElement) {
			DirectedEdgeElement edge = (DirectedEdgeElement) selectObject;
			
			// The mapping file is located from the edge's container component and the edge's idx,
			// using the wizard's file extension.
			return IFMUtil.getCreateIFMFile((Component)edge.eContainer(), edge.getIdx(), this.getFileExtension());
		}
		return null;
	}

	@Override
	public MappingDataSelectionWizardPage addDataSelectWizardPage(Element source, EObject edgeElement) {
		return new IFMLeftDataSelectWizardPage(source, edgeElement, this.getFileExtension());
	}

	@Override
	public void afterFinishOperation() {
		// The name is set only when data selection was needed.
		if( isNeedSelectData() ) {
			// select名をエッジにセット
			final DirectedEdgeElement edgeElement = (DirectedEdgeElement) getEdgeElement();
            TransactionalEditingDomain editingDomain = TransactionUtil
                .getEditingDomain(edgeElement);

            // The change runs as a RecordingCommand on the edge's editing domain so it happens
            // inside a transaction on the command stack; with no domain the edge is not renamed.
            if(editingDomain != null) {
                editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
                    protected void doExecute() {
                        edgeElement.setName(getSelectName());
                    }
                });
            }
		}
		
	}

}
