/*
 * Collects XSD ids whose package part contains uppercase letters, maps them through
 * ModelUtil.toPackageName, and rewrites every component that refers to them. refactoring4VC first
 * builds the target RefModel list from view component inputs and outputs, their transitive XSD
 * imports and the fixed template_html_tag folder, converting each VC as it goes. That list then
 * drives FileLoader.convert over the XSD, CTR, BIZ, FC, IFM and Java files. Only after the
 * references are rewritten are the XSD files moved or their old folders deleted, and empty folders
 * pruned. Referencing projects get the same reference rewrite with the same list, but no file
 * moves.
 */
package jp.co.eldeto.app.producer.convert.v71tov72.xsd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;

/**
 * XSDIdリファクタリング
 * <p>7.1の製品XSDの名前空間を使う、ユーザーXSD、Schedule.IFM、VCを大文字->小文字
 * </p>
 */
public class XSDRefedComponentRefactoring {

	/**
	 * The order matters: targets must be collected before anything is rewritten, and the XSD files
	 * are moved only after this project's references point at the new ids. Referencing projects
	 * come last and get only the reference rewrite.
	 */
	public static void refactoring(IProject project, IProgressMonitor monitor) {
		// VC
		List<RefModel> convertTargets = refactoring4VC(project, monitor);
		// These progress units, together with the 500 per project reported by the rewrite step
		// when there are targets, count against the 1000 units begun in
		// XSDSchemaConverter.convert.
		monitor.worked(100);
		// XSD以外のコンポーネントをXSDのリファクタリングに合わせてリファクタリング
		refactoring(project, monitor, convertTargets);
		// 元となるXSDを削除
		remove(project, monitor, convertTargets);
		// いらなくなったフォルダを削除
		cleanUnUsedFolder(project, monitor);
		// 参照元プロジェクトもリファクタリング
		List<IProject> refProjects = ProjectUtil.getRefedProjects(project);
		for (IProject refProject : refProjects) {
			refactoring(refProject, monitor, convertTargets);
		}
	}

	private static void refactoring(IProject project, IProgressMonitor monitor, List<RefModel> convertTargets) {
		// An empty target list means there is nothing to rewrite, so the project is left untouched
		// and no progress is reported. Each component type is given the same list, in the fixed
		// order XSD, CTR, BIZ, FC, IFM, Java, with weights summing to 500.
		if (convertTargets.size() > 0) {
			// XSD以外のコンポーネントをXSDのリファクタリングに合わせてリファクタリング
			// AP XSD
			refactoring4XSD(convertTargets, project, monitor);
			monitor.worked(100);
			// CTR
			refactoring4CTR(convertTargets, project, monitor);
			monitor.worked(50);
			// BIZ
			refactoring4BIZ(convertTargets, project, monitor);
			monitor.worked(50);
			// FC
			refactoring4FC(convertTargets, project, monitor);
			monitor.worked(50);
			// IFM
			refactoring4IFM(convertTargets, project, monitor);
			monitor.worked(50);
			// JAVA
			refactoring4JAVA(convertTargets, project, monitor);
			monitor.worked(200);
		}
	}

	/**
	 * JAVAファイルのリファクタリングを行う
	 */
	private static void refactoring4JAVA(List<RefModel> convertTargets, IProject project, IProgressMonitor monitor) {
		LogUtil.logInfo("jp.co.eldeto.app.producer.core", "JAVAファイルのリファクタリング処理開始!");
		// The Java files are gathered before any are converted, which gives the total shown in the
		// progress text.
		final List<IFile> javaFiles = new ArrayList<IFile>();
		List<IFolder> sourceFolders = ProjectUtil.getAllSourceFolders(project);
		for (IFolder sourceFolder : sourceFolders) {
			try {
				sourceFolder.accept(new IResourceVisitor() {
					@Override
					public boolean visit(IResource resource) throws CoreException {
						if (resource instanceof IFile) {
							IFile aFile = (IFile) resource;
							//java拡張子はJAVAファイル
							if ("java".equals(aFile.getFileExtension())) {
								javaFiles.add(aFile);
							}
						}
						// Returning true descends into subfolders, so files in nested packages are
						// found.
						return true;
					}
				});
			} catch (CoreException e) {
				// A source folder that fails to be walked is logged, and the remaining folders are
				// still scanned.
				LogUtil.logError("jp.co.eldeto.app.producer.core", e);
			}
		}

		int cnt = 1;
		for (IFile javaFile : javaFiles) {
			monitor.subTask("JAVAファイルをコンバート中 （" + cnt + "/" + javaFiles.size() + "）：" + javaFile.getName());
			convert(javaFile, convertTargets, monitor);
			cnt++;
		}
	}

	/**
	 * IFMファイルのリファクタリングを行う
	 */
	private static void refactoring4IFM(List<RefModel> convertTargets, IProject project, IProgressMonitor monitor) {
		LogUtil.logInfo("jp.co.eldeto.app.producer.core", "IFMファイルのリファクタリング処理開始!");
		List<IFile> ifmFiles = ComponentManager.getComponentFileList(project, "ifm");

		int cnt = 1;
		for (IFile ifm : ifmFiles) {
			// IFM変換処理
			monitor.subTask("IFMファイルをコンバート中 （" + cnt + "/" + ifmFiles.size() + "）：" + ifm.getName());
			convert(ifm, convertTargets, monitor);
			cnt++;
		}
	}

	/**
	 * FCファイルのリファクタリングを行う
	 */
	private static void refactoring4FC(List<RefModel> convertTargets, IProject project, IProgressMonitor monitor) {
		LogUtil.logInfo("jp.co.eldeto.app.producer.core", "FCファイルのリファクタリング処理開始!");
		List<IFile> fcFiles = ComponentManager.getComponentFileList(project, "fc");

		int cnt = 1;
		for (IFile fc : fcFiles) {
			// FC変換処理
			monitor.subTask("FCファイルをコンバート中 （" + cnt + "/" + fcFiles.size() + "）：" + fc.getName());
			convert(fc, convertTargets, monitor);
			cnt++;
		}
	}

	/**
	 * BIZファイルのリファクタリングを行う
	 */
	private static void refactoring4BIZ(List<RefModel> convertTargets, IProject project, IProgressMonitor monitor) {
		LogUtil.logInfo("jp.co.eldeto.app.producer.core", "BIZファイルのリファクタリング処理開始!");
		List<IFile> bizFiles = ComponentManager.getComponentFileList(project, "biz");

		int cnt = 1;
		for (IFile biz : bizFiles) {
			// BIZ変換処理
			monitor.subTask("BIZファイルをコンバート中 （" + cnt + "/" + bizFiles.size() + "）：" + biz.getName());
			convert(biz, convertTargets, monitor);
			cnt++;
		}
	}

	/**
	 * CTRファイルのリファクタリングを行う
	 */
	private static void refactoring4CTR(List<RefModel> convertTargets, IProject project, IProgressMonitor monitor) {
		LogUtil.logInfo("jp.co.eldeto.app.producer.core", "CTRファイルのリファクタリング処理開始!");
		List<IFile> ctrFiles = ComponentManager.getComponentFileList(project, "ctr");

		int cnt = 1;
		for (IFile ctr : ctrFiles) {
			// CTR変換処理
			monitor.subTask("CTRファイルをコンバート中 （" + cnt + "/" + ctrFiles.size() + "）：" + ctr.getName());
			convert(ctr, convertTargets, monitor);
			cnt++;
		}

	}

	/**
	 * サービスのXSDの変換をここで行う
	 */
	private static void refactoring4XSD(List<RefModel> convertTargets, IProject project, IProgressMonitor monitor) {
		LogUtil.logInfo("jp.co.eldeto.app.producer.core", "XSDファイルのリファクタリング処理開始!");
		// Lists the XSD model files at their current paths, because remove runs only after this
		// rewrite.
		List<IFile> refactoringTargetXSDList = InterfaceModelManager.getModelFileList(project, "xsd");

		int cnt = 1;
		for (IFile xsd : refactoringTargetXSDList) {
			monitor.subTask("XSDファイルをコンバート中 （" + cnt + "/" + refactoringTargetXSDList.size() + "）：" + xsd.getName());
			// XSD変換処理
			convert(xsd, convertTargets, monitor);
			cnt++;
		}
	}

	/**
	 * For each target, either moves the XSD file to the new package path or, when a folder segment
	 * differs only in case, deletes the old-cased folder instead. The list can hold the same id
	 * more than once, and the existence checks make a repeat a no-op.
	 */
	private static void remove(IProject project, IProgressMonitor monitor, List<RefModel> convertTargets) {
		for (RefModel refModel : convertTargets) {
			String oldXSDId = refModel.getId();
			// These two template_html_tag ids are left at their current location.
			if (oldXSDId.equals("jp.co.eldeto.product.eb.model.template_html_tag.ImListHeaderObject") || oldXSDId.equals("jp.co.eldeto.product.eb.model.template_html_tag.ImSelectOptionObject")) {
				continue;
			}
			String v71packageName = ModelUtil.getPackageName(oldXSDId);
			String v72PackageName = ModelUtil.toPackageName(v71packageName);
			// An id whose package is already in the target form needs no move.
			if (v71packageName.equals(v72PackageName)) {
				continue;
			}

			IFile targetXSDFile = InterfaceModelManager.getModelFile(refModel);

			// String.replace swaps every occurrence of the old package text. For example, if "a.B"
			// maps to "a.b", then "a.B.Item" becomes "a.b.Item".
			String newXSDId = oldXSDId.replace(v71packageName, v72PackageName);
			RefModel newRefModel = ModelFactory.eINSTANCE.createRefModel();
			newRefModel.setFileExtension("xsd");
			newRefModel.setProducerId(refModel.getProducerId());
			newRefModel.setId(newXSDId);
			IFile newXSDFile = InterfaceModelManager.getModelFile(newRefModel);

			try {
				/**
				 * 上の階層で大文字小文字名で小文字のみ異なるフォルダがある場合、
				 * 大文字のままのフォルダは削除する。
				 */
				boolean isDeleteOldFolder = false;
				// For "a.B.Item" and "a.b.Item", the second segment differs only in case, so
				// cOldXSDId is "a.B" and the folder a/B under the model folder is deleted. The
				// move below is then skipped.
				String cOldXSDId = getEqualFolderName(oldXSDId, newXSDId);
				if (!oldXSDId.equals(cOldXSDId)) {
					isDeleteOldFolder = true;
					// 大文字のままのフォルダを削除
					IFolder xsdModelFolder = InterfaceModelManager.getModelFolder(project, "xsd");
					// Turning dots into slashes makes the id prefix a path relative to the XSD
					// model folder.
					IFolder deleteTargetFolder = xsdModelFolder.getFolder(cOldXSDId.replaceAll("\\.", "/"));
					if (deleteTargetFolder.exists()) {
						deleteTargetFolder.delete(true, monitor);
						deleteTargetFolder.refreshLocal(IResource.DEPTH_ONE, monitor);
					}
				}

				// This branch runs only when no segment differs merely in case. The new file's
				// parent is cast to IFolder and created if it is missing, and a source file that
				// no longer exists is skipped.
				if (!isDeleteOldFolder) {
					// フォルダ作成
					IFolder pFolder = (IFolder) newXSDFile.getParent();
					if (!pFolder.exists()) {
						FileUtil.createFolder(pFolder, true, true, monitor);
					}
					// XSDファイルを移動
					if (targetXSDFile.exists()) {
						targetXSDFile.move(newXSDFile.getFullPath(), true, monitor);
					}
				}
			} catch (CoreException e) {
				// A failure on one target is logged, and the loop goes on with the next target.
				LogUtil.logError("jp.co.eldeto.app.producer.core", e);
			}

		}

	}

	/**
	 * Visits every folder under the XSD model folder and deletes each one that has no members,
	 * then climbs to delete parents that become empty. The model folder itself is never deleted.
	 */
	private static void cleanUnUsedFolder(IProject project, IProgressMonitor monitor) {
		final IFolder xsdModelFolder = InterfaceModelManager.getModelFolder(project, "xsd");
		try {
			xsdModelFolder.accept(new IResourceVisitor() {
				@Override
				public boolean visit(IResource resource) throws CoreException {
					if (resource instanceof IFolder) {
						removeEmptyFolder((IFolder) resource);
					}
					return true;
				}

				/**
				 * アイテムをもっていないフォルダを再帰的に削除
				 * 
				 */
				private void removeEmptyFolder(IFolder resource) throws CoreException {
					// The upward climb stops here, so the model folder survives even when it is
					// empty.
					if (xsdModelFolder.equals(resource)) {
						return;
					}
					if (resource.members().length == 0) {
						final IContainer parentResource = resource.getParent();
						resource.delete(true, monitor);

						// Deleting a folder can leave its parent empty, so the parent is checked
						// in turn.
						if (parentResource instanceof IFolder) {
							removeEmptyFolder((IFolder) parentResource);
						}
					}
				}

			});
		} catch (CoreException e) {
			LogUtil.logError("jp.co.eldeto.app.producer.core", e);
		}
	}

	/**
	 * Returns the old id up to and including the first segment that differs from the new id only
	 * in letter case, or the whole old id when there is no such segment. For "a.X.y" and "a.z.y",
	 * X and z differ by more than case, so the scan goes on and "a.X.y" is returned.
	 */
	private static String getEqualFolderName(String oldXSDId, String newXSDId) {
		/**
		 * aaa.bbb.CcC.dDdとaaa.bbb.cCc.dddだったとき
		 * 「aaa.bbb.CcC」を取得する。
		 */
		StringBuffer buffer = new StringBuffer();
		String[] oldXSDIdSplit = oldXSDId.split("\\.");
		String[] newXSDIdSplit = newXSDId.split("\\.");

		for (int index = 0; index < oldXSDIdSplit.length; index++) {
			String oldSplit = oldXSDIdSplit[index];
			// The new id's segments are read by the same index as the old id's.
			String newSplit = newXSDIdSplit[index];
			if (index != 0) {
				buffer.append(".");
			}
			buffer.append(oldSplit);
			// Segments that are equal, or that differ by more than case, do not stop the scan.
			if (!oldSplit.equals(newSplit)) {
				if (oldSplit.equalsIgnoreCase(newSplit)) {
					return buffer.toString();
				}
			}
		}
		return oldXSDId;
	}

	/**
	 * Returns every file under the template_html_tag folder, plus each VC input or output model
	 * and each transitively imported XSD whose package has an uppercase letter. Each VC is
	 * converted right after its models are added, using the list accumulated so far, so it also
	 * sees the targets of earlier VCs. The same model can be added several times.
	 */
	private static List<RefModel> refactoring4VC(IProject project, IProgressMonitor monitor) {
		LogUtil.logInfo("jp.co.eldeto.app.producer.core", "VCファイルのリファクタリング処理開始!");
		List<RefModel> targetInfo = new ArrayList<RefModel>();
		/**
		 * .settings/intra-mart/XSDModel/jp/co/eldeto/product/eb/model/template_html_tag/配下のXSDを
		 * 変換対象にするため直接指定
		 */
		IFolder imXSDModelFolder = project.getFolder(".settings/intra-mart/XSDModel/");
		IFolder oldTemplateHtmlTagFolder = imXSDModelFolder.getFolder(new Path("jp/co/eldeto/product/eb/model/template_html_tag"));
		// When this fixed folder is absent, only the VC models are collected. Each member is cast
		// to IFile, so the folder is expected to hold only files.
		if (oldTemplateHtmlTagFolder.exists()) {
			try {
				IResource[] imXSDFiles = oldTemplateHtmlTagFolder.members();
				for (IResource imXSDFile : imXSDFiles) {
					IFile file = (IFile) imXSDFile;
					targetInfo.add(InterfaceModelManager.getRefModel(file));
				}
			} catch (CoreException e) {
				LogUtil.logError("jp.co.eldeto.app.producer.core", e);
			}

		}
		List<IFile> viewComponentFiles = ComponentManager.getComponentFileList(project, "vc");

		int cnt = 1;
		for (IFile vcFile : viewComponentFiles) {
			ViewComponent viewComponent = (ViewComponent) ComponentManager.getComponent(vcFile);
			List<Interface> inputs = viewComponent.getInputs();
			// Inputs and outputs are handled alike, and a null list or a null model is skipped.
			if (inputs != null) {
				for (Interface inputInterface : inputs) {
					RefModel refModel = inputInterface.getModel();
					if (refModel != null) {
						if (hasUpperCharacter(ModelUtil.getPackageName(refModel.getId()))) {
							targetInfo.add(refModel);
						}
						// Imports are followed even when this model's own package has no uppercase
						// letter, because an imported XSD may still need converting.
						getSubEntities(targetInfo, viewComponent.getProducerId(), refModel);
					}
				}
			}
			List<Interface> outputs = viewComponent.getOutputs();
			if (outputs != null) {
				for (Interface outputInterface : outputs) {
					RefModel refModel = outputInterface.getModel();
					if (refModel != null) {
						if (hasUpperCharacter(ModelUtil.getPackageName(refModel.getId()))) {
							targetInfo.add(refModel);
						}
						getSubEntities(targetInfo, viewComponent.getProducerId(), refModel);
					}
				}
			}

			monitor.subTask("VCファイルのコンバート中 （" + cnt + "/" + viewComponentFiles.size() + "）：" + vcFile.getFullPath());
			// VC変換処理
			convert(vcFile, targetInfo, monitor);
			cnt++;
		}

		return targetInfo;
	}

	/**
	 * 選択されたXSDがインポートしているxsdを再帰的に取得する
	 * @param targetInfo
	 * @param producerId
	 * @param refModel
	 */
	private static void getSubEntities(List<RefModel> targetInfo, String producerId, RefModel refModel) {
		// visitedIds is fresh for each root and is seeded with the root id, so an import back to
		// the root is not followed. Ids already found from another root can be added to targetInfo
		// again.
		Set<String> visitedIds = new HashSet<String>();
		visitedIds.add(refModel.getId());
		getSubEntities(targetInfo, producerId, refModel, visitedIds);
	}

	@SuppressWarnings("unchecked")
	private static void getSubEntities(List<RefModel> targetInfo, String producerId, RefModel refModel, Set<String> visitedIds) {
		// A model that does not exist adds nothing, which also ends the recursion at missing
		// imports.
		if (refModel.exist()) {
			XSDModel xsdModel = (XSDModel) refModel.getModel();
			EList<String> importedXSDIds = xsdModel.getImportedXSDIds();
			for (String importedXSDId : importedXSDIds) {
				// Imports are held as namespace URIs and are turned into XSD ids before they are
				// compared or looked up.
				String xsdId = XSDUtil.getXSDIdFromURINamespace(importedXSDId);
				if (!visitedIds.add(xsdId)) {
					continue;
				}
				// refModelを生成
				RefModel subRefModel = ModelFactory.eINSTANCE.createRefModel();
				subRefModel.setFileExtension("xsd");
				// The sub-model takes the VC's producer id, not the id of the importing model.
				subRefModel.setProducerId(producerId);
				subRefModel.setId(xsdId);
				if (hasUpperCharacter(ModelUtil.getPackageName(xsdId))) {
					targetInfo.add(subRefModel);
				}
				// Recursion follows imports once each, so imports that form a cycle terminate.
				getSubEntities(targetInfo, producerId, subRefModel, visitedIds);
			}
		}
	}

	/**
	 * 各種コンポーネントの変換を行う
	 * @param file 変換元ファイル
	 * @param targetInfo 変換対象のXSDId
	 * @param monitor 
	 */
	private static void convert(IFile file, List<RefModel> targetInfo, IProgressMonitor monitor) {
		FileLoader.convert(file, targetInfo, monitor);
	}

	/**
	 * 大文字を含むかどうか
	 */
	private static boolean hasUpperCharacter(String content) {
		// An empty string gives false, and the first uppercase character returns true at once.
		char[] varChars = content.toCharArray();
		for (char varChar : varChars) {
			if (Character.isUpperCase(varChar)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

}
