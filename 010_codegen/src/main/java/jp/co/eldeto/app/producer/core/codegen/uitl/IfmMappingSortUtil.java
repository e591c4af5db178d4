/*
 * Sorts a flat list of mapping rules into the container that sortMappingData returns, choosing a
 * bucket only by whether the source and target paths contain '*'. Rules with no '*' on either side
 * go straight to the simple list. Rules whose source has '*' build a tree of left (source array)
 * nodes, one node per '*', and right (target) structures hang off the deepest node and collect the
 * rules. Rules whose target alone has '*' are held back and placed after all array rules, so they
 * can join a right structure those rules built or else get a tree built from their own target
 * path. Paths are strings marked by '*', '.' and '|'; the helpers cut them into per-level prefixes
 * and read the type name after the last '|'.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.IfmOrderlyMappings;
import jp.co.eldeto.app.producer.core.codegen.model.LeftMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.RightMappingStructureData;

/**
 * 解析マッピングデータ整理クラス<br>
 * <br>
 */
public class IfmMappingSortUtil {	
	/**
	 * マッピングデータを整理する。<br>
	 * <br>
	 * 
	 * 
	 * @param mappingList マッピングデータ。<br>
	 * @return　整理されたデータ。<br>
	 */
	public IfmOrderlyMappings sortMappingData(final List<ModelMappingInfo> mappingList){
		IfmOrderlyMappings mappingInfo = new IfmOrderlyMappings();// 戻り値のマッピングデータコンテナ。
		List<ModelMappingInfo> simpleMappingList = mappingInfo.getSimpleMappingList();// 戻り値のマッピングデータコンテナの中の一般マッピングデータのリスト。
		List<ModelMappingInfo> constantArrayMappingList = new ArrayList<ModelMappingInfo>();// 内部で整理されていない定数マッピングデータのリスト。
		List<LeftMappingStructureData> listMappingData = mappingInfo.getListMappingData();// 戻り値のマッピングデータコンテナの中の配列マッピングデータの左側のリスト。
		
		// 入力されたマッピングデータを整理する。
		for (ModelMappingInfo mapping : mappingList) {
			// The source is checked first, so a rule with '*' on both sides is always treated as
			// an array rule, never as a constant rule.
			if(mapping.getSourceInfo().getVarWithPath().contains("*")){// もしソースの情報に*があるなら（配列マッピングルール）
				listMappingSort(mapping, listMappingData);// 配列マッピング用の整理メソッドを呼ぶ。
			}else if(!mapping.getTargetInfo().getVarWithPath().contains("*")){// もしターゲットの情報に*がないなら（一般的なマッピングルール）
				simpleMappingList.add(mapping);// マッピングデータコンテナの中の一般マッピングデータのリストに追加する。
			}else{// もしターゲットの情報に*があるなら（定数マッピングルール）
				constantArrayMappingList.add(mapping);// 内部で整理されていない定数マッピングデータのリストに一時保存する。
			}
		}
		// This runs only after the loop, so constant rules can be matched against every right
		// structure the array rules built, whatever order the input had.
		constantMappingSort(constantArrayMappingList, listMappingData);// 定数マッピングを整理する。
		
		return mappingInfo;
		
	}

	/**
	 * 配列マッピングデータ整理する。<br>
	 * <br>
	 * 
	 * 
	 * @param mapping 配列マッピングデータ。<br>
	 * @param listMappingData　マッピングデータコンテナの中の配列マッピングデータの左側のリスト。<br>
	 * 
	 */
	private void listMappingSort(final ModelMappingInfo mapping,final List<LeftMappingStructureData> listMappingData) {
		ModelSubMappingInfo sourceInfo = mapping.getSourceInfo();// ソースの情報。
		ModelSubMappingInfo targetInfo = mapping.getTargetInfo();// ターゲットの情報。
		// Returns the deepest left node for the source path and creates any missing levels; for a
		// source with two '*' this is the level-1 child.
		LeftMappingStructureData leftMappingStructure = createOrGetLeftMappingStructure(sourceInfo, listMappingData, false);// ソースの情報からデータ構造用オブジェクトを作る。
		RightMappingStructureData rightMappingStructure = createOrGetRightMappingStructure(targetInfo, leftMappingStructure.getTargetData());// ターゲットの情報からデータ構造用オブジェクトを作る。
		if(rightMappingStructure.getSourceInfo() == null){// デフォルトだと、データ構造用オブジェクトのデフォルトソースオブジェクトはnull、nullならば、取り出したソースオブジェクトをこれに置く。
			rightMappingStructure.setSourceInfo(leftMappingStructure.getSourceInfo());
		}
		// もし左側のマッピングデータの名前と階段と右側のマッピングデータの名前が同じならば
		if(leftMappingStructure.getSourceInfo().getVarWithPath().equals(mapping.getSourceInfo().getVarWithPath()) && 
				rightMappingStructure.getInfo().getVarWithPath().equals(mapping.getTargetInfo().getVarWithPath())){
			// Both equalities hold when neither path has a field after its last array segment, or
			// when a '.' in the attribute type keeps the path uncut.
			listMappingSet(mapping, rightMappingStructure);// 配列マッピングのスペシャライズドルール処理
		}
		// Every array rule ends up in some right structure's list, whether or not the flags above
		// were set.
		rightMappingStructure.getCurrentMappingList().add(mapping);// このマッピングオブジェクトをこのデータ構造のマッピングオブジェクトのリストに追加する。
	}

	/**
	 * 配列マッピングのスペシャライズドルールを処理する。<br>
	 * <br>
	 * 
	 * 
	 * @param mapping 配列マッピングデータ。<br>
	 * @param rightMappingStructure ターゲットの情報を持っている右側のマッピング情報構造。<br>
	 */
	private void listMappingSet(final ModelMappingInfo mapping, final RightMappingStructureData rightMappingStructure) {
		// This flag is set every time this method runs; the top-level flag below is set only when
		// the target itself starts with '*'.
		rightMappingStructure.setConnectionTargetAndBothIsArrayList(true);// プロパティを設定する。
		// When neither attribute type contains '.', the target must also be a single root array
		// with no '.' in its path, such as '*a|A'; otherwise a leading '*' is enough.
		if(!mapping.getSourceInfo().getVarAttributeType().contains(".") && !mapping.getTargetInfo().getVarAttributeType().contains(".")){//ルートレベルで単独のデータを
			if(mapping.getTargetInfo().getVarWithPath().startsWith("*") && !mapping.getTargetInfo().getVarWithPath().contains(".")){
				rightMappingStructure.setConnectionTargetTopLevelAndBothIsArrayList(true);
			}
		}else{
			if(mapping.getTargetInfo().getVarWithPath().startsWith("*")){
				rightMappingStructure.setConnectionTargetTopLevelAndBothIsArrayList(true);
			}
		}
	}

	/**
	 * 定数の配列マッピングを整理する。<br>
	 * <br>
	 * @param tempMappingList 定数の配列マッピングをリストに一時的に保存する。<br>
	 * @param listMappingData 値がターゲットデータの構造として、<br>
	 * 　　　　　　　　　　　　　キーがソースデータの構造とする対応マッピングストラクチャ。<br>
	 */
	private void constantMappingSort(final List<ModelMappingInfo> tempMappingList, final List<LeftMappingStructureData> listMappingData) {
		// The tree is flattened once, in depth-first order; the node returned for an earlier
		// constant rule is appended below so later constant rules can find it.
		List<LeftMappingStructureData> allLeftData = getAllLeftData(listMappingData);
		for (ModelMappingInfo mapping : tempMappingList) {
			ModelSubMappingInfo targetInfo = mapping.getTargetInfo();// ターゲットの情報。
			RightMappingStructureData targetData = null;
			// The first matching right structure in this order wins; the inner break leaves only
			// the right-data loop, and the check below then leaves the outer loop.
			for (LeftMappingStructureData leftData : allLeftData) {
				for(RightMappingStructureData rightData : leftData.getTargetData()){
					if(isThisData(targetInfo, rightData.getInfo())){
						targetData = rightData;
						break;
					}
				}
				if(targetData != null){
					break;
				}
			}
			if(targetData == null){
				// With no match, the target path itself is turned into left nodes flagged as
				// constant; the flag is applied only to nodes newly created here.
				LeftMappingStructureData newLeftData = createOrGetLeftMappingStructure(targetInfo, listMappingData, true);
				RightMappingStructureData newRightData = new RightMappingStructureData();
				// The new right structure uses the left node's cut path both as its own info and
				// as its source, so later constant rules with the same array prefix can match it
				// through isThisData.
				newRightData.setInfo(newLeftData.getSourceInfo());
				newRightData.setSourceInfo(newLeftData.getSourceInfo());
				newRightData.getCurrentMappingList().add(mapping);
				newLeftData.getTargetData().add(newRightData);
				// A reused left node is already in the list; this check keeps it from being added
				// twice.
				if(!allLeftData.contains(newLeftData)){
					allLeftData.add(newLeftData);
				}
			}else{
				targetData.getCurrentMappingList().add(mapping);
			}
		}
	}
	/**
	 * すべての階層の左側のマッピングオブジェクトを引き出す。<br>
	 * <br>
	 * 
	 * 
	 * @param listMappingData　マッピングデータコンテナの中の配列マッピングデータの左側のリスト。<br>
	 * @return　すべての階層の左側のマッピングオブジェクトのリスト。<br>
	 */
	private List<LeftMappingStructureData> getAllLeftData(List<LeftMappingStructureData> listMappingData) {
		// The result is in pre-order: each top node comes before its descendants, e.g. top, child,
		// grandchild, then the next top.
		List<LeftMappingStructureData> allLeftData = new ArrayList<LeftMappingStructureData>();
		for (LeftMappingStructureData leftData : listMappingData) {
			allLeftData.add(leftData);
			getSubLeftData(leftData, allLeftData);
		}
		return allLeftData;
	}

	/**
	 * 左側のデータ構造の下層に格納されている左側のデータ構造の階層を引き出します。<br>
	 * <br>
	 * 
	 * 
	 * @param leftData データ構造ベース。<br>
	 * @param allLeftData すべての階層の左側のマッピングオブジェクトのリスト。<br>
	 */
	private void getSubLeftData(LeftMappingStructureData leftData, List<LeftMappingStructureData> allLeftData) {
		for (LeftMappingStructureData subLeftData : leftData.getSubListMappingData()) {
			allLeftData.add(subLeftData);
			getSubLeftData(subLeftData, allLeftData);
		}
	}

	/**
	 * 右側のデータ構造を生成または取り出す。<br>
	 * <br>
	 * 
	 * 
	 * @param targetInfo ターゲットデータの情報。<br>
	 * @param rightMappingData 右側のデータ構造のリスト。<br>
	 * @return 生成または取り出す右側のデータ構造。<br>
	 */
	private RightMappingStructureData createOrGetRightMappingStructure(final ModelSubMappingInfo targetInfo, final List<RightMappingStructureData> rightMappingData) {
		RightMappingStructureData resultData = null;
		// This is a linear search through isThisData, so two targets that share the same last
		// array prefix share one right structure.
		for (RightMappingStructureData rightData : rightMappingData) {
			if(isThisData(targetInfo, rightData.getInfo())){
				resultData = rightData;
				break;
			}
		}
		// The new right structure is appended to the left node's list, so the next rule with a
		// matching target reuses it.
		if(resultData == null){
			resultData = createRightDataFromModelInfo(targetInfo);
			rightMappingData.add(resultData);
		}
		return resultData;
	}
	
	/**
	 * 左側のデータ構造の子オブジェクトを生成する。<br>
	 * <br>
	 * 
	 * 
	 * @param sourceInfo　子オブジェクトのソースデータの情報。<br>
	 * @param level 子オブジェクトのレベル（階層）。<br>
	 * @param parent 子オブジェクトの親オブジェクト。<br>
	 * @return 生成された子オブジェクト。<br>
	 */
	private LeftMappingStructureData createChildLeftData(final ModelSubMappingInfo sourceInfo,final int level,final LeftMappingStructureData parent){
		LeftMappingStructureData resultData = new LeftMappingStructureData();
		resultData.setLevet(level);
		resultData.setParent(parent);
		ModelSubMappingInfo info = createArrayInfo(sourceInfo, level);
		resultData.setSourceInfo(info);
		// Linking the child into its parent here is what lets getLeftDataInThisLevel find it on
		// the next lookup.
		parent.getSubListMappingData().add(resultData);
		return resultData;
	}
	
	/**
	 * 左側のデータ構造のトップレベルのデータを作る。<br>
	 * 
	 * <br>
	 * 
	 * @param sourceInfo 生成したいトップレベルのソースデータの情報。<br>
	 * @return 生成されたLeftMappingStructureDataのオブジェクト。<br>
	 */
	private LeftMappingStructureData createTopLeftData(final ModelSubMappingInfo sourceInfo){
		LeftMappingStructureData resultData = new LeftMappingStructureData();
		resultData.setLevet(0);
		ModelSubMappingInfo info = createArrayInfo(sourceInfo, 0);
		// Only top nodes carry srcSelectVarOfXsd; createChildLeftData builds its info through
		// createArrayInfo, which does not copy it.
		if(sourceInfo.getSrcSelectVarOfXsd() != null){
			info.setSrcSelectVarOfXsd(sourceInfo.getSrcSelectVarOfXsd());
		}
		resultData.setSourceInfo(info);
		return resultData;		
	}
	
	/**
	 * 構造格納用のマッピングデータの情報を生成する。<br>
	 * <br>
	 * 
	 * 
	 * @param sourceInfo 生成したい構造格納用のマッピングデータの情報のソースデータの情報。<br>
	 * @param level レベル。<br>
	 * @return 生成された構造格納用のマッピングデータの情報。<br>
	 */
	private ModelSubMappingInfo createArrayInfo(final ModelSubMappingInfo sourceInfo, final int level) {
		ModelSubMappingInfo info = new ModelSubMappingInfo();
		info.setInterfaceOfType(sourceInfo.getInterfaceOfType());
		info.setId(sourceInfo.getId());
		// The path is cut to the given level and the type name is read again from the cut path,
		// e.g. '*a|A.*b|B.c' at level 0 gives path '*a|A' and type 'A'.
		String var = getCurrentArrayString(sourceInfo, level);
		info.setVarWithPath(var);
		info.setVarAttributeType(getTypeName(var));
		info.setType(sourceInfo.getType());
		return info;
	}
	
	/**
	 * 指定されたレベルの配列のフルネームを取得する。<br>
	 * <br>
	 * 
	 * @param sourceInfo 配列のソースデータの情報。<br>
	 * @param level レベル。<br>
	 * @return 指定されたレベルの配列のフルネーム。<br>
	 */
	private String getCurrentArrayString(ModelSubMappingInfo sourceInfo, int level) {
		String result = sourceInfo.getVarWithPath();
		// If the attribute type contains '.', the path is returned whole at every level.
		if(!sourceInfo.getVarAttributeType().contains(".")){
			int index = sourceInfo.getVarWithPath().indexOf("*");
			// Moves past level more '*' after the first one; for '*a|A.*b|B.c' at level 1 the
			// index goes from 0 to 5.
			for (int i = 0; i < level; i++) {
				index = sourceInfo.getVarWithPath().indexOf("*", index + 1);// *の位置を找る。
			}
			// Cuts at the first '.' after that '*' (here index 9), giving '*a|A.*b|B'; with no
			// later '.', the path is returned unchanged.
			index = sourceInfo.getVarWithPath().indexOf(".", index);// .の位置を找る。
			if(index != -1){
				result = result.substring(0, index);
			}
		}
		return result;
	}
	
	/**
	 * ソースデータの情報とレベルでそのレベルのデータの在所を取得する。<br>
	 * <br>
	 * 
	 * 
	 * @param sourceInfo ソースデータの情報。<br>
	 * @param currentLevel 現在のレベル。<br>
	 * @param subListMappingData 左側の集合格納オブジェクトのリスト。<br>
	 * @return ソースデータの情報とレベルでそのレベルのデータの在所。<br>
	 */
	private LeftMappingStructureData getLeftDataInThisLevel(final ModelSubMappingInfo sourceInfo, final int currentLevel, List<LeftMappingStructureData> subListMappingData){
		String arrayString = getCurrentArrayString(sourceInfo, currentLevel);
		for (LeftMappingStructureData leftData : subListMappingData) {
			// The match is an exact string match on the cut prefix, and only the given list is
			// searched, not deeper levels.
			if(leftData.getSourceInfo().getVarWithPath().equals(arrayString)){
				return leftData;
			}
		}
		return null;
	}
	
	/**
	 * データ構造を生成または取り出す。<br>
	 * <br>
	 * 
	 * 
	 * @param sourceInfo ソースデータの情報。<br>
	 * @param listMappingData 左側のデータ構造のリスト。<br>
	 * @param isConstant 生成されたのはターゲットデータ側の退化データ構造であるかどうかフラグ。<br>
	 * @return 生成または取り出すデータ構造を格納する左側のデータ構造。<br>
	 */
	private LeftMappingStructureData createOrGetLeftMappingStructure(final ModelSubMappingInfo sourceInfo,final List<LeftMappingStructureData> listMappingData,boolean isConstant){
		LeftMappingStructureData resultData = null;// 戻り値のデータ構造。
		resultData = getLeftDataInThisLevel(sourceInfo, 0, listMappingData);
		if(resultData == null){
			resultData = createTopLeftData(sourceInfo);
			// The constant flag is set only when a node is created; an existing top node found
			// above keeps whatever flag it was created with.
			resultData.setCustantOrNull(isConstant);
			listMappingData.add(resultData);
		}
		// Descends from the top node down to the level of the path's last '*'.
		return addToLeftDataTree(sourceInfo, resultData, isConstant);
	}

	/**
	 * 左側のデータ構造リストにソースデータの情報に基づく左側のデータ構造を追加する。<br>
	 * <br>
	 * 
	 * 
	 * @param sourceInfo ソースデータの情報。<br>
	 * @param leftData 左側のデータ構造。<br>
	 * @param isConstant 生成されたのはターゲットデータ側の退化データ構造であるかどうかフラグ。<br>
	 * @return ソースデータの情報に基づく左側のデータ構造。<br>
	 */
	private LeftMappingStructureData addToLeftDataTree(final ModelSubMappingInfo sourceInfo,final LeftMappingStructureData leftData,boolean isConstant){
		LeftMappingStructureData resultData = leftData;
		int totalLevel = getArrayNum(sourceInfo.getVarWithPath());
		int currentLevel = leftData.getLevet() + 1;
		// Levels run from 0 to totalLevel-1: with three '*' the calls go 0, 1, 2 and stop,
		// returning the level-2 node. A path with one '*' returns the top node itself.
		if(totalLevel > currentLevel){
			resultData = getLeftDataInThisLevel(sourceInfo, currentLevel, leftData.getSubListMappingData());
			if(resultData == null){
				resultData = createChildLeftData(sourceInfo, currentLevel, leftData);
				resultData.setCustantOrNull(isConstant);
			}
			resultData = addToLeftDataTree(sourceInfo, resultData, isConstant);
		}
		return resultData;
	}
	
	/**
	 * マッピング情報から右側のデータ構造を生成する。<br>
	 * <br>
	 * 
	 * 
	 * @param targetInfo マッピング情報。<br>
	 * @return 生成された右側のデータ構造のオブジェクト。<br>
	 */
	private RightMappingStructureData createRightDataFromModelInfo(final ModelSubMappingInfo targetInfo){
		RightMappingStructureData resultData = new RightMappingStructureData();
		ModelSubMappingInfo info = new ModelSubMappingInfo();
		resultData.setInfo(info);
		info.setId(targetInfo.getId());
		info.setInterfaceOfType(targetInfo.getInterfaceOfType());
		info.setType(targetInfo.getType());
		// A '.' in the attribute type keeps the full target path and type; otherwise the path is
		// cut after its last array segment, e.g. '*a|A.*b|B.c' becomes '*a|A.*b|B' with type 'B'.
		if(targetInfo.getVarAttributeType().contains(".")){
			info.setVarWithPath(targetInfo.getVarWithPath());
			info.setVarAttributeType(targetInfo.getVarAttributeType());
		}else{
			String var = getLastArrayString(targetInfo.getVarWithPath());
			String varType = getTypeName(var);
			info.setVarWithPath(var);
			info.setVarAttributeType(varType);
		}
		return resultData;
	}
	
	/**
	 * ソースの情報がターゲットデータの情報と同じかどうかを判断する。<br>
	 * <br>
	 * 
	 * 
	 * @param modelInfo ソースの情報。<br>
	 * @param targetDataInfo ターゲットデータの情報。<br>
	 * @return もしソースの情報がターゲットデータの情報と同じなら、trueを返し、そうでないなら、falseを返す。<br>
	 */
	private boolean isThisData(ModelSubMappingInfo modelInfo, ModelSubMappingInfo targetDataInfo) {
		// When both attribute types are free of '.', paths compare by their last array prefix, so
		// '*a|A.x' and '*a|A.y' match; if either type has '.', the full paths must be equal.
		if(!modelInfo.getVarAttributeType().contains(".") && !targetDataInfo.getVarAttributeType().contains(".")){
			return isSameArray(modelInfo.getVarWithPath(), targetDataInfo.getVarWithPath());
		}else{
			if(!modelInfo.getVarWithPath().equals(targetDataInfo.getVarWithPath())){
				return false;
			}else{
				return true;
			}
		}
	}
	
	/**
	 * 同じ配列を持つかどうかを判断する。
	 * <br>
	 * 
	 * @param source マッピングソースの名前。<br>
	 * @param target マッピングターゲットの名前。<br>
	 * @return　もし同じ配列を持つなら、trueを返し、そうでないなら、falseを返す。<br>
	 */
	private boolean isSameArray(String source, String target){
		String sourceString = getLastArrayString(source);
		String targetString = getLastArrayString(target);
		if(sourceString.equals(targetString)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 階層のない配列を取得する。<br>
	 * <br>
	 * 
	 * 
	 * @param string 計算されるマッピング名。<br>
	 * @return　階層のない配列。<br>
	 */
	private String getLastArrayString(String string){
		int lastArrayIndexOfSource = string.lastIndexOf("*");
		// With no '*', lastIndexOf gives -1 and indexOf treats that as 0, so the cut falls at the
		// first '.'.
		int indexOfPoint = string.indexOf(".", lastArrayIndexOfSource);
		if(indexOfPoint==-1){
			return string;
		}else{
			return string.substring(0, indexOfPoint);
		}
	}
	
	/**
	 * マッピング名からその名前に該当する属性の型を取得する。<br>
	 * <br>
	 * 
	 * 
	 * @param var マッピング名。<br> 
	 * @return マッピング名から取得された属性の型。<br>
	 */
	private String getTypeName(String var){
		// The text after the last '|' is the type, e.g. '*a|A.*b|B' gives 'B'; with no '|' an
		// empty string is returned.
		int index = var.lastIndexOf("|");
		if(index==-1){
			return "";
		}else{
			return var.substring(index + 1);
		}
	}
	
	/**
	 * 一つのマッピング名に何個の配列が含まれるかを取得する。<br>
  	 * <br> 
	 * 
	 * @param string マッピング名。<br>
	 * @return　一つのマッピング名に何個の配列が含まれるか。<br>
	 */
	private int getArrayNum(String string){
		// Counts '*' by splitting the path: '*a|A.*b|B.c' splits into '', 'a|A.' and 'b|B.c',
		// giving 2.
		return string.split("\\*").length-1;
	}
	
	/**
	 * Prints getCurrentArrayString for a hand-built path at level 3 and builds no mapping tree.
	 */
	public static void main(String[] args) {
		IfmMappingSortUtil util = new IfmMappingSortUtil();
		ModelSubMappingInfo sourceInfo = new ModelSubMappingInfo();
		sourceInfo.setVarWithPath("*aaa|asd.*Dd|asddd.aaa.*gg|jy.asdd");
		sourceInfo.setVarAttributeType("asd");
		System.out.println(util.getCurrentArrayString(sourceInfo,3));
	}

}
