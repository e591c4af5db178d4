/*
 * Lets property-section code create and style SWT and Forms widgets through one object that wraps
 * a TabbedPropertySheetWidgetFactory. Almost every method passes its arguments unchanged to the
 * wrapped factory and returns the factory's result. Widget look, colours, borders and orientation
 * therefore all follow that factory's settings. The exception is createCombo, which builds a plain
 * SWT Combo itself and then adapts it so it matches the factory-made widgets.
 */
package jp.co.eldeto.system.bpw.designer.client.ui;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.ScrolledPageBook;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class CustomFormToolkit {

	/**
	 * Assigned only by the constructor and never replaced. Every method dereferences it, directly
	 * or through adapt, so it must not be null.
	 */
	private TabbedPropertySheetWidgetFactory factory;

	/**
	 * コンストラクタ
	 * @param factory
	 */
	public CustomFormToolkit(TabbedPropertySheetWidgetFactory factory){
		this.factory = factory;
	}

	/**
	 * Applies the factory's styling to a composite that was created elsewhere, so it blends with
	 * the widgets the factory makes.
	 */
	public void adapt(Composite composite) {
		factory.adapt(composite);
	}

	/**
	 * The two flags are passed through as given. createCombo below calls this with focus tracking
	 * on and keyboard tracking off.
	 */
	public void adapt(Control control, boolean trackFocus, boolean trackKeyboard) {
		factory.adapt(control, trackFocus, trackKeyboard);
	}

	/**
	 * The creation methods from here down all return whatever the factory builds. Style bits and
	 * text reach the factory unchanged, so their meaning is the factory's.
	 */
	public Button createButton(Composite parent, String text, int style) {
		return factory.createButton(parent, text, style);
	}

	public CCombo createCCombo(Composite parent, int comboStyle) {
		return factory.createCCombo(parent, comboStyle);
	}

	public CCombo createCCombo(Composite parent) {
		return factory.createCCombo(parent);
	}

	public CLabel createCLabel(Composite parent, String text, int style) {
		return factory.createCLabel(parent, text, style);
	}

	public CLabel createCLabel(Composite parent, String text) {
		return factory.createCLabel(parent, text);
	}

	public Composite createComposite(Composite parent, int style) {
		return factory.createComposite(parent, style);
	}

	public Composite createComposite(Composite parent) {
		return factory.createComposite(parent);
	}

	public Composite createCompositeSeparator(Composite parent) {
		return factory.createCompositeSeparator(parent);
	}

	public ExpandableComposite createExpandableComposite(Composite parent, int expansionStyle) {
		return factory.createExpandableComposite(parent, expansionStyle);
	}

	public Composite createFlatFormComposite(Composite parent) {
		return factory.createFlatFormComposite(parent);
	}

	public Form createForm(Composite parent) {
		return factory.createForm(parent);
	}

	public FormText createFormText(Composite parent, boolean trackFocus) {
		return factory.createFormText(parent, trackFocus);
	}

	public Group createGroup(Composite parent, String text) {
		return factory.createGroup(parent, text);
	}

	public Hyperlink createHyperlink(Composite parent, String text, int style) {
		return factory.createHyperlink(parent, text, style);
	}

	public ImageHyperlink createImageHyperlink(Composite parent, int style) {
		return factory.createImageHyperlink(parent, style);
	}

	public Label createLabel(Composite parent, String text, int style) {
		return factory.createLabel(parent, text, style);
	}

	public Label createLabel(Composite parent, String text) {
		return factory.createLabel(parent, text);
	}

	public List createList(Composite parent, int style) {
		return factory.createList(parent, style);
	}

	public ScrolledPageBook createPageBook(Composite parent, int style) {
		return factory.createPageBook(parent, style);
	}

	public Composite createPlainComposite(Composite parent, int style) {
		return factory.createPlainComposite(parent, style);
	}

	public ScrolledComposite createScrolledComposite(Composite parent, int style) {
		return factory.createScrolledComposite(parent, style);
	}

	public ScrolledForm createScrolledForm(Composite parent) {
		return factory.createScrolledForm(parent);
	}

	public Section createSection(Composite parent, int sectionStyle) {
		return factory.createSection(parent, sectionStyle);
	}

	public Label createSeparator(Composite parent, int style) {
		return factory.createSeparator(parent, style);
	}

	public CTabFolder createTabFolder(Composite parent, int style) {
		return factory.createTabFolder(parent, style);
	}

	public CTabItem createTabItem(CTabFolder tabFolder, int style) {
		return factory.createTabItem(tabFolder, style);
	}

	public Table createTable(Composite parent, int style) {
		return factory.createTable(parent, style);
	}

	public Text createText(Composite parent, String value, int style) {
		return factory.createText(parent, value, style);
	}

	public Text createText(Composite parent, String value) {
		return factory.createText(parent, value);
	}

	public Tree createTree(Composite parent, int style) {
		return factory.createTree(parent, style);
	}

	/**
	 * Forwarded as is. The heading look comes from the factory's colours, which getColors exposes.
	 */
	public void decorateFormHeading(Form form) {
		factory.decorateFormHeading(form);
	}

	/**
	 * Disposes the wrapped factory itself, not just this wrapper. Call it only when no other
	 * holder of the same factory still needs it.
	 */
	public void dispose() {
		factory.dispose();
	}

	public int getBorderMargin() {
		return factory.getBorderMargin();
	}

	public int getBorderStyle() {
		return factory.getBorderStyle();
	}

	public FormColors getColors() {
		return factory.getColors();
	}

	public HyperlinkGroup getHyperlinkGroup() {
		return factory.getHyperlinkGroup();
	}

	public int getOrientation() {
		return factory.getOrientation();
	}

	/**
	 * Hands border painting for the children of parent to the factory.
	 */
	public void paintBordersFor(Composite parent) {
		factory.paintBordersFor(parent);
	}

	public void refreshHyperlinkColors() {
		factory.refreshHyperlinkColors();
	}

	public void setBackground(Color bg) {
		factory.setBackground(bg);
	}

	/**
	 * Forwarded to the factory; getBorderStyle reads the value back from the factory rather than
	 * keeping a copy here.
	 */
	public void setBorderStyle(int style) {
		factory.setBorderStyle(style);
	}

	public void setOrientation(int orientation) {
		factory.setOrientation(orientation);
	}

	/**
	 * The only creation method that builds its widget itself instead of forwarding. comboStyle
	 * goes straight to the SWT Combo constructor.
	 */
	public Combo createCombo(Composite parent, int comboStyle){
		Combo combo = new Combo(parent,comboStyle);
		// Gives the combo the same adaptation as factory widgets, with focus tracking on and
		// keyboard tracking off. Without this call the combo keeps the plain SWT appearance.
		adapt(combo,true,false);
		return combo;
	}
}
