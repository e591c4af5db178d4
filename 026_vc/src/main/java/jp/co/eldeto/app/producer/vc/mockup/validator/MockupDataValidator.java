/*
 * Checks a mockup value typed for a simple-typed XSD element against the format patterns of the
 * view component's output items that match the element's alias. A date value that parses is
 * returned converted to the default date pattern. A number value that parses is returned
 * unchanged. A value that fails to parse raises an error dialog and also writes the message into
 * the description field. Every path that does not convert a date returns the input unchanged, so
 * callers always get a string to store.
 */
package jp.co.eldeto.app.producer.vc.mockup.validator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.vc.Activator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * 
 * MockupDataValidator
 * モックアップデータのvalidate、及び、フォーマット変換を行うクラスです。
 * 
 *
 */
public class MockupDataValidator {
    
    /**
     * 文字列を対象Elementに設定しているフォーマットパターンをチェックし、
     * フォーマットに合わない場合は、エラーメッセージを表示し、設定値をそのまま返す。
     * 日付フォーマットに合う場合はデフォルトフォーマット(yyyy/MM/dd HH:mm:ss SSS)に
     * コンバートした結果を返す。
     *  
     * @param elementDeclaration 対象ElementDeclation
     * @param viewComponent データを変換するViewComponentのモデル
     * @param model 変更されたメッセージモデル
     * @param value 設定値
     * @param mockupDescription モックデータ設定パネルのDescription
     * @return　設定値、又はデフォルトに変換した結果
     */
    public static String convertedDefaultFormatWithValidate(
    		XSDElementDeclaration elementDeclaration,
    		ViewComponent viewComponent,
    		Interface model,
    		String value,
    		Text mockupDescription) {
    	
    	// 単純系のみ実行
    	if(!(elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {
    		// Complex types have no format to check, so the value passes through unchanged.
    		return value;
    	}
    	
    	// The alias is used both to match output items and to look up the domain that supplies the
    	// sample value.
    	String variable = elementDeclaration.getAliasName();
        
    	EList<OutputItemDetail> outputItemDetails = viewComponent.getOutputItemsOfEvent(
        		model.getVariableName(), model.getType());
        for (OutputItemDetail detail : outputItemDetails) {
            
        	// An item matches if its physical name equals the alias or ends with it, so
        	// "order.amount" matches the alias "amount".
        	if(!(variable.equals(detail.getPhysicalName()) 
        			|| detail.getPhysicalName().endsWith(variable))) {
        			continue;
        	}

        	String formatId = detail.getFormat();
    		
        	// Looks up the pattern by the component's producer id and the item's format id.
        	FormatPattern fp = ApplicationProducerProjectManager.getFormatPattern(
		        	viewComponent.getProducerId(), formatId);
    		
        	String pattern = fp.getPattern();
        	// Items with no pattern are skipped.
        	if(pattern != null) {
		        String formatedStr = "";
		        IDomain domain = DomainDefComponentManager.getElementByPhysicalName(
		        		viewComponent.getProducerId(), elementDeclaration.getAliasName());
		        // Without a domain for the alias, this item is not validated at all.
		        if(domain != null) {
		        	String sampleValue = domain.getSampleValue();

		        	boolean isParseErr = Boolean.FALSE;

		            if(FormatType.TYPE_DATE_FORMAT == fp.getFormatType()) {

		                try{
		                    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		                    // The current time rendered in the pattern serves as the example in
		                    // the error message.
		                    formatedStr = dateFormat.format(new Date());
		                    
		                    // Parsing uses SimpleDateFormat's default lenient mode, so
		                    // out-of-range fields roll over instead of failing.
		                    Date userDefinedDate = dateFormat.parse(value);
		                    SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS");
		                    String defaultFormatValue = defaultFormat.format(userDefinedDate);
		                    // Returns at the first matching item whose value parses; later items
		                    // are not checked.
		                    return defaultFormatValue;
		                } catch(Exception e1) {
		                	isParseErr = Boolean.TRUE;
		                }
		            } else if(FormatType.TYPE_NUMBER_FORMAT == fp.getFormatType()) {

		            	// The current time in milliseconds, formatted with the pattern, serves as
		            	// the example number in the error message.
		            	long time = System.currentTimeMillis();
		            	
		                try{
		                	DecimalFormat df = new DecimalFormat(pattern);
		                	formatedStr = df.format(time);
		                	
		                    // DecimalFormat.parse only needs a parsable beginning, so "12abc"
		                    // passes and is returned as typed.
		                    df.parse(value);

		                    return value;
		                } catch(Exception e1) {
		                	isParseErr = Boolean.TRUE;
		                }
		            } else {
		            	// DateFormat, NumberFormat以外のフォーマットはValidateしない
		            	return value;
		            }

		            // A failed parse does not stop the loop, so each further matching item that
		            // fails shows its own dialog.
		            if(isParseErr) {
			            String preview = "";
		            	// The domain's sample value is preferred as the example; the generated
		            	// example is used only when the sample value is null or empty.
		            	if(sampleValue != null && !"".equals(sampleValue)) {
		            		preview = "(例: " + sampleValue + ") ";
		            	} else {
		            		preview = "(例: " + formatedStr + ") ";
		            	}
		                String description = preview + "※フォーマットは '" + pattern + "' です。\n 入力値：" + value;
		                
		                // The dialog is shown on the active workbench window's shell.
		                Shell activeShell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		                
		                MessageDialog.openError(activeShell, 
		                		"モックアップデータ設定", 
		                		"指定されたモックアップデータをフォーマットに合わせて入力してください。" +
		                		"\n※間違ったフォーマットのデータを設定した場合、実行時にエラーが発生します。\n" +
		                		"\n" + description);
		                // The same description stays visible in the panel after the dialog is
		                // closed.
		                mockupDescription.setText(description);
		            }
		        }
        	}
        }
        
    	// Reached when no item matched, no pattern or domain applied, or every check failed; the
    	// original value is returned.
    	return value;
    }

}
