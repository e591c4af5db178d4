package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * 
 * サブエンティティ（丸と線）を表すフィギュア
 * 
 * 
 */
public class SubEntityFigure extends EntityFigure {

	/** 丸幅。 */
  private static final int CIRCLE_WIDTH = 16;

	/** 丸高さ。 */
  private static final int CIRCLE_HEIGHT = 16;

	/** 線１のY座標。 */
  private static final int LINE1_POSY = CIRCLE_HEIGHT+1;

	/** 線２のY座標。 */
  private static final int LINE2_POSY = CIRCLE_HEIGHT+9;

	/** 線の幅。 */
  private static final int LINE_WIDTH = (int)(CIRCLE_WIDTH * 1.5);

	/**
	 * 
	 * 
	 * 
	 * @param entity
	 * 					エンティティ。
	 * @param node
	 * 					ノード。
	 */
  public SubEntityFigure(Entity entity, Node node) {
    super(entity, node);
  }

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.melmelor.app.producer.db.dm.diagram.ui.EntityFigure#creatContents
	 * ()
	 */
  protected void creatContents() {
    // No layout manager and no children are created here, so the inherited name and column areas
    // stay empty.
    setOutline(false);
    
    if (entity instanceof SubEntity) {
    	SubEntity subEntityNew = (SubEntity)entity;
    	if(subEntityNew.getSubKeyColumn() != null){
        setToolTip(new Label(subEntityNew.getSubKeyColumn().getName()));
    	}
    }
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
  public void paintFigure(Graphics graphics) {
    super.paintFigure(graphics);

    Rectangle rc = getBounds();
    //　丸描画
    Rectangle rcCircle = new Rectangle(rc.x, rc.y, CIRCLE_WIDTH, CIRCLE_HEIGHT);
    // Example: width 40 shifts the circle right by (40 - 16) / 2 = 12.
    rcCircle.x += (rc.width - CIRCLE_WIDTH) / 2;
    graphics.drawOval(rcCircle);
    
    //　線位置
    int left = rc.x + (rc.width - LINE_WIDTH) / 2;
    int right = left + LINE_WIDTH;
    //　１本目の線
    graphics.drawLine(left, rc.y + LINE1_POSY, right, rc.y + LINE1_POSY);
    
    //突き抜け関係2本目の線  必要の場合のみ
  	boolean isTotalClassified=((SubEntity)entity).isIsTotalClassified();
  	// The second line is at y + 25, 8 pixels below the first line at y + 17.
  	if(isTotalClassified){
      graphics.drawLine(left, rc.y + LINE2_POSY, right, rc.y + LINE2_POSY);
  	}
	}
	
	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.melmelor.app.producer.db.dm.diagram.ui.EntityFigure#structureChanged
	 * ()
	 */
	public void structureChanged() {
		
    // Replaces the inherited refill entirely; only the tooltip is refreshed, and only when a
    // sub-key column exists.
    if (entity instanceof SubEntity) {
    	SubEntity subEntityNew = (SubEntity)entity;
    	if(subEntityNew.getSubKeyColumn() != null){
        setToolTip(new Label(subEntityNew.getSubKeyColumn().getName()));
    	}
    }
		
	}

}
