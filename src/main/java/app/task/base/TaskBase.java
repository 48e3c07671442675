/*
 * Empty abstract base class that declares no members.
 */
package app.task.base;

public abstract class TaskBase {
}
