/*
 * Adds this nature's builders to the project's build spec and removes them again. configure keeps
 * the existing commands first and appends a command for each builder id from the nature descriptor
 * that is not already present. deconfigure drops every command whose builder name matches one of
 * those ids. setProject must be called before either method, since both read and write the project
 * description through that field.
 */
package jp.co.eldeto.app.producer.nature.applicationproducer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.resources.ProjectNatureDescriptor;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IProjectNatureDescriptor;
import org.eclipse.core.runtime.CoreException;

/**
 * ApplicationProducerNatureの抽象クラス
 */
public abstract class AbstractProjectProducerNature implements IProjectNature {
	
	/** 対象プロジェクト */
	private IProject project;

	/**
	 * nature-idを取得する
	 * @return ネイチャーID
	 */
	protected abstract String getNatureId();

	/**
	 * ネイチャー記述子から、ビルダーIDの一覧を取得
	 * @return builder-id
	 */
	protected String[] getBuilderIds() {
		IProjectNatureDescriptor natureDescriptor = getProject().getWorkspace().getNatureDescriptor(this.getNatureId());
		return ((ProjectNatureDescriptor)natureDescriptor).getBuilderIds();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override 
	public void configure() throws CoreException {
		
		IProjectDescription description = this.project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		List<ICommand> newCommands = new ArrayList<ICommand>();

		for (ICommand command : commands) {
			newCommands.add(command);
		}

		// Only ids missing from the current build spec are added, so a second call to configure
		// leaves the spec unchanged.
		for (String builderId : getBuilderIds()) {
			if (!isInclude(builderId, commands)) {
				ICommand command = description.newCommand();
				command.setBuilderName(builderId);
				newCommands.add(command);
			}

		}

		description.setBuildSpec(newCommands.toArray(new ICommand[0]));
		// Changes to the description take effect only once it is written back; null passes no
		// progress monitor.
		this.project.setDescription(description, null);
	}

	private boolean isInclude(String builderId ,  ICommand[] commands) {

		for ( ICommand command : commands ) {
			if(builderId.equals(command.getBuilderName())) return true;
		}
		return false;
	}

	@Override
	public void deconfigure() throws CoreException {
		IProjectDescription desc = this.project.getDescription();
		ICommand[] commands = desc.getBuildSpec();

		List<ICommand> newCommands = new ArrayList<ICommand>();
		
		String[] builderIds = getBuilderIds();
		
		for ( ICommand command : commands ) {
			// Commands for builders outside this nature are kept in their original order.
			if(!isInclude(command ,builderIds)) {
				newCommands.add(command);
			}
		}

		desc.setBuildSpec(newCommands.toArray(new ICommand[0]));
		this.project.setDescription(desc, null);
	}
	
	private boolean isInclude(ICommand command ,  String[] builderIds ) {
		
		for (String builderId : builderIds) {
			if(command.getBuilderName().equals(builderId)) return true;
		}
		
		return false;
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
