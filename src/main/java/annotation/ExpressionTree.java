package annotation;

/** Marks a stored table field; nothing reads it. */
public @interface ExpressionTree {
}
