package bo;

/**
 * The "exit_dialog" object of the remote configuration; no value of it is read.
 */
public class ExitDialog {
}
