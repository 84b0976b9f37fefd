/*
 * A transaction task that also supplies the modal panel which prompts for its input.
 */
package oracle.jdevimpl.jazn;

public abstract class JaznDataPromptedTransaction implements JaznDataTransactionTask {
  
  public abstract ModalPanel getModalPanel();
}
