/*
 * Draws one column as a draw2d Label: the name followed by two spaces, with an icon chosen by
 * whether the column refers to a domain. The three-argument constructor registers the mouse
 * listeners. While the pointer is over the label, it becomes opaque with a light grey background;
 * when the pointer leaves, it turns transparent again. A mouse press passes the stored domain item
 * id to DiagramUtil.findDomain. The no-argument constructor creates an empty, transparent label
 * with no listeners.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.ui;

import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * 
 * 
 * カラムを表すラベル。マウスが乗ると背景を強調し、押されるとドメインを検索します。
 * 
 * 
 */
public class NormalColumnLabel extends Label {
	private static final String PATH_ICON_DOMAIN_COLUMN 	= "images/column_domain.gif";
	private static final String PATH_ICON_NO_DOMAIN_COLUMN = "images/column_no_domain.gif";
	
	private String domainItemId;
	private Color bkColorFocus;
	/**
	 * The focus colour is set only when focusing; unfocusing just turns off opacity, so the parent
	 * shows through again.
	 */
	protected void switchFocus(boolean isFocus){
		if(isFocus){
			setOpaque(true);
			super.setBackgroundColor(bkColorFocus);
		}else{
			setOpaque(false);
		}
	}

	/**
	 * 
	 * 空のラベルを生成します。
	 * 
	 */
	public NormalColumnLabel() {
		setOpaque(false);
	}

	/**
	 * 
	 * ドメインを参照しないラベルを生成します。
	 * 
	 * @param s カラム名
	 */
	public NormalColumnLabel(String s) {
		this(s,false, null);
	}
	
	/**
	 * 
	 * ラベルを生成します。
	 * 
	 * @param s カラム名
	 * @param useDomain ドメインを参照しているか
	 * @param domainId ドメイン項目ID
	 */
	public NormalColumnLabel(String s,boolean useDomain, String domainId) {
		
		// The icon is chosen before the instance exists, which is why getImage is static.
		super( s + "  " , getImage(useDomain));
		domainItemId = domainId;
		// All labels share one grey colour, which is not disposed here.
		bkColorFocus = ColorConstants.lightGray;
		addMouseMotionListener(new MouseMotionListener(){
			public void mouseHover(org.eclipse.draw2d.MouseEvent me) {}
			public void mouseDragged(org.eclipse.draw2d.MouseEvent me) {}
			public void mouseEntered(org.eclipse.draw2d.MouseEvent me) {
				switchFocus(true);
			}
			public void mouseExited(org.eclipse.draw2d.MouseEvent me) {
				switchFocus(false);
			}
			public void mouseMoved(org.eclipse.draw2d.MouseEvent me) {}
			
		});
		
		addMouseListener(new MouseListener(){
			public void mouseDoubleClicked(org.eclipse.draw2d.MouseEvent me) {
			}
			public void mousePressed(org.eclipse.draw2d.MouseEvent me) {
				
				// Any mouse button triggers the lookup; labels built with the one-argument
				// constructor pass a null id.
				DiagramUtil.findDomain(domainItemId);
				
			}
			public void mouseReleased(org.eclipse.draw2d.MouseEvent me) {}
		});
		
	}

	/**
	 * 
	 * 配置するアイコンを取得します。
	 *
	 * @param   useDomain ドメイン
	 * @return  ドメインアイコン
	 */
	protected static Image getImage(boolean useDomain){
		
		String path = useDomain ? PATH_ICON_DOMAIN_COLUMN:PATH_ICON_NO_DOMAIN_COLUMN ;
		
		// The icon is loaded by plugin id and a path inside that plugin.
		return FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm",path);
  }
	
}
