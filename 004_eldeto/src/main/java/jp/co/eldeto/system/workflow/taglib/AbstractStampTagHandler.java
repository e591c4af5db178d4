/*
 * Renders workflow stamp markup for a JSP custom tag. doStartTag prints whatever the subclass's
 * getTagData returns and skips the tag body. Subclasses build that markup in the shared tagData
 * buffer through setTagData, setTableHeader and setTableFooter, using systemMatterId and attr as
 * set from the tag's attributes. The class also provides size helpers: it splits CSS-like size
 * strings, lays text out vertically, shifts positions, and fits a font size to a width by
 * measuring glyphs with AWT FontMetrics.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;
import javax.swing.JTextPane;

import jp.co.eldeto.common.aid.jdk.util.CodePointUtil;
import jp.co.eldeto.foundation.workflow.application.general.UserMatterStatus;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>
 * 各種のtagの継承元となる抽象クラスです。
 * </p>
 *
 */
public abstract class AbstractStampTagHandler extends TagSupport {

	/**
	 * SerialVersion
	 */
	private static final long serialVersionUID = -2808145942337089932L;

	/** tagデータ */
	protected StringBuilder tagData = null;

	/** システム案件ID */
	protected String systemMatterId = null;

	/** attribute */
	protected String attr = null;

	protected String contextPath = "/";


	/**
	 * Starts with systemMatterId and attr null; tagData also stays null until a subclass assigns a
	 * StringBuilder.
	 */
	public AbstractStampTagHandler() {
		super();
		this.systemMatterId = null;
		this.attr = null;
	}

	/**
	 * 文字列の出力実装
	 *
	 * @throws JspException
	 */
	public int doStartTag() throws JspException {
		// Both the request and the response go to getTagData. IOException from writing and
		// WorkflowException from building are both wrapped in JspException, keeping the original
		// as the cause.
		try{
			HttpServletRequest request = ( HttpServletRequest )pageContext.getRequest();
			HttpServletResponse response = ( HttpServletResponse )pageContext.getResponse();

			//--------------------------------------------------------
			// 出力内容取得
			//--------------------------------------------------------
			JspWriter out       = pageContext.getOut();
			out.print(this.getTagData(request, response));
			// SKIP_BODY means the container never evaluates the tag body; the printed output is
			// the tag's whole content.
			return SKIP_BODY;

		} catch (IOException e){
			throw new JspException(e.getMessage(), e);
		} catch (WorkflowException e){
			throw new JspException(e.getMessage(), e);
		}
	}


	@Override
	public void release(){
		// Only delegates to TagSupport; systemMatterId, attr and tagData are not cleared here.
		super.release();
	}


	/**
	 * システム案件IDを設定します。
	 * @param systemMatterId システム案件ID。
	 */
	public void setSystemMatterId(String systemMatterId){
		this.systemMatterId = systemMatterId;
	}


	/**
	 * Tagについて設定されるattributeの出力をします。
	 * @param attr Attribute部設定用文字列。
	 */
	public void setAttr(String attr){
		this.attr = attr;
	}


	/**
	 * 案件のステータスを確認し、取得できない場合は例外を通知します。
	 * @throws WorkflowException
	 */
	protected void setDisplayData() throws WorkflowException{

		// Looks up the matter's status using the current locale and the archived status code. A
		// null model or a null status code counts as a missing matter. In that case a
		// WorkflowException with code IMW.SRV.ERR.2035 and the matter ID is handed to the
		// dispatcher.
		UserMatterStatus manager = new UserMatterStatus( WorkflowUtil.getLocale().toString(), MatterStatus.matSts_Archived.toString() );
		UserMatterStatusModel status = manager.getMatterStatus(systemMatterId);

		if(status == null || status.getMatterStatusCode() == null){//案件が取得できない場合
			//不正な検索パラメータが存在した場合：案件のステータスが未定義の場合
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR,
											"IMW.SRV.ERR.2035",
											systemMatterId)
					);
		}
	}


	/**
	 * 表示内容を設定します。
	 * @param addTagData 追加部分文字列。
	 */
	protected void setTagData(String addTagData, int tabCount){
		// Requires tagData to be non-null. Each call appends one line: the indent from
		// getTab(tabCount), then the text, then LINE_SEPARATOR.
		String tab =  ImartTag4WorkflowUtil.getTab(tabCount);
		tagData.append(tab+addTagData + ImartTag4WorkflowUtil.LINE_SEPARATOR);
	}


	/**
	 * 表示内容を取得します。
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return タグ表示内容。
	 */
	public abstract String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException;


	/**
	 * 空でない文字列を取得します。
	 * @param value 文字列
	 * @param defaVal null または空の場合に返す文字列
	 * @return 結果文字列
	 */
	protected String getValue(String value, String defaVal){
		// Whitespace-only strings are not empty, so they are returned as they are; only null or ""
		// fall back to defaVal.
		if (value != null && value.isEmpty() == false){
			return value;
		}
		return defaVal;
	}


	/**
	 * 縦書き表示用綴り配列生成
	 * @param target 変換対象文字列
	 * @return 変換後文字列
	 */
	protected String createVarticalString(String target, double fontsize, String fontSizeUnit)
	{
		StringBuilder sb = new StringBuilder();

		// Counts code points, not chars, so a surrogate pair stays one stacked character. For
		// example, "ABC" with 12.0 and "px" gives <div style="line-height:100%;
		// font-size:12.0px;">A<br>B<br>C</div>.
		int maxIndex = CodePointUtil.length(target);
		//縦書き用のdivタグ作成
		sb.append("<div style=\"line-height:100%; font-size:" +  String.valueOf(fontsize) + fontSizeUnit  +";\">");

		for(int i = 0; i < maxIndex; i++)
		{
			sb.append(CodePointUtil.substring(target, i, i + 1));
			// No <br> follows the last character, so no empty line is left at the bottom.
			if(i + 1 < maxIndex)
				sb.append("<br>");
		}
		sb.append("</div>");

		return sb.toString();
	}


	/**
	 * サイズを表す文字列からサイズ部分と文字列部分を配列で返す
	 * @param point 変換対象文字列
	 * @return 変換後配列 size[0] サイズ size[1] 単位
	 */
	protected String[] getSizeUnit(String point, String[] defaultValue){

		// Null or "" returns defaultValue untouched, and that may be null.
		if(point ==null || point.length()==0){
			return defaultValue;
		}

		StringBuilder sb = new StringBuilder();
		// Takes the leading run of digits and dots as the size and everything after it as the
		// unit. "12.5px" gives {"12.5","px"}, and "px" gives {"","px"}.
		for(char ch : point.toCharArray()) {
			if(String.valueOf(ch).matches("[0-9]|[\\.]") == false){
				break;
			}
			sb.append(String.valueOf(ch));
		}

		String arrays[] = {sb.toString(), point.substring(sb.length())};

		return arrays;

	}


	/**
	 * サイズから文字列を表示させるための文字サイズを算出する
	 * @param widthStr 幅
	 * @param targetStr 対象文字列
	 * @param styleAtter style属性値
	 * @param verticalFlag
	 * @return
	 */
	protected int cacluateFontSize(String widthStr, String targetStr, String styleAtter, boolean verticalFlag){

		// Defaults to 50px when widthStr is null or empty.
		String sizeUnit[] = getSizeUnit(widthStr, new String[]{"50","px"});

		int width = -1;
		try{
			// Only whole numbers parse. "12.5px" or "" fails, and the width falls back to 50; the
			// unit part is ignored.
			width = Integer.parseInt(sizeUnit[0]);
		}catch(Throwable th){
			// 数値に変換できない場合は既定値を使う
		}
		width = (width < 0) ? 50: width;

		// With no text to fit, the width itself is returned as the size.
		if(targetStr == null || targetStr.length()== 0)
			return width;


		int realLength = CodePointUtil.length(targetStr);
		// Initial guess: an equal share of the width per code point. For example, 100px and "ABCD"
		// gives 25.
		int singleWidth = width/realLength;

		//style属性からfont-familyとfont-weightのboldの値を取得する
		String searchStyleStr = "";
		// Spaces, both half-width and full-width, are stripped so that "font-weight: bold;" still
		// matches.
		if(styleAtter!=null){
			//半角・全角スペースの削除を行う
			searchStyleStr = styleAtter.replaceAll(" ", "").replaceAll("　", "");
		}
		int fontStartIndex = searchStyleStr.indexOf("font-family:");
		String fontName = null;
		if(fontStartIndex != -1){
			// Offset 12 is the length of "font-family:". If no ';' follows, the name runs to the
			// end of the style string.
			int fontEndIndex = searchStyleStr.indexOf(";",fontStartIndex);
			fontName = searchStyleStr.substring(fontStartIndex+12, fontEndIndex != -1 ? fontEndIndex : searchStyleStr.length());
		}

		int fontStyle = Font.PLAIN;
		// Bold and italic are recognised only when a semicolon directly follows them. Both present
		// gives BOLD|ITALIC.
		if(searchStyleStr.indexOf("font-weight:bold;") != -1){
			fontStyle = Font.BOLD;
		}

		if(searchStyleStr.indexOf("font-style:italic;") != -1){
			if(fontStyle == Font.PLAIN){
				fontStyle = Font.ITALIC;
			}else{
				fontStyle |= Font.ITALIC;
			}
		}

		//create Font
		Font font = new Font(fontName,fontStyle, singleWidth);

		//文字列長さを取得し、返答結果から算出
		Component comp = new JTextPane();
		// FontMetrics comes from a throwaway JTextPane, so measuring needs AWT font support at run
		// time.
		FontMetrics fontMetrics = comp.getFontMetrics(font);

		// 折り返し基準の幅を算出する
		int t = 0 ;
		int realWidth = 0;

		// Horizontal text sums each character's advance width. Vertical text adds the font ascent
		// once per character. Any measure of 1 or less counts as 1, which keeps realWidth above
		// zero for the division below.
		for(int i = 0; i< realLength; i++){
			String temp = CodePointUtil.substring(targetStr, i, i + 1);
			t = 0;
			if(verticalFlag){
				t = fontMetrics.getAscent();
			}else{
				t = fontMetrics.stringWidth(temp);
			}
			//うまく取得できない場合は１を返す。
			realWidth += t > 1 ? t : 1;
		}

		//幅に収まる文字サイズを概算し、checkFontSizeで調整する
		double rate = (double)width/(double)realWidth;
		// Scales the guess by how far the measured length misses the width. For example, width 100
		// and measured 80 give rate 1.25, so 25 becomes 31.
		int calFontSzie = (int)(singleWidth * rate);

		return checkFontSize(fontName,fontStyle,calFontSzie,width,targetStr,realLength, verticalFlag);

	}


	/**
	 * Re-measures at calFontSzie and recurses one point smaller each time the summed width still
	 * exceeds width. It returns the first size that fits, so the estimate is only ever adjusted
	 * downward.
	 */
	private int checkFontSize(String fontName,int fontStyle, int calFontSzie,
			int width,String targetStr,int targetStrLength, boolean verticalFlag){

		int realWidth = 0;
		Font font = new Font(fontName,fontStyle,calFontSzie);
		//文字列長さを取得し、返答結果から算出
		Component comp = new JTextPane();
		FontMetrics fontMetrics = comp.getFontMetrics(font);
		String temp;

		for(int i = 0; i< targetStrLength; i++){
			temp = CodePointUtil.substring(targetStr, i, i + 1);
			if(verticalFlag){
				realWidth += fontMetrics.getAscent();
			}else{
				realWidth += fontMetrics.stringWidth(temp);
			}
		}

		if(realWidth > width){
			return checkFontSize(fontName, fontStyle, calFontSzie-1,width,targetStr,targetStrLength, verticalFlag);
		}
		return calFontSzie;

	}


	/**
	 * ポジションを調節して返す
	 * @param position 位置
	 * @param fontSize 文字サイズ
	 * @param maxfontSize 最大フォントサイズ
	 * @return 調節後の位置
	 */
	protected String positionAdjust(String position, double fontSize,
			double maxfontSize){
		// Centres a smaller font within the space of the largest one by shifting by half the size
		// difference. For example, "10px" with sizes 12 and 16 gives "12.0px". A null or empty
		// position is returned unchanged.
		String positionUnit[] = getSizeUnit(position,null);
		if(positionUnit!=null && positionUnit.length==2){
			double newPosi = Double.parseDouble(positionUnit[0]) +
												((maxfontSize - fontSize)/2);
			return Double.toString(newPosi)+positionUnit[1];
		}
		return position;
	}


	/**
	 * tableのヘッダーのスクリプトを作成する
	 */
	protected void setTableHeader() {
		// A blank line goes before the table. The attr text, with null turned into blank, is
		// inserted into the opening table tag.
		this.tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
		this.setTagData("<table style=\"border-collapse:collapse;padding:0px;boder:0px;\" "+
						ImartTag4WorkflowUtil.nullToBlank(this.attr)+">", 2);
	}


	/**
	 * tableの終了のスクリプトを作成する
	 */
	protected void setTableFooter() {
		// Mirrors setTableHeader: it closes the table at indent 2, then adds a blank line.
		this.setTagData("</table>", 2);
		this.tagData.append(ImartTag4WorkflowUtil.LINE_SEPARATOR);
	}



}
