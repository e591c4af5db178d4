/*
 * Generates Java source text that maps one list-shaped source path (the left mapping) onto each of
 * its target paths, built from an optional counter declaration, a for-each loop header, if blocks
 * and per-item set or add statements. getMappingSource is the entry point. It hands null or
 * constant lefts to a dedicated generator. Otherwise it asks isNeedGenerateFor whether one loop
 * should wrap everything (1) or loops should be opened only when first needed (2), then picks a
 * generation path for each right mapping. The static VAR_INDEX numbers counters count0, count1 and
 * so on, and createForstatement increments it, so later code names the open counter as
 * count(VAR_INDEX-1). The shared parameters' pattern is reset to NORMAL_XSD at several steps and
 * read by later ones, so the order of calls matters.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateMappingCodeParameters;
import jp.co.eldeto.app.producer.core.codegen.model.LeftMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.RightMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.util.StringUtil;

/**
 * One instance handles one left mapping. Its flags and mappingIfList are per-instance, but the
 * counter index and local-variable-name map are static and shared by every instance.
 */
public class GenerateListMappingCodeGenAdapter {
	
	/**
	 * Its source info drives the generated loop header, and its target data lists the right
	 * mappings that are walked.
	 */
	private LeftMappingStructureData leftMapping;
	
	/**
	 * Shared with the caller and the pattern generators. Its pattern and right-variable pattern
	 * are overwritten during generation and read again by later steps.
	 */
	private GenerateMappingCodeParameters invokeParam;
	
	// for局のインデックス　複数出力する時に利用
	private static int VAR_INDEX = 0;
	
	/**
	 * Maps "<trimmed target path>#<array level>" to a generated local variable name. It is static,
	 * so names persist across instances until clearTargetLocalVaribleNameMap is called.
	 */
	private static Map<String, String> localTargetVaribleNameMap = new HashMap<>();
	
	//　for文にするかのフラグ
	private boolean isGenerateFor = true;
	// if文するかのフラグ
	private boolean isGenCount = false;
	
	/**
	 * Rebuilt on every genCreateObjectDeclar call. It holds the first mapping info of each nested
	 * sub-list, de-duplicated by array prefix.
	 */
	private List<ModelMappingInfo> mappingIfList = null;
	
	/**
	 * コンストラクタ
	 * @param leftMapping
	 * @param invokeParam
	 */
	public GenerateListMappingCodeGenAdapter(LeftMappingStructureData leftMapping, GenerateMappingCodeParameters invokeParam) {
		// Only stores references; no source is produced until getMappingSource runs.
		this.leftMapping = leftMapping;
		this.invokeParam = invokeParam;
		
	}
	
	/**
	 * ソースコードより左を固定しない場合のソースコード作成
	 * @return
	 */
	public String getMappingSource() {
		StringBuffer buffer = new StringBuffer();
		// A null or constant left is delegated wholly to one generator. Its counter name uses
		// VAR_INDEX itself, meaning the next counter to be declared rather than one already open.
		if(leftMapping.isCustantOrNull()) {
			// nullか定数の場合
			GenerateListItemMappingCodeParameters itemParame = new GenerateListItemMappingCodeParameters();
			itemParame.setInvokeParametes(invokeParam);
			itemParame.setNeedGenerateIf(false);
			itemParame.setCountVaribleName("count" + VAR_INDEX);
			GenerateListMappingCodOfSetObjectNullOrConstant pattern = new GenerateListMappingCodOfSetObjectNullOrConstant(leftMapping, itemParame);
			buffer.append(pattern.generateSource());
			
			// The delegate reports whether it emitted a loop. Only in that case is the shared
			// pattern reset, so later mappings are judged as normal XSD.
			isGenerateFor = pattern.isGenerateFor(); //Exceptionの場合、パターン4の場合（Null、定数
			if(pattern.isGenerateFor()) {
				invokeParam.setPattern(ConstantInfo.GenerateMappingCode_NORMAL_XSD); //初期化
			}
		} else {
			// for文の必要のフラグ、、初期化"false"
			isGenerateFor = false;
			// In this branch every call starts with no loop opened and no trailing count increment
			// pending.
			isGenCount = false;
			// for文の必要フラグ１の場合、for文を1回生成し、その中ですべて処理する
			// for文の必要フラグ２の場合、それぞれリストごとに処理する
			int isNeedGenerate = isNeedGenerateFor();
			String ifExpression = "";
			// Mode 1 means every right mapping is of the plain kind. One loop is opened here and
			// all right mappings are emitted inside it.
			if(isNeedGenerate == 1) {
				String statement = createForstatement();
				ifExpression = generateIfStateMent(leftMapping);
				// Without if code nothing increments the counter, so the text before "for" is cut
				// off. For example, " int count0 = 0 ;\r\n\r\n for (..." becomes "for (...".
				// VAR_INDEX has still been advanced.
				if(ifExpression.equals("")){
					// for文のみ
					statement = statement.substring(statement.indexOf("for"));
				} else {
					// if文がある場合、countインクリメントできる
					isGenCount = true;
				}
				buffer.append(statement);
				buffer.append(ifExpression); // for文の下if文を出力
				// for文を生成した
				isGenerateFor = true;
			}
			
			//右側のマッピングを取得し
			List<RightMappingStructureData> rightMappingInfoList = leftMapping.getTargetData();
			// Each right mapping takes one of three paths: top-level both-array, nested
			// both-array, or grouped normal mappings.
			for(RightMappingStructureData rightMappingInfo : rightMappingInfoList) {
				
				// Only the first mapping info of this right mapping is used.
				if(rightMappingInfo.isConnectionTargetTopLevelAndBothIsArrayList()) {
					
					//一番上のみ同じの配列
					//配列の種類を取得
					ModelMappingInfo modelInfo = rightMappingInfo.getCurrentMappingList().get(0);
					GenerateListItemMappingCodeParameters itemParame = new GenerateListItemMappingCodeParameters();
					itemParame.setInvokeParametes(invokeParam);
					itemParame.setNeedGenerateIf(false);
					itemParame.setCountVaribleName("count" + VAR_INDEX);
					
					// This may already be NORMAL_XSD if createForstatement ran above, because it
					// resets the pattern.
					int invokeType = itemParame.getInvokeParametes().getPattern(); //直前の生成パターンを取得
					
					// An add-with-conversion is emitted when the element types differ or a loop is
					// already open. Otherwise the array markers are stripped, and the mapping
					// becomes an equality pattern under NORMAL_XSD or a simple set under any other
					// pattern.
					if(isNeedConvert(modelInfo, invokeType) || isGenerateFor) {
						buffer.append(genNeedConvertListItems(modelInfo, itemParame));
					} else {
						//配列を単体化に修正
						modelInfo = convertBothArrayIntoNormalFomat(modelInfo);
						//変数名の修正
						IGenerateListMappingSource pattern = null;
						if(invokeType == ConstantInfo.GenerateMappingCode_NORMAL_XSD) {
							pattern = new GenerateListMappingCodeOfPatternEquals(modelInfo, itemParame);
						} else {
							pattern = new GenerateListMappingCodeOfPatternSimpleSet(modelInfo, itemParame);
						}
						isGenerateFor = false;
						buffer.append(pattern.generateSource());
					}
					
				} else if(rightMappingInfo.isConnectionTargetAndBothIsArrayList()) {
					
					//同じ配列があるかFor文を生成する
					for(ModelMappingInfo modelInfo: rightMappingInfo.getCurrentMappingList()) {
						// Unlike the top-level case, every mapping info in the list is processed.
						// Each gets its own parameters object pointing at the same shared
						// invokeParam.
						GenerateListItemMappingCodeParameters itemParame = new GenerateListItemMappingCodeParameters();
						itemParame.setInvokeParametes(invokeParam);
						itemParame.setNeedGenerateIf(false);
						itemParame.setCountVaribleName("count" + VAR_INDEX);
						
						int invokeType = itemParame.getInvokeParametes().getPattern(); //直前の生成パターンを取得
						if(isNeedConvert(modelInfo,invokeType) || isGenerateFor) {
							buffer.append(genNeedConvertListItems(modelInfo, itemParame));
						} else {
							//配列を単体化に修正
							modelInfo = convertBothArrayIntoNormalFomat(modelInfo);
							//変数名の修正
							IGenerateListMappingSource pattern = new GenerateListMappingCodeOfPatternSimpleSet(modelInfo, itemParame);
							buffer.append(pattern.generateSource());
							// When the simple-set generator wrote if code, the right-variable
							// pattern is reset before the next mapping is judged.
							if(pattern.isGenerateIfCode()) {
								invokeParam.setRightVariblePattern(ConstantInfo.GenerateMappingCode_NORMAL_XSD); //次のパターン判定ように初期化
							}
						}
					}
				} else {
					//for文の生成フラグが"false"の場合、生成処理必要
					String subIfExpression = "";
					// In mode 2 the first normal right mapping opens the loop. Because
					// isGenerateFor is then true, later normal mappings reuse it, and
					// genNeedConvertListItems stops opening its own loops.
					if(isNeedGenerate == 2 && !isGenerateFor ) { //idNeedGenerate=2の場合、for文I少なくても１回呼び出し、if文の処理を一回実行
						String statement = createForstatement();
						subIfExpression = generateIfStateMent(leftMapping);
						if(subIfExpression.equals("")){
							// for文のみ
							statement = statement.substring(statement.indexOf("for"));
						} else {
							// if文がある場合、countインクリメントできる
							isGenCount = true;
						}
						buffer.append(statement);
						buffer.append(subIfExpression); // for文の下if文を出力
						isGenerateFor = true; //順番の影響するので
					}
					// マッピング情報取得
					List<ModelMappingInfo> currentMappingList = rightMappingInfo.getCurrentMappingList();
					// Emitted inside whatever loop is open, with each group parent's if written
					// only once.
					buffer.append(createCodeByGroupMapping(currentMappingList));
				}  
			}
			
			//if文がある場合、処理終わった時に、count++;
			if(isGenCount) {
				// VAR_INDEX was advanced when the loop was declared, so VAR_INDEX-1 names its
				// counter. For example, count0 is declared, VAR_INDEX becomes 1, and "count0++;"
				// is appended. No closing brace for the loop is appended in this method.
				String countForword = "count" + (VAR_INDEX - 1) + "++" + ";" + "\r\n";
				buffer.append(countForword);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Concatenates if code for the direct right mappings with if code for every nested sub-list.
	 * Any non-empty result resets the right-variable pattern.
	 */
	private String generateIfStateMent(LeftMappingStructureData leftData) {
		StringBuffer buffer = new StringBuffer();
		// Skips direct if generation when the left has no targets; nested sub-lists are still
		// examined.
		if(leftData.getTargetData().size() > 0) {
			String ifSource = getThisModelMappingInfo(leftMapping.getTargetData());
			buffer.append(ifSource);
		}
		buffer.append(genCreateObjectDeclar(leftMapping));
		// If文を出力する時にオブジェクトを再設定する
		if(!buffer.toString().equals("")) {
			invokeParam.setRightVariblePattern(ConstantInfo.GenerateMappingCode_NORMAL_XSD);
		}
		return buffer.toString();
	}
	
	/**
	 * A single if generator is reused, with its target and source fields overwritten for each
	 * right mapping. Only the first mapping info of each right mapping is considered.
	 */
	private String getThisModelMappingInfo (List<RightMappingStructureData> rightMapping) {
		StringBuffer buffer = new StringBuffer();
		// 該当の親子供もリストでもifの生成条件を取得
		GenerateListItemMappingCodeParameters itemParame = new GenerateListItemMappingCodeParameters();
		itemParame.setInvokeParametes(invokeParam);
		itemParame.setNeedGenerateIf(true);
		// This runs after createForstatement has advanced VAR_INDEX, so VAR_INDEX-1 refers to the
		// counter just declared.
		itemParame.setCountVaribleName("count" + (VAR_INDEX - 1));
		GenerateListMappingCodeOfIFStateMent generatorIf = new GenerateListMappingCodeOfIFStateMent(null, itemParame);
		// Array depth for the if code is one below the left's level.
		generatorIf.arrCount = leftMapping.getLevet() + 1;
		ModelMappingInfo mappingIf = null;
		for(RightMappingStructureData rightData : rightMapping) {
			List<ModelMappingInfo> listMappingInfo = rightData.getCurrentMappingList();
			if(listMappingInfo.size() > 0) {
				mappingIf = listMappingInfo.get(0);
				// 固定または定数のためスキップ
				if(getGeneratePattenByMappingInfo(mappingIf) == 4) {
					continue;
				}
				generatorIf.targetInterface = mappingIf.getTargetInfo().getInterfaceOfType();
				generatorIf.targetMappingString = mappingIf.getTargetInfo().getVarWithPath();
				generatorIf.srcMappingString = mappingIf.getSourceInfo().getVarWithPath();
				buffer.append(generatorIf.generateSource());
			}
		}
		return buffer.toString();
	}
	
	/**
	 * 子供としてのソースを生成
	 * @param leftData
	 * @return
	 */
	private String genCreateObjectDeclar(LeftMappingStructureData leftData) {
		// Gathers mapping infos from every descendant sub-list, keeps one per array prefix, and
		// writes one if block for each.
		StringBuffer buffer = new StringBuffer();
		// IFの生成条件を取得
		GenerateListItemMappingCodeParameters itemParame = new GenerateListItemMappingCodeParameters();
		itemParame.setInvokeParametes(invokeParam);
		itemParame.setNeedGenerateIf(true);
		itemParame.setCountVaribleName("count" + (VAR_INDEX - 1));
		GenerateListMappingCodeOfIFStateMent generatorIf = new GenerateListMappingCodeOfIFStateMent(null, itemParame);
		generatorIf.arrCount = leftMapping.getLevet() + 1;
		// leftMappingに該当のサブも子も含めて
		mappingIfList = new ArrayList<>();
		
		// 再帰しながら、一番バームくりのコレクションを取得
		getAllOfSubOfModelMappingInfo(leftMapping);
		// Must follow the collection step; filtering shrinks mappingIfList in place.
		filterMappingInfoListForGenIf(leftMapping);
		
		// 一番バームくりのコレクションのif文を生成
		if(mappingIfList != null && mappingIfList.size() > 0) {
			// After filtering, the list order follows HashMap iteration rather than collection
			// order, so the if blocks are emitted in that order.
			for(ModelMappingInfo mappingIf : mappingIfList) {
				generatorIf.targetInterface = mappingIf.getTargetInfo().getInterfaceOfType();
				generatorIf.targetMappingString = mappingIf.getTargetInfo().getVarWithPath();
				generatorIf.srcMappingString = mappingIf.getSourceInfo().getVarWithPath();
				buffer.append(generatorIf.generateSource());
			}
		}
		
		return buffer.toString();
	}
	
	//再帰呼び出しし、　該当のモデルマッピングオブジェｋ徳を収集
	private void getAllOfSubOfModelMappingInfo(LeftMappingStructureData leftData) {
		// Depth-first. A sub-list's own first mappings are added before its children's, and the
		// starting node's own target data is not collected here.
		if(leftData.getSubListMappingData().size() > 0) {
			for(LeftMappingStructureData mappingInfo : leftData.getSubListMappingData()) {
				if(mappingInfo.getTargetData().size() > 0) {
					for(RightMappingStructureData structData : mappingInfo.getTargetData()){
						// Empty mapping lists contribute nothing; otherwise only element 0 is
						// taken.
						if(structData.getCurrentMappingList().size() > 0) {
							mappingIfList.add(structData.getCurrentMappingList().get(0));
						}
					}
				}
				// Recurses even when this sub-list has no target data, so deeper lists are still
				// reached.
				getAllOfSubOfModelMappingInfo(mappingInfo);
			}
		}
	}
	
	//リフト集団の基づき　同じ配列をフィルタリング
	private void filterMappingInfoListForGenIf(LeftMappingStructureData leftData) {
		// Keys are the target path cut after level+1 array segments, and the first mapping seen
		// for a key wins. For example, at left level 0, "dto.item*|Item.name" and
		// "dto.item*|Item.amount" both key to "dto.item*|Item", and only the first is kept.
		Map<String, ModelMappingInfo> tmpMappingIfList = new HashMap<>();
		//レベル + 1
		int level = leftData.getLevet() + 1;
		for(ModelMappingInfo mappingInfo : mappingIfList) {
			String mappingKey = this.getArayListPrefix(mappingInfo.getTargetInfo().getVarWithPath(), level);
			if(!tmpMappingIfList.containsKey(mappingKey)) {
				tmpMappingIfList.put(mappingKey, mappingInfo);
			}
		}
		// Cleared and refilled rather than reassigned, so the field keeps the same list object.
		mappingIfList.clear();
		mappingIfList.addAll(tmpMappingIfList.values());
	}
	
	private String getArayListPrefix(String str, int index) {
		// Keeps whole dot segments until the index-th segment containing '*' has been added. For
		// example, "dto.a*|A.b*|B.c" with index 1 gives "dto.a*|A", and with index 2 gives
		// "dto.a*|A.b*|B". With fewer array segments the whole path returns, and index 0 also
		// stops at the first array.
		int count = 0;
		String prefix = "";
		//split -> .が特殊文字のため
		String[] arrayItems = str.split("\\.");
		for(String item : arrayItems) {
			if(item.indexOf("*") > -1) {
				prefix = prefix + item + ".";
				if(++count >= index) {
					break;
				}
			} else {
				prefix = prefix + item + ".";
			}
		}
		//一番後ろのドットを削除
		if(prefix.endsWith(".")) {
			prefix = prefix.substring(0, prefix.length() - 1);
		}
		
		return prefix;
	}
	
	/**
	 * for文を作成するかフラグ
	 * @return 1なら、すべて通常パターンのためfor文を1回生成, 2は配列同士のマッピングを含む
	 */
	private int isNeedGenerateFor() {
		//右側のマッピングを取得し
		List<RightMappingStructureData> rightMappingInfoList = leftMapping.getTargetData();
		// Returns 1 only when no right mapping is of either both-array kind, which includes an
		// empty target list. A single both-array mapping among any number of normal ones gives 2.
		boolean[] isNeed = new boolean[rightMappingInfoList.size()];
		int index = 0;
		for(RightMappingStructureData rightMappingInfo : rightMappingInfoList) {
			if(rightMappingInfo.isConnectionTargetTopLevelAndBothIsArrayList()) {
				// 配列は同じ
				isNeed[index] = false;
			} else if(rightMappingInfo.isConnectionTargetAndBothIsArrayList()) {
				isNeed[index] = false;
				// 配列は同じ
			} else {
				isNeed[index] = true;
			}
			index++;
		}
		
		boolean isAllNormalPattern = true;
		for(int i = 0; i < isNeed.length; i++) {
			if(isNeed[i] != true) {
				isAllNormalPattern = false;
			}
		}
		
		if(isAllNormalPattern) {
			return 1;
		} else {
			return 2;
		}
		
	}
	
	
	/**
	 * 同じ配列のため　オブジェク形式の配列を法型変更、必要あるかをまず確認
	 * @param modelInfo
	 * @param pattern
	 * @return
	 */
	private boolean isNeedConvert(ModelMappingInfo modelInfo, int pattern) {
		// Mapping to the view-controller patterns never takes the conversion path, whatever the
		// element types.
		if(pattern == ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_DIRECT_MAPPING_TO_VC || pattern == ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_VC) {
			return false;
		}
		Interface xsdInterface = modelInfo.getSourceInfo().getInterfaceOfType();
		String fullString = modelInfo.getSourceInfo().getVarWithPath();
		// The array count comes from the source path and is reused for the target type lookup, so
		// both types are resolved at the same depth.
		int arrCount = AbstractGenerateListItemMappingSource.getCountofArray(fullString);
		String sourcType = AbstractGenerateListItemMappingSource.getClassFullNameByAttributes(xsdInterface, fullString, arrCount);
		xsdInterface = modelInfo.getTargetInfo().getInterfaceOfType();
		fullString = modelInfo.getTargetInfo().getVarWithPath();
		String targetType = AbstractGenerateListItemMappingSource.getClassFullNameByAttributes(xsdInterface, fullString, arrCount);
		
		// The comparison is on full class-name strings. Equal names mean a plain assignment can be
		// used instead of add-with-conversion.
		if(sourcType.equals(targetType)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 必要のオブジェクトを変更かのFor文を作成
	 * @param modelInfo
	 * @param itemParame
	 * @return
	 */
	private String genNeedConvertListItems(ModelMappingInfo modelInfo, GenerateListItemMappingCodeParameters itemParame) {
		StringBuffer buffer = new StringBuffer();
		// Read before createForstatement resets the shared pattern, so the target parent below is
		// converted using the pattern that was current on entry.
		int invokeType = itemParame.getInvokeParametes().getPattern();
		// 既に生成しているならば、for文不要
		String statement = "";
		// A loop is opened only if none is open. Its counter declaration is always cut off because
		// no if is written, yet VAR_INDEX still advances.
		if(!isGenerateFor) {
			statement = createForstatement();
		}
		if(!statement.equals("")) {
			statement = statement.substring(statement.indexOf("for"));
		}
		buffer.append(statement);
		
		//変換元、変換先属性タイプ変換先フォーマット取得
		String srcAttributeType = modelInfo.getSourceInfo().getVarAttributeType();
		String targetAttributeType = modelInfo.getTargetInfo().getVarAttributeType();
		String formatId = modelInfo.getFormatId();
		// sourceのforLoop内変数，ex: java.util.List<Account,AccountBin> ListAccountBinListAccounts
		String leftExpression = modelInfo.getSourceInfo().getVarWithPath();
		int arrCount = AbstractGenerateListItemMappingSource.getCountofArray(leftExpression);
		// targetの親，ex: AccountBinListされるのオブジェクト
		String targetMappingString = modelInfo.getTargetInfo().getVarWithPath();
		String[] segments = targetMappingString.split("\\.");
		String parentExpression;
		// With exactly one array level where the first segment is the array, the first-parent form
		// is used. Otherwise the parent is derived at the array depth with the target prefix.
		if(arrCount == 1 && segments[0].indexOf("*") > -1) {
			parentExpression = AbstractGenerateListItemMappingSource.getFirstParentExpression(targetMappingString);
		} else {
			parentExpression = AbstractGenerateListItemMappingSource.getParentExpression(targetMappingString, arrCount, AbstractGenerateListItemMappingSource.TARGET_VARIBLE_PREFIX);
		}
		
		GenerateListMappingCodOfAddObject pattern = new GenerateListMappingCodOfAddObject(modelInfo, itemParame);
		parentExpression = pattern.convertTargetObjectExpressByPattern(parentExpression, invokeType);
		// ソース変数名　ex: ListAccountBinListAccounts
		// for文のオブジェクト　ex: Account
		String varibelName = this.getLoopVaribleObjectTypeByMapping(leftExpression, arrCount);
		// ListAccount
		String srcExpression = AbstractGenerateListItemMappingSource.getVaribleName(varibelName, AbstractGenerateListItemMappingSource.SRC_VARIBLE_PREFIX, arrCount);
		// 文字列変換をする
		UtilDataConvert utilDataConvert = new UtilDataConvert();
		// Wraps the loop variable in a conversion chosen from the source and target attribute
		// types and the mapping's formatId.
		srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression, srcAttributeType, targetAttributeType, formatId);
		// Produces a line of the form "<targetParent>.add(<converted item>);".
		buffer.append(parentExpression + ".add(" + srcExpression + ");");
		buffer.append("\r\n");
		// ここでfor文を生成した場合、for文を閉じる
		if(!isGenerateFor) {
			buffer.append("\t}\n");
		}
		
		return buffer.toString();
	}
	
	
	/**
	 * グループでマッピングのソースコード作成
	 * @param currentMappingList
	 */
	public String createCodeByGroupMapping(List<ModelMappingInfo> currentMappingList) {
		StringBuffer buffer = new StringBuffer();
		List<String> exsitsItems = new ArrayList<>();
		// A group parent is the target path up to the first dot after its last '*'. For example,
		// "dto.item*|Item.name" and "dto.item*|Item.amount" share "dto.item*|Item", so only the
		// first requests an if. With no '*' the search starts at index 0, giving the text before
		// the first dot.
		for(ModelMappingInfo modelMappingInfo : currentMappingList) {
			String rightMappingString = modelMappingInfo.getTargetInfo().getVarWithPath();
			int endIndex = rightMappingString.indexOf(".", rightMappingString.lastIndexOf("*"));
			boolean isNeedGenerateIf = true;
			// A target with no dot at or after its last '*' has no parent key, so it always
			// requests an if.
			if(endIndex > -1) {
				String rightMappingParent = rightMappingString.substring(0, endIndex);
				if(exsitsItems.contains(rightMappingParent)) {
					isNeedGenerateIf = false;
				} else {
					exsitsItems.add(rightMappingParent);
				}
			}
			IGenerateListMappingSource generator = createPatternInstance(modelMappingInfo, isNeedGenerateIf);
			// The reset happens before generateSource, so it reflects whether this generator
			// reports if code.
			if(generator.isGenerateIfCode()) {
				invokeParam.setRightVariblePattern(ConstantInfo.GenerateMappingCode_NORMAL_XSD); //次のパターン判定ように初期化
			}
			buffer.append(generator.generateSource());
		}
		return buffer.toString();
	}
	
	
	/**
	 * for文のソースコード作成
	 * @return
	 */
	public String createForstatement() {
		StringBuffer buffer = new StringBuffer();
		Interface srcInterface = leftMapping.getSourceInfo().getInterfaceOfType();
		String leftExpression = leftMapping.getSourceInfo().getVarWithPath();
		// The array depth of the left source path selects both the element class and the loop
		// variable.
		int arrCount = AbstractGenerateListItemMappingSource.getCountofArray(leftExpression);
		String className = AbstractGenerateListItemMappingSource.getClassFullNameByAttributes(srcInterface, leftExpression, arrCount);
		String varibelName = getLoopVaribleObjectTypeByMapping(leftExpression, arrCount);
		varibelName = AbstractGenerateListItemMappingSource.getVaribleName(varibelName, AbstractGenerateListItemMappingSource.SRC_VARIBLE_PREFIX, arrCount);
		// ソースの親　AccountListの
		String parentExpression = "";
		String[] segments = leftExpression.split("\\.");
		// The parent collection is derived in the same two ways as in genNeedConvertListItems, but
		// with the source prefix.
		if(arrCount == 1 && segments[0].indexOf("*") > -1) {
			//一番上のループ親オブジェクト取得
			parentExpression = AbstractGenerateListItemMappingSource.getFirstParentExpression(leftExpression);
		} else {
			parentExpression = AbstractGenerateListItemMappingSource.getParentExpression(leftExpression, arrCount, AbstractGenerateListItemMappingSource.SRC_VARIBLE_PREFIX);
		}
		
		int invokePattern = invokeParam.getPattern();
		String srcSelectVarOfXsd = leftMapping.getSourceInfo().getSrcSelectVarOfXsd();
		// The parent expression is adjusted for the current invoke pattern and the left's selected
		// XSD variable before it is placed in the header.
		parentExpression = AbstractGenerateListItemMappingSource.convertSourceObjectExpressByPattern(srcSelectVarOfXsd, parentExpression, invokePattern);
		//CountVaribleを定義
		String countVaribleName = "count" + VAR_INDEX;
		String defineCount = " int " + countVaribleName + " = 0 ;" + "\r\n";
		// The loop is opened but not closed; the closing brace is added elsewhere.
		String forString = " for (  " + className + "\t" + varibelName + " :" + parentExpression + " ) " + "\t{" + "\n";
		buffer.append(defineCount).append("\r\n");
		buffer.append(forString);
		VAR_INDEX++;
		// Callers reading the pattern after this call see NORMAL_XSD. That is why getMappingSource
		// and genNeedConvertListItems read it beforehand where they need it.
		invokeParam.setPattern(ConstantInfo.GenerateMappingCode_NORMAL_XSD); // For文処理異性の場合のみ、初期化としてリセット
		return buffer.toString();
	}
	
	private String getLoopVaribleObjectTypeByMapping(String expression, int arrCount) {
		// Returns "" when the path has fewer than arrCount array segments. A '*' segment without
		// '|' would throw ArrayIndexOutOfBoundsException on the split.
		String varibelName = "";
		String[] segments = expression.split("\\.");
		int index = 0;
		for(int i = 0; i < segments.length; i++) {
			if(segments[i].indexOf("*") > -1) {
				index++;
				if(index == arrCount) {
					varibelName = segments[i].split("\\|")[1];
					break;
				}
			}
		}
		return varibelName;
	}
	
	
	/**
	 * 同じ配列のため　オブジェク形式の配列を法型変更
	 * @param oldModelMappingInfo
	 * @return
	 */
	private ModelMappingInfo convertBothArrayIntoNormalFomat(ModelMappingInfo oldModelMappingInfo) {
		//元情報を変更することと、
		//新ソースコードとの繋がりのための変数名の生成
		String srcMappingString = oldModelMappingInfo.getSourceInfo().getVarWithPath();
		String targetMappingString = oldModelMappingInfo.getTargetInfo().getVarWithPath();
		// A target without '*' is returned untouched, and its source path is not edited either.
		int lastIndex = targetMappingString.lastIndexOf("*");
		if(lastIndex == -1) {
			return oldModelMappingInfo;
		}
		// Removes the last '*' and then everything from the last '|'. For example,
		// "dto.item*|Item" becomes "dto.item|Item", then "dto.item".
		targetMappingString = targetMappingString.substring(0, lastIndex) + targetMappingString.substring(lastIndex + 1);
		lastIndex = targetMappingString.lastIndexOf("|");
		targetMappingString = targetMappingString.substring(0, lastIndex);
		lastIndex = srcMappingString.lastIndexOf("*");
		// 最後の配列記号'*'と、最後の'|'以降の型名を削除する
		srcMappingString = srcMappingString.substring(0, lastIndex) + srcMappingString.substring(lastIndex + 1);
		lastIndex = srcMappingString.lastIndexOf("|");
		srcMappingString = srcMappingString.substring(0, lastIndex);
		
		// 左右マッピングを元情報にセット
		oldModelMappingInfo.getSourceInfo().setVarWithPath(srcMappingString);
		oldModelMappingInfo.getTargetInfo().setVarWithPath(targetMappingString);
		return oldModelMappingInfo;
	}
	
	
	/**
	 * ソースコードのパターン
	 * @param mappingModel
	 * @return
	 */
	private int getGeneratePattenByMappingInfo(ModelMappingInfo mappingModel) {
		// Null yields 0, which createPatternInstance maps to the default set-object generator.
		if(mappingModel == null) {
			return 0;
		}
		
		String srcMappingString = mappingModel.getSourceInfo().getVarWithPath();
		String targetMappingString = mappingModel.getTargetInfo().getVarWithPath();
		
		// Neither path contains an array marker anywhere, so the mapping is treated as fixed.
		if(srcMappingString.indexOf("*") == -1 && targetMappingString.indexOf("*") == -1) {
			//1. 固定しない場合
			return 4;
		}
		String[] srcSegments = srcMappingString.split("\\.");
		String[] targetSegments = targetMappingString.split("\\.");
		// 2, 3 ,4 含めて
		int lastSegmentIsArray1 = srcSegments[srcSegments.length - 1].indexOf("*");
		int lastSegmentIsArray2 = targetSegments[targetSegments.length - 1].indexOf("*");
		
		// オブジェク形式が同じ場合
		// 2 * --> 3ので　こちらは一番後ろが* に限定する
		// sourceInfo.varWithPath = dto.FileList*|File.itemList*|FileItem.amount
		// TargetInfo.varWithPath = dto.item*|Item.itemList*|Item.amount
		boolean isSameType = true;
		// Despite its name, isSameType means the '*' sits at the same position in both last
		// segments, including both being absent.
		if(lastSegmentIsArray1 != lastSegmentIsArray2) {
			isSameType = false;
		}
		// When both last segments start with '*', the type names after '|' must match, or pattern
		// 4 is used.
		if(lastSegmentIsArray1 == 0 && lastSegmentIsArray2 == 0) {
			String type1 = srcSegments[srcSegments.length - 1].split("\\|")[1];
			String type2 = targetSegments[targetSegments.length - 1].split("\\|")[1];
			if(!type1.equals(type2)) {
				return 4;
			}
		}
		// 無関係の配列の場合、for文せずに、1つにはoption残せる場合 パターン２
		// 配列AとBがある場合を出します。A.List*---->B.java.util.List
		if(isSameType) {
			
			// For example, "dto.a*|X" to "dto.b*|X" has '*' at 1 on both sides and the target has
			// a dot, giving 1. The header's example ends in "amount" on both sides (-1), giving 3.
			if(lastSegmentIsArray1 > -1 && targetMappingString.indexOf(".") > -1) {
				//上記対応させるため
				return 1;
			} else {
				//変更、場合の判断をパターンを統一化 パターン3
				return 3;
			}
		} else if(lastSegmentIsArray1 > -1) {
			//右側固定にしない場合、パターン2
			if(srcMappingString.startsWith("*") || AbstractGenerateListItemMappingSource.getCountofArray(srcMappingString) == 1) {
				// 左側の配列が一番上または1階層のみの場合
				return 2;
			} else {
				//右側固定にするので，左側は配列の場合、パターン3を利用
				return 3;
			}
		} else {
			// 1 -> 1*   2 -> 1*　の場
			return 4;
		}
		
	}
	
	
	/**
	 * パターンクラスインスタンス作成
	 * @param mappingModel
	 * @param isNeedGenerateIf
	 * @return
	 */
	private IGenerateListMappingSource createPatternInstance(ModelMappingInfo mappingModel, boolean isNeedGenerateIf) {
		GenerateListItemMappingCodeParameters itemParame = new GenerateListItemMappingCodeParameters();
		itemParame.setInvokeParametes(invokeParam);
		itemParame.setNeedGenerateIf(isNeedGenerateIf);
		// Pattern generators run inside an already declared loop, so they use the last counter
		// number.
		itemParame.setCountVaribleName("count" + (VAR_INDEX - 1));
		
		// 1 converts arrays to plain paths and then sets, 2 uses the first-array-list setter, 3
		// sets, 4 adds, and 0 (null mapping) falls back to set.
		int generatePattern = this.getGeneratePattenByMappingInfo(mappingModel);
		if(generatePattern == 1) {
			//同じオブジェク形式の配列を単体化してから設定する
			mappingModel = this.convertBothArrayIntoNormalFomat(mappingModel);
			return new GenerateListMappingCodOfSetObject(mappingModel, itemParame);
		} else if(generatePattern == 2) {
			// 左側は配列のため　一番上の配列用のパターンを利用
			return new GenerateListMappingCodOfSetObjectForFirstArrayList(mappingModel, itemParame);
		} else if(generatePattern == 3) {
			//右側固定にする場合
			return new GenerateListMappingCodOfSetObject(mappingModel, itemParame);
		} else if(generatePattern == 4) {
			return new GenerateListMappingCodOfAddObject(mappingModel, itemParame);
		}
		return new GenerateListMappingCodOfSetObject(mappingModel, itemParame);
	}
	
	
	/**
	 * The same shared object passed in, including any pattern changes made during generation.
	 */
	public GenerateMappingCodeParameters getInvokeParam() {
		return invokeParam;
	}
	
	
	/**
	 * Holds whatever getMappingSource last set. In mode 2 it also turns true when a conversion
	 * path runs after a loop was opened.
	 */
	public boolean getIsGenerateFor() {
		return isGenerateFor;
	}
	
	//変数名を再利用する
	public static void clearTargetLocalVaribleNameMap(){
		// Clears names for every instance, since the map is static.
		localTargetVaribleNameMap.clear();
	}
	
	/**
	 * Returns the live map, so changes made by the caller affect later name lookups.
	 */
	public static Map<String, String> getLocalTargetVaribleNameMap(){
		return localTargetVaribleNameMap;
	}
	
	/**
	 * ローカル変数の名前を取得
	 * @param srcMappingString
	 * @param targetMappingString
	 * @param varibleName
	 * @param arrayLevel
	 * @return
	 */
	//ここではつまり　新規変数名の生成
	public static String getTargetLocalVaribleName(String srcMappingString, String targetMappingString,String varibleName, int arrayLevel) {
		// For example, a trimmed target "dto.item*|Item" at level 1 gives the key
		// "dto.item*|Item#1".
		String newTargetMappingString = deleteLastArrayFlagMappingString(srcMappingString, targetMappingString);
		newTargetMappingString = newTargetMappingString + "#" + arrayLevel;
		// A non-blank stored name for the key is reused, so the same target at the same level
		// always gets one variable.
		if(!StringUtil.isNullOrBlank(localTargetVaribleNameMap.get(newTargetMappingString))) {
			return localTargetVaribleNameMap.get(newTargetMappingString);
		} else {
			// Suffixes build on each other. If "item" is taken, "item_0" is tried, then
			// "item_0_1", then "item_0_1_2", until the name is unused.
			if(localTargetVaribleNameMap.containsValue(varibleName)) {
				//変数名が既に存在の場合
				int index = 0;
				varibleName = varibleName + "_" + index;
				while (localTargetVaribleNameMap.containsValue(varibleName)) {
					varibleName = varibleName + "_" + ++index;
				}
			}
			localTargetVaribleNameMap.put(newTargetMappingString, varibleName);
			return varibleName;
		}
	}
	
	public static boolean isLocalVaribleNameMapContainsKey(String key) {
		return localTargetVaribleNameMap.keySet().contains(key);
	}
	
	public static boolean isLocalVaribleNameMapContainsValue(String value) {
		return localTargetVaribleNameMap.values().contains(value);
	}
	
	/**
	 * Restarts counter numbering at count0 for subsequent generated loops.
	 */
	public static void initialVaribleIndex() {
		// VAR_INDEXをリセットする
		VAR_INDEX = 0;
	}
	
	/**
	 * Advances the index without declaring a loop, so later VAR_INDEX-1 references name the new
	 * number.
	 */
	public static void incrementVaribleIndex() {
		VAR_INDEX ++;
	}
	
	/**
	 * マッピングの左右をユニークに作成するため
	 * @param srcMappingString
	 * @param targetMappingString
	 * @return
	 */
	public static String deleteLastArrayFlagMappingString(String srcMappingString,String targetMappingString) {
		// Produces the key used by getTargetLocalVaribleName by trimming the target path according
		// to whether each side's last segment is an array.
		String[] srcSegments = srcMappingString.split("\\.");
		String[] targetSegments = targetMappingString.split("\\.");
		// 2, 3 ,4 含めて
		int isArray1 = srcSegments[srcSegments.length - 1].indexOf("*");
		int isArray2 = targetSegments[targetSegments.length - 1].indexOf("*");
		
		// When both last segments are arrays, the target's last segment is dropped.
		if(isArray2 > -1 && isArray1 > -1) {
			//両方配列のタイプ
			int lastOfDot = targetMappingString.lastIndexOf(".");
			if(lastOfDot > -1) {
				targetMappingString = targetMappingString.substring(0, targetMappingString.lastIndexOf("."));
				int lastOfArrayIndex = targetMappingString.lastIndexOf("*");
				if(lastOfArrayIndex > -1) {
					int lastOfSegment = targetMappingString.indexOf("\\.", lastOfArrayIndex);
					if(lastOfSegment > -1) {
						targetMappingString = targetMappingString.substring(0, lastOfSegment);
					}
				}
			}
		} else if(isArray2 == -1) {
			int lastOfArrayIndex = targetMappingString.lastIndexOf("*");
			if(lastOfArrayIndex > -1) {
				int lastOfSegment = targetMappingString.indexOf(".", lastOfArrayIndex);
				if(lastOfSegment > -1) {
					targetMappingString = targetMappingString.substring(0, lastOfSegment);
				}
			}
		}
		
		
		
		String cutLastArrayString = targetMappingString;
		// If the remaining last segment starts with '*', it is replaced by its bare name. For
		// example, "a.*b|T" becomes "a.b". Paths with no dot, or only a leading dot, are left
		// unchanged.
		if(targetMappingString.indexOf(".") > 0) {
			String[] targets = targetMappingString.split("\\.");
			if(targets[targets.length - 1].startsWith("*")) {
				cutLastArrayString = targetMappingString.substring(0, targetMappingString.lastIndexOf("."));
				cutLastArrayString = cutLastArrayString + "." + targets[targets.length - 1].substring(1).split("\\|")[0];
			}
		}
		return cutLastArrayString;
	}
	
	
}
