/*
 * Draws a database entity as a header holding the entity's display name above a body with a
 * shadowed border. The body holds a primary-key column compartment, a separator line, and a
 * vertically scrolling compartment for the remaining columns. The constructor records the entity
 * and its GMF node, fetches a DomainUtil for the project's producer id, then calls creatContents.
 * creatContents builds the figure tree once and calls structureChanged to fill it.
 * structureChanged can be called again after model changes: it clears and refills both
 * compartments, recreates the foreign-key font, and pads the non-key compartment so the rows fill
 * the node's stored height. Label fonts are built from the node's ShapeStyle.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;

/**
 * 
 * 
 * エンティティを表すフィギュア
 * 
 * 
 */
public class EntityFigure extends RectangleFigure {

	/** ラベル表示の間隔。 */
	private static final int SPACE_LABEL = 3;

	/** 概念、論理、物理名を表示するフィギュア */
  protected NormalColumnLabel entityNameFigure = new NormalColumnLabel();

	/** 主キーフィガー */
  private CompartmentFigure pkColumnsFigure = new CompartmentFigure(false, 3);

	/** 非主キーフィガー */
  private CompartmentFigure normalColumnsFigure = new CompartmentFigure(false, 3);

	/** 边框。影がある */
  private RoundRectangleShadowBorder border = new RoundRectangleShadowBorder();

	/** コンテンツがスクリルフィガー */
  private ScrollPane scrollPane = new ScrollPane();

	/** ドメイン */
  protected Entity entity;

	/** ドメイン nodeオブジェスト */
  protected Node node;

  /**
   * When null, labels keep their default foreground; the colour is applied only while
   * structureChanged builds labels.
   */
  private Color fontColor = null;

  /** 外部キーカラムのラベルで使用中のフォント */
  private Font fkLabelFont = null;

	/** 依存エンティティの高さ減少が調整値 */
	private final int DEPENDENT_DIFF_HEIGHT = 2;

  /** フィッテイング問題の調整値  */
	private final int BASE_HEIGHT = 15;
	
	/**
	 * Written by getInitHeight as a side effect and read by getEmptyHeight right after that call;
	 * true only when the node's Bounds carries an explicit height.
	 */
	private boolean sizeChanged = false;
	
  /**
   * May be null; structureChanged then takes column names from NamedItemUtil instead.
   */
  private DomainUtil mDomainUtil = null;
  
  /**
   * 
   * フィガーオブジェクトを生成します。
   *
   * @param   entity ドメイン
   * @param   node   ドメイン nodeオブジェスト
   */
  public EntityFigure(Entity entity, Node node) {
  	this.entity = entity;
  	this.node = node;
  	
  	//　ドメイン　UIユーティリティ得て
  	String producerId = ApplicationProducerProjectManager.getProducerId(PluginUtil.getProjectByResource(node.getDiagram().eResource()));
  	mDomainUtil = DomainUtil.getInstance(producerId);
  	
    // Subclasses that override creatContents replace the whole header/body construction
    // (SubEntityFigure does).
    creatContents();
  }

	/**
   * 
   * フォント色を設定します。
   *
   * @param   _color 色。
   */
	public void setFontColor(Color _color){
		
		// Existing labels are not touched; the colour shows up on the next structureChanged.
		this.fontColor = _color;
		
	}
	
	/**
   * 
   * 背景色を設定します。
   *
   * @param   _color 色。
   */
	public void setBackColor(Color _color){
		
		// Only the key compartment and the scroll pane are coloured; the scroll pane is the
		// background behind the non-key compartment.
		this.pkColumnsFigure.setBackgroundColor(_color);
		this.scrollPane.setBackgroundColor(_color);
		
	}
	
	/**
	 * 
	 * 内容を作成します。
	 *
	 */
  protected void creatContents() {
  	
		entityNameFigure.setLabelAlignment(1);

		/* 
		 *      概念、論理、物理名を表示する部分
		 *   +--------------------------------------+
		 *   <---10--->|<--概念、論理、物理名--->|   |
		 *   |         |<--　　　　1　     ---->|   |
		 *   +--------------------------------------+
		 * 	 |         主キー部分                   |
		 *   +--------------------------------------+
		 *   |         スクルダーバー               |
		 *   +--------------------------------------+
		 *   |         非主キー部分                 |
		 *   +--------------------------------------+
		 */
		BorderLayout borderLayout = new BorderLayout();
		//
		//　概念、論理、物理名を表示する部分
		//  ************begin****************************
		Figure headfigure = new Figure();
		headfigure.setOpaque(false);
		headfigure.setLayoutManager(borderLayout);
		borderLayout.layout(headfigure);
		//　左空白ラベル
		RectangleFigure emptyLeft = new RectangleFigure();
		emptyLeft.setOutline(false);
		emptyLeft.setOpaque(false);
		// A 10-pixel indent to the left of the name; a height of 1 keeps it from adding height to
		// the header.
		emptyLeft.setPreferredSize(10, 1);
		//　下空白ラベル
		// 枠線を出るため
		// テーブル終点とカラム表示部分の間で
		RectangleFigure emptyBottom = new RectangleFigure();
		emptyBottom.setOutline(false);
		emptyBottom.setOpaque(false);
		// A 2-pixel gap below the name, so the body's border line does not touch the text.
		emptyBottom.setPreferredSize(1, 2);

		//　追加
		headfigure.add(emptyLeft);
		headfigure.add(entityNameFigure);
		headfigure.add(emptyBottom);

		//　配置を設置する
		borderLayout.setConstraint(emptyLeft, BorderLayout.LEFT);
		borderLayout.setConstraint(entityNameFigure, BorderLayout.CENTER);
		borderLayout.setConstraint(emptyBottom, BorderLayout.BOTTOM);

		//　ヘッド配管部分を追加
		add(headfigure);
		// ***********end****************************

		// デフォルト ToolbarLayout
		// ************begin*************************
		// 主キー部分を追加　→　線を追加　→　スクルダーバーを追加　→　非主キー部分を追加
		ToolbarLayout layout = new ToolbarLayout();
		//　本体
		Figure bodyFigure = new Figure();
		bodyFigure.setLayoutManager(layout);
		layout.layout(bodyFigure);
		//　コンテンツを作成する
		structureChanged();
		//　ScrollPane 作成
		// Horizontal　なし
		scrollPane.setHorizontalScrollBarVisibility(ScrollPane.NEVER);
		//　スクルダーバーのコンテンツ = 非主キー部分
		scrollPane.setContents(normalColumnsFigure);
		//　配置
		bodyFigure.add(pkColumnsFigure);
		//　線
		CompartmentFigure lineFigure = new CompartmentFigure(true, 3);
		// A childless compartment with its head line on serves as the separator between key and
		// non-key columns.
		bodyFigure.add(lineFigure);
		//　スクルダーバー
		bodyFigure.add(scrollPane);

		bodyFigure.setOpaque(false);
		pkColumnsFigure.setOpaque(true);
		// These two are opaque so the colour from setBackColor fills them, while the body itself
		// stays transparent.
		scrollPane.setOpaque(true);

		// 自ドメイン判断：
		// 真：影を出さない
		// false: 影を出す
    if (entity.isIsDependent()) {
    	// Dependent entities are drawn without a drop shadow; structureChanged repeats this choice
    	// so a change of the flag takes effect on refill.
    	border.setShouldDrawDropShadow(false);
    	
    } else {
    	border.setShouldDrawDropShadow(true);
    }
    
    // The border wraps only the body, so the name sits above the boxed area.
    bodyFigure.setBorder(border);
    
    add(bodyFigure);
    // ***********************end**************************

    //　境界線を出力しない
    setOutline(false);
    //　背景を描画しない
    setOpaque(false);

		//　ドメイン全体配置
		//　一本目： 概念、論理、物理名を表示する部分を配置する
		//　二番目：ドメイン本体を配置する
    //***********************begin*************************
		BorderLayout bdLayout = new BorderLayout();
		bdLayout.layout(this);
		// The header takes its preferred height at the top, and the body fills the rest.
		setLayoutManager(bdLayout);
		bdLayout.setConstraint(headfigure, BorderLayout.TOP);
		bdLayout.setConstraint(bodyFigure, BorderLayout.CENTER);
		//***********************end*************************
	}

	/**
	 * 
	 * コンテンツを作ります。
	 *
	 */
	public void structureChanged() {

    // Invalidating drops cached preferred sizes so the layout is recomputed after the children are
    // replaced.
    if (getLayoutManager() != null)
        getLayoutManager().invalidate();
    
    //　論理ドメインか (asked of the node's diagram: a table whose delete is undone gets its figure
    // before it is back in the model)
    boolean isLogical = ModelUtil.isLogicalEditType(node.getDiagram().getElement());
    
    //主キー部分を初期化
    FigureUtil.removeAllChildren(pkColumnsFigure);
    pkColumnsFigure.getLayoutManager().invalidate();
    
    //非主キー部分を初期化
    FigureUtil.removeAllChildren(normalColumnsFigure);
    normalColumnsFigure.getLayoutManager().invalidate();
    // The previous refill's foreign-key font is released before its labels are replaced; a new
    // font is made below only if a foreign-key column is found.
    if (fkLabelFont != null) fkLabelFont.dispose();
    fkLabelFont = null;

    //カラム数を初期化
    int columnCnt = 0;

    //空白行を初期化
    FigureUtil.addEmptyLine(pkColumnsFigure, 1);
    // Each compartment starts with one blank line above its labels.
    FigureUtil.addEmptyLine(normalColumnsFigure, 1);

    // The null check comes after isLogical has already been computed.
    if (entity != null) {

      //　論理 / 物理の表示名を取得する
      String entityName = NamedItemUtil.getDisplayName(entity, isLogical);

      //ドメイン名設定する
      this.entityNameFigure.setText(entityName);

      //依存か判断して、自ドメイン判断する
      if (entity.isIsDependent()) {
      	border.setShouldDrawDropShadow(false);
      } else {
      	border.setShouldDrawDropShadow(true);
      }

        //カラムがない場合は空行を追加する
	    if (ColumnUtil.getColumnCnt(entity, true) == 0) {
	        // A zero count for the true flag gets one blank placeholder in the key compartment;
	        // placeholders count in columnCnt because they take a row's height.
	        pkColumnsFigure.add(new Label(""));
	        columnCnt++;
	    }
	    
	    if (ColumnUtil.getColumnCnt(entity, false) == 0) {
	        // A zero count for the false flag gets two placeholders, so an empty non-key area
	        // still shows two rows.
	        normalColumnsFigure.add(new Label(""));
	        normalColumnsFigure.add(new Label(""));
	        columnCnt += 2;
	    }

      //　全てカラムため
      EList<Column> list = entity.getColumnList();
      // Each column becomes one label; each label adds one to columnCnt, whichever compartment it
      // goes to.
      for (int i = 0; i < list.size(); i++) {
      	Column column = list.get(i);
      	//　ラベル名（論理 / 物理）
      	String name = "";
      	//ドメインの表示名を
      	if (mDomainUtil != null) {
      		// DomainUtil is preferred whenever it was obtained in the constructor.
      		name = mDomainUtil.getDisplayName(column, isLogical);
      	} else {
      		name = NamedItemUtil.getDisplayName(column, isLogical);
      	}

      	// カラムをドメイン基準情報を参照しているか
      	boolean useDomain = ColumnUtil.hasDomain(column);
      	
      	Label lbl = null;
      	
      	if(column.isIsFkColumn()){
      		lbl = new FKColumnLabel(name, useDomain, column.getDomainItemId());
      		//　フォント（外部キーカラムがある場合のみ作成する）
      		if (fkLabelFont == null) fkLabelFont = getFkLabelFont();
      		lbl.setFont(fkLabelFont);
      		
      	}else{
	        lbl = new NormalColumnLabel(name, useDomain, column.getDomainItemId());
      	}
        
        if(this.fontColor != null){
        	lbl.setForegroundColor(this.fontColor);
        }
        
        // Placement depends only on the key flag, so a column that is both foreign key and primary
        // key goes to the key compartment with its " (FK)" suffix and bold font.
        if (column.isIsPkColumn()) {
          pkColumnsFigure.add(lbl);
          columnCnt++;
        } else {
          normalColumnsFigure.add(lbl);
          columnCnt++;
        }
      }

	    // A single non-key column gets one blank partner, so the non-key area always shows at
	    // least two rows.
	    if (ColumnUtil.getColumnCnt(entity, false) == 1) {
	        normalColumnsFigure.add(new Label(""));
	        columnCnt++;
	    }
    }
    
    //空白行を追加
    FigureUtil.addEmptyLine(pkColumnsFigure, 1);
    
    // Example: stored height 120, label height 15, columnCnt 4 gives 120 - (15 + 5 × 15) + 1 = 31
    // pixels of padding.
    int height = getEmptyHeight(columnCnt);
    
    // The padding goes after all labels, so it stretches the compartment down to the node's stored
    // height without moving any row.
    FigureUtil.addEmptyLine(normalColumnsFigure, height);

    entityNameFigure.invalidate();
    
    pkColumnsFigure.invalidate();

    normalColumnsFigure.invalidate();

    invalidate();
    
  }

	/**
	 * 
	 * 空白高さを取得します。
	 *
	 * @param   columnCnt カラム数
	 * @return  空白高さ
	 */
  private int getEmptyHeight(int columnCnt) {
  	
  	// Stays 0 unless the node stores an explicit height; with no stored height, a dependent entity
  	// gets 2 pixels and any other entity gets the minimum of 1.
  	int height = 0;
  	
  	// This call also sets sizeChanged, so it must come before the check below.
  	int heightTotal = getInitHeight();
  	
  	if (heightTotal > 0 && sizeChanged) {
  		
  		int heightUsed = 0;
  		int labelHeight = getLabelHeight();
  		heightUsed = BASE_HEIGHT + (columnCnt + 1) * labelHeight;
  		height = heightTotal - heightUsed + 1;
  	}
  	
  	// Dependent entities lose their drop shadow, so they get 2 extra pixels of padding.
  	if (entity.isIsDependent()) height += DEPENDENT_DIFF_HEIGHT;
  	
  	// An overfull node never gets zero or negative padding.
  	if (height < 1) height = 1;
  	
		return height;
	}

	/**
	 * 
	 * ラベル高さを取得します。
	 *
	 * @return  ラベル高さ。
	 */
	private int getLabelHeight() {
		// A temporary font is built only for measuring and is disposed as soon as its metrics are
		// read.
		Font labelFont = getLabelFont();
  	FontMetrics fontMetrics = FigureUtilities.getFontMetrics(labelFont);
  	// The 3 added pixels match the 3-pixel spacing that both column compartments place between
  	// rows.
  	int labelHeight = fontMetrics.getHeight() + SPACE_LABEL;
  	labelFont.dispose();
		return labelHeight;
	}

	/**
	 * 
	 * 元の高さを取得します。
	 *
	 * @return  元の高さ。
	 */
	public int getInitHeight(){

		int heightTotal = -1;
		LayoutConstraint constraint = node.getLayoutConstraint();

		// A Bounds height of -1 means no height is stored, so the code falls through and clears
		// sizeChanged.
		if (constraint instanceof Bounds) {
			heightTotal = ((Bounds)constraint).getHeight();
			
			if(heightTotal != -1){
				
				sizeChanged = true;
				return heightTotal;
				
			}
			sizeChanged = false;
		}
		
		// When the constraint is not a Bounds, sizeChanged keeps its previous value, and the
		// figure's current height is returned.
		return this.getBounds().height;
  }
	
	/**
	 * 
	 * ドメインフォントを取得します。
	 *
	 * @return  ドメインフォント
	 */
	private Font getLabelFont() {
    // The cast requires the node to carry a ShapeStyle.
    ShapeStyle style = (ShapeStyle) node.getStyle(NotationPackage.eINSTANCE.getShapeStyle());

    String name = style.getFontName();
    int height = style.getFontHeight();
    // Bold and italic bits are combined; with neither set, the font is plain (0).
    int style2 = 0;

    if (style.isBold())
        style2 = style2 | SWT.BOLD;
    if (style.isItalic())
        style2 = style2 | SWT.ITALIC;

    // The caller owns the new font and must dispose of it.
    return new Font(null, new FontData(name, height, style2));
  }

	/**
	 * 
	 * 外部キーカラムのフォント（太字）を取得します。
	 *
	 * @return 外部キーカラムのフォント
	 */
	public Font getFkLabelFont(){
    ShapeStyle style = (ShapeStyle) node.getStyle(NotationPackage.eINSTANCE.getShapeStyle());

    String name = style.getFontName();
    int height = style.getFontHeight();
    // Always bold regardless of the style's bold flag; italic is added only if the style asks for
    // it.
    int style2 = SWT.BOLD;

    if (style.isItalic())
        style2 = style2 | SWT.ITALIC;

    // structureChanged keeps this font in fkLabelFont and disposes of it on its next run.
    return new Font(null, new FontData(name, height, style2));
	}

	/** ローカル座標を使うかどうか。 */
	private boolean myUseLocalCoordinates = false;

	/**
	 * 
	 * ローカル座標を使うかどうかを
	 * 
	 * 取得します。
	 * 
	 * @return ローカル座標を使うかどうか。
	 * 
	 */
	protected boolean useLocalCoordinates() {
		// Defaults to false, so children are positioned in the same coordinate space as this
		// figure's parent.
		return myUseLocalCoordinates;
	}

	/**
	 * 
	 * ローカル座標を使うかどうかを
	 * 
	 * 設定します。
	 * 
	 * @param useLocalCoordinates
	 *            ローカル座標を使うかどうか。
	 * 
	 */
	protected void setUseLocalCoordinates(boolean useLocalCoordinates) {
		myUseLocalCoordinates = useLocalCoordinates;
	}

}
