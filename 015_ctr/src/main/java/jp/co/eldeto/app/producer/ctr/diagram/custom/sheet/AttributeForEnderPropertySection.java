/*
 * Attribute-tab section for an end (Ender) element, showing a name text field and a read-only
 * end-type combo. setInput rebuilds the list of end types from the base types plus those read from
 * the producer project owning the diagram. It fills the combo with their names and selects the
 * entry whose id equals the element's endTypeId. Choosing an entry runs typeChanged, which maps
 * the chosen name back to an id and stores it in a recorded command. Name edits go to the
 * inherited nameChanged, and outputVariableName updates an existing output's variable name the
 * same way.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * プロパティシート「Attribute」タブ　End詳細設定プロパティビュー.<br>
 * <br>
 *
 */
public class AttributeForEnderPropertySection extends
        AbstractAttributePropertySection {

    /**
     * 名称
     */
    private Text nameFiled;

    /**
     * Combo of end-type names; the entries come from enderTypes, and the two are matched by name
     * in typeChanged.
     */
    private CCombo type;
    
    /**
     * 終了タイプのアイテム群
     */
    private List<RequestControllerEndType> enderTypes;

    /*
     * (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#createControl(org.eclipse.swt.widgets.Group)
     */
    @Override
    protected void createControls(Group g) {
        // The same GridData object is given to both the text field and the combo.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // 入力項目(名称)
        this.getWidgetFactory().createCLabel(g, "名称");
        this.nameFiled = this.getWidgetFactory().createText(g, "", SWT.BORDER);
        this.nameFiled.setLayoutData(gridData);
        nameFiled.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                // Runs on every modification of the field, passing the whole current text to the
                // inherited nameChanged.
                AttributeForEnderPropertySection.this
                        .nameChanged(AttributeForEnderPropertySection.this.nameFiled.getText());
            }
        });

        // 終了タイプ
        this.getWidgetFactory().createCLabel(g, "終了タイプ");
        // READ_ONLY limits the text to the listed names, which typeChanged relies on when matching
        // by name.
        this.type = this.getWidgetFactory().createCCombo(g, SWT.BORDER | SWT.READ_ONLY);
        this.type.setLayoutData(gridData);
        this.type.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                typeChanged();
            }
        });
    }

    /*
     * (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
     */
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);

        // Clearing first stops names from piling up when setInput runs again for another
        // selection.
        type.setItems(new String[0]);
        
        assert getElementModel() instanceof EnderElement;
        EnderElement end = (EnderElement) getElementModel();

        // Reassigns enderTypes, so the list typeChanged uses always belongs to the most recent
        // input.
        this.getEnderTypeModel(end);
        
        // In SWT, Text.setText fires the modify listener, so loading the name also calls
        // nameChanged with it.
        nameFiled.setText(end.getName());
        if(enderTypes.size() > 0 ){
        	for (RequestControllerEndType reCtrEndType : enderTypes) {
        		type.add(reCtrEndType.getName());
        	}
        }
        
        // When no end type's id matches, neither loop sets the combo text.
        if(end.getEndTypeId() != null){
        	// 終了タイプがヌル値以外の場合
        	for (RequestControllerEndType reCtrEndType : enderTypes) {
                if(reCtrEndType.getId().equals(end.getEndTypeId())){
                	type.setText(reCtrEndType.getName());
                	break;
                }
            }
        } else {
        	// 終了タイプがヌル値の場合
        	type.setText("");
        }
    }
    
    
    /*
     * (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#inputChanged(jp.co.eldeto.app.producer.core.model.Element)
     */
    @Override
    protected void inputChanged(Element elementModel) {
    }
    
    /**
     * 終了タイプのアイテム群を取得する.<br>
     * <br>
     * @param element 本コントローラの管轄となるEnder要素クラスのインスタンス
     */
    private void getEnderTypeModel(EnderElement element) {
    	// Base types are added before project types, so a project type with the same name as a
    	// base type can never be selected through typeChanged, which takes the first name match.
    	enderTypes = new ArrayList<RequestControllerEndType>();
    	
    	// アプリケーションベースモデルからの標準基礎アイテム読み込み
    	enderTypes.addAll(RequestControllerEndTypeModelUtil.getBasedEndType()); 
    	
    	// ダイアグラムの参照からプロデューサPJの情報を取得する
		DiagramUtil util = new DiagramUtilImpl();
		// The producer id comes from the diagram component that holds the element; the assert
		// below only checks it when assertions are enabled.
		String producerId = util.getDiagramComponent(element).getProducerId();
		assert producerId != null ;
    	IProject project = ProjectUtil.getProjectByProducerId(producerId);
    	
    	// プロデューサPJから読み込み
    	ICoreModelOperator impl = new CoreModelOperatorImpl() ;
    	// The reader takes a list of projects; only this diagram's project is passed.
    	List<IProject> projects = new ArrayList<IProject>();
    	projects.add(project) ;
    	enderTypes.addAll(impl.readRequestControllerEndTypeModel(projects)) ;
    }

    /**
     *  終了タイプ選択変更時イベントのハンドリングメソッド.<br>
     *  <br>
     *  終了タイプ選択変更時に実行される、終了タイプのアイテム群より
     *  選択された終了タイプの終了タイプIDを本コントローラの管轄となるEnder要素クラスに保持する。<br>
     *  <br>
     *  本メソッドがない場合、選択された終了タイプがEnder要素クラスに反映されない。<br>
     *  <br>
     */
    protected void typeChanged(){
        // Without an editing domain the selection stays in the combo but is not stored in the
        // model.
        TransactionalEditingDomain editingDomain = getEditingDomain();
        if (editingDomain != null) {
            editingDomain.getCommandStack().execute(
                    new RecordingCommand(editingDomain) {
                        protected void doExecute() {
                            // 選択中のEnder要素
                            EnderElement element = (EnderElement) getElementModel();
                            for (RequestControllerEndType reCtrEndType : enderTypes) {
                            	// The first type whose name equals the combo text wins; a text
                            	// with no match leaves endTypeId unchanged.
                            	if(type.getText().equals(reCtrEndType.getName())){
                            		element.setEndTypeId(reCtrEndType.getId());
                            		break;
                            	}
							}
                        }
                    });
        }
    }

    /**
     * Ender要素の出力が設定されている場合、その変数名を更新する.
     */
    private void updateOutputVariableName(String variableName){
        // Does nothing unless the current element is an Ender and already has an output.
        if (getElementModel() instanceof EnderElement) {
            EnderElement end = (EnderElement) getElementModel();
            if(end.getOutput() != null){
                this.outputVariableName(end, variableName);
            }
        }

    }

    /**
     * Ender要素の出力の変数名を編集コマンドで設定する.
     */
    private void outputVariableName(final EnderElement end,
            final String variableName) {
        // 編集ドメイン取得
        TransactionalEditingDomain editingDomain = getEditingDomain();
        if (editingDomain != null) {
            editingDomain.getCommandStack().execute(
                    new RecordingCommand(editingDomain) {
                        protected void doExecute() {
                            // Runs inside the recorded command, so the rename is one undoable
                            // step.
                            end.getOutput().setVariableName(variableName);
                        }
                    });
        }
    }
}
