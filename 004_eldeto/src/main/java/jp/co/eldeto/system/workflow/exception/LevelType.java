/*
 * Workflow error severities, each returning an integer through TypeDefinition: ERROR 0, WARN 1,
 * INFO 2.
 */
package jp.co.eldeto.system.workflow.exception;

/**
 * ワークフローエラーのレベル
 */
public enum LevelType implements TypeDefinition {
	/** エラーレベル */
	ERROR(){
		@Override
		public Integer value() {
			return	0;
		}
	},
	/** 警告レベル */
	WARN(){
		@Override
		public Integer value() {
			return	1;
		}
	},
	/** 参考レベル */
	INFO(){
		@Override
		public Integer value() {
			return	2;
		}
	}
}
