package util.queue;

/**
 * A simple doubly linked queue.
 */
public class LinkedQueue {

  /**
   * The first element in the queue.
   */
  public Node2 head;

  /**
   * The last element in the queue.
   */
  public Node2 tail;

  /**
   * The number of elements in the queue.
   */
  public int size;

  /**
   * Append a new entry at the tail of the queue.
   */
  public final void add(Object value) {
    // The old tail is read before any change, so it can be linked to the new node.
    Node2 tail = this.tail;
    Node2 node = new Node2();
    node.next = null;
    node.prev = null;
    node.value = value;
    int size = this.size;
    // In an empty queue the new node is both head and tail.
    if (size == 0) {
      head = node;
      this.tail = node;
    } else {
      node.prev = tail;
      tail.next = node;
      this.tail = node;
    }
    this.size = size + 1;
  }

  /**
   * Remove this entry from the queue.
   */
  public final Object remove(Node2 node) {
    int size = this.size;
    // An empty queue returns null without touching the node. The node is assumed to belong to this
    // queue, which is never checked.
    if (size == 0) {
      return null;
    }
    Object value = node.value;
    Node2 head = this.head;
    if (node == head) {
      Node2 next = head.next;
      this.head = next;
      if (next == null) {
        this.tail = null;
      } else {
        next.prev = null;
      }
    } else {
      Node2 tail = this.tail;
      // This branch runs only when the node is not the head, so the queue holds at least two nodes
      // and prev is not null.
      if (node == tail) {
        Node2 prev = tail.prev;
        this.tail = prev;
        prev.next = null;
      } else {
        // A middle node has neighbours on both sides, so both links can be rewired.
        Node2 prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
      }
    }
    this.size = size - 1;
    return value;
  }

  /**
   * Lists the values of this queue from head to tail.
   */
  @Override
  public final String toString() {
    // The initial capacity allows about six characters per element; the buffer still grows as
    // needed.
    StringBuffer buf = new StringBuffer(size * 6);
    buf.append("[");
    Node2 node = head;
    // The first value is written without a separator so the output reads "[a, b]".
    if (null != node) {
      buf.append(node.value);
      node = node.next;
    }
    while (null != node) {
      buf.append(", ");
      buf.append(node.value);
      node = node.next;
    }
    buf.append("]");
    return buf.toString();
  }

  /**
   * A node of the queue.
   */
  public static final class Node2 {

    /**
     * The previous entry in the list
     */
    public Node2 prev;

    /**
     * The next entry in the list
     */
    public Node2 next;

    /**
     * The value of this Node2.
     */
    public Object value;
  }
}
