package jp.co.eldeto.app.producer.ctr.fc.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * FormToolkit subclass whose factory methods build plain SWT widgets with the given style, so
 * wizard pages get ordinary controls instead of the toolkit's form-styled ones.
 */
public class WizardFormToolKit extends FormToolkit {

    
    /**
     * コンストラクタ
     * @param display Display
     */
    public WizardFormToolKit(Display display) {
        super(display);
    }
    
    /**
     * ラベル生成
     * @param parent 親コンポジット
     * @param text
     * @param alignment
     * @return Label
     */
    public Label createLabel(Composite parent, String text, int alignment){
        // ラベル生成
        Label label = new Label(parent, alignment);
        
        // テキスト設定
        if(text != null){
            // A null text leaves the label at its SWT default rather than failing in setText.
            label.setText(text);
        }
        
        return label;
    }
    
    /* (非 Javadoc)
     * @see org.eclipse.ui.forms.widgets.FormToolkit#createText(org.eclipse.swt.widgets.Composite, java.lang.String)
     */
    public Text createText(Composite parent, String value) {
        
        // テキスト作成
        Text text = new Text(parent, SWT.SINGLE|SWT.BORDER);
        
        // 値設定
        if(value != null){
            // Null value leaves the field empty; the widget is always single-line and bordered
            // regardless of caller.
            text.setText(value);
        }
        
        return text;
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.forms.widgets.FormToolkit#createButton(org.eclipse.swt.widgets.Composite, java.lang.String, int)
     */
    public Button createButton(Composite parent, String text, int style) {
        
        // ボタン作成
        Button button = new Button(parent,  style | SWT.FLAT);
        
        // テキスト設定
        if(text != null){
            // SWT.FLAT is always OR-ed into the caller's style, so every button from this toolkit
            // is flat.
            button.setText(text);
        }
        
        return button;
    }

    /**
     * コンポジット作成
     * @param parent 親コンポジット
     * @param style スタイル情報
     * @return Composite
     */
    public Composite createComposite(Composite parent, int style) {
        // コンポジット作成
        return new Composite(parent, style);
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.forms.widgets.FormToolkit#createSection(org.eclipse.swt.widgets.Composite, int)
     */
    public Section createSection(Composite parent, int sectionStyle) {
        // The section copies the parent's context menu and uses the parent background as its title
        // bar border colour, so the border blends into the parent.
        Section section = new Section(parent, sectionStyle);
        
        section.setMenu(parent.getMenu());
        section.setTitleBarBorderColor(parent.getBackground());
        
        return section;
    }

}
