/*
 * Each edit to the interface tree becomes a RecordingCommand and runs on the command stack of a
 * TransactionalEditingDomain, so EMF records the model changes and the command stack can undo
 * them. Each public method builds the matching inner command and hands it to the stack. The stack
 * then calls the command's doExecute inside a write transaction. doExecute passes the call to
 * `modifier`, a plain InterfaceTreeModifier that makes the real change to the list or the
 * Interface. None of these methods change anything themselves.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class EditingDomainInterfaceTreeModifier extends InterfaceTreeModifier {

  /**
   * Supplies the command stack for every command built here and is also the domain each command is
   * constructed with.
   */
  private TransactionalEditingDomain editingDomain;

  // Performs the actual changes inside the recorded commands
  private InterfaceTreeModifier modifier = null;

  public EditingDomainInterfaceTreeModifier(
    TransactionalEditingDomain editingDomain, 
    InterfaceCompositeSetting owner,
    InterfaceChangeListenerSupport listenerSupport) 
  {
    super(owner, listenerSupport);
    this.editingDomain = editingDomain;
    // This separate instance gets the same owner and listener support that were passed to super.
    // doExecute must call it instead of this object: this object's methods of the same signature
    // only wrap the call in another command and execute that, so nothing would be applied.
    modifier = new InterfaceTreeModifier(owner, listenerSupport);
  }
  
  public void deleteInterface(List<Interface> models, Interface model) {
    // Passing through CommandStack.execute is what runs doExecute inside a transaction and records
    // its changes; editing the model directly here would bypass that recording.
    editingDomain.getCommandStack().execute(new InterfaceDeleteCommand(editingDomain, models, model));
  }

  public void addInterface(List<Interface> models, Interface model) {
    editingDomain.getCommandStack().execute(new InterfaceAddCommand(editingDomain, models, model));
  }

  public void downInterface(List<Interface> models, Interface model) {
    editingDomain.getCommandStack().execute(new InterfaceDownCommand(editingDomain, models, model));
  }


  public void setInterface(List<Interface> models, Interface model) {
    editingDomain.getCommandStack().execute(new InterfaceSetCommand(editingDomain, models, model));
  }

  public void updateInterfaceType(Interface model, Interface newModel) {
    editingDomain.getCommandStack().execute(new InterfaceUpdateTypeCommand(editingDomain, model, newModel));
  }

  public void updateVriableName(Interface model, String variableName) {
    editingDomain.getCommandStack().execute(new InterfaceUpdateVariableNameCommand(editingDomain, model, variableName));
  }

  @Override
  public void upInterface(List<Interface> models, Interface model) {
    editingDomain.getCommandStack().execute(new InterfaceUpCommand(editingDomain, models, model));
  }

  /**
   * The command classes are inner, not static, so their doExecute reaches the enclosing
   * `modifier`. Their fields are set once in the constructor and read only when the stack executes
   * the command.
   */
  public class InterfaceDeleteCommand extends RecordingCommand {
    
    List<Interface> models;
    Interface model;

    public InterfaceDeleteCommand(
        TransactionalEditingDomain domain, List<Interface> models, Interface model) {
      super(domain);
      this.models = models;
      this.model = model;
    }

    /**
     * The recording covers only the changes made during this call, so each command's whole effect
     * must happen inside doExecute.
     */
    protected void doExecute() {
      modifier.deleteInterface(models, model);
    }
  }

  public class InterfaceAddCommand extends RecordingCommand {
    
    List<Interface> models;
    Interface model;

    public InterfaceAddCommand(TransactionalEditingDomain domain, List<Interface> models,
        Interface model) {
      super(domain);
      this.models = models;
      this.model = model;
    }

    protected void doExecute() {
      modifier.addInterface(models, model);
    }
  }

  public class InterfaceUpdateTypeCommand extends RecordingCommand {
    
    Interface model;
    Interface newModel;

    public InterfaceUpdateTypeCommand(TransactionalEditingDomain domain, Interface model,
        Interface newModel) {
      super(domain);
      this.model = model;
      this.newModel = newModel;
    }

    protected void doExecute() {
      modifier.updateInterfaceType(model, newModel);
    }
  }
  
  public class InterfaceUpdateVariableNameCommand extends RecordingCommand {
    
    Interface model;
    String variableName;

    public InterfaceUpdateVariableNameCommand(
      TransactionalEditingDomain domain, Interface model, String variableName) {
      super(domain);
      this.model = model;
      this.variableName = variableName;
    }

    protected void doExecute() {
      modifier.updateVriableName(model, variableName);
    }
  }
  
  public class InterfaceSetCommand extends RecordingCommand {
    
    List<Interface> models;
    Interface model;

    public InterfaceSetCommand(TransactionalEditingDomain domain, List<Interface> models,
        Interface model) {
      super(domain);
      this.models = models;
      this.model = model;
    }

    protected void doExecute() {
      modifier.setInterface(models, model);
    }
  }

  public class InterfaceUpCommand extends RecordingCommand {
    
    List<Interface> models;
    Interface model;

    public InterfaceUpCommand(TransactionalEditingDomain domain, List<Interface> models,
        Interface model) {
      super(domain);
      this.models = models;
      this.model = model;
    }

    protected void doExecute() {
      modifier.upInterface(models, model);
    }
  }


  public class InterfaceDownCommand extends RecordingCommand {
    
    List<Interface> models;
    Interface model;

    public InterfaceDownCommand(TransactionalEditingDomain domain, List<Interface> models,
        Interface model) {
      super(domain);
      this.models = models;
      this.model = model;
    }

    protected void doExecute() {
      modifier.downInterface(models, model);
    }
  }
}
