/*
 * Builds a tabbed-property section with four label/text rows and shows or fills only the rows that
 * suit the selected diagram node. setInput picks one of three reusable refresh-pattern objects by
 * edit-part type, binds it to the part and makes it the active pattern. refreshControl on that
 * pattern then toggles row visibility and copies values from the part's model element into the
 * fields. Each field's modify listener forwards to whichever pattern is active, so the active
 * pattern is the state shared between selection handling and editing. createControls must run
 * before any refresh, since the patterns write to the widgets it creates.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.ui.ComponentInfomationComposite;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class AttributePropertySection extends AbstractPropertySection {

    /** コンポーネント情報 コンポジット */
    private ComponentInfomationComposite info;
    /**
     * Labels are kept as fields because the patterns relabel and hide them, not only the text
     * fields.
     */
    private CLabel idLabel;
    private CLabel nameLabel;
    private Text idFiled;
    private Text nameFiled;
    private CLabel contentTypeLabel;
    private Text contentTypeFiled;
    private CLabel contentPathLabel;
    private Text contentPathFiled;
    /**
     * One pattern per node kind, created once in the constructor and rebound through setActivePart
     * on each selection, so no pattern object is allocated per selection.
     */
    private MenuRefreshPattern menuRefreshPattern;
    /**
     * Null when the selection is not a menu, start or end node; every listener checks this before
     * forwarding.
     */
    private IRefreshPattern activeRefreshPattern;
    private StartRefreshPattern startRefreshPattern;

    public IRefreshPattern getActiveRefreshPattern() {
    	return activeRefreshPattern;
    }

    public void setActiveRefreshPattern(IRefreshPattern activeRefreshPattern) {
            this.activeRefreshPattern = activeRefreshPattern;
    }

    private ENDRefreshPattern endRefreshPattern;

    public AttributePropertySection() {
    	menuRefreshPattern = new MenuRefreshPattern();
    	startRefreshPattern  = new StartRefreshPattern();
    	endRefreshPattern  = new ENDRefreshPattern();
    }

    public void aboutToBeHidden() {
        super.aboutToBeHidden();
    }

    public void aboutToBeShown() {
        super.aboutToBeShown();
    }

    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        // The same two-column layout object goes on the grandparent and later on the group, so
        // each row puts its label in column one and its field in column two.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        parent.getParent().setLayout(layout);
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
        layoutData.verticalAlignment = SWT.TOP;
        parent.setLayoutData(layoutData);

        Composite composite = getWidgetFactory().createComposite(parent);
        composite.setLayout(new GridLayout(1, false));

        Group group = getWidgetFactory().createGroup(composite, "コンテンツ設定");
        group.setLayout(layout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        idLabel = getWidgetFactory().createCLabel(group, "メニューID");
        idFiled = getWidgetFactory().createText(group, "", SWT.BORDER);
        idFiled.setLayoutData(gridData);
        idFiled.addModifyListener(new ModifyListener() {
    		
    		@Override
    		public void modifyText(ModifyEvent e) {
    			// Text.setText in a pattern's setInitData also raises this event, so the listener
    			// runs during a refresh as well as on typing; with no active pattern the edit goes
    			// nowhere.
    			IRefreshPattern rp = getActiveRefreshPattern();
    			if(null != rp) {
    				rp.idChanged(idFiled.getText());
    			}
    		}
    	});

        nameLabel = getWidgetFactory().createCLabel(group, "メニュー名");
        nameFiled = getWidgetFactory().createText(group, "", SWT.BORDER);
        nameFiled.setLayoutData(gridData);
        nameFiled.addModifyListener(new ModifyListener() {
    		
    		@Override
    		public void modifyText(ModifyEvent e) {
    			IRefreshPattern rp = getActiveRefreshPattern();
    			if(null != rp) {
    				rp.idChanged(nameFiled.getText());
    			}
    		}
    	});
        

        contentTypeLabel = getWidgetFactory().createCLabel(group, "コンテンツタイプ");
        contentTypeFiled = getWidgetFactory().createText(group, "");
        contentTypeFiled.setLayoutData(gridData);
        // The content type and path rows are read-only, so their listeners fire only on
        // programmatic setText.
        contentTypeFiled.setEditable(false);
        contentTypeFiled.addModifyListener(new ModifyListener() {
    		
    		@Override
    		public void modifyText(ModifyEvent e) {
    			IRefreshPattern rp = getActiveRefreshPattern();
    			if(null != rp) {
    				rp.typeChanged(nameFiled.getText());
    			}
    		}
    	});
        
        contentPathLabel = getWidgetFactory().createCLabel(group, "コンテンツパス");
        contentPathFiled = getWidgetFactory().createText(group, "");
        contentPathFiled.setLayoutData(gridData);
        contentPathFiled.setEditable(false);
        contentPathFiled.addModifyListener(new ModifyListener() {
    		
    		@Override
    		public void modifyText(ModifyEvent e) {
    			IRefreshPattern rp = getActiveRefreshPattern();
    			if(null != rp) {
    				rp.pathChanged(nameFiled.getText());
    			}
    		}
    	});

    }

    public void dispose() {
        super.dispose();
    }

    public int getMinimumHeight() {
        return super.getMinimumHeight();
    }

    public IWorkbenchPart getPart() {
        return super.getPart();
    }

    public ISelection getSelection() {
        return super.getSelection();
    }

    public TabbedPropertySheetWidgetFactory getWidgetFactory() {
        return super.getWidgetFactory();
    }

    public void refresh() {
        super.refresh();
    }

    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        // The cast requires a structured selection; an empty one gives a null first element, which
        // fails isKnownInput and clears the active pattern.
        IStructuredSelection sel = (IStructuredSelection) selection;
        Object selObject = sel.getFirstElement();
        boolean known = isKnownInput(selObject);
        if (known) {
        	// For those three kinds this returns null, so no pattern is active or refreshed.
        	IRefreshPattern refreshPattern = getRefreshPattern((ShapeNodeEditPart) selObject);
        	// The pattern is made active before refreshControl, so modify events raised while the
        	// fields are filled reach it.
        	setActiveRefreshPattern(refreshPattern);
        	if (refreshPattern != null) {
        		refreshPattern.refreshControl();
        	}
        } else{
        	setActiveRefreshPattern(null);
        }
    }

    /**
     * Binds the matching shared pattern to the part before returning it, because setInitData reads
     * that part; any other type returns null.
     */
    private IRefreshPattern getRefreshPattern(ShapeNodeEditPart selPart) {
    	if(selPart instanceof MenuElementEditPart) {
    		menuRefreshPattern.setActivePart(selPart);
	    	return menuRefreshPattern;
    	} else if(selPart instanceof StartElementEditPart) {
    		startRefreshPattern.setActivePart(selPart);
    		return startRefreshPattern;
    	} else if(selPart instanceof EndElementEditPart) {
    		endRefreshPattern.setActivePart(selPart);
    		return endRefreshPattern;
    	} else {
    		return null;
    	}
	}

    /**
     * Accepts six edit-part kinds, a wider set than getRefreshPattern handles. It is protected, so
     * a subclass can change the set.
     */
    protected boolean isKnownInput(Object selObject) {
		return (selObject instanceof MenuElementEditPart || selObject instanceof StartElementEditPart || selObject instanceof EndElementEditPart
				|| selObject instanceof RefElementEditPart || selObject instanceof RequestControllerElementEditPart || selObject instanceof ViewElementEditPart);
	}


    /**
     * Per-node-kind behaviour: refreshControl rebuilds the rows, and the four callbacks take field
     * text from the listeners.
     */
    private interface IRefreshPattern {
    	void refreshControl( );
    	void pathChanged(String text);
    	void typeChanged(String text);
    	void idChanged(String id);
    	void nameChanged(String name);
    }

    /**
     * No-op base. refreshControl fixes the order as resetVisible, then setInitData, so subclasses
     * override only those two hooks and whichever callbacks they need; setActivePart ignores the
     * part here.
     */
    private class RefreshPatternAdapter implements IRefreshPattern {
		public void setActivePart(ShapeNodeEditPart selPart) {	}
		
		public void refreshControl() {
    		resetVisible();
    		setInitData();			
		}
		protected void setInitData( ){ }
		protected void resetVisible() { }
		public void idChanged(String value) { }
		public void nameChanged(String value) { }
		public void pathChanged(String text) {  }
		public void typeChanged(String text) {  }
    }

    private class MenuRefreshPattern extends RefreshPatternAdapter {

		private MenuElementEditPart part;

		/**
		 * The assert is checked only with -ea; without it, a wrong part type still fails on the
		 * cast with ClassCastException.
		 */
		public void setActivePart(ShapeNodeEditPart selPart) {
			assert (selPart instanceof MenuElementEditPart);
			this.part = (MenuElementEditPart) selPart;
		}

		/**
		 * Requires setActivePart first, or part is null. Both labels are rewritten because the
		 * start and end patterns relabel nameLabel. Text.setText rejects null, so getId and
		 * getName must return non-null values here.
		 */
		protected void setInitData() {
	        MenuElement menu = (MenuElement) part.getAdapter(EObject.class);

	        idLabel.setText("メニューID");
	        idFiled.setText(menu.getId());

	        nameLabel.setText("メニュー名");
	        nameFiled.setText(menu.getName());
		}
    	
    	/**
    	 * Menu nodes show the ID and name rows and hide both content rows.
    	 */
    	protected void resetVisible() { 
	        // -- メニュー --
	        idLabel.setVisible(true);
	        idFiled.setVisible(true);
	        nameLabel.setVisible(true);
	        nameFiled.setVisible(true);
	        // -- コンテンツタイプ --
	        contentTypeLabel.setVisible(false);
	        contentTypeFiled.setVisible(false);
	        // -- コンテンツパス --
	        contentPathLabel.setVisible(false);
	        contentPathFiled.setVisible(false);
        }

		public void idChanged(String value) { }
		public void nameChanged(String value) {  }
    }

    private class StartRefreshPattern extends RefreshPatternAdapter {

		private StartElementEditPart part;

		public void setActivePart(ShapeNodeEditPart selPart) {
			assert (selPart instanceof StartElementEditPart);
			this.part = (StartElementEditPart) selPart;
		}

		protected void setInitData() {
	        StartElement start = (StartElement) part.getAdapter(EObject.class);

	        // Only nameLabel is relabeled; the ID row is hidden by resetVisible, so its previous
	        // text is not seen.
	        nameLabel.setText("開始ポイント名");
	        nameFiled.setText(start.getName());
		}
    	
    	/**
    	 * Start nodes show only the name row.
    	 */
    	protected void resetVisible() { 
	        // -- 開始ポイント --
	        nameLabel.setVisible(true);
	        nameFiled.setVisible(true);
	        // -- メニュー --
	        idLabel.setVisible(false);
	        idFiled.setVisible(false);
	        // -- コンテンツタイプ --
	        contentTypeLabel.setVisible(false);
	        contentTypeFiled.setVisible(false);
	        // -- コンテンツパス --
	        contentPathLabel.setVisible(false);
	        contentPathFiled.setVisible(false);
        }

		public void nameChanged(String value) {  }
    }

    private class ENDRefreshPattern extends RefreshPatternAdapter {

		private EndElementEditPart part;

		public void setActivePart(ShapeNodeEditPart selPart) {
			assert (selPart instanceof EndElementEditPart);
			this.part = (EndElementEditPart) selPart;
		}

		/**
		 * Same flow as the start pattern, but the name comes from the part's EndElement and the
		 * row is labeled as the end-point name.
		 */
		protected void setInitData() {
	        EndElement start = (EndElement) part.getAdapter(EObject.class);

	        nameLabel.setText("終了ポイント名");
	        nameFiled.setText(start.getName());
		}
    	
    	protected void resetVisible() { 
	        // -- 終了ポイント --
	        nameLabel.setVisible(true);
	        nameFiled.setVisible(true);
	        // -- メニュー --
	        idLabel.setVisible(false);
	        idFiled.setVisible(false);
	        // -- コンテンツタイプ --
	        contentTypeLabel.setVisible(false);
	        contentTypeFiled.setVisible(false);
	        // -- コンテンツパス --
	        contentPathLabel.setVisible(false);
	        contentPathFiled.setVisible(false);
        }

		public void nameChanged(String value) {  }
    }
}
