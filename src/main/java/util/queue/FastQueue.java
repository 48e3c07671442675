package util.queue;

public final class FastQueue
  extends LinkedQueue {

  /**
   * Create a new empty queue.
   */
  public FastQueue() {

    head = null;
    tail = null;
    size = 0;
  }

  /**
   * Add an item at the head of the queue.
   */
  public final void enqueue(Object value) {

    // Unlike add, this inserts at the head, so mixing enqueue and add puts items at both ends.
    Node2 head = this.head;
    Node2 node = new Node2();
    node.next = null;
    node.prev = null;
    node.value = value;
    int size = this.size;
    if (size == 0) {
      this.head = node;
      tail = node;
    } else {
      node.next = head;
      head.prev = node;
      this.head = node;
    }
    this.size = size + 1;
  }
}
