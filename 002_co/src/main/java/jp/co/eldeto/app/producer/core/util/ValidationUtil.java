/*
 * Static checks for names and IDs entered in the producer tooling. Each validate method either
 * returns normally or throws ValidationException, with a Japanese message that MessageFormat fills
 * with the caller's display name. The ID checks combine some of these steps, always in this order:
 * a blank check, a regular expression for the dotted shape, a per-segment check against Eclipse
 * workspace resource-name rules, and a Java package-name check through JavaConventions. The first
 * failing step throws. The duplicate checks look at primitive type IDs and at whether the model's
 * file already exists on disk, and checkFolderNameWithoutDot returns a boolean instead of
 * throwing.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

/**
 * 各種バリデーションを行う
 */
public class ValidationUtil {
	/** 空チェックエラー時のメッセージ **/
	private static String nullIdMessage = "{0}は必須項目です。";
	/** Producer IDのバリデーションエラー時のメッセージ **/
	private static String validateProducerIdMessage = "{0}に正しく入力してください。ex : jp.co.sample";
	/** コンポーネントID のバリデーションエラー時のメッセージ **/
	private static String validateComponentIdMessage = "{0}に正しく入力してください。ex : jp.co.sample.testComp";
	/** コンポーネントIDから生成されるJavaのパッケージ名のバリデーションエラー時のメッセージ **/
	private static String validateComponentPackageNameMessage = "{0}に正しく入力してください。ex : jp.co.sample.package1";
	/** コンポーネント名 のバリデーションエラー時のメッセージ **/
	private static String validateComponentSimpleNameMessage = "{0}に正しく入力してください。ex : SampleComponent, sample_component";
	/** モデルID のバリデーションエラー時のメッセージ **/
	private static String validateModelIdMessage = "{0}に正しく入力してください。ex : jp.co.sample.TestModel";
	/** 変数名 のバリデーションエラー時のメッセージ **/
	private static String validateVariableNameMessage = "{0}に正しく入力してください。ex : TypeName typeName";
	/** Item ID が重複したときのメッセージ **/
	private static String duplicateIdMessage = "{0}のID({1})はすでに利用されています。";
	/** 最少件数 のバリデーションエラー時のメッセージ **/
	private static String validateCountMessage = "{0}に最低{1}項目は設定してください。";
	
	/** 簡易名 のバリデーションエラー時のメッセージ **/
	private static String validateClassSimpleNameMessage = "{0}に正しく入力してください。ex : Sample";
	
	/**
	 * Shown whenever checkClassPackageName reports ERROR severity, whatever JavaConventions
	 * actually objected to.
	 */
	private static String javaReservedWordErrorMessage = "{0}にJavaの予約語を使用することができません。";
	/**コンテンツパス フォルダ名のバリデーションエラー時のメッセージ **/
	private static String validateVcContentsPathMessage = "{0}には正しく入力してください。ex : todo_management/checkList";
	
	/**
	 * 空かどうかチェックする
	 * @param id ID
	 * @param name エラーに表示するname
	 * @throws ValidationException IDが空のときの例外
	 */
	public static void validateNull(String id, String name) throws ValidationException {
		// Whitespace-only input counts as empty because of trim, but the untrimmed value is what
		// callers go on to check, so " jp.co" clears this step and then fails their regex.
		if (id == null || id.trim().length() == 0) {
			throw new ValidationException(MessageFormat.format(nullIdMessage,  name));
		}
	}
	
	/**
	 * Producer IDのバリデートを行う。<br>
	 * jp.co.sample.component
	 * @param producerId Producer ID
	 * @param name エラーに表示するname
	 * @throws ValidationException Producer ID のバリデーション例外
	 */
	public static void validateProducerId(String producerId, String name) throws ValidationException {
		
        validateNull(producerId, name);

		// Dot-separated segments of lower-case letters, digits and underscores. Earlier segments
		// may start with an underscore, but the last must start with a lower-case letter, so
		// "jp.co.sample" passes while "jp.Co.sample", "0jp.co" and "jp." all fail.
		String reg = "^([a-z_][a-z_0-9]*\\.)*[a-z][a-z_0-9]*$";
		if (!Pattern.matches(reg, producerId)) {
			throw new ValidationException(MessageFormat.format(validateProducerIdMessage, name, producerId));
		}

		// Java の予約語でないか
		IStatus status = checkClassPackageName(producerId);
		// This catches segments the regex lets through but Java rejects, such as a keyword in
		// "jp.int". Only ERROR severity throws, so a WARNING status is accepted.
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}
	
	/**
	 * コンポーネントID のバリデートを行う。<br>
	 * jp.co.sample.component
	 * @param id コンポーネントID
	 * @param name エラーに表示するname
	 * @throws ValidationException コンポーネントID のバリデーション例外
	 */
	public static void validateComponentId(String id, String name) throws ValidationException {
		validateNull(id, name);

		// Unlike the producer ID, the last segment may hold upper-case letters, start with a digit
		// or even be empty, so "jp.co.sample.Test", "jp.co.sample.0" and "jp." all match this
		// pattern.
		String reg = "^([a-z_][a-z_0-9]*\\.)*[a-zA-Z_0-9]*$";
		if (!Pattern.matches(reg, id)) {
			throw new ValidationException(MessageFormat.format(validateComponentIdMessage, name, id));
		}

		// コンポーネント ID の元から各階層名のバリデーションを行う（コンポーネントIDの最後のフォルダは名前のためType.FILE）
		validateCommonName(id, IResource.FILE);
		// Java の予約語でないか
		IStatus status = checkClassPackageName(id);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}

	/**
	 * コンポーネントパッケージ名のバリデートを行う。<br>
	 * jp.co.sample.component
	 * @param packageName コンポーネントID
	 * @param name エラーに表示するname
	 * @throws ValidationException コンポーネントID のバリデーション例外
	 */
	public static void validateComponentPackageName(String packageName, String name) throws ValidationException {
		validateNull(packageName, name);

		String reg = "^([a-z_][a-z_0-9]*\\.)*[a-z][a-z_0-9]*$";
		if (!Pattern.matches(reg, packageName)) {
			throw new ValidationException(MessageFormat.format(validateComponentPackageNameMessage, name, packageName));
		}

		// 各階層名をフォルダ名としてバリデーションを行う
		validateCommonName(packageName, IResource.FOLDER);
		// Java の予約語でないか
		IStatus status = checkClassPackageName(packageName);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}
	/**
	 * モデルのパッケージ名のバリデートを行う。<br>
	 * jp.co.sample.component
	 * @param packageName コンポーネントID
	 * @param name エラーに表示するname
	 * @throws ValidationException コンポーネントID のバリデーション例外
	 */
	public static void validateSubPackageName(String packageName, String name) throws ValidationException {
		
		// Delegates with the component-package message already formatted, so a shape error reads
		// the same as in validateComponentPackageName. Neither overload runs validateNull.
		validateSubPackageName(packageName, name, 
				MessageFormat.format(validateComponentPackageNameMessage, name, packageName));
	}

	/**
	 * サブパッケージ名のバリデートを行う。<br>
	 * sample
	 * @param packageName コンポーネントID
	 * @param name エラーに表示するname
	 * @param errorMsg 書式エラー時のメッセージ
	 * @throws ValidationException コンポーネントID のバリデーション例外
	 */
	public static void validateSubPackageName(String packageName, String name, String errorMsg) throws ValidationException {
		// No blank check comes first, so packageName must be non-null. An empty string fails here
		// because the last segment needs a letter.
		String reg = "^([a-z_][a-z_0-9]*\\.)*[a-z][a-z_0-9]*$";
		if (!Pattern.matches(reg, packageName)) {
			throw new ValidationException(errorMsg);
		}

		// 各階層名をフォルダ名としてバリデーションを行う
		validateCommonName(packageName, IResource.FOLDER);
		// Java の予約語でないか
		IStatus status = checkClassPackageName(packageName);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}
	
	/**
	 * ビューコンテンツ パス フォルダー名のバリデートを行う。<br>
	 * sample
	 * @param vcContentsPathFolder ビューコンテンツパスID
	 * @param name エラーに表示するname
	 * @throws ValidationException コンポーネントID のバリデーション例外
	 */
	public static void validateContentsPathFolderName(String vcContentsPathFolder, String name) throws ValidationException {

		String reg = "^([a-zA-Z_0-9]*\\.)*[a-zA-Z][a-zA-Z_0-9]*$";
		if (!Pattern.matches(reg, vcContentsPathFolder)) {
			throw new ValidationException(MessageFormat.format(validateVcContentsPathMessage, name, vcContentsPathFolder));
		}

		// 各階層名をフォルダ名としてバリデーションを行う
		validateCommonName(vcContentsPathFolder, IResource.FOLDER);
		// Java の予約語でないか
		IStatus status = checkClassPackageName(vcContentsPathFolder);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}
	
	
	/**
	 * 画面コンテンツ 名のバリデートを行う。<br>
	 * sample
	 * @param packageName コンポーネントID
	 * @param name エラーに表示するname
	 * @throws ValidationException コンポーネントID のバリデーション例外
	 */
	public static void validateViewContentName(String packageName, String name) throws ValidationException {
		// Leading segments follow package rules, but the last may start upper-case. So
		// "jp.co.sample.TopView" passes here, while validateComponentPackageName rejects it. The
		// shape error reuses the component-package message.
		String reg = "^([a-z_][a-z_0-9]*\\.)*[a-zA-Z][a-zA-Z_0-9]*$";
		if (!Pattern.matches(reg, packageName)) {
			throw new ValidationException(MessageFormat.format(validateComponentPackageNameMessage, name, packageName));
		}

		// 各階層名をフォルダ名としてバリデーションを行う
		validateCommonName(packageName, IResource.FOLDER);
		
		// Java の予約語でないか
		IStatus status = checkClassPackageName(packageName);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}

	/**
	 * ID の各階層名のバリデートを行う。<br>
	 * @param name 名前
	 * @param typeMask リソース種別
	 * @throws ValidationException 階層名のバリデーション例外
	 */
	private static void validateCommonName(String name, int typeMask) throws ValidationException {
		// String.split drops trailing empty strings, so "jp." yields only "jp". Each piece is
		// checked on its own with the caller's typeMask, and the first failure throws Eclipse's
		// own status message rather than one of the messages above.
		String[] splitedStr = name.split("\\.");
		for (String str : splitedStr) {
			IWorkspace workspace = IDEWorkbenchPlugin.getPluginWorkspace();
			final IStatus nameStatus = workspace.validateName(str, typeMask);
			if (!nameStatus.isOK()) {
				throw new ValidationException(nameStatus.getMessage());
			}
		}
	}
	
	/**
	 * コンポーネント 名前のバリデートを行う。<br>
	 * @param simpleName コンポーネント名
	 * @param name エラーに表示するname
	 * @throws ValidationException　コンポーネント名前のバリデーション例外
	 */
	public static void validateComponentSimpleName(String simpleName, String name) throws ValidationException {
		validateNull(simpleName, name);
		
		// 英字始まり
		String reg = "^[a-zA-Z][a-zA-Z_0-9]*$";
		// One segment only: any dot fails this pattern, so the segment check below sees the whole
		// name. "SampleComponent" and "sample_component" pass, "0sample" does not.
		if (!Pattern.matches(reg, simpleName)) {
			throw new ValidationException(MessageFormat.format(validateComponentSimpleNameMessage, name, simpleName));
		}
		// コンポーネント ID の元から各階層名のバリデーションを行う（コンポーネントIDの最後のフォルダは名前のためType.FILE）
		validateCommonName(simpleName, IResource.FILE);
		// Java の予約語でないか
		IStatus status = checkClassPackageName(simpleName);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}
	

	/**
	 * クラスの簡易名 のバリデートを行う。<br>
	 * @param simpleName 名前
	 * @param name エラーに表示するname
	 * @throws ValidationException　モデル名前のバリデーション例外
	 */
	public static void validateClassSimpleName(String simpleName, String name) throws ValidationException {
		validateNull(simpleName, name);
		
		// 英大文字始まり
		String reg = "^[A-Z][a-zA-Z_0-9]*$";
		// Requires an upper-case first letter, so "Sample" passes and "sample" fails.
		if (!Pattern.matches(reg, simpleName)) {
			throw new ValidationException(MessageFormat.format(validateClassSimpleNameMessage, name, simpleName));
		}
		// クラス名の元から各階層名のバリデーションを行う（クラスの最後のフォルダも名前のためType.FILE）
		validateCommonName(simpleName, IResource.FILE);
		
		// Java の予約語でないか
		IStatus status = checkClassPackageName(simpleName);
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
	}
	

	
	/**
	 * モデルID のバリデートを行う。<br>
	 * jp.co.sample.TestModel
	 * @param id モデルID
	 * @param name エラーに表示するname
	 * @throws ValidationException モデルID のバリデーション例外
	 */
	public static void validateModelId(String id, String name) throws ValidationException {
		validateNull(id, name);

		// The shape check is the whole validation here: no workspace or JavaConventions step
		// follows. The last segment must start upper-case, so "jp.co.sample.TestModel" and a bare
		// "Test" pass, while "jp.co.sample.test" fails.
		String reg = "^([a-z_][a-z_0-9]*\\.)*[A-Z][a-zA-Z_0-9]*$";
		if (!Pattern.matches(reg, id)) {
			throw new ValidationException(MessageFormat.format(validateModelIdMessage, name, id));
		}
	}

	/**
	 * モデルID のバリデートを行う。<br>
	 * jp.co.sample.TestModel
	 * @param id モデルID
	 * @param name エラーに表示するname
	 * @throws ValidationException モデルID のバリデーション例外
	 */
	public static void validateXsdModelId(String id, String name) throws ValidationException {
		validateNull(id, name);

		String reg = "^([a-z_][a-z_0-9]*\\.)*[A-Z][a-zA-Z_0-9]*$";
		if (!Pattern.matches(reg, id)) {
			throw new ValidationException(MessageFormat.format(validateModelIdMessage, name, id));
		}
		
		// Java の予約語でないか
		IStatus status = checkClassPackageName(id);
		// Adds the JavaConventions step that validateModelId does without.
		if (status.getSeverity() == IStatus.ERROR) {
			throw new ValidationException(MessageFormat.format(javaReservedWordErrorMessage, name));
		}
		
		IWorkspace workspace = IDEWorkbenchPlugin.getPluginWorkspace();
		final IStatus nameStatus = workspace.validateName(name, IResource.FILE);
		if (!nameStatus.isOK()) {
			throw new ValidationException(nameStatus.getMessage());
		}
	}
	
	/**
	 * 変数名のバリデートを行う。<br>
	 * @param variableName 変数名
	 * @param name エラーに表示するname
	 * @throws ValidationException 変数名前のバリデーション例外
	 */
	public static void validateVariableName(String variableName, String name) throws ValidationException {
		validateNull(variableName, name);
		
		// Lower-case or underscore start, no dots or spaces: "typeName" and "_x" pass, while
		// "TypeName", "0type", "na me" and "jp.co.sample.Name" fail.
		String reg = "^[a-z_][a-zA-Z_0-9]*$";
		if (!Pattern.matches(reg, variableName)) {
			throw new ValidationException(MessageFormat.format(validateVariableNameMessage, name, variableName));
		}
	}
	
	/**
	 * モデルID の重複をチェックする。<br>
	 * @param model Model
	 * @param name エラーに表示するname
	 * @throws ValidationException ID重複時の例外
	 */
	public static void duplicateModelId(Model model, String name) throws ValidationException {
		
		// プリミティブ型なら、id不変のため、重複扱いとする
		if (PlatformModelUtil.isPrimitiveType(model.getId())) {
			throw new ValidationException(MessageFormat.format(duplicateIdMessage, name, model.getId()));
		}
		// Non-primitive IDs count as duplicates only when the model file is already on disk.
		duplicateComponemtId(model, name);
	}
	
	/**
	 * コンポーネントID の重複をチェックする。<br>
	 * @param model Model
	 * @param name エラーに表示するname
	 * @throws ValidationException ID重複時の例外
	 */
	public static void duplicateComponemtId(Model model, String name) throws ValidationException {
		// InterfaceModelManager supplies the file the model would be stored in. A duplicate means
		// that file already exists at its resolved local file-system location.
		IFile file = InterfaceModelManager.getModelFile(model);
		if (file != null) {
			// nullの場合は重複なし
			File sysFile = file.getLocation().toFile();
			if (sysFile.exists()) {
				throw new ValidationException(MessageFormat.format(duplicateIdMessage, name, model.getId()));
			}
		}
	}
	
	/**
	 * 指定された件数以上存在するかチェックする。<br>
	 * @param list List
	 * @param count 件数
	 * @param name エラーに表示するname
	 * @throws ValidationException 件数不足時の例外
	 */
	public static void validateCount(Collection<?> list, int count, String name) throws ValidationException {
		// A null collection fails just like an empty one, and a count of 0 or less lets any
		// non-null collection pass. The count goes through String.valueOf so that MessageFormat
		// prints it as plain text rather than as a locale-formatted number such as 1,000.
		if (list == null || list.size() < count) {
			throw new ValidationException(MessageFormat.format(validateCountMessage, name, String.valueOf(count)));
		}
	}
	
	/**
	 * パッケージ名としての妥当性をチェックする。<br>
	 * @param packageName 入力名
	 * @return Status
	 */
	private static IStatus checkClassPackageName(String packageName) {
        // Null or empty input skips JavaConventions and yields an OK status, so the callers' ERROR
        // test passes. Source and compliance levels are passed as null.
        if (packageName != null && packageName.length() != 0) {
             return JavaConventions.validatePackageName(packageName, null, null);
        }

        return new Status(IStatus.OK, "jp.co.eldeto.app.producer.core", null);
	}
	

	/**
	 * Eclipse標準を利用して、フォルダ名生成時のバリデーションを行う<br>
	 * ただし、「.」のみはエラー対象とする。<br>
	 * @param folderName 入力フォルダ名
	 * @return true - バリデーションに問題なし / false - 問題あり
	 */
	public static boolean checkFolderNameWithoutDot(String folderName) {
        // folderName must be non-null, because it is trimmed before validation.
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        final IStatus nameStatus = workspace.validateName(folderName.trim(), IResource.FOLDER);
        // indexOf gives -1 when there is no dot and 0 when the trimmed name starts with one. So
        // "abc" returns true, "a.b" returns false, and a leading dot is left to validateName
        // alone.
        if (nameStatus.isOK() && folderName.trim().indexOf(".") <= 0) {
        	return true;
        } else {
        	return false;
        }
	}
	

	/**
	 * Prints each sample followed by either the accepted value or the exception message. It runs
	 * validateModelId and validateComponentId over the same IDs, validateVariableName over the
	 * names, and validateCount with a minimum of 2.
	 */
	public static void main(String[] args) {
		
		// The trailing empty string exercises validateNull. The entries with a leading or trailing
		// space pass that step but fail the regexes.
		String[] ids = new String[] {
				"test", 
				"string",
				"jp.",
				"0jp.co.sample.test",
				"jp.0co.sample.test",
				"jp.Co.sample.test",
				"jp.Co.Sample.test",
				"jp.co.s-ample.test",
				" jp.co.sample.Test",
				"jp.co.sample.Test",
				"jp.co.sample.test",
				"jp.co.sample.test ",
				"jp.co.sample.TestSample",
				
				""
		};
		
		System.out.println("--------Model ID---------");
		// For example, "jp.co.sample.TestSample" is printed as accepted, and "jp.co.sample.test"
		// is printed with its error because a model ID's last segment must start upper-case.
		for (int i = 0; i < ids.length; i++) {
			try {
				ValidationUtil.validateModelId(ids[i], "index-" + i);
				System.out.println(ids[i]);
			} catch (ValidationException e) {
				System.out.println("[" + ids[i] + "]" + e.getMessage());
			}
			System.out.println();
		}
		
		System.out.println("--------Component ID---------");
		for (int i = 0; i < ids.length; i++) {
			try {
				ValidationUtil.validateComponentId(ids[i], "index-" + i);
				System.out.println(ids[i]);
			} catch (ValidationException e) {
				System.out.println("[" + ids[i] + "]" + e.getMessage());
			}
			System.out.println();
		}
		
		System.out.println("--------Variable Name---------");
		String[] names = new String[] {
				" name",
				"name ",
				"na me",
				"Name",
				"TypeName",
				"Type Name",
				"jp.co.sample.Name",
				"typeName",
				"",
				"0type"
		};
		for (int i = 0; i < names.length; i++) {
			try {
				ValidationUtil.validateVariableName(names[i], "index-" + i);
				System.out.println(names[i]);
			} catch (ValidationException e) {
				System.out.println("[" + names[i] + "]" + e.getMessage());
			}
			System.out.println();
		}
		
		System.out.println("--------Count ---------");
		ArrayList<Collection<String>> targets = new ArrayList<Collection<String>>();
		targets.add(new ArrayList<String>());
		targets.add(new ArrayList<String>(Arrays.asList(new String[] {"aaa"})));
		targets.add(new ArrayList<String>(Arrays.asList(new String[] {"aaa", "333"})));
		// The lists hold 0, 1 and 2 items, so with a minimum of 2 the first two print the
		// shortfall message and only the last prints "size : 2".
		for (int i = 0; i < targets.size(); i++) {
			try {
				Collection<String> item = targets.get(i);
				ValidationUtil.validateCount(item, 2, "index-" + i);
				System.out.println("size : " + item.size());
			} catch (ValidationException e) {
				System.out.println(e.getMessage());
			}
			System.out.println();
		}
	}
}
