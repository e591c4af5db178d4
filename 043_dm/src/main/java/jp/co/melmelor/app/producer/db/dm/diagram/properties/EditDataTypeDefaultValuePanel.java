/*
 * Builds an SWT table that lets the user view and edit, per built-in platform data type, the
 * default value stored as a project property, then writes the edited values back to the project.
 * The constructor loads a project value for every key in the static defaults map into
 * initializeValueMap; createPrimitiveContents then turns each platform type into an Interface row
 * whose default-value state comes from that map. Edits in the third column update
 * initializeValueMap and set the dirty flag, which doSave checks before it persists the map.
 * resetDefault rebuilds the rows from the static defaults and needs the table to exist first.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueCellLabelProvider;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueEditingSupport;
import jp.co.eldeto.app.producer.core.model.DefaultValueType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;

/**
 * プロパティのデータ型のデフォルト値設定パネルを提供するクラス。
 * 
 */
public class EditDataTypeDefaultValuePanel {
	/**
	 * テーブルカラム名のリスト
	 */
	private static String[] tableColumnNames = new String[] {"xsdデータ型", "javaデータ型", "デフォルト値" };
	/**
	 * Property keys are built from this prefix, a primitive or wrapper segment, the type id and
	 * the suffix, e.g. "XsdToJavaBuilder.javaee" + ".primitive." + "int" + ".default.value".
	 */
	private static final String PREFIX = "XsdToJavaBuilder.javaee";
	private static final String PRIMITIVE_TYPE = ".primitive.";
	private static final String WRAPER_TYPE = ".wraper.";
	private static final String DEFAULT_VALUE = ".default.value";
	/**
	 * Built-in defaults keyed by full property key; its key set also decides which project
	 * properties the constructor reads and which values resetDefault can restore.
	 */
	private static final Map<String, String> DEFAULT_PROPERTY_VALUE = new HashMap<String, String>();
	static {
		// プリミティブ型のデフォルト値の設定する
		DEFAULT_PROPERTY_VALUE.put(PREFIX + PRIMITIVE_TYPE + "byte" + DEFAULT_VALUE, "$NOTHING");	//byteのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + PRIMITIVE_TYPE + "short" + DEFAULT_VALUE, "$NOTHING");	//shortのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + PRIMITIVE_TYPE + "int" + DEFAULT_VALUE, "$NOTHING");	//intのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + PRIMITIVE_TYPE + "long" + DEFAULT_VALUE, "$NOTHING");	//longのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + PRIMITIVE_TYPE + "float" + DEFAULT_VALUE, "$NOTHING");	//floatのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + PRIMITIVE_TYPE + "double" + DEFAULT_VALUE, "$NOTHING");	//doubleのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + PRIMITIVE_TYPE + "boolean" + DEFAULT_VALUE, "$NOTHING");	//booleanのデフォルト値
		
		//ラッパー型のデフォルト値の設定する
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "integer" + DEFAULT_VALUE, "0");	//integerのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "decimal" + DEFAULT_VALUE, "0");	//decimalのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "dateTime" + DEFAULT_VALUE, "$CURRENT_DATE");//dateTimeのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "byte" + DEFAULT_VALUE, "$NOTHING");	//byteのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "short" + DEFAULT_VALUE, "$NOTHING");	//shortのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "int" + DEFAULT_VALUE, "$NOTHING");	//intのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "long" + DEFAULT_VALUE, "$NOTHING");	//longのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "float" + DEFAULT_VALUE, "$NOTHING");	//floatのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "double" + DEFAULT_VALUE, "$NOTHING");	//doubleのデフォルト値
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "boolean" + DEFAULT_VALUE, "$NOTHING");//boolean
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "string" + DEFAULT_VALUE, "$NOTHING");//string
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "hexBinary" + DEFAULT_VALUE, "$NOTHING");//hexBinary
		DEFAULT_PROPERTY_VALUE.put(PREFIX + WRAPER_TYPE + "timestamp" + DEFAULT_VALUE, "$CURRENT_DATE");//timestamp
	}
	
	/**
	 * Project whose properties are read at construction and written by doSave.
	 */
	private IProject project;
	
	/**
	 * Created only in createPrimitiveContents, so resetDefault and edits rely on that method
	 * having run.
	 */
	private TableViewer tableViewer;
	
	/**
	 * Set by an edit the editing support reports as a change and by resetDefault; cleared only by
	 * a successful doSave.
	 */
	private boolean isDirty;
	
	/**
	 * Working copy of property key to default value, filled from the project and then changed by
	 * edits or reset; doSave writes it out as a whole.
	 */
	private Map<String, String> initializeValueMap = new HashMap<String, String>();
	
	/**
	 * プロジェクトを指定するコンストラクター
	 * @param project データ型のデフォルト値を設定するプロジェクト
	 */
	public EditDataTypeDefaultValuePanel(IProject project) {
		this.project = project;
		this.initProjectDefaultValue();
	}
	
	/**
	 * デフォルト値設定用のテーブルを作成する。
	 */
	public Control createPrimitiveContents(Composite tabFolder) {
		
		Composite aComposite = new Composite(tabFolder, SWT.NONE);
		aComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		aComposite.setLayout(new GridLayout());
		
		final Table aTable = new Table(aComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.SINGLE);
		
		tableViewer = new TableViewer(aTable);
		tableViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		
        TableLayout aTableLayout = new TableLayout();
        aTable.setLayout(aTableLayout);
        
        GridData aGridData = new GridData(GridData.FILL_BOTH);
        aGridData.grabExcessHorizontalSpace = true;
        aGridData.grabExcessVerticalSpace = true;
        aGridData.heightHint = 200;
        aTable.setLayoutData(aGridData);
        
        // One width per entry in tableColumnNames, indexed by the same idx.
        int[] columnWidth = new int[] { 100, 110, 200};
        DefaultValueCellLabelProvider cellLabelProvider = null;
        for (int idx = 0; idx < tableColumnNames.length; idx++) {
        	TableViewerColumn aTableViewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
        	aTableViewerColumn.getColumn().setText(tableColumnNames[idx]);
        	aTableViewerColumn.getColumn().setWidth(columnWidth[idx]);
        	aTableViewerColumn.getColumn().setResizable(true);
        	aTableViewerColumn.getColumn().setMoveable(false);
            // 各種Editorの設定する
        	aTableViewerColumn.setEditingSupport(new BuiltInTableEditingSupport(tableViewer, idx));
    		// Each column gets its own provider with the column index, but all share the one
    		// javaClassMap, which is still empty here and is filled later by createInterface as
    		// rows are built.
    		cellLabelProvider = new DefaultValueCellLabelProvider(project, idx, true);
    		cellLabelProvider.setJavaClassMap(javaClassMap);
        	aTableViewerColumn.setLabelProvider(cellLabelProvider);
        }

        //テーブルのコンテントプロバイダの作成とセット
		tableViewer.setContentProvider(new ArrayContentProvider());
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setHeaderVisible(true);
		// Rows are sorted by the id of each row's PlatformModel, not by input order.
		tableViewer.setComparator(new ViewerComparator() {
			
			public int compare(Viewer viewer, Object e1, Object e2) {
				Interface i1 = (Interface) e1;
				Interface i2 = (Interface) e2;
				PlatformModel p1 = (PlatformModel) i1.getModel().getModel();
				PlatformModel p2 = (PlatformModel) i2.getModel().getModel();
				return p1.getId().compareTo(p2.getId());
			}
		});
        // One row is built per platform type returned here; the loaded values are looked up by
        // each row's generated key.
        List<PlatformModel> primitiveModes =  PlatformModelUtil.getPrimitiveType();
        //Value　Set
        List<Interface> interfaces = getInterfaces(primitiveModes);
        tableViewer.setInput(interfaces);
		return aComposite;
	}

	private List<Interface> getInterfaces(List<PlatformModel> primitiveModes) {
		List<Interface> interfaces = new ArrayList<Interface>();
        for (PlatformModel model : primitiveModes) {
        	Interface interfaceModel = this.createInterface(model);
        	// A type whose key is not in initializeValueMap gets null here and keeps the state
        	// createInterface gave it.
        	String defaultValue = this.initializeValueMap.get(getPropertyKey(interfaceModel));
        	
        	setInterfaceDefaultValueType(interfaceModel, defaultValue);
        	interfaces.add(interfaceModel);
        }
		return interfaces;
	}

	private void setInterfaceDefaultValueType(Interface interfaceModel, String defaultValue) {
		// Reserved "$" tokens map to their own DefaultValueType; any other non-null text, such as
		// "0", becomes TYPE_CUSTOMIZE_VALUE with that text as the value.
		if (defaultValue != null) {
			if ("$NOTHING".equals(defaultValue)) {
				interfaceModel.setDefaultValueType(DefaultValueType.TYPE_NOTHING_VALUE);
				interfaceModel.setDefaultValue("$NOTHING");
			} else if ("$CUSTOM:null".equals(defaultValue)) {
				interfaceModel.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_NULL_VALUE);
				interfaceModel.setDefaultValue("$CUSTOM:null");
			} else if ("$NEW_INSTANCE".equals(defaultValue)) {
				interfaceModel.setDefaultValue("$NEW_INSTANCE");
			}else if ("$CURRENT_DATE".equals(defaultValue)) {
				interfaceModel.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_CURRENT_DATE_VALUE);
				interfaceModel.setDefaultValue("$CURRENT_DATE");
			}else if ("$CUSTOM:true".equals(defaultValue)) {
				interfaceModel.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_TRUE_VALUE);
				interfaceModel.setDefaultValue("$CUSTOM:true");
			}else if ("$CUSTOM:false".equals(defaultValue)) {
				interfaceModel.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_FALSE_VALUE);
				interfaceModel.setDefaultValue("$CUSTOM:false");
			} else {
				interfaceModel.setDefaultValueType(DefaultValueType.TYPE_CUSTOMIZE_VALUE);
				interfaceModel.setDefaultValue(defaultValue);
			}
		}
	}

	/**
	 * Maps a non-primitive type id to its Java class name for the label providers; entries are
	 * added in createInterface and emptied only by resetDefault.
	 */
	private Map<String, String> javaClassMap = new HashMap<String, String>();

	private Interface createInterface(PlatformModel model) {
		Interface interfaceModel = ModelFactory.eINSTANCE.createInterface();
		
		interfaceModel.setModel(model.toRefModel());
		interfaceModel.setType(InterfaceType.TYPE_PRIMITIVE);
		// Nillable is the inverse of isPrimitive, and getPropertyKey reads it back to choose the
		// primitive or wrapper key segment.
		interfaceModel.setNillable(!model.isPrimitive());
		interfaceModel.setIsList(Boolean.FALSE);
		interfaceModel.setVariableName(model.getId());
		// Only non-primitive types are recorded in javaClassMap.
		if (!model.isPrimitive() ) {
			javaClassMap.put(model.getId(), model.getJavaClassName());
		}
		return interfaceModel;
	}

	/**
	 * Editing support per column that allows editing only in the default-value column and hands
	 * that column's editor, value and updates to DefaultValueEditingSupport.
	 */
	class BuiltInTableEditingSupport extends DefaultValueEditingSupport {
		
		private CellEditor editor;

		private int columnIndex;
		
		public BuiltInTableEditingSupport(ColumnViewer viewer, int columnIndex) {
			super(tableViewer, project, null, true);
			this.columnIndex = columnIndex;
		}

		/**
		 * {@inheritDoc}
		 * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
		 */
		@Override
		protected boolean canEdit(Object element) {
			// Index 2 is the third entry of tableColumnNames, the default-value column; the two
			// type columns are read-only.
			if (this.columnIndex == 2) {
				return true;
			}
			return false;
		}

		/**
		 * {@inheritDoc}
		 * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
		 */
		@Override
		protected CellEditor getCellEditor(Object element) {
			if (columnIndex == 2) {
				return super.getCellEditor(element);
			}
			return editor;
		}

		/**
		 * {@inheritDoc}
		 * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
		 */
		@Override
		protected Object getValue(Object element) {
			if (columnIndex == 2) {
				return super.getValue(element);
			}
			// Read-only columns report an empty string since they are never edited.
			return "";
		}

		/**
		 * {@inheritDoc}
		 * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
		 */
		@Override
		protected void setValue(Object element, Object value) {
			if (value != null && columnIndex == 2) {
				Interface model = (Interface) element;
				// The parent call updates initializeValueMap under the row's key and reports the
				// change; an edit it reports as unchanged keeps the dirty flag of an earlier edit.
				isDirty |=	super.setValue(model,value.toString(), initializeValueMap, getPropertyKey(model));
			}
			// Refreshes the edited row so its label reflects the new value, even when the value
			// was ignored.
			tableViewer.refresh(element);
		}
		
	}

	private String getPropertyKey(Interface model) {
		StringBuffer propertyKeyBuffer = new StringBuffer(PREFIX);
		String variableName = model.getVariableName();
		// A nillable row was made from a non-primitive type, so it uses the wrapper segment; e.g.
		// a primitive "int" row gives "XsdToJavaBuilder.javaee.primitive.int.default.value".
		boolean isPrimitive = model.isNillable();
		if (!isPrimitive) {
			propertyKeyBuffer.append(PRIMITIVE_TYPE).append(variableName);
		} else {
			propertyKeyBuffer.append(WRAPER_TYPE).append(variableName);
		}
		propertyKeyBuffer.append(DEFAULT_VALUE);		
		return propertyKeyBuffer.toString();
	}
	
	/**
	 * デフォルト設定値を初期化する。
	 */
	public void initProjectDefaultValue(){
		// Reads only the keys listed in DEFAULT_PROPERTY_VALUE, so a type with no static entry has
		// no loaded value; each key is overwritten with whatever PluginUtil returns for the
		// project.
		Iterator<String> initializaIterator = DEFAULT_PROPERTY_VALUE.keySet().iterator();
		while (initializaIterator.hasNext()) {
			String propertyKey = initializaIterator.next();
			initializeValueMap.put(propertyKey, PluginUtil.getProperty(project, propertyKey));
		}
	}

	/**
	 * 保存する。
	 * 
	 * @return true, もし保存完了したら
	 */
	public boolean doSave() {
		// When nothing changed, nothing is written and the method still reports success.
		if (isDirty) {
			try {
				ApplicationProducerProjectManager.setProperties(project, initializeValueMap);
			} catch (CoreException e) {
				Activator.getDefault().getLog().log(e.getStatus());
				// On failure the error status is logged and isDirty stays true, so a later save
				// tries again.
				return false;
			}
			// Cleared only after the whole map was written without an exception.
			isDirty = false;
		}
		return true;
	}

	/**
	 * データーの変更した場合はtrueを返す。
	 * 
	 * @return データが変更された場合true, 変更されていない場合false
	 */
	public boolean isDirty() {
		return this.isDirty;
	}

	/**
	 * 各データ型のデフォルト値を初期値に戻す。
	 */
	public void resetDefault() {
		// Marks the panel dirty before any comparison, so doSave writes the restored defaults even
		// if they equal the stored ones.
		isDirty = true;
		 javaClassMap.clear();
		 initializeValueMap.clear();
	     List<PlatformModel> primitiveModes =  PlatformModelUtil.getPrimitiveType();
	     //createInterface
	     List<Interface> interfaces = new ArrayList<Interface>();
	     for (PlatformModel platformModel : primitiveModes) {
	    	 Interface model = createInterface(platformModel);
	    	 String key = getPropertyKey(model);
	    	 // A type with no static entry gets null, which is still stored in initializeValueMap
	    	 // and leaves the row as createInterface built it.
	    	 String value = DEFAULT_PROPERTY_VALUE.get(key);
	    	 initializeValueMap.put(key, value);
	    	 setInterfaceDefaultValueType(model, DEFAULT_PROPERTY_VALUE.get(key));
	    	 interfaces.add(model);
		 }
	     //Value　Set
	     tableViewer.setInput(interfaces);
	}

}
