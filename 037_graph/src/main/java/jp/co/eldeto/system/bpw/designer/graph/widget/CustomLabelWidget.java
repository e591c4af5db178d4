package jp.co.eldeto.system.bpw.designer.graph.widget;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;

/**
 * カスタムラベルウィジェット.
 */
class CustomLabelWidget extends LabelWidget {
	
	/** ラベル. */
	private String label;
	
	/**
	 * コンストラクタ.
	 * 
	 * @param scene シーン
	 */
	public CustomLabelWidget(final Scene scene) {
		super(scene);
	}
	
	/**
	 * コンストラクタ.
	 * 
	 * @param scene シーン
	 * @param label ラベル
	 */
	public CustomLabelWidget(final Scene scene, final String label) {
		super(scene, label);
	}
	
	@Override
	public String getLabel() {
		// Returns the raw text given to setLabel, not the quote-converted text shown on screen;
		// stays null when only the two-argument constructor was used, since super(scene, label)
		// does not go through this override.
		return this.label;
	}
	
	@Override
	public void setLabel(final String label) {
		this.label = label;
		// The original is kept for getLabel while only the displayed text is converted, so callers
		// round-trip the exact input.
		super.setLabel(this.convert(label));
	}
	
	/**
	 * ラベル文字列の右シングル・ダブル引用符を半角の引用符に置換する.
	 * 
	 * @param label 変換する文字列
	 * @return 置換後の文字列
	 */
	private String convert(final String label) {
		String conv = label;
		if (conv != null) {
			// Null passes through unchanged; only the right single and double quotes are replaced,
			// so left quotes remain as typed.
			conv = conv.replace("’", "\'");
			conv = conv.replace("”", "\"");
		}
		return conv;
	}
}
