package jp.co.eldeto.app.producer.vc.editors.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeContentProvider;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * モックアップデータ設定画面用のマスターブロック部分のクラス.
 * 
 */
public class MockupDataMasterBlock extends MasterDetailsBlock {
	
    /** 選択中の画面・処理 */
    private ViewComponent viewComponent;
    
    /** SectionPart部分のComposite */
	private Composite composite;
	
	/** 画面・処理のモックアップ部分のツリービュー */
	private TreeViewer mockupDataTreeViewer;
	
    /**
     * コンストラクタ.
     * 
     * @param viewComponent 画面
     */
	public MockupDataMasterBlock(ViewComponent viewComponent) {
		// The component is kept as given; setInput reads it each time the tree is rebuilt, so it
		// must be non-null before createMasterPart runs.
		this.viewComponent = viewComponent;
	}
	
	/**
	 * {@inheritDoc}
	 * テーブル、ツリー、一覧などを表示するマスター部分.
	 */
	@Override
	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {
		
		FormToolkit toolkit = managedForm.getToolkit();
		Section section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR);
		section.setText("\u30e2\u30c3\u30af\u30a2\u30c3\u30d7\u30c7\u30fc\u30bf\u30d3\u30e5\u30fc");
		section.setDescription("\u30e2\u30c3\u30af\u30a2\u30c3\u30d7\u30c7\u30fc\u30bf\u3092\u8a2d\u5b9a\u3059\u308b\u9805\u76ee\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
		section.setLayout(new FillLayout());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		composite = toolkit.createComposite(section);
        composite.setLayout(new GridLayout(1, false));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		
        // The tree viewer must exist before the selection listener is attached below, since the
        // listener is added to mockupDataTreeViewer.
        createMockupDataTreeViewer();
        final SectionPart part = new SectionPart(section);
        managedForm.addPart(part);
        // Forwarding the selection through the managed form is what lets the details part pick and
        // refresh its page; without it the details side never changes.
        mockupDataTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				StructuredSelection selectedItem = (StructuredSelection)event.getSelection();
				managedForm.fireSelectionChanged(part, selectedItem);
			}
		});
        // The composite becomes the section's client only after its children are built, so the
        // section lays them out in one pass.
        section.setClient(composite);
	}

	/**
	 * {@inheritDoc}
	 * マスター、ディテール部分の上部のツールバー部分.
	 */
	@Override
	protected void createToolBarActions(IManagedForm managedForm) {
		final ScrolledForm form = managedForm.getForm();
		Action haction = new Action("horizontal", Action.AS_RADIO_BUTTON) { //$NON-NLS-1$
			
            public void run() {
                // sashForm is the split pane inherited from MasterDetailsBlock; reflow is needed
                // so the form recomputes sizes after the orientation flips.
                sashForm.setOrientation(SWT.HORIZONTAL);
                form.reflow(Boolean.TRUE);
            }
        };
        // Horizontal starts checked to match the initial layout; the two radio actions keep
        // exactly one orientation selected.
        haction.setChecked(true);
        haction.setImageDescriptor(Activator.getImageDescriptor("icons/th_horizontal.gif")); //$NON-NLS-1$
        Action vaction = new Action("vertical", Action.AS_RADIO_BUTTON) { //$NON-NLS-1$
            public void run() {
                sashForm.setOrientation(SWT.VERTICAL);
                form.reflow(true);
            }
        };
        vaction.setChecked(false);
        vaction.setImageDescriptor(Activator.getImageDescriptor("icons/th_vertical.gif")); //$NON-NLS-1$
        form.getToolBarManager().add(haction);
        form.getToolBarManager().add(vaction);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void registerPages(DetailsPart detailsPart) {
		// Every selected object maps to the same page key, so one details page class serves all
		// tree nodes.
		detailsPart.registerPage(MockupDataDetailsPage.class, new MockupDataDetailsPage(this));

        detailsPart.setPageProvider(new IDetailsPageProvider() {
            public IDetailsPage getPage(Object key) {
                // Only the registered class key yields a page; any other key gets no page.
                if (key.equals(MockupDataDetailsPage.class)) {
                    return new MockupDataDetailsPage(MockupDataMasterBlock.this);
                }
                return null;
            }
            public Object getPageKey(final Object object) {
				return MockupDataDetailsPage.class;
            }
        });
	}
	
	/**
	 * 画面・処理のモックアップデータを表示するツリービューを作成する。
	 */
    private void createMockupDataTreeViewer() {
    	// ツリービューの作成
    	mockupDataTreeViewer = new TreeViewer(composite, SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
    	// レイアウト
    	mockupDataTreeViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    	// The content provider expects a list of Interface objects as input, which setInput
    	// supplies.
    	mockupDataTreeViewer.setContentProvider(new InterfaceTreeContentProvider());
    	mockupDataTreeViewer.setLabelProvider(new MockupDataViewLabelProvider());
    	
    	// 画面・処理が持つデータを表示する
    	setInput();
    	
    	// 全てのカラムの長さをツリーのカラム名の長さに合わせる
    	for (TreeColumn column : mockupDataTreeViewer.getTree().getColumns()) {
    		// Packing runs after the input is set so column widths reflect the loaded rows.
    		column.pack();
    	}
    }
    
    /**
     * 表示更新メソッド.
     * ツリービューの表示を更新する。
     */
    public void refresh() {
    	// The selection is captured before the input is replaced, because setInput rebuilds the
    	// tree and drops it.
    	ISelection selectedObj = mockupDataTreeViewer.getSelection();
        setInput();
        if (selectedObj != null) {
            // The cast assumes a TreeViewer always returns a TreeSelection; expanding its paths
            // first makes the selected nodes visible again.
            TreeSelection obj = (TreeSelection) selectedObj;
            mockupDataTreeViewer.setExpandedTreePaths(obj.getPaths());
            mockupDataTreeViewer.setSelection(selectedObj);
        }
    }

    /**
     * ツリービューのインプットを設定する.
     */
    private void setInput() {
    	// インプットの作成
    	// インプットオブジェクトは、モックアップがとれるオブジェクトのリスト
    	List<Interface> mockupTargetInterfaces = new ArrayList<Interface>();
    	// 画面・処理が描画であるなど、ビューモデルを保持している場合インターフェースを追加する
    	Interface viewModel = viewComponent.getViewModel(); 
    	// A view model is only listed when it actually carries a model, so components without
    	// drawing data show no empty root.
    	if (viewModel != null && viewModel.getModel() != null) {
    		mockupTargetInterfaces.add(viewModel);
    	}
        // 画面・処理が、外部処理を保持している場合インターフェースを追加する
    	EList<Interface> eventResponseInterfaces = viewComponent.getEventResponseInterfaces();
    	// Event-response interfaces follow the view model, so the view model is always the first
    	// root when present.
    	if (eventResponseInterfaces.size() > 0) {
    		mockupTargetInterfaces.addAll(eventResponseInterfaces);
    	}
    	// ツリービューに設定
    	mockupDataTreeViewer.setInput(mockupTargetInterfaces);
    }
    
    /**
     * 画面・処理を返すメソッド.
     * 
     * @return 選択中の画面・処理
     */
    public ViewComponent getViewComponent() {
		return viewComponent;
	}
    
    /**
     * ツリービューを返す.
     * 
     * @return ツリービュー
     */
	public TreeViewer getTreeViewer() {
		return mockupDataTreeViewer;
	}
}
