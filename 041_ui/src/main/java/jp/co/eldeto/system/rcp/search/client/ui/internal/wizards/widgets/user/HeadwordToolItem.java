package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.List;

import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * 見出し検索用ツールアイテム
 *
 */
class HeadwordToolItem extends ToolItem {

	/** 表示モデル */
	private Model model = null;
	
	/**
	 * コンストラクタ
	 * 
	 * @param parent 親
	 * @param style スタイル
	 */
	public HeadwordToolItem(ToolBar parent, int style) {
		super(parent, style);
	}
	
	/**
	 * サブクラス化を許可します。
	 */
	protected void checkSubclass() {

	}
	
	/**
	 * 見出し文字を返します。
	 * 
	 * @return text テキスト
	 */
	@Override
	public String getText() {
		String text;
		
		// Before setHeadwords is called, this falls back to the text set on the widget itself.
		if (model == null) {
			text = super.getText();
		} else {
			text = model.getDisplayText();
		}
		
		return text;
	}
	
	/**
	 * テキストを設定することはできません。
	 */
	@Override
	public void setText(String string) {
		// Text can only be changed through setHeadwords, which keeps the displayed text and the
		// model in step.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * 見出し選択のモデルを設定します。
	 * @param headwords 選択された見出し
	 * @param displayText 表示テキスト
	 */
	public void setHeadwords(List<String> headwords, String displayText) {
		model = new Model(headwords, displayText);
		// This calls super.setText, because the overridden setText always throws.
		super.setText(model.getDisplayText());
	}
	
	/**
	 * 見出しを取得します。
	 * @return 見出し
	 */
	public List<String> getHeadWords() {
		// Returns null until setHeadwords has been called.
		List<String> headwords= null;
		
		if(model != null) {
			headwords = model.getHeadwords();
		}
		return headwords;
	}
	
	/**
	 * 見出し検索モデル
	 *
	 */
	class Model {
		/** 見出しの文字列 */
		private final List<String> headwords;
		
		/** 表示文字列 */
		private final String displayText;
		
		/**
		 * コンストラクタ
		 * @param headwords 表示用の見出し文字
		 * @param displayText 表示するテキスト
		 */
		public Model(List<String> headwords, String displayText) {
			this.headwords = headwords;
			this.displayText = displayText;
		}
		
		/**
		 * 見出し文字を取得します
		 * @return 見出しの文字列
		 */
		public List<String> getHeadwords() {
			return headwords;
		}
		
		/**
		 * 表示文字列を返します。
		 * @return 表示用テキスト
		 */
		public String getDisplayText() {
			return displayText;
		}
	}

}
