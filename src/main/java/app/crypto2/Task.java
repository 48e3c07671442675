package app.crypto2;

/**
 * Task.
 *
 */
public interface Task {

  /**
   * Launches the task.
   */
  void execute();
}
