package jp.co.eldeto.app.producer.vc.editors.parts;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * モックアップデータ設定画面用のSectionPart部分のクラス.
 * 
 */
public class MockupDataSettingSectionPart extends SectionPart {
	
    private ViewComponent viewComponent;
    
	private Composite composite;
	
	
	public MockupDataSettingSectionPart(Composite parent, FormToolkit toolkit, ViewComponent viewComponent) {
		// The section gets a title bar and description like the master block's section.
		super(parent, toolkit, Section.TITLE_BAR | Section.DESCRIPTION);

		getSection().setText("\u30e2\u30c3\u30af\u30a2\u30c3\u30d7\u30c7\u30fc\u30bf\u8a2d\u5b9a");
		getSection().setDescription("\u30e2\u30c3\u30af\u30a2\u30c3\u30d7\u30c7\u30fc\u30bf\u3092\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
		
		this.viewComponent = viewComponent;
		
		getSection().setLayout(new FillLayout());
		getSection().setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		// All content goes into this single-column composite, which is set as the section client
		// last so it is laid out once filled.
		composite = toolkit.createComposite(getSection());
        composite.setLayout(new GridLayout(1, false));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
        
        getSection().setClient(composite);
	}
}
